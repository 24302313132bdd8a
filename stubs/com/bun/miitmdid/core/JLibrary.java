// Stand-in for MSA OAID SDK (miit_mdid AAR) com.bun.miitmdid.core.JLibrary.
// No device-id provider is present (OAID unsupported): there is no native library to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
