/*
 * Shows the after-sale and arbitration details of one order and lets the user apply for
 * arbitration, withdraw it, or withdraw an after-sale request. init reads the mode and the order
 * id from the Intent. It sets up the views for that mode and, for the three known modes, calls
 * getApplyData. The response fills two lists and several text fields, and it stores the shop and
 * service phone numbers used by the dial buttons. The commit button runs a different request
 * depending on the current mType. A successful action updates mType and the button text, then sets
 * RESULT_OK and finishes, directly or after a dialog closes.
 */
package com.draravia.ydd.activity.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.commlib.base.BaseActivity
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.ydd.R
import com.draravia.ydd.bean.BaseReseponseBean
import com.draravia.ydd.bean.goods.AfterSaleInfo
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.dialog.ArbitrationDialog
import com.draravia.ydd.http.RetrofitManager

import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.json.JsonUtils
import app.util2.EmptyUtils
import app.util2.ImageLoader2
import app.util2.MoneyUtils
import app.util2.TimeUtils

/**
 * Screen behaviour depends on mType, which is one of the three companion constants. It is read
 * once in init and changed afterwards only by a successful commitApply or cancelApply.
 */
class ArbitrationApplyActivity : BaseActivity() {
    /**
     * Assigned in init before getApplyData runs, because the callbacks of getApplyData stop it or
     * reuse it for the failure view.
     */
    private lateinit var mLoadingLayout : LoadingLayout

