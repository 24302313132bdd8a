package com.draravia.ydd.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.draravia.ydd.YddApp;

/**
 * Reads the device's OAID through the MSA SDK and hands it to the AppIdsUpdater. The MSA SDK
 * present here has no identifier provider (JLibrary only), so the device counts as unsupported:
 * the error code is recorded in YddApp and OnIdsAvalid is never called.
 */
public class MiitHelper {
    /** MSA ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater callback) {
        mListener = callback;
    }

    public void getDeviceIds(Context context) {
        YddApp.setIsSupportOaid(false, INIT_ERROR_DEVICE_NOSUPPORT);
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
