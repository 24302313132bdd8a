/*
 * Builds the comment tabs for one store: two CommentTypeFragment pages for the same store id,
 * created with 0 and then 1.
 */
package com.draravia.ydd.presenter

import android.support.v4.app.Fragment

import com.draravia.ydd.fragment.goods.CommentTypeFragment

class CommentPresenter {

    fun getTabFragment(storeId: Long): List<Fragment> {

        val fragments = ArrayList<Fragment>()

        fragments.add(CommentTypeFragment.getInstance(storeId, 0))
        fragments.add(CommentTypeFragment.getInstance(storeId, 1))

        return fragments
    }
}
