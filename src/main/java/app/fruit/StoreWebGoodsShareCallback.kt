/*
 * Handles the reply to a goods-share request from the store web screen. Both outcomes first
 * dismiss the screen's progress dialog. A failure toasts the response text. A success is parsed as
 * a GoodsTaoBaoShareBean, and its inner status decides whether to open the goods link or ask for
 * authorization.
 */
package app.fruit

import com.alibaba.baichuan.android.trade.model.OpenType
import com.draravia.fruit.activity.StoreWebActivity
import com.draravia.fruit.bean.GoodsTaoBaoShareBean
import com.draravia.ydd.utils.AlibcUtils
import app.basket.TaobaoAuthDialog
import app.net.http.HttpResultListener
import app.util.ActivityStackManager
import app.json.JsonUtils

class StoreWebGoodsShareCallback(private val activity: StoreWebActivity) : HttpResultListener {
    override fun httpFail(response: String?, requestCode: Int) {
        activity.dismissDialog()
        activity.toastShort(response)
    }

    override fun httpSuccess(response: String?, requestCode: Int) {
        activity.dismissDialog()
        val bean = JsonUtils.fromJsonStringClass(response, GoodsTaoBaoShareBean::class.java)
        if (bean != null && bean.status == "ok") {
            val goodsTaobaoShare = bean.res
            // Inner status 1 opens goods_url through AlibcUtils with OpenType.Native. Status 2
            // shows TaobaoAuthDialog with get_code_url. Any other status, a null bean or an outer
            // status other than "ok" shows nothing.
            if (goodsTaobaoShare.status == 1) {
                AlibcUtils().openUrl(activity, goodsTaobaoShare.goods_url, OpenType.Native)
            } else if (goodsTaobaoShare.status == 2) {
                // The dialog is attached to whatever activity is on top of the stack, and it is
                // skipped if there is none.
                val top = ActivityStackManager.getInstance().topActivity
                if (top != null) {
                    TaobaoAuthDialog(top, goodsTaobaoShare.get_code_url).show()
                }
            }
        }
    }

}
