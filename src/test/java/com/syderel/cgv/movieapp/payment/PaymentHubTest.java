package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatArea;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.legacy.seatselection.SeatRegListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import org.junit.Before;

import standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The payment hub as the seat screen opens it with a held ticket. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHubTest {

	private static int mark;

	@Before
	public void setUp() {
		startFresh();
	}

	/** The stand-in's data as its file has it, and only the requests from here on counted. */
	static void startFresh() {
		AppHost.reset();
		synchronized (AppHost.server()) {
			mark = AppHost.server().log.size();
		}
	}

	/** The requests of this test to a path. */
	static List<StandInServer.Request> sent(String path) {
		StandInServer server = AppHost.server();
		synchronized (server) {
			return server.log.subList(mark, server.log.size()).stream().filter(r -> r.path.equalsIgnoreCase(path))
					.collect(java.util.stream.Collectors.toList());
		}
	}

	/**
	 * Two adult seats of the data's show (Gangnam, screen 1, tomorrow, show 2) as the seat screen holds them: the
	 * ticket it builds, then the app's own regSeat work, which writes the reservation number into the ticket.
	 */
	static Ticket heldTicket(String... seats) {
		Ticket ticket = new Ticket();
		Movie movie = new Movie();
		movie.setCode("20250001");
		movie.setGroupCode("20250001");
		movie.setAttributeCode("00");
		movie.setTitle("The Long Night");
		movie.setMovieNoshowYN("N");
		Theater theater = new Theater();
		theater.setCode("0001");
		theater.setName("Gangnam");
		com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen screen = new com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen();
		screen.setCode("001");
		screen.setName("Screen 1");
		screen.setRating(ScreenRating.NORMAL);
		ScreenTime time = new ScreenTime();
		time.setPlayDate(AppHost.server().data.today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));
		time.setTimeCode("2");
		time.setPlayTimeCode("02");
		time.setPlayStartTime("1400");
		time.setPlayEndTime("1604");
		time.setTheaterCode("0001");
		time.setScreenCode("001");
		time.setMovieCode("20250001");
		TicketPrices prices = new TicketPrices();
		TicketPrice adult = new TicketPrice(TicketGrade.ADULT, 14000, seats.length);
		adult.setSeatRating(SeatRating.NORMAL);
		prices.add(adult);
		Seats selected = new Seats();
		Orders orders = new Orders();
		for (String code : seats) {
			Seat seat = new Seat();
			seat.setCode(code);
			seat.setLocationYName(code.substring(0, 1));
			seat.setNo(code.substring(1));
			seat.setRating(SeatRating.NORMAL);
			seat.setArea(SeatArea.GENERAL);
			selected.add(seat);
			Order order = new Order(seat);
			order.setTicketGrade(TicketGrade.ADULT);
			order.setTicketPrice(new TicketPrice(TicketGrade.ADULT, 14000, 1));
			orders.add(order);
		}
		Promotion promotion = new Promotion();
		ticket.setPrices(prices);
		ticket.setSeats(selected);
		ticket.setMovie(movie);
		ticket.setTheater(theater);
		ticket.setPromotion(promotion);
		ticket.setScreen(screen);
		ticket.setScreenTime(time);
		ticket.setSimplePayUseYn("N");
		ticket.setOrders(orders);
		AtomicReference<Boolean> done = new AtomicReference<>();
		BackgroundWorker worker = new BackgroundWorker();
		worker.addBackgroundWork(new SeatRegListBackgroundWork(ticket, movie, theater, screen, time, promotion, selected, prices));
		worker.execute(1, new BackgroundWorker.BackgroundWorkEventListener() {
			@Override
			public void onPreExecute(int id) {
			}

			@Override
			public void onComplete(int id, java.util.List<BackgroundWorker.BackgroundWorkResult> result) {
				done.set(true);
			}

			@Override
			public void onError(int id, int code, Exception e) {
				throw new AssertionError("regSeat", e);
			}
		});
		Screen.waitFor("the seat hold", () -> done.get() != null, 20000);
		assertNotNull(ticket.getReservNo());
		return ticket;
	}

	static ActivityController<PaymentActivity> open(Ticket ticket) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
		intent.putExtra(Ticket.class.getName(), ticket);
		return Robolectric.buildActivity(PaymentActivity.class, intent).setup();
	}

	@Test
	public void hubShowsMethodGroupsAndTheLeftButtonCancelsTheHold() {
		AppHost.logIn();
		Ticket ticket = heldTicket("F7", "F8");
		PaymentActivity activity = open(ticket).get();

		Screen.waitFor("the payment methods", () -> Screen.visibleTexts(activity).contains("KakaoPay"), 20000);
		List<String> texts = Screen.visibleTexts(activity);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Credit card", "Phone", "PAYCO", "Movie money", "Pay by 30 minutes before the show.", "28,000원")));
		assertEquals(1, sent("/ws3/movie.asmx/GetPosterUrl").size());

		Screen.tap(activity.findViewById(com.braroza.android.movieapp.R.id.ll_left_icon));
		Screen.waitFor("the hub to close", activity::isFinishing, 20000);
		assertEquals(ticket.getReservNo(), sent("/ws3/reserve.asmx/CancelRegSeat").get(0).param("reserveNo"));
		assertNull(AppHost.server().data.one("/data/reservation/hold[@reserveNo='" + ticket.getReservNo() + "']"));
	}
}
