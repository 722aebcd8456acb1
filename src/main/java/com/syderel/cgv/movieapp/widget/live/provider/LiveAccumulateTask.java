/*
 * Fetches the live movie list in the background and pushes the outcome to the two live home-screen
 * widget providers. Constructing LiveAccumulateTask reads the saved sort setting and immediately
 * starts an AccumulateTask, publishing it in the static field so cancel() can stop it. The
 * background step calls getMovieData, which loads a MovieList and keeps its items in mMovieList
 * only when the load succeeded. The main-thread step then either saves that list through Utils or
 * marks a network error, and broadcasts an update to each provider that has widget instances. If a
 * step throws, setGoneProgressBar only hides the progress bar on both widget layouts.
 */
package com.syderel.cgv.movieapp.widget.live.provider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.live.parser.MovieData;
import com.syderel.cgv.movieapp.widget.live.parser.MovieList;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.ArrayList;

/**
 * 위젯에 표시할 데이터를 가져와서 DB에 업데이트하는 클래스
 */
public class LiveAccumulateTask {

    private static final String TAG = "LiveAccumulateTask";

    private Context mContext;
    /**
     * Set in onPostExecute when getMovieData reported a failure, and sent to the providers as the
     * error flag in each update broadcast; starts false for each instance.
     */
    private boolean mIsErrorNetwork = false;
    /**
     * Status from getMovieData: 0 on success, positive on failure, and -1 when doInBackground
     * threw. onPostExecute reads this field, not the task's return value.
     */
    private int resultInt = 0;
    /**
     * Assigned only by a successful getMovieData; otherwise it keeps its previous value, which is
     * null for a fresh instance.
     */
    private ArrayList<MovieData> mMovieList;///> 실시간 정보

    /**
     * Holds the task started by the most recent constructor call; each new instance replaces it,
     * so cancel() reaches only that latest task.
     */
    public static AccumulateTask mLiveAccumulateTask;

    /**
     * 저장된 정렬 방식에 따라 데이터 동기화 task 실행
     */
    public LiveAccumulateTask(Context context) {
        mContext = context;
        String sort = Utils.getLiveSort(mContext);
        mLiveAccumulateTask = new AccumulateTask();
        // A saved sort of "chart" passes 0, which doInBackground turns into chart order (key
        // true); any other value, including null, passes 1.
        if ("chart".equals(sort)) {
            mLiveAccumulateTask.execute(0);
        } else {
            mLiveAccumulateTask.execute(1);
        }
    }

    /**
     * 동기화 task 종료
     */
    public static void cancel() {
        // Does nothing if no instance has been constructed yet.
        if (mLiveAccumulateTask != null)
            mLiveAccumulateTask.cancel(true);
    }

    /**
     * 데이터를 가져오는 task, 결과를 0/1로 오류체크를 한다
     */
    public class AccumulateTask extends AsyncTask<Integer, Integer, Integer> {

        AccumulateTask() {
        }

        @Override
        protected void onCancelled() {
            CJLog.d(TAG, "======================= onCancelled() =======================");
            super.onCancelled();
        }

        /**
         * task 수행전
         */
        @Override
        protected void onPreExecute() {
            CJLog.d(TAG, "======================= onPreExecute() =======================");

            super.onPreExecute();
        }

