// Part of the backend stand-in (the app's server can't be had): the shop's state next to Store's
// users, seeded from the "shop" part of backend/seed.json: the store, the goods with their skus
// and stock, goods comments, videos; per account a balance, pay password, addresses and cart;
// the orders, store comments, uploaded files and share links. Also the paging and id helpers.
// Goods, order and balance money is in whole yuan, as the beans' integer price fields hold it and
// the screens show it; the red-packet money (redMoney) is in fen.
package com.draravia.ydd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Shop {

    /** What a user has in the shop besides the profile Store keeps. */
    public static class Account {
        public long balance, redMoney, nextRedTime;
        /** The pay password as typed (decrypted); null until set. */
        public String payPwd;
        /** Handed out by a verified pay password, used up by one balance payment. */
        public String payKey;
        public boolean passNoNeed;
        public String wxOpenid;
        /** In the shape of AddressManagementBean.ResBean.ListBean. */
        public final List<Map<String, Object>> addresses = new ArrayList<>();
        /** In the shape of CartAddListBean...CartBean, plus storeId. */
        public final List<Map<String, Object>> cart = new ArrayList<>();
    }

    public static class Line {
        public String subId, spuId, skuId, name, image, skuDesc;
        public int num;
        /** Unit price before and after the member discount. */
        public long rawPrice, price;
    }

    public static class Refund {
        public String reason, rejectReason = "";
        public List<String> pictures = new ArrayList<>();
        /** Sub-order (line) id -> how many of it. */
        public final Map<String, Integer> nums = new LinkedHashMap<>();
        public long money, applyTime = System.currentTimeMillis();
        public int count;
    }

    public static class Order {
        public String id, address = "", receiveName = "", phone = "", remark = "";
        public long uid, storeId, productMoney, carriage, discount, finishTm, createTm = now();
        /** preStatus: the status an after-sale request came from, restored when it is withdrawn. */
        public int status, preStatus, mainType = 1, receiveType, payType;
        public boolean paid, commented;
        public final List<Line> lines = new ArrayList<>();
        /** {time, text}, oldest first: the logistics trace. */
        public final List<String[]> events = new ArrayList<>();
        public Refund refund;

        public long money() {
            return productMoney + carriage;
        }

        public void event(String text) {
            events.add(new String[]{new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), text});
        }
    }

    /** An order comment on the store. */
    public static class StoreComment {
        public long id, uid, storeId;
        public String orderId, name, avatar, comment;
        public int anonymous, storeScore, deliverScore, tasteScore, packageScore;
        public List<String> pictures = new ArrayList<>();
        public long createTime = System.currentTimeMillis();
    }

    public final Store store;
    public final JsonObject seed;
    public final JsonObject storeInfo;
    public final Map<String, JsonObject> goods = new LinkedHashMap<>();
    public final List<JsonObject> goodsComments = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<StoreComment> storeComments = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Map<String, String> links = new HashMap<>();
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    public final Map<Long, Account> accounts = new HashMap<>();
    private long seq = 1000;

    public Shop(Store store) {
        this.store = store;
        seed = store.seed.getAsJsonObject("shop");
        storeInfo = seed.getAsJsonObject("store");
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            goods.put(g.getAsJsonObject().get("goods_id").getAsString(), g.getAsJsonObject());
        }
        for (JsonElement c : seed.getAsJsonArray("goods_comments")) {
            goodsComments.add(c.getAsJsonObject());
        }
    }

    public synchronized Account account(Store.User user) {
        return accounts.computeIfAbsent(user.uid, uid -> {
            Account a = new Account();
            a.balance = seed.getAsJsonObject("account").get("balance").getAsLong();
            return a;
        });
    }

    /** The logged-in user of an endpoint that also answers without a login, or null. */
    public Store.User userOf(BackendServer.Call call) {
        return store.byToken(call.session.getHeaders().get("token"));
    }

    public synchronized long nextNum() {
        return ++seq;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** fen -> "12.90" (red-packet money) */
    public static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** Page number (from 1) of size items; a size of 0 or less means 16. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        size = size <= 0 ? 16 : size;
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The sku of a goods (from goods_sku_map), or null. */
    public JsonObject sku(JsonObject g, String skuId) {
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("goods_sku_map").entrySet()) {
            if (e.getValue().getAsJsonObject().get("goods_sku_id").getAsString().equals(skuId)) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** Moves stock of a sku by delta (negative takes), keeping goods_sku in step. */
    public void stock(String spuId, String skuId, int delta) {
        JsonObject g = goods.get(spuId);
        JsonObject sku = g == null ? null : sku(g, skuId);
        if (sku == null) {
            return;
        }
        sku.addProperty("amount", sku.get("amount").getAsDouble() + delta);
        JsonObject main = g.getAsJsonObject("goods_sku");
        if (main.get("goods_sku_id").getAsString().equals(skuId)) {
            main.addProperty("amount", sku.get("amount").getAsDouble());
        }
    }

    /** A short link to target, served as a redirect at the returned url. */
    public String link(String target) {
        String code = Long.toString(nextNum(), 36);
        links.put(code, target);
        return com.draravia.ydd.config.AppConfig.URL + "share/" + code;
    }

    /** The user's order; an unpaid one past its 30 minutes is cancelled first. */
    public synchronized Order order(String id, long uid) {
        Order o = orders.get(id);
        if (o == null || o.uid != uid) {
            return null;
        }
        if (o.status == 0 && now() > o.createTm + 30 * 60) {
            cancel(o, "超时未支付");
        }
        return o;
    }

    /** Cancelled (2): the stock goes back. */
    public void cancel(Order o, String reason) {
        o.status = 2;
        for (Line l : o.lines) {
            stock(l.spuId, l.skuId, l.num);
        }
        o.event("订单已取消：" + reason);
    }

    /**
     * Paid (1): waiting for the store to ship; the goods count the sale. Balance payments land
     * here; Alipay/WeChat would, on their payment notice (the SDK stand-ins never pay).
     */
    public void paid(Order o, int payType) {
        o.payType = payType;
        o.paid = true;
        o.status = 1;
        for (Line l : o.lines) {
            JsonObject g = goods.get(l.spuId);
            g.addProperty("sales_volume", g.get("sales_volume").getAsInt() + l.num);
            g.addProperty("sold_quantity", g.get("sales_volume").getAsInt());
        }
        o.event("订单已支付，等待商家发货");
    }

    public List<Order> ordersOf(long uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid == uid) {
                list.add(0, order(o.id, uid));
            }
        }
        return list;
    }

    // ---- the merchant's side: no endpoint of the app does these, the launcher or a test may

    /** The store ships a paid order: out for delivery (3), or ready to pick up (10). */
    public void ship(String orderId) {
        synchronized (store) {
            Order o = orders.get(orderId);
            o.status = o.receiveType == 1 ? 10 : 3;
            o.event(o.receiveType == 1 ? "商家已备货，请到店自提" : "商家已发货，配送员" + seed.getAsJsonObject("deliver_user").get("name").getAsString() + "正在配送");
        }
    }

    /** The store refuses an after-sale request (17); the user may then ask for arbitration. */
    public void rejectRefund(String orderId, String reason) {
        synchronized (store) {
            Order o = orders.get(orderId);
            o.status = 17;
            o.refund.rejectReason = reason;
            o.event("商家拒绝退款：" + reason);
        }
    }
}
