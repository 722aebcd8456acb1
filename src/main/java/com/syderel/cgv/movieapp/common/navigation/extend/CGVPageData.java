/*
 * Maps each page class (activities, fragments and dialogs) to the action-bar layout, title string
 * resource and action-bar events it registers, through the CGVPage enum nested in CGVPageData.
 * Each enum constant stores these values when the class loads. A static block then indexes the
 * constants by page class, so get(Class) can resolve a page's configuration, and the first
 * constant declared for a class wins. Callers read the stored type, title id, class and listener
 * array through getters. isValid checks whether an Intent carries a constant's name, and reload()
 * returns false only for a fixed set of web constants.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEvent;
import com.syderel.cgv.movieapp.common.navigation.ActionBarIconType.ActionBarType;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.intro.view.AgreementDialog;
import com.syderel.cgv.movieapp.main.activity.MovieMainActivity;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailStarPointActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogGetRealWatchActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegFriendActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegMovieListActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegRealWatchActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogUpdateDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.ProfileEditActivity;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageModifyCommentsActivity;
import com.syderel.cgv.movieapp.movielog.fanpage.FanPageModifyFragment;
import com.syderel.cgv.movieapp.movielog.starpoint.EditStarPointFragment;
import com.syderel.cgv.movieapp.movielog.starpoint.StarPointActivity;
import com.syderel.cgv.movieapp.mycgv.seatguide.SeatGuideFragment;
import com.syderel.cgv.movieapp.newmain.EFrequencyStickerBarcodeActivity;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.CreditCardPaymentActivity;
import com.syderel.cgv.movieapp.payment.MobilePaymentActivity;
import com.syderel.cgv.movieapp.payment.SimplePaymentActivity;
import com.syderel.cgv.movieapp.payment.fragment.CGVDiscountCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMoviePassCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVPrePayCardRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CouponRegistGuideFragment;
import com.syderel.cgv.movieapp.payment.fragment.PaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.PaymentSubFragment;
import com.syderel.cgv.movieapp.payment.fragment.PrePayCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.PrePayCardListFragment;
import com.syderel.cgv.movieapp.payment.fragment.RegistFragment;
import com.syderel.cgv.movieapp.phototicket.PhotoTicketTheaterActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.settings.activity.JoinMembershipActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingActivity;
import com.syderel.cgv.movieapp.webcontents.ExternalWebContentActivity;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentDialog;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Action 등록 Class
 * 각 페이지는 ActionBar 타입, 타이틀 리소스, 페이지 클래스, ActionBar Listener 목록으로 등록한다.
 */

public class CGVPageData 
{
	/**
	 * Equal to the 0 that many constants below pass instead of an R.string id for their title;
	 * getTitleRID() returns that 0 unchanged.
	 */
	public static final int NONE = 0;
	
	public static final int REQ_CODE_LOGIN_FROM_NAVI = 20000;
	
	/**
	 * Action PageList
	 */
	public enum CGVPage
	{
		//Main
		NEW_FAST_ORDER_MAIN(ActionBarType.NEW_FAST_ORDER_MAIN, R.string.title_main, NewMovieMainActivity.class
                , ActionBarEvent.CGV_LOGO_BUTTON						// CGV Logo Listener
                , ActionBarEvent.NAVIGATION_BUTTON			// Navigation Listener	
                , ActionBarEvent.FAST_ORDER_BUTTON
                , ActionBarEvent.TICKET_COUNT_BUTTON
                , ActionBarEvent.NAVIGATION_LOCK),
		/**
		 * Each constant gets the action-bar type, then a title resource id or 0, then the page
		 * class or null, then a varargs listener list; every constant built this way puts
		 * NAVIGATION_LOCK last in that list.
		 */
		MAIN(ActionBarType.MAIN, R.string.title_main, MovieMainActivity.class
				, ActionBarEvent.PROFILE_BUTTON
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.TICKET_COUNT_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),

