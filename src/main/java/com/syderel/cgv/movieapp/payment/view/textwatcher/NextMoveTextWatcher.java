package com.syderel.cgv.movieapp.payment.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus to the next field once this one holds maxLength characters.
 */
public class NextMoveTextWatcher implements TextWatcher {
    private int maxLength;
    private EditText nextEditText;

    public NextMoveTextWatcher(int maxLength, EditText nextEditText) {
        this.maxLength = maxLength;
        this.nextEditText = nextEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= maxLength && nextEditText != null) {
            nextEditText.requestFocus();
        }
    }
}
