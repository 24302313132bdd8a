// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding)
// io.flutter.embedding.engine.dart.DartExecutor: the engine's messenger. No Dart code runs.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
}
