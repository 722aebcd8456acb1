/*
 * Asks the movie log web service to delete one movie diary, identified by the seq value set
 * through setSeq before load, because load builds the request URL from it first. It then copies
 * the reply's result code and message and the home result code and message into fields for the
 * caller to read.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class MovieLogDiaryListDeleteParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();
	private String seq;
	private String mResMsg;
	private String mResCd;
	private String hm_result_cd;
	private String hm_result_msg;
	
	@Override
	public void load() throws Exception {
		
		setUrl(UrlHelper.Builder.path("/ws3/movieLog.asmx/DelMovieDiary")
				.id(getId())
				.param("seq", getSeq())
				.build());	
		
		XMLNode rootNode = getNode();

		// A failure reading any value is only logged: values read before it stay set, the rest
		// keep their earlier contents (null on a new parser), and load returns normally, so
		// callers judge the outcome from the result code.
		try {
			
			setResCd(getValue(rootNode, "RESULT/RESULT_CD/"));
			setResMsg(getValue(rootNode, "RESULT/RESULT_MSG/"));
			setHm_result_cd(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHm_result_msg(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));
						
		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	public String getResMsg() {
		return mResMsg;
	}

	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}

	public String getResCd() {
		return mResCd;
	}

	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	public String getHm_result_cd() {
		return hm_result_cd;
	}

	public void setHm_result_cd(String hm_result_cd) {
		this.hm_result_cd = hm_result_cd;
	}

	public String getHm_result_msg() {
		return hm_result_msg;
	}

	public void setHm_result_msg(String hm_result_msg) {
		this.hm_result_msg = hm_result_msg;
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

}
