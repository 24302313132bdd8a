package com.draravia.ydd.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.draravia.commlib.widget.MyImageSpan;
import com.draravia.commlib.widget.TagTextView;
import com.draravia.ydd.R;

import app.util2.ImageLoader2;
import app.util2.StringUtil;
import app.util2.MoneyUtils;

import java.util.List;

import timber.log.Timber;

public class DataBindingAdapters {
    @BindingAdapter({"contentText", "flag"})
    public static void setTextLeftImage(TextView textView, String text, int flag) {
        textView.setText(setLeftImage(textView.getContext(), flag, text));
    }

    /**
     * Draws the icon for flag before the text. Flag 1 is pdd, 2 is taobao, 3 is jg and 4 is fruit.
     * Any other flag keeps the pdd default.
     */
    public static SpannableString setLeftImage(Context context, int flag, String text) {
        Timber.i("flag  %s", flag);
        // The span covers only the first of the two leading spaces, so the icon replaces it and
        // the second space is the gap before the text.
        SpannableString ss = new SpannableString("  " + text);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_small_pdd);
        if (3 == flag) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_small_jg);
        } else if (1 == flag) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_small_pdd);
        } else if (2 == flag) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_small_taobao);
        } else if (4 == flag) {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_fruit);
        }

        // The icon is drawn as a dp_15 square whatever the drawable's own size.
        drawable.setBounds(0, 0,
                context.getResources().getDimensionPixelOffset(R.dimen.dp_15),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_15));
        MyImageSpan span = new MyImageSpan(drawable);
        ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 订单中显示图片用的方法
     */
    @BindingAdapter(value = {"imageOrderUrl"}, requireAll = false)
    public static void loadImage(ImageView imageView, String imageOrderUrl) {
        // A null url is turned into an empty string before it reaches the loader.
        if (imageOrderUrl == null) {
            imageOrderUrl = "";
        }
        ImageLoader2.load(imageView, imageOrderUrl, R.drawable.order_head_portrait,
                R.drawable.order_head_portrait, -1);

    }


    /**
     * 显示图片的适配器
     *
     * @param imageView    view
     * @param url          url
     * @param radius       radius
     * @param isFullRadius isFullRadius
     */
    @BindingAdapter(value = {"imageUrl", "radiusSize", "isFullRadius"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, int radius, boolean isFullRadius) {
        Timber.i("imageUrl  %s", url + isFullRadius + radius);
        if (url == null) {
            url = "";
        }
        // A radius of 0 loads a plain goods image and -1 loads a head portrait. When isFullRadius
        // is false, any other radius rounds all four corners by the same amount.
        if (radius == 0) {
            ImageLoader2.load(imageView, url, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
        } else if (radius == -1) {
            ImageLoader2.load(imageView, url, R.drawable.head_portrait, R.drawable.head_portrait, -1);
        } else {
            if (isFullRadius) {
                ImageLoader2.load(imageView, url, R.drawable.goods_item_bg, R.drawable.goods_item_bg, radius);
            } else {
                ImageLoader2.loadRounded(url, imageView,
                        R.drawable.goods_item_bg, R.drawable.goods_item_bg, new int[]{radius, radius, radius, radius});
            }
        }
    }

    /**
     * 商品列表价格显示
     *
     * @param view  view
     * @param price price
     */
    @BindingAdapter(value = {"goodsPrice"}, requireAll = false)
    public static void setGoodsPrice(TextView view, String price) {
        view.setText(MoneyUtils.formatPrice(price));
    }

    @BindingAdapter(value = {"rv_strokeColor", "rv_backgroundColor"}, requireAll = false)
    public static void setCommText(RadiusTextView tips, @ColorInt int strokeColor, @ColorInt int backColor) {
        tips.getDelegate().setStrokeColor(strokeColor);
        tips.getDelegate().setBackgroundColor(backColor);
    }

    @BindingAdapter({"rv_tag", "tv_content"})
    public static void setTagText(TagTextView tagTextView,
                                  List<String> tags,
                                  String content) {
        // With null tags the view keeps whatever it showed before.
        if (null == tags)
            return;
        tagTextView.setContentAndBgTag(tags, content);
    }

    @BindingAdapter({"couponStatus", "rvTag", "tvContent"})
    public static void setTagText(TagTextView tagTextView, int couponStatus,
                                  String tag, String content) {
        // Only status 1 uses the vf93b3b tag color. Every other status uses vd9d9d9.
        if (couponStatus == 1) {
            tagTextView.setContentAndBgTag(ContextCompat.getColor(tagTextView.getContext(), R.color.vf93b3b),
                    tag, content);
        } else {
            tagTextView.setContentAndBgTag(ContextCompat.getColor(tagTextView.getContext(), R.color.vd9d9d9),
                    tag, content);
        }
    }

    @BindingAdapter(value = {"startText", "contentText", "endText", "isStrike"}, requireAll = false)
    public static void setYddText(TextView textView,
                                  String startText,
                                  String contentText,
                                  String endText, boolean isStrike) {
        // The start, content and end texts are skipped when empty.
        String textStr = new StringBuffer()
                .append(StringUtil.isEmpty(startText) ? "" : startText)
                .append(StringUtil.isEmpty(contentText) ? "" : contentText)
                .append(StringUtil.isEmpty(endText) ? "" : endText)
                .toString();
        textView.setText(textStr);
        // This replaces all paint flags with anti-alias plus strike-through. When isStrike is
        // false, only the strike-through flag is cleared.
        if (isStrike) {
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter(value = {"startText", "contentText", "textColorCommon", "endText"}, requireAll = false)
    public static void setCommText(TextView textView,
                                   String startText,
                                   String contentText,
                                   @ColorInt int textColor,
                                   String endText) {
        if (startText == null) {
            startText = "";
        }
        if (TextUtils.isEmpty(contentText)) {
            contentText = "";
        }
        if (StringUtil.isEmpty(endText))
            endText = "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null startText is treated as empty because its length sets where the color span starts. The span
        // runs only over contentText because the end text is appended after setSpan.
        builder.append(startText)
                .append(contentText)
                .setSpan(new ForegroundColorSpan(textColor), startText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(endText);
        textView.setText(builder);
    }

    /**
     * 收货地址对应的门店
     *
     * @param imageView     imageView
     * @param stock_setting stock_setting
     */
    @BindingAdapter(value = {"store_type"}, requireAll = false)
    public static void setStoreType(ImageView imageView, int stock_setting) {
        // Setting 2 shows the manager store icon, and settings 1, 3 and 4 show the address store
        // icon. Any other value shows the zt store icon.
        if (stock_setting == 2) {
            imageView.setImageResource(R.drawable.ic_manager_store);
        } else if (stock_setting == 1 || stock_setting == 3 || stock_setting == 4) {
            imageView.setImageResource(R.drawable.ic_address_store);
        } else {
            imageView.setImageResource(R.drawable.ic_zt_store);
        }
    }

    @BindingAdapter(value = {"tv_flats"}, requireAll = false)
    public static void setFlags(TextView textView, @ColorInt int backColor) {
        // This replaces all paint flags with strike-through alone, which also drops anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @BindingAdapter(value = {"textPrice"}, requireAll = false)
    public static void setPricePrifex(TextView textView, String goodsPrice) {
        String textPrice = MoneyUtils.formatPriceWithPrefix(goodsPrice);
        textView.setText(textPrice);
    }

    @BindingAdapter(value = {"cateImgUrl"}, requireAll = false)
    public static void loadCateIcon(ImageView imgIcon, String iconUrl) {
        // A null iconUrl is treated as empty. A url ending in gif is loaded as an animated GIF, and anything
        // else goes through the normal loader.
        if (iconUrl == null) {
            iconUrl = "";
        }
        if (iconUrl.endsWith("gif")) {
            Glide.with(imgIcon.getContext())
                    .asGif()
                    .load(iconUrl)
                    .into(imgIcon);
        } else {
            ImageLoader2.load(imgIcon, iconUrl, R.drawable.goods_item_bg, R.drawable.goods_item_bg, 0);
        }
    }

    /**
     * Every int android:src in bound layouts is loaded through Glide instead of being set
     * directly.
     */
    @BindingAdapter(value = {"android:src"})
    public static void setSrc(ImageView imageViewResource, int resources) {
        Glide.with(imageViewResource.getContext())
                .load(resources)
                .into(imageViewResource);
    }
}
