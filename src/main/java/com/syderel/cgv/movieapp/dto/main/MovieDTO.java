/*
 * Holds one MOVIE element of an XML response as plain strings. The Simple XML framework fills the
 * fields by reflection, using only the field annotations, and the app then reads them through the
 * getters. The root is non-strict and every element is optional, so unknown children of MOVIE are
 * skipped and a missing one leaves its field null. The class does no conversion or validation and
 * keeps no state beyond these fields, so each value reaches callers as the text that was parsed.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Non-strict matching lets a MOVIE element carry children with no matching field here; they are
 * ignored instead of making the whole parse fail.
 */
@Root(name = "MOVIE", strict = false)
public class MovieDTO implements Serializable {
	
	/**
	 * ORDER stays text, so sorting on it compares strings unless a caller parses it first. For
	 * example, "10" sorts before "9" as text.
	 */
	@Element(name = "ORDER", required = false)
	private String order;
	
	/**
	 * The XML name comes only from the annotation, not the field name. Renaming the field leaves
	 * parsing unchanged, but editing "TYPE" changes which element is read.
	 */
	@Element(name = "TYPE", required = false)
	private String movieType;
	
	@Element(name = "MOVIE_IDX", required = false)
	private String movieIdx;
	
	@Element(name = "MOVIE_GROUP_CD", required = false)
	private String movieGroupCd;
	
	@Element(name = "MOVIE_GROUP_NM", required = false)
	private String movieGroupNm;
	
	@Element(name = "MOVIE_ENG_TITLE", required = false)
	private String movieEngTitle;
	
	/**
	 * No date format is checked. Callers that compare or parse this value must cope with any text,
	 * or with null when OPEN_DATE is absent.
	 */
	@Element(name = "OPEN_DATE", required = false)
	private String movieOpenDate;
	
	@Element(name = "OPEN_DATE_NM", required = false)
	private String movieOpenDateNm;
	
	/**
	 * The field and its accessors keep the lowercase p, so callers use getMovieplayYn and
	 * setMovieplayYn. The value is whatever text PLAY_YN held; nothing restricts it.
	 */
	@Element(name = "PLAY_YN", required = false)
	private String movieplayYn;
	
	/**
	 * A missing TICKET_RATE gives null, not "0", so display code has to tell an absent rate apart
	 * from a zero one.
	 */
	@Element(name = "TICKET_RATE", required = false)
	private String movieTicketRate;
	
	@Element(name = "RATING_CD", required = false)
	private String ratingCd;
	
	@Element(name = "RATING_NM", required = false)
	private String ratingNm;
	    
	@Element(name = "POSTER_URL", required = false)
	private String posterUrl;

	/**
	 * The field is spelled canReserv while the element is CAN_RESERVE. The annotation string, not
	 * the field, must match the response.
	 */
	@Element(name = "CAN_RESERVE", required = false)
	private String canReserv;

	@Element(name = "REOPEN_YN", required = false)
	private String reOpenYn;	
	
	/**
	 * The element name must match the response exactly as written, ACCURED_SCORE, even though the
	 * field is spelled accredScore.
	 */
	@Element(name = "ACCURED_SCORE", required = false)
	private String accredScore;
	
	/**
	 * Scores are held as strings like the other values, so any arithmetic needs a parse that also
	 * handles null.
	 */
	@Element(name = "CGV_SCORE", required = false)
	private String cgvScore;
	
	@Element(name = "DISPLAY_SCORE", required = false)
	private String displayScore;
	
	@Element(name = "WISH_YN", required = false)
	private String wishYn;	
	
	@Element(name = "WISH_SEQ", required = false)
	private String wishSeq;	

	/**
	 * XML names are case-sensitive, so these names that begin with a lowercase m must match the
	 * response's case exactly.
	 */
	@Element(name = "mCGV_ARTHOUSE", required = false)
	private String mcgvArthouse;		
	
	@Element(name = "mIMAX", required = false)
	private String mIMAX;	

	@Element(name = "m4DX", required = false)
	private String m4DX;
	
	@Element(name = "m3D", required = false)
	private String m3D;	
	
	@Element(name = "mSCREEN_X", required = false)
	private String mSCREEN_X;		
	
