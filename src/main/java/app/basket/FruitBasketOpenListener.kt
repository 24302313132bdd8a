/*
 * Handles a click for a BasketDialog. When the host state is 0, it shows the loading dialog and
 * starts one of two full-screen video ads, chosen by YddUtils.showGDTAd, which report to
 * host.videoListener. In any other state it closes the dialog and posts a
 * YddOpenFruitBasketEventBus event.
 */
package app.basket

import android.view.View

import com.draravia.ydd.activity.ad.FullScreenVideo
import com.draravia.ydd.activity.ad.GdtFullScreenVideo
import com.draravia.ydd.evenbus.YddOpenFruitBasketEventBus
import com.draravia.ydd.utils.YddUtils

import org.greenrobot.eventbus.EventBus

class FruitBasketOpenListener(private val host: BasketDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (host.state.get() == 0) {
            host.loadingDialog.showDialog()
            if (YddUtils.showGDTAd())
                GdtFullScreenVideo.init(host.activity, host.videoListener)
            else
                FullScreenVideo.init(host.activity, host.videoListener)
        } else {
            host.closeDialog()
            EventBus.getDefault().post(YddOpenFruitBasketEventBus())
        }

    }
}
