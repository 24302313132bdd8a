package com.draravia.commlib.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import e.c.a.c.b.b.k_2;

@GlideModule
public final class SimpleGlideModule extends AppGlideModule {

    /**
     * False stops Glide from also loading modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Applied only with external storage mounted; otherwise Glide keeps its default. The
            // size argument is 200 * 1024 * 1024 = 209,715,200.
            builder.setDiskCache(new k_2(context, "QUIMAGE", 200 * 1024 * 1024));
        }
    }
}
