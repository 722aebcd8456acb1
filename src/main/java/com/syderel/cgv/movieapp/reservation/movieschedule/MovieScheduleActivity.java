/*
 * Drives the theater-by-theater booking screen: the user picks a movie, a theater group, a theater
 * and a day, sees the showtimes, previews seats in a mini map, and then opens seat selection. Data
 * loads as a chain of server levels. Level 1 checks whether booking is open, level 2 loads all
 * movies, level 3 loads theaters for a movie and attribute, level 4 loads schedules for a theater
 * and day, and level 5 loads the theater notice; each ReservationMovieRequestHelper callback fills
 * in defaults and starts the next level. The request helper and MovieScheduleData share one
 * TheaterScheduleFilter holding every current selection, so views, callbacks and requests all read
 * and write the same state. Showtime taps arrive as a local broadcast, and results from the area
 * list, movie list, login and favorite pages restart the chain at the matching level.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceProductBuilder;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.LocationService;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationMovieRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNotice;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.reservation.common.HorizonTalScrollSyncHelper;
import com.syderel.cgv.movieapp.reservation.common.component.FooterCard;
import com.syderel.cgv.movieapp.reservation.common.component.ReservationPopup;
import com.syderel.cgv.movieapp.reservation.common.component.calendar.CalendarFragment;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialogViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersListView;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterScheduleTabViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterTimeTableEmptyViewModelImpl;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterTimeTableFragment;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.TheaterTimeTableViewModelImpl;
import com.syderel.cgv.movieapp.reservation.movieschedule.component.FloatingAnimationLayout;
import com.syderel.cgv.movieapp.reservation.movieschedule.component.MovieHeaderCard;
import com.syderel.cgv.movieapp.reservation.movieschedule.movielist.MovieListActivity;
import com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist.TheaterFilterListActivity;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultSeatMapViewModel;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * 극장별 예매 Main Activity
 */
