// Part of the backend stand-in: the goods of the store (list, details, comments), sharing them
// (share texts, posters, short links that redirect) and the goods videos.
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;
import static com.draravia.ydd.server.BackendServer.okMsg;
import static com.draravia.ydd.server.BackendServer.refuseIf;

import com.draravia.ydd.config.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

class GoodsEndpoints {

    private final Shop shop;
    /** uid -> the day (yyyyMMdd) of the last fruit-garden share. */
    private final Map<Long, String> shareDay = new HashMap<>();

    GoodsEndpoints(BackendServer server, Shop shop) {
        this.shop = shop;
        server.route("/goods/yddGoodsListV2", this::list);
        server.route("/goods/getYddGoodsInfo", this::info);
        server.route("/goods/getGoodsCommentList", this::comments);
        server.routeUser("/goods/addGoodsComment", this::addComment);
        server.route("/goods/getGoodsShareImg", this::shareImg);
        server.routeUser("/goods/setFruitShareComplete", this::shareComplete);
        server.routeUser("/goods/getShareMsg", this::shareMsg);
        server.route("/goods/yddGoodsShare", this::shareMsg);
        server.routeUser("/goods/TbSheraGoods", this::tbShare);
        server.routeUser("/goods/getShearShortUrl", this::shortUrl);
        server.route("/java/video/list2", this::videos);
        server.route("/share/", this::followLink);
    }

