/*
 * Holds one user comment read from a movie list response: its index, type code, star point, text
 * and user ID, all kept as strings. The constructor sets every field to an empty string, so each
 * getter returns "" rather than null until its setter runs. MovieList creates one at each Comment
 * element, fills it field by field during SAX parsing and adds it to the comment list of the movie
 * being read.
 */
package com.syderel.cgv.movieapp.widget.live.parser;

public class CommentData {
    
    private String mCommentIdx;
    private String mCommentTypeCode;
    private String mStarPoint;
    private String mCommentText;
    private String mUserID;
    
    public CommentData(){
        mCommentIdx = "";
        mCommentTypeCode = "";
        mStarPoint = "";
        mCommentText = "";
        mUserID = "";
    }
    
    @Override
    public String toString(){
        return "CommentData ["
                + "mCommentIdx=" + mCommentIdx
                + ", mCommentTypeCode=" + mCommentTypeCode
                + ", mStarPoint=" + mStarPoint
                + ", mCommentText=" + mCommentText
                + ", mUserID=" + mUserID
                + "]";
    }

    public String getCommentIdx() {
        return mCommentIdx;
    }

    public String getCommentText() {
        return mCommentText;
    }

    public String getCommentTypeCode() {
        return mCommentTypeCode;
    }

    public String getStarPoint() {
        return mStarPoint;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setCommentIdx(String mCommentIdx) {
        this.mCommentIdx = mCommentIdx;
    }

    public void setCommentText(String mCommentText) {
        this.mCommentText = mCommentText;
    }

    public void setCommentTypeCode(String mCommentTypeCode) {
        this.mCommentTypeCode = mCommentTypeCode;
    }

    public void setStarPoint(String mStarPoint) {
        this.mStarPoint = mStarPoint;
    }

    public void setUserID(String mUserID) {
        this.mUserID = mUserID;
    }

    
    
}
