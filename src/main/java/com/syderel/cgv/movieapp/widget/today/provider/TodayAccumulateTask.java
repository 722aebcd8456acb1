/*
 * Fetches data for the Today home-screen widgets on a background thread, then tells each installed
 * Today widget size to redraw. Construction requests location updates and starts an AccumulateTask
 * at once, keeping it in a static field so cancel() can stop it. doInBackground may resolve and
 * save a nearby theater, then loads the movie time and event results into mResult and the shared
 * Utils lists. onPostExecute saves those lists to the database and calls updateAllWidgetView,
 * which clears the lists, may schedule the Live task and broadcasts the result. Failures hide the
 * progress bar on all Today and Live widgets.
 */
package com.syderel.cgv.movieapp.widget.today.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByTwoProvider;
import com.syderel.cgv.movieapp.widget.util.Utils;

public class TodayAccumulateTask {
	
	private final static String TAG = "TodayAccumulateTask";
	
	private Context mContext;
	/**
	 * Filled by doInBackground and read on the main thread in onPostExecute. Element 0 is parsed
	 * as an integer code, and a non-zero value marks a network error; elements 1 to 3 are only
	 * logged. It stays null when the fetch is skipped or returns null, and then no widget update
	 * is sent.
	 */
	private String[] mResult = null;
	/**
	 * Set in onPostExecute and forwarded to both Today providers as an extra.
	 */
	private boolean isErrorNetwork = false;
	/**
	 * Sum of the values returned by Utils.getData. The movie list is fetched only while this is
	 * still 0, so a return of 1 skips the fetch and leaves mResult null.
	 */
	private int resultInt = 0;
	
	public TodayAccumulateTask(Context mContext) {
		this.mContext = mContext;
		// Location updates are requested before the task starts. The task then runs at once, and
		// storing it in the static field replaces any earlier task reference.
		LocationUtil.getInstance().requestLocationUpdate(mContext);
		mTodayAccumulateTask = new AccumulateTask();
		mTodayAccumulateTask.execute(0);
	}
	
	/**
	 * Only doInBackground and onPostExecute do work; the other lifecycle overrides just log and
	 * defer to AsyncTask, and onChangeLocation takes no action.
	 */
	public class AccumulateTask extends AsyncTask<Integer, Integer, Integer> implements LocationUtil.LocationServiceEventListener{

		@Override
		protected void onCancelled() {
			CJLog.d(TAG, "======================= onCancelled() =======================");
			super.onCancelled();
		}
		
