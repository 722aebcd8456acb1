package com.syderel.cgv.movieapp.reservation.newmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/** The reservation home with its three tabs; the movie tab lists the member's theaters' showtimes. */
@RunWith(RobolectricTestRunner.class)
public class ReservationMainActivityTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void opensOnMovieTabWithTheShowtimesOfTheMembersTheater() {
		AppHost.logIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class);
		ReservationMainActivity activity = Robolectric.buildActivity(ReservationMainActivity.class, intent).setup().get();

		Screen.waitFor("the showtimes", () -> Screen.visibleTexts(activity).contains("10:30"), 20000);
		com.syderel.cgv.movieapp.newmain.MainTabLayout tabs = activity.findViewById(R.id.main_tab_layout);
		assertEquals(3, tabs.getTabCount());
		assertEquals(0, tabs.getSelectedTabPosition());
		// The recently visited theater, on the first day it plays the chart's first movie; held and booked seats are taken.
		List<StandInServer.Request> asked = AppHost.server().requests("/ws3/reserve.asmx/GetSortedScheduleList");
		StandInServer.Request last = asked.get(asked.size() - 1);
		assertEquals("0001", last.param("TheaterCd"));
		assertEquals(AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), last.param("PlayYMD"));
		List<String> texts = Screen.visibleTexts(activity);
		assertTrue(texts.toString(), texts.contains("14:00") && texts.contains("Gangnam"));
	}

	/** A theater-booking push names a theater: the home opens on the theater tab and hands that theater to the compare page. */
	@Test
	public void aTheaterPushHandsItsTheaterToTheComparePage() {
		AppHost.logIn();
		com.veltania.pushlib.PushInfo push = new com.veltania.pushlib.PushInfo();
		push.setTheaterCd("0002");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)
				.setAction("TLMA01").putExtra("pushInfo", push);
		ReservationMainActivity activity = Robolectric.buildActivity(ReservationMainActivity.class, intent).setup().get();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		com.syderel.cgv.movieapp.newmain.MainTabLayout tabs = activity.findViewById(R.id.main_tab_layout);
		assertEquals(1, tabs.getSelectedTabPosition());
		String page = java.net.URLDecoder.decode(com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest.find(activity.getSupportFragmentManager(),
				com.syderel.cgv.movieapp.reservation.newmain.comparelist.CompareScheduleFragment.class).getDefaultPageUrl(), java.nio.charset.StandardCharsets.UTF_8);
		assertTrue(page, page.contains("tc=0002&"));
	}
}
