package app.basket

import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient

/**
 * Asks what the fetcher's fruit sells for (its data carries sell_x/sell_y); answers the raw body.
 */
class AssessmentSellRequest(val it: SellInfoFetcher) : suspend () -> String {
    override suspend operator fun invoke(): String {
        val yddApi: HttpKtApi = YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
        return yddApi.assessmentSell(RetrofitManager.getInstance().getRequestBody(it.data))
    }
}
