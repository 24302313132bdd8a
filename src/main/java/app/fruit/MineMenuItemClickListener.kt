/*
 * Maps a tap on a "mine" menu row to the screen it opens, by the row's position in the list.
 */
package app.fruit

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draravia.fruit.activity.MineActivity
import com.draravia.fruit.flutter.CashActivity
import com.draravia.fruit.flutter.MyPerformanceActivity
import com.draravia.fruit.flutter.MyWalletActivity
import com.draravia.ydd.activity.order.YddOrderManagementActivity

class MineMenuItemClickListener(private val activity: MineActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Positions must match the order of the list given to the adapter. For example, a tap on
        // the third row (position 2) opens order management. Positions above 3 do nothing.
        when (position) {
            0 -> activity.jumpActivity(CashActivity::class.java)

            1 -> activity.jumpActivity(MyWalletActivity::class.java)

            2 -> activity.jumpActivity(YddOrderManagementActivity::class.java)

            3 -> activity.jumpActivity(MyPerformanceActivity::class.java)
        }
    }
}
