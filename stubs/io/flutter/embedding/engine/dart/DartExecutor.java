// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding)
// io.flutter.embedding.engine.dart.DartExecutor: the engine's messenger. No Dart code runs; it only
// records whether an entry point was started, as a message reaches the Dart side only then.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private boolean executingDart;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        executingDart = true;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
