/*
 * Stand-in for the cinema API host's member-home and mobile-ticket endpoints (/ws3/mycgv.asmx MyCgvMain,
 * SaveCafeteriaPoint, FileUpLoad; /ws3/payment.asmx ticket lists, ticket pages, CancelPayment, snack order and
 * ticket coupon), and for the image and ad URLs the app fetches. Each answer is computed from the request and
 * data.xml: the member's tickets, points and receipts; a cancel takes the booking out of the data.
 */
package standin;

import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class MyCgvApi {
	static final String NO_TICKET = "4001";
	/** Minutes before the start inside which a ticket can no longer be cancelled. */
	static final int CANCEL_CUTOFF_MINUTES = 15;
	/** The server's clock for the time of day (the date is Data.today). A test may fix it. */
	public static Clock clock = Clock.systemDefaultZone();
	/** The image host the app joins to the image paths it stores (a profile picture's path). */
	static final String IMAGE_HOST = "http://img.cinema.example";
	/** Files the app uploaded, served back under /upload/NAME. */
	static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
	static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HHmm");

	static void register(StandInServer s) {
		Data d = s.data;
		s.route("/ws3/mycgv.asmx/MyCgvMain", r -> StandInServer.Reply.xml(myCgvMain(d, r)));
		s.route("/ws3/mycgv.asmx/SaveCafeteriaPoint", r -> StandInServer.Reply.xml(saveCafeteriaPoint(d, r)));
		s.route("/ws3/mycgv.asmx/FileUpLoad", r -> StandInServer.Reply.xml(fileUpload(r)));
		StandInServer.Endpoint list = r -> StandInServer.Reply.xml(ticketList(d, r, false));
		s.route("/ws3/payment.asmx/ListMobileTicketNew", list);
		s.route("/ws3/payment.asmx/ListMobileTicket_TotalV2", list);
		s.route("/ws3/payment.asmx/ListMobileTicket", r -> StandInServer.Reply.xml(ticketList(d, r, true)));
		StandInServer.Endpoint page = r -> StandInServer.Reply.xml(ticketPage(d, r));
		s.route("/ws3/payment.asmx/GetAppTicketMain", page);
		s.route("/ws3/payment.asmx/GetAppTicketMainV3", page);
		s.route("/ws3/payment.asmx/GetAppTicketMain_Off", page);
		s.route("/ws3/payment.asmx/CancelPayment", r -> StandInServer.Reply.xml(cancelPayment(d, r)));
		s.route("/ws3/payment.asmx/CheckSnackOrderTime", r -> StandInServer.Reply.xml(snackOrderTime(d, r)));
		s.route("/ws3/payment.asmx/SnackOrderRequest", r -> StandInServer.Reply.xml(snackOrderRequest(d, r)));
		s.route("/ws3/payment.asmx/SnackOrderRightAllow", r -> StandInServer.Reply.xml(snackOrderRightAllow(d, r)));
		s.route("/ws3/payment.asmx/MTicketDiscountCoupon", r -> StandInServer.Reply.xml(ticketCoupon(d, r)));
		s.route("/img/*", r -> new StandInServer.Reply(200, "image/png", png(r.path)));
		s.route("/upload/*", r -> {
			byte[] file = uploads.get(r.path.substring("/upload/".length()));
			return file == null ? StandInServer.Reply.notFound(r.path) : new StandInServer.Reply(200, "image/jpeg", file);
		});
		s.route("/ad/*", r -> StandInServer.Reply.xml(movieAds(d, r)));
	}

	static String myCgvMain(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null && r.param("ssn").isEmpty()) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		int upcoming = 0;
		for (Element t : CinemaApi.tickets(d, r.param("id"), r.param("ssn"))) {
			if (!end(d, t).isBefore(now(d))) {
				upcoming++;
			}
		}
		Element home = m == null ? null : d.one("/data/mycgv/home[@member='" + m.getAttribute("id") + "']");
		Xml x = Xml.ok().add("PERSONAL_BANNER", home == null ? "" : home.getAttribute("banner"));
		x.open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", "OK").add("ReserveCnt", upcoming).close("BUYMOVIE_RESULT");
		x.open("HOME_RESULT").add("HM_RESULT_CD", Xml.OK).add("HM_RESULT_MSG", "");
		if (m != null) {
			// The favourite theaters the reservation screens toggle (UpdateFavoriteTheaterToggle).
			List<String> names = new ArrayList<>();
			for (Element f : d.all("/data/reservation/favorite[@member='" + m.getAttribute("id") + "']")) {
				names.add(theater(d, f.getAttribute("theater")).getAttribute("name"));
			}
			x.add("CJONECurrentPoint", points(d, m.getAttribute("id")).getAttribute("cjone")).add("FavoriteTheater", String.join(", ", names));
		}
		return x.close("HOME_RESULT").done();
	}

	/** Saves the CJ ONE points of a snack-bar receipt once: number and check digits must match the data. */
	static String saveCafeteriaPoint(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		Element receipt = d.one("/data/mycgv/receipt[@saleNum='" + r.param("saleNumIn").replace("'", "") + "']");
		String code = Xml.OK;
		String msg = "";
		if (m == null) {
			code = CinemaApi.NO_MEMBER;
			msg = "Log in first.";
		} else if (receipt == null || !receipt.getAttribute("digit").equals(r.param("saleDigitIn"))) {
			code = "40101";
			msg = "No purchase matches this receipt number.";
		} else if (receipt.hasAttribute("savedBy")) {
			code = "40102";
			msg = "The points of this receipt were already saved.";
		}
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", code).add("HM_RESULT_MSG", msg);
		if (Xml.OK.equals(code)) {
			Element points = points(d, m.getAttribute("id"));
			int total = Integer.parseInt(points.getAttribute("cjone")) + Integer.parseInt(receipt.getAttribute("point"));
			points.setAttribute("cjone", String.valueOf(total));
			receipt.setAttribute("savedBy", m.getAttribute("id"));
			x.add("PurchaseDate", receipt.getAttribute("date")).add("TheaterName", theater(d, receipt.getAttribute("theater")).getAttribute("name"))
					.add("PurchasePrice", receipt.getAttribute("price")).add("Point", receipt.getAttribute("point"));
		}
		return x.close("HOME_RESULT").done();
	}

	/** Keeps the uploaded file (part "file") and answers its URL on the image host, which the app strips to a path. */
	static String fileUpload(StandInServer.Request r) {
		byte[] file = r.files.get("file");
		if (file == null || file.length == 0 || r.param("id").isEmpty()) {
			return Xml.result("90002", "No file was uploaded.").done();
		}
		String name = r.param("id") + "-" + r.param("UpLoadType") + "-" + (uploads.size() + 1) + ".jpg";
		uploads.put(name, file);
		return Xml.ok().add("IMAGE_URL", IMAGE_HOST + "/upload/" + name).done();
	}

	/** The tickets of the member or non-member that have not ended yet; BM_RESULT_CD 4001 when there are none. */
	static String ticketList(Data d, StandInServer.Request r, boolean withQr) {
		Xml list = new Xml();
		for (Element t : CinemaApi.tickets(d, r.param("id"), r.param("ssn"))) {
			if (end(d, t).isBefore(now(d))) {
				continue;
			}
			list.open("LIST_RESERVATION").open("RESERVATION");
			reservation(list, d, t, r);
			list.close("RESERVATION");
			seats(list, t);
			if (withQr) {
				qrCode(list, t);
			}
			list.close("LIST_RESERVATION");
		}
		boolean none = list.toString().isEmpty();
		Xml x = Xml.ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", none ? NO_TICKET : Xml.OK)
				.add("BM_RESULT_MSG", none ? "You have no tickets to show." : "OK");
		return x.raw(list.toString()).close("BUYMOVIE_RESULT").done();
	}

	/** One ticket's page, found by booking number or sale number, as the units the ticket screens read. */
	static String ticketPage(Data d, StandInServer.Request r) {
		Element t = ticket(d, r.param("bookingNo"), r.param("SALE_NO"));
		if (t == null || !owns(t, r)) {
			return Xml.result(NO_TICKET, "The booking could not be found.").done();
		}
		Element movie = movie(d, t.getAttribute("movie"));
		Element th = theater(d, t.getAttribute("theater"));
		Xml x = Xml.ok().add("UPDATE_TIMESTAMP", now(d).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
				.add("NOT_CANCEL_TIME", CANCEL_CUTOFF_MINUTES * 60000)
				.add("CANCEL_ALERT_1", "Cancel this booking?")
				.add("CANCEL_ALERT_2", "Bookings cannot be cancelled " + CANCEL_CUTOFF_MINUTES + " minutes before the start.");
		unit(x, 1, "TOP_MENU", "Ticket");
		// Photo tickets are printed in the theaters the photo section lists ("01"); elsewhere "00".
		Element photo = d.one("/data/photo/cinemas");
		boolean printed = photo != null && ("," + photo.getAttribute("codes") + ",").contains("," + th.getAttribute("code") + ",");
		x.open("PHOTO_TICKET_INFO").add("PHOTO_ACTION_CD", printed ? "01" : "00").add("PHOTO_TICKET_RESULT_CD", Xml.OK)
				.add("PHOTO_TICKET_RESULT_MSG", "").close("PHOTO_TICKET_INFO");
		seats(x, t); // the v1 ticket screen reads the seats from the top unit
		x.close("MAIN_UNIT");
		unit(x, 2, "RESERVATION_NO", "Booking number").open("RESERVATION_NO").add("BOOKING_NO", t.getAttribute("bookingNo"))
				.close("RESERVATION_NO").close("MAIN_UNIT");
		unit(x, 3, "RESERVATION_INFO", "Booking").open("BUTTON_TEXT").add("SEAT_TEXT", "Seat guide")
				.add("RESERVE_CANCEL_TEXT", "Cancel booking").close("BUTTON_TEXT");
		seats(x, t);
		x.open("RESERVATION_INFO");
		reservation(x, d, t, r);
		x.close("RESERVATION_INFO");
		qrCode(x, t);
		x.close("MAIN_UNIT");
		if (t.hasAttribute("weather")) { // the forecast at the show's start and end, by the weather service's icon code
			unit(x, 4, "WEATHER_INFO", "Weather").open("WEATHER").add("START_ICON_CD", t.getAttribute("weather")).add("START_TEXT", "Fair")
					.add("END_ICON_CD", t.getAttribute("weather")).add("END_TEXT", "Fair").close("WEATHER").close("MAIN_UNIT");
		}
		unit(x, 4, "NOTE_INFO", "Admission").open("NOTE").add("TEXT", "Show this ticket at the entrance of "
				+ th.getAttribute("name") + ".").close("NOTE").close("MAIN_UNIT");
		unit(x, 5, "THEATER_INFO", "Theater").open("THEATER").add("TITLE", th.getAttribute("name"))
				.add("THEATER_CD", th.getAttribute("code")).add("TEL", "1544-0000").open("MAP").add("TITLE", th.getAttribute("name"))
				.add("LATITUDE", th.getAttribute("lat")).add("LONGITUDE", th.getAttribute("lng")).add("ADDRESS", th.getAttribute("areaName"))
				.close("MAP").close("THEATER").close("MAIN_UNIT");
		unit(x, 6, "SNACK_ORDER_INFO", "Snack order").open("SNACK_ORDER_INFO").add("SALE_NO", saleNo(t))
				// "00" an order paid (cancellable until the orders close), "03" no order
				.add("ORDER_STATUS", t.hasAttribute("snackOrder") ? "00" : "03")
				.add("ORDER_CANCEL_POSSIBLE_YN", start(d, t).minusMinutes(20).isBefore(now(d)) ? "N" : "Y")
				.add("ORDER_EXPIRATION_YN", start(d, t).minusMinutes(20).isBefore(now(d)) ? "Y" : "N")
				.add("ORDER_COUNT", t.hasAttribute("snackOrder") ? 1 : 0).add("PUSH_AGREE_YN", snackPushAllowed(d, t))
				.add("ORDER_BUTTON_MESSAGE", "Order snacks").add("ORDER_URL", "/WebApp/Snack/Order.aspx?saleNo=" + saleNo(t))
				.close("SNACK_ORDER_INFO").close("MAIN_UNIT");
		unit(x, 7, "MTICKET_COUPON_INFO", "Coupon").open("MTICKET_COUPON").open("NOW_MOVIE")
				.add("MOVIE_CD", movie.getAttribute("code")).add("MOVIE_NM_KOR", movie.getAttribute("name"))
				.add("SALE_NO", saleNo(t)).add("PLAY_YMD", start(d, t).format(YMD)).add("PLAY_HM", t.getAttribute("time"))
				.close("NOW_MOVIE").open("NEXT_MOVIE").add("CAMPAIGN_GROUP_CD", "NEXT" + movie.getAttribute("code"))
				.add("BANNER_TEXT", "Your next movie for less: 2,000 off").add("BG_COLOR", "#2B2B2B")
				.close("NEXT_MOVIE").close("MTICKET_COUPON").close("MAIN_UNIT");
		String share = movie.getAttribute("name") + ", " + th.getAttribute("name") + " " + start(d, t).format(DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm"));
		unit(x, 8, "RESERVATION_SEND_INFO", "Share").open("RESERVATION_SEND_INFO").add("TITLE", "Share this booking")
				.add("CACAO_TITLE", share).add("SMS_TITLE", share).add("COPY_TITLE", share + " (" + t.getAttribute("bookingNo") + ")")
				.close("RESERVATION_SEND_INFO").close("MAIN_UNIT");
		return x.done();
	}

	/** Cancels a booked ticket: the booking leaves the data, unless the show starts within the cutoff. */
	static String cancelPayment(Data d, StandInServer.Request r) {
		Element t = ticket(d, r.param("bookingNo"), r.param("SALE_NO"));
		String code = Xml.OK;
		String msg = "OK";
		if (t == null || !owns(t, r)) {
			code = NO_TICKET;
			msg = "The booking could not be found.";
		} else if (!now(d).isBefore(start(d, t).minusMinutes(CANCEL_CUTOFF_MINUTES))) {
			code = "30001";
			msg = "Bookings cannot be cancelled " + CANCEL_CUTOFF_MINUTES + " minutes before the start or later.";
		}
		Xml x = Xml.ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", code).add("BM_RESULT_MSG", msg);
		if (Xml.OK.equals(code)) {
			t.getParentNode().removeChild(t);
			Element reservation = d.one("/data/reservation");
			if (reservation != null && t.hasAttribute("member")) {
				// The cancelled bookings the member's cancel list shows (listCancelReservation).
				Element c = d.doc.createElement("cancelled");
				for (String a : new String[] {"member", "bookingNo", "theater", "screen", "movie", "day", "time"}) {
					c.setAttribute(a, t.getAttribute(a));
				}
				c.setAttribute("amount", t.getAttribute("price"));
				c.setAttribute("date", "0");
				reservation.appendChild(c);
			}
			x.open("SMS_RESULT").add("RES_CD", Xml.OK).add("RES_MSG", "The booking was cancelled.")
					.add("BOOKING_NO", t.getAttribute("bookingNo")).close("SMS_RESULT");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** Snack orders are taken until 20 minutes before the show; the pickup time is 10 minutes before it. */
	static String snackOrderTime(Data d, StandInServer.Request r) {
		Element t = null;
		for (Element each : CinemaApi.tickets(d, r.param("id"), "")) {
			if (each.getAttribute("theater").equals(r.param("theaterCd")) && start(d, each).format(YMD).equals(r.param("playYmd"))
					&& each.getAttribute("time").equals(r.param("playStartHm"))) {
				t = each;
			}
		}
		Xml x = Xml.ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", t == null ? NO_TICKET : Xml.OK)
				.add("BM_RESULT_MSG", t == null ? "The booking could not be found." : "OK");
		if (t != null) {
			boolean open = now(d).isBefore(start(d, t).minusMinutes(20));
			x.open("SMS_RESULT").add("RESULT_CD", Xml.OK).add("RESULT_MSG", open ? "" : "Snack orders for this show are closed.")
					.add("PICKUP_TIME", start(d, t).minusMinutes(10).format(HM)).add("PICKUP_TIME_YN", open ? "Y" : "N")
					.close("SMS_RESULT");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	static String snackOrderRequest(Data d, StandInServer.Request r) {
		Element t = ticket(d, r.param("bookingNo"), r.param("saleNo"));
		String code = t == null || !owns(t, r) ? NO_TICKET : now(d).isBefore(start(d, t).minusMinutes(20)) ? Xml.OK : "30002";
		Xml x = Xml.ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", code).add("BM_RESULT_MSG",
				NO_TICKET.equals(code) ? "The booking could not be found." : Xml.OK.equals(code) ? "OK" : "Snack orders for this show are closed.");
		if (Xml.OK.equals(code)) {
			t.setAttribute("snackOrder", r.param("regTypeCd"));
			x.open("SMS_RESULT").add("RES_CD", Xml.OK).add("RES_MSG", "").add("PICKUP_TIME_YN", "Y").add("SALE_NO", saleNo(t)).close("SMS_RESULT");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** Stores the member's consent to snack-order pushes (RightType, RightAllowYn). */
	static String snackOrderRightAllow(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("UserId"));
		Xml x = Xml.ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", m == null ? CinemaApi.NO_MEMBER : Xml.OK)
				.add("BM_RESULT_MSG", m == null ? "Log in first." : "OK");
		if (m != null) {
			m.setAttribute("snackPush" + r.param("RightType"), r.param("RightAllowYn"));
			x.open("SMS_RESULT").add("RES_CD", Xml.OK).add("RES_MSG", "").close("SMS_RESULT");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** Issues the next-movie discount coupon of a ticket once, into the member's coupons. */
	static String ticketCoupon(Data d, StandInServer.Request r) {
		Element t = ticket(d, "", r.param("SALE_NO"));
		String code = Xml.OK;
		String msg = "The coupon was issued.";
		if (t == null || !owns(t, r) || r.param("id").isEmpty()) {
			code = NO_TICKET;
			msg = "The booking could not be found.";
		} else if (d.one("/data/coupons/coupon[@sale='" + saleNo(t) + "']") != null) {
			code = "30003";
			msg = "The coupon of this ticket was already issued.";
		} else {
			Element c = d.doc.createElement("coupon");
			c.setAttribute("number", "9" + saleNo(t) + "000");
			c.setAttribute("member", r.param("id"));
			c.setAttribute("kind", "discount");
			c.setAttribute("amount", "2000");
			c.setAttribute("sale", saleNo(t));
			d.one("/data/coupons").appendChild(c);
		}
		return Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", code).add("HM_RESULT_MSG", msg).close("HOME_RESULT").done();
	}

	/** The MOVIE_AD list the navigation banner reads from its AD_URL: one ad per movie already open. */
	static String movieAds(Data d, StandInServer.Request r) {
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><MOVIE_ADS>");
		int n = 0;
		for (Element m : d.all("/data/movies/movie")) {
			if (Integer.parseInt(m.getAttribute("open")) > 0) {
				continue;
			}
			String idx = m.getAttribute("idx");
			x.append("<MOVIE_AD><CREATIVE_ID>").append(++n).append("</CREATIVE_ID><AD_MOVIEIDX>").append(idx)
					.append("</AD_MOVIEIDX><AD_MOVIE_NM>").append(Xml.escape(m.getAttribute("name")))
					.append("</AD_MOVIE_NM><AD_LINK_TYPE>1</AD_LINK_TYPE><AD_POSTER_IMAG_URL>").append(base(r)).append("/img/ad/")
					.append(idx).append(".png</AD_POSTER_IMAG_URL><BG_COLOR>").append(String.format("%06X", color(idx)))
					.append("</BG_COLOR></MOVIE_AD>");
		}
		return x.append("</MOVIE_ADS>").toString();
	}

	/** A small one-colour PNG (8 x 8, RGB); the colour follows the path, so different images tell apart. */
	static byte[] png(String path) throws Exception {
		int rgb = color(path);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < 8; y++) {
			raw.write(0);
			for (int x = 0; x < 8; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflate = new DeflaterOutputStream(z)) {
			deflate.write(raw.toByteArray());
		}
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	static int color(String key) {
		return (key.hashCode() & 0x7F7F7F) + 0x404040;
	}

	static void reservation(Xml x, Data d, Element t, StandInServer.Request r) {
		Element movie = movie(d, t.getAttribute("movie"));
		Element th = theater(d, t.getAttribute("theater"));
		Element screen = d.one("/data/theaters/theater[@code='" + th.getAttribute("code") + "']/screen[@code='" + t.getAttribute("screen") + "']");
		LocalDateTime start = start(d, t);
		String state = now(d).isBefore(start) ? "01" : now(d).isBefore(end(d, t)) ? "02" : "03";
		// The play number of the ticket's show (none once the show has left the schedule).
		Element show = d.one("/data/schedules/show[@theater='" + t.getAttribute("theater") + "' and @screen='" + t.getAttribute("screen")
				+ "' and @day='" + t.getAttribute("day") + "' and @time='" + t.getAttribute("time") + "']");
		x.add("BOOKING_NO", t.getAttribute("bookingNo")).add("CUST_BOOKING_NO", t.getAttribute("bookingNo").replace("-", ""))
				.add("SALE_NO", saleNo(t)).add("ON_OFF_TYPE", "ON").add("PLAY_STATE_CD", state)
				.add("THEATER_CD", th.getAttribute("code")).add("THEATER_NM", th.getAttribute("name"))
				.add("SCREEN_CD", t.getAttribute("screen")).add("SCREEN_NM", screen == null ? "" : screen.getAttribute("name"))
				.add("MOVIE_CD", movie.getAttribute("code")).add("MOVIE_NM_KOR", movie.getAttribute("name"))
				.add("MOVIE_NM_ENG", movie.getAttribute("name")).add("RATING_CD", movie.getAttribute("rating"))
				.add("RATING_NM", movie.getAttribute("rating")).add("PLAY_YMD", start.format(YMD))
				.add("DISPLAY_PLAY_YMD", start.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))).add("PLAY_NUM", show == null ? "" : show.getAttribute("num"))
				.add("PLAY_HM", t.getAttribute("time")).add("PLAY_END_TM", end(d, t).format(HM))
				.add("PLAY_TIMER_STATUS", t.hasAttribute("timer") ? t.getAttribute("timer") : "5|10|" + CANCEL_CUTOFF_MINUTES + "|30|60|120")
				.add("RESERVE_CNT", t.getAttribute("seats").split(",").length)
				.add("MEMBER_ID", t.getAttribute("member")).add("BOOKING_STATE_CD", "01").add("BOOKING_STATE", "Booked")
				.add("PAY_AMT_TOTAL", t.getAttribute("price")).add("TICKET_PRINT_YN", "N").add("NOSHOW_YN", "N")
				.add("HOT_DEAL_ST", "00").add("LIST_POSTER_IMG", poster(r, movie))
				.add("POSTER_URL", poster(r, movie));
	}

	static void seats(Xml x, Element t) {
		String[] seats = t.getAttribute("seats").split(",");
		int price = Integer.parseInt(t.getAttribute("price")) / seats.length;
		for (String seat : seats) {
			x.open("SEAT_INFO").add("LOC_Y_NM", seat.substring(0, 1)).add("SEAT_NM", seat.substring(1))
					.add("SEAT_LOC_NO", seat).add("TICKET_KIND_CD", "01").add("TICKET_KIND_NM", "Adult")
					.add("SEAT_RATING_CD", "01").add("SEAT_RATING_NM", "Standard").add("TICKET_PRICE", price).close("SEAT_INFO");
		}
	}

	/** The entrance code: a small PNG in Base64, URL-encoded, as the ticket screens decode it. */
	static void qrCode(Xml x, Element t) {
		try {
			String base64 = Base64.getEncoder().encodeToString(png("/qr/" + t.getAttribute("bookingNo")));
			x.open("QRCODE").add("RESULT_CD", Xml.OK).add("RIMAGE_DATA", URLEncoder.encode(base64, StandardCharsets.UTF_8)).close("QRCODE");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Xml unit(Xml x, int order, String key, String name) {
		return x.open("MAIN_UNIT").add("UNIT_ORDER", order).add("UNIT_KEY", key).add("UNIT_NAME", name).add("UNIT_TYPE", "NATIVE");
	}

	static String snackPushAllowed(Data d, Element t) {
		Element m = d.member(t.getAttribute("member"));
		return m != null && "Y".equals(m.getAttribute("snackPush01")) ? "Y" : "N";
	}

	/** A booking by its number (with or without dashes) or by its sale number. */
	static Element ticket(Data d, String bookingNo, String saleNo) {
		String key = bookingNo.replace("-", "");
		for (Element t : d.all("/data/tickets/ticket")) {
			if ((!key.isEmpty() && key.equals(t.getAttribute("bookingNo").replace("-", ""))) || (!saleNo.isEmpty() && saleNo.equals(saleNo(t)))) {
				return t;
			}
		}
		return null;
	}

	/** Whether the request comes from the ticket's holder: its member id, or the non-member's ssn. */
	static boolean owns(Element t, StandInServer.Request r) {
		return !r.param("id").isEmpty() ? r.param("id").equalsIgnoreCase(t.getAttribute("member"))
				: !r.param("ssn").isEmpty() && r.param("ssn").equals(t.getAttribute("ssn"));
	}

	static String saleNo(Element t) {
		return t.hasAttribute("saleNo") ? t.getAttribute("saleNo") : t.getAttribute("bookingNo").replace("-", "");
	}

	static LocalDateTime now(Data d) {
		return LocalDateTime.of(d.today, LocalTime.now(clock).withNano(0));
	}

	static LocalDateTime start(Data d, Element t) {
		return CinemaApi.playDate(d, t).atTime(LocalTime.parse(t.getAttribute("time"), HM));
	}

	static LocalDateTime end(Data d, Element t) {
		Element movie = movie(d, t.getAttribute("movie"));
		return start(d, t).plusMinutes(movie == null ? 120 : Long.parseLong(movie.getAttribute("minutes")));
	}

	/** A movie by its code or its index. */
	static Element movie(Data d, String key) {
		String k = key.replace("'", "");
		return d.one("/data/movies/movie[@code='" + k + "' or @idx='" + k + "']");
	}

	static Element theater(Data d, String code) {
		return d.one("/data/theaters/theater[@code='" + code.replace("'", "") + "']");
	}

	/** The name of a theater's screen by its code, or "". */
	static String screenName(Element theater, String code) {
		Element screen = ReserveApi.screen(theater, code);
		return screen == null ? "" : screen.getAttribute("name");
	}

	/** The member's point record, made on first use. */
	static Element points(Data d, String member) {
		Element p = d.one("/data/points[@member='" + member.replace("'", "") + "']");
		if (p == null) {
			p = d.doc.createElement("points");
			p.setAttribute("member", member);
			p.setAttribute("cjone", "0");
			d.doc.getDocumentElement().appendChild(p);
		}
		return p;
	}

	static String poster(StandInServer.Request r, Element movie) {
		return base(r) + "/img/poster/" + movie.getAttribute("code") + ".png";
	}

	/** The scheme, host and port the app reached this server by. */
	static String base(StandInServer.Request r) {
		String host = r.header("Host");
		return "http://" + (host == null ? "localhost" : host);
	}
}
