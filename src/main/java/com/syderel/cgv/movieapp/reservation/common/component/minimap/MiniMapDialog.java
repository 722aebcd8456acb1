/*
 * Bottom-sheet dialog that shows the seat minimap, notices and ticket counts for one screening,
 * then moves the user on to seat selection or payment. setSchedule starts a seating-chart request,
 * and its LIST_SEAT_BACKGROUNDWORK completion builds the view model, schedule data and prices that
 * initView later reads, then shows the dialog. Tapping another time in the schedule strip reloads
 * through MINIMAP_SEAT_BACKGROUNDWORK and redraws in place. A ticket-count change runs a
 * start-time check and then a seat-availability request, which opens seat selection or, for SKYBOX
 * screens, registers every seat and opens payment.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.analytics.EcommerceProductBuilder;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatBasket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.diversification.SeatPriceCalculator;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetSeatingChartDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetSeatingChartDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.RegSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.TicketInfoDTO;
import com.syderel.cgv.movieapp.legacy.reservation.GetSeatingChartBackgroundWork;
import com.syderel.cgv.movieapp.legacy.seatselection.CheckAbleSeatBackgroundWork;
import com.syderel.cgv.movieapp.legacy.seatselection.SeatRegListBackgroundWork;
import com.syderel.cgv.movieapp.payment.PaymentActivity;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.view.CenterSmoothScroller;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.view.MiniMapScheduleAdater;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.view.MiniMapScheduleListDecoration;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.view.MiniMapTicketListView;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.GlobalFullScreenIndicator;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.SlideVerticallyContainerView;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMiniMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultHeadCountViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultSeatMapViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.google.android.gms.analytics.ecommerce.Product;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own BackgroundWorker listener: each request started here passes this to execute, so
 * every answer comes back through onComplete or onError keyed by its transaction id.
 */
public class MiniMapDialog extends BottomSheetBaseDialog implements BackgroundWorker.BackgroundWorkEventListener, ViewBinder {

    /**
     * Fragment tag used by both show paths; it is the fully qualified class name.
     */
    public static final String TAG = MiniMapDialog.class.getName();

    /**
     * Result codes sent to the target fragment's onActivityResult. The two PAYMENT codes carry a
     * payment intent and SEAT_SELECTION carries the seat-selection intent. The two SCHEDULE codes
     * are sent with null data from onDetach after a time-over.
     */
    public static final int RESULT_CODE_PAYMENT_PAGE = 30000;      // 웹 결제 페이지
    public static final int RESULT_CODE_PAYMENT_ACTIVITY = 30001;  // 앱 결제 화면
    public static final int RESULT_CODE_SEAT_SELECTION_PAGE = 30002;  // 좌석 선택으로
    public static final int RESULT_CODE_MOVIE_SCHEDULE_PAGE = 30003;
    public static final int RESULT_CODE_THEATER_SCHEDULE_PAGE = 30004;

    /**
     * Transaction ids handed to BackgroundWorker.execute; onComplete switches on them, so each
     * must stay distinct.
     */
    private final int LIST_SEAT_BACKGROUNDWORK = 400;           // 좌석배치 조회
    private final int MINIMAP_SEAT_BACKGROUNDWORK = 500;        // 미니맵을 그리기 위한 정보 가져오기
    private final int CHECK_ABLE_SEAT_BACKGROUNDWORK = 600;     // 예매 가능 여부 확인
    private final int REG_SEAT_BACKGROUNDWORK = 800;            // 예매 좌석 등록

    private SlideVerticallyContainerView containerView;

    private MiniMapTicketListView miniMapTicketListView;

    private TextView theaterNameTextView;

    private TextView screenInfoTextView;
    private TextView movieTitleTextView;
    private TextView playTimeInfoTextView;

    private SeatMiniMapView seatMiniMapView;

    private TextView remainSeatCountTextView;
    private TextView seatInfoCountTextView;
    private LinearLayout theaterCrashNoticeLayout;
    private LinearLayout theaterUrgentNoticeLayout;
    private LinearLayout noticeTopCon;
    private LinearLayout noticeBottomCon;

    private RecyclerView scheduleListView;
    private MiniMapScheduleAdater adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Built in onCreate and installed on the ticket list in initTicketListView, so onCreate has to
     * run first; its count callback drives the whole booking check.
     */
    private MiniMapTicketListView.MiniMapGradeListViewEventListener miniMapGradeListViewEventListener;

    /**
     * Set by onAttach or the Activity constructor and cleared in onDetach; onComplete drops
     * results while it is null.
     */
    private Context mContext;
    /**
     * Source context for the seat-selection and payment intents and for show(); stays null unless
     * the host is a FragmentActivity.
     */
    private FragmentActivity mFragmentActivity;

    /**
     * Current selection. LIST completion may replace movie, screen and time with the server's
     * selected ones, and setSelectListItem swaps them when another time is tapped.
     */
    private Theater mTheater;
    private Movie mMovie;
    private Screen mScreen;
    private ScreenTime mScreenTime;
    /**
     * Rebuilt by setSeatMiniMapInfo on every chart load and replaced by the ticket list's count
     * callback.
     */
    private TicketPrices mTicketPrices;
    private SeatMap mSeatMap;
    private SeatPrices mSeatPrices;
    /**
     * Taken from the chart response and passed to SeatPriceCalculator in the SKYBOX flow.
     */
    private String ticketApplySeq = "";

