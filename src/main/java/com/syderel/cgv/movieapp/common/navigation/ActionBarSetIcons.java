/*
 * Contract for drawing one action bar layout. It supplies the layout, toolbar and background ids
 * and the color, fills the title, left icon and three right icons with their listeners, and later
 * updates items or runs events.
 */
package com.syderel.cgv.movieapp.common.navigation;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

public interface ActionBarSetIcons {
    void setBackground(View v, ActionBarIconType.ActionBarType type);

    int getBackgroundColor();

    int getBackgroundRID();

    int getToolbarRID();

    int getLayoutRID();

    void setLeftIcon(View v, ActionBarIconType.ActionBarType type, OnClickListener listener);

    void setTitle(View v, ActionBarIconType.ActionBarType type, int titleRID);

    void setRightFirstIcon(View v, ActionBarIconType.ActionBarType type, OnClickListener listener);

    void setRightSecondIcon(View v, ActionBarIconType.ActionBarType type, OnClickListener listener);

    void setRightThirdIcon(View v, ActionBarIconType.ActionBarType type, OnClickListener listener);

    /**
     * Receives the listeners past the fourth slot, in their original order.
     */
    void setOtherListenerList(View v, ArrayList<OnClickListener> listeners);

    void doActionbarEvent(ActionBarEventHandler actionBarEventHandler, Object objData);

    void changeIcon(View v, ActionBarEventHandler.ActionBarEvent eventType, Object object);
}
