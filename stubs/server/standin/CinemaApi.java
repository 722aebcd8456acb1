/*
 * Stand-in for the cinema API host's member and start-up endpoints (/ws3/mycgv.asmx, /ws3/payment.asmx reserve
 * counts, /ws3/movieLog.asmx watched list): start-up notices, login and its banner, the navigation drawer and the
 * counts the app shows. Each answer is computed from the request and data.xml.
 */
package standin;

import org.w3c.dom.Element;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

class CinemaApi {
	static final String NO_MEMBER = "40001";

	static void register(StandInServer s) {
		Data d = s.data;
		s.route("/ws3/mycgv.asmx/Notice_STEP10", r -> {
			if (!r.param("hashpw").startsWith("$2")) {
				return StandInServer.Reply.xml(Xml.result("90001", "invalid app check").done());
			}
			return StandInServer.Reply.xml(Xml.ok().copyChildren(d.one("/data/notice/step10")).done());
		});
		s.route("/ws3/mycgv.asmx/Notice_STEP20", r -> StandInServer.Reply.xml(Xml.ok().copyChildren(d.one("/data/notice/step20")).done()));
		s.route("/ws3/mycgv.asmx/Notice_STEP30", r -> StandInServer.Reply.xml(personalNotice(d, r)));
		s.route("/ws3/mycgv.asmx/LoginMember", r -> StandInServer.Reply.xml(login(d, r)));
		s.route("/ws3/mycgv.asmx/LoginAddBanner", r -> StandInServer.Reply.xml(loginBanner(d, r)));
		s.route("/ws3/movie.asmx/listNowMovieWithStarPoint", r -> StandInServer.Reply.xml(starPointMovies(d, r, true)));
		s.route("/ws3/movie.asmx/listNextMovieWithStarPoint", r -> StandInServer.Reply.xml(starPointMovies(d, r, false)));
		s.route("/ws3/mycgv.asmx/GetNaviInfoV2", r -> StandInServer.Reply.xml(naviInfo(d, r)));
		s.route("/ws3/mycgv.asmx/GetNaviInfo", r -> {
			Element m = d.member(r.param("id"));
			Xml x = Xml.ok();
			x.add("CLUB_CNT", m == null ? 0 : Data.children(m, "club").size());
			x.add("STARPOINT_CNT", m == null ? 0 : d.all("/data/members/member[@id='" + m.getAttribute("id") + "']/watched[@egg]").size());
			x.add("WATCHMOVIE_CNT", m == null ? 0 : Data.children(m, "watched").size());
			x.add("WISHMOVIE_CNT", m == null ? 0 : Data.children(m, "wish").size());
			return StandInServer.Reply.xml(x.done());
		});
		StandInServer.Endpoint reserveCount = r -> StandInServer.Reply.xml(reserveCount(d, r));
		s.route("/ws3/payment.asmx/GetReserveCnt", reserveCount);
		s.route("/ws3/payment.asmx/GetReserveCnt_Total", reserveCount);
		s.route("/ws3/movieLog.asmx/WatchMovieList", r -> StandInServer.Reply.xml(watchMovieList(d, r)));
		// Settings: the published app version, and the member's smart-receipt and location agreements.
		s.route("/ws3/mycgv.asmx/GetAppVersionCheck", r -> {
			Element app = d.one("/data/app");
			return StandInServer.Reply.xml(Xml.ok().add("version", app.getAttribute("version")).add("url", app.getAttribute("url"))
					.add("message", app.getAttribute("message")).done());
		});
		s.route("/ws3/mycgv.asmx/GetSmartAgrCheck", r -> StandInServer.Reply.xml(agreement(d, r, "smartAgr", null, "START_AGR_YN")));
		s.route("/ws3/mycgv.asmx/UpdateSmartAgr", r -> StandInServer.Reply.xml(agreement(d, r, "smartAgr", "smart_agr_yn", "START_AGR_YN")));
		s.route("/ws3/mycgv.asmx/GetLocationAgrCheck", r -> StandInServer.Reply.xml(agreement(d, r, "locationAgr", null, "LOCATION_AGR_YN")));
		s.route("/ws3/mycgv.asmx/UpdateLocationAgr", r -> StandInServer.Reply.xml(agreement(d, r, "locationAgr", "location_agr_yn", "LOCATION_AGR_YN")));
		// Old native home: its one unit, the movie chart (showing, art-house and coming movies with the member's wishes).
		s.route("/ws3/movie.asmx/GetAppMain", r -> StandInServer.Reply.xml(appMain(d, r)));
	}

