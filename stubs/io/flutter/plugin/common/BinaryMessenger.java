// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding) io.flutter.plugin.common.BinaryMessenger.
// No Dart side runs, so no bytes are carried: channels built on a messenger register by name
// (see MethodChannel/EventChannel) and nothing else is called on it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
