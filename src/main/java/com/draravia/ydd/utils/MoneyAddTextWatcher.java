/*
 * Normalizes the start of a money amount typed into the EditText it was given. onTextChanged drops
 * a leading zero unless a decimal point follows it, and turns a leading point into "0.". The other
 * two callbacks do nothing.
 */
package com.draravia.ydd.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * desc   : 金额监听
 *
 * 用在为输入金额的EditText挂上一个TextWatcher：
 *
 * MoneyAddTextWatcher watcher = new MoneyAddTextWatcher(mPrice);
 * mPrice.addTextChangedListener(watcher);
 */
public class MoneyAddTextWatcher implements TextWatcher {

    public EditText mEditText;

    public MoneyAddTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String preStr = s.toString();
        // Example: "05" becomes "5". setText fires this callback again, so "007" loses one zero
        // per call: first "07", then "7".
        if (preStr.startsWith("0")){
            // A lone "0" is kept, so the user can go on to type "0.".
            if (preStr.length() < 2){
                return;
            }
            if (!".".equals(String.valueOf(preStr.charAt(1)))){
                String newStr = preStr.substring(1);
                mEditText.setText(newStr);
                // Puts the cursor at the end, because setText would otherwise reset the cursor
                // position.
                mEditText.setSelection(newStr.length());
            }
        }else if (preStr.startsWith(".")){
            // Replaces the whole text, so ".5" also becomes "0.". The re-fired call then sees "0."
            // with a point after the zero and leaves it alone.
            mEditText.setText("0.");
            mEditText.setSelection(mEditText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
