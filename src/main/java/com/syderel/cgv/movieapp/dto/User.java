/*
 * Holds one member's profile as read from an XML response by the Simple XML framework, with every
 * value kept as raw text. Top-level elements map straight onto fields. The Push and Agreement
 * child elements are reached through @Path, so their values sit on this object beside the
 * top-level ones rather than in child objects. Fields begin as null and are filled during
 * deserialization or through the setters. Nothing is computed or checked: getters return exactly
 * what was parsed or last set, and toString joins most fields into one diagnostic string.
 */
package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser skip elements that have no matching field, so the response can
 * carry extra elements without failing. Every field is also marked required = false and none has
 * an initializer, so each element missing from the response leaves its field null. Code reading a
 * flag should therefore expect "Y", "N" or null, for example with "Y".equals(user.getIsVIP()).
 * Element names are matched by their exact spelling and case, since XML names are case-sensitive.
 */
@Root(name = "User", strict = false)
public class User implements Serializable {
    /**
     * The UID is fixed, so Java serialization of this class does not depend on a computed UID.
     * Added fields still load from older streams as null, but changing a field's type breaks
     * reading those streams.
     */
    private static final long serialVersionUID = -4157107748235921024L;

    /**
     * 회원 아이디
     */
    @Element(name = "UserID", required = false) private String userId;

    /**
     * 회원이름
     */
    @Element(name = "UserName", required = false) private String userName;

    /**
     * 회원 등급
     */
    @Element(name = "UserLevel", required = false) private String userLevel;

    /**
     * 회원 등급 (SMS용)
     */
    @Element(name = "userLevel_SMS", required = false) private String userLevelSMS;

    /**
     * 회원등급이미지 노출유무 Y/N
     */
    @Element(name = "userLevel_IMGFlag", required = false) private String userLevelImageFlag;

    /**
     * 회원등급명
     */
    @Element(name = "UserLevelNM", required = false) private String userLevelName;

    /**
     * 잔여포인트
     */
    @Element(name = "UserPoint", required = false) private String userPoint;

    /**
     * 회원 주민번호
     */
    @Element(name = "Ssn", required = false) private String ssn;

    /**
     * 수신번호코드
     */
    @Element(name = "ICode", required = false) private String icode;

    /**
     * 수신번호
     */
    @Element(name = "SMSCustomerCode", required = false) private String smsCustomerCode;

    /**
     * 성별
     */
    @Element(name = "Sex", required = false) private String sex;

    /**
     * IPIN 키값
     */
    @Element(name = "Ipin_ci", required = false) private String ipinCI;

    /**
     * IPIN 연결여부
     */
    @Element(name = "IpinYN", required = false) private String ipinYn;

    /**
     * 실명여부
     */
    @Element(name = "IpinRealSsnYN", required = false) private String ipinRealSsnYn;

    /**
     * 휴대폰번호
     */
    @Element(name = "UserMobile", required = false) private String userMobile;

    /**
     * VIP 여부
     */
    @Element(name = "IsVip", required = false) private String isVIP;


    /**
     * 4DX 레드카드 소지 유무
     */
    @Element(name = "Is4dxRedCard", required = false) private String is4dxRedCard;

    /**
     * CJ CLUB 명품 여부
     */
    @Element(name = "CLUB_NOBLESSE", required = false) private String clubNoblesse;

    /**
     * 임시비밀번호 사용 여부
     */
    @Element(name = "imsiPwdUseYN", required = false) private String imsiPwdUseYn;

    /**
     * CJONE 서비스 번호 혹은 임시회원은 CGV 가입 시퀀스
     */
    @Element(name = "cjssoq", required = false) private String cjssoq;

    /**
     * 비밀번호 변경 날짜
     */

    @Element(name = "Pwd_Upd_Dy", required = false) private String pwdUpdateYn;

    /**
     * 비밀번호 변경필요 유무
     */

    @Element(name = "Pwd_Chg_YN", required = false) private String pwdChangeYn;

    /**
     * 멤버쉽 회원 여부
     */
    @Element(name = "MobileMemberShip", required = false) private String mobileMemberShip;

    /**
     * 멤버쉽 회원 기간
     */
    @Element(name = "MobileMemberExpireDate", required = false) private String mobileMemberExpireDate;

