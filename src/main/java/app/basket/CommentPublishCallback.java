/*
 * Handles the server reply to a comment sent by CommentDialog. A failure shows the server message,
 * or a default retry text when that message is empty. An "ok" status broadcasts
 * OrderDetailEventBus, shows a success toast and closes the dialog. Any other status only shows a
 * retry toast.
 */
package app.basket;

import android.text.TextUtils;

import com.draravia.fruit.eventbus.OrderDetailEventBus;
import com.draravia.ydd.bean.PublishCommentBean;

import app.json.JsonUtils;
import app.net.http.HttpResultListener;
import app.toast.CustomToast;
import org.greenrobot.eventbus.EventBus;

public class CommentPublishCallback implements HttpResultListener {

    public final CommentDialog dialog;

    public CommentPublishCallback(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void httpFail(String failMessage, int ReqCode2) {
        CustomToast.showMessage(dialog.getContext(), TextUtils.isEmpty(failMessage) ? "评论失败，请重试!" : failMessage);
    }

    @Override
    public void httpSuccess(String reponseStr, int ReqCode2) {

        PublishCommentBean bean = JsonUtils.fromJsonStringClass(reponseStr, PublishCommentBean.class);
        // When the reply cannot be parsed, bean is null, so no toast is shown and the dialog stays
        // open.
        if (bean != null && bean.getStatus().equals("ok")) {
            // On success an OrderDetailEventBus is posted before the toast and the dismiss.
            EventBus.getDefault().post(new OrderDetailEventBus());
            CustomToast.showMessage(dialog.getContext(), "评论成功!");
            dialog.dismiss();
        } else if (bean != null) {
            CustomToast.showMessage(dialog.getContext(), "评论失败，请重试!");
        }
    }
}