		@Override
		protected void onPreExecute() {
			CJLog.d(TAG, "======================= onPreExecute() =======================");
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			CJLog.d(TAG, "======================= onProgressUpdate() =======================");
			super.onProgressUpdate(values);
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			CJLog.d(TAG, "======================= doInBackground() =======================");
			try{
				// A nearby theater is resolved only when the first entry in the Today checked list
				// is "near_theater". An empty list makes get(0) throw, and the catch turns that
				// into -1 after hiding the progress bars.
				if(Utils.getTodayCheckedList(mContext).get(0).equals("near_theater")){
	                resultInt += Utils.getData(mContext);	
	            	String[] locationValue = Utils.setNearThearter(mContext);
	            	// A fresh two-slot static array holds the theater name in slot 0 and its code
	            	// in slot 1, as the offline fallback shows, before it is saved.
	            	Utils.mTodayTheaterValues = new String[2];
	            	if(Utils.isConnectedNetwork(mContext)){
	            		Utils.mTodayTheaterValues[0] = locationValue[0];
	            		Utils.mTodayTheaterValues[1] = locationValue[1];
	            	}else{
	            		// Offline, a fixed theater name built from a string resource and a fixed
	            		// code replace the looked-up values.
	            		Utils.mTodayTheaterValues[0] = "CGV" + mContext.getString(R.string.local_area_gangbyeon);
	            		Utils.mTodayTheaterValues[1] = "0001";
	            	}
					Utils.saveTodayTheaterList(mContext, Utils.mTodayTheaterValues);
				}
				
				// Movie time and event data are fetched only if getData added nothing; otherwise
				// mResult stays null and onPostExecute sends no update.
				if(resultInt == 0){
					mResult = Utils.getTodayMovieListTimeEventData(mContext);
					if(mResult != null){
						CJLog.d(TAG, "===================================================");
						CJLog.d(TAG, "result.length : " + mResult.length);
						CJLog.d(TAG, "resultInt : " + mResult[0]);
						CJLog.d(TAG, "resCd : " + mResult[1]);
						CJLog.d(TAG, "resMsg : " + mResult[2]);
						CJLog.d(TAG, "playYMD : " + mResult[3]);
						CJLog.d(TAG, "===================================================");
					}else{
						CJLog.d(TAG, "result is null!!");
					}
				}
				
				// Returns 0 whether or not data was fetched. onPostExecute decides from mResult,
				// not from this code.
				return 0;
			}catch(Exception e){
				// Any exception, including a null or too-short locationValue, hides the progress
				// bar on every Today and Live widget and returns -1.
				setGoneProgressBar();
				e.printStackTrace();
				return -1;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			CJLog.d(TAG, "======================= onPostExecute() =======================");
			try {
				
				// Cleared first so the flag reflects only this result.
				isErrorNetwork = false;
				
				if(mResult != null){
					
					// "0" leaves the flag false and "1" sets it. A non-numeric value makes
					// Integer.valueOf throw, which the catch below turns into hidden progress bars
					// and no widget broadcast.
					if(Integer.valueOf(mResult[0]) != 0) isErrorNetwork = true;
					
					// With an error code, the lists are saved only while a network connection
					// exists; without one, they are always saved. In both cases the widgets are
					// updated afterwards.
					if(isErrorNetwork){
						if(Utils.isConnectedNetwork(mContext)){
							// Saving holds the context object's monitor, so it cannot interleave
							// with other code synchronizing on the same object.
							synchronized (mContext) {
								if(Utils.mListTimeDatas != null){
									CJLog.d(TAG, "Utils.mListTimeDatas size : " + Utils.mListTimeDatas.size());
									Utils.saveTodayDBMovieListTimeData(mContext, Utils.mListTimeDatas);
								}
								if(Utils.mEventDatas != null){
									CJLog.d(TAG, "Utils.mEventDatas size : " + Utils.mEventDatas.size());
									Utils.saveTodayDBEventData(mContext, Utils.mEventDatas);
								}
							}
						}
					}else{
						synchronized (mContext) {
							if(Utils.mListTimeDatas != null){
								CJLog.d(TAG, "Utils.mListTimeDatas size : " + Utils.mListTimeDatas.size());
								Utils.saveTodayDBMovieListTimeData(mContext, Utils.mListTimeDatas);
							}
							if(Utils.mEventDatas != null){
								CJLog.d(TAG, "Utils.mEventDatas size : " + Utils.mEventDatas.size());
								Utils.saveTodayDBEventData(mContext, Utils.mEventDatas);
							}
						}
					}
					// Must come after the saves, because updateAllWidgetView empties the shared
					// lists.
					updateAllWidgetView(mContext, mResult);					
				}
				
			} catch (Exception e) {
				setGoneProgressBar();
			}
		}

		@Override
		public void onChangeLocation(Location location) {
			
		}

	}
	
	/**
	 * Static, so only the most recently started task is reachable. It is set back to null once the
	 * widgets are updated, after which cancel() does nothing.
	 */
	public static AccumulateTask mTodayAccumulateTask;
	
	public static void cancel(){
		// cancel(true) may interrupt the background thread; AsyncTask then runs onCancelled
		// instead of onPostExecute.
		if(mTodayAccumulateTask != null) mTodayAccumulateTask.cancel(true);
	}
	
	public void updateAllWidgetView(Context context, String[] result){
		CJLog.d(TAG, "======================= setUpdateView() =======================");

		mTodayAccumulateTask = null;
		
		// When the flag is set, a broadcast with the Live start action to LiveFourByOneProvider is
		// scheduled five seconds ahead, waking the device if needed. Request code 0 with
		// FLAG_UPDATE_CURRENT returns the same pending intent on a repeat call, so set() replaces
		// that alarm instead of adding another. The flag is then cleared in every case.
		if(Utils.isRunningTodayAccumulateTask){
			CJLog.d(TAG, "..............Live AccumulateTask Start ater Today AcuumulateTask..............");
			Intent mIntent = new Intent(context, LiveFourByOneProvider.class);
			mIntent.setAction("com.syderel.cgv.movieapp.widget.live.provider.ACTION_LIVE_START_TASK");

			PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000, mPendingIntent);
		}
		
		Utils.isRunningTodayAccumulateTask = false;
		
		CJLog.d(TAG, "isErrorNetwork : " + isErrorNetwork);
		if(result != null){
			CJLog.d(TAG, "result : " + result.length);
		}
		
		// The lists are emptied in place, not nulled, once onPostExecute has saved them.
		if(Utils.mListTimeDatas != null) Utils.mListTimeDatas.clear();
		if(Utils.mEventDatas != null) Utils.mEventDatas.clear();
		
