package com.draravia.commlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * An ARouter IProvider, so callers obtain it through ARouter rather than constructing it.
 */
public interface FlavorConfigService extends IProvider {
    /** 获取当前渠道 */
    String getChannel();

    void setChannel(String channel);

    /** 获取配置 */
    String getConfigValue(int configId);

    /**
     * 获取当前环境
     */
    String getFlavor();

    void setFlavor(String channel);

    String getBuildType();

    /** The invite key sent with sign-in and orders: config 0, the key the clipboard carried. */
    default String getEkey() {
        return getConfigValue(0);
    }
}