    /**
     * 시크릿 스탬프 쿠폰
     */
    @Element(name = "SecretStampCoupon_YN", required = false) private String secretStampCouponYn;

    /**
     * 잡월드 회원 유무
     */
    @Element(name = "IsJobWorld", required = false) private String isJobWorld;

    /**
     * 무료관람권 (프리패스) 소지 여부
     */
    @Element(name = "IsFreePass", required = false) private String isFreePass;

    /**
     * 프로필 이름
     */
    @Element(name = "UserProfileName", required = false) private String userProfileName;

    /**
     * 프로필 이미지
     */
    @Element(name = "UserProfileImage", required = false) private String userProfileImage;

    /**
     * userGroup
     */
    @Element(name = "userGroup", required = false) private String userGroup;

    /**
     * userGroupNm
     */
    @Element(name = "userGroupNm", required = false) private String userGroupName;

    /**
     * CJCLUB 복수혜택 대상여부
     */
    @Element(name = "CLUB_COUPLE", required = false) private String clubCouple;

    /**
     * 밀리언클럽 가입여부
     */
    @Element(name = "CJClub", required = false) private String cjClub;

    /**
     * 밀리언클럽2 가입여부
     */
    @Element(name = "CJClub2", required = false) private String cjClub2;

    /**
     * CJ 멤버십 여부
     */
    @Element(name = "Is_cjms", required = false) private String isCJMembership;

    /**
     * CGV임직원
     */
    @Element(name = "IsCgvEmployee", required = false) private String isCGVEmployee;

    /**
     * CJ VIP 여부
     */
    @Element(name = "IsCJVip", required = false) private String isCJVIP;

    /**
     * CJENM 임직원여부
     */
    @Element(name = "IsCjEnter", required = false) private String isCJEnter;

    /**
     * CJENM CLUB X 회원여부
     */
    @Element(name = "IsClubX", required = false) private String isClubX;

    /**
     * 동승점신청여부
     */
    @Element(name = "IsDongsengno", required = false) private String isDongsengro;

    /**
     * 경고창노출 회수
     */
    @Element(name = "AlertBoxCnt", required = false) private String alertBoxCount;

    /**
     * 프레스티지 회원 유무
     */
    @Element(name = "IsPrestige", required = false) private String isPrestige;

    /**
     * enm masterpd 회원여부
     */
    @Element(name = "IsEnMMasterPD", required = false) private String isEnMMasterPD;

    /**
     * 클럽 S 가입여부
     */
    @Element(name = "SoldierClub", required = false) private String soldierClub;

    /**
     * CJ임직원여부
     */
    @Element(name = "IsCjEmpYn", required = false) private String isCjEmpYn;

    /**
     * 약관 동의 여부
     */
    @Element(name = "Agr_Typ_Yn", required = false) private String agreementTypeYn;

    /**
     * 푸시 토큰값
     */
    @Path("Push")
    @Element(name = "Token", required = false) private String pushToken;

    /**
     * 앱 OS(ios/aos)
     */
    @Path("Push")
    @Element(name = "OS", required = false) private String pushOS;

    /**
     * OS Version
     */
    @Path("Push")
    @Element(name = "OSVersion", required = false) private String pushOSVersion;

    /**
     * 현재 app Version
     */
    @Path("Push")
    @Element(name = "AppVersion", required = false) private String pushAppVersion;

    /**
     * 매장 알림서비스 동의 유/무
     */
    @Path("Push")
    @Element(name = "STS_NOTIFY", required = false) private String stsNotify;

    /**
     * 동의 안내 메시지
     */
    @Path("Push")
    @Element(name = "AgreementMsg", required = false) private String agreementMsg;

    /**
     * 약관 동의 여부
     */
    @Path("Push")
    @Element(name = "AgreementYN", required = false) private String agreementYN;

    /**
     * 약관 동의 여부
     */
    @Path("Agreement")
    @Element(name = "AgreementCheckYN", required = false) private String agreementCheckYN;

    /**
     * 약관 동의 팝업 URL
     */
    @Path("Agreement")
    @Element(name = "PopUpURL", required = false) private String agreementPopupUrl;

    /**
     * 비콘 동의 여부
     */
    @Path("Agreement")
    @Element(name = "BeaconAgreeYN", required = false) private String beaconAgreenYN;

