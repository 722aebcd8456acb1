/*
 * Registers a star rating for a movie through the movie log RegStarPoint endpoint. The movie
 * index, point, content text and show-view flag must be set before load, one at a time or together
 * through setRegData, because load builds the request URL from them first. It then reads the
 * reply's result code and message and the home result code and message into fields.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class MovieLogRegStarPointParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();
	
	private String movieidx;
	private String point;
	private String contenttext; 
	/**
	 * All four request values are sent as the strings they were set to; nothing here checks the
	 * range or format of the point.
	 */
	private String isshowview;
	
	private String mResCd;	
	private String mResMsg;
	private String hm_rescd;
	private String hm_resmsg;
	
	@Override
	public void load() throws Exception {
		
		setUrl(UrlHelper.Builder.path("/ws3/movieLog.asmx/RegStarPoint")
				.id(getId())
				.param("MovieIdx", getMovieidx())
				.param("Point", getPoint())
				.param("ContentText", getContenttext())
				.param("IsShowView", getIsshowview())
				.build());
		
		XMLNode rootNode = getNode();

		// A failure reading the reply is logged and swallowed, so callers learn the outcome from
		// the stored result codes, which keep their earlier values (null on a new parser) if
		// reading fails before them.
		try {
			setResCd(getValue(rootNode, "RESULT/RESULT_CD/"));
			setResMsg(getValue(rootNode, "RESULT/RESULT_MSG/"));
			setHm_rescd(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHm_resmsg(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));

		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}	
	}

	public String getResCd() {
		return mResCd;
	}
	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}
	public String getResMsg() {
		return mResMsg;
	}
	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}

	public String getMovieidx() {
		return movieidx;
	}

	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getContenttext() {
		return contenttext;
	}

	public void setContenttext(String contenttext) {
		this.contenttext = contenttext;
	}

	public String getIsshowview() {
		return isshowview;
	}

	public void setIsshowview(String isshowview) {
		this.isshowview = isshowview;
	}
	
	/**
	 * Sets all four request values in one call, in the same order as the parameters the URL sends.
	 */
	public void setRegData(String movieindx,String point,String contenttext,String isShowView){
		setMovieidx(movieindx);
		setPoint(point);
		setContenttext(contenttext);
		setIsshowview(isShowView);
	}

	public String getHm_rescd() {
		return hm_rescd;
	}

	public void setHm_rescd(String hm_rescd) {
		this.hm_rescd = hm_rescd;
	}

	public String getHm_resmsg() {
		return hm_resmsg;
	}

	public void setHm_resmsg(String hm_resmsg) {
		this.hm_resmsg = hm_resmsg;
	}

}
