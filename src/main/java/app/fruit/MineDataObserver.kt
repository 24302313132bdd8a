/*
 * Pushes each new menu list from the view model into the screen's adapter, which replaces the rows
 * shown.
 */
package app.fruit

import android.arch.lifecycle.Observer
import com.draravia.fruit.activity.MineActivity
import com.draravia.fruit.bean.MineBean

class MineDataObserver<T>(private val activity: MineActivity) : Observer<List<MineBean>?> {
    override fun onChanged(t: List<MineBean>?) {
        // A null list is passed straight to setNewData.
        activity.mAdapter.setNewData(t)
    }
}
