/*
 * Provides a common activity base that builds a fixed title-bar shell around each subclass layout,
 * wires a ViewModel's error, toast and loading streams to the screen, and reports page visits to
 * analytics. onCreate runs a fixed sequence: create the ViewModel, register observers, inflate the
 * shell and place the subclass content inside it, run the subclass setup hooks, then look up the
 * analytics and flavor-config services through ARouter. The title-bar helpers read the view
 * references found while inflating the shell, so they only work from initView onward. The activity
 * is registered with ActivityStackManager on create and removed on destroy, and the ViewModel's
 * coroutine scope is cancelled at the same time.
 */
package com.draravia.corelib

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.draravia.commlib.R
import com.draravia.commlib.service.AnalyzeService
import com.draravia.commlib.service.FlavorConfigService
import com.draravia.commlib.widget.LoadingLayout
import com.umeng.analytics.MobclickAgent

import com.gyf.immersionbar.ImmersionBar

import app.util.ActivityStackManager
import app.toast.CustomToast
import app.util2.DensityUtil as DensityUtils
import app.util2.EmptyUtils
import app.util2.ScreenUtil
import app.base.ui.ActivityDialogFactory
import app.base.ui.ActivityErrorObserver
import app.base.ui.ActivityLoadingStateObserver
import app.base.ui.ActivityPageStateObserver
import app.base.ui.ActivityToastObserver
import app.base.ui.FinishActivityClickListener
import app.base.ui.FlavorConfigInitializer
import app.base.ui.LoadingRetryClickListener
import app.dialog2.LoadingView
import app.params.ParamCollector

import kotlinx.coroutines.cancel

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * @description: Activity基类
 */
