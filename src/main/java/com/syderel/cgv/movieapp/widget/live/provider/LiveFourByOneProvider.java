/*
 * Runs a 4x1 home-screen widget that shows one movie at a time from a stored list sorted as "new"
 * or "chart", lets the user step through it, and opens a comment page when an entry is tapped.
 * onReceive sends each widget action to its own branch: most branches read the sort type and the
 * list through Utils, ask Utils for the next index, and draw that entry with setData. onUpdate and
 * setUpdateView show the loading state, then either start LiveAccumulateTask or draw every
 * instance from index 0. The instance fields are filled and read within one call path;
 * setUpdateView draws only the ids that an earlier step stored in mUpdateAppWidgetIds.
 */
package com.syderel.cgv.movieapp.widget.live.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.widget.live.parser.MovieData;
import com.syderel.cgv.movieapp.widget.today.provider.TodayAccumulateTask;
import com.syderel.cgv.movieapp.widget.util.LinkManager;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.ArrayList;

public class LiveFourByOneProvider extends AppWidgetProvider {
	private static final String TAG = "LiveFourByOneProvider";
	/**
	 * Sort type resolved in onReceive: the stored value, or the widget_live_chart string resource
	 * when nothing is stored; the branches below act only when it equals "new" or "chart".
	 */
	private String mLiveSortType = "";
	
	/**
	 * Widget ids that setUpdateView draws. onUpdate sets it to all updated ids and the update-view
	 * action sets it to the ids from the extras; while it is null, setUpdateView does nothing.
	 */
	private int[] mUpdateAppWidgetIds;
	/**
	 * Index last returned by the Utils up/down helpers and passed straight to setData.
	 */
	private int mCurrentIndex = 0;

	/**
	 * Lists loaded from the local store, one per sort type; only the list matching mLiveSortType
	 * is reloaded before each use.
	 */
	private ArrayList<MovieData> mContentNew;
	private ArrayList<MovieData> mContentChart;

	/**
	 * Bitmap released by recycleBitmap after each draw; the shown code never assigns it.
	 */
	private Bitmap mBitmapImage = null;
	
	/**
	 * Passes the call unchanged to the base class.
	 */
	@Override
	public IBinder peekService(Context myContext, Intent service) {
		return super.peekService(myContext, service);
	}

	/**
	 * Runs when instances are removed; clears the per-widget shown-entry index kept by Utils.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onDeleted() =======================");
		// Only the first id in the array has its stored index removed; a null or empty array skips
		// the cleanup.
		if (appWidgetIds != null && appWidgetIds.length > 0)
			Utils.removeLiveShownContentsIndex(context, appWidgetIds[0]);
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * Runs when the last 4x1 instance is gone. The alarms, the shared live settings and the stored
	 * movie lists are cleared only when no LiveFourByTwoProvider instance remains, because both
	 * widget sizes use them.
	 */
	@Override
	public void onDisabled(Context context) {
		CJLog.d(TAG, "======================= onDisabled() =======================");
		AppWidgetManager mgr = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, LiveFourByTwoProvider.class);
		int[] appWidgetIds = mgr.getAppWidgetIds(cn);
		
		// Once both sizes are gone, both alarms are stopped before their settings and the stored
		// lists are removed.
		if (appWidgetIds.length == 0) {
			Utils.stopLive24BroadcastAlarm(context);
			Utils.stopLiveBroadcastAlarm(context);
			
			Utils.removeLiveAuto(context);
			Utils.removeLiveSort(context);
			Utils.removeLiveWidgetBackgroundProgress(context);
			Utils.removePosterChangePeriod(context);
			Utils.deleteLiveDBMovieDataList(context);
		}
		
