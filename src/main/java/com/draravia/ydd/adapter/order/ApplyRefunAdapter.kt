/*
 * Binds each goods line of an order into a refund-selection row showing its checkbox state, image,
 * name, formatted price, portion text and a quantity picker capped at goodsNum. The refund
 * quantity lives on the bean itself in goodsSelectNum, so edits survive row recycling and
 * rebinding. Each count change writes the new value back to that bean and then fires a no-argument
 * callback, so the listener has to read the beans to learn the totals.
 */
package com.draravia.ydd.adapter.order

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.ydd.R
import com.draravia.ydd.bean.YddOrderDetailsBean
import com.draravia.ydd.utils.DataBindingAdapters
import com.draravia.ydd.widget.GoodsCountView
import app.util2.MoneyUtils
import java.util.Collections
import java.util.IdentityHashMap

class ApplyRefunAdapter : BaseQuickAdapter<YddOrderDetailsBean.ResBean.GoodsInfoBean, BaseViewHolder>(R.layout.item_apply_refund) {

    private var mListener: OnCountChangeListener? = null

    /**
     * Compares by reference, so two equal beans are tracked separately. Entries are never removed,
     * so only fresh bean instances get the default again.
     */
    private val mInitializedItems: MutableSet<YddOrderDetailsBean.ResBean.GoodsInfoBean> =
        Collections.newSetFromMap(IdentityHashMap<YddOrderDetailsBean.ResBean.GoodsInfoBean, Boolean>())

    fun setOnCountChangeListener(listener: OnCountChangeListener) {
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: YddOrderDetailsBean.ResBean.GoodsInfoBean) {
        helper.getView<CheckBox>(R.id.checkbox).isChecked = item.isSelect
        DataBindingAdapters.loadImage(helper.getView<ImageView>(R.id.iv_goods), item.goodsImage, 10, true)
        helper.setText(R.id.tv_goods_name, item.goodsName)
        helper.setText(R.id.tv_member_price, MoneyUtils.formatMoney(item.rawPrice.toDouble(), 2))
        helper.setText(R.id.tv_goods_spec, "x" + item.goodsNum1 + "份")
        val countView = helper.getView<GoodsCountView>(R.id.itemRefundCountView)
        countView.setStock(item.goodsNum.toInt())
        // the refund quantity starts at the full ordered amount
        if (mInitializedItems.add(item)) {
            item.goodsSelectNum = item.goodsNum.toInt()
        }
        countView.count = item.goodsSelectNum
        // Set on every bind so the callback writes into the bean bound to this row right now, not
        // one the recycled view showed earlier.
        countView.setOnCountChangeListener(object : GoodsCountView.CountChangeListener {
            override fun onCountChange(count: Int) {
                item.goodsSelectNum = count
                mListener?.onCountChange()
            }
        })
    }

    interface OnCountChangeListener {
        fun onCountChange()
    }
}
