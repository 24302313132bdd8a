// Stand-in for MSA OAID SDK (miit_mdid AAR) com.bun.miitmdid.core.ErrorCode: InitSdk's answers.
package com.bun.miitmdid.core;

public class ErrorCode {
    /** No identifier provider for the device's maker. */
    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;
    /** The ids come later, in IIdentifierListener.OnSupport. */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;
}
