/*
 * Static helpers that build share content for the Umeng social SDK and send it through
 * ShareAction: images from a Bitmap or URL, web links with a title, description and thumbnail, and
 * WeChat mini-program cards. The bundled app icon is the fallback thumbnail.
 * getGoodsDetailShareInfo builds a mini-program page path with id and fstr query parameters.
 * shareImgDialog lets the user pick a platform in ShareImgDialog and, after a successful share,
 * reports completion to the server. shareImageToQQ skips the SDK and sends the bitmap through an
 * ACTION_SEND intent addressed to a QQ activity.
 */
package com.draravia.ydd.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.net.http.HttpHelper2;
import com.draravia.ydd.R;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.dialog.ShareImgDialog;
import com.draravia.ydd.http.HttpHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import timber.log.Timber;

public final class ShareUtils {

    /**
     * 获取商品详情小程序分享信息
     */
    public static String getGoodsDetailShareInfo(String id, String fstr) {
        // Values are appended as given, without URL encoding. For id "12" and fstr "ab" the result
        // is "/pages/goods/detail/detail?id=12&fstr=ab", and a null argument appends the text
        // "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("/pages/goods/detail/detail?");
        buffer.append("id=");
        buffer.append(id);
        buffer.append("&");
        buffer.append("fstr=");
        buffer.append(fstr);
        return buffer.toString();
    }

    /**
     * 分享图片, bitmap
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, UMShareListener listener){
        // The SDK reports start, result, error or cancel for the chosen platform through listener.
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity).withMedia(image)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    public static void shareImageNet(Activity activity, String url, SHARE_MEDIA platform, UMShareListener listener){
        UMImage image = new UMImage(activity, url);
        // The image loaded from url gets the bundled icon as its small thumbnail.
        image.setThumb(new UMImage(activity, R.mipmap.icon));
        new ShareAction(activity).withMedia(image)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    public static void shareImageToQQ(Activity activity, Bitmap bitmap){
        try {
            // Inserts the bitmap into the device media store to get a content URI another app can
            // read. Any exception in this block, including a failed insert, is caught below and
            // nothing is shown.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null));
            Intent shareInt = new Intent();
            shareInt.setAction(Intent.ACTION_SEND);
            shareInt.putExtra(Intent.EXTRA_STREAM, uri);
            // Needed because the share intent starts a different app's activity.
            shareInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareInt.setType("image/*");
            // Addresses the intent to this specific QQ activity by package and class name.
            ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            shareInt.setComponent(comp);
            activity.startActivity(Intent.createChooser(shareInt, "Share"));
        }catch (Exception e){

        }
    }

    public static void shareImgDialog(final Activity activity, final String url){
        ShareImgDialog shareImgDialog = new ShareImgDialog(activity, url, 0);
        // The dialog hands back the platform the user picked, and the image at url is shared to
        // it.
        shareImgDialog.setShareListener((dialog, platform) -> {
            shareImageNet(activity, url, platform, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    Timber.d("UMShareListener onStart", new Object[0]);
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    Timber.d("UMShareListener onResult", new Object[0]);
                    // Only a successful share reaches here. It notifies the server, with a null
                    // listener and tag 0, so the reply is ignored.
                    HttpHelper2.request(HttpHelper.service().setFruitShareComplete(), null, 0);
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    Timber.d("UMShareListener onError", new Object[0]);
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    Timber.d("UMShareListener onCancel", new Object[0]);
                }
            });


        });
        shareImgDialog.show();
    }

    /**
     * Overload that accepts an image URL. If imgURL is null or empty, the icon is the link
     * thumbnail. Otherwise the remote image is the thumbnail, and the icon is that image's own
     * thumbnail.
     */
    public static void shareUrl(Activity activity, String title, final String desc, String imgURL, String url, SHARE_MEDIA platform, UMShareListener listener){
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        if (TextUtils.isEmpty(imgURL)){
            web.setThumb(new UMImage(activity, R.mipmap.icon));
        }else {
            UMImage image = new UMImage(activity, imgURL);
            image.setThumb(new UMImage(activity, R.mipmap.icon));
            web.setThumb(image);
        }
        web.setDescription(desc);
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    public static void shareWxApp(final Activity activity, String url, String picUrl, final String text, String page, UMShareListener shareListener) {

        // Downloads picUrl as a bitmap, and the share starts only after the download succeeds. The
        // loaded bitmap itself is not used: the card thumbnail is built again from picUrl. If the
        // load fails, nothing is shared.
        Glide.with(activity)
                .asBitmap()
                .load(picUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Builds the card and starts the share on the UI thread.
                        activity.runOnUiThread(() -> {
                            UMMin umMin = new UMMin(url);
                            umMin.setTitle(text);//标题
                            umMin.setDescription(text);//描述
                            umMin.setPath(page);//小程序页面路径
                            umMin.setThumb(new UMImage(activity, picUrl));//封面图片
                            umMin.setUserName(AppConfig.MIN_APP_ID);//小程序原始id
                            // The platform is always WeChat, whatever the caller wants.
                            new ShareAction(activity)
                                    .withMedia(umMin)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)//回调监听器
                                    .share();
                        });
                    }

                    // Nothing from the loaded bitmap is kept, so there is nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    /**
     * 分享网页
     * @param title     标题
     * @param desc      描述
     * @param url       链接地址
     */
    public static void shareUrl(Activity activity, String title, final String desc, String url, SHARE_MEDIA platform, UMShareListener listener){
        // Same as the other shareUrl overload with an empty imgURL: the thumbnail is always the
        // bundled icon.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, R.mipmap.icon));
        web.setDescription(desc);
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }
}
