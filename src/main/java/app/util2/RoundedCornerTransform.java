/*
 * A Glide BitmapTransformation that rounds each corner of an image by its own radius. The radii
 * are stored as eight floats, an x and a y for top-left, top-right, bottom-right and bottom-left,
 * which is the order Path.addRoundRect expects. transform draws that rounded rectangle as a mask
 * and paints the source through it. equals, hashCode and updateDiskCacheKey all depend on the
 * radii, so Glide keeps results with different corners apart in its caches.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片转换
 */
public class RoundedCornerTransform extends BitmapTransformation {
    public static final String ID = "com.draravia.commlib.utils.glide.CustomCornerTransform";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    /**
     * Entries not given to the constructor stay 0, so new RoundedCornerTransform(20, 20) rounds
     * only the top-left corner.
     */
    public float[] radii = new float[8];
    /**
     * @param radii 圆角，长度必须是2的位数，且最长不超过8，当长度不足8，默认按照8生成数组，对应不设置的圆角，默认为0.
     */
    public RoundedCornerTransform(int... radii) {
        // An odd count, or more than eight values, throws IllegalArgumentException.
        Preconditions.checkArgument((radii.length % 2 == 0) && radii.length <= 8, "radii的长度必须为2的位数，且最长不超过8.");
        setRadii(radii);
    }

    private void setRadii(int[] radii) {
        for (int i = 0; i < radii.length; i++) {
            this.radii[i] = radii[i];
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornerTransform)) {
            return false;
        }

        for (int i = 0; i < radii.length; i++) {
            if (radii[i] != ((RoundedCornerTransform) o).radii[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ID.hashCode();
        for (float r : radii) {
            // Radii are cut to int, as in updateDiskCacheKey, so equal radii always give equal
            // hashes.
            result = Util.hashCode(result, (int) r);
        }
        return result;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        RectF rect = new RectF(0f, 0f, width, height);
        // The result uses the source's size rather than outWidth and outHeight. It is ARGB_8888 so
        // that the cut-off corners can be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        //设置圆角
        Path path = new Path();
        path.reset();  //将当前路径清除
        path.addRoundRect(rect, radii, Path.Direction.CW);
        path.close();
        //画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.reset();
        // Adds anti-aliasing and bitmap filtering to every draw on this canvas, whatever flags the
        // paint carries, which smooths the curved edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the rounded path was painted, so everything
        // outside the corners stays empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //源图像
        canvas.drawBitmap(toTransform, 0f, 0f, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight radii of four bytes each make 32 bytes, appended after ID_BYTES.
        ByteBuffer buffer = ByteBuffer.allocate(8 * 4);
        for (float r : radii) {
            buffer.putInt((int) r);
        }
        messageDigest.update(buffer.array());
    }
}
