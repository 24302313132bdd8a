package modules.flutter.bridge;

import android.content.Context;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;

/**
 * The Flutter settings made by {@link FlutterBridge.Builder}: the context, the first parameters for
 * the Flutter side, debug, the Dart entry point and the render mode.
 */
public class FlutterConfig {
    private final Context context;
    private final Map<String, Object> initParams;
    private final boolean debug;
    private final String entry;
    private final FlutterView.RenderMode renderMode;

    FlutterConfig(Context context, Map<String, Object> initParams, boolean debug, String entry,
                  FlutterView.RenderMode renderMode) {
        this.context = context;
        this.initParams = initParams;
        this.debug = debug;
        this.entry = entry;
        this.renderMode = renderMode;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getInitParams() {
        return initParams;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getEntry() {
        return entry;
    }

    public FlutterView.RenderMode getRenderMode() {
        return renderMode;
    }
}
