/*
 * Fetches a theater's showtime list and its events from a web service and turns the XML reply into
 * objects. load builds the POST body, sends it and, on HTTP 200, hands the reply text to the
 * inherited parse; the SAX callbacks below then fill the lists. startElement raises a section flag
 * and opens a fresh record, characters copies element text into that record or into
 * listTimeDetailData, and endElement lowers the flag and stores the record. Callers read the lists
 * and result fields after load returns.
 */
package com.syderel.cgv.movieapp.widget.today.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultXmlHandler;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ListTimeWidgetEvent extends DefaultXmlHandler {

	/**
	 * Request parameters the caller sets before load; both are sent in the body with an
	 * empty-string default.
	 */
	private String theaterCd;
	private String isNormal;

	private ListTimeData listTimeData;
	private ArrayList<ListTimeData> arrayListTimeData;

	private EventData eventData;
	private ArrayList<EventData> arrayEventData;

	/**
	 * Section flags: each is raised by its start tag and lowered only by its matching end tag, and
	 * load does not reset them.
	 */
	private boolean isBMDetail;
	private boolean isListTime;
	private boolean isEventList;
	private boolean isEvent;

	/**
	 * Slot 0 holds THEATER_CD, slot 1 RES_CD and slot 2 RES_MSG from inside
	 * BUYMOVIE_DETAIL_RESULT.
	 */
	private String[] listTimeDetailData;

	private String playYMD;
	private String movieCd;
	private String evResCd;
	private String evResMsg;

	private NetworkManager mNetworkManager;

	/**
	 * Element names compared against localName in the start and end callbacks and against the
	 * current element in characters.
	 */
	private final String BUYMOVIE_DETAIL_RESULT = "BUYMOVIE_DETAIL_RESULT";
	private final String THEATER_CD = "THEATER_CD";
	private final String PLAY_YMD = "PLAY_YMD";

	private final String LISTTIME = "LISTTIME";
	private final String RECORD_ID = "RECORD_ID";
	private final String THEATER_NM = "THEATER_NM";
	private final String MOVIE_CD = "MOVIE_CD";
	private final String MOVIE_NM_KOR = "MOVIE_NM_KOR";
	private final String MOVIE_RATING_CD = "MOVIE_RATING_CD";
	private final String MOVIE_RATING_NM = "MOVIE_RATING_NM";
	private final String SCREEN_CD = "SCREEN_CD";
	private final String SCREEN_NM = "SCREEN_NM";
	private final String PLAY_START_TM = "PLAY_START_TM";
	private final String PLAY_END_TM = "PLAY_END_TM";
	private final String PLAY_NUM = "PLAY_NUM";

	private final String EVENTLIST = "EVENTLIST";
	private final String EVENT = "EVENT";
	private final String EVENT_SEQ = "EVENT_SEQ";
	private final String TITLE = "TITLE";
	private final String LINK_URL = "LINK_URL";

	/**
	 * Builds the form fields: the id from CommonDatas, plus theaterCd and isNormal, each passed
	 * through StringUtil.NullOrEmptyToString with an empty default.
	 */
	private List<BasicNameValuePair> getBody() {
		final List<BasicNameValuePair> body = new ArrayList<>();

		body.add(new BasicNameValuePair("id", CommonDatas.getInstance()
				.getId()));
		body.add(new BasicNameValuePair("theaterCd", StringUtil
				.NullOrEmptyToString(this.getTheaterCd(), "")));
		body.add(new BasicNameValuePair("isNormal", StringUtil
				.NullOrEmptyToString(this.getIsNormal(), "")));

		return body;
	}

	@Override
	public int load() throws Exception {

		this.setUrl(UrlHelper.Builder.path("/ws3/reserve.asmx/listTimeWithEvent")
				.type(4)
				.build());

		// Results of an earlier load are dropped here: the detail array is replaced and both lists
		// are emptied in place, so a list reference a caller kept from before now sees it cleared.
		this.listTimeDetailData = new String[3];

		if (this.arrayListTimeData == null) {
			this.arrayListTimeData = new ArrayList<ListTimeData>();
		} else {
			this.arrayListTimeData.clear();
		}

		if (this.arrayEventData == null) {
			this.arrayEventData = new ArrayList<EventData>();
		} else {
			this.arrayEventData.clear();
		}

		this.mNetworkManager = new NetworkManager();

		final NetworkResultData data = new NetworkResultData();
		// The POST fills data with the status code and response text.
		this.mNetworkManager.startDownloadSyncToPost(this.getUrl(),
				this.getBody(), data);
		// Only a 200 reply is parsed; any other code leaves both lists empty and is returned for
		// the caller to inspect.
		if (data.resultCode == 200) {
			this.parse(data.responseString);
		}

		return data.resultCode;
	}

	@Override
	public void startDocument() throws SAXException {

		// An exception from the base class is printed and swallowed, so parsing goes on.
		try {
			super.startDocument();

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {

		try {
			super.startElement(uri, localName, qName, attributes);

			// Opening LISTTIME or EVENT replaces the current record with a new empty one;
			// BUYMOVIE_DETAIL_RESULT and EVENTLIST only raise their flags.
			if (localName.equals(this.BUYMOVIE_DETAIL_RESULT)) {

				this.isBMDetail = true;
			} else if (localName.equals(this.LISTTIME)) {

				this.isListTime = true;
				this.setListTimeData(new ListTimeData());

			} else if (localName.equals(this.EVENTLIST)) {
				this.isEventList = true;

			} else if (localName.equals(this.EVENT)) {

				this.isEvent = true;
				this.setEventData(new EventData());
			}

		} catch (final SAXException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {

		super.characters(ch, start, length);
		// value only gates on non-empty text; the stored text is read from the inherited
		// mStringBuffer, and each call overwrites the field, so the last call for an element wins.
		final String value = new String(ch, start, length);
		final String element = this.getCurrentElement();

		if (value.length() > 0) {

			// The branches are tried in this order, so if sections nest, detail-section text takes
			// precedence over list text, which takes precedence over event text.
			if (this.isBMDetail) {
				if (element.equals(this.THEATER_CD)) {
					this.listTimeDetailData[0] = this.mStringBuffer.toString();
				} else if (element.equals("RES_CD")) {
					this.listTimeDetailData[1] = this.mStringBuffer.toString();
				} else if (element.equals("RES_MSG")) {
					this.listTimeDetailData[2] = this.mStringBuffer.toString();
				}
			} else if (this.isListTime) {
				final ListTimeData data = this.getListTimeData();

				if (element.equals(this.RECORD_ID)) {
					data.setRecordId(this.mStringBuffer.toString());
				} else if (element.equals(this.THEATER_CD)) {
					data.setTheaterCd(this.mStringBuffer.toString());
				} else if (element.equals(this.THEATER_NM)) {
					data.setTheaterNm(this.mStringBuffer.toString());
				} else if (element.equals(this.MOVIE_CD)) {
					data.setMovieCd(this.mStringBuffer.toString());
				} else if (element.equals(this.MOVIE_NM_KOR)) {
					data.setMovieNmKor(this.mStringBuffer.toString());
				} else if (element.equals(this.MOVIE_RATING_CD)) {
					data.setMovieRatingCd(this.mStringBuffer.toString());
				} else if (element.equals(this.MOVIE_RATING_NM)) {
					data.setMovieRatingNm(this.mStringBuffer.toString());
				} else if (element.equals(this.SCREEN_CD)) {
					data.setScreenCd(this.mStringBuffer.toString());
				} else if (element.equals(this.SCREEN_NM)) {
					data.setScreenNm(this.mStringBuffer.toString());
				} else if (element.equals(this.PLAY_YMD)) {
					data.setPlayYmd(this.mStringBuffer.toString());
				} else if (element.equals(this.PLAY_START_TM)) {
					data.setPlayStartTm(this.mStringBuffer.toString());
				} else if (element.equals(this.PLAY_END_TM)) {
					data.setPlayEndTm(this.mStringBuffer.toString());
				} else if (element.equals(this.PLAY_NUM)) {
					data.setPlayNum(this.mStringBuffer.toString());
				}
			} else if (this.isEventList) {

				if (this.isEvent) {
					// This runs on every text callback inside an EVENT, so the theater code is
					// filled on the first one; it stays null when no THEATER_CD arrived in the
					// detail section before this event.
					final EventData data = this.getEventData();

					// events take the theater code from the detail section
					if (StringUtil.isNullOrEmpty(data.getTheaterCd())) {
						data.setTheaterCd(this.listTimeDetailData[0]);
					}
					if (element.equals(this.EVENT_SEQ)) {
						data.setEventSeq(this.mStringBuffer.toString());
					} else if (element.equals(this.TITLE)) {
						data.setTitle(this.mStringBuffer.toString());
					} else if (element.equals(this.LINK_URL)) {
						data.setLinkUrl(this.mStringBuffer.toString());
					}
				}

				// Result code and message are read anywhere inside EVENTLIST, whether or not an
				// EVENT is open.
				if (element.equals("RESULT_CD")) {
					this.setEvResCd(this.mStringBuffer.toString());
				} else if (element.equals("RESULT_MSG")) {
					this.setEvResMsg(this.mStringBuffer.toString());
				}
			} else if (element.equals(this.PLAY_YMD)) {
				// Reached only outside all three sections, where PLAY_YMD sets the handler-level
				// playYMD rather than a row's field.
				this.setPlayYMD(this.mStringBuffer.toString());
			}
		}
	}

	@Override
	public void endElement(final String uri, final String localName,
			final String qName) throws SAXException {

		super.endElement(uri, localName, qName);

		if (localName.equals(this.BUYMOVIE_DETAIL_RESULT)) {

			this.isBMDetail = false;
		} else if (localName.equals(this.LISTTIME)) {

			this.isListTime = false;
			final ListTimeData data = this.getListTimeData();

			// Every LISTTIME record is stored, however few of its fields were filled.
			this.arrayListTimeData.add(data);
			this.setListTimeData(null);

		} else if (localName.equals(this.EVENT)) {
			this.isEvent = false;
			final EventData data = this.getEventData();

			// An event is kept only if checkData accepts it; a rejected one is discarded without
			// any signal to the caller.
			if (data.checkData()) {
				this.arrayEventData.add(data);
			}

			this.setEventData(null);
		} else if (localName.equals(this.EVENTLIST)) {
			this.isEventList = false;
		}
	}

	private EventData getEventData() {
		return this.eventData;
	}

	private ListTimeData getListTimeData() {
		return this.listTimeData;
	}

	private void setEventData(final EventData _data) {
		this.eventData = _data;
	}

	private void setListTimeData(final ListTimeData _data) {
		this.listTimeData = _data;
	}

	/**
	 * Returns the handler's own list, which the next load clears in place.
	 */
	public ArrayList<EventData> getArrayEventData() {
		return this.arrayEventData;
	}

	public ArrayList<ListTimeData> getArrayListTimeData() {
		return this.arrayListTimeData;
	}

	public String getEvResCd() {
		return this.evResCd;
	}

	public String getEvResMsg() {
		return this.evResMsg;
	}

	public String getIsNormal() {
		return this.isNormal;
	}

	/**
	 * Returns the live three-slot array filled from the detail section; load swaps in a new one,
	 * so an array fetched earlier keeps the old values.
	 */
	public String[] getListTimeDetailData() {
		return this.listTimeDetailData;
	}

	public String getMovieCd() {
		return this.movieCd;
	}

	public String getPlayYMD() {
		return this.playYMD;
	}

	public String getTheaterCd() {
		return this.theaterCd;
	}

	public void setEvResCd(final String evResCd) {
		this.evResCd = evResCd;
	}

	public void setEvResMsg(final String evResMsg) {
		this.evResMsg = evResMsg;
	}

	public void setIsNormal(final String isNormal) {
		this.isNormal = isNormal;
	}

	public void setListTimeDetailData(final String[] listTimeDetailData) {
		this.listTimeDetailData = listTimeDetailData;
	}

	public void setMovieCd(final String movieCd) {
		this.movieCd = movieCd;
	}

	public void setPlayYMD(final String playYMD) {
		this.playYMD = playYMD;
	}

	public void setTheaterCd(final String theaterCd) {
		this.theaterCd = theaterCd;
	}
}
