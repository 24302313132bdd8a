/*
 * Binds one row of the user's own reviews: the store avatar and name, the date, the store star
 * score, a delivery satisfied or dissatisfied icon and label, the optional text and a three-column
 * image grid. The delete button is registered as a child click, so taps reach whatever item child
 * click listener the owner of this adapter sets. The nested ImageAdapter loads each picture URL
 * into one cell.
 */
package com.draravia.ydd.adapter.mine.comment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.commlib.widget.StarBar
import com.draravia.ydd.R
import com.draravia.ydd.bean.mine.MyCommentBean
import com.draravia.ydd.utils.DataBindingAdapters

import app.util2.EmptyUtils
import app.util2.ImageLoader2
import app.util2.TimeUtils

class MyCommentAdapter : BaseQuickAdapter<MyCommentBean.ResBean.ListBean, BaseViewHolder>(R.layout.item_my_comment) {

    override fun convert(helper: BaseViewHolder, item: MyCommentBean.ResBean.ListBean) {
        ImageLoader2.load(
            helper.getView(R.id.iv_comment_goods_pic),
            item.storeAvatar,
            R.drawable.goods_item_bg,
            R.drawable.goods_item_bg,
            10
        )
        helper.setText(R.id.tv_comment_name, item.storeName)
        helper.setText(R.id.tv_comment_time, TimeUtils.formatMillisOrSeconds(item.createTime, "yyyy-MM-dd"))
        helper.getView<StarBar>(R.id.bar_comment).setStarMark(item.storeScore)
        // Only a delivery score of exactly 1.0 counts as satisfied; 0.0 or 0.5, for example, both
        // show the dissatisfied icon.
        helper.setImageResource(
            R.id.iv_comment_grade,
            if (item.deliverScore ==1.0f) R.drawable.order_satisfied_icon else R.drawable.order_dissatisfied_icon
        )
        // This uses the same 1.0 check as the icon, so the label and the icon always agree.
        helper.setText(R.id.tv_comment_grade, if (item.deliverScore == 1.0f) "满意" else "不满意")
        // An empty comment hides the text view and also clears it, so a reused row shows no stale
        // text.
        if (EmptyUtils.isEmptyString(item.comment)) {
            helper.setGone(R.id.tv_comment_content, false)
            helper.setText(R.id.tv_comment_content, "")
        } else {
            helper.setGone(R.id.tv_comment_content, true)
            helper.setText(R.id.tv_comment_content, item.comment)
        }
        // The grid's id is resolved through com.fruitgarden.ydd.R instead of the imported R class.
        val recyclerView: RecyclerView = helper.getView(com.fruitgarden.ydd.R.id.recyclerView)
        // A new layout manager and a new ImageAdapter are built on every bind, replacing whatever
        // a recycled row held.
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        val imageAdapter = ImageAdapter()
        recyclerView.adapter = imageAdapter
        imageAdapter.setNewData(item.pictures)
        // Registering the delete view lets the adapter's child click callback receive the tap
        // along with the row position.
        helper.addOnClickListener(*intArrayOf(R.id.tv_comment_delete))
    }


    class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_img) {
        override fun convert(helper: BaseViewHolder, item: String) {
            DataBindingAdapters.loadImage(helper.getView(R.id.iv_comment_img), item, 0, true)
        }
    }
}
