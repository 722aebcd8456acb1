/*
 * Serializable holder for one user profile: six String fields set and read through plain accessors
 * with no validation, so an unset value stays null.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

public class MovieLogGetProfile implements Serializable {
	
	/**
	 * Explicit fixed value so serialized profiles stay readable as long as it is not changed.
	 */
	private static final long serialVersionUID = -4216009766891496797L;
	
	private String id;
	private String nickname;
	private String profileimgurl;
	private String usergrade;
	private String clubmember;	
	private String usergradecd;
	
	/**
	 * Prints all six fields on one line in declaration order, not in the order of the getters
	 * below.
	 */
	@Override
	public String toString() {
		return "MovieLogGetProfile [id=" + id + ", nickname=" + nickname + ", profileimgurl=" + profileimgurl
				+ ", usergrade=" + usergrade + ", clubmember=" + clubmember + ", usergradecd=" + usergradecd + "]";
	}

	public String getClubmember() {
		return clubmember;
	}
	public String getId() {
		return id;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public String getProfileimgurl() {
		return profileimgurl;
	}	
	
	public String getUsergrade() {
		return usergrade;
	}
	
	public String getUsergradecd() {
		return usergradecd;
	}
	
	public void setClubmember(String clubmember) {
		this.clubmember = clubmember;
	}
	
	public void setId(String id) {
		this.id = id;
	}
		
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public void setProfileimgurl(String profileimgurl) {
		this.profileimgurl = profileimgurl;
	}
		
	public void setUsergrade(String usergrade) {
		this.usergrade = usergrade;
	}
	
	public void setUsergradecd(String usergradecd) {
		this.usergradecd = usergradecd;
	}

}
