// Stand-in server (replaces the company's API server): accounts — SMS codes, register, log in (password, SMS code,
// WeChat id + phone binding), token refresh, reset password, trade password, cancel the account.
package standin.server;

import com.google.gson.JsonObject;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static boolean validPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** What the app tells the user who cancels the account: the phone number cannot register again. */
    static final String CANCELLED = "该手机号已注销，不可再注册";

    static boolean cancelled(Store s, String phone) {
        for (Store.User u : s.users.values()) {
            if (u.deleted && u.phone.equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /** UserInfoRes: token, phone and the user's UserInfo. */
    static JsonObject session(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("token", s.issueToken(u));
        o.addProperty("phone", u.phone);
        o.addProperty("userId", String.valueOf(u.id));
        o.add("userInfo", UserHandlers.userInfo(s, u, u));
        return o;
    }

    static void register(StandInServer srv) {
        Store s = srv.store;

        // SMS types: 0 register, 1 login, 2 reset/change password, 3 bind phone, 4 publish need, 5 trade password
        srv.route("api/common/send/code", r -> {
            String phone = r.need("phone", "请输入手机号");
            Api.check(validPhone(phone), "手机号格式不正确");
            String type = r.str("type");
            Api.check(type.matches("[0-5]"), "验证码类型错误");
            if (type.equals("0")) {
                Api.check(s.userByPhone(phone) == null, "该手机号已注册");
                Api.check(!cancelled(s, phone), CANCELLED);
            } else if (type.equals("1") || type.equals("2")) {
                Api.check(s.userByPhone(phone) != null, "该手机号未注册");
            }
            s.sendSms(phone, type);
            return Api.none();
        });

        srv.route("api/account/register", r -> {
            String phone = r.need("phone", "请输入手机号");
            Api.check(validPhone(phone), "手机号格式不正确");
            Api.check(s.userByPhone(phone) == null, "该手机号已注册");
            Api.check(!cancelled(s, phone), CANCELLED);
            String password = r.need("password", "请输入密码");
            Api.check(password.equals(r.str("passwordTwo")), "两次密码输入不一致");
            String city = r.need("city", "请选择城市");
            String domainId = r.need("domainId", "请选择领域");
            Store.User inviter = null;
            if (!r.str("inviteCode").isEmpty()) {
                inviter = s.userByInviteCode(r.str("inviteCode"));
                Api.check(inviter != null, "邀请码不存在");
            }
            s.checkSms(phone, "0", r.str("code"));
            Store.User u = s.newUser(phone, password);
            u.city = city;
            u.sex = r.intv("sex", 0);
            u.invitedBy = inviter == null ? 0 : inviter.id;
            u.profile.add("domainIds", UserHandlers.list(domainId));
            u.profile.addProperty("domain", IndexHandlers.domainNames(s, domainId));
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.id));
            o.addProperty("phone", u.phone);
            return o;
        });

        srv.route("api/account/login", r -> {
            String phone = r.need("phone", "请输入手机号");
            Store.User u = s.userByPhone(phone);
            Api.check(u != null, "该手机号未注册");
            if (!r.str("code").isEmpty()) {
                s.checkSms(phone, "1", r.str("code"));
            } else {
                String password = r.need("password", "请输入密码");
                Api.check(!u.password.isEmpty() && u.password.equals(password), "账号或密码错误");
            }
            return session(s, u);
        });

        srv.route("api/account/loginByThirdParty", r -> {
            String openid = r.need("thirdPartyId", "授权失败");
            for (Store.User u : s.users.values()) {
                if (!u.deleted && u.openid.equals(openid)) {
                    return session(s, u);
                }
            }
            throw Api.fail(Api.NEED_BIND_PHONE, "请绑定手机号");
        });

        srv.route("api/account/loginByThirdPartySecond", r -> {
            String openid = r.need("thirdPartyId", "授权失败");
            String phone = r.need("phone", "请输入手机号");
            Api.check(validPhone(phone), "手机号格式不正确");
            s.checkSms(phone, "3", r.str("code"));
            Store.User u = s.userByPhone(phone);
            if (u == null) {
                Api.check(!cancelled(s, phone), CANCELLED);
                u = s.newUser(phone, "");
                if (!r.str("nickname").isEmpty()) {
                    u.nickname = r.str("nickname");
                }
                u.avatar = r.str("profile");
                u.sex = r.intv("gender", 0);
            }
            Api.check(u.openid.isEmpty() || u.openid.equals(openid), "该手机号已绑定其他微信");
            for (Store.User other : s.users.values()) {
                Api.check(other == u || other.deleted || !other.openid.equals(openid), "该微信已绑定其他手机号");
            }
            u.openid = openid;
            return session(s, u);
        });

        // The token stays valid; the answer is the token the session uses.
        srv.route("api/account/token/update", r -> {
            r.me();
            return r.token();
        });

        srv.route("api/account/forgetPassword", r -> {
            String phone = r.need("phone", "请输入手机号");
            Store.User u = s.userByPhone(phone);
            Api.check(u != null, "该手机号未注册");
            String password = r.need("password", "请输入密码");
            s.checkSms(phone, "2", r.str("code"));
            u.password = password;
            return Api.none();
        });

        srv.route("api/account/deal/alert", r -> {
            Store.User u = r.me();
            String pw = r.need("alertPassword", "请输入交易密码");
            Api.check(pw.matches("\\d{6}"), "交易密码为6位数字");
            s.checkSms(u.phone, "5", r.str("code"));
            u.tradePassword = pw;
            return Api.none();
        });

        srv.route("api/account/cancel", r -> {
            Store.User u = r.me();
            u.deleted = true;
            u.openid = "";
            s.tokens.values().removeIf(id -> id == u.id);
            return Api.none();
        });
    }
}
