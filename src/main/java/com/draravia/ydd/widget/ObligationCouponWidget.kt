/*
 * Shows an order's available coupons in a horizontal list, lets the user select at most one, and
 * reports each change through a listener. initView inflates the layout and builds the adapter,
 * whose convert picks one of three row styles from couponType and discountType. getCoupon loads
 * the list, hides the widget when it is null or empty, and marks the coupon matching
 * usedProductCouponId as selected, moving it to the front. The tap handler changes selection flags
 * in mCouponList, redraws, then sends USE_COUPON with the coupon id or CANCEL_COUPON with 0.
 * getCoupon must run before any tap, because the handler reads mCouponList with !!.
 */
package com.draravia.ydd.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.ydd.R
import com.draravia.ydd.activity.mine.ObligationOrderActivity
import com.draravia.ydd.bean.goods.GoodsDiscount

import app.util2.EmptyUtils
import app.util2.MoneyUtils
import java.math.BigDecimal

class ObligationCouponWidget @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var couponCheck: CheckBox? = null
    private lateinit var mAdapter: BaseQuickAdapter<GoodsDiscount.ResBean.CouponsBean, BaseViewHolder>
    private var obligationCouponRecycle: RecyclerView? = null
    /**
     * Starts empty, then is replaced by getCoupon with availableCoupons, which can be null.
     */
    private var mCouponList: MutableList<GoodsDiscount.ResBean.CouponsBean>? = mutableListOf()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.obligation_coupon, this)
        obligationCouponRecycle = view.findViewById(R.id.obligationCouponRecycle)
        couponCheck = view.findViewById(R.id.couponCheck)

        mAdapter = object : BaseQuickAdapter<GoodsDiscount.ResBean.CouponsBean, BaseViewHolder>(R.layout.item_coupon) {
            override fun convert(helper: BaseViewHolder?, item: GoodsDiscount.ResBean.CouponsBean) {
                val couponCheck = helper?.getView<CheckBox>(R.id.couponCheck)
                val couponTvUnit = helper?.getView<TextView>(R.id.couponTvUnit)
                couponCheck?.isChecked = item.isSelect
                // Type 5 shows the limit string and a fixed free-of-charge text, and blanks both
                // the unit and the discount amount.
                if (item.couponType == 5) {
                    helper?.setText(R.id.couponTvNeed, context.getString(R.string.obligation_coupon_limit))
                    helper?.setText(R.id.couponTvFree, "全免")
                    couponTvUnit?.text = ""
                    couponTvUnit?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                    helper?.setText(R.id.couponTvDiscount, "")
                } else {
                    helper?.setText(R.id.couponTvFree, "")
                    // discountType 1 is an amount off: the threshold and amount are shown with two
                    // decimals and the unit is the money string.
                    if (item.discountType == 1) {
                        val mString = String.format(mContext.resources.getString(R.string.dialog_coupon_limit), MoneyUtils.formatMoney(item.couponCondition.toDouble(), 2))
                        helper?.setText(R.id.couponTvNeed, mString)
                        helper?.setText(R.id.couponTvDiscount, MoneyUtils.formatMoney(item.discountAmount.toDouble(), 2))
                        couponTvUnit?.text = mContext.getString(R.string.money)
                        couponTvUnit?.setTextColor(ContextCompat.getColor(mContext, R.color.vf93b3b))
                        couponTvUnit?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                    } else {
                        helper?.setText(R.id.couponTvNeed, item.couponName)
                        // Built from the rebate's text form, so a value such as 0.85 is used as
                        // written: 0.85 × 10 gives 8.5, and 0.9 gives 9.0, which strips to 9.
                        // toPlainString keeps 1.0 × 10 as "10" instead of the "1E+1" that
                        // stripTrailingZeros would otherwise print.
                        val discount = BigDecimal(item.rebate.toString()).multiply(BigDecimal.TEN).stripTrailingZeros()
                        helper?.setText(R.id.couponTvDiscount, discount.toPlainString())
                        couponTvUnit?.text = "折"
                        couponTvUnit?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        couponTvUnit?.setBackgroundResource(R.drawable.coupon_tv_bg)
                    }
                }
                // Without this registration, taps on couponRoot never reach the child-click
                // handler set below.
                helper?.addOnClickListener(R.id.couponRoot)
            }
        }
        mAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            if (view.id == R.id.couponRoot) {
                // Toggle the clicked coupon and deselect all others
                for (index in 0 until mCouponList!!.size) {
                    if (index == position) {
                        mCouponList!![position].isSelect = !mCouponList!![position].isSelect
                    } else {
                        mCouponList!![index].isSelect = false
                    }
                }
                mAdapter.notifyDataSetChanged()
                // Reads the flag after the toggle. Selected sends the coupon id; deselected sends
                // 0 with CANCEL_COUPON.
                if (mAdapter.data[position].isSelect) {
                    mOnCouponSelectListener?.onCouPonSelect(mAdapter.data[position].id, USE_COUPON)
                } else {
                    mOnCouponSelectListener?.onCouPonSelect(0, CANCEL_COUPON)
                }
            }
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        obligationCouponRecycle?.layoutManager = linearLayoutManager
        obligationCouponRecycle?.adapter = mAdapter
    }

    /**
     *
     * 设置优惠券列表
     * @param t 商品信息
     * return Unit
     *
     */
    fun getCoupon(t: GoodsDiscount.ResBean?) {
        // A null t or null list is treated as empty, and the widget is hidden.
        mCouponList = t?.availableCoupons
        if (EmptyUtils.isEmptyCollection(mCouponList)) {
            visibility = View.GONE
        } else {
            var temp: GoodsDiscount.ResBean.CouponsBean? = null
            mCouponList?.forEach {
                val couponId = it.id
                // Also writes the matched id into the static ObligationOrderActivity.mCouponId. If
                // several coupons match, each is marked selected, but only the last one is kept in
                // temp.
                if (t != null && couponId == t.usedProductCouponId) {
                    ObligationOrderActivity.mCouponId = it.id
                    it.isSelect = true
                    temp = it
                }
            }
            // Moves the preselected coupon to the front. For example, [A, B, C] with B used
            // becomes [B, A, C].
            if (temp != null) {
                mCouponList?.remove(temp)
                mCouponList?.add(0, temp!!)
            }
            mAdapter.setNewData(mCouponList)
        }

    }

    /**
     *
     * 选择优惠券监听
     *
     * 1:使用优惠券
     * 0:取消使用优惠券
     * return Unit
     *
     */

    private var mOnCouponSelectListener: OnCouponSelectListener? = null

    fun setOnCouponSelectListener(listener: OnCouponSelectListener){
        mOnCouponSelectListener = listener
    }

    interface OnCouponSelectListener {
        /**
         * useRecommendCoupon receives USE_COUPON (1) or CANCEL_COUPON (0).
         */
        fun onCouPonSelect(couponId: Long, useRecommendCoupon: Int)
    }

    companion object {
        const val CANCEL_COUPON = 0
        const val USE_COUPON = 1
    }
}
