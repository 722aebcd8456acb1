/*
 * Runs the seat-selection step of a movie booking. It builds the movie, theater, screen, show time
 * and ticket models, hosts a seat fragment and a price fragment, and sends the user on to store
 * order or payment. Models come from intent extras, from the ReservationBean singleton when an
 * extra is absent, or from saved state; a launch carrying a push extra first checks the schedule
 * on the server and may show a time notice. A snack-order exposure request must answer, with
 * success or error, before initFragments builds the fragments, and its result later picks the
 * payment route in onSwitchPayment. The basket, picked seats and ticket prices are handed to both
 * fragments, and leaving the screen goes through a churn check that can show a coupon dialog
 * before closing.
 */
package com.syderel.cgv.movieapp.reservation.seatselection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNotice;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNoticeType;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.KidsScreenType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatBasket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.CheckSnackOrderExposureV2DTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckSnackOrderSMSResultDTO;
import com.syderel.cgv.movieapp.dto.reservation.CheckSnackOrderSMSResultDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.OutSeatNoticeDTO;
import com.syderel.cgv.movieapp.dto.reservation.RegAppLogDTO;
import com.syderel.cgv.movieapp.legacy.reservation.CheckAbleScheduleBackgroundWork;
import com.syderel.cgv.movieapp.legacy.seatselection.CheckSnackOrderExposureV2;
import com.syderel.cgv.movieapp.legacy.seatselection.RegAppLogBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.seatguide.dialog.StoreOrPaymentSelectDialog;
import com.syderel.cgv.movieapp.payment.PaymentActivity;
import com.syderel.cgv.movieapp.payment.asynctask.CancelSeatBackgroundWork;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.payment.model.HotDealSeatData;
import com.syderel.cgv.movieapp.payment.model.SnackOrder;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.payment.util.BundleBuilder;
import com.syderel.cgv.movieapp.push.DeeplinkInfo;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.view.MiniMapTicketListView;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationBaseActvitiy;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.OnSelectedPaymentEventListener;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.OnSelectedSeatEventListener;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.SeatPriceFragment;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.SeatSelectionFragment;
import com.syderel.cgv.movieapp.reservation.seatselection.view.priceview.PriceView;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.CustomerChurnViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultHeadCountViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultPriceViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.webcontents.WebViewBottomSheetDialog;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.google.android.gms.analytics.ecommerce.Product;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as the listener for its own background work, for seat taps from the seat fragment, for
 * payment choices from the price fragment and for fragment close events. For the schedule check
 * the activity itself is passed to BackgroundWorker, so onComplete and onError dispatch on the
 * transaction id.
 */