    /**
     * 위치정보 동의 여부
     */
    @Path("Agreement")
    @Element(name = "LocationYN", required = false) private String locationYN;

    /**
     * 회원구분
     */
    @Element(name = "MemberSort", required = false) private String memberSort;

    /**
     * 회원구분명
     */
    @Element(name = "MemberSortNM", required = false) private String memberSortNM;

    /**
     * 미성년자 동의 정보
     */
    @Element(name = "MinorAgreeInfo", required = false) private String minorAgreeInfo;

    /**
     * Lists fields in its own order, not declaration order. It leaves out userGroup,
     * userGroupName, clubCouple, soldierClub and isCjEmpYn, so a new field appears here only if it
     * is added by hand.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as the text null inside the quotes. For example,
        // a User whose only set field is userId "abc" yields User{userId='abc', userName='null',
        // ... }, so 'null' here does not show whether the element was present with that text.
        return "User{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", userLevelSMS='" + userLevelSMS + '\'' +
                ", userLevelImageFlag='" + userLevelImageFlag + '\'' +
                ", userLevelName='" + userLevelName + '\'' +
                ", userPoint='" + userPoint + '\'' +
                ", ssn='" + ssn + '\'' +
                ", icode='" + icode + '\'' +
                ", smsCustomerCode='" + smsCustomerCode + '\'' +
                ", sex='" + sex + '\'' +
                ", ipinCI='" + ipinCI + '\'' +
                ", ipinYn='" + ipinYn + '\'' +
                ", ipinRealSsnYn='" + ipinRealSsnYn + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", isVIP='" + isVIP + '\'' +
                ", isCJMembership='" + isCJMembership + '\'' +
                ", isCGVEmployee='" + isCGVEmployee + '\'' +
                ", isCJVIP='" + isCJVIP + '\'' +
                ", isCJEnter='" + isCJEnter + '\'' +
                ", is4dxRedCard='" + is4dxRedCard + '\'' +
                ", clubNoblesse='" + clubNoblesse + '\'' +
                ", agreementTypeYn='" + agreementTypeYn + '\'' +
                ", imsiPwdUseYn='" + imsiPwdUseYn + '\'' +
                ", cjssoq='" + cjssoq + '\'' +
                ", pwdUpdateYn='" + pwdUpdateYn + '\'' +
                ", pwdChangeYn='" + pwdChangeYn + '\'' +
                ", mobileMemberShip='" + mobileMemberShip + '\'' +
                ", mobileMemberExpireDate='" + mobileMemberExpireDate + '\'' +
                ", secretStampCouponYn='" + secretStampCouponYn + '\'' +
                ", isJobWorld='" + isJobWorld + '\'' +
                ", isFreePass='" + isFreePass + '\'' +
                ", userProfileName='" + userProfileName + '\'' +
                ", userProfileImage='" + userProfileImage + '\'' +
                ", isClubX='" + isClubX + '\'' +
                ", isDongsengro='" + isDongsengro + '\'' +
                ", alertBoxCount='" + alertBoxCount + '\'' +
                ", isPrestige='" + isPrestige + '\'' +
                ", isEnMMasterPD='" + isEnMMasterPD + '\'' +
                ", cjClub='" + cjClub + '\'' +
                ", cjClub2='" + cjClub2 + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", pushOS='" + pushOS + '\'' +
                ", pushOSVersion='" + pushOSVersion + '\'' +
                ", pushAppVersion='" + pushAppVersion + '\'' +
                ", stsNotify='" + stsNotify + '\'' +
                ", agreementMsg='" + agreementMsg + '\'' +
                ", agreementYN='" + agreementYN + '\'' +
                ", agreementCheckYN='" + agreementCheckYN + '\'' +
                ", agreementPopupUrl='" + agreementPopupUrl + '\'' +
                ", beaconAgreenYN='" + beaconAgreenYN + '\'' +
                ", locationYN='" + locationYN + '\'' +
                ", memberSort='" + memberSort + '\'' +
                ", memberSortNM='" + memberSortNM + '\'' +
                ", minorAgreeInfo='" + minorAgreeInfo + '\'' +
                '}';
    }

    /**
     * Read from AgreementCheckYN nested under the Agreement element. It is separate from
     * agreementTypeYn, which is top-level, and from agreementYN, which sits under Push.
     */
    public String getAgreementCheckYN() {
        return agreementCheckYN;
    }

