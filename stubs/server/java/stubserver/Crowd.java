/* Part of the server stand-in (see StubServer): crowdfunding projects, reward tiers, support orders and their payment. */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Crowd {
    /** OtherCrowdProject's status "2".."5" as ProjectStatus ("1": all). */
    private static final int[] FILTER = {-1, -1, 0, 1, 3, 5};
    /** Order Status: 0 made, 1 paid from the wallet (ValidatePasswordAndMoney), 2 done (SubmitCorwdOrderEnd). */
    private static final int CHARGED = 1, DONE = 2;

    private Crowd() {
    }

    static void register(StubServer s) {
        s.method("GetCrowdRemmend", r -> {
            List<Integer> done = Arrays.asList(1, 3, 5);
            boolean hot = !"1".equals(r.str("Type"));
            return Result.ok(live(r.db).filter(c -> hot ? status(c) == 0 && Db.num(c, "IsHot") == 1 : done.contains(status(c)))
                    .sorted(Comparator.comparingInt(c -> Db.num(c, "Sort"))).collect(Collectors.toList()));
        });
        s.method("OtherCrowdProject", r -> {
            int status = r.num("status", 1);
            int want = status >= 0 && status < FILTER.length ? FILTER[status] : -1;
            int order = r.num("orderby", 1);
            Comparator<JsonObject> by = order == 2 ? Works.latest("AuditDate") : order == 3 ? Works.byNum("Number")
                    : order == 4 ? Comparator.comparingInt(c -> status(c) == 0 ? Db.num(c, "LastDateCount") : Integer.MAX_VALUE)
                    : Comparator.comparingInt(c -> Db.num(c, "Sort"));
            return Result.ok(r.page(live(r.db).filter(c -> want < 0 || status(c) == want).sorted(by).collect(Collectors.toList())));
        });
        s.method("GetCrowdDetailInfo", r -> {
            JsonObject c = crowd(r.db, r.str("id"));
            return c == null ? Result.fail("0") : Result.ok(c);
        });
        s.method("GetCrowdDetailList", r -> Result.ok(r.db.where("crowddetails", "CrowdID", r.str("id"))));
        s.method("GetCrowdRewardType", r -> Result.ok(r.db.where("rewards", "ID", r.str("id")).stream()
                .sorted(Comparator.comparingInt(t -> Db.num(t, "Capital"))).collect(Collectors.toList())));
        s.method("CrowdSupportList", r -> Result.ok(r.page(r.db.where("crowdorders", "UserID", r.str("UserId")).stream()
                .filter(o -> Db.num(o, "Status") == DONE).sorted(Works.latest("CreateDate")).map(o -> {
                    JsonObject c = r.db.find("crowds", "ID", Db.text(o, "CrowdID"));
                    JsonObject v = o.deepCopy();
                    v.addProperty("ID", Db.text(o, "OrderID"));
                    v.addProperty("CrowdName", Db.text(c, "Title"));
                    for (String key : new String[]{"Cover", "ProjectStatus", "ProjectStatusName", "Progress"}) {
                        v.add(key, c.get(key));
                    }
                    v.addProperty("Capital", Db.num(o, "Price"));
                    return v;
                }).collect(Collectors.toList()))));
        s.method("SubmitCorwdOrderFirst", r -> {
            JsonObject o = order(r);
            return o == null ? Result.fail("0") : Result.ok(o);
        });
        s.method("ValidatePasswordAndMoney", r -> {
            JsonObject o = r.db.find("crowdorders", "OrderID", r.str("OrderID"));
            JsonObject c = o == null ? null : crowd(r.db, Db.text(o, "CrowdID"));
            if (c == null || !Db.is(o, "UserID", r.str("UserID")) || Db.num(o, "Status") != 0 || status(c) != 0) {
                return Result.fail("0");
            }
            JsonObject u = r.db.find("users", "ID", r.str("UserID"));
            if (u == null || !Db.text(u, "PayPassword").equalsIgnoreCase(r.str("Password"))) {
                return Result.fail("-1");
            }
            JsonObject w = r.db.find("wallets", "UserID", r.str("UserID"));
            BigDecimal price = new BigDecimal(Db.num(o, "TotalPrice"));
            BigDecimal amount = w == null ? BigDecimal.ZERO : new BigDecimal(Db.text(w, "Amount"));
            if (amount.compareTo(price) < 0) {
                return Result.fail("-2");
            }
            w.addProperty("Amount", amount.subtract(price).setScale(2).toPlainString());
            JsonObject p = new JsonObject();
            p.addProperty("UserID", r.str("UserID"));
            p.addProperty("Type", 0);
            p.addProperty("TransactionType", 6);
            p.addProperty("Amount", price.setScale(2).toPlainString());
            p.addProperty("TransactionDate", Db.now());
            p.addProperty("CapitalFlow", "LS" + Db.now().replaceAll("\\D", "") + r.db.newId());
            p.addProperty("OrderNum", Db.text(o, "OrderCode"));
            p.addProperty("TransactionDetailed", "众筹支持：" + Db.text(c, "Title"));
            r.db.insert("payrecords", "ID", p);
            o.addProperty("Status", CHARGED);
            o.addProperty("PayType", 2);
            return Result.ok("1");
        });
        s.method("SubmitCorwdOrderEnd", r -> {
            JsonObject o = r.db.find("crowdorders", "OrderID", r.str("OrderId"));
            if (o == null || !Db.is(o, "UserID", r.str("UserId")) || Db.num(o, "Status") != CHARGED || r.num("PayType", -1) != 2) {
                return Result.fail("0");
            }
            JsonObject c = r.db.find("crowds", "ID", Db.text(o, "CrowdID"));
            boolean first = r.db.where("crowdorders", "CrowdID", Db.text(c, "ID")).stream()
                    .noneMatch(x -> Db.is(x, "UserID", r.str("UserId")) && Db.num(x, "Status") == DONE);
            o.addProperty("Status", DONE);
            o.addProperty("OrderStatusName", "已支付");
            int raised = Db.num(c, "TotalPrice") + Db.num(o, "TotalPrice");
            c.addProperty("TotalPrice", raised);
            c.addProperty("Progress", String.format("%.1f%%", raised * 100.0 / Math.max(1, Db.num(c, "Capital"))));
            if (first) {
                Social.count(c, "Number", 1);
                Social.count(c, "SupportPeople", 1);
            }
            JsonObject tier = r.db.find("rewards", "RewardID", Db.text(o, "RewardId"));
            if (tier != null) {
                Social.count(tier, "SupportCount", 1);
            }
            return Result.ok("1");
        });
    }

    private static Stream<JsonObject> live(Db db) {
        return db.rows("crowds").stream().filter(c -> Db.num(c, "IsDel") == 0);
    }

    private static JsonObject crowd(Db db, String id) {
        JsonObject c = db.find("crowds", "ID", id);
        return c == null || Db.num(c, "IsDel") != 0 ? null : c;
    }

    private static int status(JsonObject c) {
        return Db.num(c, "ProjectStatus");
    }

    /**
     * A new unpaid order: Type 0 a free amount (Price), Type 1 one reward tier (RewardID, at the tier's price, to an address
     * of the user). Null when the project is not raising, the user owns it or is unknown, or the tier is full.
     */
    private static JsonObject order(Req r) {
        int type = r.num("Type", 0);
        JsonObject tier = type == 1 ? r.db.find("rewards", "RewardID", r.str("RewardID")) : null;
        JsonObject c = crowd(r.db, tier == null ? r.str("CrowdID") : Db.text(tier, "ID"));
        int price = tier == null ? r.num("Price", 0) : Db.num(tier, "Capital");
        JsonObject address = r.db.find("addresses", "ID", r.str("AddressID"));
        if (c == null || status(c) != 0 || r.db.find("users", "ID", r.str("UserID")) == null || Db.is(c, "UserId", r.str("UserID"))
                || price <= 0 || type == 1 && (tier == null || Db.num(tier, "Number") > 0 && Db.num(tier, "SupportCount") >= Db.num(tier, "Number")
                || address == null || !Db.is(address, "UserID", r.str("UserID")))) {
            return null;
        }
        JsonObject o = new JsonObject();
        String id = r.db.newId();
        o.addProperty("OrderID", id);
        o.addProperty("OrderCode", "DD" + Db.now().replaceAll("\\D", "") + id);
        o.addProperty("CrowdID", Db.text(c, "ID"));
        o.addProperty("UserID", r.str("UserID"));
        o.addProperty("RewardId", tier == null ? "" : Db.text(tier, "RewardID"));
        o.addProperty("AddressID", type == 1 ? r.str("AddressID") : "");
        o.addProperty("Type", type);
        o.addProperty("Price", price);
        o.addProperty("Number", 1);
        o.addProperty("TotalPrice", price);
        o.addProperty("Status", 0);
        o.addProperty("OrderStatusName", "未支付");
        o.addProperty("CreateDate", Db.now());
        return r.db.insert("crowdorders", "OrderID", o);
    }
}
