/*
 * Renders a row of comment filter tabs, each bound from a StoreScoresBean as its name and count
 * through the comment_tab string. The selection is kept as a type value in mType, not as a
 * position, and every item whose type matches is drawn in the selected style. A tap copies the
 * tapped item's type into mType, rebinds all rows and passes that type to the registered
 * TabClickListener. setData replaces both the list and the selected type, and clearTab resets the
 * selection to 1 and empties the list.
 */
package com.draravia.ydd.widget

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.commlib.widget.AutoLayoutManager
import com.draravia.ydd.R
import com.draravia.ydd.bean.goods.CommentListBean
import app.util2.EmptyUtils

class CommentTabWidget @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mTabClickListener: TabClickListener? = null

    /**
     * Selected tab type, defaulting to 1. Selection is compared by type, so items with equal types
     * highlight together.
     */
    private var mType = 1

    private var mRecycle: RecyclerView

    private var mAdapter: BaseQuickAdapter<CommentListBean.ResBean.StoreScoresBean, BaseViewHolder>

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.comment_tab, this)
        mRecycle = contentView.findViewById<RecyclerView>(R.id.commentRecycleWidget)!!
        mRecycle.layoutManager = AutoLayoutManager().also {
            // Auto-measure lets the RecyclerView size itself to its tab content.
            it.isAutoMeasureEnabled = true
        }
        mAdapter = object : BaseQuickAdapter<CommentListBean.ResBean.StoreScoresBean, BaseViewHolder>(R.layout.item_comment_tab) {
            override fun convert(helper: BaseViewHolder?, item: CommentListBean.ResBean.StoreScoresBean?) {
                val itemCommentTab = helper?.getView<TextView>(R.id.itemCommentTab)
                itemCommentTab?.apply {
                    val format = String.format(mContext.getString(R.string.comment_tab), item?.name, item?.count)
                    text = format
                }

                // Example: with mType 2 and items of types 1, 2 and 3, only the second item gets
                // the select background and the red text color.
                if (item?.type == mType) {
                    itemCommentTab?.setBackgroundResource(R.drawable.comment_tab_select)
                    itemCommentTab?.setTextColor(ContextCompat.getColor(mContext, R.color.vf93b3b))
                } else {
                    itemCommentTab?.setBackgroundResource(R.drawable.comment_tab_unselect)
                    itemCommentTab?.setTextColor(ContextCompat.getColor(mContext, R.color.gray9))
                }

            }

        }
        mRecycle.adapter = mAdapter


        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                for (i in 0 until mAdapter.data.size) {
                    mType = mAdapter.data[position].type
                }
                // A full rebind is needed because both the previously selected tabs and the newly
                // selected tabs change style.
                mAdapter.notifyDataSetChanged()
                if (mTabClickListener != null) {
                    // Reports the tapped item's type, not its position, matching what setData and
                    // mType use.
                    mTabClickListener?.onTabClick(mAdapter.data[position].type)
                }
            }
        })

    }

    fun clearTab() {
        // Restores the same default selection as the field initializer before emptying the list.
        mType = 1
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
    }


    /**
     * True when the adapter currently holds no tabs.
     */
    fun isEmpty() = EmptyUtils.isEmptyCollection(mAdapter.data)


    /**
     * mType is set before setNewData, so the rebinding triggered by new data already uses the new
     * selection.
     */
    fun setData(list: List<CommentListBean.ResBean.StoreScoresBean>, type: Int) {
        mType = type
        mAdapter.setNewData(list)
    }

    interface TabClickListener {
        fun onTabClick(type: Int)
    }

    fun setOnTabClickListener(listener: TabClickListener) {
        mTabClickListener = listener
    }

}
