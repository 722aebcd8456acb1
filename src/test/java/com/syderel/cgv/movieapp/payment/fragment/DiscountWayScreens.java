package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.PromotionType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.payment.PaymentActivity;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment screen as the seat selection opens it for data.xml's seat hold 000112170001 (two adult seats F5 and F6
 * at 14,000 each), and what a user then sees and taps on it and on its discount-way screens.
 */
final class DiscountWayScreens {
	static final String RESERVE_NO = "000112170001";

	private DiscountWayScreens() {
	}

	/** The ticket SeatSelectionActivity hands to the payment screen for the held seats. */
	static Ticket heldTicket() {
		java.time.LocalDate day = AppHost.server().data.today.plusDays(1);
		Movie movie = new Movie();
		movie.setCode("20250001");
		movie.setGroupCode("20250001");
		movie.setTitle("The Long Night");
		movie.setAttributeCode("01");
		movie.setMovieNoshowYN("N");
		Theater theater = new Theater();
		theater.setCode("0001");
		theater.setName("Gangnam");
		com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen screen = new com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen();
		screen.setCode("001");
		screen.setName("Screen 1");
		screen.setRating(ScreenRating.NORMAL);
		screen.setMovieCode("20250001");
		ScreenTime time = new ScreenTime();
		time.setTheaterCode("0001");
		time.setScreenCode("001");
		time.setMovieCode("20250001");
		time.setPlayDate(day.toString().replace("-", ""));
		time.setPlayStartTime("1400");
		time.setPlayEndTime("1604");
		time.setTimeCode("2");
		time.setPlayTimeCode("02");
		time.setPlatformCode("01");
		TicketPrices prices = new TicketPrices();
		prices.add(new TicketPrice(TicketGrade.ADULT, 14000, 2));
		Seats seats = new Seats();
		Orders orders = new Orders();
		for (String code : new String[] {"F5", "F6"}) {
			Seat seat = new Seat();
			seat.setCode(code);
			seat.setNo(code.substring(1));
			seat.setLocationYName("F");
			seat.setLocationXNo(code.substring(1));
			seat.setRating(SeatRating.NORMAL);
			seat.setKind(SeatKind.NORMAL);
			seat.setLocation(new com.syderel.cgv.movieapp.domain.reservation.seatselection.Location(5, Integer.parseInt(code.substring(1))));
			seats.add(seat);
			Order order = new Order(seat);
			order.setTicketGrade(TicketGrade.ADULT);
			order.setTicketPrice(new TicketPrice(TicketGrade.ADULT, 14000, 1));
			orders.add(order);
		}
		Ticket ticket = new Ticket();
		ticket.setMovie(movie);
		ticket.setTheater(theater);
		ticket.setScreen(screen);
		ticket.setScreenTime(time);
		ticket.setPrices(prices);
		ticket.setSeats(seats);
		ticket.setOrders(orders);
		Promotion promotion = new Promotion();
		promotion.setType(PromotionType.NONE);
		ticket.setPromotion(promotion);
		ticket.setSeatRatingCd("01");
		ticket.setSimplePayUseYn("N");
		ticket.setReservNo(RESERVE_NO);
		return ticket;
	}

	/** Gives the data file's member a flag of its login record (a membership the login tells the app of), then logs in. */
	static void logInAs(String flag) {
		org.w3c.dom.Element user = (org.w3c.dom.Element) AppHost.server().data.member(AppHost.MEMBER_ID).getElementsByTagName("User").item(0);
		org.w3c.dom.Element e = user.getOwnerDocument().createElement(flag);
		e.setTextContent("Y");
		user.appendChild(e);
		AppHost.logIn();
	}

	static String text(Activity activity, int id) {
		return String.valueOf(((TextView) activity.findViewById(id)).getText());
	}

	/** Types into the text field of the given id. */
	static void type(Activity activity, int id, String text) {
		Screen.waitFor("field " + activity.getResources().getResourceEntryName(id) + " on " + Screen.visibleTexts(activity),
				() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 10000);
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Taps the view of the given id once it shows and is enabled. */
	static void click(Activity activity, int id) {
		Screen.waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
			View v = activity.findViewById(id);
			return v != null && v.isShown() && v.isEnabled();
		}, 20000);
		Screen.tap(activity.findViewById(id));
	}

	/** Waits for the main screen the app opens after booking and returns its booking number. */
	static String bookingNo(Activity activity) {
		try {
			return Screen.waitForStarted(activity, com.syderel.cgv.movieapp.newmain.NewMovieMainActivity.class, 20000).getStringExtra("bookingNo");
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; alert: " + alert() + "; served: " + served(), e);
		}
	}

	/** The message of the alert on screen, or null. */
	static String alert() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) {
			return null;
		}
		TextView message = d.findViewById(android.R.id.message);
		return message == null ? String.valueOf(d) : String.valueOf(message.getText());
	}

	static List<String> served() {
		List<String> out = new ArrayList<>();
		for (standin.StandInServer.Request r : AppHost.server().log) {
			out.add(r.path.substring(r.path.lastIndexOf('/') + 1));
		}
		return out;
	}

	/** The form of the app's last SubmitPayment. */
	static standin.StandInServer.Request submitted() {
		List<standin.StandInServer.Request> all = AppHost.server().requests("/ws3/payment.asmx/SubmitPayment");
		return all.get(all.size() - 1);
	}

	/** Opens the payment screen with the held ticket and waits for the offered methods. */
	static PaymentActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
		intent.putExtra(Ticket.class.getName(), heldTicket());
		PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		Screen.waitFor("the payment methods", () -> !find(activity, "Credit card").isEmpty(), 20000);
		return activity;
	}

	/** Taps the (first visible) view showing the text, as a user would. */
	static void tap(Activity activity, String text) {
		List<View> views = find(activity, text);
		if (views.isEmpty()) {
			throw new AssertionError("no \"" + text + "\" on screen: " + Screen.visibleTexts(activity));
		}
		View v = views.get(0);
		while (v != null) {
			if (v.getParent() instanceof android.widget.AdapterView) {
				Screen.tapRow((android.widget.AdapterView<?>) v.getParent(), v);
				break;
			}
			if (v.isClickable()) {
				Screen.tap(v);
				break;
			}
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		if (v == null) {
			throw new AssertionError("nothing to tap at \"" + text + "\"");
		}
		Screen.waitFor("the tap", () -> true, 100);
	}

	static List<View> find(Activity activity, String text) {
		List<View> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), text, out);
		return out;
	}

	private static void collect(View view, String text, List<View> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			out.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text, out);
			}
		}
	}
}
