/*
 * Shows a non-cancelable dialog at 75% of the screen width and forwards its close button click to
 * an optional listener. The dialog never dismisses itself, so the listener must close it.
 */
package com.draravia.ydd.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.flyco.dialog.widget.base.BaseDialog
import com.draravia.ydd.R

class ArbitrationDialog(context: Context?) : BaseDialog<ArbitrationDialog>(context) {

    var mOnDialogClickListener: OnDialogClickListener? = null

    override fun onCreateView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_arbitration, null)
        // Back press and outside taps do nothing here, which leaves the close button's callback as
        // the exit this class provides.
        setCancelable(false)
        widthScale(0.75f)
        // The `!!` throws if the layout lacks this view, and with no listener set the tap is
        // ignored.
        view.findViewById<TextView>(R.id.dialogArbClose)!!.setOnClickListener {
            mOnDialogClickListener?.onCloseClick()
        }
        return view
    }

    override fun setUiBeforShow() {

    }

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        this.mOnDialogClickListener = listener
    }

    interface OnDialogClickListener {
        fun onCloseClick()
    }

}
