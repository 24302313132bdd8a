/*
 * Static helpers that build and show system or custom-layout toasts through a shared Context
 * stored by setContext. Every method except show(Context, CharSequence) reads that field, so
 * setContext must run before any of them. String-resource overloads resolve their text through it
 * and delegate to the text versions, which all end in makeToast. Centered variants only change the
 * gravity before showing.
 */
package app.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draravia.commlib.R;

public class ToastUtils2 {

    public static Context context;

    public static void setContext(Context context) {
        ToastUtils2.context = context;
    }

    /**
     * Behaves the same as showShort(CharSequence): a short toast at the default position.
     */
    public static void show(CharSequence text) {
        showShort(text);
    }

    /**
     * Uses the given context instead of the stored one, so it works without setContext.
     */
    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int resId) {
        makeToast(resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(CharSequence text) {
        makeToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(@StringRes int resId) {
        makeToast(resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String text) {
        makeToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showCenteredShort(@StringRes int resId) {
        showCenteredShort(context.getResources().getString(resId));
    }

    public static void showCenteredShort(String text) {
        Toast toast = makeToast(text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenteredLong(@StringRes int resId) {
        showCenteredLong(context.getResources().getString(resId));
    }

    public static void showCenteredLong(String text) {
        Toast toast = makeToast(text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Resolves the resource through the stored context, then builds the toast through the
     * CharSequence overload.
     */
    public static Toast makeToast(@StringRes int resId, int duration) {
        String text = context.getResources().getString(resId);
        Toast toast = makeToast(text, duration);
        return toast;
    }

    public static Toast makeToast(CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        return toast;
    }

    /**
     * Inflates a toast layout with a title, an optional icon and a message, placed at an offset of
     * (12, 20) from the center. A non-positive img hides the icon instead of loading a resource.
     */
    public static void showCustomToast(String title,int img,String message){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        ImageView imageView = layout.findViewById(R.id.toast_img);
        if (img > 0)
            imageView.setImageResource(img);
        else imageView.setVisibility(View.GONE);
        TextView text = layout.findViewById( R.id.toast_text);
        TextView text2 = layout.findViewById(R.id.toast_text_centent);
        text2.setText(message);
        text.setText(title);
        Toast toast=new Toast(context);
        toast.setGravity(Gravity.CENTER,12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
