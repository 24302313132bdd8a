/*
 * Wraps a weakly held Context and a target object for a WebView JavaScript bridge.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

public class JsBridge {
    public final WeakReference<Context> contextRef;
    public Object target;

    public JsBridge(Context context, Object target) {
        this.contextRef = new WeakReference<Context>(context);
        this.target = target;
    }

    /**
     * Returns null when the Context has been collected or is not an Activity.
     */
    public Activity getActivity() {
        Context context = contextRef.get();
        if (context != null && context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public Object getTarget() {
        return target;
    }

    /**
     * Exposed to page script; it ignores method and always returns "ok".
     */
    @JavascriptInterface
    public String command(String method) {
        return "ok";
    }
}
