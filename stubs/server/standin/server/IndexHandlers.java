// Stand-in server (replaces the company's API server): start and home pages — splash ad, home, community and
// market pages, company list, hot search words, fields/industries and categories, image upload, OSS credentials.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class IndexHandlers {
    private IndexHandlers() {
    }

    static final String[] SLIDE_KEYS = {"createTime", "image", "link", "linkType", "location", "showId", "updateTime"};
    static final String[] ICON_KEYS = {"categoryId", "createTime", "domainId", "domainName", "categoryName", "image", "modelId", "name",
            "search", "type", "updateTime", "linkType"};

    /** A copy of the seed object with every key present (as text, "" when missing). */
    static JsonObject fill(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, Seed.s(src, k));
        }
        return o;
    }

    static JsonArray slides(Store s, String page) {
        JsonArray a = new JsonArray();
        JsonElement list = s.seed.obj("banners").get(page);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                a.add(fill(e.getAsJsonObject(), SLIDE_KEYS));
            }
        }
        return a;
    }

    static JsonArray news(Store s) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.seed.arr("news")) {
            JsonObject m = new JsonObject();
            m.addProperty("type", 0);
            m.addProperty("msg", e.getAsString());
            for (String k : new String[]{"demandId", "content", "author", "createTime", "link", "msgId", "title", "updateTime"}) {
                m.addProperty(k, "");
            }
            a.add(m);
        }
        return a;
    }

    static JsonObject icon(Store s, String group, String key) {
        return anyIds(fill(s.seed.obj(group).has(key) ? s.seed.obj(group).getAsJsonObject(key) : new JsonObject(), ICON_KEYS));
    }

    /** A filter without a category or field sends id "0" (any): the search page reads these ids as numbers. */
    static JsonObject anyIds(JsonObject o) {
        for (String k : new String[]{"categoryId", "domainId", "type"}) {
            if (Seed.s(o, k).isEmpty()) {
                o.addProperty(k, "0");
            }
        }
        return o;
    }

    /** homeMemberBean: a seed section with its computed list (users of a category, or matching articles). */
    static JsonObject section(Store s, JsonObject def, Store.User viewer) {
        JsonObject o = anyIds(fill(def, "categoryId", "createTime", "domainId", "domainName", "categoryName", "image", "modelId", "name",
                "search", "type", "updateTime"));
        JsonArray list = new JsonArray();
        String userType = Seed.s(def, "userType");
        int max = def.has("size") ? def.get("size").getAsInt() : 6;
        int sort = 0;
        if (!userType.isEmpty()) {
            for (Store.User u : UserHandlers.people(s, null)) {
                if (list.size() < max && UserHandlers.inCategory(s, u, userType)) {
                    JsonObject it = item(String.valueOf(u.id), u.avatar, u.nickname, u.p("personLabel"), ++sort, u.createTime);
                    it.addProperty("isConcern", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
                    list.add(it);
                }
            }
        } else {
            for (Store.Article a : ArticleHandlers.newest(s)) {
                if (list.size() < max && ArticleHandlers.inFilter(a, Seed.s(def, "categoryId"), Seed.s(def, "domainId"))) {
                    list.add(item(String.valueOf(a.id), a.cover, a.title, "", ++sort, a.createTime));
                }
            }
        }
        o.add("list", list);
        return o;
    }

    private static JsonObject item(String extraId, String image, String name, String label, int sort, long time) {
        JsonObject it = new JsonObject();
        it.addProperty("createTime", Store.time(time));
        it.addProperty("updateTime", Store.time(time));
        it.addProperty("extraId", extraId);
        it.addProperty("listId", extraId);
        it.addProperty("modelId", "");
        it.addProperty("image", image);
        it.addProperty("name", name);
        it.addProperty("personLabel", label);
        it.addProperty("sort", String.valueOf(sort));
        it.addProperty("isConcern", 0);
        return it;
    }

    static JsonObject sectionDef(Store s, String key) {
        JsonObject sections = s.seed.obj("sections");
        return sections.has(key) ? sections.getAsJsonObject(key) : new JsonObject();
    }

    // ---- fields (domains) and categories ----

    /** Names of the fields with these ids, comma-separated. */
    static String domainNames(Store s, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            List<String> path = domainPath(s, id.trim());
            if (!path.isEmpty()) {
                names.add(path.get(path.size() - 1));
            }
        }
        return String.join(",", names);
    }

    /** Names from the top level down to the field with this id; empty when unknown. */
    static List<String> domainPath(Store s, String id) {
        List<String> path = new ArrayList<>();
        return find(s.seed.arr("domains"), id, path) ? path : new ArrayList<>();
    }

    private static boolean find(JsonArray level, String id, List<String> path) {
        for (JsonElement e : level) {
            JsonObject d = e.getAsJsonObject();
            path.add(Seed.s(d, "domainName"));
            if (Seed.s(d, "domainId").equals(id) || (d.has("son") && find(d.getAsJsonArray("son"), id, path))) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    private static JsonArray fieldTree(JsonArray level) {
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("domainName", Seed.s(d, "domainName"));
            o.addProperty("domainId", d.get("domainId").getAsInt());
            o.addProperty("isSelete", false);
            o.add("son", d.has("son") ? fieldTree(d.getAsJsonArray("son")) : new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Category name of id in list "0" (needs) or "1" (articles). */
    static String categoryName(Store s, String type, String id) {
        JsonElement list = s.seed.obj("types").get(type);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (Seed.s(e.getAsJsonObject(), "categoryId").equals(id)) {
                    return Seed.s(e.getAsJsonObject(), "categoryName");
                }
            }
        }
        return "";
    }

    static void countSearch(Store s, String word) {
        s.searches.merge(word, 1, Integer::sum);
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        srv.route("api/index/open", r -> fill(s.seed.obj("splash"), SLIDE_KEYS));

        srv.route("api/index", r -> {
            Store.User viewer = r.user();
            JsonObject o = new JsonObject();
            o.add("slideshow", slides(s, "home"));
            o.add("news", news(s));
            for (String k : new String[]{"createMember", "acceptMember", "demandMember", "designSubject", "designCase"}) {
                o.add(k, section(s, sectionDef(s, k), viewer));
            }
            for (String k : new String[]{"supply", "community", "authentication", "show", "resource"}) {
                o.add(k, icon(s, "homeIcons", k));
            }
            return o;
        });

        srv.route("api/index/community", r -> {
            Store.User viewer = r.user();
            JsonObject o = new JsonObject();
            o.add("slideshow", slides(s, "community"));
            o.add("news", news(s));
            JsonArray articles = new JsonArray();
            for (Store.Article a : ArticleHandlers.newest(s)) {
                if (articles.size() < 5) {
                    articles.add(ArticleHandlers.bean(s, a, viewer));
                }
            }
            o.add("articleList", articles);
            o.add("creator", section(s, sectionDef(s, "creator"), viewer));
            for (String k : new String[]{"makerOne", "makerTwo", "makerThree", "makerFour", "makerFive", "makerSix"}) {
                o.add(k, icon(s, "communityIcons", k));
            }
            return o;
        });

        srv.route("api/index/supply", r -> {
            Store.User viewer = r.user();
            JsonObject o = new JsonObject();
            o.add("slideshow", slides(s, "supply"));
            JsonArray companies = new JsonArray();
            for (Store.User u : UserHandlers.people(s, null)) {
                if (u.company == 1 && companies.size() < 6) {
                    companies.add(companyUser(u));
                }
            }
            o.add("companyList", companies);
            // featured: the operator's entries first, then the most liked articles, three in all
            JsonArray featured = new JsonArray();
            for (JsonElement e : s.seed.arr("marketFeatured")) {
                featured.add(fill(e.getAsJsonObject(), "image", "articleId", "linkUrl", "linkType"));
            }
            List<Store.Article> liked = ArticleHandlers.newest(s);
            liked.sort(Comparator.comparingInt((Store.Article a) -> a.loves.size()).reversed());
            for (Store.Article a : liked) {
                if (featured.size() < 3) {
                    JsonObject f = new JsonObject();
                    f.addProperty("image", a.cover);
                    f.addProperty("articleId", String.valueOf(a.id));
                    f.addProperty("linkUrl", "");
                    f.addProperty("linkType", "1");
                    featured.add(f);
                }
            }
            o.add("articleList", featured);
            o.add("designCase", section(s, sectionDef(s, "marketCase"), viewer));
            return o;
        });

        srv.route("api/index/company/list", r -> {
            String search = r.str("search");
            List<Store.User> out = new ArrayList<>();
            for (Store.User u : UserHandlers.people(s, null)) {
                if (u.company == 1 && (UserHandlers.matches(u, search) || Seed.s(u.certCompany, "title").contains(search))) {
                    out.add(u);
                }
            }
            JsonArray a = new JsonArray();
            for (Store.User u : Api.page(out, r)) {
                a.add(companyUser(u));
            }
            return a;
        });

        srv.route("api/index/search/hot", r -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(s.searches.entrySet());
            all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            JsonArray words = new JsonArray();
            for (Map.Entry<String, Integer> e : all) {
                if (words.size() < 10) {
                    words.add(e.getKey());
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", words);
            return o;
        });

        srv.route("api/common/domain/list", r -> fieldTree(s.seed.arr("domains")));

        srv.route("api/common/type/list", r -> {
            JsonArray out = new JsonArray();
            JsonElement list = s.seed.obj("types").get(r.str("type").isEmpty() ? "0" : r.str("type"));
            if (list != null) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject c = fill(e.getAsJsonObject(), "categoryId", "categoryName");
                    c.addProperty("isSelete", false);
                    out.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", out);
            return o;
        });

        // uploads to the app server: each file part is kept and served back from files/<id>/<name>
        srv.route("api/common/img/save", r -> {
            JsonArray urls = new JsonArray();
            List<Req.Part> parts = new ArrayList<>(r.files);
            if (parts.isEmpty() && r.body.length > 0 && r.json == null) {
                parts.add(new Req.Part("file", "upload", r.headers.getFirst("Content-Type"), r.body));
            }
            Api.check(!parts.isEmpty(), "请选择图片");
            for (Req.Part p : parts) {
                String name = p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "files/" + s.id() + "/" + (name.isEmpty() ? "image" : name);
                String type = p.contentType == null || p.contentType.isEmpty() ? guessType(name) : p.contentType;
                s.files.put(path, new StandInServer.Raw(type, p.bytes));
                urls.add(s.baseUrl + path);
            }
            return urls;
        });

        // STS credentials for Aliyun OSS (the OSS host itself is not reachable from here)
        srv.route("util/oss/auth", r -> {
            Store.User me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("access_key_id", "STS.standin." + me.id);
            o.addProperty("access_key_secret", Integer.toHexString(r.token().hashCode()));
            o.addProperty("security_token", r.token());
            o.addProperty("oss_endpoint", s.baseUrl + "oss");
            o.addProperty("oss_bucket", "standin");
            return o;
        });

        // the OSS bucket of those credentials: the SDK PUTs an object (path-style, signed with the STS secret),
        // GET serves it back
        srv.route("standin/*", r -> {
            if (r.method.equals("GET")) {
                StandInServer.Raw f = s.files.get(r.path);
                return f != null ? f : ossError(404, "NoSuchKey", "The specified key does not exist.");
            }
            if (!r.method.equals("PUT")) {
                return ossError(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
            String token = r.headers.getFirst("x-oss-security-token");
            Store.User u = s.userByToken(token);
            if (u == null) {
                return ossError(403, "InvalidSecurityToken", "The security token you provided is invalid.");
            }
            String type = r.headers.getFirst("Content-Type") == null ? "" : r.headers.getFirst("Content-Type");
            // This stub signs only the x-oss-security-token header among the x-oss- headers and
            // never checks the Date header's age. Aliyun OSS signs every x-oss- header, lowercased
            // and sorted, and rejects requests whose Date is too far from server time. So a PUT
            // carrying other x-oss- headers, such as x-oss-meta-*, gets SignatureDoesNotMatch here
            // even though OSS accepts it, and a stale Date passes here while OSS refuses it.
            String toSign = "PUT\n" + (r.headers.getFirst("Content-MD5") == null ? "" : r.headers.getFirst("Content-MD5")) + "\n"
                    + type + "\n" + r.headers.getFirst("Date") + "\nx-oss-security-token:" + token + "\n/" + r.path;
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(Integer.toHexString(token.hashCode()).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = java.util.Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            if (!("OSS STS.standin." + u.id + ":" + signature).equals(r.headers.getFirst("Authorization"))) {
                return ossError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            }
            s.files.put(r.path, new StandInServer.Raw(type.isEmpty() ? guessType(r.path) : type, r.body));
            return new StandInServer.Raw("text/plain", new byte[0]);
        });
    }

    static StandInServer.Raw ossError(int status, String code, String message) {
        return new StandInServer.Raw(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + message + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8));
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    static JsonObject companyUser(Store.User u) {
        JsonObject c = new JsonObject();
        String company = u.p("companyName").isEmpty() ? Seed.s(u.certCompany, "title") : u.p("companyName");
        c.addProperty("nickname", company.isEmpty() ? u.nickname : company);
        c.addProperty("avatar", u.avatar.isEmpty() ? Seed.s(u.certCompany, "companyImage") : u.avatar);
        c.addProperty("userId", String.valueOf(u.id));
        c.addProperty("product", u.p("product"));
        return c;
    }
}
