/*
 * Carries one movie read from a movie list response: its text fields, a poster bitmap slot and the
 * list of comments attached to it. All text fields start as empty strings and the comment list
 * starts empty, so most getters never return null unless a setter stores null. MovieList fills an
 * instance during parsing, sets the part to "chart" or "new" from its isChart flag, and hands over
 * the movie's comment list through setCommentList. The comment helpers treat a null list as empty,
 * except clearCommentList, which uses the list directly.
 */
package com.syderel.cgv.movieapp.widget.live.parser;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieData implements Serializable{
	
	private static final long serialVersionUID = -1839674646933987036L;
	private String mPart;				    // "new:새영화, chart:차트영화"
    private String mRecodeId;				// 레코드 아이디	
    private String mMovieIdx;				// 영화 인덱스
    private String mName;					// 영화명
    private String mOpenDate;				// 개봉일
    private String mPer;
    private String mStarPoint;				// 영화 평점
    private String mRatingCd;
    private String mPoster;					// 영화 포스터 URL
    private String mMovieDetail_Url;	    // 영화 상세 URL
    
    /**
     * Decoded poster image; it stays null until setPostImg is called and is left out of toString.
     */
    private Bitmap mPostImg;
    private String mViewDate;			
    
    private ArrayList<CommentData> mCommentList;	//<Comment></Comment>
    
    /**
     * Starts every string as "" and the comment list as a new empty list, so a movie with no
     * Comment elements still has a non-null list.
     */
    public MovieData(){
    	mPart = "";
    	mRecodeId = "";
    	mMovieIdx = "";
    	mName = "";
    	mOpenDate = "";
    	mPer = "";
    	mStarPoint = "";
    	mRatingCd = "";
    	mPoster = "";
    	mMovieDetail_Url = "";
    	mPostImg = null;
    	
    	mViewDate = "";
    	mCommentList = new ArrayList<CommentData>();
    }
    
    /**
     * Recreates the list if setCommentList stored null, and skips a null item, so the list never
     * gains null entries through this method.
     */
    public void addCommentData(CommentData item){
    	if(mCommentList == null){
    		mCommentList = new ArrayList<CommentData>();
    	}
    	
    	if(item != null){
    		mCommentList.add(item);
    	}
    }
    
    /**
     * Empties the stored list in place, so any caller that got it from getCommentList, or passed
     * it to setCommentList, sees it empty too.
     */
    public void clearCommentList(){
    	if( mCommentList.isEmpty() ){
    		return;
    	}
    	
    	mCommentList.clear();
    }
    
    /**
     * Returns null for a null or empty list and for an index at or past the end; with two
     * comments, index 1 gives the second and index 2 gives null. A negative index is not checked
     * and reaches ArrayList.get, which throws IndexOutOfBoundsException.
     */
    public CommentData getCommentData(int index){
    	if(mCommentList == null || mCommentList.isEmpty() ){
    		return null;
    	}
    	if(index >= mCommentList.size() ){
    		return null;
    	}
    	
    	return mCommentList.get(index);
    }
    
    /**
     * Reports 0 when the list is null, so callers can loop over getCommentData without a null
     * check.
     */
    public int getCommentListSize(){
    	if(mCommentList != null ){
    		return mCommentList.size();
    	}
    	
    	return 0;
    }
    
    @Override
    public String toString(){
        return "MovieData ["
                + "RECORD_ID=" + mRecodeId
                + ", MovieIdx=" + mMovieIdx
                + ", NAME=" + mName
                + ", OpenDate=" + mOpenDate
                + ", StarPoint=" + mStarPoint
                + ", Poster=" + mPoster
                
                + ", ViewDate=" + mViewDate
                + "]";
    }

    
    /**
     * Returns the stored list itself, so changes made through it change this movie.
     */
    public ArrayList<CommentData> getCommentList(){
    	return mCommentList;
    }
    
    public String getMovieDetailUrl(){
        return mMovieDetail_Url;
    }

    public String getMovieIdx(){
        return mMovieIdx;
    }
    
    public String getName(){
        return mName;
    }

    public String getOpenDate(){
        return mOpenDate;
    }
    
    public String getPart(){
        return mPart;
    }

    public String getPer(){
        return mPer;
    }

    public Bitmap getPostImg(){
        return mPostImg;
    }

    public String getPoster(){
        return mPoster;
    }

    public String getRECORD_ID(){
        return mRecodeId;
    }
    
    public String getRatingCd() {
        return mRatingCd;
    }

    public String getStarPoint(){
        return mStarPoint;
    }
    
    public String getViewDate(){
        return mViewDate;
    }

    /**
     * Keeps the given reference, which may be null; MovieList passes a list it creates anew for
     * each movie, so movies do not share one.
     */
    public void setCommentList(ArrayList<CommentData> list){
        mCommentList = list;
    }

    public void setMovieDetailUrl(String str){
        mMovieDetail_Url = str;
    }

    public void setMovieIdx(String str){
        mMovieIdx = str;
    }
    
    public void setName(String str){
        mName = str;
    }

    public void setOpenDate(String str){
        mOpenDate = str;
    }

    public void setPart(String str){
        mPart = str;
    }

    public void setPer(String per){
        mPer = per;
    }

    public void setPostImg(Bitmap img){
        mPostImg = img;
    }

    public void setPoster(String poster){
        mPoster = poster;
    }
    
    public void setRECORD_ID(String str){
        mRecodeId = str;
    }
    
    public void setRatingCd(String str){
        mRatingCd = str;
    }
    
    public void setStarPoint(String str){
    	
        mStarPoint = str;
    }
    
    public void setViewDate(String str){
        mViewDate = str;
    }    

}
