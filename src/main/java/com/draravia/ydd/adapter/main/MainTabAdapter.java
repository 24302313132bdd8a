/*
 * Serves a ViewPager from two caller-owned lists, fragments and tab titles, that must stay
 * parallel index for index. getItemPosition always answers POSITION_NONE, so every
 * notifyDataSetChanged makes the pager rebuild all pages. That is what lets delFragment drop the
 * first page and have the pager show the change.
 */
package com.draravia.ydd.adapter.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainTabAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> mFragments;
    public List<String> mTitles;

    public MainTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    /**
     * Removes entry 0 from both lists together so titles stay matched to fragments; on empty lists
     * remove(0) throws IndexOutOfBoundsException.
     */
    public void delFragment(){
        mFragments.remove(0);
        mTitles.remove(0);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments.size();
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
