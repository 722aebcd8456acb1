/*
 * Plain data holder for one movie's star-point entry: the movie index and title, a comment index
 * and its text, poster and link URLs, an egg point, and two boolean flags. It only stores values;
 * nothing here validates, parses or derives them, and every field starts out null or false.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class StarPoint extends CGVMovieAppModel {

    private static final long serialVersionUID = 481683177676317601L;
    /**
     * An index kept as a String, like the comment index, so no numeric parsing happens here.
     */
    private String movieIndex;
    private String movieTitle;
    private String commentIndex;
    private String contents;
    /**
     * A boolean field named with an is prefix; its bean accessors are isShowView and setShowView.
     */
    private boolean isShowView;
    private String posterUrl;
    private String linkUrl;
    /**
     * Exposed as isRealWatch and setRealWatch, the bean property name realWatch.
     */
    private boolean isRealWatch;
    /**
     * Stored as text, not as a number.
     */
    private String eggPoint;

    @Override
    public String toString() {
        // Puts each field after a newline; isRealWatch is left out of this text.
        return "StarPoint [movieIndex=" + this.movieIndex + ", \n movieTitle=" + this.movieTitle + ", \n commentIndex=" + this.commentIndex + ", \n contents=" + this.contents + ", \n isShowView=" + this.isShowView
            + ", \n posterUrl=" + this.posterUrl + ", \n linkUrl=" + this.linkUrl + ", \n " + "eggPoint=" + this.eggPoint + "]";
    }

    public String getCommentIndex() {
        return this.commentIndex;
    }

    public String getContents() {
        return this.contents;
    }

    public String getEggPoint() {
        return this.eggPoint;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getMovieIndex() {
        return this.movieIndex;
    }

    public String getMovieTitle() {
        return this.movieTitle;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    /**
     * Returns the isRealWatch field; the matching setter is setRealWatch, not setIsRealWatch.
     */
    public boolean isRealWatch() {
        return this.isRealWatch;
    }

    public boolean isShowView() {
        return this.isShowView;
    }

    public void setCommentIndex(final String commentIndex) {
        this.commentIndex = commentIndex;
    }

    public void setContents(final String contents) {
        this.contents = contents;
    }

    public void setEggPoint(final String eggPoint) {
        this.eggPoint = eggPoint;
    }

    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMovieIndex(final String movieIndex) {
        this.movieIndex = movieIndex;
    }

    public void setMovieTitle(final String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setPosterUrl(final String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * Writes the same field that isRealWatch() reads.
     */
    public void setRealWatch(final boolean isRealWatch) {
        this.isRealWatch = isRealWatch;
    }

    public void setShowView(final boolean isShowView) {
        this.isShowView = isShowView;
    }
}
