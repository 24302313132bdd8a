/*
 * Banner page holder for goods images. createView inflates the page and decides once whether the
 * "n/total" indicator is visible. onBind then sets the indicator text and loads the image URL,
 * using the goods placeholder while loading and on error.
 */
package com.draravia.ydd.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.draravia.ydd.R;

import app.util2.ImageLoader2;

public class GoodsBannerHolder implements BannerViewHolder<String> {
    public ImageView mImageView;
    public TextView mTvindicator;
    /**
     * Total number of banner pages, fixed at construction and used as the indicator's denominator.
     */
    public int mSize;

    public GoodsBannerHolder(int size) {
        mSize = size;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_img, null);
        mImageView = view.findViewById(R.id.imageView);
        mTvindicator = view.findViewById(R.id.tv_indicator);
        // The indicator appears only when there are two or more images.
        if (mSize>1){
            mTvindicator.setVisibility(View.VISIBLE);
        }else{
            mTvindicator.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // position is zero-based, so with three images the first page reads "1/3".
        mTvindicator.setText((position + 1) + "/" + mSize);
        ImageLoader2.loadImage(mImageView, data, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
    }
}
