/*
 * Passes each observed string, null included, unchanged to the activity's toastShort.
 */
package app.base.ui

import android.arch.lifecycle.Observer
import com.draravia.corelib.BaseVMActivity

/**
 * show a toast
 */
class ActivityToastObserver(val activity: BaseVMActivity<*>) : Observer<String> {
    override fun onChanged(msg: String?) {
        activity.toastShort(msg)
    }
}
