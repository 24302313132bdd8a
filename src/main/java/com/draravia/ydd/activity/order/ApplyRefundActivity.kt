/*
 * Lets the user choose goods rows from one order, shows the refund amount and submits a refund
 * request. init loads the order detail, and its success branch fills the adapter, selects every
 * row and sends a preview through refund with mDiscount true. Preview responses replace the amount
 * text with the server total. The confirm button sends the real request with mDiscount false; when
 * it succeeds the activity posts OrderDetailEventBus, opens RefundActivity and finishes.
 * mSelectList holds the adapter positions of the selected rows, and getChilderOrders turns them
 * into request items; all responses come back through httpSuccess/httpFail keyed by the TYPE_
 * constants.
 */
package com.draravia.ydd.activity.order

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import com.draravia.commlib.base.BaseActivity
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.fruit.bean.RefundBean
import com.draravia.fruit.eventbus.OrderDetailEventBus
import com.draravia.fruit.flutter.RefundActivity
import com.draravia.ydd.R
import com.draravia.ydd.adapter.order.ApplyRefunAdapter
import com.draravia.ydd.bean.YddOrderDetailsBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.utils.YddUtils
import com.draravia.ydd.widget.ImageUploadView
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.json.JsonUtils
import app.toast.CustomToast
import app.util2.MoneyUtils
import app.util2.ScreenUtil
import app.util2.StringUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 申请退款
 */
