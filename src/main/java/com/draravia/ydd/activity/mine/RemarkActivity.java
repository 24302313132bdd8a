/*
 * Edits the order remark: it shows the text passed under REMARK_CONTENT, and both the finish
 * button in the title bar and the back arrow return the trimmed text with RESULT_OK.
 */
package com.draravia.ydd.activity.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.draravia.commlib.base.BaseActivity;
import com.draravia.ydd.R;

import app.util2.DebouncedClickListener;

public class RemarkActivity extends BaseActivity {


    public static final String REMARK_CONTENT = "remark_content";
    public EditText mRemarkEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void init() {
        initTitleBar(getString(R.string.remark_title), true);
        String content = getIntent().getStringExtra(REMARK_CONTENT);
        mRemarkEt = (EditText) findView(R.id.remark_et);
        mRemarkEt.setText(content);
        addRightTextView(getString(R.string.right_finish), ContextCompat.getColor(this, R.color.vf93b3b), new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                backWithContent();
            }
        });
        mBackImageView.setOnClickListener(view -> backWithContent());
    }


    /**
     * Trimming turns input made only of spaces into an empty string, which the checkout screen
     * shows as an optional remark and does not send.
     */
    private void backWithContent() {
        Intent intent = new Intent();
        intent.putExtra(REMARK_CONTENT, mRemarkEt.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