    /**
     * Read from AgreementMsg under the Push element, not from the Agreement element.
     */
    public String getAgreementMsg() {
        return agreementMsg;
    }

    public String getAgreementPopupUrl() {
        return agreementPopupUrl;
    }

    /**
     * Bound to the top-level Agr_Typ_Yn element. Both this field and agreementCheckYN carry the
     * same Korean doc comment, but they come from different places in the XML.
     */
    public String getAgreementTypeYn() {
        return agreementTypeYn;
    }

    /**
     * Bound to AgreementYN under Push. Any of the three agreement flags can be null on its own
     * when its element is absent.
     */
    public String getAgreementYN() {
        return agreementYN;
    }

    /**
     * Kept as text from AlertBoxCnt. Integer.parseInt on it throws NumberFormatException when the
     * value is null, empty or non-numeric, so callers must guard that conversion.
     */
    public String getAlertBoxCount() {
        return alertBoxCount;
    }

    /**
     * The getter name keeps the field's spelling, beaconAgreenYN. The XML element it reads is
     * BeaconAgreeYN under Agreement.
     */
    public String getBeaconAgreenYN() {
        return beaconAgreenYN;
    }

    /**
     * Bound to the element CJClub. cjClub2 is read from the separate CJClub2 element, and each can
     * be null on its own.
     */
    public String getCjClub() {
        return cjClub;
    }

    public String getCjClub2() {
        return cjClub2;
    }

    /**
     * The value comes from the lowercase element cjssoq and is kept as text with no format check.
     */
    public String getCjssoq() {
        return cjssoq;
    }

    /**
     * Filled from CLUB_COUPLE. It is one of the fields that toString leaves out.
     */
    public String getClubCouple() {
        return clubCouple;
    }

    public String getClubNoblesse() {
        return clubNoblesse;
    }

    public String getIcode() {
        return icode;
    }

    public String getImsiPwdUseYn() {
        return imsiPwdUseYn;
    }

    /**
     * Read from the Ipin_ci element with its mixed case. A response that spells it IPIN_CI would
     * leave this null.
     */
    public String getIpinCI() {
        return ipinCI;
    }

    public String getIpinRealSsnYn() {
        return ipinRealSsnYn;
    }

    public String getIpinYn() {
        return ipinYn;
    }

    public String getIs4dxRedCard() {
        return is4dxRedCard;
    }

    public String getIsCGVEmployee() {
        return isCGVEmployee;
    }

    public String getIsCJEnter() {
        return isCJEnter;
    }

    public String getIsCJMembership() {
        return isCJMembership;
    }

    public String getIsCJVIP() {
        return isCJVIP;
    }

    /**
     * The getter name differs from the field it returns, isCjEmpYn, which is filled from the
     * IsCjEmpYn element. toString does not include it.
     */
    public String getIsCjEmployeeYn() {
        return isCjEmpYn;
    }

    public String getIsClubX() {
        return isClubX;
    }

    /**
     * The field isDongsengro is filled from the element spelled IsDongsengno. Renaming either side
     * alone stops the value from loading.
     */
    public String getIsDongsengro() {
        return isDongsengro;
    }

    public String getIsEnMMasterPD() {
        return isEnMMasterPD;
    }

    public String getIsFreePass() {
        return isFreePass;
    }

    public String getIsJobWorld() {
        return isJobWorld;
    }

    public String getIsPrestige() {
        return isPrestige;
    }

    public String getIsVIP() {
        return isVIP;
    }

    /**
     * Read from LocationYN under the Agreement element. As with the other Agreement values, it
     * stays null when that child element is absent.
     */
    public String getLocationYN() {
        return locationYN;
    }

    public String getMemberSort() {
        return memberSort;
    }

    public String getMemberSortNM() {
        return memberSortNM;
    }

    public String getMinorAgreeInfo() {
        return minorAgreeInfo;
    }

    /**
     * Kept as the raw MobileMemberExpireDate text, with no date parsing. Any comparison or
     * formatting is left to the caller.
     */
    public String getMobileMemberExpireDate() {
        return mobileMemberExpireDate;
    }

    public String getMobileMemberShip() {
        return mobileMemberShip;
    }

