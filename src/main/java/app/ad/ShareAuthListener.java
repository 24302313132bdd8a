/*
 * Receives the result of a third-party authorization. On completion it takes the "openid" and
 * "access_token" entries from the result map and passes them to WebViewFragment.bindWeixin for the
 * owning fragment. Start, error and cancel events are ignored.
 */
package app.ad;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareAuthListener implements UMAuthListener {

    public final WebViewFragment fragment;

    public ShareAuthListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        String openId = map.get("openid");

        String accessToken = map.get("access_token");
        WebViewFragment.bindWeixin(fragment, openId, accessToken);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }

}
