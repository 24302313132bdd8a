/*
 * On click, packs the host bean's x and y into a JSON string and runs ItemSubmitRequest with it in
 * a new main-dispatcher coroutine.
 */
package app.basket

import android.view.View

import app.json.JsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.HashMap

class ItemSubmitClickListener(val host: BasketDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val params = HashMap<String, Any>()
        params["item_x"] = host.bean.x
        params["item_y"] = host.bean.y
        val data = JsonUtils.toJson(params)
        CoroutineScope(Dispatchers.Main).launch {
            // The request reaches the dialog through this listener's host.
            ItemSubmitRequest(this@ItemSubmitClickListener , data).invoke()
        }
    }


}
