/*
 * Sends the data of an ItemSubmitRequest to the deleteItem endpoint of HttpKtApi at AppConfig.URL
 * and returns the raw response string. It does no thread switching itself.
 */
package app.basket

import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient

class DeleteItemRequest(private val request: ItemSubmitRequest) {
    suspend operator fun invoke(): String {
        return YddRetrofitClient.getStringService(
            HttpKtApi::class.java,
            AppConfig.URL
        )
            .deleteItem(RetrofitManager.getInstance().getRequestBody(request.data))
    }
}