        /**
         * task 진행상황 처리
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            CJLog.d(TAG, "======================= onProgressUpdate() =======================");

            super.onProgressUpdate(values);
        }

        /**
         * 데이터 연동 수행
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            CJLog.d(TAG, "======================= doInBackground() =======================");
            boolean key = false;    ///> 실시간순

            try {
                // Maps the parameter to the chart flag: 0 gives true and 1 gives false; any other
                // value keeps the default false.
                if (0 == params[0]) {
                    key = true;
                } else if (1 == params[0]) {
                    key = false;
                }

                CJLog.d(TAG, "key : " + key);

                // Stored in the outer field so that onPostExecute can choose between saving the
                // list and flagging an error.
                resultInt = getMovieData(key);

                CJLog.d(TAG, "resultInt : " + resultInt);

            } catch (Exception e) {
                // On any exception only the progress bars are hidden, and -1 sends onPostExecute
                // into its error branch.
                setGoneProgressBar();
                resultInt = -1;
                return -1;
            }

            // Returns the sort that was used (0 chart, 1 other), not the fetch status; nothing in
            // this file reads it.
            return (key ? 0 : 1);
        }

        /**
         * task수행이 끝이났을때
         */
        @Override
        protected void onPostExecute(Integer result) {
            CJLog.d(TAG, "======================= onPostExecute() =======================");

            try {
                // Example: a load returning 200 with no error leaves resultInt at 0, so the list
                // is saved. A 404 leaves it at 1, so only the error flag is set before the widgets
                // are told to redraw.
                if (0 == resultInt) {
                    // Locking the shared Context object serializes this save against any other
                    // block that locks the same object.
                    synchronized (mContext) {
                        Utils.saveLiveDBMovieDataList(mContext, mMovieList);    ///> Real Data.
                    }
                } else {
                    mIsErrorNetwork = true;
                }

                /* @위젯 UI 업데이트*/
                updateAllWidgetView(mContext);
            } catch (Exception e) {
                // If saving or broadcasting throws, the widgets get no update broadcast; only
                // their progress bars are hidden.
                setGoneProgressBar();
            }
        }
    }

    /**
     * 위젯뷰 업데이트
     */
    public void updateAllWidgetView(Context context) {
        CJLog.d(TAG, "======================= setUpdateView() =======================");
        CJLog.d(TAG, "isErrorNetwork : " + mIsErrorNetwork);

        int[] widgetIds;

        ComponentName componentLiveTwoByOneName = new ComponentName(context, LiveFourByOneProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        widgetIds = appWidgetManager.getAppWidgetIds(componentLiveTwoByOneName);
        // The broadcast goes out only when at least one instance of this provider exists; a null
        // or empty id array skips it.
        if (null != widgetIds && widgetIds.length > 0) {
            // The provider receives all of its widget ids plus the network error flag under this
            // action and extra key.
            Intent intentUpdateView = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_LIVE_UPDATE_VIEW_FOUR_BY_ONE");
            intentUpdateView.setClass(context, LiveFourByOneProvider.class);
            intentUpdateView.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            intentUpdateView.putExtra("extra_update_view_is_newwork_error", mIsErrorNetwork);
            context.sendBroadcast(intentUpdateView);
        }

        int[] TwoByTwoWidgetIds;
        ComponentName componentLiveTwoByTwoName = new ComponentName(context, LiveFourByTwoProvider.class);
        appWidgetManager = AppWidgetManager.getInstance(context);
        TwoByTwoWidgetIds = appWidgetManager.getAppWidgetIds(componentLiveTwoByTwoName);

        // Same broadcast for the larger layout, with its own action and widget ids.
        if (null != TwoByTwoWidgetIds && TwoByTwoWidgetIds.length > 0) {
            Intent intentUpdateView = new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_LIVE_UPDATE_VIEW_FOUR_BY_TWO");
            intentUpdateView.setClass(context, LiveFourByTwoProvider.class);
            intentUpdateView.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, TwoByTwoWidgetIds);
            intentUpdateView.putExtra("extra_update_view_is_newwork_error", mIsErrorNetwork);
            context.sendBroadcast(intentUpdateView);
        }
    }