		E_FREQUENCY_BARCODE(ActionBarType.SINGLE, R.string.e_sticker_regit, EFrequencyStickerBarcodeActivity.class
                , ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),	

		MOBILE_SEAT_GUIDE(ActionBarType.SINGLE, R.string.title_mobileticket_seat_guide, SeatGuideFragment.class
                , ActionBarEvent.BACK_BUTTON						// 뒤로가기
                , ActionBarEvent.NAVIGATION_LOCK),	

		////////////영화로그
		MOVIE_LOG(ActionBarType.SUB_DEFAULT, R.string.title_movielog, MovieLogActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),					
		MOVIE_LOG_REG_LIST(ActionBarType.SUB_DEFAULT, R.string.title_movielog_reg_list, MovieLogRegMovieListActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),		
		/**
		 * MOVIE_LOG_REG_DIARY and MOVIE_LOG_UPDATE_DIARY share one title resource but name
		 * different activity classes, so get() still tells them apart by class.
		 */
		MOVIE_LOG_REG_DIARY(ActionBarType.SAVE, R.string.title_movielog_edit_diary, MovieLogRegDiaryActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON							// 저장
				, ActionBarEvent.NAVIGATION_LOCK),
		MOVIE_LOG_DETAIL_DIARY(ActionBarType.EDIT_N_NAVI, R.string.title_movielog_detail_diary, MovieLogDetailDiaryActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.EDIT_BUTTON							// 수정
				, ActionBarEvent.NAVIGATION_LOCK),
		MOVIE_LOG_UPDATE_DIARY(ActionBarType.SAVE, R.string.title_movielog_edit_diary, MovieLogUpdateDiaryActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON							// 저장
				, ActionBarEvent.NAVIGATION_LOCK),		
		MOVIE_LOG_REG_FRIEND(ActionBarType.SAVE, R.string.title_movielog_reg_friend, MovieLogRegFriendActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON							// 저장
				, ActionBarEvent.NAVIGATION_LOCK),
		/**
		 * Registers no string resource, so getTitleRID() returns 0 for this page, as it does for
		 * every other constant that passes 0 here.
		 */
		STAR_POINT(ActionBarType.SAVE, 0, StarPointActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON			// 저장
				, ActionBarEvent.NAVIGATION_LOCK),		
		STAR_POINT_FRAGMENT(ActionBarType.SAVE, 0, EditStarPointFragment.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON			// 저장
				, ActionBarEvent.NAVIGATION_LOCK),		
		STAR_POINT_DETAIL(ActionBarType.EDIT_N_NAVI, 0, MovieLogDetailStarPointActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.EDIT_BUTTON							// 수정
				, ActionBarEvent.NAVIGATION_LOCK),		
		PROFILE_EDIT(ActionBarType.SUB_DEFAULT, R.string.profile_edit, ProfileEditActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),	
		
		/** 실관람 */
		PHOTOTICKET_LIST(ActionBarType.SINGLE, R.string.title_phototicket_list, PhotoTicketTheaterActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),
		REAL_WATCH_GET(ActionBarType.SINGLE, R.string.title_get_real_watch, MovieLogGetRealWatchActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),
		REAL_WATCH_REG(ActionBarType.SINGLE, R.string.title_get_real_watch, MovieLogRegRealWatchActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),
		
