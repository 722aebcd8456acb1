/*
 * Runs the ticket payment screen. It builds the payment model in initModel, shows a root
 * PaymentFragment carrying that model, and then acts as the callback target for the fragments it
 * hosts. Each selected group or method code is routed to a detail fragment that receives the same
 * ticket, user info and PaymentApplier, or to a separate credit card, mobile or simple-pay
 * activity. The PaymentApplier holds the discounts applied so far. The model fields are saved and
 * restored across recreation, and credit card results come back through onActivityResult, which
 * may strip online discounts or rebuild the root fragment.
 */
package com.syderel.cgv.movieapp.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.fragment.AuctionCouponCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.BlueMembersFragment;
import com.syderel.cgv.movieapp.payment.fragment.BookCultureFragment;
import com.syderel.cgv.movieapp.payment.fragment.BookNLifeFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGV4DXRedCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVDiscountCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVDiscountCouponRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVGiftCardRegistGuideFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVGiftconFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVGiftconRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMovieMoneyFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMovieMoneyRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMovieMoneyRegistGuideFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMoviePassCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVMoviePassCardRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVNoblesseBlackCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVPrePayCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CGVPrePayCardRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CJONEDiscountCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CJONEPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.CJPrePayCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.CootooCouponCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.CouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CreditCardOneAndOneCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.CreditOneAndOneRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.CultureCashFragment;
import com.syderel.cgv.movieapp.payment.fragment.CultureMobileFragment;
import com.syderel.cgv.movieapp.payment.fragment.E1OrangePointFragment;
import com.syderel.cgv.movieapp.payment.fragment.EveryDayAtCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.EveryDayAtCGVSeasonTwoFragment;
import com.syderel.cgv.movieapp.payment.fragment.GiftCardRegistEventListener;
import com.syderel.cgv.movieapp.payment.fragment.GsPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.HanaMoneyFragment;
import com.syderel.cgv.movieapp.payment.fragment.HappyMoneyFragment;
import com.syderel.cgv.movieapp.payment.fragment.HelloMobileCGVFragment;
import com.syderel.cgv.movieapp.payment.fragment.HyundaiOilBankPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.KTGiftShowFragment;
import com.syderel.cgv.movieapp.payment.fragment.KiaRedPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.MPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.MembershipCardFragment;
import com.syderel.cgv.movieapp.payment.fragment.OKCashbagFragment;
import com.syderel.cgv.movieapp.payment.fragment.OllehCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.OllehCouponRegistFragment;
import com.syderel.cgv.movieapp.payment.fragment.OnDiscountWayApplyListener;
import com.syderel.cgv.movieapp.payment.fragment.PaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.PaymentSubFragment;
import com.syderel.cgv.movieapp.payment.fragment.PrePayCardListFragment;
import com.syderel.cgv.movieapp.payment.fragment.RegistCouponGuideEventListener;
import com.syderel.cgv.movieapp.payment.fragment.SKGiftCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.SOilPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.SamsungUPointFragment;
import com.syderel.cgv.movieapp.payment.fragment.SmartConFragment;
import com.syderel.cgv.movieapp.payment.fragment.StaffPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.VIPCouponFragment;
import com.syderel.cgv.movieapp.payment.fragment.VIPHalfFragment;
import com.syderel.cgv.movieapp.payment.fragment.WeeBeeFragment;
import com.syderel.cgv.movieapp.payment.fragment.YesCouponFragment;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardOneAndOnePaymentInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexRuleTableFactoryForLocalRule;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.MPointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroupCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.util.BundleBuilder;

