/*
 * Opens SettingActivity when tapped, using the screen's jumpActivity helper.
 */
package app.fruit

import android.view.View
import com.draravia.fruit.activity.MineActivity
import com.draravia.fruit.flutter.SettingActivity

class MineSettingListener(private val activity: MineActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.jumpActivity(SettingActivity::class.java)
    }
}
