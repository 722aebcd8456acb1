/*
 * Builds every server address the app uses from one server choice made when the class is first
 * loaded. The static field defaultHttpCGVDomain is set by getServerSetting, which reads the deploy
 * type and, when developer options are on, a forced server stored in CommonDatas. The web page
 * constants then prefix their paths with getDefaultWebDomain, getDefaultWebDomainTicket or
 * getDefaultSmartReceiptDomain. API endpoints are kept as relative PATH_ constants, each a service
 * root plus an operation name, and Builder combines such a path with the API domain, member id,
 * token and query parameters through getUrl. The page constants are computed only once, so a later
 * setDefaulCGVDomain changes only getUrl results and direct getter calls, not those constants.
 */
package com.syderel.cgv.movieapp.common.data;

import android.os.Build;

import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.developer.ServerSettingActivity;
import com.syderel.cgv.movieapp.common.network.DefaultHttpCGVAddress;
import com.syderel.cgv.movieapp.common.network.HttpCGVDomain;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

/**
 * Holds static members only. The first access to a member that is not a compile-time constant,
 * such as a web page URL or a method, loads the class and runs getServerSetting. Moving any
 * domain-prefixed constant above defaultHttpCGVDomain would dereference a null field and fail
 * class loading.
 */
public class UrlHelper {
	private static final String TAG = "UrlHelper";

	// 아래 웹 URL들이 초기화되기 전에 서버 주소가 먼저 결정되어야 한다.
	private static DefaultHttpCGVAddress defaultHttpCGVDomain = getServerSetting();

	// Main Gateway
	public static String MORE_GATEWAY_URL = getDefaultWebDomain() + "/WebApp/AppGatewayV4.aspx";

	// Orderstp urls
	public static final String FAST_ORDER_ALL_MENU_PAGE = UrlHelper.getDefaultWebDomain()
			+ "/WebApp/MobileOrder/Gateway.aspx?cType=allmenu&gwType=M";
	public static final String FAST_ORDER_PAYMENT_PAGE = UrlHelper.getDefaultWebDomain()
			+ "/webapp/mpg/Gateway/Gateway.aspx";

	// WEB
	public static final String LOGIN_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/Member/Login.aspx";
    /**
     * Login page for non-members during reservation; the confirm variant below points at the same
     * page with T=s added to the query.
     */
    public static final String LOGIN_NONMEMBER_FOR_RESERVATION_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/Member/NLogin.aspx";

	/** 로그인하지 않은 상태에서 예매확인창 관련 */
	public static final String LOGIN_NONMEMBER_FOR_CONFIRM_RESERVATION_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/Member/NLogin.aspx?T=s";

	// 이용약관 링크를 서버에서 암호화해 넘기는 페이지 URL
	public static final String CGV_SERVICE_AGREEMENT_ENCRYPTION_PAGE = UrlHelper.getDefaultWebDomain() + "/Agreement/AgreementAppExternalEnc.aspx?userId=";

	/**
	 * Like the encryption page above, this ends with the userId= parameter name, so callers append
	 * the user id themselves, and nothing here encodes it.
	 */
	public static final String CGV_SERVICE_AGREEMENT_PAGE = UrlHelper.getDefaultWebDomain() + "/Agreement/AgreementApp.aspx?userId=";


	/**
	 * Ends with userCode=, so the caller appends the code directly after the constant.
	 */
	public static final String LEGAL_AGREEMENT_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/LegalAgreement.aspx?userCode=";


	/**
	 * GNB 메뉴의 서브 메뉴 URL은 WEB URL로 Default
	 */

	// GNB 정보&DISCOUNT
	public static final String MENU_NAVI_INFO_DISCOUNT_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/SaleCardV4/Default.aspx";

	// GNB 트레일러
	public static final String MENU_NAVI_TRAILER_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MovieV4/movieTrailer.aspx";

	// GNB 점수준 영화
	public static final String MENU_NAVI_RATING_MOVIE_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MovieV4/rating_view.aspx";

	// GNB 무비 콜라쥬
	public static final String MENU_NAVI_MOVIE_COLLAGE_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/CollageV4/default.aspx";

	// GNB CGV 극장
	public static final String MENU_NAVI_CGV_THEATER_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/TheaterV4/Default.aspx";

	// GNB CGV 스페셜 극장
	public static final String MENU_NAVI_CGV_SPECIAL_THEATER = UrlHelper.getDefaultWebDomain() + "/WebApp/specialV4/List.aspx";

	// GNB Greeting
	public static final String MENU_NAVI_GREETING_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/EventNotiV4/EventList.aspx?mCode=002&logoIndex=3";

	// GNB 스폐셜&클럽
	public static final String MENU_NAVI_SPECIAL_CLUB_WEB = UrlHelper.getDefaultWebDomain() + "/webapp/SpecialV4/ClubTown_List.aspx?cateCode=001";

	// GNB 이벤트
	public static final String MENU_NAVI_EVENT_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/EventNotiV4/EventList.aspx";

	// GNB 고객의소리(고객센터)
	public static final String MENU_NAVI_CUSTOMERVOICE_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/Support/faq.aspx";

	// GNB 단체 관람권 발권/문의
	public static final String MENU_NAVI_GROUP_CORONATION_INQUIRY_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/Support/rental.aspx";
	/** Group viewing / hall rental page, opened from the movie chart ticket popup. */
	public static final String MENU_TAKE_BROAD_HALL = MENU_NAVI_GROUP_CORONATION_INQUIRY_WEB;

	// 마이씨지브이 선불카드
	public static final String MY_CGV_PRE_PAY_CARD = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV4/prepaidCard.aspx";

	//알림함
	public static final String MENU_NAVI_MAIL_BOX_WEB = UrlHelper.getDefaultWebDomain() + "/Webapp/MyCgvV4/notice_box.aspx";

	// GNB 선물샵
	public static final String MENU_NAVI_GIFTSHOP_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/GiftV5/storeMain.aspx";

	// 무비 로그 - 나의 감상평
	public static final String MENU_NAVI_MOVIELOG_MY_REVIEW_WEB
		= UrlHelper.getDefaultWebDomain() + "/WebApp/MobileMovieLog/Gateway.aspx?type=03";

	// 무비 로그 - 위시리스트
	public static final String MENU_NAVI_MOVIELOG_WISHLIST_WEB
		= UrlHelper.getDefaultWebDomain() + "/WebApp/MobileMovieLog/Gateway.aspx?type=02";

	// 무비 로그 - 무비 다이어리 (마이 무비 다이어리)
	public static final String MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB
		= UrlHelper.getDefaultWebDomain() + "/WebApp/MobileMovieLog/Gateway.aspx?type=01";

	// GNB 영화봤어요
	public static final String MENU_NAVI_MOVIELOG_WATCHLIST_WEB
		= UrlHelper.getDefaultWebDomain() + "/WebApp/MobileMovieLog/Gateway.aspx";

