package modules.flutter.bridge;

import android.content.Context;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * Holds the Flutter settings and the app-wide channel ({@link #CHANNEL_NAME}) to the Flutter side.
 * getChannel() is null until init(config) has run.
 */
public class FlutterBridge {
    public static final String CHANNEL_NAME = "modules.flutter.bridge/channel";

    private static FlutterBridge instance;

    private FlutterConfig config;
    private FlutterChannel channel;

    public static synchronized FlutterBridge getInstance() {
        if (instance == null) {
            instance = new FlutterBridge();
        }
        return instance;
    }

    public synchronized void init(FlutterConfig config) {
        this.config = config;
        FlutterEngine engine = new FlutterEngine(config.getContext());
        channel = new FlutterChannel(new MethodChannel(engine.getDartExecutor(), CHANNEL_NAME));
    }

    public FlutterConfig getConfig() {
        return config;
    }

    public FlutterChannel getChannel() {
        return channel;
    }

    public static class Builder {
        /** Dart's default entry point. */
        public static final String DEFAULT_ENTRY = "main";

        private final Context context;
        private final Map<String, Object> initParams;
        private boolean debug;
        private String entry = DEFAULT_ENTRY;
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.surface;

        public Builder(Context context, Map<String, Object> initParams) {
            this.context = context;
            this.initParams = initParams;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEntry(String entry) {
            this.entry = entry;
            return this;
        }

        public Builder setRenderMode(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public FlutterConfig build() {
            return new FlutterConfig(context, initParams, debug, entry, renderMode);
        }
    }
}
