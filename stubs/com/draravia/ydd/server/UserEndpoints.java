// Part of the backend stand-in: login (guest, WeChat, QQ, mobile + SMS code), binding a mobile
// number, user info and push token.
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.fail;
import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;
import static com.draravia.ydd.server.BackendServer.okMsg;

import java.util.Map;

class UserEndpoints {

    private final Store store;

    UserEndpoints(BackendServer server) {
        store = server.store;
        server.routeEncrypted("/user/guestLogin", false, this::guestLogin);
        server.route("/user/wxLogin", this::wxLogin);
        server.route("/user/qqLogin", this::qqLogin);
        server.routeEncrypted("/user/getVerificationCodeOfMobile", false, this::sendCode);
        server.routeUser("/user/getVerificationCode", this::sendCode);
        server.routeEncrypted("/user/mobileLogin", false, this::mobileLogin);
        server.routeUser("/user/bindMobile", this::bindMobile);
        server.routeUser("/user/getUserInfo2", this::userInfo);
        server.routeUser("/s/userinfo/UserInfo2", this::userInfo);
        server.routeUser("/user/updatePushToken", this::updatePushToken);
    }

    /** enc {softid, ekey, imei, os}: one guest account per device id (user_type 2). */
    Object guestLogin(BackendServer.Call call) {
        if (call.str("imei").isEmpty()) {
            return fail("无法识别设备");
        }
        return loginInfo(call, store.login("guest:" + call.str("imei"), 2));
    }

    /** {access_token, openid, ekey, imei, os} */
    Object wxLogin(BackendServer.Call call) {
        if (call.str("access_token").isEmpty() || call.str("openid").isEmpty()) {
            return fail("微信授权失败");
        }
        return loginInfo(call, store.login("wx:" + call.str("openid"), 1));
    }

    /** {access_token, ekey, imei, os} */
    Object qqLogin(BackendServer.Call call) {
        if (call.str("access_token").isEmpty()) {
            return fail("QQ授权失败");
        }
        return loginInfo(call, store.login("qq:" + call.str("access_token"), 1));
    }

    /** {phone}: sends a new code (encrypted when logging in, plain with a token when binding). */
    Object sendCode(BackendServer.Call call) {
        String phone = call.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        store.issueCode(phone);
        return okMsg("验证码已发送");
    }

    /** enc {phone, code, ekey, imei, os}: the account of that number, made on first login. */
    Object mobileLogin(BackendServer.Call call) {
        String phone = call.str("phone");
        if (!store.useCode(phone, call.str("code"))) {
            return fail("验证码错误");
        }
        Store.User user = store.byPhone(phone);
        user = store.login(user != null ? user.key : "phone:" + phone, 1);
        user.phone = phone;
        return loginInfo(call, user);
    }

    /** token + {phone, code} */
    Object bindMobile(BackendServer.Call call) {
        String phone = call.str("phone");
        Store.User owner = store.byPhone(phone);
        if (owner != null && owner != call.user) {
            return fail("该手机号已绑定其他账号");
        }
        if (!store.useCode(phone, call.str("code"))) {
            return fail("验证码错误");
        }
        call.user.phone = phone;
        return okMsg("绑定成功");
    }

    Object userInfo(BackendServer.Call call) {
        Store.User u = call.user;
        return ok(map("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "phone", u.phone,
                "is_vip", u.is_vip, "is_teacher", u.is_teacher, "ekey", u.ekey,
                "common", map("pea_blance", u.pea_blance, "gold", u.gold, "seeds", u.seeds)));
    }

    /** {os, token} */
    Object updatePushToken(BackendServer.Call call) {
        call.user.push_token = call.str("token");
        return okMsg("");
    }

    private Map<String, Object> loginInfo(BackendServer.Call call, Store.User u) {
        if (!call.str("ekey").isEmpty()) {
            u.ekey = call.str("ekey");
        }
        return ok(map("uid", u.uid, "token", u.token, "ifnew", u.ifnew, "user_type", u.user_type,
                "info", map("uid", u.uid, "phone", u.phone, "reg_time", u.reg_time, "avatar", u.avatar,
                        "nickname", u.nickname, "grade", 0, "fstr", "", "order_count", 0)));
    }
}
