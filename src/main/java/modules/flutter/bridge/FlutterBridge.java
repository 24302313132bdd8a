package modules.flutter.bridge;

import android.content.Context;

import com.idlefish.flutterboost.FlutterBoost;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.MethodChannel;

/**
 * Holds the app-wide channel ({@link #CHANNEL_NAME}) to the Flutter side, on the engine that the
 * flutter_boost pages run on. getChannel() is null until init(config) has run.
 */
public class FlutterBridge {
    public static final String CHANNEL_NAME = "modules.flutter.bridge/channel";

    private static FlutterBridge instance;

    private FlutterChannel channel;

    public static synchronized FlutterBridge getInstance() {
        if (instance == null) {
            instance = new FlutterBridge();
        }
        return instance;
    }

    public synchronized void init(FlutterConfig config) {
        channel = new FlutterChannel(new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor(), CHANNEL_NAME));
    }

    public FlutterChannel getChannel() {
        return channel;
    }

    /** The settings that YddApp names; the flutter_boost engine reads none of them. */
    public static class Builder {
        /** Dart's default entry point. */
        public static final String DEFAULT_ENTRY = "main";

        public Builder(Context context, Map<String, Object> initParams) {
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setEntry(String entry) {
            return this;
        }

        public Builder setRenderMode(FlutterView.RenderMode renderMode) {
            return this;
        }

        public FlutterConfig build() {
            return new FlutterConfig();
        }
    }
}
