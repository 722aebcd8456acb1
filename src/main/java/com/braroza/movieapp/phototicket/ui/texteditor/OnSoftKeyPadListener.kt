/*
 * Callback for soft keyboard visibility changes and reported height.
 */
package com.braroza.movieapp.phototicket.ui.texteditor

interface OnSoftKeyPadListener {
    fun onSoftKeyPadChanged(visible : Boolean, height : Int)
}