    /**
     * Read from AppVersion under Push, as reported in the response. It is not read from the
     * running app.
     */
    public String getPushAppVersion() {
        return pushAppVersion;
    }

    /**
     * Read from OS under Push. The field comment names ios and aos as its values, but the code
     * accepts any text or null.
     */
    public String getPushOS() {
        return pushOS;
    }

    public String getPushOSVersion() {
        return pushOSVersion;
    }

    /**
     * Read from Token under the Push element. A response without Push leaves this and every other
     * Push-derived field null.
     */
    public String getPushToken() {
        return pushToken;
    }

    public String getPwdChangeYn() {
        return pwdChangeYn;
    }

    /**
     * Despite the Yn in its name, this field is bound to the Pwd_Upd_Dy element, which its doc
     * comment calls the password change date. pwdChangeYn comes from Pwd_Chg_YN.
     */
    public String getPwdUpdateYn() {
        return pwdUpdateYn;
    }

    public String getSecretStampCouponYn() {
        return secretStampCouponYn;
    }

    /**
     * Raw text of the Sex element, with no mapping to a fixed set of values.
     */
    public String getSex() {
        return sex;
    }

    public String getSmsCustomerCode() {
        return smsCustomerCode;
    }

    /**
     * Filled from SoldierClub and left out of toString.
     */
    public String getSoldierClub() {
        return soldierClub;
    }

    /**
     * Returns the Ssn element text exactly as parsed. toString also prints this value.
     */
    public String getSsn() {
        return ssn;
    }

    /**
     * Read from STS_NOTIFY under Push. It is separate from the Agreement block's flags.
     */
    public String getStsNotify() {
        return stsNotify;
    }

