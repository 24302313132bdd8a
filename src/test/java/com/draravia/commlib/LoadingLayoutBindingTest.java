package com.draravia.commlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding.LoadingLayoutBinding;
import app.databinding.LoadingLayoutBinding2;

/** loading_layout inflated through its binding: the views are bound and LoadingLayout shows its states. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingLayoutBindingTest {

    @Test
    public void bindsLoadingLayoutAndShowsItsStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);

        LoadingLayoutBinding binding = LoadingLayoutBinding.inflate(LayoutInflater.from(activity));

        assertTrue(binding instanceof LoadingLayoutBinding2);
        assertSame(binding.loadingLayout, binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertEquals(R.id.loading_tips, binding.loadingText.getId());
        assertEquals(R.id.loading_progress, binding.svgaImage.getId());
        assertEquals(R.id.loading_bk, binding.loadingImage.getId());
        assertEquals(R.id.loading_reload, binding.retryButton.getId());

        binding.loadingLayout.startLoading();
        assertEquals(View.VISIBLE, binding.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.svgaImage.getVisibility());
        assertEquals(View.GONE, binding.loadingText.getVisibility());

        int[] retries = {0};
        binding.loadingLayout.failedLoading(R.drawable.dbind_loading_progress, () -> retries[0]++,
                "暂无数据", "好像去其他星球了");
        assertEquals(View.GONE, binding.svgaImage.getVisibility());
        assertEquals(View.VISIBLE, binding.loadingText.getVisibility());
        assertEquals("暂无数据\n好像去其他星球了", binding.loadingText.getText().toString());
        binding.loadingLayout.performClick();
        assertEquals(1, retries[0]);

        binding.loadingLayout.stopLoading();
        assertEquals(View.GONE, binding.loadingLayout.getVisibility());
    }
}