public class PaymentActivity extends BaseActivity implements PaymentFragment.EventListener
	, CouponFragment.RegistCouponEventListener, RegistCouponGuideEventListener
	, OnDiscountWayApplyListener, MPointFragment.EventListener
	, OnCloseFragmentEventListener, CreditCardOneAndOneCouponFragment.OneAndOneApplyEventListener
	,GiftCardRegistEventListener{

	/**
	 * Request codes for startActivityForResult. startCreditCardActivity picks
	 * REQUEST_CREDITCARD_ONE_AND_ONE when one-and-one info is given and REQUEST_CREDITCARD
	 * otherwise, and onActivityResult branches on those two.
	 */
	public static final int REQUEST_CREDITCARD = 1000;
	public static final int REQUEST_AUTH_IPIN = 2000;
	public static final int REQUEST_CREDITCARD_ONE_AND_ONE = 3000;

	/**
	 * Model shared by the whole flow: created in initModel, replaced from the saved state on
	 * recreation, and handed to every fragment and child activity this class opens.
	 */
	private UserInfo userInfo;
	private Ticket ticket;

	private PaymentMethodGroups paymentMethodGroups;
	private PaymentApplier paymentApplier;
	/**
	 * Built from a rule table derived from the ticket, so it has to be created after the ticket is
	 * read.
	 */
	private DiscountWayComplexValidator discountWayComplexValidator;

	/**
	 * Set through setBCISP and forwarded to the credit card activity as an extra, but only when
	 * true.
	 */
	private boolean isUsingBCISP = false;
	/**
	 * Kept only in memory and not written in onSaveInstanceState, so it reads false again after
	 * the activity is recreated.
	 */
	private boolean mNeedRefreshGiftCard = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pans the window so a focused input stays visible above the keyboard, instead of resizing
		// the payment layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		CJLog.loggingMethodName(getClass());

		// On recreation Android calls onRestoreInstanceState after onCreate, so the saved objects
		// overwrite the fresh ones built here.
		initModel();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Runs in onPostCreate because that comes after onRestoreInstanceState, so the root
		// fragment is built from the restored model rather than the fresh one from initModel.
		initFragment();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Keys are class names and must match the keys read back in onRestoreInstanceState; each
		// stored object has to be Serializable to go through putSerializable.
		outState.putSerializable(Ticket.class.getName(), ticket);
		outState.putSerializable(UserInfo.class.getName(), userInfo);
		outState.putSerializable(PaymentMethodGroups.class.getName(), paymentMethodGroups);
		outState.putSerializable(DiscountWayComplexValidator.class.getName(), discountWayComplexValidator);
		outState.putSerializable(PaymentApplier.class.getName(), paymentApplier);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Each key is checked first, so a missing entry keeps the object that initModel just
		// built.
		if(savedInstanceState.containsKey(Ticket.class.getName())) {
			ticket = (Ticket) savedInstanceState.get(Ticket.class.getName());
		}

		if(savedInstanceState.containsKey(UserInfo.class.getName())) {
			userInfo = (UserInfo) savedInstanceState.get(UserInfo.class.getName());
		}

		if(savedInstanceState.containsKey(PaymentMethodGroups.class.getName())) {
			paymentMethodGroups = (PaymentMethodGroups)savedInstanceState.get(PaymentMethodGroups.class.getName());
		}

		if(savedInstanceState.containsKey(DiscountWayComplexValidator.class.getName())) {
			discountWayComplexValidator = (DiscountWayComplexValidator)savedInstanceState.get(DiscountWayComplexValidator.class.getName());
		}
		if(savedInstanceState.containsKey(PaymentApplier.class.getName())) {
			paymentApplier = (PaymentApplier)savedInstanceState.get(PaymentApplier.class.getName());
		}

	    // Only the restore path writes this global reservation kind; onCreate does not set it.
	    CommonDatas.curResevation = "movie";

		// Popping with a null name and the INCLUSIVE flag clears the whole back stack, so
		// fragments the system restored are dropped and onPostCreate installs a fresh root
		// PaymentFragment. The pop is queued, not run at once.
		getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Logs the method name before the base teardown, matching the log in onCreate.
		CJLog.loggingMethodName(getClass());
		super.onDestroy();
	}

	/**
	 * Maps a tapped payment group to its detail fragment. Most groups pass one method taken from
	 * the group by code; the membership groups and the staff group pass the whole method list. A
	 * group code not listed here does nothing, because the switch has no default.
	 */
	@Override
	public void onSelectedPaymentMethodGroup(PaymentMethodGroup paymentMethodGroup) {
		switch(paymentMethodGroup.getCode()) {
		case VIP_COUPON:
		{
			replaceFragment(VIPCouponFragment.class, true, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.VIP_COUPON));
		}
		break;

		case VIP_HALF:
		{
			// The VIP_HALF group hands over its VIP_HALF_SALE method, not a method with the
			// group's own code.
			replaceFragment(VIPHalfFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.VIP_HALF_SALE));
		}
		break;

		case CJ_ENM:
		case PRESTIGE:
		case CGVIAN:
		case JOB_WORLD:
		case FREE_PASS:
		{
			replaceFragment(MembershipCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.getPaymentMethods());
		}
		break;

		case CJ_ENM_PD:
		{
			replaceFragment(StaffPaymentFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.getPaymentMethods());
		}
		break;

		case EVERYDAYATCGV:
		{
			// The group holds a single method, and the helper picks the fragment from that
			// method's code.
			replaceEveryDayAtCGVFragment(paymentMethodGroup.getSinglePaymentMethod());
		}
		break;
		case CGV_MOVIE_MONEY:
		{
			replaceFragment(CGVMovieMoneyFragment.class, true, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.CGV_MOVIE_MONEY));
		}
		break;

		case CGV_DISCOUNT_COUPON:
		{
			replaceFragment(CGVDiscountCouponFragment.class, true, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.CGV_DISCOUNT_COUPON));
		}
		break;

		case CJ_ONE_POINT:
		{
			replaceFragment(CJONEPointFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.CJ_ONE_POINT));
		}
		break;

		case CGV_MOVIEPASS_CARD:
		{
			replaceFragment(CGVMoviePassCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.CGV_MOVIEPASS_CARD));
		}
		break;

		case ETC_COUPON:
		case ETC_PARTNERSHIP:
		{
			// The sub-list screen receives the group looked up by code in the activity's own
			// paymentMethodGroups, not the passed object, plus the validator so it can check
			// combinations of discounts.
			replaceFragment(PaymentSubFragment.class, true, paymentMethodGroups.get(paymentMethodGroup.getCode()), ticket, paymentApplier, discountWayComplexValidator);
		}
		break;
		case ETC_POINT:
		{
			replaceFragment(PaymentSubFragment.class, true, paymentMethodGroups.get(paymentMethodGroup.getCode()), ticket, paymentApplier, discountWayComplexValidator);
		}
		break;

		case CGV_PRE_PAY_CARD_GROUP:
		{
			// Prepaid card screens also get the full paymentMethodGroups, not only their own
			// method.
			replaceFragment(CGVPrePayCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroups,
					paymentMethodGroup.get(PaymentMethodCode.CGV_PRE_PAY_CARD));
		}
		break;

		case CJ_PRE_PAY_CARD_GROUP:
		{
			replaceFragment(CJPrePayCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroups,
					paymentMethodGroup.get(PaymentMethodCode.CJ_PRE_PAY_CARD));
		}
		break;

		case CGV_4DX_RED_CARD_GROUP:
		{
			replaceFragment(CGV4DXRedCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.CGV_4DX_RED_CARD));
		}
		break;

		case CGV_NOBLESSE_GROUP:
		{
			// The group code is CGV_NOBLESSE_GROUP but the method code is CGV_NOBLESS_BLACK_CARD;
			// both names are enum constants as spelled here.
			replaceFragment(CGVNoblesseBlackCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethodGroup.get(PaymentMethodCode.CGV_NOBLESS_BLACK_CARD));
		}
		break;
		}
	}

	@Override
	public void onSelectedPaymentMethod(PaymentMethod paymentMethod) {
		switch(paymentMethod.getCode()) {
		case VIP_COUPON:
		{
			replaceFragment(VIPCouponFragment.class, true, ticket, paymentApplier, paymentMethod);
		}
		break;

		case VIP_HALF_SALE:
		{
			replaceFragment(VIPHalfFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case CJ_ENM:
		case PRESTIGE:
		case CGVIAN:
		case JOB_WORLD:
		case FREE_PASS:
		{
			replaceFragment(MembershipCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case CJ_ENM_MASTER_PD:
		{
			// The staff screen is reached here through the CJ_ENM_MASTER_PD method code, while the
			// group switch uses CJ_ENM_PD.
			replaceFragment(StaffPaymentFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case EVERYDAYATCGV:
		{
			replaceEveryDayAtCGVFragment(paymentMethod);
		}
		break;

		case CGV_MOVIE_MONEY:
		{
			replaceFragment(CGVMovieMoneyFragment.class, true, ticket, paymentApplier, paymentMethod);
		}
		break;
		case CGV_DISCOUNT_COUPON:
		{
			replaceFragment(CGVDiscountCouponFragment.class, true, ticket, paymentApplier, paymentMethod);
		}
		break;
		case CJ_ONE_POINT:
		{
			replaceFragment(CJONEPointFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case CGV_MOVIEPASS_CARD:
		{
			replaceFragment(CGVMoviePassCardFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case CJONE_DISCOUNT_COUPON:
		{
			replaceFragment(CJONEDiscountCouponFragment.class, true, ticket, paymentApplier, paymentMethod);
		}
		break;
		case CGV_GIFTCON:
		{
			replaceFragment(CGVGiftconFragment.class, true, ticket, paymentApplier, paymentMethod);
		}
		break;
		case SK_GIFTCON:
		{
			replaceFragment(SKGiftCouponFragment.class, true, ticket, userInfo, paymentApplier, paymentMethod);
		}
		break;
		case KT_GIFTSHOW:
		{
			replaceFragment(KTGiftShowFragment.class, true, ticket, userInfo, paymentApplier, paymentMethod);
		}
		break;
		case YES_COUPON:
		{
			replaceFragment(YesCouponFragment.class, true, ticket, userInfo, paymentApplier, paymentMethod);
		}
		break;
		case CULTURE_MOBILE:
		{
			replaceFragment(CultureMobileFragment.class, true, ticket, userInfo, paymentApplier, paymentMethod);
		}
		break;
		case OLLE_INTERNET_COUPON:
		{
			replaceFragment(OllehCouponFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case HYUNDAI_M_POINT:
		{
			replaceFragment(MPointFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		case OK_CASHBAG:
		{
			replaceFragment(OKCashbagFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		case GS_POINT:
		{
			replaceFragment(GsPointFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		case CULTURE_CASH:
		{
			replaceFragment(CultureCashFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		case SAMSUNG_U_POINT:
		{
			replaceFragment(SamsungUPointFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		case HELLO_MOBILE_CGV:
		{
			replaceFragment(HelloMobileCGVFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case S_OIL:
		{
			replaceFragment(SOilPointFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;
		case COOTOO_COUPON:
		{
			replaceFragment(CootooCouponCGVFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case HYUNDAIOIL_POINT:
		{
			replaceFragment(HyundaiOilBankPointFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case KIA_RED_MEMBERSHIP:
		{
			replaceFragment(KiaRedPointFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case BOOK_CULTURE_TICKET:
		{
			replaceFragment(BookCultureFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;
		case AUCTION_COUPON:
		{
			replaceFragment(AuctionCouponCGVFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case SMARTCON:
		{
			replaceFragment(SmartConFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case CREDIT_ONE_AND_ONE:
		{
			replaceFragment(CreditCardOneAndOneCouponFragment.class, true, ticket, userInfo, paymentApplier, paymentMethod);
		}
		break;

		case E1_ORANGE_POINT:
		{
			replaceFragment(E1OrangePointFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
		break;

		case HANAMONEY_POINT:
		{
			replaceFragment(HanaMoneyFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		case WEEBEE_POINT:
		{
			// The WeeBee screen is the only method screen that also receives the full
			// paymentMethodGroups.
			replaceFragment(WeeBeeFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier, paymentMethodGroups);
		}
		break;
		case HYUNDAI_BLUEMEMBER_POINT:
		{
			replaceFragment(BlueMembersFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;
		case HAPPY_CASH_POINT:
		{
			replaceFragment(HappyMoneyFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;
		case BOOKNLIFE_POINT:
		{
			replaceFragment(BookNLifeFragment.class, true, ticket, userInfo, paymentMethod, paymentApplier);
		}
		break;

		// no handling
		default:
		{

		}
		break;
		}
	}

	@Override
	public void onPayment(PaymentMethodGroupCode paymentMethodGroupCode) {
		switch(paymentMethodGroupCode) {
		case CREDIT_CARD:
		{
			startCreditCardActivity(null, null, null);
		}
		break;

		case MOBILE:
		{
			startMobileActivity();
		}
		break;
		}
	}

	@Override
	public void onPayment(PaymentMethodCode paymentMethodCode) {
		switch(paymentMethodCode) {
		case PAYCO:
			case KAKAOPAY:
			{
				startSimplePayActivity(paymentMethodCode);
			}
			break;

			default:
				break;
		}
	}


	@Override
	public void onMPointPayment(MPointDiscountWay discountWay
									, CreditCardPaymentway creditCard) {

		startCreditCardActivity(discountWay, creditCard, null);
	}

	@Override
	public void onRegistCoupon(PaymentMethod paymentMethod) {
		switch(paymentMethod.getCode()) {
		case CGV_MOVIE_MONEY:
			replaceFragment(CGVMovieMoneyRegistFragment.class, true, paymentMethod);
			break;

		case CGV_DISCOUNT_COUPON:
			replaceFragment(CGVDiscountCouponRegistFragment.class, true, paymentMethod);
			break;

		case CGV_MOVIEPASS_CARD:
			replaceFragment(CGVMoviePassCardRegistFragment.class, true, paymentMethod);
			break;

		case CGV_GIFTCON:
			replaceFragment(CGVGiftconRegistFragment.class, true, paymentMethod);
			break;

		case OLLE_INTERNET_COUPON:
			replaceFragment(OllehCouponRegistFragment.class, true, paymentMethod);
			break;

		case CREDIT_ONE_AND_ONE:
			replaceFragment(CreditOneAndOneRegistFragment.class, true, paymentMethod);
			break;

			default:
				break;

			// Placing this case after default does not matter: a Java switch jumps to the matching
			// label wherever it is, so CGV_PRE_PAY_CARD still lands here.
			case CGV_PRE_PAY_CARD:
			{
				replaceFragment(CGVPrePayCardRegistFragment.class, true, ticket, paymentMethod);
			}

			break;
		}
	}

	@Override
	public void onRegistCouponGuide(PaymentMethod paymentMethod) {
		switch(paymentMethod.getCode()) {
		case CGV_MOVIE_MONEY:
		{
			replaceFragment(CGVMovieMoneyRegistGuideFragment.class, true, paymentMethod);
		}
		break;

		case CGV_PRE_PAY_CARD:
		{
			replaceFragment(CGVGiftCardRegistGuideFragment.class, true, paymentMethod);
		}
		break;
		}
	}

	@Override
	public <T extends DiscountWay> void onApplyDiscountWays(DiscountWays<T> discountWays) {
		paymentApplier.applyDiscountWays(discountWays);
	}

	@Override
	public <T extends DiscountWay> void onApplyDiscountWay(T discountWay, boolean isRemainder) {
		// isRemainder is passed through unchanged; the applier decides what it means.
		paymentApplier.applyDiscountWay(discountWay, isRemainder);
	}

	@Override
	public void onClose(Fragment fragment) {
		ActionBarManager.getInstance(getApplication()).doLeftButtonEvent(this);
	}

	private void initModel() {
		// User info is always built fresh, never taken from the intent.
		userInfo = new UserInfo();

		// The launching intent must carry a Ticket serializable under Ticket's class name. The
		// next line calls getClass on it, so a missing extra fails here.
		ticket = (Ticket) getIntent().getSerializableExtra(Ticket.class.getName());

		CJLog.d(ticket.getClass().getSimpleName(), ticket.toString());

		// Payment method groups start empty here and are not filled in this class.
		paymentMethodGroups = new PaymentMethodGroups();

		discountWayComplexValidator = new DiscountWayComplexValidator(new DiscountWayComplexRuleTableFactoryForLocalRule().create(ticket));
		paymentApplier = new PaymentApplier();
	}

	private void initFragment() {
		// Bundles the five model objects for the root screen. This also runs when a one-and-one
		// card payment is cancelled, which swaps in a new PaymentFragment built from the current
		// model.
		BundleBuilder bundleBuilder = BundleBuilder.create();
		bundleBuilder.with(userInfo);
		bundleBuilder.with(ticket);
		bundleBuilder.with(paymentMethodGroups);
		bundleBuilder.with(paymentApplier);
		bundleBuilder.with(discountWayComplexValidator);
		replaceFragment(PaymentFragment.class, bundleBuilder.build());
	}

	/**
	 * Gathers everything the card screen may need: the card list, the discount-card methods, the
	 * credit card and M point methods, the validator and the applier, plus the optional M point,
	 * card and one-and-one values. The boolean extras then tell it which mode it is in.
	 */
	private void startCreditCardActivity(MPointDiscountWay mPointDiscountWay
										, CreditCardPaymentway creditCard
										, CreditCardOneAndOnePaymentInfo info) {
		BundleBuilder bundleBuilder = BundleBuilder.create();
		bundleBuilder.with(userInfo);
		bundleBuilder.with(ticket);
		bundleBuilder.with(paymentMethodGroups.getPaymentMethodCreditCards());
		bundleBuilder.with(paymentMethodGroups.getPaymentMethods(PaymentMethodGroupCode.DISCOUNT_CREDIT_CARD));
		bundleBuilder.with(creditCard);
		bundleBuilder.with(mPointDiscountWay);
		bundleBuilder.with(paymentApplier);
		bundleBuilder.with(paymentMethodGroups.get(PaymentMethodCode.CREDIT_CARD));
		bundleBuilder.with(discountWayComplexValidator);
		bundleBuilder.with(paymentMethodGroups.get(PaymentMethodCode.HYUNDAI_M_POINT));
		bundleBuilder.with(info);

		Intent intent = new Intent(this, CreditCardPaymentActivity.class);
		intent.putExtras(bundleBuilder.build());

		// BC ISP use is only set when true; the receiver's default covers false.
		if(isUsingBCISP) {
			intent.putExtra("IS_USING_BC_ISP", isUsingBCISP);
		}

		// Example: onMPointPayment with a discount and a card sets this flag. A call from
		// onPayment(CREDIT_CARD) passes nulls and sets nothing.
		if(creditCard != null && mPointDiscountWay != null) {
			intent.putExtra("IS_MPOINT_CREDIT_CARD", true);
		}

		if(info != null) {
			intent.putExtra("IS_CREDIT_CARD_ONE_AND_ONE", true);
		}

		// Added when the applier reports that the applied SK gift coupon allows only a Hyundai
		// card, so the card screen can limit the choice.
		if(paymentApplier != null && paymentApplier.isOnlyHyundaiCardInSkGiftcon()) {
			intent.putExtra("IS_ONLY_HYUNDAI_CREDIT_CARD", true);
		}

		// Example: onCreditOneAndOnePayment passes non-null info, so the request code is
		// REQUEST_CREDITCARD_ONE_AND_ONE and a cancel rebuilds the root fragment. Every other
		// caller gets REQUEST_CREDITCARD.
		if (info != null) {
			startActivityForResult(intent, REQUEST_CREDITCARD_ONE_AND_ONE);
		} else {
			startActivityForResult(intent, REQUEST_CREDITCARD);
		}
	}

	private void startMobileActivity() {
		// Mobile payment gets only the ticket, the applier and the MOBILE method, and starts
		// without a request code, so onActivityResult never sees its result.
		BundleBuilder bundleBuilder = BundleBuilder.create();
		bundleBuilder.with(ticket);
		bundleBuilder.with(paymentApplier);
		bundleBuilder.with(paymentMethodGroups.get(PaymentMethodCode.MOBILE));

		Intent intent = new Intent(this, MobilePaymentActivity.class);
		intent.putExtras(bundleBuilder.build());

		startActivity(intent);
	}

	private void startSimplePayActivity(PaymentMethodCode paymentMethodCode) {
		// Same shape as the mobile launch, with the method looked up by the given simple-pay code.
		BundleBuilder bundleBuilder = BundleBuilder.create();
		bundleBuilder.with(ticket);
		bundleBuilder.with(paymentApplier);
		bundleBuilder.with(paymentMethodGroups.get(paymentMethodCode));

		// Like the mobile launch, it starts without a request code, so no result comes back to
		// onActivityResult.
		Intent intent = new Intent(this, SimplePaymentActivity.class);;
		intent.putExtras(bundleBuilder.build());

		startActivity(intent);
	}

	/**
	 * Only two request codes are handled: a successful plain card payment, and a cancelled
	 * one-and-one card payment. Every other code and result is ignored here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQUEST_CREDITCARD) {
			if(resultCode == RESULT_OK) {
				// 결제 결과에 온라인 할인이 적용되지 않았으면 적용된 온라인 할인을 제거한다
				if(paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT)) {
					// A missing extra reads as false, which counts as "not discounted" and so
					// triggers the removal.
					final boolean isDiscounted = data.getBooleanExtra("IS_DISCOUNTED_ONLINE_PAYMENT", false);
					if(isDiscounted == false) {

						paymentApplier.removeDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT);

						// The reset only runs when the fragment in frame_main_view is the root
						// PaymentFragment; if a detail screen is on top, only the applier is
						// changed.
						Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main_view);
						if(fragment instanceof  PaymentFragment) {
							((PaymentFragment) fragment).resetDiscountPayment();
						}
					}
				}
			}

		} else if (requestCode == REQUEST_CREDITCARD_ONE_AND_ONE) {
			// A cancelled one-and-one payment rebuilds the root screen from the current model
			// through initFragment.
			if(resultCode == RESULT_CANCELED) {
				initFragment();
			}
		}
	}

	/**
	 * Chooses the screen from the method's code: EVERYDAYATCGV or EVERYDAYCGV_SEASON_TWO. Any
	 * other code opens nothing.
	 */
	private void replaceEveryDayAtCGVFragment(PaymentMethod paymentMethod) {
		if (paymentMethod.getCode().equals(PaymentMethodCode.EVERYDAYATCGV)) {
			replaceFragment(EveryDayAtCGVFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);

		} else if (paymentMethod.getCode().equals(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO)) {
			replaceFragment(EveryDayAtCGVSeasonTwoFragment.class, true, userInfo, ticket, paymentApplier, paymentMethod);
		}
	}

	@Override
	public void onCreditOneAndOnePayment(CreditCardOneAndOnePaymentInfo info) {
		startCreditCardActivity(null, null, info);
	}

	@Override
	public void onShowPrePayCardList(PaymentMethod paymentMethod) {
		switch(paymentMethod.getCode()) {
		case CGV_PRE_PAY_CARD:
		{
			replaceFragment(PrePayCardListFragment.class, true, ticket, paymentMethod);
		}
		break;
		// no handling
		default:
			break;
		}
	}

	@Override
	public void setBCISP(boolean isUsingBCISP) {
		this.isUsingBCISP = isUsingBCISP;
	}

	@Override
	public boolean isNeedGiftCardRefresh() {
		return mNeedRefreshGiftCard;
	}

	@Override
	public void setNeedGiftCardRefresh(boolean needRefresh) {
		mNeedRefreshGiftCard = needRefresh;
	}
}
