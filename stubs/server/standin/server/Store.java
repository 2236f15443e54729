// Stand-in server (replaces the company's API server's database): everything the app sent, kept in memory —
// accounts, tokens, SMS codes, needs with their groups and evaluations, articles, follows, gold ledger, orders,
// messages, feedback, searches, uploaded files — plus the back-office actions the app cannot do itself.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class Store {
    public static final class User {
        long id;
        String phone = "", password = "", tradePassword = "", nickname = "", avatar = "", city = "", inviteCode = "", openid = "";
        int sex;
        long invitedBy, createTime, memberDue;
        boolean deleted, service;
        long gold, income, withdrawn;
        int continueAmount;
        /** certification states: 1 certified, 0 under review, 2 not applied */
        int personal = 2, company = 2, skill = 2;
        JsonObject certPersonal = new JsonObject(), certCompany = new JsonObject(), certSkill = new JsonObject();
        String aliAccount = "", payeeName = "";
        final Set<Long> follows = new LinkedHashSet<>();
        /** the free-form profile fields the app edits through api/user/information/set */
        JsonObject profile = new JsonObject();
        long readSystem, readPlatform;

        boolean isMember() {
            return memberDue > System.currentTimeMillis();
        }

        String p(String key) {
            return Seed.s(profile, key);
        }
    }

    static final class Apply {
        long id, userId;
        String message = "";
    }

    static final class Group {
        long id, needId, leaderId, createTime;
        String domainId = "", images = "", description = "", password = "", note = "", linkName = "", linkPhone = "", noteDomainId = "";
        final List<Long> members = new ArrayList<>();
        final List<Apply> applies = new ArrayList<>();
    }

    static final class Eval {
        long id, userId;
        int type, service, efficiency, quality;
        String msg = "";
    }

    static final class Need {
        long id, userId, createTime, updateTime;
        String category = "", domainId = "", description = "", detail = "", images = "", budget = "0", expectDays = "0",
                areaCode = "", linkman = "", linkmanPhone = "", telegramTime = "", adverseCompany = "", endNote = "", endImages = "";
        boolean negotiable, past, deleted;
        int isOtherPlace, status, prevStatus, hasAbnormal, isPlatformIntervene;
        long selected;
        final List<Group> groups = new ArrayList<>();
        final List<Eval> evals = new ArrayList<>();
        final List<String[]> logs = new ArrayList<>();
    }

    static final class Comment {
        long id, articleId, userId, backCommentId, backUserId, createTime;
        String content = "";
    }

    static final class Article {
        long id, userId, createTime, updateTime, pageView;
        String title = "", detail = "", cover = "", image = "", category = "", domainId = "", hiddenContent = "", hiddenType = "";
        boolean charge, deleted;
        long cost;
        final Set<Long> loves = new LinkedHashSet<>();
        final Set<Long> buyers = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    /** A gold movement: type 0 article purchase (buyer → seller), 1 withdrawal, 2 recharge. */
    static final class Ledger {
        long id, userId, buyerId, sellerId, createTime, gold;
        int type, paymentType;
        String title = "", amount = "";
    }

    static final class Order {
        long id, userId, createTime;
        String source = "", itemId = "", amount = "", paymentType = "";
        boolean paid;
    }

    /** Membership record: type 0 membership bought, 1 application to undertake, 2 joining a group. */
    static final class ContinueLog {
        long id, userId, createTime;
        int type;
        String title = "", amount = "";
    }

    /** Message: userId 0 = platform message to everyone (type 2 list); else a system message (1/2 need, 3 article). */
    static final class Msg {
        long id, userId, createTime;
        int type;
        String title = "", msg = "", content = "", demandId = "", link = "", author = "";
    }

    final Seed seed;
    String baseUrl = "";
    final Random random = new SecureRandom();
    private long nextId = 1000;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, Need> needs = new LinkedHashMap<>();
    final Map<Long, Article> articles = new LinkedHashMap<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<ContinueLog> continueLogs = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, StandInServer.Raw> files = new HashMap<>();

    Store(Seed seed) {
        this.seed = seed;
        for (JsonElement e : seed.arr("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser(Seed.s(a, "phone"), Seed.s(a, "password"));
            u.nickname = Seed.s(a, "nickname");
            u.avatar = Seed.s(a, "avatar");
            u.service = "service".equals(Seed.s(a, "role"));
        }
        for (JsonElement e : seed.arr("platformMessages")) {
            JsonObject m = e.getAsJsonObject();
            Msg msg = message(0, 0, Seed.s(m, "title"), Seed.s(m, "msg"), "");
            msg.content = Seed.s(m, "content");
            msg.link = Seed.s(m, "link");
            msg.author = Seed.s(m, "author");
        }
        for (JsonElement e : seed.arr("hotWords")) {
            searches.put(e.getAsString(), 1);
        }
    }

    long id() {
        return ++nextId;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.createTime = System.currentTimeMillis();
        u.nickname = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.id;
        String code;
        do {
            code = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
        } while (userByInviteCode(code) != null);
        u.inviteCode = code;
        users.put(u.id, u);
        return u;
    }

    User user(long id) {
        User u = users.get(id);
        return u == null || u.deleted ? null : u;
    }

    User user(String id) {
        try {
            return user(Long.parseLong(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!u.deleted && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (!u.deleted && u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        Long id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String issueToken(User u) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    /** Generates, keeps and prints the SMS code for phone+type. */
    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** Checks (and on success uses up) the SMS code sent to phone for type. */
    void checkSms(String phone, String type, String code) {
        Api.check(!code.isEmpty(), "请输入验证码");
        String kept = smsCodes.get(phone + "|" + type);
        Api.check(kept != null && kept.equals(code), "验证码错误");
        smsCodes.remove(phone + "|" + type);
    }

    Msg message(long userId, int type, String title, String text, String demandId) {
        Msg m = new Msg();
        m.id = id();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.msg = text;
        m.content = text;
        m.demandId = demandId;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    String areaName(String code) {
        JsonObject areas = seed.obj("areas");
        return areas.has(code) ? areas.get(code).getAsString() : "";
    }

    /** Serves uploaded files (files/...) and the seed's pages (agreements) by path; null when unknown. */
    StandInServer.Raw staticFile(String path) {
        if (files.containsKey(path)) {
            return files.get(path);
        }
        if (path.startsWith("files/seed/") && path.endsWith(".png")) {
            return new StandInServer.Raw("image/png", seedImage(path));
        }
        JsonObject pages = seed.obj("pages");
        if (pages.has(path)) {
            return new StandInServer.Raw("text/html; charset=utf-8", pages.get(path).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** The operator's pictures named in the seed: a plain 96x96 tile whose colour follows the name. */
    private static byte[] seedImage(String path) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- back-office actions (the operator's side; the app has no call for them) ----

    /** The last SMS code sent to phone for type, or null. */
    public synchronized String lastSmsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /** The id of the account with this phone, or 0. */
    public synchronized long userIdByPhone(String phone) {
        User u = userByPhone(phone);
        return u == null ? 0 : u.id;
    }

    /** Reviews a certification ("personal", "company" or "skill") that is under review. */
    public synchronized void review(long userId, String kind, boolean approve) {
        User u = user(userId);
        int state = approve ? 1 : 2;
        if (u == null) {
            return;
        }
        if (kind.equals("personal") && u.personal == 0) {
            u.personal = state;
        } else if (kind.equals("company") && u.company == 0) {
            u.company = state;
        } else if (kind.equals("skill") && u.skill == 0) {
            u.skill = state;
        }
    }

    /** Approves a need waiting for review (status 1 → 2, bidding). */
    public synchronized void approveNeed(long needId) {
        Need n = needs.get(needId);
        if (n != null && n.status == 1) {
            n.status = 2;
            n.logs.add(new String[]{now(), "需求审核通过，开始招标"});
            message(n.userId, 1, "需求审核通过", "您发布的需求【" + n.description + "】已通过审核", String.valueOf(n.id));
        }
    }

    /**
     * The payment provider's notice that the order with this trade number ("SI" + time + id, as api/buy answers)
     * was paid: grants what the order bought. The payment stand-ins never pay, so only a test that pays can send it.
     */
    public synchronized boolean paymentNotified(String outTradeNo) {
        for (Order o : orders) {
            if (!o.paid && outTradeNo.equals("SI" + o.createTime + o.id)) {
                o.paid = true;
                User u = user(o.userId);
                if (o.source.equals("1")) {
                    JsonObject level = MineHandlers.memberLevel(this, o.itemId);
                    long from = Math.max(System.currentTimeMillis(), u.memberDue);
                    u.memberDue = from + Long.parseLong(Seed.s(level, "days")) * 24L * 3600 * 1000;
                    u.continueAmount += (int) Double.parseDouble(Seed.s(level, "continueAmount").isEmpty() ? "0" : Seed.s(level, "continueAmount"));
                    MineHandlers.logContinue(this, u.id, 0, Seed.s(level, "note"), Seed.s(level, "cost"));
                } else {
                    long gold = Long.parseLong(Seed.s(MineHandlers.payPackage(this, o.itemId), "goldNumber"));
                    u.gold += gold;
                    Ledger l = new Ledger();
                    l.id = id();
                    l.type = 2;
                    l.userId = u.id;
                    l.gold = gold;
                    l.title = "充值";
                    l.amount = o.amount;
                    l.paymentType = Integer.parseInt(o.paymentType);
                    l.createTime = System.currentTimeMillis();
                    ledger.add(l);
                }
                return true;
            }
        }
        return false;
    }
}
