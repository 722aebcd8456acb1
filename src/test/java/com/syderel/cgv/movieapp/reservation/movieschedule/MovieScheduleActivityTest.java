package com.syderel.cgv.movieapp.reservation.movieschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.movielog.MovieLogScreens;
import com.syderel.cgv.movieapp.reservation.movieschedule.movielist.MovieListActivity;
import com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist.TheaterFilterListActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleActivityTest;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.StandInServer;

/**
 * The legacy book-by-movie screen, started as the legacy main's chart starts it (the chart's movie and its ad
 * attribute): the movie's theaters, the member's recent theater's showtimes, and a tapped showtime's seat map.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieScheduleActivityTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** The screen as MovieMainActivity.onSelectMovieReserveDirect starts it for a chart movie. */
	static MovieScheduleActivity startFromChart(String groupCode) {
		Movie movie = new Movie();
		movie.setGroupCode(groupCode);
		MovieAttribute attribute = new MovieAttribute();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieScheduleActivity.class)
				.putExtra(Movie.class.getName(), movie).putExtra(MovieAttribute.class.getName(), attribute)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return Robolectric.buildActivity(MovieScheduleActivity.class, intent).setup().get();
	}

	/** The texts of the list's rows, laid out as the list shows them. */
	static List<String> rows(MovieScheduleActivity activity) {
		StickyListHeadersListView list = activity.findViewById(R.id.movie_frame);
		// Every row, laid out at the list's width as a list tall enough for them all would show them.
		android.widget.ListView rowList = list.getWrappedList();
		rowList.measure(View.MeasureSpec.makeMeasureSpec(rowList.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rowList.layout(rowList.getLeft(), rowList.getTop(), rowList.getRight(), rowList.getTop() + 10000);
		return Screen.visibleTexts(activity);
	}

	static View withText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void chartMovieShowsItsTheatersAndATappedShowtimeOpensTheSeatMap() {
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250001");
		Screen.waitFor("the showtimes", () -> rows(activity).contains("10:30"), 30000);
		List<String> texts = rows(activity);
		// The movie plays in Gangnam and Yongsan only; the member's recent theater (Gangnam) is opened on its first day.
		assertTrue(texts.toString(), texts.contains("Gangnam") && texts.contains("Yongsan") && !texts.contains("Haeundae"));
		assertTrue(texts.toString(), texts.contains("14:00") && !texts.contains("20:00"));
		List<StandInServer.Request> asked = AppHost.server().requests("/ws3/reserve.asmx/QuickPlayScheduleScreenRating");
		StandInServer.Request last = asked.get(asked.size() - 1);
		assertEquals("0001", last.param("theaterCd"));
		assertEquals("20250001", last.param("MovieGroupCd"));

		// The user taps 10:30: its cell's showtime reaches the screen, which loads that show's seat map.
		View cell = withText(activity.getWindow().getDecorView(), "10:30");
		while (!cell.isClickable()) {
			cell = (View) cell.getParent();
		}
		Screen.tap(cell);
		Screen.waitFor("the seat map", () -> {
			androidx.fragment.app.Fragment map = activity.getSupportFragmentManager().findFragmentByTag(MiniMapDialog.TAG);
			return map != null && map.getView() != null && map.getView().isShown();
		}, 30000);
		MiniMapDialog map = (MiniMapDialog) activity.getSupportFragmentManager().findFragmentByTag(MiniMapDialog.TAG);
		StandInServer.Request chart = MovieScheduleFragmentTest.last("/ws3/reserve.asmx/GetSeatingChart");
		assertEquals("0001|001|1", chart.param("TheaterCd") + "|" + chart.param("ScreenCd") + "|" + chart.param("PlayNum"));

		// Two tickets and confirm: the seat choice starts for that show.
		Intent seats = MovieScheduleFragmentTest.confirm(activity, map, "2");
		assertEquals("1030", ((ScreenTime) seats.getSerializableExtra(ScreenTime.class.getName())).getPlayStartTime());
		assertEquals(2, ((TicketPrices) seats.getSerializableExtra(TicketPrices.class.getName())).getTotalCount());
	}

	/** A show ten minutes off: the screen first tells that it can no longer be cancelled, and loads its seat map on OK. */
	@Test
	public void showtimeAboutToStartLoadsItsSeatMapOnlyAfterTheNotice() {
		// Gangnam's 10:30 show moves to ten minutes from now; the server sells it until a minute before.
		java.time.LocalDateTime start = java.time.LocalDateTime.now().plusMinutes(10);
		AppHost.server().data.one("/data/reservation").setAttribute("notCancelMs", "60000");
		org.w3c.dom.Element show = AppHost.server().data.one("/data/schedules/show[@theater='0001' and @screen='001' and @num='1']");
		show.setAttribute("day", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(AppHost.server().data.today, start.toLocalDate())));
		show.setAttribute("time", start.format(java.time.format.DateTimeFormatter.ofPattern("HHmm")));
		String time = start.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250001");
		Screen.waitFor("the show", () -> rows(activity).contains(time), 30000);
		int charts = AppHost.server().requests("/ws3/reserve.asmx/GetSeatingChart").size();
		MovieScheduleFragmentTest.tap(activity.getWindow().getDecorView(), time);
		MovieLogScreens.waitDialog("Booking and cancelling close 15 minutes before the show starts.");
		assertEquals(charts, AppHost.server().requests("/ws3/reserve.asmx/GetSeatingChart").size());
		MovieLogScreens.confirm();
		MovieScheduleFragmentTest.waitForMiniMap(activity);
	}

	/** The Sky Box from the legacy screen: 동의 on the whole-room notice books the room and payment opens. */
	@Test
	public void skyBoxShowtimeBooksTheRoomAndOpensPayment() {
		AppHost.server().data.one("/data/reservation/visit[@member='cgvtester']").setAttribute("theater", "0003");
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250002");
		Screen.waitFor("the Sky Box show", () -> rows(activity).contains("17:00"), 30000);
		MovieScheduleFragmentTest.tap(activity.getWindow().getDecorView(), "17:00");
		MovieScheduleFragmentTest.bookWholeRoom(activity, MovieScheduleFragmentTest.waitForMiniMap(activity));
	}

	/** The site card of the theater named so, as the list shows it. */
	static View siteOf(MovieScheduleActivity activity, String theater) {
		View name = withText(activity.getWindow().getDecorView(), theater);
		while (name.getId() != R.id.site_heater_card_layout) {
			name = (View) name.getParent();
		}
		return name;
	}

	@Test
	public void tappingAnotherTheaterLoadsThatTheatersTimes() {
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250001");
		Screen.waitFor("Gangnam's showtimes", () -> rows(activity).contains("10:30"), 30000);
		// The user taps Yongsan's row: its times replace Gangnam's.
		Screen.tap(siteOf(activity, "Yongsan").findViewById(R.id.site_layout));
		Screen.waitFor("Yongsan's showtimes", () -> rows(activity).contains("20:00"), 30000);
		assertFalse(rows(activity).toString(), rows(activity).contains("10:30"));
		assertEquals("0002", MovieScheduleFragmentTest.last("/ws3/reserve.asmx/QuickPlayScheduleScreenRating").param("theaterCd"));
	}

	@Test
	public void movieTheServerDoesNotKnowShowsItsRefusal() {
		AppHost.logIn();
		// The server's log holds the class's earlier tests' requests too.
		int schedules = AppHost.server().requests("/ws3/reserve.asmx/QuickPlayScheduleScreenRating").size();
		startFromChart("20259999");
		Screen.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
		assertEquals("No such movie.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(schedules, AppHost.server().requests("/ws3/reserve.asmx/QuickPlayScheduleScreenRating").size());
	}

	/** The user taps the header's movie button: the movie list lists the server's movies. */
	private static MovieListActivity openMovieList(MovieScheduleActivity activity) {
		Screen.tap(activity.findViewById(R.id.reservation_more_list_btn));
		MovieListActivity list = Robolectric.buildActivity(MovieListActivity.class,
				Screen.waitForStarted(activity, MovieListActivity.class, 30000)).setup().get();
		Screen.waitFor("the movies", () -> TheaterScheduleActivityTest.rows(list).contains("Paper Boats"), 30000);
		return list;
	}

	static final String THEATERS = "/ws3/reserve.asmx/QuickPlayDaysForRecommend";

	@Test
	public void movieListPicksAnotherMovieWhoseTheatersLoad() {
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250001");
		Screen.waitFor("the showtimes", () -> rows(activity).contains("10:30"), 30000);
		MovieListActivity list = openMovieList(activity);
		TheaterScheduleActivityTest.tapRow(list.getWindow().getDecorView(), "Paper Boats");
		TheaterScheduleActivityTest.handBack(activity, list);
		Screen.waitFor("Paper Boats' theaters asked", () -> !AppHost.server().requests(THEATERS).isEmpty()
				&& "20250002".equals(MovieScheduleFragmentTest.last(THEATERS).param("MovieGroupCd")), 30000);
	}

	/** A tap on the blank room under the list's last movie (kept for the banner) picks no movie and the list stays. */
	@Test
	public void tapUnderTheLastMovieOfTheMovieListPicksNothing() {
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250001");
		Screen.waitFor("the showtimes", () -> rows(activity).contains("10:30"), 30000);
		MovieListActivity list = openMovieList(activity);
		android.widget.ListView movies = list.findViewById(R.id.list_view);
		int blank = movies.getCount() - 1;
		movies.setSelection(blank);
		Screen.waitFor("the blank room", () -> movies.getChildAt(blank - movies.getFirstVisiblePosition()) != null, 5000);
		View room = movies.getChildAt(blank - movies.getFirstVisiblePosition());
		// It shows nothing, so Screen.tap refuses it: the finger's tap there is the list's item click.
		assertTrue(room.isShown() && room.getHeight() > 0);
		movies.performItemClick(room, blank, movies.getItemIdAtPosition(blank));
		assertFalse(list.isFinishing());
	}

	@Test
	public void areaListPicksAnAreaWhoseFirstTheaterLoads() {
		AppHost.logIn();
		MovieScheduleActivity activity = startFromChart("20250001");
		Screen.waitFor("the showtimes", () -> rows(activity).contains("10:30"), 30000);
		int asked = AppHost.server().requests("/ws3/reserve.asmx/QuickPlayScheduleScreenRating").size();
		// The user taps the change button over the theaters: the area list shows the movie's areas.
		Screen.tap(activity.findViewById(R.id.theater_change_btn));
		TheaterFilterListActivity areas = Robolectric.buildActivity(TheaterFilterListActivity.class,
				Screen.waitForStarted(activity, TheaterFilterListActivity.class, 30000)).setup().get();
		TheaterScheduleActivityTest.populate(areas.getWindow().getDecorView());
		TheaterScheduleActivityTest.tapRow(areas.getWindow().getDecorView(), "Seoul");
		TheaterScheduleActivityTest.handBack(activity, areas);
		Screen.waitFor("Seoul's first theater asked", () -> AppHost.server().requests("/ws3/reserve.asmx/QuickPlayScheduleScreenRating").size() > asked, 30000);
		assertEquals("0001", MovieScheduleFragmentTest.last("/ws3/reserve.asmx/QuickPlayScheduleScreenRating").param("theaterCd"));
		// The area bar (shown once the list scrolls) names the area picked.
		assertEquals(activity.getString(R.string.reservation_bottom_btn_locale) + "(Seoul)", ((TextView) activity.findViewById(R.id.local_bottom_text)).getText().toString());
	}
}
