package com.braroza.movieapp.phototicket.ui.texteditor;

/**
 * Callback for views that must re-lay out when the soft keyboard's height changes.
 */
public interface KeyboardHeightObserver {

    /**
     * Keyboard height has changed and you can lay out your stuff.
     *
     * @param height        the height of the keyboard
     * @param orientation    Configuration.ORIENTATION_LANDSCAPE or
     *                        Configuration.ORIENTATION_PORTRAIT
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
