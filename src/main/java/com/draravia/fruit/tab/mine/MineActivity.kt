/*
 * Shows a profile screen whose icon grid comes from MineViewModel.menuItems and is refreshed on
 * every onResume. initView must run before initData, because mAdapter is a lateinit set only in
 * initView. initData attaches the item click listener to that adapter and would throw if the
 * adapter were still unset. startObserve pushes each new menu list into the adapter. Item taps map
 * grid positions to target screens.
 */
package com.draravia.fruit.tab.mine

import android.arch.lifecycle.Observer
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draravia.commlib.widget.LoadingLayout
import com.draravia.corelib.BaseVMActivity
import com.draravia.fruit.bean.MineBean
import com.draravia.fruit.flutter.CashActivity
import com.draravia.fruit.flutter.InstructorActivity
import com.draravia.fruit.flutter.MyPerformanceActivity
import com.draravia.fruit.flutter.MyWalletActivity
import com.draravia.fruit.flutter.SettingActivity
import com.draravia.ydd.R
import com.draravia.ydd.activity.order.YddOrderManagementActivity
import com.draravia.ydd.databinding.ActivityMineBinding
import com.draravia.ydd.widget.AdsBannerWidget
import org.koin.android.viewmodel.ext.android.getViewModel

class MineActivity : BaseVMActivity<MineViewModel>() {

    private lateinit var mAdapter: BaseQuickAdapter<MineBean, BaseViewHolder>

    override fun getLayoutResId(): Int = R.layout.activity_mine

    /**
     * Returning null means this screen supplies no LoadingLayout of its own.
     */
    override fun getLoadingView(): LoadingLayout? = null

    override fun initData() {
        findViewById<ImageView>(R.id.mineIvClose).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.mineIvSetting).setOnClickListener { jumpActivity(SettingActivity::class.java) }
        // Positions must follow the order used in MineViewModel.buildMenuItems: withdraw, wallet,
        // orders, then performance. Position 3 exists only when the user is a teacher. Any other
        // position is ignored.
        mAdapter.setOnItemClickListener { _, _, position ->
            val clazz = when (position) {
                0 -> CashActivity::class.java
                1 -> MyWalletActivity::class.java
                2 -> YddOrderManagementActivity::class.java
                3 -> MyPerformanceActivity::class.java
                else -> null
            }
            if (clazz != null) {
                jumpActivity(clazz)
            }
        }
        findViewById<RadiusRelativeLayout>(R.id.mineRlMeal).setOnClickListener { jumpActivity(InstructorActivity::class.java) }
        // The banner's surrounding container is shown or collapsed (GONE) depending on whether the
        // banner reports content, so no empty space is left.
        findViewById<AdsBannerWidget>(R.id.mineAds).setOnBannerShowListener(object : AdsBannerWidget.OnBannerShowListener {
            override fun onBannerShow(show: Boolean) {
                findViewById<RelativeLayout>(R.id.mineRlAds).visibility = if (show) View.VISIBLE else View.GONE
            }
        })
    }

    override fun initView() {
        (mBinding as ActivityMineBinding).viewModel = mViewModel
        hideTitleBarView()
        // Four columns hold the three or four menu entries in one row.
        findViewById<RecyclerView>(R.id.mineRecycle).layoutManager = GridLayoutManager(this, 4)
        mAdapter = MineAdapter(R.layout.item_mine_recycle)
        findViewById<RecyclerView>(R.id.mineRecycle).adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // Fast repeated resumes are dropped by the 800 ms throttle inside refresh.
        mViewModel.refresh()
    }

    override fun startObserve() {
        // setNewData replaces the whole list, so a shorter list after a role change removes stale
        // entries.
        mViewModel.menuItems.observe(this, Observer<List<MineBean>> { mAdapter.setNewData(it) })
    }

    override fun initVM(): MineViewModel = getViewModel()

    private class MineAdapter(layoutResId: Int) : BaseQuickAdapter<MineBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: MineBean?) {
            // A null item falls back to resource id 0.
            helper?.setImageResource(R.id.itemIvMine, item?.res ?: 0)
            helper?.setText(R.id.itemTvMine, item?.desc)
        }
    }

}
