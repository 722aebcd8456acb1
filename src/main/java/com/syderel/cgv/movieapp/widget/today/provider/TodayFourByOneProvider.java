/*
 * Drives a one-row home-screen widget that shows a single showtime at a time for the chosen
 * theater, read from a local database. onReceive sorts each broadcast by action: the standard
 * lifecycle actions go on to super.onReceive, and the click and update actions each get a branch
 * of their own. onUpdate shows the progress bar and, on its first run after onEnabled, starts the
 * refresh alarm; it then either starts TodayAccumulateTask or redraws at once through
 * setUpdateView. setUpdateView loads the rows through getDBTheaterListTime and has setData build
 * the views for each widget id. The two instance fields carry the ids to redraw and the last
 * result array between these steps. Shared settings, the alarm and the database are also used by
 * TodayFourByTwoProvider, so teardown and manual updates take that provider into account.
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
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * As an AppWidgetProvider this is a broadcast receiver, so the two fields below hold only what
 * this instance has set during its own callbacks.
 */
public class TodayFourByOneProvider extends AppWidgetProvider
{
	private static final String TAG = "TodayFourByOneProvider";
	/**
	 * onReceive tells the click targets apart only by these action strings, so each must stay
	 * unique, and setData must use the same constant as the branch that handles it.
	 */
	private static final String ACTION_CLICK_CONTENTS_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_CONTENTS_FOUR_BY_ONE";
	private static final String ACTION_CLICK_UP_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UP_BUTTON_FOUR_BY_ONE";
	private static final String ACITON_CLICK_DOWN_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_DOWN_BUTTON_FOUR_BY_ONE";
	private static final String ACTION_CLICK_SETTING_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_SETTING_BUTTON_FOUR_BY_ONE";
	private static final String ACTION_CLICK_UPDATE_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_UPDATE_BUTTON_FOUR_BY_ONE";
	private static final String ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_ONE";
	private static final String ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE";
	/**
	 * When theaters are set this action reruns onUpdate for all 4x1 instances; otherwise it only
	 * stops the alarm.
	 */
	private static final String ACTION_UPDATE_MODE_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_MODE_FOUR_BY_ONE";
	/**
	 * Received from the 4x2 side; it reruns onUpdate on every 4x1 instance without checking
	 * whether theaters are set.
	 */
	private static final String ACTION_UPDATE_FROM_FOUR_BY_TWO = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_FROM_FOUR_BY_TWO";
	/**
	 * Sent by updateFourByTwo to TodayFourByTwoProvider after a manual update here.
	 */
	private static final String ACTION_UPDATE_FROM_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_FROM_FOUR_BY_ONE";
	
	/**
	 * Carries a widget id array, a result string array and a network-error flag in the two extras
	 * below, and leads to a redraw of those ids.
	 */
	private static final String ACTION_UPDATE_VIEW_FOUR_BY_ONE = "com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_ONE";
	private static final String EXTRA_UPDATE_VIEW_RESULT_VALUES = "extra_update_view_result_values";
	private static final String EXTRA_UPDATE_VIEW_IS_NETWORK_ERROR = "extra_update_view_is_newwork_error";
	
	/**
	 * Ids that setUpdateView redraws. onUpdate sets it to the full array being updated, and the
	 * update-view action sets it to the ids in its extras; while it is null, setUpdateView draws
	 * nothing.
	 */
	private int[] mUpdateAppWidgetIds;
	/**
	 * Result array read by setData only when no rows exist: index 1 is an error code, index 2 a
	 * message text and index 3 a date string of the form year-month-day.
	 */
	private String[] mResult = null;
		
	/**
	 * Clears only per-widget state; the state shared by all instances is left for onDisabled.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds)
	{
		CJLog.d(TAG, "======================= onDeleted() =======================");
		// The shown-index entry of every deleted id is removed.
		if (appWidgetIds != null)
			for (int deletedId : appWidgetIds)
				Utils.removeTodayShownContentsIndex(context, deletedId);
		
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * Runs when the last 4x1 instance is gone. The alarm, the checked and theater lists and the
	 * database are shared with the 4x2 widget, so they are torn down only when no 4x2 instance
	 * exists either.
	 */
	@Override
	public void onDisabled(Context context)
	{
		CJLog.d(TAG, "======================= onDisabled() =======================");
		ComponentName widgetFourByTwoName = new ComponentName(context, TodayFourByTwoProvider.class);
		int[] appWidgetIdsFourByTwo = AppWidgetManager.getInstance(context).getAppWidgetIds(widgetFourByTwoName);
		CJLog.d(TAG, "TodayFourByTwoProvider widget ids length : " + appWidgetIdsFourByTwo.length);
		
		if (appWidgetIdsFourByTwo.length == 0)
		{
			Utils.stopTodayBroadcastAlarm(context);
			Utils.removeTodayCheckedList(context);
			Utils.removeTodayTheaterList(context);
			Utils.deleteTodayWidgetDB(context);
		}
		
		super.onDisabled(context);
	}