    /** {page, page_size, goods_categroy_id, store_id} -> res {total_count, goods_list} */
    Object list(BackendServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : shop.goods.values()) {
            if ((call.num("goods_categroy_id") <= 0 || call.num("goods_categroy_id") == g.get("goods_categroy_id").getAsInt())
                    && (call.num("store_id") <= 0 || call.num("store_id") == g.getAsJsonObject("store_info").get("store_id").getAsInt())) {
                found.add(g);
            }
        }
        return ok(map("total_count", found.size(), "goods_list", Shop.page(found, call.num("page"), call.num("page_size"))));
    }

    /** {goods_id, store_id?} -> the goods with its first comments. */
    Object info(BackendServer.Call call) {
        JsonObject g = shop.goods.get(call.str("goods_id"));
        refuseIf(g == null, "商品不存在");
        List<JsonObject> comments = commentsOf(g.get("goods_id").getAsString(), 0);
        JsonObject res = g.deepCopy();
        res.add("comment_list", shop.store.gson.toJsonTree(map("tatal_count", comments.size(), "commentlist", Shop.page(comments, 1, 3))));
        return ok(res);
    }

    /** {spu_id, good_or_bad_state (1 good, 2 bad), page, page_size} -> GoodsCommentListBean */
    Object comments(BackendServer.Call call) {
        String spu = call.str("spu_id");
        List<JsonObject> list = commentsOf(spu, call.num("good_or_bad_state"));
        return ok(map("tatal_count", commentsOf(spu, 0).size(), "good_count", commentsOf(spu, 1).size(),
                "bad_count", commentsOf(spu, 2).size(), "is_comment", shop.userOf(call) == null ? 0 : 1,
                "commentlist", Shop.page(list, call.num("page"), call.num("page_size"))));
    }

    /** {spu_id, good_or_bad_state, content} */
    Object addComment(BackendServer.Call call) {
        refuseIf(!shop.goods.containsKey(call.str("spu_id")), "商品不存在");
        refuseIf(call.str("content").trim().isEmpty(), "评论内容不能为空");
        int state = call.num("good_or_bad_state") == 2 ? 2 : 1;
        JsonObject c = shop.store.gson.toJsonTree(map("spu_id", call.str("spu_id"), "good_or_bad_state", state,
                "avatar", call.user.avatar, "nickname", call.user.nickname, "grade", state == 1 ? 5 : 1,
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                "content", call.str("content").trim())).getAsJsonObject();
        shop.goodsComments.add(0, c);
        return okMsg("评论成功");
    }

    /** {goods_id} -> res {url, h5_url}: the poster to share (the goods picture). */
    Object shareImg(BackendServer.Call call) {
        JsonObject g = shop.goods.get(call.str("goods_id"));
        refuseIf(g == null, "商品不存在");
        String url = g.get("goods_thumbnail_url").getAsString();
        return ok(map("url", url, "h5_url", url));
    }

    /** The daily fruit-garden share is done: rewards seeds once a day. */
    Object shareComplete(BackendServer.Call call) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (today.equals(shareDay.get(call.user.uid))) {
            return okMsg("今日已分享");
        }
        shareDay.put(call.user.uid, today);
        call.user.seeds += shop.seed.get("share_reward_seeds").getAsLong();
        return ok(map("seeds", call.user.seeds));
    }

    /** {goods_id, shareId?, userId, store_id?} -> ShareGoodsInfoBean: a store goods or a video's goods. */
    Object shareMsg(BackendServer.Call call) {
        String id = call.str("goods_id");
        JsonObject g = shop.goods.get(id);
        JsonObject v = video(id);
        refuseIf(g == null && v == null, "商品不存在");
        String link = shop.link(AppConfig.H5_URL + "goods.html?goods_id=" + id + "&share_id=" + call.str("userId"));
        if (g != null) {
            return ok(map("goodsName", g.get("goods_title").getAsString(), "goodsDesc", g.getAsJsonObject("instructions").get("content").getAsString(),
                    "goodsImageURL", g.get("goods_gallery_urls"), "minNormalPrice", String.format("%.2f", g.get("goods_price").getAsDouble()),
                    "postPrice", String.format("%.2f", g.get("member_goods_price").getAsDouble()), "shortUrl", link,
                    "salesTip", "已售" + g.get("sales_volume").getAsInt() + "件"));
        }
        double price = v.get("price").getAsDouble();
        return ok(map("goodsName", v.get("goodsName").getAsString(), "goodsDesc", v.get("title").getAsString(),
                "goodsImageURL", Collections.singletonList(v.get("goodsPicUrl").getAsString()),
                "minNormalPrice", String.format("%.2f", price), "postPrice", String.format("%.2f", price - v.get("discount").getAsDouble()),
                "shortUrl", link, "salesTip", "已售" + v.get("buysAmount").getAsInt() + "件"));
    }

    /** {goods_id, shareId} -> res {status 1, goods_url}: a link to the video goods. */
    Object tbShare(BackendServer.Call call) {
        refuseIf(video(call.str("goods_id")) == null, "商品不存在");
        return ok(map("status", 1, "goods_url", shop.link(AppConfig.H5_URL + "goods.html?goods_id=" + call.str("goods_id")
                + "&share_id=" + call.str("shareId")), "get_code_url", ""));
    }

    /** {goods_id, userId} -> res: a promotion link for the goods. */
    Object shortUrl(BackendServer.Call call) {
        String id = call.str("goods_id");
        refuseIf(video(id) == null && !shop.goods.containsKey(id), "商品不存在");
        return ok(shop.link(AppConfig.H5_URL + "goods.html?goods_id=" + id + "&share_id=" + call.user.uid));
    }

    /** GET share/<code>: redirects to what the link was made for. */
    Object followLink(BackendServer.Call call) {
        String target = shop.links.get(call.session.getUri().substring("/share/".length()));
        if (target == null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "no link");
        }
        NanoHTTPD.Response r = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.REDIRECT, NanoHTTPD.MIME_PLAINTEXT, "");
        r.addHeader("Location", target);
        return r;
    }

    /** {pageNum, pageSize, videoId?}: the videos, starting at videoId when given. */
    Object videos(BackendServer.Call call) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : shop.seed.getAsJsonArray("videos")) {
            all.add(e.getAsJsonObject());
        }
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).get("videoId").getAsString().equals(call.str("videoId"))) {
                Collections.rotate(all, -i);
                break;
            }
        }
        return ok(map("total", all.size(), "list", Shop.page(all, call.num("pageNum"), call.num("pageSize"))));
    }

    /** Newest first; state 0 = all, 1 good, 2 bad. */
    private List<JsonObject> commentsOf(String spu, int state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : shop.goodsComments) {
            if (c.get("spu_id").getAsString().equals(spu) && (state == 0 || c.get("good_or_bad_state").getAsInt() == state)) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject video(String goodsId) {
        for (JsonElement e : shop.seed.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
