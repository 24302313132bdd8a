/*
 * Works out how a drawable is placed in a view for a given ScaleType. A single calup call takes
 * both sizes and writes the results into the public fields, which callers read afterwards. Offsets
 * give the scaled drawable's top-left corner in view coordinates and are negative when it spills
 * past the view. scaleByHeight ends up true exactly when scale came from widthRatio.
 */
package app.ui.scale

import android.widget.ImageView.ScaleType
import kotlin.math.max

class ImageScaleCalculator {
    /**x轴的偏移量*/
    var offsetX: Float = 0f

    /**y轴的偏移量*/
    var offsetY: Float = 0f

    /**图片在x轴上的拉伸比例*/
    var scaleX: Float = 1f

    /**图片在y轴上的拉伸比例*/
    var scaleY: Float = 1f

    /**拉伸后图片与原图片的比例*/
    var scale: Float = 1f

    /**计算scale时，用的是高的比例还是宽的比例*/
    var scaleByHeight: Boolean = false

    /**
     * Sets no offset and unit scale, so a branch that writes only some fields, such as FIT_START,
     * leaves the rest at these values.
     */
    private fun reset() {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        scaleByHeight = false
    }

    fun calup(
        viewWidth: Float, viewHeight: Float,
        drawableWidth: Float, drawableHeight: Float, scaleType: ScaleType,
    ) {
        // A zero size returns before reset, so the fields keep the previous results and no ratio
        // below divides by zero.
        if (viewWidth == 0f || viewHeight == 0f || drawableWidth == 0f || drawableHeight == 0f) return
        reset()
        // These unscaled gaps are used only by CENTER and by the CENTER_INSIDE case that needs no
        // scaling.
        val offsetWidth = viewWidth - drawableWidth//view的宽高与drawable宽高的差值
        val offsetHeight = viewHeight - drawableHeight//view的宽高与drawable宽高的差值

        val viewRatio = viewWidth / viewHeight
        val drawableRatio = drawableWidth / drawableHeight

        val widthRatio = viewWidth / drawableWidth
        val heightRatio = viewHeight / drawableHeight

        when (scaleType) {
            // Example: view 100x100, drawable 60x40 gives offsetX 20 and offsetY 30; a 200x100
            // drawable gives offsetX -50.
            ScaleType.CENTER -> {
                //居中放置，不进行缩放
                offsetX = offsetWidth / 2f
                offsetY = offsetHeight / 2f
            }

            // Takes the larger ratio so the view is covered. Example: view 100x100, drawable
            // 200x100: 2 > 1, so scale is heightRatio 1 and offsetX = (100 - 200) / 2 = -50.
            ScaleType.CENTER_CROP -> {
                //居中放置，缩放确保宽高要大于等于view的宽高  此处将scaleX,scaleY也赋值
                if (drawableRatio > viewRatio) {    //drawable的宽高比比view大，按高的比例缩放
                    scale = heightRatio
                    scaleByHeight = false

                    scaleX = heightRatio
                    scaleY = heightRatio
                    offsetX = (viewWidth - drawableWidth * heightRatio) / 2f  //居中放置，则按照缩放之后的宽向左右平移，此处的偏移量为负数。
                } else {
                    scale = widthRatio
                    scaleByHeight = true

                    scaleX = widthRatio
                    scaleY = widthRatio
                    offsetY = (viewHeight - drawableHeight * widthRatio) / 2f  //居中放置，则按照缩放之后的高向上下平移，此处的偏移量为负数。
                }
            }

            // The no-scale case needs both sides strictly smaller. Example: view 100x100, drawable
            // 400x200: 2 > 1, widthRatio 0.25 gives 100x50 and offsetY 25.
            ScaleType.CENTER_INSIDE -> {
                //居中放置，缩放确保宽高要小于等于view的宽高，小于则不缩放。
                if (drawableWidth < viewWidth && drawableHeight < viewHeight) {
                    //进行居中放置
                    offsetX = (offsetWidth) / 2f
                    offsetY = (offsetHeight) / 2f
                } else if (drawableRatio > viewRatio) {    //drawable的宽高比较大，按宽的比例缩放，按缩放后的高居中
                    scale = widthRatio
                    scaleByHeight = true

                    scaleX = widthRatio
                    scaleY = widthRatio
                    offsetY = (viewHeight - drawableHeight * widthRatio) / 2f
                } else {    //按高的比例缩放，按缩放后的宽居中
                    scale = heightRatio
                    scaleByHeight = false

                    scaleX = heightRatio
                    scaleY = heightRatio
                    offsetX = (viewWidth - drawableWidth * heightRatio) / 2f
                }
            }

            // Can also enlarge. Example: view 300x100, drawable 100x100: 1 < 3, so heightRatio 1
            // is used and offsetX is 100.
            ScaleType.FIT_CENTER -> {
                //居中放置，缩放确保宽高要小于等于view的宽高
                if (drawableRatio > viewRatio) {  //按缩放后的高居中
                    scale = widthRatio
                    scaleByHeight = true

                    scaleX = widthRatio
                    scaleY = widthRatio
                    offsetY = (viewHeight - drawableHeight * widthRatio) / 2f
                } else {  //按缩放后的宽居中
                    scale = heightRatio
                    scaleByHeight = false

                    scaleX = heightRatio
                    scaleY = heightRatio
                    offsetX = (viewWidth - drawableWidth * heightRatio) / 2f
                }
            }

            // Offsets stay 0, so the image sits at the top-left.
            ScaleType.FIT_START -> {
                //放置在原点，缩放确保宽高要小于等于view的宽高
                if (drawableRatio > viewRatio) {  //按缩放后的高放置在原点
                    scale = widthRatio
                    scaleByHeight = true

                    scaleX = widthRatio
                    scaleY = widthRatio
                } else {  //按缩放后的宽放置在原点
                    scale = heightRatio
                    scaleByHeight = false

                    scaleX = heightRatio
                    scaleY = heightRatio
                }
            }

            // The whole gap is used, not half. Example: view 100x300, drawable 100x100: offsetY =
            // 300 - 100 = 200.
            ScaleType.FIT_END -> {
                //放在偏移原点，缩放确保宽高要小于等于view的宽高
                if (drawableRatio > viewRatio) {  //按缩放后的高靠底部放置
                    scale = widthRatio
                    scaleByHeight = true

                    scaleX = widthRatio
                    scaleY = widthRatio
                    offsetY = (viewHeight - drawableHeight * widthRatio)
                } else {  //按缩放后的宽靠右放置
                    scale = heightRatio
                    scaleByHeight = false

                    scaleX = heightRatio
                    scaleY = heightRatio
                    offsetX = (viewWidth - drawableWidth * heightRatio)
                }
            }

            // Axes scale independently. Example: view 200x100, drawable 100x100: scaleX 2, scaleY
            // 1, scale 2, offsets 0.
            ScaleType.FIT_XY -> { // 拉伸
                //不做比例缩放，需要充满view，所以按照比例大的进行拉伸
                scale = max(widthRatio, heightRatio)
                scaleByHeight = widthRatio > heightRatio

                scaleX = widthRatio
                scaleY = heightRatio

            }

            else -> {  //其余类型按宽的比例缩放
                // Of the platform's ScaleType values, only MATRIX reaches this branch.
                scale = widthRatio
                scaleByHeight = true

                scaleX = widthRatio
                scaleY = widthRatio
            }
        }
    }

}
