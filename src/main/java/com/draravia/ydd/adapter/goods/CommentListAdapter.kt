/*
 * Binds one product review row: a star score, the reviewer's name and avatar, a marker for the
 * user's own review, a date, the text and a grid of pictures. The picture grid gets a new
 * three-column layout manager and a new adapter each time a row is bound.
 */
package com.draravia.ydd.adapter.goods

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.commlib.widget.StarBar
import com.draravia.ydd.R
import com.draravia.ydd.bean.goods.CommentListBean

import app.util2.EmptyUtils
import app.util2.ImageLoader2
import app.util2.TimeUtils

class CommentListAdapter constructor(layoutResId:Int=R.layout.item_comment_list): BaseQuickAdapter<CommentListBean.ResBean.CommentsBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder?, bean: CommentListBean.ResBean.CommentsBean?) {
        val photo = holder?.getView<ImageView>(R.id.itemCommentPhoto)
        // A missing score draws zero stars.
        holder?.getView<StarBar>(R.id.commentStar)?.setStarMark(bean?.score ?: 0F)
        // Anonymous reviews show a fixed label and pass an empty URL with head_portrait as both
        // fallbacks, so the reviewer's avatar is never requested.
        if (bean?.anonymous==1){
            holder?.setText(R.id.itemCommentName, "匿名")
            ImageLoader2.load("",photo,R.drawable.head_portrait,R.drawable.head_portrait)
        }else {
            ImageLoader2.load(bean?.avatar, photo,R.drawable.head_portrait,R.drawable.head_portrait)
            holder?.setText(R.id.itemCommentName, bean?.name)
        }
        // The marker is visible only when isMe is 1. For any other value or a null bean, it is
        // gone.
        holder?.setGone(R.id.commentIsMe,bean?.isMe==1)
        // A null time is formatted as 0.
        holder?.setText(R.id.itemCommentTime,TimeUtils.formatMillisOrSeconds(bean?.createTime ?: 0L,"yyyy-MM-dd"))
        holder?.setText(R.id.itemCommentContent,bean?.comment)
        val recycle = holder?.getView<RecyclerView>(R.id.itemCommentRecyclePic)
        // Null or empty picture lists hide the grid entirely, so a reused row shows no pictures
        // left over from an earlier one.
        if (EmptyUtils.isEmptyCollection(bean?.pictures)){
            recycle?.visibility=View.GONE
        }else{
            recycle?.visibility=View.VISIBLE
            recycle?.layoutManager=GridLayoutManager(mContext,3)
            val mPicAdapter = object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_comment_image){
                override fun convert(holder: BaseViewHolder?, item: String?) {
                    // A null picture URL is passed on as an empty string.
                    ImageLoader2.load(holder?.getView(R.id.itemCommentIvPic),item ?: "",R.drawable.goods_item_bg,R.drawable.goods_item_bg,10)
                }

            }
            recycle?.adapter=mPicAdapter
            mPicAdapter.setNewData(bean?.pictures)
        }
    }
}
