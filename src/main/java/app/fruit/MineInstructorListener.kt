/*
 * Opens InstructorActivity when tapped, using the screen's jumpActivity helper.
 */
package app.fruit

import android.view.View
import com.draravia.fruit.activity.MineActivity
import com.draravia.fruit.flutter.InstructorActivity

class MineInstructorListener(private val activity: MineActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.jumpActivity(InstructorActivity::class.java)
    }
}