		/**
		 * The activity variant registers BACK_BUTTON while the fragment variant below registers
		 * BACK_FRAGMENT; the payment fragment pages further down follow the same split.
		 */
		FAN_PAGE_MODIFY_COMMENTS(ActionBarType.SAVE, 0, FanPageModifyCommentsActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		FAN_PAGE_MODIFY_COMMENTS_FRAGMENT(ActionBarType.SAVE, 0, FanPageModifyFragment.class
				, ActionBarEvent.BACK_FRAGMENT							// 뒤로가기
				, ActionBarEvent.SAVE_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),	
		
		////////////예매
		MOVIE_SCHEDULE(ActionBarType.GPS_NAVI, R.string.main_reserve_by_movie, ReservationMainActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.GPS_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),		

		/**
		 * Shares ReservationMainActivity with MOVIE_SCHEDULE, which is declared earlier, so the
		 * lookup keeps MOVIE_SCHEDULE for that class and logs a duplicate warning here;
		 * get(ReservationMainActivity.class) never returns this constant, THEATER_SCHEDULE or
		 * THEATER_SCHEDULE_NONAVI.
		 */
		MOVIE_SCHEDULE_NONAVI(ActionBarType.NONE_NAVI, R.string.main_reserve_by_movie, ReservationMainActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),

		THEATER_SCHEDULE(ActionBarType.SUB_DEFAULT, R.string.time_table, ReservationMainActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		THEATER_SCHEDULE_NONAVI(ActionBarType.NONE_NAVI, R.string.time_table, ReservationMainActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK
				, ActionBarEvent.NAVIGATION_LOCK),		
				
		/////////결제
		PAYMENT_PAYMENT(ActionBarType.REFRESH, R.string.title_payment, PaymentFragment.class
				, ActionBarEvent.CANCEL_SEAT_BUTTON
				, ActionBarEvent.REFRESH_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		PAYMENT_SUB(ActionBarType.NONE_NAVI, 0, PaymentSubFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),	
		/**
		 * The four RESISTER pages each pair BACK_FRAGMENT with RESISTER_BUTTON, each under its own
		 * fragment class, so get() can return every one of them.
		 */
		PAYMENT_COUPON(ActionBarType.RESISTER, 0, CouponFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.RESISTER_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),		
		PAYMENT_CGV_COUPON(ActionBarType.RESISTER, 0, CGVDiscountCouponFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.RESISTER_BUTTON		
				, ActionBarEvent.NAVIGATION_LOCK),		
		PAYMENT_PASSCARD(ActionBarType.RESISTER, 0, CGVMoviePassCardFragment.class,
				ActionBarEvent.BACK_FRAGMENT,
				ActionBarEvent.RESISTER_BUTTON,
				ActionBarEvent.NAVIGATION_LOCK),

		PAYMENT_GIFT_CARD(ActionBarType.RESISTER, 0, PrePayCardFragment.class,
				ActionBarEvent.BACK_FRAGMENT,
				ActionBarEvent.RESISTER_BUTTON,
				ActionBarEvent.NAVIGATION_LOCK),

		PAYMENT_REGIST(ActionBarType.SINGLE, 0, RegistFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),	
		PAYMENT_CGV_PRE_PAY_CARD_REGIST(ActionBarType.INFO_SINGLE, 0, CGVPrePayCardRegistFragment.class,
				ActionBarEvent.BACK_FRAGMENT,
				ActionBarEvent.INFO_BUTTON,
				ActionBarEvent.NAVIGATION_LOCK),
		PAYMENT_PRE_PAY_CARD_LIST(ActionBarType.SINGLE, R.string.cgv_pre_pay_card_list_title, PrePayCardListFragment.class,
				ActionBarEvent.BACK_FRAGMENT,
				ActionBarEvent.NAVIGATION_LOCK),
						
		PAYMENT_REGIST_GUIDE(ActionBarType.SINGLE, 0, CouponRegistGuideFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),	
		
		PAYMENT_CREDIT_CARD(ActionBarType.SINGLE, R.string.title_creditcard, CreditCardPaymentActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),
		PAYMENT_MOBILE_PAY(ActionBarType.SINGLE, R.string.title_mobilepay, MobilePaymentActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),	
		PAYMENT_SIMPLE_PAY(ActionBarType.SINGLE, R.string.title_kakaopay, SimplePaymentActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_LOCK),

		PAYMENT_CERT_WEB(ActionBarType.SINGLE_NO_ANI, 0, PayAuthWebPageActivity.class, ActionBarEvent.BACK_BUTTON, ActionBarEvent.NAVIGATION_LOCK),
		
		////////설정
		SETTING_MAIN(ActionBarType.SUB_DEFAULT, R.string.title_setting, SettingActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		SETTING_JOIN(ActionBarType.SUB_DEFAULT, R.string.title_joinmembership, JoinMembershipActivity.class
				, ActionBarEvent.BACK_BUTTON							// 뒤로가기
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		
		////////웹뷰
		WEB_CONTENT(ActionBarType.SUB_DEFAULT, 0, WebContentActivity.class
		        , ActionBarEvent.BACK_BUTTON
		        , ActionBarEvent.NAVIGATION_BUTTON
		        , ActionBarEvent.NAVIGATION_LOCK),

		/**
		 * WEB_CONTENT_LEFT, WEB_CONTENT_UP and WEB_CONTENT_HOLD reuse WebContentActivity, which
		 * WEB_CONTENT already registered; they differ only in action-bar type, and get() returns
		 * WEB_CONTENT for that class, never one of these.
		 */
		WEB_CONTENT_LEFT(ActionBarType.NONE_NAVI, 0, WebContentActivity.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),

		WEB_CONTENT_UP(ActionBarType.SINGLE, 0, WebContentActivity.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),

		WEB_CONTENT_HOLD(ActionBarType.SINGLE_NO_ANI, 0, WebContentActivity.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),

		/**
		 * The page class is null, and the listener list holds Class objects for the web action-bar
		 * listener types instead of ActionBarEvent values, so code reading getListeners() meets
		 * both element kinds across constants.
		 */
		WEB_VIEW(ActionBarType.WEB_VIEW, 0, null
				, WebViewActionbarData.WebActionBarLeftBtnListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, ActionBarEvent.NAVIGATION_LOCK),

		WEB_VIEW_NAVI(ActionBarType.WEB_VIEW, 0, null
				, WebViewActionbarData.WebActionBarLeftBtnListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, ActionBarEvent.NAVIGATION_LOCK),

		WEB_VIEW_CLOSE(ActionBarType.WEB_VIEW_CLOSE, 0, null
				, WebViewActionbarData.WebActionBarLeftBtnListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, WebViewActionbarData.WebActionBarListener.class
				, ActionBarEvent.NAVIGATION_LOCK),

		WEB_NAVIGATION(ActionBarType.WEB_NAVI, 0, ExternalWebContentActivity.class
                , ActionBarEvent.BACK_BUTTON
		        , ActionBarEvent.WEB_NEXT
				, ActionBarEvent.WEB_PREV
		        , ActionBarEvent.NAVIGATION_LOCK),
		WEB_DIALOG(ActionBarType.WEB_DIALOG, 0, WebContentDialog.class
		        , ActionBarEvent.BACK_BUTTON
		        , ActionBarEvent.NAVIGATION_LOCK),
		
		
		WEB_AGREEMENT_DIALOG(ActionBarType.WEB_DIALOG, R.string.title_agreement,AgreementDialog.class
				,ActionBarEvent.BACK_BUTTON
				,ActionBarEvent.NAVIGATION_LOCK),
		
		/**
		 * Has the same type and listener list as WEB_VIEW_CLOSE but names WebContentActivity;
		 * since WEB_CONTENT claimed that class first, get() does not return this constant.
		 */
		WEB_VIEW_GROUP(ActionBarType.WEB_VIEW_CLOSE, 0, WebContentActivity.class
            , WebViewActionbarData.WebActionBarLeftBtnListener.class
            , WebViewActionbarData.WebActionBarListener.class
            , WebViewActionbarData.WebActionBarListener.class
            , WebViewActionbarData.WebActionBarListener.class
            , ActionBarEvent.NAVIGATION_LOCK),
		
		////////MyCGV
		MY_CGV_MAIN(ActionBarType.TICKET_COUNT, 0, com.syderel.cgv.movieapp.mycgv.activity.MyCGVMainActivity.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.TICKET_COUNT_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		MOBILE_TICKET_LIST(ActionBarType.SUB_DEFAULT, 0, com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListActivity.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		MOBILE_TICKET_CANCEL(ActionBarType.NONE_NAVI, 0, com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketCancelGuideFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),
		MY_CGV_POINT_SAVE(ActionBarType.NONE_NAVI, 0, com.syderel.cgv.movieapp.mycgv.fragment.MyCGVPointSaveFragment.class
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),

		////////예매
		THEATER_FILTER_LIST(ActionBarType.SINGLE, 0, com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist.TheaterFilterListFragment.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),

		/** The settings screen under the name reservation uses; get(SettingActivity) stays SETTING_MAIN. */
		SETTING(ActionBarType.SUB_DEFAULT, R.string.title_setting, SettingActivity.class
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),

		/**
		 * The DEFAULT_* constants name no page class, so get() cannot return them; they are
		 * reached only by naming the constant directly.
		 */
		DEFAULT_PAGE(ActionBarType.SUB_DEFAULT, 0, null
				, ActionBarEvent.BACK_BUTTON
				, ActionBarEvent.NAVIGATION_BUTTON
				, ActionBarEvent.NAVIGATION_LOCK),
		
		DEFAULT_FRAGMENT_PAGE(ActionBarType.NONE_NAVI, 0, null
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),	
		
		DEFAULT_SINGLE_PAGE(ActionBarType.SINGLE, 0, null
				, ActionBarEvent.BACK_FRAGMENT
				, ActionBarEvent.NAVIGATION_LOCK),	
		
		/**
		 * PAGE_END, INTENT_CHECK and END use the private no-argument constructor, so their type,
		 * listener array and page class stay null and their title is 0.
		 */
		PAGE_END,

		INTENT_CHECK,
		
		END;

        /**
         * Index from page class to constant, filled once by the static block below after every
         * constant has been built; only that block writes to it, and get() reads it.
         */
        private static final Map<Class<?>, CGVPage> lookup = new HashMap<>();

        static {
            // 전체적으로 겹치는 경우가 없도록 함.
            for (CGVPage page : EnumSet.allOf(CGVPage.class)) {
                // The loop runs in declaration order, so for a class named by several constants
                // the earliest one is stored and each later one takes the warning branch; for
                // example, SettingActivity maps to SETTING_MAIN, and SETTING only logs.
                try {
                    // HashMap accepts a null key, so WEB_VIEW, the first constant with a null page
                    // class, is stored under null. WEB_VIEW_NAVI and the other null-class
                    // constants then reach the else branch, where getSimpleName() on null throws
                    // the NullPointerException caught below, so they are skipped without a log
                    // line.
                    if (!lookup.containsKey(page.getPageClass())) {
                        lookup.put(page.getPageClass(), page);
                    } else {
                        CJLog.warning("This page has been duplicated registration : " + page.getPageClass().getSimpleName());
                    }
                } catch (NullPointerException e) {
                    // do nothing
                }
            }
        }

        /**
         * Action-bar layout for this page; null for the three constants built with the no-argument
         * constructor.
         */
        ActionBarType mActionBarType;
        /**
         * The varargs array from the constructor, stored as given; its elements are ActionBarEvent
         * values or listener Class objects, depending on the constant.
         */
        Object[] listeners;
        /**
         * 0 when the constant registers no string resource.
         */
        int mTitle; //title resource id
        
        
        /**
         * 기본 생성자 설정
         */
        private CGVPage() {
        }
        
        /**
         * 생성자에서 각각의 Enum에 설정 값을 적용함.
         * @param ActionBarType : ActionBar 아이콘 TYPE
         * @param title : 페이지 Title;
         * @param pageClass : 페이지 클래스
         * @param listener : ActionBar 좌, 우 Listener. (Array)
         */
        CGVPage(ActionBarType ActionBarType, int title, Class<?> pageClass, Object... listener  )
        {
        	this.mPageClass = pageClass;
        	this.mActionBarType = ActionBarType;
        	this. mTitle = title;
            // Java creates a new array for each varargs call, so each constant holds its own
            // listener array, and no two constants share one.
            this.listeners = listener;
        }

        /**
         * Declared after the constructors but set by them; the static lookup keys on this value
         * through getPageClass().
         */
        Class<?> mPageClass;

        /**
         * Intent에 등록된 CGVPage 이름이 이 페이지와 일치하는지 확인한다.
         * 
         * @param intent CGVPage 이름을 가진 Intent.
         * @return 정보가 유효하면 true, 아니면 false를 리턴한다.
         */
        public boolean isValid(Intent intent)
        {
            boolean isValid = true;
            try {
                // The extra key is the binary name of this nested enum, CGVPageData$CGVPage with
                // its package prefix, and its value must match a constant name exactly: an extra
                // of "MAIN" makes MAIN.isValid(intent) true and MOVIE_LOG.isValid(intent) false.
                if (this != CGVPage.valueOf(intent.getStringExtra(CGVPage.class.getName()))) {
                    isValid = false;
                }
            } catch (IllegalArgumentException e) {
                // A string that names no constant, such as a lowercase or misspelt name, lands
                // here and returns false without logging.
                return false;
            } catch (NullPointerException e) {
                // Enum.valueOf throws NullPointerException for a null name, so a missing extra is
                // logged and rejected here; a null intent takes the same path.
                CJLog.warning("Failed to get CGVPageName");
                return false;
            }
            return isValid;
        }

        public boolean reload()
        {
            // Starts true, and only the seven web constants listed below set it to false;
            // WEB_VIEW_CLOSE, WEB_VIEW_GROUP, WEB_DIALOG, WEB_AGREEMENT_DIALOG and every non-web
            // constant return true.
            boolean reload = true;
            switch(this) {
                case WEB_CONTENT:
                case WEB_CONTENT_LEFT:
                case WEB_CONTENT_UP:
                case WEB_CONTENT_HOLD:
                case WEB_VIEW:
                case WEB_VIEW_NAVI:
                case WEB_NAVIGATION:
                    reload = false;
                    break;
                default:
                    // do nothing
                    break;
            }
            return reload;
        }

        public static CGVPage get(Class<?> clz)
        {
            CGVPage action;
            // Tries the exact class first, so for ReservationMainActivity this yields
            // MOVIE_SCHEDULE, the first constant registered for it.
            action = lookup.get(clz);
            if (action == null) {
                // Falls back exactly one level up: a direct subclass of a registered page class
                // resolves to that page, but a subclass two levels down does not, and null is
                // returned when neither level matches.
                action = lookup.get(clz.getSuperclass());
            }
            return action;
        }

		/**
		 * Returns the stored array itself rather than a copy, so a caller that writes into it
		 * changes what every later caller sees; returns null for PAGE_END, INTENT_CHECK and END.
		 */
		public Object[] getListeners() {
			return listeners;
		}
		
		/**
		 * Null for WEB_VIEW, WEB_VIEW_NAVI, WEB_VIEW_CLOSE, the three DEFAULT_* pages and the
		 * three trailing constants.
		 */
		public Class<?> getPageClass() {
			return mPageClass;
		}

		/**
		 * Either an R.string id or 0; there is no other value.
		 */
		public int getTitleRID() {
			return mTitle;
		}
		
		/**
		 * Null for PAGE_END, INTENT_CHECK and END, so callers that switch on the result must
		 * handle null.
		 */
		public ActionBarType getType()
		{
			return this.mActionBarType;
		}
    }
}
