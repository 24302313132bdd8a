/*
 * A FrameLayout badge that shows rank information and can be dragged by touch, kept inside the
 * screen size read once in initView. On release it snaps to the nearer side edge with a 26 px
 * margin. If the view moved only a little, the release is treated as a click: the OnClickListener
 * stored in View's mListenerInfo field is invoked through reflection. setRankData fills the money
 * label from fixed HTML markup.
 */
package com.draravia.ydd.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.draravia.ydd.R

class LuckRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mContext:Context = context

    //触摸点
    var downX: Float = 0f
    /**
     * Finger position relative to the view at ACTION_DOWN; event.x and event.y are view-local.
     */
    var downY: Float = 0f

    //view 按下时的坐标
    private var downViewX: Float = 0f
    /**
     * The view's own x and y at ACTION_DOWN, compared at release to tell a drag from a tap.
     */
    private var downViewY:Float=0f

    // 屏幕宽度 和 高度
    private var mWidth = 0
    /**
     * Full display size in pixels, read once at construction.
     */
    private var mHeight = 0

    private var mTvMoney :TextView? = null

    private var mIvRankOne :ImageView? = null
    private var mIvRankTwo :ImageView? = null
    private var mIvRankThree :ImageView? = null

    private var mTvMyRank :TextView? = null

    init {
        initView()
    }

    private fun initView() {
        val manager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        mWidth = outMetrics.widthPixels
        mHeight = outMetrics.heightPixels

        val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_luck_rank, this)
        mTvMoney = inflate.findViewById<View>(R.id.tv_rank_money) as TextView
        mIvRankOne = inflate.findViewById<View>(R.id.iv_rank_one) as ImageView
        mIvRankTwo = inflate.findViewById<View>(R.id.iv_rank_two) as ImageView
        mIvRankThree = inflate.findViewById<View>(R.id.iv_rank_three) as ImageView
        mTvMyRank = inflate.findViewById<View>(R.id.tv_my_rank) as TextView
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                downViewX = x
                downViewY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // event.x is relative to the view, which moves with the finger, so this is the
                // offset since the previous placement and is added to the current x.
                val moveX = event.x - downX
                val moveY = event.y - downY

                val viewX = x
                val viewY = y

                val width = width
                val height = height

                //判断是否在屏幕内

                if (width + viewX + moveX > mWidth) {
                    x = (mWidth - width - 26).toFloat()
                } else if (moveX + viewX <= 0) {
                    x = 26f
                } else {
                    x = viewX+moveX
                }

                // The bottom check reserves 20 px, and going above the top puts the view at y =
                // 120.
                if (height + viewY + moveY + 20 > mHeight) {
                    y = (mHeight - height).toFloat()
                } else if (moveY + viewY <= 0) {
                    y = (100 + 20).toFloat()
                } else {
                    y = viewY + moveY
                }
            }
            MotionEvent.ACTION_UP -> {
                // 贴边前抬起时的位置
                val upX = x
                // Compares the view's center with the screen middle; for example, width 200 at x
                // 400 gives center 500 < 540, so x snaps to 26.
                if (x + width / 2f > mWidth /2) {
                    x = (mWidth - width -26).toFloat()
                } else {
                    x = 26f
                }
                // A vertical move of 10 px or more counts as a drag, and the event is consumed
                // with no click.
                if (downViewY > y) {
                    if (downViewY - y >= 10) {
                        return true
                    }
                } else {
                    if (y - downViewY >= 10) {
                        return true
                    }
                }
                // Horizontally, a view that started at x 0 must end at x 10 or less, and any other
                // view must end no more than 30 px left of its start, to count as a tap.
                if (downViewX == 0f) {
                    if (downViewX + 10 >= upX) {

                    } else {
                        return true
                    }
                } else {
                    if (downViewX-30<=upX) {

                    } else {
                        return true
                    }
                }
                // 通过反射触发已设置的点击监听
                try {
                    val cls = View::class.java
                    val getListenerMethod = cls.getDeclaredField("mListenerInfo")
                    getListenerMethod.isAccessible = true
                    val listenerInfo = getListenerMethod.get(this) ?: throw  NullPointerException()

                    val listener = listenerInfo.javaClass.getDeclaredField("mOnClickListener")

                    listener.isAccessible = true
                    val listenObj = listener.get(listenerInfo)
                    if (listenObj != null && listenObj is OnClickListener) {
                        listenObj.onClick(this)
                    }
                } catch (e: Exception) {
                }
                return false
            }
        }

        // ACTION_DOWN and ACTION_MOVE also reach super; its result for ACTION_DOWN decides whether
        // later events are delivered, and it is true when the view is clickable, for example after
        // setOnClickListener.
        return super.onTouchEvent(event)

    }

    /**
     * 设置幸运排行
     */
    fun setRankData() {
        // Only the money label is set; Html.fromHtml turns the font tag into colored text.
        mTvMoney!!.text = Html.fromHtml("幸运榜单<font <font color='#F8FF30'>抢33元</font>")
    }

}
