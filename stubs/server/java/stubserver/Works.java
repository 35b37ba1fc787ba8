/* Part of the server stand-in (see StubServer): original works (long and short), volumes, chapters, covers. */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Handles the works, volumes, chapters and subscriptions tables; most list methods answer with
 * view(), an enriched copy built from parts() sorted by PartSort and chapters() sorted by
 * ChapterNum. A chapter in a volume with ReadPower 0 is open to all, while others need
 * subscribed(), which is true for the author or for a subscriptions row. Otherwise GetChapterInfo
 * returns the text only up to its first "</p>" with Remark "0". SubscribeChapter charges
 * CHAPTER_PRICE for each chapter not yet owned from the Accounts wallet and logs a payrecord.
 * Works move from DeleteStatus 0 to 1 and back through bin(); only from 1 does RemoveArticle
 * delete them with their volumes and chapters. byNum sorts numbers and latest sorts text, both
 * descending.
 */
final class Works {
    /** Price of one VIP chapter, paid from the wallet. */
    private static final BigDecimal CHAPTER_PRICE = new BigDecimal("0.50");

    private Works() {
    }

    static void register(StubServer s) {
        s.method("GetCompositionCategory", r -> Result.ok(r.db.where("categories", "Type", r.num("type", 0))));
        s.method("CategoryArticle", r -> {
            Comparator<JsonObject> order = r.str("Sort").equals("1") ? byNum("ClickNum") : r.str("Sort").equals("2")
                    ? byNum("CollectionNum") : r.str("Sort").equals("3") ? byNum("LikeNum") : latest("UpdateDate");
            return Result.ok(r.page(r.db.rows("works").stream().filter(Works::isPublic)
                    .filter(w -> Db.is(w, "Art_Type", r.num("type", 0)))
                    .filter(w -> !r.has("ClassId") || Db.is(w, "Art_ClassID", r.str("ClassId")))
                    .sorted(order).map(w -> view(r.db, w)).collect(Collectors.toList())));
        });
        s.method("SelectBillList", r -> {
            String type = r.str("type");
            return Result.ok(r.db.rows("works").stream().filter(Works::isPublic)
                    .filter(w -> !type.equals("1") || Db.num(w, "OnFrameStatus") == 2)
                    .sorted(type.equals("2") ? latest("CreateDate") : byNum("ClickNum"))
                    .limit(10).map(w -> view(r.db, w)).collect(Collectors.toList()));
        });
        s.method("GetCompositionDetail", r -> {
            JsonObject w = r.db.find("works", "ID", r.str("id"));
            if (w == null) {
                return Result.fail("0");
            }
            boolean seen = r.db.rows("clicks").stream().anyMatch(c -> Db.is(c, "ArtID", r.str("id")) && Db.is(c, "IP", r.str("ip")));
            if (!seen) {
                JsonObject c = new JsonObject();
                c.addProperty("ArtID", r.str("id"));
                c.addProperty("IP", r.str("ip"));
                r.db.rows("clicks").add(c);
                w.addProperty("ClickNum", Db.num(w, "ClickNum") + 1);
            }
            return Result.ok(view(r.db, w));
        });
        s.method("GetArtCatalogByUserID", r -> {
            JsonObject w = r.db.find("works", "ID", r.str("id"));
            if (w == null) {
                return Result.fail("0");
            }
            List<List<JsonObject>> catalog = new ArrayList<>();
            for (JsonObject part : parts(r.db, r.str("id"))) {
                List<JsonObject> chapters = new ArrayList<>();
                for (JsonObject c : chapters(r.db, Db.text(part, "PartID"))) {
                    JsonObject row = part.deepCopy();
                    for (String key : new String[]{"ChapterID", "ChapterTitle", "ChapterNum", "Words", "UpdateDate"}) {
                        row.add(key, c.get(key));
                    }
                    row.addProperty("ArticleTitle", Db.text(w, "Title"));
                    row.addProperty("OnFrameStatus", Db.num(w, "OnFrameStatus"));
                    row.addProperty("PayStatus", subscribed(r.db, r.str("userid"), c) ? "1" : "0");
                    chapters.add(row);
                }
                if (!chapters.isEmpty()) {
                    catalog.add(chapters);
                }
            }
            return Result.ok(catalog);
        });
        s.method("GetChapterInfo", r -> {
            JsonObject c = r.db.find("chapters", "ChapterID", r.str("ChapterID"));
            if (c == null) {
                return Result.fail("0");
            }
            JsonObject part = r.db.find("volumes", "PartID", Db.text(c, "PartID"));
            boolean open = part == null || Db.num(part, "ReadPower") == 0 || subscribed(r.db, r.str("UserID"), c);
            String text = Db.text(c, "ChapterContent");
            JsonObject v = new JsonObject();
            v.addProperty("ArtID", Db.text(c, "ArticleID"));
            v.addProperty("ChapterName", Db.text(c, "ChapterTitle"));
            v.addProperty("ChapterContent", open || !text.contains("</p>") ? text : text.substring(0, text.indexOf("</p>") + 4));
            return Result.ok(v).remark(open ? "1" : "0");
        });
        s.method("GetMyWorks", r -> {
            int status = r.num("status", 0);
            return Result.ok(r.db.where("works", "UserID", r.str("userid")).stream().filter(w -> Db.is(w, "Art_Type", r.num("type", 0)))
                    .filter(w -> status == 2 ? Db.num(w, "DeleteStatus") == 1 : status == 1
                            ? Db.num(w, "DeleteStatus") == 0 && Db.num(w, "DraftStatus") == 1 : isPublic(w))
                    .sorted(latest("UpdateDate")).map(w -> view(r.db, w)).collect(Collectors.toList()));
        });
        s.method("GetBookShelf", r -> Result.ok(r.db.where("subscriptions", "UserID", r.str("userid")).stream()
                .sorted(latest("CreateDate")).map(x -> Db.text(x, "ArticleID")).distinct()
                .map(id -> r.db.find("works", "ID", id)).filter(w -> w != null && Db.num(w, "DeleteStatus") == 0)
                .map(w -> view(r.db, w)).collect(Collectors.toList())));
        s.method("SubscribeChapter", r -> {
            JsonObject w = r.db.find("works", "ID", r.str("id"));
            if (w == null || r.db.find("users", "ID", r.str("userid")) == null) {
                return Result.fail("0");
            }
            List<JsonObject> chapters = new ArrayList<>();
            for (String id : r.str("chapterids").split(",")) {
                JsonObject c = r.db.find("chapters", "ChapterID", id.trim());
                JsonObject part = c == null ? null : r.db.find("volumes", "PartID", Db.text(c, "PartID"));
                if (part == null || !Db.is(c, "ArticleID", r.str("id")) || Db.num(part, "ReadPower") != 1) {
                    return Result.fail("0");
                }
                if (!subscribed(r.db, r.str("userid"), c) && !chapters.contains(c)) {
                    chapters.add(c);
                }
            }
            if (chapters.isEmpty()) {
                return Result.fail("0");
            }
            JsonObject wallet = Accounts.wallet(r.db, r.str("userid"));
            BigDecimal price = CHAPTER_PRICE.multiply(BigDecimal.valueOf(chapters.size()));
            BigDecimal amount = new BigDecimal(Db.text(wallet, "Amount"));
            if (amount.compareTo(price) < 0) {
                return Result.fail("-2");
            }
            wallet.addProperty("Amount", amount.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
            for (JsonObject c : chapters) {
                JsonObject x = new JsonObject();
                x.addProperty("UserID", r.str("userid"));
                x.addProperty("ChapterID", Db.text(c, "ChapterID"));
                x.addProperty("ArticleID", r.str("id"));
                x.addProperty("CreateDate", Db.now());
                r.db.rows("subscriptions").add(x);
            }
            w.addProperty("SubscribeNum", Db.num(w, "SubscribeNum") + 1);
            JsonObject pay = new JsonObject();
            String no = r.db.newId();
            pay.addProperty("UserID", r.str("userid"));
            pay.addProperty("Type", 0);
            pay.addProperty("TransactionType", 5);
            pay.addProperty("Amount", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
            pay.addProperty("TransactionDate", Db.now());
            pay.addProperty("CapitalFlow", "LS" + no);
            pay.addProperty("OrderNum", "DY" + no);
            pay.addProperty("TransactionDetailed", "订阅《" + Db.text(w, "Title") + "》" + chapters.size() + "章");
            r.db.insert("payrecords", "ID", pay);
            return Result.ok("1");
        });
        s.method("GetLabelList", r -> Result.ok(r.db.rows("labels").stream().map(l -> Db.text(l, "Name")).collect(Collectors.toList())));
        s.method("InsertArticleLong", r -> save(r, 0, r.str("introduction")));
        s.method("InsertArticleShort", r -> save(r, 1, r.str("content")));
        s.method("UplodePic", r -> {
            byte[] image = Base64.getMimeDecoder().decode(r.str("ImageBuffer"));
            if (image.length == 0) {
                return Result.fail("0");
            }
            String path = "/upload/cover/" + r.db.newId() + "." + (r.has("extension") ? r.str("extension") : "jpeg");
            r.server.files.put(path, image);
            return Result.ok(path);
        });
        s.method("DeleteArticle", r -> bin(r, 0, 1));
        s.method("RestoreArticle", r -> bin(r, 1, 0));
        s.method("RemoveArticle", r -> {
            JsonObject w = own(r, r.str("id"));
            if (w == null || Db.num(w, "DeleteStatus") != 1) {
                return Result.fail("0");
            }
            r.db.rows("works").remove(w);
            parts(r.db, r.str("id")).forEach(p -> removePart(r.db, p));
            return Result.ok("1");
        });
        s.method("InsertChapter", r -> {
            JsonObject w = own(r, r.str("id"));
            if (w == null || Db.num(w, "Art_Type") != 0 || !r.has("title") || !r.has("content")) {
                return Result.fail("0");
            }
            List<JsonObject> parts = parts(r.db, r.str("id"));
            JsonObject part = parts.isEmpty() ? new JsonObject() : parts.get(parts.size() - 1);
            if (parts.isEmpty()) {
                part.addProperty("ArticleID", r.str("id"));
                part.addProperty("PartTitle", "第一卷");
                part.addProperty("PartSort", 1);
                part.addProperty("ReadPower", 0);
                r.db.insert("volumes", "PartID", part);
            }
            int num = r.db.where("chapters", "ArticleID", r.str("id")).stream().mapToInt(c -> Db.num(c, "ChapterNum")).max().orElse(0) + 1;
            JsonObject c = new JsonObject();
            c.addProperty("PartID", Db.text(part, "PartID"));
            c.addProperty("ArticleID", r.str("id"));
            c.addProperty("ChapterTitle", r.str("title"));
            c.addProperty("ChapterNum", String.valueOf(num));
            c.addProperty("ChapterContent", "<p>" + r.str("content") + "</p>");
            c.addProperty("Words", r.str("content").length());
            c.addProperty("UpdateDate", Db.now());
            w.addProperty("UpdateDate", Db.now());
            return Result.ok(Db.text(r.db.insert("chapters", "ChapterID", c), "ChapterID"));
        });
        s.method("UpdateVolume", r -> {
            JsonObject p = r.db.find("volumes", "PartID", r.str("id"));
            if (p == null || own(r, Db.text(p, "ArticleID")) == null || !r.has("title")) {
                return Result.fail("0");
            }
            p.addProperty("PartTitle", r.str("title"));
            return Result.ok("1");
        });
        s.method("DeleteVolume", r -> {
            JsonObject p = r.db.find("volumes", "PartID", r.str("id"));
            if (p == null || own(r, Db.text(p, "ArticleID")) == null) {
                return Result.fail("0");
            }
            removePart(r.db, p);
            return Result.ok("1");
        });
    }

    /** The user's own work with this id, or null. */
    private static JsonObject own(Req r, String id) {
        JsonObject w = r.db.find("works", "ID", id);
        return w != null && Db.is(w, "UserID", r.str("userid")) ? w : null;
    }

    /** Moves one of the user's works into (from 0 to 1) or out of (from 1 to 0) the recycle bin. */
    private static Result bin(Req r, int from, int to) {
        JsonObject w = own(r, r.str("id"));
        if (w == null || Db.num(w, "DeleteStatus") != from) {
            return Result.fail("0");
        }
        w.addProperty("DeleteStatus", to);
        w.addProperty("DeleteDate", to == 1 ? Db.now() : "");
        return Result.ok("1");
    }

    /** Removes a volume with its chapters. */
    private static void removePart(Db db, JsonObject part) {
        db.rows("chapters").removeAll(db.where("chapters", "PartID", Db.text(part, "PartID")));
        db.rows("volumes").remove(part);
    }

    /** Creates (no id) or updates (id of one of the user's works) a work of kind 0 long / 1 short. */
    private static Result save(Req r, int kind, String text) {
        if (r.db.find("users", "ID", r.str("userid")) == null || !r.has("title") || !r.has("classid")) {
            return Result.fail("0");
        }
        JsonObject w = r.has("id") ? r.db.find("works", "ID", r.str("id")) : new JsonObject();
        if (w == null || r.has("id") && !Db.is(w, "UserID", r.str("userid"))) {
            return Result.fail("0");
        }
        if (!r.has("id")) {
            w.addProperty("UserID", r.str("userid"));
            w.addProperty("Art_Type", kind);
            w.addProperty("ArticleType", kind + 1);
            w.addProperty("CreateDate", Db.now());
            w.addProperty("SerializedStatus", 0);
            for (String key : new String[]{"ClickNum", "CollectionNum", "LikeNum", "OnFrameStatus", "IfRecommend", "DeleteStatus"}) {
                w.addProperty(key, 0);
            }
            w.addProperty("AuditStatus", 3);
            r.db.insert("works", "ID", w);
        }
        w.addProperty("Title", r.str("title"));
        w.addProperty("Art_ClassID", r.str("classid"));
        w.addProperty("AuthorizationStatus", r.num("authorizationStatus", 0));
        w.addProperty(kind == 0 ? "Introduction" : "Content", text);
        if (kind == 0) {
            if (r.has("coverpath")) {
                w.addProperty("CoverPath", r.str("coverpath"));
            }
        } else {
            w.addProperty("DraftStatus", r.num("draftStatus", 0));
        }
        w.addProperty("UpdateDate", Db.now());
        return Result.ok(Db.text(w, "ID"));
    }

    /** Listed for readers: neither a draft nor in the recycle bin. */
    static boolean isPublic(JsonObject w) {
        return Db.num(w, "DraftStatus") == 0 && Db.num(w, "DeleteStatus") == 0;
    }

    /** The work as the app's Works bean reads it: stored fields plus author, category, counts and last chapter. */
    static JsonObject view(Db db, JsonObject w) {
        JsonObject v = w.deepCopy();
        String id = Db.text(w, "ID");
        JsonObject u = db.find("users", "ID", Db.text(w, "UserID"));
        String author = Accounts.name(u);
        v.addProperty("AuthorName", author);
        v.addProperty("Author", author);
        v.addProperty("RealName", author);
        v.addProperty("Avator", u == null ? "" : Db.text(u, "Avator"));
        v.addProperty("AuthorIntroduction", u == null ? "" : Db.text(u, "Introduction"));
        v.addProperty("ArtID", id);
        v.addProperty("ArticleName", Db.text(w, "Title"));
        JsonObject category = db.find("categories", "ID", Db.text(w, "Art_ClassID"));
        if (category != null) {
            v.addProperty("CategoryName", Db.text(category, "CategoryName"));
        }
        v.addProperty("Comment", db.where("comments", "RelativeID", id).stream().filter(Social::isWorkComment).count());
        List<JsonObject> chapters = new ArrayList<>();
        parts(db, id).forEach(p -> chapters.addAll(chapters(db, Db.text(p, "PartID"))));
        v.addProperty("ChapterCount", chapters.size());
        v.addProperty("TotalWords", chapters.stream().mapToInt(c -> Db.num(c, "Words")).sum());
        if (!chapters.isEmpty()) {
            JsonObject last = chapters.get(chapters.size() - 1);
            v.addProperty("LastChapter", Db.text(last, "ChapterTitle"));
            v.addProperty("LastChapterID", Db.text(last, "ChapterID"));
            v.addProperty("LastEditCreateDate", Db.text(last, "UpdateDate"));
        }
        return v;
    }

    static List<JsonObject> parts(Db db, String workId) {
        return db.where("volumes", "ArticleID", workId).stream()
                .sorted(Comparator.comparingInt(p -> Db.num(p, "PartSort"))).collect(Collectors.toList());
    }

    static List<JsonObject> chapters(Db db, String partId) {
        return db.where("chapters", "PartID", partId).stream()
                .sorted(Comparator.comparingInt(c -> Db.num(c, "ChapterNum"))).collect(Collectors.toList());
    }

    /** Whether the user may read the chapter in full: subscribed to it, or the work's author. */
    static boolean subscribed(Db db, String userId, JsonObject chapter) {
        JsonObject w = db.find("works", "ID", Db.text(chapter, "ArticleID"));
        return !userId.isEmpty() && (w != null && Db.is(w, "UserID", userId) || db.rows("subscriptions").stream()
                .anyMatch(x -> Db.is(x, "UserID", userId) && Db.is(x, "ChapterID", Db.text(chapter, "ChapterID"))));
    }

    static Comparator<JsonObject> byNum(String key) {
        return Comparator.comparingInt((JsonObject o) -> Db.num(o, key)).reversed();
    }

    static Comparator<JsonObject> latest(String key) {
        return Comparator.comparing((JsonObject o) -> Db.text(o, key)).reversed();
    }
}
