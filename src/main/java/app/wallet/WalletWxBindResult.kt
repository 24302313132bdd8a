/*
 * Executes the WeChat bind call on the IO dispatcher for the wallet screen, then parses the
 * response body as WxBindBean. It reports success over the Flutter method channel and failure as a
 * toast.
 */
package app.wallet

import app.json.JsonUtils
import com.draravia.fruit.flutter.MyWalletActivity
import com.draravia.ydd.bean.mine.WxBindBean
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 微信绑定结果.
 */
class WalletWxBindResult(
    private val activity: MyWalletActivity,
    private val data: String
) {
    suspend fun bind() {
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().createService(HttpApi::class.java)
                    .WXBind(RetrofitManager.getInstance().getRequestBody(data)).execute()
            }

            val wxBindBean = JsonUtils.fromJsonStringClass(response.body()?.string(), WxBindBean::class.java)

            // Only status "ok" with a non-null res sends "WxBindOk"; any other result toasts msg,
            // or "数据有误" when msg is null.
            if ("ok" == wxBindBean?.status) {
                if (wxBindBean.res != null) {
                    activity.methodChannel.invokeMethod("WxBindOk", null)
                    return
                }
            }

            activity.showToast(wxBindBean!!.msg ?: "数据有误")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            activity.showToast("网络请求失败")
        }
    }
}
