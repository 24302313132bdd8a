package com.draravia.ydd.http;

import static com.draravia.ydd.http.ApiSession.body;
import static com.draravia.ydd.http.ApiSession.call;
import static com.draravia.ydd.server.BackendServer.map;
import static org.junit.Assert.assertEquals;

import com.draravia.ydd.bean.PublicBean;
import com.draravia.ydd.bean.YddOrderBean;
import com.draravia.ydd.bean.YddOrderDetailsBean;
import com.draravia.ydd.bean.goods.CreateOrder;
import com.draravia.ydd.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** An order created through HttpApi is listed as to pay (0); cancelled, its details say 2. */
@RunWith(RobolectricTestRunner.class)
public class OrderApiTest {

    @Rule
    public final ApiSession s = new ApiSession();

    private List<YddOrderBean.ResBean.ListBean> toPay() throws Exception {
        return call(s.api.xhbOrderList(AppConfig.ORDER_URL + "order/xhbOrderList", body("type", 0, "pageNum", 1, "pageSize", 16,
                "orderStatus", 1, "orderMainType", 1)), YddOrderBean.class).res.list;
    }

    @Test
    public void createListCancel() throws Exception {
        CreateOrder created = call(s.api.createOrder(AppConfig.ORDER_URL + "order/createOrder", body("address", "杭州市文一路1号",
                "dispatchType", 2, "goods", Collections.singletonList(map("skuAmount", 2, "skuId", "100202", "spuId", "1002")),
                "payType", 3, "phoneNumber", "13800000001", "receiveName", "张三", "storeId", 1)), CreateOrder.class);
        String id = created.res.unionOrderId;
        assertEquals(0, created.res.status);

        List<YddOrderBean.ResBean.ListBean> toPay = toPay();
        assertEquals(id, toPay.get(0).orderId);
        assertEquals(78, toPay.get(0).realOrderPrice);
        assertEquals("立即支付", toPay.get(0).btStatus);

        PublicBean off = call(s.api.orderOff(AppConfig.ORDER_URL + "order/orderOff", body("unionOrderId", id, "reason", "不想要了")), PublicBean.class);
        assertEquals("ok", off.status);
        YddOrderDetailsBean.ResBean detail = call(s.api.getOrderDetail(AppConfig.ORDER_URL + "order/getOrderDetail",
                body("orderNumber", id)), YddOrderDetailsBean.class).res;
        assertEquals(2, detail.orderStatus);
        assertEquals("已取消", detail.orderContnetStatus);
        assertEquals(0, toPay().size());
    }
}
