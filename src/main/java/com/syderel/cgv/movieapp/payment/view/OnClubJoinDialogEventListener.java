/*
 * Reports whether joining was chosen and the don't-show-again choice.
 */
package com.syderel.cgv.movieapp.payment.view;

public interface OnClubJoinDialogEventListener {
    public void onJoinDialogResult(boolean result, boolean dontShowAgain);
}
