/*
 * Receives full-screen video ad callbacks for a FruitDialog. Every callback except setBusType
 * dismisses the dialog's loading indicator. onVideoError also shows a failure toast. onAdClose
 * builds a JSON request from the dialog's state and bean and runs GoldSeedDoubleLambda with it on
 * the main dispatcher.
 */
package app.basket

import com.draravia.commlib.BaseApplication
import com.draravia.ydd.activity.ad.VideoStateListener
import com.draravia.ydd.utils.YddUtils

import app.json.JsonUtils
import app.toast.CustomToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.HashMap

class FruitVideoListener(val fruitDialog: FruitDialog) : VideoStateListener {
    override fun onAdClose() {
        fruitDialog.loadingDialog.dismissDialog()
        val param = HashMap<String, Any>()
        // State 2 sends gold_seed_type 2 and operation_type 2. State 1 sends 1 and 4, and state 3
        // sends 1 and 3. Any other state sends 1 and an empty string.
        param["gold_seed_type"] = if (fruitDialog.state.get() == 2) 2 else 1
        param["number"] = fruitDialog.bean.num
        param["operation_type"] = when (fruitDialog.state.get()) {
            2 -> 2
            1 -> 4
            3 -> 3
            else -> ""
        }
        param["user_id"] = YddUtils.getUserId()
        param["coin_id"] = fruitDialog.bean.coin_id
        val body = JsonUtils.toJson(param)
        CoroutineScope(Dispatchers.Main).launch {
            GoldSeedDoubleLambda(this@FruitVideoListener, body).invoke()
        }
    }

    override fun onAdShow() {
        fruitDialog.loadingDialog.dismissDialog()
    }

    override fun onVideoComplete() {
        fruitDialog.loadingDialog.dismissDialog()
    }

    override fun setBusType(s: String?) {

    }

    override fun onVideoError() {
        fruitDialog.loadingDialog.dismissDialog()
        CustomToast.showMessage(BaseApplication.getContext(), "视频加载失败")
    }

    override fun onSkippedVideo() {
        fruitDialog.loadingDialog.dismissDialog()
    }
}
