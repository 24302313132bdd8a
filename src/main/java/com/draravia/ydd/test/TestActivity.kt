/*
 * A test screen backed by TestViewModel, whose base class uses these overrides to get the layout,
 * loading view and view model. initView hands the view model to the data binding, and startObserve
 * subscribes an empty observer to mUiState.
 */
package com.draravia.ydd.test

import android.arch.lifecycle.Observer

import com.draravia.commlib.widget.LoadingLayout
import com.draravia.corelib.BaseVMActivity
import com.draravia.ydd.R
import com.draravia.ydd.databinding.ActivityTestBinding

import org.koin.android.viewmodel.ext.android.getViewModel

class TestActivity : BaseVMActivity<TestViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_test

    override fun getLoadingView(): LoadingLayout? = findViewById(R.id.loading_frame)


    override fun initVM(): TestViewModel {
        // getViewModel gets the instance through Koin's view-model support.
        return getViewModel()
    }

    /**
     * 这里可以做VM初始化一些操作
     */
    override fun initView() {
        (mBinding as ActivityTestBinding).apply {
            viewModel = this@TestActivity.mViewModel
        }
    }

    override fun startObserve() {
        mViewModel.run {
            mUiState.observe(this@TestActivity, Observer {
            })
        }
    }

    override fun initData() {
    }

}
