/*
 * On an alarm, asks the Live widgets to switch to their 24 update mode by sending one explicit
 * broadcast to a Live provider. The four-by-one provider gets it whenever any four-by-one widget
 * is placed. The four-by-two provider gets it only when none are, so at most one broadcast goes
 * out per alarm.
 */
package com.syderel.cgv.movieapp.widget.util;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByTwoProvider;

public class Live24AlarmBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		AppWidgetManager fourByOneAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] fourBy1Idlist = fourByOneAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByOneProvider.class));
        
        AppWidgetManager fourByTwoAppWidgetManager = AppWidgetManager.getInstance(context);
        int[] fourBy2Idlist = fourByTwoAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByTwoProvider.class));
        
        if(fourBy1Idlist != null && fourBy1Idlist.length > 0)
		{
			Intent updateIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_ONE");
        	updateIntent.setClass(context, LiveFourByOneProvider.class);
        	context.sendBroadcast(updateIntent);
		}
        
        // With one four-by-one and two four-by-two widgets, only the four-by-one provider is
        // notified. With no four-by-one and one four-by-two widget, only the four-by-two provider
        // is.
        if(fourBy2Idlist != null && fourBy2Idlist.length > 0 && fourBy1Idlist.length == 0)
		{
			Intent updateIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_TWO");
        	updateIntent.setClass(context, LiveFourByTwoProvider.class);
        	context.sendBroadcast(updateIntent);
		}
	}
}
