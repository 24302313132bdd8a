/*
 * Wraps two HttpKtApi calls in safeApiCall, so each returns the response as a nullable String;
 * getDict forwards the caller's request body as given.
 */
package app.jsbridge

import app.json2.SafeApiCaller
import com.draravia.ydd.config.HttpKtApi
import okhttp3.RequestBody

class ServiceRepository(val service: HttpKtApi): SafeApiCaller(){
    suspend fun getUserInfo(): String? {
        return safeApiCall {
            service.userInfo2()
        }
    }

    suspend fun getDict(body: RequestBody): String? {
        return safeApiCall { service.getDict(body) }
    }
}
