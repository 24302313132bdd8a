package app.net.http;

/**
 * Callbacks for a request. Both methods receive back the request code given when it started.
 */
public interface HttpResultListener {
    /**
     * 成功
     *
     * @param body        返回体
     * @param requestCode 请求码
     */
    void httpSuccess(String body, int requestCode);

    /**
     * 请求失败  超时  网络不给力   服务器开小差了
     *
     * @param error       错误信息
     * @param requestCode 请求码
     */
    void httpFail(String error, int requestCode);

}
