/*
 * Wraps a text field with a live counter: it inflates a layout holding an EditText and a TextView,
 * caps input at mTotalText characters with a LengthFilter, and rewrites the counter as
 * "length/limit" after every edit.
 */
package com.draravia.ydd.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draravia.ydd.R;

public class EditTextCount extends FrameLayout {

    public EditText mEditCountEt;
    public TextView mEditCountTv;
    /**
     * Character limit, read by init to build the filter and the first label; afterTextChanged also
     * reads it, so assigning the field later changes only the number after the slash.
     */
    public int mTotalText = 200;

    public EditTextCount(Context context) {
        this(context, null);
    }

    public EditTextCount(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.edittext_count, this);
        mEditCountEt = inflate.findViewById(R.id.edit_count_et);
        mEditCountTv = inflate.findViewById(R.id.edit_count_tv);
        mEditCountTv.setText("0/" + mTotalText);
        // The filter drops input past the limit, so with the default 200 the counter stops at
        // 200/200, even for pasted text.
        mEditCountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTotalText)});
        mEditCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars of the untrimmed text, so "ab " shows 3/200.
                int length = s.toString().length();
                mEditCountTv.setText(length + "/" + mTotalText);
            }
        });
    }


    /**
     * Leading and trailing whitespace are trimmed, so the result can be shorter than the count the
     * label shows.
     */
    public String getTextContent() {
        return mEditCountEt.getText().toString().trim();
    }

    private void setTotalText(int totalText) {
        this.mTotalText = totalText;
        mEditCountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTotalText)});
    }

}
