package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draravia.ydd.R;

/**
 * Opens a screen from an Activity, with optional extras, sliding in from the right like the app's
 * other jumps.
 */
public class ActivityNavigator {

    public static void navigate(Activity activity, Class<?> target) {
        navigate(activity, target, null);
    }

    public static void navigate(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
