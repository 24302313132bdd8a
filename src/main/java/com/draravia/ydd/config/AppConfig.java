package com.draravia.ydd.config;

import android.content.Context;

import com.draravia.ydd.BuildConfig;

import java.io.File;

/**
 * Server addresses and local folders. The server comes from the system property "ydd.server"
 * (e.g. "http://127.0.0.1:18080/"); without it the app talks to this machine on DEFAULT_PORT.
 */
public final class AppConfig {

    public static final int DEFAULT_PORT = 18080;

    /** Base of every address below; always ends with "/". */
    public static final String SERVER = withSlash(System.getProperty("ydd.server", "http://127.0.0.1:" + DEFAULT_PORT + "/"));

    /** HttpApi and HttpKtApi. */
    public static final String URL = SERVER;
    /** Order, cart, after-sale and video calls that pass a full @Url. */
    public static final String ORDER_URL = SERVER + "java/";
    /** Static H5 pages (agreements). */
    public static final String H5_URL = SERVER + "h5/";

    public static final boolean IS_DEBUG = BuildConfig.DEBUG;

    /** Captcha app id and WeChat mini-program id: placeholders, no key is made. */
    public static final String appId = "YOUR_CAPTCHA_APP_ID";
    public static final String MIN_APP_ID = "YOUR_MINI_PROGRAM_ID";

    /** Folder of the unzipped H5 game, under the app's files dir; set by init. Ends with "/". */
    public static String webDir;
    /** Folder for downloaded videos, under the app's files dir; set by init. Ends with "/". */
    public static String VIDEO_DOWN_PATH;

    private AppConfig() {
    }

    public static void init(Context context) {
        webDir = dir(context, "web");
        VIDEO_DOWN_PATH = dir(context, "video");
    }

    private static String dir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
