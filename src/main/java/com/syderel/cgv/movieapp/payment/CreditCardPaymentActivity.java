/*
 * Runs the credit-card payment screen. It reads its flags and payment models from the launching
 * Intent, finds six card-payment fragments declared in the layout, and shows one of them at a time
 * through fragment transactions, remembering that one in mShowingFramgent. Two tab buttons switch
 * between the normal and discount card views, and a confirmation dialog first removes an applied
 * online discount. The fragments call back through the card-selected listener methods to swap in
 * the BC variants, and a broadcast receiver passes ISP app results to whichever BC fragment is
 * showing. onCreate must run initModel, initTabBar and initFragment in that order, because the
 * visibility rules read the flags, tab bar and current tab those steps set.
 */
package com.syderel.cgv.movieapp.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import stubs.androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.fragment.BCCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.BCDiscountCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.BaseCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.CreditCardOneAndOnePaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.DiscountCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.MPointCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.fragment.NormalCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountedOnlineTicketDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;

/**
 * 신용카드 결제 Activity
 * 
 */
public class CreditCardPaymentActivity extends BaseActivity implements View.OnClickListener, OnCloseFragmentEventListener,
        BaseCreditCardPaymentFragment.OnCardSelectedListener, PaymentBroadcastReceiver.OnReceiveListener {
	public static final String TAG = CreditCardPaymentActivity.class.getSimpleName();

	/**
	 * Result extra written on back navigation in handleEvent; it tells the caller whether the
	 * ONLINE_DISCOUNT discount is still applied.
	 */
	public static final String IS_DISCOUNTED_ONLINE_PAYMENT = "IS_DISCOUNTED_ONLINE_PAYMENT";
	/**
	 * Launch extras read in initModel; an extra that is absent reads as false.
	 */
	public static final String IS_MPOINT_CREDIT_CARD = "IS_MPOINT_CREDIT_CARD";
	public static final String IS_ONLY_HYUNDAI_CREDIT_CARD = "IS_ONLY_HYUNDAI_CREDIT_CARD";
	public static final String IS_CREDIT_CARD_ONE_AND_ONE = "IS_CREDIT_CARD_ONE_AND_ONE";
	public static final String IS_USING_BC_ISP = "IS_USING_BC_ISP";
	/**
	 * 결제수단 구분
	 */
	private Button normalCreditCardPaymentTabButton;
	private Button discountCreditCardPaymentTabButton;

	/**
	 * Defaults are overwritten by initModel before any fragment is shown.
	 */
	private boolean isUsingBCISP = false;
	private boolean isOnlyHyundaiCard = false;

	/** Fragment */
	private NormalCreditCardPaymentFragment normalCreditCardPaymentFragment;
	private DiscountCreditCardPaymentFragment discountCreditCardPaymentFragment;
	private MPointCreditCardPaymentFragment mPointCreditCardPaymentFragment; // 엠포인트 신용카드결제 fragment
	private CreditCardOneAndOnePaymentFragment mCreditCardOneAndOnePaymentFragment;
	private BCCreditCardPaymentFragment mBCCreditCardPaymentFragment;
	private BCDiscountCreditCardPaymentFragment mBCDiscountCreditCardPaymentFragment;
	/**
	 * The fragment most recently shown, set by setFragmentVisibility and by the two BC visibility
	 * methods. onReceive and initSelectedPaymentMethodCard compare against it by reference to
	 * route calls. It is null only until the first setFragmentVisibility run in onCreate.
	 */
	private BaseCreditCardPaymentFragment mShowingFramgent;

	/** TabBar */
	private LinearLayout tabBar;

	/**
	 * ActionBar
	 */
	private ImageButton navigationLeftButton;
	private TextView navigationTitle;

	/**
	 * 현재 탭 id
	 */
	private int currentTabId;

	/**
	 * 엠포인트 신용카드 결제 여부
	 */
	private boolean isMPointCreditCard;

	/**
	 * Read from the Intent; isValidComplex and isPromotionDiscount iterate its applied codes
	 * without a null check, so the launcher must supply this extra.
	 */
	private PaymentApplier paymentApplier;
	/**
	 * Only its presence matters here: non-null enables the discount tab for members, through
	 * isAvailablePaymentDiscountCard.
	 */
	private PaymentMethods paymentMethods;
	private boolean isCreditCardOneAndOne = false;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
	 */
	private PaymentBroadcastReceiver paymentBroadcastReceiver;

    /**
     * onCreate
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CJLog.loggingMethodName(this.getClass());

		// The layout must be set before initTabBar and initFragment look up views and fragments by
		// id.
		setMainView(R.layout.credit_card_payment_activity, false);
		initModel();
		initTabBar();
		initFragment();
        
        // 신용카드 인증 결과 수신
		paymentBroadcastReceiver = new PaymentBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("certification_broadcast");
		intentFilter.addAction("isp_app_call_exception");
		ContextCompat.registerReceiver(this, paymentBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Runs after initFragment, because the fragment reference is null until the layout lookup
		// fills it.
		if(normalCreditCardPaymentFragment!=null) {
			normalCreditCardPaymentFragment.setIsOnlyHyundaiCard(isOnlyHyundaiCard);
		}
	}

    /**
     * onResume
     */
	@Override
	protected void onResume() {
		super.onResume();
		// Any current tab other than the normal one is reported as the discount screen, so the
		// hidden-tab flows also report the discount name.
		AnalyticsUtil.sendScreenName((currentTabId == R.id.normal_credit_card_tab_button) ?
				getString(R.string.ga_payment_creditcard) :
				getString(R.string.ga_payment_discountcreditcard));
		GA4Util.sendScreenName((currentTabId == R.id.normal_credit_card_tab_button) ?
				getString(R.string.ga_payment_creditcard) :
				getString(R.string.ga_payment_discountcreditcard));
	}

    /**
     * onPause
     */
	@Override
	protected void onPause() {
		super.onPause();
	}

    /**
     * onDestroy
     */
	@Override
	public void onDestroy() {
		CJLog.loggingMethodName(this.getClass());
		// Matches the registration in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(paymentBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * onClick
	 */
	@Override
	public void onClick(View clickedView) {
		// Only records the id. Unlike the tab listeners set in initTabBar, it does not redraw
		// buttons or switch fragments.
		if (currentTabId != clickedView.getId()) {
			// 선택된 탭 id 저장
			currentTabId = clickedView.getId();
		}
	}

	private void initModel() {
		// Boolean extras default to false and serializable extras come back null when absent.
		isUsingBCISP = getIntent().getBooleanExtra(IS_USING_BC_ISP, false);
		isMPointCreditCard = getIntent().getBooleanExtra(IS_MPOINT_CREDIT_CARD, false);
		isOnlyHyundaiCard = getIntent().getBooleanExtra(IS_ONLY_HYUNDAI_CREDIT_CARD, false);
		isCreditCardOneAndOne = getIntent().getBooleanExtra(IS_CREDIT_CARD_ONE_AND_ONE, false);
		paymentApplier = (PaymentApplier) getIntent().getSerializableExtra(PaymentApplier.class.getName());
		paymentMethods = (PaymentMethods) getIntent().getSerializableExtra(PaymentMethods.class.getName());
	}

	/**
	 * TabBar 초기화
	 */
	private void initTabBar() {
		tabBar = (LinearLayout) findViewById(R.id.tab_bar);
		normalCreditCardPaymentTabButton = (Button) findViewById(R.id.normal_credit_card_tab_button);
		// The normal tab starts selected, which matches currentTabId being set to its id at the
		// end of this method.
		normalCreditCardPaymentTabButton.setSelected(true);
		normalCreditCardPaymentTabButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				// 이미 선택된 Tab이면 반응하지 않음
				if (currentTabId != clickedView.getId()) {
					currentTabId = clickedView.getId();
					setButtonImage();
					setFragmentVisibility();
					initSelectedPaymentMethodCard();
					/** GA 화면 전송 */
					AnalyticsUtil.sendScreenName(getString(R.string.ga_payment_creditcard));
					GA4Util.sendScreenName(getString(R.string.ga_payment_creditcard));
				}
			}
		});

		discountCreditCardPaymentTabButton = (Button) findViewById(R.id.discount_credit_card_tab_button);
		discountCreditCardPaymentTabButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				// 이미 선택된 Tab이면 반응하지 않음
				if (currentTabId != clickedView.getId()) {
					// While an online discount promotion is applied, the switch to the discount
					// tab is deferred to the dialog in showPromotionMessage and happens only if
					// the user confirms.
					if (isPromotionDiscount()) {
						showPromotionMessage(clickedView.getId());
					}else {
						currentTabId = clickedView.getId();
						setButtonImage();
						setFragmentVisibility();
						initSelectedPaymentMethodCard();
						/** GA 화면 전송 */
						AnalyticsUtil.sendScreenName(getString(R.string.ga_payment_discountcreditcard));
						GA4Util.sendScreenName(getString(R.string.ga_payment_discountcreditcard));
					}
				}
			}
		});
		// Sets the initial tab before initFragment calls setFragmentVisibility, which depends on
		// it.
		currentTabId = normalCreditCardPaymentTabButton.getId();
	}

	private void initFragment() {
		// All six fragments are declared statically in the layout and looked up by id.
		// setFragmentVisibility uses each of them without null checks.
		normalCreditCardPaymentFragment = (NormalCreditCardPaymentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.normal_credit_card_payment_fragment);

		discountCreditCardPaymentFragment = (DiscountCreditCardPaymentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.discount_credit_card_payment_fragment);

		mPointCreditCardPaymentFragment = (MPointCreditCardPaymentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.m_point_credit_card_payment_fragment);
		
		mCreditCardOneAndOnePaymentFragment = (CreditCardOneAndOnePaymentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.m_credit_card_one_and_one_payment_fragment);

		mBCCreditCardPaymentFragment = (BCCreditCardPaymentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.bc_credit_card_payment_fragment);

		mBCDiscountCreditCardPaymentFragment = (BCDiscountCreditCardPaymentFragment) getSupportFragmentManager()
				.findFragmentById(R.id.bc_discount_credit_card_payment_fragment);

		setFragmentVisibility();
		// Runs after setFragmentVisibility because that method may leave the tab bar visible in
		// its member-discount branch; this case hides it regardless.
		if (paymentApplier != null && paymentApplier.isOnlyHyundaiCardInSkGiftcon()) {
			tabBar.setVisibility(View.GONE);
		}
	}

	private void setFragmentVisibility() {
        // Every branch shows one fragment and hides the other five in this single transaction,
        // committed at the end. The branches take priority in order: VIP half-sale or everyday
        // code, then one-and-one, then M point, then the member discount tabs, then the normal
        // fallback.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		/**
		 * VIP 반값 또는 에브리데이 결제수단이 적용되면 Tab 없이 일반 신용카드로 결제
		 */
		if(isValidComplex()) {
			tabBar.setVisibility(View.GONE);
			transaction.show(normalCreditCardPaymentFragment);
			transaction.hide(discountCreditCardPaymentFragment);
			transaction.hide(mPointCreditCardPaymentFragment);
			transaction.hide(mCreditCardOneAndOnePaymentFragment);
			transaction.hide(mBCCreditCardPaymentFragment);
			transaction.hide(mBCDiscountCreditCardPaymentFragment);
			mShowingFramgent = normalCreditCardPaymentFragment;
		}
		else {
			if (isCreditCardOneAndOne) {
				tabBar.setVisibility(View.GONE);
				transaction.show(mCreditCardOneAndOnePaymentFragment);
				transaction.hide(mPointCreditCardPaymentFragment);
				transaction.hide(normalCreditCardPaymentFragment);
				transaction.hide(discountCreditCardPaymentFragment);
				transaction.hide(mBCCreditCardPaymentFragment);
				transaction.hide(mBCDiscountCreditCardPaymentFragment);
				mShowingFramgent = mCreditCardOneAndOnePaymentFragment;
				// Called on the fragment before the transaction is committed.
				mCreditCardOneAndOnePaymentFragment.CheckChangeTitle();
			}
			else {
				// 엠포인트 신용카드 결제
				if (isMPointCreditCard) {
					tabBar.setVisibility(View.GONE);
					transaction.show(mPointCreditCardPaymentFragment);
					transaction.hide(mCreditCardOneAndOnePaymentFragment);
					transaction.hide(normalCreditCardPaymentFragment);
					transaction.hide(discountCreditCardPaymentFragment);
					transaction.hide(mBCCreditCardPaymentFragment);
					transaction.hide(mBCDiscountCreditCardPaymentFragment);
					mShowingFramgent = mPointCreditCardPaymentFragment;
				}
				/**
				 * 비회원 로그인이거나 할인 결제 수단이 없으면 할인 카드 Tab을 숨김
				 */
				else if (!isNonMemberLogin() && isAvailablePaymentDiscountCard()) {
					transaction.show(isNormalCreditCardPaymentTab() ? normalCreditCardPaymentFragment
							: discountCreditCardPaymentFragment);
					transaction.hide(isNormalCreditCardPaymentTab() ? discountCreditCardPaymentFragment
							: normalCreditCardPaymentFragment);
					transaction.hide(mPointCreditCardPaymentFragment);
					transaction.hide(mCreditCardOneAndOnePaymentFragment);
					transaction.hide(mBCCreditCardPaymentFragment);
					transaction.hide(mBCDiscountCreditCardPaymentFragment);
					mShowingFramgent = (isNormalCreditCardPaymentTab() ? normalCreditCardPaymentFragment : discountCreditCardPaymentFragment);
				} else {
					tabBar.setVisibility(View.GONE);
					transaction.show(normalCreditCardPaymentFragment);
					transaction.hide(discountCreditCardPaymentFragment);
					transaction.hide(mPointCreditCardPaymentFragment);
					transaction.hide(mCreditCardOneAndOnePaymentFragment);
					transaction.hide(mBCCreditCardPaymentFragment);
					transaction.hide(mBCDiscountCreditCardPaymentFragment);
					mShowingFramgent = normalCreditCardPaymentFragment;
				}
			}
		}
		transaction.commit();
	}

	private boolean isNonMemberLogin() {
		return CommonDatas.getInstance().isNonMemberLogin();
	}

	private boolean isNormalCreditCardPaymentTab() {
		// Any id other than the normal tab button counts as the discount tab.
		return currentTabId == normalCreditCardPaymentTabButton.getId();
	}
	
	// VIP 반값 또는 에브리데이 결제수단 적용 여부
	private boolean isValidComplex() {
		// Returns true at the first VIP_HALF_SALE or EVERYDAYATCGV code found among the applied
		// codes. An empty list gives false.
		for (PaymentMethodCode code : paymentApplier.getAppliedPaymentMethodCodes()) {
			if(code == PaymentMethodCode.VIP_HALF_SALE ||
			   code == PaymentMethodCode.EVERYDAYATCGV) {
				return true;
			}
		}
		return false;
	}

	private boolean isPromotionDiscount() {
		for (PaymentMethodCode code : paymentApplier.getAppliedPaymentMethodCodes()) {
			if(code == PaymentMethodCode.ONLINE_DISCOUNT) {
				return true;
			}
		}
		return false;
	}

	private String getPromotionName() {
		// Casts the first discount way for ONLINE_DISCOUNT. It is called only from
		// showPromotionMessage, after isPromotionDiscount found that code applied.
		return ((DiscountedOnlineTicketDiscountWay)paymentApplier.getDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT).get(0)).getPromotionName();
	}

	private void showPromotionMessage(final int selectedTab) {
		// Confirming removes the online discount and switches to the chosen tab. Unlike a direct
		// tab switch, this path does not reset the selected card or send screen names. Cancelling
		// only dismisses the dialog and leaves the tab unchanged.
		AlertDialogHelper.showInfo(this, getString(R.string.payment_alert_promotion_apply_question_dicount_credit, getPromotionName()), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						paymentApplier.removeDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT);
						currentTabId = selectedTab;
						setButtonImage();
						setFragmentVisibility();
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}
		);
	}

	private void setButtonImage() {
		// Exactly one of the two tab buttons ends up selected.
		normalCreditCardPaymentTabButton.setSelected(isNormalCreditCardPaymentTab());
		discountCreditCardPaymentTabButton.setSelected(!isNormalCreditCardPaymentTab());
	}

	@Override
	public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
		switch (event) {
			case BACK_BUTTON:
				// Reports whether the online discount survived this screen, since the dialog may
				// have removed it. The event is then passed to the base handler.
				Intent returnIntent = new Intent();
				returnIntent.putExtra(IS_DISCOUNTED_ONLINE_PAYMENT,
						paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT));
				setResult(RESULT_OK, returnIntent);
				break;
			default:
				break;
		}
		
		return super.handleEvent(event);
	}

	/**
	 * BC 일반 신용카드 Framgent Visibility 설정
	 */
	@Override
	public void setBCNormalCardFragmentVisibility(boolean isCreditCard, PaymentMethodCard paymentMethodCard, int agencyId, boolean isInstallmentEnabled){
		// Shows the BC fragment directly, bypassing the rules in setFragmentVisibility. The tab
		// bar is left as it is.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.show(mBCCreditCardPaymentFragment);
		transaction.hide(normalCreditCardPaymentFragment);
		transaction.hide(discountCreditCardPaymentFragment);
		transaction.hide(mPointCreditCardPaymentFragment);
		transaction.hide(mCreditCardOneAndOnePaymentFragment);
		transaction.hide(mBCDiscountCreditCardPaymentFragment);
		transaction.commit();
		// Updated so that onReceive routes ISP results to this fragment.
		mShowingFramgent = mBCCreditCardPaymentFragment;
		mBCCreditCardPaymentFragment.updateCard(isCreditCard, paymentMethodCard, agencyId, isInstallmentEnabled);
	}

	/**
	 * normalCreditCardPaymentFragment에서 클릭한 이벤트를 전달. Framgent Visibility 설정
	 */
	@Override
	public void setNormalCardFragmentVisibility(boolean isCreditCard, PaymentMethodCard paymentMethodCard, int agencyId, boolean isInstallmentEnabled) {
		// Recomputes the rule-selected fragment, which, for example, leaves a BC fragment shown
		// earlier. The card update is skipped in the M point and one-and-one cases, where the
		// normal fragment is not the one shown.
		setFragmentVisibility();
		if (isMPointCreditCard || isCreditCardOneAndOne) {
			return;
		}
		normalCreditCardPaymentFragment.updateCard(isCreditCard, paymentMethodCard, agencyId, isInstallmentEnabled);
	}

	@Override
	public void setBCDiscountCardFragmentVisibility(boolean isCreditCard, PaymentMethod paymentMethod, int agencyId, boolean isInstallmentEnabled){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.show(mBCDiscountCreditCardPaymentFragment);
		transaction.hide(normalCreditCardPaymentFragment);
		transaction.hide(discountCreditCardPaymentFragment);
		transaction.hide(mPointCreditCardPaymentFragment);
		transaction.hide(mCreditCardOneAndOnePaymentFragment);
		transaction.hide(mBCCreditCardPaymentFragment);
		transaction.commit();
		// Same routing update as in the BC normal case, so ISP results reach the BC discount
		// fragment.
		mShowingFramgent = mBCDiscountCreditCardPaymentFragment;
		mBCDiscountCreditCardPaymentFragment.updateCard(isCreditCard, paymentMethod, agencyId, isInstallmentEnabled);
	}

	/**
	 * discountCreditCardPaymentFragment에서 클릭한 이벤트를 전달. Framgent Visibility 설정
	 */
	@Override
	public void setDiscountCardFragmentVisibility(boolean isCreditCard, PaymentMethod paymentMethod, int agencyId, boolean isInstallmentEnabled) {
		// Unlike the normal case there is no early return, so the discount fragment always
		// receives the card even when another fragment is shown.
		setFragmentVisibility();
		discountCreditCardPaymentFragment.updateCard(isCreditCard, paymentMethod, agencyId, isInstallmentEnabled);
	}

	@Override
	public void onClose(Fragment clickedFragment) { }

    @Override
    public void onReceive(Intent data) {
        // An ISP exception goes only to a showing BC fragment; with any other fragment showing,
        // the broadcast is ignored.
        if("isp_app_call_exception".equals(data.getAction())){
            if(mShowingFramgent != null){
                if(mShowingFramgent == mBCCreditCardPaymentFragment){
					mBCCreditCardPaymentFragment.exceptionFromISPApp();
                } else if(mShowingFramgent == mBCDiscountCreditCardPaymentFragment){
					mBCDiscountCreditCardPaymentFragment.exceptionFromISPApp();
                }
            }
        } else if("certification_broadcast".equals(data.getAction())){
            // Success needs the "result" extra to equal "true" ignoring case, so "TRUE" succeeds.
            // A missing value or any other text, such as "false", is passed on as failure.
            if(data.getStringExtra("result") != null && data.getStringExtra("result").equalsIgnoreCase("true")){
                // isp app 결과 성공
                if(mShowingFramgent != null){
                    if(mShowingFramgent == mBCCreditCardPaymentFragment){
                        mBCCreditCardPaymentFragment.sendResultFromISPApp(true);
                    } else if(mShowingFramgent == mBCDiscountCreditCardPaymentFragment){
                        mBCDiscountCreditCardPaymentFragment.sendResultFromISPApp(true);
                    }
                }
            } else {
                // isp app 결과 실패
                if(mShowingFramgent != null){
                    if(mShowingFramgent == mBCCreditCardPaymentFragment){
                        mBCCreditCardPaymentFragment.sendResultFromISPApp(false);
                    } else if(mShowingFramgent == mBCDiscountCreditCardPaymentFragment){
                        mBCDiscountCreditCardPaymentFragment.sendResultFromISPApp(false);
                    }
                }
            }
        }
    }

	// 보이는 Fragment의 선택 카드 초기화
	private void initSelectedPaymentMethodCard() {
		// Acts only when the BC ISP flag is set, and only when the normal or discount fragment is
		// showing.
		if (getUsingBCISP()) {
			if (mShowingFramgent != null) {
				if (mShowingFramgent == normalCreditCardPaymentFragment) {
					normalCreditCardPaymentFragment.initSelectedPaymentMethodCard();
				} else if (mShowingFramgent == discountCreditCardPaymentFragment) {
					discountCreditCardPaymentFragment.initSelectedPaymentMethodCard();
				}
			}
		}
	}

	private boolean isAvailablePaymentDiscountCard() {
		// True whenever the serialized payment methods were supplied; their contents are not
		// examined.
		return paymentMethods != null;
	}

	@Override
	public boolean getUsingBCISP() {
		return isUsingBCISP;
	}

	public BaseCreditCardPaymentFragment getShowingFramgent() {
		return mShowingFramgent;
	}
}
