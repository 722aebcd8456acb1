/*
 * Holds one fan page comment being written or modified. It keeps the movie and comment indexes,
 * the text, poster and saved-image urls, the egg point, and edit and modify type values. It also
 * keeps flags for view visibility, camera click and real viewing, along with user code, user type
 * and act strings. Every member is a plain field behind an accessor, and nothing is derived or
 * validated. Booleans start false and references start null until set. It extends
 * CGVMovieAppModel, so anything that model supplies comes with it.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * Fan Page Comment Data Model
 *
 */
@SuppressWarnings("unused")
public class FanPageCommentData extends CGVMovieAppModel {

    /** Serial Version Id */
    private static final long serialVersionUID = 481683177676317602L;

    /**
     * 영화 인덱스
     */
    private String movieIndex;

    /**
     * 영화명
     */
    private String movieTitle;

    /**
     * 댓글 인덱스
     */
    private String commentIndex;

    /**
     * 전달 댓글
     */
    private String contents;

    /**
     * 뷰 노출 여부
     */
    private boolean isShowView;

    /**
     * 다음 콜백
     */
    private String nextCallback;

    /**
     * 에그포인트
     */
    private String eggPoint;

    /**
     * Modify 일 경우의 저장 이미지 url
     */
    private String modifySavedImageUrl;

    /**
     * 포스터 이미지 url
     */
    private String posterUrl;

    /**
     * FanPage Edit Type
     */
    private FanPageEditType fanPageEditType;

    /**
     * FanPage Modify Type
     */
    private FanPageModifyType fanPageModifyType;

    /**
     * Camera 버튼 선택여부
     */
    private boolean writeIsCameraClick;

    /**
     * 저장 이미지 url
     */
    private String savedImageUrl;

    /**
     * 실관람 여부
     */
    private boolean isRealWatch;

    /**
     * 콘텐츠 인덱스
     */
    private String contentsIndex;

    /**
     * 댓글 대댓글 인덱스
     */
    private String commentReplyIndex;

    /**
     * 사용자 구분
     */
    private String userType;

    /**
     * 액트
     */
    private String act;

    /**
     * 유저 코드
     */
    private String userCode;

    /**
     * Prints only part of the state: fanPageEditType, fanPageModifyType, savedImageUrl and
     * isRealWatch are not included in the output.
     */
    @Override
    public String toString() {
        // Each field follows a line break, so a logged instance spans several lines.
        return "FanPageCommentData [movieIndex=" + movieIndex + ", \n movieTitle=" + movieTitle + ", \n commentIndex=" + commentIndex + ", \n contents=" + contents + ", \n isShowView=" + isShowView +
                ", \n posterUrl=" + posterUrl + ", \n nextCallback=" + nextCallback + ", \n eggPoint=" + eggPoint + ", \n modifySavedImageUrl=" + modifySavedImageUrl + ", \n writeIsCameraClick=" +
                writeIsCameraClick + ", \n contentsIndex=" + contentsIndex + ", \n commentReplyIndex=" + commentReplyIndex + ", \n userType=" + userType + ", \n act=" + act + ", \n userCode=" + userCode + "]";
    }

    public String getAct() {
        return act;
    }

    public String getCommentIndex() {
        return commentIndex;
    }

    public String getCommentReplyIndex() {
        return commentReplyIndex;
    }

    public String getContents() {
        return contents;
    }

    public String getContentsIndex() {
        return contentsIndex;
    }

    /**
     * Held as text, so a caller needing a number must parse it; a null or empty value reaches that
     * parse unchanged.
     */
    public String getEggPoint() {
        return eggPoint;
    }

    /**
     * Returns the stored reference as set, or null before setFanPageEditType is called; the same
     * holds for the modify type.
     */
    public FanPageEditType getFanPageEditType() {
        return fanPageEditType;
    }

    public FanPageModifyType getFanPageModifyType() {
        return fanPageModifyType;
    }

    /**
     * Kept apart from savedImageUrl. No code here copies one into the other, so each is read back
     * only through its own accessor.
     */
    public String getModifySavedImageUrl() {
        return modifySavedImageUrl;
    }

    public String getMovieIndex() {
        return movieIndex;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public String getNextCallback() {
        return nextCallback;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getSavedImageUrl() {
        return savedImageUrl;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Uses a get prefix on a boolean, so JavaBeans introspection reports the property
     * writeIsCameraClick. By contrast, isRealWatch and isShowView below expose the properties
     * realWatch and showView.
     */
    public boolean getWriteIsCameraClick() {
        return writeIsCameraClick;
    }

    /**
     * The field and this accessor share the name isRealWatch; bean tools pair it with
     * setRealWatch.
     */
    public boolean isRealWatch() {
        return isRealWatch;
    }

    public boolean isShowView() {
        return isShowView;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCommentIndex(String commentIndex) {
        this.commentIndex = commentIndex;
    }

    public void setCommentReplyIndex(String commentReplyIndex) {
        this.commentReplyIndex = commentReplyIndex;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setContentsIndex(String contentsIndex) {
        this.contentsIndex = contentsIndex;
    }

    public void setEggPoint(String eggPoint) {
        this.eggPoint = eggPoint;
    }

    public void setFanPageEditType(FanPageEditType fanPageEditType) {
        this.fanPageEditType = fanPageEditType;
    }

    public void setFanPageModifyType(FanPageModifyType fanPageModifyType) {
        this.fanPageModifyType = fanPageModifyType;
    }

    public void setModifySavedImageUrl(String modifySavedImageUrl) {
        this.modifySavedImageUrl = modifySavedImageUrl;
    }

    public void setMovieIndex(String movieIndex) {
        this.movieIndex = movieIndex;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setNextCallback(String nextCallback) {
        this.nextCallback = nextCallback;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * Assigns without this because the parameter name realWatch differs from the field
     * isRealWatch.
     */
    public void setRealWatch(boolean realWatch) {
        isRealWatch = realWatch;
    }

    public void setSavedImageUrl(String savedImageUrl) {
        this.savedImageUrl = savedImageUrl;
    }

    /**
     * Same pattern as setRealWatch: the parameter showView writes the field isShowView.
     */
    public void setShowView(boolean showView) {
        isShowView = showView;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Paired with getWriteIsCameraClick rather than an is-prefixed reader; the field starts false
     * until this is called.
     */
    public void setWriteIsCameraClick(boolean writeIsCameraClick) {
        this.writeIsCameraClick = writeIsCameraClick;
    }
}
