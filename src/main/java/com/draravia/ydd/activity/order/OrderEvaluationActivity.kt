/*
 * Rates a delivered order: shop, taste and packaging stars, satisfied or dissatisfied rider tags,
 * text, images and two anonymity flags. init builds the tag grid and requests comment/start
 * (TYPE_COMPLAINT_INFO). Its success binds the result, sets the tips for 5 stars, and builds both
 * tag lists with the satisfied list shown, or hides the rider layout when there is no rider name.
 * Submitting joins the selected tags of the list currently shown and posts comment/add
 * (TYPE_VIDEO_COMPLAINT). On success it opens EvaluationCompletedActivity with request code 2,
 * whose RESULT_OK makes this screen finish with RESULT_OK too. isSelect decides which tag list is
 * shown, toggled and submitted.
 */
package com.draravia.ydd.activity.order

import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.TextView
import app.ui.base.BaseRecyclerAdapter as BindingAdapter
import com.draravia.commlib.base.DataBingBaseActivity
import com.draravia.commlib.widget.StarBar
import com.draravia.ydd.R
import com.draravia.ydd.bean.CommentInfoBean
import com.draravia.ydd.bean.JavaPublicBean
import com.draravia.ydd.bean.OrderEvaluationBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.databinding.ActivityOrderEvaluationBinding
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.widget.ImageUploadView
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.json.JsonUtils as JsonUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * init reads the intent extra with the literal "orderId", which matches this constant.
 */
const val ORDERID="orderId"

/**
 * 订单评价页
 */
class OrderEvaluationActivity : DataBingBaseActivity<ActivityOrderEvaluationBinding>(), HttpResultListener {
    /**
     * Null until the comment/start response parses; while it is null, setStarBarTitle changes
     * nothing.
     */
    private var commentInfoBean: CommentInfoBean? = null

    //评论标签adapter
    private var mTagAdapter: BindingAdapter<OrderEvaluationBean, ViewDataBinding>? = null

    /**
     * Request tags returned in the HTTP callbacks: 2 marks the comment submission and 3 the
     * comment/start info.
     */
    private val TYPE_VIDEO_COMPLAINT = 2
    private val TYPE_COMPLAINT_INFO = 3

    //满意评论
    private var mSatisfiedList = ArrayList<OrderEvaluationBean>()

    //不满意评论
    private var mDissatisfiedList = ArrayList<OrderEvaluationBean>()

    //是否选中满意
    private var isSelect = true

    /**
     * Reused on each submit and emptied before the selected tag names are appended.
     */
    private var stringBuffer = StringBuffer()

    /**
     * Read from the intent in init; it is sent as orderNumber to comment/start and as unionOrderId
     * to comment/add.
     */
    private var unionOrderId = ""

    override fun getLayoutId(): Int = R.layout.activity_order_evaluation

