package com.draravia.ydd.http;

import static com.draravia.ydd.http.ApiSession.body;
import static com.draravia.ydd.http.ApiSession.call;
import static com.draravia.ydd.server.BackendServer.map;
import static org.junit.Assert.assertEquals;

import com.draravia.fruit.bean.RefundBean;
import com.draravia.ydd.bean.BaseReseponseBean;
import com.draravia.ydd.bean.YddOrderDetailsBean;
import com.draravia.ydd.bean.goods.AfterSaleInfo;
import com.draravia.ydd.bean.goods.CreateOrder;
import com.draravia.ydd.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A refund asked through HttpApi for part of a shipped order: the preview prices it, the request
 * puts the order in after-sale (14) with its reason and amount, withdrawing it restores 3.
 * Paying (the pay provider's notice) and shipping (the store) are not app calls: Shop does them.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundApiTest {

    @Rule
    public final ApiSession s = new ApiSession();

    private int status(String id) throws Exception {
        return call(s.api.getOrderDetail(AppConfig.ORDER_URL + "order/getOrderDetail", body("orderNumber", id, "displayAll", 2)),
                YddOrderDetailsBean.class).res.orderStatus;
    }

    @Test
    public void applyThenAfterSaleInfo() throws Exception {
        Object goods = Collections.singletonList(map("skuAmount", 3, "skuId", "100101", "spuId", "1001"));
        String id = call(s.api.createOrder(AppConfig.ORDER_URL + "order/createOrder", body("address", "杭州市文一路1号", "dispatchType", 2,
                "goods", goods, "payType", 2, "phoneNumber", "13800000001", "receiveName", "张三", "storeId", 1)), CreateOrder.class).res.unionOrderId;
        s.server.shop.paid(s.server.shop.orders.get(id), 2);
        s.server.shop.ship(id);
        assertEquals(3, status(id));

        Object subOrders = Collections.singletonList(map("refundNum", 1, "subOrderId", id + "-1"));
        RefundBean preview = call(s.api.yddOrderRefund(AppConfig.ORDER_URL + "refund/v2/apply", body("orderId", id, "reason", "预览退款信息",
                "refundType", 1, "applyPreview", 1, "autoRefund", 1, "subOrders", subOrders)), RefundBean.class);
        assertEquals(39, preview.res.refundTotal, 0);
        assertEquals(3, status(id));
        RefundBean applied = call(s.api.yddOrderRefund(AppConfig.ORDER_URL + "refund/v2/apply", body("orderId", id, "reason", "有坏果",
                "refundType", 1, "applyPreview", 2, "autoRefund", 1, "subOrders", subOrders)), RefundBean.class);
        assertEquals("ok", applied.status);
        assertEquals(14, status(id));

        AfterSaleInfo.ResBean info = call(s.api.baseJava(AppConfig.ORDER_URL + "order/afterSale/info", body("orderNumber", id)), AfterSaleInfo.class).res;
        assertEquals("有坏果", info.refundReason);
        assertEquals(39, info.refundMoney);
        assertEquals(1, info.refundOrderCount);
        assertEquals("ok", call(s.api.baseJava(AppConfig.ORDER_URL + "order/cancelPartAfterSale", body("unionOrderId", id)), BaseReseponseBean.class).status);
        assertEquals(3, status(id));
    }
}
