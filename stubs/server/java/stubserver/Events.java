/* Part of the server stand-in (see StubServer): activities, sign-ups, free books and try-read reports, votes. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Events {
    /** GetActivityList's type 0..4: the TypeNames of each category. */
    private static final List<List<String>> TYPES = Arrays.asList(Arrays.asList("新书试读"), Arrays.asList("推荐会"),
            Arrays.asList("征文"), Arrays.asList("投票", "抽奖"), Arrays.asList("在线报名", "活动宣传"));
    /** ActivityState: 1 not started, 2 running, 3 ended. */
    private static final int RUNNING = 2, ENDED = 3;

    private Events() {
    }

    static void register(StubServer s) {
        s.method("GetActivityList", r -> {
            int type = r.num("type", -1);
            if (type < 0 || type >= TYPES.size()) {
                return Result.fail("0");
            }
            return Result.ok(r.page(r.db.rows("actions").stream().filter(a -> Db.num(a, "IsDel") == 0)
                    .filter(a -> TYPES.get(type).contains(Db.text(a, "TypeName"))).sorted(Works.latest("CreateDate")).collect(Collectors.toList())));
        });
        s.method("GetActivityDetails", r -> {
            JsonObject a = action(r.db, r.str("id"));
            if (a == null) {
                return Result.fail("0");
            }
            Social.count(a, "SkimCount", 1);
            return Result.ok(a);
        });
        s.method("ExitFreeBook", r -> {
            if (action(r.db, r.str("id")) == null || r.db.find("users", "ID", r.str("userid")) == null) {
                return Result.fail("0");
            }
            if (r.num("type", 0) == 0) {
                return Result.ok(mine(r, "enrolls") == null ? "0" : "1");
            }
            JsonObject t = mine(r, "tryreads");
            return Result.ok(t == null ? "0" : !Db.text(t, "ReportDate").isEmpty() ? "2" : Db.num(t, "AuditStatus") == 2 ? "1" : "3");
        });
        s.method("InsertFreeBook", r -> {
            JsonObject a = action(r.db, r.str("id"));
            if (a == null || !Db.is(a, "TypeName", "新书试读") || Db.num(a, "ActivityState") != RUNNING || !form(r)
                    || mine(r, "tryreads") != null || r.str("address").isEmpty()) {
                return Result.fail("0");
            }
            JsonObject t = record(r, a);
            t.addProperty("RealName", r.str("name"));
            t.addProperty("Mobile", r.str("mobile"));
            t.addProperty("AreaCode", r.str("code"));
            t.addProperty("Area", r.str("area"));
            t.addProperty("Address", r.str("address"));
            t.addProperty("AuditStatus", 3);
            t.addProperty("ReportDate", "");
            t.addProperty("ReportStatus", 0);
            r.db.insert("tryreads", "ID", t);
            Social.count(a, "EnrollCount", 1);
            return Result.ok("1");
        });
        s.method("InsertTryReadReport", r -> {
            JsonObject a = action(r.db, r.str("id"));
            JsonObject t = mine(r, "tryreads");
            if (a == null || Db.num(a, "ActivityState") != ENDED || t == null || Db.num(t, "AuditStatus") != 2
                    || !Db.text(t, "ReportDate").isEmpty() || !r.has("report")) {
                return Result.fail("0");
            }
            t.addProperty("Report", r.str("report"));
            t.addProperty("ReportDate", Db.now());
            t.addProperty("ReportStatus", 3);
            return Result.ok("1");
        });
        s.method("InsertEnroll", r -> {
            JsonObject a = action(r.db, r.str("id"));
            if (a == null || !TYPES.get(4).contains(Db.text(a, "TypeName")) || Db.num(a, "ActivityState") == ENDED || !form(r)
                    || mine(r, "enrolls") != null) {
                return Result.fail("0");
            }
            JsonObject e = record(r, a);
            e.addProperty("Name", r.str("name"));
            e.addProperty("Mobile", r.str("mobile"));
            e.addProperty("Sex", r.num("sex", 0));
            e.addProperty("Birthday", r.str("birthday"));
            r.db.insert("enrolls", "ID", e);
            Social.count(a, "EnrollCount", 1);
            return Result.ok("1");
        });
        s.method("GetJoinActivityList", r -> Result.ok(r.page(Stream.concat(r.db.where("enrolls", "UserID", r.str("userid")).stream(),
                r.db.where("tryreads", "UserID", r.str("userid")).stream()).sorted(Works.latest("CreateDate")).map(j -> {
                    JsonObject a = r.db.find("actions", "ID", Db.text(j, "ActivityID"));
                    if (a == null) {
                        return null;
                    }
                    JsonObject v = a.deepCopy();
                    v.addProperty("ID", Db.text(j, "ID"));
                    v.addProperty("ActivityID", Db.text(a, "ID"));
                    return v;
                }).filter(v -> v != null).collect(Collectors.toList()))));
        s.method("GetTryReadList", r -> Result.ok(r.db.where("tryreads", "ActivityID", r.str("id")).stream()
                .filter(t -> !Db.text(t, "ReportDate").isEmpty() && Db.num(t, "ReportStatus") != 1).sorted(Works.latest("ReportDate")).map(t -> {
                    JsonObject v = t.deepCopy();
                    JsonObject u = r.db.find("users", "ID", Db.text(t, "UserID"));
                    v.addProperty("UserName", u == null ? "" : Db.text(u, "RealName"));
                    v.addProperty("Avator", u == null ? "" : Db.text(u, "Avator"));
                    return v;
                }).collect(Collectors.toList())));
        s.method("GetVoteList", r -> Result.ok(r.page(r.db.where("votes", "ActivityID", r.str("id")).stream()
                .sorted(Works.byNum("VoteCount")).map(v -> {
                    JsonObject o = v.deepCopy();
                    o.addProperty("Flag", voted(r, Db.text(v, "ID")) ? 1 : 0);
                    return o;
                }).collect(Collectors.toList()), "pageindex", "pagesize")));
        s.method("InsertVote", r -> {
            JsonObject a = action(r.db, r.str("activityid"));
            JsonObject v = r.db.find("votes", "ID", r.str("id"));
            if (a == null || v == null || !Db.is(v, "ActivityID", r.str("activityid")) || Db.num(a, "ActivityState") != RUNNING
                    || r.db.find("users", "ID", r.str("userid")) == null || voted(r, r.str("id"))) {
                return Result.ok("0");
            }
            JsonObject record = new JsonObject();
            record.addProperty("VoteID", r.str("id"));
            record.addProperty("ActivityID", r.str("activityid"));
            record.addProperty("UserID", r.str("userid"));
            record.addProperty("CreateDate", Db.now());
            r.db.insert("voterecords", "ID", record);
            Social.count(v, "VoteCount", 1);
            return Result.ok("1");
        });
    }

    private static JsonObject action(Db db, String id) {
        JsonObject a = db.find("actions", "ID", id);
        return a == null || Db.num(a, "IsDel") != 0 ? null : a;
    }

    /** The request's user's row in the table (enrolls / tryreads) for the activity `id`. */
    private static JsonObject mine(Req r, String table) {
        return r.db.where(table, "ActivityID", r.str("id")).stream().filter(o -> Db.is(o, "UserID", r.str("userid"))).findFirst().orElse(null);
    }

    /** The sign-up forms' checks: a known user, a name of 2-10 characters, an 11-digit mobile. */
    private static boolean form(Req r) {
        return r.db.find("users", "ID", r.str("userid")) != null && r.str("name").length() >= 2 && r.str("name").length() <= 10
                && r.str("mobile").matches("\\d{11}");
    }

    private static JsonObject record(Req r, JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("ActivityID", Db.text(a, "ID"));
        o.addProperty("ActivityName", Db.text(a, "Name"));
        o.addProperty("UserID", r.str("userid"));
        o.addProperty("CreateDate", Db.now());
        return o;
    }

    private static boolean voted(Req r, String voteId) {
        return r.db.where("voterecords", "VoteID", voteId).stream().anyMatch(o -> Db.is(o, "UserID", r.str("userid")));
    }
}
