/*
 * Displays a titled list of free-order records. Each row shows an avatar, nickname, the source
 * store, a price with two decimals, the creation time as HH:mm and a description built from the
 * free_order_desc template. setData builds the title from the free_order_title template, colors
 * the person count and the money amount red with spans, sets an empty placeholder view and
 * replaces the adapter's data.
 */
package com.draravia.ydd.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.ydd.R
import com.draravia.ydd.bean.FreeOrderRecordListBean
import app.util2.ImageLoader2
import app.util2.MoneyUtils
import app.util2.TimeUtils

class FreeOrderDetailListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private var freeOrderTvTitle: TextView
    private var freeOrderRecycle: RecyclerView
    private var mAdapter: BaseQuickAdapter<FreeOrderRecordListBean, BaseViewHolder>

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.widget_free_order_list, this)
        // The view is looked up as a RadiusTextView but held as a plain TextView, because only its
        // text is set.
        freeOrderTvTitle = contentView.findViewById<RadiusTextView>(R.id.freeOrderTvTitle)!!
        freeOrderRecycle = contentView.findViewById(R.id.freeOrderRecycle)!!
        freeOrderRecycle.layoutManager = LinearLayoutManager(context)
        // Stops the list from taking focus.
        freeOrderRecycle.isFocusable = false
        mAdapter = object : BaseQuickAdapter<FreeOrderRecordListBean, BaseViewHolder>(R.layout.item_free_order_record) {
            override fun convert(helper: BaseViewHolder, item: FreeOrderRecordListBean) {
                val imagePhoto = helper.getView<ImageView>(R.id.freeOrderIvPhoto)
                // The same default head image is used both as the placeholder and for a failed
                // load.
                ImageLoader2.loadImage(item.avatar, imagePhoto, R.drawable.head_portrait, R.drawable.head_portrait)
                helper.setText(R.id.freeOrderTvName, item.nickname)
                helper.setText(R.id.freeOrderTvAddress, "来自 ${item.store_name}")
                helper.setText(R.id.freeOrderTvMoney, "${MoneyUtils.formatMoney(item.price, 2)}元")
                // Only the time of day is shown. The date part of create_time is not displayed.
                helper.setText(R.id.freeOrderTvTime, TimeUtils.formatMillisOrSeconds(item.create_time, "HH:mm"))
                // Fills the template with the number of invited people and the free amount,
                // formatted to two decimals.
                val desc = String.format(mContext.getString(R.string.free_order_desc), item.invitation_man_num, MoneyUtils.formatMoney(item.free_get_price, 2), MoneyUtils.formatMoney(item.free_get_price, 2))
                helper.setText(R.id.freeOrderTvDesc, desc)
            }

        }
        freeOrderRecycle.adapter = mAdapter
    }

    /**
     * count and money are suffixed with 人 and 元 before being inserted into the title template.
     */
    fun setData(count: Int, money: String, list: List<FreeOrderRecordListBean>) {
        val personNum = "${count}人"
        val moneyNum = "${money}元"
        val format = String.format(context.getString(R.string.free_order_title), personNum, moneyNum)
        val span = SpannableString(format)
        // The span offsets depend on the literal title text: four characters come before the
        // count, and seven separate the count from the money. Example: count 3 gives "3人" (length
        // 2), so the spans cover [4,6) and [13, end).
        span.setSpan(ForegroundColorSpan(Color.parseColor("#f93b3b")), 4, 4 + personNum.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(Color.parseColor("#f93b3b")), 11 + personNum.length, format.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        freeOrderTvTitle.text = span
        // The placeholder appears whenever list is empty. A new one is inflated on each call.
        mAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_recycle_empty, null))
        mAdapter.setNewData(list)

    }
}
