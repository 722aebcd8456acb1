/*
 * Serves the three-slot kit widget. Each instance is drawn from its own saved item list through
 * the shared Utils.setRemoteViews, and click broadcasts are mapped in onReceive to Utils actions.
 * The code matches the one- and two-slot providers except for the layout resource and the class
 * handed to Utils.
 */
package com.syderel.cgv.movieapp.widget.kit.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.List;

public class KitThreeByOneProvider extends AppWidgetProvider {
	
	private static final String TAG = "KitThreeByOneProvider";
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onDeleted() =======================");
		// The removed ids go to Utils.synchronizationFlashWidget before the base class handles the
		// deletion; ids of widgets that remain are not passed.
		Utils.synchronizationFlashWidget(context, appWidgetIds);
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		CJLog.d(TAG, "======================= onDisabled() =======================");
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		CJLog.d(TAG, "======================= onEnabled() =======================");
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		CJLog.d(TAG, "======================= onReceive() =======================");
		// The base class dispatches update broadcasts to onUpdate here, which is why the update
		// branch below has no body.
		super.onReceive(context, intent);
		final String action = intent.getAction();
		CJLog.d(TAG, "onReceive() action = "+action);
		
		// Widget lifecycle actions are handled by the base class
		if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			
		} else if(AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_ONE".equals(action)) {
			// The action strings here carry the _ONE suffix, the same ones checked by the one- and
			// two-slot providers.
			CJLog.d(TAG, "KitThreeByOneProvider / onReceive / ACTION_ETIQUETTE_ONE");
			Utils.setEtiquetee(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_ONE".equals(action)) {
			CJLog.d(TAG, "KitThreeByOneProvider / onReceive / ACTION_FLASH_ONE");
			Utils.setFlash(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_ONE".equals(action)) {
			CJLog.d(TAG, "KitThreeByOneProvider / onReceive / ACTION_MOBILE_TICKET_ONE");
			Utils.setMobileTicket(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_ONE".equals(action)) {
			CJLog.d(TAG, "KitThreeByOneProvider / onReceive / ACTION_SEAT_ONE");
			Utils.setMySeat(context);
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "KitThreeByOneProvider / onUpdate");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// Preferences are read per id because both keys end with the widget id. For id 7 the keys
		// are pref_kit_checked_item_list_7 and pref_kit_checked_item_state_7.
		for(int i = 0; i < appWidgetIds.length; i++) {
			final int mAppWidgetId = appWidgetIds[i];
			final List<Integer> mList = Utils.getKitCheckedList(context, "pref_kit_checked_item_list_"+String.valueOf(mAppWidgetId), "pref_kit_checked_item_state_"+String.valueOf(mAppWidgetId));
			
			// A fresh RemoteViews is created for each instance, so no content is shared between
			// widgets.
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_kit_three_by_one);
			
			// The shared helper fills the three-slot layout from the list, with this class as its
			// only provider-specific argument.
			Utils.setRemoteViews(context, updateViews, mList, KitThreeByOneProvider.class);
			
			// Only this id is pushed, so instances with different saved lists show different
			// items.
			appWidgetManager.updateAppWidget(mAppWidgetId, updateViews);
		}
	}
}
