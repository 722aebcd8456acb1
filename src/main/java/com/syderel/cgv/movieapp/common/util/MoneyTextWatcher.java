/*
 * Reformats an EditText's numeric input as the user types. Each change that differs from the last
 * formatted string has its commas stripped, goes through StringUtil.getNumberToMoney, and is
 * written back with the cursor at the end. The last formatted string lets the watcher tell its own
 * write-back from user input, and it also supplies the comma-free value on request. While the
 * field is non-empty, an optional check image is selected and an optional unit label is shown.
 */
package com.syderel.cgv.movieapp.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class MoneyTextWatcher implements TextWatcher {
    private EditText mEdittext;
    private ImageView mCheckImage;
    private String mOriginText = "";
    private TextView mUnitView;

    public MoneyTextWatcher(EditText edittext){
        mEdittext = edittext;
    }

    public MoneyTextWatcher(EditText edittext, ImageView checkimage){
        mEdittext = edittext;
        mCheckImage = checkimage;
    }

    public MoneyTextWatcher(EditText edittext, ImageView checkimage, TextView unitview){
        mEdittext = edittext;
        mCheckImage = checkimage;
        mUnitView = unitview;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText below fires this callback again. Because mOriginText is updated first, that
        // nested call sees equal text and stops instead of recursing.
        if(!s.toString().equals(mOriginText)) {
            String txt = StringUtil.getNumberToMoney(s.toString().replaceAll(",",""));
            mOriginText = txt;
            mEdittext.setText(txt);
            mEdittext.setSelection(txt.length());

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        if(mCheckImage != null) {
            if(s.length() > 0) {
                mCheckImage.setSelected(true);
            } else {
                mCheckImage.setSelected(false);
            }
        }

        if(mUnitView != null) {
            if(s.length() > 0) {
                mUnitView.setVisibility(View.VISIBLE);
            } else {
                mUnitView.setVisibility(View.GONE);
            }
        }

    }

    public String getStrSource(){
        return mOriginText.toString().replaceAll(",","");
    }


}