	// 패밀리 클럽가입
	public static final String KIDS_FAMILY_CLUB_JOIN_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/SpecialV4/ClubTown_Detail_Kids_AddInfo.aspx?app=Y";
	// 노블레스 클럽가입
	public static final String NOBLESSE_CLUB_JOIN_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/SpecialV4/ClubTown_Detail_Noblesse_Regist.aspx?app=Y";
	// 커플링 클럽가입
	public static final String COUPLING_CLUB_JOIN_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/Club/Coupling/CoupleMain.aspx";

	// 영화 상세정보 (웹) - 기존버전
	public static final String BEFORE_MOVIE_CHART_DETAIL_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MovieV4/MovieDetail.aspx";
	// 팬페이지 - 카페랑 같이하는 커뮤니티
	public static final String MOVIE_CHART_DETAIL_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/Fanpage/Gateway.aspx"; // 영화리스트에서 영화 선택시

	// 극장 상세정보
	public static final String PATH_RESERVATION_THEATERINFO = UrlHelper.getDefaultWebDomain() + "/WebApp/TheaterV4/theaterinfo.aspx";

	// 영화로그 - 영화 상세보기 - 트레일러
	public static final String MOVIE_LOG_TRAILER = UrlHelper.getDefaultWebDomain() + "/WebAPP/MovieV4/ratingTrailer.aspx";

	// 영화로그 - 영화 상세보기 - 스틸컷
	public static final String MOVIE_LOG_STILLCUT = UrlHelper.getDefaultWebDomain() + "/WebAPP/MovieV4/ratingStillcut.aspx";

	// 무비로그 - 내별점
	public static final String MOVIELOG_MYSTARPOINT_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MovieV4/my_rating_view.aspx?type=DIARY";

	// 비플레이어 마이씨지브이
	public static final String MYCGV_URL = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/myMain.aspx";
	// 비플레이어 마이씨지브이 프로필
	public static final String MYCGV_PROFILE_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/myProfile.aspx";
	// 비플레이어 결제내역 리스트
	public static final String MYCGV_PAYMENT_LIST_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/paymentList.aspx?type=movie";
	// 비플레이어 결제내역 상세보기
	public static final String MYCGV_PAYMENT_DETAIL_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/reservationDetail.aspx?showType=pop";
	// 비플레이어 CJ ONE 포인트 리스트
	public static final String MYCGV_CJONEPOINT_LIST_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/onePoint.aspx";
	// 비플레이어 자주따는 CGV
	public static final String MYCGV_FAVORITECGV_LIST_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/favoriteTheater.aspx";
	// 비플레이어 자주 쓰는 카드 이용약관
	public static final String MYCGV_FAVORITECARD_TERMS_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/mostUsedCreditCard.aspx";
	// 비플레이어 팝콘 결제내역 리스트
	public static final String MYCGV_GIFT_LIST_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/paymentList.aspx?type=popcorn";
	// 비플레이어 쿠폰함(메인)
	public static final String MYCGV_COUPONMAIN_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/couponMenu.aspx";
	// 비플레이어 OKCASHBAG POINT
	public static final String MYCGV_OKCASHBAG_POINT_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV4/okcashbagSave.aspx";
	// 비플레이어 나의 자주 가는 CGV 등록
	public static final String MYCGV_FAVORITE_REGISTER_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/favoriteTheater.aspx?fromApp=Y";
	// 비플레이어 나의 보유쿠폰
	public static final String MYCGV_COUPONBOX_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/couponbox.aspx?";
	// 비플레이어 영화 교환권 보유내역
	public static final String MYCGV_MOVIEEXCHANGETICKET_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/movieExchangeTicket.aspx?";
	// 비플레이어 선물함
	public static final String MYCGV_MYGIFTCON_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV5/myGiftCon.aspx?";
	// 비플레이어 나의 스마트 보관함
	public static final String MYCGV_MYBOX_WEB = UrlHelper.getDefaultWebDomain() + "/WebApp/MyBox/Main.aspx";
	/**
	 * Same onePoint page as MYCGV_CJONEPOINT_LIST_WEB, with type=item added to the query.
	 */
	public static final String MYCGV_CJONEPOINT_LIST_WEB_ITEM = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/onePoint.aspx?type=item";
	/**
	 * These MyCgvV5 pages are prefixed with the web domain captured at class load, like the other
	 * page constants.
	 */
	public static final String MYCGV_VIPCOUPON_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/vipCoupon.aspx";
	public static final String MYCGV_GREENIT_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/greenIt.aspx";
	public static final String MYCGV_ETC_POINT_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/etcPoint.aspx";
	public static final String MYCGV_KIAREDPOINT_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/kiaRedPoint.aspx";
	public static final String MYCGV_PERSONAL_INFO = UrlHelper.getDefaultWebDomain() + "/WebAPP/MyCgvV5/personalInfo.aspx";
	/** Mobile ticket cancel guide page; the fragment falls back to its bundled copy. */
	public static final String CANCEL_RESERVATION_GUIDE = UrlHelper.getDefaultWebDomain() + "/WebApp/MobileTicket/CancelGuide.aspx";

	// 결제 페이지
	public static final String PAYMENT_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/MPG/Main/PaymentOptions.aspx?option_id=0";
	// ANSIM Web
	public static final String ANSIM_CLICK_AUTH = UrlHelper.getDefaultWebDomain() + "/WebApp/Payment/ANSIM/ANSIMPayApp.aspx";

	//휴대폰 간편결제
	public static final String PHONE_AUTH = UrlHelper.getDefaultWebDomain() + "/WebApp/Payment/PHONE/PHONEPayApp.aspx";


	// kakao Web
	public static final String KAKAO_AUTH = UrlHelper.getDefaultWebDomain() + "/WebApp/Payment/KAKAOPAY/Auth.aspx";

	// payco Web
	public static final String PAYCO_AUTH = UrlHelper.getDefaultWebDomain() + "/WebApp/Payment/PAYCO/PAYCOAuth.aspx";

	// IPIN Web
	public static final String IPIN_AUTH = UrlHelper.getDefaultWebDomain() + "/WebApp/Payment/AUTH/CheckAuth.aspx";

	// 예매리스트 페이지
	public static final String TICKET_LIST_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV4/My_ReservationList.aspx";

	// 날씨 추천 별도 동의 팝업
	public static final String WEATHER_RECOMMEND_AGREEMENT_LOCATION = UrlHelper.getDefaultWebDomain() + "/Agreement/Agreement_Location.aspx";
	// 팬페이지 영화대해 자동 재생 설정 팝업
	public static final String FAN_PAGE_AUTO_MOVIE_PLAY_SETTING_PAGE = UrlHelper.getDefaultWebDomain() + "/WebApp/AppGate/AppVideoPlaySetting.aspx";

	//전체 설정 관련 페이지
	public static final String SETTING_RAW_NOTICE = UrlHelper.getDefaultWebDomain() + "/Agreement/Agreement_UserGuide.aspx";
	public static final String SETTING_MARKETING_NOTICE = UrlHelper.getDefaultWebDomain() + "/Agreement/Agreement_Alram.aspx";
	//푸시 설정 사운드 보기.
	public static final String SETTING_PUSH_SOUND = UrlHelper.getDefaultWebDomain() + "/Agreement/Agreement_AlarmSound.aspx";


