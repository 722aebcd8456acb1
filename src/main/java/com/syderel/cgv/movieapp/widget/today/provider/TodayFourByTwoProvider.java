/*
 * Runs a 4x2 home-screen widget that shows today's showtimes for one stored theater, two rows at a
 * time, plus an event line. Every broadcast enters onReceive. Framework lifecycle actions are left
 * to super.onReceive, which dispatches them to onUpdate, onDeleted, onEnabled or onDisabled.
 * Custom click and update actions are handled directly, and most of them end in onUpdate or
 * setData. onUpdate shows a progress bar, may start the refresh alarm, and then either starts
 * TodayAccumulateTask or calls setUpdateView. setUpdateView loads rows through
 * getDBTheaterListTime and calls setData, which builds the RemoteViews and wires click
 * PendingIntents back into onReceive. The fields mUpdateAppWidgetIds and mResult carry widget ids
 * and result values from onReceive or onUpdate into setUpdateView and setData.
 */
package com.syderel.cgv.movieapp.widget.today.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.database.DBOpenHelper;
import com.syderel.cgv.movieapp.widget.util.LinkManager;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget state lives partly in the two fields below and partly in Utils preferences and the widget
 * database. These stores are shared with TodayFourByOneProvider.
 */
public class TodayFourByTwoProvider extends AppWidgetProvider {
	private static final String TAG = "TodayFourByTwoProvider";
	
	/**
	 * Holds the widget ids that setUpdateView redraws. onUpdate sets it to the ids it was given,
	 * and ACTION_UPDATE_VIEW sets it to EXTRA_APPWIDGET_IDS. While it is null, setUpdateView does
	 * nothing.
	 */
	private int[] mUpdateAppWidgetIds;
	/**
	 * Holds the values from extra_update_view_result_values. When there are no showtime rows,
	 * setData reads index 1 as a result code ("3003" or "3002"), index 2 as a message and index 3
	 * as a date string. When it is null, setData shows the no-theater message.
	 */
	private String[] mResult = null;
	
	/**
	 * Holds one showtime row, copied column by column in getDBTheaterListTime. setData reads only
	 * playYmd, playStartTm, playEndTm, screenNm, movieNmKor, movieRatingCd and theaterNm.
	 */
	public class TheaterListTimeData {
		String id;
		String recordId;
		String theaterCd;
		String theaterNm;
		String movieCd;
		String movieNmKor;
		String movieRatingCd;
		String movieRatingNm;
		String screenCd;
		String screenNm;
		String playYmd;
		String playStartTm;
		String playEndTm;
		String playNum;
	}
	
	/**
	 * Removes the stored shown-row index only for appWidgetIds[0]. If several ids are deleted in
	 * one call, the other ids keep their entries.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onDeleted() =======================");
		
		if(appWidgetIds != null && appWidgetIds.length > 0) {
			Utils.removeTodayShownContentsIndex(context, appWidgetIds[0]);
		}
		
		super.onDeleted(context, appWidgetIds);
	}
    
	/**
	 * The alarm, the checked and theater lists, and the widget database are also used by the 4x1
	 * widget. For that reason they are cleared only when no 4x1 instance exists.
	 */
	@Override
	public void onDisabled(Context context) {
		CJLog.d(TAG, "======================= onDisabled() =======================");
		
		ComponentName thisWidget = new ComponentName(context, TodayFourByOneProvider.class);
		int[] fourByOneWidgetId = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
		CJLog.d(TAG, "TodayFourByOneProvider widget ids length : " + fourByOneWidgetId.length);
		
		// 4x1 위젯도 없을 때만 알람과 저장 데이터를 정리
		if(fourByOneWidgetId.length == 0) {
			Utils.stopTodayBroadcastAlarm(context);
			
			Utils.removeTodayCheckedList(context);
			Utils.removeTodayTheaterList(context);
			Utils.deleteTodayWidgetDB(context);
		}
		
        super.onDisabled(context);
    }
    
    /**
     * Sets the today_on_enable_four_by_two flag. onUpdate reads this flag to start the alarm and
     * render straight away, then clears it, so that branch runs once after the first widget is
     * placed.
     */
    @Override
    public void onEnabled(Context context) {
    	CJLog.d(TAG, "======================= onEnabled() =======================");
    	
    	AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    	ComponentName thisWidget = new ComponentName(context, getClass());
    	int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
    	
    	if(appWidgetIds != null && appWidgetIds.length > 0) {
    		Utils.setTodayOnEnable(context, "today_on_enable_four_by_two", true);
    	}
    	
        super.onEnabled(context);
    }
    