    /**
     * Last chart response; the SKYBOX consent handler reads its ticket infos again.
     */
    private GetSeatingChartDTO getSeatingChartDTO;
    private SeatRating defaultSeatRating;
    /**
     * Debounce flag for schedule taps: cleared on a tap and restored one second later.
     */
    private boolean isSingleClick = true;
    /**
     * Set from the chart's SKYBOX flag; it picks the default seat rating for prices and the
     * whole-screen booking path in onCheckAbleSeat.
     */
    private boolean isSKYBOX;
    /**
     * Headcount cap passed to the ticket list; 8 until a chart response supplies its own value.
     */
    private int limitPeopleCount = 8;
    /**
     * Kept by regSeat so REG_SEAT completion can hand the ticket to payment and show the promotion
     * notice.
     */
    private Ticket ticket;
    private Promotion promotion;

    /**
     * Copy of the screen times from mData that backs the schedule adapter; an index in it is the
     * adapter position stored as each item's view tag.
     */
    private ArrayList<ScreenTime> miniMapScheduleItemList;
    /**
     * Movies, screens and screen times from the first chart response; setSelectListItem resolves a
     * tapped time's screen and movie from it.
     */
    private MiniMapRecommendScheduleData mData;
    /**
     * Given to setSchedule; when non-null, LIST completion shows the dialog through it.
     */
    private FragmentManager mFragmentManager;
    private MiniMapDialogViewModel viewModel;
    /**
     * Set just before a seat-selection or payment intent is handed off, so onDetach does not also
     * report a schedule result.
     */
    private boolean mIsActivityResult = false;

    /**
     * Set when the chosen start time is found to have passed; onDetach then sends a schedule
     * result code to the target fragment.
     */
    private boolean mIsTimeOver = false;
    /**
     * Format string for the confirmation notice, given one integer of minutes; when null or empty
     * a fixed string resource is used instead.
     */
    private String replaceTimeNotice;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Only a FragmentActivity host is kept as mFragmentActivity, which the intents and show()
        // need.
        if (context instanceof FragmentActivity) {
            mFragmentActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Host references are cleared first, so any request answering after detach is dropped by
        // onComplete's null check.
        mContext = null;
        mFragmentActivity = null;
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onDetach / mIsActivityResult : " + mIsActivityResult);
        // Nothing is reported when an intent was already handed off. Otherwise only a time-over is
        // reported, with the code picked by the target fragment's type; any other target type gets
        // nothing.
        if (!mIsActivityResult) {
            Fragment parentFragment = getTargetFragment();
            if (parentFragment != null) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onDetach / getTargetRequestCode : " + getTargetRequestCode());
                if (mIsTimeOver) {
                    if (parentFragment instanceof com.syderel.cgv.movieapp.reservation.newmain.theaterlist.TheaterScheduleFragment) {
                        parentFragment.onActivityResult(getTargetRequestCode(), RESULT_CODE_THEATER_SCHEDULE_PAGE, null);
                    } else if (parentFragment instanceof com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragment) {
                        parentFragment.onActivityResult(getTargetRequestCode(), RESULT_CODE_MOVIE_SCHEDULE_PAGE, null);
                    }
                }
            }
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has none of the data that setSchedule and the chart response
        // supplied, so it is dismissed instead of being shown empty.
        if (savedInstanceState != null) {
            // 상태 복원 시에는 다시 띄우지 않음
            dismiss();
        } else {
            // The listener is built here, before onCreateView, because initTicketListView installs
            // it on the ticket list.
            AnalyticsUtil.sendScreenName(getContext().getString(R.string.ga_reservation_minimap));
            GA4Util.sendScreenName(getContext().getString(R.string.ga_reservation_minimap));
            setMiniMapGradeListView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView reads the view model, schedule data and prices, so this depends on
        // LIST_SEAT_BACKGROUNDWORK having completed before show.
        LayoutInflater localInflater = LayoutInflater.from(getContext());
        View rootView = localInflater.inflate(R.layout.reservation_new_minimap_dialog, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast requires a MiniMapDialogViewModel; onComplete passes a
        // MiniMapDialogViewModelImpl each time.
        this.viewModel = (MiniMapDialogViewModel) viewModel;
    }

    @Override
    public void bind(boolean refresh) {

    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Entry point: stores the selection and starts the chart request, and the dialog appears only
     * after that request completes. Theater, screen and screen time are stored as their clone()
     * results, and onComplete later calls setCode and setName on the stored theater. The given
     * context is kept until onAttach replaces it.
     */
    public void setSchedule(Context mContext, Movie mMovie, Theater mTheater, Screen mScreen, ScreenTime mScreenTime, String replaceTimeNotice, FragmentManager fragmentManager) {
        if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / setSchedule / movie getTitle : " + (mMovie == null ? "" : mMovie.getTitle()));
        }
        this.mContext = mContext;
        this.mMovie = mMovie;
        this.mTheater = mTheater.clone();
        this.mScreen = mScreen.clone();
        this.mScreenTime = mScreenTime.clone();
        this.mFragmentManager = fragmentManager;
        this.replaceTimeNotice = replaceTimeNotice;
        loadSeatList(mMovie, this.mTheater, this.mScreen, this.mScreenTime);
    }

    private void initView(View rootView) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / initView");

        // A slide that ends collapsed dismisses the dialog; one that ends expanded does nothing.
        containerView = rootView.findViewById(R.id.scroll_dialog_container);
        containerView.setOnActionSlideVerticallyContainerViewListener(new SlideVerticallyContainerView.OnActionSlideVerticallyContainerViewListener() {
            @Override
            public void onActionCompleteSlide(boolean isExpand) {
                if (!isExpand) {
                    MiniMapDialog.super.dismiss();
                }
            }
        });

        miniMapTicketListView = (MiniMapTicketListView) rootView.findViewById(R.id.ticket_count_list_view);
        theaterNameTextView = rootView.findViewById(R.id.tv_minimap_dialog_site_seat);
        screenInfoTextView = rootView.findViewById(R.id.tv_minimap_dialog_screenInfo);
        movieTitleTextView = rootView.findViewById(R.id.tv_minimap_dialog_movie_title);
        playTimeInfoTextView = rootView.findViewById(R.id.tv_turn_time);

        seatMiniMapView = (SeatMiniMapView) rootView.findViewById(R.id.minimap_view);
        // Transparent background lets the sheet's own background show behind the minimap.
        seatMiniMapView.setBackgroundColor(Color.TRANSPARENT);
        seatMiniMapView.setScreenBarBackgroundColor(getResources().getColor(R.color.color_19000000));
        seatMiniMapView.setSize(2.5f);

        remainSeatCountTextView = rootView.findViewById(R.id.tv_rest_seat);
        seatInfoCountTextView = rootView.findViewById(R.id.tv_seat_info);
        theaterCrashNoticeLayout = rootView.findViewById(R.id.lay_crash_notice_container);
        noticeTopCon = rootView.findViewById(R.id.notice_top_con);
        theaterUrgentNoticeLayout = rootView.findViewById(R.id.lay_theater_notice_container);
        noticeBottomCon = rootView.findViewById(R.id.notice_bottom_con);
        scheduleListView = (RecyclerView) rootView.findViewById(R.id.schedule_listview);
        // Order matters: the ticket list and schedule strip are set up before setScheduleView
        // fills the text and minimap from the view model.
        initTicketListView();
        initScheduleList();
        setScheduleView();
    }

    private void initTicketListView() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / initTicketListView");
        // Seeds the headcount view model with the prices from the last chart load and the play
        // date of mScreenTime; the SKYBOX flag comes from the view model and the cap from
        // limitPeopleCount.
        DefaultHeadCountViewModel defaultHeadCountViewModel = new DefaultHeadCountViewModel(mTicketPrices);
        miniMapTicketListView.setViewModels(defaultHeadCountViewModel, mScreenTime.getPlayDate());
        miniMapTicketListView.setTicketLayoutBackground(false);
        miniMapTicketListView.setEventListener(miniMapGradeListViewEventListener);
        miniMapTicketListView.setData(mMovie, mTheater, mScreen, mScreenTime, mTicketPrices, viewModel.isSkyBox(), false, limitPeopleCount);
        miniMapTicketListView.setListGradeAlert();
    }


