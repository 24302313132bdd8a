/*
 * Loads the sell assessment through AssessmentSellRequest on the IO dispatcher. On failure it
 * closes the host dialog; on success it fills the host's sell views with the gold amount and its
 * money value.
 */
package app.basket

import android.view.View
import app.json2.ResponseFetcher
import com.draravia.commlib.BaseApplication
import com.draravia.fruit.bean.AssessmentSellBean
import com.draravia.ydd.R
import app.toast.CustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取回收信息.
 */
class SellInfoFetcher(
    private val owner: SellCallback,
    val data: String
) {
    suspend fun fetch() {
        try {
            val result = withContext(Dispatchers.IO) { AssessmentSellRequest(this@SellInfoFetcher).invoke() }

            val resultBean = ResponseFetcher.fetchResponse(AssessmentSellBean::class.java, result)

            // Any status other than "ok" shows the server's msg, closes with both flags false and
            // skips the view updates.
            if (resultBean.status != "ok") {
                CustomToast.showMessage(BaseApplication.getContext(), resultBean.msg)
                owner.host.closeDialog(false, false)
                return
            }

            owner.host.viewBinding.tvSell.visibility = View.VISIBLE
            owner.host.viewBinding.tvSellGold.text = (resultBean.res.gold_num).toString()
            // Gold is divided by 10000 and shown with one decimal, so 12345 gives 1.2345 and then
            // "1.2".
            val money = "${String.format("%.1f", (resultBean.res.gold_num).toDouble() / 10000)}"
            owner.host.viewBinding.tvSellMoney.text = owner.host.context.resources.getString(R.string.dialog_sell_money, money)

        } catch (e: Throwable) {
            CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
            owner.host.closeDialog(false, false)
        }
    }
}
