/*
 * Receives download progress, response headers, or a failure notice.
 */
package com.draravia.ydd.http;

import okhttp3.Headers;

public interface ProgressListener {

    void onProgress(long currentBytes, long countLength, boolean done);

    void onHeaders(Headers headers);

    void onFailure();


}