    /**
     * Refund-picture grid adapter, created only in the TO_APPLY and HAVE_APPLY modes. In HAVE_SALE
     * mode it stays null, so the later ?.setNewData call does nothing.
     */
    private var mAdapterDesc: BaseQuickAdapter<String,BaseViewHolder>? = null
    /**
     * Goods list adapter, created in every mode and filled from goodsInfo after a successful
     * fetch.
     */
    private var mGoodsAdapter: BaseQuickAdapter<AfterSaleInfo.ResBean.GoodsInfoBean, BaseViewHolder>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_arbitration_apply
    }

    /**展示状态*/
    private var mType = 0

    /**
     * Set to true whenever one of the three action requests reaches httpSuccess, even when the
     * returned status is not "ok".
     */
    private var mDataChanged = false

    /**
     * Sent as "orderNumber" by the fetch, apply and cancel-arbitration requests, but as
     * "unionOrderId" by cancelAfterSale.
     */
    private var mOrderId = ""

    /**
     * Both phone numbers are filled only by a successful getApplyData and are read by the two dial
     * click listeners.
     */
    private var mServicePhone: String? = null
    private var mShopPhone: String? = null


    override fun init() {
        initTitleBar("提交成功",true)

        // With no TYPE extra, the screen falls back to TO_APPLY mode.
        mType = intent.getIntExtra(TYPE, TO_APPLY)
        // The !! throws when the ORDER_ID extra is missing, so callers must always pass it.
        mOrderId = intent.getStringExtra(ORDER_ID)!!

        //显示加载页面
        mLoadingLayout = findView(R.id.loading_frame)
        mLoadingLayout.startLoading()


        // TO_APPLY and HAVE_APPLY share the refusal layout and picture grid, and differ only in
        // the button label and state text.
        if (mType == TO_APPLY || mType == HAVE_APPLY){
            findViewById<ImageView>(R.id.arbitrationIvIcon)!!.setImageResource(R.drawable.order_refuse_icon)
            when {
                mType == TO_APPLY -> {
                    findViewById<RadiusTextView>(R.id.arbitrationTvCommit)!!.text = getString(R.string.arbitration_to_do)
                    findViewById<TextView>(R.id.arbitrationTvState)!!.text = getString(R.string.arbitration_refused_state)
                }
                mType == HAVE_APPLY -> {
                    findViewById<RadiusTextView>(R.id.arbitrationTvCommit)!!.text = getString(R.string.arbitration_cancel_do)
                    findViewById<TextView>(R.id.arbitrationTvState)!!.text = getString(R.string.arbitration_deal_state)
                }
            }
            //已拒绝
            findViewById<RelativeLayout>(R.id.arbitrationRlRefused)!!.visibility = View.VISIBLE
            //拒绝描述
            val gridLayoutManager = GridLayoutManager(this,3)
            findViewById<RecyclerView>(R.id.arbitrationRecycleDesc)!!.layoutManager = gridLayoutManager

            mAdapterDesc = object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_goods_image){
                override fun convert(helper: BaseViewHolder?, item: String?) {
                    ImageLoader2.loadImage(helper?.getView(R.id.itemIvGoods),item,R.drawable.goods_item_bg,R.drawable.goods_item_bg,5)
                }
            }
            findViewById<RecyclerView>(R.id.arbitrationRecycleDesc)!!.adapter = mAdapterDesc

            getApplyData()

        }

        // HAVE_SALE shows the info text instead of the refusal block and never creates
        // mAdapterDesc.
        if (mType == HAVE_SALE){
            findViewById<ImageView>(R.id.arbitrationIvIcon)!!.setImageResource(R.drawable.order_to_deal)
            findViewById<TextView>(R.id.arbitrationTvState)!!.text = getString(R.string.arbitration_deal_state)
            findViewById<RadiusTextView>(R.id.arbitrationTvCommit)!!.text = getString(R.string.arbitration_cancel_do)
            findViewById<TextView>(R.id.arbitrationTvInfo)!!.visibility = View.VISIBLE
            getApplyData()
        }


        // The goods list is configured for every mode, after any fetch has already been started
        // above.
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.arbitrationRecycleGoods)!!.layoutManager = linearLayoutManager

        mGoodsAdapter = object : BaseQuickAdapter<AfterSaleInfo.ResBean.GoodsInfoBean,BaseViewHolder>(R.layout.item_arbitration_goods){
            override fun convert(helper: BaseViewHolder?, item: AfterSaleInfo.ResBean.GoodsInfoBean?) {
                ImageLoader2.loadImage(helper?.getView(R.id.itemArbitrationIvGoods),item?.goodsImage,R.drawable.goods_item_bg,R.drawable.goods_item_bg,5)
                helper?.setText(R.id.itemArbitrationTvGoodsTitle,item?.goodsName)
                // A null item or realPrice becomes 0.0, which is rounded to two decimals before
                // the amount is grouped.
                helper?.setText(R.id.itemArbitrationTvGoodsMoney,MoneyUtils.formatGroupedAmount(MoneyUtils.formatDecimal(item?.realPrice?.toDouble() ?: 0.0,2)))
                // Inserts goodsNum into the arbitration_goods_count format string.
                helper?.setText(R.id.itemArbitrationTvGoodsCount,String.format(getString(R.string.arbitration_goods_count),item?.goodsNum))
            }
        }
        findViewById<RecyclerView>(R.id.arbitrationRecycleGoods)!!.adapter = mGoodsAdapter



    }

    /**获取售后信息*/
    internal fun getApplyData(){
        val map = HashMap<String, String>()
        map["orderNumber"] = mOrderId

        val mRequestJson = JsonUtils.toJson(map)

        // Posts the JSON body {"orderNumber": mOrderId} to ORDER_URL plus the after-sale info
        // path.
        val mCall = RetrofitManager.getInstance().createService(HttpApi::class.java).baseJava(AppConfig.ORDER_URL + "order/afterSale/info", RetrofitManager.getInstance().getRequestBody(mRequestJson))
        HttpHelper2.request(mCall, object : HttpResultListener {
            override fun httpFail(errorType: String?, code: Int) {
                mLoadingLayout.stopLoading()
                // The failure view's click handler calls getApplyData again as a retry.
                showLoadingFailed(R.drawable.not_data_icon, mLoadingLayout, View.OnClickListener { getApplyData() }, "加载数据失败")
            }

            override fun httpSuccess(response: String?, code: Int) {
                mLoadingLayout.stopLoading()
                val afterSaleInfo: AfterSaleInfo? = JsonUtils.fromJsonStringClass( response, AfterSaleInfo::class.java )
                // Only a parsed object with status "ok" is used. If res is null, nothing is shown
                // and no toast appears.
                if (afterSaleInfo != null && afterSaleInfo.status == "ok"){
                    afterSaleInfo.res?.let {
                        mShopPhone = it.shopPhone
                        mServicePhone = it.servicePhone

                        if (mType==TO_APPLY||mType==HAVE_APPLY){
                            // An empty picture list hides the picture label and leaves the grid as
                            // it was.
                            if (EmptyUtils.isEmptyCollection(it.refundPictures)){
                                findViewById<TextView>(R.id.arbitrationTvPic)!!.visibility = View.GONE
                            }else{
                                findViewById<TextView>(R.id.arbitrationTvPic)!!.visibility = View.VISIBLE
                                mAdapterDesc?.setNewData(it.refundPictures)
                            }
                            findViewById<TextView>(R.id.arbitrationTvReason)!!.text = getString(R.string.arbitration_reason) + it.refundReason
                            findViewById<TextView>(R.id.arbitrationTvRefuse)!!.text = getString(R.string.arbitration_refuse) + it.rejectReason
                            // The countdown applies only to HAVE_SALE, so the refusal modes clear
                            // it.
                            findViewById<TextView>(R.id.arbitrationTvRemainTime)!!.text = ""

                        }else{
                            // A time already past expireTime clamps to 0. The difference is
                            // treated as milliseconds: 90,061,000 gives 90061 s, which is 1 day,
                            // (90061/3600)%24 = 1 hour and (90061/60)%60 = 1 minute, so it shows
                            // "还剩1天1小时1分".
                            val timeDif = if (it.expireTime - afterSaleInfo.tm < 0) 0L else it.expireTime - afterSaleInfo.tm
                            val seconds = timeDif/1000

                            val day =  seconds/60/60/24
                            val hours = (seconds/60/60)%24
                            val minute = (seconds/60)%60
                            findViewById<TextView>(R.id.arbitrationTvRemainTime)!!.text = "还剩"+day+"天"+hours+"小时"+minute+"分"

                        }

                        // Goods and summary fields are filled the same way in every mode.
                        mGoodsAdapter?.setNewData(it.goodsInfo)
                        findViewById<TextView>(R.id.arbitrationTvInfoReason)!!.text = getString(R.string.arbitration_reason) + it.refundReason
                        // refundMoney is shown with two decimals but, unlike the goods prices,
                        // without grouping.
                        findViewById<TextView>(R.id.arbitrationTvInfoMoney)!!.text = getString(R.string.arbitration_money) + MoneyUtils.formatDecimal(it.refundMoney.toDouble(),2)
                        findViewById<TextView>(R.id.arbitrationTvApplyNum)!!.text = getString(R.string.arbitration_apply_num) + it.refundOrderCount.toString()
                        findViewById<TextView>(R.id.arbitrationTvApplyTime)!!.text = getString(R.string.arbitration_apply_time) + TimeUtils.formatMillisOrSeconds(it.refundApplyTime,"yyyy-MM-dd HH:mm")
                        findViewById<TextView>(R.id.arbitrationTvRefusedId)!!.text = getString(R.string.arbitration_refused_id)+it.unionOrderId

                    }
                }else{
                    toastShort(afterSaleInfo?.msg?:"未知错误")
                }

            }
        })
    }

    /**申请仲裁*/
    private fun commitApply() {
        val map = HashMap<String, String>()
        map["orderNumber"] = mOrderId

        val mRequestJson = JsonUtils.toJson(map)
        // The blocking dialog is dismissed first thing in both callbacks.
        showLoadingDialog("操作中...")
        val mCall = RetrofitManager.getInstance().createService(HttpApi::class.java).baseJava(AppConfig.ORDER_URL + "order/arbitrate", RetrofitManager.getInstance().getRequestBody(mRequestJson))
        HttpHelper2.request(mCall, object : HttpResultListener {
            override fun httpFail(errorType: String?, code: Int) {
                dismissDialog()
                toastShort(errorType)
            }

            override fun httpSuccess(response: String?, code: Int) {
                dismissDialog()
                val baseResponse: BaseReseponseBean? = JsonUtils.fromJsonStringClass( response, BaseReseponseBean::class.java )
                // Marked as changed before the status check, so a rejected response also counts.
                mDataChanged = true

                if (baseResponse!=null&&baseResponse.status == "ok"){
                    // On success the button switches to the cancel label, and mType becomes
                    // HAVE_APPLY so a later click would call cancelApply.
                    findViewById<RadiusTextView>(R.id.arbitrationTvCommit)!!.text = getString(R.string.arbitration_cancel_do)
                    mType = HAVE_APPLY

                    //弹窗
                    val dialog = ArbitrationDialog(this@ArbitrationApplyActivity)
                    // RESULT_OK is set and the screen closes only when the user closes the dialog,
                    // not when the request succeeds.
                    dialog.setOnDialogClickListener(object :ArbitrationDialog.OnDialogClickListener{
                        override fun onCloseClick() {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    })

                    dialog.show()
                }else{
                    toastShort(baseResponse?.msg?:"未知错误")
                }

            }
        })

    }

    /**取消仲裁*/
    private fun cancelApply(){

        val map = HashMap<String, String>()
        map["orderNumber"] = mOrderId

        val mRequestJson = JsonUtils.toJson(map)
        showLoadingDialog("操作中...")
        val mCall = RetrofitManager.getInstance().createService(HttpApi::class.java).baseJava(AppConfig.ORDER_URL + "order/cancelArbitrate", RetrofitManager.getInstance().getRequestBody(mRequestJson))
        HttpHelper2.request(mCall, object : HttpResultListener {
            override fun httpFail(errorType: String?, code: Int) {
                dismissDialog()
                toastShort(errorType)
            }

            override fun httpSuccess(response: String?, code: Int) {
                dismissDialog()
                val baseResponse: BaseReseponseBean? = JsonUtils.fromJsonStringClass( response, BaseReseponseBean::class.java )

                mDataChanged = true

                if (baseResponse!=null &&baseResponse.status == "ok"){
                    toastShort("撤销成功")
                    findViewById<RadiusTextView>(R.id.arbitrationTvCommit)!!.text = getString(R.string.arbitration_to_do)
                    // mType goes back to TO_APPLY, although finish() follows right after.
                    mType = TO_APPLY
                    setResult(Activity.RESULT_OK)
                    finish()

                }else{
                    toastShort(baseResponse?.msg?:"未知错误")
                }
            }
        })



    }

    /**售后撤销*/
    private fun cancelAfterSale(){
        val map = HashMap<String, String>()
        // This endpoint takes the same id under the key "unionOrderId".
        map["unionOrderId"] = mOrderId

        val mRequestJson = JsonUtils.toJson(map)

        showLoadingDialog("操作中...")
        val mCall = RetrofitManager.getInstance().createService(HttpApi::class.java).baseJava(AppConfig.ORDER_URL + "order/cancelPartAfterSale", RetrofitManager.getInstance().getRequestBody(mRequestJson))
        HttpHelper2.request(mCall, object : HttpResultListener {
            override fun httpFail(errorType: String?, code: Int) {
                dismissDialog()
                toastShort(errorType)
            }

            override fun httpSuccess(response: String?, code: Int) {
                dismissDialog()
                val baseResponse: BaseReseponseBean? = JsonUtils.fromJsonStringClass( response, BaseReseponseBean::class.java )
                mDataChanged = true

                if (baseResponse!=null&&baseResponse.status == "ok"){
                    toastShort("撤销成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    toastShort(baseResponse?.msg?:"未知错误")
                }
            }
        })

    }


    override fun setListeners() {
        findViewById<RadiusTextView>(R.id.arbitrationTvCommit)!!.setOnClickListener {
            // Any mType outside the three constants leaves the button without an action.
            when(mType){
                TO_APPLY -> commitApply()
                HAVE_SALE -> cancelAfterSale()
                HAVE_APPLY -> cancelApply()
            }
        }
        findViewById<TextView>(R.id.arbitrationTvContactShop)!!.setOnClickListener {
            //拨打商家电话
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val data = Uri.parse("tel:$mShopPhone")
            intent.data = data
            startActivity(intent)
        }
        findViewById<TextView>(R.id.arbitrationTvContactService)!!.setOnClickListener {
            //拨打客服电话
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$mServicePhone")
            intent.data = data
            startActivity(intent)
        }
    }

    /**
     * TYPE and ORDER_ID are the Intent extra keys this screen reads. The three int constants are
     * the modes stored in mType.
     */
    companion object {
        /**展示状态类型*/
        const val TYPE = "type"

        const val ORDER_ID = "order_id"

        /**去申请仲裁*/
        const val TO_APPLY = 0

        /**售后中*/
        const val HAVE_SALE= 1

        /**已申请仲裁*/
        const val HAVE_APPLY= 2
    }
}
