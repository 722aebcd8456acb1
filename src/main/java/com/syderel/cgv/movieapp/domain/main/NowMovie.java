/*
 * Carries one movie's list and detail data as plain strings: identifiers, names, credits, rating
 * and grade codes, booking figures, audience counts, poster and synopsis, plus a set of flags
 * whose names end in Yn. Every field is a String with no parsing or validation, so numbers arrive
 * as text and unset fields stay null. Each accessor reads or writes only its own field, and no
 * field depends on another, so the setters may be called in any order.
 */
package com.syderel.cgv.movieapp.domain.main;

import java.io.Serializable;

/**
 * Serializable here, and every field is a String, which is itself serializable.
 */
public class NowMovie implements Serializable {
	/**
	 * Fixed at 1L. Changing it makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The fields have package access, so other classes in this package can read and write them
	 * directly without going through the accessors.
	 */
	String grade;//관람등급
	String wishSeq;	//RequestType이 W일 경우 위시리스트 등록 참조값
	String EventURL; //해당 이벤트 URL
	String m3DYn; //3D 지원여부
	String m4DXYn; // 4DX 지원여부
	
	/**
	 * Any string is accepted here; the three listed letters are not checked.
	 */
	String reqType;     //요청타입 E[현재상영중인 영화], A[상영예정중인 영화], W[현재상영중 위시리스트 등록 영화]
	String order;        //정렬순서
	/**
	 * Stored as text, so the no-data case is the string "0", not null, and callers must compare it
	 * as a string.
	 */
	String movieIdx;     //영화번호, 영화 데이터가 없는 경우 0
	String movieGroupCd; //상영등급 코드
	String name;         //영화명
	String nameKOR;      //영화명(한글)
	String nameENG;      //영화명(영문)
	String director;     //감독명
	String actor;        //배우명
	String openDate;     //개봉일, 날짜포맷 (10자)
	String playYn;       //상영여부, [Admin 등록 값], "N"일 경우 해당 영화는 예매불가
 	String per;          //예매율, 40.44%일 경우 "40"
	/**
	 * To get the score back, parse the text and divide by 100: "712" becomes 712, then 7.12.
	 */
	String starPoint;    //관람객 평점, 7.12점일 경우 "712"
	String commentCnt;      //한줄평 등록건수, 28명일 경우 "28"
	String ratingCd;     //등급 코드 3
	String genre;        //영화분류
	
	
	/**
	 * Minutes as text; a caller that needs a number must parse it and handle null or non-numeric
	 * input itself.
	 */
	String runTimeMin;   //상영시간(분)
	String poster;       //영화 포스터 URL
	String synopsis;     //영화 소개
	String totalViewer;  //누적 관람객 수, 명
	String canReserve;   //[Admin 등록 값] 특정영화의 경우 상영중이라도 예매불가 처리됨.
	String reOpenYn; // 재개봉상품
	String collageYn; // 콜라보 여부
	String mNormalYn;// 일반영화 지원 여부
	String mCaptionYn;//자막영화 지원 여부
	String mDubbingYn;//더빙 지원 여부
	String mDigitalYn; //디지털 지원 여부
	String mIMAXYn; // IMAX 지원 여부
	String mCGVLiveYn; //CGV Live 지원 여부
	String wishYn; //위시리스트 등록 여부.
	/**
	 * A flag string like the other Yn fields; nothing here restricts its values.
	 */
	String mSoundXYn;
	/**
	 * A second poster value kept apart from poster; the class never derives one from the other.
	 */
	String posterHighQuality;

	/**
	 * Three audience counts kept as separate strings; nothing sums yesterday and today or checks
	 * them against the total.
	 */
	String yesterdayAudiences;
	String todayAudiences;
	String totalAudiences;
	
	
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getWishSeq() {
		return wishSeq;
	}
	public void setWishSeq(String wishSeq) {
		this.wishSeq = wishSeq;
	}