	/**
	 * Reads the ids and the stored theater code, picks a branch by action, and always finishes
	 * with super.onReceive. For ACTION_APPWIDGET_UPDATE, that call runs onUpdate after
	 * changeUpdateModeTime has adjusted the alarm.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		CJLog.d(TAG, "======================= onReceive() =======================");
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		final String action = intent.getAction();
		
		CJLog.d(TAG, "onReceive() action = " + action);
		
		// Bundle.getInt returns 0 when EXTRA_APPWIDGET_ID is absent, so id 0 is used in that case.
		int appWidgetId = 0;
		String appWidgetIdStr = "";
		int[] appWidgetIds = null;
		
		Bundle extras = intent.getExtras();
		String theaterCd = "";
		
		if(extras != null) {
			appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
			appWidgetIdStr = String.valueOf(appWidgetId);
			
			// The stored theater list holds the name at index 0 and the code at index 1; setData
			// reads the same layout.
			List<String> theaterListStrs = Utils.getTodayTheaterList(context);
			theaterCd = theaterListStrs.get(1);
			
			CJLog.d(TAG, "onReceive() appWidgetId = " + appWidgetId);
			
			if(appWidgetIds != null) {
				CJLog.d(TAG, "onReceive() appWidgetIds.length = " + appWidgetIds.length);
			}
		} else {
			CJLog.d(TAG, "extras is null!!");
		}
		
		// These three actions need no local work, because super.onReceive at the end dispatches
		// them.
		if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			// handled by super.onReceive()
		} else if(AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
			// handled by super.onReceive()
		} else if(AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
			// handled by super.onReceive()
		} else if(AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			if(extras != null) {
				changeUpdateModeTime(context, extras, appWidgetId, appWidgetIds);
			} else {
				CJLog.d(TAG, "extras is null!!");
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_CONTENTS_FOUR_BY_TWO".equals(action)) {
			// no action for contents click
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_DOWN_CONTENTS_FOUR_BY_TWO".equals(action)) {
			// no action for contents click
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_BUTTON_FOUR_BY_TWO".equals(action)) {
			// In every click branch that checks it, having no saved theater list stops the alarm
			// and opens the setting activity instead of acting. Button and contents clicks pass
			// (false, false); update and refresh pass (false, true).
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
				
			} else {
				if(theaterCd != null && !theaterCd.equals("")) {
					// The up button acts only when this widget's stored index is above 0. After
					// hiding the spinner, it calls Utils.clickTodayUpButton, then re-reads the
					// rows, so setData draws with whatever index that call stored.
					int theaterListTimeCount = Utils.getTodayShownContentsIndex(context, appWidgetIdStr);
					
					if(theaterListTimeCount > 0) {
						RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_two);
						views.setViewVisibility(R.id.progress_bar, View.GONE);
						
						appWidgetManager.updateAppWidget(appWidgetId, views);
										
						Utils.clickTodayUpButton(context, appWidgetIdStr, theaterCd);
						ArrayList<TheaterListTimeData> theaterListTimeArray = getDBTheaterListTime(context, theaterCd);
						setData(context, appWidgetManager, appWidgetId, theaterListTimeArray, false);
					}
				}
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_DOWN_BUTTON_FOUR_BY_TWO".equals(action)) {
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
				
			} else {
				if(theaterCd != null && !theaterCd.equals("")) {
					// The down button acts only when Utils.isMoveTodayDownButton allows it. The
					// same check with the same false flag decides whether setData enables the
					// button.
					boolean isClickDown = Utils.isMoveTodayDownButton(context, false, appWidgetIdStr, theaterCd);
					
					if(isClickDown) {
						RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_two);
						views.setViewVisibility(R.id.progress_bar, View.GONE);
						
						appWidgetManager.updateAppWidget(appWidgetId, views);
										
						Utils.clickTodayDownButton(context, false, appWidgetIdStr, theaterCd);
						ArrayList<TheaterListTimeData> theaterListTimeArray = getDBTheaterListTime(context, theaterCd);
						setData(context, appWidgetManager, appWidgetId, theaterListTimeArray, false);
					}
				}
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_EVENT_FOUR_BY_TWO".equals(action)) {
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
				
			} else {
				if(extras != null) {
					// The URL comes from the extra that setData puts on the event intent. A
					// missing or blank URL is ignored.
					String eventUrl = extras.getString("extra_event_url_link");
					CJLog.d(TAG, "ACITON_CLICK_EVENT_FOUR_BY_TWO url = " + eventUrl);
					
					if(eventUrl != null && !eventUrl.trim().equals("")) {
						LinkManager.goEventPage(context, eventUrl);
					}
				} else {
					CJLog.d(TAG, "extras is null!!");
				}
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLCIK_SETTING_FOUR_BY_TWO".equals(action)) {
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
				
			} else {
				// With a saved list, the setting activity opens with the first boolean set to
				// true. This differs from the no-list case above.
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), true, false);
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLCIK_UPDATE_FOUR_BY_TWO".equals(action)) {
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, true);
				
			} else {
				// Redraws every 4x2 instance, not only the clicked one, then tells the 4x1
				// provider to refresh through updateFourByOne.
				onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
				
				updateFourByOne(context, appWidgetManager);
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_TWO".equals(action)) {
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, true);
				
			} else {
				onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
				
				updateFourByOne(context, appWidgetManager);
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE".equals(action)) {
			// A title click opens the setting activity without checking for a saved theater list.
			Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, true);
			
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_MODE_FOUR_BY_TWO".equals(action)) {
			// For this alarm-driven action, having no saved list only stops the alarm; it does not
			// open any screen.
			if(!Utils.isExistPrefSettedTheaterList(context)) {
				Utils.stopTodayBroadcastAlarm(context);
				
			} else {
				onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
			}
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_FROM_FOUR_BY_ONE".equals(action)) {
			// Redraws every 4x2 instance without the list check. updateFourByOne is not called
			// here, so no broadcast goes back to the 4x1 provider.
			onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
			
		} else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_TWO".equals(action)) {
			// Carries the result of a fetch: a network-error flag, the ids to redraw and the
			// result values. The handler stores the ids and values in the fields, shows the
			// spinner on each id, then renders through setUpdateView.
			boolean isNetworkError = false;
			
			if(extras != null) {
				isNetworkError = extras.getBoolean("extra_update_view_is_newwork_error");
				mUpdateAppWidgetIds = appWidgetIds;
				mResult = extras.getStringArray("extra_update_view_result_values");
	
				CJLog.d(TAG, "isNetworkError : " + isNetworkError);
				CJLog.d(TAG, "mUpdateAppWidgetIds : " + mUpdateAppWidgetIds.length);
				CJLog.d(TAG, "mResult : " + mResult.length);
				
			} else {
				CJLog.d(TAG, "extras is null!!");
			}
			
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_two);
			views.setViewVisibility(R.id.progress_bar, View.VISIBLE);
			
			for (int widgetId : mUpdateAppWidgetIds) {
				appWidgetManager.updateAppWidget(widgetId, views);
			}
			
			setUpdateView(context, isNetworkError);
		}
		
		super.onReceive(context, intent);
	}
    
	/**
	 * Maps update_30_minute to 1800000 ms, update_1_hour to 3600000 ms and update_2_hour to
	 * 7200000 ms. Any other string starts no alarm. A null updateTime throws, which
	 * changeUpdateModeTime catches.
	 */
	private static void setAlaram(Context context, String updateTime) {
		CJLog.d(TAG, "======================= setAlaram() =======================");
		
		if(updateTime.equals("update_30_minute")) {
			Utils.startTodayBroadcastAlarm(context, 1800000);
			
		} else if(updateTime.equals("update_1_hour")) {
			Utils.startTodayBroadcastAlarm(context, 3600000);
			
		} else if(updateTime.equals("update_2_hour")) {
			Utils.startTodayBroadcastAlarm(context, 7200000);
		}
	}
	
