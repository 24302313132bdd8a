/*
 * Closes the "mine" screen when tapped.
 */
package app.fruit

import android.view.View
import com.draravia.fruit.activity.MineActivity

/**
 * Finishing the activity returns the user to whatever screen is below it in the back stack.
 */
class MineFinishListener(private val activity: MineActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
