/*
 * Marks a check image as selected while the watched EditText holds any text, and clears it when
 * the field is emptied. The other two callbacks do nothing.
 */
package com.syderel.cgv.movieapp.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

public class OTPTextWatcher implements TextWatcher {
    private EditText mEdittext;
    private ImageView mCheckImage;
    private String mOriginText = "";

    public OTPTextWatcher(EditText edittext, ImageView checkimage){
        mEdittext = edittext;
        mCheckImage = checkimage;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The image can be null, in which case edits have no visible effect.
        if(mCheckImage != null) {
            if(s.length() > 0) {
                mCheckImage.setSelected(true);
            } else {
                mCheckImage.setSelected(false);
            }
        }

    }

    public String getStrSource(){
        return mOriginText.toString().replaceAll(",","");
    }


}
