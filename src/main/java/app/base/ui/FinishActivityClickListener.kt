/*
 * Finishes the given activity on any click, whichever view was clicked.
 */
package app.base.ui

import android.view.View
import com.draravia.corelib.BaseVMActivity

class FinishActivityClickListener(val activity: BaseVMActivity<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