class ApplyRefundActivity : BaseActivity(), HttpResultListener {
    /**
     * Each view is looked up lazily on first access, and the !! throws if the layout has no view
     * with that id.
     */
    private val recyclerView by lazy { findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView)!! }
    private val cbSelectAll by lazy { findViewById<View>(R.id.cbSelectAll)!! }
    private val tvRefundAmount by lazy { findViewById<android.widget.TextView>(R.id.tvRefundAmount)!! }
    private val btnSure by lazy { findViewById<View>(R.id.btnSure)!! }
    private val etReason by lazy { findViewById<android.widget.EditText>(R.id.etReason)!! }
    private val uploadView by lazy { findViewById<ImageUploadView>(R.id.uploadView)!! }
    private var mAdapter: ApplyRefunAdapter? = null

    /**
     * Positions into mAdapter.data, kept in the order they were added; getChilderOrders and
     * getTotalPrice index the adapter with them.
     */
    private var mSelectList: MutableList<Int> = arrayListOf()
    private var mLoadingLayout: LoadingLayout? = null
    /**
     * Order number taken from the launching intent; it is sent as orderNumber when loading the
     * detail and as orderId in the refund request.
     */
    private var mOrderId = ""
    /**
     * When true, the next refund call is a preview (applyPreview 1, tag TYPE_REFUND_PREVIEW) and
     * its response only updates the amount; when false, it is a real submission (applyPreview 2,
     * tag TYPE_REFUND).
     */
    private var mDiscount = false
    /**
     * Tracks the select-all toggle; it is set true after the detail loads, so the first click on
     * the box deselects everything.
     */
    private var mSelectAll = false

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_refund
    }

    override fun init() {
        initTitleBar("申请退款", true)
        // The extras and the order id are required; launching without EXTRAS_ORDER_ID throws here.
        val bundle = intent.extras!!
        mOrderId = bundle.getString(EXTRAS_ORDER_ID)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        ScreenUtil.fitStatusBar(this)
        mAdapter = ApplyRefunAdapter()
        recyclerView.adapter = mAdapter
        mLoadingLayout = findView(R.id.loading_frame) as LoadingLayout
        // The loading layout stays up until the order-detail response arrives, or until it is
        // replaced by the failure view with retry.
        mLoadingLayout!!.startLoading()
        // The preview is sent once the order detail has loaded and its rows are selected.
        getOrderDetail()
    }

    @SuppressLint("SetTextI18n")
    override fun setListeners() {
        // The title back button returns RESULT_OK to the caller, the same as the hardware back key
        // in onKeyDown.
        mBackImageView.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // When a row's quantity changes in the adapter, a preview is sent with the current
        // selection so the server recomputes the amount shown.
        mAdapter?.setOnCountChangeListener(object : ApplyRefunAdapter.OnCountChangeListener {
            override fun onCountChange() {
                mDiscount = true
                refund("预览退款信息")
            }
        })

        // Turning select-all off clears the rows and shows ¥0 locally, with no server call.
        // Turning it on marks every row and shows the whole order's realPayPrice to two decimals,
        // which needs yddOrderDetailsBean to be loaded already or the !! throws.
        cbSelectAll.setOnClickListener(View.OnClickListener {
            if (mSelectAll) {
                mSelectList.clear()
                mSelectAll = false
                for (i in 0 until mAdapter!!.data.size) {
                    val goodsInfoBean = mAdapter!!.data[i] as YddOrderDetailsBean.ResBean.GoodsInfoBean
                    goodsInfoBean.select = false
                }
                tvRefundAmount.text = "¥0"
            } else {
                mSelectAll = true
                for (i in 0 until mAdapter!!.data.size) {
                    val goodsInfoBean = mAdapter!!.data[i] as YddOrderDetailsBean.ResBean.GoodsInfoBean
                    goodsInfoBean.select = true
                    mSelectList.add(i)
                }
                tvRefundAmount.text = "¥" + MoneyUtils.formatMoney(yddOrderDetailsBean!!.res!!.realPayPrice.toDouble(),2)
            }
            mAdapter!!.notifyDataSetChanged()
        })

        // The checks run in order (at least one row, a non-empty trimmed reason, at most 120
        // characters), and the first one that fails shows a toast and stops the click. Only then
        // is mDiscount cleared so that refund submits for real.
        btnSure.setOnClickListener(View.OnClickListener {
            val st=etReason.text.toString().trim()
            if (mSelectList.size<1){
                CustomToast.showMessage(this,"请选择退款的商品")
                return@OnClickListener
            }
            if(StringUtil.isEmpty(st)){
                CustomToast.showMessage(this,"请输入退款原因")
                return@OnClickListener
            }
            if(st.length>120){
                CustomToast.showMessage(this,"退款原因只能输入120字")
                return@OnClickListener
            }
            mDiscount=false
            refund(st)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 carries the image picked for uploadView; data must be non-null when the
        // result is RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                uploadView.handlerChoosePic(data!!)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here, and the activity finishes with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private var yddOrderDetailsBean: YddOrderDetailsBean? = null
    /**
     * Posts orderNumber and displayAll 2 as a JSON body and receives the response as
     * TYPE_ORDER_DETAIL. A JSONException is only printed, so no callback follows and the loading
     * layout keeps spinning.
     */
    private fun getOrderDetail() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("orderNumber", mOrderId)
            jsonObject.put("displayAll", 2)
            HttpHelper2.request(
                RetrofitManager.getInstance().createService(HttpApi::class.java).getOrderDetail(
                    AppConfig.ORDER_URL + "order/getOrderDetail",
                    RetrofitManager.getInstance().getRequestBody(jsonObject.toString())
                ),
                this, TYPE_ORDER_DETAIL
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sums rawPrice over the selected positions and formats the total with a ¥ prefix; an empty
     * selection formats 0.0.
     */
    private fun getTotalPrice(): String {
        var totalPrice = 0.0
        if (mSelectList.size > 0) {
            for (i in 0 until mSelectList.size) {
                val goodsInfoBean = mAdapter!!.data[mSelectList[i]] as YddOrderDetailsBean.ResBean.GoodsInfoBean
                totalPrice += goodsInfoBean.rawPrice
            }
        }

        return "¥" + MoneyUtils.formatMoney(totalPrice, 2)
    }

    /**
     * Shows a loading dialog, which httpSuccess or httpFail dismisses, then builds the request
     * map. imageUrl is added only when uploadView has at least one path, and both the request tag
     * and applyPreview follow mDiscount.
     */
    private fun refund(reason: String) {
        showLoadingDialog("正在处理...")
        val imagePath = arrayListOf<Any>()
        val pathList =uploadView.getUploadPath()
        if (pathList.size > 0) {
            for (i in 0 until pathList.size) {
                imagePath.add(pathList[i])
            }
        }
        val hashMap = hashMapOf<String, Any>()
        hashMap["applyPreview"] = if (mDiscount) 1 else 2 //是否预览退款信息，1：是，2：否
        hashMap["refundType"] = 1
        hashMap["orderId"] = mOrderId
        hashMap["subOrders"] = getChilderOrders()
        hashMap["reason"] = reason
        hashMap["userId"] = YddUtils.getUserId()
        hashMap["autoRefund"] = 1
        if (imagePath.size > 0){
            hashMap["imageUrl"] = imagePath
        }
        val json = JsonUtils.toJson(hashMap)
        HttpHelper2.request(
            RetrofitManager.getInstance().createService(HttpApi::class.java).yddOrderRefund(
                AppConfig.ORDER_URL + "refund/v2/apply",
                RetrofitManager.getInstance().getRequestBody(json)
            ),
            this, if (mDiscount) TYPE_REFUND_PREVIEW else TYPE_REFUND
        )
    }

    /**
     * Builds one map per selected position, holding refundNum from goodsSelectNum and subOrderId
     * from unionOrderId, in mSelectList order.
     */
    private fun getChilderOrders(): List<Map<String, Any>> {
        val list = arrayListOf<Map<String, Any>>()
        for (i in 0 until mSelectList.size) {
            val hashMap = hashMapOf<String, Any>()
            val itemBean = mAdapter!!.data[mSelectList[i]] as YddOrderDetailsBean.ResBean.GoodsInfoBean
            hashMap["refundNum"] = itemBean.goodsSelectNum
            hashMap["subOrderId"] = (mAdapter!!.data[mSelectList[i]] as YddOrderDetailsBean.ResBean.GoodsInfoBean).unionOrderId
            list.add(hashMap)
        }
        return list
    }

    /**
     * A failed refund or preview dismisses the dialog and toasts the message. A failed detail load
     * swaps in the failure view, whose click calls getOrderDetail again.
     */
    override fun httpFail(data: String?, type: Int) {
        if (type == TYPE_REFUND || type == TYPE_REFUND_PREVIEW) {
            dismissDialog()
            CustomToast.showMessage(this, data)
        } else if (type == TYPE_ORDER_DETAIL) {
            showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, View.OnClickListener {
                getOrderDetail()
            }, data)
        }
    }

    override fun httpSuccess(data: String?, type: Int) {
        // The dialog is dismissed for every response type, before any parsing. A refund response
        // that cannot be parsed, or whose status is not "ok", toasts its msg (null when parsing
        // failed) and stops.
        dismissDialog()
        if (TYPE_REFUND == type || TYPE_REFUND_PREVIEW == type) {
            val refundBean = JsonUtils.fromJsonStringClass(data, RefundBean::class.java)
            if (refundBean == null || "ok" != refundBean.status) {
                CustomToast.showMessage(this, refundBean?.msg)
                return
            }
            if (TYPE_REFUND_PREVIEW == type) {
                // The server's refundTotal replaces the amount set locally by select-all.
                val refundTotal = refundBean.res.refundTotal
                tvRefundAmount.text = "¥" + MoneyUtils.formatMoney(refundTotal, 2)
            } else {
                // After a real submission, order-detail listeners are notified through EventBus,
                // the RefundActivity opens with the same order id, and this screen finishes.
                EventBus.getDefault().post(OrderDetailEventBus())
                val intent = Intent(this, RefundActivity::class.java)
                intent.putExtra(EXTRAS_ORDER_ID, mOrderId)
                startActivity(intent)
                finish()
            }


        } else if (TYPE_ORDER_DETAIL == type) {
            // Loading stops first; an unparsable or non-ok detail shows the failure view with a
            // retry that reloads the detail.
            mLoadingLayout!!.stopLoading()
            yddOrderDetailsBean = JsonUtils.fromJsonStringClass(data, YddOrderDetailsBean::class.java)
            if (yddOrderDetailsBean == null || "ok" != yddOrderDetailsBean?.status) {
                showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, View.OnClickListener {
                    getOrderDetail()
                }, yddOrderDetailsBean?.msg)
                return
            }
            // The order's goodsInfo list becomes the adapter data, so adapter positions match list
            // positions.
            val list = yddOrderDetailsBean?.res?.goodsInfo
            mAdapter!!.setNewData(list)

            // Every goods row starts selected, as the select-all box shows, and its position is recorded.
            for (i in 0 until mAdapter!!.data.size) {
                val goodsInfoBean = mAdapter!!.data[i] as YddOrderDetailsBean.ResBean.GoodsInfoBean
                goodsInfoBean.select = true
                mSelectList.add(i)
            }
            // With every row selected, the toggle is set to on and a preview is requested so the
            // amount comes from the server.
            mSelectAll = true
            mDiscount = true
            refund("预览退款信息")
        }
    }

    companion object {
        /**
         * These tags are passed with each request and come back unchanged in httpSuccess/httpFail
         * to tell the responses apart. EXTRAS_ORDER_ID is the key both for this activity's input
         * and for the extra passed to RefundActivity.
         */
        const val TYPE_REFUND = 1
        const val TYPE_ORDER_DETAIL = 2
        const val TYPE_REFUND_PREVIEW = 3
        const val  EXTRAS_ORDER_ID="extras.orderId"
    }
}