	/**
	 * The AD_ elements up to AD_BUYMOVIE_BTN_YN, and AD_TYPE at the end, are independent optional
	 * strings. Nothing ties them together, so one MOVIE may hold any subset of them.
	 */
	@Element(name = "AD_TAG", required = false)
	private String adTag;
	
	@Element(name = "AD_TAG_TITLE", required = false)
	private String adTagTitle;	
	
	@Element(name = "AD_TITLE", required = false)
	private String adTitle;	
	
	@Element(name = "AD_PERIOD", required = false)
	private String adPeriod;	
	
	@Element(name = "AD_MOVIE_ATTR_CD", required = false)
	private String adMovieAttrCd;	
	
	@Element(name = "AD_MOVIE_ATTR_NM", required = false)
	private String adMovieAttrNm;	
	
	@Element(name = "AD_IMG_URL", required = false)
	private String adImgUrl;
	
	@Element(name = "AD_LINK_URL", required = false)
	private String adLinkUrl;	
	
	/**
	 * The field is named adCountUrl but reads the AD_CNT_URL element.
	 */
	@Element(name = "AD_CNT_URL", required = false)
	private String adCountUrl;	
	
	@Element(name = "AD_OPEN_DATE_NM", required = false)
	private String adOpenDateNm;	
	
	@Element(name = "AD_BUYMOVIE_BTN_YN", required = false)
	private String adBuymovieBtnYn;	
	
	/**
	 * The three EGG_POINT values are separate strings. The code keeps no link between the count
	 * and the point value.
	 */
	@Element(name = "EGG_POINT", required = false)
	private String eggPoint;	
	
	@Element(name = "EGG_POINT_CNT", required = false)
	private String eggPointCnt;	
	
	@Element(name = "EGG_POINT_NM", required = false)
	private String eggPointNm;	
	
	@Element(name = "RECOMMEND_SCORE", required = false)
	private String recommendScore;

	/**
	 * AD_TYPE is declared apart from the other AD_ fields, but it maps the same way: optional, and
	 * null when absent.
	 */
	@Element(name = "AD_TYPE", required = false)
	private String adType;	
	
	
	
	
	
	
	
	
	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getMovieType() {
		return movieType;
	}

