/*
 * Passes each non-null Throwable on to the activity, dismissing its dialog before calling onError;
 * null values are ignored.
 */
package app.base.ui

import android.arch.lifecycle.Observer
import com.draravia.corelib.BaseVMActivity

/**
 * 统一请求异常处理
 */
class ActivityErrorObserver(val activity: BaseVMActivity<*>) : Observer<Throwable> {
    override fun onChanged(e: Throwable?) {
        if (e == null) return
        activity.dismissDialog()
        activity.onError(e)
    }
}
