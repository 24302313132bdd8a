package app.resource.cleanup;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Frees the image memory cache when a page goes away (main thread only).
 */
public class ResourceCleaner {
    public final Context context;

    public ResourceCleaner(Context context) {
        this.context = context;
    }

    public static ResourceCleaner from(Context context) {
        return new ResourceCleaner(context);
    }

    public void release() {
        Glide.get(context).clearMemory();
    }
}
