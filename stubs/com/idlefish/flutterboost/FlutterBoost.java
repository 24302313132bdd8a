// Stand-in for flutter_boost (com.idlefish:flutter_boost) com.idlefish.flutterboost.FlutterBoost:
// holds the one FlutterEngine that every boost container shows its page on. The engine is made
// and runs Dart's default entry point when first asked for (the stand-in engine needs no context).
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public synchronized FlutterEngine engineProvider() {
        if (engine == null) {
            engine = new FlutterEngine(null);
            engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
        return engine;
    }
}
