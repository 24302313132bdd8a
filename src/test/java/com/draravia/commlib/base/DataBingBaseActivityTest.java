package com.draravia.commlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draravia.commlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import app.databinding.LoadingLayoutBinding;

/** A page on DataBingBaseActivity: the base layout holds the page, shows the title and the loading layer toggles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBingBaseActivityTest {

    public static class PageActivity extends DataBingBaseActivity<LoadingLayoutBinding> {
        @Override public int getLayoutId() { return R.layout.loading_layout; }
        @Override public void init() { setTheme(R.style.AppTheme); initTitleBar("订单", true); }
        @Override public void setListeners() { }
    }

    @Test
    public void showsTitleAndTogglesLoading() {
        ARouter.openDebug(); // debug: routes are read from the class path, without a version check
        ARouter.init((Application) RuntimeEnvironment.getApplication());
        PageActivity page = Robolectric.buildActivity(PageActivity.class).create().get();

        assertEquals("订单", page.mTitleTextView.getText().toString());
        assertEquals(View.VISIBLE, page.mBackImageView.getVisibility());
        assertSame(page.mBaseBinding.containerLayout, page.mViewBinding.getRoot().getParent());

        page.mViewBinding.loadingLayout.startLoading();
        assertEquals(View.VISIBLE, page.mViewBinding.loadingLayout.getVisibility());
        page.showEmptyView(R.drawable.not_data_icon, page.mViewBinding.loadingLayout, "暂无数据");
        assertEquals("暂无数据", page.mViewBinding.loadingText.getText().toString());
        page.mViewBinding.loadingLayout.stopLoading();
        assertEquals(View.GONE, page.mViewBinding.loadingLayout.getVisibility());
    }
}