	//SRU 간편 로그아웃/로그인
	public static final String SIMPLE_LOGIN_PAGE = UrlHelper.getDefaultWebDomain() + "/Agreement/Agreement_SnsAuth.aspx";


	//location 동의 ,provision1~4
	public static final String LOCATION_AGREE_PAGE = UrlHelper.getDefaultWebDomain() + "/Agreement/Agreement_Provision.aspx?type=1";

	//회원 탈퇴
	public static final String SETTING_WITHDRAWAL = UrlHelper.getDefaultWebDomain() + "/WebApp/MyCgvV4/Withdraw2.aspx";
	// 비플레이어 스마트 영수증 - 영수증 리스트
	public static final String SMART_RECEIPT_LIST = UrlHelper.getDefaultSmartReceiptDomain() + "/morder/sreceipt/list";
	// 비플레이어 스마트 영수증 - 영수증 상세내역
	public static final String SMART_RECEIPT_DETAIL = UrlHelper.getDefaultSmartReceiptDomain() + "/morder/sreceipt/receipt";



	public static final String PHOTO_TICKET_WEB = UrlHelper.getDefaultWebDomain() + "/WebAPP/MobilePhoto/Gateway.aspx";

	/**
	 * Holds only the path, with no domain; WEB_TICKET_MAIN below joins the same path to the ticket
	 * web domain rather than the general web domain.
	 */
	public static final String WEB_TICKET_URL = "/WebAPP/MobileTicket/MyTicket.aspx";
	/**
	 * The only constant here built on getDefaultWebDomainTicket, so it follows the ticket domain
	 * of the selected server.
	 */
	public static final String WEB_TICKET_MAIN = getDefaultWebDomainTicket() + "/WebAPP/MobileTicket/MyTicket.aspx";

	/**
	 * The PATH_ constants refer to service roots and operation names declared further down. A
	 * qualified forward reference such as UrlHelper.MYCGV compiles, and because every operand is a
	 * string literal constant, the values are fixed at compile time instead of being read while
	 * still null. If an operand became a non-constant expression, these fields would pick up null
	 * during static initialization. Example: MYCGV plus FILEUPLOAD gives
	 * /ws3/mycgv.asmx/FileUpLoad.
	 */
	public static final String PATH_FILEUPLOAD = UrlHelper.MYCGV + UrlHelper.FILEUPLOAD;
	public static final String PAHT_MOVIELOG_REGREALWATCH = UrlHelper.MOVIELOG + UrlHelper.REGREALWATCH;
	public static final String PATH_MOVIELOG_GETREALWATCH = UrlHelper.MOVIELOG + UrlHelper.GETREALWATCH;
	public static final String PATH_MOVIELOG_WATCHLIST = UrlHelper.MOVIELOG + UrlHelper.WATCHLIST;
	public static final String PATH_MOVIELOG_DIARYLIST = UrlHelper.MOVIELOG + UrlHelper.DIARYLIST;
	public static final String PATH_MOVIELOG_DIARYYEARLIST = UrlHelper.MOVIELOG + UrlHelper.DIARYYEARLIST;
	public static final String PATH_MOVIELOG_WATCHYEARLIST = UrlHelper.MOVIELOG + UrlHelper.WATCHYEARLIST;
	public static final String PATH_MOVIELOG_WISHLIST = UrlHelper.MOVIELOG + UrlHelper.WISHLIST;
	public static final String PATH_MOVIELOG_UPDATEWISH = UrlHelper.MOVIELOG + UrlHelper.UPDATEWISH;
	public static final String PATH_MOVIELOG_UPDATEDIARY = UrlHelper.MOVIELOG + UrlHelper.UPDATEDIARY;
	public static final String PATH_MOVIELOG_DELETEWATCHLIST = UrlHelper.MOVIELOG + UrlHelper.DELETEWATCHLIST;
	public static final String PATH_MOVIELOG_REGMOVIEDIARY = UrlHelper.MOVIELOG + UrlHelper.REGMOVIEDIARY;
	public static final String PATH_MOVIELOG_DETAILDIARY = UrlHelper.MOVIELOG + UrlHelper.DETAILDIARY;
	/**
	 * Resolves to /ws3/movieLog.asmx/DelMovieDiary.
	 */
	public static final String PATH_MOVIELOG_DELETEDIARY = UrlHelper.MOVIELOG + UrlHelper.DELMOVIEDIARY;
	public static final String PATH_MOVIELOG_DETAILSTARPOINT = UrlHelper.MOVIELOG + UrlHelper.DETAILMYSTARPOINT;
	public static final String PATH_MOVIELOG_GETPROFILE = UrlHelper.MOVIELOG + UrlHelper.GETPROFILE;
	public static final String PATH_MOVIELOG_UPDATEPROFILE = UrlHelper.MOVIELOG + UrlHelper.UPDATEPROFILE;
	/**
	 * The short URL operation sits under the mycgv service, not movieLog:
	 * /ws3/mycgv.asmx/GetShortURL.
	 */
	public static final String PATH_MOVIELOG_SHORTURL = UrlHelper.MYCGV + UrlHelper.SHORTURL;
	public static final String PATH_SUBMITPAYMENT = UrlHelper.PAYMENT + UrlHelper.SUBMITPAYMENT;
	/**
	 * Seat registration uses the reserve service: /ws3/reserve.asmx/regSeat.
	 */
	public static final String PATH_REGSEAT = UrlHelper.RESERVE + UrlHelper.REGSEAT;
	/**
	 * Notice and event both use the mycgv service, with the operations Notice_STEP30 and
	 * Notice_STEP20.
	 */
	public static final String PATH_MAIN_NOTICE = UrlHelper.MYCGV + UrlHelper.MAIN_NOTICE;
	public static final String PATH_MAIN_EVENT = UrlHelper.MYCGV + UrlHelper.MAIN_EVENT;
	public static final String PATH_REGCGVGIFTCON = UrlHelper.PAYMENT + UrlHelper.REGCGVGIFTCON;
	/**
	 * Resolves to /ws3/payment.asmx/regMovieMoneyWoCNum; the operation name differs from the
	 * constant name.
	 */
	public static final String PATH_REGMOVIEMONEY = UrlHelper.PAYMENT + UrlHelper.REGMOVIEMONEY;
	public static final String PATH_REGMOVIEPASSCARD = UrlHelper.PAYMENT + UrlHelper.REGMOVIEPASSCARD;
	public static final String PATH_LISTPAYMENTMETHODS = UrlHelper.PAYMENT + UrlHelper.LISTPAYMENTMETHODS;
	public static final String PATH_MOVIEMONEYCHECK = UrlHelper.PAYMENT + UrlHelper.MOVIEMONEYCHECK;
	public static final String PATH_GETMOVIEPASSCARDTOTAL = UrlHelper.PAYMENT + UrlHelper.GETMOVIEPASSCARDTOTAL;
	public static final String PATH_GETYESCOUPON = UrlHelper.PAYMENT + UrlHelper.GETYESCOUPON;
	public static final String PATH_GETCOOTOOCOUPON = UrlHelper.PAYMENT + UrlHelper.GETCOOTOOCOUPON;
	public static final String PATH_GETSKTGIFTCONCOUPOON = UrlHelper.PAYMENT + UrlHelper.GETSKTGIFTCONCOUPOON;

