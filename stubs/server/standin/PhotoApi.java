/*
 * Stand-in for the photo-ticket API (/mphoto/app/*, JSON {result, msg, data}, multipart requests): photo-play
 * terms, the booking a photo ticket is made for, posters and stickers, and addPhoto, which keeps the two uploaded
 * images and answers the URLs this server serves them under; and the API host's list of the theaters that print
 * photo tickets (/ws3/theater.asmx/ListPhotoTicketTheaters). Each answer is computed from the request and
 * data.xml; terms and the number of photo tickets made change the data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import java.time.format.DateTimeFormatter;

class PhotoApi {
	static final String OK = "0000";
	static final String FAIL = "9999";
	/** The scheme of the URLs this API answers: the app reaches it by https. */
	static String scheme = "https";

	static void register(StandInServer s) {
		Data d = s.data;
		String app = "/mphoto/app/";
		s.route(app + "getAPIServiceTerms", r -> {
			JsonObject data = new JsonObject();
			data.addProperty("agreeFlag", terms(d, r.param("mPhotoPid")).getAttribute("agree"));
			return reply(OK, "", data);
		});
		s.route(app + "setAPIServiceTerms", r -> {
			String flag = r.param("agreeFlag");
			if (!flag.equals("0") && !flag.equals("1")) {
				return reply(FAIL, "agreeFlag takes 0 or 1.", JsonNull.INSTANCE);
			}
			Element terms = terms(d, r.param("mPhotoPid"));
			terms.setAttribute("agree", flag);
			terms.setAttribute("member", r.param("sMemberID"));
			JsonObject data = new JsonObject();
			data.addProperty("agreeFlag", flag);
			data.addProperty("sIpin", terms.getAttribute("pid"));
			data.addProperty("responseCode", "00000");
			return reply(OK, "", data);
		});
		s.route(app + "getAPIPosterList", r -> posterList(d, r));
		s.route(app + "getAPIStickerList", r -> stickerList(d, r));
		s.route(app + "getReserveTickInfo", r -> reserveTickInfo(d, r));
		s.route(app + "addPhoto", r -> addPhoto(d, r));
		s.route("/ws3/theater.asmx/ListPhotoTicketTheaters", r -> {
			StringBuilder lines = new StringBuilder();
			for (String code : d.one("/data/photo/cinemas").getAttribute("codes").split(",")) {
				Element th = MyCgvApi.theater(d, code.trim());
				lines.append(lines.length() == 0 ? "" : "\n").append(th.getAttribute("code")).append('|')
						.append(th.getAttribute("name")).append('|').append(th.getAttribute("areaName"));
			}
			return StandInServer.Reply.xml(Xml.ok().raw("<THEATERS><![CDATA[" + lines + "]]></THEATERS>").done());
		});
	}

	static StandInServer.Reply reply(String result, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("result", result);
		o.addProperty("msg", msg);
		o.add("data", data);
		return StandInServer.Reply.json(o.toString());
	}

	/** The photo-play terms of a user (by the ipin the app sends), not agreed until set. */
	static Element terms(Data d, String pid) {
		Element t = d.one("/data/photo/terms[@pid='" + pid.replace("'", "") + "']");
		if (t == null) {
			t = d.doc.createElement("terms");
			t.setAttribute("pid", pid);
			t.setAttribute("agree", "0");
			photo(d).appendChild(t);
		}
		return t;
	}

	static StandInServer.Reply posterList(Data d, StandInServer.Request r) {
		int page = Math.max(1, parse(r.param("pageIdx"), 1));
		int size = Math.max(1, parse(r.param("pageSize"), 20));
		JsonArray list = new JsonArray();
		int count = 0;
		for (Element p : d.all("/data/photo/poster[@movie='" + r.param("movieCode").replace("'", "") + "']")) {
			if (count++ / size + 1 != page) {
				continue;
			}
			JsonObject o = new JsonObject();
			o.addProperty("idx", p.getAttribute("idx"));
			o.addProperty("imageType", p.getAttribute("type"));
			o.addProperty("imageUrl", base(r) + "/img/photo-poster/" + p.getAttribute("idx") + ".png");
			list.add(o);
		}
		JsonObject data = new JsonObject();
		data.addProperty("count", count);
		data.add("posterList", list);
		return reply(OK, "", data);
	}

	static StandInServer.Reply stickerList(Data d, StandInServer.Request r) {
		JsonArray groups = new JsonArray();
		String date = d.today.format(DateTimeFormatter.ISO_LOCAL_DATE);
		for (Element g : d.all("/data/photo/stickers")) {
			JsonObject group = new JsonObject();
			group.addProperty("idx", g.getAttribute("idx"));
			group.addProperty("name", g.getAttribute("name"));
			group.addProperty("regDate", date);
			group.addProperty("useFlag", "Y");
			JsonArray stickers = new JsonArray();
			for (Element st : Data.children(g, "sticker")) {
				JsonObject o = new JsonObject();
				o.addProperty("idx", st.getAttribute("idx"));
				o.addProperty("image", base(r) + "/img/sticker/" + st.getAttribute("idx") + ".png");
				o.addProperty("thumbnail", base(r) + "/img/sticker/" + st.getAttribute("idx") + "-thumb.png");
				o.addProperty("regDate", date);
				o.addProperty("useFlag", "Y");
				stickers.add(o);
			}
			group.add("sticker", stickers);
			groups.add(group);
		}
		return reply(OK, "", groups);
	}

	/** The booking a photo ticket is made for: found by sale number, and its cinema and movie must match. */
	static StandInServer.Reply reserveTickInfo(Data d, StandInServer.Request r) {
		Element t = ticket(d, r);
		if (t == null) {
			return reply(FAIL, "No booking matches this ticket.", JsonNull.INSTANCE);
		}
		Element movie = MyCgvApi.movie(d, t.getAttribute("movie"));
		Element th = MyCgvApi.theater(d, t.getAttribute("theater"));
		Element screen = d.one("/data/theaters/theater[@code='" + th.getAttribute("code") + "']/screen[@code='" + t.getAttribute("screen") + "']");
		Element member = d.member(t.getAttribute("member"));
		Element info = photoTicket(d, t);
		int left = Integer.parseInt(info.getAttribute("limit")) - parse(info.getAttribute("made"), 0);
		JsonObject o = new JsonObject();
		o.addProperty("reserveNo", t.getAttribute("bookingNo"));
		o.addProperty("memberReserveNo", t.getAttribute("bookingNo").replace("-", ""));
		o.addProperty("saleNo", MyCgvApi.saleNo(t));
		o.addProperty("cinemaCode", th.getAttribute("code"));
		o.addProperty("cinemaName", th.getAttribute("name"));
		o.addProperty("screenCode", t.getAttribute("screen"));
		o.addProperty("screenName", screen == null ? "" : screen.getAttribute("name"));
		o.addProperty("screenDate", MyCgvApi.start(d, t).format(MyCgvApi.YMD));
		o.addProperty("screenTimeStart", t.getAttribute("time"));
		o.addProperty("screenTimeEnd", MyCgvApi.end(d, t).format(MyCgvApi.HM));
		o.addProperty("movieCode", movie.getAttribute("code"));
		o.addProperty("movieName", movie.getAttribute("name"));
		o.addProperty("movieNameEng", movie.getAttribute("name"));
		o.addProperty("movieKindCode", "01");
		o.addProperty("movieKind", "2D");
		o.addProperty("movieGradeCode", movie.getAttribute("rating"));
		o.addProperty("movieGrade", movie.getAttribute("rating"));
		o.addProperty("screenNumber", r.param("screenNumber"));
		o.addProperty("seat", t.getAttribute("seats"));
		o.addProperty("userInfo", member == null ? "" : Data.text(Data.children(member, "User").get(0), "UserName"));
		o.addProperty("onOffYn", "Y");
		o.addProperty("photoMakingCnt", String.valueOf(left));
		o.addProperty("printAvailableInThisCinemaOnly", info.getAttribute("onlyHere"));
		o.addProperty("postUrl", base(r) + "/img/poster/" + movie.getAttribute("code") + ".png");
		o.addProperty("photoMakingYn", left > 0 ? "Y" : "N");
		return reply(OK, "", o);
	}

	/** Keeps the front (frtimage) and back (bsimage) images of one more photo ticket of the booking. */
	static StandInServer.Reply addPhoto(Data d, StandInServer.Request r) {
		Element t = ticket(d, r);
		byte[] front = r.files.get("frtimage");
		byte[] back = r.files.get("bsimage");
		if (t == null || !t.getAttribute("bookingNo").equals(r.param("reserveNo"))) {
			return reply(FAIL, "No booking matches this ticket.", JsonNull.INSTANCE);
		}
		if (front == null || back == null || front.length == 0 || back.length == 0) {
			return reply(FAIL, "Both images are required.", JsonNull.INSTANCE);
		}
		Element info = photoTicket(d, t);
		int made = parse(info.getAttribute("made"), 0);
		if (made >= Integer.parseInt(info.getAttribute("limit"))) {
			return reply(FAIL, "Every photo ticket of this booking is made.", JsonNull.INSTANCE);
		}
		info.setAttribute("made", String.valueOf(made + 1));
		String name = "photo-" + MyCgvApi.saleNo(t) + "-" + (made + 1);
		MyCgvApi.uploads.put(name + "-front.jpg", front);
		MyCgvApi.uploads.put(name + "-back.jpg", back);
		JsonObject o = new JsonObject();
		o.addProperty("imgUrl", base(r) + "/upload/" + name + "-front.jpg");
		o.addProperty("thumbnailUrl", base(r) + "/upload/" + name + "-front.jpg");
		o.addProperty("bsImgUrl", base(r) + "/upload/" + name + "-back.jpg");
		o.addProperty("bsThumbnailUrl", base(r) + "/upload/" + name + "-back.jpg");
		return reply(OK, "", o);
	}

	static Element ticket(Data d, StandInServer.Request r) {
		Element t = MyCgvApi.ticket(d, "", r.param("saleNo"));
		if (t == null || !t.getAttribute("theater").equals(r.param("cinemaCode"))) {
			return null;
		}
		Element movie = MyCgvApi.movie(d, t.getAttribute("movie"));
		return movie.getAttribute("code").equals(r.param("movieCode")) ? t : null;
	}

	/** The photo-ticket record of a booking: one photo ticket per seat unless the data says otherwise. */
	static Element photoTicket(Data d, Element t) {
		Element info = d.one("/data/photo/ticket[@saleNo='" + MyCgvApi.saleNo(t) + "']");
		if (info == null) {
			info = d.doc.createElement("ticket");
			info.setAttribute("saleNo", MyCgvApi.saleNo(t));
			info.setAttribute("cinema", t.getAttribute("theater"));
			info.setAttribute("limit", String.valueOf(t.getAttribute("seats").split(",").length));
			info.setAttribute("onlyHere", "N");
			photo(d).appendChild(info);
		}
		return info;
	}

	static Element photo(Data d) {
		Element e = d.one("/data/photo");
		if (e == null) {
			e = d.doc.createElement("photo");
			d.doc.getDocumentElement().appendChild(e);
		}
		return e;
	}

	static String base(StandInServer.Request r) {
		String host = r.header("Host");
		return scheme + "://" + (host == null ? "localhost" : host);
	}

	static int parse(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
