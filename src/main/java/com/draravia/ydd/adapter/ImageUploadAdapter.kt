/*
 * Shows a grid of picked images followed by an add tile, up to a cap set by setMax. Callers hand
 * in the image list with setDatas and register an OnImageAddListner; tapping the add tile only
 * calls that listener, and the caller adds the image and refreshes. getItemCount and isShowAddItem
 * together decide whether one extra row exists after the images and where it sits. Deleting an
 * image removes it from the shared list and re-notifies the affected rows.
 */
package com.draravia.ydd.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.aries.ui.view.radius.RadiusRelativeLayout
import com.draravia.ydd.R
import com.draravia.ydd.bean.mine.ComplainImageBean
import com.draravia.ydd.utils.DataBindingAdapters

import java.util.ArrayList

/**
 * Info: 上传图片
 */

class ImageUploadAdapter(private val mItemText:String, private val mItemImage:Int) : RecyclerView.Adapter<ImageUploadAdapter.UploadViewHolder>() {

    /**
     * Stays null until setOnItemAddListener is called, and taps on the add tile do nothing until
     * then.
     */
    private var mOnItemAddListener: OnImageAddListner? = null

    interface OnImageAddListner {
        fun onAddItemClick()
    }

    class UploadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mIvPic: ImageView? = null
        var mIvDelete: ImageView? = null
        var mAddLayout: RadiusRelativeLayout? = null
        var mIvUploadAdd: ImageView? = null
        var mTvUploadAdd: TextView? = null

        init {
            mIvPic = itemView.findViewById<ImageView>(R.id.upload_image)
            mIvDelete = itemView.findViewById<ImageView>(R.id.upload_iv_del)
            mAddLayout = itemView.findViewById<RadiusRelativeLayout>(R.id.upload_rl_add)
            mIvUploadAdd = itemView.findViewById<ImageView>(R.id.iv_upload_add)
            mTvUploadAdd = itemView.findViewById<TextView>(R.id.tv_upload_add)
        }
    }

    /**
     * setDatas keeps the caller's list itself, so deletions in this adapter also shrink the list
     * the caller holds and that getData returns.
     */
    private var mData: MutableList<ComplainImageBean> = ArrayList()

    /**
     * Nothing is notified here, so the caller must refresh the adapter after swapping the list.
     */
    fun setDatas(data: MutableList<ComplainImageBean>) {
        this.mData = data
    }

    fun getData(): MutableList<ComplainImageBean> {
        return mData
    }

    private var mMax = 3

    /**
     * No refresh is triggered, so a new cap only shows after the next notify.
     */
    fun setMax(num: Int) {
        mMax = num
    }

    fun setOnItemAddListener(itemAddListener: OnImageAddListner) {
        this.mOnItemAddListener = itemAddListener
    }

    /**
     * With the cap at 3, two images give 3 rows (the last is the add tile), while three images
     * give exactly 3 image rows and no tile.
     */
    override fun getItemCount(): Int {
        return if (mData.size < mMax) {
            mData.size + 1
        } else {
            mData.size
        }
    }
    /**
     * The add tile sits at the index equal to the image count, just after the last image. When the
     * list is full, getItemCount never reaches that index, so the tile never shows.
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size = if (mData.size == 0) 0 else mData.size
        return position == size
    }
    val TYPE_CAMERA = 1//显示相机拍照图片
    val TYPE_PICTURE = 2//显示图片

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else TYPE_PICTURE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UploadViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_upload_image, null)
        return UploadViewHolder(view)
    }

    /**
     * Holders are reused between rows, so the image branch hides the add layout and shows the
     * picture and delete icon again.
     */
    override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mAddLayout?.visibility = View.VISIBLE
            holder.mIvUploadAdd?.setImageResource(mItemImage)
            holder.mTvUploadAdd?.text=mItemText
            holder.mAddLayout?.setOnClickListener(object :  View.OnClickListener{
                override fun onClick(v: View?) {
                    mOnItemAddListener?.let {
                        mOnItemAddListener?.onAddItemClick()
                    }
                }
            })
        } else {
            // The `!!` needs item_upload_image to contain upload_image, or binding an image row
            // throws.
            DataBindingAdapters.loadImage(
                holder.mIvPic!!,mData[position].url, 0,true)
            holder.mIvDelete?.visibility = View.VISIBLE
            holder.mIvPic?.visibility = View.VISIBLE
            holder.mAddLayout?.visibility = View.GONE
            holder.mIvDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // position is the index captured at bind time, so the rows after it are
                    // rebound to refresh their captured index. Deleting index 0 of three images
                    // leaves 2 rows to rebind starting from 0.
                    // A full list hid the add tile, so it comes back at the end.
                    val wasFull = mData.size >= mMax
                    mData.removeAt(position)
                    notifyItemRemoved(position)
                    // For example, with the cap at 3 and three images, deleting one leaves 2
                    // images, and the tile is inserted back at index 2.
                    if (wasFull) notifyItemInserted(mData.size)
                    notifyItemRangeChanged(position, mData.size - position)
                }
            })
        }

    }
}
