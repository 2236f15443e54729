// Stand-in server (replaces the company's API server): needs — publish (and history projects), lists, detail as
// the viewer's role sees it, undertaking groups (apply, join, vet, leave, abandon, choose), acceptance,
// termination, platform intervention, evaluation. Status: 1 review, 2 bidding, 3 in progress, 4/8/9 abnormal
// (4 platform intervening, 8 publisher asked to stop, 9 undertaker asked to stop), 5 awaiting acceptance,
// 6 awaiting evaluation (after an abnormal stop: ended abnormally), 7 ended. Position: 0 publisher,
// 1 undertaking group leader, 2 group member, 3 anyone else.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DemandHandlers {
    private DemandHandlers() {
    }

    static Store.Need need(Store s, String id) {
        try {
            Store.Need n = s.needs.get(Long.parseLong(id.trim()));
            if (n != null && !n.deleted) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // falls through to not found
        }
        throw Api.fail(Api.NOT_FOUND, "需求不存在或已删除");
    }

    static Store.Group selected(Store.Need n) {
        for (Store.Group g : n.groups) {
            if (g.id == n.selected) {
                return g;
            }
        }
        return null;
    }

    /** The groups that count for the need's stage: all while bidding, the chosen one afterwards. */
    static List<Store.Group> groups(Store.Need n) {
        List<Store.Group> out = new ArrayList<>();
        if (n.status <= 2) {
            out.addAll(n.groups);
        } else if (selected(n) != null) {
            out.add(selected(n));
        }
        return out;
    }

    static int position(Store.Need n, Store.User viewer) {
        if (viewer == null) {
            return 3;
        }
        if (viewer.id == n.userId) {
            return 0;
        }
        for (Store.Group g : groups(n)) {
            if (g.leaderId == viewer.id) {
                return 1;
            }
            if (g.members.contains(viewer.id)) {
                return 2;
            }
        }
        return 3;
    }

    static Store.Group group(Store s, String continueId) {
        long id;
        try {
            id = Long.parseLong(continueId.trim());
        } catch (NumberFormatException e) {
            throw Api.fail("项目组不存在");
        }
        for (Store.Need n : s.needs.values()) {
            for (Store.Group g : n.groups) {
                if (g.id == id && !n.deleted) {
                    return g;
                }
            }
        }
        throw Api.fail("项目组不存在");
    }

    static void log(Store.Need n, String text) {
        n.logs.add(new String[]{Store.now(), text});
        n.updateTime = System.currentTimeMillis();
    }

    /** Tells the publisher (type 1) or an undertaker (type 2) about their need. */
    static void tell(Store s, Store.Need n, long userId, String title, String text) {
        if (userId != 0) {
            s.message(userId, userId == n.userId ? 1 : 2, title, text, String.valueOf(n.id));
        }
    }

    static void tellGroup(Store s, Store.Need n, Store.Group g, long except, String title, String text) {
        if (g != null) {
            for (long m : g.members) {
                if (m != except) {
                    tell(s, n, m, title, text);
                }
            }
        }
    }

    static boolean areaMatches(String code, String filter) {
        if (ArticleHandlers.blank(filter)) {
            return true;
        }
        String prefix = filter;
        while (prefix.endsWith("00") && prefix.length() > 2) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return code.startsWith(prefix);
    }

    static boolean companyIs(Store.User u, String company) {
        return !company.isEmpty() && (company.equals(u.nickname) || company.equals(u.p("companyName")) || company.equals(Seed.s(u.certCompany, "title")));
    }

    /** Whether viewer may evaluate now: history projects by the named partner company, others by publisher and undertaker at status 6. */
    static boolean canEvaluate(Store.Need n, Store.User viewer) {
        if (viewer == null) {
            return false;
        }
        if (n.past) {
            return viewer.id != n.userId && n.evals.isEmpty() && companyIs(viewer, n.adverseCompany);
        }
        int pos = position(n, viewer);
        int type = pos == 0 ? 0 : 1;
        return n.status == 6 && pos <= 1 && n.evals.stream().noneMatch(e -> e.type == type);
    }

    static JsonArray evals(Store s, Store.Need n) {
        JsonArray a = new JsonArray();
        for (Store.Eval e : n.evals) {
            Store.User u = s.user(e.userId);
            JsonObject o = new JsonObject();
            o.addProperty("evaluateId", String.valueOf(e.id));
            o.addProperty("userId", String.valueOf(e.userId));
            o.addProperty("nickname", u == null ? "" : u.nickname);
            o.addProperty("domainId", n.domainId);
            o.addProperty("type", e.type);
            o.addProperty("service", e.service);
            o.addProperty("efficiency", e.efficiency);
            o.addProperty("quality", e.quality);
            o.addProperty("msg", e.msg);
            a.add(o);
        }
        return a;
    }

    /** NeedsBean: one row of a list. */
    static JsonObject row(Store s, Store.Need n, Store.User viewer) {
        Store.User owner = s.user(n.userId);
        JsonObject o = new JsonObject();
        o.addProperty("demandId", String.valueOf(n.id));
        o.addProperty("areaCode", n.areaCode);
        o.addProperty("areaName", s.areaName(n.areaCode));
        o.addProperty("createTime", Store.time(n.createTime));
        o.addProperty("description", n.description);
        o.addProperty("detail", n.detail);
        o.addProperty("isOtherPlace", n.isOtherPlace);
        o.addProperty("canEvaluate", canEvaluate(n, viewer) ? 1 : 0);
        o.addProperty("status", n.status);
        o.addProperty("domainId", n.domainId);
        o.addProperty("domainName", IndexHandlers.domainNames(s, n.domainId));
        List<String> path = IndexHandlers.domainPath(s, n.domainId.split(",")[0].trim());
        o.addProperty("domainNameOne", path.size() > 0 ? path.get(0) : "");
        o.addProperty("domainNameTwo", path.size() > 1 ? path.get(1) : "");
        o.addProperty("domainNameThree", path.size() > 2 ? path.get(2) : "");
        o.addProperty("nickname", owner == null ? "" : owner.nickname);
        o.addProperty("expectDays", n.expectDays);
        o.addProperty("categoryName", IndexHandlers.categoryName(s, "0", n.category));
        o.addProperty("adverseCompany", n.adverseCompany);
        o.addProperty("budget", n.negotiable ? "0" : n.budget);
        o.add("evaluateList", evals(s, n));
        o.addProperty("size", "");
        return o;
    }

    /** NeedsDetailUser. */
    static JsonObject person(Store s, long userId, long groupId, String message) {
        Store.User u = s.user(userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(userId));
        o.addProperty("nickname", u == null ? "" : u.nickname);
        o.addProperty("avatar", u == null ? "" : u.avatar);
        o.addProperty("skill", u == null ? 2 : u.skill);
        o.addProperty("personal", u == null ? 2 : u.personal);
        o.addProperty("company", u == null ? 2 : u.company);
        o.addProperty("type", 0);
        o.addProperty("groupId", groupId == 0 ? "" : String.valueOf(groupId));
        o.addProperty("message", message);
        return o;
    }

    /** InUser: an undertaking group as viewer sees it (password to members, applications to the leader). */
    static JsonObject inUser(Store s, Store.Need n, Store.Group g, Store.User viewer) {
        boolean member = viewer != null && g.members.contains(viewer.id);
        boolean leader = viewer != null && g.leaderId == viewer.id;
        JsonObject o = new JsonObject();
        o.addProperty("continueId", String.valueOf(g.id));
        o.addProperty("demandId", String.valueOf(n.id));
        o.addProperty("userId", String.valueOf(g.leaderId));
        o.addProperty("domainId", g.domainId);
        o.addProperty("domainName", IndexHandlers.domainNames(s, g.domainId));
        o.addProperty("type", 0);
        o.addProperty("deleted", 0);
        o.addProperty("password", member ? g.password : "");
        o.addProperty("description", g.description);
        o.addProperty("note", g.note);
        o.addProperty("linkName", g.linkName);
        o.addProperty("linkPhone", g.linkPhone);
        o.addProperty("categoryId", g.noteDomainId);
        o.addProperty("categoryName", IndexHandlers.domainNames(s, g.noteDomainId));
        o.addProperty("images", g.images);
        o.addProperty("createTime", Store.time(g.createTime));
        o.addProperty("updateTime", Store.time(g.createTime));
        o.addProperty("isApply", viewer != null && g.applies.stream().anyMatch(a -> a.userId == viewer.id) ? 1 : 0);
        JsonArray users = new JsonArray();
        for (long m : g.members) {
            users.add(person(s, m, 0, ""));
        }
        o.add("userList", users);
        JsonArray applies = new JsonArray();
        if (leader) {
            for (Store.Apply a : g.applies) {
                applies.add(person(s, a.userId, a.id, a.message));
            }
        }
        o.add("applyList", applies);
        return o;
    }

    /** NeedsDetailBean. */
    static JsonObject detail(Store s, Store.Need n, Store.User viewer) {
        int pos = position(n, viewer);
        boolean showPhone = pos != 3;
        Store.Group sel = selected(n);
        Store.Group mine = null;
        for (Store.Group g : groups(n)) {
            if (viewer != null && g.members.contains(viewer.id)) {
                mine = g;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("demandId", String.valueOf(n.id));
        o.addProperty("userId", String.valueOf(n.userId));
        o.addProperty("type", parseInt(n.category));
        o.addProperty("typeName", IndexHandlers.categoryName(s, "0", n.category));
        o.addProperty("size", "");
        o.addProperty("deleted", 0);
        o.addProperty("continueId", sel != null ? String.valueOf(sel.id) : mine != null ? String.valueOf(mine.id) : "");
        o.addProperty("domainId", n.domainId);
        o.addProperty("domainName", IndexHandlers.domainNames(s, n.domainId));
        o.addProperty("code", "");
        o.addProperty("description", n.description);
        o.addProperty("detail", n.detail);
        o.addProperty("images", n.images);
        o.addProperty("budget", n.negotiable ? "0" : n.budget);
        o.addProperty("expectDays", n.expectDays);
        o.addProperty("areaCode", n.areaCode);
        o.addProperty("area", s.areaName(n.areaCode));
        o.addProperty("isOtherPlace", n.isOtherPlace);
        o.addProperty("hasAbnormal", n.hasAbnormal);
        o.addProperty("linkman", n.linkman);
        o.addProperty("linkmanPhone", showPhone ? n.linkmanPhone : "");
        o.addProperty("telegramTime", n.telegramTime);
        o.addProperty("createTime", Store.time(n.createTime));
        o.addProperty("updateTime", Store.time(n.updateTime));
        o.addProperty("isShowPhone", showPhone ? "1" : "0");
        o.addProperty("status", n.status);
        o.addProperty("isEnd", n.status == 7 ? 1 : 0);
        o.addProperty("position", pos);
        o.addProperty("linkId", sel != null ? String.valueOf(sel.leaderId) : String.valueOf(n.userId));
        o.addProperty("isPlatformIntervene", n.isPlatformIntervene);
        o.add("user", person(s, n.userId, 0, ""));
        o.add("evaluate", evals(s, n));
        JsonArray list = new JsonArray();
        for (Store.Group g : groups(n)) {
            list.add(inUser(s, n, g, viewer));
        }
        o.add("list", list);
        JsonArray logs = new JsonArray();
        for (String[] l : n.logs) {
            JsonObject lo = new JsonObject();
            lo.addProperty("createTime", l[0]);
            lo.addProperty("updateTime", l[0]);
            lo.addProperty("demandId", String.valueOf(n.id));
            lo.addProperty("logId", String.valueOf(n.logs.indexOf(l) + 1));
            lo.addProperty("message", l[1]);
            logs.add(lo);
        }
        o.add("logList", logs);
        o.addProperty("endExplain", n.endNote);
        o.addProperty("relatedImage", n.endImages);
        return o;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double budget(Store.Need n) {
        try {
            return n.negotiable ? 0 : Double.parseDouble(n.budget);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        // needsAdd and needsAddHis (isPast=1, demandId when editing a history project)
        srv.route("api/demand/add", r -> {
            Store.User me = r.me();
            boolean past = r.str("isPast").equals("1");
            Store.Need n;
            if (past && !r.str("demandId").isEmpty()) {
                n = need(s, r.str("demandId"));
                Api.check(n.past && n.userId == me.id, "只能编辑自己的历史项目");
            } else {
                n = new Store.Need();
            }
            n.domainId = r.need("domainId", "请选择领域");
            n.description = r.need("description", "请输入需求标题");
            n.detail = r.need("detail", "请输入需求描述");
            n.areaCode = r.need("areaCode", "请选择地区");
            n.category = r.str("type");
            n.images = r.str("images");
            n.negotiable = r.str("str").equals("true");
            n.budget = n.negotiable || r.str("budget").isEmpty() ? "0" : r.str("budget");
            n.expectDays = r.str("expectDays").isEmpty() ? "0" : r.str("expectDays");
            n.isOtherPlace = r.intv("isOtherPlace", 0);
            n.telegramTime = r.str("telegramTime");
            if (past) {
                n.adverseCompany = r.need("adverseCompany", "请输入合作企业名称");
                n.status = 7;
            } else {
                n.linkman = r.need("linkman", "请输入联系人");
                n.linkmanPhone = r.need("linkmanPhone", "请输入手机号");
                if (!n.linkmanPhone.equals(me.phone)) {
                    Api.check(AccountHandlers.validPhone(n.linkmanPhone), "手机号格式不正确");
                    s.checkSms(n.linkmanPhone, "4", r.str("code"));
                }
                n.status = s.seed.flag("autoApproveNeeds") ? 2 : 1;
            }
            n.past = past;
            if (n.id == 0) {
                n.id = s.id();
                n.userId = me.id;
                n.createTime = System.currentTimeMillis();
                s.needs.put(n.id, n);
                log(n, past ? "添加历史项目" : n.status == 1 ? "发布需求，等待审核" : "发布需求，开始招标");
            } else {
                log(n, "编辑历史项目");
            }
            JsonObject o = new JsonObject();
            o.addProperty("demandId", String.valueOf(n.id));
            o.addProperty("articleId", "");
            return o;
        });

        // type: 0 public list, 1 my undertakings, 2 my published, 3 records of userId, 4 history projects of userId
        srv.route("api/demand/list", r -> {
            Store.User viewer = r.user();
            String type = r.str("type");
            String status = r.str("status");
            String search = r.str("search");
            if (type.equals("1") || type.equals("2")) {
                viewer = r.me();
            }
            Store.User who = r.str("userId").isEmpty() ? viewer : s.user(r.str("userId"));
            if (!search.isEmpty() && (type.isEmpty() || type.equals("0"))) {
                IndexHandlers.countSearch(s, search);
            }
            List<Store.Need> out = new ArrayList<>();
            for (Store.Need n : s.needs.values()) {
                if (n.deleted || s.user(n.userId) == null) {
                    continue;
                }
                boolean ok;
                switch (type) {
                    case "1":
                        final long vid = viewer.id;
                        ok = !n.past && groups(n).stream().anyMatch(g -> g.members.contains(vid));
                        break;
                    case "2":
                        ok = !n.past && n.userId == viewer.id;
                        break;
                    case "3":
                        final long wid = who == null ? -1 : who.id;
                        ok = !n.past && n.status >= 2 && (n.userId == wid || groups(n).stream().anyMatch(g -> g.members.contains(wid)));
                        break;
                    case "4":
                        ok = n.past && who != null && n.userId == who.id;
                        break;
                    default:
                        ok = !n.past && n.status >= 2;
                }
                ok = ok && (ArticleHandlers.blank(status) || (status.equals("4") ? n.status == 4 || n.status == 8 || n.status == 9
                        : String.valueOf(n.status).equals(status)))
                        && (search.isEmpty() || n.description.contains(search) || n.detail.contains(search))
                        && areaMatches(n.areaCode, r.str("areaCode"))
                        && (ArticleHandlers.blank(r.str("categoryId")) || n.category.equals(r.str("categoryId")))
                        && (ArticleHandlers.blank(r.str("domainId")) || ArticleHandlers.overlap(n.domainId, r.str("domainId")));
                if (ok) {
                    out.add(0, n);
                }
            }
            String budget = r.str("budget");
            if (budget.equals("1") || budget.equals("2")) {
                Comparator<Store.Need> c = Comparator.comparingDouble(DemandHandlers::budget);
                out.sort(budget.equals("1") ? c.reversed() : c);
            } else if (r.str("time").equals("2")) {
                out.sort(Comparator.comparingLong(n -> n.createTime));
            }
            JsonArray a = new JsonArray();
            for (Store.Need n : Api.page(out, r)) {
                a.add(row(s, n, viewer));
            }
            return a;
        });

        srv.route("api/demand/information", r -> detail(s, need(s, r.str("demandId")), r.user()));

        srv.route("api/demand/del", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            Api.check(n.userId == me.id, "只能删除自己的需求");
            Api.check(n.past || n.status <= 2 || n.status == 7, "需求进行中，不能删除");
            n.deleted = true;
            for (Store.Group g : n.groups) {
                tellGroup(s, n, g, me.id, "需求已取消", "您承接的需求【" + n.description + "】已被发布方取消");
            }
            return Api.none();
        });

        srv.route("api/demand/continue", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            Api.check(n.status == 2, "该需求当前不可承接");
            Api.check(n.userId != me.id, "不能承接自己发布的需求");
            Api.check(me.isMember(), "开通会员后才能申请承接");
            Api.check(position(n, me) == 3, "您已在该需求的项目组中");
            Store.Group g = new Store.Group();
            g.id = s.id();
            g.needId = n.id;
            g.leaderId = me.id;
            g.domainId = r.need("domainId", "请选择领域");
            g.description = r.need("description", "请输入承接说明");
            g.images = r.need("images", "请上传图片");
            g.password = String.format("%06d", s.random.nextInt(1000000));
            g.createTime = System.currentTimeMillis();
            g.members.add(me.id);
            n.groups.add(g);
            n.groups.forEach(x -> x.applies.removeIf(a -> a.userId == me.id));
            if (me.continueAmount > 0) {
                me.continueAmount--;
            }
            MineHandlers.logContinue(s, me.id, 1, n.description, "-1");
            log(n, me.nickname + "申请承接");
            tell(s, n, n.userId, "新的承接申请", me.nickname + "申请承接您的需求【" + n.description + "】");
            return Api.none();
        });

        // join a group: with its password at once, or by an application the leader examines
        srv.route("api/demand/continue/add", r -> {
            Store.User me = r.me();
            Store.Group g = group(s, r.str("continueId"));
            Store.Need n = s.needs.get(g.needId);
            Api.check(n.status >= 2 && n.status <= 5 && (n.status == 2 || g.id == n.selected), "该项目组当前不可加入");
            Api.check(n.userId != me.id, "不能加入自己需求的项目组");
            Api.check(!g.members.contains(me.id), "您已是该项目组成员");
            Api.check(n.status != 2 || position(n, me) == 3, "您已在该需求的其他项目组中");
            String password = r.str("password");
            if (!password.isEmpty()) {
                Api.check(password.equals(g.password), "小组密码错误");
                g.applies.removeIf(a -> a.userId == me.id);
                g.members.add(me.id);
                MineHandlers.logContinue(s, me.id, 2, n.description, "-1");
                log(n, me.nickname + "加入项目组");
                tell(s, n, g.leaderId, "新成员加入", me.nickname + "加入了您的项目组【" + n.description + "】");
            } else {
                String message = r.need("message", "请输入申请说明");
                Api.check(g.applies.stream().noneMatch(a -> a.userId == me.id), "您已申请，请等待审核");
                Store.Apply a = new Store.Apply();
                a.id = s.id();
                a.userId = me.id;
                a.message = message;
                g.applies.add(a);
                tell(s, n, g.leaderId, "加入项目组申请", me.nickname + "申请加入您的项目组【" + n.description + "】：" + message);
            }
            return Api.none();
        });

        srv.route("api/demand/continue/examine", r -> {
            Store.User me = r.me();
            long applyId = r.longv("groupId", -1);
            for (Store.Need n : s.needs.values()) {
                for (Store.Group g : n.groups) {
                    for (Store.Apply a : g.applies) {
                        if (a.id == applyId) {
                            Api.check(g.leaderId == me.id, "只有组长可以审核");
                            g.applies.remove(a);
                            boolean accept = r.str("examine").equals("1");
                            if (accept) {
                                g.members.add(a.userId);
                                MineHandlers.logContinue(s, a.userId, 2, n.description, "-1");
                                log(n, s.user(a.userId) == null ? "新成员加入项目组" : s.user(a.userId).nickname + "加入项目组");
                            }
                            tell(s, n, a.userId, accept ? "申请已通过" : "申请未通过",
                                    "您加入项目组【" + n.description + "】的申请" + (accept ? "已通过" : "未通过"));
                            return Api.none();
                        }
                    }
                }
            }
            throw Api.fail("申请不存在");
        });

        // leave a group / withdraw an application (userId blank), or the leader removes a member
        srv.route("api/demand/continue/del", r -> {
            Store.User me = r.me();
            Store.Group g = group(s, r.str("continueId"));
            Store.Need n = s.needs.get(g.needId);
            long target = r.str("userId").isEmpty() ? me.id : r.longv("userId", -1);
            if (target != me.id) {
                Api.check(g.leaderId == me.id, "只有组长可以移除成员");
            }
            Api.check(target != g.leaderId, "组长不能退出，请放弃承接");
            boolean applied = g.applies.removeIf(a -> a.userId == target);
            boolean was = g.members.remove(target);
            Api.check(applied || was, "不在该项目组中");
            if (was) {
                Store.User u = s.user(target);
                log(n, (u == null ? "成员" : u.nickname) + (target == me.id ? "退出项目组" : "被移出项目组"));
                tell(s, n, target == me.id ? g.leaderId : target, target == me.id ? "成员退出" : "您已被移出项目组",
                        (target == me.id ? me.nickname + "退出了项目组【" : "您已被移出项目组【") + n.description + "】");
            }
            return Api.none();
        });

        srv.route("api/demand/continue/abandon", r -> {
            Store.User me = r.me();
            Store.Group g = group(s, r.str("continueId"));
            Store.Need n = s.needs.get(g.needId);
            Api.check(g.leaderId == me.id, "只有组长可以放弃承接");
            Api.check(n.status == 2, "需求已开始，不能放弃承接");
            n.groups.remove(g);
            log(n, me.nickname + "放弃承接");
            tell(s, n, n.userId, "放弃承接", me.nickname + "放弃承接您的需求【" + n.description + "】");
            tellGroup(s, n, g, me.id, "项目组已解散", "项目组【" + n.description + "】的组长已放弃承接");
            return Api.none();
        });

        srv.route("api/demand/continue/select", r -> {
            Store.User me = r.me();
            Store.Group g = group(s, r.str("continueId"));
            Store.Need n = s.needs.get(g.needId);
            Api.check(n.userId == me.id, "只有发布方可以选择合作方");
            Api.check(n.status == 2, "需求不在招标中");
            n.selected = g.id;
            n.status = 3;
            Store.User leader = s.user(g.leaderId);
            log(n, "发布方选择与" + (leader == null ? "承接方" : leader.nickname) + "合作，项目进行中");
            tellGroup(s, n, g, 0, "合作达成", "发布方已选择与您的项目组合作：【" + n.description + "】");
            for (Store.Group other : n.groups) {
                if (other != g) {
                    tellGroup(s, n, other, 0, "未中标", "需求【" + n.description + "】已选择其他承接方");
                }
            }
            return Api.none();
        });

        srv.route("api/demand/continue/information/set", r -> {
            Store.User me = r.me();
            Store.Group g = group(s, r.str("continueId"));
            Api.check(g.leaderId == me.id, "只有组长可以发布用人信息");
            g.note = r.need("note", "请输入用人说明");
            g.noteDomainId = r.str("domainId");
            g.linkName = r.need("linkName", "请输入联系人");
            g.linkPhone = r.need("linkPhone", "请输入联系电话");
            return Api.none();
        });

        srv.route("api/demand/continue/information/del", r -> {
            Store.User me = r.me();
            Store.Group g = group(s, r.str("continueId"));
            Api.check(g.leaderId == me.id, "只有组长可以删除用人信息");
            g.note = g.linkName = g.linkPhone = g.noteDomainId = "";
            return Api.none();
        });

        // undertaker asks for acceptance (3 → 5); publisher accepts (5 → 6)
        srv.route("api/demand/finish", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            int pos = position(n, me);
            Store.Group g = selected(n);
            if (n.status == 3 && pos == 1) {
                n.status = 5;
                log(n, "承接方申请验收");
                tell(s, n, n.userId, "申请验收", "承接方申请验收需求【" + n.description + "】");
            } else if (n.status == 5 && pos == 0) {
                n.status = 6;
                log(n, "发布方完成验收，待评价");
                tellGroup(s, n, g, 0, "验收完成", "需求【" + n.description + "】已验收，请评价");
            } else {
                throw Api.fail("当前状态不能进行此操作");
            }
            return Api.none();
        });

        srv.route("api/demand/finish/cancel", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            Api.check(n.status == 5 && position(n, me) == 1, "当前状态不能取消验收申请");
            n.status = 3;
            log(n, "承接方取消验收申请");
            tell(s, n, n.userId, "取消验收申请", "承接方取消了需求【" + n.description + "】的验收申请");
            return Api.none();
        });

        // with endNote: ask to stop (publisher → 8, undertaker → 9); without: the other party agrees (→ 6, abnormal end)
        srv.route("api/demand/end", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            int pos = position(n, me);
            Api.check(pos <= 1, "您不是该需求的合作方");
            Store.Group g = selected(n);
            if (!r.str("endNote").isEmpty() || r.params.containsKey("endNote")) {
                Api.check(n.status == 3 || n.status == 5, "当前状态不能申请终止合作");
                n.endNote = r.need("endNote", "请输入终止说明");
                n.endImages = r.need("endImages", "请上传图片");
                n.prevStatus = n.status;
                n.status = pos == 0 ? 8 : 9;
                n.hasAbnormal = 1;
                log(n, (pos == 0 ? "发布方" : "承接方") + "申请终止合作");
                if (pos == 0) {
                    tellGroup(s, n, g, 0, "申请终止合作", "发布方申请终止需求【" + n.description + "】的合作");
                } else {
                    tell(s, n, n.userId, "申请终止合作", "承接方申请终止需求【" + n.description + "】的合作");
                }
            } else {
                Api.check(n.status == 4 || (n.status == 8 && pos == 1) || (n.status == 9 && pos == 0), "当前状态不能同意终止合作");
                n.status = 6;
                log(n, (pos == 0 ? "发布方" : "承接方") + "同意终止合作，项目非正常结束");
                tell(s, n, n.userId, "合作已终止", "需求【" + n.description + "】的合作已终止");
                tellGroup(s, n, g, 0, "合作已终止", "需求【" + n.description + "】的合作已终止");
            }
            return Api.none();
        });

        srv.route("api/demand/end/cancel", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            int pos = position(n, me);
            Api.check((n.status == 8 && pos == 0) || (n.status == 9 && pos == 1), "当前状态不能取消终止申请");
            n.status = n.prevStatus == 0 ? 3 : n.prevStatus;
            n.hasAbnormal = 0;
            n.endNote = n.endImages = "";
            log(n, (pos == 0 ? "发布方" : "承接方") + "取消终止合作申请");
            if (pos == 0) {
                tellGroup(s, n, selected(n), 0, "取消终止合作", "发布方取消了终止合作申请");
            } else {
                tell(s, n, n.userId, "取消终止合作", "承接方取消了终止合作申请");
            }
            return Api.none();
        });

        srv.route("api/demand/platform/intervene", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            Api.check(position(n, me) <= 1, "您不是该需求的合作方");
            Api.check(n.status == 8 || n.status == 9 || n.status == 4, "当前状态不能申请平台介入");
            Api.check(n.isPlatformIntervene == 0, "已申请平台介入");
            n.isPlatformIntervene = 2;
            n.status = 4;
            log(n, "申请平台介入");
            tell(s, n, n.userId, "平台介入", "需求【" + n.description + "】已申请平台介入");
            tellGroup(s, n, selected(n), 0, "平台介入", "需求【" + n.description + "】已申请平台介入");
            return Api.none();
        });

        srv.route("api/demand/evaluate", r -> {
            Store.User me = r.me();
            Store.Need n = need(s, r.str("demandId"));
            Api.check(canEvaluate(n, me), "当前不能评价");
            Store.Eval e = new Store.Eval();
            e.id = s.id();
            e.userId = me.id;
            e.type = n.past || position(n, me) == 0 ? 0 : 1;
            e.msg = r.need("msg", "请输入内容");
            e.service = clampStars(r.str("service"));
            e.efficiency = clampStars(r.str("efficiency"));
            e.quality = clampStars(r.str("quality"));
            n.evals.add(e);
            log(n, (e.type == 0 ? "发布方" : "承接方") + "完成评价");
            if (!n.past) {
                Store.Group g = selected(n);
                long other = e.type == 0 ? (g == null ? 0 : g.leaderId) : n.userId;
                tell(s, n, other, "收到评价", me.nickname + "评价了需求【" + n.description + "】");
                if (n.evals.size() >= 2) {
                    n.status = 7;
                    log(n, "双方评价完成，项目结束");
                }
            } else {
                tell(s, n, n.userId, "收到评价", me.nickname + "评价了您的历史项目【" + n.description + "】");
            }
            return Api.none();
        });
    }

    static int clampStars(String v) {
        try {
            return Math.max(0, Math.min(5, (int) Double.parseDouble(v)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