    /**
     * 配送评论开始
     */
    private fun commentInfo() {
        // A JSONException is only printed, so no callback follows and the page stays without data.
        var json = JSONObject()
        try {
            json.put("orderNumber", unionOrderId)
            HttpHelper2.request(
                RetrofitManager.getInstance().createService(HttpApi::class.java)
                    .commentInfo(
                        AppConfig.ORDER_URL + "order/comment/start",
                        RetrofitManager.getInstance().getRequestBody(json.toString())
                    ),
                this,
                TYPE_COMPLAINT_INFO
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置星级对应的提示文字
     */
    private fun setStarBarTitle(mark: Int, tv: TextView) {
        // Scans the stars from the server for the first entry whose star equals mark and sets its
        // tip. The return inside the inline forEach leaves the whole function, and with no match
        // the text is left as it was.
        commentInfoBean?.let {
            it.res.stars.forEach { index ->
                if (index.star == mark) {
                    tv.text = index.starTip
                    return
                }
            }
        }
    }

    /**
     * 添加评论
     * @param anonymous 事业方是否匿名
     * @param deliverAnonymous 配送员是否匿名
     * @param deliverScore 配送评分
     * @param deliverComment 配送评价标签
     * @param storeScore 事业方评分
     * @param tasteScore 口味评分
     * @param packageScore 包装评分
     * @param comment 评价内容
     * @param pictures 评价图片集合
     */
    private fun xhbOrderAddComment(
        anonymous: Int,
        deliverAnonymous: Int,
        deliverScore: Int,
        deliverComment: String,
        storeScore: Int,
        tasteScore: Int,
        packageScore: Int,
        comment: String,
        pictures: String
    ) {
        // The values are put into the JSON as given; pictures is already a JSON string, so it goes
        // out as a string field rather than an array.
        var json = JSONObject()
        try {
            json.put("unionOrderId", unionOrderId)
            json.put("anonymous", anonymous)
            json.put("deliverAnonymous", deliverAnonymous)
            json.put("deliverScore", deliverScore)
            json.put("deliverComment", deliverComment)
            json.put("storeScore", storeScore)
            json.put("tasteScore", tasteScore)
            json.put("packageScore", packageScore)
            json.put("comment", comment)
            json.put("pictures", pictures)
            HttpHelper2.request(
                RetrofitManager.getInstance().createService(HttpApi::class.java)
                    .xhbOrderAddComment(
                        AppConfig.ORDER_URL + "order/comment/add",
                        RetrofitManager.getInstance().getRequestBody(json.toString())
                    ),
                this,
                TYPE_VIDEO_COMPLAINT
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun httpFail(data: String?, type: Int) {
        // The dialog is dismissed for every failure, but only a failed submission shows a toast; a
        // failed info load leaves the page as it is.
        dismissDialog()
        if (type == TYPE_VIDEO_COMPLAINT) {
            toastShort("提交失败")
        }
    }

    override fun httpSuccess(data: String?, type: Int) {
        if (type == TYPE_VIDEO_COMPLAINT) {
            // A status of "ok" opens the completion page. An unparsable body shows a generic
            // failure toast, and any other status toasts the server message.
            var javaPublicBean = JsonUtil.fromJsonStringClass(data, JavaPublicBean::class.java)
            if (javaPublicBean != null && javaPublicBean.status == "ok") {
                //跳转至评价完成页
                jumpActivityForResult(EvaluationCompletedActivity::class.java, 2)
            } else if (javaPublicBean == null) {
                toastShort("提交失败")
            } else {
                toastShort(javaPublicBean.msg)
            }
        } else if (type == TYPE_COMPLAINT_INFO) {
            // A non-ok info response toasts its msg when the body parsed, then closes the page.
            commentInfoBean = JsonUtil.fromJsonStringClass(data, CommentInfoBean::class.java)
            if (commentInfoBean != null && commentInfoBean?.status == "ok") {
                mViewBinding.data = commentInfoBean?.res
                // Tips for a mark of 5 are set on all three titles when the info loads.
                setStarBarTitle(5, mViewBinding.starBarTitleTv)
                setStarBarTitle(5, mViewBinding.starBarTitleTv1)
                setStarBarTitle(5, mViewBinding.starBarTitleTv2)
                //没有配送员姓名时隐藏layout
                if (commentInfoBean!!.res.deliverUserName.isNullOrBlank()) {
                    mViewBinding.layout.visibility = View.GONE
                } else {
                    mViewBinding.layout.visibility = View.VISIBLE
                    //满意
                    commentInfoBean!!.res.goodsDeliverComments.forEach {
                        var bean = OrderEvaluationBean()
                        bean.name = it
                        bean.isSelect = false
                        mSatisfiedList.add(bean)
                    }
                    //不满意
                    commentInfoBean!!.res.badDeliverComments.forEach {
                        var bean = OrderEvaluationBean()
                        bean.name = it
                        bean.isSelect = false
                        mDissatisfiedList.add(bean)
                    }
                    //添加默认为满意的
                    mTagAdapter?.setNewData(mSatisfiedList)
                }
            } else {
                if (commentInfoBean != null) {
                    toastShort(commentInfoBean?.msg)
                }
                finish()
            }
        }
    }

    override fun init() {
        initTitleBar("评价配送员", true)
        //单订单id
        unionOrderId = intent.getStringExtra("orderId")!!
        //添加评论标签适配器
        mTagAdapter = BindingAdapter(R.layout.order_tag_item, 14)
        // Tags are laid out three per row.
        mViewBinding.tagRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.tagRecyclerView.adapter = mTagAdapter
        // The tag adapter must exist before this request, because the success handler calls
        // setNewData on it.
        commentInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the image-picker result for uploadView. Request code 2 is the
        // completion page, whose RESULT_OK closes this screen with RESULT_OK as well.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uploadView = findViewById<ImageUploadView>(R.id.uploadView)!!
            uploadView.handlerChoosePic(data!!)
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setListeners() {
        mTagAdapter?.addChildClickViewIds(R.id.orderTagTv)
        //不满意
        mViewBinding.dissatisfiedTv.setOnClickListener {
            isSelect = false
            mViewBinding.dissatisfiedTv.setTextColor(ContextCompat.getColor(this, R.color.ve3a819))
            mViewBinding.dissatisfiedTv.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.vfef9e6
                )
            )
            mViewBinding.satisfiedTv.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            mViewBinding.satisfiedTv.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.vf4f4f4
                )
            )
            //切换标签
            mTagAdapter?.setNewData(mDissatisfiedList)
        }
        //满意
        mViewBinding.satisfiedTv.setOnClickListener {
            isSelect = true
            mViewBinding.dissatisfiedTv.setTextColor(ContextCompat.getColor(this, R.color.gray3))
            mViewBinding.dissatisfiedTv.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.vf4f4f4
                )
            )
            mViewBinding.satisfiedTv.setTextColor(ContextCompat.getColor(this, R.color.ve3a819))
            mViewBinding.satisfiedTv.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.vfef9e6
                )
            )
            //切换标签
            mTagAdapter?.setNewData(mSatisfiedList)
        }
        // 提交评价
        mViewBinding.submitEvaluationTv.setOnClickListener {
            // Only the list currently shown contributes. For example, with tags A and C selected,
            // the buffer becomes "A,C," and the trailing comma is dropped to give "A,C"; with no
            // tags selected it stays empty.
            if (isSelect) {
                stringBuffer.delete(0, stringBuffer.length)
                mSatisfiedList.forEach {
                    if (it.isSelect) {
                        stringBuffer.append("${it.name},")
                    }
                }
            } else {
                stringBuffer.delete(0, stringBuffer.length)
                mDissatisfiedList.forEach {
                    if (it.isSelect) {
                        stringBuffer.append("${it.name},")
                    }
                }
            }
            if (stringBuffer.length > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
            }
            // Passes business anonymity, rider anonymity, isSelect as deliverScore, the joined
            // tags, the three star marks truncated to Int, the trimmed text and the upload paths
            // as a JSON string.
            xhbOrderAddComment(
                if (mViewBinding.businessAnonymousCheckBox.isChecked) 1 else 0,
                if (mViewBinding.riderAnonymousCheckBox.isChecked) 1 else 0,
                if (isSelect) 1 else 0,
                stringBuffer.toString(),
                mViewBinding.starBar.starMark.toInt(),
                mViewBinding.starBar1.starMark.toInt(),
                mViewBinding.starBar2.starMark.toInt(),
                mViewBinding.evaluationEd.text?.trim().toString(),
                JsonUtil.objectToJsonString(findViewById<ImageUploadView>(R.id.uploadView)!!.getUploadPath())
            )
        }
        //店铺评分
        mViewBinding.starBar.setOnStarChangeListener(object : StarBar.OnStarChangeListener {
            // The mark is truncated, so 3.5 becomes 3. A result of 0 snaps the bar back to 1, so
            // each rating stays at least 1 star; any other value updates that bar's tip.
            override fun onStarChange(mark: Float) {
                var num = mark.toInt()
                if (num == 0) {
                    mViewBinding.starBar.setStarMark(1f)
                } else {
                    setStarBarTitle(num, mViewBinding.starBarTitleTv)
                }
            }
        })
        //口味评分
        mViewBinding.starBar1.setOnStarChangeListener(object : StarBar.OnStarChangeListener {
            override fun onStarChange(mark: Float) {
                var num = mark.toInt()
                if (num == 0) {
                    mViewBinding.starBar1.setStarMark(1f)
                } else {
                    setStarBarTitle(num, mViewBinding.starBarTitleTv1)
                }
            }
        })
        //包装评分
        mViewBinding.starBar2.setOnStarChangeListener(object : StarBar.OnStarChangeListener {
            override fun onStarChange(mark: Float) {
                var num = mark.toInt()
                if (num == 0) {
                    mViewBinding.starBar2.setStarMark(1f)
                } else {
                    setStarBarTitle(num, mViewBinding.starBarTitleTv2)
                }
            }
        })
        // Toggles the clicked tag in whichever list is shown; position indexes that list directly
        // because the adapter was given the same list.
        mTagAdapter?.setOnItemClickListener { _, _, position ->
            if (isSelect) {
                mSatisfiedList[position].isSelect = !mSatisfiedList[position].isSelect
            } else {
                mDissatisfiedList[position].isSelect = !mDissatisfiedList[position].isSelect
            }
            mTagAdapter?.notifyDataSetChanged()
        }
    }
}
