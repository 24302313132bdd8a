/*
 * Handles the server reply to a red-packet claim. On success it shows the gold, saves the next
 * claim time and restarts the countdown timer; otherwise it shows a toast.
 */
package app.ad;

import com.draravia.commlib.BaseApplication;
import com.draravia.fruit.bean.ReceiveRedBean;

import app.basket.RedGoldUtil;
import app.json.JsonUtils;
import app.net.http.HttpResultListener;
import app.util2.SpUtils;

public class ReceiveRedCallback implements HttpResultListener {
    public final VideoListFragment fragment;

    public ReceiveRedCallback(VideoListFragment f) {
        this.fragment = f;
    }

    @Override
    public void httpFail(String errMsg, int type) {
        VideoListFragment.showToast(fragment, errMsg);
    }

    @Override
    public void httpSuccess(String t, int type) {
        ReceiveRedBean bean = JsonUtils.fromJsonStringClass(t, ReceiveRedBean.class);
        // Success needs a parsed bean, status "ok" and a non-null result; a reply that fails to
        // parse falls to the else branch.
        if (bean != null && "ok".equals(bean.getStatus()) && bean.getRes() != null) {
            // 领取红包成功
            if (fragment.getActivity() != null) {
                // The gold is shown only while the fragment is attached, but the time and timer
                // below are updated either way.
                RedGoldUtil.Companion.show2(fragment.getActivity(), bean.getRes().getGold());
            }
            SpUtils.put(BaseApplication.getContext(), "sp_global_red_time", bean.getRes().getNext_time());
            // The old timer is cancelled first so two countdowns do not run at once.
            if (VideoListFragment.getRedPacketTimer(fragment) != null)
                VideoListFragment.getRedPacketTimer(fragment).cancel();
            VideoListFragment.setRedPacketRemaining(fragment, VideoListFragment.getRedPacketTotalTime(fragment));
            // Remaining is reset to the total and multiplied by 1000 for the timer's first
            // argument, with a 1000 ms tick; a total of 300 gives 300000.
            VideoListFragment.setRedPacketTimer(fragment, fragment.new RedPacketTimer(VideoListFragment.getRedPacketRemaining(fragment) * 1000, 1000L));
            VideoListFragment.getRedPacketTimer(fragment).start();
        } else {
            // 领取红包失败
            VideoListFragment.showShortToast(fragment, bean == null ? "未知错误" : bean.getMsg());
        }
    }
}
