/*
 * Serves the two-slot kit widget. Each instance's views are built by the shared
 * Utils.setRemoteViews from a saved item list keyed by its widget id. Tap broadcasts are turned
 * into Utils calls in onReceive. Apart from the layout resource and the class passed to Utils, it
 * behaves the same as the one- and three-slot providers.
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

public class KitTwoByOneProvider extends AppWidgetProvider {
	
	private static final String TAG = "KitTwoByOneProvier";
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onDeleted() =======================");
		// Utils receives just the deleted ids, ahead of the base class's own deletion handling.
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
		// Calling the base class first lets it dispatch update broadcasts to onUpdate, so the
		// update branch below needs no body.
		super.onReceive(context, intent);
		final String action = intent.getAction();
		CJLog.d(TAG, "onReceive() action = "+action);
		
		// Widget lifecycle actions are handled by the base class
		if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			
		} else if(AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_ONE".equals(action)) {
			// These are the same _ONE action strings the one- and three-slot providers check, so
			// each provider only reacts to broadcasts delivered to it.
			CJLog.d(TAG, "KitTwoByOneProvider / onReceive / ACTION_ETIQUETTE_ONE");
			Utils.setEtiquetee(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_ONE".equals(action)) {
			CJLog.d(TAG, "KitTwoByOneProvider / onReceive / ACTION_FLASH_ONE");
			Utils.setFlash(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_ONE".equals(action)) {
			CJLog.d(TAG, "KitTwoByOneProvider / onReceive / ACTION_MOBILE_TICKET_ONE");
			Utils.setMobileTicket(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_ONE".equals(action)) {
			CJLog.d(TAG, "KitTwoByOneProvider / onReceive / ACTION_SEAT_ONE");
			Utils.setMySeat(context);
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "KitTwoByOneProvider / onUpdate");
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		// The loop handles one widget at a time because each has its own saved list. For id 12 the
		// keys are pref_kit_checked_item_list_12 and pref_kit_checked_item_state_12.
		for(int i = 0; i < appWidgetIds.length; i++) {
			final int mAppWidgetId = appWidgetIds[i];
			final List<Integer> mList = Utils.getKitCheckedList(context, "pref_kit_checked_item_list_"+String.valueOf(mAppWidgetId), "pref_kit_checked_item_state_"+String.valueOf(mAppWidgetId));
			
			// A new RemoteViews per instance keeps one widget's content from leaking into another.
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_kit_two_by_one);
			
			// The helper fills the two-slot layout from the list, using this class as its
			// provider-specific argument.
			Utils.setRemoteViews(context, updateViews, mList, KitTwoByOneProvider.class);
			
			// Only this id is updated, so each instance reflects its own saved items.
			appWidgetManager.updateAppWidget(mAppWidgetId, updateViews);
		}
	}
}
