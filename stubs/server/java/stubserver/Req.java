/* Part of the server stand-in (see StubServer): one SOAP call's keys, with the helpers that methods share. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final Db db;
    private final Map<String, String> params;

    Req(StubServer server, Map<String, String> params) {
        this.server = server;
        this.db = server.db;
        this.params = params;
    }

    /** The key's text; "" when the app sent none. */
    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** Page pageIndex (1-based) of pageSize rows; an empty list past the end. */
    public List<JsonObject> page(List<JsonObject> all, String indexKey, String sizeKey) {
        int size = Math.max(1, num(sizeKey, 10));
        int from = (Math.max(1, num(indexKey, 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public List<JsonObject> page(List<JsonObject> all) {
        return page(all, "pageIndex", "pageSize");
    }
}
