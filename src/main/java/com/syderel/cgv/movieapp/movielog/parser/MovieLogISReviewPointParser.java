/*
 * Sends one movie index, set through setMovieidx before load, to the movie log IsReviewPoint
 * endpoint. It keeps the reply's result code and message along with its POINT_YN flag and MESSAGE
 * text. The flag is stored as the raw string from the reply, with no yes/no conversion here.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class MovieLogISReviewPointParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();
	
	private String movieidx;
	private String mResCd;	
	private String mResMsg;
	private String pointYN;
	private String pointMsg;
	
	@Override
	public void load() throws Exception {
		
		setUrl(UrlHelper.Builder.path("/ws3/movieLog.asmx/IsReviewPoint")
				.id(getId())
				.param("MovieIdx", getMovieidx())
				.build());
		
		XMLNode rootNode = getNode();

		// Read failures are only logged, so fields not reached keep their previous values (null on
		// a new parser) and load still returns normally.
		try {
			setResCd(getValue(rootNode, "RESULT/RESULT_CD/"));
			setResMsg(getValue(rootNode, "RESULT/RESULT_MSG/"));
			
			setPointYN(getValue(rootNode, "RESULT/HOME_RESULT/POINT_YN/"));
			setPointMsg(getValue(rootNode, "RESULT/HOME_RESULT/MESSAGE/"));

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

	public String getPointYN() {
		return pointYN;
	}

	public void setPointYN(String pointYN) {
		this.pointYN = pointYN;
	}

	public String getPointMsg() {
		return pointMsg;
	}

	public void setPointMsg(String pointMsg) {
		this.pointMsg = pointMsg;
	}

}
