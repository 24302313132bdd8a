/*
 * Pages YddOrderFragment instances with parallel titles in a ViewPager. getItem is narrowed to
 * return YddOrderFragment, so callers can use the concrete type without a cast. The
 * FragmentManager given to the constructor is also kept in the public fm field.
 */
package com.draravia.ydd.adapter.order;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.draravia.ydd.fragment.order.YddOrderFragment;

import java.util.List;

public class YddOrdersTabAdapter extends FragmentPagerAdapter {
    public FragmentManager fm;
    public List<YddOrderFragment> mFragments;
    public List<String> mTitles;

    public YddOrdersTabAdapter(FragmentManager fm, List<YddOrderFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
        this.fm = fm;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; mTitles must hold one title per fragment.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }


    @Override
    public YddOrderFragment getItem(int position) {
        return mFragments.get(position);
    }

}
