package modules.common.lib.helper;

import android.content.Context;

/**
 * Gives the modules the application context, set once at start.
 */
public class ModuleManager {
    public static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
