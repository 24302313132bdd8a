/*
 * Ignores null; otherwise dismisses the fragment's dialog, then hands the Throwable to printError.
 */
package app.base.ui

import android.arch.lifecycle.Observer

/**
 * 统一请求异常处理
 */
class FragmentErrorObserver(val fragment: BaseFragment<*>) : Observer<Throwable> {
    override fun onChanged(data: Throwable?) {
        if (data == null) return
        fragment.dismissDialog()
        fragment.printError(data)
    }
}
