/*
 * Binds image URLs to rows of item_detail_image. Each image is loaded as a bitmap through Glide
 * into an ImageSizingTarget, which sizes the view to fit the picture.
 */
package app.goods.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draravia.ydd.R;

/**
 * 产品详情适配器
 */
public class DetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DetailImageAdapter() {
        super(R.layout.item_detail_image);
    }

    /**
     * Exposes the adapter's protected context so that ImageSizingTarget can read the screen
     * density.
     */
    public static Context contextOf(DetailImageAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        final ImageView imageView = helper.getView(R.id.pic);
        // A recycled view still holds the target for its old URL in this tag. Clearing that target
        // first keeps the older load from landing on the new row.
        Object previous = imageView.getTag(R.id.pic);
        if (previous instanceof ImageSizingTarget) {
            Glide.with(mContext).clear((ImageSizingTarget) previous);
        }
        ImageSizingTarget target = new ImageSizingTarget(DetailImageAdapter.this, imageView, item);
        imageView.setTag(R.id.pic, target);
        Glide.with(mContext)
                .asBitmap()
                .load(item)
                .into(target);
    }


}
