/*
 * Configures Glide for the whole app: manifest module scanning is turned off, and a 200 MB
 * internal disk cache named QUIMAGE is installed when external storage reports mounted.
 */
package com.draravia.commlib.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

@GlideModule
public final class SimpleGlideModule extends AppGlideModule {

    /**
     * Returning false stops Glide from looking for GlideModule entries in AndroidManifest
     * meta-data.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 200 * 1024 * 1024 = 209,715,200 bytes; when storage is not mounted the builder keeps
            // Glide's default disk cache.
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "QUIMAGE", 200 * 1024 * 1024));
        }
    }
}
