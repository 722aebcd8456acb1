/*
 * Fetches the tickets a user bought and maps them into a MovieLogGetRealWatch. getBody sends the
 * base id plus the targetId and reserveNo values from the setters. load targets the
 * GetRealWatch_NEW endpoint, records both pairs of result codes and fills the user fields. It then
 * walks each BuyMovieList element: the element is escaped, parsed again, copied into a purchase
 * entry and appended to the list. Entries whose availableCnt is 0 raise the use count.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetRealWatch;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogGetRealWatchParser extends DefaultMapper{

	private String TAG = getClass().getSimpleName();
	/**
	 * targetid and reserveno are sent as targetId and reserveNo. Both must be set before getBody,
	 * or their pairs carry null.
	 */
	private String targetid;
	private String reserveno;
	private String mResCd;
	private String mResMsg;
	private String hm_res_cd;
	private String hm_res_msg;
	private MovieLogGetRealWatch mData;
	
	@Override
	public List<BasicNameValuePair> getBody() {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("id", getId()));
		params.add(new BasicNameValuePair("targetId", getTargetid()));
		params.add(new BasicNameValuePair("reserveNo", getReserveno()));
		
		return params;
	}
	
	@Override
	public void load() throws Exception {
		
		new UrlHelper.Builder();
		UrlHelper.Builder urlbuilder = UrlHelper.Builder.path("/ws3/movieLog.asmx/GetRealWatch_NEW");
		urlbuilder.type(4);
		setUrl(urlbuilder.build());
		
		// getNode sits outside the try, so its exceptions propagate out of load. Errors in the
		// parsing below are only logged.
		XMLNode node = getNode();
		
		try {
			
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			setHm_res_cd(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHm_res_msg(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));
			
			mData = new MovieLogGetRealWatch();
			mData.setCgvidyn(getValue(node, "RESULT/HOME_RESULT/cgvIdYn/"));
			mData.setUserid(getValue(node, "RESULT/HOME_RESULT/userId/"));
			mData.setUsernmae(getValue(node, "RESULT/HOME_RESULT/userName/"));
			// registYN is stored as a boolean from StringUtil.getBooleanFromString, not as text.
			mData.setRegistYN(StringUtil.getBooleanFromString(getValue(node, "RESULT/HOME_RESULT/registYN/")));
			
			// The list is emptied first, so it holds only the BuyMovieList entries of this reply.
			mData.getBuymovielist().clear();
	
			List<XMLNode> mlist = getSubNodes(node, "RESULT/HOME_RESULT/BuyMovieList");
			
			for(XMLNode nodes : mlist) {
				String xmldata = nodes.generateXML();
				
				// escape raw special characters before re-parsing the fragment
				xmldata = xmldata.replace("&", "&amp;");
				// This must run after the & replacement so the entity added here is not escaped
				// again. A ' becomes &apos;, whereas the reverse order would give &amp;apos;.
				xmldata = xmldata.replace("'", "&apos;");
				xmldata = xmldata.replace("\"", "&quot;");
				
				// Parsing the fragment alone lets the paths below start at BuyMovieList/.
				XMLNode mchckNode = xmlparser.parse(xmldata);
				
				// Fields are written to the object from getBuymovie. That object is appended to
				// the purchase list once all its fields are set.
				com.syderel.cgv.movieapp.movielog.data.MovieLogGetRealWatch.BuyMovieList data = mData.getBuymovie();
				
				data.setSalenum(getValue(mchckNode,"BuyMovieList/saleNum/"));
				data.setReservationnum(getValue(mchckNode, "BuyMovieList/reservationNum/"));
				data.setMoviename(getValue(mchckNode, "BuyMovieList/movieName/"));
				data.setMovieidx(getValue(mchckNode, "BuyMovieList/movieIdx/"));
				data.setMoviecode(getValue(mchckNode, "BuyMovieList/movieCode/"));
				data.setTheatercode(getValue(mchckNode, "BuyMovieList/theaterCode/"));
				data.setTheatername(getValue(mchckNode, "BuyMovieList/theaterName/"));
				data.setScreencode(getValue(mchckNode, "BuyMovieList/screenCode/"));
				data.setScreenname(getValue(mchckNode, "BuyMovieList/screenName/"));
				data.setViewdate(getValue(mchckNode, "BuyMovieList/watchingDate/"));
				data.setViewtime(getValue(mchckNode,  "BuyMovieList/watchingTime/"));
				data.setTotalcnt(getValue(mchckNode, "BuyMovieList/totalCnt/"));
				data.setAvailablecnt(getValue(mchckNode, "BuyMovieList/availableCnt/"));
				
				// Only an availableCnt of exactly "0" counts; an empty or any other value leaves
				// the count alone. Example: entries with 0, 3 and 0 add two to the use count.
				if(!"".equals(data.getAvailablecnt())) {
					if("0".equals(data.getAvailablecnt())) {
						mData.setUsecount(mData.getUsecount() + 1);
					}
				}
				
				data.setPosterUrl(getValue(mchckNode, "BuyMovieList/posterURL/"));
				data.setWatchingEndTime(getValue(mchckNode, "BuyMovieList/watchingEndTime/"));
				
				mData.getBuymovielist().add(data);
			}
			
		} catch (Exception e) {
			// A failure stops the loop. Entries appended so far stay in the list, and the later
			// ones are lost.
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}

	}

	public MovieLogGetRealWatch getData() {
		return mData;
	}

	public String getHm_res_cd() {
		return hm_res_cd;
	}

	public String getHm_res_msg() {
		return hm_res_msg;
	}

	public String getResCd() {
		return mResCd;
	}

	public String getResMsg() {
		return mResMsg;
	}
	
	public String getReserveno() {
		return reserveno;
	}

	public String getTargetid() {
		return targetid;
	}
	
	public void setData(MovieLogGetRealWatch mData) {
		this.mData = mData;
	}

	public void setHm_res_cd(String hm_res_cd) {
		this.hm_res_cd = hm_res_cd;
	}

	public void setHm_res_msg(String hm_res_msg) {
		this.hm_res_msg = hm_res_msg;
	}

	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}

	public void setReserveno(String reserveno) {
		this.reserveno = reserveno;
	}

	public void setTargetid(String targetid) {
		this.targetid = targetid;
	}
}
