// Part of the backend stand-in: VIP sets and goods payment (pay_type 2 Alipay and 3 WeChat answer
// the order string/parameters for the SDK, which the stand-ins leave unpaid; 4 pays from the
// balance after the pay password), the pay password, the WeChat binding, cash-out of red-packet
// money and the video red packet.
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.fail;
import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;
import static com.draravia.ydd.server.BackendServer.okMsg;
import static com.draravia.ydd.server.BackendServer.refuseIf;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.UUID;

class PayEndpoints {

    private final Shop shop;

    PayEndpoints(BackendServer server, Shop shop) {
        this.shop = shop;
        server.route("/vip/getVipTurn", call -> ok(map("list", shop.seed.get("vip_turn"))));
        server.routeUser("/vip/BeginVipPay", this::vipPay);
        server.routeUser("/pay/BeginGoodsPay", this::goodsPay);
        server.routeUser("/pay/VerifyPayPassword", this::verifyPassword);
        server.routeUser("/pay/SetPayPassword", this::setPassword);
        server.routeUser("/pay/ResetPayPassword", this::resetPassword);
        server.routeUser("/user/WXBind", this::wxBind);
        server.routeUser("/user/GetWXBind", call -> ok(map("wx_bind", shop.account(call.user).wxOpenid != null)));
        server.routeUser("/wallet/redMoneyCashWx", this::cashOut);
        server.routeUser("/video/ReceiveVideoRed", this::videoRed);
    }

    /** {soft_id, pay_type, vip_goods_id, os}: a set of the vip_equity_desc dictionary. */
    Object vipPay(BackendServer.Call call) {
        for (JsonElement e : shop.store.dict("vip_equity_desc").getAsJsonArray("set_list")) {
            JsonObject set = e.getAsJsonObject();
            if (set.get("set_id").getAsString().equals(call.str("vip_goods_id"))) {
                return thirdParty(call.num("pay_type"), "VIP" + shop.nextNum(), new BigDecimal(set.get("set_price").getAsString()),
                        set.get("set_name").getAsString());
            }
        }
        return fail("会员套餐不存在");
    }

    /** {union_order_id, soft_id, pay_type, os, pay_key?} */
    Object goodsPay(BackendServer.Call call) {
        Shop.Order o = shop.order(call.str("union_order_id"), call.user.uid);
        refuseIf(o == null || o.status != 0, o == null ? "订单不存在" : "订单已支付或已关闭");
        if (call.num("pay_type") != 4) {
            return thirdParty(call.num("pay_type"), o.id + "-" + shop.nextNum(), BigDecimal.valueOf(o.money()), o.lines.get(0).name);
        }
        Shop.Account a = shop.account(call.user);
        refuseIf(!a.passNoNeed && (a.payKey == null || call.has("pay_key") && !call.str("pay_key").equals(a.payKey)), "请先验证支付密码");
        refuseIf(a.balance < o.money(), "余额不足");
        a.balance -= o.money();
        a.payKey = null;
        shop.paid(o, 4);
        return okMsg("支付成功");
    }

    /** {pwd (YddUtils.encryptData), pass_noneed}: res {pay_key} for one balance payment. */
    Object verifyPassword(BackendServer.Call call) throws ReflectiveOperationException {
        Shop.Account a = shop.account(call.user);
        refuseIf(a.payPwd == null, "请先设置支付密码");
        refuseIf(!a.payPwd.equals(BackendServer.crypt("decryptData", call.str("pwd"))), "支付密码错误");
        a.payKey = UUID.randomUUID().toString();
        a.passNoNeed = call.num("pass_noneed") == 1;
        return ok(map("pay_key", a.payKey));
    }

    /** {pwd}: the first pay password. */
    Object setPassword(BackendServer.Call call) throws ReflectiveOperationException {
        Shop.Account a = shop.account(call.user);
        return a.payPwd != null ? fail("已设置支付密码") : storePassword(a, call);
    }

    /** {code, pwd}: a new pay password, with the SMS code sent to the bound phone. */
    Object resetPassword(BackendServer.Call call) throws ReflectiveOperationException {
        refuseIf(call.user.phone.isEmpty(), "请先绑定手机号");
        refuseIf(!shop.store.useCode(call.user.phone, call.str("code")), "验证码错误");
        return storePassword(shop.account(call.user), call);
    }

    private Object storePassword(Shop.Account a, BackendServer.Call call) throws ReflectiveOperationException {
        String pwd = BackendServer.crypt("decryptData", call.str("pwd"));
        refuseIf(pwd == null || !pwd.matches("\\d{6}"), "支付密码为6位数字");
        a.payPwd = pwd;
        a.payKey = null;
        return okMsg("设置成功");
    }

    /** {access_token, openid}: res {} once bound. */
    Object wxBind(BackendServer.Call call) {
        String openid = call.str("openid");
        refuseIf(openid.isEmpty() || call.str("access_token").isEmpty(), "微信授权失败");
        for (Map.Entry<Long, Shop.Account> e : shop.accounts.entrySet()) {
            refuseIf(openid.equals(e.getValue().wxOpenid) && e.getKey() != call.user.uid, "该微信已绑定其他账号");
        }
        shop.account(call.user).wxOpenid = openid;
        return ok(map());
    }

    /** {Ticket, Randstr, money, softid}: cashes money (fen) of red-packet money out to WeChat. */
    Object cashOut(BackendServer.Call call) {
        Shop.Account a = shop.account(call.user);
        long money = call.str("money").isEmpty() ? 0 : Long.parseLong(call.str("money"));
        refuseIf(call.str("Ticket").isEmpty() || call.str("Randstr").isEmpty(), "请先完成验证");
        refuseIf(a.wxOpenid == null, "请先绑定微信");
        refuseIf(money <= 0 || money > a.redMoney, "可提现金额不足");
        a.redMoney -= money;
        return okMsg("提现成功，" + Shop.yuan(money) + "元将转入微信零钱");
    }

    /** {}: a red packet for watching videos, once per interval. */
    Object videoRed(BackendServer.Call call) {
        Shop.Account a = shop.account(call.user);
        JsonObject red = shop.seed.getAsJsonObject("video_red");
        refuseIf(Shop.now() < a.nextRedTime, "红包还没准备好，" + (a.nextRedTime - Shop.now()) + "秒后再来");
        a.redMoney += red.get("fen").getAsLong();
        a.nextRedTime = Shop.now() + red.get("interval").getAsLong();
        return ok(map("gold", Shop.yuan(red.get("fen").getAsLong()), "next_time", a.nextRedTime));
    }

    /** GoodsPayBean: res.app_ali {alipaystr, total_amount in yuan} for 2, res.app_wechat (WXPayBean.ResBean) for 3. */
    private Map<String, Object> thirdParty(int payType, String tradeNo, BigDecimal yuan, String subject) {
        if (payType == 2) {
            return ok(map("app_ali", map("alipaystr", "out_trade_no=" + tradeNo + "&total_amount="
                    + yuan.setScale(2, RoundingMode.HALF_UP).toPlainString() + "&subject=" + subject)));
        }
        if (payType == 3) {
            return ok(map("app_wechat", map("appid", "", "partnerid", "", "prepayid", tradeNo, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(Shop.now()), "sign", "")));
        }
        return fail("不支持的支付方式");
    }
}