	/**
	 * Resolves to /ws3/payment.asmx/GetGSPoint.
	 */
	public static final String PATH_LISTGETGSPOINT = UrlHelper.PAYMENT + UrlHelper.LISTGETGSPOINT;
	public static final String PATH_LISTGETVIPCOUPONBOOK = UrlHelper.PAYMENT + UrlHelper.LISTGETVIPCOUPONBOOK;
	public static final String PATH_GETVIPHALFDISCOUNT = UrlHelper.PAYMENT + UrlHelper.GETVIPHALFDISCOUNT;

	/**
	 * Resolves to /ws3/payment.asmx/ListMovieMoney and is returned by GetListMovieMoney.
	 */
	public static final String PATH_LISTMOVIEMONEYTOTAL = UrlHelper.PAYMENT + UrlHelper.LISTMOVIEMONEY;
	public static final String PATH_CHECKSTAFFCARD = UrlHelper.PAYMENT + UrlHelper.CHECKSTAFFCARD;
	public static final String PATH_CHECKSTAFFCARDENM = UrlHelper.PAYMENT + UrlHelper.CHECKSTAFFCARDENM;
	public static final String PATH_CHECKVIPSTAFFCARD = UrlHelper.PAYMENT + UrlHelper.CHECKVIPSTAFFCARD;
	/**
	 * Unlike its neighbours, this check goes to the reserve service:
	 * /ws3/reserve.asmx/checkAbleReserve.
	 */
	public static final String PATH_CHECKABLERESERVE = UrlHelper.RESERVE + UrlHelper.CHECKABLERESERVE;
	public static final String PATH_GETMOBILECULTURECASH = UrlHelper.PAYMENT + UrlHelper.GETMOBILECULTURECASH;
	public static final String PATH_GETMOVIEPASSCARDUSABLE = UrlHelper.PAYMENT + UrlHelper.GETMOVIEPASSCARDUSABLE;
	public static final String PATH_CHECKOLLEHINTERNETCOUPON = UrlHelper.PAYMENT + UrlHelper.CHECKOLLEHINTERNETCOUPON;


	public static final String PATH_REGEVERYDAYATCGVCARD = UrlHelper.PAYMENT + UrlHelper.REGEVERYDAYATCGVCARD;
	public static final String PATH_ISP_CERTIFICATE = UrlHelper.PAYMENT + UrlHelper.ISP_CERTIFICATE;
	public static final String PATH_ISP_CERTIFICATE_BC = UrlHelper.PAYMENT + UrlHelper.ISP_CERTIFICATE_BC;
	public static final String PATH_ISP_GET_CERTIFACTION_DATA = UrlHelper.PAYMENT + UrlHelper.ISP_GET_CERTIFACTION_DATA;

	/**
	 * Spells out the operation name instead of using WIDGET_MOVIE_LIST_CHART, which holds the same
	 * text; either way the result is /ws3/movie.asmx/listNowMovieWithStarPoint.
	 */
	public static final String PATH_MOVIE_LIST_CHART_URL = UrlHelper.MOVIE + "/listNowMovieWithStarPoint"; // 상영중인영화/현재 에서
																												// 사용
	public static final String PATH_MOVIE_LIST_NEW_URL = UrlHelper.MOVIE + "/listNextMovieWithStarPoint"; // 개봉예정영화/현재 에서
																												// 사용

	public static final String PATH_LISTUSERCREDITCARD = UrlHelper.MYCGV + UrlHelper.LISTUSERCREDITCARD;

	public static final String PATH_LISTDISCOUNTCJONECREDITCARD = UrlHelper.PAYMENT + UrlHelper.LISTDISCOUNTCJONECREDITCARD;

	public static final String PATH_LISTDISCOUNTBCKEBCREDITCARD = UrlHelper.PAYMENT + UrlHelper.LISTDISCOUNTBCKEBCREDITCARD;
	public static final String PATH_LISTDISCOUNTKEBCREDITCARD = UrlHelper.PAYMENT + UrlHelper.LISTDISCOUNTKEBCREDITCARD;
	public static final String PATH_LISTDISCOUNTNHCULTURECARD = UrlHelper.PAYMENT + UrlHelper.LISTDISCOUNTNHCULTURECARD;
	public static final String PATH_GETFREEPASS = UrlHelper.PAYMENT + UrlHelper.GETFREEPASS;
	public static final String PATH_GETJOBWORLD = UrlHelper.PAYMENT + UrlHelper.GETJOBWORLD;
	public static final String PATH_GETHYUNDAIOILBANK = UrlHelper.PAYMENT + UrlHelper.GETHYUNDAIOILBANK;
	public static final String PATH_GETEVERYDAYATCGVPOINT = UrlHelper.PAYMENT + UrlHelper.GETEVERYDAYATCGVPOINT;
	public static final String PATH_GETEVERYDAYATCGVCARD = UrlHelper.PAYMENT + UrlHelper.GETEVERYDAYATCGVCARD;
	public static final String PATH_GETKIAREDMEMBERSPOINT = UrlHelper.PAYMENT + UrlHelper.GETKIAREDMEMBERSPOINT;
	public static final String PATH_GETE1ORANGEPOINT = UrlHelper.PAYMENT + UrlHelper.GETE1ORANGEPOINT;
	public static final String PATH_GETHELLOMOBILE = UrlHelper.PAYMENT + UrlHelper.GETHELLOMOBILE;
	public static final String PATH_GETBOOKCULTUREPOINT = UrlHelper.PAYMENT + UrlHelper.GETBOOKCULTUREPOINT;
	public static final String PATH_GETSOILPOINT = UrlHelper.PAYMENT + UrlHelper.GETSOILPOINT;
	public static final String PATH_GETSAMSUNGUPOINT = UrlHelper.PAYMENT + UrlHelper.GETSAMSUNGUPOINT;
	public static final String PATH_GETBCSALEPOINT = UrlHelper.PAYMENT + UrlHelper.GETBCSALEPOINT;
	/**
	 * ISP variant of the BC sale point path, ending in GetBCSalePoint_ISP.
	 */
	public static final String PATH_GETBCSALEPOINT_ISP = UrlHelper.PAYMENT + UrlHelper.GETBCSALEPOINT_ISP;
	public static final String PATH_HYUNDAIMPOINT = UrlHelper.PAYMENT + UrlHelper.HYUNDAIMPOINT;
	public static final String PATH_GETKBCREDITCARD = UrlHelper.PAYMENT + UrlHelper.GETKBCREDITCARD;
	public static final String PATH_MOBILECULTURECOUPON = UrlHelper.PAYMENT + UrlHelper.MOBILECULTURECOUPON;
	public static final String PATH_REGONLINECOUPON = UrlHelper.PAYMENT + UrlHelper.REGONLINECOUPON;
	public static final String PATH_REGOLLEHINTERNETCOUPON = UrlHelper.PAYMENT + UrlHelper.REGOLLEHINTERNETCOUPON;
	public static final String PATH_GETOLLEHINTERNETCOUPON = UrlHelper.PAYMENT + UrlHelper.GETOLLEHINTERNETCOUPON;

