/*
 * Base for FlutterBoost screens: each subclass supplies a route name, channel names and start
 * parameters, and the container reads them through getContainerUrl and getContainerUrlParams. In
 * onCreate it wires a method channel and an event channel on the engine's Dart executor, with this
 * activity as the handler for both. It also keeps one reusable loading dialog sized from the
 * screen, and offers navigation helpers that pair each start or finish with a slide transition.
 */
package com.draravia.fruit.flutter

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.ydd.R

import app.toast.CustomToast
import app.util2.StringUtil
import app.wallet.BackKeyListener

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

abstract class BaseBoostActivity : BoostFlutterActivity(), MethodChannel.MethodCallHandler,
    EventChannel.StreamHandler {

    /**
     * Assigned in onCreate; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var methodChannel: MethodChannel
    lateinit var eventChannel: EventChannel

    abstract fun getRouteName(): String
    abstract fun getMethodChannelName(): String?
    abstract fun getEventChannelName(): String?

    abstract fun buildParams(): Map<String, Any>?

    var dialog: Dialog? = null

    /**
     * Called after super.onCreate, once the container has set up its engine; Dart messages on the
     * method channel then reach onMethodCall, and listen or cancel requests on the event channel
     * reach onListen and onCancel.
     */
    private fun initChannels() {
        methodChannel = MethodChannel(flutterEngine?.dartExecutor, getMethodChannelName())
        eventChannel = EventChannel(flutterEngine?.dartExecutor, getEventChannelName())
        methodChannel.setMethodCallHandler(this)
        eventChannel.setStreamHandler(this)
    }

    fun showToast(msg: String) {
        CustomToast.showMessage(this, msg)
    }

    fun finishActivity(view: View) {
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right)
        finish()
    }

    /**
     * A failed dismiss drops the reference, so the next showLoading builds a fresh dialog; a
     * successful one keeps it for reuse.
     */
    fun dismissDialog() {
        dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                dialog = null
            }
        }
    }

    fun closeWithAnimation() {
        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initChannels()
    }

    override fun getContainerUrlParams(): Map<String, Any>? {
        return buildParams()
    }


    /**
     * Reuses the one dialog, resetting its layout on each call, and sizes it from the screen:
     * portrait 1080x1920 gives 648 wide by 576 high, and landscape 1920x1080 gives 768 wide by 486
     * high. Empty text keeps the layout's own label, and key presses go to BackKeyListener.
     */
    fun showLoading(text: String) {


        val dm = DisplayMetrics()
        val manager = windowManager
        // 获取屏幕信息
        manager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels

        if (dialog == null) {
            dialog = Dialog(this, R.style.CommDialogStyle)
        }
        dialog?.setContentView(R.layout.dialog_loading_layout)
        val window = dialog?.window
        val lp = window!!.attributes
        window.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener)

        val tvLoadingText = dialog?.findViewById<View>(R.id.tv_loading_text) as TextView
        if (!StringUtil.isEmpty(text)) {
            tvLoadingText.text = text
        }

        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            //竖屏
            lp.height = (height * 0.3).toInt()

            //相应的设置宽度
            lp.width = (width * 0.6).toInt()
        } else {
            //横屏
            lp.height = (height * 0.45).toInt()

            //相应的设置宽度
            lp.width = (width * 0.4).toInt()
        }
        // The edited attributes are written back here, because changes to lp take effect only once
        // they are reassigned to the window.
        window.attributes = lp
        dialog?.show()
    }

    override fun getContainerUrl(): String {
        return getRouteName()
    }

    /**
     * Each navigate helper starts the target and then applies the in_from_right/out_to_left pair;
     * finishActivity and closeWithAnimation use the same two animations in swapped order.
     */
    fun navigate(clz: Class<out Any>) {
        val i = Intent()
        i.setClass(this, clz)
        startActivity(i)
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }


    fun navigateWithBundle(clz: Class<out Any>, bundle: Bundle) {
        val i = Intent()
        i.putExtras(bundle)
        i.setClass(this, clz)
        startActivity(i)
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    fun navigateForResult(clz: Class<out Any>, requestCode: Int) {
        val i = Intent()
        i.setClass(this, clz)
        startActivityForResult(i, requestCode)
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    fun navigateForResultWithBundle(clz: Class<out Any>, bundle: Bundle, requestCode: Int) {
        val i = Intent()
        i.setClass(this, clz)
        i.putExtras(bundle)
        startActivityForResult(i, requestCode)
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
    }

    /**
     * Does nothing until showLoading has created the dialog; empty text leaves the current label.
     */
    fun updateLoadingText(text: String) {
        if (dialog != null) {
            val tvLoadingText = dialog?.findViewById<View>(R.id.tv_loading_text) as TextView
            if (!StringUtil.isEmpty(text)) {
                tvLoadingText.text = text
            }
        }
    }

    /**
     * 设置文本内容
     */
    fun setLoadingText(type: Int, loadingLayout: LoadingLayout, vararg text: String) {
        loadingLayout.setText(type, *text)
    }

    /**
     * Plain findViewById with no cache here; subclasses may override it and clearViewCache, which
     * does nothing by default.
     */
    open fun findCachedView(id: Int): View? = findViewById(id)
    open fun clearViewCache() {}
}
