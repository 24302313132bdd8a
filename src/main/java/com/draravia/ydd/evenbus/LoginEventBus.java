package com.draravia.ydd.evenbus;

import com.draravia.ydd.bean.LoginInfoBean;

public class LoginEventBus {
    public LoginInfoBean.ResBean loginInfo;

    public LoginEventBus(LoginInfoBean.ResBean loginInfo) {
        this.loginInfo = loginInfo;
    }
}
