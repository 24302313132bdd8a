/*
 * Mirrors a loading state onto the activity: loading true shows the loading dialog with the
 * state's message, while null data or loading false dismisses the dialog.
 */
package app.base.ui

import android.arch.lifecycle.Observer
import com.draravia.corelib.BaseVMActivity
import com.draravia.corelib.BaseViewModel

class ActivityLoadingStateObserver(val activity: BaseVMActivity<*>) : Observer<BaseViewModel.LoadingState> {
    override fun onChanged(data: BaseViewModel.LoadingState?) {
        if (data?.loading == true) {
            activity.showLoadingDialog(activity, data.loadingMsg)
        } else {
            activity.dismissDialog()
        }
    }
}
