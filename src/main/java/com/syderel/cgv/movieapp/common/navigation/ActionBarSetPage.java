/*
 * Plays the animation chosen for an action bar type when a page starts, finishes, or is shown
 * through a fragment transaction.
 */
package com.syderel.cgv.movieapp.common.navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.syderel.cgv.movieapp.common.navigation.ActionBarIconType.ActionBarType;

public interface ActionBarSetPage {
    void startPageAnimation(Activity act, ActionBarType actionbar_type);

    void finishPageAnimation(Activity act, ActionBarType actionbar_type);

    void fragmentPageAnimation(FragmentTransaction ft, ActionBarType actionbar_type);
}
