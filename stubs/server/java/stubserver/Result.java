/* Part of the server stand-in (see StubServer): the GeneralResult envelope that every method answers with. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Result {
    private final boolean ok;
    private final String content;
    private String remark = "";

    private Result(boolean ok, String content) {
        this.ok = ok;
        this.content = content;
    }

    /** Content as the app parses it: a String as it is, anything else as JSON text. */
    public static Result ok(Object content) {
        return new Result(true, content instanceof String ? (String) content : StubServer.GSON.toJson(content));
    }

    public static Result fail(String content) {
        return new Result(false, content);
    }

    public Result remark(String remark) {
        this.remark = remark;
        return this;
    }

    JsonElement json() {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("Content", content);
        o.addProperty("ErrorMes", ok ? "" : content);
        o.addProperty("Remark", remark);
        return o;
    }
}
