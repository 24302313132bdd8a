package app.util2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide. radius: 0 = as loaded, -1 = circle, above 0 = corners rounded by
 * that many dp (centre-cropped). corners: per-corner x/y pairs in dp, see RoundedCornerTransform.
 * A placeholder or error of 0 or less means none.
 */
public class ImageLoader2 {

    private static RequestOptions options(ImageView view, int placeholder, int error, int radius) {
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) options = options.placeholder(placeholder);
        if (error > 0) options = options.error(error);
        if (radius == -1) {
            options = options.circleCrop();
        } else if (radius > 0) {
            options = options.transform(new CenterCrop(),
                    new RoundedCorners(Math.max(1, DensityUtil.dp2px(view.getContext(), radius))));
        }
        return options;
    }

    private static void into(ImageView view, String url, RequestOptions options) {
        if (view == null) return;
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int radius) {
        if (view == null) return;
        into(view, url, options(view, placeholder, placeholder, radius));
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error, int radius) {
        if (view == null) return;
        into(view, url, options(view, placeholder, error, radius));
    }

    public static void loadImage(String url, ImageView view, int placeholder, int error) {
        if (view == null) return;
        into(view, url, options(view, placeholder, error, 0));
    }

    public static void loadImageWithError(ImageView view, String url, int placeholder, int error, int radius) {
        loadImage(view, url, placeholder, error, radius);
    }

    public static void load(ImageView view, String url, int placeholder, int radius) {
        loadImage(view, url, placeholder, radius);
    }

    public static void load(String url, ImageView view, int placeholder, int error) {
        loadImage(url, view, placeholder, error);
    }

    public static void load(ImageView view, String url, int placeholder, int error, int radius) {
        loadImage(view, url, placeholder, error, radius);
    }

    public static void loadCornerImage(String url, ImageView view, int placeholder, int error, int[] corners) {
        if (view == null) return;
        int[] px = new int[corners.length];
        for (int i = 0; i < corners.length; i++) px[i] = DensityUtil.dp2px(view.getContext(), corners[i]);
        into(view, url, options(view, placeholder, error, 0)
                .transform(new CenterCrop(), new RoundedCornerTransform(px)));
    }

    public static void loadRounded(String url, ImageView view, int placeholder, int error, int[] corners) {
        loadCornerImage(url, view, placeholder, error, corners);
    }
}
