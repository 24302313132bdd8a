/*
 * Closes the store web screen when tapped.
 */
package app.fruit

import android.view.View
import com.draravia.fruit.activity.StoreWebActivity

class StoreWebFinishListener(private val activity: StoreWebActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
