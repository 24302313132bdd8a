/*
 * Shows the "mine" screen's ad container while a banner is showing and removes it from the layout
 * otherwise.
 */
package app.fruit

import android.view.View
import android.widget.RelativeLayout
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.draravia.fruit.activity.MineActivity
import com.draravia.ydd.R
import com.draravia.ydd.activity.ad.OnBannerShowListener

class MineAdsVisibilityListener(private val activity: MineActivity) : OnBannerShowListener {
    override fun onBannerShow(banner: Boolean) {
        // The `!!` throws NullPointerException if the current layout has no mineRlAds view.
        val rl: RelativeLayout = activity.findViewById<RadiusRelativeLayout>(R.id.mineRlAds)!!
        rl.visibility = if (banner) View.VISIBLE else View.GONE
    }
}