public class MovieScheduleActivity extends BaseActivity implements
		CGVMovieAppBaseBroadcastReceiver.OnReceiveListener, View.OnClickListener,
		MiniMapDialog.MiniMapDialogEventListener,
		TheaterTimeTableFragment.TheaterScheduleEventListener,
		CalendarFragment.OnClickPlayDayEventListener {

	private static String TAG = MovieScheduleActivity.class.getSimpleName();

	/**
	 * Request code for TheaterFilterListActivity; an OK result stores the returned area, switches
	 * to the AREA group and reloads schedules for that group's first theater.
	 */
	private static final int ACTIVITY_REQUEST_CODE_AREA_LIST = 1001;

	/**
	 * Login opened from the mini map confirm button; an OK result rechecks the seat for the
	 * filter's movie.
	 */
	private static final int REQUEST_LOGIN_FOR_SEAT_RESERVATION = 2005;
	/**
	 * Login opened from a guest's favorite tap; an OK result reloads from level 3.
	 */
	private static final int REQUEST_LOGIN_FOR_ANOTHER_ACTION = 2006;
	/**
	 * Favorite settings web page; onActivityResult reloads from level 3 whatever result code comes
	 * back, including cancel.
	 */
	private static final int REQUEST_FAVORITE_REFRESH_ACTION = 2007;
	
	/** 영화의 currentTime에 대한 요청이 실패했을 때 적용할 ErrorCode */
	private static final String NO_MOVIE_SCHEDULE = "30031";

	/**
	 * Handler message id that fades out the TOP button after a delay set in the touch listener.
	 */
	private static final int MSG_BTN_ANI = 102;

	/**
	 * Issues every server request and reports back through the listener set in initNetworkHelper;
	 * it is built from the same schedule and filter objects that mDataMgr holds, so its requests
	 * read the current selections.
	 */
	private ReservationMovieRequestHelper mRequestHelper;
	private StickyListHeadersListView mFrameView;
	private MovieHeaderCard mHeaderView;
	private LinearLayout movieEmptyView;
	private FooterCard mFooterCard;
	private TextView mLocalBottomText;
	private TextView mBottomRecommendCount;
	private TextView mBottomLocaleCount;
	private MovieCardAdapter mAdapter;
	/**
	 * Holds the selection filter, the loaded schedule, the theater list for the current group and
	 * the screen-time extractor; callbacks replace the list and extractor through its setters.
	 */
	private MovieScheduleData mDataMgr;
	/**
	 * Registered in onCreate and unregistered in onDestroy; delivers showtime taps to onReceive.
	 */
	private CGVMovieAppBaseBroadcastReceiver receiver;
	/**
	 * Rebuilt by every updateScreen, so it stays null until the first schedule result arrives;
	 * onChangedTheatersGroup checks for null, while onFavoriteChanged reads it directly.
	 */
	TheaterTimeTableViewModelImpl theaterTimeTableViewModel;

	/**
	 * Snapshot of GPS on and location allowed, taken in onPause and compared in onResume and the
	 * location popup, so the icon and list refresh only when this combined state flips.
	 */
	private boolean isPreGpsStatus = false;

	private AlphaAnimation fade_out;
	private LinearLayout mBottomRecommendBtn;
	private LinearLayout mBottomLocaleBtn;
	private ImageButton scroll_up_btn;
	/**
	 * Scroll offset at or above which lifting a finger shows the TOP button; nothing in this class
	 * changes it from 0.
	 */
	private int main_min_scroll_height = 0;
	/**
	 * Set when a theater reload follows location consent; onLoadTheaters clears it and, if no
	 * theater could be chosen, moves to the recommend tab.
	 */
	private boolean isRequestFromGPS;

	/** 사용자 Action에 따른 갱신일때를 의미 */
	private boolean isFromUserAction = false;

	/** 캘린더 뷰 갱신 여부 */
	private boolean isRefreshCalendarView = true;

	/** GPS 동의 후 갱신용 영화Data [0] : GroupCode, [1] : attrCode */
	private String[] movieInfo = new String[2];

	/**
	 * Hides the TOP button once the one-second fade ends; without fillAfter the view would return
	 * to full opacity at the end of the animation.
	 */
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			scroll_up_btn.setVisibility(View.INVISIBLE);
		}
	};

	/** 상영시간 불가능 안내 메세지 (15분) */
	public String replaceTimeNotice;

	/**
	 * Turns on horizontal scroll sync, registers the receiver as not exported for the
	 * "movieScheduleBroadcast" action, then builds the model before the layout, because initFrame
	 * and updateBottomTab read mRequestHelper and mDataMgr, which initModel creates.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HorizonTalScrollSyncHelper.getInstance().setSyncActive(true);
		receiver = new MovieScheduleBroadcastReceiver(this);
		ContextCompat.registerReceiver(this, receiver, new IntentFilter("movieScheduleBroadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
		initModel();
		initLayout();
	}

	/**
	 * Seeds the selection filter from launch extras: a Movie, a MovieAttribute and a push payload.
	 * A push group code is applied last, so it replaces any Movie extra with a Movie holding only
	 * that group code; onLoadAllMovies later swaps it for the listed movie.
	 */
	private void handleIntent(Intent intent) {
		if (intent.hasExtra(Movie.class.getName())) {
			mDataMgr.getTheaterSchedule().setMovie(
					(Movie) getIntent().getSerializableExtra(
							Movie.class.getName()));
		}

		if (intent.hasExtra(MovieAttribute.class.getName())) {
			mDataMgr.getTheaterSchedule().setMovieAttribute(
					(MovieAttribute) intent
							.getSerializableExtra(MovieAttribute.class
									.getName()));
		}

		if (intent.hasExtra("pushInfo")) {
			PushInfo pushData = (PushInfo) intent
					.getSerializableExtra("pushInfo");

			if (pushData != null) {
				if (!StringUtil.isNullOrEmpty(pushData.getMovieGroupCode())) {
					Movie movie = new Movie();
					movie.setGroupCode(pushData.getMovieGroupCode());
					mDataMgr.getTheaterSchedule().setMovie(movie);
				}
			}
		}
	}

	/**
	 * Stores the combined state so onResume can tell whether GPS or the location permission
	 * changed while the screen was away.
	 */
	protected void onPause() {
		super.onPause();
		isPreGpsStatus = mRequestHelper.isGpsOn()
				&& mRequestHelper.isAllowMyLocation();
	}

	/**
	 * Only a change in the combined state redraws the action bar icon and the list; no server
	 * request is made here.
	 */
	protected void onResume() {
		super.onResume();
		// gps상태값이 변경된게 있으면 T
		boolean isGpsStatus = mRequestHelper.isGpsOn()
				&& mRequestHelper.isAllowMyLocation(); // 현재 gps상태값
		if (isGpsStatus != isPreGpsStatus) {
			isPreGpsStatus = isGpsStatus;
			updateGpsBtn(); // 백에서 복귀시 gps상태 표시 업데이트용
			mAdapter.notifyDataSetChanged(); // 리스트.. 갱신처리
		}
	}

	private void initLayout() {
		setContentView(R.layout.reservation_movieschedule_activity);

		movieEmptyView = (LinearLayout) findViewById(R.id.emptyView);
		findViewById(R.id.btn_select_cgv).setOnClickListener(this);

		initFrame();

		mBottomRecommendCount = (TextView) findViewById(R.id.reservation_recoomend_count);

		mBottomRecommendBtn = (LinearLayout) findViewById(R.id.reservation_bottom_recommend_btn);
		// The recommend tab starts selected; updateBottomTab at the end of this method corrects it
		// from the loaded schedule.
		mBottomRecommendBtn.setSelected(true);
		mBottomRecommendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBottomRecommendBtn.setSelected(true);
				mBottomLocaleBtn.setSelected(false);
				// Switches to the recommend group locally, selects its first theater and requests
				// its schedules, without a web log.
				onChangedTheatersGroup(TheatersGroupType.RECOMMEND, false);
			}
		});

		mBottomLocaleCount = (TextView) findViewById(R.id.reservation_area_count);
		mLocalBottomText = (TextView) findViewById(R.id.local_bottom_text);
		mBottomLocaleBtn = (LinearLayout) findViewById(R.id.reservation_bottom_locale_btn);
		mBottomLocaleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an area already chosen, the user confirms before the area list reopens;
				// otherwise the list opens directly with the schedule's areas and special groups.
				if (mDataMgr.getTheaterSchedule().isSetArea()) {
					invokeCommandShowAlreadySelectedAreaDialog();
				} else {
					Intent intent = new Intent(MovieScheduleActivity.this, TheaterFilterListActivity.class);
					intent.putExtra(TheaterFilters.class.getName(), mDataMgr.getMovieSchedule().getAreas());
					intent.putExtra(SpecialTheatersGroup.class.getName(), mDataMgr.getMovieSchedule().getSpecialTheatersGroup());
					startActivityForResult(intent, ACTIVITY_REQUEST_CODE_AREA_LIST);
					overridePendingTransition(R.anim.dialog_slide_up, 0);
				}
			}

		});

		/** TOP 버튼 */
		scroll_up_btn = (ImageButton) findViewById(R.id.scroll_up_btn);
		scroll_up_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Scrolls the whole list back to its first position, which is the movie header.
				mFrameView.smoothScrollToPosition(0);
			}
		});
		setAnimation();

		updateBottomTab(mDataMgr.getMovieSchedule().getTheatersGroup().getHasTheatersGroupType());
	}

	// 바텀 버튼 업데이트 처리
	private void updateBottomTab(TheatersGroupType type) {
		// Any type other than RECOMMEND selects the locale tab. The recommend count is always the
		// schedule's RECOMMEND theaters; with an area chosen, the locale count is that area's
		// theater count and the label adds the area name in parentheses, using the special label
		// for SPECIAL areas; without one it shows the schedule's AREA count and the plain label.
		// Example: 5 recommended theaters and a chosen area with 12 theaters show 5 and 12.
		switch (type) {
		case RECOMMEND:
			mBottomRecommendBtn.setSelected(true);
			mBottomLocaleBtn.setSelected(false);
			break;
		default:
			mBottomRecommendBtn.setSelected(false);
			mBottomLocaleBtn.setSelected(true);
			break;
		}
		int recommandVal = mDataMgr.getMovieSchedule().getTheatersGroup().getTheaters(TheatersGroupType.RECOMMEND).count();
		mBottomRecommendCount.setText(String.valueOf(recommandVal));
		int localVal;
		if(mDataMgr.getTheaterSchedule().isSetArea()){
			localVal = mDataMgr.getTheaterSchedule().getArea().getTheaterCount();
			if (mDataMgr.getTheaterSchedule().getArea().getType() == TheaterFilter.TheaterFilterType.SPECIAL) {
				mBottomLocaleCount.setText(String.valueOf(localVal));
				mLocalBottomText.setText(getResources().getString(R.string.reservation_bottom_btn_special) + "(" + mDataMgr.getTheaterSchedule().getArea().getName() + ")");
			} else {
				mBottomLocaleCount.setText(String.valueOf(localVal));
				mLocalBottomText.setText(getResources().getString(R.string.reservation_bottom_btn_locale) + "(" + mDataMgr.getTheaterSchedule().getArea().getName() + ")");
			}
		}else{
			localVal = mDataMgr.getMovieSchedule().getTheatersGroup().getTheaters(TheatersGroupType.AREA).count();
			mBottomLocaleCount.setText(String.valueOf(localVal));
			mLocalBottomText.setText(getResources().getString(R.string.reservation_bottom_btn_locale));
		}
	}

	private void invokeCommandShowAlreadySelectedAreaDialog() {
		String alretMessage = "";
		// The message depends on the area type: AREA names the area, SPECIAL uses fixed text; with
		// no area or another type the message stays empty and no dialog appears.
		if (mDataMgr.getTheaterSchedule().isSetArea() && mDataMgr.getTheaterSchedule().getArea().getType() == TheaterFilter.TheaterFilterType.AREA) {
			alretMessage = "현재 " + mDataMgr.getTheaterSchedule().getArea().getName() + "지역 CGV를 선택하셨습니다.\n지역별CGV를 재선택하시겠습니까?";
		} else if (mDataMgr.getTheaterSchedule().isSetArea() && mDataMgr.getTheaterSchedule().getArea().getType() == TheaterFilter.TheaterFilterType.SPECIAL) {
			alretMessage = "현재 특별관CGV를 선택하셨습니다.\n지역별CGV를 재선택하시겠습니까?";
		}

		if (alretMessage.length() > 0) {
			AlertDialogHelper.showInfo(this, alretMessage, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming forces the AREA group before the area list opens, so its result
					// is applied as an area choice; cancel leaves everything as is.
					mDataMgr.getTheaterSchedule().setTheaterGroupType(TheatersGroupType.AREA);
					invokeCommandSelectTheaterFilter(mDataMgr.getMovieSchedule().getAreas(), mDataMgr.getMovieSchedule().getSpecialTheatersGroup().getSpecialTypes());
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}
	}

	private void invokeCommandSelectTheaterFilter(TheaterFilters areas, TheaterFilters specialTheaterTypes) {
		// Opens the area list for a result; the special group is read from the loaded schedule.
		Intent intent = new Intent(this, TheaterFilterListActivity.class);
		intent.putExtra(TheaterFilters.class.getName(), areas);
		intent.putExtra(SpecialTheatersGroup.class.getName(), mDataMgr.getMovieSchedule().getSpecialTheatersGroup());
		startActivityForResult(intent,ACTIVITY_REQUEST_CODE_AREA_LIST);
		overridePendingTransition(R.anim.dialog_slide_up, 0);
	}

	private void showFavoriteConfirmPopup(final boolean isFavorite, final String theaterCode) {
		// The name comes from the current theater list, so theaterCode must be in
		// mDataMgr.getTheaters(). Confirming sends the toggle, cancel keeps the favorite.
		String alretMessage = mDataMgr.getTheaters().get(theaterCode).getName() + "을(를) 자주가는 CGV 에서 삭제 하시겠습니까?";
		AlertDialogHelper.showInfo(this, alretMessage, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mRequestHelper.requestFavoriteToggle(isFavorite, theaterCode);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	private void initFrame() {

		// Builds the list: adapter handlers, movie header card, footer card, floating title view,
		// sticky headers and the TOP button behavior.
		mFrameView = (StickyListHeadersListView) findViewById(R.id.movie_frame);

		mAdapter = new MovieCardAdapter(this);

		mAdapter.setEventListener(new MovieCardAdapter.IFrameAdapterListener() {
			@Override
			public void onCalendarItemClick(PlayDay playDay) {
				// The day is stored first so level 4 reads it. With theater and movie both set,
				// schedules reload without the notice, and isRefreshCalendarView is cleared so
				// updateScreen does not force a header and sticky refresh after a calendar tap.
				mDataMgr.getTheaterSchedule().setPlayDay(playDay);

				if (mDataMgr.getTheaterSchedule().isSetTheater() && mDataMgr.getTheaterSchedule().isSetMovie()) {
					isRefreshCalendarView = false;
					requestServerApiLevel4(false);
				} else {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, getResources().getString(R.string.reservation_not_select_site));
				}
			}

			@Override
			public void onSiteItemDetailClick(String theaterCode, String siteCode) {
				Intent intent = new Intent();
				intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setTheaterCode(theaterCode).build());
				PageLaunchHelper.moveToActivity(MovieScheduleActivity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
			}

			public void onSiteItemClick(Theater theater) {
				// A null theater shows the empty-timetable notice; confirming reloads theaters
				// from level 3.
				if (theater == null) {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, getResources().getString(R.string.timetable_empty_notice), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							requestServerApiLevel3();
						}
					});
				} else {
					// Only a theater in the current list is selected; any other clears the
					// selection and redraws. isFromUserAction makes onLoadSchedules keep the
					// current day even when this theater lacks it.
					if (mDataMgr.getTheaters().hasTheater(theater.getCode())) {
						mDataMgr.getTheaterSchedule().setTheater(theater);
						isFromUserAction = true;
						if (mFrameView.isStickyViewVisible()) {
							HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
						}
						requestServerApiLevel4(true);
					} else {
						mDataMgr.getTheaterSchedule().setTheater(null);
						mAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFavoriteItemClick(boolean isFavorite, String theaterCode) {
				// Logged-in users send the toggle at once when isFavorite is true; otherwise the
				// removal confirmation comes first. Guests are offered login, whose OK result
				// reloads from level 3.
				if (commonDatas.isMemberLogin()) {
					if (isFavorite) {
						mRequestHelper.requestFavoriteToggle(isFavorite, theaterCode);
					} else {
						showFavoriteConfirmPopup(isFavorite, theaterCode);
					}
				} else {
					AppUtil.Alert(MovieScheduleActivity.this, null, getResources().getString(R.string.moviechart_wishlist_comment),
							getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									startLoginActivity();
								}
							}, getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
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
			public void onFavoriteSettingClick() {
				Intent intent = new Intent(MovieScheduleActivity.this, WebContentActivity.class);
				intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITE_REGISTER_WEB).build());
				PageLaunchHelper.moveToActivity(MovieScheduleActivity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, intent, REQUEST_FAVORITE_REFRESH_ACTION);
			}

			@Override
			public void onSelectSiteBtnClick() {
				Intent intent = new Intent(MovieScheduleActivity.this, TheaterFilterListActivity.class);
				intent.putExtra(TheaterFilters.class.getName(), mDataMgr.getMovieSchedule().getAreas());
				intent.putExtra(SpecialTheatersGroup.class.getName(), mDataMgr.getMovieSchedule().getSpecialTheatersGroup());
				startActivityForResult(intent, ACTIVITY_REQUEST_CODE_AREA_LIST);
				overridePendingTransition(R.anim.dialog_slide_up, 0);
			}

			@Override
			public void onPossibleDayBtnClick(PlayDay playday) {
				// Keeps the sticky header shown across the reload; the day is stored before level
				// 4 reads it, and nothing is requested unless theater and movie are set.
				if (mFrameView.isStickyViewVisible()) {
					HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
				}

				mDataMgr.getTheaterSchedule().setPlayDay(playday);
				if (mDataMgr.getTheaterSchedule().isSetTheater() && mDataMgr.getTheaterSchedule().isSetMovie()) {
					requestServerApiLevel4(true);
				}
			}

			@Override
			public void onAnotherSiteBtnClick() {
				Intent intent = new Intent(MovieScheduleActivity.this, TheaterFilterListActivity.class);
				intent.putExtra(TheaterFilters.class.getName(), mDataMgr.getMovieSchedule().getAreas());
				intent.putExtra(SpecialTheatersGroup.class.getName(), mDataMgr.getMovieSchedule().getSpecialTheatersGroup());
				startActivityForResult(intent, ACTIVITY_REQUEST_CODE_AREA_LIST);
				overridePendingTransition(R.anim.dialog_slide_up, 0);
			}

			// 예매 가능 여부에 따른 Footer Card 표시 업데이트 여부
			@Override
			public void onUpdateFooterCard(final boolean hasItem) {
				// The footer background follows whether the timetable has bookable items.
				mFooterCard.updateBg(hasItem);
			}

			// This screen has no schedule filters.
			@Override
			public void onFilterTimeReset() {
			}

			@Override
			public void onFilterClick() {
			}

			@Override
			public void onFilterReset() {
			}

		});

		// Header
		mHeaderView = new MovieHeaderCard(this);
		mHeaderView.setService(mRequestHelper);
		notifyHeaderViewDataChanged();

		mHeaderView.setOnEventListener(new MovieHeaderCard.IHeaderViewBtnEventListener() {
			@Override
			public void onFirstIconBtnClick() {
				// Resets to the first movie of the selected filter, clearing group type and area
				// and setting a fresh PlayDay, then reloads theaters. The filter must hold at
				// least one movie, since get(0) is used.
				mRequestHelper.getSelectedMovieFilter().setSelectedMovieGroupCode(mRequestHelper.getSelectedMovieFilter().getMovies().get(0).getGroupCode());
				mDataMgr.getTheaterSchedule().setTheaterGroupType(TheatersGroupType.NONE);
				mDataMgr.getTheaterSchedule().setArea(null);
				mDataMgr.getTheaterSchedule().setPlayDay(new PlayDay());
				mDataMgr.getTheaterSchedule().setMovie(mRequestHelper.getSelectedMovieFilter().getMovies().get(0));
				// 하단 HeaderView Filter, 상단 GalleryView 포지션 변경 처리.
				mHeaderView.scrollGalleyViewPosition(mRequestHelper.getSelectedMovieFilter(), mRequestHelper.getSelectedMovieFilter().getMovies().get(0).getGroupCode());
				requestServerApiLevel3();
			}

			@Override
			public void onListMoreBtnClick() {
				startSelectMovieActivity();
			}

			@Override
			public void onAttrIconClick(String attrCode) {
				// Acts only when the tapped attribute differs from the selected one; when the
				// filter has no group code, the schedule's movie group is used for the lookup.
				if (!mRequestHelper.getSelectedMovieFilter().getSelectedMovieAttribute().getCode().equals(attrCode)) {
					String preGroupCode = mRequestHelper.getSelectedMovieFilter().getSelectedMovieGroupCode();
					if (TextUtils.isEmpty(preGroupCode)) {
						preGroupCode = mDataMgr.getTheaterSchedule().getMovieGroupCode();
					}
					updateAttrProcessForItemClick(preGroupCode, attrCode);
				}
			}

			// The card picks the movie in its own data around the schedule filter. As a new movie,
			// it replaces the selections of the filter, keeping the attribute and the day.
			@Override
			public void onGridItemSelected(MovieScheduleData dataMgr) {
				TheaterScheduleFilter theaterScheduleFilter = mDataMgr.getTheaterSchedule();
				theaterScheduleFilter.clearSets();
				theaterScheduleFilter.setMovie(dataMgr.getMovie());
				theaterScheduleFilter.setMovieAttribute(dataMgr.getMovieAttribute());
				theaterScheduleFilter.setPlayDay(dataMgr.getPlayDay());
				onGridItemSelected(theaterScheduleFilter);
			}

			@Override
			public void onGridItemSelected(TheaterScheduleFilter theaterScheduleFilter) {
				// The attribute sent is the selected filter's, not theaterScheduleFilter's; it is
				// saved for a GPS-consent refresh before theaters load.
				mHeaderView.updateSelector(theaterScheduleFilter.getMovie().getGroupCode());
				saveDataForGSPAgreeUpdate(theaterScheduleFilter.getMovie().getGroupCode(),mRequestHelper.getSelectedMovieFilter().getSelectedMovieAttribute().getCode());
				requestServerApiLevel3_Extension(theaterScheduleFilter.getMovie().getGroupCode(),mRequestHelper.getSelectedMovieFilter().getSelectedMovieAttribute().getCode());
			}
		});

		mFrameView.addHeaderView(mHeaderView);

		// Footer
		mFooterCard = new FooterCard(this);
		mFrameView.addFooterView(mFooterCard);

		// Floating - title
		FloatingAnimationLayout view = (FloatingAnimationLayout) findViewById(R.id.bottom_floating_view);
		// The floating view receives the title while the list scrolls; sticky headers draw over
		// list content.
		mFrameView.setFloatingView(view);
		mFrameView.setDrawingListUnderStickyHeader(true);
		mFrameView.setAreHeadersSticky(true);
		mFrameView.setFastScrollEnabled(false);
		mFrameView.setFastScrollAlwaysVisible(false);

		// Adapter
		mFrameView.getWrappedList().setFriction(
				ViewConfiguration.getScrollFriction() * 4);
		// The adapter reads the same filter and schedule objects that the callbacks change, so
		// notifyDataSetChanged is enough to show new selections.
		mAdapter.setData(mDataMgr.getTheaterSchedule(), mDataMgr.getMovieSchedule());
		mFrameView.setAdapter(mAdapter);

		mFrameView
				.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
					@Override
					public void onStickyHeaderChanged(
							StickyListHeadersListView l, View header,
							int itemPosition, long headerId) {

					}
				});

		// On finger lift the TOP button shows and its fade is scheduled 3.5 seconds later;
		// removing pending messages first means repeated lifts restart the timer instead of
		// stacking fades. Returning false lets the list handle the touch too.
		mFrameView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mFrameView.getScrollY() >= main_min_scroll_height) {
						scroll_up_btn.clearAnimation();
						scroll_up_btn.setVisibility(View.VISIBLE);
						handler.removeMessages(MSG_BTN_ANI);
						handler.sendEmptyMessageDelayed(MSG_BTN_ANI, 3500);
					}
				}
				return false;
			}
		});

		/** 스크롤시 TOP버튼 제어 */
		mFrameView.setMainScrollListener(new StickyListHeadersListView.OnMainScrollListener() {
			@Override
			public void onMainScrollChanged() {
				// Any scroll cancels the pending fade and hides the button at once; it comes back
				// only on the next finger lift.
				handler.removeMessages(MSG_BTN_ANI);
				scroll_up_btn.setVisibility(View.GONE);
			}
		});


		/** screen size 별 적절히 위로 올라가도록 예외처리 */
		mFrameView.post(new Runnable() {
			public void run() {
				// Posted so it runs after layout, when the list can scroll; it moves the list by
				// the y132 dimension.
				mFrameView.smoothScrollBy(getResources().getDimensionPixelSize(R.dimen.y132),0);
			}
		});
	}

	// 예매 가능 영화 속성 아이콘 버튼 클릭을 눌렀을시 처리
	private void updateAttrProcessForItemClick(String groupCode, String attrCode) {
		// Example: on movie A the user taps attribute "02"; A lacks it, while B and C have it, so
		// the filtered list is [B, C], B becomes selected, the filter's movie becomes B found in
		// the full list, and theaters load for B with "02". The theater is cleared so
		// onLoadTheaters picks the first theater of the new list.
		mRequestHelper.getSelectedMovieFilter().setSelectedMovieAttribute(attrCode);

		MovieFilter allMovies = mRequestHelper.getAllMovieFilter();
		MovieFilter selectedMovieFilter = filterGalleyItems(allMovies, mRequestHelper.getSelectedMovieFilter(), groupCode, attrCode);

		mDataMgr.getTheaterSchedule().getMovieAttribute().setCode(attrCode); // 영화 속성 코드
		mDataMgr.getTheaterSchedule().setTheater(null);
		mDataMgr.getTheaterSchedule().setMovie(allMovies.getMovies().findMovie(selectedMovieFilter.getSelectedMovieGroupCode()));
		mRequestHelper.setSelectedMovieFilter(selectedMovieFilter);

		mHeaderView.updateHeaderView(allMovies, selectedMovieFilter, false);

		saveDataForGSPAgreeUpdate(mDataMgr.getTheaterSchedule().getMovieGroupCode(), attrCode);
		requestServerApiLevel3_Extension(mDataMgr.getTheaterSchedule().getMovieGroupCode(), attrCode);
	}

	// 예매 가능 영화 타입 관련 - 영화 선택 결과에 따른 속성 처리
	private void updateAttrProcess(MovieFilter filter, String groupCode, String attrCode) {
		// Until the full movie list is loaded, the filter from the movie list page is adopted and
		// level 2 loads all movies; onLoadAllMovies then continues to level 3. Once loaded,
		// filtering happens locally and theaters load at once.
		if (mRequestHelper.getAllMovieFilter() == null) {
			mRequestHelper.setSelectedMovieFilter(filter);
			mRequestHelper.getSelectedMovieFilter().setSelectedMovieAttribute(attrCode);
			notifyHeaderViewDataChanged();
			requestServerApiLevel2();
		} else {
			mRequestHelper.getSelectedMovieFilter().setSelectedMovieAttribute(attrCode);
			MovieFilter allMovies = mRequestHelper.getAllMovieFilter();
			MovieFilter selectedMovieFilter = filterGalleyItems(allMovies, mRequestHelper.getSelectedMovieFilter(), groupCode, attrCode);
			mRequestHelper.setSelectedMovieFilter(selectedMovieFilter);
			mHeaderView.updateHeaderView(allMovies, selectedMovieFilter, true);
			requestServerApiLevel3_Extension(mDataMgr.getTheaterSchedule().getMovieGroupCode(), attrCode);
		}
	}

	// 예매 가능 영화 타입 관련
	private MovieFilter filterGalleyItems(MovieFilter allMovies, MovieFilter selectedMovies, String selectedGroupCode, String attrCode) {
		// Builds a new filter of the same type carrying every attribute. "00" keeps every movie;
		// any other code keeps movies whose attributes contain it. The given group stays selected
		// if still present; otherwise the first remaining movie is selected and the header moves
		// to index 0, and an empty result leaves no group selected.
		MovieFilter movies = new MovieFilter(selectedMovies.getType());
		movies.setMovieAttributes(allMovies.getMovieAttributes());
		movies.setSelectedMovieAttribute(attrCode);

		if ("00".equals(attrCode)) {
			movies.setMovies(allMovies.getMovies());
		} else {
			Movies moviesItem = new Movies();
			for (Movie item : allMovies.getMovies()) {
				if (item.getMovieAttributes().get(attrCode) != null) {
					moviesItem.add(item);
				}
			}
			movies.setMovies(moviesItem);
		}

		boolean hasGorupCode = false;
		// selectedGroupCode must be non-null whenever movies remain, since equals is called on it.
		for (Movie item : movies.getMovies()) {
			if (selectedGroupCode.equals(item.getGroupCode())) {
				hasGorupCode = true;
				break;
			}
		}

		if (hasGorupCode) {
			movies.setSelectedMovieGroupCode(selectedGroupCode);
		} else {
			if (movies.getMovies().count() > 0) {
				movies.setSelectedMovieGroupCode(movies.getMovies().get(0).getGroupCode());
				mHeaderView.updateSelectedModel(movies, 0);
			}
		}
		return movies;
	}

	private void initModel() {
		// Data objects come first, then launch extras go into the filter, then the request helper
		// is built around those objects and starts level 1.
		createData();
		handleIntent(getIntent());
		initNetworkHelper();
	}

	private void createData() {
		// All four parts start empty; server callbacks fill them.
		ScreenTimeExtractor screenTimeExtractor = new ScreenTimeExtractor();
		TheaterScheduleFilter theaterScheduleFilter = new TheaterScheduleFilter();
		ReservationSchedule movieSchedule = new ReservationSchedule();
		Theaters theaters = new Theaters();

		mDataMgr = new MovieScheduleData(screenTimeExtractor,
				theaterScheduleFilter, movieSchedule, theaters);
	}

	private void initNetworkHelper() {
		// The helper takes the schedule and filter objects held by mDataMgr, so both sides see the
		// same selections.
		mRequestHelper = new ReservationMovieRequestHelper(this,
				mDataMgr.getMovieSchedule(), mDataMgr.getTheaterSchedule());
		mRequestHelper.setEventListener(new ReservationMovieRequestHelper.ServiceEventListener() {
			@Override
			public void onLoadAllMovies() {
				// An attribute given at launch becomes the selected attribute of the movie filter
				// before the header redraws.
				if (mDataMgr.getTheaterSchedule().getMovieAttribute() != null) {
					mRequestHelper.getSelectedMovieFilter().setSelectedMovieAttribute(mDataMgr.getTheaterSchedule().getMovieAttribute());
				}
				// A movie handed in by the chart carries no attributes; the listed one does, and onLoadTheaters reads them.
				Movie listed = mRequestHelper.getAllMovieFilter().getMovies().findMovie(mDataMgr.getTheaterSchedule().getMovieGroupCode());
				if (listed != null) mDataMgr.getTheaterSchedule().setMovie(listed);
				notifyHeaderViewDataChanged();
				requestServerApiLevel3();
			}

			@Override
			public void onFavoriteChanged(String theaterCode, boolean isFavorite, String message) {
				theaterTimeTableViewModel.getTheaters().get(theaterCode).setFavorite(isFavorite);
				mAdapter.notifyDataSetChanged();
				if (isFavorite) {
					new ReservationPopup(MovieScheduleActivity.this, ReservationPopup.RESERVATION_POPUP_TYPE.FAVORITE, message).show();
				}
			}

			@Override
			public void onFavoriteError(String errorCode, String message) {
				if ("E".equalsIgnoreCase(errorCode)) {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, getResources().getString(R.string.reservation_popup_favorite_member_is_full));
				} else if ("N".equalsIgnoreCase(errorCode)) {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, getResources().getString(R.string.reservation_popup_empty_member));
				} else {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, message);
				}
			}

			@Override
			public void onCheckAbleReserve(boolean isAbleReserve, String message) {
				// Level 1 result: with booking open and no movie chosen, the movie list opens and
				// its result restarts the chain; with a movie, level 2 runs. When closed, the
				// server message is shown.
				if (isAbleReserve) {
					if (mDataMgr.getTheaterSchedule().isSetMovie() == false) {
						startSelectMovieActivity();
					} else {
						requestServerApiLevel2();
					}
				} else {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, message);
				}
			}

			@Override
			public void onLoadTheaters(ReservationSchedule movieSchedule) {
				Theater theater = null;
				// A missing day, or one the new schedule lacks, falls back to the schedule's first
				// play day.
				if (mDataMgr.getTheaterSchedule().getPlayDay() == null || movieSchedule.getPlayDays().hasPlayDay(mDataMgr.getTheaterSchedule().getPlayDay()) == false) {
					mDataMgr.getTheaterSchedule().setPlayDay(movieSchedule.getPlayDays().getFirstPlayDay());
				}

				// Without an attribute the movie's first attribute is taken; otherwise the code is
				// resolved against this movie's attribute list so the stored object belongs to the
				// loaded movie.
				if (mDataMgr.getTheaterSchedule().isNotSetMovieAttribute()) {
					mDataMgr.getTheaterSchedule().setMovieAttribute(mDataMgr.getTheaterSchedule().getMovie().getMovieAttributes().get(0));
				} else {
					// 선택된 속성 코드로 영화 속성 재세팅
					MovieAttributes attrs = mDataMgr.getTheaterSchedule().getMovie().getMovieAttributes();
					MovieAttribute attr = attrs.find(mDataMgr.getTheaterSchedule().getMovieAttribute().getCode());
					mDataMgr.getTheaterSchedule().setMovieAttribute(attr);
				}
				// A group type is chosen from the schedule only when none is set, so a tab the
				// user picked survives a reload.
				if (mDataMgr.getTheaterSchedule().isNotSetTheatersGroupType()) {
					mDataMgr.getTheaterSchedule().setTheaterGroupType(movieSchedule.getTheatersGroup().getHasTheatersGroupType());
				}

				// In AREA mode only a chosen area yields theaters and without one the list is
				// empty; other groups take their list directly.
				if (mDataMgr.getTheaterSchedule().getTheatersGroupType() == TheatersGroupType.AREA) {
					if (mDataMgr.getTheaterSchedule().isSetArea()) {
						mDataMgr.setTheaters(movieSchedule.getTheatersGroup().getAreaTheaters(mDataMgr.getTheaterSchedule().getArea().getType(),mDataMgr.getTheaterSchedule().getArea().getCode()));
					} else {
						mDataMgr.setTheaters(new Theaters());
					}
				} else {
					mDataMgr.setTheaters(movieSchedule.getTheatersGroup().getTheaters(mDataMgr.getTheaterSchedule().getTheatersGroupType()));
				}

				// 하단탭 업데이트 처리
				updateBottomTab(mDataMgr.getMovieSchedule().getTheatersGroup().getHasTheatersGroupType());

				// With no theater yet, the first in the list is taken. With one set, it is found
				// again by code in the new list, giving null when missing; an empty list also
				// yields null through the local theater.
				if (mDataMgr.getTheaterSchedule().isNotSetTheater()) {
					mDataMgr.getTheaterSchedule().setTheater(mDataMgr.getTheaters().count() > 0 ? mDataMgr.getTheaters().get(0) : null);
				} else {
					mDataMgr.getTheaterSchedule().setTheater(mDataMgr.getTheaters().count() > 0 ? mDataMgr.getTheaters().get(mDataMgr.getTheaterSchedule().getTheaterCode()) : theater);
				}

				// The area is looked up by code in the new schedule's areas.
				if (mDataMgr.getTheaterSchedule().getArea() != null) {
					mDataMgr.getTheaterSchedule().setArea(movieSchedule.getAreas().find(mDataMgr.getTheaterSchedule().getArea().getCode()));
				}

				// With a theater, level 4 runs with the notice; without one, times are cleared and
				// the screen is redrawn empty.
				if (mDataMgr.getTheaterSchedule().isSetTheater()) {
					isRequestFromGPS = false;
					requestServerApiLevel4(true);
				} else {
					movieEmptyView.setVisibility(View.GONE);
					mDataMgr.getScreenTimeExtractor().clear();
					updateScreen();
					dissmissRefreshProgress();
					if (mDataMgr.getTheaterSchedule().isSetTheater() == false && isRequestFromGPS) {
						isRequestFromGPS = false;
						// The text parsed here was set by updateBottomTab just above, so it holds
						// a plain integer; a positive count switches to the recommend tab.
						int count = Integer.valueOf((String) mBottomRecommendCount.getText());
						if (count > 0) {
							mBottomRecommendBtn.performClick();
						}
					}
				}
			}

			@Override
			public void onLoadTheaterNotice(TheaterNotice theaterNotice) {
				// Attaches the notice to the current theater, which level 4 only requests when a
				// theater is set.
				mDataMgr.getTheaterSchedule().getTheater().setNotice(theaterNotice);
			}

			@Override
			public void onLoadSchedules(TheaterFilters allTheaterFilters, ScreenTimeExtractor movieScreenTimeExtractor, String[] selectableDates, String timeNotice) {

				// An empty notice keeps the previous one, so loadSeats shows the last non-empty
				// text received.
				if(!StringUtil.isNullOrEmpty(timeNotice)){
					replaceTimeNotice = timeNotice;
				}

				mDataMgr.setScreenTimeExtractor(movieScreenTimeExtractor);
				// The day list is rebuilt from the selectable dates before today is injected.
				mDataMgr.getMovieSchedule().getPlayDays().from(selectableDates);
				mDataMgr.getMovieSchedule().injectToday();

				movieEmptyView.setVisibility(View.GONE);

				boolean isRefresh = false;
				// Example: the current day is not among the theater's dates. When the load came
				// from code, the day moves to the first play day and level 4 runs again for it;
				// after a user theater tap, the chosen day is kept and shown as is.
				if (mDataMgr.getMovieSchedule().getPlayDays().isEmpty() == false) {
					if (mDataMgr.getMovieSchedule().getPlayDays().hasPlayDay(mDataMgr.getTheaterSchedule().getPlayDay()) == false) {
						if (isFromUserAction == false) mDataMgr.getTheaterSchedule().setPlayDay(mDataMgr.getMovieSchedule().getPlayDays().getFirstPlayDay());
						isRefresh = true;
					}
				}

				// With no selectable dates, a 7-day PlayDays keeps the calendar filled.
				if (mDataMgr.getMovieSchedule().getPlayDays().isEmpty()) {
					mDataMgr.getMovieSchedule().setPlayDays(new PlayDays(7));
					mDataMgr.getMovieSchedule().injectToday();
				}
				// The flags reset only in the else branch, so a second pass keeps
				// isRefreshCalendarView until its own result arrives.
				if (isRefresh && isFromUserAction == false) {
					requestServerApiLevel4(true);
				} else {
					updateScreen();
					isRefreshCalendarView = true;
					isFromUserAction = false;
					dissmissRefreshProgress();
				}
			}

			@Override
			public void onLoadListSeat(SeatMap seatMap, Gates gates, String crashNotice, List<String> topNotices, List<String> bottomNotices) {
				MiniMapDialog miniMapDialog = new MiniMapDialog(MovieScheduleActivity.this);
				// The view model combines the seat map with the current theater, screen and
				// showtime.
				miniMapDialog.setViewModel(new MiniMapDialogViewModelImpl(new DefaultSeatMapViewModel(seatMap, gates), mDataMgr.getTheaterSchedule().getTheater(), mDataMgr.getScreenTimeExtractor().getScreen(mDataMgr.getTheaterSchedule().getScreenTime()), mDataMgr.getTheaterSchedule().getScreenTime(), crashNotice, topNotices, bottomNotices));
				miniMapDialog.setEventListener(MovieScheduleActivity.this);
				// isFinishing stops the dialog from starting for an activity that is closing.
				if (!isFinishing()) {
					// The dialog draws from its own seat chart request, which setSchedule starts; it shows on the answer.
					miniMapDialog.setSchedule(MovieScheduleActivity.this, mDataMgr.getScreenTimeExtractor().getMovie(mDataMgr.getTheaterSchedule().getScreenTime()), mDataMgr.getTheaterSchedule().getTheater(), mDataMgr.getScreenTimeExtractor().getScreen(mDataMgr.getTheaterSchedule().getScreenTime()), mDataMgr.getTheaterSchedule().getScreenTime(), replaceTimeNotice, getSupportFragmentManager());
				}
			}

			@Override
			public void onCheckAbleSeat(boolean isAbleSeat, String message) {
				// When the seat check passes, seat selection opens; otherwise the server message
				// is shown in an info dialog.
				if (isAbleSeat) {
					startSeatSelectionActivity();
				} else {
					AppUtil.Info(MovieScheduleActivity.this, getResources()
							.getString(R.string.alert_info), message,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
				}
			}

			@Override
			public void onError(String code, String message) {
				// Code 30031 is not shown to the user. Instead, the play day is reset and
				// schedules are reloaded for the selected theater, unless that day was the one
				// just requested. Otherwise the message is shown and the times and the theater
				// list are emptied; if no group type is set, the schedule's available group is applied.
				if (NO_MOVIE_SCHEDULE.equals(code)
						&& !TextUtils.equals(mDataMgr.getTheaterSchedule().getPlayDayString(), new PlayDay().getDateString("yyyyMMdd"))) {
					// 30031 에러인 경우 영화시간표 정보에 문제가 있는 경우 에러코드
					mDataMgr.getTheaterSchedule().setPlayDay(new PlayDay());
					// After the reset the selected day equals today's string, so a second such
					// error falls into the else branch instead of repeating.
					String screenRatingCd = "";
					if (mDataMgr.getTheaterSchedule() != null && mDataMgr.getTheaterSchedule().getArea() != null) {
						// Here the area code is sent whatever its type, unlike
						// requestServerApiLevel4.
						screenRatingCd = mDataMgr.getTheaterSchedule().getArea().getCode();
					}
					mRequestHelper.loadSchdules(mDataMgr.getTheaterSchedule().getTheater().getCode(), mDataMgr.getTheaterSchedule().getPlayDay().getDateString("yyyyMMdd"), screenRatingCd);
				} else {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, message);
					mDataMgr.getScreenTimeExtractor().clear();
					mDataMgr.getTheaters().clear();
					if (mDataMgr.getTheaterSchedule().isNotSetTheatersGroupType()) {
						onChangedTheatersGroup(mDataMgr.getMovieSchedule().getTheatersGroup().getHasTheatersGroupType(),false);
					}
				}
				dissmissRefreshProgress();
			}

			@Override
			public void onPlayDaysError(String code, String message) {
				// NO_MOVIE_SCHEDULE errors stay silent; every selection in the filter is cleared
				// before the redraw.
				if (NO_MOVIE_SCHEDULE.equals(code) == false) {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, message);
				}
				mDataMgr.getTheaterSchedule().clearSets();
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onScheduleError(String code, String message) {
				// Only the showtimes are cleared, keeping theater and day.
				if (NO_MOVIE_SCHEDULE.equals(code) == false) {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, message);
				}
				mDataMgr.getScreenTimeExtractor().clear();
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onLoadSeatError(String code, String message) {
				// The list redraws so the tapped cell returns to its normal state.
				if (NO_MOVIE_SCHEDULE.equals(code) == false) {
					AlertDialogHelper.showInfo(MovieScheduleActivity.this, message);
				}
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onChangedMyLocation(Location location) {
				// Distances are recomputed for the AREA theaters and for each special type's
				// theaters, then the list redraws to show them.
				Theaters theaters = mDataMgr.getMovieSchedule().getTheatersGroup().getTheaters(TheatersGroupType.AREA);
				updateDistance(theaters, location);
				TheaterFilters filters = mDataMgr.getMovieSchedule().getSpecialTheatersGroup().getSpecialTypes();
				for (TheaterFilter item : filters) {
					Theaters speacialTheaters = mDataMgr.getMovieSchedule().getSpecialTheatersGroup().getTheaters(item);
					updateDistance(speacialTheaters, location);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		// Starts a location update before level 1; the GPS button and the location popup call it
		// with true.
		mRequestHelper.loadMyLocation(false); // Note : GPS 정보 Update
		requestServerApiLevel1();
	}

	private void startSelectMovieActivity() {
		Intent intent = new Intent(this, MovieListActivity.class);
		// 1000 is the movie list request code that onActivityResult matches.
		startActivityForResult(intent, 1000);
		overridePendingTransition(R.anim.dialog_slide_up, 0);
	}

	private void startSeatSelectionActivity() {
		// The movie is looked up by the showtime's movie and attribute codes, the screen by the
		// showtime; the checkout analytics event is sent before the page opens.
		Movie movie = mDataMgr.getScreenTimeExtractor().getMovie(mDataMgr.getTheaterSchedule().getScreenTime().getMovieCode(), mDataMgr.getTheaterSchedule().getScreenTime().getMovieAttributeCode());
		Screen screen = mDataMgr.getScreenTimeExtractor().getScreen(mDataMgr.getTheaterSchedule().getScreenTime());
		ScreenTime screenTime = mDataMgr.getTheaterSchedule().getScreenTime();
		Theater theater = mDataMgr.getTheaterSchedule().getTheater();

		AnalyticsUtil.sendProductActionCheckOut(1, createEcommerceProduct(movie, screen, screenTime, theater)); // 이커머스로그 : 체크아웃

		Intent intent = new Intent(this, SeatSelectionActivity.class);
		intent.putExtra(Movie.class.getName(), movie);
		intent.putExtra(Screen.class.getName(), screen);
		intent.putExtra(ScreenTime.class.getName(), screenTime);
		intent.putExtra(Theater.class.getName(), theater);
		// CLEAR_TOP brings back an existing seat selection page instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void startLoginActivityForSeatReservation() {
		Intent intent = new Intent(this, SettingLoginActivity.class);
		startActivityForResult(intent, REQUEST_LOGIN_FOR_SEAT_RESERVATION);
	}

	private void startLoginActivity() {
		Intent intent = new Intent(this, SettingLoginActivity.class);
		startActivityForResult(intent, REQUEST_LOGIN_FOR_ANOTHER_ACTION);
	}

	@Override
	public void onReceive(Intent intent) {
		// The timetable's cells send the tapped showtime inside a ScreenTheater.
		com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater cell = (com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater) intent.getSerializableExtra(com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater.class.getName());
		ScreenTime screenTime = cell != null ? cell.getScreenTime() : null;
		// A null cell clears the stored showtime; seats load only for a real one.
		mDataMgr.getTheaterSchedule().setScreenTime(screenTime);
		if (screenTime != null) {
			loadSeats();
		}
	}

	private void dissmissRefreshProgress() {
		// Only turns the helper's progress bar flag back on when it was off; nothing else changes.
		if (mRequestHelper.isShowProgressBar() == false) {
			mRequestHelper.setShowProgressBar(true);
		}
	}

	private void updateScreen() {
		// Header and sticky refresh are forced unless a calendar tap cleared
		// isRefreshCalendarView.
		if(isRefreshCalendarView){
			HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(true);
			HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);
		}

		if(mDataMgr.getScreenTimeExtractor().hasScreen() == false){
			mDataMgr.getScreenTimeExtractor().clear();
		}

		// A fresh view model is built each time; a selected theater missing from the list gives
		// index -1, which maps to section 0, and the tab index is the group type's ordinal.
		theaterTimeTableViewModel = new TheaterTimeTableViewModelImpl(mDataMgr.getTheaters(), mDataMgr.getTheaterSchedule(),
				mDataMgr.getScreenTimeExtractor());
		int sectionIndex = mDataMgr.getTheaters().getIndex( mDataMgr.getTheaterSchedule().getTheater() );
		if( sectionIndex < 0 ){
			sectionIndex = 0;
		}
		theaterTimeTableViewModel.setSelectSectionIndex(sectionIndex);
		theaterTimeTableViewModel.setTabViewModel( new TheaterScheduleTabViewModelImpl( mDataMgr.getMovieSchedule().getTheatersGroup(),
				mDataMgr.getTheaterSchedule().getTheatersGroupType().ordinal() ) );
		theaterTimeTableViewModel.setEmptyViewModel(new TheaterTimeTableEmptyViewModelImpl(this, mDataMgr.getTheaterSchedule()
				.getTheatersGroupType(), mDataMgr.getMovieSchedule().getTheatersGroup(), new LocationService(this)));
		mAdapter.setData(mDataMgr.getTheaterSchedule(), mDataMgr.getMovieSchedule());
		mAdapter.setExtraData(theaterTimeTableViewModel);
		mAdapter.notifyDataSetChanged();
		updateBottomTab(mDataMgr.getTheaterSchedule().getTheatersGroupType());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_select_cgv:
				startSelectMovieActivity();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The area is stored only if one came back, but the group is forced to AREA either way,
		// then theaters are rebuilt locally and level 4 runs for the first.
		if (requestCode == ACTIVITY_REQUEST_CODE_AREA_LIST
				&& resultCode == RESULT_OK) {
			if (data != null) {
				TheaterFilter area = (TheaterFilter) data.getSerializableExtra(TheaterFilter.class.getName());
				if (area != null) {
					mDataMgr.getTheaterSchedule().setArea(area);
				}
			}
			mDataMgr.getTheaterSchedule().setTheaterGroupType(TheatersGroupType.AREA);
			if (mFrameView.isStickyViewVisible()) {
				HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
			}
			onChangedTheatersGroup(
					mDataMgr.getTheaterSchedule().getTheatersGroupType(), false);
		} else if (requestCode == 1000 && resultCode == RESULT_OK) {
			if (data != null) {
				Movie movie = (Movie) data.getSerializableExtra(Movie.class.getName());
				MovieAttribute movieAttribute = (MovieAttribute) data.getSerializableExtra(MovieAttribute.class.getName());
				// "00" resets the attribute so filterGalleyItems keeps every movie; the returned
				// attribute must be non-null.
				movieAttribute.setCode("00"); // Note : 초기화

				// Old showtimes and every selection are cleared before the new movie, attribute
				// and a fresh PlayDay are set.
				mDataMgr.getScreenTimeExtractor().clear();
				mDataMgr.getTheaterSchedule().clearSets(); // 시간표 Refresh 처리.

				mDataMgr.getTheaterSchedule().setMovie(movie);
				mDataMgr.getTheaterSchedule().setMovieAttribute(movieAttribute);
				mDataMgr.getTheaterSchedule().setPlayDay(new PlayDay());
				movieEmptyView.setVisibility(View.GONE);
				mAdapter.notifyDataSetChanged();

				saveDataForGSPAgreeUpdate(movie.getGroupCode(), movieAttribute.getCode());
				updateAttrProcess((MovieFilter) data.getSerializableExtra(MovieFilter.class.getName()), movie.getGroupCode(), movieAttribute.getCode());
			}

		} else if (requestCode == REQUEST_LOGIN_FOR_SEAT_RESERVATION && resultCode == RESULT_OK) {
			// After login the menu refreshes and the seat check runs with the filter's movie.
			setLoginMenu(getLoginType());
			mRequestHelper.checkAbleSeat(mDataMgr.getTheaterSchedule().getMovie()); // 좌석도 조회 처리
		} else if (requestCode == REQUEST_LOGIN_FOR_ANOTHER_ACTION && resultCode == RESULT_OK) {
			setLoginMenu(getLoginType());
			requestServerApiLevel3(); // Note : 로그인 이후 Level3 부터 데이터 재취득
		} else if (requestCode == REQUEST_FAVORITE_REFRESH_ACTION) {
			// Runs for any result code, so closing the favorite page always reloads theaters.
			setLoginMenu(getLoginType());
			requestServerApiLevel3(); // Note : Level3 부터 데이터 재취득
		}
	}

	private void notifyHeaderViewDataChanged() {
		// The header reads the selected movie filter and the shared schedule filter.
		mHeaderView.setData(mRequestHelper.getSelectedMovieFilter(),
				mDataMgr.getTheaterSchedule());
	}

	private void loadSeats() {
		// The showtime's full timestamp is the day as yyyyMMdd, then the start time, then "00", to
		// match the full current date string compared by isAvailableIn15Min. When the check
		// passes, seats load at once; otherwise the server notice or default text is shown, and
		// confirming still loads seats while cancel stops. A movie or screen missing from the
		// extractor shows a data error.
		String currentDate = DateUtil.getCurDateStrFull();
		String selectedDate = mDataMgr.getTheaterSchedule().getPlayDay().getDateString("yyyyMMdd")
				+ mDataMgr.getTheaterSchedule().getScreenTime().getPlayStartTime()
				+ "00";
		final Movie movie = mDataMgr.getScreenTimeExtractor().getMovie(
				mDataMgr.getTheaterSchedule().getScreenTime());
		final Screen screen = mDataMgr.getScreenTimeExtractor().getScreen(
				mDataMgr.getTheaterSchedule().getScreenTime());

		if (movie != null && screen != null) {
			if (DateUtil.isAvailableIn15Min(currentDate, selectedDate)) {
				mRequestHelper.loadSeatList(movie, mDataMgr.getTheaterSchedule().getTheater(), screen, mDataMgr.getTheaterSchedule().getScreenTime());
			} else {
				String checkTimeString;
				if(StringUtil.isNullOrEmpty(replaceTimeNotice)){
					checkTimeString = getString(R.string.check_reserve_time_15m);
				}else{
					checkTimeString = replaceTimeNotice;
				}

				AlertDialogHelper.showInfo(this, checkTimeString, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mRequestHelper.loadSeatList(movie, mDataMgr.getTheaterSchedule().getTheater(), screen,mDataMgr.getTheaterSchedule().getScreenTime());
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			}
		} else {
			AlertDialogHelper.showInfo(this,getString(R.string.movie_schedule_error_data_msg));
		}
	}

	@Override
	public void onClickMinimapDialogConfirmButton(MiniMapDialog dialog) {
		// 로그인 처리
		if (CommonDatas.getInstance().isLogin()) {
			mRequestHelper.checkAbleSeat(mDataMgr.getScreenTimeExtractor().getMovie(mDataMgr.getTheaterSchedule().getScreenTime()));
		} else {
			startLoginActivityForSeatReservation();
		}
	}

	@Override
	public void onClickMinimapDialogCloseButton(MiniMapDialog dialog) {
		// Closing the mini map leaves the stored showtime as it is.
		dialog.dismiss();
	}

	private void updateDistance(Theaters theaters, Location location) {
		// distanceTo gives meters; each theater's coordinates are copied into a temporary Location
		// to measure from the user's position.
		for (Theater theater : theaters) {
			Location theaterLocation = new Location("");
			theaterLocation.setLatitude(theater.getLocation().getLatitude());
			theaterLocation.setLongitude(theater.getLocation()
					.getLongitude());
			theater.setDistance(location.distanceTo(theaterLocation));
		}
	}

	@Override
	public void onChangedTheatersGroup(TheatersGroupType theatersGroupType, boolean sendWebLog) {
		// Clears showtimes and rebuilds the theater list locally without a server call: a SPECIAL
		// area reads from the special group, another area from the area theaters by type and code,
		// AREA without an area gives an empty list, and other groups take their own list.
		if (mFrameView.isStickyViewVisible()) {
			HorizonTalScrollSyncHelper.getInstance().setMaintainStickyView(true);
		}

		mDataMgr.getScreenTimeExtractor().clear();
		mDataMgr.getTheaterSchedule().setTheaterGroupType(theatersGroupType);
		if (mDataMgr.getTheaterSchedule().getTheatersGroupType() == TheatersGroupType.AREA) {
			if (mDataMgr.getTheaterSchedule().isSetArea()) {
				if (mDataMgr.getTheaterSchedule().getArea().getType().equals(TheaterFilter.TheaterFilterType.SPECIAL) ) {
					mDataMgr.setTheaters(mDataMgr.getMovieSchedule().getSpecialTheatersGroup().getTheaters( mDataMgr.getTheaterSchedule().getArea() ));
				} else {
					mDataMgr.setTheaters(mDataMgr.getMovieSchedule().getTheatersGroup().getAreaTheaters( mDataMgr.getTheaterSchedule().getArea().getType(), mDataMgr.getTheaterSchedule().getArea().getCode() ));
				}
			} else {
				mDataMgr.setTheaters(new Theaters());
			}
		} else {
			mDataMgr.setTheaters(mDataMgr.getMovieSchedule().getTheatersGroup() .getTheaters( mDataMgr.getTheaterSchedule().getTheatersGroupType() ));
		}
		// Always selects the first theater of the new list, or none when it is empty.
		mDataMgr.getTheaterSchedule().setTheater(mDataMgr.getTheaters().count() > 0 ? mDataMgr.getTheaters().get(0) : null);

		// Before the first updateScreen no view model exists; then only the later redraw applies.
		if (theaterTimeTableViewModel != null) {
			theaterTimeTableViewModel.setTheaters(mDataMgr.getTheaters());
			int sectionIndex = mDataMgr.getTheaters().getIndex( mDataMgr.getTheaterSchedule().getTheater() );
			if( sectionIndex < 0 ){
				sectionIndex = 0;
			}
			theaterTimeTableViewModel.setSelectSectionIndex(sectionIndex);
			mAdapter.notifyDataSetChanged();
		}
		updateBottomTab(theatersGroupType); // 하단탭 업데이트 처리
		HorizonTalScrollSyncHelper.getInstance().setNeedHeaderRefresh(true);
		HorizonTalScrollSyncHelper.getInstance().setNeedStickyRefresh(true);

		// With a theater, level 4 runs with the notice; without one, the list just redraws with
		// cleared times.
		if (mDataMgr.getTheaterSchedule().isSetTheater()) {
			requestServerApiLevel4(true);
		} else {
			// 극장 정보가 없는 경우 시간표 정보 초기화 처리
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefreshNearTheaters() {

	}

	@Override
	public void onChangedTheater(Theater theater) {
		// Theaters missing from the current list are ignored.
		if (mDataMgr.getTheaters().hasTheater(theater.getCode())) {
			mDataMgr.getTheaterSchedule().setTheater(theater);
			requestServerApiLevel4(true);
		}
	}

	@Override
	public void onSelectedPlayTime(ScreenTime screenTime) {
		// Unlike loadSeats, this uses the filter's own movie and screen and skips the 15-minute
		// check.
		mDataMgr.getTheaterSchedule().setScreenTime(screenTime);
		mRequestHelper.loadSeatList(mDataMgr.getTheaterSchedule().getMovie(),
				mDataMgr.getTheaterSchedule().getTheater(), mDataMgr
						.getTheaterSchedule().getScreen(), mDataMgr
						.getTheaterSchedule().getScreenTime());
	}

	private Product createEcommerceProduct(final Movie movie, final Screen screen, final ScreenTime screenTime, final Theater theater) {
		// Returns null unless all four values are present.
		Product product = null;
		if (movie != null && screen != null && screenTime != null && theater != null) {
			EcommerceProductBuilder builder = new EcommerceProductBuilder();
			product = builder.setMovieGroupCd(movie.getGroupCode()) // 영화그룹 코드
					.setMovieNameKor(movie.getTitle()) // 영화명
					.setMovieAttrNm(movie.getAttributeName()) // 영화속성명
					.setTheaterName(theater.getName()) // 극장명
					.setScreenName(screen.getName()) // 상영관명
					.setPlayStartTime(screenTime.getPlayStartTime()) // 상영시간-시작
					.setPlayEndTime(screenTime.getPlayEndTime()) //상영시간-종료
					.setPlayTimeName(screenTime.getPlayTimeName()) //시네마전용관이름
					.setMovieRatingName(movie.getRatingName()) //영화등급명
					.setScreenRatingName(screen.getRatingName()) //상영관등급명
					.build();
		}

		return product;
	}

	@Override
	public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
		// GPS off opens the settings prompt first; with GPS on but location not allowed, the
		// consent prompt; with both, the location reloads. The event is returned unchanged.
		switch (event) {
		case GPS_BUTTON:
			if (mRequestHelper.isGpsOn() == false) {
				showGpsAllowPopup();
			} else if (mRequestHelper.isAllowMyLocation() == false) {
				showLocationAllowPopup();
			} else {
				mRequestHelper.loadMyLocation(true); // Gps 권한과 현재위치 권한이 모두 있을경우
														// 갱신됨.
			}
			break;
		default:
			break;
		}
		return event;
	}

	private void showGpsAllowPopup() {
		AppUtil.Alert(this, null, getResources().getString(
				R.string.reservation_poopup_gps_allow),
				getResources().getString(R.string.reservation_popup_setting),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system location source settings page.
						Intent intent = new Intent(
								"android.settings.LOCATION_SOURCE_SETTINGS");
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						startActivity(intent);
					}
				}, getResources().getString(R.string.button_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
	}

	private void showLocationAllowPopup() {
		AppUtil.Alert(this, null, getResources().getString(
				R.string.reservation_poopup_location_allow),
				getResources().getString(R.string.ALLOW),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After consent the combined state is rechecked; only a change redraws the
						// icon and reloads theaters for the saved movie.
						mRequestHelper.setAllowMyLBS();
						// gps상태값이 변경된게 있으면
						boolean isGpsStatus = mRequestHelper.isGpsOn()
								&& mRequestHelper.isAllowMyLocation();

						// gps상태체크
						if (isGpsStatus != isPreGpsStatus) {
							isPreGpsStatus = isGpsStatus;
							updateGpsBtn();
							requestUpdateListFromGPS();
						}
					}
				}, getResources().getString(R.string.NOT_ALLOW),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				});
	}

	private void updateGpsBtn() {
		// The icon reflects the stored snapshot, so the snapshot must be updated before this call.
		changeActionBarItem(
				ActionBarEventHandler.ActionBarEvent.CHANGE_RIGHT_SECOND_ICON,
				isPreGpsStatus ? R.drawable.gps
						: R.drawable.gps_off);
	}

	private void requestServerApiLevel1() {
		// Level 1: checks whether booking is open; onCheckAbleReserve continues.
		mRequestHelper.checkAbleReserve();
	}

	private void requestServerApiLevel2() {
		// Level 2: loads every movie with types and posters; onLoadAllMovies continues.
		mRequestHelper.requestAllMovieWithTypeAndPoster();
	}

	private void requestServerApiLevel3() {
		// Level 3 for the filter's movie and attribute; both must be set.
		mRequestHelper.loadTheaters(mDataMgr.getTheaterSchedule().getMovie().getGroupCode(), mDataMgr.getTheaterSchedule().getMovieAttribute().getCode());
	}

	private void requestServerApiLevel3_Extension(String groupCode, String attrCode) {
		// Level 3 for given codes, used when the filter's movie is not yet updated.
		mRequestHelper.loadTheaters(groupCode, attrCode);
	}

	private void requestServerApiLevel4(boolean isNeedNoticeData) {
		// Example: a SPECIAL area chosen while on the AREA tab sends the area code; an AREA-type
		// area, the RECOMMEND tab or no area sends an empty code.
		String screenRatingCd = "";
		if (mDataMgr.getTheaterSchedule() != null && mDataMgr.getTheaterSchedule().getArea() != null) {
			if (mDataMgr.getTheaterSchedule().getArea().getType() == TheaterFilter.TheaterFilterType.AREA || mDataMgr.getTheaterSchedule().getTheatersGroupType() == TheatersGroupType.RECOMMEND) {
				screenRatingCd = "";
			} else {
				screenRatingCd = mDataMgr.getTheaterSchedule().getArea().getCode();
			}
		}

		mRequestHelper.loadSchdules(mDataMgr.getTheaterSchedule()
						.getMovieGroupCode(),
				mDataMgr.getTheaterSchedule().getMovieAttribute().getCode(),
				mDataMgr.getTheaterSchedule().getPlayDayString(),
				mDataMgr.getTheaterSchedule().getTheaterCode(), screenRatingCd);

		// Level 5 runs right after level 4 only when asked; calendar taps skip it.
		if (isNeedNoticeData) {
			requestServerApiLevel5();
		}
	}

	private void requestServerApiLevel5() {
		// Level 5: loads the notice that onLoadTheaterNotice attaches to the current theater.
		mRequestHelper.loadTheaterNotice();
	}

	@Override
	public void onChangedPlayDay(PlayDay playDay) {

	}


	/** 애니메이션 효과 적용 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_BTN_ANI:
					fadeOutImage();
					break;
			}
		}
	};

	private void setAnimation() {
		// Fades from fully opaque to transparent over one second.
		fade_out = new AlphaAnimation(1.0f, 0.0f);
		fade_out.setDuration(1000);
		fade_out.setAnimationListener(animationListener);
	}

	private void fadeOutImage() {
		// Only a visible button fades, so one already hidden by scrolling is not animated.
		if (scroll_up_btn.getVisibility() == View.VISIBLE) {
			scroll_up_btn.setAnimation(fade_out);
			scroll_up_btn.startAnimation(fade_out);
		}
	}


	/**
	 * Note : GPS에 따른 리스트 위치 업데이트 처리.
	 */
	private void requestUpdateListFromGPS(){
		// Nothing happens until a movie group was saved; otherwise location reloads,
		// isRequestFromGPS is raised, a missing attribute defaults to "00" and theaters load for
		// the saved movie.
		if(movieInfo == null || StringUtil.isNullOrEmpty(movieInfo[0])){
		}else{
			mRequestHelper.loadMyLocation(true); // Gps 권한과 현재위치 권한이 모두 있을경우갱신됨.
			isRequestFromGPS = true;
			if(StringUtil.isNullOrEmpty(movieInfo[1])){
				movieInfo[1] = "00";
			}
			requestServerApiLevel3_Extension(movieInfo[0], movieInfo[1]);
		}
	}

	/*
	 * Note : GPS 동의 후 갱신을 위한 영화 정보 저장.
	 */
	private void saveDataForGSPAgreeUpdate(String groupCode, String attrCode){
		// Stores the group and attribute that requestUpdateListFromGPS reloads after location
		// consent.
		movieInfo[0] = "";
		movieInfo[1] = "";
		movieInfo[0] = groupCode;
		movieInfo[1] = attrCode;
	}
}
