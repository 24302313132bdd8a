/*
 * Declares an ARouter-provided analytics service through which callers report network requests,
 * fire named events with optional attribute maps, tag the current page and signal pauses;
 * implementations decide how the data is sent.
 */
package com.draravia.commlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.draravia.commlib.bean.RequestBean;

import java.util.Map;

/**
 * 数据上报接口
 */
public interface AnalyzeService extends IProvider {
    /**
     * 网络请求数据接口上报
     */
    void trackRequest(RequestBean bean);

    /**
     * 事件埋点
     * @param event_id 事件名称
     * @param attribute 可选参数列表
     */
    void trackEvent(String event_id, Map<String, Object> attribute);

    /**
     * 设置页面名称
     */
    void setPageName(String pageName);

    void onPause();
}
