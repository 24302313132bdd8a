// Part of the backend stand-in: each user's delivery addresses (one is the default, "active") and
// shopping cart per store.
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;
import static com.draravia.ydd.server.BackendServer.okMsg;
import static com.draravia.ydd.server.BackendServer.refuseIf;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AddressEndpoints {

    private final Shop shop;

    AddressEndpoints(BackendServer server, Shop shop) {
        this.shop = shop;
        server.routeUser("/addr/ActiveAddr", this::active);
        server.routeUser("/addr/AddrList", this::list);
        server.routeUser("/addr/SetAddrActive", this::setActive);
        server.routeUser("/addr/AddAddr", call -> save(call, new LinkedHashMap<>()));
        server.routeUser("/addr/SetAddr", call -> save(call, find(call)));
        server.routeUser("/addr/DelAddr", call -> {
            shop.account(call.user).addresses.remove(find(call));
            return okMsg("删除成功");
        });
        server.routeUser("/java/cart/find/list", this::cart);
        server.routeUser("/java/cart/add/on", call -> addToCart(call, true));
        server.routeUser("/java/cart/add", call -> addToCart(call, false));
        server.routeUser("/cart/YddMyCartDel", this::clearCart);
    }

    /** res {addr}: the default address, or null. */
    Object active(BackendServer.Call call) {
        for (Map<String, Object> a : shop.account(call.user).addresses) {
            if ((int) a.get("active") == 1) {
                return ok(map("addr", a));
            }
        }
        return ok(map("addr", null));
    }

    /** {store_id?}: the addresses, each "available" when it lies in the store's city. */
    Object list(BackendServer.Call call) {
        for (Map<String, Object> a : shop.account(call.user).addresses) {
            a.put("available", call.num("store_id") <= 0 || shop.storeInfo.get("city").getAsString().equals(a.get("city")));
        }
        return ok(map("list", shop.account(call.user).addresses));
    }

    /** {addr_id, active}: 1 makes it the only default, 0 clears it. */
    Object setActive(BackendServer.Call call) {
        Map<String, Object> addr = find(call);
        for (Map<String, Object> a : shop.account(call.user).addresses) {
            a.put("active", a == addr && call.num("active") == 1 ? 1 : 0);
        }
        return okMsg("设置成功");
    }

    /** {addr_id?, longitude, latitude, province, city, county, detailinfo, phone_number, user_name, active} */
    Object save(BackendServer.Call call, Map<String, Object> addr) {
        refuseIf(!call.str("phone_number").matches("1\\d{10}"), call.str("phone_number").isEmpty() ? "请填写手机号" : "手机号格式不正确");
        refuseIf(call.str("user_name").trim().isEmpty() || call.str("detailinfo").trim().isEmpty(), "请填写收货人和详细地址");
        List<Map<String, Object>> all = shop.account(call.user).addresses;
        if (addr.isEmpty()) {
            addr.put("addr_id", shop.nextNum());
            addr.put("active", all.isEmpty() ? 1 : 0);
            all.add(addr);
        }
        for (String k : new String[]{"user_name", "phone_number", "province", "city", "county", "longitude", "latitude"}) {
            addr.put(k, call.str(k));
        }
        addr.put("detailInfo", call.str("detailinfo"));
        addr.put("address", call.str("province") + call.str("city") + call.str("county") + call.str("detailinfo"));
        addr.put("address_tag", "");
        addr.put("available", true);
        if (call.num("active") == 1) {
            for (Map<String, Object> a : all) {
                a.put("active", a == addr ? 1 : 0);
            }
        }
        return okMsg("保存成功");
    }

    /** The caller's address {addr_id}; refused when there is none. */
    private Map<String, Object> find(BackendServer.Call call) {
        for (Map<String, Object> a : shop.account(call.user).addresses) {
            if (String.valueOf(a.get("addr_id")).equals(call.str("addr_id"))) {
                return a;
            }
        }
        refuseIf(true, "地址不存在");
        return null;
    }

    // ---- cart

    /** {storeId, userId} -> CartAddListBean: the cart's lines with prices, and goods to add. */
    Object cart(BackendServer.Call call) {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<String> inCart = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> item : shop.account(call.user).cart) {
            if (!item.get("storeId").equals(call.num("storeId"))) {
                continue;
            }
            JsonObject g = shop.goods.get((String) item.get("goodsSpuId"));
            JsonObject sku = shop.sku(g, (String) item.get("goodsSkuId"));
            long price = sku.get(call.user.is_vip == 1 ? "member_goods_price" : "goods_price").getAsLong();
            long amount = (long) item.get("skuAmount");
            double stock = sku.get("amount").getAsDouble();
            total += price * amount;
            inCart.add((String) item.get("goodsSpuId"));
            lines.add(map("cart", item, "goodsSpuId", Long.parseLong((String) item.get("goodsSpuId")),
                    "skuId", Long.parseLong((String) item.get("goodsSkuId")), "goodsTitle", item.get("goodsTitle"),
                    "goodsThumbnailUrl", item.get("goodsThumbnailUrl"), "goodsPrice", sku.get("goods_price").getAsDouble(),
                    "memberPrice", sku.get("member_goods_price").getAsDouble(), "realPay", (double) price, "realTotal", (double) price * amount,
                    "goodsStatus", g.get("goods_status").getAsInt(), "stockStatus", stock >= amount ? 1 : 2,
                    "stockStatusDesc", stock >= amount ? "" : "库存不足", "stock", (long) stock, "sku_amount", amount));
        }
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (JsonObject g : shop.goods.values()) {
            if (!inCart.contains(g.get("goods_id").getAsString()) && recommend.size() < 2) {
                recommend.add(map("goodsTitle", g.get("goods_title").getAsString(), "goodsThumbnailUrl", g.get("goods_thumbnail_url").getAsString(),
                        "skuId", g.getAsJsonObject("goods_sku").get("goods_sku_id").getAsString(), "spuId", g.get("goods_id").getAsString()));
            }
        }
        return ok(map("skuList", lines, "realProductMoney", total,
                "freeCarriageNeed", Math.max(0, shop.storeInfo.get("free_carriage").getAsLong() - total), "packingFee", 0,
                "usedProductCouponId", 0, "usedProductCouponName", "", "couponMinimalId", 0, "couponMinimalPriceNeed", 0,
                "couponMinimalName", "", "availableCoupons", new ArrayList<>(), "cartRecommendGoods", recommend));
    }

    /**
     * {goods[{goodsThumbnailUrl, goodsTitle, skuAmount, skuId, spuId}], storeId, userId}: add/on
     * adds skuAmount to the line, add sets it (0 takes the line out).
     */
    Object addToCart(BackendServer.Call call, boolean adds) {
        List<Map<String, Object>> cart = shop.account(call.user).cart;
        for (JsonElement e : call.json.getAsJsonArray("goods")) {
            JsonObject want = e.getAsJsonObject();
            JsonObject g = shop.goods.get(want.get("spuId").getAsString());
            JsonObject sku = g == null ? null : shop.sku(g, want.get("skuId").getAsString());
            refuseIf(sku == null, "商品不存在");
            Map<String, Object> item = null;
            for (Map<String, Object> i : cart) {
                if (i.get("goodsSkuId").equals(sku.get("goods_sku_id").getAsString()) && i.get("storeId").equals(call.num("storeId"))) {
                    item = i;
                }
            }
            if (item == null) {
                item = map("id", shop.nextNum(), "storeId", call.num("storeId"), "goodsSpuId", g.get("goods_id").getAsString(),
                        "goodsSkuId", sku.get("goods_sku_id").getAsString(), "goodsTitle", g.get("goods_title").getAsString(),
                        "goodsThumbnailUrl", g.get("goods_thumbnail_url").getAsString(), "skuAmount", 0L);
                cart.add(item);
            }
            long amount = (adds ? (long) item.get("skuAmount") : 0) + want.get("skuAmount").getAsLong();
            refuseIf(amount > sku.get("amount").getAsDouble(), "不能超过库存");
            item.put("skuAmount", amount);
            if (amount <= 0) {
                cart.remove(item);
            }
        }
        return okMsg("");
    }

    /** {is_clear 1, store_id}: empties the cart of that store. */
    Object clearCart(BackendServer.Call call) {
        refuseIf(call.num("is_clear") != 1, "请选择要删除的商品");
        for (Iterator<Map<String, Object>> it = shop.account(call.user).cart.iterator(); it.hasNext(); ) {
            if (it.next().get("storeId").equals(call.num("store_id"))) {
                it.remove();
            }
        }
        return okMsg("已清空");
    }
}
