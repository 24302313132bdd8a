/*
 * Turns the state number in each LoadingViewConfig into a call on the activity's loading view:
 * start, stop, a failure view with the activity's retry click listener, or an empty view. The
 * failure and empty views use the icons and messages carried in the config.
 */
package app.base.ui

import android.arch.lifecycle.Observer
import com.draravia.corelib.BaseVMActivity
import com.draravia.corelib.BaseViewModel

class ActivityPageStateObserver(val activity: BaseVMActivity<*>) : Observer<BaseViewModel.LoadingViewConfig> {
    override fun onChanged(data: BaseViewModel.LoadingViewConfig?) {
        // Null data makes data?.state null, so null data and any state outside 1 to 4 fall through
        // with no effect.
        when (data?.state) {
            1 -> {
                activity.getLoadingView()?.startLoading()
            }
            2 -> {
                // States 2 to 4 dismiss the dialog before touching the loading view; state 1
                // leaves any dialog showing.
                activity.dismissDialog()
                activity.getLoadingView()?.stopLoading()

            }
            3 -> {
                activity.dismissDialog()
                activity.showLoadingFailed(
                    data.errorIcon,
                    activity.getLoadingView(),
                    activity.getFailClickListener(),
                    data.loadingErrorMsg1
                )
            }
            4 -> {
                activity.dismissDialog()
                activity.showEmptyView(
                    data.emptyIcon,
                    activity.getLoadingView(), data.loadingEmptyMsg1, data.loadingEmptyMsg2
                )
            }
        }
    }
}