	/**
	 * Each pass shows the spinner on all given ids. While the enable flag is set, the pass starts
	 * the alarm and renders. When the checked list has values at indexes 0 and 1, the pass either
	 * starts TodayAccumulateTask or renders through setUpdateView.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onUpdate() =======================");
		
		CJLog.d(TAG, "appWidgetIds length : " + appWidgetIds.length);
		
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		for (int i = 0; i < appWidgetIds.length; i++) {
			CJLog.d(TAG, "appWidgetId : " + appWidgetIds[i]);
			
			mUpdateAppWidgetIds = appWidgetIds;
			
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_two);
			views.setViewVisibility(R.id.progress_bar, View.VISIBLE);
			
			for (int widgetId : mUpdateAppWidgetIds) {
				appWidgetManager.updateAppWidget(widgetId, views);
			}
			
			List<String> settingListStrs = Utils.getTodayCheckedList(context);
			
			boolean isOnEnable = Utils.getTodayOnEnable(context, "today_on_enable_four_by_two");
			CJLog.d(TAG, "isOnEnable : " + isOnEnable);
			
			if(isOnEnable) {
				// Index 1 of the checked list holds the update-time key, using the same three keys
				// and intervals as setAlaram.
				String updateTime = settingListStrs.get(1);
				
				CJLog.d(TAG, "updateTime : " + updateTime);
				
				if(!updateTime.equals("")) {
					if(updateTime.equals("update_30_minute")) {
						Utils.startTodayBroadcastAlarm(context, 1800000);
						
					} else if(updateTime.equals("update_1_hour")) {
						Utils.startTodayBroadcastAlarm(context, 3600000);
						
					} else if(updateTime.equals("update_2_hour")) {
						Utils.startTodayBroadcastAlarm(context, 7200000);
					}
				}
				
				views.setViewVisibility(R.id.progress_bar, View.VISIBLE);
				
				// Re-reads all ids of this provider, so instances outside the passed appWidgetIds
				// also show the spinner.
				AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);
		    	ComponentName thisWidget = new ComponentName(context, getClass());
		    	int[] appWidgetIds2 = appWidgetManager2.getAppWidgetIds(thisWidget);
				
		    	for (int widgetId : appWidgetIds2) {
		    		appWidgetManager.updateAppWidget(widgetId, views);
				}
				
				setUpdateView(context, false);
			}
			
			// The flag is cleared inside the loop, so with several ids only the first pass sees it
			// as true.
			Utils.setTodayOnEnable(context, "today_on_enable_four_by_two", false);
			
			if(!settingListStrs.get(0).equals("") && !settingListStrs.get(1).equals("")) {
				ComponentName thisWidget = new ComponentName(context, TodayFourByOneProvider.class);
				int[] fourByOneWidgetId = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
				CJLog.d(TAG, "fourByOneIds : " + fourByOneWidgetId.length);
				
				// With no 4x1 widget, only the task is started and setUpdateView is not called.
				// The return also skips any remaining ids in the loop.
				if(fourByOneWidgetId.length == 0) {
					CJLog.d(TAG, "..............TodayAccumulateTask Start..............");
					
					new TodayAccumulateTask(context);
					return;
				} else {
					setUpdateView(context, false);
				}
			}
		}
	}
	
	
	/**
	 * Loads the rows once for the stored theater code. For each id it resets the shown index to 0,
	 * so a redraw starts at the first row. It then calls setData for each id with the same rows.
	 */
	private void setUpdateView(Context context, boolean isNetworkError) {
		CJLog.d(TAG, "======================= setUpdateView() =======================");
		
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		if(mUpdateAppWidgetIds != null) {
			List<String> theaterListStrs = Utils.getTodayTheaterList(context);
			ArrayList<TheaterListTimeData> theaterListTimeArray = getDBTheaterListTime(context, theaterListStrs.get(1));
			
			for(int i = 0; i < mUpdateAppWidgetIds.length; i++) {
				String appWidgetId = String.valueOf(mUpdateAppWidgetIds[i]);
				CJLog.d(TAG, "appWidgetId :  " + appWidgetId);
				
				Utils.saveTodayShownContentsIndex(context, appWidgetId, 0);
				
				setData(context, appWidgetManager, mUpdateAppWidgetIds[i], theaterListTimeArray, isNetworkError);
			}
		}
	}
	
	
	/**
	 * Builds the whole layout for one widget and sends it with a single updateAppWidget call at
	 * the end. All PendingIntents share appWidgetId as the request code and differ by action, so
	 * each one stays distinct. FLAG_UPDATE_CURRENT replaces the extras of a matching one.
	 */
	private void setData(final Context context, AppWidgetManager appWidgetManager, int appWidgetId, ArrayList<TheaterListTimeData> theaterListTimeArray, boolean isNetworkError) {
		CJLog.d(TAG, "======================= setData() =======================");
		
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_two);
		
