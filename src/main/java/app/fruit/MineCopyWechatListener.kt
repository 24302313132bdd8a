/*
 * Handles taps on the "copy contact" control. If the view model's `wechat` value is empty, it
 * shows a failure toast. Otherwise it copies the value, confirms with a toast and jumps out
 * through YddUtils.jumpToWx.
 */
package app.fruit

import android.view.View
import com.draravia.fruit.activity.MineActivity
import com.draravia.ydd.utils.YddUtils
import app.util2.EmptyUtils

class MineCopyWechatListener(private val activity: MineActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (EmptyUtils.isEmptyString(activity.mViewModel.wechat)) {
            activity.toastShort("客服信息获取失败")
        } else {
            // The value is copied before the jump, so it is already on the clipboard when the
            // other app opens.
            YddUtils.copyContent(activity.mViewModel.wechat)
            activity.toastShort("复制成功")
            YddUtils.jumpToWx(activity)
        }
    }
}