	public static final String PATH_LISTGIFTCON = UrlHelper.PAYMENT + UrlHelper.LISTGIFTCON;
	public static final String PATH_GETCGVPRESTIGE = UrlHelper.PAYMENT + UrlHelper.GETCGVPRESTIGE;

	public static final String PATH_LISTCHECKOKCASHBAG = UrlHelper.PAYMENT + UrlHelper.LISTCHECKOKCASHBAG;

	public static final String PATH_CHECKGIFTCON = UrlHelper.PAYMENT + UrlHelper.CHECKGIFTCON;
	public static final String PATH_CHECKGIFTSHOW = UrlHelper.PAYMENT + UrlHelper.CHECKGIFTSHOW;
	public static final String PATH_BLUEMEMBERS = UrlHelper.PAYMENT + UrlHelper.BLUEMEMBERSPOINT;
	/**
	 * Both theater paths use the theater service root, /ws3/theater.asmx.
	 */
	public static final String PATH_GET_PHOTO_TICKET_TO_THEATERS = UrlHelper.THEATER + UrlHelper.GET_PHOTO_TICKET_TO_THEATERS;
	public static final String PATH_LIST_THEATERS = UrlHelper.THEATER + UrlHelper.LIST_THEATERS;
	public static final String PATH_LISTSEAT = UrlHelper.RESERVE + UrlHelper.LISTSEAT;

	/**
	 * Joins the reserve root with the public WIDGET_TODAY_LIST_TIME_EVENT, giving
	 * /ws3/reserve.asmx/listTimeWithEvent.
	 */
	public static final String PATH_WIDGET_TODAY_LIST_TIME_EVENT = UrlHelper.RESERVE + UrlHelper.WIDGET_TODAY_LIST_TIME_EVENT; // 위젯
																												// 오늘
																												// 상영
																												// 시간표
																												// 동일하게

	public static final String PATH_LISTCANCELRESERVATION = "/ws/mycgv_i.asmx/listCancelReservation";




	/**
	 * Fixed absolute staging address for the smart box page; unlike MYCGV_MYBOX_WEB, it ignores
	 * the server chosen by getServerSetting.
	 */
	public static final String MYCGV_MYBOX_WEB_STG = "https://prjm.staging.example/WebApp/MyBox/Main.aspx";
	/**
	 * These external account pages are absolute URLs with fixed query parameters and also do not
	 * follow the server selection.
	 */
	public static final String CJ_ONE_ID_FIND_WEB = "https://m.cjone.com:8443/cjmmobile/setup/idfind.do?coopco_cd=7010&brnd_cd=1000&mcht_no=1000&agent=wv";
	public static final String CJ_ONE_PASSWORD_FIND_WEB = "https://m.cjone.com:8443/cjmmobile/setup/passfind.do?coopco_cd=7010&brnd_cd=1000&mcht_no=1000&agent=wv";
	public static final String CJ_ONE_JOIN_WEB = "https://m.cjone.com:8443/cjmmobile/member/meberjoinstep1.do?coopco_cd=7010&brnd_cd=1000&mcht_no=1000&agent=wv";

	/**
	 * Holds only the path, with no domain prefix.
	 */
	public static final String RESERVATION_TAB_COMPARE_URL = "/WebApp/Reservation/QuickResult.aspx";




    /**
     * Evaluated after defaultHttpCGVDomain, so it gets the selected web domain just like the
     * qualified UrlHelper.getDefaultWebDomain() calls above.
     */
    public static final String QRESERVE_WEB = getDefaultWebDomain() + "/WebApp/Reservation/QuickSearch.aspx";

	// API
	private static final String MOVIE = "/ws3/movie.asmx";
	/**
	 * Service roots. Each PATH_ constant is one of these followed by an operation name that begins
	 * with a slash, so the roots must not end with one.
	 */
	private static final String PAYMENT = "/ws3/payment.asmx";
	private static final String THEATER = "/ws3/theater.asmx";
	private static final String RESERVE = "/ws3/reserve.asmx";
	private static final String MOVIELOG = "/ws3/movieLog.asmx";
	private static final String MYCGV = "/ws3/mycgv.asmx";

	/**
	 * Operation names stay private; outside code reaches them only through the PATH_ constants or
	 * the Get...Address methods.
	 */
	private static final String LISTGETVIPCOUPONBOOK = "/GetVipCouponBook"; // 실제 Path에대한
																		// 정의
	private static final String GETVIPHALFDISCOUNT = "/GetVipHalfDiscount"; // 실제 Path에대한 정의
	private static final String LISTGIFTCON = "/ListGiftCon"; // 실제 Path에대한 정의
	private static final String LISTMOVIEMONEY = "/ListMovieMoney"; // 실제 Path에대한 정의
	private static final String CHECKGIFTCON = "/checkGiftCon"; // 실제 Path에대한 정의
	private static final String CHECKGIFTSHOW = "/checkGiftShow"; // 실제 Path에대한 정의
	private static final String REGCGVGIFTCON = "/RegCGVGiftCon"; // 실제 Path에대한 정의
	private static final String REGMOVIEMONEY = "/regMovieMoneyWoCNum"; // 실제 Path에대한
																		// 정의
	private static final String REGMOVIEPASSCARD = "/RegMoviePassCard"; // 실제 Path에대한
																		// 정의
	private static final String LISTPAYMENTMETHODS = "/ListPaymentMethods"; // 실제 Path에대한
																			// 정의
	private static final String MOVIEMONEYCHECK = "/CheckMovieMoney"; // 실제 Path에대한
																		// 정의
	private static final String GETMOVIEPASSCARDTOTAL = "/GetMoviePassCardTotal"; // 실제
																					// Path에대한
																					// 정의
	private static final String GETYESCOUPON = "/GetYesCoupon"; // 실제 Path에대한 정의
	private static final String GETCOOTOOCOUPON = "/GetCootooCoupon"; // 실제 Path에대한
																		// 정의
	private static final String GETSKTGIFTCONCOUPOON = "/GetSKTGifticonCoupon"; // 실제
																				// Path에대한
																				// 정의
	private static final String GETBOOKCULTUREPOINT = "/GetBookCulturePoint"; // 실제
																				// Path에대한
																				// 정의
	private static final String GETSOILPOINT = "/GetSoilPoint"; // 실제 Path에대한 정의
	private static final String GETSAMSUNGUPOINT = "/GetSamsungUPoint"; // 실제
																		// Path에대한
																		// 정의
	private static final String GETBCSALEPOINT = "/GetBCSalePoint"; // 실제 Path에대한
																	// 정의
	private static final String GETBCSALEPOINT_ISP = "/GetBCSalePoint_ISP"; // 실제
																			// Path에대한
																			// 정의
	private static final String HYUNDAIMPOINT = "/GetHyundaiMpoint"; // 실제 Path에대한
																		// 정의
	private static final String LISTGETGSPOINT = "/GetGSPoint"; // 실제 Path에대한 정의
	private static final String GETKBCREDITCARD = "/GetKBCreditCard"; // 실제 Path에대한
																		// 정의
	private static final String MOBILECULTURECOUPON = "/GetMobileCultureCoupon"; // 실제
																					// Path에대한
																					// 정의
	private static final String MAIN_NOTICE = "/Notice_STEP30"; // 실제 Path에대한 정의
	private static final String MAIN_EVENT = "/Notice_STEP20"; // 실제 Path에대한 정의
	private static final String REGONLINECOUPON = "/RegOnlineCoupon"; // 실제 Path에대한 정의
	private static final String REGOLLEHINTERNETCOUPON = "/GetRegOllehInternetCoupon"; // 실제
																						// Path에대한
																						// 정의
	private static final String GETOLLEHINTERNETCOUPON = "/GetOllehInternetCoupon"; // 실제
																					// Path에대한
																					// 정의

