package modules.flutter.bridge;

import io.flutter.plugin.common.MethodChannel;

/**
 * The app-wide channel to the Flutter side: send(name, arguments) invokes that method there.
 */
public class FlutterChannel {
    private final MethodChannel methodChannel;

    FlutterChannel(MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }

    public void send(String method, Object arguments) {
        methodChannel.invokeMethod(method, arguments);
    }
}
