/*
 * Serves a list of fragments and parallel titles to a ViewPager. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager re-query every page rather than keep
 * its current ones.
 */
package com.draravia.ydd.adapter.mine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TeamTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;
    public List<String> mTitles;

    public TeamTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of failing; the title list is not checked
        // and must be at least as long.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