	/** The personal notice of the member asked; anyone else gets none (NOTICE_TYPE 0). */
	static String personalNotice(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		Element n = m == null ? null : d.one("/data/notice/step30/personal[@member='" + m.getAttribute("id") + "']");
		Xml x = Xml.ok().add("NOTICE_TYPE", n == null ? "0" : n.getAttribute("type"));
		return n == null ? x.done() : x.add("EVENT_URL", n.getAttribute("url")).add("CONTENT_TEXT", n.getTextContent().trim()).done();
	}

	/** The login screen's banner (AD_TYPE as AdBannerView opens its link), or none when the data has none. */
	static String loginBanner(Data d, StandInServer.Request r) {
		Element b = d.one("/data/mycgv/loginBanner");
		Xml x = Xml.ok();
		if (b != null) {
			x.open("AD_LOGIN_BANNER").add("AD_TYPE", b.getAttribute("type")).add("IMG_URL", MyCgvApi.base(r) + b.getAttribute("img"))
					.add("LINK_URL", b.getAttribute("link")).close("AD_LOGIN_BANNER");
		}
		return x.done();
	}

	/** The drawer's units as the data file has them; the personal unit gets the member's unused coupons and CJ ONE points. */
	static String naviInfo(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		String id = m == null ? "" : m.getAttribute("id");
		String couponCount = String.valueOf(d.all("/data/coupons/coupon[@member='" + id + "' and @member!='' and not(@used='Y')]").size());
		String cjonePoints = m == null ? "0" : MyCgvApi.points(d, id).getAttribute("cjone");
		Element nav = (Element) d.one("/data/navigation").cloneNode(true);
		for (Element unit : Data.children(nav, "UNIT")) {
			for (Element menu : Data.children(unit, "PERSONAL_MENU")) {
				Element coupons = d.doc.createElement("COUPON_COUNT");
				coupons.setTextContent(couponCount);
				Element points = d.doc.createElement("CJONTPOINT");
				points.setTextContent(cjonePoints);
				menu.appendChild(coupons);
				menu.appendChild(points);
			}
		}
		return Xml.ok().copyChildren(nav).done();
	}

	/** The home's chart unit: showing movies by rank, the art-house ones, those still to open by date; the member's wishes. */
	static String appMain(Data d, StandInServer.Request r) {
		Element member = d.member(r.param("id"));
		Xml x = Xml.ok().add("UPDATE_TIMESTAMP", d.today.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "000000");
		x.open("MAIN_UNIT").add("UNIT_ORDER", 1).add("UNIT_KEY", "MOVIE_CHART_LIST").add("UNIT_NAME", "Movie chart").add("UNIT_TYPE", "NATIVE").open("MOVIE_CHART_LIST");
		for (String chart : new String[] {"MOVIE_CHART", "ARTHOUSE_CHART", "NEXTMOVIE_CHART"}) {
			x.open(chart);
			int order = 0;
			for (Element m : chart(d, !chart.equals("NEXTMOVIE_CHART"))) {
				Element rank = d.one("/data/reservation/chart[@movie='" + m.getAttribute("code") + "']");
				if (!chart.equals("ARTHOUSE_CHART") || rank != null && rank.getAttribute("art").equals("Y")) {
					int egg = rank == null ? 0 : Integer.parseInt(rank.getAttribute("egg"));
					Element wish = null;
					for (Element w : member == null ? List.<Element>of() : Data.children(member, "wish")) {
						wish = w.getAttribute("movie").equals(m.getAttribute("idx")) ? w : wish;
					}
					x.open("MOVIE").add("ORDER", ++order).add("TYPE", "MOVIE")
							.add("MOVIE_IDX", m.getAttribute("idx")).add("MOVIE_GROUP_CD", m.getAttribute("code"))
							.add("MOVIE_GROUP_NM", m.getAttribute("name")).add("RATING_CD", ReserveApi.ratingCode(m))
							// The egg score and its kind (1 before any score, which the chart shows as "?") and the booking rate.
							.add("EGG_POINT", egg).add("EGG_POINT_NM", egg == 0 ? "1" : egg >= 90 ? "4" : egg >= 70 ? "3" : "2")
							.add("TICKET_RATE", ticketRate(d, m))
							.add("PLAY_YN", chart.equals("NEXTMOVIE_CHART") ? "N" : "Y").add("CAN_RESERVE", "Y")
							.add("POSTER_URL", MyCgvApi.base(r) + "/img/poster/" + m.getAttribute("code") + "_140.jpg")
							.add("WISH_YN", wish == null ? "N" : "Y").add("WISH_SEQ", wish == null ? "" : MovieLogApi.wishSeq(wish))
							.close("MOVIE");
				}
			}
			x.close(chart);
		}
		return x.close("MOVIE_CHART_LIST").close("MAIN_UNIT").done();
	}

