package com.syderel.cgv.movieapp.reservation.theaterschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.service.AppLinkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import standin.StandInServer;

/** C13: the legacy book-by-theater screen, opened for a theater as the widgets' link service opens it. */
@RunWith(RobolectricTestRunner.class)
public class TheaterScheduleActivityTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	static List<String> rows(TheaterScheduleActivity activity) {
		populate(activity.getWindow().getDecorView());
		return Screen.visibleTexts(activity);
	}

	static void populate(View v) {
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
	}
}
