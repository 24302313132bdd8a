// Part of the backend stand-in: the fruit garden. Each user has items (baskets) and trees at x,y
// from the seed, a basket stock of picked fruit, gold and seeds; a fruit sells for fruit_price gold.
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.fail;
import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;

import java.util.Map;

class FruitEndpoints {

    private final Store store;

    FruitEndpoints(BackendServer server) {
        store = server.store;
        server.routeUser("/s/fruit/GetItem", this::getItem);
        server.routeUser("/s/fruit/DeleteItem", this::deleteItem);
        server.routeUser("/s/fruit/AssessmentSellFruit", this::assessmentSell);
        server.routeUser("/s/fruit/AcceptSell", this::acceptSell);
        server.routeUser("/s/fruit/TreeRecyle", this::treeRecycle);
        server.routeEncrypted("/xs/fruit/LookVideoDouble", true, this::videoDouble);
    }

    /** {item_x, item_y}: picks the item's fruit into the basket stock. */
    Object getItem(BackendServer.Call call) {
        Store.Item item = call.user.items.remove(call.num("item_x") + "," + call.num("item_y"));
        if (item == null) {
            return fail("物品不存在");
        }
        call.user.basket += item.fruit_num;
        return ok(map("fruit_name", item.fruit_name, "fruit_num", item.fruit_num, "basket", call.user.basket));
    }

    /** {item_x, item_y}: abandons the item. */
    Object deleteItem(BackendServer.Call call) {
        Store.Item item = call.user.items.remove(call.num("item_x") + "," + call.num("item_y"));
        return item == null ? fail("物品不存在") : ok(map("fruit_name", item.fruit_name));
    }

    /**
     * {} values the basket stock, {sell_x, sell_y} the tree there: assessNum fruits worth
     * res.gold_num gold.
     */
    Object assessmentSell(BackendServer.Call call) {
        int num;
        if (call.has("sell_x")) {
            Store.Item tree = call.user.trees.get(call.num("sell_x") + "," + call.num("sell_y"));
            if (tree == null) {
                return fail("果树不存在");
            }
            num = tree.fruit_num;
        } else {
            num = call.user.basket;
        }
        if (num <= 0) {
            return fail("没有可出售的果实");
        }
        Map<String, Object> reply = ok(map("gold_num", num * store.fruitPrice));
        reply.put("assessNum", num);
        return reply;
    }

    /** {num}: sells num fruits of the basket stock for gold. */
    Object acceptSell(BackendServer.Call call) {
        int num = call.num("num");
        if (num <= 0 || num > call.user.basket) {
            return fail("可兑换的果实不足");
        }
        call.user.basket -= num;
        call.user.gold += (long) num * store.fruitPrice;
        return ok(map("gold_num", num * store.fruitPrice, "gold_total", call.user.gold, "basket", call.user.basket));
    }

    /** {x, y}: recycles the tree there, its fruit paid in gold. */
    Object treeRecycle(BackendServer.Call call) {
        Store.Item tree = call.user.trees.remove(call.num("x") + "," + call.num("y"));
        if (tree == null) {
            return fail("果树不存在");
        }
        call.user.gold += (long) tree.fruit_num * store.fruitPrice;
        Map<String, Object> reply = ok(map("gold_num", tree.fruit_num * store.fruitPrice, "gold_total", call.user.gold));
        reply.put("assessNum", tree.fruit_num);
        return reply;
    }

    /**
     * enc {gold_seed_type, number, operation_type, user_id, coin_id}: a watched video doubles the
     * reward, number more gold (type 1) or seeds (type 2); enc {x, y}: recycles the tree there for
     * double gold.
     */
    Object videoDouble(BackendServer.Call call) {
        if (call.has("x")) {
            Store.Item tree = call.user.trees.remove(call.num("x") + "," + call.num("y"));
            if (tree == null) {
                return fail("果树不存在");
            }
            long gold = 2L * tree.fruit_num * store.fruitPrice;
            call.user.gold += gold;
            return ok(map("gold_seed_type", 1, "number", gold, "gold_total", call.user.gold));
        }
        int type = call.num("gold_seed_type");
        int number = call.num("number");
        if (number <= 0 || (type != 1 && type != 2)) {
            return fail("奖励无效");
        }
        if (type == 1) {
            call.user.gold += number;
        } else {
            call.user.seeds += number;
        }
        return ok(map("gold_seed_type", type, "number", number, "gold_total", call.user.gold, "seeds", call.user.seeds));
    }
}
