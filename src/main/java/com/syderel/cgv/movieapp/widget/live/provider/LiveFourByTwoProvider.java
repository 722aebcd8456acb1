/*
 * Drives a 4x2 home-screen movie widget that shows one entry at a time from a locally stored list,
 * either a "new" or a "chart" list chosen by a saved sort setting. Broadcasts arrive in onReceive,
 * which branches on the action: platform update actions plus custom actions for paging, settings,
 * refresh, sharing and alarm ticks. Most branches read the sort, load the list through Utils, pick
 * an index and hand it to setData, which builds the RemoteViews and the per-widget click
 * PendingIntents that loop back into onReceive. onUpdate and setUpdateView pass the widget ids
 * through mUpdateAppWidgetIds, and refresh and cleanup are coordinated with LiveFourByOneProvider,
 * which shares the same alarms and stored settings.
 */
package com.syderel.cgv.movieapp.widget.live.provider;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Receives every broadcast for the 4x2 widget; its fields are filled by an onReceive or onUpdate
 * call before the helpers on this same object read them.
 */
public class LiveFourByTwoProvider extends AppWidgetProvider {
	private static final String TAG = "LiveFourByTwoProvider";
	/**
	 * List for the "new" sort, reloaded from storage at the start of each paging or auto-advance
	 * handler before it is read.
	 */
	private ArrayList<MovieData> mContentNew;
	private ArrayList<MovieData> mContentChart;
	private String mLiveSortType = "";
	private int mCurrentIndex = 0;
	/**
	 * When true, setData writes the current time into time2; update-type actions set it true,
	 * while paging and auto-advance set it false so no new timestamp is written for them.
	 */
	private boolean mIsUpdateContents = true;
	private Bitmap mBitmapImage = null;
	/**
	 * Ids that setUpdateView draws; onUpdate and the UPDATE_VIEW action fill it before calling
	 * setUpdateView, and the delayed redraw scheduled in setData reads it again three seconds
	 * later.
	 */
	private int[] mUpdateAppWidgetIds;
	
	/**
	 * Delegates to the platform, which returns a binder for a service that is already running
	 * without starting it.
	 */
	public IBinder peekService(Context myContext, Intent service) {
		return super.peekService(myContext, service);
	}
	
