// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding)
// io.flutter.embedding.engine.FlutterEngine: holds a DartExecutor; no Dart VM is started.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
