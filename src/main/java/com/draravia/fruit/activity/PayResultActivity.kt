/*
 * Shows the outcome of a payment from two boolean extras: success picks the icon, and together
 * with memberRecharge it chooses the title, headline, description and back-button text. The back
 * button then routes to the home screen on success, otherwise to the recharge or order page, and
 * closes this screen.
 */
package com.draravia.fruit.activity

import android.content.Intent
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.draravia.commlib.base.BaseActivity
import com.draravia.ydd.R
import com.draravia.ydd.activity.MainActivity
import com.draravia.ydd.activity.order.YddOrderManagementActivity
import com.draravia.ydd.utils.YddUtils
import okhttp3.internal.format

/*
* 支付结果页
* */
class PayResultActivity : BaseActivity() {
    companion object {
        /**
         * Callers set these as boolean extras. A missing extra reads as false, so an intent with
         * neither one shows a failed order payment.
         */
        const val KEY_IS_SUC = "is_suc"
        const val KEY_IS_MEMBER_RECHARGE = "is_member_recharge"
    }

    private var success = false
    private var memberRecharge = false
    override fun getLayoutId(): Int {
        return R.layout.activity_pay_result
    }

    override fun init() {
        initTitleBar("", true)

        success = intent.getBooleanExtra(KEY_IS_SUC, false)
        memberRecharge = intent.getBooleanExtra(KEY_IS_MEMBER_RECHARGE, false)

        findViewById<ImageView>(R.id.payResultIvIcon)!!.setImageResource(if (success) R.drawable.pay_suc else R.drawable.pay_fail)
        if (success) {
            setTitle(if (memberRecharge) "开通成功" else "支付成功")
            findViewById<TextView>(R.id.payResultTvResult)!!.text = if (memberRecharge) "开通成功" else "支付成功"
            // For VIP success, the user name is formatted into a red font tag and parsed by
            // Html.fromHtml into styled text; the other cases use a plain string.
            val content =
                if (memberRecharge) Html.fromHtml(
                    format(
                        "恭喜您，" +
                                " <font color=\"#FF2236\">%s</font>" +
                                "账户已成功开通VIP"
                        , YddUtils.getUserName()
                    )
                )
                else "恭喜您，已成功支付该笔订单"
            findViewById<TextView>(R.id.payResultTvDesc)!!.text = content
            findViewById<TextView>(R.id.payResultTvBack)!!.text = "返回果园"
        } else {
            setTitle(if (memberRecharge) "开通失败" else "支付失败")
            findViewById<TextView>(R.id.payResultTvResult)!!.text = if (memberRecharge) "开通失败" else "支付失败"
            findViewById<TextView>(R.id.payResultTvDesc)!!.text = if (memberRecharge) "您未能成功购买VIP" else "您没有支付成功，请重试"
            findViewById<TextView>(R.id.payResultTvBack)!!.text = if (memberRecharge) "返回充值页" else "返回订单页"
        }
    }


    override fun setListeners() {
        findViewById<TextView>(R.id.payResultTvBack)!!.setOnClickListener { navigateToNext() }
    }

    fun navigateToNext() {
        val intent: Intent
        if (success) {
            intent = Intent(this, MainActivity::class.java)
            // If MainActivity is already in the task, the activities above it are removed instead
            // of a new copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        } else {
            if (memberRecharge) {
                intent = Intent(this, MemberRechargeActivity::class.java)
            } else {
                intent = Intent(this, YddOrderManagementActivity::class.java)
            }
        }
        startActivity(intent)
        // Finishing means pressing back on the next screen does not return to this result page.
        finish()
    }
}
