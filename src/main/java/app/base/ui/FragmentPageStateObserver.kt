/*
 * Turns the state number in each LoadingViewConfig into a call on the fragment's loading layout:
 * start, stop, a failure view using the fragment's retryListener, or an empty view built from the
 * config's icons and messages.
 */
package app.base.ui

import android.arch.lifecycle.Observer
import com.draravia.corelib.BaseViewModel

class FragmentPageStateObserver(val fragment: BaseFragment<*>) : Observer<BaseViewModel.LoadingViewConfig> {
    override fun onChanged(data: BaseViewModel.LoadingViewConfig?) {
        // Null data and any state outside 1 to 4 change nothing.
        when (data?.state) {
            1 -> {
                fragment.getLoadingLayout()?.startLoading()
            }
            2 -> {
                // States 2 to 4 dismiss the dialog before updating the layout.
                fragment.dismissDialog()
                fragment.getLoadingLayout()?.stopLoading()

            }
            3 -> {
                fragment.dismissDialog()
                fragment.showLoadingFailed(
                    data.errorIcon,
                    fragment.getLoadingLayout(),
                    fragment.retryListener,
                    data.loadingErrorMsg1
                )
            }
            4 -> {
                fragment.dismissDialog()
                fragment.showEmptyView(
                    data.emptyIcon,
                    fragment.getLoadingLayout(), data.loadingEmptyMsg1, data.loadingEmptyMsg2
                )
            }
        }
    }
}
