/*
 * Contract for a video render surface that gives its View, releases itself, and takes the video
 * size, rotation and scale type.
 */
package app.video;

import android.graphics.Bitmap;
import android.view.View;

public interface VideoRenderView {

    void release();
    View getView();

    void setVideoSize(int width, int height);

    void setVideoRotation(int degree);

    /** 获得当前绘制的帧*/
    Bitmap getFrame();
    void setScaleType(int scaleType);
}