	private static final String GETKIAREDMEMBERSPOINT = "/GetKIAREDMembersPoint"; // 실제
																					// Path에대한
																					// 정의
	private static final String GETE1ORANGEPOINT = "/GetE1OrangePoint"; // 실제 Path에대한
																		// 정의
	private static final String GETHELLOMOBILE = "/GetHelloMobile"; // 실제 Path에대한 정의
	private static final String GETMOBILECULTURECASH = "/GetMobileCultureCash"; // 실제
																				// Path에대한
																				// 정의

	private static final String GETMOVIEPASSCARDUSABLE = "/GetMoviePassCardUseable"; // 실제
																					// Path에대한
																					// 정의

	private static final String CHECKOLLEHINTERNETCOUPON = "/CheckOllehInternetCoupon"; // 실제
																						// Path에대한
																						// 정의

	private static final String REGEVERYDAYATCGVCARD = "/RegEverydayAtCgvCard"; // 실제
																					// Path에대한
																					// 정의

	private static final String GETCGVPRESTIGE = "/GetCGVPrestige"; // 실제 Path에대한 정의

	private static final String LISTDISCOUNTCJONECREDITCARD = "/listDiscountCJONEcreditCard2"; // 실제
																									// Path에대한
																									// 정의
	private static final String LISTDISCOUNTBCKEBCREDITCARD = "/listDiscountBCKEBCreditCard"; // 실제
																									// Path에대한
																									// 정의
	private static final String LISTDISCOUNTKEBCREDITCARD = "/listDiscountKEBcreditCard"; // 실제
																									// Path에대한
																									// 정의

	private static final String LISTDISCOUNTNHCULTURECARD = "/listDiscountNHCultureCard"; // 실제
																									// Path에대한
																									// 정의

	private static final String GETJOBWORLD = "/GetJobWorld"; // 실제 Path에대한 정의
	private static final String GETFREEPASS = "/GetFreePassCard"; // 실제 Path에대한 정의
	private static final String GETHYUNDAIOILBANK = "/GetHyundaiOilBank"; // 실제 Path에대한
																			// 정의
	private static final String GETEVERYDAYATCGVPOINT = "/GetEverydayAtCgvPoint"; // 실제
																					// Path에대한
																					// 정의
	private static final String GETEVERYDAYATCGVCARD = "/GetEverydayAtCgvCard"; // 실제
																				// Path에대한
																				// 정의

	private static final String ISP_CERTIFICATE = "/ISPCertificate"; // 실제 Path에대한
																		// 정의
	private static final String ISP_CERTIFICATE_BC = "/ISPCertificate_BC"; // 실제 Path에대한
																			// 정의
	private static final String ISP_GET_CERTIFACTION_DATA = "/ISPGetCertifactionData"; // 실제
																						// Path에대한
																						// 정의

	public static final String WIDGET_TODAY_LIST_TIME_EVENT = "/listTimeWithEvent"; // 오늘
																						// 영화
																						// 상영
																						// 시간표에서사용
	public static final String WIDGET_MOVIE_LIST_CHART = "/listNowMovieWithStarPoint";
	/**
	 * Public, unlike the operation names above, so callers can join it to a root themselves;
	 * PATH_MOVIE_LIST_NEW_URL repeats the same literal.
	 */
	public static final String WIDGET_MOVIE_LIST_NEW = "/listNextMovieWithStarPoint";

	/**
	 * Opens the query string with ? and stops at appType=, so getUrl must append a value right
	 * after it (it appends 0). A path used with it must not already carry a query.
	 */
	private static final String REGSITE = "?regsite=APP_ANDROID&appType="; // appRegsite
	private static final String LISTUSERCREDITCARD = "/ListUserCreditCard"; // 간편결제카드리스트
	private static final String LISTCHECKOKCASHBAG = "/checkOKCashbag"; // 오케이캐시백 적립
	/**
	 * Reached through PATH_CHECKSTAFFCARD as /ws3/payment.asmx/checkStaffCard2.
	 */
	private static final String CHECKSTAFFCARD = "/checkStaffCard2"; // 임직원카드 번호
																						// 체크
	private static final String CHECKSTAFFCARDENM = "/checkCJENMCard"; // ENM임직원카드
																						// 번호
																						// 체크
	private static final String CHECKVIPSTAFFCARD = "/checkVIPStaffCard2"; // VIP쿠폰북
																			// 헤택
																			// CGV직원카드
																			// 번호
	private static final String CHECKABLERESERVE = "/checkAbleReserve"; // CGV 직원권
																				// 구매 여부

	private static final String LISTSEAT = "/ListSeatNoti"; // 단체관람권 좌석체크
	private static final String LIST_THEATERS = "/ListTheater"; // 상영관리스트
	private static final String GET_PHOTO_TICKET_TO_THEATERS = "/ListPhotoTicketTheaters"; // 포토티켓사용가능 극장리스트

	private static final String SUBMITPAYMENT = "/SubmitPayment"; // submitPayment
	private static final String REGSEAT = "/regSeat"; // CGV - 좌석지정

	private static final String BLUEMEMBERSPOINT = "/GetBlueMembers"; // 블루멤버스 포인트

