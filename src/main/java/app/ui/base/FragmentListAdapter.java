/*
 * Feeds a ViewPager from a replaceable list of fragments with matching titles, and tracks which
 * fragment is the primary page. setFragments removes the old fragments from the manager before
 * swapping in the new list. getItemPosition reports every page as gone, so notifyDataSetChanged
 * rebuilds all pages from the new list.
 */
package app.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

    public FragmentManager fragmentManager;
    public List<Fragment> mFragments;
    public Fragment currentFragment;
    public String[] titles;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragmentManager = fm;
        this.mFragments = fragments;
        this.titles = titles;
    }

    /**
     * 重新设置所有的fragment数据，并移除旧的fragment
     */
    public void setFragments(ArrayList<Fragment> fragmentArrayList) {
        if (this.mFragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.mFragments) {
                ft.remove(f);
            }
            // Executing at once finishes the removal before notifyDataSetChanged asks for pages
            // again; allowing state loss lets this run after state has been saved.
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        this.mFragments = fragmentArrayList;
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

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as the fragment list, or this throws.
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            // Stays null until the pager first sets a primary page.
            currentFragment = (Fragment) object;
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
