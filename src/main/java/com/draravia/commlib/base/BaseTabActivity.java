/*
 * Tab screen built on a data-bound activity_base_tab layout. init sets up the title bar from
 * getTitleText and isShowBack and takes the tab layout and view pager from the binding. It builds
 * a pager adapter from the fragments and titles supplied by the subclass and links the tabs to the
 * pager. Only after that does it call onViewsReady and then onTabsReady. createFragments and
 * createTabTitles are each called once per init.
 */
package com.draravia.commlib.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.draravia.commlib.R;

import app.ui.base.FragmentListAdapter;
import app.databinding.ActivityBaseTabBinding;

import java.util.List;

public abstract class BaseTabActivity extends DataBingBaseActivity<ActivityBaseTabBinding> {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentListAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void init() {
        initTitleBar(getTitleText(), isShowBack());

        this.tabLayout = mViewBinding.tabLayout;
        this.viewPager = mViewBinding.viewPager;

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), createFragments(), createTabTitles());
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);

        // Both hooks run after the tabs are linked, so overrides can select tabs or attach
        // listeners.
        onViewsReady();
        onTabsReady();
    }

    @Override
    public void setListeners() {
    }

    public void onViewsReady() {

    }

    public void onTabsReady() {

    }

    public abstract String getTitleText();

    public abstract boolean isShowBack();

    public abstract List<Fragment> createFragments();

    public abstract String[] createTabTitles();
}
