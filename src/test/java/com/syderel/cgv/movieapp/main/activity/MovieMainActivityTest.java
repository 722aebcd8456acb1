package com.syderel.cgv.movieapp.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.view.PopupDialog;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfos;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.domain.main.MovieRecommend;
import com.syderel.cgv.movieapp.domain.main.MovieRecommends;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.main.adapter.MainRecycleViewAdapter;
import com.syderel.cgv.movieapp.main.adapter.MainUnitHolder;
import com.syderel.cgv.movieapp.main.adapter.MovieRecommendViewHolder;
import com.syderel.cgv.movieapp.main.view.UnitMovieRecommendListView;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListDialog;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The old native home, its movie chart from GetAppMain, the chart's wish toggle and its ticket popup. */
@RunWith(RobolectricTestRunner.class)
public class MovieMainActivityTest {
	private static final String WISH = "/ws3/movieLog.asmx/UpdateWishMovie";

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** The home once its chart shows the given movie title. */
	private static MovieMainActivity openHome(String title) {
		MovieMainActivity home = Robolectric.buildActivity(MovieMainActivity.class).setup().get();
		Screen.waitFor("the chart's " + title, () -> Screen.visibleTexts(home).contains(title), 30000);
		return home;
	}

	/** The view with the given id on the chart page that shows the given title. */
	private static View besideTitle(View root, String title, int id) {
		View own = root.findViewById(R.id.movie_title);
		if (own instanceof TextView && title.contentEquals(((TextView) own).getText())) {
			View page = own;
			while (!(page.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
				page = (View) page.getParent();
			}
			return page.findViewById(id);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = besideTitle(((ViewGroup) root).getChildAt(i), title, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void homeShowsTheChartTheServerRanks() {
		int asked = AppHost.server().requests("/ws3/movie.asmx/GetAppMain").size();

		MovieMainActivity home = openHome("The Long Night");

		assertEquals(asked + 1, AppHost.server().requests("/ws3/movie.asmx/GetAppMain").size());
		assertEquals(View.GONE, home.findViewById(R.id.empty_layout).getVisibility());
	}

	/** The recommended-movies unit of the home, as its holder is made and filled from the server's recommendations. */
	@Test
	public void recommendUnitShowsItsTitleAndMovies() {
		MovieMainActivity home = openHome("The Long Night");

		MovieRecommendViewHolder holder = new MovieRecommendViewHolder(home);
		holder.injectData(recommendUnit("Picked for you"));

		assertEquals("Picked for you", ((TextView) holder.getUnitView().findViewById(R.id.movieRecommendTitleView)).getText().toString());
		assertEquals(1, ((UnitMovieRecommendListView) holder.getUnitView().findViewById(R.id.movieRecommendListView)).getListView().getCount());
	}

	/** A recommend unit of the given title with one movie. */
	private static MainUnitInfo recommendUnit(String title) {
		MovieRecommends picks = new MovieRecommends();
		picks.setNative(true);
		picks.setUnitTitle(title);
		picks.add(new MovieRecommend("1", "http://" + AppHost.server().hostAndPort() + "/img/p.png", "", "The Long Night", "90", "10"));
		MainUnitInfo unit = new MainUnitInfo(MainUnitType.MOVIE_RECOMMEND, 1);
		unit.setMovieRecommends(picks);
		return unit;
	}

	/** A unit holder the list reuses for another unit of the same kind further down shows that unit. */
	@Test
	public void aReusedUnitHolderShowsTheUnitOfItsNewPosition() {
		MovieMainActivity home = openHome("The Long Night");
		MainUnitInfos units = new MainUnitInfos();
		units.add(recommendUnit("Picked for you"));
		units.add(recommendUnit("Because you watched"));
		MainRecycleViewAdapter adapter = new MainRecycleViewAdapter(units);
		MainUnitHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(home), adapter.getItemViewType(0));

		adapter.onBindViewHolder(holder, 0);
		adapter.onBindViewHolder(holder, 1);

		assertEquals("Because you watched", ((TextView) holder.getUnitView().findViewById(R.id.movieRecommendTitleView)).getText().toString());
	}

	@Test
	public void aWishChangedBeforeTheHomeHasItsUnitsLeavesTheHomeStanding() {
		MovieMainActivity home = Robolectric.buildActivity(MovieMainActivity.class).setup().get();
		home.sendBroadcast(new Intent("com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST").putExtra("movieIdx", "85001").putExtra("wishYn", "Y"));
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		Screen.waitFor("the chart's The Long Night", () -> Screen.visibleTexts(home).contains("The Long Night"), 30000);
	}

	@Test
	public void chartRowShowsTheMoviesRatingEggScoreAndBookingRate() {
		View root = openHome("The Long Night").getWindow().getDecorView();
		String egg = AppHost.server().data.one("/data/reservation/chart[@movie='20250001']").getAttribute("egg");

		assertEquals(egg + "%", ((TextView) besideTitle(root, "The Long Night", R.id.movie_egg_point_text)).getText().toString());
		// Two of the three seats booked for shows to come are The Long Night's (the data file's own bookings).
		assertEquals("66.7%", ((TextView) besideTitle(root, "The Long Night", R.id.movie_book_rate)).getText().toString());
		ImageView grade = (ImageView) besideTitle(root, "The Long Night", R.id.img_grade);
		assertEquals(R.drawable.type_12_main, Shadows.shadowOf(grade.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aGuestsWishAsksForTheLoginFormAndAMembersWishIsStored() {
		MovieMainActivity guestHome = openHome("The Long Night");
		int asked = AppHost.server().requests(WISH).size();
		Screen.tap(besideTitle(guestHome.getWindow().getDecorView(), "The Long Night", R.id.movie_wish));
		Screen.waitFor("the login question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
		assertEquals(asked, AppHost.server().requests(WISH).size());
		Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));

		// The guest's login screen shows the form; typing and tapping 로그인 logs the member in.
		Intent login = Screen.waitForStarted(guestHome, SettingLoginActivity.class, 10000);
		SettingLoginActivity screen = Robolectric.buildActivity(SettingLoginActivity.class, login).setup().get();
		Screen.waitFor("the login", SettingLoginActivityTest.typeAndLogIn(screen, AppHost.MEMBER_ID, AppHost.MEMBER_PASSWORD)::isFinishing, 20000);
		assertTrue(CommonDatas.getInstance().isMemberLogin());

		MovieMainActivity home = openHome("The Long Night");
		View wish = besideTitle(home.getWindow().getDecorView(), "The Long Night", R.id.movie_wish);
		Screen.tap(wish);

		Screen.waitFor("the wish stored", () -> AppHost.server().requests(WISH).size() == asked + 1 && wish.isSelected(), 30000);
		StandInServer.Request sent = AppHost.server().requests(WISH).get(asked);
		assertEquals("00", sent.param("type"));
		assertTrue(AppHost.server().data.all("/data/members/member[@id='" + AppHost.MEMBER_ID + "']/wish[@movie='" + sent.param("movieIdx") + "']").size() == 1);

		// The member's home bar has the ticket button; it opens the member's ticket list.
		Screen.tap(home.findViewById(R.id.fl_ticket_count));
		Screen.waitFor("the ticket list", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MobileTicketListDialog), 10000);
	}

	@Test
	public void chartTicketPopupOpensTheLegacyScheduleOfThatMovie() {
		PopupDialog.mPopup = null;
		MovieMainActivity home = openHome("The Long Night");

		Button reserve = (Button) besideTitle(home.getWindow().getDecorView(), "The Long Night", R.id.btn_reserve);
		assertEquals(home.getString(R.string.movie_reservation), reserve.getText().toString());
		Screen.tap(reserve);
		assertTrue(PopupDialog.mPopup.isShowing());
		Screen.tap(PopupDialog.mPopup.getContentView().findViewById(R.id.btn_reservation));

		Intent schedule = Screen.waitForStarted(home, MovieScheduleActivity.class, 30000);
		assertEquals("The Long Night", ((Movie) schedule.getSerializableExtra(Movie.class.getName())).getTitle());
		assertEquals(null, PopupDialog.mPopup);
	}

	@Test
	public void aHomeClosedWithItsTicketPopupOpenLeavesTheNextHomesPopupWorking() {
		PopupDialog.mPopup = null;
		MovieMainActivity first = openHome("The Long Night");
		Screen.tap(besideTitle(first.getWindow().getDecorView(), "The Long Night", R.id.btn_reserve));
		first.finish();

		MovieMainActivity home = openHome("The Long Night");
		Screen.tap(besideTitle(home.getWindow().getDecorView(), "The Long Night", R.id.btn_reserve));
		assertTrue(PopupDialog.mPopup.isShowing());
		assertEquals(home, PopupDialog.mPopup.getContentView().getContext());
	}
}
