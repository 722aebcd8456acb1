/*
 * Shows the showtimes of one theater, by play day and special-screen filter, and leads a tapped
 * showtime through a seat minimap to seat selection. onCreate builds the shared
 * TheaterScheduleData (mDataMgr) from defaults and intent extras, then starts a chain of requests
 * on ReservationTheaterRequestHelper: the reservation check, then the theater list, then the
 * schedule, each started from the previous answer's callback. The header card, the list adapter
 * and every callback read and write the same mDataMgr, so a change made there shows on the next
 * redraw. A tapped showtime arrives as a local broadcast, goes through a 15-minute check to the
 * seat list request and the MiniMapDialog, and its confirm button checks login and seat
 * availability before SeatSelectionActivity opens. initModel has to run before initLayout, because
 * initFrame hands mDataMgr to the header card and the adapter.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceProductBuilder;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationTheaterRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.reservation.common.HorizonTalScrollSyncHelper;
import com.syderel.cgv.movieapp.reservation.common.component.BannerLayout;
import com.syderel.cgv.movieapp.reservation.common.component.CGVListViewDialog;
import com.syderel.cgv.movieapp.reservation.common.component.CGVListViewDialogViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.FooterCard;
import com.syderel.cgv.movieapp.reservation.common.component.ReservationPopup;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarFragment;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialogViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersListView;
import com.syderel.cgv.movieapp.reservation.common.constant.ReservationConst;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultSeatMapViewModel;
import com.syderel.cgv.movieapp.reservation.theaterschedule.component.TheaterHeaderCard;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterfilter.OnChangeTitleListener;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.TheaterListActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * Acts as the listener for the local broadcast receiver, the calendar fragment, the minimap
 * dialog, the filter list dialog and title changes, so each of those components calls back
 * straight into this activity.
 */
