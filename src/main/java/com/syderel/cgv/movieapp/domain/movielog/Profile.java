/*
 * Serializable movie-log user profile holding an id, a nickname, an image URL, a grade, a grade
 * name and a club flag. Strings start out empty and the grade starts at GENERAL, so a fresh
 * Profile returns no nulls until a setter stores one. LegacyModelConverter copies it to and from
 * the legacy models and the DTOs.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import java.io.Serializable;

public class Profile implements Serializable {

	private static final long serialVersionUID = 1301042364950180397L;
	private String id = "";
	private String nickName = "";
	private String profileImageUrl = "";
	private String userGradeName = "";
	/**
	 * LegacyModelConverter reads this field's code directly, so the non-null default keeps that
	 * read from throwing.
	 */
	private UserGrade userGrade = UserGrade.GENERAL;
	private boolean isClubMember = false;

	@Override
	public String toString() {
		// The image URL is labelled profileUrl in this text, not by its field name.
		return "Profile [id=" + id + ", nickName=" + nickName + ", profileUrl=" + profileImageUrl + ", userGradeName=" + userGradeName + ", userGrade=" + userGrade + ", isClubMember=" + isClubMember + "]";
	}

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public UserGrade getUserGrade() {
		return userGrade;
	}

	public String getUserGradeName() {
		return userGradeName;
	}

	public boolean isClubMember() {
		return isClubMember;
	}

	public void setClubMember(final boolean isClubMember) {
		this.isClubMember = isClubMember;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public void setProfileImageUrl(final String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public void setUserGrade(final UserGrade userGrade) {
		this.userGrade = userGrade;
	}

	public void setUserGradeName(final String userGradeName) {
		this.userGradeName = userGradeName;
	}
}