abstract class BaseVMActivity<VM : BaseViewModel> @JvmOverloads constructor(@JvmField val _useBinding: Boolean = true
): AppCompatActivity(), LoadingView {

    /**
     * Returns null by default; subclasses may override it to supply a retry click handler.
     */
    open fun getFailClickListener(): View.OnClickListener? = null

    /**
     * Set by initVM() as the first step of onCreate, before anything else reads it.
     */
    lateinit var mViewModel: VM
    /**
     * Both binding fields stay uninitialized when _useBinding is false, so reading them in that
     * mode throws UninitializedPropertyAccessException.
     */
    lateinit var mBaseBinding: ViewDataBinding
    //内容
    lateinit var mBinding: ViewDataBinding

    /**
     * Holds the shell container that the subclass layout is inserted into. If the shell lacks that
     * id, the reference stays null and the content is never attached.
     */
    private var mContainerLayout: FrameLayout? = null
    var mTitleBarView: Toolbar? = null
    var mTitleTextView: TextView? = null
    var mBackImageView: ImageView? = null
    private var mRightLayout: LinearLayout? = null
    private var mRightTextView: TextView? = null
    /**
     * Built on first access only, so activities that never show loading pay no cost for the
     * dialog.
     */
    override val mLoadingDialog: Dialog by lazy(ActivityDialogFactory(this))

    /**
     * The stack manager receives this weak reference, so it does not keep the activity alive. The
     * same instance is passed back on removal in onDestroy.
     */
    private var addActivity: WeakReference<Activity>? = null

    /**
     * Assigned only at the end of onCreate, but onPause and onResume need it, so those callbacks
     * rely on onCreate having finished.
     */
    private lateinit var mAnalyzeUtils: AnalyzeService
    lateinit var mFlavorConfigService: FlavorConfigService
    /**
     * 初始化ViewModel
     */
    abstract fun initVM(): VM

    /**
     * 开始观察UI与数据变化
     */
    abstract fun startObserve()

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 获取布局
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int


    /**
     * startObserve() runs before setMyContentView(), so a subclass must not touch mBinding or the
     * title views inside startObserve(). initView() and initData() run after inflation, so they
     * can.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = initVM()
        startLoadingObserve()
        startObserve()
        setMyContentView(getLayoutResId())
        initView()
        initData()
        //默认StatusBar颜色为White
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        // Both services are resolved by route path and cast. A route that resolves to null or to
        // another type makes the cast throw here.
        mAnalyzeUtils = ARouter.getInstance().build("/utils/AnalyzeUtils").navigation() as AnalyzeService
        mFlavorConfigService = ARouter.getInstance().build("/utils/FlavorConfig").navigation() as FlavorConfigService
        //add activity
        addActivity = WeakReference(this)
        ActivityStackManager.getInstance().pushActivity(addActivity)
    }

    /**
     * In binding mode, the shell becomes the content view and the subclass layout is inflated
     * separately with no parent (attachToRoot false). Setting the lifecycle owner lets LiveData
     * expressions in that layout update automatically. Otherwise the same two steps use plain
     * inflation.
     */
    private fun setMyContentView(@LayoutRes layoutResID: Int) {
        val childView : View
        if (_useBinding){
            mBaseBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_base_layout)
            mBinding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
            mBinding.lifecycleOwner = this
            childView = mBinding.root
        }else{
            setContentView(R.layout.activity_base_layout)
            childView = LayoutInflater.from(this).inflate(layoutResID, null)
        }
        // These lookups return null when the shell layout lacks an id. Later helpers either skip
        // safely (?.) or throw (!!) on that null.
        mContainerLayout = findViewById(R.id.contanerLayout)
        mTitleBarView = findViewById(R.id.toolbar)
        mTitleTextView = findViewById(R.id.tv_title)
        mBackImageView = findViewById(R.id.iv_left)
        mRightLayout = findViewById(R.id.vg_right)
        //设置中间内容
        mContainerLayout?.addView(childView,0)
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        ScreenUtil.adjustForScreen(this)
        addFlag()
    }

    private fun addFlag() {

    }


    /**
     * 观察Error和ToastMsg
     */
    private fun startLoadingObserve() {
        // Each stream is observed with the activity as LifecycleOwner. Updates therefore arrive
        // only while the activity is started, and the observers are dropped automatically on
        // destroy.
        mViewModel.mException.observe(this, ActivityErrorObserver(this))
        mViewModel.mToastMsg.observe(this, ActivityToastObserver(this))
        mViewModel.mLoadingState.observe(this, ActivityLoadingStateObserver(this))
        mViewModel.mLoadingViewState.observe(this, ActivityPageStateObserver(this))
    }

    /**
     * 获取加载页面
     */
    open fun getLoadingView(): LoadingLayout? {
        // Returns null when the current layout has no loading_frame view. The show methods below
        // then do nothing.
        return findViewById(R.id.loading_frame)
    }

    /**
     * A null loadingLayout is ignored. The image id and any number of message strings pass
     * straight through to setText.
     */
    open fun showEmptyView(mipmap: Int, loadingLayout: LoadingLayout?, vararg msg: String) {
        loadingLayout?.apply {
            setText(mipmap, *msg)
        }
    }

    open fun showLoadingFailed(
        mipmap: Int,
        loadingLayout: LoadingLayout?,
        listener: View.OnClickListener?, vararg msg: String
    ) {
        loadingLayout?.apply {
            // The caller's listener, which may be null, is wrapped together with this layout
            // before being handed to failedLoading.
            failedLoading(mipmap, LoadingRetryClickListener(listener,this),*msg)
        }

    }


    /**
     * 默认的错误处理，子类可以重写
     * @param e 异常
     */
    open fun onError(e: Throwable?) {
        // Each of the three outputs tolerates a null throwable: toastShort then shows its fallback
        // text.
        e?.printStackTrace()
        toastShort(e?.localizedMessage)
        Timber.e("getData---%s", e?.localizedMessage)
    }

    /**
     * 简单Toast封装
     *
     * @param msg 信息
     */
    fun toastShort(msg: String?) {
        // A null or empty message is replaced by a fixed fallback text, so a blank toast is never
        // shown.
        CustomToast.showMessage(
            this, if (EmptyUtils.isEmptyString(msg)) "数据有误" else msg
        )
    }


    /**
     * 添加右侧TextView
     */
    @JvmOverloads
    fun addRightTextView(text: String, rightClick: View.OnClickListener): TextView {
        // mRightLayout!! throws if called before setMyContentView, or if the shell has no vg_right
        // view.
        val tv = getTextView(text)
        addView(mRightLayout!!, tv, rightClick)
        return tv
    }

    fun addRightTextView(
        text: String,
        @ColorInt textColor: Int,
        rightClick: View.OnClickListener
    ): TextView {
        val tv = getTextView(text)
        tv.setTextColor(textColor)
        addView(mRightLayout!!, tv, rightClick)
        return tv
    }


    /**
     * 添加右侧ImageView
     *
     * @param imgResourcesId 右侧图片资源id
     * @param rightClick     右侧点击事件
     */
    @JvmOverloads
    fun addRightImageView(
        @DrawableRes imgResourcesId: Int,
        rightClick: View.OnClickListener
    ): ImageView {
        // Each call adds another view, so views pile up left to right in the right-hand container.
        val iv = getImageView(imgResourcesId)
        addView(mRightLayout!!, iv, rightClick)
        return iv
    }

    /**
     * @param rightContainer 标题右边的布局
     * @param rightView      标题右边的View
     * @param rightClick     右侧点击事件
     */
    private fun addView(
        rightContainer: ViewGroup, rightView: View,
        rightClick: View.OnClickListener?
    ) {
        // Each right-side view gets full title height, wrap-content width, vertical centering and
        // 15dp of left padding. The padding keeps neighbouring items apart.
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        rightView.layoutParams = lp
        rightView.setPadding(DensityUtils.dp2px(this, 15f), 0, 0, 0)
        if (rightView is TextView) {
            // Only the most recently added TextView is remembered, so setRightText changes that
            // one.
            mRightTextView = rightView
            mRightTextView!!.gravity = Gravity.CENTER
        }
        rightView.setOnClickListener(rightClick)
        rightContainer.addView(rightView)
    }


    private fun getTextView(@StringRes contentId: Int): TextView {
        val text = resources.getString(contentId)
        return getTextView(text)
    }

    private fun getTextView(content: String): TextView {
        return getTextView(content, 0, 0)
    }

    private fun getTextView(
        content: String, textSize: Int,
        @ColorInt textColor: Int
    ): TextView {
        val tv = TextView(this)
        tv.text = content
        // A size of 0 or less, as passed by the single-argument overload, falls back to 16.
        // TextView.textSize is in sp.
        tv.textSize = if (textSize <= 0) 16f else textSize.toFloat()
        tv.setTextColor(if (textColor >= 0) Color.parseColor("#343434") else textColor)
        return tv
    }

    /**
     * 获取右侧的ImageView，用于显示在标题最右侧
     *
     * @param drawableId 右侧的图片id
     */
    private fun getImageView(@DrawableRes drawableId: Int): ImageView {
        val iv = ImageView(this)
        iv.setImageResource(drawableId)
        return iv
    }


    private fun initBack(isShowBack: Boolean) {
        // Passing false leaves the back button's visibility as the layout defines it, rather than
        // hiding it.
        if (isShowBack) {
            mBackImageView?.visibility = View.VISIBLE
            mBackImageView?.setOnClickListener(FinishActivityClickListener(this))
        }
    }

    /**
     * 设置返回按钮图片
     */
    fun addLeftImageView(@DrawableRes drawableId: Int) {
        // Sets the drawable as the background; the src image is left unchanged.
        mBackImageView!!.setBackgroundResource(drawableId)
    }

    /**
     * 设置返回按钮颜色
     */
    fun backImageView(colorRes: Int) {
        // Needs the back ImageView to already have an image drawable, or the !! throws. The
        // drawable is wrapped through DrawableCompat so tinting also works on older API levels.
        // colorRes is a color resource id, not a color value.
        val wrapDrawable = DrawableCompat.wrap(mBackImageView?.drawable!!)
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, colorRes))
        mBackImageView?.setImageDrawable(wrapDrawable)
    }

    /**
     * 隐藏TitleBar
     */
    fun hideTitleBarView() {
        mTitleBarView?.visibility = View.GONE
    }

    fun <T : View> findView(id: Int): T? {
        return findViewById(id)
    }

    /**
     * 简单封装跳转Activity
     *
     * @param clz 跳转activity
     */
    fun jumpActivity(clz: Class<*>) {
        // overridePendingTransition is called right after startActivity so the slide animation
        // applies to this transition.
        val intent = Intent()
        intent.setClass(this, clz)
        startActivity(intent)
        overridePendingTransition(
            R.anim.in_from_right,
            R.anim.out_to_left
        ) //activity 间跳转动画,实现从右到左的滑动
    }

    fun jumpActivity(clz: Class<*>, bundle: Bundle) {
        val intent = Intent()
        intent.putExtras(bundle)
        intent.setClass(this, clz)
        startActivity(intent)
        overridePendingTransition(
            R.anim.in_from_right,
            R.anim.out_to_left
        ) //activity 间跳转动画,实现从右到左的滑动
    }

    /**
     * 简单封装跳转Activity
     *
     * @param clz         跳转activity
     * @param requestCode requestCode
     */
    fun jumpActivityForResult(clz: Class<*>, requestCode: Int) {
        val intent = Intent()
        intent.setClass(this, clz)
        startActivityForResult(intent, requestCode)
        overridePendingTransition(
            R.anim.in_from_right,
            R.anim.out_to_left
        ) //activity 间跳转动画,实现从右到左的滑动
    }

    fun jumpActivityForResult(clz: Class<*>, bundle: Bundle, requestCode: Int) {
        val intent = Intent()
        intent.setClass(this, clz)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
        overridePendingTransition(
            R.anim.in_from_right,
            R.anim.out_to_left
        ) //activity 间跳转动画,实现从右到左的滑动
    }

    /**
     * Delegates with empty color strings, which the overload below turns into a white background
     * and black text.
     */
    fun initTitleBar(title: String, isShowBack: Boolean) {
        initTitleBar(title, "", "", isShowBack)
    }

    /**
     * 初始化标题
     *
     * @param title      标题名称
     * @param bgColor    标题背景颜色
     * @param textColor  标题文字颜色
     * @param isShowBack 是否显示返回
     */
    fun initTitleBar(
        title: String, bgColor: String, textColor: String,
        isShowBack: Boolean
    ) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". A malformed non-empty
        // string throws IllegalArgumentException.
        if (EmptyUtils.isEmptyString(bgColor)) mTitleBarView!!.setBackgroundColor(Color.parseColor("#ffffff"))
        else mTitleBarView!!.setBackgroundColor(Color.parseColor(bgColor))
        var textColorTemp = textColor
        if (EmptyUtils.isEmptyString(textColorTemp)) {
            textColorTemp = "#000000"
        }
        mTitleTextView?.text = title
        mTitleTextView?.setTextColor(Color.parseColor(textColorTemp))
        initBack(isShowBack)
    }

    fun initTitleBar(
        title: String,
        bgColor: Int,
        textColor: Int,
        isShowBack: Boolean
    ) {
        // This overload takes resolved @ColorInt values, such as 0xFFFFFFFF.toInt(), not resource
        // ids. It skips silently if the title views are missing.
        mTitleBarView?.setBackgroundColor(bgColor)
        mTitleTextView?.text = title
        mTitleTextView?.setTextColor(textColor)
        initBack(isShowBack)
    }

    /**
     * 修改标题
     *
     * @param title 标题
     */
    fun setTitle(title: String) {
        mTitleTextView?.text = title
    }

    /**
     * 更换最右侧tv显示文字
     *
     * @param text 文字
     */
    fun setRightText(text: String) {

        // Does nothing until a TextView has been added with addRightTextView.
        mRightTextView?.text = text
    }

    override fun onDestroy() {
        // Cancels all work still running in the ViewModel's mainScope so nothing outlives the
        // activity. It must run before super.onDestroy() while mViewModel is still valid.
        mViewModel.mainScope.cancel()
        //release activity
        ActivityStackManager.getInstance().removeActivity(addActivity)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mAnalyzeUtils.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        // The page name and event both use localClassName, the class name relative to the app
        // package, for example "ui.LoginActivity". The event also carries parameters collected
        // from the current ViewModel.
        mAnalyzeUtils.setPageName(this.localClassName)
        mAnalyzeUtils.trackEvent(this.localClassName, ParamCollector.collectParams(mViewModel))
        //友盟统计
        MobclickAgent.onResume(this)
        // Posting to the decor view queues the initializer on the main thread, so it runs after
        // the current resume work finishes.
        window.decorView.post(FlavorConfigInitializer(mFlavorConfigService))
    }


    /**
     * 结束Activity
     */
    fun finishActivity(v: View) {
        // The View parameter lets this overload be bound directly from an XML android:onClick
        // attribute.
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right)
        this.finish()
    }

    /**
     * 结束Activity
     */
    fun finishActivity() {
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right)
        this.finish()
    }


}
