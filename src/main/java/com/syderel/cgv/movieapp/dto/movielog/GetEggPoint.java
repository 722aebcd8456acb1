/*
 * Holds a user's egg point reply for one movie, read by Simple XML from a RESULT root: a result
 * code and message, plus a comment index, point, movie index, comment text and view flag. The root
 * is non-strict, so extra elements in the reply are ignored rather than failing the read. Every
 * value is kept as a raw string with no parsing or checking.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetEggPoint implements Serializable {
	private static final long serialVersionUID = 5042057845275092157L;
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	/**
	 * CommentIdx, MyEggPoint, MovieIdx, CommentText and isViewYn are all optional and have no
	 * initializer, so each stays null when its element is absent.
	 */
	@Element(name = "CommentIdx", required = false)
	private String commentIdx;
	@Element(name = "MyEggPoint", required = false)
	private String myEggPoint;
	@Element(name = "MovieIdx", required = false)
	private String movieIdx;
	/**
	 * The XML element CommentText fills the field comment, and isViewYn fills isView, so the Java
	 * names differ from the names in the reply.
	 */
	@Element(name = "CommentText", required = false)
	private String comment;
	@Element(name = "isViewYn", required = false)
	private String isView;

	/**
	 * Wraps each value in single quotes, so an absent value prints as null without quotes and an
	 * empty one prints as ''.
	 */
	@Override
	public String toString() {
		return "GetEggPoint{" + "resultCode='" + resultCode + '\'' + ", resultMessage='" + resultMessage + '\''
				+ ", commentIdx='" + commentIdx + '\'' + ", myEggPoint='" + myEggPoint + '\'' + ", movieIdx='"
				+ movieIdx + '\'' + ", comment='" + comment + '\'' + ", isView='" + isView + '\'' + '}';
	}

	public String getComment() {
		return comment;
	}


	public String getCommentIdx() {
		return commentIdx;
	}


	public String getIsView() {
		return isView;
	}


	public String getMovieIdx() {
		return movieIdx;
	}


	public String getMyEggPoint() {
		return myEggPoint;
	}


	public String getResultCode() {
		return resultCode;
	}


	public String getResultMessage() {
		return resultMessage;
	}


	public void setComment(String comment) {
		this.comment = comment;
	}


	public void setCommentIdx(String commentIdx) {
		this.commentIdx = commentIdx;
	}


	public void setIsView(String isView) {
		this.isView = isView;
	}


	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}


	public void setMyEggPoint(String myEggPoint) {
		this.myEggPoint = myEggPoint;
	}


	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}


	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

}
