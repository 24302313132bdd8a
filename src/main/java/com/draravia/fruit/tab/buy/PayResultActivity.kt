/*
 * Shows the outcome of an order payment or a VIP purchase, based on two boolean extras that select
 * the icon, title and texts among four combinations. The back button then routes by the same
 * flags. On success it goes to MainActivity. On failure it goes to the recharge screen or the
 * order management screen, and it finishes this screen in every case.
 */
package com.draravia.fruit.tab.buy

import android.content.Intent
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.draravia.commlib.base.BaseActivity
import com.draravia.fruit.activity.MemberRechargeActivity
import com.draravia.ydd.R
import com.draravia.ydd.activity.MainActivity
import com.draravia.ydd.activity.order.YddOrderManagementActivity
import com.draravia.ydd.utils.YddUtils

class PayResultActivity : BaseActivity() {

    companion object {
        const val EXTRA_IS_SUC = "is_suc"
        const val EXTRA_IS_MEMBER_RECHARGE = "is_member_recharge"
    }

    private var isSuccess = false
    private var isMemberRecharge = false

    override fun getLayoutId(): Int = R.layout.activity_pay_result

    override fun init() {
        initTitleBar("", true)
        // Missing extras default to false, so an intent with no extras shows the plain
        // payment-failure layout.
        isSuccess = intent.getBooleanExtra(EXTRA_IS_SUC, false)
        isMemberRecharge = intent.getBooleanExtra(EXTRA_IS_MEMBER_RECHARGE, false)
        findViewById<ImageView>(R.id.payResultIvIcon).setImageResource(if (isSuccess) R.drawable.pay_suc else R.drawable.pay_fail)
        if (isSuccess) {
            setTitle(if (isMemberRecharge) "开通成功" else "支付成功")
            findViewById<TextView>(R.id.payResultTvResult).text = if (isMemberRecharge) "开通成功" else "支付成功"
            val desc = if (isMemberRecharge) {
                // The name from YddUtils.getUserName replaces %s inside the font tag, so only the
                // name is drawn in red.
                Html.fromHtml("恭喜您， <font color=\"#FF2236\">%s</font>账户已成功开通VIP".format(YddUtils.getUserName()))
            } else {
                "恭喜您，已成功支付该笔订单"
            }
            findViewById<TextView>(R.id.payResultTvDesc).text = desc
            // Success uses a single back label for both kinds, matching the listener, which sends
            // every success to the same screen.
            findViewById<TextView>(R.id.payResultTvBack).text = "返回果园"
        } else {
            setTitle(if (isMemberRecharge) "开通失败" else "支付失败")
            findViewById<TextView>(R.id.payResultTvResult).text = if (isMemberRecharge) "开通失败" else "支付失败"
            findViewById<TextView>(R.id.payResultTvDesc).text = if (isMemberRecharge) "您未能成功购买VIP" else "您没有支付成功，请重试"
            findViewById<TextView>(R.id.payResultTvBack).text = if (isMemberRecharge) "返回充值页" else "返回订单页"
        }
    }

    override fun setListeners() {
        findViewById<TextView>(R.id.payResultTvBack).setOnClickListener {
            val intent: Intent
            // isSuccess is tested first, so isMemberRecharge only chooses the target on failure,
            // in line with the labels set in init.
            when {
                isSuccess -> {
                    intent = Intent(this, MainActivity::class.java)
                    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                    // activities above it are removed instead of a new copy being stacked.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                isMemberRecharge -> {
                    intent = Intent(this, MemberRechargeActivity::class.java)
                }
                else -> {
                    intent = Intent(this, YddOrderManagementActivity::class.java)
                }
            }
            startActivity(intent)
            // Finishing keeps this screen off the back stack, so Back from the target does not
            // land on the result again.
            finish()
        }
    }

}