		super.onDisabled(context);
	}

	/**
	 * Marks the first placement so that the next onUpdate starts the poster alarm and draws the
	 * stored data once.
	 */
	@Override
	public void onEnabled(Context context) {
		CJLog.d(TAG, "======================= onEnabled() =======================");
		AppWidgetManager mgr = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, getClass());
		int[] appWidgetIds = mgr.getAppWidgetIds(cn);
		
		if (appWidgetIds != null && appWidgetIds.length > 0) {
			// onUpdate reads this flag and then always clears it, so it takes effect for a single
			// update.
			Utils.setLiveOnEnable(context, "live_on_enable_four_by_one", true);
		}
		
		super.onEnabled(context);
	}

	/**
	 * Handles every broadcast for this provider: custom action strings go to the branches below,
	 * and super.onReceive then still handles the standard widget actions.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		CJLog.d(TAG, "======================= onReceive() =======================");
		String action = intent.getAction();
		CJLog.d(TAG, "onReceive() action = " + action);
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		int[] appWidgetIds = null;
		int appWidgetId = 0;
		
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The widget id defaults to 0 when the extra is missing, and the id array stays null.
			appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
			
			// An empty stored sort falls back to the widget_live_chart string resource.
			if (Utils.getLiveSort(context).length() > 0)
				mLiveSortType = Utils.getLiveSort(context);
			else
				mLiveSortType = context.getString(R.string.widget_live_chart);
			
			CJLog.d(TAG, "onReceive() liveSort = " + mLiveSortType);
			CJLog.d(TAG, "onReceive() appWidgetId = " + appWidgetId);
			
			if (appWidgetIds != null)
				CJLog.d(TAG, "onReceive() appWidgetIds.length = " + appWidgetIds.length);
		} else
			CJLog.d(TAG, " onReceive  extras is null!!");
		
		// Deleted, disabled and enabled are left to super.onReceive, which calls onDeleted,
		// onDisabled and onEnabled. Update and options-changed get their own handling here, and
		// super.onReceive also handles them afterwards.
		if (!AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)
				&& !AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)
				&& !AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
			
			// When widget options are changed
			if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)) {
				CJLog.d(TAG, "ACTION_APPWIDGET_OPTIONS_CHANGED : " + AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED);
				// Stopping before starting leaves exactly one 24-hour alarm scheduled.
				Utils.stopLive24BroadcastAlarm(context);
				Utils.startLive24BroadcastAlarm(context);
			} 
			// When update mode or time is changed
			else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
				// For ACTION_APPWIDGET_UPDATE only the alarms are set up here; super.onReceive
				// then calls onUpdate with the same ids.
				if (extras != null)
					changeUpdateModeTime(context, extras, appWidgetIds);
				else 
					CJLog.d(TAG, " onReceive  extras is null!!");
			} 
			// When widget's up button is clicked 
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_UP_FOUR_BY_ONE".equals(action)) {
				
				// For first setting 
				if (!Utils.isExistPrefSettedLive(context)) {
					// Until the live settings have been saved, both alarms are stopped and the
					// setting screen opens instead of stepping through the list.
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
					
					// The setting screen gets the tapped widget's id and the name from
					// Utils.getClassName.
					Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
				} else {
					if (Utils.getLiveSort(context).length() > 0)
						mLiveSortType = Utils.getLiveSort(context);
					else
						mLiveSortType = context.getString(R.string.widget_live_chart);
					
					// Only the list for the current sort is reloaded from storage.
					if("new".equals(mLiveSortType))
						mContentNew = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					else if("chart".equals(mLiveSortType))
						mContentChart = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					
					// Nothing is drawn when the sort is neither "new" nor "chart" or its list is
					// null or empty.
					if (("new".equals(mLiveSortType) && mContentNew != null && mContentNew.size() > 0) ||
						("chart".equals(mLiveSortType) && mContentChart != null && mContentChart.size() > 0)) {
						if("new".equals(mLiveSortType)) {
							// Utils computes and stores the new index for this widget from the
							// list size; for example, with 10 entries the result is always within
							// 0–9 before setData reads it.
							mCurrentIndex = Utils.clickLiveUpButton(context, appWidgetId, mLiveSortType, mContentNew.size());
							setData(context, appWidgetManager, appWidgetId, mContentNew, mLiveSortType, mCurrentIndex, false);
						}
						else if("chart".equals(mLiveSortType)) {
							mCurrentIndex = Utils.clickLiveUpButton(context, appWidgetId, mLiveSortType, mContentChart.size());
							setData(context, appWidgetManager, appWidgetId, mContentChart, mLiveSortType, mCurrentIndex, false);
						}
						
						// Releases the held bitmap after drawing.
						recycleBitmap();
					}
				}
			} 
			// When widget's down button is clicked
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_DOWN_FOUR_BY_ONE".equals(action)) {
				
				// For first setting 
				if (!Utils.isExistPrefSettedLive(context)) {
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
					
					Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
				} else {
					if (Utils.getLiveSort(context).length() > 0)
						mLiveSortType = Utils.getLiveSort(context);
					else
						mLiveSortType = context.getString(R.string.widget_live_chart);
					
					if("new".equals(mLiveSortType))
						mContentNew = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					else if("chart".equals(mLiveSortType))
						mContentChart = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					
					if (("new".equals(mLiveSortType) && mContentNew != null && mContentNew.size() > 0) || 
						("chart".equals(mLiveSortType) && mContentChart != null && mContentChart.size() > 0)) {
						if("new".equals(mLiveSortType)) {
							// Same as the up button, but Utils moves the stored index the other
							// way.
							mCurrentIndex = Utils.clickLiveDownButton(context, appWidgetId, mLiveSortType, mContentNew.size());
							setData(context, appWidgetManager, appWidgetId, mContentNew, mLiveSortType, mCurrentIndex, false);
						}
						else if("chart".equals(mLiveSortType)) {
							mCurrentIndex = Utils.clickLiveDownButton(context, appWidgetId, mLiveSortType, mContentChart.size());
							setData(context, appWidgetManager, appWidgetId, mContentChart, mLiveSortType, mCurrentIndex, false);
						}
						
						recycleBitmap();
					}
				}
			} 
			// When setting button is clicked 
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_OPEN_SETTING_FOUR_BY_ONE".equals(action)) {
				
				// For first setting 
				if (!Utils.isExistPrefSettedLive(context)) {
					// The alarms are stopped only before the first setting; the setting screen
					// opens in both cases.
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
				}
				
				Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
			} 
			// When refresh button is clicked in error layout 
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_ONE".equals(action)) {
				
				// For first setting 
				if (!Utils.isExistPrefSettedLive(context)) {
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
				} else if (extras != null) {
					// Refreshes every 4x1 instance, not only the tapped one, and then tells the
					// 4x2 provider to update as well.
					ComponentName cn = new ComponentName(context, getClass());
					appWidgetIds = appWidgetManager.getAppWidgetIds(cn);
					
					onUpdate(context, appWidgetManager, appWidgetIds);
					updateFourByTwo(context);
				} else
					CJLog.d(TAG, "extras is null!!");
			} 
			// When share button, middle contents or poster is clicked
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_SHARE_FOUR_BY_ONE".equals(action)
					|| "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MIDDLE_CONTENTS_FOUR_BY_ONE".equals(action) 
					|| "com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_POSTER_FOUR_BY_ONE".equals(action)) {
				
				// For first setting 
				if (!Utils.isExistPrefSettedLive(context)) {
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
					
					Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
				} else {
					if (Utils.getLiveSort(context).length() > 0)
						mLiveSortType = Utils.getLiveSort(context);
					else
						mLiveSortType = context.getString(R.string.widget_live_chart);
					
					// Share, middle-content and poster taps all lead to the same comment page for
					// the entry this widget is showing.
					ArrayList<MovieData> movieDatas = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					
					// The index is the one saved by setUpdateView or the up/down helpers for this
					// widget id.
					int index = Utils.getLiveShownContentsIndex(context, appWidgetId);
					
					// A stored index that is not below the list size is ignored; for example,
					// index 7 with a 5-entry list does nothing.
					if (movieDatas != null && movieDatas.size() > 0 && movieDatas.size() > index) {
						MovieData movieData = movieDatas.get(index);
						
						// The link is followed only when both the movie id and the trimmed detail
						// URL are non-empty.
						if (!StringUtil.isNullOrEmpty(movieData.getMovieIdx())
								&& !StringUtil.isNullOrEmpty(movieData.getMovieDetailUrl().trim())) {
							CJLog.d(TAG, "ACTION_LIVE_CONTENTS_FOUR_BY_TWO = " + movieData.getMovieDetailUrl());
							LinkManager.goCommentPage(context, movieData.getMovieIdx(), movieData.getMovieDetailUrl());
						}
					}
				}
			} 
			// When auto update one middle poster content 
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_AUTO_UPDATE_POSTER_FOUR_BY_ONE".equals(action)) {
				// Alarm-driven step: when automatic change is on, every 4x1 instance moves one
				// entry down.
				if (!Utils.isExistPrefSettedLive(context)) {
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
				} else {
					// The auto setting is read before the list so that the step can be skipped;
					// the list is loaded either way.
					boolean isAuto = Utils.getLiveAuto(context);
					
					if (Utils.getLiveSort(context).length() > 0)
						mLiveSortType = Utils.getLiveSort(context);
					else
						mLiveSortType = context.getString(R.string.widget_live_chart);
					
					CJLog.d(TAG, "mLiveSortType : " + mLiveSortType);
					
					if ("new".equals(mLiveSortType))
						mContentNew = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					else if ("chart".equals(mLiveSortType))
						mContentChart = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
					
					if (isAuto) 
						if (("new".equals(mLiveSortType) && mContentNew != null && mContentNew.size() > 0)
								|| ("chart".equals(mLiveSortType) && mContentChart != null && mContentChart.size() > 0)) {
								
							// Iterates every placed 4x1 instance, because Utils keeps a separate
							// index for each widget id.
							ComponentName cn = new ComponentName(context, LiveFourByOneProvider.class);
							int[] changeFourByOneIds = appWidgetManager.getAppWidgetIds(cn);

							if (changeFourByOneIds != null && changeFourByOneIds.length > 0) {
								for (int id : changeFourByOneIds) {
									if("new".equals(mLiveSortType))
									{
										// Each id advances from its own stored index, so instances
										// showing different entries stay out of step.
										mCurrentIndex = Utils.clickLiveDownButton(context, id, mLiveSortType, mContentNew.size());
										setData(context, appWidgetManager, id, mContentNew, mLiveSortType, mCurrentIndex, false);
									}
									else if("chart".equals(mLiveSortType))
									{
										mCurrentIndex = Utils.clickLiveDownButton(context, id, mLiveSortType, mContentChart.size());
										setData(context, appWidgetManager, id, mContentChart, mLiveSortType, mCurrentIndex, false);
									}
									CJLog.d(TAG, "mCurrentIndex " + mCurrentIndex);
								}
								
								// The bitmap is released once after all instances are drawn, not
								// once per instance.
								recycleBitmap();
							}
						}
				}
			} 
			// When update time is reached in AlarmManager, do update app widget
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_ONE".equals(action)) {
				
				// For first setting 
				if (!Utils.isExistPrefSettedLive(context)) {
					Utils.stopLive24BroadcastAlarm(context);
					Utils.stopLiveBroadcastAlarm(context);
					
					Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
				} else {
					// The 24-hour alarm redraws all 4x1 instances through onUpdate and then asks
					// the 4x2 provider to update.
					ComponentName cn = new ComponentName(context, getClass());
					appWidgetIds = appWidgetManager.getAppWidgetIds(cn);
					
					onUpdate(context, appWidgetManager, appWidgetIds);
					updateFourByTwo(context);
				}
			} 
			// Shows the loading state, then refreshes the given widgets
			else if ("com.syderel.cgv.movieapp.widget.today.provider.ACTION_LIVE_UPDATE_VIEW_FOUR_BY_ONE".equals(action)) {
				// The network-error flag comes from the extras and decides whether setData shows
				// the error layout.
				boolean isNetworkError = false;
				
				if (extras != null) {
					isNetworkError = extras.getBoolean("extra_update_view_is_newwork_error");
					// The loop and setUpdateView below draw exactly the ids carried in this
					// intent.
					mUpdateAppWidgetIds = appWidgetIds;
					
					CJLog.d(TAG, "isNetworkError : " + isNetworkError );
					CJLog.d(TAG, "mUpdateAppWidgetIds.length : " + mUpdateAppWidgetIds.length);
				} else
					CJLog.d(TAG, "extras is null!!" );
				
				// 업데이트 시작시 로딩 문구로 초기화시킴 
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_one);
				// A fresh layout with only the progress bar set visible is pushed first, so each
				// target shows the loading state before the data is drawn.
				views.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
				
				for (int id : mUpdateAppWidgetIds)
					appWidgetManager.updateAppWidget(id, views);
				
				// Draws each target at index 0 and resets its stored index.
				setUpdateView(context, isNetworkError);
			} 
			// When update command comes from FourByTwo layout 
			else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_UPDATE_FROM_FOUR_BY_TWO".equals(action)) {
				// 업데이트 시작시 로딩 문구로 초기화시킴 
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_one);
				// Triggered by the 4x2 widget: every 4x1 instance only switches to the loading
				// state here, and no data is drawn in this branch.
				views.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
				
				ComponentName cn = new ComponentName(context, LiveFourByOneProvider.class);
				int[] changeFourByOneIds = appWidgetManager.getAppWidgetIds(cn);
				
				int length = changeFourByOneIds.length;
				for (int index = 0; index < length; index++)
					appWidgetManager.updateAppWidget(changeFourByOneIds[index], views);
			} 
			// Start AccumulateTask and cancel the pending alarm
			else if (action.equals("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_START_TASK")) {
				// Starts the data collection task for the live widgets.
				new LiveAccumulateTask(context);
				
				// Cancels an alarm only if its PendingIntent matches this one: request code 0 and
				// an explicit intent to this class with no action. Extras are not part of the
				// match.
				PendingIntent sender1 = PendingIntent.getBroadcast(context,
						0, new Intent(context, LiveFourByOneProvider.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				am.cancel(sender1);
			}
		}

		// Always runs last, so the standard widget actions reach the lifecycle callbacks after the
		// custom handling above.
		super.onReceive(context, intent);
	}

	/**
	 * Shows the loading state on every id, handles the first-placement flag, then starts
	 * LiveAccumulateTask or draws from the stored list when no sort is saved.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onUpdate() =======================");
		
		CJLog.d(TAG, "appWidgetIds length : " + appWidgetIds.length);
		// With an empty id array the loop never runs and only the base call happens.
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		int count = appWidgetIds.length;

		for (int i = 0; i < count; i++) {
			int appWidgetId = appWidgetIds[i];
			CJLog.d(TAG, "appWidgetId : " + appWidgetId);
			// Holds the whole array, so each drawing step below covers every id, not just the
			// current one.
			mUpdateAppWidgetIds = appWidgetIds;

			// 업데이트 시작시 로딩 문구로 초기화시킴 
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_one);
			// A new layout where only the progress bar is made visible is pushed to every id as
			// the loading state.
			views.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
			for (int id : mUpdateAppWidgetIds)
				appWidgetManager.updateAppWidget(id, views);

			CJLog.d(TAG, "isOnEnable : " + Utils.getLiveOnEnable(context, "live_on_enable_four_by_one"));
			
			// True only on the update that follows onEnabled, because the flag is cleared below.
			if (Utils.getLiveOnEnable(context, "live_on_enable_four_by_one")) {
				int updateMode = Utils.getPosterChangePeriod(context);
				CJLog.d(TAG, "getPosterChangePeriod : " + updateMode);

				boolean isAutoUpdate = Utils.getLiveAuto(context);
				CJLog.d(TAG, "isAuto : " + isAutoUpdate);
				
				// A period of 0, or automatic change turned off, leaves the poster alarm
				// unscheduled.
				if (updateMode != 0 && isAutoUpdate)
					Utils.startLiveBroadcastAlarm(context, updateMode);

				// Draws every id at index 0 from the stored list.
				setUpdateView(context, false);

				// The loading layout is then pushed again to every placed 4x1 instance.
				views.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
				ComponentName cn = new ComponentName(context, getClass());
				int[] changeFourByOneIds = AppWidgetManager.getInstance(context).getAppWidgetIds(cn);
				for (int id : changeFourByOneIds)
					appWidgetManager.updateAppWidget(id, views);
			}

			// Cleared after its first use, so later updates skip the block above.
			Utils.setLiveOnEnable(context, "live_on_enable_four_by_one", false);

			String liveSortType = Utils.getLiveSort(context);
			CJLog.d(TAG, "liveSortType : " + liveSortType);

			// A saved sort means data exists to collect. If a TodayAccumulateTask instance is
			// already set, only the Utils flag records that and no LiveAccumulateTask is started.
			if (!liveSortType.equals("")) {
				if(TodayAccumulateTask.mTodayAccumulateTask != null) {
					Utils.isRunningTodayAccumulateTask = true;
				} else {
					CJLog.d(TAG, "..............Live one AccumulateTask Start..............");
					Utils.isRunningTodayAccumulateTask = false;
					new LiveAccumulateTask(context);
				}
				// Returns after the first id; the loading state has already reached every id
				// through mUpdateAppWidgetIds.
				return;
			}
			else {
				// With no saved sort the list stays null, so setData pushes the bare layout with
				// the progress bar hidden.
				setUpdateView(context, false);
			}
		}
	}
	
	/**
	 * Resets and draws every id in mUpdateAppWidgetIds at index 0 from the list of the saved sort.
	 */
	private void setUpdateView(Context context, boolean isNetworkError) {
		CJLog.d(TAG, "======================= setUpdateView() =======================");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		String liveSortType = Utils.getLiveSort(context);
		
		ArrayList<MovieData> movieDatas = null;
		
		// Does nothing until a caller has stored the target ids.
		if (mUpdateAppWidgetIds != null) {
			
			// An empty saved sort leaves the list null, which setData treats as no data.
			if (!liveSortType.equals("")) {
				movieDatas = Utils.loadLiveDBMovieDataList(context, liveSortType);
			}
				
			for (int i = 0; i < mUpdateAppWidgetIds.length; i++) {
				CJLog.d(TAG, "appWidgetId :  " + String.valueOf(mUpdateAppWidgetIds[i]));
				// The stored index is reset to 0 before drawing, so later up/down taps and content
				// taps start from the first entry.
				Utils.saveLiveShownContentsIndex(context, 0, mUpdateAppWidgetIds[i]);
				
				setData(context, appWidgetManager,
						mUpdateAppWidgetIds[i], movieDatas, liveSortType, 0, isNetworkError);
			}
			
			recycleBitmap();
		}
	}
	
	/**
	 * Applies changed update settings from the extras: restarts the 24-hour alarm and, depending
	 * on the flags, the poster-change alarm using updateTime.
	 */
	private void changeUpdateModeTime(Context context, Bundle extras, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= changeUpdateModeTime() =======================");
		
		boolean isChangeMode = extras.getBoolean("extra_update_is_change_mode");
		boolean isChangeTime = extras.getBoolean("extra_update_is_change_time");
		boolean isUpdateMode = extras.getBoolean("extra_update_mode");
		int updateTime = extras.getInt("extra_update_time");
		
		// Needs a non-empty id array and a positive time; otherwise the alarms are left untouched.
		if (appWidgetIds != null && appWidgetIds.length > 0 && updateTime > 0) {
			Utils.stopLiveBroadcastAlarm(context);
			Utils.stopLive24BroadcastAlarm(context);
			// The poster alarm is stopped here and restarted below only when the flags allow it.
			Utils.startLive24BroadcastAlarm(context);
			
			if (updateTime > 0 && appWidgetIds.length > 0) {
				CJLog.d(TAG, "onReceive() appWidgetIds.length = " + appWidgetIds.length);
				CJLog.d(TAG, "onReceive() isChangeMode = " + isChangeMode);
				CJLog.d(TAG, "onReceive() isChangeTime = " + isChangeTime);
				CJLog.d(TAG, "onReceive() isAutoUpdate = " + isUpdateMode);
				CJLog.d(TAG, "onReceive() updateTime = " + updateTime);
				
				// Example: isChangeMode true with isUpdateMode false leaves the poster alarm
				// stopped; isChangeMode false, isUpdateMode false and the stored auto setting true
				// restarts it with updateTime.
				if (isChangeMode) {
					if (isUpdateMode) 
						setAlram(context, updateTime);
				} else {
					if (isUpdateMode) 
						setAlram(context, updateTime);
					else {
						// When the mode did not change and the extras do not turn updating on, the
						// stored auto setting decides.
						boolean isAutoUpdate = Utils.getLiveAuto(context);
						
						if (isAutoUpdate) 
							setAlram(context, updateTime);
					}
				}
			}
		}
	}

	/**
	 * Starts the poster-change alarm with the given period through Utils.
	 */
	private static void setAlram(Context context, int updateTime) {
		CJLog.d(TAG, "======================= setAlaram() =======================");
		Utils.startLiveBroadcastAlarm(context, updateTime);
	}
	
	/**
	 * Builds the full layout for one widget: click targets, background alpha, error or content
	 * state, and the text and images of the entry at index. It then pushes the layout with
	 * updateAppWidget.
	 */
	private void setData(final Context context, AppWidgetManager appWidgetManager, final int appWidgetId, 
			ArrayList<MovieData> movieDatas, String liveSortType, int index, boolean isNetworkError) {
		CJLog.d(TAG, "======================= setData() =======================");
		// widget main contents update
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_one);
		
		// SHARE
		Intent shareIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_SHARE_FOUR_BY_ONE");
		shareIntent.setClass(context, LiveFourByOneProvider.class);
		shareIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Each widget id is the request code because extras are not part of PendingIntent
		// matching; with one shared code, FLAG_UPDATE_CURRENT would rewrite the id extra for every
		// instance using the same action.
		PendingIntent sharePendingIntent = PendingIntent.getBroadcast(context,
				appWidgetId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.content_share, sharePendingIntent);
		
		// UP
		Intent upIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_UP_FOUR_BY_ONE");
		upIntent.setClass(context, LiveFourByOneProvider.class);
		upIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent upPendingIntent = PendingIntent.getBroadcast(context,
				appWidgetId, upIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.moveUp, upPendingIntent);

		// DOWN
		Intent downIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_DOWN_FOUR_BY_ONE");
		downIntent.setClass(context, LiveFourByOneProvider.class);
		downIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent downPendingIntent = PendingIntent.getBroadcast(context,
				appWidgetId, downIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.moveDown, downPendingIntent);

		/**
		 * The intent to start WidgetLiveSettingActivity
		 */
		Intent settingIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_OPEN_SETTING_FOUR_BY_ONE");
		settingIntent.setClass(context, LiveFourByOneProvider.class);
		settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent settingsPendingIntent = PendingIntent.getBroadcast(context,
				appWidgetId, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.set, settingsPendingIntent);
		
		/**
		 * The intent is used to updated widget when network error occurs
		 */
		Intent refreshIntent = new Intent(
				"com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_ONE");
		refreshIntent.setClass(context, LiveFourByOneProvider.class);
		refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.refresh_btn, refreshPendingIntent);
		
		Intent detailIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MIDDLE_CONTENTS_FOUR_BY_ONE");
		detailIntent.setClass(context, LiveFourByOneProvider.class);
		detailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent detailPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.middle_contents, detailPendingIntent);
		
		Intent movieDetailIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_POSTER_FOUR_BY_ONE");
		movieDetailIntent.setClass(context, LiveFourByOneProvider.class);
		movieDetailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent movieDetailPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, movieDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.poster, movieDetailPendingIntent);

		// Background alpha comes from the stored progress value, converted by Utils.
		views.setInt(R.id.bg_, "setAlpha", Utils.getTransprentAlpha(Utils.getLiveWidgetBackgroundProgress(context)));
		
		/**
		 * When network error occurs 
		 */
		if (isNetworkError) {
			// The error layout replaces the content, and the progress bar is hidden.
			CJLog.d(TAG, "Is Error Network");
			views.setViewVisibility(R.id.widget_live_network_error, View.VISIBLE);
			views.setViewVisibility(R.id.parent, View.GONE);
			views.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
			
			// With stored data, only the first message shows and the refresh button stays hidden;
			// the entry is still drawn below behind the error layout.
			if (movieDatas != null && movieDatas.size() > 0) {
				CJLog.d(TAG, "Data existed..");
				views.setViewVisibility(R.id.refresh_btn, View.GONE);
				views.setViewVisibility(R.id.msg_one, View.VISIBLE);
				views.setViewVisibility(R.id.msg_two, View.GONE);
				
				// The context is copied into a final local so the delayed Runnable can use it.
				final Context con = context;
				
				// Retry showing the contents after a short delay
				new Handler().postDelayed(new Runnable() {
					// After 3000 ms the Handler on the receiving thread redraws
					// mUpdateAppWidgetIds without the error flag, replacing the message with the
					// content.
					public void run() {
						setUpdateView(con, false);
					}
				}, 3000L);
			} else {
				CJLog.d(TAG, "Data not existed..");
				// With no data, the refresh button and both messages show and drawing stops here.
				views.setViewVisibility(R.id.refresh_btn, View.VISIBLE);
				views.setViewVisibility(R.id.msg_one, View.VISIBLE);
				views.setViewVisibility(R.id.msg_two, View.VISIBLE);
				appWidgetManager.updateAppWidget(appWidgetId, views);
				return;
			}
		} else {
			// In the normal state the progress bar is hidden first, whether or not data exists.
			views.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
			CJLog.d(TAG, "Isn't Error Network");
			// With data, the error layout is hidden and the content container is shown.
			if (movieDatas != null && movieDatas.size() > 0) {
				CJLog.d(TAG, "Data existed..");
				views.setViewVisibility(R.id.widget_live_network_error, View.GONE);
				views.setViewVisibility(R.id.parent, View.VISIBLE);
			} else {
				CJLog.d(TAG, "Data not existed..");
				// With a null or empty list, the layout is pushed without any entry text and the
				// method returns.
				appWidgetManager.updateAppWidget(appWidgetId, views);
				return;
			}
		}
		
		// Collects the movie ids of every entry with a non-blank view date, so that an unviewed
		// entry can check whether another entry with the same id has been viewed.
		ArrayList<String> tempIndex = new ArrayList<String>();
		
		for (MovieData data: movieDatas)
			if (data.getViewDate().trim().length() > 0)
				tempIndex.add(data.getMovieIdx());
		
		// The caller is expected to pass an index within the list.
		MovieData movieData = movieDatas.get(index);
		
		if (movieData.getViewDate().trim().length() > 0) {
			// 관람일이 있을떄 
			views.setTextViewText(R.id.clickMent,
					context.getString(R.string.widget_live_comment_one));
			// A viewed entry shows no rank flag.
			views.setImageViewResource(R.id.grade, R.drawable.transparent);
			views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_score));
		} else {
			// For "chart", an unviewed entry whose id appears in tempIndex gets comment one;
			// otherwise it gets comment two.
			if(liveSortType.equals("chart")) {
				if(tempIndex.contains(movieData.getMovieIdx()))
					views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_one));
				else
					views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_two));
			}
			else if(liveSortType.equals("new")) {
				views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_three));
				views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_ok));
			}
			
			// grade set  
			int gradeResId = index - (movieDatas.size() - 5);
			
			// gradeResId counts from the fifth-last entry: with 10 entries, index 5 gives 0
			// (flag_01) and index 9 gives 4 (flag_05). Any earlier index gives a negative value,
			// and the layout's default grade image stays.
			if (gradeResId == 0) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_01);
			} else if (gradeResId == 1) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_02);
			} else if (gradeResId == 2) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_03);
			} else if (gradeResId == 3) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_04);
			} else if (gradeResId == 4) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_05);
			} else if (gradeResId == 5) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_06);
			} else if (gradeResId == 6) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_07);
			} else if (gradeResId == 7) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_08);
			} else if (gradeResId == 8) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_09);
			} else if (gradeResId == 9) {
				views.setImageViewResource(R.id.grade, R.drawable.flag_10);
			}
			
			// The action text follows the same rule as the comment above: score when tempIndex
			// holds the id, share otherwise; any other sort shows the OK text.
			if(liveSortType.equals("chart")) {
				if(tempIndex.contains(movieData.getMovieIdx()))
					views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_score));
				else
					views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_share));
			}
			else {
				views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_ok));
			}
		}
		
		CJLog.d(TAG, "moveContent() getRatingCd : " + movieData.getName());
		
		// imageView and textView 
		views.setImageViewResource(R.id.level, Utils.imageWidgetBindByGradeLive(movieData.getRatingCd()));

		// The rating image is set above from getRatingCd through Utils, and the title here is the
		// entry's name.
		views.setTextViewText(R.id.tit, movieData.getName());
		
		/**
		 * Update the view for original state
		 */
		views.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
		// The whole RemoteViews replaces the widget's current views, so anything not set here
		// falls back to the layout defaults.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	/**
	 * When recycle current bitmap image for application to operate mobile well
	 * <p>
	 * Bitmap 은 각 APP 당 사용할 수 있는 이미지 메모리는 제한적이기 때문에, 메모리 부족 현상을 가능한 피하기 위해
	 * 사용하지 않는 bitmap 이미지는 사용 하는 즉시된다
	 */
	private void recycleBitmap() {
		// The isRecycled check keeps the bitmap from being recycled twice, and setting the field
		// to null makes later calls do nothing.
		if (mBitmapImage != null && !mBitmapImage.isRecycled()) { 
			CJLog.d(TAG, "recycle......");
			mBitmapImage.recycle(); 
			mBitmapImage = null; 
		}
	}
	
	/** When communication between other layouts */
	private void updateFourByTwo(final Context context) {
		// An explicit broadcast to LiveFourByTwoProvider, so only that provider receives this
		// update notice.
		Intent intent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_UPDATE_FROM_FOUR_BY_ONE");
		intent.setClass(context, LiveFourByTwoProvider.class);
		context.sendBroadcast(intent);
	}
}
