/*
 * Hosts the refund page as a Flutter route, passing the token, the order id and the
 * customer-service WeChat value as start-up parameters. When the page asks to buy again, it
 * reports RESULT_BUY_AGAIN to the caller and closes.
 */
package com.draravia.fruit.flutter

import android.view.View
import com.draravia.ydd.YddApp
import com.draravia.ydd.utils.YddUtils
import app.util2.EmptyUtils
import app.wallet.RefundOrderIdProvider
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RefundActivity : BaseBoostActivity() {
    /**
     * Computed by the provider on first access, which happens when buildParams runs; a null result
     * is sent as an empty string.
     */
    private val orderId: String? by lazy(RefundOrderIdProvider(this))

    private var views: HashMap<Int, View?>? = null

    override fun buildParams(): Map<String, Any>? {
        val params = HashMap<String, Any>()
        params.run {
            put("token", if(EmptyUtils.isEmptyString(YddUtils.getToken())) YddUtils.getMainToken() else YddUtils.getToken())
            put("orderId", orderId ?: "")
            put("wxKeFu", YddApp.getDictBean().res?.withdrawal?.wechat ?: "")
        }
        return params
    }

    override fun getMethodChannelName(): String? {
        return  "com.pages.refund/native_get"
    }

    override fun getEventChannelName(): String? {
        return null
    }

    override fun getRouteName(): String {
        return "router_refund"
    }

    override fun onListen(p0: Any?, p1: EventChannel.EventSink?) {

    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "buyAgain" -> {
                // The caller sees this code in onActivityResult; it differs from RESULT_OK (-1)
                // and RESULT_CANCELED (0).
                setResult(RESULT_BUY_AGAIN)
                finish()
            }
        }
    }

    override fun onCancel(p0: Any?) {

    }

    /**
     * Same per-id cache as the other pages: allocated lazily, and null lookups are retried.
     */
    override fun findCachedView(id: Int): View? {
        if(views == null) {
            views = HashMap()
        }
        var view: View? = views?.get(id)
        if (view == null){
            view = findViewById(id)
            view.run {
                views?.put(id, this)
            }
        }

        return view
    }

    override fun clearViewCache() {
        views?.clear()
    }

    companion object {
        internal const val EXTRA_ORDER_ID = "extras.orderId"

        /**
         * Internal, so other code in this module can compare against it.
         */
        internal const val RESULT_BUY_AGAIN = 0xff01
    }
}
