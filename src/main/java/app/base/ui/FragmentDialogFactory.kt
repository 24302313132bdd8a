/*
 * Builds a new CommDialogStyle Dialog on the fragment's host activity each time; a null activity
 * makes the cast throw.
 */
package app.base.ui

import android.app.Dialog
import android.content.Context
import com.draravia.commlib.R

class FragmentDialogFactory(private val fragment: BaseFragment<*>) : () -> Dialog {
    override fun invoke(): Dialog {
        return Dialog(fragment.activity as Context, R.style.CommDialogStyle)
    }
}
