/*
 * Shows one full-screen custom toast at a time from anywhere. A single shared Toast and inflated
 * view are reused across calls. Each later call cancels the toast still showing, sets the new text
 * and posts show to the main thread 200 ms later.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draravia.commlib.R;

import java.lang.ref.WeakReference;

public class CustomToast {
    public static void showMessage(Context context, String message) {
        contextRef = new WeakReference<Context>(context);
        // The toast, view and text view are built once, from the application context of the first
        // live context, and reused after that. Later contexts only replace contextRef.
        if (toast == null) {
            // If the first caller's context has already been collected, nothing is shown and the
            // toast stays unbuilt for the next call.
            if (contextRef.get() == null) return;
            Context appContext = contextRef.get().getApplicationContext();
            toast = new Toast(appContext);
            view = LayoutInflater.from(appContext).inflate(R.layout.toast_witch_layout, null, false);
            textView = view.findViewById(R.id.toast_text);
        } else {
            toast.cancel();
        }
        try {
            toast.setView(view);
            textView.setText(message);
            // FILL stretches the toast over the whole screen.
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            handler.postDelayed(() -> toast.show(), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Toast toast;
    public static View view;
    public static TextView textView;
    public static WeakReference<Context> contextRef;
    public static Handler handler = new Handler(Looper.getMainLooper());
}
