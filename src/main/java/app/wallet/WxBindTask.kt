/*
 * Sends WeChat bind data for SettingActivity. The blocking Retrofit call runs on Dispatchers.IO,
 * and its body text is parsed into WxBindBean. Only a bean with status "ok" and a non-null res
 * sends WxBindOk over the method channel. Any other result shows the server message, or the
 * fallback text when msg is null.
 */
package app.wallet

import app.json.JsonUtils
import com.draravia.fruit.flutter.SettingActivity
import com.draravia.ydd.bean.mine.WxBindBean
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any thrown error other than cancellation, including a failed request, ends in the generic toast and is not passed to the
 * caller.
 */
suspend fun SettingActivity.WxBindTask(data: String) {
    try {
        var bean: WxBindBean?
        val response =
            withContext(Dispatchers.IO) {
                RetrofitManager.getInstance()
                    .createService(HttpApi::class.java)
                    .WXBind(RetrofitManager.getInstance().getRequestBody(data)).execute()
            }
        val json = response.body()?.string()
        bean = JsonUtils.fromJsonStringClass(json, WxBindBean::class.java)
        if (bean != null && "ok" == bean.status && bean.res != null) {
            methodChannel.invokeMethod("WxBindOk", null)
        } else {
            showToast(bean!!.msg ?: "数据有误")
        }
    } catch (e: CancellationException) {
        // Rethrowing lets coroutine cancellation propagate, since the Throwable catch below would
        // otherwise absorb it.
        throw e
    } catch (_: Throwable) {
        showToast("网络请求失败")
    }
}
