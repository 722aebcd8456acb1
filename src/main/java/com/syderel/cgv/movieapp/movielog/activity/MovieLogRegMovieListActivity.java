/*
 * Shows the user's watched movies that can take a diary entry and forwards the chosen one to the
 * diary editor. initLayout binds the adapter to the shared mList and starts the first load. Each
 * load through the single MovieLogWatchListParser, with setAbleDiary("y"), appends its page to
 * mList. Near the list end, onScroll sets the last item's seq on the parser and loads the next
 * page, and mLockListView stops repeat requests until a load succeeds. When
 * MovieLogRegDiaryActivity returns RESULT_OK, this screen returns RESULT_OK too and closes.
 */
package com.syderel.cgv.movieapp.movielog.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.movielog.adapter.MovieLogRegWatchListAdapter;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchList;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogWatchListParser;

import java.util.ArrayList;

public class MovieLogRegMovieListActivity extends BaseActivity implements AbsListView.OnScrollListener{

    private String TAG = this.getClass().getSimpleName();
    private MovieLogWatchListParser mListParser;
    private ListView mListView;
    /**
     * The adapter holds this same list, so pages are appended here and shown through
     * notifyDataSetChanged rather than by replacing the list.
     */
    private ArrayList<MovieLogWatchList> mList = new ArrayList<MovieLogWatchList>();
    private MovieLogRegWatchListAdapter mListAdapter;
    private Indicator indicator;

    /**
     * Set to true once a next-page request is issued or no more pages are needed, and reset only
     * when a load succeeds. After a failed load it stays true, so further scrolling sends no new
     * request.
     */
    private boolean mLockListView = false;
    private static final int REG_MOVIE_LIST_ACTIVITY_CODE = 3842;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        indicator = new Indicator(this);
        mListParser = new MovieLogWatchListParser();

        // initLayout also calls getData, so the first page starts loading during onCreate.
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_moviediary_edit_mymovielist));
        GA4Util.sendScreenName(getString(R.string.ga_movielog_moviediary_edit_mymovielist));
    }

    public void initLayout() {
        setContentView(R.layout.movielog_regmovielist_activity);
        mListView = (ListView) findViewById(R.id.listview);
        mListAdapter = new MovieLogRegWatchListAdapter(this, mList);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(itemclicklistener);
        mListView.setOnScrollListener(this);
        getData();
    }

    /**
     * Any visible indicator is dismissed before it is shown again, so one indicator is on screen
     * per load. The parser is kept between calls, so the seq set by onScroll decides which page
     * this request fetches.
     */
    public void getData() {
        if (indicator != null && indicator.isShowing())
            indicator.dismiss();

        if (indicator != null)
            indicator.show();

        mListParser.setAbleDiary("y");
        mListParser.communicate(new DefaultMapper.CommunicationCompleteListener() {

            @Override
            public void onComplete(DefaultMapper mapper, int resultCode) {

                // A result code of 0 is success. On failure the parser's error message is passed
                // when present; otherwise null is passed.
                if (resultCode == 0) {
                    mList.addAll(mListParser.getList());
                    mListAdapter.notifyDataSetChanged();

                    mLockListView = false;

                    indicator.dismiss();
                } else {
                    String errorMsg = null;
                    if (!StringUtil.isNullOrEmpty(mListParser.getErrorMsg()))
                        errorMsg = mListParser.getErrorMsg();

                    indicator.dismiss();
                    AppUtil.Error(MovieLogRegMovieListActivity.this, errorMsg, false, false);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Fires once the last row is on screen. For example, with 20 items and 8 visible it fires
        // when the first visible row is 12 or later. A totalItemCount of 0 is excluded so that an
        // empty list triggers nothing.
        if (firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && mLockListView == false) {
            if(mList != null && mList.size()>0){
                // An empty total count from the first response skips paging entirely, since the
                // string is otherwise parsed as a number.
                if(!"".equals(mListParser.getmFirstTotalCount())) {
                    int totlacount = Integer.parseInt(mListParser.getmFirstTotalCount().trim());

                    // With a total of 50 and 20 loaded items, 50 > 19, so the next page is
                    // requested from the last item's seq. The request is skipped only once the
                    // loaded count exceeds the total.
                    if (totlacount > mList.size()-1) {
                        mListParser.setReqSeq(mList.get(mList.size()-1).getSeq());
                        getData();
                        mLockListView = true;
                    }else{
                        mLockListView = true;
                    }
                }
            }
        }
    }

    private AdapterView.OnItemClickListener itemclicklistener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // Position 0 opens nothing; every other position is used directly as an index into
            // mList.
            if(position == 0)
                return;

            Intent intent = new Intent(MovieLogRegMovieListActivity.this, MovieLogRegDiaryActivity.class);
            intent.putExtra("DATA",mList.get(position));

            startActivityForResult(intent, REG_MOVIE_LIST_ACTIVITY_CODE);
        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the diary screen closes this list. The code is passed on without any
        // data.
        if(requestCode == REG_MOVIE_LIST_ACTIVITY_CODE && resultCode == Activity.RESULT_OK){
            setResult(resultCode);
            finish();
        }
    }
}
