package com.syderel.cgv.movieapp.reservation.theaterschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.service.AppLinkService;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.AreaTheaterListActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.SpecialTheaterListActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.TheaterListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import standin.StandInServer;

/** The legacy book-by-theater screen, opened for a theater as the widgets' link service opens it. */
@RunWith(RobolectricTestRunner.class)
public class TheaterScheduleActivityTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	public static List<String> rows(android.app.Activity activity) {
		populate(activity.getWindow().getDecorView());
		return Screen.visibleTexts(activity);
	}

	public static void populate(View v) {
		if (v instanceof ListView) {
			Shadows.shadowOf((ListView) v).populateItems();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				populate(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	@Test
	public void theaterLinkShowsThatTheatersShowtimesOnItsFirstDay() {
		AppHost.logIn();
		Intent intent = new AppLinkService(null).getReservTheaterTimeTableAction(RuntimeEnvironment.getApplication(), "0001", "Gangnam");
		TheaterScheduleActivity activity = Robolectric.buildActivity(TheaterScheduleActivity.class, intent).setup().get();
		String firstDay = AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		// The theater list has loaded before the screen asks for a day's showtimes; the rows are drawn from then on.
		Screen.waitFor("the first play day's showtimes asked", () -> AppHost.server().requests("/ws3/reserve.asmx/ListPlayScheduleWithSpecialAndEvent")
				.stream().anyMatch(r -> firstDay.equals(r.param("playYMD"))), 30000);
		Screen.waitFor("the showtimes", () -> rows(activity).contains("12:00"), 30000);
		List<String> texts = rows(activity);
		assertTrue(texts.toString(), texts.contains("Paper Boats") && texts.contains("Screen 2"));
		// It asked for all screens (00) and kept that choice: the general screen's shows stand beside the 4DX one.
		assertTrue(texts.toString(), texts.contains("10:30") && texts.contains("The Long Night"));
		assertTrue(AppHost.server().requests("/ws3/reserve.asmx/ListPlayScheduleWithSpecialAndEvent").stream()
				.allMatch(r -> "00".equals(r.param("screenRatingCd"))));
		// Today has no shows at Gangnam, so the screen moved to its first play day.
		List<StandInServer.Request> asked = AppHost.server().requests("/ws3/reserve.asmx/ListPlayScheduleWithSpecialAndEvent");
		StandInServer.Request last = asked.get(asked.size() - 1);
		assertEquals("0001", last.param("TheaterCd"));
		assertEquals(firstDay, last.param("playYMD"));
		// A tapped time opens its mini map, and two tickets confirmed start the seat choice for that show.
		MovieScheduleFragmentTest.tap(activity.getWindow().getDecorView(), "10:30");
		Intent seats = MovieScheduleFragmentTest.confirm(activity, MovieScheduleFragmentTest.waitForMiniMap(activity), "2");
		assertEquals("1030", ((ScreenTime) seats.getSerializableExtra(ScreenTime.class.getName())).getPlayStartTime());
	}

	static final String SCHEDULE = "/ws3/reserve.asmx/ListPlayScheduleWithSpecialAndEvent";

	/** Gangnam's schedule, then the theater list opened by its change button, as a user gets there. */
	static TheaterListActivity openTheaterList(TheaterScheduleActivity[] schedule) {
		AppHost.logIn();
		Intent intent = new AppLinkService(null).getReservTheaterTimeTableAction(RuntimeEnvironment.getApplication(), "0001", "Gangnam");
		TheaterScheduleActivity activity = schedule[0] = Robolectric.buildActivity(TheaterScheduleActivity.class, intent).setup().get();
		Screen.waitFor("the showtimes", () -> rows(activity).contains("12:00"), 30000);
		Screen.tap(activity.findViewById(R.id.theater_change_btn));
		return Robolectric.buildActivity(TheaterListActivity.class, Screen.waitForStarted(activity, TheaterListActivity.class, 30000)).setup().get();
	}

	/** Hands the list's result back to the schedule, and waits for the schedule it then asks for. */
	static StandInServer.Request returnTo(TheaterScheduleActivity schedule, android.app.Activity list) {
		int asked = AppHost.server().requests(SCHEDULE).size();
		handBack(schedule, list);
		Screen.waitFor("the picked theater's schedule", () -> AppHost.server().requests(SCHEDULE).size() > asked, 30000);
		List<StandInServer.Request> all = AppHost.server().requests(SCHEDULE);
		return all.get(all.size() - 1);
	}

	@Test
	public void theaterListPicksTheFavoriteTheaterWhoseScheduleLoads() {
		TheaterScheduleActivity[] schedule = new TheaterScheduleActivity[1];
		TheaterListActivity list = openTheaterList(schedule);
		// The member's favorite (Yongsan) is listed; a tap hands it back.
		Screen.waitFor("the theaters", () -> rows(list).contains("Yongsan"), 30000);
		tapRow(list.getWindow().getDecorView(), "Yongsan");
		StandInServer.Request asked = returnTo(schedule[0], list);
		assertEquals("0002|00", asked.param("TheaterCd") + "|" + asked.param("screenRatingCd"));
		// Yongsan plays on the day already chosen: its show is listed as its schedule arrives, with no second tap on the day.
		Screen.waitFor("Yongsan's showtimes", () -> rows(schedule[0]).contains("20:00"), 30000);
	}

	@Test
	public void specialTabPicksAnImaxTheaterWhoseImaxScheduleLoads() {
		TheaterScheduleActivity[] schedule = new TheaterScheduleActivity[1];
		TheaterListActivity list = openTheaterList(schedule);
		Screen.tap(list.findViewById(R.id.tab_special));
		// The special tab lists each kind with its theater count; IMAX plays at Yongsan only.
		Screen.waitFor("the special kinds", () -> rows(list).contains("IMAX (1)"), 30000);
		tapRow(list.getWindow().getDecorView(), "IMAX (1)");
		pickIn(list, opened(list, SpecialTheaterListActivity.class), "Yongsan");
		StandInServer.Request asked = returnTo(schedule[0], list);
		assertEquals("0002|02", asked.param("TheaterCd") + "|" + asked.param("screenRatingCd"));
	}

	@Test
	public void areaRowOpensItsTheatersAndThePickedOnesScheduleLoads() {
		TheaterScheduleActivity[] schedule = new TheaterScheduleActivity[1];
		TheaterListActivity list = openTheaterList(schedule);
		Screen.waitFor("the areas", () -> rows(list).contains("Busan(1)"), 30000);
		tapRow(list.getWindow().getDecorView(), "Busan(1)");
		AreaTheaterListActivity area = opened(list, AreaTheaterListActivity.class);
		// Busan's theater only, with its info button.
		List<String> texts = rows(area);
		assertTrue(texts.toString(), texts.contains("Haeundae") && !texts.contains("Gangnam")
				&& texts.contains(area.getString(R.string.resv_theater_detail)));
		pickIn(list, area, "Haeundae");
		StandInServer.Request asked = returnTo(schedule[0], list);
		assertEquals("0003|00", asked.param("TheaterCd") + "|" + asked.param("screenRatingCd"));
		// Its Sky Box show, tapped, books the whole room and payment opens.
		Screen.waitFor("the Sky Box show", () -> rows(schedule[0]).contains("17:00"), 30000);
		MovieScheduleFragmentTest.tap(schedule[0].getWindow().getDecorView(), "17:00");
		MovieScheduleFragmentTest.bookWholeRoom(schedule[0], MovieScheduleFragmentTest.waitForMiniMap(schedule[0]));
	}

	/** The list that a tapped row of the theater list opened. */
	private static <T extends android.app.Activity> T opened(TheaterListActivity list, Class<T> next) {
		return Robolectric.buildActivity(next, Screen.waitForStarted(list, next, 30000)).setup().get();
	}

	/** Taps the theater in the list that the theater list opened: it closes and hands the pick back. */
	private static void pickIn(TheaterListActivity list, android.app.Activity next, String theater) {
		Screen.waitFor(theater, () -> rows(next).contains(theater), 30000);
		tapRow(next.getWindow().getDecorView(), theater);
		handBack(list, next);
	}

	/** The list closed on the pick: its result goes back to the screen that started it. */
	public static void handBack(android.app.Activity caller, android.app.Activity list) {
		assertTrue(list.isFinishing());
		Shadows.shadowOf(caller).receiveResult(Shadows.shadowOf(caller).getNextStartedActivityForResult().intent,
				android.app.Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
	}

	/** A finger on the text: the clickable view under it keeps the tap, else the list row is the list's item click. */
	public static void tapRow(View root, String text) {
		View v = com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest.find(root, text);
		while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) {
			v = (View) v.getParent();
		}
		if (v.isClickable()) {
			Screen.tap(v);
		} else {
			Screen.tapRow((android.widget.AdapterView<?>) v.getParent(), v);
		}
	}
}