    /**
     * key(차트순 여부)에 따라 영화 목록을 가져오는 함수, 정상/오류값을 돌려준다.
     * 0을 리턴하면 정상
     */
    private int getMovieData(boolean key) {
        CJLog.d(TAG, "======================= getMovieData() =======================");

        int errorResultInt = 0;

        MovieList listTimeWidgetEvent = new MovieList(true);

        // Chooses chart order when key is true.
        listTimeWidgetEvent.isChart = key;
        try {
            // load() returns an HTTP-style status code; only 200 counts as success.
            int resultCode = listTimeWidgetEvent.load();

            if (resultCode == 200) {
                // Clears the stored error message on success.
                listTimeWidgetEvent.setErrorMsg(null); /// 응답시간 에러는 표시 안함
            } else {
                // Any non-200 code makes the result 1. The message set below depends on the code:
                // 404 gets one text, 408 and 504 share a second, and every other code gets a
                // third.
                errorResultInt = 1;
                if (404 == resultCode) {
                    listTimeWidgetEvent.setErrorMsg("\ub124\ud2b8\uc6cc\ud06c\uc5d0 \uc811\uc18d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud558\uc2e0 \ud6c4\n\ub2e4\uc2dc \uc774\uc6a9\ud574\uc8fc\uc138\uc694.");
                } else if (408 == resultCode || 504 == resultCode) {
                    listTimeWidgetEvent.setErrorMsg("\uc11c\ube44\uc2a4 \uc5f0\uacb0\uc774 \uc7a0\uc2dc \uc9c0\uc5f0\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4.\\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc774\uc6a9\ud574\uc8fc\uc138\uc694.");
                } else {
                    listTimeWidgetEvent.setErrorMsg("\ub124\ud2b8\uc6cc\ud06c\u00a0\uc624\ub958\uc785\ub2c8\ub2e4.\u00a0\uc7a0\uc2dc \ud6c4\u00a0\ub2e4\uc2dc \uc2e4\ud589\ud558\uc5ec \uc8fc\uc2ed\uc2dc\uc624.");
                }
            }

            CJLog.d(TAG, "listTimeWidgetEvent.getErrorMsg() : " + listTimeWidgetEvent
                    .getErrorMsg());
        } catch (Exception e) {

            CJLog.d(TAG, "listTimeWidgetEvent.getErrorMsg() : " + listTimeWidgetEvent
                    .getErrorMsg());

            // Shows the error through AppUtil.Error with whatever message the list held when the
            // exception occurred.
            AppUtil.Error(mContext, listTimeWidgetEvent.getErrorMsg(), false, false);

            // Increments rather than sets. An exception before the status check yields 1, and one
            // after a non-200 code was already counted yields 2. Both are nonzero, which is all
            // that callers test.
            errorResultInt++;
        }

        // The list is taken only when both the status and isErr() report no error; otherwise
        // mMovieList is left untouched.
        if (errorResultInt == 0 && listTimeWidgetEvent.isErr() == null) {
            mMovieList = listTimeWidgetEvent.getMovieList();
            CJLog.d(TAG, "mMovieList : " + mMovieList.size());
        }

        return errorResultInt;
    }

    /**
     * Failure fallback: hides the progress bar on every instance of both live widget layouts,
     * without setting any other view.
     */
    private void setGoneProgressBar() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);
        ComponentName componentMovieChartImageName = new ComponentName(mContext, LiveFourByOneProvider.class);
        int[] appWidgetIds = AppWidgetManager.getInstance(mContext).
                getAppWidgetIds(componentMovieChartImageName);

        RemoteViews oneWidgetView = new RemoteViews(mContext.getPackageName(),
                R.layout.widget_live_four_by_one);

        // 진행바 숨기기
        oneWidgetView.setViewVisibility(R.id.progress_bar, View.GONE);
        // Runs once per widget id; an empty array means no update is sent.
        for (int appId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appId, oneWidgetView);
        }

        int[] TwoByTwoAppWidgetIds;
        ComponentName componentTwoByTwoName = new ComponentName(mContext,
                LiveFourByTwoProvider.class);
        TwoByTwoAppWidgetIds = AppWidgetManager.getInstance(mContext).
                getAppWidgetIds(componentTwoByTwoName);
        RemoteViews widgetView = new RemoteViews(mContext.getPackageName(),
                R.layout.widget_live_four_by_two);

        // 진행바 숨기기
        widgetView.setViewVisibility(R.id.progress_bar, View.GONE);
        for (int appId : TwoByTwoAppWidgetIds) {
            appWidgetManager.updateAppWidget(appId, widgetView);
        }
    }
}
