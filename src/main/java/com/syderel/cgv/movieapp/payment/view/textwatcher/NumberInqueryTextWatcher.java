package com.syderel.cgv.movieapp.payment.view.textwatcher;

import android.widget.ImageView;

/**
 * The check image beside a number field: selected while a number is typed.
 */
public class NumberInqueryTextWatcher extends UpdateCheckImageTextWatcher {

    public NumberInqueryTextWatcher(ImageView imageView) {
        super(imageView);
    }
}
