/*
 * Shows one store's shopping cart as a bottom bar with a list panel that slides up over the
 * current Activity, and keeps it in step with the server cart. The store-taking getGoodsCart
 * stores the store's data, then the no-argument getGoodsCart posts to the cart list endpoint. Its
 * response replaces mGoodsListBeans and drives the badge, total, delivery, coupon and
 * recommendation texts through setCount, chartState, deliveryData and couponData. Removing an
 * item, clearing the cart or adding recommended goods changes the server cart and then reloads the
 * same way, while the pay button opens checkout. The panel counts as open while mDialogBg is
 * VISIBLE, and the EventBus registration made in init lasts until destroy is called.
 */
package com.draravia.ydd.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.aries.ui.view.radius.RadiusRelativeLayout
import com.aries.ui.view.radius.RadiusTextView
import com.draravia.fruit.bean.SkuBean
import com.draravia.ydd.R
import com.draravia.ydd.activity.mine.ObligationOrderActivity
import com.draravia.ydd.adapter.goods.GoodsCartAdapter
import com.draravia.ydd.bean.BaseBean
import com.draravia.ydd.bean.BaseReseponseBean
import com.draravia.ydd.bean.goods.CartAddListBean
import com.draravia.ydd.bean.goods.ShoppingCartBean
import com.draravia.ydd.config.AppConfig
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.evenbus.FinishLoginEventBus
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.utils.YddUtils

import app.util2.AndroidUtils as StatusBarUtils
import app.net.http.HttpHelper2
import app.net.http.HttpResultListener
import app.toast.CustomToast
import app.json.JsonUtils
import app.util2.DebouncedClickListener
import app.util2.EmptyUtils
import app.util2.MoneyUtils

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe

