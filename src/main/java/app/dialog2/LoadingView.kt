/*
 * A mixin for classes that supply mLoadingDialog: it shows that dialog as a centered loading box
 * sized from the screen dimensions, updates its text and dismisses it. The back key and outside
 * taps cannot close the dialog, so dismissDialog is the way to hide it. mLoadingDialog must be
 * non-null before showLoadingDialog is called, because that method dereferences it with !!.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.util2.EmptyUtils
import com.draravia.commlib.R

interface LoadingView {
    fun showLoadingDialog(activity: Activity, text: String = "加载中") {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val hight = dm.heightPixels

        // The content view is set before the TextView lookup, since findViewById searches this
        // layout.
        mLoadingDialog?.setContentView(R.layout.dialog_loading_layout)
        val window: Window = mLoadingDialog?.window!!
        val p: WindowManager.LayoutParams = window.attributes
        window.setGravity(Gravity.CENTER)
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.setOnKeyListener(BackKeyListener)
        val tvText: TextView = mLoadingDialog!!.findViewById<TextView>(R.id.tv_loading_text)!!
        // An empty text leaves the layout's own text in place.
        if (!EmptyUtils.isEmptyString(text)) {
            tvText.text = text
        }
        val rs = activity.resources
        val cf: Configuration = rs.configuration
        val ori: Int = cf.orientation

        // Portrait takes 30% of the height and 60% of the width, landscape 45% and 40%; for
        // example, a 1080x1920 portrait screen gives a box 648 wide and 576 high.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            p.height = (hight * 0.30).toInt()
            p.width = (width * 0.60).toInt()
        } else {
            p.height = (hight * 0.45).toInt()
            p.width = (width * 0.40).toInt()
        }
        window.attributes = p

        mLoadingDialog?.show()
    }

    fun dismissDialog() {
        mLoadingDialog?.apply {
            if (isShowing) {
                mLoadingDialog?.dismiss()
            }
        }
    }

    fun setLoadingText(text: String) {
        if (mLoadingDialog != null) {
            val tvText: TextView = mLoadingDialog?.findViewById<TextView>(R.id.tv_loading_text)!!
            if (!EmptyUtils.isEmptyString(text)) {
                tvText.text = text
            }
        }
    }

    val mLoadingDialog: Dialog?
}
