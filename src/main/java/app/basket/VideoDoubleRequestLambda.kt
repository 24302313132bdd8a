/*
 * Sends the owning GoldSeedDoubleLambda's data to the reward-doubling endpoint and returns the
 * raw, still-encrypted reply. It builds the string service for AppConfig.URL on each call and
 * wraps the encrypted payload in a request body. It does no decryption or parsing; the caller
 * handles both and runs this on the IO dispatcher.
 */
package app.basket

import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient
import com.draravia.ydd.utils.YddUtils
import okhttp3.RequestBody

@Suppress("DuplicatedCode")
class VideoDoubleRequestLambda(val it: GoldSeedDoubleLambda) : suspend () -> String {
    override suspend operator fun invoke(): String {
        val yddApi: HttpKtApi = YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
        val requestBody: RequestBody = RetrofitManager.getInstance().getRequestBody(YddUtils.encryptData(it.data))
        return yddApi.videoDouble(requestBody)
    }
}
