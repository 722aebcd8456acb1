/*
 * On an alarm, tells each Live widget size with at least one placed instance to auto-update its
 * poster, by an explicit broadcast to that size's provider. The two sizes are handled
 * independently, so two broadcasts go out when both are placed and none when neither is.
 */
package com.syderel.cgv.movieapp.widget.util;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByTwoProvider;

public class LiveAlarmBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		AppWidgetManager fourByOneAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] fourByidList = fourByOneAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByOneProvider.class));
        if (fourByidList != null && fourByidList.length > 0) 
        {
        	Intent updateIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_AUTO_UPDATE_POSTER_FOUR_BY_ONE");
        	// setClass makes the broadcast explicit, so it reaches only this provider component,
        	// whether or not any intent filter lists the action.
        	updateIntent.setClass(context, LiveFourByOneProvider.class);
        	context.sendBroadcast(updateIntent);
        }
        
        AppWidgetManager fourByTwoAppWidgetManager = AppWidgetManager.getInstance(context);
        int[] fourByidList2 = fourByTwoAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByTwoProvider.class));
        if (fourByidList2 != null && fourByidList2.length > 0) 
        {
        	Intent updateIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_AUTO_UPDATE_POSTER_FOYR_BY_TWO");
            updateIntent.setClass(context, LiveFourByTwoProvider.class);
        	context.sendBroadcast(updateIntent);
        }
	}
}
