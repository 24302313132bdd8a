/*
 * Hosts a two-page tabbed screen: a web page loaded from the intent's URL and a video list. It
 * also handles goods events posted on the default EventBus. init reads the URL and tab index,
 * registers for events, builds both fragments and links the pager to the tab strip, and onDestroy
 * unregisters. Each GoodsEventBus is routed by platformType to one of two share requests, to a
 * detail screen or to a toast. The share requests pass their responses to external callback
 * objects that are given this activity.
 */
package com.draravia.fruit.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import app.net.http.HttpHelper2
import app.ad.VideoListFragment
import app.ad.WebViewFragment2
import app.fruit.StoreWebFinishListener
import app.fruit.StoreWebGoodsShareCallback
import app.fruit.StoreWebPromotionCallback
import android.support.v4.view.ViewPager
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.draravia.commlib.base.BaseActivity
import com.draravia.fruit.eventbus.GoodsEventBus
import com.draravia.ydd.R
import com.draravia.ydd.adapter.main.MainTabAdapter
import com.draravia.ydd.config.HttpApi
import com.draravia.ydd.http.RetrofitManager
import com.draravia.ydd.utils.YddUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import lib.log.Logger

class StoreWebActivity : BaseActivity() {

    private var url: String? = null
    /**
     * Nullable, but init sets it from EXTRA_TAB with a default of 0; only the value 1 is treated
     * specially, and it selects the video tab.
     */
    private var tabIndex: Int ?=0

    companion object {
        // Lets the external listener classes reach the protected base methods
        @JvmStatic
        fun jumpTo(activity: StoreWebActivity, c: Class<*>, bundle: Bundle?) {
            activity.jumpActivity(c, bundle)
        }

        @JvmStatic
        fun showToast(activity: StoreWebActivity, s: String) {
            activity.toastShort(s)
        }

        /**
         * Intent extra keys read by init: callers put the page URL and the starting tab index
         * under these names.
         */
        const val EXTRA_URL="extra_url"
        const val EXTRA_TAB="extra_tab"
    }

    /**
     * Shows a loading dialog, then builds a JSON body holding only the goods id and the share user
     * id and sends it through HttpHelper2, with StoreWebGoodsShareCallback receiving this
     * activity.
     */
    private fun shareGoods(goodId: String, platformType: Int) {
        showLoadingDialog("请求中...")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("goods_id", goodId)
            jsonObject.put("shareId", YddUtils.getShareUserId())
            HttpHelper2.request(RetrofitManager.getInstance()
                    .createService(HttpApi::class.java)
                    .TbSheraGoods(RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                    , StoreWebGoodsShareCallback(this@StoreWebActivity))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun init() {
        hideTitleBarView()
        url = intent.getStringExtra(EXTRA_URL)
        tabIndex = intent.getIntExtra(EXTRA_TAB,0)
        // The guard stops a second register call for the same subscriber, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(WebViewFragment2.newInstance(url))
        // The flag is true only when the screen opened on the video tab, so with tabIndex 1 the
        // fragment is told it starts visible.
        val videoFragment = VideoListFragment.newInstance("",tabIndex==1)
        fragmentList.add(videoFragment)
        val title = listOf("购物领红包", "视频领红包")
        val mAdapter = MainTabAdapter(supportFragmentManager, fragmentList, title)
        val viewpager = findViewById<ViewPager>(R.id.viewpager)!!
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)!!

        // A limit of 2 keeps both pages alive while switching tabs, so neither the web page nor
        // the video list is torn down and rebuilt.
        viewpager.offscreenPageLimit = 2
        viewpager .adapter= mAdapter
        tabLayout.setViewPager(viewpager)
        // Tab 0 is the default, so any extra value other than 1, including a missing one, leaves
        // the web page showing.
        if (tabIndex==1){
            tabLayout.currentTab=1
        }
    }

    override fun getLayoutId(): Int = R.layout.act_fruit_web

    override fun onDestroy() {
        // Pairs with the register call in init and runs before super so no event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Routes by platformType: 2 calls shareGoods and 1 or 3 calls requestShareUrl. For example, 3
     * requests a short share URL and passes 3 on to the callback. 4 opens FruitStoreDetailActivity
     * with the goods id under "extras.goodsId", and any other value only shows a toast.
     */
    @Subscribe
    fun onEvent(bus: GoodsEventBus) {
        //分享跳转
        when (bus.platformType) {
            2 -> {
                shareGoods(bus.goodId, bus.platformType)
            }
            1,3 -> {
                requestShareUrl(bus.goodId, bus.platformType)
            }
            4 -> {
                val b = Bundle()
                b.putString("extras.goodsId",bus.goodId)
                jumpActivity(FruitStoreDetailActivity::class.java, b)
            }
            else -> {
                toastShort("未知错误")
            }
        }
    }

    override fun setListeners() {
        // The back button's click is handled by StoreWebFinishListener, which is given this
        // activity.
        findViewById<View>(R.id.mIvBack)!!.setOnClickListener(StoreWebFinishListener(this))
    }

    /**
     * Follows the same flow as shareGoods, but sends the user id, logs the body and calls
     * getShearShortUrl. StoreWebPromotionCallback receives both the activity and platformType.
     */
    private fun requestShareUrl(goodId: String, platformType: Int) {
        showLoadingDialog("正在获取分享信息")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("goods_id", goodId)
            jsonObject.put("userId", YddUtils.getUserId())
            Logger.debug("getPromotionUrl  %s", jsonObject.toString())
            HttpHelper2.request(RetrofitManager.getInstance()
                    .createService(HttpApi::class.java)
                    .getShearShortUrl(RetrofitManager.getInstance().getRequestBody(jsonObject.toString())),
                    StoreWebPromotionCallback(this, platformType))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
