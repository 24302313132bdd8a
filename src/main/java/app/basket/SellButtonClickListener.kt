package app.basket

import android.view.View

/**
 * 点击时关闭弹窗, 状态不为 4 时第二个参数传 true.
 */
class SellButtonClickListener(
    private val host: BasketDialog
) : View.OnClickListener {
    override fun onClick(widget: View) {
        // Only state 4 passes false as the third closing flag.
        if (BasketDialog.getState(host).get() == 4) {
            BasketDialog.closeDialog(host, false, false)
        } else {
            BasketDialog.closeDialog(host, false, true)
        }
    }
}
