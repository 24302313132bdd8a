// Part of the backend stand-in: orders (quote, create, list, details, cancel, confirm receipt,
// logistics), refunds and after-sale with arbitration, order comments on the store, and the
// store statistics. Order status codes, as the order screens switch on them:
// 0 to pay, 1 paid (waiting for the store), 2 cancelled, 3 out for delivery, 10 ready to pick up,
// 4 received, 5 refunded, 14 refund requested, 17 refund refused, 19 in arbitration,
// 18 gift order waiting for an address (main type 2).
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.fail;
import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;
import static com.draravia.ydd.server.BackendServer.okMsg;
import static com.draravia.ydd.server.BackendServer.refuseIf;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderEndpoints {

    private static final Map<Integer, String> DESC = new HashMap<>();

    static {
        Object[] d = {0, "待支付", 1, "待发货", 2, "已取消", 3, "配送中", 4, "已收货", 5, "已退款", 10, "待自提", 14, "退款中",
                17, "退款被拒绝", 18, "待填写地址", 19, "仲裁中"};
        for (int i = 0; i < d.length; i += 2) {
            DESC.put((Integer) d[i], (String) d[i + 1]);
        }
    }

    /** The list tabs (orderStatus of xhbOrderList): all, to pay, to receive, received, refunds. */
    private static final List<List<Integer>> TABS = Arrays.asList(null, Arrays.asList(0), Arrays.asList(1, 3, 10),
            Arrays.asList(4), Arrays.asList(5, 14, 17, 19));

    private final Shop shop;

    OrderEndpoints(BackendServer server, Shop shop) {
        this.shop = shop;
        server.routeUser("/java/order/discount", call -> quoteReply(call));
        server.routeUser("/java/order/createOrder", this::create);
        server.routeUser("/java/order/xhbOrderList", this::list);
        server.routeUser("/java/order/getOrderDetail", order("orderNumber", this::detail));
        server.routeUser("/java/order/changePayType", order("unionOrderId", (call, o) -> o.status != 0 ? fail("订单已支付或已关闭")
                : change(o, () -> o.payType = call.num("payType"), ok(map("realOrderMoney", o.money())))));
        server.routeUser("/java/order/orderOff", order("unionOrderId", (call, o) -> o.status != 0 ? fail("订单已支付，请申请退款")
                : change(o, () -> shop.cancel(o, call.str("reason")), okMsg("取消成功"))));
        server.routeUser("/java/order/finishOrder", order("orderNumber", (call, o) -> o.status != 3 && o.status != 10 ? fail("订单还未发货")
                : change(o, () -> { o.status = 4; o.finishTm = Shop.now(); o.event("已确认收货"); }, okMsg("收货成功"))));
        server.routeUser("/java/order/updateGiftOrderAddress", order("unionOrderId", this::giftAddress));
        server.routeUser("/java/deliver/express/message/find", order("orderId", this::logistics));
        server.routeUser("/java/refund/v2/apply", order("orderId", this::refund));
        server.routeUser("/java/order/afterSale/info", order("orderNumber", this::afterSale));
        server.routeUser("/java/order/arbitrate", order("orderNumber", (call, o) -> o.status != 17 ? fail("当前状态不能申请仲裁")
                : change(o, () -> { o.status = 19; o.event("已申请平台仲裁"); }, okMsg("已申请仲裁"))));
        server.routeUser("/java/order/cancelArbitrate", order("orderNumber", (call, o) -> o.status != 19 ? fail("没有进行中的仲裁")
                : change(o, () -> { o.status = 17; o.event("已取消仲裁"); }, okMsg("已取消仲裁"))));
        server.routeUser("/java/order/cancelPartAfterSale", order("unionOrderId", (call, o) -> o.status != 14 && o.status != 17
                ? fail("没有进行中的售后") : change(o, () -> { o.status = o.preStatus; o.refund = null; o.event("已撤销退款申请"); }, okMsg("已撤销"))));
        server.routeUser("/java/order/comment/start", order("orderNumber", this::commentStart));
        server.routeUser("/java/order/comment/add", order("unionOrderId", this::commentAdd));
        server.routeUser("/java/order/comment/myComment/list", this::myComments);
        server.routeUser("/java/order/comment/remove", this::removeComment);
        server.route("/java/order/comment/list", this::storeComments);
        server.route("/express/statistic", this::statistic);
    }

    interface OrderHandler {
        Object handle(BackendServer.Call call, Shop.Order o);
    }

    /** Looks up the caller's order named by the key, then hands it on. */
    private BackendServer.Handler order(String key, OrderHandler h) {
        return call -> {
            Shop.Order o = shop.order(call.str(key), call.user.uid);
            return o == null ? fail("订单不存在") : h.handle(call, o);
        };
    }

    private static Object change(Shop.Order o, Runnable r, Object reply) {
        r.run();
        return reply;
    }

    // ---- ordering

    /** Prices goods[{skuAmount, skuId, spuId}] into o's lines; a reply when something is wrong. */
    private Map<String, Object> quote(BackendServer.Call call, Shop.Order o) {
        for (JsonElement e : call.json.has("goods") ? call.json.getAsJsonArray("goods") : new com.google.gson.JsonArray()) {
            JsonObject want = e.getAsJsonObject();
            JsonObject g = shop.goods.get(want.get("spuId").getAsString());
            JsonObject sku = g == null ? null : shop.sku(g, want.get("skuId").getAsString());
            int num = want.get("skuAmount").getAsInt();
            if (sku == null || g.get("goods_status").getAsInt() != 1 || num > sku.get("amount").getAsDouble()) {
                Map<String, Object> reply = fail(sku == null ? "商品已下架" : "「" + g.get("goods_title").getAsString() + "」库存不足");
                reply.put("code", 3011);
                return reply;
            }
            Shop.Line l = new Shop.Line();
            l.spuId = g.get("goods_id").getAsString();
            l.skuId = sku.get("goods_sku_id").getAsString();
            l.name = g.get("goods_title").getAsString();
            l.image = g.get("goods_thumbnail_url").getAsString();
            l.skuDesc = sku.get("sku_name").getAsString();
            l.num = Math.max(num, 1);
            l.rawPrice = sku.get("goods_price").getAsLong();
            l.price = sku.get(call.user.is_vip == 1 ? "member_goods_price" : "goods_price").getAsLong();
            o.lines.add(l);
            o.productMoney += l.price * l.num;
            o.discount += (l.rawPrice - l.price) * l.num;
        }
        refuseIf(o.lines.isEmpty(), "请选择商品");
        o.receiveType = call.num("dispatchType") == 1 ? 1 : 2;
        o.carriage = o.receiveType == 1 || o.productMoney >= shop.storeInfo.get("free_carriage").getAsLong()
                ? 0 : shop.storeInfo.get("carriage").getAsLong();
        return null;
    }

    /** {goods, couponId, useRecommendCoupon, dispatchType, luckyBean, storeId, payType, loadAddress} -> GoodsDiscount */
    Object quoteReply(BackendServer.Call call) {
        Shop.Order o = new Shop.Order();
        Map<String, Object> error = quote(call, o);
        if (error != null) {
            return error;
        }
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Shop.Line l : o.lines) {
            skus.add(map("goodsName", l.name, "skuName", l.skuDesc, "realPrice", l.price, "sku_amount", l.num, "goodsImageUrl", l.image));
        }
        return ok(map("skuList", skus, "discountAmount", o.discount, "realOrderMoney", o.money(),
                "realProductMoney", o.productMoney + o.discount, "carriage", o.carriage, "usedProductCouponId", 0,
                "availableCoupons", new ArrayList<>()));
    }

    /** {address, dispatchType, goods, payType, phoneNumber, receiveName, addressId, remark?, storeId, ...} -> res {unionOrderId, status} */
    Object create(BackendServer.Call call) {
        Shop.Order o = new Shop.Order();
        Map<String, Object> error = quote(call, o);
        if (error != null) {
            return error;
        }
        refuseIf(o.receiveType == 2 && call.str("address").trim().isEmpty() || call.str("phoneNumber").isEmpty(), "请选择收货地址");
        o.id = "YDD" + shop.nextNum();
        o.uid = call.user.uid;
        o.storeId = call.num("storeId");
        o.payType = call.num("payType");
        o.address = call.str("address");
        o.receiveName = call.str("receiveName");
        o.phone = call.str("phoneNumber");
        o.remark = call.str("remark");
        for (int i = 0; i < o.lines.size(); i++) {
            Shop.Line l = o.lines.get(i);
            l.subId = o.id + "-" + (i + 1);
            shop.stock(l.spuId, l.skuId, -l.num);
            shop.account(call.user).cart.removeIf(item -> item.get("goodsSkuId").equals(l.skuId));
        }
        o.event("订单已提交，等待支付");
        shop.orders.put(o.id, o);
        if (o.money() == 0) {
            shop.paid(o, o.payType);
        }
        return ok(map("unionOrderId", o.id, "status", o.status));
    }

    /** {type, pageNum, pageSize, orderStatus (the tab), orderMainType} -> YddOrderBean, rows of every main type */
    Object list(BackendServer.Call call) {
        List<Integer> tab = TABS.get(Math.min(Math.max(call.num("orderStatus"), 0), TABS.size() - 1));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Shop.Order o : shop.ordersOf(call.user.uid)) {
            if (tab == null || tab.contains(o.status)) {
                List<Map<String, Object>> details = new ArrayList<>();
                int num = 0;
                for (Shop.Line l : o.lines) {
                    details.add(map("goodsSpuId", l.spuId, "goodsSkuId", l.skuId, "goodsSkuNumber", l.num));
                    num += l.num;
                }
                int s = o.status;
                found.add(map("orderId", o.id, "orderStatus", s, "orderMainType", o.mainType, "receiveType", o.receiveType,
                        "address", o.address, "createTm", o.createTm, "goodsNum", num,
                        "goodsName", o.lines.get(0).name + (o.lines.size() > 1 ? " 等" + o.lines.size() + "件商品" : ""),
                        "goodsImages", o.lines.get(0).image, "orderStatusDesc", DESC.get(s),
                        "btStatus", s == 0 ? "立即支付" : s == 18 ? "填写地址" : "查看详情",
                        "btStatus1", s == 0 ? "取消订单" : s == 3 || s == 10 ? "确认收货" : s == 4 ? "再次购买" : "",
                        "btStatus2", Arrays.asList(1, 2, 3, 5, 10).contains(s) ? "再次购买" : "",
                        "realOrderPrice", o.money(), "realPayPrice", o.paid ? o.money() : 0, "detailList", details));
            }
        }
        return ok(map("list", Shop.page(found, call.num("pageNum"), call.num("pageSize"))));
    }

    /** {orderNumber, displayAll?} -> YddOrderDetailsBean */
    Object detail(BackendServer.Call call, Shop.Order o) {
        List<Map<String, Object>> goods = new ArrayList<>();
        int total = 0;
        for (Shop.Line l : o.lines) {
            goods.add(map("unionOrderId", l.subId, "goodsSpuId", l.spuId, "goodsSkuId", l.skuId, "goodsName", l.name,
                    "goodsImage", l.image, "goodsSkuDesc", l.skuDesc, "couponName", "", "goodsNum", l.num,
                    "goodsNum1", String.valueOf(l.num), "rawPrice", l.rawPrice, "salePrice", l.price, "goodsSelectNum", l.num));
            total += l.num;
        }
        int s = o.status;
        boolean shipped = Arrays.asList(3, 4, 10).contains(s) || o.finishTm > 0;
        String[] last = o.events.get(o.events.size() - 1);
        // hideCountDown and displayLogistics as the details layout binds them: the first shows the
        // countdown row, the second hides the logistics button
        return ok(map("fatherOrderId", o.id, "orderContnetStatus", DESC.get(s), "orderStatus", s, "orderMainType", o.mainType,
                "type", o.receiveType, "orderTitle", DESC.get(s), "orderEdsc", s == 0 ? "请在30分钟内完成支付" : last[1],
                "creatTime", o.createTm, "hideCountDown", s == 0, "displayLogistics", !shipped,
                "btStatus", s == 0 ? "立即支付" : s == 4 ? "再次购买" : s == 3 || s == 10 ? "确认收货" : "",
                "btStatus1", s == 0 ? "取消订单" : s == 1 || s == 3 || s == 10 ? "申请退款" : s == 4 && !o.commented ? "去评价"
                        : s == 14 ? "退款详情" : s == 17 ? "申请仲裁" : s == 19 ? "取消仲裁" : "",
                "receiveType", o.receiveType, "receiveName", o.receiveName, "phone", o.phone, "address", o.address,
                "totalNum", total, "payChannelDesc", !o.paid ? "" : o.payType == 4 ? "余额支付" : o.payType == 3 ? "微信支付" : "支付宝支付",
                "orderRealPayPrice", o.paid ? o.money() : 0, "orderNeedPay", o.money(), "realPayPrice", o.paid ? o.money() : 0,
                "deliverPhone", shipped && o.receiveType == 2 ? shop.seed.getAsJsonObject("deliver_user").get("phone").getAsString() : "",
                "servicePhone", shop.storeInfo.get("servicePhone").getAsString(), "goodsInfo", goods));
    }

    /** {unionOrderId, address, receiveName, phoneNumber}: a gift order gets its address. */
    Object giftAddress(BackendServer.Call call, Shop.Order o) {
        refuseIf(o.mainType != 2 || o.status != 18, "该订单无需填写地址");
        refuseIf(call.str("address").isEmpty() || call.str("phoneNumber").isEmpty(), "请选择收货地址");
        o.address = call.str("address");
        o.receiveName = call.str("receiveName");
        o.phone = call.str("phoneNumber");
        o.status = 1;
        o.event("已填写收货地址，等待商家发货");
        return okMsg("地址已更新");
    }

    /** {orderId} -> LogisticsInfo: the order's trace, newest first. */
    Object logistics(BackendServer.Call call, Shop.Order o) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] e : o.events) {
            data.add(0, map("context", e[1], "ftime", e[0]));
        }
        return ok(map("address", o.address, "data", data));
    }

    // ---- refunds and after-sale

    /**
     * {orderId, reason, refundType, applyPreview (1 preview, 2 apply), userId, autoRefund, subOrders?
     * [{refundNum, subOrderId}], imageUrl?}: no subOrders means the whole order. A paid order the
     * store has not shipped (1) asked with autoRefund 2 is refunded at once; otherwise the request
     * waits for the store (14).
     */
    Object refund(BackendServer.Call call, Shop.Order o) {
        refuseIf(o.status != 1 && o.status != 3 && o.status != 10, "当前订单状态不能申请退款");
        Shop.Refund r = new Shop.Refund();
        JsonElement subs = call.json.get("subOrders");
        for (Shop.Line l : o.lines) {
            int n = subs == null || subs.getAsJsonArray().size() == 0 ? l.num : 0;
            for (JsonElement e : subs == null ? new com.google.gson.JsonArray() : subs.getAsJsonArray()) {
                if (e.getAsJsonObject().get("subOrderId").getAsString().equals(l.subId)) {
                    n = e.getAsJsonObject().get("refundNum").getAsInt();
                }
            }
            refuseIf(n < 0 || n > l.num, "退款数量有误");
            if (n > 0) {
                r.nums.put(l.subId, n);
                r.count += n;
                r.money += l.price * n;
            }
        }
        boolean whole = r.count == o.lines.stream().mapToInt(l -> l.num).sum();
        r.money += whole ? o.carriage : 0;
        if (call.num("applyPreview") == 1) {
            return ok(map("refundTotal", (double) r.money));
        }
        refuseIf(r.count == 0 || call.str("reason").trim().isEmpty(), r.count == 0 ? "请选择退款的商品" : "请输入退款原因");
        r.reason = call.str("reason").trim();
        r.pictures = strings(call.json.get("imageUrl"));
        o.refund = r;
        o.preStatus = o.status;
        if (o.status == 1 && call.num("autoRefund") == 2 && whole) {
            o.status = 5;
            for (Shop.Line l : o.lines) {
                shop.stock(l.spuId, l.skuId, l.num);
            }
            if (o.payType == 4) {
                shop.account(call.user).balance += r.money;
            }
            o.event("退款成功，" + r.money + "元已原路退回");
        } else {
            o.status = 14;
            o.event("已申请退款（" + r.reason + "），等待商家处理");
        }
        Map<String, Object> reply = ok(map("refundTotal", (double) r.money));
        reply.put("msg", o.status == 5 ? "退款成功" : "退款申请已提交");
        return reply;
    }

    /** {orderNumber} -> AfterSaleInfo (times in milliseconds, tm too). */
    Object afterSale(BackendServer.Call call, Shop.Order o) {
        Shop.Refund r = o.refund;
        refuseIf(r == null, "该订单没有售后记录");
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Shop.Line l : o.lines) {
            if (r.nums.containsKey(l.subId)) {
                goods.add(map("goodsImage", l.image, "goodsName", l.name, "realPrice", l.price, "goodsNum", r.nums.get(l.subId)));
            }
        }
        Map<String, Object> reply = ok(map("shopPhone", shop.storeInfo.get("shopPhone").getAsString(),
                "servicePhone", shop.storeInfo.get("servicePhone").getAsString(), "refundPictures", r.pictures,
                "refundReason", r.reason, "rejectReason", r.rejectReason, "expireTime", r.applyTime + 48 * 3600 * 1000L,
                "goodsInfo", goods, "refundMoney", r.money, "refundOrderCount", r.count, "refundApplyTime", r.applyTime,
                "unionOrderId", o.id));
        reply.put("tm", System.currentTimeMillis());
        return reply;
    }

    // ---- order comments on the store

    /** {orderNumber} -> CommentInfoBean: what the comment form shows. */
    Object commentStart(BackendServer.Call call, Shop.Order o) {
        refuseIf(o.status != 4 || o.commented, o.commented ? "该订单已评价" : "收货后才能评价");
        JsonObject rider = shop.seed.getAsJsonObject("deliver_user");
        JsonObject tags = shop.seed.getAsJsonObject("deliver_tags");
        boolean delivered = o.receiveType == 2;
        return ok(map("storeInfo", map("storeAvatar", shop.storeInfo.get("storeAvatar").getAsString(),
                        "storeName", shop.storeInfo.get("storeName").getAsString()),
                "deliverFinishTime", o.finishTm, "deliverUserName", delivered ? rider.get("name").getAsString() : "",
                "deliverUserAvatar", delivered ? rider.get("avatar").getAsString() : "",
                "goodsDeliverComments", tags.get("good"), "badDeliverComments", tags.get("bad"), "stars", shop.seed.get("stars")));
    }

    /** {unionOrderId, anonymous, deliverAnonymous, deliverScore, deliverComment, storeScore, tasteScore, packageScore, comment, pictures} */
    Object commentAdd(BackendServer.Call call, Shop.Order o) {
        refuseIf(o.status != 4 || o.commented, o.commented ? "该订单已评价" : "收货后才能评价");
        refuseIf(call.num("storeScore") < 1 || call.num("storeScore") > 5, "请为店铺评分");
        Shop.StoreComment c = new Shop.StoreComment();
        c.id = shop.nextNum();
        c.uid = call.user.uid;
        c.storeId = o.storeId;
        c.orderId = o.id;
        c.anonymous = call.num("anonymous");
        c.name = call.user.nickname;
        c.avatar = call.user.avatar;
        c.storeScore = call.num("storeScore");
        c.deliverScore = call.num("deliverScore");
        c.tasteScore = call.num("tasteScore");
        c.packageScore = call.num("packageScore");
        c.comment = call.str("comment").trim();
        c.pictures = strings(call.json.get("pictures"));
        shop.storeComments.add(0, c);
        o.commented = true;
        return okMsg("评价成功");
    }

    /** {pageNo, pageSize} -> MyCommentBean */
    Object myComments(BackendServer.Call call) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Shop.StoreComment c : shop.storeComments) {
            if (c.uid == call.user.uid) {
                mine.add(map("id", c.id, "storeAvatar", shop.storeInfo.get("storeAvatar").getAsString(),
                        "storeName", shop.storeInfo.get("storeName").getAsString(), "createTime", c.createTime,
                        "storeScore", c.storeScore, "deliverScore", c.deliverScore, "comment", c.comment, "pictures", c.pictures));
            }
        }
        return ok(map("total", mine.size(), "list", Shop.page(mine, call.num("pageNo"), call.num("pageSize"))));
    }

    /** {commentId}: one of the caller's own. */
    Object removeComment(BackendServer.Call call) {
        boolean removed = shop.storeComments.removeIf(c -> c.uid == call.user.uid && String.valueOf(c.id).equals(call.str("commentId")));
        return removed ? okMsg("删除成功") : fail("评价不存在");
    }

    /** {storeId, hasImage (1 with pictures), type (1 all, 2 satisfied 4-5, 3 not), pageNo, pageSize} -> CommentListBean */
    Object storeComments(BackendServer.Call call) {
        Store.User me = shop.userOf(call);
        List<Shop.StoreComment> all = new ArrayList<>(shop.storeComments);
        all.removeIf(c -> c.storeId != call.num("storeId"));
        int good = (int) all.stream().filter(c -> c.storeScore >= 4).count();
        List<Map<String, Object>> found = new ArrayList<>();
        int type = call.num("type");
        for (Shop.StoreComment c : all) {
            if ((call.num("hasImage") != 1 || !c.pictures.isEmpty()) && (type == 2 ? c.storeScore >= 4 : type != 3 || c.storeScore < 4)) {
                found.add(map("anonymous", c.anonymous, "avatar", c.anonymous == 1 ? "" : c.avatar,
                        "name", c.anonymous == 1 ? "匿名用户" : c.name, "isMe", me != null && me.uid == c.uid ? 1 : 0,
                        "score", c.storeScore, "createTime", c.createTime, "comment", c.comment, "pictures", c.pictures));
            }
        }
        return ok(map("totalCount", found.size(), "storeScore", all.stream().mapToInt(c -> c.storeScore).average().orElse(0),
                "deliverScore", all.stream().mapToInt(c -> c.deliverScore).average().orElse(0),
                "tasteScore", all.stream().mapToInt(c -> c.tasteScore).average().orElse(0),
                "packageScore", all.stream().mapToInt(c -> c.packageScore).average().orElse(0),
                "storeScores", Arrays.asList(map("name", "全部", "count", all.size(), "type", 1),
                        map("name", "满意", "count", good, "type", 2), map("name", "不满意", "count", all.size() - good, "type", 3)),
                "comments", Shop.page(found, call.num("pageNo"), call.num("pageSize"))));
    }

    /** {storeId}: the store's order counts by state and its takings. */
    Object statistic(BackendServer.Call call) {
        int[] counts = new int[20];
        long sales = 0;
        int total = 0;
        for (Shop.Order o : shop.orders.values()) {
            if (o.storeId == call.num("storeId")) {
                counts[o.status]++;
                total++;
                sales += o.paid && o.status != 5 ? o.money() : 0;
            }
        }
        return ok(map("orderCount", total, "toPay", counts[0], "toShip", counts[1], "delivering", counts[3] + counts[10],
                "received", counts[4], "afterSale", counts[14] + counts[17] + counts[19], "sales", sales));
    }

    /** A JSON array of strings, or a string holding one (as the comment form sends its pictures). */
    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement s : e.getAsJsonArray()) {
                list.add(s.getAsString());
            }
        }
        return list;
    }
}
