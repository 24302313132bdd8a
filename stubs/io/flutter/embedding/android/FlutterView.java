// Stand-in for the Flutter engine embedding (io.flutter:flutter_embedding)
// io.flutter.embedding.android.FlutterView: an empty view, as no Flutter frame is drawn.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    public enum RenderMode {
        surface, texture
    }

    public FlutterView(Context context) {
        super(context);
    }
}
