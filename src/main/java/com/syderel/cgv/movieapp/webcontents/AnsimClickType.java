/*
 * Maps a URL scheme found in web content to the store URI and package name of the companion app
 * that handles it. from looks a scheme up by scanning the declared constants in order. It throws
 * IllegalArgumentException when nothing matches, so callers must either catch it or pass only
 * schemes listed here.
 */
package com.syderel.cgv.movieapp.webcontents;

public enum AnsimClickType {
    HD_CARD_APP_CARD_ANSIM_CLICK("hdcardappcardansimclick","market://details?id=com.hyundaicard.appcard", "com.hyundaicard.appcard"), //현대카드 앱카드
    SHINHAN_SR_ANSIM_CLICK("shinhan-sr-ansimclick","market://details?id=com.shcard.smartpay", "com.shcard.smartpay"), // 신한 SR 안심클릭
	MPOCKET_ONLINE_ANSIM_CLICK("mpocket.online.ansimclick", "market://details?id=kr.co.samsungcard.mpocket", "kr.co.samsungcard.mpocket"), // 삼성카드 안심클릭
	DROIDX_ANTIVIRUS_WEB("droidx3web", "market://details?id=net.nshc.droidx3web", "net.nshc.droidx3web"), // 보안서비스
	TOUCH_N_M_VACCINE("mvaccinestart", "market://details?id=com.TouchEn.mVaccine.webs", "com.TouchEn.mVaccine.webs"), // 터치엔
	VGUARD("vguardstart","market://details?id=kr.co.shiftworks.vguardweb", "kr.co.shiftworks.vguardweb"), // V-Guard
	PAYCO_APP("payco","market://details?id=com.nhnent.payapp", "com.nhnent.payapp"), // 페이코
	SAMSUNG_PAY_APP("samsungpay","market://details?id=com.samsung.android.spay", "com.samsung.android.spay"), // 삼성 페이
	VGUARD_END("vguardend", "", ""), // V-Guard 종료
	LOTTE_CARD_APP("lotteappcard","market://details?id=com.lcacApp", "com.lcacApp"), // 롯데카드
	LOTTE_CARD_MOBILE_APP("lottesmartpay","market://details?id=com.lotte.lottesmartpay", "com.lotte.lottesmartpay"), // 롯데모바일카드
	AHNLAB_V3_MOBILE_PLUS_APP("ahnlabv3mobileplus","market://details?id=com.ahnlab.v3mobileplus", "com.ahnlab.v3mobileplus"), // 안랩 보안서비스
	LOTTE_CARD_LPAY_APP("lpayapp","market://details?id=com.lotte.lpay", "com.lotte.lpay"), // 롯데페이
	NH_CARD_ALL_ONE_PAY_APP("nhallonepayansimclick","market://details?id=nh.smart.nhallonepay", "nh.smart.nhallonepay"), // NH 올원페이
	AHNLAB_V3_MOBILE_PLUS_WEB("v3mobileplusweb","market://details?id=com.ahnlab.v3mobileplus", "com.ahnlab.v3mobileplus"), // 안랩 보안서비스
	SAMSUNG_PAY_MINI_APP("samsungpay","market://details?id=com.samsung.android.spaylite", "com.samsung.android.spaylite"), // 삼성 페이 미니
	SMILEPAY_APP("smilepayapp","market://details?id=com.mysmilepay.app","com.mysmilepay.app"), // 스마일페이
	CHAIPAY_APP("chaipayment", "market://details?id=finance.chai.app", "finance.chai.app"); // 차이 페이

    private AnsimClickType(String scheme, String market, String packageName) {
        this.scheme = scheme;
        this.marketUrl = market;
        this.packageName = packageName;
    }

    /**
     * scheme is the lookup key used by from. marketUrl and packageName describe the app to open or
     * install, and callers read them directly as public final fields.
     */
    public final String scheme;
    public final String marketUrl;
    public final String packageName;

    /**
     * Uses an exact, case-sensitive match and returns the first constant in declaration order
     * whose scheme matches. A null scheme matches nothing, because equals on a non-null string is
     * false for null, so it ends in the exception with the message "null not found!!!".
     */
    public static AnsimClickType from(String scheme){
        AnsimClickType matchedAnsimClickType = null;
        for(AnsimClickType value : values()){
            if(value.scheme.equals(scheme)){
                matchedAnsimClickType = value;
                break;
            }
        }

        if(matchedAnsimClickType == null){
            throw new IllegalArgumentException(scheme + " not found!!!");
        }else{
            return matchedAnsimClickType;
        }
    }
}