		Intent clickUpContentsIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_CONTENTS_FOUR_BY_TWO");
		clickUpContentsIntent.setClass(context, TodayFourByTwoProvider.class);
		clickUpContentsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent clickDownContentsIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_DOWN_CONTENTS_FOUR_BY_TWO");
		clickDownContentsIntent.setClass(context, TodayFourByTwoProvider.class);
		clickDownContentsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

		Intent clickUpHandleIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_BUTTON_FOUR_BY_TWO");
		clickUpHandleIntent.setClass(context, TodayFourByTwoProvider.class);
		clickUpHandleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent clickDownHandleIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_DOWN_BUTTON_FOUR_BY_TWO");
		clickDownHandleIntent.setClass(context, TodayFourByTwoProvider.class);
		clickDownHandleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent clickSettingIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLCIK_SETTING_FOUR_BY_TWO");
		clickSettingIntent.setClass(context, TodayFourByTwoProvider.class);
		clickSettingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

		Intent clickUpdateIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLCIK_UPDATE_FOUR_BY_TWO");
		clickUpdateIntent.setClass(context, TodayFourByTwoProvider.class);
		clickUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent clickRefreshIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_TWO");
		clickRefreshIntent.setClass(context, TodayFourByTwoProvider.class);
		clickRefreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent clickTitleIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE");
		clickTitleIntent.setClass(context, TodayFourByTwoProvider.class);
		clickTitleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		PendingIntent clickUpContentsPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickUpContentsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickDownContentsPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickDownContentsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickUpHandlePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickUpHandleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickDownHandlePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickDownHandleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickSettingPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickSettingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickUpdatePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickUpdateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickRefreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickRefreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PendingIntent clickTitlePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickTitleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		views.setOnClickPendingIntent(R.id.contents_up_layout, clickUpContentsPendingIntent);
		views.setOnClickPendingIntent(R.id.contents_down_layout, clickDownContentsPendingIntent);
		views.setOnClickPendingIntent(R.id.up_btn_layout, clickUpHandlePendingIntent);
		views.setOnClickPendingIntent(R.id.down_btn_layout, clickDownHandlePendingIntent);
		views.setOnClickPendingIntent(R.id.setting_btn, clickSettingPendingIntent);
		views.setOnClickPendingIntent(R.id.manual_update_btn, clickUpdatePendingIntent);
		views.setOnClickPendingIntent(R.id.title, clickTitlePendingIntent);
		
