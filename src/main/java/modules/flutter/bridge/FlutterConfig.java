package modules.flutter.bridge;

/**
 * What {@link FlutterBridge.Builder} makes for {@link FlutterBridge#init}; it holds no settings, as
 * the bridge uses the flutter_boost engine as it is.
 */
public class FlutterConfig {
    FlutterConfig() {
    }
}
