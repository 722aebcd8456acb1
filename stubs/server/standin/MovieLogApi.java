/*
 * Stand-in for the cinema API host's movie-log endpoints (/ws3/movieLog.asmx profile, wish list, watched movies,
 * diary, egg points, charm and emotion, real viewings; /ws3/external.asmx fan-page reviews and replies;
 * /ws3/mycgv.asmx GetShortURL). Each answer is computed from the request and
 * data.xml, and every registration, edit and delete changes the data.
 */
package standin;

import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

class MovieLogApi {
	static final String EMPTY_LIST = "40003";
	static final String EMPTY_COUNT = "40002";
	static final String BAD_REQUEST = "40010";
	static final int PAGE = 10;
	/** Short URLs made by GetShortURL, served back as redirects under /s/N. */
	static final Map<String, String> shortUrls = new ConcurrentHashMap<>();

	static void register(StandInServer s) {
		Data d = s.data;
		String log = "/ws3/movieLog.asmx/";
		s.route(log + "GetProfile", r -> StandInServer.Reply.xml(getProfile(d, r)));
		s.route(log + "EditProfile", r -> StandInServer.Reply.xml(editProfile(d, r)));
		s.route(log + "GetUserProfileInfoAgree", r -> StandInServer.Reply.xml(profileAgree(d, r, false)));
		s.route(log + "UpdateUserProfileInfoAgree", r -> StandInServer.Reply.xml(profileAgree(d, r, true)));
		s.route(log + "WishMovieList", r -> StandInServer.Reply.xml(wishList(d, r)));
		s.route(log + "UpdateWishMovie", r -> StandInServer.Reply.xml(updateWish(d, r)));
		s.route(log + "GetWatchYearList", r -> StandInServer.Reply.xml(yearList(d, r, "watched", "Watch")));
		s.route(log + "GetDiaryYearList", r -> StandInServer.Reply.xml(yearList(d, r, "diary", "Diary")));
		s.route(log + "DelWatchMovie", r -> StandInServer.Reply.xml(delWatchMovie(d, r)));
		s.route(log + "MovieDiaryList", r -> StandInServer.Reply.xml(diaryList(d, r)));
		s.route(log + "DetailMovieDiary", r -> StandInServer.Reply.xml(diaryDetail(d, r)));
		s.route(log + "RegMovieDiary", r -> StandInServer.Reply.xml(saveDiary(d, r, false)));
		s.route(log + "UpdateMovieDiary", r -> StandInServer.Reply.xml(saveDiary(d, r, true)));
		s.route(log + "DelMovieDiary", r -> StandInServer.Reply.xml(delDiary(d, r)));
		s.route(log + "GetMyEggPoint", r -> StandInServer.Reply.xml(getEggPoint(d, r)));
		s.route(log + "RegEggPoint", r -> StandInServer.Reply.xml(homeResult(saveEggPoint(d, r, false), "HM")));
		s.route(log + "UpdateEggPoint", r -> StandInServer.Reply.xml(homeResult(Arrays.copyOf(saveEggPoint(d, r, true), 2), "HM")));
		s.route(log + "GetMovieGenre", r -> StandInServer.Reply.xml(movieGenre(d, r)));
		s.route(log + "GetMyCharmPoint", r -> StandInServer.Reply.xml(getCharm(d, r)));
		s.route(log + "RegCharmEmotion", r -> StandInServer.Reply.xml(regCharm(d, r, true)));
		s.route(log + "RegCharmPoll", r -> StandInServer.Reply.xml(regCharm(d, r, false)));
		s.route(log + "GetRealWatch_NEW", r -> StandInServer.Reply.xml(getRealWatch(d, r)));
		s.route(log + "RegRealWatch", r -> StandInServer.Reply.xml(regRealWatch(d, r)));
		s.route("/ws3/external.asmx/SetEggPoint_FAN", r -> StandInServer.Reply.xml(homeResult(saveEggPoint(d, r, false), "HOME")));
		s.route("/ws3/external.asmx/ModifyEggPoint_FAN", r -> StandInServer.Reply.xml(homeResult(saveEggPoint(d, r, true), "HOME")));
		s.route("/ws3/external.asmx/EditCommentReplyReport_FAN", r -> StandInServer.Reply.xml(replyToReview(d, r)));
		s.route("/ws3/external.asmx/EditCommentByContent_FAN", r -> StandInServer.Reply.xml(newsComment(d, r)));
		s.route("/ws3/mycgv.asmx/GetShortURL", r -> {
			if (r.param("realUrl").isEmpty()) {
				return StandInServer.Reply.xml(Xml.result(BAD_REQUEST, "No URL was given.").add("SHORT_URL", "").done());
			}
			String key = String.valueOf(shortUrls.size() + 1);
			// The app encodes the URL once more than the form does.
			shortUrls.put(key, URLDecoder.decode(r.param("realUrl"), StandardCharsets.UTF_8));
			return StandInServer.Reply.xml(Xml.ok().add("SHORT_URL", MyCgvApi.base(r) + "/s/" + key).done());
		});
		s.route("/s/*", r -> {
			String url = shortUrls.get(r.path.substring(3));
			if (url == null) {
				return StandInServer.Reply.notFound(r.path);
			}
			return new StandInServer.Reply(200, "text/html; charset=utf-8",
					("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + Xml.escape(url) + "\"></head></html>").getBytes());
		});
	}

