/*
 * On an alarm, sends each Today widget size with at least one placed instance an explicit
 * broadcast asking it to update its mode. The two sizes are checked separately, so zero, one or
 * two broadcasts go out. Nothing is read from the incoming intent.
 */
package com.syderel.cgv.movieapp.widget.util;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.syderel.cgv.movieapp.widget.today.provider.TodayFourByOneProvider;
import com.syderel.cgv.movieapp.widget.today.provider.TodayFourByTwoProvider;

public class TodayAlarmBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
        AppWidgetManager fourByOneAppWidgetManager = AppWidgetManager.getInstance(context);
        int[] fourByidList = fourByOneAppWidgetManager.getAppWidgetIds(new ComponentName(context, TodayFourByOneProvider.class));
        // An empty id array means no widget of this size is placed, and then no broadcast is sent.
        if (fourByidList != null && fourByidList.length > 0) {
        	Intent updateIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_MODE_FOUR_BY_ONE");
        	updateIntent.setClass(context, TodayFourByOneProvider.class);
        	context.sendBroadcast(updateIntent);
        }
        
        AppWidgetManager fourByTwoAppWidgetManager = AppWidgetManager.getInstance(context);
        int[] fourByidList2 = fourByTwoAppWidgetManager.getAppWidgetIds(new ComponentName(context, TodayFourByTwoProvider.class));
        if (fourByidList2 != null && fourByidList2.length > 0) {
        	Intent updateIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_MODE_FOUR_BY_TWO");
        	updateIntent.setClass(context, TodayFourByTwoProvider.class);
        	context.sendBroadcast(updateIntent);
        }
	}
}
