// Stand-in server (replaces the company's API server): articles — lists with filters, my published / purchased /
// liked, detail (with its hidden part, which the app keeps closed until bought), publish, delete, buy with gold,
// likes, comments and replies.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ArticleHandlers {
    private ArticleHandlers() {
    }

    static List<Store.Article> newest(Store s) {
        List<Store.Article> out = new ArrayList<>();
        for (Store.Article a : s.articles.values()) {
            if (!a.deleted && s.user(a.userId) != null) {
                out.add(0, a);
            }
        }
        return out;
    }

    static boolean blank(String filter) {
        return filter.isEmpty() || filter.equals("0");
    }

    /** Whether a matches a category and a field filter ("" or "0" = any; the field filter may list several ids). */
    static boolean inFilter(Store.Article a, String categoryId, String domainId) {
        return (blank(categoryId) || a.category.equals(categoryId)) && (blank(domainId) || overlap(a.domainId, domainId));
    }

    static boolean overlap(String ids, String filter) {
        for (String f : filter.split(",")) {
            for (String id : ids.split(",")) {
                if (!f.trim().isEmpty() && f.trim().equals(id.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The ArticleBean as viewer sees it. */
    static JsonObject bean(Store s, Store.Article a, Store.User viewer) {
        Store.User author = s.user(a.userId);
        JsonObject o = new JsonObject();
        o.addProperty("articleId", String.valueOf(a.id));
        o.addProperty("userId", String.valueOf(a.userId));
        o.addProperty("nickname", author == null ? "" : author.nickname);
        o.addProperty("avatar", author == null ? "" : author.avatar);
        o.addProperty("title", a.title);
        o.addProperty("detail", a.detail);
        o.addProperty("cover", a.cover);
        o.addProperty("image", a.image);
        o.addProperty("type", a.category);
        o.addProperty("categoryName", IndexHandlers.categoryName(s, "1", a.category));
        o.addProperty("domainId", a.domainId);
        o.addProperty("domainName", IndexHandlers.domainNames(s, a.domainId));
        o.addProperty("cost", String.valueOf(a.cost));
        o.addProperty("buyNumber", String.valueOf(a.buyers.size()));
        o.addProperty("pageView", String.valueOf(a.pageView));
        o.addProperty("createTime", Store.time(a.createTime));
        o.addProperty("updateTime", Store.time(a.updateTime));
        o.addProperty("isCharge", a.charge);
        o.addProperty("isPay", viewer != null && a.buyers.contains(viewer.id) ? 1 : 0);
        o.addProperty("isLove", viewer != null && a.loves.contains(viewer.id) ? 1 : 0);
        o.addProperty("loveNumber", a.loves.size());
        o.addProperty("hiddenContent", a.hiddenContent);
        o.addProperty("hiddenType", a.hiddenType);
        o.addProperty("hiddenTypeName", a.hiddenType.equals("0") ? "文件" : a.hiddenType.equals("1") ? "视频" : a.hiddenType.equals("2") ? "文档" : "");
        o.addProperty("isMine", viewer != null && viewer.id == a.userId ? "1" : "0");
        o.addProperty("isSelete", false);
        return o;
    }

    static Store.Article article(Store s, String id) {
        try {
            Store.Article a = s.articles.get(Long.parseLong(id));
            if (a != null && !a.deleted && s.user(a.userId) != null) {
                return a;
            }
        } catch (NumberFormatException ignored) {
            // falls through to not found
        }
        throw Api.fail(Api.NOT_FOUND, "文章不存在或已删除");
    }

    static JsonObject comment(Store s, Store.Comment c, List<Store.Comment> replies) {
        Store.User u = s.user(c.userId);
        Store.User back = s.user(c.backUserId);
        JsonObject o = new JsonObject();
        o.addProperty("commentId", String.valueOf(c.id));
        o.addProperty("userId", String.valueOf(c.userId));
        o.addProperty("nickname", u == null ? "" : u.nickname);
        o.addProperty("avatar", u == null ? "" : u.avatar);
        o.addProperty("content", c.content);
        o.addProperty("backUserId", c.backUserId == 0 ? "" : String.valueOf(c.backUserId));
        o.addProperty("backUserName", back == null ? "" : back.nickname);
        o.addProperty("createTime", Store.time(c.createTime));
        JsonArray second = new JsonArray();
        for (Store.Comment rc : replies) {
            second.add(comment(s, rc, new ArrayList<>()));
        }
        o.add("secondCommnt", second);
        return o;
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        // articleList (search, categoryId, domainId, price, time, isConcern) and articleTypeList (search, type 1 mine / 2 bought / 3 liked)
        srv.route("api/article/list", r -> {
            Store.User viewer = r.user();
            String type = r.str("type");
            String search = r.str("search");
            String price = r.str("price");
            boolean concern = r.str("isConcern").equals("1");
            if ((!blank(type)) || concern) {
                viewer = r.me();
            }
            if (!search.isEmpty() && blank(type)) {
                IndexHandlers.countSearch(s, search);
            }
            List<Store.Article> out = new ArrayList<>();
            for (Store.Article a : newest(s)) {
                boolean ok = inFilter(a, r.str("categoryId"), r.str("domainId"))
                        && (search.isEmpty() || a.title.contains(search) || a.detail.contains(search))
                        && (!price.equals("1") || !a.charge)
                        && (!concern || viewer.follows.contains(a.userId))
                        && (!type.equals("1") || a.userId == viewer.id)
                        && (!type.equals("2") || a.buyers.contains(viewer.id))
                        && (!type.equals("3") || a.loves.contains(viewer.id));
                if (ok) {
                    out.add(a);
                }
            }
            if (price.equals("2") || price.equals("3")) {
                Comparator<Store.Article> byCost = Comparator.comparingLong(a -> a.charge ? a.cost : 0);
                out.sort(price.equals("2") ? byCost.reversed() : byCost);
            } else if (r.str("time").equals("2")) {
                out.sort(Comparator.comparingLong(a -> a.createTime));
            }
            JsonArray arr = new JsonArray();
            for (Store.Article a : Api.page(out, r)) {
                arr.add(bean(s, a, viewer));
            }
            return arr;
        });

        srv.route("api/article/love/list", r -> {
            Store.User viewer = r.me();
            Store.User who = r.str("userId").isEmpty() ? viewer : s.user(r.str("userId"));
            JsonArray arr = new JsonArray();
            List<Store.Article> out = new ArrayList<>();
            for (Store.Article a : newest(s)) {
                if (who != null && a.loves.contains(who.id) && (r.str("search").isEmpty() || a.title.contains(r.str("search")))) {
                    out.add(a);
                }
            }
            for (Store.Article a : Api.page(out, r)) {
                arr.add(bean(s, a, viewer));
            }
            return arr;
        });

        srv.route("api/article/detail", r -> {
            Store.Article a = article(s, r.str("articleId"));
            a.pageView++;
            return bean(s, a, r.user());
        });

        srv.route("api/article/add", r -> {
            Store.User me = r.me();
            Api.check(me.personal == 1, "请先完成实名认证");
            Store.Article a = new Store.Article();
            a.title = r.need("title", "请输入标题");
            a.detail = r.need("detail", "请输入内容");
            a.cover = r.need("cover", "请上传封面");
            a.domainId = r.need("domainId", "请选择领域");
            a.category = r.str("type");
            a.image = r.str("image");
            a.hiddenContent = r.str("hiddenContent");
            a.hiddenType = r.str("hiddenType");
            a.charge = r.str("isCharge").equals("true") && !s.seed.setting("isLock").equals("1");
            if (a.charge) {
                a.cost = r.longv("cost", 0);
                Api.check(a.cost > 0, "请输入费用！");
            }
            a.id = s.id();
            a.userId = me.id;
            a.createTime = a.updateTime = System.currentTimeMillis();
            s.articles.put(a.id, a);
            JsonObject o = new JsonObject();
            o.addProperty("articleId", String.valueOf(a.id));
            o.addProperty("demandId", "");
            return o;
        });

        srv.route("api/article/del", r -> {
            Store.User me = r.me();
            Store.Article a = article(s, r.str("articleId"));
            Api.check(a.userId == me.id, "只能删除自己的文章");
            a.deleted = true;
            return Api.none();
        });

        srv.route("api/article/buy", r -> {
            Store.User me = r.me();
            Store.Article a = article(s, r.str("articleId"));
            Api.check(a.charge, "该文章免费，无需购买");
            Api.check(a.userId != me.id, "不能购买自己的文章");
            Api.check(!a.buyers.contains(me.id), "您已购买过该文章");
            Api.check(me.gold >= a.cost, "金币不足，请先充值");
            Store.User author = s.user(a.userId);
            me.gold -= a.cost;
            author.gold += a.cost;
            author.income += a.cost;
            a.buyers.add(me.id);
            Store.Ledger l = new Store.Ledger();
            l.id = s.id();
            l.type = 0;
            l.buyerId = me.id;
            l.sellerId = author.id;
            l.gold = a.cost;
            l.title = a.title;
            l.amount = String.valueOf(a.cost);
            l.createTime = System.currentTimeMillis();
            s.ledger.add(l);
            s.message(author.id, 3, "文章被购买", me.nickname + "购买了您的文章【" + a.title + "】，获得" + a.cost + "金币", String.valueOf(a.id));
            return Api.none();
        });

        srv.route("api/article/love/add", r -> {
            Store.User me = r.me();
            Store.Article a = article(s, r.str("articleId"));
            Api.check(a.userId != me.id, "不能给自己的文章点赞");
            if (a.loves.add(me.id)) {
                s.message(a.userId, 3, "文章被点赞", me.nickname + "赞了您的文章【" + a.title + "】", String.valueOf(a.id));
            }
            return Api.none();
        });

        srv.route("api/article/love/del", r -> {
            Store.User me = r.me();
            article(s, r.str("articleId")).loves.remove(me.id);
            return Api.none();
        });

        srv.route("api/article/comment/list", r -> {
            Store.Article a = article(s, r.str("articleId"));
            JsonArray arr = new JsonArray();
            for (int i = a.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = a.comments.get(i);
                if (c.backCommentId == 0) {
                    List<Store.Comment> replies = new ArrayList<>();
                    for (Store.Comment rc : a.comments) {
                        if (rc.backCommentId == c.id) {
                            replies.add(rc);
                        }
                    }
                    arr.add(comment(s, c, replies));
                }
            }
            return arr;
        });

        srv.route("api/article/comment/add", r -> {
            Store.User me = r.me();
            Store.Article a = article(s, r.str("articleId"));
            Store.Comment c = new Store.Comment();
            c.content = r.need("content", "请输入内容！");
            c.id = s.id();
            c.articleId = a.id;
            c.userId = me.id;
            c.createTime = System.currentTimeMillis();
            long back = r.longv("backCommentId", 0);
            if (back != 0) {
                Store.Comment parent = a.comments.stream().filter(x -> x.id == back).findFirst().orElse(null);
                Api.check(parent != null, "该评论已删除");
                c.backCommentId = parent.backCommentId == 0 ? parent.id : parent.backCommentId;
                c.backUserId = r.longv("backUserId", parent.userId);
            }
            a.comments.add(c);
            if (a.userId != me.id) {
                s.message(a.userId, 3, "文章新评论", me.nickname + "评论了您的文章【" + a.title + "】：" + c.content, String.valueOf(a.id));
            }
            if (c.backUserId != 0 && c.backUserId != me.id && c.backUserId != a.userId) {
                s.message(c.backUserId, 3, "评论回复", me.nickname + "回复了您的评论：" + c.content, String.valueOf(a.id));
            }
            return bean(s, a, me);
        });

        srv.route("api/article/comment/del", r -> {
            Store.User me = r.me();
            long id = r.longv("commentId", -1);
            for (Store.Article a : s.articles.values()) {
                for (Store.Comment c : a.comments) {
                    if (c.id == id) {
                        Api.check(c.userId == me.id || a.userId == me.id, "只能删除自己的评论");
                        a.comments.removeIf(x -> x.id == id || x.backCommentId == id);
                        return Api.none();
                    }
                }
            }
            throw Api.fail("评论不存在或已删除");
        });
    }
}
