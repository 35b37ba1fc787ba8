/* Part of the server stand-in (see StubServer): publishing resources (books), publishing knowledge, authors, print books
 * and the user's publishing tasks. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Publishing {
    private Publishing() {
    }

    static void register(StubServer s) {
        s.method("SP_PublishNousEmerge", r -> Result.ok(r.db.rows("publishcommons").stream().sorted(Works.latest("CreateDate"))
                .collect(Collectors.toList())));
        s.method("SP_GetRecommendList", r -> Result.ok(shelf(r.db).filter(b -> Db.num(b, "IfRecommend") == r.num("locationType", 1))
                .sorted(Works.latest("ShelfDate")).limit(Math.max(0, r.num("count", 3))).collect(Collectors.toList())));
        s.method("SP_ExcellentAuthor", r -> Result.ok(r.db.rows("publishauthors")));
        s.method("SP_ResourceList", r -> {
            int sort = r.num("sortType", -1);
            int mode = r.num("sortMode", -1);
            Comparator<JsonObject> by = sort == 1 ? Comparator.comparingDouble(b -> Double.parseDouble(Db.text(b, "DiscountPrice")))
                    : Comparator.comparing(b -> Db.text(b, sort == 0 ? "PublishDate" : "ShelfDate"));
            return Result.ok(r.page(shelf(r.db).filter(b -> Db.text(b, "Name").contains(r.str("bookName")))
                    .sorted(sort < 0 || mode != 0 ? by.reversed() : by).collect(Collectors.toList())));
        });
        s.method("SP_ResourceDetail", r -> {
            JsonObject b = r.db.find("resources", "ID", r.str("bookId"));
            return b == null || Db.num(b, "IsDel") != 0 ? Result.fail("0") : Result.ok(b);
        });
        s.method("GetRecommendBook", r -> Result.ok(r.db.rows("books").stream().filter(b -> Db.num(b, "IsDel") == 0 && Db.num(b, "AllowShow") != 2001)
                .sorted(Works.byNum("IsTop").thenComparingInt(b -> Db.num(b, "px")))
                .limit(Math.max(0, r.num("Count", 6))).map(b -> book(r, b)).collect(Collectors.toList())));
        s.method("GetPublishTask", r -> Result.ok(r.db.where("publishtasks", "UserID", r.str("userid")).stream()
                .sorted(Works.latest("StatusDate")).collect(Collectors.toList())));
    }

    /** Books on sale: on the shelf and not deleted. */
    private static Stream<JsonObject> shelf(Db db) {
        return db.rows("resources").stream().filter(b -> Db.num(b, "IsDel") == 0 && Db.num(b, "ShelfStatus") == 1);
    }

    /** The print page of a book (its Remarks link): its title, author, introduction and print details; null when unknown. */
    static String printPage(Db db, String id) {
        JsonObject b = db.find("books", "ID", id);
        return b == null ? null : "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + Db.text(b, "Title") + "</title></head>\n<body><h3>" + Db.text(b, "Title") + "</h3><p>" + Db.text(b, "Author") + " 著</p><p>"
                + Db.text(b, "Introduction") + "</p><p>" + Db.text(b, "BookTypeName") + "，" + Db.text(b, "BookSize") + "开，" + Db.text(b, "Pages")
                + "页，" + Db.text(b, "ChapterCount") + "章</p></body></html>";
    }

    /** A print book as the app reads it: Remarks (a page of this server) as the full URL that the web view opens. */
    static JsonObject book(Req r, JsonObject b) {
        JsonObject v = b.deepCopy();
        v.addProperty("Remarks", System.getProperty("selfpublishing.server", "http://127.0.0.1:" + r.server.port()) + Db.text(b, "Remarks"));
        return v;
    }
}
