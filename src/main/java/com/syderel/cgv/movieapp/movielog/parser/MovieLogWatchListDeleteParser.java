package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

/**
 * Calls DelWatchMovie with getId(), seq and movieIdx, and keeps the result code and message from
 * the reply.
 */
public class MovieLogWatchListDeleteParser extends DefaultMapper {

	private String TAG = getClass().getSimpleName();

	private String mSeq = "";
	private String mResMsg;
	private String mResCd;
	private String movieIdx;

	@Override
	public void load() throws Exception {
	
		// seq defaults to "" but movieIdx has no default, so set movieIdx before load() builds the
		// URL.
		String url = UrlHelper.Builder.path("/ws3/movieLog.asmx/DelWatchMovie")
				.id(getId())
				.param("seq", getSeq())
				.param("movieIdx",getMovieIdx())
				.build();
		
		setUrl(url);

		XMLNode node = getNode();

		// getNode() is outside this try, so its exceptions reach the caller. A failure here is
		// only logged, and any field not yet read keeps its earlier value.
		try{
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
		}catch(Exception e)
		{
			CJLog.d(TAG , e.getMessage());
			e.printStackTrace();
		}
		
	}

	/**
	 * @return the mSeq
	 */
	public String getSeq() {
		return mSeq;
	}

	/**
	 * @param mSeq the mSeq to set
	 */
	public void setSeq(String mSeq) {
		this.mSeq = mSeq;
	}

	/**
	 * @return the mResMsg
	 */
	public String getResMsg() {
		return mResMsg;
	}

	/**
	 * @param mResMsg the mResMsg to set
	 */
	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}

	/**
	 * @return the mResCd
	 */
	public String getResCd() {
		return mResCd;
	}

	/**
	 * @param mResCd the mResCd to set
	 */
	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	/**
	 * @return the movieIdx
	 */
	public String getMovieIdx() {
		return movieIdx;
	}

	/**
	 * @param movieIdx the movieIdx to set
	 */
	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}
	

}
