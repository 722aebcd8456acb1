/*
 * Callback pair signalling the start and the end of an animation.
 */
package com.syderel.cgv.movieapp.common.view;

public interface ScrollingImageAnimationListener {

    void onAnimationStart();
    void onAnimationEnd();
}
