/*
 * Holds one wish-list movie entry that Simple XML binds from a WishList element. Each value is a
 * String that stays "" when its element is absent. The accessors read and write the fields
 * directly, and toString prints most of them for logging. Unlike WatchMovieList, the root keeps
 * default strictness, so every element in the input must map to a field.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict is left at its default of true, so any WishList child element not declared below makes
 * the reader throw. Every element the server sends needs a matching field here.
 */
@Root(name = "WishList")
public class WishMovieList implements Serializable {
    /**
     * Keeping this id fixed lets instances serialized earlier deserialize after fields are added
     * or removed.
     */
    private static final long serialVersionUID = 4699360016782235205L;
    @Element(name = "SEQ", required = false)
    private String seq = "";
    @Element(name = "MovieIdx", required = false)
    private String movieIndex = "";
    @Element(name = "MovieGroupCd", required = false)
    private String movieGroupCd = "";
    @Element(name = "Name_KOR", required = false)
    private String movieNameKor = "";
    @Element(name = "Name_ENG", required = false)
    private String movieNameEng = "";
    @Element(name = "Poster", required = false)
    private String posterUrl = "";
    @Element(name = "PosterShare", required = false)
    private String posterShare = "";
    /**
     * The XML element is spelled AlamYN while the field is alarmYn. Only the annotation's name
     * ties the field to the data, so the annotation must keep that spelling.
     */
    @Element(name = "AlamYN", required = false)
    private String alarmYn = "";
    /**
     * canReserve starts with a lowercase letter in the XML, and the match is case-sensitive.
     */
    @Element(name = "canReserve", required = false)
    private String canReserve = "";
    @Element(name = "OpenDate", required = false)
    private String openDate = "";
    @Element(name = "WatchingYN", required = false)
    private String watchingYn = "";
    /**
     * Title is a separate element from Name_KOR and Name_ENG, so it may differ from either movie
     * name.
     */
    @Element(name = "Title", required = false)
    private String title = "";
    @Element(name = "ContentText", required = false)
    private String contentText = "";
    @Element(name = "MovieRatingCd", required = false)
    private String movieRatingCd = "";
    @Element(name = "VodURL", required = false)
    private String vodUrl = "";

    /**
     * 알람유무
     */
    public String getAlarmYn() {
        return alarmYn;
    }

    /**
     * 예매여부
     */
    public String getCanReserve() {
        return canReserve;
    }

    /**
     * 영화내용
     */
    public String getContentText() {
        return contentText;
    }

    /**
     * 개봉일자
     */
    public String getOpenDate() {
        return openDate;
    }

    /**
     * 영화인덱스
     */
    public String getMovieIndex() {
        return movieIndex;
    }

    /**
     * 영화한글명
     */
    public String getMovieNameKor() {
        return movieNameKor;
    }

    /**
     * 영화영문명
     */
    public String getMovieNameEng() {
        return movieNameEng;
    }

    /**
     * 포스터URL
     */
    public String getPosterUrl() {
        return posterUrl;
    }

    /**
     * 나의보고싶어요 일련번호
     */
    public String getSeq() {
        return seq;
    }

    /**
     * VOD URL
     */
    public String getVodUrl() {
        return vodUrl;
    }

    /**
     * 관람유무
     */
    public String getWatchingYn() {
        return watchingYn;
    }

    /**
     * 그룹코드
     */
    public String getMovieGroupCd() {
        return movieGroupCd;
    }

    /**
     * 등급코드
     */
    public String getMovieRatingCd() {
        return movieRatingCd;
    }

    /**
     * posterShare has a getter and a setter but toString does not print it.
     */
    public String getPosterShare() {
        return posterShare;
    }

    /**
     * Setters assign the argument directly with no null check. A null overwrites the "" default
     * and prints as null in toString.
     */
    public void setAlarmYn(String alarmYn) {
        this.alarmYn = alarmYn;
    }

    public void setCanReserve(String canReserve) {
        this.canReserve = canReserve;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setMovieIndex(String movieIndex) {
        this.movieIndex = movieIndex;
    }

    public void setMovieNameKor(String movieNameKor) {
        this.movieNameKor = movieNameKor;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMovieNameEng(String movieNameEng)
    {
        this.movieNameEng = movieNameEng;
    }

    public void setPosterUrl(String posterUrl)
    {
        this.posterUrl = posterUrl;
    }

    public void setSeq(String seq)
    {
        this.seq = seq;
    }

    public void setVodUrl(String vodUrl)
    {
        this.vodUrl = vodUrl;
    }

    public void setWatchingYn(String watchingYn)
    {
        this.watchingYn = watchingYn;
    }

    public void setMovieGroupCd(String movieGroupCd)
    {
        this.movieGroupCd = movieGroupCd;
    }

    public void setMovieRatingCd(String movieRatingCd)
    {
        this.movieRatingCd = movieRatingCd;
    }

    public void setPosterShare(String posterShare)
    {
        this.posterShare = posterShare;
    }

    @Override
    public String toString()
    {
        // Values are printed without quotes, so an empty field shows as nothing after its equals
        // sign. For example, seq "7" with the rest empty gives WishMovieList [seq=7, movieIndex=,
        // ...].
        return "WishMovieList [seq=" + seq + ", movieIndex=" + movieIndex + ", movieGroupCd=" + movieGroupCd
            + ", movieNameKor=" + movieNameKor + ", movieNameEng=" + movieNameEng + ", posterUrl=" + posterUrl
            + ", alarmYn=" + alarmYn + ", canReserve=" + canReserve + ", openDate=" + openDate + ", watchingYn="
            + watchingYn + ", title=" + title + ", contentText=" + contentText + ", movieRatingCd=" + movieRatingCd
            + ", vodUrl=" + vodUrl + "]";
    }

}
