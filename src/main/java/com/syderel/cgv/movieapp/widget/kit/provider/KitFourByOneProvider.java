/*
 * Drives the four-slot kit home-screen widget. It fills four fixed containers with layouts from
 * Utils.mAddViewLayoutList, wires each container to a click broadcast aimed back at this provider,
 * and turns those broadcasts into calls on Utils. On an update broadcast, the base class runs
 * onUpdate first, which pushes the bare layout. onReceive then calls initUI, which rebuilds the
 * views with click handlers and state icons and pushes them to every instance of this provider.
 * The brightness and flash icons are read from Utils each time the views are built.
 */
package com.syderel.cgv.movieapp.widget.kit.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.util.Utils;

public class KitFourByOneProvider extends AppWidgetProvider {
	private static final String TAG = "KitFourByOneProvider";
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onDeleted() =======================");
		// Utils.setFlash is called only when Utils.mCameraManager has already been set. If the
		// camera manager was never created, removing a widget makes no flash call and only the
		// branch is logged.
		if (Utils.mCameraManager != null) {
			CJLog.d(TAG, "Flash is on.......");
			Utils.setFlash(context);
        }
        else
        	CJLog.d(TAG, "Flash is off.......");
        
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
		// The base class runs first, so for an update broadcast onUpdate has already pushed the
		// plain layout before initUI below replaces it.
		super.onReceive(context, intent);
		final String action = intent.getAction();
		CJLog.d(TAG, "onReceive() action = "+action);
		
		// Deleted, disabled and enabled are handled by the base class
		if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			
		} else if(AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			// This asks for every id bound to this provider instead of reading ids from the
			// intent, so all instances get the rebuilt views, not only those named in the
			// broadcast.
			AppWidgetManager gm = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = gm.getAppWidgetIds(new ComponentName(context, getClass()));
            initUI(context, gm, appWidgetIds);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_FOUR".equals(action)) {
			// Each action string here must match, character for character, the one set on the
			// matching PendingIntent in initUI. Otherwise a tap reaches this method, matches no
			// branch and does nothing.
			CJLog.d(TAG, "KitFourByOneProvider / onReceive / ACTION_ETIQUETTE_FOUR");
			Utils.setEtiquetee(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_FOUR".equals(action)) {
			CJLog.d(TAG, "KitFourByOneProvider / onReceive / ACTION_FLASH_FOUR");
			Utils.setFlash(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_FOUR".equals(action)) {
			CJLog.d(TAG, "KitFourByOneProvider / onReceive / ACTION_MOBILE_TICKET_FOUR");
			Utils.setMobileTicket(context);
		} else if("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_FOUR".equals(action)) {
			CJLog.d(TAG, "KitFourByOneProvider / onReceive / ACTION_SEAT_FOUR");
			Utils.setMySeat(context);
		} 
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onUpdate() =======================");
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Only the empty layout is pushed here, with no click handlers or state icons. The working
		// views come from initUI, which onReceive calls after this returns.
		for (int i = 0; i < appWidgetIds.length; i++) {
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_kit_four_by_one);
            appWidgetManager.updateAppWidget(appWidgetIds[i], updateViews);
        }
	}
	
	/**
	 * Builds one RemoteViews and shares it across all given ids. Entry j of
	 * Utils.mAddViewLayoutList goes into the j-th container for j from 0 to 3, and entries past
	 * index 3 are skipped by both the if-chain and the switch. A shorter list leaves the later
	 * containers empty and unwired. For example, a list of three layouts fills the first three
	 * slots, and the flash case 3 is never reached, so the flash tap gets no handler.
	 */
	private void initUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= initUI() =======================");

		RemoteViews initViews = new RemoteViews(context.getPackageName(), R.layout.widget_kit_four_by_one);
		
		for(int j = 0; j < Utils.mAddViewLayoutList.length; j++) {
			if(j == 0) initViews.addView(R.id.four_by_one_one, new RemoteViews(context.getPackageName(), Utils.mAddViewLayoutList[j]));
			else if(j == 1) initViews.addView(R.id.four_by_one_two, new RemoteViews(context.getPackageName(), Utils.mAddViewLayoutList[j]));
			else if(j == 2) initViews.addView(R.id.four_by_one_three, new RemoteViews(context.getPackageName(), Utils.mAddViewLayoutList[j]));
			else if(j == 3) initViews.addView(R.id.four_by_one_four, new RemoteViews(context.getPackageName(), Utils.mAddViewLayoutList[j]));
            switch(j) {
            case 0:
            	Intent mobileticket_intent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_FOUR");
            	mobileticket_intent.setClass(context, KitFourByOneProvider.class);
				// All four PendingIntents use request code 0 but stay distinct because their
				// actions differ. FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the
				// same action and refreshes its extras instead of creating a new one.
				PendingIntent mobileticket_pendingIntent = PendingIntent.getBroadcast(context, 0, mobileticket_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				initViews.setOnClickPendingIntent(R.id.mobile_ticket_layout, mobileticket_pendingIntent);
        		break;
            case 1:
            	Intent seat_intent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_SEAT_FOUR");
            	seat_intent.setClass(context, KitFourByOneProvider.class);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, seat_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				initViews.setOnClickPendingIntent(R.id.seat_layout, pendingIntent);
				break;
    		case 2:
    			Intent etiquetee_intent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACITON_ETIQUETTE_FOUR");
    			etiquetee_intent.setClass(context, KitFourByOneProvider.class);
				PendingIntent etiquetee_pendingIntent = PendingIntent.getBroadcast(context, 0, etiquetee_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				initViews.setOnClickPendingIntent(R.id.etiquette_layout, etiquetee_pendingIntent);
				// The icon reflects the brightness state only at build time. It changes only when
				// initUI runs again.
				if(Utils.isOnCurrentBrightness(context)) {
					initViews.setImageViewResource(R.id.etiquetee, R.drawable.mode_on);
				}
				else {
					initViews.setImageViewResource(R.id.etiquetee, R.drawable.mode_off);
				}
    			break;
    		case 3:
    			Intent flash_intent = new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_FLASH_FOUR");
    			flash_intent.setClass(context, KitFourByOneProvider.class);
				PendingIntent flash_pendingIntent = PendingIntent.getBroadcast(context, 0, flash_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				initViews.setOnClickPendingIntent(R.id.flash_layout, flash_pendingIntent);
				// Like the brightness icon, the flash icon shows the state read at build time and
				// is not refreshed until the views are rebuilt.
				if(Utils.isOnFlash(context)) {
					initViews.setImageViewResource(R.id.flash, R.drawable.flash_on);
				}
				else {
					initViews.setImageViewResource(R.id.flash, R.drawable.flash_off);
				}
    			break;
    		}
		}
		
		// The same RemoteViews object is sent to each id, so all instances of this provider show
		// identical content.
		for(int i : appWidgetIds) {
    		appWidgetManager.updateAppWidget(i, initViews);
    	}
	}
}
