package com.draravia.fruit.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.draravia.commlib.bean.RequestBean;
import com.draravia.commlib.service.AnalyzeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page and event tracking behind ARouter "/utils/AnalyzeUtils". No report endpoint is known, so the
 * events are kept here, in memory, in the order they happened.
 */
@Route(path = "/utils/AnalyzeUtils")
public class AnalyzeUtils implements AnalyzeService {

    public static final class Event {
        public final String id;
        public final String page;
        public final Map<String, Object> attribute;
        public final long time;

        public Event(String id, String page, Map<String, Object> attribute) {
            this.id = id;
            this.page = page;
            this.attribute = attribute;
            this.time = System.currentTimeMillis();
        }
    }

    public static Context sContext;
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public String mPageName;

    /** Called once at application start. */
    public static void a(Context context) {
        sContext = context.getApplicationContext();
    }

    public static List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    @Override
    public void init(Context context) {
        if (sContext == null) {
            a(context);
        }
    }

    @Override
    public void trackRequest(RequestBean bean) {
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("request", bean);
        EVENTS.add(new Event("request", mPageName, attribute));
    }

    @Override
    public void trackEvent(String event_id, Map<String, Object> attribute) {
        EVENTS.add(new Event(event_id, mPageName, attribute));
    }

    @Override
    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    @Override
    public void onPause() {
        EVENTS.add(new Event("page_end", mPageName, null));
    }
}