	/** A movie's share of the seats booked for shows from today on, in percent with one decimal. */
	static String ticketRate(Data d, Element movie) {
		int all = 0;
		int booked = 0;
		for (Element t : d.all("/data/tickets/ticket")) {
			if (Long.parseLong(t.getAttribute("day")) >= 0) {
				int seats = t.getAttribute("seats").split(",").length;
				all += seats;
				booked += t.getAttribute("movie").equals(movie.getAttribute("code")) ? seats : 0;
			}
		}
		return String.format(java.util.Locale.ROOT, "%.1f", all == 0 ? 0.0 : booked * 100.0 / all);
	}

	/** A member's Y/N agreement (attribute, N when unset); with a request parameter, only Y or N is stored first. */
	static String agreement(Data d, StandInServer.Request r, String attribute, String param, String element) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(NO_MEMBER, "Log in first.").done();
		}
		if (param != null) {
			String yn = r.param(param);
			if (!"Y".equals(yn) && !"N".equals(yn)) {
				return Xml.result("90002", "Choose Y or N.").done();
			}
			m.setAttribute(attribute, yn);
		}
		return Xml.ok().add(element, m.getAttribute(attribute).isEmpty() ? "N" : m.getAttribute(attribute)).done();
	}

	/** Checks the id and the two password hashes the app sends (SHA-256 of the password, SHA-256 of its MD5). */
	static String login(Data d, StandInServer.Request r) throws Exception {
		Element m = d.member(r.param("id"));
		String pw = m == null ? null : m.getAttribute("password");
		boolean ok = m != null && (r.param("password").equalsIgnoreCase(hex("SHA-256", pw))
				|| r.param("password2").equalsIgnoreCase(hex("SHA-256", hex("MD5", pw))));
		if (!ok) {
			return Xml.result(NO_MEMBER, "The id or the password is wrong.").done();
		}
		Xml x = Xml.ok().add("GreetingMsg", "Hello, " + Data.text(Data.children(m, "User").get(0), "UserName"));
		x.open("HOME_RESULT").add("HM_RESULT_CD", Xml.OK).add("HM_RESULT_MSG", "OK").add("IsUser", "Y");
		x.copy(Data.children(m, "User").get(0));
		return x.close("HOME_RESULT").done();
	}

	/** The tickets of a member (by id) or of the non-member (by ssn): upcoming and past, from the run's date. */
	static String reserveCount(Data d, StandInServer.Request r) {
		List<Element> tickets = tickets(d, r.param("id"), r.param("ssn"));
		int upcoming = 0;
		for (Element t : tickets) {
			if (!playDate(d, t).isBefore(d.today)) {
				upcoming++;
			}
		}
		Xml x = Xml.ok().open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", "OK");
		x.add("RESERVE_CNT", upcoming).add("PRE_RESERVE_CNT", upcoming).add("PAST_RESERVE_CNT", tickets.size() - upcoming);
		return x.close("BUYMOVIE_RESULT").done();
	}

	static String watchMovieList(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(NO_MEMBER, "Log in first.").done();
		}
		String year = r.param("year");
		List<Element> watched = Data.children(m, "watched");
		watched.sort((a, b) -> b.getAttribute("date").compareTo(a.getAttribute("date")));
		// SEQ numbers the rows newest first, and the app asks for the rows after the last SEQ it holds;
		// IDX names the watched movie (DelWatchMovie's seq).
		int after = r.param("seq").isEmpty() ? 0 : Integer.parseInt(r.param("seq"));
		Xml list = new Xml();
		int count = 0;
		int row = 0;
		for (Element w : watched) {
			String date = w.getAttribute("date");
			if (!year.isEmpty() && !"0".equals(year) && !date.startsWith(year)) {
				continue;
			}
			if (++row <= after || count == MovieLogApi.PAGE) {
				continue;
			}
			Element movie = d.one("/data/movies/movie[@idx='" + w.getAttribute("movie") + "']");
			Element diary = d.one("/data/mycgv/diary[@member='" + m.getAttribute("id") + "' and @movie='" + movie.getAttribute("idx") + "']");
			Element rating = MovieLogApi.comment(d, m, movie.getAttribute("idx"));
			// The row reads "name / format", the viewing date (yyyyMMdd) and time with its end, and "theater screen / N viewers".
			list.open("WatchList").add("SEQ", row).add("IDX", w.getAttribute("seq")).add("MovieIdx", movie.getAttribute("idx"))
					.add("MovieCd", movie.getAttribute("code")).add("MovieName", movie.getAttribute("name"))
					.add("MovieNameEng", movie.getAttribute("name")).add("MovieType", movieType(d, w.getAttribute("theater"), w.getAttribute("screen")))
					.add("PosterUrl", MyCgvApi.poster(r, movie))
					.add("ViewDate", MovieLogApi.ymd(date)).add("ViewTime", w.getAttribute("time")).add("runningTime", movie.getAttribute("minutes"))
					.add("theaterName", w.getAttribute("theater")).add("screenName", w.getAttribute("screen"))
					.add("seatCount", w.getAttribute("seats")).add("SaleNo", w.getAttribute("sale"))
					.add("MyEggPoint", rating != null ? rating.getAttribute("point") : w.getAttribute("egg")).add("IsDiaryYN", diary != null ? "Y" : "N")
					.add("DiarySeq", diary == null ? "" : diary.getAttribute("seq")).add("UserID", m.getAttribute("id")).close("WatchList");
			count++;
		}
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", row == 0 ? MovieLogApi.EMPTY_COUNT : Xml.OK)
				.add("HM_RESULT_MSG", row == 0 ? "You have no watched movies yet." : "OK");
		x.add("reqSeq", r.param("seq")).add("totalItemCnt", row).add("WatchListCnt", count);
		return x.raw(list.toString()).close("HOME_RESULT").done();
	}

	/** The format of a theater's screen (both by name): its screen kind's, else 2D. */
	static String movieType(Data d, String theaterName, String screenName) {
		for (Element t : d.all("/data/theaters/theater")) {
			for (Element sc : Data.children(t, "screen")) {
				if (t.getAttribute("name").equals(theaterName) && sc.getAttribute("name").equals(screenName)) {
					Element type = ReserveApi.screenType(d, t.getAttribute("code"), sc.getAttribute("code"));
					return type == null ? "2D" : type.getAttribute("attrName");
				}
			}
		}
		return "2D";
	}

	static List<Element> tickets(Data d, String id, String ssn) {
		if (!id.isEmpty()) {
			return d.all("/data/tickets/ticket[@member='" + id.replace("'", "") + "']");
		}
		return d.all("/data/tickets/ticket[@ssn='" + ssn.replace("'", "") + "' and @ssn!='']");
	}

	/** A ticket's play date: its day offset after the run's date. */
	static LocalDate playDate(Data d, Element ticket) {
		return d.today.plusDays(Long.parseLong(ticket.getAttribute("day")));
	}

	static String hex(String algorithm, String text) throws Exception {
		byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * The live chart widget's movies: those showing (opened by today) in chart order with their egg score, or those
	 * coming (opening later) by opening day; each with its shown comments.
	 */
	static String starPointMovies(Data d, StandInServer.Request r, boolean now) {
		List<Element> movies = chart(d, now);
		Xml x = Xml.ok();
		int record = 0;
		for (Element m : movies) {
			Element c = d.one("/data/reservation/chart[@movie='" + m.getAttribute("code") + "']");
			x.open("MOVIELIST").add("RECORD_ID", ++record).add("MovieIdx", m.getAttribute("idx")).add("Name", m.getAttribute("name"))
					.add("OpenDate", d.today.plusDays(Integer.parseInt(m.getAttribute("open"))).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
					.add("StarPoint", c == null ? "0" : c.getAttribute("egg")).add("RatingCd", m.getAttribute("rating"))
					.add("Poster", MyCgvApi.base(r) + "/img/poster/" + m.getAttribute("code") + "_140.jpg").add("ViewDate", "")
					.add("MovieDetail_Url", MyCgvApi.base(r) + "/WebApp/Movie/Detail.aspx?midx=" + m.getAttribute("idx"));
			for (Element comment : d.all("//comment[@movie='" + m.getAttribute("idx") + "'][@show='Y']")) {
				x.open("Comment").add("CommentIdx", comment.getAttribute("idx")).add("CommentTypeCode", "01")
						.add("StarPoint", comment.getAttribute("point")).add("CommentText", comment.getTextContent())
						.add("UserID", comment.getAttribute("member")).close("Comment");
			}
			x.close("MOVIELIST");
		}
		return x.done();
	}

	/** Showing movies by chart rank, or those still to open by opening day. */
	static List<Element> chart(Data d, boolean now) {
		List<Element> movies = new java.util.ArrayList<>();
		for (Element m : d.all("/data/movies/movie")) {
			if (now == Integer.parseInt(m.getAttribute("open")) <= 0) {
				movies.add(m);
			}
		}
		java.util.function.ToIntFunction<Element> rank = m -> {
			Element c = d.one("/data/reservation/chart[@movie='" + m.getAttribute("code") + "']");
			return now ? (c == null ? 99 : Integer.parseInt(c.getAttribute("rank"))) : Integer.parseInt(m.getAttribute("open"));
		};
		movies.sort(java.util.Comparator.comparingInt(rank));
		return movies;
	}
}
