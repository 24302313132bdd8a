/*
 * Receives the Glide bitmap for one detail image and resizes the ImageView to fit it before
 * showing it. The width is the screen width less a 26dp margin, and the height keeps the bitmap's
 * aspect ratio. If the load fails, the same URL goes to ImageLoader2 with goods_item_bg as both
 * placeholder and error image. DetailImageAdapter creates one of these for each bind and keeps it
 * in the view's tag so it can be cleared later.
 */
package app.goods.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.draravia.ydd.R;

import app.util2.AndroidUtils;
import app.util2.ImageLoader2;

    public class ImageSizingTarget extends CustomTarget<Bitmap> {
        public final DetailImageAdapter adapter;
        public final ImageView imageView;
        /**
         * Kept for the fallback loads in onResourceReady and onLoadFailed.
         */
        public final String url;

        public ImageSizingTarget(DetailImageAdapter adapter, ImageView imageView, String url) {
            this.adapter = adapter;
            this.imageView = imageView;
            this.url = url;
        }
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            if(bitmap != null) {
                // Converts 26dp to pixels and subtracts it. At density 3, a 1080px screen gives
                // 1080 - 78 = 1002px.
                int screenWidth = AndroidUtils.getScreenWidth() -  (int)(26 * AndroidUtils.getDensity(DetailImageAdapter.contextOf(adapter)));
                // A 500x1000 bitmap at width 1002 gives 1002 * 1000 / 500 = 2004px. Using double
                // keeps the ratio from being cut short by integer division before the final cast.
                double realHeight = (double) screenWidth * bitmap.getHeight() / bitmap.getWidth();//获得专用的宽高比例
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = (int) realHeight;
                layoutParams.width = screenWidth;
                // The new size is applied before the bitmap is set, so the image is laid out at
                // the computed dimensions.
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }else{
                ImageLoader2.loadImageWithError(imageView, url, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
            }

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            ImageLoader2.loadImageWithError(imageView, url, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
        }

        /**
         * The view shows the placeholder when Glide clears the load, so it no longer holds the bitmap.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            imageView.setImageDrawable(placeholder);
        }
    }
