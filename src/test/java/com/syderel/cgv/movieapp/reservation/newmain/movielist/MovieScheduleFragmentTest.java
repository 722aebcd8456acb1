package com.syderel.cgv.movieapp.reservation.newmain.movielist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.movielog.MovieLogScreens;
import com.syderel.cgv.movieapp.payment.PaymentActivity;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterSpecialListFragment;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.syderel.cgv.movieapp.reservation.theaterschedule.TheaterScheduleActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.common.component.stickylistheaders.StickyListHeadersListView;

/** Book by movie; a showtime opens the mini seat map, whose confirm leads to the seat choice. */
@RunWith(RobolectricTestRunner.class)
public class MovieScheduleFragmentTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** The view showing the text, in the tree under root, or null. */
	public static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** Taps the text as a user would: the nearest clickable view that holds it. */
	public static void tap(View root, String text) {
		View v = find(root, text);
		while (v != null && !v.isClickable()) {
			v = (View) v.getParent();
		}
		if (v == null) {
			throw new AssertionError("nothing to tap shows " + text);
		}
		Screen.tap(v);
	}

	/** Opens the reservation home as the member and taps a showtime: the mini map of that show. */
	public static MiniMapDialog openMiniMap(Activity[] home, String time) {
		AppHost.logIn();
		home[0] = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)).setup().get();
		Screen.waitFor("the showtimes", () -> Screen.visibleTexts(home[0]).contains(time), 20000);
		tap(home[0].getWindow().getDecorView(), time);
		return waitForMiniMap((androidx.fragment.app.FragmentActivity) home[0]);
	}

	/** A Sky Box's map offers the room itself (예매), whose notice the user agrees to (동의): payment opens. */
	public static void bookWholeRoom(Activity home, MiniMapDialog map) {
		View reserve = map.getView().findViewById(R.id.ticket_count_select_btn);
		assertEquals(home.getString(R.string.reserve), ((TextView) reserve).getText().toString());
		Screen.tap(reserve);
		MovieLogScreens.waitDialog("동의");
		MovieLogScreens.confirm();
		Screen.waitForStarted(home, PaymentActivity.class, 30000);
	}

	/** Opens the mini map's head count, picks it for the first ticket type and confirms: the seat choice's intent. */
	public static Intent confirm(Activity home, MiniMapDialog map, String count) {
		View button = map.getView().findViewById(R.id.ticket_count_select_btn);
		assertEquals(home.getString(R.string.ticketcount_choice), ((TextView) button).getText().toString());
		Screen.tap(button);
		tap(map.getView(), count);
		Screen.tap(button);
		return Screen.waitForStarted(home, SeatSelectionActivity.class, 30000);
	}

	@Test
	public void showtimeOpensMiniMapAndConfirmStartsSeatChoice() {
		Activity[] home = new Activity[1];
		MiniMapDialog map = openMiniMap(home, "10:30");
		StandInServer.Request chart = last("/ws3/reserve.asmx/GetSeatingChart");
		assertEquals("0001|001|1", chart.param("TheaterCd") + "|" + chart.param("ScreenCd") + "|" + chart.param("PlayNum"));
		List<String> texts = texts(map.getView());
		assertTrue(texts.toString(), texts.contains("Screen 1, 96 of 96 seats free"));

		Intent seats = confirm(home[0], map, "2");
		// The age check of the 12-rated film passed for the member; the seat choice gets two adult tickets.
		assertEquals("03", last("/ws3/reserve.asmx/CheckAbleSeat").param("ratingCd"));
		TicketPrices prices = (TicketPrices) seats.getSerializableExtra(TicketPrices.class.getName());
		assertEquals(2, prices.getTotalCount());
		assertEquals(28000, prices.getTotalPrice());
	}

	/** A guest's showtime asks to log in first; once logged in on that page, the show's mini map opens. */
	@Test
	public void aGuestsShowtimeOpensItsMiniMapAfterLogin() {
		AppHost.logIn();
		Activity home = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)).setup().get();
		Screen.waitFor("the showtimes", () -> Screen.visibleTexts(home).contains("10:30"), 20000);
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().logout();
		int charts = AppHost.server().requests("/ws3/reserve.asmx/GetSeatingChart").size();
		tap(home.getWindow().getDecorView(), "10:30");
		Screen.waitFor("the login prompt", () -> MovieLogScreens.dialogShows(home.getString(R.string.moviechart_wishlist_comment)), 20000);
		MovieLogScreens.confirm();
		Intent login = Screen.waitForStarted(home, com.syderel.cgv.movieapp.webcontents.WebContentActivity.class, 20000);
		assertEquals(charts, AppHost.server().requests("/ws3/reserve.asmx/GetSeatingChart").size());

		AppHost.logIn();
		org.robolectric.Shadows.shadowOf(home).receiveResult(login, Activity.RESULT_OK, null);
		waitForMiniMap((androidx.fragment.app.FragmentActivity) home);
		assertEquals("0001|001|1", last("/ws3/reserve.asmx/GetSeatingChart").param("TheaterCd") + "|" + last("/ws3/reserve.asmx/GetSeatingChart").param("ScreenCd")
				+ "|" + last("/ws3/reserve.asmx/GetSeatingChart").param("PlayNum"));
	}

	/**
	 * A member whose recent theater is Haeundae taps its Sky Box show in the theater tab, with no seat screen before:
	 * the room is booked whole on 동의, its four seats are held and payment opens.
	 */
	@Test
	public void skyBoxIsBookedWholeAndPaymentOpens() {
		AppHost.server().data.one("/data/reservation/visit[@member='cgvtester']").setAttribute("theater", "0003");
		AppHost.logIn();
		ReservationMainActivity home = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class).putExtra("TAB_POSITION", 1)).setup().get();
		// The home selects the asked tab a moment after it shows.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		Screen.waitFor("Haeundae's first day", () -> Screen.visibleTexts(home).contains("Paper Boats"), 20000);
		// The user scrolls down to the show under the movie's row.
		android.widget.ListView rows = ((StickyListHeadersListView) home.findViewById(R.id.theater_frame)).getWrappedList();
		rows.setSelection(rows.getAdapter().getCount() - 1);
		Screen.waitFor("the Sky Box show", () -> Screen.visibleTexts(home).contains("17:00"), 20000);
		tap(home.getWindow().getDecorView(), "17:00");
		bookWholeRoom(home, waitForMiniMap(home));
		StandInServer.Request held = last("/ws3/reserve.asmx/regSeat");
		assertEquals("4|A1;A2;A3;A4", held.param("ReseveCnt") + "|" + held.param("SeatInfo"));
	}

	/** Booking by movie, opened by a logged-in member, once its showtimes are shown. */
	private static ReservationMainActivity openAsMember() {
		AppHost.logIn();
		ReservationMainActivity home = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)).setup().get();
		Screen.waitFor("the showtimes", () -> Screen.visibleTexts(home).contains("10:30"), 20000);
		return home;
	}

	/** A show five minutes away is past the cancel cutoff: its sale has closed, and its row says so. */
	@Test
	public void aShowAboutToStartReadsSaleClosed() {
		java.time.LocalDateTime start = java.time.LocalDateTime.now().plusMinutes(5);
		org.w3c.dom.Element show = AppHost.server().data.one("/data/schedules/show[@theater='0001' and @screen='001' and @num='1']");
		show.setAttribute("day", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(AppHost.server().data.today, start.toLocalDate())));
		show.setAttribute("time", start.format(java.time.format.DateTimeFormatter.ofPattern("HHmm")));
		AppHost.logIn();
		ReservationMainActivity home = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)).setup().get();
		String time = start.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
		Screen.waitFor("the closed show", () -> Screen.visibleTexts(home).contains(time), 20000);
		assertTrue(Screen.visibleTexts(home).contains(home.getString(R.string.reservation_status_finish)));
	}

	@Test
	public void filterOpensItsSheetWithThePlayTimes() {
		ReservationMainActivity home = openAsMember();
		Screen.tap(home.findViewById(R.id.filter_layout));
		Screen.waitFor("the filter sheet's play times", () -> {
			FilterListDialog sheet = find(home.getSupportFragmentManager(), FilterListDialog.class);
			return sheet != null && sheet.getView() != null && ((ViewGroup) sheet.getView().findViewById(R.id.play_time)).getChildCount() > 0;
		}, 20000);
	}

	/**
	 * The member's recent theaters join the picker's special tab, which opens on the first screen kind; the tab shows
	 * the kinds beside their theaters, and a kind tapped, then its theater, takes that theater.
	 */
	@Test
	public void theaterPickerOpensForAMemberWithRecentTheaters() {
		ReservationMainActivity home = openAsMember();
		Screen.tap(home.findViewById(R.id.theater_change_btn));
		androidx.fragment.app.Fragment[] picker = new androidx.fragment.app.Fragment[1];
		Screen.waitFor("the theater picker", () -> {
			picker[0] = home.getSupportFragmentManager().findFragmentByTag(TheaterListDialog.TAG);
			return picker[0] != null && picker[0].getView() != null && picker[0].getView().isShown();
		}, 20000);
		// Before a pick, the button that takes the chosen theaters says what it does.
		TextView take = picker[0].getView().findViewById(R.id.select_btn);
		assertTrue(take.isShown());
		assertEquals(home.getString(R.string.request_another_sites_btn), take.getText().toString());

		tap(picker[0].getView(), home.getString(R.string.reservation_bottom_btn_special));
		View special = find(home.getSupportFragmentManager(), TheaterSpecialListFragment.class).getView();
		View kinds = special.findViewById(R.id.special_type_list);
		View theaters = special.findViewById(R.id.theater_listview);
		Screen.waitFor("the screen kinds", () -> find(kinds, "IMAX (1)") != null, 20000);
		TheaterScheduleActivityTest.tapRow(kinds, "IMAX (1)");
		// IMAX plays at Yongsan only.
		Screen.waitFor("IMAX's theater", () -> find(theaters, "Yongsan") != null, 20000);
		TheaterScheduleActivityTest.tapRow(theaters, "Yongsan");
		assertEquals(home.getString(R.string.request_another_sites_btn) + " (1)", take.getText().toString());
	}

	/** The last request the server got for a path (its log runs across tests). */
	public static StandInServer.Request last(String path) {
		List<StandInServer.Request> all = AppHost.server().requests(path);
		return all.get(all.size() - 1);
	}

	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	/** The mini map once it shows the seat map the server sent. */
	public static MiniMapDialog waitForMiniMap(androidx.fragment.app.FragmentActivity activity) {
		MiniMapDialog[] found = new MiniMapDialog[1];
		Screen.waitFor("the mini map", () -> {
			found[0] = find(activity.getSupportFragmentManager(), MiniMapDialog.class);
			return found[0] != null && found[0].getView() != null && found[0].getView().isShown();
		}, 30000);
		return found[0];
	}

	public static <T> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
		for (androidx.fragment.app.Fragment f : fm.getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
			T in = find(f.getChildFragmentManager(), type);
			if (in != null) {
				return in;
			}
		}
		return null;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
