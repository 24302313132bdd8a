package com.draravia.ydd.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.draravia.ydd.YddApp;

/**
 * Reads the device's OAID through the MSA SDK and hands it to the AppIdsUpdater. When the SDK
 * answers with an error code at once, the device counts as unsupported and the code is recorded in
 * YddApp; otherwise the answer comes in OnSupport.
 */
public class MiitHelper implements IIdentifierListener {

    public final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater callback) {
        mListener = callback;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        if (code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            YddApp.setIsSupportOaid(false, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        YddApp.setIsSupportOaid(isSupport);
        if (isSupport && supplier != null) {
            mListener.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
