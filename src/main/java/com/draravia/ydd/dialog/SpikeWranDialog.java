/*
 * Shows a confirmation dialog, 70% of the screen wide, stating how many lucky beans a draw costs,
 * with the count in red, and that the beans are refunded if it fails. Cancel closes the dialog.
 * The sure button only calls the listener given to the constructor and does not dismiss, so
 * closing is left to that listener.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.draravia.ydd.R;

import com.flyco.dialog.widget.base.BaseDialog;

public class SpikeWranDialog extends BaseDialog<SpikeWranDialog> {

    public long mBeansNum;
    //取消按钮
    public TextView mCancelTextView;
    //确定按钮
    public TextView mSureTextView;
    //回调
    public OnSpikeSureListener mOnSpikeSureListener;


    public SpikeWranDialog(Context context, long beansNum,OnSpikeSureListener onSpikeSureListener) {
        super(context);
        this.mBeansNum =beansNum;
        this.mOnSpikeSureListener =onSpikeSureListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        View view = View.inflate(mContext, R.layout.dialg_splike_warn, null);
        mCancelTextView = view.findViewById(R.id.tv_cancel);
        mSureTextView = view.findViewById(R.id.tv_sure);
        TextView contentTextView = view.findViewById(R.id.tv_content);
        //设置颜色
        contentTextView.setText(Html.fromHtml("参与本次抽奖需要<font color='#F93B3B'>" + mBeansNum + "幸运豆</font>若未成功幸运豆将退还至账户"));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mCancelTextView.setOnClickListener(v -> {
            dismiss();
        });

        mSureTextView.setOnClickListener(v -> {

            if (mOnSpikeSureListener!=null){
                mOnSpikeSureListener.onSureClick();
            }

        });
    }


    //用户确认
    public interface OnSpikeSureListener{
        void onSureClick();
    }

}