	/**
	 * Sets the on-enable flag that onUpdate reads once and then clears. Because of it, the alarm
	 * start and the immediate redraw happen only on the first update after the widget is enabled.
	 */
	@Override
	public void onEnabled(Context context)
	{
		CJLog.d(TAG, "======================= onEnabled() =======================");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);		
		ComponentName widgetComponent = new ComponentName(context, getClass());
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
		
		if (appWidgetIds != null && appWidgetIds.length > 0)
		{
			Utils.setTodayOnEnable(context, "today_on_enable_four_by_one", true);
		}
		
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		CJLog.d(TAG, "======================= onReceive() =======================");
		final String action = intent.getAction();
		CJLog.d(TAG, "onReceive() action = " + action);
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		Bundle extras = intent.getExtras();
		int[] appWidgetIds = null;
		// Stays 0 when there are no extras; Bundle.getInt also returns 0 when the id key is
		// missing, as in broadcasts that carry only an id array.
		int appWidgetId = 0;
		String widgetId = "";
		String theaterCode = "";
		
		if (extras != null)
		{
			appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);		
			widgetId = String.valueOf(appWidgetId);
			
			// Index 1 of the theater list is the theater code and index 0 the name, as setData
			// reads them; the list must have at least two entries. The code is loaded only when
			// extras exist, so without extras the up and down branches do nothing.
			List<String> theaterList = Utils.getTodayTheaterList(context);
			theaterCode = theaterList.get(1);
			