	/**
	 * The accessor keeps the field's lower-case m after get, so getm3DYn is the name to call. The
	 * parameter is spelled m3dYn, but the assignment writes m3DYn.
	 */
	public String getm3DYn() {
		return m3DYn;
	}
	public void setm3DYn(String m3dYn) {
		m3DYn = m3dYn;
	}
	public String getEventURL() {
		return EventURL;
	}
	/**
	 * Writes the capitalized field EventURL; the parameter name differs only in its first letter.
	 */
	public void setEventURL(String eventURL) {
		EventURL = eventURL;
	}
	public String getReqType() {
		return reqType;
	}
	public void setReqType(String reqType) {
		this.reqType = reqType;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	
	public String getMovieIdx() {
		return movieIdx;
	}
	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}
	public String getMovieGroupCd() {
		return movieGroupCd;
	}
	public void setMovieGroupCd(String movieGroupCd) {
		this.movieGroupCd = movieGroupCd;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameKOR() {
		return nameKOR;
	}
	public void setNameKOR(String nameKOR) {
		this.nameKOR = nameKOR;
	}
	public String getNameENG() {
		return nameENG;
	}
	public void setNameENG(String nameENG) {
		this.nameENG = nameENG;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getActor() {
		return actor;
	}
	public void setActor(String actor) {
		this.actor = actor;
	}
	public String getOpenDate() {
		return openDate;
	}
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}
	public String getPlayYn() {
		return playYn;
	}
	public void setPlayYn(String playYn) {
		this.playYn = playYn;
	}


 	public String getPer() {
		return per;
	}
	public void setPer(String per) {
		this.per = per;
	}
	public String getStarPoint() {
		return starPoint;
	}
	public void setStarPoint(String starPoint) {
		this.starPoint = starPoint;
	}
	
	public String getCommentCnt() {
		return commentCnt;
	}
	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}
	public String getRatingCd() {
		return ratingCd;
	}
	public void setRatingCd(String ratingCd) {
		this.ratingCd = ratingCd;
	}
	public String getGenre() {
		return genre;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getRunTimeMin() {
		return runTimeMin;
	}
	public void setRunTimeMin(String runTimeMin) {
		this.runTimeMin = runTimeMin;
	}
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public String getSynopsis() {
		return synopsis;
	}
	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}
	public String getTotalViewer() {
		return totalViewer;
	}

	public void setTotalViewer(String totalViewer) {
		this.totalViewer = totalViewer;
	}
	/**
	 * Independent of playYn: the class keeps both values and does not combine them, so deciding
	 * whether booking is allowed is left to the caller.
	 */
	public String getCanReserve() {
		return canReserve;
	}
	public void setCanReserve(String canReserve) {
		this.canReserve = canReserve;
	}
	public String getReOpenYn() {
		return reOpenYn;
	}
	public void setReOpenYn(String reOpenYn) {
		this.reOpenYn = reOpenYn;
	}
	public String getCollageYn() {
		return collageYn;
	}
	public void setCollageYn(String collageYn) {
		this.collageYn = collageYn;
	}
	public String getmNormalYn() {
		return mNormalYn;
	}
	public void setmNormalYn(String mNormalYn) {
		this.mNormalYn = mNormalYn;
	}
	public String getmCaptionYn() {
		return mCaptionYn;
	}
	public void setmCaptionYn(String mCaptionYn) {
		this.mCaptionYn = mCaptionYn;
	}
	public String getmDubbingYn() {
		return mDubbingYn;
	}
	public void setmDubbingYn(String mDubbingYn) {
		this.mDubbingYn = mDubbingYn;
	}
	public String getmDigitalYn() {
		return mDigitalYn;
	}
	public void setmDigitalYn(String mDigitalYn) {
		this.mDigitalYn = mDigitalYn;
	}
	public String getmIMAXYn() {
		return mIMAXYn;
	}
	public void setmIMAXYn(String mIMAXYn) {
		this.mIMAXYn = mIMAXYn;
	}
	public String getmCGVLiveYn() {
		return mCGVLiveYn;
	}
	public void setmCGVLiveYn(String mCGVLiveYn) {
		this.mCGVLiveYn = mCGVLiveYn;
	}
	public String getm4DXYn() {
		return m4DXYn;
	}
	/**
	 * Parameter m4dxYn differs in case from the field, but the assignment targets m4DXYn.
	 */
	public void setm4DXYn(String m4dxYn) {
		m4DXYn = m4dxYn;
	}
	public String getWishYn() {
		return wishYn;
	}
	public void setWishYn(String wishYn) {
		this.wishYn = wishYn;
	}
	public String getmSoundXYn() {
		return mSoundXYn;
	}
	public void setmSoundXYn(String mSoundXYn) {
		this.mSoundXYn = mSoundXYn;
	}
	public String getPosterHighQuality() {
		return posterHighQuality;
	}
	public void setPosterHighQuality(String posterHighQuality) {
		this.posterHighQuality = posterHighQuality;
	}
	public void setTotalAudiences(String totalAudiences) {
		this.totalAudiences = totalAudiences;
	}
	public String getTotalAudiences() {
		return totalAudiences;
	}
	public void setYesterdayAudiences(String yesterdayAudiences) {
		this.yesterdayAudiences = yesterdayAudiences;
	}
	public String getYesterdayAudiences() {
		return yesterdayAudiences;
	}
	public String getTodayAudiences() {
		return todayAudiences;
	}
	public void setTodayAudiences(String todayAudiences) {
		this.todayAudiences = todayAudiences;
	}


}
