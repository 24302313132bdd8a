/*
 * A bottom-aligned dialog where the user writes a good or bad comment on the product given by
 * spuId. onCreateView inflates the layout, keeps the views and registers this dialog as their
 * click listener. onClick then closes the dialog, switches between the two rating options, or
 * checks the text and posts it. CommentPublishCallback handles the server reply and dismisses the
 * dialog on success. All view fields stay null until onCreateView has run.
 */
package app.basket;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravia.ydd.R;
import com.draravia.ydd.config.HttpApi;
import com.draravia.ydd.http.HttpHelper;
import com.draravia.ydd.http.RetrofitManager;

import com.flyco.dialog.widget.base.BaseDialog;
import app.net.http.HttpHelper2;
import app.toast.CustomToast;
import app.util2.AndroidUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDialog extends BaseDialog<CommentDialog> implements View.OnClickListener {

    public String spuId;
    public LinearLayout praiseContainer;
    public LinearLayout differenceContainer;
    public ImageView praiseImage;
    public ImageView differenceImage;
    public TextView praiseText;
    public TextView differenceText;

    /**
     * Starts at 1, so a comment submitted without tapping either option is sent as a good comment.
     */
    public int goodOrBadState = 1;//评论状态 1=好评,2=差评
    public EditText commentInput;

    public CommentDialog(@NotNull Context context, @NotNull String spuId) {
        super(context, true);
        // Uses the full height scale, so the content can sit at the bottom, matching the bottom
        // gravity set in onCreateView.
        heightScale(1f);
        this.spuId = spuId;
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        JSONObject addGoodsCommentBean = new JSONObject();
        // The keys are literals and the values are a String and an int, so put is not expected to
        // throw here. A failure would only be logged, and the request would still be sent.
        try {
            addGoodsCommentBean.put("spu_id", spuId);
            addGoodsCommentBean.put("good_or_bad_state", goodOrBadState);
            addGoodsCommentBean.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog stays open while the request runs. The callback closes it only after an "ok"
        // status. Request code 0x00 is passed back to the callback, which ignores it.
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi.class).addGoodsComment(HttpHelper.getRequestBody(addGoodsCommentBean.toString()))
                , new CommentPublishCallback(this), 0x00);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commodity_comment_close:
                dismiss();
                // Hides the keyboard tied to the input field, so it does not remain visible once
                // the dialog is gone.
                AndroidUtils.hideSoftInput(commentInput);
                break;
            case R.id.commodity_comment_confirm:
                String input = commentInput.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    CustomToast.showMessage(getContext(), "评论内容不能为空！");
                    return;
                }
                // Any text of one UTF-16 unit is rejected, so "a" fails and "ab" is sent.
                // Whitespace is not trimmed, so two spaces pass.
                if (input.length() <= 1) {
                    CustomToast.showMessage(getContext(), "评论内容太短！");
                    return;
                }
                submitComment(input);
                break;
            // The praise and difference branches must restyle both options every time, because
            // each tap also clears the look of the other option. goodOrBadState is the only value
            // sent with the comment.
            case R.id.commodity_comment_praise:
                goodOrBadState = 1;
                praiseContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_fillet_ec6941_shape));
                differenceContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_fillet_dcdcdc_shape));
                praiseImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commodity_comment_praise));
                differenceImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commodity_comment_difference_not));
                praiseText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FC8D05));
                differenceText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
                break;
            case R.id.commodity_comment_difference:
                goodOrBadState = 2;
                praiseContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_fillet_dcdcdc_shape));
                differenceContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_fillet_ec6941_shape));
                praiseImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commodity_comment_praise_not));
                differenceImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.commodity_comment_difference));
                praiseText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
                differenceText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FC8D05));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView() {
        // Bottom gravity on both inner layouts and on the window makes the dialog open from the
        // bottom edge.
        mLlTop.setGravity(Gravity.BOTTOM);
        mLlControlHeight.setGravity(Gravity.BOTTOM);
        getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside cancels the dialog without hiding the keyboard, unlike the close button.
        setCanceledOnTouchOutside(true);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_commodity_comment, null);

        inflate.findViewById(R.id.commodity_comment_close).setOnClickListener(this);
        inflate.findViewById(R.id.commodity_comment_confirm).setOnClickListener(this);
        praiseContainer = (LinearLayout) inflate.findViewById(R.id.commodity_comment_praise);
        differenceContainer = (LinearLayout) inflate.findViewById(R.id.commodity_comment_difference);
        praiseContainer.setOnClickListener(this);
        differenceContainer.setOnClickListener(this);

        praiseImage = (ImageView) inflate.findViewById(R.id.commodity_comment_praise_iv);
        differenceImage = (ImageView) inflate.findViewById(R.id.commodity_comment_difference_iv);

        praiseText = (TextView) inflate.findViewById(R.id.commodity_comment_praise_txt);
        differenceText = (TextView) inflate.findViewById(R.id.commodity_comment_difference_txt);

        commentInput = (EditText) inflate.findViewById(R.id.commodity_comment_input);

        return inflate;
    }

    /**
     * Left empty because all listeners are set in onCreateView.
     */
    @Override
    public void setUiBeforShow() {

    }
}
