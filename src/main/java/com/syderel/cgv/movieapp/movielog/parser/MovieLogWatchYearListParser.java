/*
 * Requests the watch-year list for the id from getId(), then reads the result codes, the counts
 * and one MovieLogWatchYearList per WatchYearList element from the parsed reply. load() builds and
 * sets the URL before calling getNode(), so the node is read only after the URL for this request
 * is in place. Every value is kept as the raw string found at its path. Callers read the results
 * through the getters after load() returns.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchYearList;

import java.util.ArrayList;

public class MovieLogWatchYearListParser extends DefaultMapper {
	private String TAG = getClass().getSimpleName();

	private String mResCd;
	private String mResMsg;
	private String mHomeResCd;
	private String mHomeResMsg;
	private String mDiaryListCnt;

	private String mTotalCount;
	
	private ArrayList<MovieLogWatchYearList> mList = new ArrayList<MovieLogWatchYearList>();

	@Override
	public void load() throws Exception {
	
		String url = UrlHelper.Builder.path("/ws3/movieLog.asmx/GetWatchYearList")
				.id(getId())
				.build();		
		
		setUrl(url);

		XMLNode node = getNode();

		// The list is emptied before parsing, so calling load() again replaces the earlier entries
		// instead of appending to them; a caller still holding the list from getList() sees it
		// cleared.
		mList.clear();
		try {				
			// If any read below throws, fields set before the failure keep their new values, later
			// ones keep their old values, and mList may hold only part of the entries.
			setResCd(getValue(node, "RESULT/RESULT_CD/"));	
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));	

			setHomeResCd(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHomeResMsg(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));	
			setTotalCount(getValue(node, "RESULT/HOME_RESULT/TotalCnt/"));
			// The counts are stored as text and never compared with mList.size(), so they can
			// disagree with the number of entries actually parsed.
			setDiaryListCnt(getValue(node, "RESULT/HOME_RESULT/WatchYearListCnt/"));

			for (XMLNode nodes : getSubNodes(node, "RESULT/HOME_RESULT/WatchYearList")) {
				// Each entry is turned back into text and parsed on its own, so its values can be
				// read with paths rooted at WatchYearList. & is escaped first; otherwise the
				// &quot; added for " would become &amp;quot;.
				String nodeString = nodes.generateXML().replace("&", "&amp;").replace("'", "&apos;").replace("\"", "&quot;");
				XMLNode subNode = xmlparser.parse(nodeString);

				MovieLogWatchYearList data = new MovieLogWatchYearList();
				// Paths start at WatchYearList because subNode is the root of that single entry,
				// not of the whole reply.
				data.setCount(getValue(subNode, "WatchYearList/Count/"));
				data.setYear(getValue(subNode, "WatchYearList/Year/"));

				mList.add(data);
			}			
		}catch(Exception e) {
			CJLog.d(TAG , e.getMessage());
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

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<MovieLogWatchYearList> getList() {
		return mList;
	}

	public void setList(ArrayList<MovieLogWatchYearList> mList) {
		this.mList = mList;
	}

	public String getHomeResCd() {
		return mHomeResCd;
	}

	public void setHomeResCd(String mHomeResCd) {
		this.mHomeResCd = mHomeResCd;
	}

	public String getHomeResMsg() {
		return mHomeResMsg;
	}

	public void setHomeResMsg(String mHomeResMsg) {
		this.mHomeResMsg = mHomeResMsg;
	}

	public String getDiaryListCnt() {
		return mDiaryListCnt;
	}

	public void setDiaryListCnt(String mDiaryListCnt) {
		this.mDiaryListCnt = mDiaryListCnt;
	}

	public String getTotalCount() {
		return mTotalCount;
	}

	public void setTotalCount(String mTotalCount) {
		this.mTotalCount = mTotalCount;
	}
		
}
