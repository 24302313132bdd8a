package com.draravia.ydd.http;

import static com.draravia.ydd.http.ApiSession.body;
import static com.draravia.ydd.http.ApiSession.call;
import static org.junit.Assert.assertEquals;

import com.draravia.ydd.bean.mine.ActiveAddrBean;
import com.draravia.ydd.bean.setting.AddressManagementBean;
import com.draravia.ydd.bean.setting.EditAddressBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Addresses through HttpApi: add (a missing phone refused), list, make the default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressApiTest {

    @Rule
    public final ApiSession s = new ApiSession();

    private EditAddressBean add(String name, String phone) throws Exception {
        return call(s.api.AddAddr(body("province", "浙江省", "city", "杭州市", "county", "西湖区", "detailinfo", "文一路1号",
                "phone_number", phone, "user_name", name, "active", "0")), EditAddressBean.class);
    }

    private List<AddressManagementBean.ResBean.ListBean> list() throws Exception {
        return call(s.api.AddrList(body("store_id", 1)), AddressManagementBean.class).res.list;
    }

    @Test
    public void addListSetDefaultDelete() throws Exception {
        assertEquals("fail", add("张三", "").status);
        assertEquals("ok", add("张三", "13800000001").status);
        assertEquals("ok", add("李四", "13800000002").status);
        List<AddressManagementBean.ResBean.ListBean> all = list();
        assertEquals(2, all.size());
        assertEquals("浙江省杭州市西湖区文一路1号", all.get(1).address);

        long second = all.get(1).addr_id;
        assertEquals("ok", call(s.api.SetAddrActive(body("addr_id", second, "active", 1)), EditAddressBean.class).status);
        assertEquals("李四", call(s.api.ActiveAddr(), ActiveAddrBean.class).res.addr.user_name);

        assertEquals("ok", call(s.api.DelAddr(body("addr_id", second)), EditAddressBean.class).status);
        assertEquals(1, list().size());
        assertEquals("张三", list().get(0).user_name);
    }
}
