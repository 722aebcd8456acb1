/*
 * Loads one page of movie diaries for a year from the movie log web service and turns each
 * ListMovieDiary element into a MovieLogDiaryList with its images. Each load sends the year and
 * the reqSeq from the previous reply, starting at "0", so repeated calls on one parser move on
 * through the list. The list is emptied at the start of every load. Only the first load puts a
 * placeholder entry at its head and records the header item count.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.movielog.data.ListMovieDiarySubList;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDiaryList;

import java.util.ArrayList;

public class MovieLogDiaryListParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();

	private String year;
	private String mTotalItemCnt;
	private String mListMovieDiaryCnt;
	private String mResMsg;
	private String mResCd;

	private ArrayList<MovieLogDiaryList> mList = new ArrayList<MovieLogDiaryList>();

	/**
	 * Paging cursor sent as the seq parameter; it starts at "0" and load replaces it with the
	 * reply's reqSeq, so the next load asks for what follows.
	 */
	private String reqSeq = "0";
	/**
	 * True until the first load runs; setFirst(true) makes the next load add the placeholder entry
	 * again.
	 */
	private boolean isFirst = true;
	
	private String mFirstItemCount;

	@Override
	public void load() throws Exception {
		
		setUrl(UrlHelper.Builder
				.path("/ws3/movieLog.asmx/MovieDiaryList").id(getId())
				.param("year", getYear())
				.param("seq", getReqSeq())
				.build());

		XMLNode rootNode = getNode();
		
		// getList hands out this same list object, so anything a caller kept from the previous
		// load is cleared here too; afterwards it holds only this reply's diaries, plus the
		// placeholder on a first load.
		mList.clear();

		if (isFirst) {
			// 빈 movieLogDiaryList 객체를 하나 생성하여 리스트에 담는다.
			MovieLogDiaryList movieLogDiaryList = new MovieLogDiaryList();
			movieLogDiaryList.setFirst(true);
			mList.add(movieLogDiaryList);
			
			// 상단 리스트항목 갯수 설정값을 얻음
			setmFirstItemCount(getValue(rootNode, "RESULT/HOME_RESULT/ListMovieDiaryCnt/"));
			
			// The header-count read above is outside the try block, so if it throws, load ends
			// with that exception and isFirst stays true.
			isFirst = false;
		} 
		
		try {
			
			setResCd(getValue(rootNode, "RESULT/RESULT_CD/"));
			setResMsg(getValue(rootNode, "RESULT/RESULT_MSG/"));
			// reqSeq is replaced before the diaries are read, so a failure later in this block
			// still moves the cursor on for the next call.
			setReqSeq(getValue(rootNode, "RESULT/HOME_RESULT/reqSeq/"));
			setTotalItemCnt(getValue(rootNode, "RESULT/HOME_RESULT/totalItemCnt/"));
			setListMovieDiaryCnt(getValue(rootNode, "RESULT/HOME_RESULT/ListMovieDiaryCnt/"));
			
			for (XMLNode xmlNode : getSubNodes(rootNode, "RESULT/HOME_RESULT/ListMovieDiary")) {
				// XML태그 항목을 XML로 문자열로 변환 ---------------------------------------
				String mXML = xmlNode.generateXML();
				// 특수문자 변환
				mXML = mXML.replace("&", "&amp;");
				// The "&" escape above must stay first. Run later, it would turn the "&apos;" and
				// "&quot;" added here into "&amp;apos;" and "&amp;quot;".
				mXML = mXML.replace("'", "&apos;");
				mXML = mXML.replace("\"", "&quot;");
				// XML문자열을 다시 XML노드로 변환
				XMLNode listNode = xmlparser.parse(mXML);
				MovieLogDiaryList list = new MovieLogDiaryList();
				
				list.setSeq(getValue(listNode, "ListMovieDiary/SEQ/"));
				list.setMovieidx(getValue(listNode, "ListMovieDiary/MovieIdx/"));
				list.setPoster(getValue(listNode, "ListMovieDiary/Poster/"));
				list.setRegdatetime(getValue(listNode, "ListMovieDiary/RegDateTime/"));
				list.setViewdate(getValue(listNode, "ListMovieDiary/ViewDate/"));
				list.setViewhm(getValue(listNode, "ListMovieDiary/ViewHM/"));
				list.setRunningtime(getValue(listNode, "ListMovieDiary/RunningTime/"));
				list.setMoviegroupcode(getValue(listNode, "ListMovieDiary/MovieGroupCode/"));
				list.setMoviecode(getValue(listNode, "ListMovieDiary/MovieCode/"));
				list.setMoviename(getValue(listNode, "ListMovieDiary/MovieName/"));
				list.setMovieengname(getValue(listNode, "ListMovieDiary/MovieEngName/"));
				list.setTheatername(getValue(listNode, "ListMovieDiary/TheaterName/"));
				list.setScreenname(getValue(listNode, "ListMovieDiary/ScreenName/"));
				list.setMovietype(getValue(listNode, "ListMovieDiary/MovieType/"));
				list.setSeatcount(getValue(listNode, "ListMovieDiary/SeatCount/"));
				list.setFriends(getValue(listNode, "ListMovieDiary/Friends/"));
				list.setTitle(getValue(listNode, "ListMovieDiary/Title/"));
				list.setContent(getValue(listNode, "ListMovieDiary/Content/"));
				list.setIsdisplay(getValue(listNode, "ListMovieDiary/IsDisplay/"));
				list.setStarpoint(getValue(listNode, "ListMovieDiary/StarPoint/")); // 평균 평점
				list.setMystarpoint(getValue(listNode, "ListMovieDiary/MyStarPoint/")); // 내 평점
				list.setStartcountpoint(getValue(listNode, "ListMovieDiary/StarPointJoinCount/")); // 평점 참여 수
				
				for (XMLNode imageNode : getSubNodes(listNode, "ListMovieDiary/image")) {
					// XML태그 항목을 XML로 문자열로 변환 ---------------------------------------
					String mImageXML = imageNode.generateXML();
					// XML문자열을 다시 XML노드로 변환
					XMLNode imList = xmlparser.parse(mImageXML);
					// The check below groups as (type not empty and type equals "202") or path
					// empty, because && binds tighter than ||. For example, type "101" with path
					// "a.jpg" is kept, type "202" is skipped whatever its path, and an empty
					// ImagePath is skipped whatever its type.
					ListMovieDiarySubList diarySubList = new ListMovieDiarySubList();
					// "" 값이 아닐때만 처리
					if( !"".equals(StringUtil.NullOrEmptyToString(getValue(imList, "image/imageType/"), "")) 
							&& "202".equals(getValue(imList, "image/imageType/")) || "".equals(StringUtil.NullOrEmptyToString(getValue(imList, "image/ImagePath/"), ""))) continue; 

					diarySubList.setOrder(getValue(imList, "image/Order/"));
					diarySubList.setImagepath(getValue(imList, "image/ImagePath/"));
					diarySubList.setImagetype(getValue(imList, "image/imageType/"));
					
					list.getSublist().add(diarySubList);
				}
				// Each diary is appended after its images, in reply order, behind the placeholder
				// on a first load.
				mList.add(list);
				
			}
		} catch (Exception e) {
			// A failure inside the try is logged and swallowed: mList keeps the diaries added so
			// far, so a bad element cuts the page short without failing load.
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

	public String getReqSeq() {
		return reqSeq;
	}

	public void setReqSeq(String mReqSeq) {
		this.reqSeq = mReqSeq;
	}

	public String getTotalItemCnt() {
		return mTotalItemCnt;
	}

	public void setTotalItemCnt(String mTotalItemCnt) {
		this.mTotalItemCnt = mTotalItemCnt;
	}

	public String getListMovieDiaryCnt() {
		return mListMovieDiaryCnt;
	}

	public void setListMovieDiaryCnt(String mListMovieDiaryCnt) {
		this.mListMovieDiaryCnt = mListMovieDiaryCnt;
	}


	public ArrayList<MovieLogDiaryList> getList() {
		return mList;
	}


	/**
	 * load clears and fills whatever list is set here.
	 */
	public void setList(ArrayList<MovieLogDiaryList> mList) {
		this.mList = mList;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String mYear) {
		this.year = mYear;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public String getmFirstItemCount() {
		return mFirstItemCount;
	}

	public void setmFirstItemCount(String mFirstItemCount) {
		this.mFirstItemCount = mFirstItemCount;
	}

}