	// Movie Log / MyCgv
	// Movie Log / MyCgv - GET
	private static final String GETREALWATCH = "/GetRealWatch_NEW"; // GetRealWatch
	/**
	 * Reading and registering real-watch records use different operation names: GetRealWatch_NEW
	 * reads and RegRealWatch writes.
	 */
	private static final String REGREALWATCH = "/RegRealWatch"; // RegRealWatch
	private static final String WATCHLIST = "/WatchMovieList"; // 영화를 본 날짜에 대한
																// 리스트(다이어리 날짜)
	private static final String DIARYLIST = "/MovieDiaryList"; // 다이어리 리스트
	private static final String DIARYYEARLIST = "/GetDiaryYearList"; // 디어리 리스트가 있는
																		// 년도
	private static final String WATCHYEARLIST = "/GetWatchYearList"; // 감상리스트가 있는
																		// 년도
	private static final String WISHLIST = "/WishMovieList"; // 위시리스트
	private static final String UPDATEWISH = "/UpdateWishMovie"; // 위시리스트에 내리기
																	// 등록하기
	private static final String DELETEWATCHLIST = "/DelWatchMovie"; // 영화를 본 날짜에
																	// 다이어리 삭제하기
	private static final String REGMOVIEDIARY = "/RegMovieDiary"; // 다이어리 등록
	private static final String DETAILDIARY = "/DetailMovieDiary"; // 다이어리 상세보기
	private static final String UPDATEDIARY = "/UpdateMovieDiary"; // 다이어리 다시쓰기
																	// 수정
	private static final String DELMOVIEDIARY = "/DelMovieDiary"; // 다이어리 다시쓰기 삭제
	/**
	 * The star point detail path maps to the GetMyEggPoint operation.
	 */
	private static final String DETAILMYSTARPOINT = "/GetMyEggPoint"; // 내별점
	private static final String GETPROFILE = "/GetProfile"; // 프로필 보기
	private static final String UPDATEPROFILE = "/EditProfile"; // 프로필 수정
	private static final String SHORTURL = "/GetShortURL"; // 단숙 URL 만들기
	private static final String FILEUPLOAD = "/FileUpLoad"; // 파일 업로드

	/**
	 * Private, so the class is used only through its static members.
	 */
	private UrlHelper() {

	}

	/**
	 * Selects how getUrl assembles a URL. Builder.type defaults to 0, so a builder that never
	 * calls type() produces a URL_TYPE_NORMAL address.
	 */
	public static final int URL_TYPE_NORMAL = 0;
	/**
	 * No domain prefix; the result starts with the path itself and still gets the regsite query.
	 */
	public static final int URL_TYPE_PATH = 1;
	/**
	 * Domain, path and regsite query, but no id or ssn.
	 */
	public static final int URL_TYPE_HYBRIDAPP = 2;
	/**
	 * Domain and path, then ?id= and &ssn= in place of the regsite query.
	 */
	public static final int URL_TYPE_NEWTYPE = 3;
	/**
	 * Domain and path only; id, ssn and every param are dropped.
	 */
	public static final int URL_TYPE_POST = 4;

	/**
	 * First picks the starting text by type: the API domain for NORMAL, HYBRIDAPP, NEWTYPE and
	 * POST, or an empty string for PATH or any other value. Example: path
	 * /ws3/payment.asmx/ListGiftCon with type NORMAL, id a, ssn b and param(k, v) yields domain +
	 * /ws3/payment.asmx/ListGiftCon?regsite=APP_ANDROID&appType=0&id=a&ssn=b&k=v.
	 */
	private static String getUrl(Builder builder) {
		CJLog.d(TAG, "Enter getUrl... builder.type=[" + builder.type + "]");
		StringBuilder result = null;
		switch (builder.type) {
			case URL_TYPE_NORMAL:
				// Reads defaultHttpCGVDomain at call time, so a domain set by setDefaulCGVDomain
				// takes effect here even though the static page constants keep the old one.
				result = new StringBuilder(getDefaultDomain());
				break;
			case URL_TYPE_PATH:
				result = new StringBuilder();
				break;
			case URL_TYPE_HYBRIDAPP:
				result = new StringBuilder(getDefaultDomain());
				break;
			case URL_TYPE_NEWTYPE:
				result = new StringBuilder(getDefaultDomain());
				break;
			case URL_TYPE_POST:
				result = new StringBuilder(getDefaultDomain());
				break;

			// Unknown type values start empty, just like URL_TYPE_PATH.
			default:
				result = new StringBuilder();
				break;
		}

		// POST skips every query element and takes only the path in the else branch.
		if (builder.type != URL_TYPE_POST) {
			if (builder.type == URL_TYPE_NEWTYPE) {
				// Example for NEWTYPE with id a and ssn b: path?id=a&ssn=b. If id or ssn was never
				// set, StringBuilder appends the text null in its place.
				result.append(builder.path).append("?id=") // member_id
						.append(builder.id).append("&ssn=") // access_token
						.append(builder.ssn);
			} else {
				// Every non-POST type other than NEWTYPE gets ?regsite=APP_ANDROID&appType=0 right
				// after the path, so PATH and HYBRIDAPP results carry this query as well.
				result.append(builder.path).append(REGSITE).append("0");
			}

			// Only NORMAL adds the member id and token after the regsite query; NEWTYPE already
			// placed them, and PATH and HYBRIDAPP go without.
			if (builder.type == URL_TYPE_NORMAL) {
				result.append("&id=") // member_id
						.append(builder.id).append("&ssn=") // access_token
						.append(builder.ssn);
			}

			// Param text already starts with &, so it can follow either query form directly.
			if (builder.param != null) {
				result.append(builder.param);
			}
		} else {
			result.append(builder.path);
		}

		return result.toString();
	}

	/**
	 * Base for the API calls built by getUrl; unlike the web getters, it writes no log.
	 */
	public static String getDefaultDomain() {
		return defaultHttpCGVDomain.getDefaultDomain();
	}

	/**
	 * Runs once for each web page constant during class loading, as well as for any later caller,
	 * and logs on every call.
	 */
	public static String getDefaultWebDomain() {

		CJLog.d(TAG, "devLog / UrlHelper / getDefaultWebDomain : " + defaultHttpCGVDomain.getWebDefaultDomain().toString());

		return defaultHttpCGVDomain.getWebDefaultDomain();
	}

	/**
	 * Among this class's constants, only WEB_TICKET_MAIN uses this getter.
	 */
	public static String getDefaultWebDomainTicket() {

		CJLog.d(TAG, "devLog / UrlHelper / getDefaultWebDomainTicket : " + defaultHttpCGVDomain.getWebDefaultDomainTicket());

		return defaultHttpCGVDomain.getWebDefaultDomainTicket();
	}

	/**
	 * Prefix for SMART_RECEIPT_LIST and SMART_RECEIPT_DETAIL.
	 */
	public static String getDefaultSmartReceiptDomain() {

		CJLog.d(TAG, "devLog / UrlHelper / getDefaultSmartReceiptDomain : " + defaultHttpCGVDomain.getSmartReceiptDomain());

		return defaultHttpCGVDomain.getSmartReceiptDomain();
	}

