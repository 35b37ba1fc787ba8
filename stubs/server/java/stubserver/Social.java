/* Part of the server stand-in (see StubServer): comments and replies, reports, likes and collections. */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.stream.Collectors;

/**
 * Handles comment, reply, report, like and collect calls, each one reading and changing rows of
 * the shared Db through its Req. TARGETS and COUNTERS turn a relativetype into a table name and a
 * counter name. InsertOperation adds an operations row only once per user, item, relativetype and
 * type, and raises the matching counter through count(), which never goes below zero.
 * GetDeleteMyCollection removes a collect row and lowers the counter again. Answers are "0" for a
 * rejected call, "1" for a done one, "-1" for an operation already recorded and "2" for a repeat
 * report within 48 hours.
 */
final class Social {
    /** Target table by InsertOperation's relativetype: 0 book, 1 short work, 3 activity, 4 crowd project. */
    private static final String[] TARGETS = {"resources", "works", null, "actions", "crowds"};
    /** Counter raised by a like (type 0) and by a collect (type 1), by relativetype; null: none kept. */
    private static final String[][] COUNTERS = {{null, null}, {"LikeNum", "CollectionNum"}, {null, null},
            {"SupportCount", "CollectionCount"}, {"LikeNum", "Collection"}};

    /** Commented table by InsertComment's relativetype: 1 short work, 2 book, 3 activity, 4 crowd project. */
    private static final String[] COMMENTED = {null, "works", "resources", "actions", "crowds"};

    private Social() {
    }

    static void register(StubServer s) {
        s.method("GetCommentList", r -> Result.ok(r.page(r.db.where("comments", "RelativeID", r.str("id")).stream()
                .filter(c -> Db.num(c, "IsDel") == 0).sorted(Works.latest("CreateDate"))
                .map(c -> comment(r.db, c)).collect(Collectors.toList()))));
        s.method("InsertComment", r -> {
            int kind = r.num("relativetype", -1);
            JsonObject target = kind < 1 || kind >= COMMENTED.length ? null : r.db.find(COMMENTED[kind], "ID", r.str("relativeid"));
            if (target == null || r.db.find("users", "ID", r.str("userid")) == null || !r.has("content")) {
                return Result.fail("0");
            }
            JsonObject c = new JsonObject();
            c.addProperty("RelativeID", r.str("relativeid"));
            c.addProperty("CmtType", kind);
            c.addProperty("UserID", r.str("userid"));
            c.addProperty("Content", r.str("content"));
            c.addProperty("CreateDate", Db.now());
            c.addProperty("AuditStatus", "1");
            c.addProperty("IsDel", 0);
            r.db.insert("comments", "ID", c);
            count(target, kind == 2 ? "commentcount" : kind == 3 ? "CommentCount" : null, 1);
            return Result.ok("1");
        });
        s.method("GetReplyList", r -> Result.ok(r.db.where("replies", "RelativeID", r.str("id")).stream()
                .sorted(Works.latest("CreateDate").reversed()).map(x -> {
                    JsonObject v = comment(r.db, x);
                    JsonObject a = r.db.find("users", "ID", Db.text(x, "AnswerUserID"));
                    v.addProperty("AnswerName", Accounts.name(a));
                    v.addProperty("AnswerAvator", a == null ? "" : Db.text(a, "Avator"));
                    return v;
                }).collect(Collectors.toList())));
        s.method("InsertReply", r -> {
            if (r.db.find("comments", "ID", r.str("relativeid")) == null || r.db.find("users", "ID", r.str("userid")) == null
                    || !r.has("content")) {
                return Result.fail("0");
            }
            JsonObject x = new JsonObject();
            x.addProperty("RelativeID", r.str("relativeid"));
            x.addProperty("AnswerCmtID", r.str("answercmtid"));
            x.addProperty("AnswerUserID", r.str("answeruserid"));
            x.addProperty("CmtType", r.num("type", 1));
            x.addProperty("UserID", r.str("userid"));
            x.addProperty("Content", r.str("content"));
            x.addProperty("CreateDate", Db.now());
            x.addProperty("AuditStatus", "1");
            x.addProperty("IsDel", 0);
            r.db.insert("replies", "ID", x);
            return Result.ok("1");
        });
        s.method("InsertReport", r -> {
            if (r.db.find("users", "ID", r.str("userid")) == null
                    || r.db.find("comments", "ID", r.str("relativeid")) == null && r.db.find("replies", "ID", r.str("relativeid")) == null) {
                return Result.fail("0");
            }
            LocalDateTime since = LocalDateTime.now().minusHours(48);
            boolean again = r.db.rows("reports").stream().anyMatch(p -> Db.is(p, "UserID", r.str("userid"))
                    && Db.is(p, "RelativeID", r.str("relativeid")) && LocalDateTime.parse(Db.text(p, "CreateDate")).isAfter(since));
            if (again) {
                return Result.ok("2");
            }
            JsonObject p = new JsonObject();
            p.addProperty("UserID", r.str("userid"));
            p.addProperty("RelativeID", r.str("relativeid"));
            p.addProperty("RelativeType", r.num("relativetype", 1));
            p.addProperty("Type", r.num("type", 0));
            p.addProperty("Infos", r.str("infos"));
            p.addProperty("ModelType", r.num("modeltype", 0));
            p.addProperty("CreateDate", Db.now());
            r.db.insert("reports", "ID", p);
            return Result.ok("1");
        });
        s.method("InsertOperation", r -> {
            int kind = r.num("relativetype", -1);
            int type = r.num("type", -1);
            JsonObject target = kind < 0 || kind >= TARGETS.length || TARGETS[kind] == null || type < 0 || type > 1 ? null
                    : r.db.find(TARGETS[kind], "ID", r.str("relativeid"));
            if (target == null || r.db.find("users", "ID", r.str("userid")) == null) {
                return Result.fail("0");
            }
            boolean done = r.db.rows("operations").stream().anyMatch(o -> Db.is(o, "UserID", r.str("userid"))
                    && Db.is(o, "RelativeID", r.str("relativeid")) && Db.is(o, "RelativeType", kind) && Db.is(o, "Type", type));
            if (done) {
                return Result.ok("-1");
            }
            JsonObject o = new JsonObject();
            o.addProperty("UserID", r.str("userid"));
            o.addProperty("RelativeID", r.str("relativeid"));
            o.addProperty("RelativeType", kind);
            o.addProperty("Type", type);
            o.addProperty("CollectionDate", Db.now());
            r.db.insert("operations", "ID", o);
            count(target, COUNTERS[kind][type], 1);
            return Result.ok("1");
        });
        s.method("GetMyCollection", r -> {
            int kind = collectionKind(r.num("type", -1));
            return Result.ok(r.page(r.db.where("operations", "UserID", r.str("UserID")).stream()
                    .filter(o -> Db.is(o, "Type", 1) && Db.is(o, "RelativeType", kind)).sorted(Works.latest("CollectionDate"))
                    .map(o -> collected(r.db, o)).filter(x -> x != null).collect(Collectors.toList())));
        });
        s.method("GetDeleteMyCollection", r -> {
            JsonObject o = r.db.find("operations", "ID", r.str("ID"));
            if (o == null || !Db.is(o, "Type", 1) || !Db.is(o, "RelativeType", r.num("type", -1))
                    || !Db.is(o, "RelativeID", r.str("relativeid"))) {
                return Result.fail("0");
            }
            r.db.rows("operations").remove(o);
            int kind = Db.num(o, "RelativeType");
            JsonObject target = r.db.find(TARGETS[kind], "ID", Db.text(o, "RelativeID"));
            if (target != null) {
                count(target, COUNTERS[kind][1], -1);
            }
            return Result.ok("1");
        });
    }