		// Checked-list index 2 is parsed as an integer for the background alpha, so a non-numeric
		// value throws NumberFormatException.
		List<String> settingListStrs = Utils.getTodayCheckedList(context);
		List<String> theaterListStrs = Utils.getTodayTheaterList(context);
		
		if(!settingListStrs.get(2).equals("")) {
			int transprentValue = Utils.getTransprentAlpha(Integer.parseInt(settingListStrs.get(2)));
			
			views.setInt(R.id.bg_, "setAlpha", transprentValue);
		}
		
		String theaterName = theaterListStrs.get(0);
		String theaterCd = theaterListStrs.get(1);
		
		// The up button is enabled only when the shown index is above 0. For example, index 0
		// means the first row is already on top, so the button is disabled.
		int theaterListTimeCount = Utils.getTodayShownContentsIndex(context, String.valueOf(appWidgetId));
		
		if(theaterListTimeCount > 0) {
			views.setBoolean(R.id.up_btn_layout, "setEnabled", true);
			views.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_widget_today_up_btn_selector);
		} else {
			views.setBoolean(R.id.up_btn_layout, "setEnabled", false);
			views.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_up_sel);
		}
		
		// When the theater code is empty, the down button's state is not set here and stays as the
		// layout defines it.
		if(!theaterCd.equals("")) {
			boolean isClickDown = Utils.isMoveTodayDownButton(context, false, String.valueOf(appWidgetId), theaterCd);
			
			if(isClickDown) {
				views.setBoolean(R.id.down_btn_layout, "setEnabled", true);
				views.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_widget_today_down_btn_selector);
				
			} else {
				views.setBoolean(R.id.down_btn_layout, "setEnabled", false);
				views.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_down_sel);
			}
		}

		int count = theaterListTimeArray.size();
		CJLog.d(TAG, "theaterListTimeArray.size() : " + count);
		
		// On a network error with cached rows, a message shows and setUpdateView(false) runs again
		// after 3000 ms on a Handler bound to the current thread. This redraws from the database
		// with the index reset to 0. With no rows, a refresh button is wired to
		// ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_TWO.
		if(isNetworkError) {
			CJLog.d(TAG, "Is Error Network");
			
			views.setViewVisibility(R.id.widget_today_network_error, View.VISIBLE);
			
			views.setViewVisibility(R.id.data_layout, View.GONE);
			views.setViewVisibility(R.id.progress_bar, View.GONE);
			
			if(count > 0) {
				views.setViewVisibility(R.id.refresh_btn, View.GONE);
				views.setViewVisibility(R.id.msg_one, View.VISIBLE);
				views.setViewVisibility(R.id.msg_two, View.GONE);
				
				//3초 후에 저장된 데이터로 화면 다시 갱신
			    Handler handler = new Handler();
			    handler.postDelayed(new Runnable(){
			        public void run(){
			        	setUpdateView(context, false);
			        }
			    }, 3000);
			} else {
				views.setViewVisibility(R.id.refresh_btn, View.VISIBLE);
				views.setViewVisibility(R.id.msg_one, View.VISIBLE);
				views.setViewVisibility(R.id.msg_two, View.VISIBLE);
				
				views.setOnClickPendingIntent(R.id.refresh_btn, clickRefreshPendingIntent);
			}
		} else {
			CJLog.d(TAG, "Isn't Error Network");

			views.setViewVisibility(R.id.data_layout, View.VISIBLE);
			
			views.setViewVisibility(R.id.widget_today_network_error, View.GONE);
			
			if(count > 0) {
				views.setViewVisibility(R.id.widget_today_finish_movie_msg, View.GONE);
				
				views.setViewVisibility(R.id.contents_up_layout, View.VISIBLE);
				views.setViewVisibility(R.id.contents_down_layout, View.VISIBLE);
				views.setViewVisibility(R.id.progress_bar, View.GONE);
				
				// The stored index must lie between 0 and count - 1, or get throws. For example,
				// with 5 rows and index 2, the upper slot shows row 2 and the lower slot shows row
				// 3. With index 4, the lower slot is added but left blank and disabled.
				int moveIndex = Utils.getTodayShownContentsIndex(context, String.valueOf(appWidgetId));
				
				TheaterListTimeData theaterListTime = new TheaterListTimeData();
				theaterListTime = theaterListTimeArray.get(moveIndex);
				
				views.setTextViewText(R.id.date_year_month, Utils.getCurrentDateStr(context, theaterListTime.playYmd));
				// Takes characters 7 and 8 of playYmd as the day, so playYmd needs at least eight
				// characters.
				views.setTextViewText(R.id.date_day, theaterListTime.playYmd.substring(6, 8));
				views.setTextViewText(R.id.date_weekday, Utils.getCurrentDayStr(context));
				views.setTextViewText(R.id.title, theaterListTime.theaterNm);

				// The container is cleared before addView, so the added row is its only child.
				views.removeAllViews(R.id.contents_up_layout);
				RemoteViews view1 = new RemoteViews(context.getPackageName(), R.layout.widget_today_contents_layout);
				views.addView(R.id.contents_up_layout, view1);
				
				// view1 is filled after addView. This still reaches the screen because the nested
				// views are only written out when updateAppWidget sends the parent.
				view1.setTextViewText(R.id.time, Utils.getTodayMovieTimeStr(context, theaterListTime.playStartTm, theaterListTime.playEndTm));
				view1.setTextViewText(R.id.place, theaterListTime.screenNm);
				view1.setTextViewText(R.id.contents, theaterListTime.movieNmKor);
				view1.setImageViewResource(R.id.rating_icon, Utils.getMovieRatingImage(theaterListTime.movieRatingCd));
				
				views.removeAllViews(R.id.contents_down_layout);
				if(count > moveIndex) {
					RemoteViews view2 = new RemoteViews(context.getPackageName(), R.layout.widget_today_contents_layout);
					views.addView(R.id.contents_down_layout, view2);
					
					if(count > moveIndex + 1) {
						TheaterListTimeData theaterListTimeNext = theaterListTimeArray.get(moveIndex + 1);
						
						view2.setTextViewText(R.id.time, Utils.getTodayMovieTimeStr(context, theaterListTimeNext.playStartTm, theaterListTimeNext.playEndTm));
						view2.setTextViewText(R.id.place, theaterListTimeNext.screenNm);
						view2.setTextViewText(R.id.contents, theaterListTimeNext.movieNmKor);
						view2.setImageViewResource(R.id.rating_icon, Utils.getMovieRatingImage(theaterListTimeNext.movieRatingCd));
						
					} else {
						views.setBoolean(R.id.contents_down_layout, "setEnabled", false);
					}
				}
			
				// Only the first event row is used: index 2 is the title and index 3 the link.
				// With no event, the text is blanked and no click intent is set.
				String[] eventData = getDBEvent(context);
				
				if(eventData == null) {
					views.setTextViewText(R.id.event, "");
					
				} else {
					String title = eventData[2];
					String urlLink = eventData[3];
					
					views.setTextViewText(R.id.event, title);
					
					Intent intent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_EVENT_FOUR_BY_TWO");
					intent.setClass(context, TodayFourByTwoProvider.class);
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
					intent.putExtra("extra_event_url_link", urlLink);
					PendingIntent eventPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					
					views.setOnClickPendingIntent(R.id.event, eventPendingIntent);
				}
			} else {
				// With no rows, the contents area is hidden and both arrows are disabled. The
				// message then depends on mResult. Codes other than "3003" and "3002" leave only
				// the finish message.
				views.setViewVisibility(R.id.widget_today_finish_movie_msg, View.VISIBLE);
				
				views.setViewVisibility(R.id.contents_up_layout, View.GONE);
				views.setViewVisibility(R.id.contents_down_layout, View.GONE);
				views.setViewVisibility(R.id.progress_bar, View.GONE);
				
				views.setBoolean(R.id.up_btn_layout, "setEnabled", false);
				views.setBoolean(R.id.down_btn_layout, "setEnabled", false);
				
				if(mResult != null) {
					String result = mResult[1];
					
					if(result != null) {
						if(result.equals("3003")) {
							CJLog.d(TAG, "Theater is not selected...");
							
							views.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
							views.setViewVisibility(R.id.error_msg_two, View.GONE);
							
							if(!mResult[2].equals("")) {
								views.setTextViewText(R.id.error_msg_one, mResult[2]);
							}
						} else if(mResult[1].equals("3002")) {
							CJLog.d(TAG, "Time list does not exist...");

							views.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
							views.setViewVisibility(R.id.error_msg_two, View.VISIBLE);
							
							views.setTextViewText(R.id.error_msg_one, context.getString(R.string.widget_today_finish_movie_msg_one));
							
							if(!mResult[2].equals("")) {
								views.setTextViewText(R.id.error_msg_two, mResult[2]);
							}
							
							String playYmd = "";
							
							// The date fields are set below only when this date has at least
							// eight characters.
							if(!mResult[3].equals("")) {
								playYmd = mResult[3];
							}
							
							CJLog.d(TAG, "play YMD :" + playYmd);
							if(playYmd.length() >= 8) {
								views.setTextViewText(R.id.date_year_month, Utils.getCurrentDateStr(context, playYmd));
								views.setTextViewText(R.id.date_day, playYmd.substring(6, 8));
							}
							views.setTextViewText(R.id.date_weekday, Utils.getCurrentDayStr(context));
							
							if(!theaterName.equals("")) {
								views.setTextViewText(R.id.title, theaterName);
							}
							
							String[] eventData = getDBEvent(context);
							
							if(eventData == null) {
								views.setTextViewText(R.id.event, "");
								
							} else {
								String title = eventData[2];
								String urlLink = eventData[3];
								
								views.setTextViewText(R.id.event, title);
								
								Intent intent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_EVENT_FOUR_BY_TWO");
								intent.setClass(context, TodayFourByTwoProvider.class);
								intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
								intent.putExtra("extra_event_url_link", urlLink);
								PendingIntent eventPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
								
								views.setOnClickPendingIntent(R.id.event, eventPendingIntent);
							}
						}
					} else {
						// When a result array exists but its code is null, a message shows only if
						// both the stored name and the stored code are empty. In that case both
						// arrows are re-enabled, so a tap reaches onReceive, which opens the
						// setting activity when no list is saved.
						if(theaterName.equals("") && theaterCd.equals("")) {
							CJLog.d(TAG, "Theater is not selected...");
							
							views.setBoolean(R.id.up_btn_layout, "setEnabled", true);
							views.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_widget_today_up_btn_selector);
							views.setBoolean(R.id.down_btn_layout, "setEnabled", true);
							views.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_widget_today_down_btn_selector);
							
							views.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
							views.setViewVisibility(R.id.error_msg_two, View.GONE);
							
							views.setTextViewText(R.id.error_msg_one, context.getString(R.string.widget_toiday_none_select_theater_msg));
						}
					}
				} else {
					// With no result array at all, the no-theater message shows whatever theater
					// is stored.
					views.setBoolean(R.id.up_btn_layout, "setEnabled", true);
					views.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_widget_today_up_btn_selector);
					views.setBoolean(R.id.down_btn_layout, "setEnabled", true);
					views.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_widget_today_down_btn_selector);
					
					views.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
					views.setViewVisibility(R.id.error_msg_two, View.GONE);
					
					views.setTextViewText(R.id.error_msg_one, context.getString(R.string.widget_toiday_none_select_theater_msg));
				}
			}
		}
		
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

    /**
     * Opens a DBOpenHelper, queries the rows for theaterCd, and copies every column by name, in
     * cursor order, into a new list. setData relies on this order for the up and down neighbours.
     * It returns an empty list when the query has no rows.
     */
    private ArrayList<TheaterListTimeData> getDBTheaterListTime(Context context, String theaterCd) {
    	CJLog.d(TAG, "======================= getDBTheaterListTime() =======================");
    	
		DBOpenHelper mDbHelper = new DBOpenHelper(context);
		mDbHelper.open();
		
		ArrayList<TheaterListTimeData> theaterListTimeArray = new ArrayList<TheaterListTimeData>();
		
		Cursor cursor = mDbHelper.getColumnsTodayListTime(theaterCd);
		
		if(cursor != null) {
			cursor.moveToFirst();
			
			CJLog.d(TAG, "++++++++++++++++++++++++++++++");
			CJLog.d(TAG, "LIST TIME COUNT = " + cursor.getCount());
			CJLog.d(TAG, "++++++++++++++++++++++++++++++");
			
			// Reads exactly getCount() rows, calling moveToNext after each one, starting from the
			// moveToFirst above.
			for(int i=0; i < cursor.getCount(); i++) {
				TheaterListTimeData theaterlistTime = new TheaterListTimeData();
				
				theaterlistTime.id = cursor.getString(cursor.getColumnIndex("_id"));
				theaterlistTime.recordId = cursor.getString(cursor.getColumnIndex("record_id"));
				theaterlistTime.theaterCd = cursor.getString(cursor.getColumnIndex("theater_cd"));
				theaterlistTime.theaterNm = cursor.getString(cursor.getColumnIndex("theater_nm"));
				theaterlistTime.movieCd = cursor.getString(cursor.getColumnIndex("movie_cd"));
				theaterlistTime.movieNmKor = cursor.getString(cursor.getColumnIndex("movie_nm_kor"));
				theaterlistTime.movieRatingCd = cursor.getString(cursor.getColumnIndex("movie_rating_cd"));
				theaterlistTime.movieRatingNm = cursor.getString(cursor.getColumnIndex("movie_rating_nm"));
				theaterlistTime.screenCd = cursor.getString(cursor.getColumnIndex("screen_cd"));
				theaterlistTime.screenNm = cursor.getString(cursor.getColumnIndex("screen_nm"));
				theaterlistTime.playYmd = cursor.getString(cursor.getColumnIndex("play_ymd"));
				theaterlistTime.playStartTm = cursor.getString(cursor.getColumnIndex("play_start_tm"));
				theaterlistTime.playEndTm = cursor.getString(cursor.getColumnIndex("play_end_tm"));
				theaterlistTime.playNum = cursor.getString(cursor.getColumnIndex("play_num"));
				
				theaterListTimeArray.add(theaterlistTime);
				
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		mDbHelper.close();
		
		return theaterListTimeArray;
	}
    
    /**
     * Returns a five-slot array filled from the first event row: slot 0 is the theater code, slot
     * 1 the sequence, slot 2 the title and slot 3 the link. Slot 4 stays null. It returns null
     * when there are no event rows.
     */
    private String[] getDBEvent(Context context) {
    	CJLog.d(TAG, "======================= getDBEvent() =======================");
    	
		DBOpenHelper mDbHelper = new DBOpenHelper(context);
		mDbHelper.open();
		
		Cursor cursor = mDbHelper.getAllColumnsTodayEvent();
		String[] eventData = null;
		
		if(cursor != null) {
			cursor.moveToFirst();
			
			CJLog.d(TAG, "++++++++++++++++++++++++++++++");
			CJLog.d(TAG, "EVENT COUNT = " + cursor.getCount());
			CJLog.d(TAG, "++++++++++++++++++++++++++++++");
			
			if(cursor.getCount() > 0) {
				eventData = new String[5];
				eventData[0] = cursor.getString(cursor.getColumnIndex("theater_cd"));
				eventData[1] = cursor.getString(cursor.getColumnIndex("event_seq"));
				eventData[2] = cursor.getString(cursor.getColumnIndex("title"));
				eventData[3] = cursor.getString(cursor.getColumnIndex("link_url"));
			}
		}
		
		cursor.close();
		mDbHelper.close();
		
		return eventData;
	}
    
	/**
	 * Acts only when EXTRA_APPWIDGET_IDS is non-empty, and prints and swallows any exception. When
	 * the mode changed, "update_auto" starts the alarm for updateTime, any other non-null mode
	 * stops it, and a null mode does nothing.
	 */
	private void changeUpdateModeTime(Context context, Bundle extras, int appWidgetId, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= changeUpdateModeTime() =======================");
		
		try {
			boolean isChangeMode = extras.getBoolean("extra_update_is_change_mode");
			boolean isChangeTime = extras.getBoolean("extra_update_is_change_time");
			String updateMode = extras.getString("extra_update_mode");
			String updateTime = extras.getString("extra_update_time");
			
			if(appWidgetIds != null && appWidgetIds.length > 0) {
				CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE appWidgetIds.length = " + appWidgetIds.length);
				CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE appWidgetId = " + appWidgetId);
				CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE isChangeMode = " + isChangeMode);
				CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE isChangeTime = " + isChangeTime);
				CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE updateMode = " + updateMode);
				CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE updateTime = " + updateTime);
				
				// When a single id is given, stops the alarm once for each listed id that differs
				// from EXTRA_APPWIDGET_ID; the steps below may start it again.
				if(extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
					for (int i = 0; i < appWidgetIds.length; i++) {
						if(appWidgetIds[i] != appWidgetId) {
							Utils.stopTodayBroadcastAlarm(context);
						}
					}
				}
	
				// For example, if the mode is unchanged, still "update_auto", and the time has
				// changed to update_1_hour, the alarm is stopped and then started at 3600000 ms.
				// With an unchanged time, it is started again without a stop.
				if(isChangeMode) {
					if(updateMode != null) {
						if(updateMode.equals("update_auto")) {
							setAlaram(context, updateTime);
							
						} else {
							Utils.stopTodayBroadcastAlarm(context);
						}
					}
				} else {
					if(updateMode != null && updateMode.equals("update_auto")) {
						if(isChangeTime) {
							Utils.stopTodayBroadcastAlarm(context);
						}
						
						setAlaram(context, updateTime);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sends an explicit broadcast to TodayFourByOneProvider with ACTION_UPDATE_FROM_FOUR_BY_TWO,
	 * so the 4x1 widget refreshes after a manual update or refresh here.
	 */
	private void updateFourByOne(Context context, AppWidgetManager appWidgetManager) {
		Intent intent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_FROM_FOUR_BY_TWO");
		intent.setClass(context, TodayFourByOneProvider.class);
		context.sendBroadcast(intent);
	}
	
}
