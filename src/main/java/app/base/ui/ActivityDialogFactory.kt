/*
 * Builds a new Dialog themed with CommDialogStyle on the given activity each time it is invoked.
 */
package app.base.ui

import android.app.Dialog
import com.draravia.commlib.R
import com.draravia.corelib.BaseVMActivity

class ActivityDialogFactory(private val activity: BaseVMActivity<*>) : () -> Dialog {
    override fun invoke(): Dialog {
        return Dialog(activity, R.style.CommDialogStyle)
    }
}
