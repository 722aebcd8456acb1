/*
 * Fetches from the movie log web service how many diaries exist per year and turns each
 * DiaryYearList element into a MovieLogWatchYearList of year and count. load sends no parameters
 * besides the id and empties the list it fills. It then reads the result code and message, the
 * home result code and message, the total count and the number of year entries, and walks the
 * entries in reply order. Everything is kept in fields for the caller to read after load returns.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchYearList;

import java.util.ArrayList;

public class MovieLogDiaryYearListParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();
	
	private String mResMsg;
	private String mResCd;
	private String mHomeResCd;
	private String mHomeResMsg;
	private String mTotalCount;
	private String mDiaryListCnt;

	/**
	 * getList returns this same object, so a caller holding it sees it cleared and refilled by the
	 * next load.
	 */
	private ArrayList<MovieLogWatchYearList> mList = new ArrayList<MovieLogWatchYearList>();
	
	@Override
	public void load() throws Exception {
		
		setUrl(UrlHelper.Builder
				.path("/ws3/movieLog.asmx/GetDiaryYearList").id(getId())
				.build());

		XMLNode rootNode = getNode();
		
		mList.clear();
		
		// Any failure here is logged and swallowed: fields set before it keep their new values and
		// the list keeps the years added so far, so a bad element ends the list early without an
		// exception reaching the caller.
		try {
			
			setResCd(getValue(rootNode, "RESULT/RESULT_CD/"));
			setResMsg(getValue(rootNode, "RESULT/RESULT_MSG/"));
			setHomeResCd(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHomeResMsg(getValue(rootNode, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));
			setTotalCount(getValue(rootNode, "RESULT/HOME_RESULT/TotalCnt/"));
			
			setDiaryListCnt(getValue(rootNode, "RESULT/HOME_RESULT/DiaryYearListCnt/"));
		
			// Years are added in the order the reply lists them; no sorting or merging of repeated
			// years happens here.
			for (XMLNode xmlNode : getSubNodes(rootNode, "RESULT/HOME_RESULT/DiaryYearList")) {
				
				// XML태그 항목을 XML로 문자열로 변환 ---------------------------------------
				String mXML = xmlNode.generateXML();
				// 특수문자 변환
				mXML = mXML.replace("&", "&amp;");
				// The "&" escape above must stay first. Run later, it would turn the "&apos;" and
				// "&quot;" added here into "&amp;apos;" and "&amp;quot;".
				mXML = mXML.replace("'", "&apos;");
				mXML = mXML.replace("\"", "&quot;");
				// XML문자열을 다시 XML노드로 변환
				XMLNode yearLiatNode = xmlparser.parse(mXML);
				MovieLogWatchYearList watchYearList = new MovieLogWatchYearList();
				
				watchYearList.setCount(getValue(yearLiatNode, "DiaryYearList/Count/"));
				watchYearList.setYear(getValue(yearLiatNode, "DiaryYearList/Year/"));
				
				mList.add(watchYearList);
			}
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
