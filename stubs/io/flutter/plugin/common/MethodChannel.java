// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding) io.flutter.plugin.common.MethodChannel.
// No Dart side runs. A channel with a handler is kept by its name (the last one set wins, as on one
// shared engine), so that handleCallFromFlutter (stand-in only) delivers a call by channel name,
// method and arguments to the app's handler, whose Result gets success/error/notImplemented.
// Calls the app sends to Flutter (invokeMethod) over an engine that runs Dart are kept per channel
// name (callsSentToFlutter); on an engine that runs none they reach nothing. Both are answered
// notImplemented, as when no Dart handler is listening.
package io.flutter.plugin.common;

import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    private static final String TAG = "MethodChannel";
    private static final Map<String, MethodChannel> HANDLED = new HashMap<>();
    private static final Map<String, List<MethodCall>> SENT = new HashMap<>();

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        synchronized (HANDLED) {
            this.handler = handler;
            if (handler != null) {
                HANDLED.put(name, this);
            } else if (HANDLED.get(name) == this) {
                HANDLED.remove(name);
            }
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        boolean reachesDart = messenger instanceof DartExecutor && ((DartExecutor) messenger).isExecutingDart();
        synchronized (SENT) {
            List<MethodCall> calls = SENT.get(name);
            if (calls == null) {
                calls = new ArrayList<>();
                SENT.put(name, calls);
            }
            if (reachesDart) {
                calls.add(new MethodCall(method, arguments));
            }
        }
        if (callback != null) {
            callback.notImplemented();
        }
    }

    /**
     * Stand-in only: delivers a call as the Flutter page would. Returns false (after
     * result.notImplemented()) when no handler is set on that channel name.
     */
    public static boolean handleCallFromFlutter(String channelName, String method, Object arguments, Result result) {
        MethodChannel channel;
        synchronized (HANDLED) {
            channel = HANDLED.get(channelName);
        }
        MethodCallHandler h = channel == null ? null : channel.handler;
        if (h == null) {
            result.notImplemented();
            return false;
        }
        try {
            h.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to handle method call", e);
            result.error("error", e.getMessage(), null);
        }
        return true;
    }

    /** Stand-in only: the calls sent to Flutter on that channel name, oldest first. */
    public static List<MethodCall> callsSentToFlutter(String channelName) {
        synchronized (SENT) {
            List<MethodCall> calls = SENT.get(channelName);
            return calls == null ? new ArrayList<>() : new ArrayList<>(calls);
        }
    }
}
