// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding) io.flutter.plugin.common.EventChannel.
// No Dart side runs. A channel with a stream handler is kept by its name (the last one set wins);
// listen/cancel (stand-in only) subscribe to it as the Flutter page would, with a sink of the
// caller's choosing.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class EventChannel {
    private static final Map<String, EventChannel> HANDLED = new HashMap<>();

    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandler handler;

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        synchronized (HANDLED) {
            this.handler = handler;
            if (handler != null) {
                HANDLED.put(name, this);
            } else if (HANDLED.get(name) == this) {
                HANDLED.remove(name);
            }
        }
    }

    /** Stand-in only: subscribes to the channel of that name; false when no handler is set. */
    public static boolean listen(String channelName, Object arguments, EventSink sink) {
        StreamHandler h = handlerOf(channelName);
        if (h == null) {
            return false;
        }
        h.onListen(arguments, sink);
        return true;
    }

    /** Stand-in only: ends the subscription to the channel of that name. */
    public static boolean cancel(String channelName, Object arguments) {
        StreamHandler h = handlerOf(channelName);
        if (h == null) {
            return false;
        }
        h.onCancel(arguments);
        return true;
    }

    private static StreamHandler handlerOf(String channelName) {
        synchronized (HANDLED) {
            EventChannel channel = HANDLED.get(channelName);
            return channel == null ? null : channel.handler;
        }
    }
}