    private void initScheduleList() {
        miniMapScheduleItemList = new ArrayList<>();
        // Copies the server's screen times into a list the adapter holds. With one or zero times
        // the strip is hidden and adapter and layoutManager stay null, which is why only the
        // multi-time branch calls initSelectedListItem.
        List<ScreenTime> mScreenTimeList = mData.getScreenTimes();

        for (ScreenTime item : mScreenTimeList) {
            miniMapScheduleItemList.add(item);
        }

        if (miniMapScheduleItemList.size() > 1) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            scheduleListView.setLayoutManager(layoutManager);

            adapter = new MiniMapScheduleAdater(getContext(), miniMapScheduleItemList, onClickItem);
            scheduleListView.setAdapter(adapter);

            MiniMapScheduleListDecoration itemDecor = new MiniMapScheduleListDecoration();
            scheduleListView.addItemDecoration(itemDecor);
            initSelectedListItem();
        } else {
            scheduleListView.setVisibility(View.GONE);
        }

    }

    /**
     * Marks and scrolls to each item whose isSelected is true. With times A, B and C and only B
     * selected, it sets position 1 and scrolls to 1; if several are selected, the last one ends as
     * the adapter position. Needs the adapter, so it applies only once the strip is built.
     */
    public void initSelectedListItem() {
        if (miniMapScheduleItemList != null) {
            int i = 0;
            for (ScreenTime mData : miniMapScheduleItemList) {
                if (mData.isSelected()) {
                    adapter.setPosition(i);
                    listScroll(i);
                }
                i++;
            }
        }
    }

    public void listScroll(int position) {


        // The scroll runs through layoutManager, which exists only when the strip has more than
        // one time.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(scheduleListView.getContext());
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);

    }

    /**
     * Each item view's tag must hold its Integer position. A tap blocks further taps for 1000 ms,
     * so a second tap 300 ms later is ignored while one 1200 ms later is handled; this keeps a
     * burst of taps from starting several minimap reloads.
     */
    View.OnClickListener onClickItem = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isSingleClick) {
                isSingleClick = false;
                int position = (int) view.getTag();
                adapter.setPosition(position);
                setSelectListItem(position);
                AnalyticsUtil.sendAction(getResources().getString(R.string.ga_reservation_category),
                        getResources().getString(R.string.ga_reservation_action_minimap_schedule));
                GA4Util.sendAction(getResources().getString(R.string.ga_reservation_category),
                        getResources().getString(R.string.ga_reservation_action_minimap_schedule));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSingleClick = true;
                    }
                }, 1000);
            }
        }
    };

    /**
     * Called from initView and after every MINIMAP reload. The notice containers are cleared
     * before refilling so repeated calls do not stack items. A notice block is hidden when its
     * list is null or empty, and top items get true and bottom items false as the third argument.
     */
    private void setScheduleView() {
        theaterCrashNoticeLayout.setVisibility(viewModel.getTopNotice() == null || viewModel.getTopNotice().size() == 0 ? View.GONE : View.VISIBLE);
        if (viewModel.getTopNotice() != null) {
            noticeTopCon.removeAllViews();
            for (int i = 0; i < viewModel.getTopNotice().size(); i++) {
                MinimapNoticeItem item = new MinimapNoticeItem(mContext, viewModel.getTopNotice().get(i), true);
                noticeTopCon.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        theaterUrgentNoticeLayout.setVisibility(viewModel.getBottomNotice() == null || viewModel.getBottomNotice().size() == 0 ? View.GONE : View.VISIBLE);
        if (viewModel.getBottomNotice() != null) {
            noticeBottomCon.removeAllViews();
            for (int i = 0; i < viewModel.getBottomNotice().size(); i++) {
                MinimapNoticeItem item = new MinimapNoticeItem(mContext, viewModel.getBottomNotice().get(i), false);
                noticeBottomCon.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        theaterNameTextView.setText(viewModel.getTheaterName());
        movieTitleTextView.setText(viewModel.getMovieTitle());
        screenInfoTextView.setText(viewModel.getScreenName());
        // Date text and play-time text are joined with no separator.
        playTimeInfoTextView.setText(viewModel.getMovieDateText() + viewModel.getPlayTimeInfoText());
        seatMiniMapView.setViewModel(viewModel.getSeatMapViewModel(), true);
        seatInfoCountTextView.setText(viewModel.getSeatInfoText());
        remainSeatCountTextView.setText(viewModel.getRemainSeatCountText());
        // The remaining-seat count takes one of two fixed colours depending on
        // isRemainSeatPercent.
        if (viewModel.isRemainSeatPercent()) {
            remainSeatCountTextView.setTextColor(Color.parseColor("#e0301d"));
        } else {
            remainSeatCountTextView.setTextColor(Color.parseColor("#1b864b"));
        }
    }


    /**
     * Switches to the tapped time, looks up its screen by screen code and its movie by the
     * screen's group code, attribute code and attribute name, then reloads the chart for that
     * time. The theater stays the same.
     */
    private void setSelectListItem(int position) {
        mScreenTime = miniMapScheduleItemList.get(position);
        mScreen = mData.getScreens().findScreen(mScreenTime.getScreenCode());
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / setSelectListItem / findMovie");
        mMovie = mData.getMovies().findMovie(mScreen.getMovieGroupCode(), mScreen.getMovieAttributeCode(), mScreen.getMovieAttributeName());
        adapter.setPosition(position);
        // The reload goes through MINIMAP_SEAT_BACKGROUNDWORK, which redraws the open dialog
        // instead of showing it again.
        loadMiniMapSeat(mMovie, mTheater, mScreen, mScreenTime, "");
        listScroll(position);
    }


    /**
     * Each ticket-count change stores the new prices and runs the start-time check, which decides
     * whether booking can go on; background taps are ignored.
     */
    public void setMiniMapGradeListView() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / setMiniMapGradeListView");
        miniMapGradeListViewEventListener = new MiniMapTicketListView.MiniMapGradeListViewEventListener() {
            @Override
            public void onClickTicketLayoutBackground(boolean isChangeBottomLayout) {
            }

            @Override
            public void onClickMiniMapTicketCount(TicketPrices prices) {
                mTicketPrices = prices;
                screenTimeCheck();
            }
        };
    }

    private void screenTimeCheck() {

        // Runs on each ticket-count change and does nothing without a screen time. When
        // DateUtil.isAvailableInGapTime accepts the gap between now and the start, the
        // availability check starts at once; otherwise the start is compared with the current date
        // to choose between a time-over alert and a confirmation.
        if (mScreenTime == null) return;

        // 현재 날짜 기준 체크
        String currentDate = DateUtil.getCurDateStrFull();
        // Play date and start time with "00" appended form the start moment passed to the gap
        // check together with the current full date string.
        String playDate = mScreenTime.getPlayDate() + mScreenTime.getPlayStartTime() + "00";
        int timeMM = mScreenTime.getNotCancelTime();

        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / 영화가 취소 가능한 상태인지 체크");
        boolean isAvailableBeforeMovieCancelable = DateUtil.isAvailableInGapTime(currentDate, playDate, timeMM);
        if (isAvailableBeforeMovieCancelable) {
            checkAbleSeat(mMovie);

        } else {
            Date dateCurrent = new Date();
            Date dateSelect = new Date();
            int compare = 0;

            // If parsing throws, both dates keep the new Date() values set just above, and the
            // comparison works on those.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                dateCurrent = sdf.parse(DateUtil.getCurDateStrYYYYMMdd());
                dateSelect = sdf.parse(mScreenTime.getPlayDate() + mScreenTime.getPlayStartTime());
                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / dateCurrent : " + sdf2.format(dateCurrent.getTime()));
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / dateSelect : " + sdf2.format(dateSelect.getTime()));
                }
            } catch (ParseException pe) {
                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / date parse catch / getMessage : " + pe.getMessage());
                }
            }
            // The result is 0 or more when dateCurrent is not before dateSelect, which counts as
            // the time being over.
            compare = dateCurrent.compareTo(dateSelect);
            CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / compare : " + compare);
            // The alert only informs; setting mIsTimeOver makes onDetach send a schedule result
            // code to the target fragment.
            if (compare >= 0) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / 현재 날짜가 더 큰경우 얼럿 표시");
                AlertDialogHelper.showInfo(getContext(),
                        getString(R.string.check_select_titme_over),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                mIsTimeOver = true;
            } else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / 선택한 영화 날짜가 더 큰경우 예매 진행");
                String checkTimeString = "";
                // timeMM is treated as milliseconds here: 900000 / 60 / 1000 gives 15, which is
                // placed into replaceTimeNotice.
                if (StringUtil.isNullOrEmpty(replaceTimeNotice)) {
                    checkTimeString = getString(R.string.check_reserve_time_15m);
                } else {
                    checkTimeString = String.format(replaceTimeNotice, timeMM / 60 / 1000);
                }
                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / checkTimeString : " + checkTimeString);
                }
                // The first listener continues to the availability check; the second cancels with
                // no action.
                AlertDialogHelper.showInfo(getContext(), checkTimeString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkAbleSeat(mMovie);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }
    }

    @Override
    public void onPreExecute(int transactionId) {
    }

    @Override
    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / onComplete / transactionId : " + transactionId);
        // Results are dropped once onDetach has cleared the context or the host activity is
        // finishing. Each request adds a single work item, so results.get(0) is the only result
        // read.
        if (mContext == null || (mContext instanceof Activity && ((Activity) mContext).isFinishing()))
            return;

        switch (transactionId) {
            // First load: checks the response, takes the server's selected movie, screen and time
            // and the full schedule, builds prices and the view model, and finally shows the
            // dialog.
            case LIST_SEAT_BACKGROUNDWORK:
                hideProgressBar();
                getSeatingChartDTO = (GetSeatingChartDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / getSeatingChartDTO : " + (getSeatingChartDTO == null ? "null" : getSeatingChartDTO.toString()));
                }

                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / getSeatingChartDTO.getScreenInfo() : " + (getSeatingChartDTO == null || getSeatingChartDTO.getScreenInfo() == null ? "null" : getSeatingChartDTO.getScreenInfo().toString()));
                }
                // A missing DTO or screen info ends here with no view model, so the dialog is not
                // shown for this load.
                if (getSeatingChartDTO == null || getSeatingChartDTO.getScreenInfo() == null) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / getSeatingChartDTO == null / return");
                    return;
                }
                if (getSeatingChartDTO.getUserLevelInfo() != null) {
                    CommonDatas.setSvipSeatReserveLevelList(getSeatingChartDTO.getUserLevelInfo());
                }

                // The converter works only on the minimap schedule info; its selected items and
                // lists feed both the current selection and mData.
                GetSeatingChartDTOConverter converter = new GetSeatingChartDTOConverter(getSeatingChartDTO.getMinimapScheduleInfo());
                Movie movie = converter.getSelectedMovie();
                Screen screen = converter.getSelectedScreen();


                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / movie : " + (movie == null ? "null" : movie.toString()));
                }

                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / screen : " + (screen == null ? "null" : screen.toString()));
                }

                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / getSeatingChartDTO : " + getSeatingChartDTO);
                }

                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / getSeatBanner : " + getSeatingChartDTO.getSeatBanner());
                }

                if (screen != null && getSeatingChartDTO.getSeatBanner() != null) {
                    screen.setSeatBanner(getSeatingChartDTO.getSeatBanner());
                }

                ScreenTime screenTime = converter.getSelectedScreenTime();

                if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / LIST_SEAT_BACKGROUNDWORK / screenTime : " + (screenTime != null ? screenTime.toString() : "null"));
                }

                // The server's selection replaces the current one only when all three parts are
                // present, so movie, screen and time never come from different sources.
                if (movie != null && screen != null && screenTime != null) {
                    mMovie = movie;
                    mScreen = screen;
                    mScreenTime = screenTime;
                }

                // Code and name of the stored theater are overwritten with the values from screen
                // info.
                mTheater.setCode(getSeatingChartDTO.getScreenInfo().getTheaterCode());
                mTheater.setName(getSeatingChartDTO.getScreenInfo().getTheaterName());

                mData = new MiniMapRecommendScheduleData(converter.getMovies(), converter.getScreens(), converter.getScreenTimes());


                // Must follow the selection update, because setSeatMiniMapInfo builds ticket
                // prices from mScreen, mMovie and mScreenTime.
                setSeatMiniMapInfo(getSeatingChartDTO);

                MiniMapDialogViewModel miniMapDialogViewModel = new MiniMapDialogViewModelImpl(
                        new DefaultSeatMapViewModel(mSeatMap, getSeatingChartDTO.toGates()),
                        mTheater,
                        mMovie,
                        mScreen,
                        mScreenTime,
                        getSeatingChartDTO.getTopNotice(),
                        getSeatingChartDTO.getBottomNotice(),
                        isSKYBOX
                );

                setViewModel(miniMapDialogViewModel);

                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / isAdded : " + isAdded());
                // Shows only when a fragment manager was given and the dialog is not already
                // added, so a repeat completion does not show it twice.
                if (mFragmentManager != null && !isAdded()) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onComplete / 미니맵 화면 구성후 미니맵 노출");
                    show(mFragmentManager, TAG);
                }

                break;

            // Reload after a schedule tap: keeps the movie, screen and time chosen in
            // setSelectListItem, rebuilds seat map, prices and view model, then refreshes the
            // ticket list and header views in place. mData and the progress indicator are left as
            // they were on this path.
            case MINIMAP_SEAT_BACKGROUNDWORK:
                getSeatingChartDTO = (GetSeatingChartDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
                if (getSeatingChartDTO == null || getSeatingChartDTO.getScreenInfo() == null) {
                    return;
                }
                if (getSeatingChartDTO.getUserLevelInfo() != null) {
                    CommonDatas.setSvipSeatReserveLevelList(getSeatingChartDTO.getUserLevelInfo());
                }

                mTheater.setCode(getSeatingChartDTO.getScreenInfo().getTheaterCode());
                mTheater.setName(getSeatingChartDTO.getScreenInfo().getTheaterName());

                setSeatMiniMapInfo(getSeatingChartDTO);

                setViewModel(new MiniMapDialogViewModelImpl(
                        new DefaultSeatMapViewModel(mSeatMap, getSeatingChartDTO.toGates()),
                        mTheater,
                        mMovie,
                        mScreen,
                        mScreenTime,
                        getSeatingChartDTO.getTopNotice(),
                        getSeatingChartDTO.getBottomNotice(),
                        isSKYBOX
                ));

                miniMapTicketListView.setData(mMovie, mTheater, mScreen, mScreenTime, mTicketPrices, viewModel.isSkyBox(), false, limitPeopleCount);
                setScheduleView();
                break;
            case CHECK_ABLE_SEAT_BACKGROUNDWORK:
                CheckAbleSeatDTO checkAbleSeatDTO = (CheckAbleSeatDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
                // Booking is allowed only when the ableSeatYn flag equals Y ignoring case; a null
                // flag counts as not allowed, and the server message is shown.
                onCheckAbleSeat(checkAbleSeatDTO.getAbleSeatYn() != null && checkAbleSeatDTO.getAbleSeatYn().equalsIgnoreCase("Y") ? true : false, checkAbleSeatDTO.getMessage());
                break;
            case REG_SEAT_BACKGROUNDWORK:
                // Here the result itself is the RegSeatDTO; payConnectCode later decides between
                // the web payment page and the in-app payment screen.
                final String payConnectCode = ((RegSeatDTO) results.get(0).getResult()).getPayConnectCode();
                // With an available promotion, its first notice message is shown and payment
                // starts when it is confirmed; otherwise payment starts at once. Relies on regSeat
                // having stored ticket and promotion.
                if (promotion.isAvailable()) {
                    AlertDialogHelper.showInfo(getContext(),
                            promotion.getNoticeMessage()[0], new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    occurEventOnCompleteRegSeat(ticket, payConnectCode);
                                }
                            });
                } else {
                    occurEventOnCompleteRegSeat(ticket, payConnectCode);
                }
                hideProgressBar();
                break;
        }
    }

    @Override
    public void onError(int transactionId, int httpStatusCode, Exception exception) {
        // Every error hides the progress indicator, but only a ServerMessageException shows its
        // message, with the current activity preferred as the alert context; other errors end
        // silently.
        hideProgressBar();
        if (exception instanceof ServerMessageException) {
            if (getActivity() != null) {
                mContext = getActivity();
            }
            if (mContext != null) {
                AlertDialogHelper.showInfo(mContext, exception.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * First chart request, with type code "01" and LIST_SEAT_BACKGROUNDWORK; its completion builds
     * and shows the dialog.
     */
    private void loadSeatList(Movie movie, Theater theater, Screen screen, ScreenTime screenTime) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / loadSeatList");
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(new GetSeatingChartBackgroundWork(
                "01", movie, theater, screen, screenTime, "", "", ""));
        backgroundWorker.execute(LIST_SEAT_BACKGROUNDWORK, this);
    }

    /**
     * Reload for a tapped time, with type code "02" and MINIMAP_SEAT_BACKGROUNDWORK.
     */
    private void loadMiniMapSeat(Movie movie, Theater selectedTheater, Screen selectedScreen, ScreenTime mScreenTime, String totalSeat) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / loadMiniMapSeat");
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(new GetSeatingChartBackgroundWork(
                "02", movie, selectedTheater, selectedScreen, mScreenTime, "", "", ""));
        backgroundWorker.execute(MINIMAP_SEAT_BACKGROUNDWORK, this);
    }

    public void hideProgressBar() {
        GlobalFullScreenIndicator.hide();
    }

    /**
     * Sends the movie's rating code and rating name; the answer arrives as
     * CHECK_ABLE_SEAT_BACKGROUNDWORK.
     */
    private void checkAbleSeat(Movie movie) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / checkAbleSeat");
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(new CheckAbleSeatBackgroundWork(movie.getRating().code, movie.getRatingName()));
        backgroundWorker.execute(CHECK_ABLE_SEAT_BACKGROUNDWORK, this);
    }

    /**
     * Ticket and promotion are stored first because the REG_SEAT completion reads these fields
     * rather than the request.
     */
    private void regSeat(Ticket ticket, Movie movie, Theater theater, Screen screen, ScreenTime screenTime, Promotion promotion, Seats seats, TicketPrices ticketPrices) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / regSeat");
        this.ticket = ticket;
        this.promotion = promotion;
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(new SeatRegListBackgroundWork(ticket, movie, theater, screen, screenTime, promotion, seats, ticketPrices));
        backgroundWorker.execute(REG_SEAT_BACKGROUNDWORK, this);
    }

    /**
     * Shared by both chart completions. convertTicketInfo must run before getTicketInfos, and
     * toTicketPrices reads mScreen, mMovie and mScreenTime, so callers set those first. The SKYBOX
     * flag picks the default seat rating used for prices, and limitPeopleCount is replaced by the
     * server value on every load.
     */
    private void setSeatMiniMapInfo(GetSeatingChartDTO dto) {
        mSeatMap = dto.toSeatMap();
        isSKYBOX = StringUtil.getBooleanFromString(dto.getIsSKYBOX());
        defaultSeatRating = isSKYBOX ? SeatRating.SKYBOX : SeatRating.NORMAL;
        dto.convertTicketInfo();
        List<TicketInfoDTO> ticketTypes = dto.getTicketInfos();
        if (BuildConfig.DEBUG_MODE && ticketTypes != null) {
            for (int i = 0; i < ticketTypes.size(); i++) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / setSeatMiniMapInfo / getTicketName : " + ticketTypes.get(i).getTicketName() + " / getTicketType : " + ticketTypes.get(i).getTicketType());
            }
        }

        ticketApplySeq = dto.getTicketApplySeq();
        if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / setSeatMiniMapInfo / ticketApplySeq : " + (ticketApplySeq == null ? "null" : ticketApplySeq));
        }

        mSeatPrices = dto.toSeatPrices();
        mTicketPrices = dto.toTicketPrices(ticketTypes, mSeatPrices, mScreen, mMovie, mScreenTime.getPlayDate(), defaultSeatRating);
        limitPeopleCount = dto.getLimitPeopleCount();
    }

    /**
     * For a normal screen the flow goes to seat selection. For SKYBOX the whole map is booked
     * after consent: with a seat map count of 4 the message shows 4, the adult count becomes 4,
     * and every seat is priced into a basket and registered. On failure the message is shown and
     * OK finishes the host activity.
     */
    private void onCheckAbleSeat(boolean success, String message) {
        if (success) {
            if (!isSKYBOX) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onCheckAbleSeat / !isSKYBOX");
                startSeatSelectionActivity();
            } else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onCheckAbleSeat / isSKYBOX");
                final int initSeatCount = mSeatMap.getCount();

                AlertDialogHelper.showInfo(getActivity(),
                        String.format(getString(R.string.select_skybox_info_message), initSeatCount),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Theater theater = mTheater;
                                Movie movie = mMovie;
                                Screen screen = mScreen;
                                ScreenTime screenTime = mScreenTime;
                                Promotion promotion = new Promotion();
                                TicketPrices ticketPrices = mTicketPrices;
                                if (ticketPrices != null) {
                                    // The headcount text recorded in CommonDatas is derived from
                                    // the prices after the adult count is set.
                                    ticketPrices.setCount(TicketGrade.ADULT, initSeatCount);
                                    CommonDatas.getInstance().setSelectGrade(new DefaultHeadCountViewModel(ticketPrices).getHeadCountText());
                                }
                                Seats seats = mSeatMap.getAllSeat();
                                SeatBasket seatBasket = new SeatBasket();
                                SeatPrices seatPrices = mSeatPrices;
                                // Ticket infos are converted again from the stored chart response
                                // before pricing.
                                getSeatingChartDTO.convertTicketInfo();
                                List<TicketInfoDTO> ticketTypes = getSeatingChartDTO.getTicketInfos();
                                if (BuildConfig.DEBUG_MODE) {
                                    CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / onCheckAbleSeat / ticketType size : " + (ticketTypes == null ? "null" : ticketTypes.size()));
                                }
                                // SeatPriceCalculator fills seatBasket from all seats; the
                                // basket's orders then go onto the ticket.
                                new SeatPriceCalculator(ticketPrices, seatPrices, ticketTypes, ticketApplySeq).putSeatsToBasket(seats, seatBasket);

                                Ticket ticket = new Ticket();
                                ticket.setPrices(ticketPrices);
                                ticket.setSeats(seats);
                                ticket.setMovie(movie);
                                ticket.setTheater(theater);
                                ticket.setPromotion(promotion);
                                ticket.setScreen(screen);
                                ticket.setScreenTime(screenTime);
                                ticket.setOrders(seatBasket.getOrders());
                                regSeat(ticket, movie, theater, screen, screenTime, promotion, seats, ticketPrices);
                                // The progress indicator is hidden as soon as registration is
                                // requested; payment follows in the REG_SEAT completion.
                                hideProgressBar();
                                dialogInterface.dismiss();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                hideProgressBar();
                                dialogInterface.dismiss();
                            }
                        }, "동의", "아니오");
            }

        } else {

            AppUtil.Info(getActivity(), getResources().getString(R.string.alert_info), message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Sends checkout step 1 analytics, then builds the seat-selection intent with each object
     * stored under its class name as key.
     */
    private void startSeatSelectionActivity() {
        final Theater theater = mTheater;
        final Movie movie = mMovie;
        final ScreenTime screenTime = mScreenTime;
        final Screen screen = mScreen;
        final TicketPrices ticketPrices = mTicketPrices;
        Product product = createEcommerceProduct(movie, screen, screenTime, theater);
        AnalyticsUtil.sendProductActionCheckOut(1, product);

        GA4Util.sendProductSelectItem(movie, screen, screenTime, theater);

        if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / movie getTitle : " + (movie == null ? "" : movie.getTitle()));
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / screen : " + (screen == null ? "" : screen.toString()));
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / screenTime : " + (screenTime == null ? "" : screenTime.toString()));
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / theater getName : " + (theater == null ? "" : theater.getName()));
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / ticketPrices : " + (ticketPrices != null ? ticketPrices.toString() : ""));
        }

        Intent intent = new Intent(mFragmentActivity, SeatSelectionActivity.class);
        intent.putExtra(Movie.class.getName(), movie);
        intent.putExtra(Screen.class.getName(), screen);
        intent.putExtra(ScreenTime.class.getName(), screenTime);
        intent.putExtra(Theater.class.getName(), theater);
        intent.putExtra(TicketPrices.class.getName(), ticketPrices);

        // With a target fragment, this intent is handed to it together with
        // RESULT_CODE_SEAT_SELECTION_PAGE.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Set before dismiss so onDetach skips its own reporting.
        mIsActivityResult = true;

        Fragment parentFragment = getTargetFragment();
        if (parentFragment != null) {
            parentFragment.onActivityResult(getTargetRequestCode(), RESULT_CODE_SEAT_SELECTION_PAGE, intent);
        } else if (mFragmentActivity != null) {
            // The legacy schedule screens show the dialog from their activity, with no target fragment.
            mFragmentActivity.startActivity(intent);
        }
        // The dialog closes on both paths after the intent has been handed on.
        MiniMapDialog.this.dismiss();
    }


    /**
     * This and occurEventOnCompleteRegSeat only pass ticket and code through to
     * startPaymentActivity.
     */
    private void onRegSeat(final Ticket ticket, String payConnectCode) {
        startPaymentActivity(ticket, payConnectCode);
    }


    private void occurEventOnCompleteRegSeat(Ticket ticket, String payConnectCode) {
        onRegSeat(ticket, payConnectCode);
    }

    /**
     * Returns null when any of the four is missing; otherwise builds the analytics product from
     * schedule fields and the reservation type kept in CommonDatas.
     */
    private Product createEcommerceProduct(Movie movie, Screen screen, ScreenTime screenTime, Theater theater) {
        if (movie == null || screen == null || screenTime == null || theater == null) return null;
        String reservationType = CommonDatas.getInstance().getReservationType();

        Product product = new EcommerceProductBuilder()
                .setPlayDate(screenTime.getPlayDate())
                .setReservationType(reservationType)
                .setMovieGroupCd(movie.getGroupCode())
                .setMovieNameKor(movie.getTitle()) // 상영스케줄 영화명 사용
                .setMovieAttrNm(movie.getAttributeName())
                .setTheaterName(theater.getName())
                .setScreenName(screen.getName())
                .setPlayStartTime(screenTime.getPlayStartTime())
                .setPlayEndTime(screenTime.getPlayEndTime())
                .setPlayTimeName(screenTime.getPlayTimeName())
                .setMovieRatingName(movie.getRatingName())
                .setScreenRatingName(screen.getRatingName())
                .build();
        return product;
    }

    /**
     * Loads the ticket into the EcommerceInfo obtained from AnalyticsUtil and returns its
     * products.
     */
    private List<Product> createEcommerceProduct(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);

        return ecommerceInfo.getProducts();
    }

    /**
     * Sends checkout step 2 and add-to-cart analytics, each with a freshly built product list. A
     * payConnectCode of exactly APP opens the in-app payment screen with
     * RESULT_CODE_PAYMENT_ACTIVITY; any other value, null included, opens the payment web page by
     * POST with RESULT_CODE_PAYMENT_PAGE.
     */
    private void startPaymentActivity(final Ticket ticket, String payConnectCode) {
        if (com.braroza.android.movieapp.BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / PrePayCardFragment / startPaymentActivity / payConnectCode : " + payConnectCode);
        }
        AnalyticsUtil.sendProductActionCheckOut(2, createEcommerceProduct(ticket));
        AnalyticsUtil.sendProductActionAdd(createEcommerceProduct(ticket));


        if ((payConnectCode == null || !payConnectCode.equals("APP"))) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapDialog / startPaymentActivity / go - WebContentActivity");
            Intent intent = new Intent(mFragmentActivity, WebContentActivity.class);

            // The URL is built from UrlHelper.PAYMENT_PAGE and the ticket's data, and the ticket
            // also travels as an extra.
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.PAYMENT_PAGE)
                    .setPaymentWebView(UrlHelper.PAYMENT_PAGE, ticket)
                    .build());

            intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
            intent.putExtra(Ticket.class.getName(), ticket);

            // Set before the handoff and dismiss so onDetach does not report a schedule result as
            // well.
            mIsActivityResult = true;
            Fragment parentFragment = getTargetFragment();
            if (parentFragment != null) {
                parentFragment.onActivityResult(getTargetRequestCode(), RESULT_CODE_PAYMENT_PAGE, intent);
            } else if (mFragmentActivity != null) {
                // The legacy schedule screens show the dialog from their activity, with no target fragment.
                mFragmentActivity.startActivity(intent);
            }
            MiniMapDialog.this.dismiss();
        } else {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            // Only the in-app payment path adds FLAG_ACTIVITY_CLEAR_TOP.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Ticket.class.getName(), ticket);

            mIsActivityResult = true;
            Fragment parentFragment = getTargetFragment();
            if (parentFragment != null) {
                parentFragment.onActivityResult(getTargetRequestCode(), RESULT_CODE_PAYMENT_ACTIVITY, intent);
            } else if (mFragmentActivity != null) {
                // The legacy schedule screens show the dialog from their activity, with no target fragment.
                mFragmentActivity.startActivity(intent);
            }
            MiniMapDialog.this.dismiss();
        }
    }


    // ========================
    // The old schedule screens (MovieScheduleActivity) build the dialog with their activity and
    // handle its buttons themselves.
    // ========================

    public interface MiniMapDialogEventListener {
        void onClickMinimapDialogConfirmButton(MiniMapDialog dialog);

        void onClickMinimapDialogCloseButton(MiniMapDialog dialog);
    }

    /**
     * Held as set and returned by getEventListener; null until setEventListener is called.
     */
    private MiniMapDialogEventListener eventListener;

    /**
     * No-argument constructor, which the fragment framework uses when it recreates the dialog;
     * such an instance dismisses itself in onCreate.
     */
    public MiniMapDialog() {
    }

    /**
     * Keeps the activity as context before attach, and as mFragmentActivity when it is a
     * FragmentActivity, which show() needs.
     */
    public MiniMapDialog(Activity activity) {
        mContext = activity;
        if (activity instanceof FragmentActivity) {
            mFragmentActivity = (FragmentActivity) activity;
        }
    }

    public void setEventListener(MiniMapDialogEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public MiniMapDialogEventListener getEventListener() {
        return eventListener;
    }

    /**
     * Shows the dialog on the host activity given to the constructor.
     */
    public void show() {
        // Does nothing when no activity was given to the constructor or it was not a
        // FragmentActivity.
        if (mFragmentActivity != null) {
            show(mFragmentActivity.getSupportFragmentManager(), TAG);
        }
    }
}
