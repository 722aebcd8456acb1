/*
 * Builds a snapshot of the signed-in user from the CommonDatas session singleton when constructed,
 * branching on whether the session is a member or non-member login to choose the id and the ssn
 * format. Fields hold values copied once in setDefault, while getUserLevel and isMember read the
 * singleton again on every call. So the two can disagree if the login state changes after
 * construction.
 */
package com.syderel.cgv.movieapp.domain.user;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class UserInfo extends CGVMovieAppModel
{
	@KeyAttribute
	private String id;
	private String mobileNumber;
	private String name;
	private String password;
	@KeyAttribute
	private String ssn;
	private boolean isCGVian;
	private boolean isENMEmployee;
	private boolean isNonMember;

	public UserInfo()
	{
		// All fields are filled here, so a new instance always reflects the session at the moment
		// of construction.
		setDefault();
	}
	
	public String getUserLevel(){
		// Stays empty unless the session is a member login, so guests and logged-out sessions get
		// "" rather than a VIP level.
		String userLevel = "";
		
		if(CommonDatas.getInstance().isMemberLogin()){
			userLevel = CommonDatas.getInstance().getUserVIPLevel();
		}
		
		return userLevel;
	}
	
	private void setDefault()
	{
		CommonDatas commonDatas = CommonDatas.getInstance();
		
        // Non-member logins get the fixed id "guest" instead of the session user id.
        if(commonDatas.isNonMemberLogin()){
        	setId("guest");
        } else {
        	setId(commonDatas.getUserId());
        }
        // The member branch is tested first, so if both login flags were true the ssn takes member
        // format while the id is still "guest". Example: member values "A" and "B" give "A:B", a
        // non-member ssn "C" gives ":C", and any other state gives "".
        if (commonDatas.isMemberLogin()){
        	setSsn(commonDatas.getUserSsn() + ":" + commonDatas.getUserIpin());
        } else if(commonDatas.isNonMemberLogin()){
        	setSsn(":" + commonDatas.getUserSsn());
        } else {
        	setSsn("");
        }
        setName(commonDatas.getUserName());
        setMobileNumber(commonDatas.getUserMobile());
        setCGVian(commonDatas.isCgvEmployee());
        setENMEmployee(commonDatas.IsCjEnter());
        // Copied from the same flag as the id choice, so isNonMember() matches how id was set.
        setNonMember(commonDatas.isNonMemberLogin());
		
	}
	
	/**
	 * Reads the live session state rather than a stored field, unlike isNonMember().
	 */
	public boolean isMember(){
		return CommonDatas.getInstance().isMemberLogin();
	}
	
	public java.lang.String getId() {
		return id;
	}
	public java.lang.String getMobileNumber() {
		return mobileNumber;
	}
	public java.lang.String getName() {
		return name;
	}
	public java.lang.String getPassword() {
		return password;
	}
	public java.lang.String getSsn() {
		return ssn;
	}
	public boolean isCGVian() {
		return isCGVian;
	}
	public boolean isENMEmployee() {
		return isENMEmployee;
	}
	public boolean isNonMember() {
		return isNonMember;
	}
	public void setCGVian(boolean isCGVian) {
		this.isCGVian = isCGVian;
	}
	public void setENMEmployee(boolean isENMEmployee) {
		this.isENMEmployee = isENMEmployee;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNonMember(boolean isNonMember) {
		this.isNonMember = isNonMember;
	}
	/**
	 * setDefault never assigns password, so it stays null until this is called.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	
	
}
