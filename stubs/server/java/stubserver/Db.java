/* Part of the server stand-in (see StubServer): tables of JSON rows in memory, loaded from seed/*.json files. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Db {
    private final Path seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int nextId;

    Db(Path seed) {
        this.seed = seed;
    }

    /** Drops all state and reads every seed file: each holds {"table": [rows]}. */
    public synchronized void load() throws IOException {
        tables.clear();
        nextId = 10000;
        try (Stream<Path> files = Files.list(seed)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                JsonObject o = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> t : o.entrySet()) {
                    List<JsonObject> rows = rows(t.getKey());
                    t.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
                }
            }
        }
    }

    /** The table's rows, in seed and insertion order (the live list). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows whose key has the value (compared as text). */
    public List<JsonObject> where(String table, String key, Object value) {
        return rows(table).stream().filter(r -> is(r, key, value)).collect(Collectors.toList());
    }

    public JsonObject find(String table, String key, Object value) {
        return rows(table).stream().filter(r -> is(r, key, value)).findFirst().orElse(null);
    }

    public static boolean is(JsonObject row, String key, Object value) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value));
    }

    /** Adds the row, giving it a new ID under idKey when it has none. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        if (!row.has(idKey)) {
            row.addProperty(idKey, newId());
        }
        rows(table).add(row);
        return row;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    public static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    public static int num(JsonObject row, String key) {
        try {
            return Integer.parseInt(text(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