	static Element profile(Data d, Element m) {
		Element p = d.one("/data/mycgv/profile[@member='" + m.getAttribute("id") + "']");
		if (p == null) {
			p = d.doc.createElement("profile");
			p.setAttribute("member", m.getAttribute("id"));
			p.setAttribute("nick", m.getAttribute("id"));
			p.setAttribute("agree", "0");
			mycgv(d).appendChild(p);
		}
		return p;
	}

	static String getProfile(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Element p = profile(d, m);
		return Xml.ok().add("id", m.getAttribute("id")).add("NickName", p.getAttribute("nick"))
				.add("ProfileImgUrl", p.getAttribute("image").startsWith("/") ? MyCgvApi.IMAGE_HOST + p.getAttribute("image") : p.getAttribute("image")).add("UserGrade", p.getAttribute("grade"))
				.add("UserGradeCD", p.getAttribute("gradeCd")).add("ClubMember", p.getAttribute("club")).done();
	}

	static String editProfile(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		String nick = r.param("NickName").trim();
		// A member who declined the profile terms keeps no nickname.
		if ((nick.isEmpty() && !"0".equals(profile(d, m).getAttribute("agree"))) || nick.length() > 20) {
			return Xml.result(BAD_REQUEST, "A nickname takes 1 to 20 characters.").done();
		}
		for (Element other : d.all("/data/mycgv/profile")) {
			if (other.getAttribute("nick").equalsIgnoreCase(nick) && !other.getAttribute("member").equals(m.getAttribute("id"))) {
				return Xml.result("40011", "This nickname is taken.").done();
			}
		}
		Element p = profile(d, m);
		p.setAttribute("nick", nick);
		p.setAttribute("image", r.param("ProfileImgUrl"));
		return Xml.ok().done();
	}

