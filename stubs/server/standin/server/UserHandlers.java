// Stand-in server (replaces the company's API server): users — the UserInfo bean, user lists by search or
// category, a profile (MyCenterInfo), editing one's own profile, follows, binding WeChat and the Alipay payee.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserHandlers {
    private UserHandlers() {
    }

    /** Keys of UserInfo the owner may not set through api/user/information/set. */
    private static final Set<String> PROTECTED = new java.util.HashSet<>(Arrays.asList("userId", "phone", "isMember", "isCompany",
            "isPersonal", "isTechnology", "isAuth", "isConcern", "inviteCode", "hasBindWechat", "level", "officialLabel", "realName"));
    private static final String[] TEXT_KEYS = {"job", "personLabel", "serviceCity", "introduce", "product", "company", "mainDemand",
            "domain", "keyword", "signature", "image", "note", "companyName"};

    static JsonArray list(String commaSeparated) {
        JsonArray a = new JsonArray();
        for (String x : commaSeparated.split(",")) {
            if (!x.trim().isEmpty()) {
                a.add(x.trim());
            }
        }
        return a;
    }

    static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** The UserInfo bean of u as viewer sees it (viewer may be null). */
    static JsonObject userInfo(Store s, Store.User u, Store.User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(u.id));
        o.addProperty("nickname", u.nickname);
        o.addProperty("phone", self ? u.phone : masked(u.phone));
        o.addProperty("avatar", u.avatar);
        o.addProperty("sex", u.sex);
        o.addProperty("city", u.city);
        for (String k : TEXT_KEYS) {
            o.addProperty(k, u.p(k));
        }
        o.add("domainIds", u.profile.has("domainIds") && u.profile.get("domainIds").isJsonArray() ? u.profile.get("domainIds") : new JsonArray());
        o.add("mainDemandIds", u.profile.has("mainDemandIds") && u.profile.get("mainDemandIds").isJsonArray() ? u.profile.get("mainDemandIds") : new JsonArray());
        o.addProperty("officialLabel", u.service ? "官方" : "");
        o.addProperty("isMember", u.isMember() ? 1 : 0);
        o.addProperty("level", u.isMember() ? 1 : 0);
        o.addProperty("isCompany", u.company == 1 ? 1 : 0);
        o.addProperty("isPersonal", u.personal == 1 ? 1 : 0);
        o.addProperty("isTechnology", u.skill == 1 ? 1 : 0);
        o.addProperty("isAuth", u.company == 1 || u.personal == 1 || u.skill == 1 ? 1 : 0);
        o.addProperty("isConcern", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
        o.addProperty("inviteCode", self ? u.inviteCode : "");
        o.addProperty("hasBindWechat", u.openid.isEmpty() ? 0 : 1);
        o.addProperty("realName", self ? Seed.s(u.certPersonal, "realName") : "");
        if (u.company == 1 && u.p("companyName").isEmpty()) {
            o.addProperty("companyName", Seed.s(u.certCompany, "title"));
        }
        return o;
    }

    /** MyCenterInfo: {"success": UserInfo}. */
    static JsonObject center(Store s, Store.User u, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.add("success", userInfo(s, u, viewer));
        return o;
    }

    /** Whether u belongs to category type: 1 publishes needs, 2 undertakes, 3 writes articles, 4 designer (skill certified). */
    static boolean inCategory(Store s, Store.User u, String type) {
        switch (type) {
            case "1":
                return s.needs.values().stream().anyMatch(n -> !n.deleted && !n.past && n.userId == u.id);
            case "2":
                return s.needs.values().stream().anyMatch(n -> !n.deleted && n.groups.stream().anyMatch(g -> g.members.contains(u.id)));
            case "3":
                return s.articles.values().stream().anyMatch(a -> !a.deleted && a.userId == u.id);
            case "4":
                return u.skill == 1 || u.p("job").contains("设计");
            default:
                return true;
        }
    }

    /** Users other than the viewer and the operator's accounts, newest first. */
    static List<Store.User> people(Store s, Store.User viewer) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (!u.deleted && !u.service && (viewer == null || u.id != viewer.id)) {
                out.add(0, u);
            }
        }
        return out;
    }

    static boolean matches(Store.User u, String search) {
        if (search.isEmpty()) {
            return true;
        }
        for (String t : new String[]{u.nickname, u.p("companyName"), u.p("company"), u.p("job"), u.p("personLabel"), u.p("product")}) {
            if (t.contains(search)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray infos(Store s, List<Store.User> users, Store.User viewer) {
        JsonArray a = new JsonArray();
        for (Store.User u : users) {
            a.add(userInfo(s, u, viewer));
        }
        return a;
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        srv.route("api/user/list", r -> {
            Store.User viewer = r.user();
            String search = r.str("search");
            String type = r.str("type");
            if (!search.isEmpty()) {
                IndexHandlers.countSearch(s, search);
            }
            List<Store.User> out = new ArrayList<>();
            for (Store.User u : people(s, viewer)) {
                if (matches(u, search) && (type.isEmpty() || type.equals("0") || inCategory(s, u, type))) {
                    out.add(u);
                }
            }
            return infos(s, Api.page(out, r), viewer);
        });

        srv.route("api/user/personal", r -> {
            Store.User viewer = r.user();
            String id = r.str("userId");
            if (id.isEmpty()) {
                viewer = r.me();
                return center(s, viewer, viewer);
            }
            Store.User u = s.user(id);
            if (u == null) {
                throw Api.fail(Api.NOT_FOUND, "该用户不存在");
            }
            return center(s, u, viewer);
        });

        srv.route("api/user/information/set", r -> {
            Store.User u = r.me();
            JsonObject body = r.json != null ? r.json : new JsonObject();
            if (r.json == null) {
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    body.addProperty(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                String k = e.getKey();
                JsonElement v = e.getValue();
                if (PROTECTED.contains(k) || v.isJsonNull()) {
                    continue;
                }
                switch (k) {
                    case "nickname":
                        Api.check(!v.getAsString().trim().isEmpty(), "昵称不可为空！");
                        u.nickname = v.getAsString().trim();
                        break;
                    case "avatar":
                        u.avatar = v.getAsString();
                        break;
                    case "city":
                        u.city = v.getAsString();
                        break;
                    case "sex":
                        u.sex = v.getAsInt();
                        break;
                    case "domainIds":
                    case "mainDemandIds":
                        u.profile.add(k, v.isJsonArray() ? v : list(v.getAsString()));
                        break;
                    default:
                        if (v.isJsonPrimitive()) {
                            u.profile.addProperty(k, v.getAsString());
                        }
                }
            }
            return center(s, u, u);
        });

        srv.route("api/concern/add", r -> {
            Store.User me = r.me();
            Store.User to = s.user(r.str("toUserId"));
            if (to == null) {
                throw Api.fail(Api.NOT_FOUND, "该用户不存在");
            }
            Api.check(to.id != me.id, "不能关注自己");
            me.follows.add(to.id);
            return Api.none();
        });

        srv.route("api/concern/del", r -> {
            Store.User me = r.me();
            me.follows.remove(r.longv("toUserId", -1));
            return Api.none();
        });

        srv.route("api/concern/myConcernList", r -> {
            Store.User me = r.me();
            List<Store.User> out = new ArrayList<>();
            for (Long id : me.follows) {
                Store.User u = s.user(id);
                if (u != null) {
                    out.add(0, u);
                }
            }
            return infos(s, Api.page(out, r), me);
        });

        srv.route("api/user/bind/wechat", r -> {
            Store.User me = r.me();
            String openid = r.need("openid", "授权失败");
            for (Store.User other : s.users.values()) {
                Api.check(other == me || other.deleted || !other.openid.equals(openid), "该微信已绑定其他账号");
            }
            me.openid = openid;
            return Api.none();
        });

        srv.route("api/user/bind/ali", r -> {
            Store.User me = r.me();
            me.payeeName = r.need("realName", "请输入真实姓名");
            me.aliAccount = r.need("aliAccount", "请输入帐号");
            return Api.none();
        });

        srv.route("api/mine/son/list", r -> {
            Store.User me = r.me();
            List<Store.User> out = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if (!u.deleted && u.invitedBy == me.id) {
                    out.add(0, u);
                }
            }
            return infos(s, out, me);
        });
    }
}