		/** Update Four By One **/
		ComponentName fourByOneName = new ComponentName(context, TodayFourByOneProvider.class);
		AppWidgetManager fourByOneAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] fourByidList = fourByOneAppWidgetManager.getAppWidgetIds(fourByOneName);
		// Each size is notified only if at least one instance of it is placed. The explicit
		// broadcast carries that size's widget ids, the error flag and the raw result array.
		if (fourByidList != null && fourByidList.length > 0) {
			Intent mUpdateIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_ONE");
			mUpdateIntent.setClass(context, TodayFourByOneProvider.class);
			mUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, fourByidList);
			mUpdateIntent.putExtra("extra_update_view_is_newwork_error", isErrorNetwork);
			mUpdateIntent.putExtra("extra_update_view_result_values", result);
			context.sendBroadcast(mUpdateIntent);
		}
		
		/** Update Four By Two **/
		ComponentName fourByTwoName = new ComponentName(context, TodayFourByTwoProvider.class);
		AppWidgetManager fourByTwoAppWidgetManager = AppWidgetManager.getInstance(context);
		int[] fourByidList2 = fourByTwoAppWidgetManager.getAppWidgetIds(fourByTwoName);
		if (fourByidList2 != null && fourByidList2.length > 0) {
			Intent mUpdateIntent = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_TWO");
			mUpdateIntent.setClass(context, TodayFourByTwoProvider.class);
			mUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, fourByidList2);
			mUpdateIntent.putExtra("extra_update_view_is_newwork_error", isErrorNetwork);
			mUpdateIntent.putExtra("extra_update_view_result_values", result);
			context.sendBroadcast(mUpdateIntent);
		}
	}
	
	/**
	 * Replaces every placed instance of both Today and both Live widget sizes with its layout,
	 * with the progress bar hidden. A size with no instances yields an empty id array, so its loop
	 * does nothing.
	 */
	private void setGoneProgressBar(){
		/** Update Four By One **/
		AppWidgetManager fourByOneAppWidgetManager = AppWidgetManager.getInstance(mContext);
		ComponentName fourByOneProvider = new ComponentName(mContext, TodayFourByOneProvider.class);
		int[] fourByOneWidgetIds = AppWidgetManager.getInstance(mContext).getAppWidgetIds(fourByOneProvider);
		RemoteViews fourByOneRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_today_four_by_one);
		fourByOneRemoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
		for(int wiget : fourByOneWidgetIds){
			fourByOneAppWidgetManager.updateAppWidget(wiget, fourByOneRemoteViews);
		}
		
		/** Update Four By Two **/
		ComponentName fourByTwoProvider = new ComponentName(mContext, TodayFourByTwoProvider.class);
		int[] fourByTwoWidgetIds = AppWidgetManager.getInstance(mContext).getAppWidgetIds(fourByTwoProvider);
		RemoteViews fourByTwoRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_today_four_by_two);
		fourByTwoRemoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
		for(int wiget : fourByTwoWidgetIds){
			fourByOneAppWidgetManager.updateAppWidget(wiget, fourByTwoRemoteViews);
		}
		
		AppWidgetManager liveFourByOneAppWidgetManager = AppWidgetManager.getInstance(mContext);
		ComponentName liveFourByOneProvider = new ComponentName(mContext, LiveFourByOneProvider.class);
		int[] liveFourByOneWidgetIds = AppWidgetManager.getInstance(mContext).getAppWidgetIds(liveFourByOneProvider);
		RemoteViews liveFourByOneRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_live_four_by_one);
		liveFourByOneRemoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
		for(int wiget : liveFourByOneWidgetIds){
			liveFourByOneAppWidgetManager.updateAppWidget(wiget, liveFourByOneRemoteViews);
		}
		
		/** Update Four By Two **/
		AppWidgetManager liveFourByTwoAppWidgetManager = AppWidgetManager.getInstance(mContext);
		ComponentName liveFourByTwoProvider = new ComponentName(mContext, LiveFourByTwoProvider.class);
		int[] liveFourByTwoWidgetIds = AppWidgetManager.getInstance(mContext).getAppWidgetIds(liveFourByTwoProvider);
		RemoteViews liveFourByTwoRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_live_four_by_two);
		liveFourByTwoRemoteViews.setViewVisibility(com.facebook.R.id.progress_bar, View.GONE);
		for(int wiget : liveFourByTwoWidgetIds){
			liveFourByTwoAppWidgetManager.updateAppWidget(wiget, liveFourByTwoRemoteViews);
		}
	}
	
}
