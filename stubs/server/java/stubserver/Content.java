/* Part of the server stand-in (see StubServer): search, home recommendations, banners and news. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Content {
    /** GetIndexRecommendList's Type is the index here; SearchByTypeKeyWord's SearchType 2..4 reads the same tables. */
    private static final String[] SECTIONS = {"works", "resources", "crowds", "books", "actions"};

    private Content() {
    }

    static void register(StubServer s) {
        s.method("SearchByTypeKeyWord", r -> {
            int type = r.num("SearchType", 0);
            String key = r.str("KeyWord");
            if (type < 1 || type > 4) {
                return Result.fail("0");
            }
            String table = type == 1 ? "works" : type == 2 ? "resources" : type == 3 ? "crowds" : "actions";
            String name = type == 1 || type == 3 ? "Title" : "Name";
            Stream<JsonObject> found = live(r.db, table).filter(o -> Db.text(o, name).contains(key));
            if (type == 1) {
                found = found.filter(w -> Db.is(w, "Art_Type", r.num("ycType", 0))).sorted(Works.latest("UpdateDate"))
                        .map(w -> Works.view(r.db, w));
            }
            return Result.ok(r.page(found.collect(Collectors.toList())));
        });
        s.method("GetIndexRecommendList", r -> {
            int type = r.num("Type", -1);
            if (type < 0 || type >= SECTIONS.length) {
                return Result.fail("0");
            }
            return Result.ok(live(r.db, SECTIONS[type])
                    .sorted(Comparator.comparingInt(o -> -(Db.num(o, "IfRecommend") + Db.num(o, "Recommend"))))
                    .limit(r.num("Count", 3)).map(o -> type == 0 ? Works.view(r.db, o) : type == 3 ? Publishing.book(r, o) : o)
                    .collect(Collectors.toList()));
        });
        s.method("GetBanner", r -> Result.ok(r.db.where("banners", "Adv_Type", r.num("modelType", 0)).stream()
                .filter(b -> Db.num(b, "Status") == 1).sorted(Comparator.comparingInt(b -> Db.num(b, "SortNum")))
                .limit(r.num("size", 5)).collect(Collectors.toList())));
        s.method("GetNews", r -> Result.ok(r.page(r.db.where("news", "NewType", r.num("NewType", 0)).stream()
                .sorted(Works.latest("CreateDate")).collect(Collectors.toList()))));
        s.method("GetNewsContent", r -> {
            JsonObject n = r.db.find("news", "ID", r.str("id"));
            return n == null ? Result.fail("0") : Result.ok(n);
        });
    }

    /** Rows that lists may show: not deleted (IsDel); works neither draft nor in the recycle bin; books on the shelf. */
    private static Stream<JsonObject> live(Db db, String table) {
        return db.rows(table).stream().filter(o -> Db.num(o, "IsDel") == 0 && (!table.equals("works") || Works.isPublic(o))
                && (!table.equals("resources") || Db.num(o, "ShelfStatus") == 1));
    }
}