public class SeatSelectionActivity extends ReservationBaseActvitiy
		implements
			BackgroundWorker.BackgroundWorkEventListener,
			OnSelectedSeatEventListener,
			OnSelectedPaymentEventListener,
			OnCloseFragmentEventListener {
	/**
	 * Activity request code for the store-order and web payment pages. Any return with this code,
	 * whatever its result, makes onActivityResult cancel the held seats through
	 * CancelSeatBackgroundWork.
	 */
	public static final int REQ_CODE_PAYMENT_PAGE = 1002;
	/**
	 * Used as a BackgroundWorker transaction id rather than an activity request code; the
	 * snack-order exposure check is keyed by it in both addBackgroundWork and execute.
	 */
	public static final int REQ_CODE_CHECK_SNACK_ORDER_EXPOSURE=1003;
    /**
     * Also a BackgroundWorker transaction id, used for the log request sent before a web payment
     * or store-order page opens.
     */
    public static final int REQ_CODE_REG_APP_LOG = 1004;
    /**
     * Transaction id for the seat cancel started from onActivityResult.
     */
    private static final int TRANSACION_ID_CANCEL_SEAT = 2000;
	/**
	 * Transaction id for the schedule check of a push launch; onComplete and onError branch on it.
	 */
	private static final int TRANSACTION_ID_CHECKABLESCHEDULE = 2001;
    /**
     * Public; onComplete reads a result under this id as coupon data and opens the coupon dialog,
     * while onError under it closes the screen.
     */
    public static final int TRANSACTION_ID_CHECK_COUPON_ABLE = 3000;
	private MiniMapTicketListView miniMapTicketListView; // 미니맵 좌측 영역 인원수 선택 레이아웃 변수
	private Promotion promotion;
	private Movie movie;
	private Theater theater;
	private Screen screen;
	private ScreenTime screenTime;
	/**
	 * Head-count selection by grade. It may be null after initDomainModels when the intent carries
	 * none; the hot-deal callback and setTicketPrices fill it in.
	 */
	private TicketPrices selectTicketPrices;
	/**
	 * Seats the user has picked; cleared on a successful return from another screen.
	 */
	private Seats selectedSeats;
	/**
	 * Current selection basket; calling initialize() on it is how onClearTicketCount resets both
	 * fragments.
	 */
	private SeatBasket seatBasket;
	private Ticket ticket;
	/**
	 * Created only where it is still null, so one instance serves every transaction this activity
	 * starts.
	 */
	private BackgroundWorker backgroundWorker;
	private Context mContext;
	private SeatSelectionFragment seatSelectionFragment;
	private SeatPriceFragment seatPriceFragment;
	private MiniMapTicketListView.MiniMapGradeListViewEventListener miniMapTicketListViewEventListener;
	private SeatMap seatMap;
    private HotDealSeatData hotDealSeatData;
    /**
     * Null until the snack-order check answers. After either callback it always holds a converter,
     * possibly wrapping a null DTO.
     */
    private CheckSnackOrderSMSResultDTOConverter checkSnackOrderData;
	/**
	 * Snack flags taken from checkSnackOrderData; both page launchers read isRegAppPayLogYn from
	 * it.
	 */
	private SnackOrder snackOrder;
    /**
     * Time of the last accepted refresh in milliseconds since the epoch. Starting at 0 makes the
     * first refresh tap always pass the one-minute gate.
     */
    private long refreshStartTime = 0;
    /**
     * Set on each refresh tap before the gate runs, so the gate compares this tap with the last
     * accepted one.
     */
    private long refreshClickTime;
    /**
     * Stays true until a coupon dialog closes. While true, a STEP_2 churn result calls apiCheck
     * instead of finishing.
     */
    private boolean isFirst = true;
	private CustomerChurnViewModel customerChurnViewModel;
	/**
	 * Step from the latest checkCustomerChurn; mobileCouponCompleteCallback advances from it.
	 */
	private CustomerChurnViewModel.IssueStep currentStep;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / onCreate");

        // Kept as the context for dialogs, and checked in onComplete so results that arrive after
        // the screen finishes are dropped.
        mContext = this;
        Utils.setStatusBarColor(this, Utils.StatusBarColorType.TRANSPARENT_DEEP_GRAY_STATUS_BAR);
        AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_seat));
        GA4Util.sendScreenName(getString(R.string.ga_reservation_seat));
		CJLog.loggingMethodName(this.getClass());
		setContentView(R.layout.seat_selection_activity);

		this.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The on-screen back button takes the same churn path as the system back key.
				checkCustomerChurn();
			}
		});

        this.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click time has to be stored before refreshSeatMapTimeCheck runs, because the
                // gate reads it from the field.
                refreshClickTime = System.currentTimeMillis();
                if (refreshSeatMapTimeCheck()) {
                    AlertDialogHelper.showInfo(mContext, getString(R.string.change_ticket_seat),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (seatSelectionFragment != null) {
                                        // isShowEatPopupView is reset to false on the fragment
                                        // before requestSeatInfo reloads the seat data.
                                        seatSelectionFragment.isShowEatPopupView = false;
                                        seatSelectionFragment.requestSeatInfo();
                                    }

                                    // The basket is reset and both fragments redraw, so no earlier
                                    // selection outlives the reloaded map.
                                    onClearTicketCount();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // Within a minute of the last accepted refresh only this message appears and
                    // nothing reloads.
                    AlertDialogHelper.showInfo(mContext, getString(R.string.nochange_ticket_count));
                }
            }
        });

        // Skipped on recreation: onRestoreInstanceState rebuilds the models and onPostCreate runs
        // the snack check.
        if (savedInstanceState == null) {
            /** 푸시로 접근 할 경우 스케쥴에 있는 티켓인지 체크 */
            if (getIntent().hasExtra("pushInfo")) {
                DeeplinkInfo pushInfo = (DeeplinkInfo) getIntent().getSerializableExtra("pushInfo");
				// If the push info is missing, or any of its five schedule keys is null or empty,
				// the screen closes before anything is built.
				if(pushInfo == null || StringUtil.isNullOrEmpty(pushInfo.getTheaterCd()) || StringUtil.isNullOrEmpty(pushInfo.getMovieGroupCode())
						|| StringUtil.isNullOrEmpty(pushInfo.getScreenCd()) || StringUtil.isNullOrEmpty(pushInfo.getPlayYmd())
						|| StringUtil.isNullOrEmpty(pushInfo.getPlayNum())) {
					finish();
					return;
				}
				String theaterCd = pushInfo.getTheaterCd();
				String movieCd = pushInfo.getMovieGroupCode();
				String screenCd = pushInfo.getScreenCd();
				String playYmd = pushInfo.getPlayYmd();
				String playNum = pushInfo.getPlayNum();

                // On this path the worker may not exist yet, since no earlier step has created it.
                if (backgroundWorker == null) {
                    backgroundWorker = new BackgroundWorker();
                }

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / onCreate / go - CheckAbleScheduleBackgroundWork" +
                            " / theaterCd : " + theaterCd + " / movieCd : " + movieCd + " / screenCd : " + screenCd + " / playYmd : " + playYmd + " / playNum : " + playNum);
                }

                // The activity is the listener, so the answer reaches onComplete or onError under
                // TRANSACTION_ID_CHECKABLESCHEDULE, and no models exist until then.
                backgroundWorker.addBackgroundWork(new CheckAbleScheduleBackgroundWork(theaterCd, movieCd, screenCd, playYmd, playNum));
                backgroundWorker.execute(TRANSACTION_ID_CHECKABLESCHEDULE, this);

            } else {
                // Normal launch: models come from the extras now, and onPostCreate starts the
                // snack check that leads to the fragments.
                initDomainModels();
            }
		}
	}

    /**
     * Copies count, grade, price and seat rating of each entry into selectTicketPrices, clearing
     * and refilling the existing instance rather than replacing it, then hands it to the price
     * fragment. seatPriceFragment must already exist, so this only works after initFragments. An
     * empty input list leaves selectTicketPrices empty.
     */
    private void setTicketPrices(TicketPrices ticketPrices){
        if(selectTicketPrices == null){
            selectTicketPrices = new TicketPrices();
        } else {
            selectTicketPrices.clear();
        }

        for(TicketPrice ticketPrice : ticketPrices.getList()){
            TicketPrice mTicketPrice = new TicketPrice();
            mTicketPrice.setCount(ticketPrice.getCount());
            mTicketPrice.setGrade(ticketPrice.getGrade());
            mTicketPrice.setPrice(ticketPrice.getPrice());
            mTicketPrice.setSeatRating(ticketPrice.getSeatRating());
            selectTicketPrices.add(mTicketPrice);
        }

        seatPriceFragment.setTicketPrices(selectTicketPrices);
    }

	/**
	 * Runs after onRestoreInstanceState, so on recreation the ticket exists before
	 * loadCheckSnackOrder reads it. A push launch skips this because its schedule callback starts
	 * the snack check itself.
	 */
	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
        if (!getIntent().hasExtra("pushInfo")) {
            loadCheckSnackOrder();
        }
	}

	/**
	 * Builds the UI that needs the models: the head-count view, the title line, and then both
	 * fragments with their listeners, placed into the two containers in one transaction. movie,
	 * screen, screenTime and ticket must be set. This runs only from loadCheckSnackOrder's
	 * callbacks, so snackOrder already holds the check's result when the price fragment receives
	 * it.
	 */
	private void initFragments() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / initFragments");

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / initFragments / movie getCode : " + movie.getCode());
        }

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / initFragments / screen : " + screen.toString());
        }

        // The head-count view is set up first; both fragment listeners below open or update it.
        setMiniMapTicketListView();
        ((TextView)findViewById(R.id.screen_info)).setText(getMovieTitle());

		// createFragment bundles these values in the order given. selectTicketPrices may still be
		// null at this point.
		seatSelectionFragment = (SeatSelectionFragment)createFragment(SeatSelectionFragment.class, movie, theater, screen, screenTime, selectTicketPrices, selectedSeats, seatBasket, hotDealSeatData);
        seatSelectionFragment.setHotDealTicketPricesListener(new SeatSelectionFragment.setTicketPricesListener() {
            @Override
            public void onClickSetTicketPrices(TicketPrices ticketPrices) {
                // Hot-deal prices are adopted only when no head count exists yet: they are set on
                // the ticket and shown in the head-count view. An existing selection is kept as it
                // is.
                if(selectTicketPrices == null) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / initFragments / go miniMapTicketListView");
                    selectTicketPrices = ticketPrices;
                    ticket.setPrices(selectTicketPrices);

                    miniMapTicketListView.setViewModels(new DefaultHeadCountViewModel(selectTicketPrices), screenTime.getPlayDate());
                    miniMapTicketListView.setListGradeAlert();
                }

                if (selectTicketPrices != null) {
                    // With a total price of 0 the head-count view opens, so the user picks counts
                    // before choosing seats.
                    if (selectTicketPrices.getTotalPrice() == 0) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / initFragments / onClickSetTicketPrices - showTicketListVIew");
                        showTicketListVIew();
                    }
                }
            }
        });

		seatPriceFragment = (SeatPriceFragment)createFragment(SeatPriceFragment.class, ticket, movie, theater, screen, screenTime, promotion, selectTicketPrices, selectedSeats, seatBasket, snackOrder);
        seatPriceFragment.setTicketCountListener(new PriceView.setTicketCountListener() {
            @Override
            public void onClickSetTicketCount() {
                // Counts are about to change, so the current seats are dropped before the picker
                // opens.
                onClearTicketCount();

                CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / initFragments / onClickSetTicketCount - showTicketListVIew");
                showTicketListVIew();
            }
        });

        seatPriceFragment.setRefreshListener(new SeatPriceFragment.setSeatInfoRefreshListener() {
            @Override
            public void onClickSetSeatInfoRefresh() {
                // A refresh started from the price fragment reloads at once, without the
                // one-minute gate used by the toolbar button.
                seatSelectionFragment.requestSeatInfo();
                onClearTicketCount();
            }
        });

		final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.seat_selection_fragment, seatSelectionFragment);
		fragmentTransaction.replace(R.id.seat_price_fragment, seatPriceFragment);
		// Allowing state loss lets this commit run from a network callback even after the activity
		// has saved its state.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(Movie.class.getName(), movie);
		outState.putSerializable(Theater.class.getName(), theater);
		outState.putSerializable(Screen.class.getName(), screen);
		outState.putSerializable(ScreenTime.class.getName(), screenTime);
		outState.putSerializable(HotDealSeatData.class.getName(), hotDealSeatData);
		outState.putSerializable(TicketPrices.class.getName(), selectTicketPrices);
	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Each model is restored only when its key is present, so an absent key leaves that field
		// null.
		if (savedInstanceState.containsKey(Movie.class.getName())) {
			this.movie = (Movie)savedInstanceState.get(Movie.class.getName());
		}
		if (savedInstanceState.containsKey(Theater.class.getName())) {
			this.theater = (Theater)savedInstanceState.get(Theater.class.getName());
		}
		if (savedInstanceState.containsKey(Screen.class.getName())) {
			this.screen = (Screen)savedInstanceState.get(Screen.class.getName());
		}
		if (savedInstanceState.containsKey(ScreenTime.class.getName())) {
			this.screenTime = (ScreenTime)savedInstanceState.get(ScreenTime.class.getName());
		}
		if (savedInstanceState.containsKey(HotDealSeatData.class.getName())) {
            this.hotDealSeatData = (HotDealSeatData)savedInstanceState.get(HotDealSeatData.class.getName());
        }
		if (savedInstanceState.containsKey(TicketPrices.class.getName())) {
			this.selectTicketPrices = (TicketPrices)savedInstanceState.get(TicketPrices.class.getName());
		}
		// The seat-level objects start empty, and initTicket then links every model into a new
		// ticket.
		promotion = new Promotion();
		selectedSeats = new Seats();
		seatBasket = new SeatBasket();
		initTicket();
	}

    /**
     * Lets web content ask this screen to open a URL. An out-link goes to an external ACTION_VIEW
     * handler, and anything else opens in a bottom sheet whose close callback does nothing.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("REQUEST_LOAD_WEB_URL");
            boolean isOutLink = intent.getBooleanExtra("REQUEST_OUT_LINK", false);
            String title = intent.getStringExtra("REQUEST_WEBVIEW_TITLE");

            if (isOutLink) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                SeatSelectionActivity.this.startActivity(i);
            } else {
                WebViewBottomSheetDialog.create(
                        url,
                        title,
                        () -> {
                            // Nothing to do
                        }
                ).show(getSupportFragmentManager(), "WebViewBottomSheetDialog");

                overridePendingTransition(R.anim.dialog_slide_up, 0);
            }
        }
    };


	@Override
    protected void onResume() {
        super.onResume();

        // Registered only between onResume and onPause, so requests sent while the screen is in
        // the background are not handled.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                broadcastReceiver,
                new IntentFilter("REQUEST_LOAD_WEB_URL")
        );
    }

	@Override
	protected void onPause() {
		super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
	}

	@Override
	public void onSelectedSeat(Seat selectedSeat, boolean isSelected) {
		// A seat tap only makes the price fragment recompute from the shared models.
		updateFragment(R.id.seat_price_fragment);
	}

	/**
	 * Picks the payment route. When simple pay is "Y", normal payment runs directly. Otherwise the
	 * server's snack flags decide: a popup lets the user choose store order or ticket payment, a
	 * snack flag without a popup goes straight to store order, and no snack flag goes to payment.
	 */
	@Override
	public void onSwitchPayment(final SeatPriceFragment seatPriceFragment) {
        // Without a ticket the models were never built, so the request is ignored.
        if (ticket == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(ticket.getPgCGVSimplePayUseYn(), "Y")) {
                    CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / true");
                    seatPriceFragment.excutePayment(SeatPriceFragment.PaymentTypes.Payment);
                } else {
                    // If the snack check has not answered yet, no branch runs and the tap has no
                    // effect.
                    if (checkSnackOrderData != null && checkSnackOrderData.getSnackOrder() != null) {
                        CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false");

                        if (checkSnackOrderData.getSnackOrder().isSnackShowYn()) {
                            CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false / isSnackShowYn / true");

                            if (checkSnackOrderData.getSnackOrder().isPopupShowYn()) {
                                CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false / isPopupShowYn / isPopupShowYn / true");

                                // The dialog picks between the two routes; each button calls
                                // excutePayment with its own type.
                                StoreOrPaymentSelectDialog storeOrPaymentSelectDialog = new StoreOrPaymentSelectDialog(SeatSelectionActivity.this);
                                storeOrPaymentSelectDialog.setStoreOrPaymentSelectListener(new StoreOrPaymentSelectDialog.StoreOrPaymentSelectListener() {
                                    @Override
                                    public void buyPopcorn() {
                                        CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false / isPopupShowYn / isPopupShowYn / SnackOrder");
                                        seatPriceFragment.excutePayment(SeatPriceFragment.PaymentTypes.SnackOrder);
                                    }

                                    @Override
                                    public void reserveTicket() {
                                        CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false / isPopupShowYn / isPopupShowYn / Payment");
                                        seatPriceFragment.excutePayment(SeatPriceFragment.PaymentTypes.Payment);
                                    }
                                });
                                storeOrPaymentSelectDialog.show();
                            } else {
                                CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false / isPopupShowYn / false / SnackOrder");
                                seatPriceFragment.excutePayment(SeatPriceFragment.PaymentTypes.SnackOrder);
                            }
                        } else {
                            CJLog.d(this.getClass().getSimpleName(), "SeatSelectionActivity / onSwitchPayment / getPgCGVSimplePayUseYn equals Y / false / isSnackShowYn / false / Payment");
                            seatPriceFragment.excutePayment(SeatPriceFragment.PaymentTypes.Payment);
                        }
                    }
                }
            }
        });
	}

	/**
	 * Reports checkout step 2 to both analytics back ends with the current ticket before leaving
	 * the screen.
	 */
	@Override public void onSelectedPayment(String payConnectCode, SeatPriceFragment.PaymentTypes paymentType) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / onSelectedPayment / sendProductActionCheckOut step2");
        AnalyticsUtil.sendProductActionCheckOut(2, createEcommerceProductStep2(ticket));
        GA4Util.sendProductSeatDetail(ticket);
		// 매장 주문 / 결제 분기 처리
		if (paymentType == SeatPriceFragment.PaymentTypes.SnackOrder) { // 매장 주문으로 이동
            startStoreOrderActivity();
		} else {
            startPaymentActivity(payConnectCode);
		}
	}

	@Override
	public void onClearTicketCount() {
		seatBasket.initialize();
		updateFragment(R.id.seat_selection_fragment);
		updateFragment(R.id.seat_price_fragment);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any return from the web payment or store-order page, even a success, cancels the held
		// seats on the server. The native payment page is started with request code 0, so its
		// return falls to the second branch.
		if (requestCode == REQ_CODE_PAYMENT_PAGE) {
			if (this.backgroundWorker == null)
				this.backgroundWorker = new BackgroundWorker();
			backgroundWorker.addBackgroundWork(TRANSACION_ID_CANCEL_SEAT, new CancelSeatBackgroundWork(ticket));
			backgroundWorker.execute(TRANSACION_ID_CANCEL_SEAT, this);
		} else if (resultCode == RESULT_OK) {
			// On success from another request code the local selection, basket and ticket orders
			// are wiped. The seat fragment is detached and reattached so its view is rebuilt,
			// while the price fragment only updates.
			selectedSeats.clear();
			seatBasket.initialize();
			ticket.clearOrders();
			refreshFragment(R.id.seat_selection_fragment);
			updateFragment(R.id.seat_price_fragment);
		}
	}

	@Override
	public void onComplete(int tranId, List<BackgroundWorker.BackgroundWorkResult> results) {
        // Results that arrive after the screen has finished are dropped. && binds tighter than ||,
        // so a null context returns at once.
        if (mContext == null || mContext instanceof Activity && ((Activity) mContext).isFinishing())
            return;

        if (tranId == TRANSACTION_ID_CHECKABLESCHEDULE) {
            // The show start is built as reserveDate (yyyyMMdd) plus playStartTm with its colon
            // removed, plus "00" seconds. For example, "13:05" becomes "130500". If now is not
            // within notCancelTime of that start, the time notice appears first. Its confirm
            // button builds the models, runs the snack check and then builds the fragments.
            if (!DateUtil.isAvailableInGapTime(DateUtil.getCurDateStrFull(),
                    ReservationBean.getInstance().reserveDate +
                            ReservationBean.getInstance().playStartTm.replace(":", "") + "00",
                    ReservationBean.getInstance().notCancelTime)) {

                showAlertTimeNotice(false);
            } else {
                // Inside the window the flow goes on as in a normal launch: models first, then the
                // snack check that builds the fragments.
                initDomainModels();
                loadCheckSnackOrder();
            }
		} else 	if(tranId == REQ_CODE_CHECK_SNACK_ORDER_EXPOSURE){
			// Only the first result is read; it must be an HttpBackgroundWorkResult carrying this
			// DTO. Unlike loadCheckSnackOrder's own listener, this branch stores the data but
			// builds no fragments.
			CheckSnackOrderExposureV2DTO checkSnackOrderResponseDTO= (CheckSnackOrderExposureV2DTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
			setCheckSnackOrderData(checkSnackOrderResponseDTO.getSmsResultDTO());
		} else if (tranId == TRANSACTION_ID_CHECK_COUPON_ABLE) {
            // The coupon link is read from the first result and opened in a dialog.
            OutSeatNoticeDTO dto = (OutSeatNoticeDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

            showCouponView(dto);
        }
	}

	/**
	 * Always creates a converter, even for a null DTO, so checkSnackOrderData is non-null after
	 * any answer; snackOrder takes whatever the converter reports.
	 */
	private void setCheckSnackOrderData(CheckSnackOrderSMSResultDTO resultDTO)
    {
        this.checkSnackOrderData = new CheckSnackOrderSMSResultDTOConverter(resultDTO);
        this.snackOrder = checkSnackOrderData.getSnackOrder();
    }

	/**
	 * Handles failures per transaction. A failed schedule check shows the error text and closes on
	 * confirm, a failed snack check falls back to no snack data, and a failed coupon check closes
	 * the screen.
	 */
	@Override public void onError(int tran, int errorId, Exception e) {
		if (BuildConfig.DEBUG_MODE) {
		    CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / loadCheckSnackOrder / onError / getMessage : " + e.getMessage());
		}

        if (tran == TRANSACTION_ID_CHECKABLESCHEDULE) {
            AlertDialogHelper.showInfo(mContext, e.getMessage(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
		} else 	if(tran == REQ_CODE_CHECK_SNACK_ORDER_EXPOSURE) {
            setCheckSnackOrderData(null);
        } else if (tran == TRANSACTION_ID_CHECK_COUPON_ABLE) {
            finish();
        }
	}

	@Override public void onPreExecute(int tran) {

    }

    /**
     * Loads the shared ecommerce info with this ticket and returns its product list for checkout
     * step 2.
     */
    private List<Product> createEcommerceProductStep2(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();

        ecommerceInfo.setData(ticket);

        return ecommerceInfo.getProducts();
    }

    /**
     * Builds and binds the listener of the head-count view. Picking counts copies them through
     * setTicketPrices, hides the view, gives the price fragment a new view model and resets the
     * seats. Tapping the background closes the view only when some count is selected, and
     * otherwise shows a warning.
     */
    private void setMiniMapTicketListView() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / setMiniMapTicketListView");

        miniMapTicketListViewEventListener = new MiniMapTicketListView.MiniMapGradeListViewEventListener() {
            @Override
            public void onClickMiniMapTicketCount(TicketPrices ticketPrices) {
                setTicketPrices(ticketPrices);
				miniMapTicketListView.setVisibility(View.GONE);
                // The view model is rebuilt because it takes the prices just copied together with
                // the current seats, basket and snack order.
                seatPriceFragment.setPriceViewModel(new DefaultPriceViewModel(theater, movie, screen, selectTicketPrices, selectedSeats, seatBasket, snackOrder));
                onClearTicketCount();
            }

			@Override
			public void onClickTicketLayoutBackground(boolean isSelectTicketPrice) {
                if(BuildConfig.DEBUG_MODE){
                    CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / setMiniMapTicketListView / isSelectTicketPrice : " + isSelectTicketPrice);
                }

                if(isSelectTicketPrice){
                    miniMapTicketListView.setVisibility(View.GONE);
                } else {
                    AlertDialogHelper.showInfo(mContext, getString(R.string.selection_nothing_person));
                }
			}
        };

        miniMapTicketListView = (MiniMapTicketListView)findViewById(R.id.ticket_count_list_view);
        miniMapTicketListView.setEventListener(miniMapTicketListViewEventListener);
        // Seeded from the current selection, which can still be null, and from the show's play
        // date.
        miniMapTicketListView.setViewModels(new DefaultHeadCountViewModel(selectTicketPrices), screenTime.getPlayDate());
	}

	// 좌석 선택 전 인원선택창 열기
	private void showTicketListVIew(){
        CJLog.d(getClass().getSimpleName(), "pjcLog / startSeatSelectionActivity / showTicketListVIew");

        miniMapTicketListView.setVisibility(View.VISIBLE);
		miniMapTicketListView.setTicketLayoutBackground(true);
		// Needs seatSelectionFragment, because the view receives the fragment's people limit
		// together with the models and the current prices.
		miniMapTicketListView.setData(movie,theater,screen,screenTime,selectTicketPrices,true,seatSelectionFragment.getLimitPeopleCount());

		showAnimation();
	}

	/**
	 * Detaching and reattaching in one transaction rebuilds the fragment's view while keeping the
	 * same instance. The container must hold a fragment.
	 */
	private void refreshFragment(int fragmentId) {
		final Fragment fragment = this.getSupportFragmentManager().findFragmentById(fragmentId);

		final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.detach(fragment);
		fragmentTransaction.attach(fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Only a fragment that implements OnUpdateFragmentEventListener is told to update with the
	 * given args; an empty container or a fragment of another type is skipped.
	 */
	private void updateFragment(int fragmentId, Object... args) {
		Fragment fragment = this.getSupportFragmentManager().findFragmentById(fragmentId);
		if (fragment != null && OnUpdateFragmentEventListener.class.isAssignableFrom(fragment.getClass())) {
			((OnUpdateFragmentEventListener)fragment).updateView(args);
		}
	}

	/**
	 * Adds each argument to a BundleBuilder in the order given and instantiates the fragment by
	 * class name with that bundle, so each fragment reads its inputs from its arguments.
	 */
	private Fragment createFragment(Class<? extends Fragment> fragmentClass, Serializable... args) {
		final BundleBuilder bundleBuilder = new BundleBuilder();
		for (Serializable arg : args) {
			bundleBuilder.with(arg);
		}
		return Fragment.instantiate(this, fragmentClass.getName(), bundleBuilder.build());
	}

	/**
	 * Opens the store-order web page as a POST to a URL built from the fast-order page and the
	 * ticket. When snackOrder asks for it, the URL is logged first, and the page opens on both
	 * success and failure of the log, so the log never blocks the order. It uses
	 * REQ_CODE_PAYMENT_PAGE, so its return cancels the held seats.
	 */
	private void startStoreOrderActivity() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startStoreOrderActivity");
		AnalyticsUtil.getEcommerceInfo().setData(ticket);

        final String url = new WebContentsUrlBuilder(UrlHelper.PAYMENT_PAGE).setPaymentWebView(
                UrlHelper.FAST_ORDER_PAYMENT_PAGE, ticket).build();

        // backgroundWorker exists here: initFragments runs only from loadCheckSnackOrder's
        // callbacks, and that method creates the worker before starting its request.
        if(snackOrder.isRegAppPayLogYn()){
            String methodCode = "PAYMENT";
            final RegAppLogBackgroundWork regAppLogBackgroundWork = new RegAppLogBackgroundWork(methodCode, url);
            backgroundWorker.addBackgroundWork(REQ_CODE_REG_APP_LOG, regAppLogBackgroundWork);
            backgroundWorker.execute(REQ_CODE_REG_APP_LOG,
                new BackgroundWorker.BackgroundWorkEventListener() {
                    @Override
                    public void onPreExecute(int tran) {}

                    @Override
                    public void onComplete(int tran, List<BackgroundWorker.BackgroundWorkResult> bwrList) {
                        RegAppLogDTO regAppLogDTO = (RegAppLogDTO)((HttpBackgroundWorkResult)bwrList.get(0).getResult()).getResponseDto();

                        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startStoreOrderActivity / onComplete / go - WebContentActivity");
                        Intent intent = new Intent(SeatSelectionActivity.this, WebContentActivity.class);
                        intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                        intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
                        PageLaunchHelper.moveToActivity(SeatSelectionActivity.this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_PAYMENT_PAGE);
                    }

                    @Override
                    public void onError(int tran, int errorCode, Exception e) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startStoreOrderActivity / onError / go - WebContentActivity");
                        Intent intent = new Intent(SeatSelectionActivity.this, WebContentActivity.class);
                        intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                        intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
                        PageLaunchHelper.moveToActivity(SeatSelectionActivity.this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_PAYMENT_PAGE);
                    }
                });
        } else {
            CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startStoreOrderActivity / !isRegAppPayLogYn / go - WebContentActivity");
            Intent intent = new Intent(this, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", url);
            intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
            PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_PAYMENT_PAGE);
        }
    }

	/**
	 * Takes the native route only for payConnectCode "APP". Null or any other value goes to the
	 * web payment page, with the same optional log step as store order.
	 */
	private void startPaymentActivity(String payConnectCode) {
        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startPaymentActivity / payConnectCode : " + payConnectCode);
        }

        AnalyticsUtil.getEcommerceInfo().setData(ticket);

		// The native page gets the ticket as an extra with CLEAR_TOP and is started with request
		// code 0.
		if (payConnectCode != null && payConnectCode.equals("APP")) {
			Intent intent = new Intent(this, PaymentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(Ticket.class.getName(), ticket);
			startActivityForResult(intent, 0);
		} else {
            // 웹 결제 페이지로 이동
            final String url = new WebContentsUrlBuilder(UrlHelper.PAYMENT_PAGE)
                    .setPaymentWebView(UrlHelper.PAYMENT_PAGE, ticket).build();

            if(snackOrder.isRegAppPayLogYn()) {
                String methodCode = "PAYMENT";
                final RegAppLogBackgroundWork regAppLogBackgroundWork = new RegAppLogBackgroundWork(methodCode, url);
                backgroundWorker.addBackgroundWork(REQ_CODE_REG_APP_LOG, regAppLogBackgroundWork);
                backgroundWorker.execute(REQ_CODE_REG_APP_LOG,
                        new BackgroundWorker.BackgroundWorkEventListener() {
                            @Override
                            public void onPreExecute(int tran) {
                            }

                            @Override
                            public void onComplete(int tran, List<BackgroundWorker.BackgroundWorkResult> bwrList) {
                                RegAppLogDTO regAppLogDTO = (RegAppLogDTO) ((HttpBackgroundWorkResult) bwrList.get(0).getResult()).getResponseDto();

                                CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startPaymentActivity / onComplete / go - WebContentActivity");
                                Intent intent = new Intent(SeatSelectionActivity.this, WebContentActivity.class);
                                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                                intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
                                PageLaunchHelper.moveToActivity(SeatSelectionActivity.this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_PAYMENT_PAGE);
                            }

                            @Override
                            public void onError(int tran, int errorCode, Exception e) {
                                CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startPaymentActivity / onError / go - WebContentActivity");
                                Intent intent = new Intent(SeatSelectionActivity.this, WebContentActivity.class);
                                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                                intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
                                PageLaunchHelper.moveToActivity(SeatSelectionActivity.this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_PAYMENT_PAGE);
                            }
                        });
            } else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startPaymentActivity / !isRegAppPayLogYn / go - WebContentActivity");
                Intent intent = new Intent(this, WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", url);
                intent.putExtra("REQUEST_WEBVIEW_METHOD", WebContentActivity.WebViewMethod.POST);
                PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_PAYMENT_PAGE);
            }
		}
	}

	/**
	 * Links the current model objects into a new Ticket, with simple pay always starting as "N".
	 * Hot-deal fields are copied only for an active hot deal, and the end time only when it is
	 * non-empty.
	 */
	private void initTicket() {
		ticket = new Ticket();
		ticket.setPrices(selectTicketPrices);
		ticket.setSeats(selectedSeats);
		ticket.setMovie(movie);
		ticket.setTheater(theater);
		ticket.setPromotion(promotion);
		ticket.setScreen(screen);
		ticket.setScreenTime(screenTime);
		ticket.setSimplePayUseYn("N");

		if (hotDealSeatData != null && hotDealSeatData.isHotDealYN()) {
			ticket.setHotDealYN(hotDealSeatData.isHotDealYN());

			if (!StringUtil.isNullOrEmpty(hotDealSeatData.getHotDealSaleEndTime())) {
				ticket.setHotDealSaleEndTime(hotDealSeatData.getHotDealSaleEndTime());
			}
		}
	}

	/**
	 * Fills the models from intent extras keyed by class name, fills any missing movie, theater,
	 * screen or show time from the ReservationBean singleton, and ends with initTicket.
	 * selectTicketPrices takes whatever the intent carries, which may be null.
	 */
	private void initDomainModels() {
		promotion = new Promotion();
		selectTicketPrices = new TicketPrices();
		selectedSeats = new Seats();
		seatBasket = new SeatBasket();
		movie = (Movie)getIntent().getSerializableExtra(Movie.class.getName());
		theater = (Theater)getIntent().getSerializableExtra(Theater.class.getName());
		screen = (Screen)getIntent().getSerializableExtra(Screen.class.getName());
		screenTime = (ScreenTime)getIntent().getSerializableExtra(ScreenTime.class.getName());
		selectTicketPrices = (TicketPrices)getIntent().getSerializableExtra(TicketPrices.class.getName());
		hotDealSeatData = (HotDealSeatData)getIntent().getSerializableExtra(HotDealSeatData.class.getName());

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / initDomainModels / movie : " + (movie == null ? "null" : movie.toString()));
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / initDomainModels / theater : " + (theater == null ? "null" : theater.toString()));
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / initDomainModels / screen : " + (screen == null ? "null" : screen.toString()));
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / initDomainModels / screenTime : " + (screenTime == null ? "null" : screenTime.toString()));
        }

		getIntent().getStringExtra("PrevScreen");// 이전 화면정보

		// Each fallback copies the reservation state field by field; ratings and kids type go
		// through their from() mappers.
		if (movie == null) {
			movie = new Movie();
			movie.setCode(ReservationBean.getInstance().movieCd);
			movie.setGroupCode(ReservationBean.getInstance().cgvCode);
			movie.setTitle(ReservationBean.getInstance().movieTitle);
			movie.setAttributeCode(ReservationBean.getInstance().movieAttrCd);
			movie.setAttributeName(ReservationBean.getInstance().movieAttrNm);
			movie.setRating(MovieRating.from(ReservationBean.getInstance().grade));
		}

		if (theater == null) {
			theater = new Theater();
			// The theater code is trimmed through NullOrEmptyToTrimString.
			theater.setCode(StringUtil.NullOrEmptyToTrimString(ReservationBean.getInstance().theaterCd));
			theater.setName(ReservationBean.getInstance().theaterName);

			TheaterNotice theaterNotice = new TheaterNotice();
			// Two notices are stored by type: the regular theater notice and the emergency
			// message.
			theaterNotice.put(TheaterNoticeType.THEATER, ReservationBean.getInstance().notice);
			theaterNotice.put(TheaterNoticeType.EMERGENCY, ReservationBean.getInstance().noticeMsg3);
			theater.setNotice(theaterNotice);
		}

		if(screen == null) {
			screen = new Screen();
			screen.setMovieCode(ReservationBean.getInstance().movieCd);
			screen.setCode(ReservationBean.getInstance().screenCd);
			screen.setName(ReservationBean.getInstance().screenName);
			screen.setRating(ScreenRating.from(ReservationBean.getInstance().screenRatingCd));
			screen.setRatingName(ReservationBean.getInstance().screenRatingName);
			screen.setPlatformName(ReservationBean.getInstance().platFormNm);
			screen.setKidsScreenType(KidsScreenType.from(ReservationBean.getInstance().kidsType));
		}

		if (screenTime == null) {
			screenTime = new ScreenTime();
			screenTime.setTimeCode(ReservationBean.getInstance().timeCd);
			screenTime.setTimeName(ReservationBean.getInstance().timeCd);
			screenTime.setPlayDate(ReservationBean.getInstance().reserveDate);
			screenTime.setPlayTimeCode(ReservationBean.getInstance().playTimeCd);
			screenTime.setPlayStartTime(ReservationBean.getInstance().reserveTime);
			screenTime.setPlayEndTime(ReservationBean.getInstance().reserveEndTime);

		}
		// The ticket is built last so it links the final objects.
		initTicket();
	}

	/**
	 * Booleans are sent as "Y"/"N", except the member flag, which is "1" for a non-member login
	 * and "0" otherwise. ticket, movie and screen must already be set. Either outcome of the
	 * request then calls initFragments, so the fragments are created only after this check. On
	 * error, no snack flag is set.
	 */
	private void loadCheckSnackOrder()
    {
		String isTicket;
		if (ticket.isHotDealYN()) {
			isTicket = "Y";
		} else {
			isTicket = "N";
		}

		String isPKG;
		if (ticket.getMovie().isMoviePKGYN()) {
			isPKG = "Y";
		} else {
			isPKG = "N";
		}

		String isMember;
		if(CommonDatas.getInstance().isNonMemberLogin()){
			isMember = "1";
		} else {
			isMember = "0";
		}

		String isMPlus;
		if(CommonDatas.getInstance().isCgvEmployee()){
			isMPlus = "Y";
		} else {
			isMPlus = "N";
		}

		String isCJEntertainment;
		if(CommonDatas.getInstance().IsCjEnter()){
			isCJEntertainment = "Y";
		} else {
			isCJEntertainment = "N";
		}

		// param2 and param3 are passed on as given, without Y/N conversion.
		String param2 = CommonDatas.getInstance().getIs_cjms();

		String param3 = movie.getMovieNoshowYN();

        String isEnMaster;
        if(CommonDatas.getInstance().IsEnMMasterPD()){
            isEnMaster = "Y";
        } else {
            isEnMaster = "N";
        }

        String isPrestige;
        if(CommonDatas.getInstance().IsPrestige()){
            isPrestige = "Y";
        } else {
            isPrestige = "N";
        }

        String isFreePass;
        if(CommonDatas.getInstance().IsFreePass()){
            isFreePass = "Y";
        } else {
            isFreePass = "N";
        }

		// Each code keeps its empty default when the matching part of the ticket is null.
		String movieCode = "";
		String attributeCode ="";
		String theaterCode ="";
		String screenCode ="";
		String screenRatingCode ="";
		String playYMD ="";
		String playSTM ="";

		if(ticket.getMovie() != null) {
			movieCode = ticket.getMovie().getCode();
			attributeCode = ticket.getMovie().getAttributeCode();
		}

		if(ticket.getTheater() != null) {
			theaterCode = ticket.getTheater().getCode();
		}

		// ticket.getScreen() and its rating are required at this step.
		screenRatingCode = ticket.getScreen().getRating().code;

		if(ticket.getScreenTime() != null) {
			playYMD = ticket.getScreenTime().getPlayDate();
			playSTM = ticket.getScreenTime().getPlayStartTime();
		}
		// The screen code comes from the field, not from the ticket; a null code keeps the empty
		// default.
		if(screen.getCode() != null){
			screenCode = screen.getCode();
		}

        if (backgroundWorker == null) {
            backgroundWorker = new BackgroundWorker();
        }

        CheckSnackOrderExposureV2 checkSnackOrderExposureV2 = new CheckSnackOrderExposureV2(isTicket, isPKG, param2, param3, isMember, isMPlus, isCJEntertainment, isEnMaster, isPrestige, isFreePass,
                movieCode, attributeCode, theaterCode,screenCode,screenRatingCode, playYMD, playSTM);

        backgroundWorker.addBackgroundWork(REQ_CODE_CHECK_SNACK_ORDER_EXPOSURE, checkSnackOrderExposureV2);
        // This run has its own listener instead of the activity's onComplete. Both outcomes store
        // the result and then build the fragments.
        backgroundWorker.execute(REQ_CODE_CHECK_SNACK_ORDER_EXPOSURE,
            new BackgroundWorker.BackgroundWorkEventListener() {
                @Override public void onPreExecute(int tran) {}

                @Override
                public void onComplete(int tran, List<BackgroundWorker.BackgroundWorkResult> bwrList) {
                    CheckSnackOrderExposureV2DTO checkSnackOrderResponseDTO = (CheckSnackOrderExposureV2DTO)((HttpBackgroundWorkResult)bwrList.get(0).getResult()).getResponseDto();
                    setCheckSnackOrderData(checkSnackOrderResponseDTO.getSmsResultDTO());
					initFragments();
                }

                @Override
                public void onError(int tran, int errorCode, Exception e) {
                    setCheckSnackOrderData(null);
                    initFragments();
                }
            });
    }

	/**
	 * Loads the shared ecommerce info with the ticket and returns its product list.
	 */
	private List<Product> createEcommerceProduct(Ticket ticket) {
		EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
		ecommerceInfo.setData(ticket);

		return ecommerceInfo.getProducts();
	}

	/**
	 * Builds the header text: the play date reformatted from yyyyMMdd to M.d, the weekday from
	 * DateUtil in parentheses, then the first four characters of the start time as HH:mm, so a
	 * start of "1930" shows as 19:30. Any exception, such as a start time under four characters,
	 * leaves an empty string.
	 */
	protected String getMovieTitle() {
		String values = "";

		try {
			/** 요일한국어로 */
			String day = DateUtil.getDateDayKor(screenTime.getPlayDate());
			/** 시간 00:00 형식 */
			values = DateUtil.getConvertDateFormat(screenTime.getPlayDate(), "yyyyMMdd", "M.d")
					+ "(" + day + ")"
					+ " " + screenTime.getPlayStartTime().substring(0, 2) + ":" + screenTime.getPlayStartTime().substring(2, 4);

		} catch (Exception e) {
		}
		return values;
	}

	/**
	 * Returns "" when timeCd is null or empty. Otherwise both times pass through
	 * DateUtil.getDateStringAddChar with ":" and are joined by " ~ ".
	 */
	protected String getTimeText(String timeCd, String startTime, String endTime) {
		String mTimeText = "";
		String rangeStart = "";
		String rangeEnd = "";
		if (!StringUtil.isNullOrEmpty(timeCd)) {
			rangeStart = DateUtil.getDateStringAddChar(startTime, ":");
			rangeEnd = DateUtil.getDateStringAddChar(endTime, ":");

			mTimeText = rangeStart + " ~ " + rangeEnd;
		}
		return mTimeText;
	}

	/**
	 * Opens the login web page, then sets the app-to-login flag in CommonDatas to
	 * M_APP_TO_LOGIN_WEBVIEW_NATIVE.
	 */
	public void startSettingLoginActivity() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / startSettingLoginActivity / go - WebContentActivity - LOGIN_WEB");

		final Intent settingLoginIntent = new Intent(this, WebContentActivity.class);
		settingLoginIntent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
		startActivity(settingLoginIntent);
		CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
	}

	/**
	 * Shows the time-window notice. The server text timeNotice is a format string filled with
	 * notCancelTime divided by 60 and then by 1000, so 900000 becomes 15. An empty text falls back
	 * to a string resource. Confirm goes on to the models and the snack check, and cancel closes
	 * the screen.
	 */
	private void showAlertTimeNotice(boolean isShowTwoButton) {
		// 15분 관련 팝업 조건
		String twoBtntext = ReservationBean.getInstance().timeNotice;
		String checkTimeString;
		if(StringUtil.isNullOrEmpty(twoBtntext)){
			checkTimeString = CGVApplication.getContext().getString(R.string.check_reserve_time_15m);
		} else {
			checkTimeString = String.format(twoBtntext, ReservationBean.getInstance().notCancelTime/60/1000);
		}

		if(mContext != null) {
            if (BuildConfig.DEBUG_MODE) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SeatSelectionActivity / checkTimeString : " + checkTimeString);
            }

            AlertDialogHelper.showInfo(mContext, checkTimeString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            initDomainModels();
                            loadCheckSnackOrder();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    }
            );
		}
	}

	/**
	 * Plays the slide-up fade-in animation on the head-count view as it appears.
	 */
	private void showAnimation()
	{
		final long fadeDelay = 0;
		final long duration = 400;

		final Animation mLoadAnim = AnimationUtils.loadAnimation(CGVApplication.getContext(), R.anim.dialog_slide_up_fade_in);
		miniMapTicketListView.startAnimation(mLoadAnim);

		final Animation mLoadBAnim = AnimationUtils.loadAnimation(CGVApplication.getContext(), R.anim.dialog_slide_up_fade_in);
		mLoadBAnim.setDuration(duration + fadeDelay);
	}

	@Override
	public void onBackPressed() {
		checkCustomerChurn();
	}

	/**
	 * Closes at once when CommonDatas reports a nonzero ticket count. Otherwise a new
	 * CustomerChurnViewModel gets the show models and the shared worker and returns a step. NONE
	 * and STEP_3 close the screen, STEP_1 advances the step and then closes, and STEP_2 calls
	 * apiCheck the first time and closes after that. Any other step leaves the screen open.
	 */
	private void checkCustomerChurn() {
        if (CommonDatas.getTicketCount() != 0) {
            this.finish();
            return;
        }

        customerChurnViewModel = new CustomerChurnViewModel(this);

        if (backgroundWorker == null) {
            backgroundWorker = new BackgroundWorker();
        }

        customerChurnViewModel.setData(screenTime, theater, movie, screen, backgroundWorker, this);
        currentStep = customerChurnViewModel.checkCustomerChurn();

        switch (currentStep) {
            case NONE: {
                this.finish();
            } break;
            case STEP_1: {
                customerChurnViewModel.updateNextStep(currentStep);
                this.finish();
            } break;
            case STEP_2: {
                // isFirst turns false when a coupon dialog closes, so a later back press at STEP_2
                // closes the screen.
                if (isFirst) {
                    customerChurnViewModel.apiCheck();
                } else {
                    this.finish();
                }
            } break;
            case STEP_3: {
                this.finish();
            } break;
            default:
                break;
        }
    }

	/**
	 * Opens the coupon link in a dialog. Its close callback sets isFirst false, so the next STEP_2
	 * back press finishes instead of checking again.
	 */
	private void showCouponView(OutSeatNoticeDTO dto) {
		String url = dto.getLink();

		// Outside the production deploy type, a fixed substring of the link is replaced before it
		// opens.
		if (DeployType.DEPLOY_TYPE != DeployType.PRD) {
			url = url.replace("m.cgv", "prjm.cgv");
		}

		MobileCouponDialog mobileCouponDialog = MobileCouponDialog.create(
				url,
				"",
				() -> {
					this.isFirst = false;
				}
		);
		mobileCouponDialog.show(getSupportFragmentManager(), "MobileCouponDialog");
		overridePendingTransition(R.anim.dialog_slide_up, 0);
	}

	/**
	 * Advances the churn step from currentStep. customerChurnViewModel is set only in
	 * checkCustomerChurn, so that must have run first.
	 */
	public void mobileCouponCompleteCallback() {
		customerChurnViewModel.updateNextStep(currentStep);
	}

    @Override
    public void onClose(Fragment fragment) {

    }

	/**
	 * Allows a refresh only when more than 60 * 1000 ms have passed since the last accepted one,
	 * and then records the click as the new start. With a start of 100000, a click at 130000 gives
	 * 30000 and is refused without moving the start; a click at 161000 gives 61000 and is
	 * accepted. A gap of exactly 60000 is refused.
	 */
	private boolean refreshSeatMapTimeCheck() {
        if (refreshClickTime - refreshStartTime > 60 * 1000) {
            refreshStartTime = refreshClickTime;
            return true;
        } else {
            return false;
        }
    }

	public SeatMap getSeatMap() {
		return seatMap;
	}
}
