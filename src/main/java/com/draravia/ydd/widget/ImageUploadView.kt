/*
 * A LinearLayout that reads its title, item icon, item text and background from XML attributes,
 * inflates a titled three-column image grid, and opens a single-image picker when the adapter's
 * add item is tapped. The picker is started from the hosting Activity with REQUEST_IMAGE_PICKER,
 * so that Activity must pass the returned Intent to handlerChoosePic. handlerChoosePic uploads the
 * first chosen file as multipart field "img" and, on an "ok" reply with a non-empty URL, puts a
 * ComplainImageBean at the front of mData and refreshes the adapter. getUploadPath later reads the
 * URLs back from the adapter's data.
 */
package com.draravia.ydd.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.draravia.ydd.R
import com.draravia.ydd.adapter.ImageUploadAdapter
import com.draravia.ydd.bean.mine.ComplainImageBean
import com.draravia.ydd.bean.mine.UploadCodeBean
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.dialog.LoadingDialog
import com.draravia.ydd.http.RetrofitManager
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig

import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.toast.CustomToast
import app.json.JsonUtils
import app.util2.EmptyUtils
import app.util2.MoneyUtils

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 图片上传类
 */
class ImageUploadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var mContext:Context = context

    @JvmField var mRecyclerView: RecyclerView? = null

    @JvmField var mTvUploadTitle: TextView? = null

    @JvmField var mAdapter: ImageUploadAdapter? = null

    private var mTitle:String = ""

    private var isShowTitle:Boolean = true

    private var mItemImage:Int = R.drawable.ic_upload_camera

    private var mItemText:String = ""

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Uploaded images, newest first; this list is given to the adapter in init() and grows in the
     * upload success callback.
     */
    private var mData: MutableList<ComplainImageBean> = mutableListOf()

    private var mIupBackground:Drawable? = null

    /**
     * Fill color for the root layout, used only when no background drawable attribute is set; it
     * defaults to white.
     */
    private var mBgColor: Int? = null


    companion object {
        /**
         * Request code given to the picker; the host Activity matches it in its result callback
         * before calling handlerChoosePic.
         */
        const val REQUEST_IMAGE_PICKER = 1
    }


    init {
        val mTypeArray : TypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ImageUploadView)
        // The title and item text attributes must be present, because getString returns null for a
        // missing attribute and the !! then throws during inflation.
        mTitle = mTypeArray.getString(R.styleable.ImageUploadView_iup_title)!!
        isShowTitle = mTypeArray.getBoolean(5,true)
        mItemImage = mTypeArray.getResourceId(2,R.drawable.ic_upload_camera)
        mItemText = mTypeArray.getString(R.styleable.ImageUploadView_iup_item_text)!!
        mIupBackground = mTypeArray.getDrawable(0)
        mBgColor = mTypeArray.getColor(1,Color.WHITE)

        // Must run after the attribute reads above, because init() builds the title, adapter and
        // background from these fields.
        init()
        mTypeArray.recycle()
    }

    private fun init() {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_image_upload, this)
        mTvUploadTitle = inflate.findViewById(R.id.tv_upload_title) as TextView?
        val mRootLayout = inflate.findViewById(R.id.root_layout) as LinearLayout?
        mRecyclerView = inflate.findViewById(R.id.rv_upload) as RecyclerView?
        mTvUploadTitle?.text = mTitle

        mAdapter = ImageUploadAdapter(mItemText, mItemImage)
        // Three images per row.
        mRecyclerView?.layoutManager = GridLayoutManager(mContext, 3)
        mRecyclerView?.adapter = mAdapter
        mLoadingDialog = LoadingDialog(mContext)

        // A background drawable attribute takes priority over the color; for example, with no
        // drawable and no color set, the root is painted white.
        if (mIupBackground != null) {
            mRootLayout!!.background = mIupBackground
        } else {
            mRootLayout!!.setBackgroundColor(mBgColor!!)
        }

        mAdapter?.setDatas(mData)

        mAdapter?.setOnItemAddListener(object : ImageUploadAdapter.OnImageAddListner {
            override fun onAddItemClick() {
                // 多选，最多 1 张
                val config: ISListConfig = MoneyUtils.createConfig(true, 1)

                // The cast needs an Activity context, or it throws ClassCastException; the picker
                // result comes back to that Activity's result callback with request code 1.
                ISNav.getInstance().toListActivity(mContext as Activity, config, REQUEST_IMAGE_PICKER)
            }

        })
    }

    /**
     * Returns an empty list if there is no adapter or it holds no items; otherwise it returns URLs
     * in adapter order, which puts the most recent upload first.
     */
    fun getUploadPath(): List<String> {
        val data: MutableList<String> = mutableListOf<String>()
        mAdapter?.apply {
            if (getData().size >0) {
                for (i in 0 until getData().size) {
                    val urlList = (getData()[i] as ComplainImageBean).getUrl()
                    data.add(urlList)
                }
            }
        }
        return data
    }


    fun handlerChoosePic(data: Intent) {
        //图片路径 List
        val pathList = data.getStringArrayListExtra("result")!!
        if (EmptyUtils.isEmptyCollection(pathList)) {
            CustomToast.showMessage(mContext, "图片获取失败")
        } else {
            //文件上传
            val file = File(pathList[0])
            val requestBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaType())
            val multi: MultipartBody.Part = MultipartBody.Part.createFormData("img", file.name, requestBody)

            // The loading dialog is closed in both callbacks below, before any toast or list
            // change.
            mLoadingDialog?.showDialog("正在上传...")

            val baseCall = RetrofitManager.getInstance().createService(HttpApi::class.java).UploadImg(multi)

            HttpHelper2.request(baseCall, object :HttpResultListener{
                override fun httpFail(data: String, type: Int) {
                    CustomToast.showMessage(mContext, "上传失败")
                    mLoadingDialog?.dismissDialog()
                }

                // Success is only claimed when the JSON parses, the status is "ok" and the URL is
                // non-empty; any other case falls through to the failure toast at the end.
                override fun httpSuccess(data: String, type: Int) {
                    mLoadingDialog?.dismissDialog()
                    val bean = JsonUtils.fromJsonStringClass(data, UploadCodeBean::class.java)
                    if (bean != null) {
                        if (bean.getStatus() == "ok") {
                            if (!TextUtils.isEmpty(bean.getRes().getUrl())) {
                                val uploadBean = ComplainImageBean()
                                uploadBean.apply {
                                    setUrl(bean.getRes().getUrl())
                                    setAdd(false)
                                }
                                // Inserting at index 0 puts the newest upload first in both the
                                // grid and getUploadPath.
                                mData.add(0, uploadBean)
                                mAdapter!!.notifyDataSetChanged()
                                // Returning here skips the failure toast below.
                                return
                            }
                        }
                    }
                    CustomToast.showMessage(mContext, "上传失败")
                }

            })

        }
    }


}
