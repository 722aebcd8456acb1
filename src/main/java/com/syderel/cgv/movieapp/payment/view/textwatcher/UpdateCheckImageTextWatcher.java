/*
 * TextWatcher that marks an ImageView selected while the watched text is non-empty and unselected
 * when it is empty, then forwards each onTextChanged call to an optional listener. The before and
 * after callbacks do nothing.
 */
package com.syderel.cgv.movieapp.payment.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

public class UpdateCheckImageTextWatcher implements TextWatcher {
    private ImageView imageView;
    private OnTextChangedListener onTextChangedListener;

    /**
     * With this constructor the listener stays null, so only the image's selected state is
     * updated.
     */
    public UpdateCheckImageTextWatcher(ImageView imageView) {
        this.imageView = imageView;
    }

    public UpdateCheckImageTextWatcher(ImageView imageView, OnTextChangedListener onTextChangedListener) {
        this.imageView = imageView;
        this.onTextChangedListener = onTextChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Depends only on the current length, so deleting the last character clears the selection
        // on that same change.
        imageView.setSelected(s.length() > 0);

        if (this.onTextChangedListener != null) {
            this.onTextChangedListener.onTextChanged(s, start, before, count);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnTextChangedListener {
        public void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
