package com.draravia.ydd.http;

import k.C;

public interface ProgressListener {

    /**
     * done is true once currentBytes reaches countLength.
     */
    void onProgress(long currentBytes, long countLength, boolean done);

    void onHeaders(C headers);

    void onFailure();


}
