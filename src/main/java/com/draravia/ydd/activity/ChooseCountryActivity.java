/*
 * Screen for choosing a country or region dialling code from a fixed list of five entries. init
 * binds the views, attaches a CountryAdapter to the RecyclerView, registers itself as the side
 * bar's letter listener and loads the list. setListeners adds a text watcher that re-filters the
 * list on every change to the key field. A touch on the side bar shows the touched letter and
 * scrolls to the first item of that letter's section.
 */
package com.draravia.ydd.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.commlib.widget.SideBarView;
import com.draravia.ydd.R;
import com.draravia.ydd.adapter.CountryAdapter;
import com.draravia.ydd.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryActivity extends BaseActivity implements SideBarView.LetterTouchListener{

    public EditText mKeyEditText;

    public RecyclerView mRecyclerView;
    public SideBarView mSidebar;

    public TextView mLetterTextView;

    public CountryAdapter mAdapter;

    /**
     * 字母按键滑动监听
     * 根据getPositionForSection(position)方法进行定位
     */
    @Override
    public void setLetter(String letter) {
        // Touches that arrive before init has created the adapter, or that carry no letter, are
        // ignored.
        if (mAdapter != null && letter != null) {

            mLetterTextView.setText(letter);
            // Only the first character of the letter string is used. The adapter returns -1 when
            // no item belongs to that section, and then the list is not moved.
            int position = mAdapter.getPositionForSection(letter.charAt(0));

            if (position != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // An offset of 0 puts the section's first item at the very top of the list,
                // instead of just scrolling it into view.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void setLetterVisibility(int visibility) {
        // The side bar shows and hides the floating letter label through this callback.
        mLetterTextView.setVisibility(visibility);
    }

    @Override
    public void init() {

        initTitleBar("选择国家或地区", true);

        mKeyEditText = (EditText) findView(R.id.etKey);
        mRecyclerView = (RecyclerView) findView(com.fruitgarden.ydd.R.id.recyclerView);
        mSidebar = (SideBarView) findView(R.id.sideBar);
        mLetterTextView = (TextView) findView(R.id.tv_letter_show);

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mAdapter = new CountryAdapter();
        mSidebar.setLetterTouchListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The data is loaded after the adapter and the side-bar listener are attached, so the
        // first letter lookup already has items.
        mAdapter.initData(getDatas());
    }

    /**
     * Builds a new list on every call, so filterData works on a fresh copy each time. Each entry
     * pairs a display name with its dialling code.
     */
    private List<CountryBean> getDatas() {

        List<CountryBean> mListCountry = new ArrayList<>();

        // 添加国家或地区
        mListCountry.add(new CountryBean(""+"中国","+86"));
        mListCountry.add(new CountryBean(""+"中国香港","+852"));
        mListCountry.add(new CountryBean(""+"中国澳门","+853"));
        mListCountry.add(new CountryBean(""+"中国台湾","+886"));
        mListCountry.add(new CountryBean(""+"新加坡","+65"));

        return mListCountry;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_country;
    }

    @Override
    public void setListeners() {

        mKeyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr 输入的关键字
     */
    private void filterData(String filterStr) {

        List<CountryBean> mDateList = new ArrayList<>();

        if (getDatas() == null || getDatas().size() == 0) return;

        if ("" == filterStr) {
            mDateList = getDatas();
        } else {

            // The else branch keeps only matching entries. An empty result leaves the adapter with
            // no items.
            mDateList.clear();

            for (CountryBean sortModel : getDatas()) {

                String name = sortModel.getName();
                // A match is case-sensitive: the key may appear anywhere in the name, or must be a
                // prefix of the pinyin. For example, "香港" matches "中国香港".
                if (name.indexOf(filterStr) != -1 || sortModel.getPinyin().startsWith(filterStr)) {
                    mDateList.add(sortModel);
                }
            }
        }

        // Replaces the adapter's contents with the filtered list on every keystroke.
        mAdapter.initData(mDateList);
    }

}
