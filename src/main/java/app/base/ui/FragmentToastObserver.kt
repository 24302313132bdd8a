/*
 * Forwards each observed string, null included, to the fragment's toastShort.
 */
package app.base.ui

import android.arch.lifecycle.Observer

/**
 * show a toast
 */
class FragmentToastObserver(val fragment: BaseFragment<*>) : Observer<String> {
    override fun onChanged(data: String?) {
        fragment.toastShort(data)
    }
}
