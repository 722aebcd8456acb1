/*
 * Reads a user profile reply from a RESULT XML root: a result code and message plus id, nickname,
 * profile image URL, grade, grade code and a club member value, all flat under RESULT. The root
 * keeps Simple XML's strict default, so any element not mapped here fails the read.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class GetProfile implements Serializable {
	private static final long serialVersionUID = -1345129852435108137L;
	/**
	 * Result code and message are required and have no default; a reply missing either fails to
	 * deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	/**
	 * Each profile field starts as the empty string and is optional, so a reply that omits it
	 * yields "" rather than null from its getter.
	 */
	@Element(name = "id", required = false)
	private String id = "";
	@Element(name = "NickName", required = false)
	private String nickName = "";
	@Element(name = "ProfileImgUrl", required = false)
	private String profileImgUrl = "";
	@Element(name = "UserGrade", required = false)
	private String userGrade = "";
	@Element(name = "UserGradeCD", required = false)
	private String userGradeCd = "";
	@Element(name = "ClubMember", required = false)
	private String clubMember = "";

	/**
	 * Fields are printed bare, so an empty value shows as nothing after the equals sign, unlike
	 * the quoted output of GetEggPoint.
	 */
	@Override
	public String toString() {
		return "GetProfile [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", id=" + id
				+ ", nickName=" + nickName + ", profileImgUrl=" + profileImgUrl + ", userGrade=" + userGrade
				+ ", userGradeCd=" + userGradeCd + ", clubMember=" + clubMember + "]";
	}

	public String getClubMember() {
		return clubMember;
	}

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getProfileImgUrl() {
		return profileImgUrl;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getUserGrade() {
		return userGrade;
	}

	public String getUserGradeCd() {
		return userGradeCd;
	}

	public void setClubMember(String clubMember) {
		this.clubMember = clubMember;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setProfileImgUrl(String profileImgUrl) {
		this.profileImgUrl = profileImgUrl;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public void setUserGradeCd(String userGradeCd) {
		this.userGradeCd = userGradeCd;
	}
}
