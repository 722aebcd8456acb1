/*
 * Copies data between a LoginMember response, the shared CommonDatas singleton and UserInfo
 * objects. convertToCommonDatas writes the profile and membership flags into CommonDatas and may
 * register for push. convertToLoginData stores the credentials. The two convert overloads fill a
 * UserInfo, from CommonDatas or from a response. Every method that reads model.getUser()
 * dereferences it without a null check, so callers must pass a response that has a user.
 */
package com.syderel.cgv.movieapp.legacy.login;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

public class UserInfoModelConverter {
	/**
	 * Overwrites the profile fields in CommonDatas with the response values. Several string fields
	 * go through NullOrEmptyToString, so a missing value is stored as "" rather than null.
	 */
	public static void convertToCommonDatas(LoginMember model) {
		CommonDatas data = CommonDatas.getInstance();
		data.setUserId(model.getUser().getUserId());
		data.setUserName(model.getUser().getUserName());
		data.setUserGroup(StringUtil.NullOrEmptyToString(model.getUser().getUserGroup(), ""));
		data.setUserGroupName(StringUtil.NullOrEmptyToString(model.getUser().getUserGroupName(), ""));
		data.setUserVIPLevel(model.getUser().getUserLevel());
		data.setUserLevelImageFlag(model.getUser().getUserLevelImageFlag());
		data.setUserLevelSMS(StringUtil.NullOrEmptyToString(model.getUser().getUserLevelSMS(), ""));
		data.setUserLevelNm(model.getUser().getUserLevelName());
		// Boolean.valueOf yields true only for "true" in any letter case. Null or any other text
		// gives false.
		data.setIsVipUser(Boolean.valueOf(model.getUser().getIsVIP()));
		data.setUserSsn(model.getUser().getSsn());
		data.setUserICode(model.getUser().getIcode());
		data.setUserIpin(model.getUser().getIpinCI());
		data.setUserSex(model.getUser().getSex());
		data.setUserMobile(model.getUser().getUserMobile());
		data.setIs_cjms(model.getUser().getIsCJMembership());
		data.setUserProfileNm(model.getUser().getUserProfileName());
		data.setUserProfileImage(model.getUser().getUserProfileImage());
		data.setIsClubX(model.getUser().getIsClubX());
		data.setDongsungroTownUser(StringUtil.getBooleanFromString(model.getUser().getIsDongsengro()));
		data.setIsCgvEmployee(StringUtil.getBooleanFromString(model.getUser().getIsCGVEmployee()));
		data.setIsCgvEmployee(model.getUser().getIsCGVEmployee());
		data.setIsCjEmployee(StringUtil.getBooleanFromString(model.getUser().getIsCjEmployeeYn()));
		data.setIsCJVip(StringUtil.getBooleanFromString(model.getUser().getIsCJVIP()));
		data.setIsCJVip(model.getUser().getIsCJVIP());
		data.setIsCjEnter(StringUtil.getBooleanFromString(model.getUser().getIsCJEnter()));
		data.setIsJobWorld(StringUtil.getBooleanFromString(model.getUser().getIsJobWorld()));
		data.setIsFreePass(StringUtil.getBooleanFromString(model.getUser().getIsFreePass()));
		CJLog.d("UserInfoModelConverter", "pjcLog / SettingActivity / switch_location_service");
		// The mailbox count is set through a static setter, not on the instance held in data.
		CommonDatas.setMailboxCount(model.getUser().getAlertBoxCount());

		data.setIsPrestige(StringUtil.getBooleanFromString(model.getUser().getIsPrestige()));

		data.setAgreementPopupCheck(model.getUser().getAgreementCheckYN());
		data.setAgreementPopupUrl(model.getUser().getAgreementPopupUrl());

		data.setCJClub(model.getUser().getCjClub());
		data.setCJClub2(model.getUser().getCjClub2());

		// SMS 발송 위한 고객 코드 셋팅 처리
		data.setSMSCustomerCode(model.getUser().getSmsCustomerCode());

		data.setIsEnMMasterPD(StringUtil.getBooleanFromString(model.getUser().getIsEnMMasterPD()));

		// 위치서비스 사용 유무 기록
		data.setMemberLocationServiceAgree(StringUtil.getBooleanFromAgreementValue(model.getUser().getLocationYN()));
		data.setIs4DXRedCard(StringUtil.getBooleanFromString(model.getUser().getIs4dxRedCard()));

		data.setNoblesseType(model.getUser().getClubNoblesse());

		data.setIsCouplingMember(StringUtil.getBooleanFromString(model.getUser().getClubCouple()));

		data.setIsSoldierClub(StringUtil.getBooleanFromString(model.getUser().getSoldierClub()));
		data.setGreetingMessage(model.getGreetingMessage());
		data.setMemberSort(StringUtil.NullOrEmptyToString(model.getUser().getMemberSort(), ""));
		data.setMemberSortName(StringUtil.NullOrEmptyToString(model.getUser().getMemberSortNM(), ""));

		// Push settings and registration run only when the response marks the caller as a user.
		if(StringUtil.getBooleanFromString(model.getIsUser())) {
			// An empty or null stsNotify keeps the pushValue already held in CommonDatas, and that
			// value is the one passed to registration.
			if (!StringUtil.isNullOrEmpty(model.getUser().getStsNotify()))
				data.setPushValue(CommonUtil.parseInt(model.getUser().getStsNotify()));
			PushWrapper.RegistrationPushService(model.getUser().getIpinCI(), model.getUser().getUserId(), null, null, null, model.getUser().getPushToken(), data.getPushValue(), StringUtil.getBooleanFromAgreementValue(model.getUser().getAgreementYN()), true);
			}
	}

