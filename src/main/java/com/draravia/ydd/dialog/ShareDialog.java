/*
 * Centered dialog, scaled to 0.85 of the width with a white background and 5 dp corners, that
 * presents a goods item for sharing. onCreateView fills the name, price and link labels from the
 * ResBean. It also builds the same lines plus the sales tip into mBuffer, the text that gets
 * copied. setUiBeforShow wires a horizontal image strip, whose tapped position is kept in
 * mSelectPositon, and a two-column grid of share types. Tapping type 0 copies mBuffer and passes
 * SHARE_H5 with the selected image URL to the OnShareListener when one is set; type 1 only copies
 * the text.
 */
package com.draravia.ydd.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.R;
import com.draravia.ydd.adapter.ShareTypeAdapter;
import com.draravia.ydd.adapter.goods.ShareImageAdapter;
import com.draravia.ydd.bean.goods.ShareGoodsInfoBean;
import com.draravia.ydd.bean.goods.ShareTypeBean;
import com.draravia.ydd.utils.YddUtils;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import app.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog<ShareDialog> {

    public OnShareListener mShareListener;

    public ImageView mIvClose;
    public RecyclerView mRecyclerView,mTypeRecyclerView;

    public TextView mTvGoodsName,mTvPrice,mTvCouponPrice,mTvUrl;

    public ImageView mIvCopy;

    /**
     * Starts at 0, so the first image is used when the user never taps the strip.
     */
    public int mSelectPositon=0;

    public ShareGoodsInfoBean.ResBean mResBean;

    /**
     * Built once in onCreateView and read by both copy actions in setUiBeforShow.
     */
    public StringBuffer mBuffer;

    /**
     * A value of 4 switches the price labels; the same value is also checked in getShareTypeList.
     */
    public int mPlatform;
    public final static int SHARE_H5 = 2;//生成H5分享图
    public final static int SHARE_WX_APP = 3;
    public static final int SHARE_WX_INMG = 1;

    /**
     * resBean must be non-null, because onCreateView reads it without checks.
     */
    public ShareDialog(Context context, ShareGoodsInfoBean.ResBean resBean,int platform) {
        super(context);
        this.mResBean=resBean;
        this.mPlatform=platform;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.dialog_coupon_share_layout, null);
        mIvClose = view.findViewById(R.id.iv_close);
        mRecyclerView = view.findViewById(com.fruitgarden.ydd.R.id.recyclerView);
        mIvCopy=view.findViewById(R.id.iv_copy);
        mTypeRecyclerView=view.findViewById(R.id.rv_type);
        mTvGoodsName=view.findViewById(R.id.tvGoodsName);
        mTvPrice=view.findViewById(R.id.tvPrice);
        mTvCouponPrice=view.findViewById(R.id.tvCouponPrice);
        mTvUrl=view.findViewById(R.id.tvUrl);
        String mGoodsName=mResBean.getGoodsName();
        String mPrice="拼团活动价：";
        String mCouponPrice="优惠券后价：";
        // Platform 4 only changes the two price labels; the lines show getMinNormalPrice and getPostPrice.
        if(mPlatform==4){
            mPrice="原价：";
            mCouponPrice="会员价：";
        }

        // For example, with platform 4 and a min normal price of 9.9, this gives the
        // original-price label followed by 9.9; a null value would appear as the text null.
        String mTvPriceStr=mPrice+ mResBean.getMinNormalPrice();
        String mTvCouponPriceStr=mCouponPrice+ mResBean.getPostPrice();
        String mTvUrlStr="优惠链接："+ mResBean.getShortUrl();
        String mSalesTip="已售出："+ mResBean.getSalesTip();

        mTvGoodsName.setText(mGoodsName);
        mTvPrice.setText(mTvPriceStr);
        mTvCouponPrice.setText(mTvCouponPriceStr);
        mTvUrl.setText(mTvUrlStr);

        // Lines in order: name, dash rule, price, coupon price, sales tip, dash rule, purchase
        // heading, link, joined by newlines with none at the end; the sales tip appears only in
        // the copy, not on screen.
        mBuffer = new StringBuffer();
        mBuffer.append(mGoodsName);
        mBuffer.append("\n");
        mBuffer.append("---------------------------------------");
        mBuffer.append("\n");
        mBuffer.append(mTvPriceStr);
        mBuffer.append("\n");
        mBuffer.append(mTvCouponPriceStr);
        mBuffer.append("\n");
        mBuffer.append(mSalesTip);
        mBuffer.append("\n");
        mBuffer.append("---------------------------------------");
        mBuffer.append("\n");
        mBuffer.append("【购买方式】");
        mBuffer.append("\n");
        mBuffer.append(mTvUrlStr);

        view.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), this.dp2px(5)));

        return view;
    }

    public void setShareListener(OnShareListener mShareListener) {
        this.mShareListener = mShareListener;
    }

    @Override
    public void setUiBeforShow() {

        mIvClose.setOnClickListener(v -> dismiss());

        //商品图片
        ShareImageAdapter mAdapter=new ShareImageAdapter();

        //分享类型
        ShareTypeAdapter mTypeAdapter=new ShareTypeAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The image URLs become the items whose positions mSelectPositon refers to.
        mAdapter.addData(mResBean.getGoodsImageURL());


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Highlights the tapped image and records its position for the H5 share.
            mAdapter.setSelectItem(position);
            mSelectPositon=position;
        });


        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
        mTypeRecyclerView.setLayoutManager(gridLayoutManager);
        mTypeRecyclerView.setAdapter(mTypeAdapter);
        // Order matters, because the click handler below matches positions 0 and 1 against the
        // list from getShareTypeList.
        mTypeAdapter.addData(getShareTypeList());

        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The copy icon appears on any type tap, even when position 0 copies nothing because
            // no listener is set.
            mIvCopy.setVisibility(View.VISIBLE);
            if(position==0){
                if(mShareListener != null){
                    YddUtils.copyContent(mBuffer.toString());
                    CustomToast.showMessage(BaseApplication.getContext(), "复制成功");
                    // The first argument carries the SHARE_H5 constant rather than a list
                    // position; the URL is the image at mSelectPositon.
                    mShareListener.onShareClick(SHARE_H5,mAdapter.getItem(mSelectPositon));
                }
            }else if(position==1){
                YddUtils.copyContent(mBuffer.toString());
                CustomToast.showMessage(BaseApplication.getContext(), "复制成功");
            }

        });

    }



    /**
     * Host callback that receives a share action constant and the chosen image URL.
     */
    public interface OnShareListener{
        void onShareClick(int position, String url);
    }

    /**
     * Both branches build the same two entries: index 0 is copy plus H5 image and index 1 is copy
     * only, matching the click positions above.
     */
    private List<ShareTypeBean> getShareTypeList() {
        List<ShareTypeBean> data = new ArrayList<>();
        if(mPlatform==2){
            data.add(new ShareTypeBean(R.drawable.ic_share_2, "复制文案并\n生成H5分享图", ""));
            data.add(new ShareTypeBean(R.drawable.ic_share_3, "复制\n文案推广内容", ""));
        }else{
            data.add(new ShareTypeBean(R.drawable.ic_share_2, "复制文案并\n生成H5分享图", ""));
            data.add(new ShareTypeBean(R.drawable.ic_share_3, "复制\n文案推广内容", ""));
        }
        return data;
    }
}
