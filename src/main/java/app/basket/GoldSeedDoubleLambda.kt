/*
 * Asks the server to double a gold-seed reward and moves the owning dialog to its next state based
 * on the reply. The call runs on the IO dispatcher through VideoDoubleRequestLambda, which reads
 * this object's data as the payload. The encrypted reply is then decrypted and parsed into a
 * GoldSeedDoubleBean. Every path ends by either setting the dialog state or closing the dialog.
 */
package app.basket

import com.draravia.commlib.BaseApplication
import com.draravia.fruit.bean.GoldSeedDoubleBean
import com.draravia.ydd.utils.YddUtils
import app.json2.ResponseFetcher
import app.toast.CustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DuplicatedCode")
class GoldSeedDoubleLambda(val it: FruitVideoListener, val data: String) : suspend () -> Unit {

    override suspend operator fun invoke() {
        try {
            // As in the click handler, the request itself sits inside the try, so network errors
            // are caught too.
            val doubleResult = withContext(Dispatchers.IO) {
                VideoDoubleRequestLambda(this@GoldSeedDoubleLambda).invoke()
            }
            val jsonResult: String = YddUtils.decryptData(doubleResult)
            val doubleBean = ResponseFetcher.fetchResponse(GoldSeedDoubleBean::class.java, jsonResult)
            if ((doubleBean.status == "ok")) {
                val res: GoldSeedDoubleBean.ResBean = doubleBean.res
                // A gold_seed_type of 1 sets state 6 and a type of 2 sets state 7, and both leave
                // the dialog open. Any other type, such as 0, closes it.
                when {
                    res.gold_seed_type == 1 -> {
                        it.fruitDialog.state.set(6)
                        return
                    }

                    (res.gold_seed_type == 2) -> {
                        it.fruitDialog.state.set(7)
                        return
                    }

                    else -> {
                        it.fruitDialog.closeDialog()
                        return
                    }
                }
            }
            // Reached only when the status is not "ok": the server's msg is shown before closing.
            CustomToast.showMessage(BaseApplication.getContext(), doubleBean.msg)
            it.fruitDialog.closeDialog()
            return
        } catch (th: Throwable) {
        }
        // Reached only when something in the try block throws. The dialog closes first, then a
        // fixed failure message is shown.
        it.fruitDialog.closeDialog()
        CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
    }


}
