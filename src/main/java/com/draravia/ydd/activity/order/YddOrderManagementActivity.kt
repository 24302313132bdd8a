/*
 * Order-management screen with five tabs, each a YddOrderFragment created by getInstance with its
 * tab index from 0 to 4 and a second argument of 1. The fragments and titles go into
 * YddOrdersTabAdapter on the ViewPager. Listeners keep the pager and the SlidingTabLayout pointing
 * at the same index in both directions.
 */
package com.draravia.ydd.activity.order

import android.support.v4.view.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.draravia.commlib.base.BaseActivity
import com.draravia.ydd.R
import com.draravia.ydd.adapter.order.YddOrdersTabAdapter
import com.draravia.ydd.fragment.order.YddOrderFragment

class YddOrderManagementActivity : BaseActivity() {
    private val mViewPager by lazy { findViewById<ViewPager>(R.id.mViewPager)!! }
    private val mTabLayout by lazy { findViewById<SlidingTabLayout>(R.id.mTabLayout)!! }
    override fun getLayoutId(): Int {
        return R.layout.activity_ydd_order_management
    }

    private var mTitleList: List<String>? = null
    private var mOrddderFragments: List<YddOrderFragment>? = null
    private var ordersTabAdapter: YddOrdersTabAdapter? = null

    override fun init() {
        initTitleBar("订单", true)
        // The position of each title here is the index passed to its fragment.
        val tabTitles = arrayOf("全部订单", "待支付", "待收货", "已收货", "退货退款")
        mOrddderFragments = mutableListOf()
        mTitleList = mutableListOf()
        for (i in tabTitles.indices) {
            (mOrddderFragments as ArrayList<YddOrderFragment>).add(YddOrderFragment.getInstance(i,1))
            (mTitleList as ArrayList<String>).add(tabTitles[i])
        }
        ordersTabAdapter = YddOrdersTabAdapter(supportFragmentManager, mOrddderFragments, mTitleList)
        mViewPager.apply {
            adapter = ordersTabAdapter
        }

        // Binds the tab strip to the pager after the adapter is set, so the tab titles come from
        // the adapter.
        mTabLayout.setViewPager(mViewPager)
    }

    override fun setListeners() {
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swiping to a page moves the highlighted tab to the same index.
            override fun onPageSelected(position: Int) {
                mTabLayout.currentTab = position
            }

        })
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Tapping a tab moves the pager to that page.
            override fun onTabSelect(position: Int) {
                mViewPager.currentItem = position
            }

        })
    }
}
