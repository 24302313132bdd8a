/*
 * Builds the personal-center screen: a four-column grid of menu entries fed by the view model's
 * menuItems LiveData, plus click handlers for closing, settings, VIP purchase, copying the WeChat
 * id and calling support, and an ad banner container. initData wires the handlers and the banner,
 * then asks the view model for data. Every onResume calls refreshDebounced, and onDestroy hands
 * the same banner container back to AdsBannerWidget.
 */
package com.draravia.fruit.activity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.corelib.BaseVMActivity
import com.draravia.fruit.bean.MineBean
import com.draravia.fruit.viewmodel.MineViewModel
import com.draravia.ydd.R
import com.draravia.ydd.databinding.ActivityMineBinding
import com.draravia.ydd.widget.AdsBannerWidget
import app.fruit.MineAdapter
import app.fruit.MineAdsVisibilityListener
import app.fruit.MineCopyWechatListener
import app.fruit.MineDataObserver
import app.fruit.MineDialPhoneListener
import app.fruit.MineFinishListener
import app.fruit.MineInstructorListener
import app.fruit.MineMenuItemClickListener
import app.fruit.MineSettingListener
import org.koin.android.viewmodel.ext.android.getViewModel

/*
* 个人中心页面
* */
class MineActivity : BaseVMActivity<MineViewModel>() {
    /**
     * Assigned in initView and used in initData, so initView must run first, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BaseQuickAdapter<MineBean, BaseViewHolder>
    override fun getLayoutResId(): Int {
        return R.layout.activity_mine
    }

    override fun initVM(): MineViewModel {
        return getViewModel(clazz = MineViewModel::class)
    }

    override fun startObserve() {
        // Passing the activity as owner means updates are delivered only while it is at least
        // started, and they stop when it is destroyed.
        mViewModel.menuItems.observe(this, MineDataObserver<List<MineBean>>(this))
    }

    override fun initView() {
        (mBinding as ActivityMineBinding).viewModel = mViewModel
        hideTitleBarView()
        // Four cells per row: for example, six menu entries lay out as one full row of four and a
        // second row of two.
        findViewById<RecyclerView>(R.id.mineRecycle)!!.layoutManager = GridLayoutManager(this, 4)
        mAdapter = MineAdapter(R.layout.item_mine_recycle)
        findViewById<RecyclerView>(R.id.mineRecycle)!!.adapter = mAdapter
    }

    override fun initData() {
        //关闭
        findViewById<ImageView>(R.id.mineIvClose)!!.setOnClickListener(MineFinishListener(this))
        //设置
        findViewById<ImageView>(R.id.mineIvSetting)!!.setOnClickListener(MineSettingListener(this))
        //底部列表点击事件
        mAdapter.setOnItemClickListener(MineMenuItemClickListener(this))
        //充值VIP
        findViewById<RadiusRelativeLayout>(R.id.mineRlMeal)!!.setOnClickListener(
            MineInstructorListener(
                this
            )
        )
        //复制微信
        findViewById<RelativeLayout>(R.id.mineRlCopyWX)!!.setOnClickListener(
            MineCopyWechatListener(
                this
            )
        )
        //客服电话
        findViewById<RelativeLayout>(R.id.mineRlCall)!!.setOnClickListener(MineDialPhoneListener(this))

        // Reads the static render flag once. If the banner renders later, only the listener
        // registered below is notified.
        findViewById<RadiusRelativeLayout>(R.id.mineRlAds)!!.visibility = if (AdsBannerWidget.mRenderSuccess) View.VISIBLE else View.GONE

        AdsBannerWidget.getInstance(this).addToView(findViewById<RadiusRelativeLayout>(R.id.mineRlAds)!!)

        AdsBannerWidget.getInstance(this).setOnBannerShowListener(MineAdsVisibilityListener(this))

        mViewModel.requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and relies on the view hierarchy still being reachable
        // through findViewById.
        AdsBannerWidget.getInstance(this).recycleAds(findViewById<RadiusRelativeLayout>(R.id.mineRlAds)!!)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.refreshDebounced()
    }
}
