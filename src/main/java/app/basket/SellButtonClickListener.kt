package app.basket

import android.view.View

/**
 * 点击时关闭弹窗, 状态不为 4 时第二个参数传 true.
 */
class SellButtonClickListener(
    private val host: FruitDialog
) : View.OnClickListener {
    override fun onClick(widget: View) {
        // Only state 4 passes false as the second closing flag.
        if (host.state.get() == 4) {
            host.closeDialog(false, false)
        } else {
            host.closeDialog(false, true)
        }
    }
}
