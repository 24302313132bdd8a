/*
 * Confirmation screen shown after an evaluation is submitted; both the title back button and the
 * hardware back key finish it with RESULT_OK.
 */
package com.draravia.ydd.activity.order

import android.app.Activity
import android.view.KeyEvent
import com.draravia.commlib.base.BaseActivity
import com.draravia.ydd.R

/**
 * 评价完成页面
 */
class EvaluationCompletedActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_evaluation_completed
    }

    override fun init() {
        initTitleBar("评价完成", true)
    }

    override fun setListeners() {
        mBackImageView.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Returns false for every key, including back after finishing.
        return false
    }
}
