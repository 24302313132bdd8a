/*
 * Sends the recycle request built from data to the tree-recycle endpoint on the IO dispatcher,
 * parses the reply as AssessmentSellBean, and reports the outcome with a toast and by closing the
 * owner's dialog. Parsing, toasts and dialog closing run back in the calling coroutine's context.
 */
package app.basket

import app.json2.ResponseFetcher
import app.toast.CustomToast
import com.draravia.commlib.BaseApplication
import com.draravia.fruit.bean.AssessmentSellBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 回收结果.
 */
class RecycleResultFetcher(
    private val owner: RecycleOwner,
    private val data: String
) {
    suspend fun fetch() {
        try {
            val result = withContext(Dispatchers.IO) {
                (YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                    .treeRecycle(RetrofitManager.getInstance().getRequestBody(data)))
            }

            val response = ResponseFetcher.fetchResponse(AssessmentSellBean::class.java, result)

            // Only status "ok" closes with both flags true; any other status shows the server's
            // msg and closes with both flags false.
            if (response.status == "ok") {
                CustomToast.showMessage(BaseApplication.getContext(), "回收成功")
                owner.dialog.closeDialog(true, true)
            } else {
                CustomToast.showMessage(BaseApplication.getContext(), response.msg)
                owner.dialog.closeDialog(false, false)
            }
        } catch (e: Throwable) {
            // A thrown error only shows this toast and leaves the dialog open.
            CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
        }
    }
}
