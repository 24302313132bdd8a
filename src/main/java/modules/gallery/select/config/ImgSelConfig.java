package modules.gallery.select.config;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image picker settings: the loader that shows the pictures in the picker.
 */
public class ImgSelConfig {

    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public static final ImgSelConfig INSTANCE = new ImgSelConfig();

    public ImageLoader imageLoader;

    public static ImgSelConfig getInstance() {
        return INSTANCE;
    }

    public ImgSelConfig setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
