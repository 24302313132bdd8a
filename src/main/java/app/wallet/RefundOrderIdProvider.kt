/*
 * Supplies the refund order id from the launching intent, or null if the extra is absent.
 */
package app.wallet

import com.draravia.fruit.flutter.RefundActivity

/**
 * 订单号提供者.
 */
class RefundOrderIdProvider(
    private val activity: RefundActivity
) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("extras.orderId")
    }
}