    /** GetMyCollection's type as the collect screens send it (0 books, 1 short works, 4 activities) to relativetype. */
    private static int collectionKind(int type) {
        return type == 4 ? 3 : type == 3 ? 4 : type;
    }

    /** The collected item with ID = the collection record's id and RelativeID = the item's id. */
    private static JsonObject collected(Db db, JsonObject o) {
        int kind = Db.num(o, "RelativeType");
        JsonObject item = db.find(TARGETS[kind], "ID", Db.text(o, "RelativeID"));
        if (item == null) {
            return null;
        }
        JsonObject v = kind == 1 ? Works.view(db, item) : item.deepCopy();
        v.addProperty("ID", Db.text(o, "ID"));
        v.addProperty("RelativeID", Db.text(o, "RelativeID"));
        v.addProperty("CollectionDate", Db.text(o, "CollectionDate"));
        return v;
    }

    static void count(JsonObject row, String key, int by) {
        if (key != null) {
            row.addProperty(key, Math.max(0, Db.num(row, key) + by));
        }
    }

    /** A comment row as the app's Comment bean reads it: with its writer's name and avatar and its reply count. */
    static JsonObject comment(Db db, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject u = db.find("users", "ID", Db.text(c, "UserID"));
        v.addProperty("UserName", Accounts.name(u));
        v.addProperty("UserAvator", u == null ? "" : Db.text(u, "Avator"));
        v.addProperty("AnswerCount", db.where("replies", "RelativeID", Db.text(c, "ID")).size());
        return v;
    }

    static boolean isWorkComment(JsonObject c) {
        return Db.num(c, "CmtType") == 1;
    }
}
