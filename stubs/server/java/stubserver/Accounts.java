/* Part of the server stand-in (see StubServer): users, login, profile, addresses, messages and the wallet. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class Accounts {
    private Accounts() {
    }

    static void register(StubServer s) {
        s.method("Login", r -> {
            if (!r.has("UserName") || !r.has("password")) {
                return Result.fail("0");
            }
            JsonObject u = byEmail(r.db, r.str("UserName"));
            if (u == null) {
                return Result.fail("3");
            }
            if (!Db.text(u, "Password").equalsIgnoreCase(r.str("password"))) {
                return Result.fail("1");
            }
            int status = Db.num(u, "Status");
            return status == 2 ? Result.fail("2") : status == 0 ? Result.fail("4") : Result.ok(profile(u));
        });
        s.method("GetInfo", r -> {
            JsonObject u = r.db.find("users", "ID", r.str("userid"));
            return u == null ? Result.fail("0") : Result.ok(profile(u));
        });
        s.method("LoginPasswordEdit", r -> {
            JsonObject u = r.db.find("users", "ID", r.str("userid"));
            if (u == null || !r.has("newpwd")) {
                return Result.fail("0");
            }
            if (!Db.text(u, "Password").equalsIgnoreCase(r.str("oldpwd"))) {
                return Result.fail("-1");
            }
            u.addProperty("Password", r.str("newpwd").toLowerCase());
            return Result.ok("1");
        });
        s.method("GetRecommendAuthor", r -> {
            List<JsonObject> works = r.db.rows("works").stream().filter(Works::isPublic).collect(Collectors.toList());
            return Result.ok(r.db.rows("users").stream().filter(u -> Db.num(u, "Status") == 1)
                    .filter(u -> works.stream().anyMatch(w -> Db.is(w, "UserID", Db.text(u, "ID"))))
                    .sorted(Comparator.comparingLong(u -> -works.stream().filter(w -> Db.is(w, "UserID", Db.text(u, "ID"))).count()))
                    .limit(r.num("Count", 8)).map(u -> {
                        JsonObject a = profile(u);
                        a.remove("Password");
                        return a;
                    }).collect(Collectors.toList()));
        });
        s.method("GetSystemMessage", r -> Result.ok(r.page(r.db.where("messages", "RecipientID", r.str("userid")).stream()
                .sorted(Works.latest("CreateDate")).collect(Collectors.toList()))));
        s.method("AddressInsert", r -> {
            if (r.db.find("users", "ID", r.str("userid")) == null) {
                return Result.ok("0");
            }
            JsonObject a = new JsonObject();
            a.addProperty("UserID", r.str("userid"));
            fillAddress(r, a);
            r.db.insert("addresses", "ID", a);
            return Result.ok("1");
        });
        s.method("AddressEdit", r -> {
            JsonObject a = r.db.find("addresses", "ID", r.str("id"));
            if (a == null || !Db.is(a, "UserID", r.str("userid"))) {
                return Result.ok("0");
            }
            fillAddress(r, a);
            return Result.ok("1");
        });
        s.method("Register", r -> {
            if (!r.has("email") || !r.has("name") || !r.has("password")) {
                return Result.fail("0");
            }
            if (byEmail(r.db, r.str("email")) != null) {
                return Result.fail("2");
            }
            JsonObject u = new JsonObject();
            u.addProperty("Email", r.str("email"));
            u.addProperty("Name", r.str("name"));
            u.addProperty("Password", r.str("password").toLowerCase());
            u.addProperty("Gender", 2);
            u.addProperty("Status", 1);
            u.addProperty("CreateDate", Db.now());
            return Result.ok(Db.text(r.db.insert("users", "ID", u), "ID"));
        });
        s.method("ResetPassword", r -> {
            JsonObject u = byEmail(r.db, r.str("email"));
            if (u == null) {
                return Result.fail("3");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("To", Db.text(u, "Email"));
            mail.addProperty("Subject", "重置密码");
            mail.addProperty("CreateDate", Db.now());
            r.db.insert("mails", "ID", mail);
            return Result.ok("1");
        });
        s.method("EditUserInfo", r -> {
            JsonObject u = r.db.find("users", "ID", r.str("userid"));
            if (u == null) {
                return Result.fail("0");
            }
            u.addProperty("RealName", r.str("realname"));
            u.addProperty("Gender", r.num("gender", 2));
            if (r.has("birthday")) {
                u.addProperty("Birthday", r.str("birthday").contains("T") ? r.str("birthday") : r.str("birthday") + "T00:00:00");
            }
            u.addProperty("Telephone", r.str("telephone"));
            u.addProperty("Introduction", r.str("introduction"));
            return Result.ok("1");
        });
        s.method("GetAddressList", r -> Result.ok(r.db.where("addresses", "UserID", r.str("userid")).stream()
                .sorted(Works.byNum("IsDefault")).collect(Collectors.toList())));
        s.method("GetUserInfo", r -> {
            JsonObject u = r.db.find("users", "ID", r.str("UserId"));
            if (u == null) {
                return Result.fail("0");
            }
            JsonObject w = wallet(r.db, r.str("UserId"));
            JsonObject info = new JsonObject();
            for (String key : new String[]{"ID", "Name", "Email", "RealName", "Avator", "CreateDate", "Status"}) {
                info.add(key, u.get(key));
            }
            info.addProperty("Amount", Db.text(w, "Amount"));
            info.addProperty("Coupons", Db.text(w, "Coupons"));
            return Result.ok(info);
        });
        s.method("WallertDetailList", r -> Result.ok(r.page(r.db.where("payrecords", "UserID", r.str("UserId")).stream()
                .filter(p -> Db.is(p, "Type", r.num("Type", 0)))
                .sorted(Works.latest("TransactionDate")).collect(Collectors.toList()))));
    }

    static JsonObject byEmail(Db db, String email) {
        return db.rows("users").stream().filter(u -> Db.text(u, "Email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /** The name that lists show for a user: the real name, else the nickname; "" for no user. */
    static String name(JsonObject u) {
        return u == null ? "" : Db.text(u, "RealName").isEmpty() ? Db.text(u, "Name") : Db.text(u, "RealName");
    }

    /** The user as the app reads it: the row without the pay password. */
    static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("PayPassword");
        return p;
    }

    /** The user's wallet row, made empty on first use. */
    static JsonObject wallet(Db db, String userId) {
        JsonObject w = db.find("wallets", "UserID", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("UserID", userId);
            w.addProperty("Amount", "0.00");
            w.addProperty("Coupons", "0");
            db.rows("wallets").add(w);
        }
        return w;
    }

    private static void fillAddress(Req r, JsonObject a) {
        a.addProperty("Name", r.str("name"));
        a.addProperty("Phone", r.str("phone"));
        a.addProperty("Area", r.str("area"));
        a.addProperty("AreaCode", r.str("addresscode"));
        a.addProperty("Address", r.str("address"));
        List<JsonObject> mine = r.db.where("addresses", "UserID", Db.text(a, "UserID"));
        boolean isDefault = r.num("isdefault", 0) == 1 || mine.stream().noneMatch(o -> o != a && Db.num(o, "IsDefault") == 1);
        if (isDefault) {
            mine.forEach(o -> o.addProperty("IsDefault", 0));
        }
        a.addProperty("IsDefault", isDefault ? 1 : 0);
    }
}