	// 배포 타입과 개발자 옵션의 강제 설정에 따라 서버 주소를 정한다.
	public static DefaultHttpCGVAddress getServerSetting() {
			// REAL is the result whenever no case below matches and developer options do not force
			// a server.
			DefaultHttpCGVAddress httpCGVDomain = DefaultHttpCGVAddress.REAL;

			switch (DeployType.DEPLOY_TYPE) {

				// A DEBUG build still uses the real server, the same as PRD; only DEV, STG, TB and
				// PRJ pick other servers.
				case DEBUG:
					httpCGVDomain = DefaultHttpCGVAddress.REAL;
					CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / DEPLOY_TYPE / DEBUG");
					break;
				case DEV:
					httpCGVDomain = DefaultHttpCGVAddress.DEVELOP;
					CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / DEPLOY_TYPE / DEVELOP");
					break;
				case STG:
					httpCGVDomain = DefaultHttpCGVAddress.STAGING;
					CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / DEPLOY_TYPE / STAGE");
					break;
				case TB:
					httpCGVDomain = DefaultHttpCGVAddress.TESTBED;
					CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / DEPLOY_TYPE / TB");
					break;
				case PRJ:
					httpCGVDomain = DefaultHttpCGVAddress.PRJM;
					CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / DEPLOY_TYPE / PRJ");
					break;
				case PRD:
					httpCGVDomain = DefaultHttpCGVAddress.REAL;
					CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / DEPLOY_TYPE / RELEASE");
					break;
			}
			CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / USE_DEVELOPER_OPTION : " + Features.USE_DEVELOPER_OPTION);
			// This runs inside UrlHelper's static initialization, so with developer options on,
			// CommonDatas must be ready by the time this class is first loaded.
			if (Features.USE_DEVELOPER_OPTION) {
				CJLog.d(TAG, "devLog / UrlHelper / getServerSetting / 개발자옵션 ON / 강제설정한 서버 세팅값으로 변경");
				// 개발자 옵션 설정 값 변경시

				if (CommonDatas.getInstance().getForceServerType() !=  ServerSettingActivity.SERVER_TYPE.NONE.getID()) {

					// The three forced domains are written into the shared HttpCGVDomain.TEMP
					// before DefaultHttpCGVAddress.TEMP is returned, so they must be set on TEMP
					// first.
					String forceMobileDomain = CommonDatas.getInstance().getForceMobileDomain();
					String forceMobileWebDomain = CommonDatas.getInstance().getForceMobileWebDomain();
					String forceMobileTicketDomain = CommonDatas.getInstance().getMobileTicketDomain();

					// 선택한 정보대로 값을 바꿔준다.
					HttpCGVDomain.TEMP.setMobileDomainName(forceMobileDomain);
					HttpCGVDomain.TEMP.setMobileWebDomainName(forceMobileWebDomain);
					HttpCGVDomain.TEMP.setMobileTiketDomainName(forceMobileTicketDomain);
					// TEMP replaces whichever server the deploy type chose.
					httpCGVDomain = DefaultHttpCGVAddress.TEMP;
				}
			}
		return httpCGVDomain;
	}

	// 동적으로 서버 주소를 변경할 때를 위함.
	public static void setDefaulCGVDomain(DefaultHttpCGVAddress defaultHttpCGVDomain) {
		// Later calls to getDefaultDomain, the web getters and getUrl see the new value. Every
		// static final URL built above keeps the domain from class loading, and MORE_GATEWAY_URL
		// is not recomputed here either.
		UrlHelper.defaultHttpCGVDomain = defaultHttpCGVDomain;
	}

	/**
	 * These getters return relative API paths without a domain, ready for Builder.path; this one
	 * returns /ws3/payment.asmx/ListGiftCon.
	 */
	public static String GetListGiftConAddress() {
		return UrlHelper.PATH_LISTGIFTCON;
	}

	/**
	 * Returns /ws3/payment.asmx/ListMovieMoney.
	 */
	public static String GetListMovieMoney() {
		return UrlHelper.PATH_LISTMOVIEMONEYTOTAL;
	}

	public static String GetCheckGiftConAddress() {
		return UrlHelper.PATH_CHECKGIFTCON;
	}

	public static String GetVIPCouponBookAddress() {
		return UrlHelper.PATH_LISTGETVIPCOUPONBOOK;
	}

	public static String GetOllehInternetCouponAddress() {
		return UrlHelper.PATH_GETOLLEHINTERNETCOUPON;
	}

	/**
	 * Returns the CheckOllehInternetCoupon path, whereas the method above returns the
	 * GetOllehInternetCoupon path.
	 */
	public static String GetCheckOllehInternetCouponAddress() {
		return UrlHelper.PATH_CHECKOLLEHINTERNETCOUPON;
	}

	/**
	 * Collects the parts for getUrl: start from path(), chain the setters in any order, then call
	 * build(). The builder is mutable and build does not reset it, so a reused builder keeps its
	 * earlier params.
	 */
	public static class Builder {
		/**
		 * One of the URL_TYPE_ values; 0 (NORMAL) unless type() is called.
		 */
		private int type;
		/**
		 * Sent as id=; getUrl appends it only for NORMAL and NEWTYPE.
		 */
		private String id;
		private String ssn;
		private String path;
		/**
		 * Accumulated &key=value pairs. It stays null until param is called, and getUrl skips it
		 * while null.
		 */
		private StringBuilder param;
		/**
		 * Starting point for a chain. The path should begin with a slash, because getUrl joins it
		 * straight to the domain.
		 */
		public static Builder path(String path) {
			Builder builder = new Builder();
			builder.path = path;
			return builder;
		}

		/**
		 * An empty or null key adds nothing but still creates the buffer. A non-empty value goes
		 * through StringUtil.getURLEncodingString, while the key is appended as given. Example:
		 * param(k, null) appends &k= with nothing after it.
		 */
		public Builder param(String key, String value) {
			if (param == null) {
				param = new StringBuilder();
			}
			if (key != null && key.length() > 0) {
                if(value != null && value.length() > 0){
                    param.append("&").append(key).append("=").append(StringUtil.getURLEncodingString(value));
                }else{
                    param.append("&").append(key).append("=").append("");
                }
			}
			return this;
		}

		/**
		 * With true, appends devicemodel, deviceOSVersion and appVersion from android.os.Build;
		 * false leaves the params unchanged, and a null argument throws when unboxed.
		 */
		public Builder deviceInfo(Boolean no) {
			if (no) {
				param("devicemodel", android.os.Build.MODEL);
				param("deviceOSVersion", android.os.Build.VERSION.RELEASE);
				// The app version sent is the fixed number written here, not one read at run time.
				param("appVersion", String.valueOf(561));
			}
			return this;
		}

		/**
		 * Each call rebuilds the URL from the current fields and the current API domain.
		 */
		public String build() {
			return getUrl(this);
		}

		/**
		 * Stored as given; getUrl inserts it without URL encoding, unlike values passed to param.
		 */
		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Builder ssn(String ssn) {
			this.ssn = ssn;
			return this;
		}

		/**
		 * Values outside the URL_TYPE_ constants fall to getUrl's default branch and get no
		 * domain.
		 */
		public Builder type(int type) {
			this.type = type;
			return this;
		}
	}
}
