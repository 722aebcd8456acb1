/*
 * Callback that reports changed text together with a length value.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

public interface OnChangedTextListener {
    public void ChangedText(CharSequence text, int lengText);
}
