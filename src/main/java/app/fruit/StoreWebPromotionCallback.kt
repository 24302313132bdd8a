/*
 * Handles the reply to a promotion-link request from the store web screen. After dismissing the
 * progress dialog, it opens the returned link in one of two ways chosen by `mode`. If the reply is
 * missing, not "ok" or has an empty link, it shows a failure toast.
 */
package app.fruit

import android.os.Bundle
import android.text.TextUtils
import com.draravia.fruit.activity.StoreWebActivity
import com.draravia.fruit.bean.PromotionUrlBean
import com.draravia.ydd.activity.ThirdPlatformWebViewActivity
import app.net.http.HttpResultListener
import app.log.LogUtils
import app.json.JsonUtils
import app.openapp.OpenAppHelper

/**
 * `mode` picks how a good link is opened: 1 opens the in-app web view and 3 opens it through
 * OpenAppHelper. Any other mode does nothing, and no toast is shown either.
 */
class StoreWebPromotionCallback(private val activity: StoreWebActivity, private val mode: Int) : HttpResultListener {
    override fun httpFail(response: String?, requestCode: Int) {
        activity.dismissDialog()
        activity.toastShort(response)
    }

    override fun httpSuccess(response: String?, requestCode: Int) {
        activity.dismissDialog()
        // The full response is logged with logLong, so long replies are written out completely.
        LogUtils.logLong("link  ", response)
        val promotion = JsonUtils.fromJsonStringClass(response, PromotionUrlBean::class.java)
        if (promotion != null && "ok" == promotion.status && !TextUtils.isEmpty(promotion.res)) {
            if (mode == 1) {
                val bundle = Bundle()
                bundle.putString("extras.url", promotion.res)
                // The title is set to an empty string, so the web view gets no title from here.
                bundle.putString("extras.title", "")
                activity.jumpActivity(ThirdPlatformWebViewActivity::class.java, bundle)
            } else if (mode == 3) {
                OpenAppHelper.openJdAppPage(activity, promotion.res, 50)
            }
        } else {
            activity.toastShort("领券失败")
        }
    }
}
