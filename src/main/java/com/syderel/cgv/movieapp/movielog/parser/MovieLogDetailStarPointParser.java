/*
 * Fetches the user's own egg point and comment for one movie and maps them into a
 * MovieLogDetailStarPoint. getBody sends the base id and the movieidx given to setMovieidx. load
 * targets the GetMyEggPoint endpoint and reads the result code, the message and five fields that
 * sit directly under RESULT, not under HOME_RESULT.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDetailStarPoint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogDetailStarPointParser extends DefaultMapper{

	private String TAG = getClass().getSimpleName();
	private MovieLogDetailStarPoint mData;
	private String mResCd;
	private String mResMsg;
	/**
	 * Sent as MovieIdx; set it before getBody, or the pair carries null.
	 */
	private String movieidx;
	
	@Override
	public List<BasicNameValuePair> getBody() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("id", getId()));
		params.add(new BasicNameValuePair("MovieIdx", getMovieidx()));
		
		return params;
	}
	
	@Override
	public void load() throws Exception {
		
		new UrlHelper.Builder();
		UrlHelper.Builder urlbuilder = UrlHelper.Builder.path("/ws3/movieLog.asmx/GetMyEggPoint");
		urlbuilder.type(4);
		setUrl(urlbuilder.build());
		
		XMLNode node = getNode();
		
		try {
			
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			
			// The object is replaced on each load and assigned before its fields are read. After a
			// logged parse error, getData may return it partly filled.
			mData = new MovieLogDetailStarPoint();
			mData.setCommentidx(getValue(node, "RESULT/CommentIdx/"));
			mData.setMovieidx(getValue(node, "RESULT/MovieIdx/"));
			mData.setMyeggpoint(getValue(node, "RESULT/MyEggPoint/"));
			mData.setCommenttext(getValue(node, "RESULT/CommentText/"));
			mData.setIsViewYn(getValue(node, "RESULT/isViewYn/"));
			
		} catch (Exception e) {
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}

	}

	public MovieLogDetailStarPoint getData() {
		return mData;
	}

	public String getMovieidx() {
		return movieidx;
	}

	public String getResCd() {
		return mResCd;
	}
	
	public String getResMsg() {
		return mResMsg;
	}
	
	public void setData(MovieLogDetailStarPoint mData) {
		this.mData = mData;
	}

	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}

	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}
}
