/*
 * Shows a movie's timetable for a list of theaters grouped by tabs, and connects the timetable
 * view to the host activity. onCreate reads the filter, schedule, theaters and screen-time
 * extractor from the arguments and builds the view model with its tab and empty-state sub-models.
 * onViewCreated then binds that model to the view. Clicks from the view come back through the
 * view-listener methods, which update the shared TheaterScheduleFilter and then either open
 * another screen or notify the host. The host pushes fresh data through updateView, which rebuilds
 * and rebinds the view model. Area choice goes through TheaterFilterListActivity and returns in
 * onActivityResult.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.LocationService;
import com.syderel.cgv.movieapp.domain.reservation.MovieSchedule;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.domain.reservation.movieschedule.ScreenTimeExtractor;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist.TheaterFilterListActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class TheaterTimeTableFragment extends Fragment implements TheaterTimeTableViewEventListener
		, OnUpdateFragmentEventListener
		, LocationService.LocationServiceEventListener {
	/**
	 * Tags the area-picker launch so that onActivityResult handles only that result and ignores
	 * any other request code.
	 */
	private static final int ACTIVITY_REQUEST_CODE_AREA_LIST = 1000;

	private TheaterTimeTableView theaterTimeTableView;
	private TheaterTimeTableViewModelImpl theaterTimeTableViewModel;
	/**
	 * Assigned in onAttach; the occurEvent helpers check it for null before each call.
	 */
	private TheaterScheduleEventListener eventListener; // 상위 activity로 연락할 listener
	private MovieSchedule movieSchedule;
	private TheatersGroup theatersGroup;
	private Theaters theaters;
	private ScreenTimeExtractor screenTimeExtractor;
	private TheaterScheduleFilter theaterScheduleFilter;
	private TheaterFilters areas;
	private TheaterFilters specialTheaterTypes;
	private LocationService locationService;

	/**
	 * Set only when updateView gets a fifth parameter, so otherwise it keeps its previous value;
	 * it decides whether updateView sends a screen log.
	 */
	private boolean isChangeTheaterGroup;

	/**
	 * 영화상영이벤트
	 */
	public interface TheaterScheduleEventListener {

		void onChangedTheatersGroup(TheatersGroupType theatersGroupType, boolean sendGALog);

		void onChangedTheater(Theater theater);

		void onSelectedPlayTime(ScreenTime screenTime);

		void onRefreshNearTheaters();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement the schedule listener, or attaching fails with a
			// ClassCastException.
			eventListener = (TheaterScheduleEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement TheaterTimeTableEventListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each argument is stored under its class name; a missing schedule or theater list makes
		// the calls below fail with a NullPointerException.
		theaterScheduleFilter = (TheaterScheduleFilter) getArguments().getSerializable(TheaterScheduleFilter.class.getName());
		movieSchedule = (MovieSchedule) getArguments().getSerializable(MovieSchedule.class.getName());
		theaters = (Theaters) getArguments().getSerializable(Theaters.class.getName());
		screenTimeExtractor = (ScreenTimeExtractor) getArguments().getSerializable(ScreenTimeExtractor.class.getName());

		// These three values come from movieSchedule, so updateView derives them again whenever it
		// receives a new schedule.
		theatersGroup = movieSchedule.getTheatersGroup();
		areas = movieSchedule.getAreas();
		specialTheaterTypes = movieSchedule.getSpecialTheatersGroup().getSpecialTypes();

		// Location results come back to this fragment through onChangeLocation.
		locationService = new LocationService(getActivity());
		locationService.setEventListener(this);

		theaterTimeTableViewModel = new TheaterTimeTableViewModelImpl(theaters, theaterScheduleFilter, screenTimeExtractor);
		// The expanded section is the position of the filter's current theater within theaters.
		theaterTimeTableViewModel.setSelectSectionIndex(theaters.getIndex(theaterScheduleFilter.getTheater()));
		// The selected tab is the ordinal of the group type, so tab order must follow the
		// TheatersGroupType constant order.
		theaterTimeTableViewModel.setTabViewModel(new TheaterScheduleTabViewModelImpl(theatersGroup, theaterScheduleFilter.getTheatersGroupType().ordinal()));
		theaterTimeTableViewModel.setEmptyViewModel(new TheaterTimeTableEmptyViewModelImpl(getActivity(),
				theaterScheduleFilter.getTheatersGroupType(),
				theatersGroup,
				locationService));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		return inflater.inflate(R.layout.reservation_theater_timetable_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The view model already exists because onCreate runs before onViewCreated.
		theaterTimeTableView = (TheaterTimeTableView) view.findViewById(R.id.theater_timetable);
		theaterTimeTableView.setViewModel(theaterTimeTableViewModel);
		theaterTimeTableView.setEventListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Sends the screen log on every resume, including a return from the area picker.
		sendWebLog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the area picker is handled; a cancel leaves the filter and tab as
		// they are. The AREA group event fires even without returned data, with sendGALog false.
		if (requestCode == ACTIVITY_REQUEST_CODE_AREA_LIST) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					TheaterFilter area
							= (TheaterFilter) data.getSerializableExtra(TheaterFilter.class.getName());

					if (area != null) {
						theaterScheduleFilter.setArea(area);
					}
				}
				occurEventOnChangedTheaterGroup(TheatersGroupType.AREA, false);
			}
		}
	}

	/**
	 * 스케줄 상단 탭을 누른다.
	 */
	@Override
	public void onClickTab(int index) {
		// For the area tab with an area already set, the user confirms before the picker reopens.
		// Otherwise the tab is selected and the picker opens, and the host is told only when the
		// picker returns. Any other index maps straight to TheatersGroupType.values()[index], and
		// the host is notified with logging on.
		if (index == TheatersGroupType.AREA.ordinal()) {
			if (theaterScheduleFilter.isSetArea()) {
				invokeCommandShowAlreadySelectedAreaDialog();
			} else {
				theaterTimeTableViewModel.setSelectTabIndex(index);
				theaterScheduleFilter.setTheaterGroupType(TheatersGroupType.AREA);

				invokeCommandSelectTheaterFilter(areas, specialTheaterTypes);
			}
		} else {
			theaterTimeTableViewModel.setSelectTabIndex(index);
			theaterScheduleFilter.setTheaterGroupType(TheatersGroupType.values()[index]);
			occurEventOnChangedTheaterGroup(theaterScheduleFilter.getTheatersGroupType(), true);
		}
	}

	/**
	 * 극장 정보 클릭: toggle
	 */
	@Override
	public void onClickTheaterSection(int sectionIndex, boolean isExpanded) {
		// The clicked theater becomes the filter's theater in both cases. An expanded section
		// opens the theater's web detail, and a collapsed one notifies the host.
		Theater theater = theaters.get(sectionIndex);
		theaterScheduleFilter.setTheater(theater);

		if (isExpanded) {
			invokeCommandForShowTheaterDetail(theater);
		} else {
			occurEventOnSelectTheater(theater);
		}
	}

	/**
	 * 영화시간표를 선택 한다.
	 */
	@Override
	public void onClickPlayTime(int theaterIndex, int screenIndex, int timeIndex) {
		// The time is found in two steps: screenIndex picks a screen from the extractor, and
		// timeIndex picks one of that screen's times. For example, screenIndex 1 and timeIndex 0
		// give the first time of the second screen.
		occurEventOnSelectPlayTime(screenTimeExtractor.getScreenTimes(screenTimeExtractor.getScreens().get(screenIndex)).get(timeIndex));
	}

	/**
	 * 영화관 인포메이션을 클릭한다.
	 */
	@Override
	public void onClickInformation(int sectionIndex) {
		invokeCommandShowTheaterInformationDialog(theaters.get(sectionIndex));
	}

	/**
	 * 내가 찾은 자주가는 CGV 설정을 클릭한다.
	 */
	@Override
	public void onClickSetupFavoriteCGV() {
		invokeCommandStartActivityForMyCGVFavoriteCGVListWebActivity();
	}

	/**
	 * 새로고침한다.
	 */
	@Override
	public void onClickRefreshGPS() {
		// If device location is off, the user is asked to turn it on. Otherwise the request's
		// result arrives in onChangeLocation.
		if (locationService.isOffDeviceGPS()) {
			AlertDialogHelper.showInfo(getActivity(), "스마트폰의 위치서비스 설정을 켜주세요.");
		} else {
			locationService.requestMyLocation();
		}
	}

	/**
	 * 위치서비스 설정을 한다.
	 */
	@Override
	public void onClickSetupAppGPS() {
		invokeCommandStartActivityForSettingSubActivity();
	}

	/**
	 * 지역 CGV를 선택한다.
	 */
	@Override
	public void onClickSelectAreaTheater() {
		invokeCommandSelectTheaterFilter(areas, specialTheaterTypes);
	}

	private void invokeCommandShowTheaterInformationDialog(Theater theater) {
	}

	/**
	 * 이미 지역CGV를 선택했습니다. 다시 선택하시겠습니까?
	 */
	private void invokeCommandShowAlreadySelectedAreaDialog() {

		// The message stays empty when no area is set or its type is neither AREA nor SPECIAL, and
		// then no dialog is shown.
		String alretMessage = "";

		if (theaterScheduleFilter.isSetArea()
				&& theaterScheduleFilter.getArea().getType() == TheaterFilter.TheaterFilterType.AREA) {
			alretMessage = "현재 " + theaterScheduleFilter.getArea().getName() + "지역 CGV를 선택하셨습니다.\n지역별CGV를 재선택하시겠습니까?";
		} else if (theaterScheduleFilter.isSetArea()
				&& theaterScheduleFilter.getArea().getType() == TheaterFilter.TheaterFilterType.SPECIAL) {
			alretMessage = "현재 특별관CGV를 선택하셨습니다.\n지역별CGV를 재선택하시겠습니까?";
		}

		if (alretMessage.length() > 0) {
			AlertDialogHelper.showInfo(getActivity()
					, alretMessage
					, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Tab index 2 stands for the area tab here, which agrees with
							// AREA.ordinal() only while AREA is the third constant.
							theaterTimeTableViewModel.setSelectTabIndex(2);
							theaterScheduleFilter.setTheaterGroupType(TheatersGroupType.AREA);

							invokeCommandSelectTheaterFilter(areas, specialTheaterTypes);
						}
					}
					, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 아무일도 않함
						}
					});
		}
	}

	private void invokeCommandForShowTheaterDetail(Theater theater) {
		Intent intent = new Intent();
		// The detail page URL is built from the theater code alone.
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setTheaterCode(theater.getCode()).build());
		PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
	}

	/**
	 * 지역선택화면을 호출한다.
	 */
	private void invokeCommandSelectTheaterFilter(TheaterFilters areas, TheaterFilters specialTheaterTypes) {

		// 지역선택화면을 띄운다.
		final Intent intent = new Intent(getActivity(), TheaterFilterListActivity.class);
		// Both extras are keyed by class name, which the picker reads by the same keys; the result
		// comes back under ACTIVITY_REQUEST_CODE_AREA_LIST.
		intent.putExtra(TheaterFilters.class.getName(), areas);
		intent.putExtra(SpecialTheatersGroup.class.getName(), movieSchedule.getSpecialTheatersGroup());
		startActivityForResult(intent, ACTIVITY_REQUEST_CODE_AREA_LIST);
		// The slide-up animation is applied right after the picker starts, so it replaces the
		// default transition.
		getActivity().overridePendingTransition(R.anim.dialog_slide_up, 0);
	}

	/**
	 * 내가 찾은 자주가는CGV list webpage를 호출한다.
	 */
	private void invokeCommandStartActivityForMyCGVFavoriteCGVListWebActivity() {
		final Intent intent = new Intent(getActivity(), WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MYCGV_FAVORITECGV_LIST_WEB).build());
		startActivity(intent);
	}

	private void invokeCommandStartActivityForSettingSubActivity() {
		PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.SETTING);
	}

	/**
	 * 극장그룹타입 이벤트
	 */
	private void occurEventOnChangedTheaterGroup(TheatersGroupType theaterGroupType, boolean sendGALog) {
		// These helpers skip the call silently when no host listener is attached.
		if (eventListener != null) {
			eventListener.onChangedTheatersGroup(theaterGroupType, sendGALog);
		}
	}

	/**
	 * 극장선택 이벤트
	 */
	private void occurEventOnSelectTheater(Theater theater) {
		if (eventListener != null) {
			eventListener.onChangedTheater(theater);
		}
	}

	/**
	 * 영화시간표선택 이벤트
	 */
	private void occurEventOnSelectPlayTime(ScreenTime screenTime) {
		if (eventListener != null) {
			eventListener.onSelectedPlayTime(screenTime);
		}
	}

	/**
	 * 내 위치찾기를 새로고침한다. 요청 이벤트
	 */
	private void occurEventOnRefreshNearTheaters() {
		if (eventListener != null) {
			eventListener.onRefreshNearTheaters();
		}
	}

	@Override
	public void updateView(Object... params) {

		// The parameters are positional: filter, schedule, theaters, extractor, and an optional
		// boolean for a group change. Fewer than four parameters throws.
		theaterScheduleFilter = (TheaterScheduleFilter) params[0];
		movieSchedule = (MovieSchedule) params[1];
		theaters = (Theaters) params[2];
		screenTimeExtractor = (ScreenTimeExtractor) params[3];
		if (params.length > 4) isChangeTheaterGroup = (boolean) params[4];

		theatersGroup = movieSchedule.getTheatersGroup();
		areas = movieSchedule.getAreas();
		specialTheaterTypes = movieSchedule.getSpecialTheatersGroup().getSpecialTypes();

		// GPS가 꺼져 있으면 추천 극장 목록을 비운다.
		if (theaterScheduleFilter.getTheatersGroupType() == TheatersGroupType.RECOMMEND
				&& locationService.isOffDeviceGPS()) {
			// The list is cleared in place inside the shared schedule, so the empty-state model
			// built below sees no recommended theaters.
			movieSchedule.getTheatersGroup().getTheaters(theaterScheduleFilter.getTheatersGroupType()).clear();
		}

		// A new view model replaces the old one, and the view is rebound so that it reads the new
		// data.
		theaterTimeTableViewModel = new TheaterTimeTableViewModelImpl(theaters, theaterScheduleFilter, screenTimeExtractor);

		theaterTimeTableViewModel.setSelectSectionIndex(theaters.getIndex(theaterScheduleFilter.getTheater()));
		theaterTimeTableViewModel.setTabViewModel(new TheaterScheduleTabViewModelImpl(theatersGroup, theaterScheduleFilter.getTheatersGroupType().ordinal()));

		theaterTimeTableViewModel.setEmptyViewModel(new TheaterTimeTableEmptyViewModelImpl(getActivity()
				, theaterScheduleFilter.getTheatersGroupType()
				, theatersGroup, locationService));
		theaterTimeTableView.setViewModel(theaterTimeTableViewModel);
		theaterTimeTableView.bind(true);

		// Web Log sending
		if (isChangeTheaterGroup) {
			// Logs only when the caller marked the update as a theater-group change.
			sendWebLog();
		}
	}

	/**
	 * GPS 위치 변경 알림
	 */
	@Override
	public void onChangeLocation(Location location) {
		// The location value is not used; the host reloads the nearby theaters itself.
		occurEventOnRefreshNearTheaters();
	}

	/**
	 * TYPE에 따라 GA_LOG를 구분해서 보내주는 기능
	 */
	private void sendWebLog() {
		// With no filter or group type there is nothing to classify, so nothing is sent.
		if (theaterScheduleFilter == null
				|| theaterScheduleFilter.getTheatersGroupType() == null) {
			return;
		}

		// FAVORITE and NEAR each send their own screen name, and AREA picks by area type. Every
		// other type, such as RECOMMEND, sends nothing.
		switch (theaterScheduleFilter.getTheatersGroupType()) {
			case FAVORITE:
				AnalyticsUtil.sendScreenName(getString(R.string.ga_moviereservation_favoritetheater));
				break;
			case NEAR:
				AnalyticsUtil.sendScreenName(getString(R.string.ga_moviereservation_neartheater));
				break;
			case AREA:

				if (theaterScheduleFilter.getArea() == null) break;
				if (theaterScheduleFilter.getArea().getType() == null) break;

				if (theaterScheduleFilter.getArea().getType() == TheaterFilter.TheaterFilterType.AREA) {
					AnalyticsUtil.sendScreenName(getString(R.string.ga_moviereservation_theaterlist_areas));
				} else if (theaterScheduleFilter.getArea().getType() == TheaterFilter.TheaterFilterType.SPECIAL) {
					AnalyticsUtil.sendScreenName(getString(R.string.ga_moviereservation_theaterlist_special));
				}
				break;
			default:
				break;
		}
	}

}
