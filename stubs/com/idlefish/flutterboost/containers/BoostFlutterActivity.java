// Stand-in for flutter_boost (com.idlefish:flutter_boost)
// com.idlefish.flutterboost.containers.BoostFlutterActivity: an Activity that shows an empty
// FlutterView and exposes its route url and params (intent extras "url" and "params", or a
// subclass's override). All containers share FlutterBoost's engine, as flutter_boost does.
// As flutter_boost 1.x does, the container tells the Dart side which page to open on the
// "flutter_boost" channel: didInitPageContainer when created, didShowPageContainer when it appears,
// each with pageName (the url), params and uniqueId (MethodChannel.callsSentToFlutter reads them).
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class BoostFlutterActivity extends Activity {
    protected static final String EXTRA_URL = "url";
    protected static final String EXTRA_PARAMS = "params";

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(getApplicationContext());
        setContentView(new FlutterView(this));
        sendPageEvent("didInitPageContainer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPageEvent("didShowPageContainer");
    }

    private void sendPageEvent(String method) {
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", getContainerUrl());
        args.put("params", getContainerUrlParams());
        args.put("uniqueId", getClass().getName() + "@" + System.identityHashCode(this));
        new MethodChannel(flutterEngine.getDartExecutor(), "flutter_boost").invokeMethod(method, args);
    }

    public Activity getActivity() {
        return this;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return FlutterBoost.instance().engineProvider();
    }

    protected FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }

    public String getContainerUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        return url == null ? "" : url;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getContainerUrlParams() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params instanceof Map) {
            return (Map<String, Object>) params;
        }
        return new HashMap<>();
    }
}