	/**
	 * Stores the given credentials together with the ssn and ipin from the response. The sixth
	 * argument is always passed as an empty string.
	 */
	public static void convertToLoginData(String id, String pw, String pwLocal,
			LoginMember model, boolean checkAutoLogin) {
		CommonDatas.getInstance().setLoginInfo(
				id,
				pw,
				pwLocal,
				model.getUser().getSsn(),
				model.getUser().getIpinCI(),
				"",
				checkAutoLogin
		);
	}

	/**
	 * Reverse direction: fills a UserInfo from the values currently held in CommonDatas, whichever
	 * source last wrote them.
	 */
	public static void convert(UserInfo userInfo) {
		CommonDatas data = CommonDatas.getInstance();
		userInfo.setName(data.getUserName());
		userInfo.setId(data.getUserId());
		userInfo.setSsn(data.getUserSsnIpin());
		userInfo.setNonMember(data.isNonMemberLogin());
		userInfo.setPassword(data.getUserPassword());
		userInfo.setMobileNumber(data.getUserMobile());
		userInfo.setENMEmployee(data.IsCjEnter());
		userInfo.setCGVian(data.isCgvEmployee());
	}

	public static void convert(LoginMember loginMember, UserInfo userInfo) {
		userInfo.setId(loginMember.getUser().getUserId());
		// Joins ssn and ipinCI with a colon; for example "A" and "B" give "A:B". A null part
		// appears as "null" through string concatenation.
		userInfo.setSsn(loginMember.getUser().getSsn() + ":" + loginMember.getUser().getIpinCI());
		// Boolean.valueOf is true only for "true" in any case, so other flag texts map to false
		// here.
		userInfo.setCGVian(Boolean.valueOf(loginMember.getUser().getIsCGVEmployee()));
		userInfo.setENMEmployee(Boolean.valueOf(loginMember.getUser().getIsCJEnter()));
		userInfo.setMobileNumber(loginMember.getUser().getUserMobile());
		userInfo.setName(loginMember.getUser().getUserName());
		// The password is not in the response, so it is taken from CommonDatas.
		userInfo.setPassword(CommonDatas.getInstance().getUserPassword());
	}

}