class GoodsCartDialogWidget @JvmOverloads constructor(context: Context, measure: Boolean = false, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var mContext: Context? = null
    private var mDialogBg: View? = null
    private var mRlGoodsList: RelativeLayout? = null
    private var mGoodsCartCount: TextView? = null
    private var mGoodsCartNoNeed: TextView? = null
    private var mGoodsCartNeed: TextView? = null
    private var mGoodsCartRlReminder: RelativeLayout? = null
    private var mGoodsCartRecommend: TextView? = null
    private var mGoodsCartMoneyTotal: TextView? = null
    private var mGoodsCartDelivery: TextView? = null
    private var mGoodsCartDeliveryNoGoods: TextView? = null
    private var mGoodsCartCoupon: TextView? = null
    private var mGoodsCartCouponNoGoods: TextView? = null
    private var mDialogCartTvDeliveryMoney:TextView? = null
    private var mGoodsCartInLeft: ConstraintLayout? = null
    private var mGoodsCartInLeftOut: ConstraintLayout? = null
    private var mGoodsCartInLeftNoGoods: ConstraintLayout? = null
    private var mGoodsCartTimeUpOut: TextView? = null
    private var mGoodsCartTimeDownOut: TextView? = null
    private var mGoodsCartRlGoPay: RelativeLayout? = null
    private var mDialogLayout: RelativeLayout? = null
    private var mGoodsCartRlLeft: RelativeLayout? = null
    private var mAdapter: GoodsCartAdapter? = null
    private var mDisplayMetrics: DisplayMetrics? = null
    /**
     * Usable screen height in pixels: display height minus status bar height. It is 0 when no
     * display metrics are available.
     */
    private var mMaxHeight = 0f
    /**
     * Sent as storeId with every cart request. It stays 0 until the five-argument getGoodsCart
     * sets it.
     */
    private var mStoreId: Long = 0
    private var mStoreName = ""
    private var mStoreAddress=""
    /**
     * Opening-time lines shown only in the closed-store state: index 0 on the upper label, index 1
     * (or index 0 again) on the lower one.
     */
    private var mTimeList: List<String> = mutableListOf()
    /**
     * False switches the bar to the closed-store layout and stops getGoodsCart before any network
     * request.
     */
    private var mBusiness = true
    /**
     * Local copy of the server cart lines. The adapter is given this same list, so removing from
     * it here is what the adapter's notifyItemRemoved reflects.
     */
    private var mGoodsListBeans: MutableList<CartAddListBean.ResBean.SkuListBean> = mutableListOf()
    /**
     * Recommended goods from the last cart response. addBuyCart sends every entry in it.
     */
    var mGoodsInspectListBeans: List<CartAddListBean.ResBean.RecommendGoods> = mutableListOf()

    /**
     * initView must run first because addToDecorView casts mContext, which initView sets. With
     * measure true, or when a parent already exists, the view is left for the caller to place.
     * Registration is guarded so a second register call on the same instance cannot happen.
     */
    init {
        initView(context)
        if (parent == null && !measure) {
            addToDecorView()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initView(context: Context) {
        mContext = context
        mDisplayMetrics = context.resources.displayMetrics
        // Example: heightPixels 1920 and a 60-pixel status bar give 1860. requestLayoutParams then
        // caps the list at 0.75 × 1860 = 1395 pixels.
        mMaxHeight = if (mDisplayMetrics == null) 0f else mDisplayMetrics!!.heightPixels - StatusBarUtils.getStatusBarHeight(context).toFloat()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_cart, this)
        mDialogLayout = view.findViewById(R.id.dialog_goods_car_layout)
        mDialogBg = view.findViewById(R.id.dialogCartBg)
        mGoodsCartRlLeft = view.findViewById(R.id.goodsCartRlLeft)
        mRlGoodsList = view.findViewById<RadiusRelativeLayout>(R.id.dialogCartRlGoodsList)
        mGoodsCartCount = view.findViewById<RadiusTextView>(R.id.goodsCartCount)
        mGoodsCartNoNeed = view.findViewById<RadiusTextView>(R.id.goodsCartNoNeed)
        mGoodsCartNeed = view.findViewById<RadiusTextView>(R.id.goodsCartNeed)
        mGoodsCartRlReminder = view.findViewById<RadiusRelativeLayout>(R.id.goodsCartRlReminder)
        mGoodsCartRecommend = view.findViewById(R.id.goodsCartRecommend)
        mDialogCartTvDeliveryMoney = view.findViewById(R.id.dialogCartTvDeliveryMoney)
        mGoodsCartMoneyTotal = view.findViewById(R.id.goodsCartMoneyTotal)
        mGoodsCartDelivery = view.findViewById(R.id.goodsCartDelivery)
        mGoodsCartDeliveryNoGoods = view.findViewById(R.id.goodsCartDeliveryNoGoods)
        mGoodsCartCoupon = view.findViewById(R.id.goodsCartCoupon)
        mGoodsCartCouponNoGoods = view.findViewById(R.id.goodsCartCouponNoGoods)
        mGoodsCartInLeft = view.findViewById(R.id.goodsCartInLeft)
        mGoodsCartInLeftOut = view.findViewById(R.id.goodsCartInLeftOut)
        mGoodsCartInLeftNoGoods = view.findViewById(R.id.goodsCartInLeftNoGoods)
        mGoodsCartTimeUpOut = view.findViewById(R.id.goodsCartTimeUpOut)
        mGoodsCartTimeDownOut = view.findViewById(R.id.goodsCartTimeDownOut)
        mGoodsCartRlGoPay = view.findViewById(R.id.goodsCartRlGoPay)
        mAdapter = GoodsCartAdapter(context)
        val manager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.shoppingCartRecycle)!!.layoutManager = manager
        view.findViewById<RecyclerView>(R.id.shoppingCartRecycle)!!.adapter = mAdapter
        view.findViewById<TextView>(R.id.shoppingCartDelete)!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                clearGoodsCart()
            }
        })
        // State 0 means the adapter dropped the line, so it is removed here by position before
        // anything reads the list. Every state then recounts the badge and reloads from the server
        // so totals and coupons match.
        mAdapter?.setOnGoodsCheckChangeListener { position, state ->
            if (state == 0) {
                mGoodsListBeans.removeAt(position)
                mAdapter?.notifyItemRemoved(position)
            }
            setCount()
            // An emptied cart closes the panel and clears the total and reminder locally; the
            // reload that follows fills in the empty-cart texts. At four or fewer lines the list
            // returns to wrap_content, undoing the height cap.
            if (mGoodsListBeans.size == 0) {
                dismissDialog()
                mGoodsCartMoneyTotal?.text = "0.0"
                mGoodsCartRlReminder?.visibility = View.GONE
            } else if (mGoodsListBeans.size <= 4) {
                requestLayoutParams()
            }
            getGoodsCart()
        }
        mDialogBg?.setOnClickListener {
            dismissDialog()
        }
        mGoodsCartRlLeft?.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                // Background visibility is the only open/closed flag, so this button toggles the
                // panel.
                if (mDialogBg?.visibility == View.VISIBLE) {
                    dismissDialog()
                } else {
                    showDialog()
                }
            }
        })

        mGoodsCartNoNeed?.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                mGoodsCartRlReminder?.visibility = View.GONE
            }
        })
        mGoodsCartNeed?.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                addBuyCart()
            }
        })
        mGoodsCartRlGoPay?.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                // The pay button does nothing on an empty cart.
                if (!EmptyUtils.isEmptyCollection(mGoodsListBeans)) {
                    goPay()
                }
            }
        })
    }

    /**
     * Chooses one coupon message in priority order: a coupon already in use, else the nearest
     * coupon with its missing amount, else the first available coupon, else a no-coupon text. Only
     * the last two branches also write the no-goods label. The packing fee is shown only while the
     * cart has lines.
     */
    private fun couponData(resBean: CartAddListBean.ResBean) {
        if (EmptyUtils.isEmptyCollection(mGoodsListBeans)){
            mDialogCartTvDeliveryMoney?.text=""
        }else{
            val s=MoneyUtils.formatMoney(resBean.packingFee.toDouble(),2)
            mDialogCartTvDeliveryMoney?.text="(包装费¥$s)"
        }
        if (resBean.usedProductCouponId != 0L) {
            val s = String.format(mContext!!.getString(R.string.coupon_use), resBean.usedProductCouponName)
            val spannableString = SpannableString(s)
            val span = ForegroundColorSpan(Color.parseColor("#ffbc03"))
            // Characters from index 5 to the end are coloured, leaving the first five characters
            // of the formatted text plain.
            spannableString.setSpan(span, 5, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mGoodsCartCoupon?.text = spannableString
        } else {
            if (resBean.couponMinimalId != 0L) {
                val f = MoneyUtils.formatMoney(resBean.couponMinimalPriceNeed.toDouble(), 2)
                val s = String.format(mContext!!.getString(R.string.coupon_use_need), f, resBean.couponMinimalName)
                val spannableString = SpannableString(s)
                val span = ForegroundColorSpan(Color.parseColor("#ffbc03"))
                // Two spans around the formatted amount. Example: f = "12.50" (length 5) colours
                // characters 2 to 8 and 11 to the end.
                spannableString.setSpan(span, 2, 3 + f.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffbc03")), 6 + f.length, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mGoodsCartCoupon?.text = spannableString
            } else {
                if (!EmptyUtils.isEmptyCollection(resBean.availableCoupons)) {
                    val s = String.format(mContext!!.getString(R.string.coupon_available), resBean.availableCoupons[0].couponName)
                    val spannableString = SpannableString(s)
                    val span = ForegroundColorSpan(Color.parseColor("#ffbc03"))
                    // Only the coupon name is coloured: characters 5 to 5 + name length. This case
                    // writes the same text to both the no-goods and the with-items coupon labels.
                    spannableString.setSpan(span, 5, 5 + resBean.availableCoupons[0].couponName.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mGoodsCartCouponNoGoods?.text = spannableString
                    mGoodsCartCoupon?.text = spannableString
                } else {
                    mGoodsCartCouponNoGoods?.text = mContext?.getString(R.string.coupon_no_available)
                    mGoodsCartCoupon?.text = mContext?.getString(R.string.coupon_no_available)
                }
            }
        }
    }

    /**
     * An empty cart only updates the no-goods delivery label and returns. Otherwise 0 writes the
     * free-delivery text and a positive amount writes the coloured still-needed text; a negative
     * amount leaves the label unchanged.
     */
    private fun deliveryData(freeCarriageNeed: Long) {
        if (mGoodsListBeans.size == 0) {
            if (mGoodsCartDeliveryNoGoods != null) {
                val s = String.format(mContext!!.getString(R.string.free_carriage_need_total), MoneyUtils.formatMoney(freeCarriageNeed.toDouble(), 2))
                mGoodsCartDeliveryNoGoods?.text = s
            }
            return
        }
        if (freeCarriageNeed == 0L) {
            if (mGoodsCartDelivery != null) {
                val s = String.format(mContext!!.getString(R.string.free_carriage), MoneyUtils.formatMoney(freeCarriageNeed.toDouble(), 2))
                mGoodsCartDelivery?.text = s
            }
        }
        if (freeCarriageNeed > 0) {
            val f = freeCarriageNeed.toDouble()
            val s = String.format(mContext!!.getString(R.string.free_carriage_need), MoneyUtils.formatMoney(f, 2))
            val spannableString = SpannableString(s)
            val span = ForegroundColorSpan(Color.parseColor("#ffbc03"))
            // Example: freeCarriageNeed 5 formats to "5.00" (length 4), so characters 2 to 8 are
            // coloured.
            spannableString.setSpan(span, 2, 4 + MoneyUtils.formatMoney(f, 2).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mGoodsCartDelivery?.text = spannableString
        }
    }

    /**
     * More than four lines fixes the list at three quarters of mMaxHeight; four or fewer lets it
     * wrap its content. requestLayout applies the changed height.
     */
    private fun requestLayoutParams() {
        if (mGoodsListBeans.size > 4) {
            mRlGoodsList?.layoutParams?.height = (mMaxHeight * 0.75).toInt()
        } else {
            mRlGoodsList?.layoutParams?.height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        mRlGoodsList?.requestLayout()
    }

    /**
     * Does nothing on an empty cart. The adapter receives the store id and current list only here
     * on opening, which is why getGoodsCart refreshes the adapter only while the panel is open.
     */
    fun showDialog() {
        if (mGoodsListBeans.isEmpty()) {
            return
        }
        requestLayoutParams()
        mAdapter?.setStoreId(mStoreId)
        mAdapter?.setNewData(mGoodsListBeans)
        mDialogBg?.visibility = View.VISIBLE
        mRlGoodsList?.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_enter_from_bottom) as AnimationSet
        mRlGoodsList?.startAnimation(anim)
    }

    /**
     * Returns early if the panel is already closed. The background hides at once so the open flag
     * flips immediately, but the list stays visible until the exit animation ends.
     */
    fun dismissDialog() {
        if (mDialogBg?.visibility == View.GONE) {
            return
        }
        mDialogBg?.visibility = View.GONE
        val anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_exit_from_bottom) as AnimationSet
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                mRlGoodsList?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        mRlGoodsList?.startAnimation(anim)
    }

    /**
     * Returns a new ArrayList holding every current cart line, so later changes to mGoodsListBeans
     * do not alter it.
     */
    private fun getAvailableGoods(): ArrayList<CartAddListBean.ResBean.SkuListBean> {
        val goodBeans = ArrayList<CartAddListBean.ResBean.SkuListBean>()
        for (goodsListBean in mGoodsListBeans) {
            goodBeans.add(goodsListBean)
        }
        return goodBeans
    }

    /**
     * Turns each cart line into a SkuBean holding its spu and sku ids as strings and its amount as
     * an Int. Only skuList is put into the checkout intent; mContext must be able to start an
     * Activity.
     */
    private fun goPay() {
        val listBeans = ArrayList<ShoppingCartBean.ResBean.MyCartsBean.StoreInfoListBean.GoodsListBean>()
        val skuList = ArrayList<SkuBean>()
        val goodBeans = getAvailableGoods()
        for (j in goodBeans.indices) {
            val goods = goodBeans[j]
            val bean = ShoppingCartBean.ResBean.MyCartsBean.StoreInfoListBean.GoodsListBean()
            bean.goods_id = goods.cart.goodsSpuId.toString()
            bean.goods_sku_id = goods.cart.goodsSkuId
            bean.sku_amount = goods.cart.skuAmount
            bean.goods_price = goods.goodsPrice
            bean.goods_name = goods.cart.goodsTitle
            bean.cart_id = goods.cart.id
            bean.member_goods_price = goods.memberPrice
            listBeans.add(bean)
            val sku = SkuBean()
            sku.spuId = goods.cart.goodsSpuId.toString()
            sku.skuId = goods.cart.goodsSkuId.toString()
            sku.skuAmount = goods.cart.skuAmount.toInt()
            skuList.add(sku)
        }
        // With no lines, shows a toast and does not open checkout.
        if (listBeans.size == 0) {
            CustomToast.showMessage(mContext, mContext?.getString(R.string.goods_cart_invalid))
            return
        }
        val bundle = Bundle()
        // Checkout reads the lines from extras.skuList.
        bundle.putSerializable(ObligationOrderActivity.EXTRAS_SKU_LIST, skuList)
        val intent = Intent(mContext, ObligationOrderActivity::class.java)
        intent.putExtras(bundle)
        mContext?.startActivity(intent)
    }

    /**
     * Stores the store context the no-argument reload depends on, then reloads.
     */
    fun getGoodsCart(business: Boolean, timeList: List<String>, storeName: String, storeId: Long, storeAddress:String) {
        mBusiness = business
        mTimeList = timeList
        mStoreName = storeName
        mStoreId = storeId
        mStoreAddress=storeAddress
        getGoodsCart()
    }

    /**
     * Without a token the whole bar is hidden and no request is made.
     */
    fun getGoodsCart() {
        if (EmptyUtils.isEmptyString(YddUtils.getToken())) {
            setVisibility(false)
            return
        } else {
            setVisibility(true)
        }
        // A closed store shows its hours from mTimeList and skips the cart request entirely.
        if (!mBusiness) {
            mDialogLayout?.visibility=View.VISIBLE
            chartState()
            return
        }
        val params = HashMap<String, Any>()
        params["storeId"] = mStoreId
        params["userId"] = YddUtils.getUserId()
        val json = JsonUtils.toJson(params)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .cartList(AppConfig.ORDER_URL + "cart/find/list", RetrofitManager.getInstance().getRequestBody(json)), object : HttpResultListener {
            override fun httpSuccess(data: String, type: Int) {
                mDialogLayout?.visibility=View.VISIBLE
                val bean = JsonUtils.fromJsonStringClass(data, CartAddListBean::class.java)
                // Any status other than "ok", or an unparseable body, ends in a toast and leaves
                // the displayed cart unchanged.
                if ("ok" == bean?.status) {
                    // An empty server cart also hides the panel directly and swaps in a fresh
                    // empty list.
                    if (EmptyUtils.isEmptyCollection(bean.res.skuList)) {
                        mDialogBg?.visibility = View.GONE
                        mRlGoodsList?.visibility = View.GONE
                        mGoodsListBeans = mutableListOf()
                    } else {
                        mGoodsListBeans = bean.res.skuList
                    }
                    // The adapter is refreshed only while the panel is open; showDialog hands over
                    // the list when it next opens.
                    if (mDialogBg?.visibility == View.VISIBLE) {
                        mAdapter?.setNewData(mGoodsListBeans)
                    }
                    setCount()
                    // The total uses realProductMoney from the response, formatted to two
                    // decimals.
                    mGoodsCartMoneyTotal?.text = MoneyUtils.formatMoney(bean.res.realProductMoney.toDouble(),2)
                    chartState()
                    deliveryData(bean.res.freeCarriageNeed)
                    couponData(bean.res)
                    if (EmptyUtils.isEmptyCollection(bean.res.cartRecommendGoods)) {
                        mGoodsCartRlReminder?.visibility = View.GONE
                    } else {
                        mGoodsCartRlReminder?.visibility = View.VISIBLE
                        mGoodsInspectListBeans = bean.res.cartRecommendGoods
                        // With several recommendations the text names the first one and the count;
                        // with exactly one it is the prefix string followed by the title.
                        if (mGoodsInspectListBeans.size > 1) {
                            val format = String.format(mContext!!.getString(R.string.goods_cart_recommend_more), mGoodsInspectListBeans[0].goodsTitle, mGoodsInspectListBeans.size)
                            mGoodsCartRecommend?.text = format
                        } else {
                            val s = StringBuilder()
                            s.append(mContext?.getString(R.string.goods_cart_recommend)).append(mGoodsInspectListBeans[0].goodsTitle)
                            mGoodsCartRecommend?.text = s
                        }
                    }
                } else {
                    CustomToast.showMessage(mContext, if (bean == null) "数据有误" else bean.msg)
                }
            }

            override fun httpFail(data: String, type: Int) {
                mDialogLayout?.visibility=View.VISIBLE
                CustomToast.showMessage(mContext, data)
            }
        })

    }

    /**
     * Adds every recommended item with quantity 1 in one request. On success it hides the reminder
     * and reloads the cart so the new lines appear.
     */
    fun addBuyCart() {
        val params = HashMap<String, Any>()
        val goods = mutableListOf<Map<String, Any>>()
        for (inspectListBean in mGoodsInspectListBeans) {
            val addGoods = HashMap<String, Any>()
            addGoods["goodsThumbnailUrl"] = inspectListBean.goodsThumbnailUrl
            addGoods["goodsTitle"] = inspectListBean.goodsTitle
            addGoods["skuAmount"] = 1
            addGoods["skuId"] = inspectListBean.skuId
            addGoods["spuId"] = inspectListBean.spuId
            goods.add(addGoods)
        }
        params["goods"] = goods
        params["storeId"] = mStoreId
        params["userId"] = YddUtils.getUserId()
        val json = JsonUtils.toJson(params)

        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .addBuyCart(AppConfig.ORDER_URL + "cart/add/on", RetrofitManager.getInstance().getRequestBody(json)), object : HttpResultListener {
            override fun httpSuccess(data: String, type: Int) {
                val bean = JsonUtils.fromJsonStringClass(data, BaseBean::class.java)
                if ("ok" == bean?.status) {
                    CustomToast.showMessage(mContext, "添加成功")
                    mGoodsCartRlReminder?.visibility = View.GONE
                    getGoodsCart()
                } else {
                    CustomToast.showMessage(mContext, if (bean == null) "数据有误" else bean.msg)
                }
            }

            override fun httpFail(data: String, type: Int) {
                CustomToast.showMessage(mContext, data)
            }
        })
    }

    fun clearGoodsCart() {
        val params = HashMap<String, Any>()
        // Asks the server to clear this store's cart. Only after an "ok" reply are the local list,
        // badge and panel reset and the cart reloaded.
        params["is_clear"] = 1
        params["store_id"] = mStoreId
        val json = JsonUtils.toJson(params)
        HttpHelper2.request(RetrofitManager.getInstance().createService(HttpApi::class.java)
                .YddMyCartDel(RetrofitManager.getInstance().getRequestBody(json)), object : HttpResultListener {
            override fun httpSuccess(data: String, type: Int) {
                val bean = JsonUtils.fromJsonStringClass(data, BaseReseponseBean::class.java)
                if ("ok" == bean?.status) {
                    mGoodsListBeans.clear()
                    mAdapter?.notifyDataSetChanged()
                    mGoodsCartCount?.text = "0"
                    mGoodsCartCount?.visibility = View.INVISIBLE
                    mGoodsCartRlReminder?.visibility = View.GONE
                    dismissDialog()
                    getGoodsCart()
                } else {
                    CustomToast.showMessage(mContext, if (bean == null) "数据有误" else bean.msg)
                }
            }

            override fun httpFail(data: String, type: Int) {
                CustomToast.showMessage(mContext, data)
            }
        })
    }

    /**
     * The badge shows the total quantity, not the number of lines. INVISIBLE keeps its layout
     * space when the count is zero.
     */
    fun setCount() {
        if (getGoodsCartCount() > 0) {
            mGoodsCartCount?.visibility = View.VISIBLE
            mGoodsCartCount?.text = getGoodsCartCount().toString()
        } else {
            mGoodsCartCount?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sums sku_amount over all lines. Example: lines with amounts 2 and 3 give 5.
     */
    private fun getGoodsCartCount(): Int {
        var count = 0
        for (skuListBean in mGoodsListBeans) {
            count += skuListBean.sku_amount.toInt()
        }
        return count
    }

    /**
     * Takes a Boolean and is separate from View.setVisibility(Int). It toggles only the inner
     * layout, not this FrameLayout, and does nothing before initView has set mDialogLayout.
     */
    fun setVisibility(visibility: Boolean) {
        if (mDialogLayout == null){
            return
        }
        if (visibility){
            mDialogLayout?.visibility=View.VISIBLE
        }else{
            mDialogLayout?.visibility=View.GONE
        }
    }

    /**
     * Picks exactly one of the three left panels: closed store, empty cart or items. The closed
     * branch also hides the badge, swaps the cart icon and fills the hours.
     */
    fun chartState() {
        if (!mBusiness) {
            mGoodsCartInLeft?.visibility = View.GONE
            mGoodsCartInLeftOut?.visibility = View.VISIBLE
            mGoodsCartInLeftNoGoods?.visibility = View.GONE
            mGoodsCartCount?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.goodsCartIcon)!!.setImageResource(R.drawable.goods_cart_out_icon)
            if (EmptyUtils.isEmptyCollection(mTimeList)) {
                return
            }
            mGoodsCartTimeUpOut?.text = "营业 ${mTimeList[0]}"
            // A single time entry is shown on both lines.
            if (mTimeList.size>1){
                mGoodsCartTimeDownOut?.text = "时间 ${mTimeList[1]}"
            }else{
                mGoodsCartTimeDownOut?.text = "时间 ${mTimeList[0]}"
            }
            return
        }
        setCount()
        if (EmptyUtils.isEmptyCollection(mGoodsListBeans)) {
            mGoodsCartInLeft?.visibility = View.GONE
            mGoodsCartInLeftOut?.visibility = View.GONE
            mGoodsCartInLeftNoGoods?.visibility = View.VISIBLE
        } else {
            mGoodsCartInLeft?.visibility = View.VISIBLE
            mGoodsCartInLeftOut?.visibility = View.GONE
            mGoodsCartInLeftNoGoods?.visibility = View.GONE

        }
    }

    /**
     * 添加到Activity的 DecorView
     */
    fun addToDecorView() {
        // Attaching twice would throw, so an already attached view returns early. The cast
        // requires mContext to be an Activity; the view then fills the window's decor FrameLayout.
        if (parent != null) return
        val window = (mContext as Activity).window
        val decorView = window.decorView as FrameLayout
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        layoutParams = params
        decorView.addView(this)
    }

    /**
     * Login events of type 0 reload the cart; other types are ignored.
     */
    @Subscribe
    fun loginNotifity(bus: FinishLoginEventBus) {
        if (bus.type == 0) {
            getGoodsCart()
        }
    }

    /**
     * Ends the registration made in init; until this runs, EventBus keeps a reference to this
     * view.
     */
    fun destroy(){
        EventBus.getDefault().unregister(this)
    }
}
