/*
 * HTTP result listener that writes each response body to the log under the AnalyzeUtils tag,
 * prefixed by whether the request failed or succeeded.
 */
package app.openapp;

import com.draravia.fruit.utils.AnalyzeUtils;

import app.log.LogUtils;
import app.net.http.HttpResultListener;

public class AnalyzeCallback implements HttpResultListener {

    public final AnalyzeUtils utils;

    public AnalyzeCallback(AnalyzeUtils utils) {
        this.utils = utils;
    }

    @Override
    public void httpFail(String data, int reqid) {
        LogUtils.logLong("AnalyzeUtils","httpFail = "+data);
    }

    @Override
    public void httpSuccess(String data, int reqid) {
        LogUtils.logLong("AnalyzeUtils","httpSuccess = "+data);
    }
}