    /**
     * Both userGroup and userGroupName come from lowercase-initial elements, userGroup and
     * userGroupNm. Neither appears in toString.
     */
    public String getUserGroup() {
        return userGroup;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserLevelImageFlag() {
        return userLevelImageFlag;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    /**
     * The element is userLevel_SMS, starting lowercase, unlike UserLevel and UserLevelNM. The
     * three level fields are parsed independently.
     */
    public String getUserLevelSMS() {
        return userLevelSMS;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The UserPoint value is kept as text. Arithmetic needs an explicit parse that handles null
     * and empty values.
     */
    public String getUserPoint() {
        return userPoint;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public String getUserProfileName() {
        return userProfileName;
    }

    /**
     * Setters assign without validation, so null or any text is accepted. They only change this
     * object; nothing here sends the change back to the source of the XML.
     */
    public void setAgreementCheckYN(String agreementCheckYN) {
        this.agreementCheckYN = agreementCheckYN;
    }

    public void setAgreementMsg(String agreementMsg) {
        this.agreementMsg = agreementMsg;
    }

    public void setAgreementPopupUrl(String agreementPopupUrl) {
        this.agreementPopupUrl = agreementPopupUrl;
    }

    public void setAgreementTypeYn(String agreementTypeYn) {
        this.agreementTypeYn = agreementTypeYn;
    }

    /**
     * Sets the Push-level agreement flag only. agreementCheckYN and agreementTypeYn are untouched.
     */
    public void setAgreementYN(String agreementYN) {
        this.agreementYN = agreementYN;
    }

    public void setAlertBoxCount(String alertBoxCount) {
        this.alertBoxCount = alertBoxCount;
    }

    /**
     * The parameter keeps the field's spelling, beaconAgreenYN.
     */
    public void setBeaconAgreenYN(String beaconAgreenYN) {
        this.beaconAgreenYN = beaconAgreenYN;
    }

    public void setCjClub(String cjClub) {
        this.cjClub = cjClub;
    }

    public void setCjClub2(String cjClub2) {
        this.cjClub2 = cjClub2;
    }

    public void setCjssoq(String cjssoq) {
        this.cjssoq = cjssoq;
    }

    public void setClubCouple(String clubCouple) {
        this.clubCouple = clubCouple;
    }

    public void setClubNoblesse(String clubNoblesse) {
        this.clubNoblesse = clubNoblesse;
    }

    public void setIcode(String icode) {
        this.icode = icode;
    }

    public void setImsiPwdUseYn(String imsiPwdUseYn) {
        this.imsiPwdUseYn = imsiPwdUseYn;
    }

    public void setIpinCI(String ipinCI) {
        this.ipinCI = ipinCI;
    }

    public void setIpinRealSsnYn(String ipinRealSsnYn) {
        this.ipinRealSsnYn = ipinRealSsnYn;
    }

    public void setIpinYn(String ipinYn) {
        this.ipinYn = ipinYn;
    }

    public void setIs4dxRedCard(String is4dxRedCard) {
        this.is4dxRedCard = is4dxRedCard;
    }

    public void setIsCGVEmployee(String isCGVEmployee) {
        this.isCGVEmployee = isCGVEmployee;
    }

    public void setIsCJEnter(String isCJEnter) {
        this.isCJEnter = isCJEnter;
    }

    public void setIsCJMembership(String isCJMembership) {
        this.isCJMembership = isCJMembership;
    }

    public void setIsCJVIP(String isCJVIP) {
        this.isCJVIP = isCJVIP;
    }

    /**
     * Writes the field isCjEmpYn, which getIsCjEmployeeYn returns.
     */
    public void setIsCjEmployeeYn(String isCjEmpYn) {
        this.isCjEmpYn = isCjEmpYn;
    }

    public void setIsClubX(String isClubX) {
        this.isClubX = isClubX;
    }

    /**
     * Stores into isDongsengro, the field that is bound to the IsDongsengno element.
     */
    public void setIsDongsengro(String isDongsengro) {
        this.isDongsengro = isDongsengro;
    }

    public void setIsEnMMasterPD(String isEnMMasterPD) {
        this.isEnMMasterPD = isEnMMasterPD;
    }

    public void setIsFreePass(String isFreePass) {
        this.isFreePass = isFreePass;
    }

    public void setIsJobWorld(String isJobWorld) {
        this.isJobWorld = isJobWorld;
    }

    public void setIsPrestige(String isPrestige) {
        this.isPrestige = isPrestige;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public void setLocationYN(String locationYN) {
        this.locationYN = locationYN;
    }

    public void setMemberSort(String memberSort) {
        this.memberSort = memberSort;
    }

    public void setMemberSortNM(String memberSortNM) {
        this.memberSortNM = memberSortNM;
    }

    public void setMinorAgreeInfo(String minorAgreeInfo) {
        this.minorAgreeInfo = minorAgreeInfo;
    }

    public void setMobileMemberExpireDate(String mobileMemberExpireDate) {
        this.mobileMemberExpireDate = mobileMemberExpireDate;
    }

    public void setMobileMemberShip(String mobileMemberShip) {
        this.mobileMemberShip = mobileMemberShip;
    }

    public void setPushAppVersion(String pushAppVersion) {
        this.pushAppVersion = pushAppVersion;
    }

    public void setPushOS(String pushOS) {
        this.pushOS = pushOS;
    }

    public void setPushOSVersion(String pushOSVersion) {
        this.pushOSVersion = pushOSVersion;
    }

    /**
     * Replaces only the stored token text. Registration with any push service is not done here.
     */
    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setPwdChangeYn(String pwdChangeYn) {
        this.pwdChangeYn = pwdChangeYn;
    }

    /**
     * Stores into the field bound to Pwd_Upd_Dy, despite the Yn name.
     */
    public void setPwdUpdateYn(String pwdUpdateYn) {
        this.pwdUpdateYn = pwdUpdateYn;
    }

    public void setSecretStampCouponYn(String secretStampCouponYn) {
        this.secretStampCouponYn = secretStampCouponYn;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSmsCustomerCode(String smsCustomerCode) {
        this.smsCustomerCode = smsCustomerCode;
    }

    public void setSoldierClub(String soldierClub) {
        this.soldierClub = soldierClub;
    }

    /**
     * Stores the value as given. toString prints it along with the other fields.
     */
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setStsNotify(String stsNotify) {
        this.stsNotify = stsNotify;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    /**
     * userId is the first value toString prints. Setting it has no effect on any other field.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelImageFlag(String userLevelImageFlag) {
        this.userLevelImageFlag = userLevelImageFlag;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public void setUserLevelSMS(String userLevelSMS) {
        this.userLevelSMS = userLevelSMS;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Accepts any text, because the point balance is not held as a number.
     */
    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    /**
     * Like the other setters it does not check the value, so setting null makes the getter return
     * null again.
     */
    public void setUserProfileName(String userProfileName) {
        this.userProfileName = userProfileName;
    }
}
