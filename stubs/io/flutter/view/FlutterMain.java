// Stand-in for the Flutter engine (io.flutter:flutter_embedding) io.flutter.view.FlutterMain.
// There is no native engine or Dart snapshot to load: initialization has nothing to do.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    public static void startInitialization(Context applicationContext) {
    }
}
