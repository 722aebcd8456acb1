/*
 * Stand-in for the cinema API host's booking endpoints: /ws3/reserve.asmx (movie and theater lists, showtimes
 * filtered by movie, theater, date and filters, seat maps, seat holds, age and schedule checks, sharing, nearby
 * showings, banners), the favourite-theater toggle and wish toggle, the snack and app-log checks of
 * /ws3/payment.asmx, the theater lists of /ws3/theater.asmx, the ad banner and the cancelled-booking list.
 * Each answer is computed from the request and data.xml; a hold made by regSeat takes its seats from the seat map
 * until CancelRegSeat frees them, and the favourite toggle changes the data.
 */
package standin;

import org.w3c.dom.Element;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class ReserveApi {
	static final String NO_SHOW = "30001";
	static final String SEAT_TAKEN = "30002";
	static final String NO_HOLD = "30003";
	static final String NO_THEATER = "30004";
	static final String SALE_CLOSED = "30005";
	static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;
	static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HHmm");
	static final String DONE = "OK";
	/** The free-seat count by which the app's time tables know a show whose sale has closed. */
	static final int CLOSED_SEATS = 9999;
	/** The code and name of the "all" entry that leads the format and screen-kind filters (the app opens on the first). */
	static final String ALL = "00";
	static final String ALL_NAME = "All";

	static void register(StandInServer s) {
		Data d = s.data;
		String rs = "/ws3/reserve.asmx/";
		s.route(rs + "checkAbleReserve", r -> xml(checkAbleReserve(d, r)));
		s.route(rs + "GetScheduleInquiryMovieList", r -> xml(movieList(d, r)));
		s.route(rs + "ListAllMovieWithTypeAndPoster", r -> xml(allMovies(d, r)));
		s.route(rs + "GetScheduleTheaterList", r -> xml(theaterList(d, r)));
		s.route(rs + "GetSortedScheduleList", r -> xml(sortedSchedules(d, r)));
		s.route(rs + "GetScheduleSearchKey", r -> xml(searchKeys(d, r)));
		s.route(rs + "GetScheduleBannerList", r -> xml(banners(d, r)));
		s.route(rs + "GetNearTheaterSuggestedSchedule", r -> xml(nearSchedules(d, r)));
		s.route(rs + "GetSeatingChart", r -> xml(seatingChart(d, r, true)));
		s.route(rs + "ListSeatNoti", r -> xml(seatingChart(d, r, false)));
		s.route(rs + "ListSeatNoti_HotDeal", r -> xml(seatingChart(d, r, false)));
		s.route(rs + "CheckAbleSeat", r -> xml(checkAbleSeat(d, r)));
		s.route(rs + "CheckAbleSchedule", r -> xml(checkAbleSchedule(d, r)));
		s.route(rs + "regSeat", r -> xml(regSeat(d, r)));
		s.route(rs + "CancelRegSeat", r -> xml(cancelRegSeat(d, r)));
		s.route(rs + "GetScheduleShareInfo", r -> xml(shareInfo(d, r)));
		s.route(rs + "OutSeatNotice", r -> xml(outSeatNotice(d, r)));
		s.route("/ws3/mycgv.asmx/UpdateFavoriteTheaterToggle", r -> xml(favoriteToggle(d, r)));
		s.route("/ws3/movieLog.asmx/UpdateWishMovieUseMovieCD", r -> xml(wishToggle(d, r)));
		s.route("/ws3/payment.asmx/CheckSnackOrderExposureV2", r -> xml(snackOrder(d, r)));
		s.route("/ws3/payment.asmx/RegAppLog", r -> xml(regAppLog(d, r)));
		s.route("/ws3/external.asmx/GetAdBanner", r -> xml(adBanner(d, r)));
		s.route(rs + "listTimeWithEvent", r -> xml(listTimeWithEvent(d, r)));
		s.route("/ws3/theater.asmx/ListTheater", r -> xml(listTheater(d, r, false)));
		s.route("/ws3/theater.asmx/ListTheaterWithSpecial", r -> xml(listTheater(d, r, true)));
		s.route("/ws/mycgv_i.asmx/listCancelReservation", r -> xml(cancelledBookings(d, r)));
		registerLegacy(s, d);
	}

	static StandInServer.Reply xml(String body) {
		return StandInServer.Reply.xml(body);
	}

	/** One showtime of the data with its theater, screen, movie and screen kind. */
	static class Show {
		final Element e;
		final Element theater;
		final Element screen;
		final Element movie;
		final Element type;
		final long day;

		Show(Data d, Element e) {
			this.e = e;
			theater = theater(d, e.getAttribute("theater"));
			screen = screen(theater, e.getAttribute("screen"));
			movie = movie(d, e.getAttribute("movie"));
			type = screenType(d, e.getAttribute("theater"), e.getAttribute("screen"));
			day = Long.parseLong(e.getAttribute("day"));
		}

		String theaterCd() {
			return theater.getAttribute("code");
		}

		String screenCd() {
			return screen.getAttribute("code");
		}

		String movieCd() {
			return movie.getAttribute("code");
		}

		String time() {
			return e.getAttribute("time");
		}

		String num() {
			return e.getAttribute("num");
		}

		String ymd(Data d) {
			return d.today.plusDays(day).format(YMD);
		}

		String attr() {
			return type == null ? "01" : type.getAttribute("attr");
		}

		String attrName() {
			return type == null ? "2D" : type.getAttribute("attrName");
		}

		String typeCode() {
			return type == null ? "" : type.getAttribute("code");
		}

		/** The seat rating of the screen's seats: the screen kind's own (a Sky Box's), else general. */
		String seatRating() {
			return type != null && type.hasAttribute("seatRating") ? type.getAttribute("seatRating") : "01";
		}

		String screenRating() {
			return type == null ? "01" : type.getAttribute("rating");
		}

		String end() {
			return LocalTime.parse(time(), HM).plusMinutes(Long.parseLong(movie.getAttribute("minutes"))).format(HM);
		}

		int capacity() {
			return screen.getAttribute("rows").length() * Integer.parseInt(screen.getAttribute("cols"));
		}

		/** On sale until the cancel cutoff before its start. */
		boolean onSale(Data d) {
			LocalDateTime start = d.today.plusDays(day).atTime(LocalTime.parse(time(), HM));
			LocalDateTime now = d.today.atTime(LocalTime.now());
			return now.plus(notCancelMs(d), ChronoUnit.MILLIS).isBefore(start);
		}
	}

	static List<Show> shows(Data d) {
		List<Show> out = new ArrayList<>();
		for (Element e : d.all("/data/schedules/show")) {
			out.add(new Show(d, e));
		}
		return out;
	}

	static Element theater(Data d, String code) {
		for (Element t : d.all("/data/theaters/theater")) {
			if (t.getAttribute("code").equals(code)) {
				return t;
			}
		}
		return null;
	}

	static Element screen(Element theater, String code) {
		if (theater != null) {
			for (Element s : Data.children(theater, "screen")) {
				if (s.getAttribute("code").equals(code)) {
					return s;
				}
			}
		}
		return null;
	}

	static Element movie(Data d, String code) {
		for (Element m : d.all("/data/movies/movie")) {
			if (m.getAttribute("code").equals(code) || m.getAttribute("idx").equals(code)) {
				return m;
			}
		}
		return null;
	}

	static Element screenType(Data d, String theater, String screen) {
		for (Element t : d.all("/data/reservation/screenType")) {
			if (t.getAttribute("theater").equals(theater) && t.getAttribute("screen").equals(screen)) {
				return t;
			}
		}
		return null;
	}

	static Element section(Data d) {
		return d.one("/data/reservation");
	}

	/** The next number of a counter the reservation section keeps (holds, app logs). */
	static int next(Data d, String counter) {
		String last = section(d).getAttribute(counter);
		int n = (last.isEmpty() ? 0 : Integer.parseInt(last)) + 1;
		section(d).setAttribute(counter, String.valueOf(n));
		return n;
	}

	static int notCancelMs(Data d) {
		return Integer.parseInt(section(d).getAttribute("notCancelMs"));
	}

	/** The reservation section's children of a kind whose attribute has the value. */
	static List<Element> rows(Data d, String kind, String attribute, String value) {
		List<Element> out = new ArrayList<>();
		for (Element e : Data.children(section(d), kind)) {
			if (attribute == null || e.getAttribute(attribute).equals(value)) {
				out.add(e);
			}
		}
		return out;
	}

	/** The show a request names by theater, screen, play date and play number, or null. */
	static Show show(Data d, String theater, String screen, String ymd, String num) {
		for (Show s : shows(d)) {
			if (s.theaterCd().equals(theater) && s.screenCd().equals(screen) && s.ymd(d).equals(ymd)
					&& (num.isEmpty() || s.num().equals(num))) {
				return s;
			}
		}
		return null;
	}

	/** The seats that booked tickets and live holds take for a show. */
	static Set<String> taken(Data d, Show s) {
		Set<String> out = new LinkedHashSet<>();
		for (Element t : d.all("/data/tickets/ticket")) {
			if (t.getAttribute("theater").equals(s.theaterCd()) && t.getAttribute("screen").equals(s.screenCd())
					&& t.getAttribute("day").equals(s.e.getAttribute("day")) && t.getAttribute("time").equals(s.time())) {
				out.addAll(Arrays.asList(t.getAttribute("seats").split(",")));
			}
		}
		for (Element h : rows(d, "hold", null, null)) {
			if (h.getAttribute("theater").equals(s.theaterCd()) && h.getAttribute("screen").equals(s.screenCd())
					&& h.getAttribute("day").equals(s.e.getAttribute("day")) && h.getAttribute("num").equals(s.num())) {
				out.addAll(Arrays.asList(h.getAttribute("seats").split(";")));
			}
		}
		return out;
	}

	/** The app's movie rating code for the data's rating (19, 15, 12, ALL). */
	static String ratingCode(Element movie) {
		switch (movie.getAttribute("rating")) {
			case "19": return "01";
			case "15": return "02";
			case "12": return "03";
			default: return "04";
		}
	}

	static String ratingName(Element movie) {
		String r = movie.getAttribute("rating");
		return "ALL".equals(r) ? "All ages" : r + " and over";
	}

	/** The minimum age of a movie rating code, 0 for all ages. */
	static int minimumAge(String ratingCode) {
		switch (ratingCode) {
			case "01":
			case "232": return 19;
			case "02": return 15;
			case "03": return 12;
			default: return 0;
		}
	}

	static String base(StandInServer.Request r) {
		String host = r.header("Host");
		return "http://" + (host == null ? "localhost" : host);
	}

	static String poster(StandInServer.Request r, Element movie) {
		return base(r) + "/img/poster/" + movie.getAttribute("code") + ".png";
	}

	static boolean isFavorite(Data d, String member, String theater) {
		for (Element f : rows(d, "favorite", "member", member)) {
			if (f.getAttribute("theater").equals(theater)) {
				return true;
			}
		}
		return false;
	}

	static boolean isWish(Data d, String member, Element movie) {
		Element m = d.member(member);
		if (m != null) {
			for (Element w : Data.children(m, "wish")) {
				if (w.getAttribute("movie").equals(movie.getAttribute("idx"))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A showtime as the app's LIST_TIME / MINIMAP_SCHEDULE_INFO / SUGGESTED_SCHEDULE_INFO entries read it. A show whose
	 * sale has closed (within the cancel cutoff of its start) is off sale with 9999 free seats, which the time tables
	 * read as 예매 마감; a sold-out show stays on sale with 0 free seats (매진).
	 */
	static void time(Xml x, String tag, Data d, StandInServer.Request r, Show s, String selected) {
		String id = r.param("id");
		int remain = s.capacity() - taken(d, s).size();
		boolean onSale = s.onSale(d);
		String t = s.time();
		String band = t.compareTo("1000") < 0 ? "01" : t.compareTo("2200") >= 0 ? "03" : "02";
		x.open(tag).add("THEATER_CD", s.theaterCd()).add("THEATER_NM", s.theater.getAttribute("name"))
				.add("THEATER_BOOKMARK_YN", isFavorite(d, id, s.theaterCd()) ? "Y" : "N")
				.add("MOVIE_CD", s.movieCd()).add("MOVIE_GROUP_CD", s.movieCd())
				.add("MOVIE_NM_KOR", s.movie.getAttribute("name")).add("MOVIE_NM_ENG", s.movie.getAttribute("name"))
				.add("WISH_MOVIE_YN", isWish(d, id, s.movie) ? "Y" : "N")
				.add("MOVIE_RATING_CD", ratingCode(s.movie)).add("MOVIE_RATING_NM", ratingName(s.movie))
				.add("SCREEN_CD", s.screenCd()).add("SCREEN_NM", s.screen.getAttribute("name"))
				.add("PLAY_YMD", s.ymd(d)).add("PLAY_START_TM", t).add("PLAY_END_TM", s.end())
				.add("RUNNING_TIME", s.movie.getAttribute("minutes"))
				.add("SEAT_REMAIN_CNT", onSale ? remain : CLOSED_SEATS).add("SEAT_CAPACITY", s.capacity()).add("PLAY_NUM", s.num())
				.add("SCREEN_RATING_CD", s.screenRating()).add("SCREEN_RATING_NM", s.type == null ? "General" : s.type.getAttribute("name"))
				.add("PLAY_TIME_CD", band).add("PLAY_TIME_NM", "01".equals(band) ? "Morning" : "03".equals(band) ? "Late night" : "")
				.add("ALLOW_SALE_YN", onSale ? "Y" : "N")
				.add("PLATFORM_CD", s.typeCode()).add("PLATFORM_NM", s.type == null ? "" : s.type.getAttribute("name"))
				.add("KIDS_SCREEN_TYPE", "NORMAL").add("MOVIE_ATTR_CD", s.attr()).add("MOVIE_ATTR_NM", s.attrName())
				.add("NOT_CANCEL_TIME", notCancelMs(d)).add("MOVIE_PKG_YN", "N").add("MOVIE_NOSHOW_YN", "N")
				.add("POSTER_IMAGE_URL", poster(r, s.movie))
				.add("SEAT_REMAIN_RATE", remain * 100 / s.capacity());
		if (selected != null) {
			x.add("SELECTED_YN", selected);
		}
		x.close(tag);
	}

	/** A success: the app's DTOs require a non-empty message beside the code. */
	static Xml ok() {
		return Xml.result(Xml.OK, DONE);
	}

	static Xml bm() {
		return ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
	}

	// ---- movies and theaters

	/** Booking is open to the non-member and to a known member; an unknown member id is refused. */
	static String checkAbleReserve(Data d, StandInServer.Request r) {
		String id = r.param("id");
		boolean ok = id.isEmpty() || d.member(id) != null;
		return ok().add("can_reserve_yn", ok ? "Y" : "N").add("msg", ok ? "" : "Log in again to book.").done();
	}

	/** The chart of movies in the order the list type asks: bookings (01), egg score (02), art films (03), chain-only (04). */
	static String movieList(Data d, StandInServer.Request r) {
		String type = r.param("MovieListType");
		List<Element> chart = new ArrayList<>(rows(d, "chart", null, null));
		if ("02".equals(type)) {
			chart.sort(Comparator.comparingInt((Element c) -> Integer.parseInt(c.getAttribute("egg"))).reversed());
		} else {
			chart.sort(Comparator.comparingInt(c -> Integer.parseInt(c.getAttribute("rank"))));
		}
		Xml x = ok().open("BUYMOVIE_RESULT").add("MOVIE_LIST_TYPE", type.isEmpty() ? "01" : type)
				.add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
		for (Element c : chart) {
			if ("03".equals(type) && !"Y".equals(c.getAttribute("art")) || "04".equals(type) && !"Y".equals(c.getAttribute("only"))) {
				continue;
			}
			Element m = movie(d, c.getAttribute("movie"));
			x.open("MOVIE_LIST").add("MOVIE_GROUP_CD", m.getAttribute("code")).add("MOVIE_GROUP_TITLE", m.getAttribute("name"))
					.add("MOVIE_POSTER_IMAGE", poster(r, m)).add("MOVIE_RUNNING_TIME", m.getAttribute("minutes"))
					.add("MOVIE_GRADE_CD", ratingCode(m)).add("MOVIE_GRADE_NM", ratingName(m)).close("MOVIE_LIST");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** The legacy movie list: every movie with the formats it plays in; art films only for type 03. */
	static String allMovies(Data d, StandInServer.Request r) {
		String type = r.param("movieType");
		String attr = r.param("movieAttrType");
		Map<String, String> formats = new LinkedHashMap<>();
		for (Show s : shows(d)) {
			formats.put(s.attr(), s.attrName());
		}
		Xml x = bm().open("MovieAttrTypeList");
		for (Map.Entry<String, String> f : formats.entrySet()) {
			x.open("Type").add("MovieAttrTypeCd", f.getKey()).add("MovieAttrTypeNm", f.getValue()).add("TheaterCapacity", d.all("/data/theaters/theater").size()).close("Type");
		}
		x.close("MovieAttrTypeList").open("MovieList");
		for (Element m : d.all("/data/movies/movie")) {
			Element c = rows(d, "chart", "movie", m.getAttribute("code")).stream().findFirst().orElse(null);
			if ("03".equals(type) && (c == null || !"Y".equals(c.getAttribute("art")))) {
				continue;
			}
			Set<String> codes = new LinkedHashSet<>();
			Set<String> names = new LinkedHashSet<>();
			for (Show s : shows(d)) {
				if (s.movie == m) {
					codes.add(s.attr());
					names.add(s.attrName());
				}
			}
			if (!anyOf(attr, "") && codes.stream().noneMatch(code -> anyOf(attr, code))) {
				continue;
			}
			boolean playing = !codes.isEmpty();
			if (!playing) {
				// A movie not yet on any screen is listed in the plain format that shows without a screen kind have.
				codes.add("01");
				names.add("2D");
			}
			String minutes = m.getAttribute("minutes");
			x.open("Movie").add("MovieGroupCd", m.getAttribute("code")).add("MovieName_KOR", m.getAttribute("name"))
					.add("MovieName_ENG", m.getAttribute("name")).add("PosterURL", poster(r, m)).add("RunningTime", minutes)
					.add("RunningTime_KOR", minutes + " min").add("RatingCd", ratingCode(m)).add("RatingNM", ratingName(m))
					.add("Play_yn", playing ? "Y" : "N").add("MovieAttrTypeCode", String.join(";", codes))
					.add("MovieAttrTypeList", String.join(",", names)).add("MoviePKG_YN", "N").add("MovieNoshow_YN", "N").close("Movie");
		}
		return x.close("MovieList").close("BUYMOVIE_RESULT").done();
	}

	/** Whether a show passes the movie, format and screen-kind filters of a request. */
	static boolean matches(Show s, String movie, String attr, String screenType) {
		return (movie.isEmpty() || s.movieCd().equals(movie)) && anyOf(attr, s.attr()) && anyOf(screenType, s.typeCode());
	}

	/** Whether a filter ("|" or ","-separated codes; empty or 00 for all) lets a code through. */
	static boolean anyOf(String filter, String code) {
		if (filter.isEmpty() || "00".equals(filter)) {
			return true;
		}
		return Arrays.asList(filter.split("[|,]")).contains(code);
	}

	/**
	 * The areas and theaters (RequestType MOVIE: those that play the movie and format; THEATER: all), the special
	 * screens, and the member's recent and favourite theaters.
	 */
	static String theaterList(Data d, StandInServer.Request r) {
		String movie = r.param("MovieGroupCd");
		String attr = r.param("MovieTypeCd");
		String screenType = r.param("ScreenTypeCd");
		List<Element> theaters = new ArrayList<>();
		for (Element t : d.all("/data/theaters/theater")) {
			boolean plays = movie.isEmpty() && attr.isEmpty() && screenType.isEmpty();
			for (Show s : shows(d)) {
				plays |= s.theater == t && matches(s, movie, attr, screenType);
			}
			if (plays) {
				theaters.add(t);
			}
		}
		Map<String, String> areaNames = new LinkedHashMap<>();
		Map<String, Integer> areaCounts = new LinkedHashMap<>();
		List<String> areaRows = new ArrayList<>();
		for (Element t : theaters) {
			String area = t.getAttribute("area");
			areaNames.put(area, t.getAttribute("areaName"));
			areaCounts.merge(area, 1, Integer::sum);
			areaRows.add(theaterRow(t) + "||||" + firstDay(d, t, null, movie, attr, screenType));
		}
		List<String> areas = new ArrayList<>();
		for (Map.Entry<String, String> a : areaNames.entrySet()) {
			areas.add(a.getKey() + "|" + a.getValue() + "|" + areaCounts.get(a.getKey()));
		}
		String today = d.today.format(YMD);
		Xml x = ok().add("TODAY_DATE", today).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
		x.open("SERVER_CONDITIONS").add("MOVIE_MAX_COUNT", 1).add("THEATER_MAX_COUNT", 5).add("TODAY_DATE", today).close("SERVER_CONDITIONS");
		x.open("SPECIAL_THEATER_LIST");
		List<String> specialRows = new ArrayList<>();
		for (Element st : rows(d, "screenType", null, null)) {
			Element t = theater(d, st.getAttribute("theater"));
			boolean plays = false;
			for (Show s : shows(d)) {
				plays |= s.type == st && matches(s, movie, attr, "");
			}
			// Every screen kind is a filter of the special tab, those that play none of the asked movie and format too
			// (the app's picker opens on the first filter's theaters); only the theaters that play are listed.
			x.open("SPECIAL_THEATER_INFO").add("SCREEN_IMAGE", base(r) + "/img/screen/" + st.getAttribute("code") + ".png")
					.add("SCREEN_GUIDE", st.getAttribute("guide")).add("SCREEN_TYPE_CD", st.getAttribute("code"))
					.add("SCREEN_TYPE_NM", st.getAttribute("name")).add("SCREEN_THEATER_COUNT", plays ? 1 : 0).close("SPECIAL_THEATER_INFO");
			if (!plays) {
				continue;
			}
			specialRows.add(t.getAttribute("code") + "|" + t.getAttribute("name") + "|" + t.getAttribute("lat") + "|" + t.getAttribute("lng")
					+ "|" + st.getAttribute("code") + "|" + st.getAttribute("name") + "|||" + firstDay(d, t, st, movie, attr, ""));
		}
		x.add("SPECIAL_THEATER", String.join("\r\n", specialRows)).close("SPECIAL_THEATER_LIST");
		x.open("AREA_THEATER_LIST").add("AREA", String.join("\r\n", areas)).add("AREA_THEATER", String.join("\r\n", areaRows)).close("AREA_THEATER_LIST");
		String id = r.param("id");
		List<String> recent = new ArrayList<>();
		for (Element v : rows(d, "visit", "member", id)) {
			recent.add(v.getAttribute("theater"));
		}
		List<String> favorites = new ArrayList<>();
		for (Element f : rows(d, "favorite", "member", id)) {
			favorites.add(f.getAttribute("theater"));
		}
		x.open("RECOMMEND_THEATER_LIST").add("RECENT_VISIT_THEATER_CDS", String.join("\r\n", recent))
				.add("FREQUENT_THEATER_CDS", String.join("\r\n", favorites)).add("EVENT_THEATER_CDS", "")
				.add("DISPLAY_ORDER_COUNT", "RECENT_VISIT_THEATER_CDS,5|FREQUENT_THEATER_CDS,5|NEAR_THEATER_CDS,5")
				.close("RECOMMEND_THEATER_LIST");
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** The first play date on which a theater (a screen kind of it) has showtimes that the filters leave, or "". */
	static String firstDay(Data d, Element t, Element type, String movie, String attr, String screenType) {
		TreeSet<String> dates = new TreeSet<>();
		for (Show s : shows(d)) {
			if (s.theater == t && (type == null || s.type == type) && s.day >= 0 && matches(s, movie, attr, screenType)) {
				dates.add(s.ymd(d));
			}
		}
		return dates.isEmpty() ? "" : dates.first();
	}

	static String theaterRow(Element t) {
		return t.getAttribute("code") + "|" + t.getAttribute("name") + "|" + t.getAttribute("lat") + "|" + t.getAttribute("lng")
				+ "|" + t.getAttribute("area") + "|" + t.getAttribute("areaName");
	}

	/**
	 * The showtimes of the theaters asked ("|"-separated), of the movie, format and screen kind, on the play date
	 * (the first date that has any when none is given), grouped by theater and sorted by the rank type (TIME: by
	 * start; otherwise by movie, then start). LIST_PLAY_YMD holds every date that the filters leave showtimes on.
	 */
	static String sortedSchedules(Data d, StandInServer.Request r) {
		String movie = r.param("MovieGroupCd");
		String attr = r.param("MovieTypeCd");
		String screenType = r.param("ScreenTypeCd");
		String rank = r.param("RankType");
		List<String> theaters = new ArrayList<>();
		for (String t : r.param("TheaterCd").split("[|,]")) {
			if (!t.isEmpty()) {
				theaters.add(t);
			}
		}
		List<Show> found = new ArrayList<>();
		TreeSet<String> dates = new TreeSet<>();
		for (Show s : shows(d)) {
			if (s.day >= 0 && (theaters.isEmpty() || theaters.contains(s.theaterCd())) && matches(s, movie, attr, screenType)) {
				found.add(s);
				dates.add(s.ymd(d));
			}
		}
		String ymd = r.param("PlayYMD").isEmpty() && !dates.isEmpty() ? dates.first() : r.param("PlayYMD");
		List<Show> day = new ArrayList<>();
		for (Show s : found) {
			if (s.ymd(d).equals(ymd)) {
				day.add(s);
			}
		}
		Comparator<Show> byTheater = Comparator.comparingInt(s -> theaters.isEmpty() ? 0 : theaters.indexOf(s.theaterCd()));
		byTheater = byTheater.thenComparing(Show::theaterCd);
		day.sort("TIME".equals(rank) ? byTheater.thenComparing(Show::time)
				: byTheater.thenComparing(Show::movieCd).thenComparing(Show::screenCd).thenComparing(Show::time));
		Xml x = bm().add("RANK_TYPE", rank.isEmpty() ? "MOVIE" : rank).add("TIME_NOTICE", section(d).getAttribute("timeNotice"))
				.add("LIST_PLAY_YMD", String.join("|", dates));
		x.open("SERVER_CONDITIONS").add("MOVIE_MAX_COUNT", 1).add("THEATER_MAX_COUNT", 5).add("TODAY_DATE", d.today.format(YMD)).close("SERVER_CONDITIONS");
		for (Show s : day) {
			time(x, "LIST_TIME", d, r, s, null);
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/**
	 * The "today" widget's list: the showtimes of a theater on its first day with shows from today on (PLAY_YMD), and
	 * the theater's events (its EVENT banners). An unknown theater answers a detail error.
	 */
	static String listTimeWithEvent(Data d, StandInServer.Request r) {
		String theater = r.param("theaterCd");
		Element t = theater(d, theater);
		TreeSet<String> dates = new TreeSet<>();
		for (Show s : shows(d)) {
			if (s.day >= 0 && s.theaterCd().equals(theater)) {
				dates.add(s.ymd(d));
			}
		}
		String ymd = dates.isEmpty() ? d.today.format(YMD) : dates.first();
		Xml x = ok().add("PLAY_YMD", ymd).open("BUYMOVIE_DETAIL_RESULT").add("THEATER_CD", theater)
				.add("RES_CD", t == null ? "10001" : Xml.OK).add("RES_MSG", t == null ? "No such theater." : DONE)
				.close("BUYMOVIE_DETAIL_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
		int record = 0;
		for (Show s : shows(d)) {
			if (s.theaterCd().equals(theater) && s.ymd(d).equals(ymd)) {
				x.open("LISTTIME").add("RECORD_ID", ++record).add("THEATER_CD", theater).add("THEATER_NM", t.getAttribute("name"))
						.add("MOVIE_CD", s.movieCd()).add("MOVIE_NM_KOR", s.movie.getAttribute("name"))
						.add("MOVIE_RATING_CD", ratingCode(s.movie)).add("MOVIE_RATING_NM", ratingName(s.movie))
						.add("SCREEN_CD", s.screenCd()).add("SCREEN_NM", s.screen.getAttribute("name")).add("PLAY_YMD", ymd)
						.add("PLAY_START_TM", s.time()).add("PLAY_END_TM", s.end()).add("PLAY_NUM", s.num()).close("LISTTIME");
			}
		}
		x.open("EVENTLIST").add("RESULT_CD", Xml.OK).add("RESULT_MSG", DONE);
		int seq = 0;
		for (Element b : d.all("/data/reservation/banner")) {
			if ("EVENT".equals(b.getAttribute("type")) && b.getAttribute("theater").equals(theater)) {
				// The widget's parser takes the first text inside EVENT as the event's theater, so the event opens
				// with a line break as a formatted answer has.
				x.open("EVENT").raw("\n").add("EVENT_SEQ", ++seq).add("TITLE", b.getAttribute("title"))
						.add("LINK_URL", b.getAttribute("link")).close("EVENT");
			}
		}
		return x.close("EVENTLIST").done();
	}

	/**
	 * The formats and screen kinds of the showtimes of a movie (movie tab) or a theater (theater tab), each list led by
	 * its "all" entry (00), which the tabs take as their first filter.
	 */
	static String searchKeys(Data d, StandInServer.Request r) {
		String movie = r.param("MovieGroupCd");
		String theater = r.param("TheaterCd");
		Map<String, String> formats = new LinkedHashMap<>(Map.of(ALL, ALL_NAME));
		Map<String, String> kinds = new LinkedHashMap<>(Map.of(ALL, ALL_NAME));
		for (Show s : shows(d)) {
			if ((movie.isEmpty() || s.movieCd().equals(movie)) && (theater.isEmpty() || s.theaterCd().equals(theater))) {
				formats.put(s.attr(), s.attrName());
				if (s.type != null) {
					kinds.put(s.typeCode(), s.type.getAttribute("name"));
				}
			}
		}
		Xml x = bm();
		for (Map.Entry<String, String> f : formats.entrySet()) {
			x.open("MOVIE_SEARCH_KEY_LIST").add("MOVIE_TYPE_CD", f.getKey()).add("MOVIE_TYPE_NM", f.getValue()).close("MOVIE_SEARCH_KEY_LIST");
		}
		for (Map.Entry<String, String> k : kinds.entrySet()) {
			x.open("THEATER_SEARCH_KEY_LIST").add("THEATER_TYPE_CD", k.getKey()).add("THEATER_TYPE_NM", k.getValue()).close("THEATER_SEARCH_KEY_LIST");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** The banners of a theater and those of every theater. */
	static String banners(Data d, StandInServer.Request r) {
		String theater = r.param("theaterCd");
		Xml x = ok();
		for (Element b : rows(d, "banner", null, null)) {
			if (b.getAttribute("theater").isEmpty() || b.getAttribute("theater").equals(theater)) {
				x.open("BANNER_INFO").add("BANNER_TITLE", b.getAttribute("title")).add("BANNER_TYPE", b.getAttribute("type"))
						.add("VIEW_TYPE", b.getAttribute("view")).add("IMG_URL_1", base(r) + b.getAttribute("img"))
						.add("LINK_URL", base(r) + b.getAttribute("link")).add("BG_COLOR", b.getAttribute("color")).close("BANNER_INFO");
			}
		}
		return x.done();
	}

	/** The ad of a request type. */
	static String adBanner(Data d, StandInServer.Request r) {
		String type = r.param("RequestType");
		Xml x = ok();
		for (Element a : rows(d, "ad", "type", type)) {
			x.open("AD_INFO").add("REQUEST_TYPE", type).add("AD_TYPE", a.getAttribute("adType"))
					.add("IMAGE_URL_1", base(r) + a.getAttribute("img")).add("IMAGE_URL_2", "")
					.add("LINK_URL", base(r) + a.getAttribute("link")).add("AD_COUNT_URL", "").add("BG_COLOR", a.getAttribute("color")).close("AD_INFO");
			break;
		}
		return x.done();
	}

	/** The next showtime on sale at each theater within 10 km of the position, nearest first. */
	static String nearSchedules(Data d, StandInServer.Request r) {
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(r.param("Latitude"));
			lng = Double.parseDouble(r.param("Longitude"));
		} catch (NumberFormatException e) {
			return Xml.result("30006", "Your position is unknown.").done();
		}
		List<Element> near = new ArrayList<>();
		Map<Element, Double> distance = new LinkedHashMap<>();
		for (Element t : d.all("/data/theaters/theater")) {
			double km = km(lat, lng, Double.parseDouble(t.getAttribute("lat")), Double.parseDouble(t.getAttribute("lng")));
			if (km <= 10) {
				near.add(t);
				distance.put(t, km);
			}
		}
		near.sort(Comparator.comparingDouble(distance::get));
		Xml list = new Xml();
		String first = "";
		for (Element t : near) {
			Show next = null;
			for (Show s : shows(d)) {
				if (s.theater == t && s.onSale(d) && (next == null || (s.ymd(d) + s.time()).compareTo(next.ymd(d) + next.time()) < 0)) {
					next = s;
				}
			}
			if (next != null) {
				time(list, "LIST_TIME", d, r, next, null);
				if (first.isEmpty()) {
					first = String.format("%s is %.1f km away.", t.getAttribute("name"), distance.get(t));
				}
			}
		}
		Xml x = ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).raw(list.toString()).add("BM_RESULT_MSG", DONE)
				.add("SUGGEST_GUIDE_TEXT_1", first.isEmpty() ? "No theater near you has a showing." : "Showings near you")
				.add("SUGGEST_GUIDE_TEXT_2", first);
		return x.close("BUYMOVIE_RESULT").done();
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double p = Math.PI / 180;
		double a = 0.5 - Math.cos((lat2 - lat1) * p) / 2 + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
		return 12742 * Math.asin(Math.sqrt(a));
	}

	/** Adds (A) or removes (D) a favourite theater of the member: A when added, D when removed, E when full, N for no member. */
	static String favoriteToggle(Data d, StandInServer.Request r) {
		String id = r.param("id");
		String theater = r.param("theaterCode");
		String code;
		String msg;
		if (d.member(id) == null) {
			code = "N";
			msg = "Log in to keep favourite theaters.";
		} else if (theater(d, theater) == null) {
			code = "F";
			msg = "No such theater.";
		} else if ("A".equals(r.param("actionType"))) {
			if (isFavorite(d, id, theater)) {
				code = "A";
				msg = "It is already a favourite.";
			} else if (rows(d, "favorite", "member", id).size() >= Integer.parseInt(section(d).getAttribute("favoriteMax"))) {
				code = "E";
				msg = "You have the most favourite theaters already.";
			} else {
				Element f = d.doc.createElement("favorite");
				f.setAttribute("member", id);
				f.setAttribute("theater", theater);
				section(d).appendChild(f);
				code = "A";
				msg = theater(d, theater).getAttribute("name") + " is now a favourite.";
			}
		} else {
			for (Element f : rows(d, "favorite", "member", id)) {
				if (f.getAttribute("theater").equals(theater)) {
					section(d).removeChild(f);
				}
			}
			code = "D";
			msg = theater(d, theater).getAttribute("name") + " is no longer a favourite.";
		}
		return ok().open("HOME_RESULT").add("HM_RESULT_CD", Xml.OK).add("HM_RESULT_MSG", DONE)
				.add("ALERT_CODE", code).add("ALERT_MSG", msg).close("HOME_RESULT").done();
	}

	/** Adds (Type 00) or removes (01) a movie of the member's wish list (legacy theater screen). */
	static String wishToggle(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		Element movie = movie(d, r.param("movieCD"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		if (movie == null) {
			return Xml.result(NO_SHOW, "No such movie.").done();
		}
		for (Element w : Data.children(m, "wish")) {
			if (w.getAttribute("movie").equals(movie.getAttribute("idx"))) {
				m.removeChild(w);
			}
		}
		if ("00".equals(r.param("Type"))) {
			Element w = d.doc.createElement("wish");
			w.setAttribute("movie", movie.getAttribute("idx"));
			m.appendChild(w);
		}
		return ok().done();
	}

	// ---- seats

	/** The seat map of a show with each seat's state, its ticket types and prices, and the movie's other showtimes there that day. */
	static String seatingChart(Data d, StandInServer.Request r, boolean withSchedules) {
		String theater = first(r, "TheaterCd", "theaterCd");
		String screen = first(r, "ScreenCd", "screenCd");
		Show s = show(d, theater, screen, r.param("PlayYMD"), r.param("PlayNum"));
		if (s == null) {
			return Xml.result(NO_SHOW, "The showtime is not on the schedule.").done();
		}
		Set<String> taken = taken(d, s);
		String rowNames = s.screen.getAttribute("rows");
		int cols = Integer.parseInt(s.screen.getAttribute("cols"));
		Xml x = bm();
		if (withSchedules) {
			x.add("BM_SCHEDULE_RESULT_CD", Xml.OK).add("BM_SCHEDULE_RESULT_MSG", DONE);
		}
		x.open("MINIMAP_NOTICE").add("TOP_TEXT", s.screen.getAttribute("name") + ", " + (s.capacity() - taken.size()) + " of " + s.capacity() + " seats free")
				.add("BOTTOM_TEXT", section(d).getAttribute("timeNotice")).close("MINIMAP_NOTICE");
		x.open("SEAT_INFOS");
		x.open("SCREEN_INFO").add("THEATER_CD", s.theaterCd()).add("THEATER_NM", s.theater.getAttribute("name"))
				.add("SCREEN_CD", s.screenCd()).add("SCREEN_NM", s.screen.getAttribute("name")).add("SCREEN_IMAGE", "")
				.add("FLOOR_NO", "1").add("Y_CNT", rowNames.length()).add("X_CNT", cols).close("SCREEN_INFO");
		// The seat guides draw the entrances: one at the back left (GateDirection "02"), the others none.
		x.open("SCREEN_GATE_INFO").add("GATE_INFO1", "02").add("GATE_INFO2", "00").add("GATE_INFO3", "00").close("SCREEN_GATE_INFO");
		boolean adultMovie = minimumAge(ratingCode(s.movie)) >= 19;
		for (Element p : rows(d, "price", null, null)) {
			if (adultMovie && "02".equals(p.getAttribute("ticket"))) {
				continue;
			}
			x.open("TICKET_INFO").add("TICKET_TYPE", p.getAttribute("ticket")).add("TICKET_NAME", p.getAttribute("name"))
					.add("TICKET_MESSAGE", "").close("TICKET_INFO");
		}
		String seatRating = s.seatRating();
		for (Element p : rows(d, "price", null, null)) {
			String amount = price(d, s, p.getAttribute("ticket"));
			x.open("PRICE_INFO").add("RATING_CD", seatRating).add("TICKET_TYPE", p.getAttribute("ticket")).add("PRICE", amount).close("PRICE_INFO");
		}
		x.add("SKYBOX_YN", s.type != null && "Y".equals(s.type.getAttribute("whole")) ? "Y" : "N");
		for (int row = 0; row < rowNames.length(); row++) {
			for (int col = 1; col <= cols; col++) {
				String code = rowNames.charAt(row) + String.valueOf(col);
				x.open("SEAT_INFO").add("FLOOR_NO", "1").add("KIND_CD", "01").add("KIND_NM", "General")
						.add("LOC_X", col).add("LOC_Y", row + 1).add("LOC_Y_NM", String.valueOf(rowNames.charAt(row)))
						.add("RATING_CD", seatRating).add("RATING_NM", "01".equals(seatRating) ? "General" : s.type.getAttribute("name")).add("SEAT_AREA_CD", "00").add("SEAT_LOC_NO", code)
						.add("SEAT_NO", col).add("SEAT_ORDER_CD", "").add("SEAT_PREFERENCE_NM", "General").add("SEAT_RELATION_CODE", "000")
						.add("SEAT_STATE", taken.contains(code) ? "N" : "Y").close("SEAT_INFO");
			}
		}
		x.close("SEAT_INFOS");
		if (withSchedules) {
			x.open("SCHEDULE_INFOS");
			for (Show o : shows(d)) {
				if (o.theater == s.theater && o.movie == s.movie && o.day == s.day) {
					time(x, "MINIMAP_SCHEDULE_INFO", d, r, o, o.e == s.e ? "Y" : "N");
				}
			}
			if (taken.size() >= s.capacity()) {
				for (Show o : shows(d)) {
					if (o.movie == s.movie && o.e != s.e && o.onSale(d) && taken(d, o).size() < o.capacity()) {
						suggested(x, d, r, o);
					}
				}
			}
			x.close("SCHEDULE_INFOS");
		}
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** Another showtime of the movie that still has seats, offered when the asked one is full. */
	static void suggested(Xml x, Data d, StandInServer.Request r, Show o) {
		Xml one = new Xml();
		time(one, "SUGGESTED_SCHEDULE_INFO", d, r, o, "N");
		String close = "</SUGGESTED_SCHEDULE_INFO>";
		String body = one.toString();
		x.raw(body.substring(0, body.length() - close.length()));
		x.add("SUGGEST_TYPE", "01").add("SUGGEST_GUIDE_TEXT", "This showing still has seats.").close("SUGGESTED_SCHEDULE_INFO");
	}

	static String first(StandInServer.Request r, String... names) {
		for (String n : names) {
			if (!r.param(n).isEmpty()) {
				return r.param(n);
			}
		}
		return "";
	}

	/**
	 * The viewer's age from the member's registration number or the ssn sent (YYMMDD then the century digit); a
	 * non-member sends ":phone,birth,password".
	 */
	static int age(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		String[] sent = r.param("ssn").replaceFirst("^:", "").split(",");
		String ssn = m != null ? Data.text(Data.children(m, "User").get(0), "Ssn") : sent[Math.min(1, sent.length - 1)];
		if (!ssn.matches("\\d{7}.*")) {
			return -1;
		}
		int century = "34".indexOf(ssn.charAt(6)) >= 0 ? 2000 : 1900;
		LocalDate birth = LocalDate.of(century + Integer.parseInt(ssn.substring(0, 2)),
				Integer.parseInt(ssn.substring(2, 4)), Integer.parseInt(ssn.substring(4, 6)));
		return (int) ChronoUnit.YEARS.between(birth, d.today);
	}

	/** Whether the viewer is old enough for the movie's rating. */
	static String checkAbleSeat(Data d, StandInServer.Request r) {
		int min = minimumAge(r.param("ratingCd"));
		int age = age(d, r);
		boolean ok = min == 0 || age >= min;
		String msg = ok ? "" : age < 0 ? "Confirm your age to book a " + r.param("ratingNM") + " film."
				: "This film is for viewers " + min + " and over.";
		return ok().add("yearFlag", age < 0 ? "" : age >= 19 ? "Y" : "N").add("ableSeatYn", ok ? "Y" : "N").add("msg", msg).done();
	}

	/** The showtime a deep link names, while it is on sale. */
	static String checkAbleSchedule(Data d, StandInServer.Request r) {
		Show s = show(d, r.param("theaterCd"), r.param("screenCd"), r.param("playYmd"), r.param("playNum"));
		if (s == null || (!r.param("movieCd").isEmpty() && !s.movieCd().equals(r.param("movieCd")))) {
			return Xml.result(NO_SHOW, "The showtime is not on the schedule.").done();
		}
		if (!s.onSale(d)) {
			return Xml.result(SALE_CLOSED, "Booking for this showtime has closed.").done();
		}
		Xml x = bm().add("TIME_NOTICE", section(d).getAttribute("timeNotice"));
		time(x, "LIST_TIME", d, r, s, null);
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** Holds the seats of a show for the member or non-member, if all are free; answers the hold's reservation number. */
	static String regSeat(Data d, StandInServer.Request r) {
		Show s = show(d, r.param("theaterCd"), r.param("screenCd"), r.param("PlayYMD"), r.param("PlayNum"));
		if (s == null) {
			return Xml.result(NO_SHOW, "The showtime is not on the schedule.").done();
		}
		if (!s.onSale(d)) {
			return Xml.result(SALE_CLOSED, "Booking for this showtime has closed.").done();
		}
		List<String> seats = Arrays.asList(r.param("SeatInfo").split(";"));
		String[] prices = r.param("SeatPriceInfo").split(";");
		int count;
		try {
			count = Integer.parseInt(r.param("ReseveCnt"));
		} catch (NumberFormatException e) {
			count = -1;
		}
		String rowNames = s.screen.getAttribute("rows");
		int cols = Integer.parseInt(s.screen.getAttribute("cols"));
		boolean whole = s.type != null && "Y".equals(s.type.getAttribute("whole"));
		if (seats.get(0).isEmpty() || count != seats.size()) {
			return Xml.result(SEAT_TAKEN, "Choose one seat for each person.").done();
		}
		if (whole && seats.size() != s.capacity()) {
			return Xml.result(SEAT_TAKEN, s.screen.getAttribute("name") + " is booked as a whole room.").done();
		}
		Set<String> taken = taken(d, s);
		for (String seat : seats) {
			boolean exists = seat.length() > 1 && rowNames.indexOf(seat.charAt(0)) >= 0 && seat.substring(1).matches("\\d+")
					&& Integer.parseInt(seat.substring(1)) >= 1 && Integer.parseInt(seat.substring(1)) <= cols;
			if (!exists) {
				return Xml.result(SEAT_TAKEN, "Seat " + seat + " does not exist.").done();
			}
			if (taken.contains(seat)) {
				return Xml.result(SEAT_TAKEN, "Seat " + seat + " has just been taken. Choose another seat.").done();
			}
		}
		String[] types = r.param("TicketTypeInfo").split(";");
		int total = 0;
		for (int i = 0; i < types.length && !types[0].isEmpty(); i++) {
			String price = price(d, s, types[i]);
			if (price == null || i >= prices.length || !prices[i].equals(price)) {
				return Xml.result(SEAT_TAKEN, "The ticket prices have changed. Choose the seats again.").done();
			}
			total += Integer.parseInt(price);
		}
		String reserveNo = String.format("%s%s%04d", s.theaterCd(), s.ymd(d).substring(4), next(d, "lastHold"));
		Element h = d.doc.createElement("hold");
		h.setAttribute("reserveNo", reserveNo);
		h.setAttribute("member", "guest".equals(r.param("id")) ? "" : r.param("id"));
		h.setAttribute("ssn", r.param("socialNo"));
		h.setAttribute("theater", s.theaterCd());
		h.setAttribute("screen", s.screenCd());
		h.setAttribute("movie", s.movieCd());
		h.setAttribute("day", s.e.getAttribute("day"));
		h.setAttribute("num", s.num());
		h.setAttribute("seats", String.join(";", seats));
		h.setAttribute("ticketTypes", r.param("TicketTypeInfo"));
		h.setAttribute("prices", r.param("SeatPriceInfo"));
		section(d).appendChild(h);
		Xml x = ok().add("PAY_CONNECT_CD", "APP").open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
		x.open("SMS_RESULT").add("RES_CD", Xml.OK).add("RES_MSG", DONE).add("RESERVE_NO", reserveNo)
				.add("totalPayAmount", total).add("totalDiscAmount", 0).add("DiscCntPriPer", 0).add("TicketTypeInfo", r.param("TicketTypeInfo"))
				.add("SeatPriceInfo", r.param("SeatPriceInfo")).add("IsDeductionYN", "N").close("SMS_RESULT");
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** A ticket type's price at a show, or null for a type the data has no price for. */
	static String price(Data d, Show s, String ticketType) {
		for (Element p : rows(d, "price", "ticket", ticketType)) {
			return s.type != null && s.type.hasAttribute("price") ? s.type.getAttribute("price") : p.getAttribute("amount");
		}
		return null;
	}

	/** Frees the seats of a hold named by its reservation number and show. */
	static String cancelRegSeat(Data d, StandInServer.Request r) {
		for (Element h : rows(d, "hold", "reserveNo", r.param("reserveNo"))) {
			if (h.getAttribute("theater").equals(r.param("theaterCd")) && h.getAttribute("screen").equals(r.param("ScreenCd"))
					&& d.today.plusDays(Long.parseLong(h.getAttribute("day"))).format(YMD).equals(r.param("PlayYMD"))) {
				section(d).removeChild(h);
				return bm().open("SMS_RESULT").add("RES_CD", Xml.OK).add("RES_MSG", DONE).close("SMS_RESULT").close("BUYMOVIE_RESULT").done();
			}
		}
		return bm().open("SMS_RESULT").add("RES_CD", NO_HOLD).add("RES_MSG", "No seats are held under this number.")
				.close("SMS_RESULT").close("BUYMOVIE_RESULT").done();
	}

	/** The snack store, pop-up and simple-pay choices for a show: snacks where the theater sells them, not for hot deals. */
	static String snackOrder(Data d, StandInServer.Request r) {
		if (theater(d, r.param("TheaterCd")) == null) {
			return Xml.result(NO_THEATER, "No such theater.").done();
		}
		List<Element> counters = rows(d, "snack", "theater", r.param("TheaterCd"));
		boolean snack = !counters.isEmpty() && !"Y".equals(r.param("HotDealYn"));
		boolean member = d.member(r.param("id")) != null;
		// A counter with popup="Y" asks the user to choose between the store and the ticket payment.
		boolean popup = snack && "Y".equals(counters.get(0).getAttribute("popup"));
		Xml x = bm().open("SMS_RESULT").add("RES_CD", Xml.OK).add("RES_MSG", DONE).add("SnackShowYn", snack ? "Y" : "N")
				.add("PopupShowYn", popup ? "Y" : "N").add("CGVSimplePayShowYn", member ? "Y" : "N").add("RegAppPayLogYn", "Y");
		return x.close("SMS_RESULT").close("BUYMOVIE_RESULT").done();
	}

	/** Keeps an app log line and answers its sequence number. */
	static String regAppLog(Data d, StandInServer.Request r) {
		if (r.param("appLogCd").isEmpty()) {
			return Xml.result("30007", "The log code is missing.").done();
		}
		Element log = d.doc.createElement("appLog");
		int seq = next(d, "lastLog");
		log.setAttribute("seq", String.valueOf(seq));
		log.setAttribute("code", r.param("appLogCd"));
		log.setAttribute("detail", r.param("appLogDetail"));
		section(d).appendChild(log);
		return ok().add("APPLOG_DATE", d.today.format(YMD)).add("APPLOG_SEQ", seq).done();
	}

	/** The coupon page offered to a member who leaves the seat map of a show that still has most seats free. */
	static String outSeatNotice(Data d, StandInServer.Request r) {
		Show s = show(d, r.param("TheaterCd"), r.param("ScreenCd"), r.param("PlayYMD"), r.param("PlayNum"));
		if (s == null) {
			return Xml.result(NO_SHOW, "The showtime is not on the schedule.").done();
		}
		boolean offer = d.member(r.param("id")) != null && (s.capacity() - taken(d, s).size()) * 2 >= s.capacity();
		String link = offer ? base(r) + section(d).getAttribute("churnPath") + "?theater=" + s.theaterCd() + "&movie=" + s.movieCd() : "";
		return bm().add("LINK", link).close("BUYMOVIE_RESULT").done();
	}

	/** The share page, poster and text for a showtime. */
	static String shareInfo(Data d, StandInServer.Request r) {
		Element t = theater(d, r.param("TheaterCD"));
		Element m = movie(d, r.param("MovieGroupCD"));
		if (t == null || m == null) {
			return Xml.result(NO_SHOW, "The showtime is not on the schedule.").done();
		}
		String ymd = r.param("PlayYMD");
		String when = ymd.length() == 8 ? ymd.substring(0, 4) + "." + ymd.substring(4, 6) + "." + ymd.substring(6) : ymd;
		String start = r.param("PlayStartTime");
		String hm = start.length() == 4 ? start.substring(0, 2) + ":" + start.substring(2) : start;
		return ok().open("SHARE_INFO").add("BRAND_IMAGE_URL", base(r) + "/img/brand.png")
				.add("GUIDE_CONTENT", m.getAttribute("name") + " at " + t.getAttribute("name") + ", " + when + " " + hm)
				.add("GUIDE_TITLE", "Watch " + m.getAttribute("name") + " with me").add("POSTER_IMAGE_URL", poster(r, m))
				.add("SHARE_URL", base(r) + "/share/schedule?theater=" + t.getAttribute("code") + "&movie=" + m.getAttribute("code")
						+ "&date=" + ymd + "&time=" + start)
				.close("SHARE_INFO").done();
	}

	// ---- theater lists and bookings for the widgets and legacy screens

	/**
	 * The theaters as "code|name|lat|lng|area|areaName" rows, the member's favourites ("|"-separated) and the theaters'
	 * notices; with special screens, each screen kind with its theaters and whether they have showtimes.
	 */
	static String listTheater(Data d, StandInServer.Request r, boolean special) {
		String id = r.param("id");
		List<String> favorites = new ArrayList<>();
		for (Element f : rows(d, "favorite", "member", id)) {
			favorites.add(f.getAttribute("theater"));
		}
		List<String> list = new ArrayList<>();
		for (Element t : d.all("/data/theaters/theater")) {
			// The last field tells a consigned theater (2) from one the chain runs (1). The widgets that read the plain
			// list take a name as the brand and the branch, and drop the brand's three letters.
			list.add(theaterRow(t).replaceFirst("\\|", special ? "|" : "|CGV") + "|" + (t.hasAttribute("trust") ? t.getAttribute("trust") : "1"));
		}
		Xml x = ok().add("ListFavoriteTheater", String.join("|", favorites)).add("ListTheater", String.join("\n", list));
		x.open("ListNotice");
		for (Element n : rows(d, "notice", null, null)) {
			x.open("Notice").add("TheaterCD", n.getAttribute("theater")).add("Notice01", n.getAttribute("n1"))
					.add("Notice02", n.getAttribute("n2")).add("Notice03", n.getAttribute("n3")).close("Notice");
		}
		x.close("ListNotice");
		if (special) {
			x.open("ListSpecialTheater");
			for (Element st : rows(d, "screenType", null, null)) {
				boolean plays = false;
				for (Show s : shows(d)) {
					plays |= s.type == st && s.onSale(d);
				}
				x.open("SpecialTheater").add("ScreenRatingNM", st.getAttribute("name")).add("ScreenRatingCD", st.getAttribute("rating"))
						.add("TheaterCNT", 1).add("ListTheater", st.getAttribute("theater")).add("ScheduleYN", plays ? "Y" : "N").close("SpecialTheater");
			}
			x.close("ListSpecialTheater");
		}
		return x.done();
	}

	/** The member's cancelled bookings. */
	static String cancelledBookings(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Xml x = ok();
		for (Element c : rows(d, "cancelled", "member", m.getAttribute("id"))) {
			Element movie = movie(d, c.getAttribute("movie"));
			Element t = theater(d, c.getAttribute("theater"));
			x.open("CancelList").add("cancel_date", d.today.plusDays(Long.parseLong(c.getAttribute("date"))).format(YMD))
					.add("movie_nm", movie.getAttribute("name")).add("play_date", d.today.plusDays(Long.parseLong(c.getAttribute("day"))).format(YMD))
					.add("start_hm", c.getAttribute("time")).add("FavorIdx", movie.getAttribute("idx")).add("rating_cd", ratingCode(movie))
					.add("theater_nm", t.getAttribute("name")).add("screen_cd", c.getAttribute("screen")).add("member_id", m.getAttribute("id"))
					.add("member_nm", Data.text(Data.children(m, "User").get(0), "UserName")).add("reserve_amt_tot", c.getAttribute("amount"))
					.add("is_booking_nm", "Cancelled").add("booking_no", c.getAttribute("bookingNo")).add("thumbnail", poster(r, movie))
					.close("CancelList");
		}
		return x.done();
	}

	// ---- legacy book-by-movie screens (QuickPlay*) and the theater notice

	static void registerLegacy(StandInServer s, Data d) {
		s.route("/ws3/reserve.asmx/QuickPlayDaysForRecommend", r -> xml(quickPlayDays(d, r)));
		s.route("/ws3/reserve.asmx/QuickPlayScheduleScreenRating", r -> xml(quickPlaySchedule(d, r)));
		s.route("/ws3/theater.asmx/GetTheaterNotice", r -> xml(theaterNotice(d, r)));
		s.route("/ws3/reserve.asmx/ListPlayScheduleWithSpecialAndEvent", r -> xml(theaterDaySchedule(d, r)));
	}

	/**
	 * A movie's play dates, formats, areas and theaters as "\n"/"\r\n"-separated lines (with each theater's first
	 * play date of the movie, empty when it has none), and the member's recent and favourite theaters for the
	 * recommended list. An unknown movie answers a detail error.
	 */
	static String quickPlayDays(Data d, StandInServer.Request r) {
		String movie = r.param("MovieGroupCd");
		String attr = r.param("movieAttrType");
		if (movie(d, movie) == null) {
			return Xml.result(Xml.OK, DONE).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", NO_SHOW).add("BM_RESULT_MSG", "No such movie.")
					.close("BUYMOVIE_RESULT").done();
		}
		TreeSet<String> dates = new TreeSet<>();
		Map<String, String> formats = new LinkedHashMap<>();
		for (Show s : shows(d)) {
			if (s.day >= 0 && matches(s, movie, attr, "")) {
				dates.add(s.ymd(d));
				formats.put(s.attr(), s.attrName());
			}
		}
		Xml x = ok().add("TODAY", d.today.format(YMD)).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
		for (Map.Entry<String, String> f : formats.entrySet()) {
			x.open("MovieAttrTypeList").add("MovieAttrTypeCd", f.getKey()).add("MovieAttrTypeNm", f.getValue())
					.add("TheaterCapacity", d.all("/data/theaters/theater").size()).close("MovieAttrTypeList");
		}
		x.add("ListPlayYMD", String.join("|", dates));
		Map<String, String> areas = new LinkedHashMap<>();
		List<String> theaters = new ArrayList<>();
		for (Element t : d.all("/data/theaters/theater")) {
			areas.put(t.getAttribute("area"), t.getAttribute("areaName"));
			theaters.add(theaterRow(t) + "|" + firstDay(d, t, null, movie, attr, ""));
		}
		List<String> areaRows = new ArrayList<>();
		areas.forEach((code, name) -> areaRows.add(code + "|" + name));
		List<String> kinds = new ArrayList<>();
		List<String> special = new ArrayList<>();
		for (Element st : rows(d, "screenType", null, null)) {
			String first = firstDay(d, theater(d, st.getAttribute("theater")), st, movie, attr, "");
			if (!first.isEmpty()) {
				Element t = theater(d, st.getAttribute("theater"));
				kinds.add(st.getAttribute("code") + "|" + st.getAttribute("name"));
				special.add(t.getAttribute("code") + "|" + t.getAttribute("name") + "|" + t.getAttribute("lat") + "|" + t.getAttribute("lng")
						+ "|" + st.getAttribute("code") + "|" + st.getAttribute("name") + "|" + first);
			}
		}
		String id = r.param("id");
		List<String> recent = new ArrayList<>();
		for (Element v : rows(d, "visit", "member", id)) {
			recent.add(v.getAttribute("theater"));
		}
		List<String> favorites = new ArrayList<>();
		for (Element f : rows(d, "favorite", "member", id)) {
			favorites.add(f.getAttribute("theater"));
		}
		x.open("ListRecommendTheater").add("RECENT_VISIT_THEATER_CDS", String.join("|", recent))
				.add("FREQUENT_THEATER_CDS", String.join("|", favorites)).add("EVENT_THEATER_CDS", "")
				.add("DISPLAY_ORDER_COUNT", "LatelyVisitTheaterCD,5|FavoriteTheaterCD,5|NearTheaterCD,5").close("ListRecommendTheater");
		x.open("ListTheaterFirstDay").open("AreaTheater").add("Area", String.join("\n", areaRows)).add("TheaterInfo", String.join("\r\n", theaters))
				.close("AreaTheater").open("SpecialTheater").add("STheater", String.join("\n", kinds)).add("STheaterInfo", String.join("\r\n", special))
				.close("SpecialTheater").close("ListTheaterFirstDay");
		return x.close("BUYMOVIE_RESULT").done();
	}

	/** A movie's showtimes in one theater on a day, as GetSortedScheduleList answers; the screen rating is a screen kind. */
	static String quickPlaySchedule(Data d, StandInServer.Request r) {
		r.params.put("MovieTypeCd", r.param("movieAttrType"));
		r.params.put("TheaterCd", r.param("theaterCd"));
		r.params.put("ScreenTypeCd", r.param("ScreenRatingCd"));
		return sortedSchedules(d, r);
	}

	/** A theater's three notices (empty where the data has none). */
	static String theaterNotice(Data d, StandInServer.Request r) {
		String theater = r.param("theaterCd");
		List<Element> found = rows(d, "notice", "theater", theater);
		Element n = found.isEmpty() ? null : found.get(0);
		Xml x = ok().open("ListNotice").open("Notice").add("TheaterCD", theater);
		for (String k : new String[] {"n1", "n2", "n3"}) {
			x.add("Notice0" + k.charAt(1), n == null ? "" : n.getAttribute(k));
		}
		return x.close("Notice").close("ListNotice").done();
	}

	/**
	 * The legacy theater screen's day: a theater's showtimes of a screen rating (all when empty or 00) on the play date (its
	 * first date with shows when none is given), the ratings its screens have after 00 (all), its dates, events and the member's
	 * wished movies. An unknown theater answers a detail error.
	 */
	static String theaterDaySchedule(Data d, StandInServer.Request r) {
		String theater = r.param("TheaterCd");
		String rating = r.param("screenRatingCd");
		if (theater(d, theater) == null) {
			return Xml.result(Xml.OK, DONE).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", NO_THEATER).add("BM_RESULT_MSG", "No such theater.")
					.close("BUYMOVIE_RESULT").done();
		}
		TreeSet<String> dates = new TreeSet<>();
		Map<String, String> ratings = new LinkedHashMap<>(Map.of(ALL, ALL_NAME));
		for (Show s : shows(d)) {
			if (s.day >= 0 && s.theaterCd().equals(theater)) {
				dates.add(s.ymd(d));
				ratings.put(s.screenRating(), s.type == null ? "General" : s.type.getAttribute("name"));
			}
		}
		String ymd = r.param("playYMD").isEmpty() && !dates.isEmpty() ? dates.first() : r.param("playYMD");
		List<String> wishes = new ArrayList<>();
		for (Element m : d.all("/data/movies/movie")) {
			if (isWish(d, r.param("id"), m)) {
				wishes.add(m.getAttribute("code"));
			}
		}
		Xml x = ok().add("TODAY", d.today.format(YMD)).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE)
				.add("TOTAL_SCREEN_RATING_CD", String.join("|", ratings.keySet())).add("TOTAL_SCREEN_RATING_NM", String.join("|", ratings.values()))
				.add("LIST_PLAY_YMD", String.join(",", dates)).add("TIME_NOTICE", section(d).getAttribute("timeNotice"))
				.add("WISH_MOVIE_CD", String.join("|", wishes));
		for (Element b : d.all("/data/reservation/banner")) {
			if ("EVENT".equals(b.getAttribute("type")) && b.getAttribute("theater").equals(theater)) {
				x.open("THEATER_EVENT").add("BANNER_TITLE", b.getAttribute("title")).add("BANNER_IMG", base(r) + b.getAttribute("img"))
						.add("BANNER_LINK", b.getAttribute("link")).close("THEATER_EVENT");
			}
		}
		for (Show s : shows(d)) {
			if (s.theaterCd().equals(theater) && s.ymd(d).equals(ymd) && anyOf(rating, s.screenRating())) {
				time(x, "LIST_TIME", d, r, s, null);
			}
		}
		return x.close("BUYMOVIE_RESULT").done();
	}
}
