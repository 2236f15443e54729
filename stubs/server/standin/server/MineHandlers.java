// Stand-in server (replaces the company's API server): me and wallet — settings/balance (api/common/extra),
// certifications, membership, gold ledger, recharge packages, orders (created unpaid: the payment stand-ins never
// pay, so nothing is granted), Alipay withdrawal checked against the trade password and the balance.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class MineHandlers {
    private MineHandlers() {
    }

    /** Gold per yuan (seed setting topUpRatio). */
    static long ratio(Store s) {
        try {
            return Math.max(1, (long) Double.parseDouble(s.seed.setting("topUpRatio")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static JsonObject memberLevel(Store s, String memberId) {
        for (JsonElement e : s.seed.arr("members")) {
            if (Seed.s(e.getAsJsonObject(), "memberId").equals(memberId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject payPackage(Store s, String payListId) {
        for (JsonElement e : s.seed.arr("payList")) {
            if (Seed.s(e.getAsJsonObject(), "payListId").equals(payListId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void logContinue(Store s, long userId, int type, String title, String amount) {
        Store.ContinueLog l = new Store.ContinueLog();
        l.id = s.id();
        l.userId = userId;
        l.type = type;
        l.title = title;
        l.amount = amount;
        l.createTime = System.currentTimeMillis();
        s.continueLogs.add(l);
    }

    /** VersionLock: the operator's settings plus the caller's wallet (blank when not logged in). */
    static JsonObject versionLock(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("isShowPhone", s.seed.setting("isShowPhone"));
        o.addProperty("isLock", s.seed.setting("isLock"));
        o.addProperty("serviceCharge", s.seed.setting("serviceCharge"));
        o.addProperty("topUpRatio", String.valueOf(ratio(s)));
        o.addProperty("antPhone", s.seed.setting("antPhone"));
        o.addProperty("continueKnow", s.seed.setting("continueKnow"));
        o.addProperty("goldNumber", u == null ? "" : String.valueOf(u.gold));
        o.addProperty("income", u == null ? "" : String.valueOf(u.income));
        o.addProperty("withdraw", u == null ? "" : String.valueOf(u.withdrawn));
        o.addProperty("hasDealPassword", u == null ? "" : u.tradePassword.isEmpty() ? "0" : "1");
        o.addProperty("realName", u == null ? "" : u.payeeName);
        o.addProperty("aliAccount", u == null ? "" : u.aliAccount);
        return o;
    }

    /** InverstListBean. */
    static JsonObject record(Store s, int type, long id, long userId, String title, String amount, long gold, int paymentType, long time,
                             long buyerId, long sellerId) {
        Store.User buyer = s.user(buyerId);
        Store.User seller = s.user(sellerId);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("amount", amount);
        o.addProperty("cost", amount);
        o.addProperty("goldNumber", String.valueOf(gold));
        o.addProperty("continueLogId", String.valueOf(id));
        o.addProperty("logId", String.valueOf(id));
        o.addProperty("payId", String.valueOf(id));
        o.addProperty("createTime", Store.time(time));
        o.addProperty("updateTime", Store.time(time));
        o.addProperty("userId", String.valueOf(userId));
        o.addProperty("buyerId", buyerId == 0 ? "" : String.valueOf(buyerId));
        o.addProperty("buyerNickname", buyer == null ? "" : buyer.nickname);
        o.addProperty("buyerAvatar", buyer == null ? "" : buyer.avatar);
        o.addProperty("sellerId", sellerId == 0 ? "" : String.valueOf(sellerId));
        o.addProperty("sellerNickname", seller == null ? "" : seller.nickname);
        o.addProperty("sellerAvatar", seller == null ? "" : seller.avatar);
        o.addProperty("paymentType", paymentType);
        o.addProperty("isselete", false);
        return o;
    }

    static String sha256(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        srv.route("api/common/extra", r -> versionLock(s, r.user()));

        srv.route("api/mine/attestation/status", r -> {
            Store.User me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("personal", me.personal);
            o.addProperty("company", me.company);
            o.addProperty("skill", me.skill);
            o.addProperty("isMember", me.isMember() ? 1 : 0);
            return o;
        });

        srv.route("api/mine/attestation/personal", r -> {
            Store.User me = r.me();
            Api.check(me.personal != 1 && me.personal != 0, me.personal == 1 ? "已完成实名认证" : "实名认证审核中");
            JsonObject c = new JsonObject();
            c.addProperty("realName", r.need("realName", "请输入真实姓名"));
            String id = r.need("idNumber", "请输入身份证号");
            Api.check(id.matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            c.addProperty("idNumber", id);
            c.addProperty("emblem", r.need("emblem", "请上传身份证国徽面"));
            c.addProperty("figure", r.need("figure", "请上传身份证人像面"));
            me.certPersonal = c;
            me.personal = s.seed.flag("autoApproveCertification") ? 1 : 0;
            return Api.none();
        });

        srv.route("api/mine/attestation/company", r -> {
            Store.User me = r.me();
            Api.check(me.company != 1 && me.company != 0, me.company == 1 ? "已完成企业认证" : "企业认证审核中");
            JsonObject c = new JsonObject();
            c.addProperty("areaCode", r.need("areaCode", "请选择地区"));
            c.addProperty("title", r.need("title", "请输入企业名称"));
            c.addProperty("introduce", r.need("introduce", "请输入企业简介"));
            c.addProperty("businessLicense", r.need("businessLicense", "请上传营业执照"));
            c.addProperty("companyImage", r.need("companyImage", "请上传企业图片"));
            me.certCompany = c;
            me.company = s.seed.flag("autoApproveCertification") ? 1 : 0;
            return Api.none();
        });

        srv.route("api/mine/attestation/skill", r -> {
            Store.User me = r.me();
            Api.check(me.skill != 1 && me.skill != 0, me.skill == 1 ? "已完成技能认证" : "技能认证审核中");
            JsonObject c = new JsonObject();
            c.addProperty("skillName", r.need("skillName", "请输入技能名称"));
            c.addProperty("skillType", r.str("skillType"));
            c.addProperty("proveImage", r.need("proveImage", "请上传证明图片"));
            me.certSkill = c;
            me.skill = s.seed.flag("autoApproveCertification") ? 1 : 0;
            return Api.none();
        });

        srv.route("api/mine/member", r -> {
            Store.User me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("memberNote", s.seed.setting("memberNote"));
            o.addProperty("continueAmount", String.valueOf(me.continueAmount));
            o.addProperty("phone", me.phone);
            o.addProperty("nickname", me.nickname);
            o.addProperty("avatar", me.avatar);
            o.addProperty("isMember", me.isMember() ? 1 : 0);
            o.addProperty("userId", String.valueOf(me.id));
            o.addProperty("memberDueTime", me.isMember() ? Store.time(me.memberDue).substring(0, 10) : "");
            o.addProperty("isselete", false);
            return o;
        });

        srv.route("api/mine/member/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.arr("members")) {
                JsonObject m = IndexHandlers.fill(e.getAsJsonObject(), "days", "memberId", "note", "cost");
                m.addProperty("isselete", false);
                list.add(m);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        srv.route("api/buy/pay/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.arr("payList")) {
                JsonObject p = IndexHandlers.fill(e.getAsJsonObject(), "cost", "goldNumber", "payListId", "createTime", "updateTime");
                p.addProperty("isselete", false);
                list.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        srv.route("api/mine/continue/list", r -> {
            Store.User me = r.me();
            List<Store.ContinueLog> mine = new ArrayList<>();
            for (Store.ContinueLog l : s.continueLogs) {
                if (l.userId == me.id) {
                    mine.add(0, l);
                }
            }
            JsonArray a = new JsonArray();
            for (Store.ContinueLog l : Api.page(mine, r)) {
                a.add(record(s, l.type, l.id, l.userId, l.title, l.amount, 0, 0, l.createTime, 0, 0));
            }
            return a;
        });

        // type 0 article purchases (as buyer or seller), 1 withdrawals, 2 recharges
        srv.route("api/mine/gold/list", r -> {
            Store.User me = r.me();
            int type = r.intv("type", 0);
            List<Store.Ledger> mine = new ArrayList<>();
            for (Store.Ledger l : s.ledger) {
                boolean ok = l.type == type && (type == 0 ? l.buyerId == me.id || l.sellerId == me.id : l.userId == me.id);
                if (ok) {
                    mine.add(0, l);
                }
            }
            JsonArray a = new JsonArray();
            for (Store.Ledger l : Api.page(mine, r)) {
                a.add(record(s, l.type, l.id, l.type == 0 ? me.id : l.userId, l.title, l.amount, l.gold, l.paymentType, l.createTime,
                        l.buyerId, l.sellerId));
            }
            return a;
        });

        // source 0 gold recharge (itemId = payListId), 1 membership (itemId = memberId); paymentType 2 WeChat, 3 Alipay
        srv.route("api/buy", r -> {
            Store.User me = r.me();
            String source = r.str("source");
            String itemId = r.need("itemId", "请选择商品");
            JsonObject item = source.equals("1") ? memberLevel(s, itemId) : source.equals("0") ? payPackage(s, itemId) : null;
            Api.check(item != null, "商品不存在");
            String cost = Seed.s(item, "cost");
            Api.check(Double.parseDouble(cost) == parseAmount(r.str("amount")), "金额不正确");
            String pay = r.str("paymentType");
            Api.check(pay.equals("2") || pay.equals("3"), "请选择支付方式");
            Store.Order o = new Store.Order();
            o.id = s.id();
            o.userId = me.id;
            o.source = source;
            o.itemId = itemId;
            o.amount = cost;
            o.paymentType = pay;
            o.createTime = System.currentTimeMillis();
            s.orders.add(o);
            String outTradeNo = "SI" + o.createTime + o.id;
            String subject = source.equals("1") ? "会员：" + Seed.s(item, "note") : "金币充值：" + Seed.s(item, "goldNumber");
            String nonce = Long.toHexString(s.random.nextLong());
            String ts = String.valueOf(o.createTime / 1000);
            // WeChat Pay gives the prepay id back from its own order API. This stub makes one up
            // as "wx" followed by outTradeNo. The appId and partnerId sent with it are also fixed
            // strings, not a merchant's registered values.
            String prepayId = "wx" + outTradeNo;
            JsonObject b = new JsonObject();
            b.addProperty("orderId", String.valueOf(o.id));
            b.addProperty("outTradeNo", outTradeNo);
            b.addProperty("orderAmount", cost);
            b.addProperty("body", subject);
            b.addProperty("attach", source);
            b.addProperty("payPlatformEnum", pay.equals("2") ? "WECHAT" : "ALIPAY");
            // An Alipay app-pay order string is normally signed with RSA2 using the merchant's
            // private key and carries sign_type and further required fields. Here app_id is a
            // fixed value, the subject goes in unencoded, and the sign is only an unkeyed SHA-256
            // hex digest of outTradeNo followed by cost.
            b.addProperty("aliPay", pay.equals("3") ? "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + outTradeNo
                    + "&total_amount=" + cost + "&subject=" + subject + "&sign=" + sha256(outTradeNo + cost) : "");
            b.addProperty("appId", pay.equals("2") ? "wxstandin" : "");
            b.addProperty("partnerId", pay.equals("2") ? "standin" : "");
            b.addProperty("prepayId", pay.equals("2") ? prepayId : "");
            b.addProperty("packAge", pay.equals("2") ? "Sign=WXPay" : "");
            b.addProperty("nonceStr", nonce);
            b.addProperty("timeStamp", ts);
            b.addProperty("signType", "SHA256");
            // WeChat Pay signs the app-side payment parameters with the merchant's key, covering
            // appid, partnerid, prepayid, package, noncestr and timestamp. This stub instead
            // hashes the fixed appId, prepayId, nonce and timestamp with plain SHA-256 and no key.
            b.addProperty("paySign", sha256("wxstandin" + prepayId + nonce + ts));
            b.addProperty("prePayParams", "");
            b.addProperty("codeUrl", "");
            b.addProperty("payUri", "");
            b.addProperty("mwebUrl", "");
            return b;
        });

        srv.route("api/buy/withdraw", r -> {
            Store.User me = r.me();
            Api.check(!me.tradePassword.isEmpty(), "请先到【设置】中，设置交易密码！");
            Api.check(me.tradePassword.equals(r.str("password")), "交易密码错误");
            Api.check(!me.aliAccount.isEmpty(), "请先绑定提现账户");
            long amount = (long) parseAmount(r.str("amount"));
            Api.check(amount >= 20 && amount == parseAmount(r.str("amount")), "提现金额最低20元");
            long gold = amount * ratio(s);
            Api.check(gold <= me.gold, "可提现金额不足");
            me.gold -= gold;
            me.withdrawn += amount;
            Store.Ledger l = new Store.Ledger();
            l.id = s.id();
            l.type = 1;
            l.userId = me.id;
            l.gold = gold;
            l.title = "提现到支付宝 " + me.aliAccount;
            l.amount = String.valueOf(amount);
            l.createTime = System.currentTimeMillis();
            s.ledger.add(l);
            return Api.none();
        });
    }

    static double parseAmount(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