	static String profileAgree(Data d, StandInServer.Request r, boolean update) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Element p = profile(d, m);
		if (update) {
			String yn = r.param("agreeYN");
			// The app answers 1 (agree) or 0, though the field is named agreeYN.
			if (!yn.equals("1") && !yn.equals("0")) {
				return homeResult(new String[] {BAD_REQUEST, "Answer 1 or 0."}, "HM");
			}
			p.setAttribute("agree", yn);
		}
		return Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", Xml.OK).add("HM_RESULT_MSG", "")
				.add("AGREE_YN", p.getAttribute("agree")).close("HOME_RESULT").done();
	}

	static String wishList(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		List<Element> wishes = Data.children(m, "wish");
		Xml list = new Xml();
		for (Element w : wishes) {
			Element movie = MyCgvApi.movie(d, w.getAttribute("movie"));
			int open = Integer.parseInt(movie.getAttribute("open"));
			boolean showing = !d.all("/data/schedules/show[@movie='" + movie.getAttribute("code") + "']").isEmpty();
			list.open("WishList").add("SEQ", wishSeq(w)).add("MovieIdx", movie.getAttribute("idx")).add("MovieGroupCd", movie.getAttribute("code"))
					.add("Name_KOR", movie.getAttribute("name")).add("Name_ENG", movie.getAttribute("name"))
					.add("Poster", MyCgvApi.poster(r, movie))
					.add("canReserve", showing ? "Y" : "N")
					.add("OpenDate", d.today.plusDays(open).format(DateTimeFormatter.BASIC_ISO_DATE))
					.add("WatchingYN", watched(d, m, movie.getAttribute("idx")) != null ? "Y" : "N")
					.add("MovieRatingCd", movie.getAttribute("rating")).close("WishList");
		}
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", wishes.isEmpty() ? EMPTY_LIST : Xml.OK)
				.add("HM_RESULT_MSG", wishes.isEmpty() ? "Your wish list is empty." : "")
				.add("reqSeq", r.param("seq")).add("totalItemCnt", wishes.size()).add("WishListCnt", wishes.size());
		return x.raw(list.toString()).close("HOME_RESULT").done();
	}

	/** type (or Type) 00 adds the movie to the wish list, 01 deletes it (by seq or movie). */
	static String updateWish(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		String type = r.param("type").isEmpty() ? r.param("Type") : r.param("type");
		Element movie = MyCgvApi.movie(d, r.param("movieIdx"));
		Element wish = null;
		for (Element w : Data.children(m, "wish")) {
			if (wishSeq(w).equals(r.param("seq")) || (movie != null && w.getAttribute("movie").equals(movie.getAttribute("idx")))) {
				wish = w;
			}
		}
		String code = Xml.OK;
		String msg = "";
		String seq = "";
		if ("01".equals(type)) {
			if (wish == null) {
				code = BAD_REQUEST;
				msg = "This movie is not on your wish list.";
			} else {
				m.removeChild(wish);
			}
		} else if (movie == null) {
			code = BAD_REQUEST;
			msg = "No such movie.";
		} else {
			if (wish == null) {
				wish = d.doc.createElement("wish");
				wish.setAttribute("movie", movie.getAttribute("idx"));
				m.appendChild(wish);
			}
			seq = wishSeq(wish);
		}
		return Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", code).add("HM_RESULT_MSG", msg).add("WISH_SEQ", seq)
				.close("HOME_RESULT").done();
	}

	static String wishSeq(Element w) {
		return w.hasAttribute("seq") ? w.getAttribute("seq") : w.getAttribute("movie");
	}

	/** Counts of watched movies or diaries by year, newest year first. */
	static String yearList(Data d, StandInServer.Request r, String kind, String prefix) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		List<Element> items = "watched".equals(kind) ? Data.children(m, "watched") : diaries(d, m);
		TreeMap<String, Integer> byYear = new TreeMap<>(Comparator.reverseOrder());
		for (Element e : items) {
			byYear.merge(e.getAttribute("date").substring(0, 4), 1, Integer::sum);
		}
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", items.isEmpty() ? EMPTY_COUNT : Xml.OK)
				.add("HM_RESULT_MSG", "").add("TotalCnt", items.size()).add(prefix + "YearListCnt", byYear.size());
		for (Map.Entry<String, Integer> e : byYear.entrySet()) {
			x.open(prefix + "YearList").add("Count", e.getValue()).add("Year", e.getKey()).close(prefix + "YearList");
		}
		return x.close("HOME_RESULT").done();
	}

	static String delWatchMovie(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		for (Element w : Data.children(m, "watched")) {
			if (w.getAttribute("seq").equals(r.param("seq"))) {
				m.removeChild(w);
				return homeResult(new String[] {Xml.OK, ""}, "HM");
			}
		}
		return homeResult(new String[] {BAD_REQUEST, "This movie is not in your watched list."}, "HM");
	}

	static List<Element> diaries(Data d, Element m) {
		List<Element> list = d.all("/data/mycgv/diary[@member='" + m.getAttribute("id") + "']");
		list.sort(Comparator.comparingInt((Element e) -> Integer.parseInt(e.getAttribute("seq"))).reversed());
		return list;
	}

	/** The member's diaries of a year (0 or empty: all), newest first, a page after the diary seq given. */
	static String diaryList(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		String year = r.param("year");
		int after = r.param("seq").isEmpty() ? 0 : Integer.parseInt(r.param("seq"));
		List<Element> all = new ArrayList<>();
		for (Element e : diaries(d, m)) {
			if (year.isEmpty() || "0".equals(year) || e.getAttribute("date").startsWith(year)) {
				all.add(e);
			}
		}
		Xml list = new Xml();
		int count = 0;
		for (Element e : all) {
			if ((after > 0 && Integer.parseInt(e.getAttribute("seq")) >= after) || count == PAGE) {
				continue;
			}
			list.open("ListMovieDiary");
			diaryFields(list, d, m, e, r, false);
			list.close("ListMovieDiary");
			count++;
		}
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", all.isEmpty() ? EMPTY_LIST : Xml.OK)
				.add("HM_RESULT_MSG", all.isEmpty() ? "You have written no diary yet." : "")
				.add("reqSeq", r.param("seq")).add("totalItemCnt", all.size()).add("ListMovieDiaryCnt", count);
		return x.raw(list.toString()).close("HOME_RESULT").done();
	}

	static String diaryDetail(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		Element e = m == null ? null : d.one("/data/mycgv/diary[@member='" + m.getAttribute("id") + "' and @seq='" + r.param("seq").replace("'", "") + "']");
		if (e == null) {
			return homeResult(new String[] {BAD_REQUEST, "The diary could not be found."}, "HM");
		}
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", Xml.OK).add("HM_RESULT_MSG", "");
		diaryFields(x, d, m, e, r, true);
		return x.close("HOME_RESULT").done();
	}

	/**
	 * A diary's fields; the detail parser reads an image's order as Order, the list's DTO as OrderNo. The viewing date
	 * goes out as yyyyMMdd and the write time as yyyyMMddHHmmss; no ready-made DisplayDateTime, so the screens build
	 * the viewing line from the date, start and running time.
	 */
	static void diaryFields(Xml x, Data d, Element m, Element e, StandInServer.Request r, boolean detail) {
		Element movie = MyCgvApi.movie(d, e.getAttribute("movie"));
		Element comment = comment(d, m, movie.getAttribute("idx"));
		List<Element> images = Data.children(e, "image");
		x.add("SEQ", e.getAttribute("seq")).add("MovieIdx", movie.getAttribute("idx"))
				.add("Poster", MyCgvApi.poster(r, movie))
				.add("RegDateTime", e.getAttribute("reg")).add("ViewDate", ymd(e.getAttribute("date"))).add("ViewHM", e.getAttribute("hm"))
				.add("RunningTime", movie.getAttribute("minutes")).add("MovieGroupCode", movie.getAttribute("idx"))
				.add("MovieCode", movie.getAttribute("code")).add("MovieName", movie.getAttribute("name"))
				.add("MovieEngName", movie.getAttribute("name")).add("TheaterName", e.getAttribute("theater"))
				.add("ScreenName", e.getAttribute("screen")).add("MovieType", "2D").add("SeatCount", e.getAttribute("seats"))
				.add("Friends", e.getAttribute("friends")).add("Title", e.getAttribute("title"))
				.add("Content", e.getTextContent().trim()).add("IsDisplay", e.getAttribute("display"))
				.add("MyStarPoint", comment == null ? "" : comment.getAttribute("point"))
				.add("MyEggPoint", comment == null ? "" : comment.getAttribute("point"))
				.add("ImageCount", images.size());
		for (Element image : images) {
			x.open("image").add(detail ? "Order" : "OrderNo", image.getAttribute("order"))
					.add("imageType", image.getAttribute("type")).add("ImagePath", image.getAttribute("path")).close("image");
		}
	}

	/** Writes a diary for a watched movie (RegMovieDiary) or rewrites one of the member's (UpdateMovieDiary). */
	static String saveDiary(Data d, StandInServer.Request r, boolean update) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Element movie = MyCgvApi.movie(d, r.param("MovieIdx"));
		if (movie == null || r.param("Title").trim().isEmpty() || r.param("Content").trim().isEmpty()) {
			return homeResult(new String[] {BAD_REQUEST, "A diary needs a movie, a title and a text."}, "HM");
		}
		Element e;
		if (update) {
			e = d.one("/data/mycgv/diary[@member='" + m.getAttribute("id") + "' and @seq='" + r.param("SEQ").replace("'", "") + "']");
			if (e == null) {
				return homeResult(new String[] {BAD_REQUEST, "The diary could not be found."}, "HM");
			}
			for (Element image : Data.children(e, "image")) {
				e.removeChild(image);
			}
		} else {
			e = d.doc.createElement("diary");
			int seq = 0;
			for (Element other : d.all("/data/mycgv/diary")) {
				seq = Math.max(seq, Integer.parseInt(other.getAttribute("seq")));
			}
			e.setAttribute("member", m.getAttribute("id"));
			e.setAttribute("seq", String.valueOf(seq + 1));
			e.setAttribute("reg", MyCgvApi.now(d).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
			mycgv(d).appendChild(e);
		}
		e.setAttribute("movie", movie.getAttribute("idx"));
		e.setAttribute("date", isoDate(r.param("ViewDate"), d.today));
		e.setAttribute("hm", r.param("ViewHM"));
		e.setAttribute("theater", r.param("TheaterName"));
		e.setAttribute("screen", r.param("ScreenName"));
		e.setAttribute("seats", r.param("SeatCount"));
		e.setAttribute("friends", r.param("Friends"));
		e.setAttribute("title", r.param("Title"));
		e.setAttribute("display", r.param("IsDisplay"));
		e.setTextContent(r.param("Content"));
		for (int i = 1; i <= 4; i++) {
			if (!r.param("ImagePath" + i).isEmpty()) {
				Element image = d.doc.createElement("image");
				image.setAttribute("order", String.valueOf(i));
				image.setAttribute("type", r.param("imageType" + i));
				image.setAttribute("path", r.param("ImagePath" + i));
				e.appendChild(image);
			}
		}
		return homeResult(new String[] {Xml.OK, ""}, "HM");
	}

	static String delDiary(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		Element e = m == null ? null : d.one("/data/mycgv/diary[@member='" + m.getAttribute("id") + "' and @seq='" + r.param("seq").replace("'", "") + "']");
		if (e == null) {
			return homeResult(new String[] {BAD_REQUEST, "The diary could not be found."}, "HM");
		}
		e.getParentNode().removeChild(e);
		return homeResult(new String[] {Xml.OK, ""}, "HM");
	}

	static Element comment(Data d, Element m, String movieIdx) {
		return d.one("/data/mycgv/comment[@member='" + m.getAttribute("id") + "' and @movie='" + movieIdx.replace("'", "") + "']");
	}

	static String getEggPoint(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Element c = comment(d, m, r.param("MovieIdx"));
		return Xml.ok().add("CommentIdx", c == null ? "" : c.getAttribute("idx")).add("MyEggPoint", c == null ? "" : c.getAttribute("point"))
				.add("MovieIdx", r.param("MovieIdx")).add("CommentText", c == null ? "" : c.getTextContent().trim())
				.add("isViewYn", c == null ? "" : c.getAttribute("show")).done();
	}

	/**
	 * Rates a movie: point 1 (bad) or 2 (good) with a review; one per member and movie. The update names the
	 * comment by CommentIdx. The rating also shows on the watched movie. Answers {code, message, comment idx}.
	 */
	static String[] saveEggPoint(Data d, StandInServer.Request r, boolean update) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return new String[] {CinemaApi.NO_MEMBER, "Log in first.", ""};
		}
		Element movie = MyCgvApi.movie(d, r.param("MovieIdx"));
		String point = r.param("Point");
		if (movie == null || !(point.equals("1") || point.equals("2"))) {
			return new String[] {BAD_REQUEST, "Rate the movie good or bad.", ""};
		}
		Element c = comment(d, m, movie.getAttribute("idx"));
		if (update && (c == null || !c.getAttribute("idx").equals(r.param("CommentIdx")))) {
			return new String[] {BAD_REQUEST, "The review could not be found.", ""};
		}
		if (!update && c != null) {
			return new String[] {"40012", "You have already rated this movie.", ""};
		}
		if (c == null) {
			int idx = 7000;
			for (Element other : d.all("/data/mycgv/comment")) {
				idx = Math.max(idx, Integer.parseInt(other.getAttribute("idx")));
			}
			c = d.doc.createElement("comment");
			c.setAttribute("member", m.getAttribute("id"));
			c.setAttribute("idx", String.valueOf(idx + 1));
			c.setAttribute("movie", movie.getAttribute("idx"));
			mycgv(d).appendChild(c);
		}
		c.setAttribute("point", point);
		c.setAttribute("show", r.param("IsShowView").isEmpty() ? "Y" : r.param("IsShowView"));
		c.setAttribute("file", r.param("fileUrl"));
		c.setTextContent(r.param("ContentText"));
		Element w = watched(d, m, movie.getAttribute("idx"));
		if (w != null) {
			w.setAttribute("egg", point);
		}
		return new String[] {Xml.OK, (update ? "Your rating was changed." : "Your rating was saved.")
				+ " Tell us what charmed you in this movie?", c.getAttribute("idx")};
	}

	/** The answer of a rating: HOME_RESULT with HM_ or HOME_ codes and the comment's index. */
	static String homeResult(String[] result, String prefix) {
		Xml x = Xml.ok().open("HOME_RESULT").add(prefix + "_RESULT_CD", result[0]).add(prefix + "_RESULT_MSG", result[1]);
		if (result.length > 2 && !result[2].isEmpty()) {
			x.add("HM".equals(prefix) ? "HM_RESULT_IDX" : "EGG_TABLE_IDX", result[2]);
		}
		return x.close("HOME_RESULT").done();
	}

	static String movieGenre(Data d, StandInServer.Request r) {
		Element g = d.one("/data/mycgv/genre[@movie='" + r.param("movieIdx").replace("'", "") + "']");
		if (g == null) {
			return Xml.result(BAD_REQUEST, "No genre for this movie.").done();
		}
		Xml x = Xml.ok().add("GENRE_NAME", g.getAttribute("name")).open("GENRE_DETAIL").add("GENRE_CODE", g.getAttribute("code"));
		for (int i = 1; i <= 5; i++) {
			x.add("EMOTION" + i, g.getAttribute("e" + i));
		}
		return x.close("GENRE_DETAIL").done();
	}

	static final String[] CHARMS = {"acting", "story", "visual", "ost", "effect"};

	static String getCharm(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Element c = d.one("/data/mycgv/charm[@member='" + m.getAttribute("id") + "' and @comment='" + r.param("commentIdx").replace("'", "") + "']");
		// A review not yet polled answers every charm and emotion unchecked (N).
		Xml x = Xml.ok().add("PollCharming", c == null ? "N" : "Y").add("Genre1", c == null ? "" : c.getAttribute("genre"));
		for (String k : new String[] {"Acting", "Story", "Visual", "Effect", "OST", "Emotion1", "Emotion2", "Emotion3", "Emotion4", "Emotion5"}) {
			x.add(k, c == null ? "N" : c.getAttribute(k.toLowerCase()));
		}
		return x.done();
	}

	/** Stores the charm points (and with RegCharmEmotion the genre's emotions) of the member's review. */
	static String regCharm(Data d, StandInServer.Request r, boolean emotions) {
		Element m = d.member(r.param("id"));
		if (m == null) {
			return Xml.result(CinemaApi.NO_MEMBER, "Log in first.").done();
		}
		Element review = d.one("/data/mycgv/comment[@member='" + m.getAttribute("id") + "' and @idx='" + r.param("commentIdx").replace("'", "") + "']");
		if (review == null) {
			return homeResult(new String[] {BAD_REQUEST, "Rate the movie first."}, "HM");
		}
		Element c = d.one("/data/mycgv/charm[@comment='" + review.getAttribute("idx") + "']");
		if (c == null) {
			c = d.doc.createElement("charm");
			c.setAttribute("member", m.getAttribute("id"));
			c.setAttribute("comment", review.getAttribute("idx"));
			mycgv(d).appendChild(c);
		}
		for (String k : CHARMS) {
			c.setAttribute(k, r.param(k));
		}
		if (emotions) {
			c.setAttribute("genre", r.param("genre"));
			for (int i = 1; i <= 5; i++) {
				c.setAttribute("emotion" + i, r.param("emotion" + i));
			}
		}
		return homeResult(new String[] {Xml.OK, ""}, "HM");
	}

	/** The purchase behind a booking or sale number, with the viewings still free to register on it. */
	static String getRealWatch(Data d, StandInServer.Request r) {
		Element target = d.member(r.param("targetId"));
		Element t = MyCgvApi.ticket(d, r.param("reserveNo"), r.param("reserveNo"));
		String error = target == null ? "No member has this id." : t == null ? "No booking has this number."
				: !MyCgvApi.end(d, t).isBefore(MyCgvApi.now(d)) ? "The show has not ended yet." : null;
		Xml x = Xml.ok().open("HOME_RESULT").add("HM_RESULT_CD", error == null ? Xml.OK : BAD_REQUEST).add("HM_RESULT_MSG", error == null ? "" : error);
		if (error == null) {
			Element movie = MyCgvApi.movie(d, t.getAttribute("movie"));
			Element th = MyCgvApi.theater(d, t.getAttribute("theater"));
			int total = t.getAttribute("seats").split(",").length;
			int available = total - d.all("/data/mycgv/realwatch[@sale='" + MyCgvApi.saleNo(t) + "']").size();
			x.add("cgvIdYn", "Y").add("userId", target.getAttribute("id"))
					.add("userName", Data.text(Data.children(target, "User").get(0), "UserName"))
					.add("registYN", available > 0 ? "Y" : "N");
			x.open("BuyMovieList").add("saleNum", MyCgvApi.saleNo(t)).add("reservationNum", t.getAttribute("bookingNo"))
					.add("movieName", movie.getAttribute("name")).add("movieIdx", movie.getAttribute("idx"))
					.add("movieCode", movie.getAttribute("code")).add("theaterCode", th.getAttribute("code"))
					.add("theaterName", th.getAttribute("name")).add("screenCode", t.getAttribute("screen"))
					.add("screenName", MyCgvApi.screenName(th, t.getAttribute("screen"))).add("watchingDate", MyCgvApi.start(d, t).format(MyCgvApi.YMD))
					.add("watchingTime", t.getAttribute("time")).add("watchingEndTime", MyCgvApi.end(d, t).format(MyCgvApi.HM))
					.add("totalCnt", total).add("availableCnt", available)
					.add("posterURL", MyCgvApi.poster(r, movie)).close("BuyMovieList");
		}
		return x.close("HOME_RESULT").done();
	}

	/** Registers one viewing of a purchase for a member: it joins the member's watched movies. */
	static String regRealWatch(Data d, StandInServer.Request r) {
		Element target = d.member(r.param("targetId"));
		Element t = MyCgvApi.ticket(d, r.param("ReserveNo"), r.param("saleNum"));
		if (target == null || t == null) {
			return homeResult(new String[] {BAD_REQUEST, "The booking or the member could not be found."}, "HM");
		}
		String sale = MyCgvApi.saleNo(t);
		if (d.all("/data/mycgv/realwatch[@sale='" + sale + "']").size() >= t.getAttribute("seats").split(",").length) {
			return homeResult(new String[] {"40013", "Every seat of this booking is already registered."}, "HM");
		}
		if (d.one("/data/mycgv/realwatch[@sale='" + sale + "' and @member='" + target.getAttribute("id") + "']") != null) {
			return homeResult(new String[] {"40014", "This member already registered this viewing."}, "HM");
		}
		Element rw = d.doc.createElement("realwatch");
		rw.setAttribute("sale", sale);
		rw.setAttribute("member", target.getAttribute("id"));
		mycgv(d).appendChild(rw);
		Element movie = MyCgvApi.movie(d, t.getAttribute("movie"));
		int seq = 0;
		for (Element w : Data.children(target, "watched")) {
			seq = Math.max(seq, Integer.parseInt(w.getAttribute("seq")));
		}
		Element w = d.doc.createElement("watched");
		w.setAttribute("seq", String.valueOf(seq + 1));
		w.setAttribute("movie", movie.getAttribute("idx"));
		w.setAttribute("date", MyCgvApi.start(d, t).toLocalDate().toString());
		Element th = MyCgvApi.theater(d, t.getAttribute("theater"));
		w.setAttribute("theater", th.getAttribute("name"));
		w.setAttribute("screen", MyCgvApi.screenName(th, t.getAttribute("screen")));
		w.setAttribute("time", t.getAttribute("time"));
		w.setAttribute("seats", String.valueOf(t.getAttribute("seats").split(",").length));
		w.setAttribute("sale", sale);
		target.appendChild(w);
		return homeResult(new String[] {Xml.OK, "The viewing was registered."}, "HM");
	}

	/** Adds (ACT 01) or edits (ACT 02) a reply to a viewer's review on the fan page. */
	static String replyToReview(Data d, StandInServer.Request r) {
		Element m = d.member(r.param("USERID"));
		String text = r.param("REPLYCONTENTS").trim();
		if (m == null || text.isEmpty()) {
			return Xml.result(m == null ? CinemaApi.NO_MEMBER : BAD_REQUEST, m == null ? "Log in first." : "Write a reply.").done();
		}
		Element reply;
		if ("02".equals(r.param("ACT"))) {
			reply = d.one("/data/mycgv/reply[@member='" + m.getAttribute("id") + "' and @idx='" + r.param("REPLYIDX").replace("'", "") + "']");
			if (reply == null) {
				return Xml.result(BAD_REQUEST, "The reply could not be found.").done();
			}
		} else {
			reply = d.doc.createElement("reply");
			reply.setAttribute("idx", String.valueOf(d.all("/data/mycgv/reply").size() + 1));
			reply.setAttribute("member", m.getAttribute("id"));
			reply.setAttribute("comment", r.param("COMMENTIDX"));
			reply.setAttribute("movie", r.param("MOVIEIDX"));
			mycgv(d).appendChild(reply);
		}
		reply.setAttribute("file", r.param("FILEURL"));
		reply.setTextContent(text);
		return Xml.ok().add("REPLY_CONTENTS", text).add("REPLY_IDX", reply.getAttribute("idx")).done();
	}

	/** Adds (CI, RI) or edits (CU, RU) a comment on a movie-news item of the fan page. */
	static String newsComment(Data d, StandInServer.Request r) {
		String act = r.param("ACT");
		String text = r.param("COMMENT_CONTENTS").trim();
		Element c = null;
		String code = Xml.OK;
		String msg = "";
		if (r.param("USER_CODE").isEmpty()) {
			code = CinemaApi.NO_MEMBER;
			msg = "Log in first.";
		} else if (text.isEmpty()) {
			code = BAD_REQUEST;
			msg = "Write a comment.";
		} else if (act.endsWith("U")) {
			String idx = act.startsWith("R") ? r.param("COMMENT_REPLY_IDX") : r.param("COMMENT_IDX");
			c = d.one("/data/mycgv/newsComment[@user='" + r.param("USER_CODE").replace("'", "") + "' and @idx='" + idx.replace("'", "") + "']");
			if (c == null) {
				code = BAD_REQUEST;
				msg = "The comment could not be found.";
			}
		} else if (act.equals("CI") || act.equals("RI")) {
			c = d.doc.createElement("newsComment");
			c.setAttribute("idx", String.valueOf(d.all("/data/mycgv/newsComment").size() + 1));
			c.setAttribute("user", r.param("USER_CODE"));
			c.setAttribute("movie", r.param("MOVIEIDX"));
			c.setAttribute("contents", r.param("CONTENTS_IDX"));
			c.setAttribute("parent", act.equals("RI") ? r.param("COMMENT_IDX") : "");
			mycgv(d).appendChild(c);
		} else {
			code = BAD_REQUEST;
			msg = "Unknown action.";
		}
		if (c != null) {
			c.setAttribute("file", r.param("FILE_URL"));
			c.setTextContent(text);
		}
		return Xml.ok().open("FAN_RESULT").add("FAN_RESULT_CD", code).add("FAN_RESULT_MSG", msg).close("FAN_RESULT").done();
	}

	static Element watched(Data d, Element m, String movieIdx) {
		for (Element w : Data.children(m, "watched")) {
			if (w.getAttribute("movie").equals(movieIdx)) {
				return w;
			}
		}
		return null;
	}

	static Element mycgv(Data d) {
		Element e = d.one("/data/mycgv");
		if (e == null) {
			e = d.doc.createElement("mycgv");
			d.doc.getDocumentElement().appendChild(e);
		}
		return e;
	}

	/** A date of the data (yyyy-MM-dd) as the app reads dates, yyyyMMdd. */
	static String ymd(String isoDate) {
		return isoDate.replace("-", "");
	}

	/** yyyy-MM-dd from the dates the app sends (yyyyMMdd, yyyy.MM.dd or yyyy-MM-dd). */
	static String isoDate(String date, LocalDate fallback) {
		String digits = date.replaceAll("[^0-9]", "");
		return digits.length() >= 8 ? digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8) : fallback.toString();
	}
}
