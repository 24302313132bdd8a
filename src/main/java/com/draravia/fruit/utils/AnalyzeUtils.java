package com.draravia.fruit.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draravia.commlib.bean.RequestBean;
import com.draravia.commlib.service.AnalyzeService;
import com.draravia.ydd.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import app.json.JsonUtils;
import app.net.http.HttpHelper2;
import app.openapp.AnalyzeCallback;
import app.openapp.AnalyzeLogCallback;

/**
 * Page and event tracking behind ARouter "/utils/AnalyzeUtils": each event and network-request log
 * is reported to the server with the page it happened on.
 */
@Route(path = "/utils/AnalyzeUtils")
public class AnalyzeUtils implements AnalyzeService {

    public static Context sContext;

    public String mPageName;

    /** Called once at application start. */
    public static void a(Context context) {
        sContext = context.getApplicationContext();
    }

    @Override
    public void init(Context context) {
        if (sContext == null) {
            a(context);
        }
    }

    @Override
    public void trackRequest(RequestBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mPageName);
        params.put("request", bean);
        HttpHelper2.request(HttpHelper.service().trackRequest(HttpHelper.getRequestBody(JsonUtils.toJson(params))), new AnalyzeLogCallback(this));
    }

    /** The base activities set their class name as the page on resume: that page is the one a later page_end ends. */
    @Override
    public void trackEvent(String event_id, Map<String, Object> attribute) {
        report(event_id, attribute);
    }

    @Override
    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    @Override
    public void onPause() {
        report("page_end", null);
    }

    private void report(String eventId, Map<String, Object> attribute) {
        Map<String, Object> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("page", mPageName);
        params.put("attribute", attribute);
        HttpHelper2.request(HttpHelper.service().trackEvent(HttpHelper.getRequestBody(JsonUtils.toJson(params))), new AnalyzeCallback(this));
    }
}