			CJLog.d(TAG, "onReceive() appWidgetId = " + appWidgetId);
			if (appWidgetIds != null)
				CJLog.d(TAG, "onReceive() appWidgetIds.length = " + appWidgetIds.length);
		}
		else
		{
			CJLog.d(TAG, "extras is null!!");
		}
		
		// The standard lifecycle actions need no work here because super.onReceive at the end
		// passes them to onDeleted, onDisabled and onEnabled.
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) 
		{
			
		}
		else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) 
		{
			
		}
		else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) 
		{ 
			
		}
		else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) 
		{
			// Adjusts the alarm from the update extras first; super.onReceive then calls onUpdate
			// with the same ids, so the redraw follows the alarm change.
			if (extras != null)
				changeUpdateModeTime(context, extras, appWidgetId, appWidgetIds);
			else
				CJLog.d(TAG, "extras is null!!");
		}
		else if (ACTION_CLICK_CONTENTS_FOUR_BY_ONE.equals(action)) 
		{
			// Every click branch starts with this check: with no saved theater list, the alarm is
			// stopped and the setting activity opens, with both trailing flags false.
			boolean isSetted = Utils.isExistPrefSettedTheaterList(context);
			
			if (!isSetted)
			{
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
			}
			else
			{
				// With theaters set, a tap on the contents opens the timetable.
				Utils.linkTodayTheaterTimetable(context);
			}
		}
		else if (ACTION_CLICK_UP_BUTTON_FOUR_BY_ONE.equals(action)) 
		{
			boolean isSetted = Utils.isExistPrefSettedTheaterList(context);
			
			if (!isSetted)
			{
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
			}
			else
			{
				// The code is empty when extras were absent or no theater is chosen; nothing is
				// redrawn then.
				if (theaterCode != null && !theaterCode.equals(""))
				{
					int currentIndex = Utils.getTodayShownContentsIndex(context, widgetId);
					// Index 0 is the first row, so the up button moves only from index 1 or
					// higher. For example, index 0 does nothing here, while index 2 steps up and
					// redraws.
					if (currentIndex > 0)
					{
						// Hides the progress bar on this widget before the redraw.
						RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_one);
						widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
						appWidgetManager.updateAppWidget(appWidgetId, widgetView);
						
						// setData rereads the shown index from Utils, so the step must come before
						// the rows are loaded and drawn.
						Utils.clickTodayUpButton(context, widgetId, theaterCode);
						
						// The rows are read from the database again on each click rather than kept
						// between broadcasts.
						ArrayList<TheaterListTimeData> list = getDBTheaterListTime(context, theaterCode);
						setData(context, appWidgetManager, appWidgetId, list, false);
					}	
				}
			}
		}
		else if (ACITON_CLICK_DOWN_BUTTON_FOUR_BY_ONE.equals(action)) 
		{
			boolean isSetted = Utils.isExistPrefSettedTheaterList(context);
			
			if (!isSetted)
			{
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
			}
			else
			{
				if (theaterCode != null && !theaterCode.equals(""))
				{
					// The same call, with the same arguments, decides in setData whether the down
					// button is enabled, so the click and the button state agree.
					boolean isMove = Utils.isMoveTodayDownButton(context, true, widgetId, theaterCode);
					if (isMove)
					{
						RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_one);
						widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
						appWidgetManager.updateAppWidget(appWidgetId, widgetView);
						
						Utils.clickTodayDownButton(context, true, widgetId, theaterCode);
						
						ArrayList<TheaterListTimeData> list = getDBTheaterListTime(context, theaterCode);
						setData(context, appWidgetManager, appWidgetId, list, false);
					}
				}
			}
		}
		else if (ACTION_CLICK_SETTING_BUTTON_FOUR_BY_ONE.equals(action)) 
		{
			boolean isSetted = Utils.isExistPrefSettedTheaterList(context);
			
			if (!isSetted)
			{
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
			}
			else
			{
				// With theaters set, the setting activity opens with the third flag true instead
				// of false.
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), true, false);
			}
		}
		else if (ACTION_CLICK_UPDATE_BUTTON_FOUR_BY_ONE.equals(action) || ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_ONE.equals(action)) 
		{
			boolean isSetted = Utils.isExistPrefSettedTheaterList(context);
			
			if (!isSetted)
			{
				Utils.stopTodayBroadcastAlarm(context);
				Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, false);
			}
			else
			{
				ComponentName widgetComponent = new ComponentName(context, getClass());
				int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
				// Redraws every 4x1 instance through onUpdate, then tells the 4x2 provider to
				// update as well.
				onUpdate(context, appWidgetManager, widgetIds);
				updateFourByTwo(context, appWidgetManager);
			}
		}
		else if (ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE.equals(action))
		{
			// Unlike the other clicks, this opens the setting activity without checking for a
			// saved theater list, with the last flag true.
			Utils.startTodaySettingActivity(context, appWidgetId, Utils.getClassName(), false, true);
		}
		else if (ACTION_UPDATE_MODE_FOUR_BY_ONE.equals(action))
		{
			boolean isSetted = Utils.isExistPrefSettedTheaterList(context);
			
			if (!isSetted)
			{
				Utils.stopTodayBroadcastAlarm(context);
			}
			else
			{
				ComponentName widgetComponent = new ComponentName(context, getClass());
				int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
				onUpdate(context, appWidgetManager, widgetIds);
			}
		}
		else if (ACTION_UPDATE_FROM_FOUR_BY_TWO.equals(action)) 
		{
			ComponentName widgetComponent = new ComponentName(context, getClass());
			int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
			onUpdate(context, appWidgetManager, widgetIds);
		}
		else if (ACTION_UPDATE_VIEW_FOUR_BY_ONE.equals(action)) 
		{
			boolean isNetworkError = false;
			if (extras != null)
			{
				isNetworkError = extras.getBoolean(EXTRA_UPDATE_VIEW_IS_NETWORK_ERROR);
				// Both fields are replaced by the contents of this broadcast, so setData reads
				// this result array and setUpdateView redraws these ids.
				mUpdateAppWidgetIds = appWidgetIds;
				mResult = extras.getStringArray(EXTRA_UPDATE_VIEW_RESULT_VALUES);
				
				CJLog.d(TAG, "isNetworkError : " + isNetworkError);
				CJLog.d(TAG, "mUpdateAppWidgetIds.length : " + mUpdateAppWidgetIds.length);
				CJLog.d(TAG, "mResult : " + mResult.length);
			}
			else
			{
				CJLog.d(TAG, "extras is null!!");
			}
			
			// Shows the progress bar on each listed widget; setData then hides it again in every
			// branch except the network-error view with no rows.
			RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_one);
			widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
			
			for (int currentAppWidgetId : mUpdateAppWidgetIds)
			{
				appWidgetManager.updateAppWidget(currentAppWidgetId, widgetView);
			}
				
			setUpdateView(context, isNetworkError);
		}
		
		// For the custom actions above, super.onReceive does nothing further, since
		// AppWidgetProvider dispatches only the standard actions.
		super.onReceive(context, intent);
	}

	/**
	 * Turns an update-time key into an alarm interval in milliseconds: 1800000 = 30 × 60 × 1000
	 * for 30 minutes, 3600000 for one hour, 7200000 for two hours. Any other key starts no alarm.
	 */
	private static void setAlaram(Context context, String updateTime)
	{
		CJLog.d(TAG,
				"======================= setAlaram() =======================");
		if (updateTime.equals("update_30_minute"))
			Utils.startTodayBroadcastAlarm(context, 1800000);

		else if (updateTime.equals("update_1_hour"))
			Utils.startTodayBroadcastAlarm(context, 3600000);

		else if (updateTime.equals("update_2_hour"))
			Utils.startTodayBroadcastAlarm(context, 7200000);
	}
	
	/**
	 * When a theater code is saved, the loop starts TodayAccumulateTask and returns during the
	 * first pass, so later ids are covered only through the field set in that pass. With no code,
	 * each pass calls setUpdateView, which redraws every id; N ids give N full redraws.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		CJLog.d(TAG, "======================= onUpdate() =======================");
		
		CJLog.d(TAG, "appWidgetIds length : " + appWidgetIds.length);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		final int N = appWidgetIds.length;
		
		for (int i = 0; i < N; i++) 
		{
			int appWidgetId = appWidgetIds[i];
			CJLog.d(TAG, "appWidgetId : " + appWidgetId);
			// The field takes the whole array, not only this id, so any later setUpdateView covers
			// every instance.
			mUpdateAppWidgetIds = appWidgetIds;
			
			RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_one);
			widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
			
			for (int currentAppWidgetId : mUpdateAppWidgetIds)
			{
				appWidgetManager.updateAppWidget(currentAppWidgetId, widgetView);
			}
			
			List<String> checkedList = Utils.getTodayCheckedList(context);
			CJLog.d(TAG, "isOnEnable : " + Utils.getTodayOnEnable(context, "today_on_enable_four_by_one"));
			
			// True only on the first update after onEnabled. Index 1 of the checked list holds the
			// update-time key, which maps to the same three intervals as setAlaram; an empty key
			// starts no alarm.
			if (Utils.getTodayOnEnable(context, "today_on_enable_four_by_one"))
			{
				String updateTime = checkedList.get(1);
				CJLog.d(TAG, "updateTime : " + updateTime);
				
				if (!updateTime.equals(""))
				{
					if (updateTime.equals("update_30_minute"))
						Utils.startTodayBroadcastAlarm(context, 1800000);

					else if (updateTime.equals("update_1_hour"))
						Utils.startTodayBroadcastAlarm(context, 3600000);

					else if (updateTime.equals("update_2_hour"))
						Utils.startTodayBroadcastAlarm(context, 7200000);
				}
				
				// Draws the stored rows at once, then sends a view with only the progress bar set
				// to every 4x1 instance. The ids are looked up again here, so the list need not
				// match appWidgetIds.
				setUpdateView(context, false);
				widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
				
				AppWidgetManager appWidgetManagerForEnable = AppWidgetManager.getInstance(context);		
				ComponentName widgetComponentForEnable = new ComponentName(context, getClass());
				int[] appWidgetIdsForEnable = appWidgetManagerForEnable.getAppWidgetIds(widgetComponentForEnable);	
				
				for (int currentAppWidgetId : appWidgetIdsForEnable)
				{
					appWidgetManager.updateAppWidget(currentAppWidgetId, widgetView);
				}
			}
			
			// Cleared outside the if, so the block above runs at most once per enable.
			Utils.setTodayOnEnable(context, "today_on_enable_four_by_one", false);
			
			// Index 0 of the checked list is the theater code. A non-empty code hands the refresh
			// to TodayAccumulateTask and ends onUpdate; with an empty code the widget is drawn
			// from the database right away.
			String theaterCd = checkedList.get(0);
			
			if (!theaterCd.equals(""))
			{
				CJLog.d(TAG, "..............TodayAccumulateTask Start..............");
	        	new TodayAccumulateTask(context);
	        	return;
			}
			
			setUpdateView(context, false);
		}
	}
	
	/**
	 * Loads the rows once for the saved theater code, resets each widget's shown index to 0, and
	 * draws each id with setData. Because of the reset, every redraw starts at the first row, with
	 * the up button disabled.
	 */
	private void setUpdateView(final Context context, boolean isNetworkError)
	{
		CJLog.d(TAG, "======================= setUpdateView() =======================");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		if (mUpdateAppWidgetIds != null)
		{
			List<String> theaterList = Utils.getTodayTheaterList(context);
			String theaterCode = theaterList.get(1);
			ArrayList<TheaterListTimeData> list = getDBTheaterListTime(context, theaterCode);
			
			for (int i = 0; i < mUpdateAppWidgetIds.length; i++)
			{
				String widgetId = String.valueOf(mUpdateAppWidgetIds[i]);
				CJLog.d(TAG, "appWidgetId :  " + widgetId);
				
				Utils.saveTodayShownContentsIndex(context, widgetId, 0);
				setData(context, appWidgetManager, mUpdateAppWidgetIds[i], list, isNetworkError);
			}
		}
	}
	
	/**
	 * Builds the complete view for one widget and sends it with one updateAppWidget call at the
	 * end. The click intents, the background alpha and the button states are set first; the body
	 * then shows one of three views: the network error, the row at the shown index, or a message
	 * for an empty list.
	 */
	private void setData(final Context context, AppWidgetManager appWidgetManager, int appWidgetId, 
						 ArrayList<TheaterListTimeData> theaterListTimeArray, boolean isNetworkError)
	{
		CJLog.d(TAG, "======================= setData() =======================");
		
		RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.widget_today_four_by_one);
		
		Intent actionContentsIntent = new Intent(ACTION_CLICK_CONTENTS_FOUR_BY_ONE);
		actionContentsIntent.setClass(context, TodayFourByOneProvider.class);
		actionContentsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent actionUpButtonIntent = new Intent(ACTION_CLICK_UP_BUTTON_FOUR_BY_ONE);
		actionUpButtonIntent.setClass(context, TodayFourByOneProvider.class);
		actionUpButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent actionDownButtonIntent = new Intent(ACITON_CLICK_DOWN_BUTTON_FOUR_BY_ONE);
		actionDownButtonIntent.setClass(context, TodayFourByOneProvider.class);
		actionDownButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent actionSettingButtonIntent = new Intent(ACTION_CLICK_SETTING_BUTTON_FOUR_BY_ONE);
		actionSettingButtonIntent.setClass(context, TodayFourByOneProvider.class);
		actionSettingButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent actionUpdateButtonIntent = new Intent(ACTION_CLICK_UPDATE_BUTTON_FOUR_BY_ONE);
		actionUpdateButtonIntent.setClass(context, TodayFourByOneProvider.class);
		actionUpdateButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent actionRefreshButtonIntent = new Intent(ACTION_CLICK_REFRESH_BUTTON_FOUR_BY_ONE);
		actionRefreshButtonIntent.setClass(context, TodayFourByOneProvider.class);
		actionRefreshButtonIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		Intent actionMovieTitleIntent = new Intent(ACITON_CLICK_MOVIE_TITLE_FOUR_BY_ONE);
		actionMovieTitleIntent.setClass(context, TodayFourByOneProvider.class);
		actionMovieTitleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		// The widget id is the request code. Intents that differ only in extras would share one
		// PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its id extra, so for widgets 12
		// and 15 the codes 12 and 15 keep each up-button intent carrying its own id.
		PendingIntent actionContentsPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionContentsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		PendingIntent actionUpButtonPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionUpButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		PendingIntent actionDownButtonPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionDownButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		PendingIntent actionSettingButtonPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionSettingButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		PendingIntent actionUpdateButtonPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionUpdateButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		// Unlike the others, this intent is attached only in the network-error branch with no
		// rows.
		PendingIntent actionRefreshButtonPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionRefreshButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		PendingIntent actionMovieTitlePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, actionMovieTitleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		
		widgetView.setOnClickPendingIntent(R.id.contents_layout, actionContentsPendingIntent);
		widgetView.setOnClickPendingIntent(R.id.up_btn_layout, actionUpButtonPendingIntent);
		widgetView.setOnClickPendingIntent(R.id.down_btn_layout, actionDownButtonPendingIntent);
		widgetView.setOnClickPendingIntent(R.id.setting_btn, actionSettingButtonPendingIntent);
		widgetView.setOnClickPendingIntent(R.id.manual_update_btn, actionUpdateButtonPendingIntent);
		widgetView.setOnClickPendingIntent(com.facebook.R.id.title, actionMovieTitlePendingIntent);
		
		List<String> checkedList = Utils.getTodayCheckedList(context);
		List<String> theaterList = Utils.getTodayTheaterList(context);
		
		// Index 2 of the checked list is the background alpha, stored as a numeric string; an
		// empty value leaves the layout's own alpha.
		String alpha = checkedList.get(2);
		
		if (!alpha.equals(""))
			widgetView.setInt(R.id.bg_, "setAlpha", Utils.getTransprentAlpha(Integer.parseInt(alpha)));
		
		String theaterName = theaterList.get(0);
		String theaterCode = theaterList.get(1);
		String widgetId = String.valueOf(appWidgetId);
				
		// Above 0 the up button is enabled with its selector background; at 0 it is disabled with
		// a fixed image.
		int currentIndex = Utils.getTodayShownContentsIndex(context, widgetId);
		
		if (currentIndex > 0)
		{
			widgetView.setBoolean(R.id.up_btn_layout, "setEnabled", true);			
			widgetView.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_widget_today_up_btn_selector);
		}
		else
		{
			widgetView.setBoolean(R.id.up_btn_layout, "setEnabled", false);			
			widgetView.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_up_sel);
		}
		
		// With an empty theater code the down button keeps the layout's default state, because
		// neither branch runs.
		if (!theaterCode.equals(""))
		{
			boolean isMove = Utils.isMoveTodayDownButton(context, true, widgetId, theaterCode);
			if (isMove)
			{
				widgetView.setBoolean(R.id.down_btn_layout, "setEnabled", true);		
				widgetView.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_widget_today_down_btn_selector);
			}
			else
			{
				widgetView.setBoolean(R.id.down_btn_layout, "setEnabled", false);
				widgetView.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_down_sel);
			}
		}
		
		CJLog.d(TAG, "theaterListTimeArray.size() : " + theaterListTimeArray.size());
		
		// With saved rows, the error message shows for 3000 ms. After that, a Handler on the
		// calling thread's Looper (the main thread for a receiver) runs setUpdateView without the
		// error flag and redraws the rows. With no rows, the refresh button is shown and wired
		// instead.
		if (isNetworkError)
		{
			CJLog.d(TAG, "Is Error Network");
			widgetView.setViewVisibility(R.id.widget_today_network_error, View.VISIBLE);
			widgetView.setViewVisibility(R.id.data_layout, View.GONE);
			widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
			
			if (theaterListTimeArray.size() > 0)
			{
				widgetView.setViewVisibility(R.id.refresh_btn, View.GONE);
				widgetView.setViewVisibility(R.id.msg_one, View.VISIBLE);
				widgetView.setViewVisibility(R.id.msg_two, View.GONE);	
				
				// 잠시 후 오류 표시를 지우고 저장된 목록을 다시 보여줌
				Handler h = new Handler();
				Runnable r = new Runnable() {
		            @Override        
		            public void run() 
		            {
		            	setUpdateView(context, false);
		            }
		        };
				h.postDelayed(r, 3000L);
			}
			else
			{
				widgetView.setViewVisibility(R.id.refresh_btn, View.VISIBLE);
				widgetView.setViewVisibility(R.id.msg_one, View.VISIBLE);
				widgetView.setViewVisibility(R.id.msg_two, View.VISIBLE);
				widgetView.setOnClickPendingIntent(R.id.refresh_btn, actionRefreshButtonPendingIntent);
			}				
		}
		else
		{
			CJLog.d(TAG, "Isn't Error Network");
			widgetView.setViewVisibility(R.id.data_layout, View.VISIBLE);
			widgetView.setViewVisibility(R.id.widget_today_network_error, View.GONE);
						
			if (theaterListTimeArray.size() > 0)
			{
				widgetView.setViewVisibility(R.id.widget_today_finish_movie_msg, View.GONE);
				widgetView.setViewVisibility(R.id.contents_layout, View.VISIBLE);
				widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
				
				// The stored index must be less than the list size, or get() throws; setUpdateView
				// resets it to 0 before calling here.
				currentIndex = Utils.getTodayShownContentsIndex(context, widgetId);
				
				TheaterListTimeData item = new TheaterListTimeData();
				item = theaterListTimeArray.get(currentIndex);
				
				// playYmd must be at least eight characters in year-month-day order; characters 6
				// and 7 are the day of the month.
				String currentYearMonth = Utils.getCurrentDateStr(context, item.playYmd);
				widgetView.setTextViewText(R.id.date_year_month, currentYearMonth);
				
				String currentDay = item.playYmd.substring(6, 8);
				widgetView.setTextViewText(R.id.date_day, currentDay);
				
				// The weekday comes from the current date, not from playYmd.
				String currentWeekday = Utils.getCurrentDayStr(context);
				widgetView.setTextViewText(R.id.date_weekday, currentWeekday);
				
				widgetView.setTextViewText(com.facebook.R.id.title, item.theaterNm);
								
				// Cleared first so the contents area holds only the single row added next.
				widgetView.removeAllViews(R.id.contents_layout);
		
				RemoteViews contentsView = new RemoteViews(context.getPackageName(), R.layout.widget_today_contents_layout);
		
				widgetView.addView(R.id.contents_layout, contentsView);
				
				String timeStr = Utils.getTodayMovieTimeStr(context, item.playStartTm, item.playEndTm);
				contentsView.setTextViewText(com.facebook.R.id.time, timeStr);
				contentsView.setTextViewText(R.id.place, item.screenNm);
				contentsView.setTextViewText(R.id.contents, item.movieNmKor);
				contentsView.setImageViewResource(R.id.rating_icon, Utils.getMovieRatingImage(item.movieRatingCd));
			}
			else
			{
				// With no rows, both arrow buttons start disabled, and the result array decides
				// which message appears.
				widgetView.setViewVisibility(R.id.widget_today_finish_movie_msg, View.VISIBLE);
				widgetView.setViewVisibility(R.id.contents_layout, View.GONE);
				widgetView.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
				
				widgetView.setBoolean(R.id.up_btn_layout, "setEnabled", false);			
				widgetView.setBoolean(R.id.down_btn_layout, "setEnabled", false);		
				
				if (mResult != null) 
				{
					// Only codes "3003" and "3002" change the messages; any other non-null code
					// keeps the layout's default texts. Index 2 replaces a text only when it is
					// not empty.
					String errorCode = mResult[1];
					
					if (errorCode != null)
					{
						if (errorCode.equals("3003"))
						{
							CJLog.d(TAG, "Theater is not selected...");
							widgetView.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
							widgetView.setViewVisibility(R.id.error_msg_two, View.GONE);
							
							if (!mResult[2].equals("")) 
								widgetView.setTextViewText(R.id.error_msg_one, mResult[2]);
						}
						else if (mResult[1].equals("3002"))
						{
							CJLog.d(TAG, "Time list does not exist...");
							widgetView.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
							widgetView.setViewVisibility(R.id.error_msg_two, View.VISIBLE);
							widgetView.setTextViewText(R.id.error_msg_one, context.getString(R.string.widget_today_finish_movie_msg_one));
							
							if (!mResult[2].equals("")) 
								widgetView.setTextViewText(R.id.error_msg_two, mResult[2]);
							
							String playYmd = "";
							if (!mResult[3].equals(""))
								playYmd = mResult[3];
							
							CJLog.d(TAG, "play YMD :" + playYmd);
							
							// A date shorter than eight characters, including the empty default,
							// leaves the date fields blank.
							String currentYearMonth = playYmd.length() >= 8 ? Utils.getCurrentDateStr(context, playYmd) : "";
							widgetView.setTextViewText(R.id.date_year_month, currentYearMonth);
							
							String currentDay = playYmd.length() >= 8 ? playYmd.substring(6, 8) : "";
							widgetView.setTextViewText(R.id.date_day, currentDay);
							
							String currentWeekday = Utils.getCurrentDayStr(context);
							widgetView.setTextViewText(R.id.date_weekday, currentWeekday);
							
							if (!theaterName.equals(""))
								widgetView.setTextViewText(com.facebook.R.id.title, theaterName);
						}
					}
					else if ((theaterName.equals("")) && (theaterCode.equals(""))) 
					{
						CJLog.d(TAG, "Theater is not selected...");
						widgetView.setBoolean(R.id.up_btn_layout, "setEnabled", true);			
						widgetView.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_widget_today_up_btn_selector);
						widgetView.setBoolean(R.id.down_btn_layout, "setEnabled", true);		
						widgetView.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_widget_today_down_btn_selector);
						
						widgetView.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
						widgetView.setViewVisibility(R.id.error_msg_two, View.GONE);
						
						widgetView.setTextViewText(R.id.error_msg_one, context.getString(R.string.widget_toiday_none_select_theater_msg));
					}
				}
				else
				{
					widgetView.setBoolean(R.id.up_btn_layout, "setEnabled", true);			
					widgetView.setInt(R.id.up_btn, "setBackgroundResource", R.drawable.btn_widget_today_up_btn_selector);
					widgetView.setBoolean(R.id.down_btn_layout, "setEnabled", true);		
					widgetView.setInt(R.id.down_btn, "setBackgroundResource", R.drawable.btn_widget_today_down_btn_selector);
					
					widgetView.setViewVisibility(R.id.error_msg_one, View.VISIBLE);
					widgetView.setViewVisibility(R.id.error_msg_two, View.GONE);
					
					widgetView.setTextViewText(R.id.error_msg_one, context.getString(R.string.widget_toiday_none_select_theater_msg));
				}
			}
		}		
		
		appWidgetManager.updateAppWidget(appWidgetId, widgetView);
	}
	
	/**
	 * Returns one object per row for the theater code, in cursor order; the shown index counts
	 * positions in this list. A null cursor gives an empty list. The cursor is closed before the
	 * helper.
	 */
	private ArrayList<TheaterListTimeData> getDBTheaterListTime(Context context, String theaterCode)
	{
		CJLog.d(TAG, "======================= getDBTheaterListTime() =======================");
		
		DBOpenHelper helper = new DBOpenHelper(context);
		helper.open();
		
		ArrayList<TheaterListTimeData> theaterListTimeArray = new ArrayList<TheaterListTimeData>();
		
		// 시간정보가 있는지 체크
		Cursor listTime = helper.getColumnsTodayListTime(theaterCode);
		
		if(listTime != null) 
		{
			// With zero rows the loop body never runs, so the cursor is never read past its end.
			listTime.moveToFirst();
			CJLog.d(TAG, "++++++++++++++++++++++++++++++");
			CJLog.d(TAG, "LIST TIME COUNT = " + listTime.getCount());
			CJLog.d(TAG, "++++++++++++++++++++++++++++++");
			for (int i=0; i < listTime.getCount(); i++) 
			{
				TheaterListTimeData data = new TheaterListTimeData();
				// Each column is found by name, so the query must return all fourteen of these
				// columns.
				data.id = listTime.getString(listTime.getColumnIndex("_id"));
				data.recordId = listTime.getString(listTime.getColumnIndex("record_id"));	
				data.theaterCd = listTime.getString(listTime.getColumnIndex("theater_cd"));
				data.theaterNm = listTime.getString(listTime.getColumnIndex("theater_nm"));
				data.movieCd = listTime.getString(listTime.getColumnIndex("movie_cd"));
				data.movieNmKor = listTime.getString(listTime.getColumnIndex("movie_nm_kor"));
				data.movieRatingCd = listTime.getString(listTime.getColumnIndex("movie_rating_cd"));
				data.movieRatingNm = listTime.getString(listTime.getColumnIndex("movie_rating_nm"));
				data.screenCd = listTime.getString(listTime.getColumnIndex("screen_cd"));
				data.screenNm = listTime.getString(listTime.getColumnIndex("screen_nm"));
				data.playYmd = listTime.getString(listTime.getColumnIndex("play_ymd"));
				data.playStartTm = listTime.getString(listTime.getColumnIndex("play_start_tm"));
				data.playEndTm = listTime.getString(listTime.getColumnIndex("play_end_tm"));
				data.playNum = listTime.getString(listTime.getColumnIndex("play_num"));
				theaterListTimeArray.add(data);
				
				listTime.moveToNext();
	        }
			listTime.close();
	    }
		
		helper.close();
		
		return theaterListTimeArray;
	}
	
	/**
	 * Reads the mode and time extras and sets the alarm to match. In auto mode the alarm is
	 * started on every update broadcast, whether or not anything changed. For example, no mode
	 * change with "update_auto", a changed time and "update_1_hour" stops the alarm and then
	 * starts it at 3600000 ms.
	 */
	private void changeUpdateModeTime(Context context, Bundle extras, int appWidgetId, int[] appWidgetIds)
	{
		CJLog.d(TAG, "======================= changeUpdateModeTime() =======================");
		
		boolean isChangeMode = extras.getBoolean("extra_update_is_change_mode");
		boolean isChangeTime = extras.getBoolean("extra_update_is_change_time");
		String updateMode = extras.getString("extra_update_mode");
		String updateTime = extras.getString("extra_update_time");
		
		if (appWidgetIds != null && appWidgetIds.length > 0)
		{
			CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE appWidgetIds.length = " + appWidgetIds.length);
			CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE appWidgetId = " + appWidgetId);
			CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE isChangeMode = " + isChangeMode);
			CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE isChangeTime = " + isChangeTime);
			CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE updateMode = " + updateMode);
			CJLog.d(TAG, "onReceive() ACTION_APPWIDGET_UPDATE updateTime = " + updateTime);
			
			// The alarm takes no widget id, so when a single id is given, any id that differs
			// from appWidgetId stops it for all instances.
			if (extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID))
			{
				for (int i = 0 ; i < appWidgetIds.length; i++)
				{
					if (appWidgetIds[i] != appWidgetId)
						Utils.stopTodayBroadcastAlarm(context);
				}
			}
							
			if (isChangeMode)
			{
				if (updateMode != null)
				{
					// With a mode change, any non-null mode other than "update_auto" stops the
					// alarm; a null mode leaves it as it is.
					if (updateMode.equals("update_auto"))
						setAlaram(context, updateTime);
					else
						Utils.stopTodayBroadcastAlarm(context);
				} 
			}
			else
			{
				if (updateMode != null && updateMode.equals("update_auto"))
				{
					if (isChangeTime)
						Utils.stopTodayBroadcastAlarm(context);
					setAlaram(context, updateTime);
				}
			}
		}
	}
	
	// 4x2 위젯에도 갱신을 알림
	private void updateFourByTwo(Context context, AppWidgetManager appWidgetManager)
	{
		// setClass makes the broadcast explicit, so only TodayFourByTwoProvider receives it; it
		// carries no widget ids or extras.
		Intent intentFourByTwoUpdate = new Intent(ACTION_UPDATE_FROM_FOUR_BY_ONE);
		intentFourByTwoUpdate.setClass(context, TodayFourByTwoProvider.class);
		context.sendBroadcast(intentFourByTwoUpdate);
	}
	
	/**
	 * Holds one database row as strings, filled in getDBTheaterListTime. As an inner class, each
	 * instance keeps a reference to the provider that built it.
	 */
	public class TheaterListTimeData {
		String id;
		String recordId;
		String theaterCd;
		String theaterNm;
		String movieCd;
		String movieNmKor;
		/**
		 * setData passes this code to Utils to choose the rating icon.
		 */
		String movieRatingCd;
		String movieRatingNm;
		String screenCd;
		String screenNm;
		/**
		 * setData needs at least eight characters here, taking the day of the month from
		 * characters 6 and 7.
		 */
		String playYmd;
		/**
		 * The start and end values go together to Utils, which formats the time line.
		 */
		String playStartTm;
		String playEndTm;
		String playNum;
	}
}
