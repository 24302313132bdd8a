/*
 * Shows or hides the dialog's ad banner when told whether a banner is showing. When it is, an ad
 * background view is also shown and made to pulse by fading between transparent and opaque.
 */
package app.basket

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.draravia.ydd.activity.ad.OnBannerShowListener

class BannerVisibilityListener(val it: FruitDialog) : OnBannerShowListener {
    override fun onBannerShow(isBannerShow: Boolean) {
        it.viewBinding.adBanner.visibility = if (isBannerShow) View.VISIBLE else View.GONE
        if (isBannerShow) {
            it.viewBinding.adBg.visibility = View.VISIBLE
            // A 400 ms fade with infinite REVERSE repeats: 0 to 1 over 400 ms, then back to 0 over
            // 400 ms, and so on, until the animation is cleared.
            val animation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 400
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }
            it.viewBinding.adBg.animation = animation
            animation.start()
        }
    }
}
