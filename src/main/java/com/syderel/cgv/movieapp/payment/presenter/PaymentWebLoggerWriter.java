/*
 * Turns a payment screen or a payment background task, identified by its class, into a screen name
 * and reports it to two analytics back ends, AnalyticsUtil and GA4Util. Fragment classes resolve
 * to names held in string resources, read through the Context. Callable task classes map to fixed
 * path literals written in the code. Both lookups compare fully qualified class names and return
 * an empty string for any class not listed, and the senders treat that empty string as a signal to
 * log nothing. The class has no fields, so its static methods share no state and can be called in
 * any order.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.payment.asynctask.BoardMemberCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVDiscountCouponLoadUsableListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVGiftconLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMovieMoneyLoadUsableListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVianCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJENMCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJONEPointLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CancelSeatBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CultureCashBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CultureMobileCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.FreepassCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GsPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.JobWorldCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.KTGiftshowCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.MPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.OKCashbagPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.OllehCouponLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.SKGiftconCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.VIPCouponLoadListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.VIPHalfBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.YesCouponCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.fragment.CGVDiscountCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVGiftconFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMovieMoneyFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMoviePassCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CJONEPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.CootooCouponCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.CultureCashFragment;
import com.syderel.cgv.movieapp.payment.fragment.CultureMobileFragment;
import com.syderel.cgv.movieapp.payment.fragment.DiscountCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.E1OrangePointFragment;
import com.syderel.cgv.movieapp.payment.fragment.EveryDayAtCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.EveryDayAtCGVSeasonTwoFragment;
import com.syderel.cgv.movieapp.payment.fragment.HelloMobileCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.MPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.MobilePaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.NormalCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.OKCashbagFragment;
import com.syderel.cgv.movieapp.payment.fragment.SKGiftCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.SOilPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.VIPCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.VIPHalfFragment;
import com.syderel.cgv.movieapp.payment.fragment.YesCouponFragment;

import java.util.concurrent.Callable;

public class PaymentWebLoggerWriter {
	/**
	 * Logs a background task by its class. The class is matched against the task list in
	 * getWebLoggerMessage, and a match sends the same path string to both analytics back ends. A
	 * task class not in that list sends nothing. For example, CancelSeatBackgroundWork resolves to
	 * the one path whose leading segment differs from the payment entries, and both back ends
	 * receive that path.
	 */
	public static <T> void sendContentsLog(
			Context context,
			Class<? extends Callable<T>> clazz
			) {
		// getWebLoggerMessage starts from an empty string and assigns only literals, so it never
		// returns null and the length() call below cannot throw.
		String strWebLoggerMessage = getWebLoggerMessage(clazz);
		// An empty result means the class was not recognised, so neither tracker receives a blank
		// screen name.
		if (strWebLoggerMessage.length() > 0) {
			// AnalyticsUtil is called before GA4Util, so if the first call throws, the second is
			// never reached.
			AnalyticsUtil.sendScreenName(strWebLoggerMessage);
			GA4Util.sendScreenName(strWebLoggerMessage);
		}
	}
	
	/**
	 * Resolves a payment fragment class to its page name through getPageViewName and forwards it
	 * to the String overload. An unlisted fragment class therefore logs nothing.
	 */
	public static void sendPageViewLog(
			Context context,
			Class<? extends Fragment> clazz
			) {
		sendPageViewLog(context, getPageViewName(context, clazz));
	}
	
	/**
	 * Callers can pass a page name here directly and skip the class lookup. strPageName must not
	 * be null, because length() is called on it before any other check, and an empty name sends
	 * nothing.
	 */
	public static void sendPageViewLog(Context context, String strPageName) {
        if (strPageName.length() > 0) {
            AnalyticsUtil.sendScreenName(strPageName);
            GA4Util.sendScreenName(strPageName);
        }
	}

	
	/**
	 * Maps a fragment class to its page-name string resource by testing it against each listed
	 * fragment in turn. Every comparison runs because there is no early return, and each ternary
	 * keeps the previous value on a miss. The result is the string for the matching class, or the
	 * initial empty string. Names are compared with equals, so only the exact class matches and a
	 * subclass of a listed fragment falls through to empty. getString runs only in the branch that
	 * matches, so at most one resource is read.
	 */
	private static String getPageViewName(Context context, final Class<? extends Fragment> clazz) {
		String strPageViewName = "";
		strPageViewName = (clazz.getName().equals(VIPCouponFragment.class.getName()))
				? context.getString(R.string.ga_payment_vipcoupon) : strPageViewName;
		strPageViewName = (clazz.getName().equals(VIPHalfFragment.class.getName()))
				? context.getString(R.string.ga_payment_viphalf) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CGVMovieMoneyFragment.class.getName()))
				? context.getString(R.string.ga_payment_moviemoney) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CGVDiscountCouponFragment.class.getName()))
				? context.getString(R.string.ga_payment_discountcoupon) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CJONEPointFragment.class.getName()))
				? context.getString(R.string.ga_payment_cjonepoint) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CGVGiftconFragment.class.getName()))
				? context.getString(R.string.ga_payment_giftcon) : strPageViewName;
		strPageViewName = (clazz.getName().equals(SKGiftCouponFragment.class.getName()))
				? context.getString(R.string.ga_payment_skgiftcon) : strPageViewName;
		strPageViewName = (clazz.getName().equals(YesCouponFragment.class.getName()))
				? context.getString(R.string.ga_payment_yescoupon) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CultureMobileFragment.class.getName()))
				? context.getString(R.string.ga_payment_culturemobile) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CootooCouponCGVFragment.class.getName()))
				? context.getString(R.string.ga_payment_cootoo) : strPageViewName;
		strPageViewName = (clazz.getName().equals(HelloMobileCGVFragment.class.getName()))
				? context.getString(R.string.ga_payment_hellomobile) : strPageViewName;
		strPageViewName = (clazz.getName().equals(MPointFragment.class.getName()))
				? context.getString(R.string.ga_payment_hyundaimpoint) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CultureCashFragment.class.getName()))
				? context.getString(R.string.ga_payment_culturecash) : strPageViewName;
		strPageViewName = (clazz.getName().equals(OKCashbagFragment.class.getName()))
				? context.getString(R.string.ga_payment_okcashbag) : strPageViewName;
		strPageViewName = (clazz.getName().equals(SOilPointFragment.class.getName()))
				? context.getString(R.string.ga_payment_soil) : strPageViewName;
		strPageViewName = (clazz.getName().equals(EveryDayAtCGVFragment.class.getName()))
				? context.getString(R.string.ga_payment_everyday) : strPageViewName;
		// The original and the season-two everyday fragments share ga_payment_everyday, so both
		// screens report under one name.
		strPageViewName = (clazz.getName().equals(EveryDayAtCGVSeasonTwoFragment.class.getName()))
				? context.getString(R.string.ga_payment_everyday) : strPageViewName;
		strPageViewName = (clazz.getName().equals(CGVMoviePassCardFragment.class.getName()))
				? context.getString(R.string.ga_payment_moviepass) : strPageViewName;
		strPageViewName = (clazz.getName().equals(NormalCreditCardPaymentFragment.class.getName()))
				? context.getString(R.string.ga_payment_creditcard) : strPageViewName;
		strPageViewName = (clazz.getName().equals(DiscountCreditCardPaymentFragment.class.getName()))
				? context.getString(R.string.ga_payment_discountcreditcard) : strPageViewName;
		strPageViewName = (clazz.getName().equals(MobilePaymentFragment.class.getName()))
				? context.getString(R.string.ga_payment_mobile) : strPageViewName;
		strPageViewName = (clazz.getName().equals(E1OrangePointFragment.class.getName()))
				? context.getString(R.string.ga_payment_e1orange) : strPageViewName;
		return strPageViewName;		
	}
	
	/**
	 * Uses the same lookup pattern as getPageViewName, but for background task classes and with
	 * path literals instead of resources, so it needs no Context. Each line overwrites the result
	 * only on an exact class-name match. The listed classes are distinct, so at most one line
	 * changes the result and their order does not matter. An unlisted Callable, or a subclass of a
	 * listed one, yields the empty string and therefore no log.
	 */
	private static <T> String getWebLoggerMessage(Class<? extends Callable<T>> clazz) {
		String strWebLoggerMessage = "";
		strWebLoggerMessage =  (clazz.getName().equals(VIPCouponLoadListBackgroundWork.class.getName()))
				? "/결제/VIP 쿠폰" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(VIPHalfBackgroundWork.class.getName()))
				? "/결제/VIP 반값 할인" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(BoardMemberCardBackgroundWork.class.getName()))
				? "/결제/CJ 임원결제" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CGVianCardCheckBackgroundWork.class.getName()))
				? "/결제/CGV 임직원 결제" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CJENMCardCheckBackgroundWork.class.getName()))
				? "/결제/CJEnt. 임직원 결제" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(JobWorldCardCheckBackgroundWork.class.getName()))
				? "/결제/잡월드 관람카드" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(FreepassCardCheckBackgroundWork.class.getName()))
				? "/결제/CGV 프리패스카드" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CGVMovieMoneyLoadUsableListBackgroundWork.class.getName()))
				? "/결제/CGV 영화관람권" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CGVDiscountCouponLoadUsableListBackgroundWork.class.getName()))
				? "/결제/CGV 할인쿠폰" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CJONEPointLoadBackgroundWork.class.getName()))
				? "/결제/CJ ONE 포인트" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CGVGiftconLoadListBackgroundWork.class.getName()))
				? "/결제/CGV기프티콘" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(SKGiftconCheckBackgroundWork.class.getName()))
				? "/결제/SK기프티콘" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(KTGiftshowCheckBackgroundWork.class.getName()))
				? "/결제/KT기프티쇼" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(YesCouponCheckBackgroundWork.class.getName()))
				? "/결제/YES쿠폰" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CultureMobileCheckBackgroundWork.class.getName()))
				? "/결제/컬쳐모바일문화상품권" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(OllehCouponLoadListBackgroundWork.class.getName()))
				? "/결제/올레인터넷가입고객쿠폰" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals( MPointBackgroundWork.class.getName()))
				? "/결제/현대카드 M포인트" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(GsPointBackgroundWork.class.getName()))
				? "/결제/GS&POINT" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(OKCashbagPointBackgroundWork.class.getName()))
				? "/결제/OK캐쉬백" : strWebLoggerMessage;
		strWebLoggerMessage =  (clazz.getName().equals(CultureCashBackgroundWork.class.getName()))
				? "/결제/문화상품권 컬쳐캐쉬" : strWebLoggerMessage;
		// The seat-cancel task is the only entry whose path has a different leading segment from
		// all the entries above.
		strWebLoggerMessage =  (clazz.getName().equals(CancelSeatBackgroundWork.class.getName()))
				? "/좌석/좌석가확보취소" : strWebLoggerMessage;
		
		return strWebLoggerMessage;
	}
}
