package com.syderel.cgv.movieapp.reservation.newmain.theaterlist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Book by theater. */
@RunWith(RobolectricTestRunner.class)
public class TheaterScheduleFragmentTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void theaterTabListsTheTheatersShowtimes() {
		AppHost.logIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class).putExtra("TAB_POSITION", 1);
		Activity activity = Robolectric.buildActivity(ReservationMainActivity.class, intent).setup().get();
		// The home selects the asked tab a moment after it shows.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		String firstDay = AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		// The member's recent theater, moved on to its first day with showtimes.
		Screen.waitFor("the theater's showtimes", () -> AppHost.server().requests("/ws3/reserve.asmx/GetSortedScheduleList").stream()
				.anyMatch(r -> "THEATER".equals(r.param("RequestType")) && "0001".equals(r.param("TheaterCd")) && firstDay.equals(r.param("PlayYMD"))), 20000);
		assertEquals("0001", MovieScheduleFragmentTest.last("/ws3/reserve.asmx/GetScheduleBannerList").param("theaterCd"));
		// The tab opens on all of the theater's screens: its list's rows hold its 4DX show (12:00) and its plain screen's (10:30).
		TheaterScheduleFragment tab = MovieScheduleFragmentTest.find(((ReservationMainActivity) activity).getSupportFragmentManager(), TheaterScheduleFragment.class);
		android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) tab.getView().findViewById(R.id.theater_frame)).getChildAt(0);
		java.util.List<String> rows = new java.util.ArrayList<>();
		Screen.waitFor("the theater's shows on every screen", () -> {
			rows.clear();
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				rows.addAll(MovieScheduleFragmentTest.texts(list.getAdapter().getView(i, null, list)));
			}
			return rows.containsAll(java.util.List.of("10:30", "12:00"));
		}, 20000);
	}
}
