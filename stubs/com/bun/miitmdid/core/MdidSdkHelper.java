// Stand-in for MSA OAID SDK (miit_mdid AAR) com.bun.miitmdid.core.MdidSdkHelper.
// The SDK asks the maker's identifier provider for the ids; no provider is present here, so no
// maker is supported: InitSdk answers INIT_ERROR_MANUFACTURER_NOSUPPORT and the listener is not called.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }
}
