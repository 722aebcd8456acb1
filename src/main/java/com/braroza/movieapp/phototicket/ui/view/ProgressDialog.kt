package com.braroza.movieapp.phototicket.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A full-screen, not cancelable dialog that shows the given layout while work runs.
 */
class ProgressDialog() : DialogFragment() {

    constructor(@LayoutRes layoutRes: Int) : this() {
        arguments = Bundle().apply { putInt(KEY_LAYOUT, layoutRes) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(requireArguments().getInt(KEY_LAYOUT), container, false)

    companion object {
        private const val KEY_LAYOUT = "layoutRes"
    }
}
