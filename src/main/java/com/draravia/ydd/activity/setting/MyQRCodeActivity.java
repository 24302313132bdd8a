/*
 * Shows the user's QR code screen with the nickname and avatar taken from the stored user info.
 * init starts the loading view and stops it only when user info is present.
 */
package com.draravia.ydd.activity.setting;

import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.widget.LoadingLayout;
import com.draravia.ydd.R;
import com.draravia.ydd.bean.mine.UserInfoBean;
import com.draravia.ydd.utils.YddUtils;

import app.util2.ImageLoader2;

public class MyQRCodeActivity extends BaseActivity {
    public ImageView mImHeadPortrait;
    public TextView mTvName;
    public ImageView mImQrCode;
    public LoadingLayout loadingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public void init() {
        initTitleBar("我的二维码",true);
        UserInfoBean.ResBean userInfo = YddUtils.getUserInfo();
        mImHeadPortrait = findViewById(R.id.im_head_portrait);
        mTvName = findViewById(R.id.tv_name);
        mImQrCode = findViewById(R.id.im_qr_code);
        loadingLayout = findViewById(R.id.loading_frame);
        loadingLayout.startLoading();
        // Without user info, the loading view keeps showing and the name and avatar stay unset.
        if (userInfo!=null){
            mTvName.setText(userInfo.getNickname());
            // The head portrait drawable is used both while the avatar loads and if it fails.
            ImageLoader2.loadImage(mImHeadPortrait,userInfo.getAvatar(),R.drawable.head_portrait,R.drawable.head_portrait,-1);
            loadingLayout.stopLoading();
        }
    }

    @Override
    public void setListeners() {

    }
}