	/**
	 * Removes the saved shown-entry index only for the first id in the array; a null or empty
	 * array skips the cleanup.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onDeleted() =======================");
		if(appWidgetIds != null){
			if(appWidgetIds.length > 0){
				Utils.removeLiveShownContentsIndex(context, appWidgetIds[0]);
			}
		}
		super.onDeleted(context, appWidgetIds);
	}
	
	/**
	 * Runs when the last 4x2 instance is removed. Alarms, sort, auto flag, background alpha,
	 * poster period and the stored list are shared with LiveFourByOneProvider, so they are wiped
	 * only when no 4x1 instance remains either.
	 */
	@Override
	public void onDisabled(Context context) {
		CJLog.d(TAG, "======================= onDisabled() =======================");
		//Four By One이 제거되었으면 Live 관련된 데이터 및 알람 모두 제거 한다.
		AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] fourByOneIds = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByOneProvider.class));
		if(fourByOneIds.length == 0){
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
	 * Sets the live_on_enable_four_by_two flag so the next onUpdate takes its first-install path
	 * (poster alarm and initial drawing); onUpdate clears the flag again after that one use.
	 */
	@Override
	public void onEnabled(Context context) {
		CJLog.d(TAG, "======================= onEnabled() =======================");
		AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
		if(appWidgetIds != null){
			if(appWidgetIds.length > 0){
				Utils.setLiveOnEnable(context, "live_on_enable_four_by_two", true);
			}
		}
		super.onEnabled(context);
	}
	
	/**
	 * Custom actions are handled here before super.onReceive, which dispatches the platform
	 * actions to onUpdate, onDeleted, onEnabled and onDisabled; for ACTION_APPWIDGET_UPDATE this
	 * means changeUpdateModeTime runs before onUpdate. The REFRESH_SELF branch can return early
	 * and then skips super.
	 */
	@Override
	public void onReceive(final Context context, Intent intent) {
		CJLog.d(TAG, "======================= onReceive() =======================");
		String action = intent.getAction();
		CJLog.d(TAG, "onReceive() action = " + action);

		AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
		Bundle extras = intent.getExtras();
		int[] appWidgetIds = null;
		int appWidgetId = 0;
		if (extras != null) {
			appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);// 인텐트에서 현재 위젯 ID값 받음.
			
			// A blank saved sort falls back to the widget_live_chart string resource; later
			// branches compare the result with the literals "new" and "chart", and for any other
			// value the paging branches draw nothing.
			if(Utils.getLiveSort(context).length() > 0){
				mLiveSortType = Utils.getLiveSort(context);
			}else{
				mLiveSortType = context.getString(R.string.widget_live_chart);
			}
			
			CJLog.d(TAG, "onReceive() liveSort = " + mLiveSortType);
			CJLog.d(TAG, "onReceive() appWidgetId = " + appWidgetId);
			if(appWidgetIds != null){
				CJLog.d(TAG, "onReceive() appWidgetIds.length = " + appWidgetIds.length);
			}
		}else{
			CJLog.d(TAG, " onReceive  extras is null!!");
		}

		// The empty branches leave deleted, disabled and enabled broadcasts to super.onReceive at
		// the end, which calls the overridden callbacks above.
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
		} else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
		} else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
		}else if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)) {
			CJLog.d(TAG, "ACTION_APPWIDGET_OPTIONS_CHANGED : " + AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED);
			// Four By One이 없으면 알림 변경한다.
			int[] fourByOneIds = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByOneProvider.class));
			// With no 4x1 instance present, the 24-hour alarm is stopped and then started again,
			// so its schedule restarts when the widget options change.
			if(fourByOneIds.length == 0){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.startLive24BroadcastAlarm(context);
			}
		}else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			mIsUpdateContents = true;
			
			// Extras carry the mode and time flags read by changeUpdateModeTime; afterwards
			// super.onReceive calls onUpdate with the ids from EXTRA_APPWIDGET_IDS.
			if(extras != null){
				changeUpdateModeTime(context, extras, appWidgetIds);
			}else{
				CJLog.d(TAG, " onReceive  extras is null!!");
			}
		} else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_UP_FOUR_BY_TWO".equals(action)) {
			// Paging does not write a new timestamp. When setup was never finished
			// (isExistPrefSettedLive false), both alarms stop and the setup screen opens for this
			// widget instead of paging.
			mIsUpdateContents = false;
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				//dropdown설정이 되지 않았으면 알람 모두 삭제후 다시 설정을 해줘야 한다.
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
				Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
			}else{
				if(Utils.getLiveSort(context).length() > 0){
					mLiveSortType = Utils.getLiveSort(context);
				}else{
					mLiveSortType = context.getString(R.string.widget_live_chart);
				}
				if("new".equals(mLiveSortType)){
					// Only the list for the active sort is loaded; the other list field keeps
					// whatever this object already held.
					mContentNew = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				}else if("chart".equals(mLiveSortType)){
					mContentChart = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				}
				// Paging happens only when the list for the current sort loaded and is non-empty;
				// Utils.clickLiveUpButton turns the widget id, sort and list size into the new
				// index, which setData then draws.
				if( ("new".equals(mLiveSortType) && mContentNew != null && mContentNew.size() > 0) ||
						("chart".equals(mLiveSortType) && mContentChart != null && mContentChart.size() > 0) ){
					int pos = 0;
					if("new".equals(mLiveSortType)){
						pos = Utils.clickLiveUpButton(context, appWidgetId, mLiveSortType, mContentNew.size());
						mCurrentIndex = pos;
						setData(context, mAppWidgetManager, appWidgetId, mContentNew, mLiveSortType, pos, false);
					}else if("chart".equals(mLiveSortType)){
						pos = Utils.clickLiveUpButton(context, appWidgetId, mLiveSortType, mContentChart.size());
						mCurrentIndex = pos;
						setData(context, mAppWidgetManager, appWidgetId, mContentChart, mLiveSortType, pos, false);
					}
					recycleBitmap();
				}
			}
		} else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_DOWN_FOUR_BY_TWO".equals(action)) {
			// Same flow as the up branch, but Utils.clickLiveDownButton computes the index of the
			// next entry.
			mIsUpdateContents = false;
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				//dropdown설정이 되지 않았으면 알람 모두 삭제후 다시 설정을 해줘야 한다.
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
				Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
			}else{
				if(Utils.getLiveSort(context).length() > 0){
					mLiveSortType = Utils.getLiveSort(context);
				}else{
					mLiveSortType = context.getString(R.string.widget_live_chart);
				}
				if("new".equals(mLiveSortType)){
					mContentNew = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				}else if("chart".equals(mLiveSortType)){
					mContentChart = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				}
				if( ("new".equals(mLiveSortType) && mContentNew != null && mContentNew.size() > 0) ||
						("chart".equals(mLiveSortType) && mContentChart != null && mContentChart.size() > 0) ){
					int pos = 0;
					if("new".equals(mLiveSortType)){
						pos = Utils.clickLiveDownButton(context, appWidgetId, mLiveSortType, mContentNew.size());
						mCurrentIndex = pos;
						setData(context, mAppWidgetManager, appWidgetId, mContentNew, mLiveSortType, pos, false);
					}else if("chart".equals(mLiveSortType)){
						pos = Utils.clickLiveDownButton(context, appWidgetId, mLiveSortType, mContentChart.size());
						mCurrentIndex = pos;
						setData(context, mAppWidgetManager, appWidgetId, mContentChart, mLiveSortType, pos, false);
					}
					recycleBitmap();
				}
			}
		} else if ("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_OPEN_SETTING_FOUR_BY_TWO".equals(action)) {
			// The settings button always opens the setup screen; the alarms are stopped first only
			// when setup was never finished.
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
			}
			Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
		}else if("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_NETWORK_REFRESH_FOUR_BY_TWO".equals(action)){
			// A network refresh redraws every 4x2 instance through onUpdate and then notifies the
			// 4x1 widget through updateFourByOne; extras are only checked for presence and none of
			// their values are read here.
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
			}else{
				if(extras != null){
					onUpdate(context, mAppWidgetManager, mAppWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
					//Four By One에도 전달한다.
					updateFourByOne(context);
				}else{
					CJLog.d(TAG, "extras is null!!");
				}
			}
		}else if("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_REFRESH_SELF_FOUR_BY_TWO".equals(action)){
			// Shows the progress bar on every instance, notifies the 4x1 widget, and starts a
			// LiveAccumulateTask unless a TodayAccumulateTask instance exists, in which case only
			// Utils.isRunningTodayAccumulateTask is set. With a blank sort nothing is fetched and
			// control falls through to super.onReceive.
			mIsUpdateContents = true;
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
				Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
			}else{
				String liveSortType = Utils.getLiveSort(context);
				CJLog.d(TAG, "liveSortType : " + liveSortType);
				if(!liveSortType.equals("")){
					RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_two);
					remoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
					int[] ids = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
					for(int id : ids){
						mAppWidgetManager.updateAppWidget(id, remoteViews);
					}
					//Four By One에도 전달한다.
					updateFourByOne(context);
					
					if(TodayAccumulateTask.mTodayAccumulateTask != null){
						Utils.isRunningTodayAccumulateTask = true;
					}else{
						CJLog.d(TAG,"..............Live Two AccumulateTask Start..............");
						Utils.isRunningTodayAccumulateTask = false;
						new LiveAccumulateTask(context);
					}
					return;
				}
			}
		}else if("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_SHARE_FOUR_BY_TWO".equals(action) ||
				"com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_POSTER_FOUR_BY_TWO".equals(action) ||
				"com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_TITLE_FOUR_BY_TWO".equals(action) ||
				"com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_START_FOUR_BY_TWO".equals(action) ||
				"com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_COMMENT_FOUR_BY_TWO".equals(action)){
			// Share, poster, title, start and comment clicks all open the comment page for the
			// entry this widget currently shows. The index is the per-widget value read through
			// Utils, and the page opens only when that index is below the list size and the entry
			// has a movie id and a non-blank detail URL.
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
				Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
			}else{
				int pos = 0;
				if(Utils.getLiveSort(context).length() > 0){
					mLiveSortType = Utils.getLiveSort(context);
				}else{
					mLiveSortType = context.getString(R.string.widget_live_chart);
				}
				ArrayList<MovieData> listData = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				pos = Utils.getLiveShownContentsIndex(context, appWidgetId);
				if( (listData != null && listData.size() > 0 && listData.size() > pos) ){
					MovieData data = listData.get(pos);
					if( !StringUtil.isNullOrEmpty(data.getMovieIdx()) 
						&& !StringUtil.isNullOrEmpty(data.getMovieDetailUrl().trim())){
						CJLog.d(TAG, "ACTION_LIVE_CONTENTS_FOUR_BY_TWO = " + data.getMovieDetailUrl());
						LinkManager.goCommentPage(context, data.getMovieIdx(), data.getMovieDetailUrl());
					}
				}
			}
		}else if("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_AUTO_UPDATE_POSTER_FOYR_BY_TWO".equals(action)){
			// Alarm tick for automatic poster rotation: when the auto setting is on and the list
			// is non-empty, every 4x2 instance steps one entry forward through
			// Utils.clickLiveDownButton and is redrawn, and the bitmap field is released once
			// after the loop.
			mIsUpdateContents = false;
			
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
			}else{
				boolean isAuto = Utils.getLiveAuto(context);
				if(Utils.getLiveSort(context).length() > 0){
					mLiveSortType = Utils.getLiveSort(context);
				}else{
					mLiveSortType = context.getString(R.string.widget_live_chart);
				}
				CJLog.d(TAG, "mLiveSortType : " + mLiveSortType);
				if("new".equals(mLiveSortType)){
					mContentNew = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				}else if("chart".equals(mLiveSortType)){
					mContentChart = Utils.loadLiveDBMovieDataList(context, mLiveSortType);
				}
				
				if(isAuto){
					if( ("new".equals(mLiveSortType) && mContentNew != null && mContentNew.size() > 0) ||
							("chart".equals(mLiveSortType) && mContentChart != null && mContentChart.size() > 0) ){
						// Ids come from the manager rather than the intent, so all 4x2 instances
						// advance together on one tick.
						int[] ids = mAppWidgetManager.getAppWidgetIds(new ComponentName(context, LiveFourByTwoProvider.class));
						if(ids != null){
							if(ids.length > 0){
								for(int id : ids){
									if("new".equals(mLiveSortType)){
										int pos = Utils.clickLiveDownButton(context, id, mLiveSortType, mContentNew.size());
										mCurrentIndex = pos;
										setData(context, mAppWidgetManager, id, mContentNew, mLiveSortType, pos, false);
									}else if("chart".equals(mLiveSortType)){
										int pos = Utils.clickLiveDownButton(context, id, mLiveSortType, mContentChart.size());
										mCurrentIndex = pos;
										setData(context, mAppWidgetManager, id, mContentChart, mLiveSortType, pos, false);
									}
									CJLog.d(TAG, "mCurrentIndex " + mCurrentIndex);
								}
								
								recycleBitmap();
							}
						}
					}
				}
			}
		}else if("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_24_UPDATE_MODE_FOUR_BY_TWO".equals(action)){
			// Periodic 24-hour tick: redraws all instances through onUpdate and forwards the
			// refresh to the 4x1 widget, or stops the alarms and opens setup when setup was never
			// completed.
			mIsUpdateContents = true;
			boolean isValid = Utils.isExistPrefSettedLive(context);
			if(!isValid){
				Utils.stopLive24BroadcastAlarm(context);
				Utils.stopLiveBroadcastAlarm(context);
				Utils.startLiveSettingActivity(context, appWidgetId, Utils.getClassName());
			}else{
				onUpdate(context, mAppWidgetManager, mAppWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
				//Four By One에도 전달한다.
				updateFourByOne(context);
			}
		}else if("com.syderel.cgv.movieapp.widget.today.provider.ACTION_LIVE_UPDATE_VIEW_FOUR_BY_TWO".equals(action)){
			// Sent when new data is ready: the network error flag and the target ids come from
			// extras, the progress bar is shown on those ids, and setUpdateView redraws them from
			// the stored list.
			mIsUpdateContents = true;
			boolean isNetworkError = false;
			if(extras != null){
				isNetworkError = extras.getBoolean("extra_update_view_is_newwork_error");
				mUpdateAppWidgetIds = appWidgetIds;
				CJLog.d(TAG, "isNetworkError : " + isNetworkError);
				CJLog.d(TAG, "mUpdateAppWidgetIds.length : " + mUpdateAppWidgetIds.length);
			}else{
				CJLog.d(TAG, "extras is null!!");
			}
			
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_two);
			remoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);

			for (int id : mUpdateAppWidgetIds) {
				mAppWidgetManager.updateAppWidget(id, remoteViews);
			}
			
			setUpdateView(context, isNetworkError);
			
		}else if("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_UPDATE_FROM_FOUR_BY_ONE".equals(action)){
			// Sent from the 4x1 widget; this branch only shows the progress bar on every 4x2
			// instance and loads no data.
			mIsUpdateContents = true;
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_two);
			remoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
			ComponentName name = new ComponentName(context, LiveFourByTwoProvider.class);
			int[] ids = mAppWidgetManager.getAppWidgetIds(name);
			for (int id : ids) {
				mAppWidgetManager.updateAppWidget(id, remoteViews);
			}
		}

		super.onReceive(context, intent);
	}

	/**
	 * Runs once per id passed, and each pass first pushes a progress-bar view to every id in the
	 * array. On the first update after onEnabled, the poster alarm starts when a non-zero period
	 * and auto mode are saved, and all instances are drawn from storage. A blank sort draws the
	 * empty state. When no 4x1 instance exists and a sort is saved, a fetch task is started or
	 * skipped and the method returns after the first id, so at most one fetch starts per call.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		CJLog.d(TAG, "======================= onUpdate() =======================");
		CJLog.d(TAG, "appWidgetIds length : " + appWidgetIds.length);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		for(int i=0 ; i<appWidgetIds.length ; i++){
			CJLog.d(TAG, "appWidgetId : " + appWidgetIds[i]);
			
			// Assigned before setUpdateView, which draws from this field rather than from a
			// parameter.
			mUpdateAppWidgetIds = appWidgetIds;
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_two);
			remoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);

			for (int id : mUpdateAppWidgetIds) {
				appWidgetManager.updateAppWidget(id, remoteViews);
			}
	
			boolean isAdd = Utils.getLiveOnEnable(context, "live_on_enable_four_by_two");
			CJLog.d(TAG, "isOnEnable : " + isAdd);
			if(isAdd){
				int period = Utils.getPosterChangePeriod(context);
				CJLog.d(TAG, "getPosterChangePeriod : " + period);
				boolean isAuto = Utils.getLiveAuto(context);
				CJLog.d(TAG, "isAuto : " + isAuto);
				// A period of 0 or auto mode off leaves the poster alarm unstarted.
				if(period != 0 && isAuto){
					Utils.startLiveBroadcastAlarm(context, period);
				}
				
				setUpdateView(context, false);
	
				// remoteViews carries only the progress-bar visibility and is pushed to every 4x2
				// instance the manager reports.
				remoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.VISIBLE);
				AppWidgetManager manager = AppWidgetManager.getInstance(context);
				ComponentName name = new ComponentName(context, getClass());
				int[] appWidgetIdFourByTwos = manager.getAppWidgetIds(name);
				for (int id : appWidgetIdFourByTwos) {
					appWidgetManager.updateAppWidget(id, remoteViews);
				}
			}
			// Cleared after one use so only the first onUpdate after onEnabled enters the block
			// above.
			Utils.setLiveOnEnable(context, "live_on_enable_four_by_two", false);
			
			String liveSortType = Utils.getLiveSort(context);
			CJLog.d(TAG, "liveSortType : " + liveSortType);
			ComponentName fourByOne = new ComponentName(context, LiveFourByOneProvider.class);
			int[] fourByOneIds = AppWidgetManager.getInstance(context).getAppWidgetIds(fourByOne);
			CJLog.d(TAG, "fourByOneIds : " + fourByOneIds.length);
			//설정 완료 후에 설정이 오면 통신이 일어난다.
			if(liveSortType.equals("")){
				setUpdateView(context, false);
			}
			
			// When a 4x1 instance exists, no fetch is started from this widget.
			if(fourByOneIds.length == 0 && !liveSortType.equals("")){
				if(TodayAccumulateTask.mTodayAccumulateTask != null){
					Utils.isRunningTodayAccumulateTask = true;
				}else{
					CJLog.d(TAG,"..............Live Two AccumulateTask Start..............");
					Utils.isRunningTodayAccumulateTask = false;
					new LiveAccumulateTask(context);
				}
				return;
			}
		}
	}
	
	/**
	 * Resets the saved shown index of every id in mUpdateAppWidgetIds to 0 and draws entry 0 of
	 * the stored list for the saved sort. A blank sort leaves mainData null, so setData draws the
	 * empty or error state; a null id array does nothing.
	 */
	private void setUpdateView(Context context, boolean isNetworkError){
		CJLog.d(TAG, "======================= setUpdateView() =======================");
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ArrayList<MovieData> mainData = null;
		String liveSortType = Utils.getLiveSort(context);
		if(mUpdateAppWidgetIds != null){
			if(!liveSortType.equals("")){
				mainData = Utils.loadLiveDBMovieDataList(context, liveSortType);
			}
			for(int x=0 ; x<mUpdateAppWidgetIds.length ; x++){
				CJLog.d(TAG, "appWidgetId :  " + String.valueOf(mUpdateAppWidgetIds[x]));
				// Saving 0 keeps the index later read by the click handlers in step with the entry
				// 0 drawn on the next line.
				Utils.saveLiveShownContentsIndex(context, 0, mUpdateAppWidgetIds[x]);
				setData(context, manager, mUpdateAppWidgetIds[x], mainData, liveSortType, 0, isNetworkError);
			}
			
			recycleBitmap();
		}
	}
	
	/**
	 * With at least one id, stops the poster alarm and restarts the 24-hour alarm, then starts the
	 * poster alarm again only for a positive extra_update_time. Example: isChangeMode false,
	 * extra_update_mode false and a saved auto setting of true still start it with updateTime;
	 * isChangeMode true with extra_update_mode false leaves it stopped.
	 */
	private void changeUpdateModeTime(Context context, Bundle extras, int[] appWidgetIds){
		CJLog.d(TAG, "======================= changeUpdateModeTime() =======================");
		boolean isChangeMode = extras.getBoolean("extra_update_is_change_mode");
		boolean isChangeTime = extras.getBoolean("extra_update_is_change_time");
		boolean isAutoUpdate = extras.getBoolean("extra_update_mode");
		int updateTime = extras.getInt("extra_update_time");
		
		if(appWidgetIds != null){ 
			if(appWidgetIds.length > 0){
				Utils.stopLiveBroadcastAlarm(context);
				Utils.stopLive24BroadcastAlarm(context);
				Utils.startLive24BroadcastAlarm(context);
				if(updateTime > 0){
					CJLog.d(TAG, "onReceive() appWidgetIds.length = " + appWidgetIds.length);
					CJLog.d(TAG, "onReceive() isChangeMode = " + isChangeMode);
					CJLog.d(TAG, "onReceive() isChangeTime = " + isChangeTime);
					CJLog.d(TAG, "onReceive() isAutoUpdate = " + isAutoUpdate);
					CJLog.d(TAG, "onReceive() updateTime = " + updateTime);
					if(isChangeMode){
						//일반에서 자동으로 변경
						if(isAutoUpdate){
							LiveFourByTwoProvider.setAlram(context, updateTime);
						}
					}else{
						if(isAutoUpdate){
							LiveFourByTwoProvider.setAlram(context, updateTime);
						}else{
							if(Utils.getLiveAuto(context)){
								LiveFourByTwoProvider.setAlram(context, updateTime);
							}else{
								//Do Nothing
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Starts the live poster alarm through Utils with the given time value.
	 */
	private static void setAlram(Context context, int time){
		CJLog.d(TAG, "======================= setAlaram() =======================");
		Utils.startLiveBroadcastAlarm(context, time);
	}

	/**
	 * Binds the click intents and the movie at keyIndex to the given widget.
	 * On a network error with existing data, the view is rebuilt after 3 seconds.
	 */
	private void setData(Context context, AppWidgetManager appWidgetManager, int appWidgetId, ArrayList<MovieData> mainContent, String liveSortType, int keyIndex, boolean isNetworkError) {
		CJLog.d(TAG, "======================= setData() =======================");
		
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_live_four_by_two);
		
		// Share Button
		Intent shareIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_SHARE_FOUR_BY_TWO");
		shareIntent.setClass(context, LiveFourByTwoProvider.class);
		shareIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Using the widget id as request code keeps the PendingIntents of different instances
		// apart, because extras alone do not make two intents distinct; FLAG_UPDATE_CURRENT
		// refreshes the id extra and FLAG_IMMUTABLE keeps the holder from altering the intent.
		PendingIntent sharePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.content_share, sharePendingIntent);

		// Previous Button
		Intent moveUpIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_UP_FOUR_BY_TWO");
		moveUpIntent.setClass(context, LiveFourByTwoProvider.class);
		moveUpIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent moveUpPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, moveUpIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.moveUp, moveUpPendingIntent);

		// Next Button
		Intent moveDownIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_MOVE_DOWN_FOUR_BY_TWO");
		moveDownIntent.setClass(context, LiveFourByTwoProvider.class);
		moveDownIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent moveDownPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, moveDownIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.moveDown, moveDownPendingIntent);

		// Set Button
		Intent setIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_OPEN_SETTING_FOUR_BY_TWO");
		setIntent.setClass(context, LiveFourByTwoProvider.class);
		setIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent setPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, setIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.set, setPendingIntent);

		// Refresh Button
		Intent refreshSelfIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_REFRESH_SELF_FOUR_BY_TWO");
		refreshSelfIntent.setClass(context, LiveFourByTwoProvider.class);
		refreshSelfIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent refreshSelfPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshSelfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.refresh, refreshSelfPendingIntent);
		
		// Refresh Button in Main Screen
		Intent refreshMainIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_REFRESH_SELF_FOUR_BY_TWO");
		refreshMainIntent.setClass(context, LiveFourByTwoProvider.class);
		refreshMainIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Same action, target class and request code as the refresh button above, so both views
		// trigger one shared PendingIntent.
		PendingIntent refreshMainPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshMainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.refresh_btn, refreshMainPendingIntent);
		
		// Poster Button
		Intent posterIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_POSTER_FOUR_BY_TWO");
		posterIntent.setClass(context, LiveFourByTwoProvider.class);
		posterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent posterPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, posterIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.poster, posterPendingIntent);
		
		// Title Button
		Intent titleIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_TITLE_FOUR_BY_TWO");
		titleIntent.setClass(context, LiveFourByTwoProvider.class);
		titleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent titlePendingIntent = PendingIntent.getBroadcast(context, appWidgetId, titleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.content4, titlePendingIntent);
		
		// Start Intent
		Intent startIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_START_FOUR_BY_TWO");
		startIntent.setClass(context, LiveFourByTwoProvider.class);
		startIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		// Comment Button
		Intent commentIntent = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_CONTENTS_COMMENT_FOUR_BY_TWO");
		commentIntent.setClass(context, LiveFourByTwoProvider.class);
		commentIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		PendingIntent commentPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, commentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.comment, commentPendingIntent);

		String currentTime = "";
		// Only update-type actions stamp the time; when the flag is false, time2 is not set in
		// this RemoteViews.
		if(mIsUpdateContents){
			currentTime =  getUpdateTime();
			views.setTextViewText(R.id.time2, currentTime);
		}
		
		////////////////////////////////////////////////////////////////////////////////////
		// LIVE Main Screen
		int alpha = Utils.getLiveWidgetBackgroundProgress(context);
		// setInt calls setAlpha on bg_ with the value Utils.getTransprentAlpha derives from the
		// saved background progress.
		views.setInt(R.id.bg_, "setAlpha", Utils.getTransprentAlpha(alpha));

		if(isNetworkError){
			CJLog.d(TAG, "Is Error Network");
			views.setViewVisibility(R.id.widget_live_network_error, View.VISIBLE);
			views.setViewVisibility(R.id.parent, View.GONE);
			views.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
			// With no data, the refresh button and both messages appear and the view is pushed
			// before any entry is read.
			if(mainContent == null || mainContent.size() <= 0){
				CJLog.d(TAG, "Data not existed..");
				views.setViewVisibility(R.id.refresh_btn, View.VISIBLE);
				views.setViewVisibility(R.id.msg_one, View.VISIBLE);
				views.setViewVisibility(R.id.msg_two, View.VISIBLE);
				appWidgetManager.updateAppWidget(appWidgetId, views);
				return;
			}else{
				// With data, only msg_one shows and a redraw is scheduled 3000 ms later on the
				// calling thread's Looper; that redraw calls setUpdateView without the error flag,
				// which resets every id in mUpdateAppWidgetIds to entry 0. The entry below is
				// still bound now, under the hidden parent view.
				CJLog.d(TAG, "Data existed..");
				views.setViewVisibility(R.id.refresh_btn, View.GONE);
				views.setViewVisibility(R.id.msg_one, View.VISIBLE);
				views.setViewVisibility(R.id.msg_two, View.GONE);
				//3초 후에 셋팅하기
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setUpdateView(context, false);
					}
				}, 3000);
			}
		}else{
			CJLog.d(TAG, "Isn't Error Network");
			views.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
			// Without an error and without data, the progress bar is hidden and the view is
			// pushed; the error and content panels keep their layout defaults.
			if(mainContent == null || mainContent.size() <= 0){
				CJLog.d(TAG, "Data not existed..");
				appWidgetManager.updateAppWidget(appWidgetId, views);
				return;
			}else{
				CJLog.d(TAG, "Data existed..");
				views.setViewVisibility(R.id.widget_live_network_error, View.GONE);
				views.setViewVisibility(R.id.parent, View.VISIBLE);
			}
		}

		// Collects the movie ids of every entry with a non-blank view date; in chart mode an entry
		// without its own view date still counts as viewed when another entry shares its movie id.
		ArrayList<String> listViewedMovieIdx = new ArrayList<String>();
		for(MovieData data : mainContent){
			if(data.getViewDate().trim().length() > 0){
				listViewedMovieIdx.add(data.getMovieIdx());
			}
		}
		// keyIndex must lie inside the list; callers pass 0 or an index that the Utils paging
		// helpers computed from this list's size.
		MovieData data = mainContent.get(keyIndex);
		// An entry with its own view date shows comment_one and the score label, with a
		// transparent image in place of a rank flag.
		if(data.getViewDate().trim().length() > 0){
			views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_one));
			views.setImageViewResource(R.id.grade, R.drawable.transparent);
			views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_score));
		}else{
			if(liveSortType.equals("chart")){
				if(listViewedMovieIdx.contains(data.getMovieIdx())){
					views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_one));
				}else{
					views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_two));
				}
			}else if(liveSortType.equals("new")){
				views.setTextViewText(R.id.clickMent, context.getString(R.string.widget_live_comment_three));
				views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_ok));
			}
			
			CJLog.d("TEST", "Prev keyIndex = [" + keyIndex + "]" + "   mainContent size = [" + mainContent.size() + "]");
			// Maps the index so the fifth entry from the end gets flag_01. Example: 15 entries and
			// keyIndex 10 give 10 - (15 - 5) = 0, flag_01, and keyIndex 14 gives 4, flag_05; with
			// 3 entries, keyIndex 0 gives 0 - (3 - 5) = 2, flag_03. Indexes below size - 5 give
			// negative values, and for them no grade image is set.
			int logicKey = keyIndex - (mainContent.size() - 5);
			CJLog.d("TEST", "keyIndex = [" + logicKey + "]");
			if(logicKey == 0){
				views.setImageViewResource(R.id.grade, R.drawable.flag_01);
			}else if(logicKey == 1){
				views.setImageViewResource(R.id.grade,R.drawable.flag_02);
			}else if(logicKey == 2){
				views.setImageViewResource(R.id.grade,R.drawable.flag_03);
			}else if(logicKey == 3){
				views.setImageViewResource(R.id.grade,R.drawable.flag_04);
			}else if(logicKey == 4){
				views.setImageViewResource(R.id.grade,R.drawable.flag_05);
			}else if(logicKey == 5){
				views.setImageViewResource(R.id.grade,R.drawable.flag_06);
			}else if(logicKey == 6){
				views.setImageViewResource(R.id.grade,R.drawable.flag_07);
			}else if(logicKey == 7){
				views.setImageViewResource(R.id.grade,R.drawable.flag_08);
			}else if(logicKey == 8){
				views.setImageViewResource(R.id.grade,R.drawable.flag_09);
			}else if(logicKey == 9){
				views.setImageViewResource(R.id.grade,R.drawable.flag_10);
			}
			
			// Chart entries counted as viewed get the score label and the others the share label;
			// every other sort gets the ok label.
			if(liveSortType.equals("chart")){
				if(listViewedMovieIdx.contains(data.getMovieIdx())){
					views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_score));
				}else{
					views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_share));
				}
			}else{
				views.setTextViewText(R.id.click_ment_text, context.getString(R.string.widget_live_ok));
			}
		}
		CJLog.d(TAG, "=======moveContent() getRatingCd=======" + data.getName());
		// The rating code is turned into a drawable resource by Utils.imageWidgetBindByGradeLive.
		views.setImageViewResource(R.id.level, Utils.imageWidgetBindByGradeLive(data.getRatingCd()));

		views.setTextViewText(R.id.tit, data.getName());

		// Comment slots 0 to 2 are read; each text view and its dot are shown only when that
		// slot's text is non-null and non-blank.
		if (data.getCommentData(0).getCommentText() != null && !data.getCommentData(0).getCommentText().trim().equals("")) {
			views.setViewVisibility(R.id.com1, View.VISIBLE);
			views.setTextViewText(R.id.com1, data.getCommentData(0).getCommentText());
			views.setViewVisibility(R.id.com1_dot, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.com1, View.GONE);
			views.setViewVisibility(R.id.com1_dot, View.GONE);
		}
		if (data.getCommentData(1).getCommentText() != null && !data.getCommentData(1).getCommentText().trim().equals("")) {
			views.setViewVisibility(R.id.com2, View.VISIBLE);
			views.setTextViewText(R.id.com2, data.getCommentData(1).getCommentText());
			views.setViewVisibility(R.id.com2_dot, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.com2, View.GONE);
			views.setViewVisibility(R.id.com2_dot, View.GONE);
		}
		if (data.getCommentData(2).getCommentText() != null && !data.getCommentData(2).getCommentText().trim().equals("")) {
			views.setViewVisibility(R.id.com3, View.VISIBLE);
			views.setTextViewText(R.id.com3, data.getCommentData(2).getCommentText());
			views.setViewVisibility(R.id.com3_dot, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.com3, View.GONE);
			views.setViewVisibility(R.id.com3_dot, View.GONE);
		}
		
		// Hide the loading progress bar
		views.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
		// The push replaces this instance's views with everything set above.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	
	/**
	 * Recycles mBitmapImage only if it is set and not yet recycled, then clears the field, so
	 * repeated calls after paging or redraws do nothing.
	 */
	private void recycleBitmap(){
		if(mBitmapImage != null){
			if(!mBitmapImage.isRecycled()){
				CJLog.d(TAG, "recycle......");
				mBitmapImage.recycle();
				mBitmapImage = null;
			}
		}
	}
	
	/**
	 * Sends the 4x2 refresh notice to LiveFourByOneProvider as an explicit broadcast addressed by
	 * class.
	 */
	private void updateFourByOne(Context context){
		Intent intentReceive = new Intent("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_UPDATE_FROM_FOUR_BY_TWO");
		intentReceive.setClass(context, LiveFourByOneProvider.class);
		context.sendBroadcast(intentReceive);
	}
	
	/**
	 * Formats the current time as month/day, AM/PM marker and 12-hour clock with Korean locale
	 * symbols, for the time2 label.
	 */
	private String getUpdateTime(){
		SimpleDateFormat format = new SimpleDateFormat("MM/dd a hh:mm", Locale.KOREA);
		Date date = new Date();
		String time = format.format(date);
		CJLog.d(TAG, "getStartUpdateTime : " + time);
		
		return time;
	}

}