	public void setMovieType(String movieType) {
		this.movieType = movieType;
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

	public String getMovieGroupNm() {
		return movieGroupNm;
	}

	public void setMovieGroupNm(String movieGroupNm) {
		this.movieGroupNm = movieGroupNm;
	}

	public String getMovieEngTitle() {
		return movieEngTitle;
	}

	public void setMovieEngTitle(String movieEngTitle) {
		this.movieEngTitle = movieEngTitle;
	}

	public String getMovieOpenDate() {
		return movieOpenDate;
	}

	public void setMovieOpenDate(String movieOpenDate) {
		this.movieOpenDate = movieOpenDate;
	}

	public String getMovieOpenDateNm() {
		return movieOpenDateNm;
	}

	public void setMovieOpenDateNm(String movieOpenDateNm) {
		this.movieOpenDateNm = movieOpenDateNm;
	}

	public String getMovieplayYn() {
		return movieplayYn;
	}

	public void setMovieplayYn(String movieplayYn) {
		this.movieplayYn = movieplayYn;
	}

	public String getMovieTicketRate() {
		return movieTicketRate;
	}

	public void setMovieTicketRate(String movieTicketRate) {
		this.movieTicketRate = movieTicketRate;
	}

	public String getRatingCd() {
		return ratingCd;
	}

	public void setRatingCd(String ratingCd) {
		this.ratingCd = ratingCd;
	}
	
	public String getRatingNm() {
		return ratingNm;
	}

	public void setRatingNm(String ratingNm) {
		this.ratingNm = ratingNm;
	}

	public String getPosterUrl() {
		return posterUrl;
	}
	
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getCanReserv() {
		return canReserv;
	}
	
	public void setCanReserv(String canReserv) {
		this.canReserv = canReserv;
	}
	
	public String getReOpenYn() {
		return reOpenYn;
	}
	
	public void setReOpenYn(String reOpenYn) {
		this.reOpenYn = reOpenYn;
	}

	public String getAccredScore() {
		return accredScore;
	}

	public void setAccredScore(String accredScore) {
		this.accredScore = accredScore;
	}

	public String getCgvScore() {
		return cgvScore;
	}

	public void setCgvScore(String cgvScore) {
		this.cgvScore = cgvScore;
	}
	public String getDisplayScore() {
		return displayScore;
	}

	public void setDisplayScore(String displayScore) {
		this.displayScore = displayScore;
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

	public String getMcgvArthouse() {
		return mcgvArthouse;
	}

	public void setMcgvArthouse(String mcgvArthouse) {
		this.mcgvArthouse = mcgvArthouse;
	}

	/**
	 * The accessor keeps the field's lowercase m, giving getmIMAX rather than getMIMAX, and
	 * callers must use that exact name.
	 */
	public String getmIMAX() {
		return mIMAX;
	}

	public void setmIMAX(String mIMAX) {
		this.mIMAX = mIMAX;
	}

	public String getM4DX() {
		return m4DX;
	}

	/**
	 * The parameter m4dx differs in case from the field m4DX, so the bare name on the left
	 * resolves to the field without needing this.
	 */
	public void setM4DX(String m4dx) {
		m4DX = m4dx;
	}

	public String getM3D() {
		return m3D;
	}

	/**
	 * This works the same way as setM4DX: m3d and m3D are distinct identifiers.
	 */
	public void setM3D(String m3d) {
		m3D = m3d;
	}

	/**
	 * The lowercase m after get, and the underscore, both follow the field name mSCREEN_X.
	 */
	public String getmSCREEN_X() {
		return mSCREEN_X;
	}

	public void setmSCREEN_X(String mSCREEN_X) {
		this.mSCREEN_X = mSCREEN_X;
	}

	public String getAdTag() {
		return adTag;
	}

	public void setAdTag(String adTag) {
		this.adTag = adTag;
	}

	public String getAdTagTitle() {
		return adTagTitle;
	}

	public void setAdTagTitle(String adTagTitle) {
		this.adTagTitle = adTagTitle;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public String getAdPeriod() {
		return adPeriod;
	}

	public void setAdPeriod(String adPeriod) {
		this.adPeriod = adPeriod;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}

	public void setAdImgUrl(String adImgUrl) {
		this.adImgUrl = adImgUrl;
	}

	public String getAdLinkUrl() {
		return adLinkUrl;
	}

	public void setAdLinkUrl(String adLinkUrl) {
		this.adLinkUrl = adLinkUrl;
	}

	public String getAdCountUrl() {
		return adCountUrl;
	}

	public void setAdCountUrl(String adCountUrl) {
		this.adCountUrl = adCountUrl;
	}

	public String getAdMovieAttrCd() {
		return adMovieAttrCd;
	}

	public void setAdMovieAttrCd(String adMovieAttrCd) {
		this.adMovieAttrCd = adMovieAttrCd;
	}

	public String getAdMovieAttrNm() {
		return adMovieAttrNm;
	}

	public void setAdMovieAttrNm(String adMovieAttrNm) {
		this.adMovieAttrNm = adMovieAttrNm;
	}

	public String getAdBuymovieBtnYn() {
		return adBuymovieBtnYn;
	}

	public void setAdBuymovieBtnYn(String adBuymovieBtnYn) {
		this.adBuymovieBtnYn = adBuymovieBtnYn;
	}

	public String getAdOpenDateNm() {
		return adOpenDateNm;
	}

	public void setAdOpenDateNm(String adOpenDateNm) {
		this.adOpenDateNm = adOpenDateNm;
	}

	public String getEggPoint() {
		return eggPoint;
	}

	public void setEggPoint(String eggPoint) {
		this.eggPoint = eggPoint;
	}

	public String getEggPointCnt() {
		return eggPointCnt;
	}

	public void setEggPointCnt(String eggPointCnt) {
		this.eggPointCnt = eggPointCnt;
	}

	public String getEggPointNm() {
		return eggPointNm;
	}

	public void setEggPointNm(String eggPointNm) {
		this.eggPointNm = eggPointNm;
	}

	public String getRecommendScore() {
		return recommendScore;
	}

	public void setRecommendScore(String recommendScore) {
		this.recommendScore = recommendScore;
	}

	/**
	 * This returns null when the parsed MOVIE had no AD_TYPE child, or whatever setAdType last
	 * stored.
	 */
	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}



	
}
