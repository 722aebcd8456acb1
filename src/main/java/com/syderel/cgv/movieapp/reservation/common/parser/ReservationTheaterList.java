/*
 * Loads the theater list for the reservation flow and splits it into area entries, the full
 * theater list, favorites and per-theater notices. getBody sends the user's id and URL-decoded ssn
 * from CommonDatas. load then reads pipe-delimited favorite codes (only for logged-in members),
 * newline-separated theater rows of six pipe-delimited columns, and Notice nodes. Favorites take
 * their names from matching theater rows, so the favorite parsing has to run before the row loop.
 */
package com.syderel.cgv.movieapp.reservation.common.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.FavoriteTheater;
import com.syderel.cgv.movieapp.domain.reservation.FavoriteTheaters;
import com.syderel.cgv.movieapp.reservation.common.data.NoticeListData;
import com.syderel.cgv.movieapp.reservation.common.data.ReservationTheaterRowData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ReservationTheaterList extends DefaultMapper {
	private final String TAG = "ReservationTheaterList";
	private ArrayList<ReservationTheaterRowData> arraySpData;
	private ArrayList<ReservationTheaterRowData> arraySpRawData;
	/**
	 * First theater of each run of consecutive rows that share an area code.
	 */
	private ArrayList<ReservationTheaterRowData> arrayData;
	/**
	 * Every theater row, in response order.
	 */
	private ArrayList<ReservationTheaterRowData> arrayRawData;
	private String theaterCd1;
	private String theaterName1;
	/**
	 * Created once per instance and never cleared by load, so each call adds the favorite codes
	 * again.
	 */
	private FavoriteTheaters favoriteTheaters = new FavoriteTheaters();
	/**
	 * Notices by theater code, kept only for theaters with at least one non-empty notice.
	 */
	public Map<String, NoticeListData> arrayNoticeListData;

	@Override
	public List<BasicNameValuePair> getBody() {
		List<BasicNameValuePair> nameParis = new ArrayList<BasicNameValuePair>();
		nameParis.add(new BasicNameValuePair("id", CommonDatas.getInstance().getId()));
		nameParis.add(new BasicNameValuePair("ssn",  StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin())));	
		return nameParis;
	}
	
	@Override
	public void load() throws Exception {
		UrlHelper.Builder builder = new UrlHelper.Builder();
		builder = UrlHelper.Builder.path("/ws3/theater.asmx/ListTheater");
		builder.type(4);
		setUrl(builder.build());		
		// Row and notice collections are recreated on each load; favoriteTheaters is not.
		arrayData = new ArrayList<ReservationTheaterRowData>();
		arrayRawData = new ArrayList<ReservationTheaterRowData>();
		arrayNoticeListData = new HashMap<String,NoticeListData>();

		
		try {
			XMLNode xml = getNode();
			
			//favorite Data Set
			if( commonDatas.isMemberLogin() ) {
				String dataStr = getValue(xml, "RESULT/ListFavoriteTheater/");
				
				// String.split takes a regular expression, in which a bare "|" matches the empty
				// string. So pipes are first rewritten to "___" and the text is split on that
				// literal.
				dataStr = dataStr.replace("|", "___");
				String[] colsListFavoriteTheater = dataStr.split("___");
				CJLog.d(TAG, "colsListFavoriteTheater.length = " + colsListFavoriteTheater.length);
				// An empty favorites value still yields one empty code, because splitting an empty
				// string returns a single empty element.
				for(String FavoriteCode : colsListFavoriteTheater) 
				{
					favoriteTheaters.add(new FavoriteTheater(FavoriteCode));
				}
			}

			String dataStr = getValue(xml, "RESULT/ListTheater/");
			
			// Each row must yield at least six columns. split() drops trailing empty fields, so a
			// row with empty area fields throws here and the catch passes the exception to the caller.
			String[] rows = dataStr.split("\n");
			CJLog.d(TAG, "rows.length = " + rows.length);
			// Index i matches the position in arrayRawData because exactly one entry is appended
			// per iteration, and the area comparison below relies on that.
			for(int i=0; i<rows.length; i++)
			{
				rows[i] = rows[i].replace("|", "___");
				String[] cols = rows[i].split("___");
				if(i == 0)
				{
					CJLog.d(TAG, "cols.length = " + cols.length);
				}
				ReservationTheaterRowData data = new ReservationTheaterRowData();
				//favorite theater name change
				if(favoriteTheaters.isContain(cols[0])) {
					favoriteTheaters.setTheaterName(cols[0], cols[1]);
				}
				data.setTheaterCd(cols[0]);
				data.setTheaterName(cols[1]);
				data.setLat(cols[2]);
				data.setLon(cols[3]);
				data.setAreaCd(cols[4]);
				data.setAreaName(cols[5]);
				if(i == 0)
				{
					arrayData.add(data);
				}
				else
				{
					// A row becomes an area entry only when its area code differs from the
					// previous row's. For example, area codes A, A, B, A put rows 0, 2 and 3 into
					// arrayData, so grouping works only for contiguous rows.
					if(!cols[4].equals(arrayRawData.get(i-1).getAreaCd()))
					{
						arrayData.add(data);
					}
				}
				CJLog.d(TAG, "data.getTheaterCd() & idx = " + data.getTheaterCd() + " " + "idx = " + i);
				arrayRawData.add(data);
			}
			
			String nodeName = "RESULT/ListNotice/Notice";
			List<XMLNode> nodes = getSubNodes(xml, nodeName);
			for (XMLNode node : nodes) {
				String xmlData = node.generateXML();
				// Each Notice node is parsed again on its own so the "Notice/..." paths start at
				// that node.
				XMLNode newNode = this.xmlparser.parse(xmlData);
				NoticeListData data = new NoticeListData();
				
				String theaterCd = StringUtil.NullOrEmptyToString(getValue(newNode, "Notice/TheaterCD/"), "");
				String notice01 = StringUtil.NullOrEmptyToString(getValue(newNode, "Notice/Notice01/"), "");
				String notice02 = StringUtil.NullOrEmptyToString(getValue(newNode, "Notice/Notice02/"), "");
				String notice03 = StringUtil.NullOrEmptyToString(getValue(newNode, "Notice/Notice03/"), "");
				data.setTheaterCd(theaterCd);
				data.setNotice01(notice01);
				data.setNotice02(notice02);
				data.setNotice03(notice03);
				
				// A theater with all three notices empty is skipped, and a later Notice with the
				// same theater code replaces the earlier one.
				if(StringUtil.isNullOrEmpty(data.getNotice01()) && StringUtil.isNullOrEmpty(data.getNotice02()) && StringUtil.isNullOrEmpty(data.getNotice03())){
					continue;
				} else {
					arrayNoticeListData.put(theaterCd,data);
				}
			}
		} catch (Exception e) {
			// Prints the trace and rethrows, so the caller still receives the failure.
			e.printStackTrace();
			throw e;
		}
		
	}
	
	
	public Map<String, NoticeListData> getArrayNoticeListData() {
		return arrayNoticeListData;
	}

	/**
	 * Returns the same live list as getTheaterArrayRawData.
	 */
	public ArrayList<ReservationTheaterRowData> getArrayRawData() {
		return arrayRawData;
	}

	public ArrayList<ReservationTheaterRowData> getArraySpData() {
		return arraySpData;
	}

	public ArrayList<ReservationTheaterRowData> getArraySpRawData() {
		return arraySpRawData;
	}

	public FavoriteTheaters getFavoriteTheaters() {
		return favoriteTheaters;
	}

	/**
	 * The area-level list built in load, returned live.
	 */
	public ArrayList<ReservationTheaterRowData> getTheaterArrayData() {
		return arrayData;
	}
	
	public ArrayList<ReservationTheaterRowData> getTheaterArrayRawData() {
		return arrayRawData;
	}
	
	public String getTheaterCd1() {
		return theaterCd1;
	}

	public String getTheaterName1() {
		return theaterName1;
	}
	
	public void setTheaterCd1(String theaterCd1) {
		this.theaterCd1 = theaterCd1;
	}

	public void setTheaterName1(String theaterName1) {
		this.theaterName1 = theaterName1;
	}

	
}
