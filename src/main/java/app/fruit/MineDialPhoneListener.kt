/*
 * Opens the phone dialer with the view model's `phone` value filled in, or shows a failure toast
 * if that value is empty.
 */
package app.fruit

import android.content.Intent
import android.net.Uri
import android.view.View
import com.draravia.fruit.activity.MineActivity
import app.util2.EmptyUtils

class MineDialPhoneListener(private val activity: MineActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (EmptyUtils.isEmptyString(activity.mViewModel.phone)) {
            activity.toastShort("客服信息获取失败")
        } else {
            // ACTION_DIAL only fills in the number. The user still has to place the call, so no
            // call permission is needed.
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mViewModel.phone)))
        }
    }
}
