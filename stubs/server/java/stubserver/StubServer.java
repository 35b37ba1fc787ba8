/*
 * Stand-in for the app's SOAP web service (the real server can't be had). Listens on 127.0.0.1 at the port of the
 * app's server setting, answers SOAP 1.1 calls with the JSON text that the app reads, keeps its state in memory
 * (seeded from stubs/server/seed/*.json), serves images, the HTML pages that the app opens and the IP look-up.
 * Each area's methods live in their own class, registered in register().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds the method table in register() before db.load() and binding, so the first call already
 * finds every handler. handle() routes each request by kind: any POST goes to soap(), and other
 * requests go, in this order, to the IP reply, the print page, uploaded images, files under
 * HOME/pages, and then 404. Any exception becomes a 500 with the exception text. soap() and
 * reset() are synchronized on the same instance, so SOAP handlers run one at a time over the
 * shared Db and never overlap a reset. The files map is concurrent because image requests bypass
 * that lock.
 */
public class StubServer {
    /** A SOAP method: takes the request's keys, answers with a Result. */
    public interface Method {
        Result call(Req req) throws Exception;
    }

    public static final Path HOME = Paths.get(System.getProperty("stubserver.home", "stubs/server"));
    static final Gson GSON = new Gson();

    public final Db db = new Db(HOME.resolve("seed"));
    /** Uploaded and seeded images by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Method> methods = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        register();
        db.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Every area adds its methods here. */
    private void register() {
        Accounts.register(this);
        Works.register(this);
        Content.register(this);
        Social.register(this);
        Events.register(this);
        Crowd.register(this);
        Publishing.register(this);
    }

    public void method(String name, Method m) {
        methods.put(name, m);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Back to the seed: fresh state for a test. */
    public synchronized void reset() throws IOException {
        methods.clear();
        register();
        db.load();
        files.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/xml; charset=utf-8", soap(ex.getRequestBody().readAllBytes()));
            } else if (path.endsWith("getIpInfo2.php")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "application/json", ("{\"code\":\"0\",\"data\":{\"ip\":\"" + ip + "\"}}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/PrintBook.html")) {
                String page = Publishing.printPage(db, String.valueOf(uri.getQuery()).replaceFirst("^id=", ""));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8));
            } else if (files.containsKey(path)) {
                send(ex, 200, "image/png", files.get(path));
            } else if (Files.isRegularFile(HOME.resolve("pages").resolve(path.substring(1)).normalize())
                    && HOME.resolve("pages").resolve(path.substring(1)).normalize().startsWith(HOME.resolve("pages"))) {
                Path file = HOME.resolve("pages").resolve(path.substring(1)).normalize();
                String type = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
                send(ex, 200, type, Files.readAllBytes(file));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] soap(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        Element call = firstElement(firstElement(envelope));
        String name = call.getLocalName();
        Map<String, String> params = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                params.put(n.getLocalName(), n.getTextContent());
            }
        }
        Method m = methods.get(name);
        Result result = m == null ? Result.fail("unknown method " + name) : m.call(new Req(this, params));
        String json = GSON.toJson(result.json());
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + escape(json)
                + "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no element in " + parent.getLocalName());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Runs the stand-in at the port of the app's setting until the process ends. */
    public static void main(String[] args) throws Exception {
        String server = System.getProperty("selfpublishing.server", "http://127.0.0.1:8003");
        new StubServer(URI.create(server).getPort()).start();
        System.out.println("stub server on " + server);
    }
}
