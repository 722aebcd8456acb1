/*
 * Asks the movie log web service to delete the star rating for one movie, identified by the movie
 * index set through setMovieidx before load, because load builds the request URL from it first. It
 * then reads the reply's result code and message and the home result code and message into fields
 * for the caller.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class MovieLogDelStarPointParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();
	
	private String movieidx;
	private String mResCd;	
	private String mResMsg;
	private String hm_rescd;
	private String hm_resmsg;
	
	@Override
	public void load() throws Exception {
		
		setUrl(UrlHelper.Builder.path("/ws3/movieLog.asmx/DelStarPoint")
				.id(getId())
				.param("MovieIdx", getMovieidx())
				.build());
		
		XMLNode rootNode = getNode();

		// A failure reading any value is only logged: values read before it stay set, the rest
		// keep their earlier contents (null on a new parser), and load still returns normally, so
		// callers check the result code.
		try {
			setResCd(getValue(rootNode, "RESULT/RESULT_CD/"));
			setResMsg(getValue(rootNode, "RESULT/RESULT_MSG/"));
			setHm_rescd(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_CD"));
			setHm_resmsg(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_MSG"));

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
