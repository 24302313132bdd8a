/*
 * Handles taps on the dialog's video button according to the dialog's current state. In state 4 it
 * sends the bean's x and y to the reward-doubling endpoint. It then decrypts and parses the reply
 * and moves the dialog to state 6 or 7, or closes it. In state 5 the tap closes the dialog. In any
 * other state it shows the loading dialog and starts a full-screen video ad, passing the dialog's
 * videoListener to receive the ad's callbacks. This is the same request-and-branch flow as
 * GoldSeedDoubleLambda, written inline.
 */
package app.basket

import android.view.View
import com.draravia.commlib.BaseApplication
import com.draravia.fruit.bean.GoldSeedDoubleBean
import com.draravia.ydd.activity.ad.FullScreenVideo
import com.draravia.ydd.activity.ad.GdtFullScreenVideo
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpKtApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.http.YddRetrofitClient
import com.draravia.ydd.utils.YddUtils
import app.json.JsonUtils
import app.json2.ResponseFetcher
import app.toast.CustomToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("HasPlatformType")
class VideoAdClickListener(val it: FruitDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            it.state.get() == 4 -> {
                // The payload is built on the main thread before launching, so it uses the x and y
                // the bean holds at the time of the tap.
                val dataMap: MutableMap<String, Any?> = HashMap()
                dataMap["x"] = it.bean.x
                dataMap["y"] = it.bean.y
                val data = JsonUtils.toJson(dataMap)
                // Launched on Main so that state changes, toasts and closeDialog run on the UI
                // thread. Only the network call switches to IO.
                CoroutineScope(Dispatchers.Main).launch block@{
                    var jsonResult: String?
                    try {
                        val sourceResult = withContext(Dispatchers.IO) {
                            val yddApi: HttpKtApi = YddRetrofitClient.getStringService(HttpKtApi::class.java, AppConfig.URL)
                            // The request body is the encrypted JSON payload. The reply comes back
                            // encrypted and is decrypted just below.
                            yddApi.videoDouble(RetrofitManager.getInstance().getRequestBody(YddUtils.encryptData(data)))
                        }
                        jsonResult = YddUtils.decryptData(sourceResult)
                        val doubleBean =
                            ResponseFetcher.fetchResponse(GoldSeedDoubleBean::class.java, jsonResult)
                        if (doubleBean.status == "ok") {
                            val res = doubleBean.res
                            when {
                                res.gold_seed_type == 1 -> {
                                    it.state.set(6)
                                    // Returning here skips closeDialog, so types 1 and 2 keep the
                                    // dialog open in its new state.
                                    return@block
                                }

                                res.gold_seed_type == 2 -> {
                                    it.state.set(7)
                                    return@block
                                }
                            }
                        } else {
                            CustomToast.showMessage(BaseApplication.getContext(), doubleBean.msg)
                        }
                    } catch (e: Throwable) {
                    }
                    // Reached after a non-ok status, any other gold_seed_type, or an error caught
                    // during the request, decrypting or parsing.
                    it.closeDialog()
                }
            }

            (it.state.get() == 5) -> it.closeDialog()

            else -> {
                // The loading dialog is shown before the ad starts loading. Dismissing it is left
                // to whatever handles the ad's callbacks.
                it.loadingDialog.showDialog()
                // YddUtils.showGDTAd() picks which of the two full-screen video implementations is
                // started. Both receive the same activity and listener.
                if (YddUtils.showGDTAd()) {
                    GdtFullScreenVideo.init(it.activity, it.videoListener)
                } else {
                    FullScreenVideo.init(it.activity, it.videoListener)
                }
            }
        }
    }
}
