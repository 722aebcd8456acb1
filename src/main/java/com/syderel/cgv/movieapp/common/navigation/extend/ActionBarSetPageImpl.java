/*
 * Maps the ActionBarType's animation type to transition resources for starting an activity,
 * finishing one, and fragment transactions. Finishing uses the reverse pair of what starting uses,
 * so a page leaves the way it came in.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.ActionBarIconType;
import com.syderel.cgv.movieapp.common.navigation.ActionBarSetPage;

public class ActionBarSetPageImpl implements ActionBarSetPage
{
    @Override
    public void startPageAnimation(Activity activity, ActionBarIconType.ActionBarType type)
    {
        // Animation types not listed here leave the platform's default transition in place.
        switch (type.getAnimationType())
        {
            case DEFAULT : {
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }break;
            case HOLD : {
                activity.overridePendingTransition(R.anim.hold, R.anim.hold);
            }break;
            case UP_N_DOWN: {
                activity.overridePendingTransition(R.anim.push_up_in_slowly, R.anim.hold);
            }break;
        }
    }

    @Override
    public void finishPageAnimation(Activity activity, ActionBarIconType.ActionBarType type)
    {
        switch (type.getAnimationType())
        {
            case DEFAULT : {
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }break;
            case HOLD : {
                activity.overridePendingTransition(R.anim.hold, R.anim.hold);
            }break;
            case UP_N_DOWN : {
                activity.overridePendingTransition(R.anim.hold, R.anim.dialog_slide_down);
            }break;
        }
    }

    @Override
    public void fragmentPageAnimation(FragmentTransaction ft, ActionBarIconType.ActionBarType type)
    {
        switch (type.getAnimationType())
        {
            case DEFAULT : {
                ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out,
                        R.anim.push_right_in, R.anim.push_right_out);
            }break;
            case HOLD : {
                ft.setCustomAnimations(R.anim.hold, R.anim.hold,
                        R.anim.hold, R.anim.hold);
            }break;
            case UP_N_DOWN : {
                // The arguments are enter, exit, pop-enter and pop-exit; the 0 exit means the
                // outgoing fragment has no animation while the new one rises in.
                ft.setCustomAnimations(R.anim.push_up_in_normal, 0,
                        R.anim.hold, R.anim.dialog_slide_down);
            }break;
        }
    }
}