public class TheaterScheduleActivity extends BaseActivity implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener,
        CalendarFragment.OnClickPlayDayEventListener,
        MiniMapDialog.MiniMapDialogEventListener,
        CGVListViewDialog.OnCGVListDialogItemClickListener,
        OnChangeTitleListener {

    private static final     String TAG                      = TheaterScheduleActivity.class.getSimpleName();
    /**
     * Message code for the handler; the delayed message fades out the scroll-up button once the
     * list has been idle for 3500 ms after a touch release.
     */
    private static final     int    MSG_BTN_ANI              = 103;

    /**
     * Request code for a login started from the minimap confirm button; on RESULT_OK the seat
     * availability check runs again.
     */
    private static final     int    REQUEST_LOGIN_FOR_SEAT_RESERVATION = 2005;
    /**
     * Request code for a login started from the wish or favorite prompts; on RESULT_OK the theater
     * list is loaded again.
     */
    private static final     int    REQUEST_LOGIN_FOR_ANOTHER_ACTION   = 2006;
    /**
     * Notice from the last schedule answer that had a non-empty one. loadSeats shows it in place
     * of the default 15-minute text, and the minimap dialog receives it too.
     */
    public               String replaceTimeNotice;
    public static final      String IS_SPECIAL_THEATER_SELECTED       = "IS_SPECIAL_THEATER_SELECTED";
    /**
     * Error code from a schedule answer that gets one automatic retry in onScheduleError.
     */
    private static final     String NO_MOVIE_SCHEDULE                 = "30031";
    /**
     * Limits that retry to one per failure; a successful schedule load and any other error both
     * set it back to false.
     */
    private                  boolean isNoScheduleRetried              = false;
    /**
     * First visible row recorded at the last scroll-state change. The banner is shown only when
     * this value becomes 0.
     */
    private                  int    mListPreVisiblePosition           = 0;

    private ReservationTheaterRequestHelper  mRequestHelper;
    private BannerLayout                     bannerWebView;
    private ImageButton                      scroll_up_btn;
    private AlphaAnimation                   fade_out;
    private StickyListHeadersListView        mFrameView;
    private TheaterCardAdapter               mAdapter;
    /**
     * The single data holder shared with mAdapter and mHeaderView; both are given this same
     * instance through setData.
     */
    private TheaterScheduleData              mDataMgr;
    private CGVMovieAppBaseBroadcastReceiver receiver;
    private FooterCard                       mFooterCard;
    private TheaterHeaderCard                mHeaderView;
    private LinearLayout                     theaterEmptyView;
    /**
     * Stays true until the first schedule answer or schedule error attaches the adapter.
     * onActivityResult sets it back to true after a new theater is picked, so the next answer
     * attaches the adapter again.
     */
    private boolean                          isFirstAccess     = true;
    /**
     * Scroll offset that a touch release must reach before the scroll-up button appears. At 0, any
     * non-negative getScrollY passes.
     */
    private int                              main_min_scroll_height = 0;

    /**
     * Hides the button when the fade ends; the listener is attached to fade_out in setAnimation.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // An AlphaAnimation without fill-after puts the view back at full opacity when it
            // ends, so the button has to be hidden here to stay hidden.
            scroll_up_btn.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Created during construction on the main thread, so the no-argument Handler posts to the main
     * looper and fadeOutImage touches the view on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BTN_ANI:
                    fadeOutImage();
                    break;

                default:
                    break;
            }

        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on the shared singleton's sync before any list rows are built.
        HorizonTalScrollSyncHelper.getInstance().setSyncActive(true);
        receiver = new TheaterScheduleBroadcastReceiver(this);
        // Only broadcasts with the "theaterScheduleBroadcast" action from inside the app reach
        // onReceive; the not-exported flag keeps other apps' broadcasts out. onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("theaterScheduleBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // initNetworkHelper sets the callbacks and then starts the request chain. initLayout
        // follows because initFrame reads mDataMgr.
        initModel();
        initNetworkHelper();
        initLayout();
    }

    /**
     * Lays intent extras over the defaults that createData built, one key at a time; any missing
     * key keeps its default.
     */
    private void handleIntent(Intent intent) {
        if (intent.hasExtra(Theater.class.getName())) {
            mDataMgr.setTheater((Theater) intent.getSerializableExtra(Theater.class.getName()));
        }
        if (intent.hasExtra(TheaterFilters.class.getName())) {
            mDataMgr.setTheaterFilters((TheaterFilters) intent.getSerializableExtra(TheaterFilters.class.getName()));
        }
        if (intent.hasExtra(TheaterFilter.class.getName())) {
            mDataMgr.setSelectFilter((TheaterFilter) intent.getSerializableExtra(TheaterFilter.class.getName()));
        }
        // A push payload writes its theater code and name into the Theater object already held by
        // mDataMgr. That object comes from the Theater extra when there is one, otherwise it is
        // the empty default. Empty push values leave the field alone.
        if (intent.hasExtra("pushInfo")) {
            PushInfo pushInfo = (PushInfo)intent.getSerializableExtra("pushInfo");
            if (!StringUtil.isNullOrEmpty(pushInfo.getTheaterCd())) {
                mDataMgr.getTheater().setCode(pushInfo.getTheaterCd());
            }
            if (!StringUtil.isNullOrEmpty(pushInfo.getTheaterName())) {
                mDataMgr.getTheater().setName(pushInfo.getTheaterName());
            }
        }

    }


    /**
     * Saves under the same class-name keys that handleIntent reads, so a restore mirrors an
     * intent. The play day and the schedule itself are not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(Theater.class.getName(), mDataMgr.getTheater());
        outState.putSerializable(TheaterFilters.class.getName(), mDataMgr.getTheaterFilters());
        outState.putSerializable(TheaterFilter.class.getName(), mDataMgr.getSelectFilter());
    }

    /**
     * Android calls this after onStart, so the restored values replace whatever onCreate took from
     * the intent. Only keys that are present get applied.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(Theater.class.getName()))
            mDataMgr.setTheater((Theater) savedInstanceState.get(Theater.class.getName()));
        if (savedInstanceState.containsKey(TheaterFilters.class.getName()))
            mDataMgr.setTheaterFilters((TheaterFilters) savedInstanceState.get(TheaterFilters.class.getName()));
        if (savedInstanceState.containsKey(TheaterFilter.class.getName()))
            mDataMgr.setSelectFilter((TheaterFilter) savedInstanceState.get(TheaterFilter.class.getName()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The header timer runs only while the activity is in the foreground; onPause stops it.
        mHeaderView.resumeTimer();
        AnalyticsUtil.sendScreenName(getString(R.string.ga_theaterreservation));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHeaderView.stopTimer();
    }

    private void initLayout() {

        // The content view has to be set before any findViewById call below, initFrame's included.
        setContentView(R.layout.reservation_theaterschedule_activity);
        String titleCGV = getString(R.string.time_table);
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, titleCGV);

        theaterEmptyView = (LinearLayout) findViewById(R.id.emptyView);
        bannerWebView = (BannerLayout) findViewById(R.id.bannerLayout);
        // Opens the theater picker with request code 1000. onActivityResult handles the choice.
        findViewById(R.id.btn_select_cgv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMovieScheduleSelectTheaterActivity();
            }
        });

        // Runs after setContentView because it looks up the list view by id.
        initFrame();

        scroll_up_btn = (ImageButton) findViewById(R.id.scroll_up_btn);
        scroll_up_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mFrameView.smoothScrollToPosition(0);
            }
        });

        // Builds fade_out, which fadeOutImage uses later.
        setAnimation();

    }

    /**
     * Wires the sticky-header list: the adapter callbacks, the header card callbacks, the footer
     * card, the scroll and touch listeners, and the scroll-up button timing. The adapter itself is
     * attached only in onLoadSchedules or onScheduleError.
     */
    private void initFrame() {
        mFrameView = (StickyListHeadersListView) findViewById(R.id.theater_frame);
        mAdapter = new TheaterCardAdapter(this);
        mAdapter.setEvnetListener(new TheaterCardAdapter.IFrameAdapterListener() {

            // Stores the tapped day first, because requestServerApiLevel3 reads the date from
            // mDataMgr. A null or empty filter code is sent as "00".
            @Override
            public void onCalendarItemClick(PlayDay a_playDay) {
                TheaterScheduleActivity.this.mDataMgr.setPlayDay(a_playDay);
                TheaterScheduleActivity.this.requestServerApiLevel3(
                        TheaterScheduleActivity.this.mDataMgr.getTheater().getCode(),
                        StringUtil.isNullOrEmpty(TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode()) ? "00" : TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode());
            }

            // With a logged-in member, the toggle goes to the server and the answer arrives in
            // onWishChanged with the same groupPosition. Otherwise the user gets a prompt whose OK
            // button starts a login.
            @Override
            public void onWishClicked(boolean wishYN, int groupPosition) {

                if (commonDatas.isMemberLogin()) {
                    mRequestHelper.requestWishToggle(wishYN, groupPosition, mDataMgr.getMovieScreenTimeExtractor().getMovieGroup());
                } else {
                    AppUtil.Alert(TheaterScheduleActivity.this,
                            null, getResources().getString(R.string.moviechart_wishlist_comment),
                            getResources().getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // This login uses REQUEST_LOGIN_FOR_ANOTHER_ACTION, so a
                                    // successful return reloads the theater list.
                                    startLoginActivity();

                                }
                            },
                            getResources().getString(R.string.button_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            });
                }

            }

            @Override
            public void onSelectSiteBtnClicked() {
                startMovieScheduleSelectTheaterActivity();
            }

            @Override
            public void onUpdateFooterCard(boolean hasItem) {
                mFooterCard.updateBg(hasItem);
            }

            // A tap on a possible-day button goes through the same path as a calendar tap.
            @Override
            public void onPossibleDayBtnClick(PlayDay playDay) {
                onCalendarItemClick(playDay);
            }

            // This screen lists by movie only and sets no time or attribute filter, so the
            // adapter's sort and filter-reset buttons have nothing to change here.
            @Override
            public void onSortItemCheckChangedClick(ReservationConst.SORT_TYPE clickedSortByButton) {
            }

            @Override
            public void onFilterResetClick() {
            }

            @Override
            public void onFilterTimeReset() {
            }

            // The special-theater list; onClickItem takes the choice.
            @Override
            public void onFilterClick() {
                // The activity is the dialog's click listener, so the chosen filter comes back in
                // onClickItem.
                CGVListViewDialog dialog = new CGVListViewDialog(TheaterScheduleActivity.this);
                dialog.setViewModel(new CGVListViewDialogViewModelImpl(mDataMgr.getTheaterFilters()));
                dialog.setClickListener(TheaterScheduleActivity.this);
                dialog.show();
            }

            @Override
            public void onFavoriteSettingClick() {
                Intent intent = new Intent(TheaterScheduleActivity.this, WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITECGV_LIST_WEB).build());
                startActivity(intent);
            }
        });

        // Created here and not in onCreate's later steps, because onLoadSchedules and
        // onFavoriteChanged both update it.
        mHeaderView = new TheaterHeaderCard(this);
        mHeaderView.setOnEventListener(new TheaterHeaderCard.ITheaterHeaderCardListener() {
            @Override
            public void onAttrTypeIconClick(String a_attr) {
                // find looks up the filter by the tapped code, the header highlights it, and the
                // schedule reloads with that code as it was passed in.
                TheaterScheduleActivity.this.mDataMgr.setSelectFilter(TheaterScheduleActivity.this.mDataMgr.getTheaterFilters().find(a_attr));
                TheaterScheduleActivity.this.mHeaderView.updateAttrSelection(TheaterScheduleActivity.this.mDataMgr.getTheaterFilters());
                TheaterScheduleActivity.this.requestServerApiLevel3(TheaterScheduleActivity.this.mDataMgr.getTheater().getCode(), a_attr);
            }

            @Override
            public void onSiteChangeBtn() {
                startMovieScheduleSelectTheaterActivity();
            }

            // Adding a favorite (action true) goes straight to the server. Removing one asks for
            // confirmation first, through showFavoriteConfirmPopup. Either way, the answer arrives
            // in onFavoriteChanged.
            @Override
            public void onFavoriteBtnClick(boolean action, String theaterCode) {

                if (commonDatas.isMemberLogin()) {

                    if (action) {
                        mRequestHelper.requestFavoriteToggle(true, theaterCode);
                    } else {
                        showFavoriteConfirmPopup(false, theaterCode);
                    }

                } else {
                    AppUtil.Alert(TheaterScheduleActivity.this,
                            null, getResources().getString(R.string.moviechart_wishlist_comment),
                            getResources().getString(R.string.button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startLoginActivity();

                                }
                            },
                            getResources().getString(R.string.button_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            });
                }

            }

            // The banner passes a relative path, which is appended to the default web domain
            // before it is opened in WebContentActivity.
            @Override
            public void onEventBannerItemClick(String a_url) {
                Intent i = new Intent(TheaterScheduleActivity.this, WebContentActivity.class);
                i.putExtra("REQUEST_LOAD_WEB_URL",
                        new WebContentsUrlBuilder(UrlHelper.getDefaultWebDomain() + a_url).build());
                startActivity(i);
            }

            // Loads the tapped theater code with the current filter code. mDataMgr keeps the old
            // theater until onLoadSchedules stores the one the server returns.
            @Override
            public void onTheaterIconClick(String theaterCode) {
                TheaterScheduleActivity.this.requestServerApiLevel3(theaterCode, TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode());
            }
        });
        // The header card and the adapter read the same mDataMgr, so later setData calls hand over
        // the same object.
        mHeaderView.setData(mDataMgr);
        mFrameView.addHeaderView(mHeaderView);
        mFooterCard = new FooterCard(this);
        mFrameView.addFooterView(mFooterCard);
        mFrameView.setDrawingListUnderStickyHeader(true);
        mFrameView.setAreHeadersSticky(true);
        mFrameView.setFastScrollEnabled(false);
        mFrameView.setFastScrollAlwaysVisible(false);
        // Four times the platform scroll friction, so a fling on this list stops sooner than the
        // default.
        mFrameView.getWrappedList().setFriction(ViewConfiguration.getScrollFriction() * 4);

        mAdapter.setData(mDataMgr);

        // The banner is shown only while the first visible row is 0. Comparing against the
        // recorded position means show or hide runs only when that row changes.
        mFrameView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mListPreVisiblePosition != view.getFirstVisiblePosition()) {
                    mListPreVisiblePosition = view.getFirstVisiblePosition();
                    if (mListPreVisiblePosition == 0) {
                        bannerWebView.show();
                    } else {
                        bannerWebView.hide();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // On every touch release past the threshold, the button becomes visible and its fade is
        // pushed back by a fresh 3500 ms delay. Returning false lets the list still handle the
        // touch for scrolling.
        mFrameView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (mFrameView.getScrollY() >= main_min_scroll_height) {
                        // Stops a fade that is still running before the button is made visible
                        // again.
                        scroll_up_btn.clearAnimation();
                        scroll_up_btn.setVisibility(View.VISIBLE);

                        // Removing the pending message first means only the most recent release
                        // sets when the fade happens.
                        handler.removeMessages(MSG_BTN_ANI);
                        handler.sendEmptyMessageDelayed(MSG_BTN_ANI, 3500);
                    }
                }


                return false;
            }
        });

        // Scrolling the main list hides the button at once with GONE and drops any pending fade;
        // fadeOutImage skips a button that is not VISIBLE.
        mFrameView.setMainScrollListener(new StickyListHeadersListView.OnMainScrollListener() {
            @Override
            public void onMainScrollChanged() {
                handler.removeMessages(MSG_BTN_ANI);
                scroll_up_btn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * createData builds the defaults, and handleIntent then applies the extras over them.
     */
    private void initModel() {
        createData();
        handleIntent(getIntent());
    }

    /**
     * Defaults are an empty extractor, the intent's Theater or a new one, an empty filter list,
     * the selected filter "00", an empty PlayDay, and PlayDays sized 7, the size used wherever the
     * days are reset below.
     */
    private void createData() {
        MovieScreenTimeExtractor t_extrator = new MovieScreenTimeExtractor();

        Theater mTheater = new Theater();

        TheaterFilters t_filters = new TheaterFilters();
        TheaterFilter t_filter = new TheaterFilter();
        t_filter.setCode("00");

        PlayDay t_playDay = new PlayDay();
        PlayDays t_playDays = new PlayDays(7);

        if (getIntent().hasExtra(Theater.class.getName()))
            mTheater = (Theater) getIntent().getSerializableExtra(Theater.class.getName());

        mDataMgr = new TheaterScheduleData(t_extrator, mTheater, t_filters, t_filter, t_playDay, t_playDays);
    }

    /**
     * Turns the helper's show-progress flag back on after a load ends, if it was off. Every
     * success or error path of the chain calls this.
     */
    private void dissmissRefreshProgress() {
        if (!mRequestHelper.isShowProgressBar())
            mRequestHelper.setShowProgressBar(true);
    }

    /**
     * The listener is registered before requestServerApiLevel1 runs, so no answer can arrive
     * without a handler. The chain goes from onCheckAbleReserve to onLoadTheaters to
     * onLoadSchedules.
     */
    private void initNetworkHelper() {
        mRequestHelper = new ReservationTheaterRequestHelper(this);
        mRequestHelper.updateMyLocation();
        mRequestHelper.setEventListener(new ReservationTheaterRequestHelper.NetworkEventListener() {
            public void onError(String code, String message) {
                AlertDialogHelper.showInfo(TheaterScheduleActivity.this, message);
                dissmissRefreshProgress();
            }

            // Updates the header's favorite button and keeps the cached favorite code list in step
            // with the server, so updateFavoriteTheater marks the theater correctly on the next
            // schedule load.
            @Override
            public void onFavoriteChanged(String code, boolean wish, String message) {

                mDataMgr.getTheater().setFavorite(wish);
                mHeaderView.updateFavoriteBtn(mDataMgr);

                if (wish) {
                    new ReservationPopup(TheaterScheduleActivity.this,
                            ReservationPopup.RESERVATION_POPUP_TYPE.FAVORITE,
                            message).show();
                    mDataMgr.getFavoriteTheaterCdList().add(code);
                } else {
                    mDataMgr.getFavoriteTheaterCdList().remove(code);
                }
            }

            // groupIndex is the groupPosition sent by onWishClicked. Only the wish sequence and
            // flag of that movie group entry are copied over before the redraw.
            public void onWishChanged(boolean wishYN, int groupIndex, Movie movie) {
                mDataMgr.getMovieScreenTimeExtractor().getMovieGroup().get(groupIndex).setWishSeq(movie.getWishSeq());
                mDataMgr.getMovieScreenTimeExtractor().getMovieGroup().get(groupIndex).setWishYn(movie.getWishYn());
                mAdapter.notifyDataSetChanged();
            }

            // Step one of the chain: when reservation is allowed, the theater list loads;
            // otherwise the server's message is shown and the chain stops.
            @Override
            public void onCheckAbleReserve(boolean reserve, String message) {
                if (reserve) {
                    requestServerApiLevel2();
                } else {
                    AlertDialogHelper.showInfo(TheaterScheduleActivity.this, message);
                }
            }

            // Rebuilds the favorite code list from a_fCodes and picks the theater to show. The
            // current theater code wins; after that comes the first favorite, then the first code
            // from a_nCodes. For example, with no current code and favorites ["A", "B"], "A"
            // loads. With no codes at all and no current code, the empty view shows and the picker
            // opens.
            public void onLoadTheaters(Theaters a_theaters, String[] a_fCodes, String[] a_nCodes) {

                mDataMgr.getFavoriteTheaterCdList().clear();

                if (a_fCodes.length == 0 && a_nCodes.length == 0
                        && TheaterScheduleActivity.this.mDataMgr.getTheater().getCode() == null) {
                    theaterEmptyView.setVisibility(View.VISIBLE);
                    startMovieScheduleSelectTheaterActivity();
                    dissmissRefreshProgress();
                } else {

                    for (String item : a_fCodes) {
                        mDataMgr.getFavoriteTheaterCdList().add(item);
                    }

                    theaterEmptyView.setVisibility(View.GONE);
                    // The empty default never reaches the request, because the first branch
                    // already took the case where all three sources are missing.
                    String t_code = "";
                    if (TheaterScheduleActivity.this.mDataMgr.getTheater().getCode() != null) {
                        t_code = TheaterScheduleActivity.this.mDataMgr.getTheater().getCode();
                    } else if (a_fCodes.length != 0) {
                        t_code = a_fCodes[0];
                    } else if (a_nCodes.length != 0) {
                        t_code = a_nCodes[0];
                    }

                    Theater t_tt = a_theaters.get(t_code);
                    TheaterScheduleActivity.this.mDataMgr.setTheater(t_tt);
                    requestServerApiLevel3(t_code, TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode());

                }
            }

            // Stores the server's theater, filters, extractor and dates in mDataMgr. It then
            // reconciles the selected filter and play day with what the server offered, and
            // redraws the header and list.
            public void onLoadSchedules(Theater a_tt, TheaterFilters a_filters, MovieScreenTimeExtractor t_extrator,
                    String[] a_date, String a_basePlayDay, String notice) {

                isNoScheduleRetried = false;

                // A blank notice keeps the previous replaceTimeNotice and does not clear it.
                if (notice != null && !StringUtil.isNullOrEmpty(notice)) {
                    replaceTimeNotice = notice;
                }

                // Sets the favorite flag from the cached code list before the theater is stored,
                // so the header shows the right favorite state.
                updateFavoriteTheater(a_tt);
                TheaterScheduleActivity.this.mDataMgr.setTheater(a_tt);
                TheaterScheduleActivity.this.mDataMgr.setTheaterFilters(a_filters);
                TheaterScheduleActivity.this.mDataMgr.setMovieScreenTimeExtractor(t_extrator);
                TheaterScheduleActivity.this.mDataMgr.getPlayDays().from(a_date);
                TheaterScheduleActivity.this.mDataMgr.getPlayDays().setToday(a_basePlayDay);
                theaterEmptyView.setVisibility(View.GONE);
                boolean isNeedRefresh = false;

                if (!a_filters.isEmpty()) {
                    // When the server lists the selected filter, a selection other than "00" is
                    // replaced by the server's own instance of it. When the server does not list
                    // it, the first filter is selected and the schedule is requested again.
                    if (a_filters.has(TheaterScheduleActivity.this.mDataMgr.getSelectFilter())) {
                        if (!TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode().equals("00")) {
                            TheaterScheduleActivity.this.mDataMgr.setSelectFilter(a_filters.find(TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode()));
                        }
                    } else {
                        TheaterScheduleActivity.this.mDataMgr.setSelectFilter(a_filters.getFirstFilter());
                        isNeedRefresh = true;
                    }
                } else {
                    // With no filters from the server, a selected filter with no name gets a fixed
                    // prompt text, so the header still shows a label.
                    if (StringUtil.isNullOrEmpty(TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getName()))
                        TheaterScheduleActivity.this.mDataMgr.getSelectFilter().setName("특별관을 선택해주세요");
                }

                if (!TheaterScheduleActivity.this.mDataMgr.getPlayDays().isEmpty()) {
                    // For example, if the selected day is not among the returned dates, the first
                    // returned date is selected and the schedule reloads for it.
                    if (!TheaterScheduleActivity.this.mDataMgr.getPlayDays().hasPlayDay(TheaterScheduleActivity.this.mDataMgr.getPlayDay())) {
                        TheaterScheduleActivity.this.mDataMgr.setPlayDay(TheaterScheduleActivity.this.mDataMgr.getPlayDays().getFirstPlayDay());
                        isNeedRefresh = true;
                    }
                }
                // An empty date list is replaced by a fresh seven-sized PlayDays anchored to the
                // server's base day, so the calendar still has days to draw.
                if (TheaterScheduleActivity.this.mDataMgr.getPlayDays().isEmpty()) {
                    TheaterScheduleActivity.this.mDataMgr.setPlayDays(new PlayDays(7));
                    TheaterScheduleActivity.this.mDataMgr.getPlayDays().setToday(a_basePlayDay);
                }

                // The reload goes out while the rest of this method still draws the current
                // answer; the next onLoadSchedules then redraws with the corrected filter or day.
                if (isNeedRefresh) requestServerApiLevel3(a_tt.getCode(), TheaterScheduleActivity.this.mDataMgr.getSelectFilter().getCode());

                if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getBannarScheduleURL())) {
                    bannerWebView.setVisibility(View.VISIBLE);
                    bannerWebView.loadUrl(CommonDatas.getInstance().getBannarScheduleURL());
                }

                mHeaderView.setData(mDataMgr);
                // On the first load the adapter is attached to the list. Later loads ask the
                // shared helper for a sticky-header refresh and notify the adapter already
                // attached.
                if (isFirstAccess) {
                    isFirstAccess = false;
                    mAdapter.setData(mDataMgr);
                    mFrameView.setAdapter(mAdapter);
                    mHeaderView.updateAttrCon(mDataMgr.getTheaterFilters());
                } else {
                    HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);
                    mHeaderView.updateAttrCon(mDataMgr.getTheaterFilters());
                    mAdapter.notifyDataSetChanged();


                }

                dissmissRefreshProgress();
            }

            // The screen is looked up by the four codes of the tapped screen time, and the dialog
            // model combines it with the seat map, gates, theater, comCode and the top and bottom
            // lists.
            @Override
            public void onLoadListSeat(SeatMap aSeatMap, Gates aGates, String a_comCode, List<String> a_top, List<String> a_bottom) {

                MiniMapDialog dialog = new MiniMapDialog(TheaterScheduleActivity.this);

                dialog.setViewModel(
                        new MiniMapDialogViewModelImpl(
                                new DefaultSeatMapViewModel(aSeatMap, aGates),
                                mDataMgr.getTheater(),
                                mDataMgr.getMovieScreenTimeExtractor().getScreen(
                                        mDataMgr.getScreenTime().getMovieGroupCode(),
                                        mDataMgr.getScreenTime().getMovieCode(),
                                        mDataMgr.getScreenTime().getMovieAttributeCode(),
                                        mDataMgr.getScreenTime().getScreenCode()),
                                mDataMgr.getScreenTime(),
                                a_comCode,
                                a_top,
                                a_bottom)
                );

                // The activity takes the dialog's confirm and close buttons through the
                // MiniMapDialogEventListener methods below.
                dialog.setEventListener(TheaterScheduleActivity.this);
                // The dialog draws from its own seat chart request, which setSchedule starts; it shows on the answer.
                dialog.setSchedule(TheaterScheduleActivity.this, mDataMgr.getMovie(), mDataMgr.getTheater(), mDataMgr.getMovieScreenTimeExtractor().getScreen(mDataMgr.getScreenTime().getMovieGroupCode(), mDataMgr.getScreenTime().getMovieCode(), mDataMgr.getScreenTime().getMovieAttributeCode(), mDataMgr.getScreenTime().getScreenCode()), mDataMgr.getScreenTime(), replaceTimeNotice, getSupportFragmentManager());

            }

            // Last server check before seat selection. When seats are not available, the message
            // is shown with a button that only closes the dialog.
            @Override
            public void onCheckAbleSeat(boolean reserve, String message) {
                if (reserve) {
                    startSeatSelectionActivity();
                } else {
                    AppUtil.Info(TheaterScheduleActivity.this,
                            getResources().getString(R.string.alert_info), message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                }
            }

            // For the NO_MOVIE_SCHEDULE code the play day is reset and the schedule is requested
            // once more with the default filter "00", so the server picks the day and filter. Any
            // other error, or a repeated NO_MOVIE_SCHEDULE, clears the schedule and days, so the
            // list shows an empty state instead of stale times.
            public void onScheduleError(String a_errCode, String message) {
                if (TheaterScheduleActivity.NO_MOVIE_SCHEDULE.equals(a_errCode) && !isNoScheduleRetried) {

                    isNoScheduleRetried = true;
                    // A fresh PlayDay replaces the rejected day before requestServerApiLevel3
                    // reads the date from it.
                    TheaterScheduleActivity.this.mDataMgr.setPlayDay(new PlayDay());
                    TheaterScheduleActivity.this.requestServerApiLevel3(TheaterScheduleActivity.this.mDataMgr.getTheater().getCode(), "00");

                } else {

                    isNoScheduleRetried = false;
                    AlertDialogHelper.showInfo(TheaterScheduleActivity.this, message);

                    TheaterScheduleActivity.this.mDataMgr.getMovieScreenTimeExtractor().clear();
                    TheaterScheduleActivity.this.mDataMgr.setPlayDays(new PlayDays(7));
                    TheaterScheduleActivity.this.mDataMgr.setPlayDay(new PlayDay());

                    // Both the header and the sticky header are flagged for refresh, so the
                    // cleared schedule is not drawn from stale rows.
                    HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(true);
                    HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);

                    // Even on an error, the first access attaches the adapter so the list can show
                    // its empty state.
                    if (isFirstAccess) {
                        isFirstAccess = false;
                        mHeaderView.setData(mDataMgr);
                        mFrameView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        requestServerApiLevel1();

    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent a_event) {
        // Only the back button sends an analytics action; the event is returned as it came in for
        // every case.
        switch (a_event) {
            case BACK_BUTTON:
                AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb), getString(R.string.ga_action_navigation), AnalyticsUtil.getCurrentScreenName());
                break;
        }
        return a_event;
    }


    @Override
    public void onReceive(Intent intent) {
        // The timetable's cells send the tapped showtime inside a ScreenTheater.
        com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater cell = (com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater) intent.getSerializableExtra(com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater.class.getName());
        // A broadcast without a cell stores null and loads no seats. A cell with a screen time
        // stores it, and loadSeats then reads it from mDataMgr.
        ScreenTime t_extrator = cell != null ? cell.getScreenTime() : null;
        mDataMgr.setScreenTime(t_extrator);

        if (t_extrator != null)
            loadSeats();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Calendar fragment callback; it works like the adapter's calendar click, and a null or empty
     * filter code is sent as "00".
     */
    @Override
    public void onChangedPlayDay(PlayDay a_playDay) {

        mDataMgr.setPlayDay(a_playDay);
        requestServerApiLevel3(mDataMgr.getTheater().getCode(),
                StringUtil.isNullOrEmpty(mDataMgr.getSelectFilter().getCode()) ? "00" : mDataMgr.getSelectFilter().getCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The double negation holds exactly when requestCode is 1000 or 2000; 1000 is the theater
        // picker's code. It also needs RESULT_OK and a non-null intent.
        if (!(requestCode != 1000 && requestCode != 2000) && resultCode == RESULT_OK && data != null) {

            TheaterFilter filter = (TheaterFilter) data.getSerializableExtra(TheaterFilter.class.getName());

            // Only a special-type filter survives the pick. A null filter or any other type resets
            // the selection to a new filter with code "00".
            if (filter != null && filter.getType().equals(TheaterFilter.TheaterFilterType.SPECIAL)) {
                mDataMgr.setSelectFilter(filter);
            } else {
                mDataMgr.setSelectFilter(new TheaterFilter());
                mDataMgr.getSelectFilter().setCode("00");
            }

            Theater theater = (Theater) data.getSerializableExtra(Theater.class.getName());
            mDataMgr.setTheater(theater);

            // The old theater's times and days are cleared before the new request, so nothing from
            // the previous theater stays visible.
            mDataMgr.getMovieScreenTimeExtractor().clear();
            mDataMgr.getPlayDays().clear();
            // The list drops the cleared times at once, so no redraw before the new load reads them.
            mAdapter.notifyDataSetChanged();
            // Set back to true so the next schedule answer attaches the adapter again and
            // refreshes the header filters.
            isFirstAccess = true;

            requestServerApiLevel3(mDataMgr.getTheater().getCode(),
                    StringUtil.isNullOrEmpty(mDataMgr.getSelectFilter().getCode()) ? "00" : mDataMgr.getSelectFilter().getCode());

        } else if (requestCode == REQUEST_LOGIN_FOR_SEAT_RESERVATION && resultCode == RESULT_OK) {
            // Returning from the minimap's login continues where the confirm button stopped, by
            // checking seat availability for the current movie.
            loadMovieLogCount();
            mRequestHelper.checkAbleSeat(mDataMgr.getMovie());

        } else if (requestCode == REQUEST_LOGIN_FOR_ANOTHER_ACTION && resultCode == RESULT_OK) {
            // Returning from the wish or favorite login restarts the chain at the theater list.
            loadMovieLogCount();
            requestServerApiLevel2();
        }
    }

    /**
     * The current date and the play day with the screen time's start, plus "00", are passed to the 15-minute
     * check. When it passes, seats load at once. Otherwise a notice is shown first, and seats load
     * only if the user confirms.
     */
    private void loadSeats() {

        String nowDate = DateUtil.getCurDateStrFull();
        String playDate = mDataMgr.getPlayDay().getDateString("yyyyMMdd") + mDataMgr.getScreenTime().getPlayStartTime() + "00";
        final Movie movie = mDataMgr.getMovie();
        // The screen is found from the current movie and the tapped screen time's screen code.
        final Screen screen = mDataMgr.getMovieScreenTimeExtractor().getScreen(movie, mDataMgr.getScreenTime().getScreenCode());
        if (DateUtil.isAvailableIn15Min(nowDate, playDate)) {
            mRequestHelper.loadSeatList(movie, mDataMgr.getTheater(), screen, mDataMgr.getScreenTime());
        } else {

            // Default notice text; a notice from the last schedule answer takes its place.
            String msg = getString(R.string.check_reserve_time_15m);
            if (!StringUtil.isNullOrEmpty(replaceTimeNotice)) {
                msg = replaceTimeNotice;
            }

            // Confirming loads the seats anyway, and the negative button does nothing. movie and
            // screen are fixed when the dialog opens, while the theater and the screen time are
            // read from mDataMgr when the button is pressed.
            AlertDialogHelper.showInfo(this, msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mRequestHelper.loadSeatList(movie, mDataMgr.getTheater(), screen, mDataMgr.getScreenTime());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

    }

    /**
     * A logged-in user goes to checkAbleSeat and then onCheckAbleSeat. Anyone else logs in first,
     * and a successful return runs the same check from onActivityResult.
     */
    @Override
    public void onClickMinimapDialogConfirmButton(MiniMapDialog a_dialog) {
        if (CommonDatas.getInstance().isLogin())
            mRequestHelper.checkAbleSeat(mDataMgr.getMovie());
        else
            startLoginActivityForSeatReservation();
    }

    @Override
    public void onClickMinimapDialogCloseButton(MiniMapDialog a_dialog) {
        a_dialog.dismiss();
    }

    /**
     * The dialog was built from mDataMgr's TheaterFilters, so the item is cast to TheaterFilter.
     * Its code is sent as is, with no "00" fallback.
     */
    @Override
    public void onClickItem(CGVMovieAppModel t) {
        mDataMgr.setSelectFilter((TheaterFilter) t);
        requestServerApiLevel3(mDataMgr.getTheater().getCode(), mDataMgr.getSelectFilter().getCode());

    }

    @Override
    public void changeTitle(String title) {
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, title);
    }


    /**
     * Returns null when any of the four inputs is null; otherwise it builds the analytics product
     * from the movie, screen, showtime and theater fields.
     */
    private Product createEcommerceProduct
    (Movie movie, Screen screen, ScreenTime screenTime, Theater theater) {
        if (movie == null || screen == null || screenTime == null || theater == null) {
            return null;
        }

        return new EcommerceProductBuilder()
                .setMovieGroupCd(movie.getGroupCode())
                .setMovieNameKor(movie.getTitle())
                .setMovieAttrNm(movie.getAttributeName())
                .setTheaterName(theater.getName())
                .setScreenName(screen.getName())
                .setPlayStartTime(screenTime.getPlayStartTime())
                .setPlayEndTime(screenTime.getPlayEndTime())
                .setPlayTimeName(screenTime.getPlayTimeName())
                .setMovieRatingName(movie.getRatingName())
                .setScreenRatingName(screen.getRatingName())
                .build();
    }

    /**
     * The theater comes from the request helper rather than mDataMgr. The screen is found from the
     * stored screen time, and each extra is keyed by its class name.
     */
    private void startSeatSelectionActivity() {
        Movie movie = mDataMgr.getMovie();
        Screen screen = mDataMgr.getMovieScreenTimeExtractor().getScreen(mDataMgr.getScreenTime());
        Theater theater = mRequestHelper.getTheater();

        AnalyticsUtil.sendProductActionCheckOut(1, createEcommerceProduct(movie, screen,
                mDataMgr.getScreenTime(), theater));

        Intent intent = new Intent(this, SeatSelectionActivity.class);
        intent.putExtra(Movie.class.getName(), movie);
        intent.putExtra(Screen.class.getName(), screen);
        intent.putExtra(ScreenTime.class.getName(), mDataMgr.getScreenTime());
        intent.putExtra(Theater.class.getName(), theater);
        intent.putExtra("PrevScreen", TheaterScheduleActivity.class.getName());
        // If SeatSelectionActivity is already in the task, the activities above it are cleared and
        // that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startMovieScheduleSelectTheaterActivity() {
        Intent intent = new Intent(this, TheaterListActivity.class);
        // Request code 1000 is the one onActivityResult accepts for a theater pick; the picker
        // slides up over this screen.
        startActivityForResult(intent, 1000);
        overridePendingTransition(R.anim.dialog_slide_up, 0);
    }

    private void startLoginActivityForSeatReservation() {
        Intent intent = new Intent(this, SettingLoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN_FOR_SEAT_RESERVATION);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, SettingLoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN_FOR_ANOTHER_ACTION);
    }

    /**
     * Step one of the chain; its answer arrives in onCheckAbleReserve.
     */
    private void requestServerApiLevel1() {
        mRequestHelper.checkAbleReserve();
    }

    /**
     * Step two; its answer arrives in onLoadTheaters.
     */
    private void requestServerApiLevel2() {
        mRequestHelper.loadTheaters();
    }

    /**
     * Step three. Every caller passes a filter code as the second argument, and the date comes
     * from mDataMgr's current play day, so callers set the play day before calling.
     */
    private void requestServerApiLevel3(String theaterCode, String screenCode) {
        mRequestHelper.loadSchdules(theaterCode, screenCode, mDataMgr.getPlayDay().getDateString("yyyyMMdd")
        );
    }


    /**
     * Asks before a favorite is removed. Confirming sends the toggle with the given action, which
     * the only caller passes as false; the negative button does nothing.
     */
    private void showFavoriteConfirmPopup(final boolean action, final String theaterCode) {

        String alretMessage = mDataMgr.getTheater().getName() + "을(를) " +
                "자주가는 CGV 에서 삭제 하시겠습니까?";

        AlertDialogHelper.showInfo(TheaterScheduleActivity.this, alretMessage,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mRequestHelper.requestFavoriteToggle(action, theaterCode);
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * A one-second fade from fully opaque to fully transparent. Its listener hides the button at
     * the end.
     */
    private void setAnimation() {

        fade_out = new AlphaAnimation(1.0f, 0.0f);
        fade_out.setDuration(1000);

        fade_out.setAnimationListener(animationListener);

    }


    private void fadeOutImage() {

        // Skips a button that is not VISIBLE, for example one that a main-list scroll already set
        // to GONE.
        if (scroll_up_btn.getVisibility() == View.VISIBLE) {
            scroll_up_btn.setAnimation(fade_out);
            scroll_up_btn.startAnimation(fade_out);
        }

    }



    public void goToMovieLogActivity() {
        moveToActivity(CGVPageData.CGVPage.MOVIE_LOG);
    }


    /**
     * Resets the flag, then sets it back to true on the first code that matches the theater's
     * code. When the list is null, the flag stays as it was.
     */
    private void updateFavoriteTheater(Theater theater) {

        if (mDataMgr.getFavoriteTheaterCdList() != null) {
            theater.setFavorite(false);
            for (String item : mDataMgr.getFavoriteTheaterCdList()) {
                if (item.equals(theater.getCode())) {
                    theater.setFavorite(true);
                    break;
                }
            }
        }

    }


}
