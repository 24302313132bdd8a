/*
 * Sends the delete request built from data on the IO dispatcher and parses the reply as
 * ApiResponse. The host dialog is closed with closeDialog(true) on every outcome.
 */
package app.basket

import com.draravia.commlib.BaseApplication
import com.draravia.corelib.bean.ApiResponse

import app.json2.ResponseFetcher
import app.toast.CustomToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemSubmitRequest(private val listener: ItemSubmitClickListener, val data: String) {
    suspend operator fun invoke() {
        val host = listener.host
        try {
            val responseBody = withContext(Dispatchers.IO) {
                DeleteItemRequest(this@ItemSubmitRequest).invoke()
            }
            val response = ResponseFetcher.fetchResponse(ApiResponse::class.java, responseBody)
            // Only status "ok" removes the fruit at the bean's coordinates. Any other status shows
            // the server's message instead.
            if (response.status == "ok") {
                host.removeFruit(
                    host.bean.x,
                    host.bean.y
                )
                host.closeDialog(true)
            } else {
                CustomToast.showMessage(BaseApplication.getContext(), response.msg)
                host.closeDialog(true)
            }
        } catch (e: Throwable) {
            // Any failure, including a network or parse error, closes the dialog and shows a
            // generic failure toast.
            host.closeDialog(true)
            CustomToast.showMessage(BaseApplication.getContext(), "网络请求失败")
        }
    }
}
