package com.draravia.ydd.http;

import static com.draravia.ydd.http.ApiSession.body;
import static com.draravia.ydd.http.ApiSession.call;
import static org.junit.Assert.assertEquals;

import com.draravia.fruit.bean.GoodsCommentListBean;
import com.draravia.ydd.bean.PublishCommentBean;
import com.draravia.ydd.bean.main.YddGoodsDetailBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A goods comment written through HttpApi is in the goods' comment list and details. */
@RunWith(RobolectricTestRunner.class)
public class GoodsApiTest {

    @Rule
    public final ApiSession s = new ApiSession();

    @Test
    public void addedCommentIsListed() throws Exception {
        PublishCommentBean empty = call(s.api.addGoodsComment(body("spu_id", "1001", "good_or_bad_state", 1, "content", " ")), PublishCommentBean.class);
        assertEquals("fail", empty.status);
        PublishCommentBean added = call(s.api.addGoodsComment(body("spu_id", "1001", "good_or_bad_state", 1, "content", "很新鲜")), PublishCommentBean.class);
        assertEquals("ok", added.status);

        GoodsCommentListBean.ResBean good = call(s.api.getGoodsCommentList(
                body("spu_id", "1001", "good_or_bad_state", 1, "page", 1, "page_size", 16)), GoodsCommentListBean.class).res;
        assertEquals(2, good.good_count);
        assertEquals(3, good.tatal_count);
        assertEquals("很新鲜", good.commentlist.get(0).content);
        YddGoodsDetailBean detail = call(s.api.getYddGoodsInfo(body("goods_id", "1001")), YddGoodsDetailBean.class);
        assertEquals(3, detail.res.comment_list.tatal_count);
        assertEquals("100101", detail.res.goods_sku.goods_sku_id);
    }
}
