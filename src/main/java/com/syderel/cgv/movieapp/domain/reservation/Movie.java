/*
 * Holds one movie's data in the reservation domain as string, boolean and object fields, nearly
 * all reached through getter/setter pairs that store and return values unchanged. The only derived
 * logic is in the three rating tests, which compare the MovieRating enum, and in getMovieNoshowYN,
 * which turns null into an empty string. Besides identity and title fields, a Movie carries
 * list-display values (rank, ticket rate, audience counts), point fields, ad fields and per-format
 * flags. Its sortType holds a MovieFilter.MovieFilterType value, and Movies looks movies up by
 * groupCode, attributeCode and attributeName.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

import java.io.Serializable;

public class Movie extends CGVMovieAppModel implements Serializable {
    /**
     * Java serialization accepts a stream only when this id matches. Changing it makes earlier
     * serialized Movie data unreadable. Every non-transient field, including rating and
     * movieAttributes, must itself be serializable, or writing a Movie fails with
     * NotSerializableException.
     */
    private static final long  serialVersionUID = 1L;

    /**
     * The key names given to KeyAttribute (movieCd here, movieNm on title) differ from the field
     * names, so renaming a field does not change the key recorded in its annotation.
     */
    @KeyAttribute("movieCd")
    private String             code;                                                         // '영화코드'
    /**
     * Movies.findMovie(String) calls equals on its argument, not on this field, so a movie whose
     * groupCode is null is skipped by that lookup rather than causing an error.
     */
    private String             groupCode;                                                    // '그룹코드'
    private String             attributeCode;                                                // '속성코드'
    private String             attributeCodeReal;                                            // '실제 속성코드'
    private String             attributeName;                                                // '속성명'
    private String             movieIdx;                                                     // 각각의 영화에 대해 사용하는 코드
    @KeyAttribute("movieNm")
    private String             title;                                                        // '영화제목'
    private String             englishTitle;                                                 // '영문제목'
    private String             poster;                                                       // '포스터'
    private String             runningTime;                                                  // '상영시간'
    private String             runningTimeKOR;                                               // '상영시간 국문또는 한글'
    /**
     * Must be set before isAdultMovie, isOverFifteenMovie or isOverTwelveMovie runs, because they
     * call equals on it and throw NullPointerException while it is null.
     */
    private MovieRating        rating;                                                       // '관람등급'
    private String             ratingName;                                                   // '관람등급명'
    private String             type;                                                         // '영화유형코드'
    /**
     * Not created by this class, so it stays null until setMovieAttributes is called, unlike
     * MovieFilter, whose constructor starts with an empty list.
     */
    private MovieAttributes 	 movieAttributes;                                              // 영화의 특징들
    /**
     * Counts, rates and rank are kept as strings, and this class never parses them, so any numeric
     * conversion or formatting happens in callers.
     */
    private String             ticketRate;                                                   // '예매율'
    private String             todayAudiences;                                               // '일일 관객수'
    private String             totalAudiences;                                               // '누적 관객수 또는 예매 관객수'
    private String             order;                                                        // '순위'
    /**
     * Apart from moviePKGYN and isPlaying, every flag in this class is a string, so callers
     * compare text instead of testing a boolean.
     */
    private String             wishYn;                                                       // '관심영화 여부'
    private String             wishSeq;                                                      // 관심영화 리스트에서의 시퀀스 번호
    private String             eggPointCnt;                                                  // '에그콘서트 수행시 필요한 포인트량'
    private String             eggPoint;                                                     // '적립될 포인트량'
    private String             eggPointNm;                                                   // '포인트 명칭'
    /**
     * The type's codes are not unique: ALL and NORMAL both carry "00", and ART and MOVIE_COLLAGE
     * both carry "03". Compare the enum constant itself, not its code, when those cases must be
     * told apart.
     */
    private MovieFilter.MovieFilterType sortType;                                            // '영화 정렬 종류'
    /**
     * A boolean, so it reads false until setMoviePKGYN(true) is called.
     */
    private boolean            moviePKGYN;                                                   // '영화 상품 여부'
    private String             moviePKGPopup;                                                // '영화 상품 팝업 멘트' : 영화 상품 클릭시 팝업 멘트
    private String             movieNoshowPopup;                            // 영화 팝업
    /**
     * Read through getMovieNoshowYN, which never returns null, while the other string getters
     * return null for unset fields.
     */
    private String             movieNoshowYN;
    private String             displayScore;                                                 // 영화 에그지수 노출 여부
    private String             adType;                                                       // 광고유형
    private String             adImgUrl;                                                     // 광고이미지 URL
    private String             adPeriod;                                                     // 광고 경과 일자
    private String             adTitle;                                                      // 광고제목(공지 등)
    private String             adBuymovieReservBtnOn;                                        // 공연 예매 버튼 활성화 플래그
    private String             adCntUrl;                                                     // 광고 컨텐츠 연결 URL
    private String             adLinkUrl;                                                    // 광고 링크 URL
    private String             adTag;                                                        // 광고 태그(실시간 주식 등)
    private String             adTagTitle;                                                   // 광고 태그 타이틀(실시간 주식 타이틀 등)
    /**
     * These two fields have no private modifier, so classes in this package can read or write them
     * directly as well as through getAllUrl and setAllUrl and their link-type pair.
     */
    String                     allUrl;
    String                     allUrlLinkType;
    private String             adMovieAttrCd;
    private String             adMovieAttrName;
    private String             adOpenDateNm;
    /**
     * The m-prefixed format flags are exposed as get3DYn, get4DXYn, getIMAXYn, getScreenXYn and
     * getSoundXYn, whose names drop the m prefix.
     */
    private String             m3DYn;                                                        // '3D YN 광고 관련'
    private String             m4DXYn;                                                       // '4DX YN 광고 관련'
    private String             mIMAXYn;                                                      // 'IMAX YN 광고 관련'
    private String             mScreenXYn;                                                   // 'SCREENX YN 광고 관련'
    private String             mSoundXYn;                                                    // 'SOUND X YN 광고 관련'
    private String             collageYn;                                                    // 클레이지 동시 상영 여부
    private String            cgvOnlyImageUrl;                                                 // 가림막 CGV Only 이미지 url
    
    /**
     * True for either adult rating, ADULT or ADULT2. Example: a movie rated OVER_15 gives false
     * here but true in isOverFifteenMovie.
     */
    public boolean isAdultMovie() {
        return rating.equals(MovieRating.ADULT) || rating.equals(MovieRating.ADULT2);
    }  
    
    /**
     * Matches OVER_15 only, so an adult-rated movie returns false here; a caller testing for "15
     * or older" must also check isAdultMovie.
     */
    public boolean isOverFifteenMovie() {
    	return rating.equals(MovieRating.OVER_15);
    }
    
    /**
     * Matches OVER_12 only; OVER_15 and both adult ratings return false.
     */
    public boolean isOverTwelveMovie() {
    	return rating.equals(MovieRating.OVER_12);
    }
    /**
     * These fields are declared after the rating methods, but their place in the class body does
     * not change how they are initialized. openDate is stored as received, with no date parsing in
     * this class.
     */
    private String             openDate;                                                     // '상영일'
    private String             openDateName;                                                 // '개봉예정명 - D-day'
    private String             reOpenYn;                                                     // 재개봉 YN

    /**
     * Kept as a string, not a boolean, and getCanReserve returns it unchanged, including null when
     * unset.
     */
    private String             canReserve;                                                   // 예매 가능 여부

    /**
     * Because the field is named isPlaying, its accessors are isPlaying() and setPlaying(). Being
     * a boolean, it reads false until set.
     */
    private boolean            isPlaying;                                                    // '현재상영작여부'

    /**
     * Returns the movie code, the field tagged movieCd. It is a different value from groupCode,
     * which is what the Movies lookups match on.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * Movies.findMovie(groupCode, movieCode, movieNm) compares its second argument against this
     * value with TextUtils.equals.
     */
    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    /**
     * Movies.findMovie(groupCode, movieCode, movieNm) compares its third argument against this
     * value with TextUtils.equals.
     */
    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getMovieIdx() {
        return movieIdx;
    }

    public void setMovieIdx(String movieIdx) {
        this.movieIdx = movieIdx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public String getRunningTimeKOR() {
        return runningTimeKOR;
    }

    public void setRunningTimeKOR(String runningTimeKOR) {
        this.runningTimeKOR = runningTimeKOR;
    }

    public MovieRating getRating() {
        return rating;
    }

    /**
     * Accepts null, but the three rating tests then throw, so a real MovieRating must be set
     * before they run.
     */
    public void setRating(MovieRating rating) {
        this.rating = rating;
    }

    public String getRatingName() {
        return ratingName;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MovieAttributes getMovieAttributes() {
        return movieAttributes;
    }

    /**
     * Stores the reference it receives, so later changes to that MovieAttributes object are
     * visible through this movie.
     */
    public void setMovieAttributes(MovieAttributes movieAttributes) {
        this.movieAttributes = movieAttributes;
    }

    public String getTicketRate() {
        return ticketRate;
    }

    public void setTicketRate(String ticketRate) {
        this.ticketRate = ticketRate;
    }

    public String getTodayAudiences() {
        return todayAudiences;
    }

    public void setTodayAudiences(String todayAudiences) {
        this.todayAudiences = todayAudiences;
    }

    public String getTotalAudiences() {
        return totalAudiences;
    }

    public void setTotalAudiences(String totalAudiences) {
        this.totalAudiences = totalAudiences;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getWishYn() {
        return wishYn;
    }

    public void setWishYn(String wishYn) {
        this.wishYn = wishYn;
    }

    public String getWishSeq() {
        return wishSeq;
    }

    public void setWishSeq(String wishSeq) {
        this.wishSeq = wishSeq;
    }

    public String getEggPointCnt() {
        return eggPointCnt;
    }

    public void setEggPointCnt(String eggPointCnt) {
        this.eggPointCnt = eggPointCnt;
    }

    public String getEggPoint() {
        return eggPoint;
    }

    public void setEggPoint(String eggPoint) {
        this.eggPoint = eggPoint;
    }

    public String getEggPointNm() {
        return eggPointNm;
    }

    public void setEggPointNm(String eggPointNm) {
        this.eggPointNm = eggPointNm;
    }

    public MovieFilter.MovieFilterType getSortType() {
        return sortType;
    }

    /**
     * Stores any MovieFilterType, including null; nothing here checks it against the list the
     * movie belongs to.
     */
    public void setSortType(MovieFilter.MovieFilterType sortType) {
        this.sortType = sortType;
    }

    public boolean isMoviePKGYN() {
        return moviePKGYN;
    }

    /**
     * A primitive setter, so this flag can never be null, unlike the string flags.
     */
    public void setMoviePKGYN(boolean moviePKGYN) {
        this.moviePKGYN = moviePKGYN;
    }

    public String getMoviePKGPopup() {
        return moviePKGPopup;
    }

    public void setMoviePKGPopup(String moviePKGPopup) {
        this.moviePKGPopup = moviePKGPopup;
    }

    public String getMovieNoshowPopup() {
        return movieNoshowPopup;
    }
    
    public void setMovieNoshowPopup(String movieNoshowPopup) {
        this.movieNoshowPopup = movieNoshowPopup;
    }
    
    /**
     * Stores null or an empty string as given; the getter normalizes both.
     */
    public void setMovieNoshowYN( String movieNoshowYN ){
    	this.movieNoshowYN = movieNoshowYN;
    }
    
   /**
    * Returns "" for both null and empty values, so the result is never null. Example: an unset
    * field returns "", and a field set to "Y" returns "Y".
    */
   public String getMovieNoshowYN() {
	   	if( movieNoshowYN != null && !"".equals( movieNoshowYN ) ) 
	   		return movieNoshowYN; 
	   	else return "";
   }

    public String getDisplayScore() {
        return displayScore;
    }

    public void setDisplayScore(String displayScore) {
        this.displayScore = displayScore;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdPeriod() {
        return adPeriod;
    }

    public void setAdPeriod(String adPeriod) {
        this.adPeriod = adPeriod;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdBuymovieReservBtnOn() {
        return adBuymovieReservBtnOn;
    }

    public void setAdBuymovieReservBtnOn(String adBuymovieReservBtnOn) {
        this.adBuymovieReservBtnOn = adBuymovieReservBtnOn;
    }

    public String getAdCntUrl() {
        return adCntUrl;
    }

    public void setAdCntUrl(String adCntUrl) {
        this.adCntUrl = adCntUrl;
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    /**
     * Returns the primitive field, so false covers both "not playing" and "never set".
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Returns the string as set, so null means it was never assigned.
     */
    public String getCanReserve() {

        return canReserve;
    }

    public void setCanReserve(String canReserve) {
        this.canReserve = canReserve;
    }

    public String getAttributeCodeReal() {
        return attributeCodeReal;
    }

    public void setAttributeCodeReal(String attributeCodeReal) {
        this.attributeCodeReal = attributeCodeReal;
    }

    /**
     * Returns m3DYn; this accessor and the other format-flag accessors below use names without the
     * field's m prefix.
     */
    public String get3DYn() {
        return m3DYn;
    }

    public void set3DYn(String m3dyn) {
        m3DYn = m3dyn;
    }

    public String get4DXYn() {
        return m4DXYn;
    }

    public void set4DXYn(String m4dxyn) {
        m4DXYn = m4dxyn;
    }

    public String getIMAXYn() {
        return mIMAXYn;
    }

    public void setIMAXYn(String mIMAXYn) {
        this.mIMAXYn = mIMAXYn;
    }

    public String getScreenXYn() {
        return mScreenXYn;
    }

    public void setScreenXYn(String mScreenXYn) {
        this.mScreenXYn = mScreenXYn;
    }

    public String getSoundXYn() {
        return mSoundXYn;
    }

    public void setSoundXYn(String mSoundXYn) {
        this.mSoundXYn = mSoundXYn;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getOpenDateName() {
        return openDateName;
    }

    public void setOpenDateName(String openDateName) {
        this.openDateName = openDateName;
    }

    public String getReOpenYn() {
        return reOpenYn;
    }

    public void setReOpenYn(String reOpenYn) {
        this.reOpenYn = reOpenYn;
    }

    public String getAdOpenDateNm() {
        return adOpenDateNm;
    }

    public void setAdOpenDateNm(String adOpenDateNm) {
        this.adOpenDateNm = adOpenDateNm;
    }

    public String getAdTagTitle() {
        return adTagTitle;
    }

    public void setAdTagTitle(String adTagTitle) {
        this.adTagTitle = adTagTitle;
    }

    /**
     * Returns the package-visible field, which code in this package may also have changed
     * directly.
     */
    public String getAllUrl() {
        return allUrl;
    }
    
    public void setAllUrl(String allUrl) {
        this.allUrl = allUrl;
    }

    public String getAllUrlLinkType() {
        return allUrlLinkType;
    }
    
    public void setAllUrlLinkType(String allUrlLinkType) {
        this.allUrlLinkType = allUrlLinkType;
    }

    public String getAdMovieAttrCd() {
        return adMovieAttrCd;
    }
    
    public void setAdMovieAttrCd(String adMovieAttrCd) {
        this.adMovieAttrCd = adMovieAttrCd;
    }

    public String getAdMovieAttrName() {
        return adMovieAttrName;
    }
    
    public void setAdMovieAttrName(String adMovieAttrName) {
        this.adMovieAttrName = adMovieAttrName;
    }
    
    /**
     * Returns the stored string unchanged, null when unset.
     */
    public String getCollageYn() {
        return collageYn;
    }
   
    public void setCollageYn(String collageYn) {
        this.collageYn = collageYn;
    }

	/**
	 * The accessor name's prefix is upper case while the field name is lower case. The URL is
	 * stored and returned without any checking.
	 */
	public String getCGVOnlyImageUrl() {
		return cgvOnlyImageUrl;
	}

	public void setCGVOnlyImageUrl(String cgvOnlyImageUrl) {
		this.cgvOnlyImageUrl = cgvOnlyImageUrl;
	}
 
}
