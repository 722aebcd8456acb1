/*
 * Sends a new movie diary entry to the RegMovieDiary endpoint and reads back only result codes.
 * The caller fills a RegMovieDiary and hands it over with setData. getBody turns that diary into
 * request parameters: the base id, the diary fields and four numbered image type and path pairs.
 * load records the outer and HOME_RESULT codes and messages.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.RegMovieDiary;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogRegDiaryParser extends DefaultMapper{

	private String TAG = getClass().getSimpleName();
	/**
	 * The diary to register. It is the request payload, not parsed output, and load never changes
	 * it.
	 */
	private RegMovieDiary data;
	private String hm_rescd;
	private String hm_resmsg;
	private String mResCd;
	private String mResMsg;
	
	/**
	 * Every parameter reads from data, so setData must run before getBody, or the first access
	 * throws a NullPointerException. The names keep their mixed casing, such as imageType1 beside
	 * ImagePath1; changing the case changes the name that is sent.
	 */
	@Override
	public List<BasicNameValuePair> getBody() {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("id", getId()));
		params.add(new BasicNameValuePair("MovieIdx", data.getMovieidx()));
		params.add(new BasicNameValuePair("ViewDate", data.getViewdate()));
		params.add(new BasicNameValuePair("ViewHM", data.getViewhm()));
		params.add(new BasicNameValuePair("MovieGroupCode", data.getMoviegroupcode()));
		params.add(new BasicNameValuePair("MovieCode", data.getMoviecode()));
		params.add(new BasicNameValuePair("TheaterName", data.getTheatername()));
		params.add(new BasicNameValuePair("ScreenName", data.getScreenname()));
		params.add(new BasicNameValuePair("MovieType", data.getMovietype()));
		params.add(new BasicNameValuePair("ReserveNo", data.getReserveno()));
		params.add(new BasicNameValuePair("SeatCount", data.getSeatcount()));
		params.add(new BasicNameValuePair("Friends", data.getFriends()));
		params.add(new BasicNameValuePair("Title", data.getTitle()));
		params.add(new BasicNameValuePair("Content", data.getContent()));
		params.add(new BasicNameValuePair("IsDisplay", data.getIsdisplay()));
		// ImageCount is sent as given and is not checked against the pairs. All four image slots
		// are always sent.
		params.add(new BasicNameValuePair("ImageCount", data.getImagecount()));
		params.add(new BasicNameValuePair("imageType1", data.getImagetype1()));
		params.add(new BasicNameValuePair("ImagePath1", data.getImagepath1()));
		params.add(new BasicNameValuePair("imageType2", data.getImagetype2()));
		params.add(new BasicNameValuePair("ImagePath2", data.getImagepath2()));
		params.add(new BasicNameValuePair("imageType3", data.getImagetype3()));
		params.add(new BasicNameValuePair("ImagePath3", data.getImagepath3()));
		params.add(new BasicNameValuePair("imageType4", data.getImagetype4()));
		params.add(new BasicNameValuePair("ImagePath4", data.getImagepath4()));
		
		return params;
	}
	
	@Override
	public void load() throws Exception {
		
		new UrlHelper.Builder();
		UrlHelper.Builder urlbuilder = UrlHelper.Builder.path("/ws3/movieLog.asmx/RegMovieDiary");
		urlbuilder.type(4);
		setUrl(urlbuilder.build());
		
		// getNode is called outside the try, so its exceptions leave load. Parse errors below are
		// only logged.
		XMLNode node = getNode();
		
		try {
			
			// No diary fields are read back. Only the two result codes and their messages are
			// stored for the caller.
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			setHm_rescd(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_CD"));
			setHm_resmsg(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_MSG"));
			
		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}

	}

	public RegMovieDiary getData() {
		return data;
	}
	
	public String getHm_rescd() {
		return hm_rescd;
	}

	public String getHm_resmsg() {
		return hm_resmsg;
	}

	public String getResCd() {
		return mResCd;
	}

	public String getResMsg() {
		return mResMsg;
	}
	
	public void setData(RegMovieDiary data) {
		this.data = data;
	}
	
	public void setHm_rescd(String hm_rescd) {
		this.hm_rescd = hm_rescd;
	}

	public void setHm_resmsg(String hm_resmsg) {
		this.hm_resmsg = hm_resmsg;
	}

	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}
}
