/*
 * Shows the loading dialog on the host activity with the state's message when loading is true;
 * null data or false dismisses it. The cast throws if the activity is null.
 */
package app.base.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import com.draravia.corelib.BaseViewModel

class FragmentLoadingStateObserver(val fragment: BaseFragment<*>) : Observer<BaseViewModel.LoadingState> {
    override fun onChanged(data: BaseViewModel.LoadingState?) {
        if (data?.loading == true) {
            fragment.showLoadingDialog(fragment.activity as Activity, data.loadingMsg)
        } else {
            fragment.dismissDialog()
        }
    }
}
