/*
 * Adapts an optional View.OnClickListener to LoadingLayout's click callback, passing the layout as
 * the clicked view; a null listener makes clicks do nothing.
 */
package app.base.ui

import android.view.View
import com.draravia.commlib.widget.LoadingLayout

class LoadingLayoutClickListener(
    private val listener: View.OnClickListener?,
    private val layout: LoadingLayout
) : LoadingLayout.onClickListener {
    override fun onClick() {
        listener?.onClick(layout)
    }
}
