package com.syderel.cgv.movieapp.widget.kit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVSeatDisplayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The kit widget's "my seat" button: the member's booking list (MyCgvReservationList) opens the seat display of
 * the coming booking, whose seat map (ReservationListSeatList) is asked for that show.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetBookingDataTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void mySeatOpensTheComingBookingsSeatMap() {
		AppHost.logIn();
		// As Utils.setMySeat starts it from the widget.
		Intent intent = new Intent("com.syderel.cgv.movieapp.widget.kit.activity.WMyCGVReservInfoActivity")
				.setClass(RuntimeEnvironment.getApplication(), WMyCGVReservInfoActivity.class).putExtra("from", "seat");
		WMyCGVReservInfoActivity list = Robolectric.buildActivity(WMyCGVReservInfoActivity.class, intent).setup().get();
		Intent seat = Screen.waitForStarted(list, WMyCGVSeatDisplayActivity.class, 30000);
		// The member's one coming booking: Gangnam, screen 001, tomorrow's 14:00 show, seats E7 and E8.
		assertEquals("0001", seat.getStringExtra("theater_cd"));
		assertEquals("001", seat.getStringExtra("screen_cd"));
		assertEquals(AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), seat.getStringExtra("play_ymd"));

		// The server's log runs across tests: the request is the one after those already there.
		int before = AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").size();
		Activity map = Robolectric.buildActivity(WMyCGVSeatDisplayActivity.class, seat).setup().get();
		Screen.waitFor("the seat map request", () -> AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").size() > before, 30000);
		StandInServer.Request asked = AppHost.server().requests("/ws3/reserve.asmx/ListSeatNoti").get(before);
		assertEquals("0001", asked.param("theaterCd"));
		assertEquals("001", asked.param("screenCd"));
		assertEquals(seat.getStringExtra("play_num"), asked.param("PlayNum"));
		// The map is drawn from that answer before the test ends.
		Screen.waitFor("the seat map", () -> ((ViewGroup) map.findViewById(R.id.seatSelection)).getChildCount() > 0, 30000);
	}
}
