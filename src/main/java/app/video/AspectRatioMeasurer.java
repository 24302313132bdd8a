/*
 * Works out a video view's measured width and height from the parent's measure specs, the video
 * size, its rotation and a scale type. Setters store the state, and measure returns a two-element
 * array of width then height. Types 1 and 2 fit a 16:9 or 4:3 box, 3 fills the parent, 4 uses the
 * raw video size, 5 scales to cover the parent, and any other value fits the video inside the
 * specs while keeping its ratio.
 */
package app.video;

import android.view.View;

public class AspectRatioMeasurer {

    public  int videoWidth = 0;

    public  int videoHeight = 0;

    public  int videoRotation = 0;
    public int scaleType;

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
    public void setVideoRotation(int onRotation){
        this.videoRotation = onRotation;
    }

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only exactly 90 or 270 swap the specs, so the result is measured against the parent
        // turned sideways.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
// getDefaultSize gives the spec size under AT_MOST or EXACTLY and the video size under
// UNSPECIFIED.
int defaultWidth=View.getDefaultSize(videoWidth, widthMeasureSpec);
int    defaultHeight= View.getDefaultSize(videoHeight, heightMeasureSpec);
        // start from the raw specs; the scale types below replace them
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;


        switch (scaleType){
            case 1:
                // 16:9
                height = defaultWidth / 16 * 9;
                if (defaultHeight <= height) {
                    width = defaultHeight / 9 * 16;
                    height = defaultHeight;
                } else {
                    width = defaultWidth;
                }
                break;
            case 2:
                // 4:3
                height = defaultWidth / 4 * 3;
                if (defaultHeight <= height) {
                    width = defaultHeight / 3 * 4;
                    height = defaultHeight;
                } else {
                    width = defaultWidth;
                }
                break;
            case 3:
                // full parent: the default sizes from the measure specs are returned
                width = defaultWidth;
                height = defaultHeight;
                break;
            case 4:
                // original video size
                width = videoWidth;
                height = videoHeight;
                break;
            case 5:
                // fill the parent, keeping the aspect ratio
                if (videoWidth > 0 && videoHeight > 0) {
                    // Cross-multiplied ratio test. Video 1920x1080 in 1080x1920 gives width
                    // 1920*1920/1080 = 3413 and height 1920, larger than the parent.
                    if (videoWidth * defaultHeight > defaultWidth * videoHeight) {
                        width = videoWidth * defaultHeight / videoHeight;
                        height = defaultHeight;
                    } else {
                        height = videoHeight * defaultWidth / videoWidth;
                        width = defaultWidth;
                    }
                } else {
                    width = defaultWidth;
                    height = defaultHeight;
                }
                break;
            default:
                // A zero video size would divide by zero below, so this case falls back to the
                // default sizes.
                if (videoWidth > 0 && videoHeight > 0) {
                    int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                    width = View.MeasureSpec.getSize(widthMeasureSpec);
                    int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                    height = View.MeasureSpec.getSize(heightMeasureSpec);

                    if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                        // When both specs are exact, one side shrinks to keep the ratio. 1080x1080
                        // with video 1920x1080 gives height 1080*1080/1920 = 607.
                        if (videoWidth * height  < width * videoHeight) {
                            width = videoWidth * height / videoHeight;
                        } else if ((videoWidth * height)  > (width * videoHeight)) {
                            height = videoHeight * width / videoWidth;
                        }
                    } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                        int scaledHeight = videoHeight * width / videoWidth;
                        // Under AT_MOST the scaled side is kept only if it fits; under UNSPECIFIED
                        // it is always taken.
                        if (heightSpecMode != View.MeasureSpec.AT_MOST || scaledHeight <= height) {
                            height = scaledHeight;
                        }
                    } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                        int scaledWidth = videoWidth * height / videoHeight;
                        if (widthSpecMode != View.MeasureSpec.AT_MOST || scaledWidth <= width) {
                            width = scaledWidth;
                        }
                    } else {
                        // When neither spec is exact, start from the video size and shrink by each
                        // AT_MOST bound. 1920x1080 in at most 1080x800 first gives width 1422,
                        // then height 607 with width 1080.
                        int scaledWidth = videoWidth;

                        if (heightSpecMode == View.MeasureSpec.AT_MOST && videoHeight > height) {
                            scaledWidth = videoWidth * height / videoHeight;
                        } else {
                            height = videoHeight;
                        }
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && scaledWidth > width) {
                            height = videoHeight * width / videoWidth;
                        } else {
                            width = scaledWidth;
                        }
                    }
                } else {
                    // no size yet, just adopt the default sizes
                    width = defaultWidth;
                    height = defaultHeight;
                }


                break;

        }
        return new int[]{width,height};

    }
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }
}
