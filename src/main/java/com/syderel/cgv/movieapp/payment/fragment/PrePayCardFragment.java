/*
 * Runs the prepaid-card step of ticket checkout. It reads the user, ticket, payment method, method
 * groups and payment applier from the fragment arguments, then shows either an empty-state view or
 * the card balance. The user enters an amount that is rounded down to a subclass unit, and the
 * remaining price shown is kept in step with it. The balance comes from a background request; its
 * result, and the results of OTP certification and payment posting, all arrive through
 * onBackgroundWorkComplete or onBackgroundWorkError, told apart by request code. When the amount
 * covers the whole price, the buy path runs a no-show check, applies the discount way, certifies
 * by OTP and posts the payment. Otherwise the discount way goes to the host activity and the
 * fragment closes.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.MoneyTextWatcher;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardBalanceDTO;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardOTPCheckDTO;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.asynctask.RequestPrePayBalanceBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVPrePayCardDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.model.prepaid.PrePayCardBalanceData;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.GiftCardEmptyView;
import com.syderel.cgv.movieapp.payment.view.ReceiptDialog;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * Subclasses supply balance storage, the unit price, error texts, the IIS code and register
 * behaviour. The host activity must implement both GiftCardRegistEventListener and
 * OnDiscountWayApplyListener, or onAttach throws.
 */
public abstract class PrePayCardFragment extends AbstractPaymentFragment
        implements View.OnClickListener, GiftCardEmptyView.OnPrePayEmptyRegistClickListener, TextView.OnEditorActionListener {

    /**
     * Request codes passed to executeBackgroundWork and switched on in onBackgroundWorkComplete
     * and onBackgroundWorkError to tell balance, payment and OTP results apart.
     */
    private static final int REQUEST_PRE_PAY_BALANCE = 4321;
    private static final int PAYMENT_BACKGROUND_TRASACTION_ID = 14321;
    private static final int DO_OTP_CERTIFICATION = 12312;

    private static final int MAX_REGISTERED_CARD_COUNT = 15;


    /**
     * Price still to be paid, taken from paymentCalculator in onViewCreated; stays 0 until then,
     * and every remainder and cap in this class is measured against it.
     */
    protected int mTotalNeedMoney = 0;

    protected Ticket ticket;
    protected PaymentMethod paymentMethod;
    protected PaymentMethodGroups paymentMethodGroups;
    protected PaymentApplier paymentApplier;
    protected PaymentCalculator paymentCalculator;

    private PrePayCardBalanceData mPrePayCardBalanceData;

    private UserInfo userInfo;

    private View mPrePayDataView;
    private View mPrePayEmptyCase;
    private TextView mShowAllCard;
    private GiftCardEmptyView mGiftCardEmptyView;


    private TextView mPrePaymentName;

    private TextView mTotalPrePayMoney;

    private TextView mPrePaymentUseName;

    private TextView mNeedTotalMoney;
    private String mNeedTotalMoneyString;

    protected EditText mUsingMoneyEditText;

    /**
     * Text of the amount field saved in onDestroyView, so updateGiftCardPayInfo can put it back
     * when the view is recreated.
     */
    protected String mUsingMoneyEditTextString;

    private TextView mUsingMoneyWonView;

    private Button mUsingTotalMoneyButton;
    private String mTotalPrePayMoneyString;

    private TextView mRemainTotalMoney;
    /**
     * Formatted remainder, kept across view recreation. updateGiftCardPayInfo and checkPayment
     * parse it back to choose between the buy button and the apply button.
     */
    private String mRemainTotalMoneyString;

    protected CheckBox mCashReceipts;
    /**
     * Checkbox state saved in onDestroyView and restored in onViewCreated.
     */
    private boolean mIsCashReceiptsSelected = false;

    private TextView mPrePaymentNotice;

    private Button mApplyPrePayButton;
    private Button mBuyTicketButton;

    /**
     * 
     * 외부 액티비티 등록 이벤트
     */
    protected OnDiscountWayApplyListener mDiscountWayApplyListener;
    private GiftCardRegistEventListener mGiftCardRegistEventListener;

    /**
     * Cash-receipt number from ReceiptDialog; reset to empty in onViewCreated and before each
     * dialog opens, so a dismissed dialog with no number unchecks the box.
     */
    private String receiptNumber;
    private CultureCashDiscountWay.ReceiptType receiptType;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// All of these arguments are expected to be present; a missing ticket makes the
		// PaymentCalculator construction below throw.
		userInfo = (UserInfo)getArguments().getSerializable(UserInfo.class.getName());
		ticket = (Ticket)getArguments().getSerializable(Ticket.class.getName());
		paymentMethod = (PaymentMethod)getArguments().getSerializable(PaymentMethod.class.getName());
		paymentMethodGroups = (PaymentMethodGroups) getArguments().getSerializable(PaymentMethodGroups.class.getName());
		paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
		// The calculator works on the ticket's orders with the discounts already in the applier;
		// its payment price becomes mTotalNeedMoney.
		paymentCalculator = new PaymentCalculator(ticket.getOrders(),paymentApplier);
	}
	
	// 액티비티에 붙었을 때는 액티비티가 GiftCardRegistEventListener, OnDiscountWayApplyListener 를 구현했는지 확인
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Both casts must succeed; a failure is rethrown as a ClassCastException naming the
			// activity.
			mGiftCardRegistEventListener = (GiftCardRegistEventListener) activity;
			mDiscountWayApplyListener = (OnDiscountWayApplyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement RegistCouponEventListener, OnDiscountWayApplyListener");
		}
	}
	
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        return inflater.inflate(R.layout.gift_card_payment_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset here so the receipt dialog's dismiss check treats the receipt as not yet entered.
        receiptNumber = "";

        /**
         * 등록된 충전권이 없을 때 보이는 뷰
         */
        mPrePayEmptyCase = view.findViewById(R.id.pre_pay_empty_case);
        mGiftCardEmptyView = (GiftCardEmptyView) view.findViewById(R.id.pre_pay_empty_view);
        mGiftCardEmptyView.setEmptyRegistClickListener(this);
        mGiftCardEmptyView.initPrePayEmptyView(getPaymentMethodName(), paymentMethod);

        /**
         * 등록된 충전권이 있을 때 보이는 뷰
         */
        mPrePayDataView = view.findViewById(R.id.pre_pay_data_view);
        mPrePaymentName = (TextView) view.findViewById(R.id.pre_payment_name);
        mShowAllCard = (TextView) view.findViewById(R.id.show_all_card);
        mShowAllCard.setOnClickListener(this);
        mTotalPrePayMoney = (TextView) view.findViewById(R.id.total_pre_pay_money);

        mPrePaymentUseName = (TextView) view.findViewById(R.id.pre_payment_use_name);

        mNeedTotalMoney = (TextView) view.findViewById(R.id.need_total_money);

        // If the calculator reports 12000, the needed amount and the initial remainder both show
        // 12000 in formatted won.
        mTotalNeedMoney = paymentCalculator.getPaymentPrice();
        mNeedTotalMoneyString = new Money(this.mTotalNeedMoney).toString(true);
        mNeedTotalMoney.setText(mNeedTotalMoneyString);

        mUsingMoneyEditText = (EditText) view.findViewById(R.id.using_money_edit_text);
        mUsingMoneyWonView = (TextView) view.findViewById(R.id.using_money_won_view);
        // Two watchers run on each edit: one updates the check image, the other formats the digits
        // as money into the won view, which is why getUsingWon strips commas and the won sign.
        mUsingMoneyEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.using_money_image_view)));
        mUsingMoneyEditText.addTextChangedListener(new MoneyTextWatcher(mUsingMoneyEditText, null, mUsingMoneyWonView));
        mUsingMoneyEditText.setOnEditorActionListener(this);

        mUsingTotalMoneyButton = (Button) view.findViewById(R.id.using_total_money_button);
        mUsingTotalMoneyButton.setOnClickListener(this);

        mRemainTotalMoney = (TextView) view.findViewById(R.id.remain_total_money);
        // Runs only while no remainder has been stored yet; on a recreated view the saved
        // remainder is kept and updateGiftCardPayInfo shows it instead.
        if (StringUtil.isNullOrEmpty(mRemainTotalMoneyString)) {
            // 잔액 초기값은 필요한 결제금액
            mRemainTotalMoneyString = new Money(this.mTotalNeedMoney).toString(true);
            mRemainTotalMoney.setText(mNeedTotalMoneyString);
        }

        mCashReceipts = (CheckBox) view.findViewById(R.id.publish_tax_bill_check_box);
        // The saved state is set before the listener is attached, so restoring a checked box does
        // not open the receipt dialog again.
        mCashReceipts.setChecked(mIsCashReceiptsSelected);
        mCashReceipts.setOnCheckedChangeListener(checkchanglistener);

        mApplyPrePayButton = (Button) view.findViewById(R.id.apply_pre_pay_button);
        mApplyPrePayButton.setOnClickListener(this);

        mBuyTicketButton = (Button) view.findViewById(R.id.buy_ticket_button);
        mBuyTicketButton.setOnClickListener(this);

        /**
         * DATA 초기화
         */
        mShowAllCard.setVisibility(getShowAllCardVisibility() ? View.VISIBLE : View.GONE);
        mPrePaymentName.setText(getPaymentMethodName());
        mPrePaymentUseName.setText(getString(R.string.pre_pay_title_using, getPaymentMethodName()));

        mPrePaymentNotice = (TextView) view.findViewById(R.id.pre_payment_notice);

        // The notice keeps its layout text unless the payment method carries a message.
        if (!StringUtil.isNullOrEmpty(paymentMethod.getMessage())) {
            mPrePaymentNotice.setText(paymentMethod.getMessage());
        }


        // 잔액이 있으면 정보 표시 후 필요 시 갱신, 없으면 서버에 잔액 조회
        if (getTotalPrePayMoney() > 0) {
            makeEmptyViewVisible(false);
            updateGiftCardPayInfo();

            if (mGiftCardRegistEventListener.isNeedGiftCardRefresh()) {
                // 플래그 초기화
                mGiftCardRegistEventListener.setNeedGiftCardRefresh(false);
                requestPrePayBalance(); // 최신 데이터 만들기
            }

        } else {
            makeEmptyViewVisible(true);
            requestPrePayBalance(); // 객체 만들기
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Saved while the views still exist; onViewCreated and updateGiftCardPayInfo restore these
        // values on the next view.
        mIsCashReceiptsSelected = mCashReceipts.isChecked();
        mUsingMoneyEditTextString = mUsingMoneyEditText.getText().toString();
    }


    @Override
    protected void initLayout(View view) {
        // The navigation right button is shown only for the CGV prepaid card method; the header
        // always shows the method name.
        if (paymentMethod.getCode() == PaymentMethodCode.CGV_PRE_PAY_CARD) {
        	setNavigationRightButtonVisility(View.VISIBLE);
        } else {
        	setNavigationRightButtonVisility(View.GONE);
        }
        setHeaderText(getPaymentMethodName());
    }


    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
        switch (requestCode) {
            /**
             * 충전권 잔액 조회 결과
             */
            case REQUEST_PRE_PAY_BALANCE: {
                // Only the first result is read. A null DTO leaves the balance and views
                // unchanged.
                PrePayCardBalanceDTO responseDto = (PrePayCardBalanceDTO) ((HttpBackgroundWorkResult) backgroundWorkResultList.get(0).getResult()).getResponseDto();
                if (responseDto != null) {
                    mPrePayCardBalanceData = new PrePayCardBalanceData();
                    // Missing amounts are stored as empty strings before conversion.
                    mPrePayCardBalanceData.setTotalAmount(StringUtil.NullOrEmptyToString(responseDto.getTotalAmount(), ""));
                    mPrePayCardBalanceData.setCommonAmount(StringUtil.NullOrEmptyToString(responseDto.getCommonAmount(), ""));
                    mPrePayCardBalanceData.setBrandAmount(StringUtil.NullOrEmptyToString(responseDto.getBrandAmount(), ""));

                    // Both the CGV and CJ card codes take the brand amount as the balance; any
                    // other code leaves the stored balance as it was.
                    if (paymentMethod.getCode() == PaymentMethodCode.CGV_PRE_PAY_CARD) {
                        setTotalPrePayMoney(StringUtil.convertInteger(mPrePayCardBalanceData.getBrandAmount()));
                    } else if (paymentMethod.getCode() == PaymentMethodCode.CJ_PRE_PAY_CARD) {
                        setTotalPrePayMoney(StringUtil.convertInteger(mPrePayCardBalanceData.getBrandAmount()));
                    }
                    // A fresh balance clears the entered amount and recomputes the remainder and
                    // the visible view.
                    this.resetGiftCardPayInfo();
                }
            }
            break;

			case PAYMENT_BACKGROUND_TRASACTION_ID:
				Intent intent = new Intent(getActivity(), NewMovieMainActivity.class);
				// The payment work's result is the booking number, passed to the main activity so
				// it can show the completed booking.
				String bookingNo = (String) backgroundWorkResultList.get(0).getResult();

				// 메인화면 - 예약완료 화면 (예매번호 표시) 으로 이동
				intent.putExtra("bookingNo", bookingNo); //예약완료 페이지에서 예매번호 표시

				getActivity().startActivity(intent);
				break;

            case DO_OTP_CERTIFICATION: {
                // On a non-null OTP response, the OTP data is saved into the applier, analytics
                // products are built from the ticket, and only then is the payment posted. A null
                // response removes this method's discount ways so the applier is not left holding
                // them.
                PrePayCardOTPCheckDTO dto = (PrePayCardOTPCheckDTO) ((HttpBackgroundWorkResult) backgroundWorkResultList.get(0).getResult()).getResponseDto();
                if (dto != null) {
                    saveOTPData(paymentApplier, dto);

                    createEcommerceProduct(ticket);

                    executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
                } else {
                    paymentApplier.removeDiscountWays(paymentMethod.getCode());
                }
            }
            break;
        }
    }

    @Override
    protected void onBackgroundWorkError(int requestCode, int err, Exception ex) {
        // The base class handles the error first; the cases below then undo this fragment's state.
        super.onBackgroundWorkError(requestCode, err, ex);

        switch (requestCode) {
            case REQUEST_PRE_PAY_BALANCE: {
                // A failed balance lookup is treated as no balance: the data is cleared, the
                // subclass balance is set to 0 and the empty view is shown.
                mPrePayCardBalanceData = null;
                setTotalPrePayMoney(0);
                makeEmptyViewVisible(true);
            }
            break;

            case PAYMENT_BACKGROUND_TRASACTION_ID:
            case DO_OTP_CERTIFICATION:
                // A failed OTP or payment step removes the discount ways this method added in
                // onApplyPayment.
                paymentApplier.removeDiscountWays(paymentMethod.getCode());
                break;
        }
    }


    @Override
    protected String getPageViewName() {
    	// Builds a page name of the form analytics payment label, slash, sub-group name, slash,
    	// method name.
    	return getString(R.string.ga_payment) + "/" + paymentMethod.getSubGroup().getName() + "/" + getPaymentMethodName();
    }

    /**
     * Refreshes the screen from cached values on view recreation. Unlike resetGiftCardPayInfo, it
     * puts back the saved input and remainder instead of clearing them. The buttons change only
     * when a remainder string exists.
     */
    protected void updateGiftCardPayInfo() {
        int totalPrePayMoney = this.getTotalPrePayMoney();
        mTotalPrePayMoneyString = new Money(totalPrePayMoney).toString(true);
        mTotalPrePayMoney.setText(mTotalPrePayMoneyString);

        if (!StringUtil.isNullOrEmpty(mUsingMoneyEditTextString)) {
            mUsingMoneyEditText.setText(mUsingMoneyEditTextString);
        }

        if (!StringUtil.isNullOrEmpty(mRemainTotalMoneyString)) {
            mRemainTotalMoney.setText(mRemainTotalMoneyString);

            // A remainder of zero means the card covers everything, so the buy button replaces the
            // apply button.
            if (StringUtil.convertIntFromWonString(mRemainTotalMoneyString) == 0) {
                mApplyPrePayButton.setVisibility(View.GONE);
                mBuyTicketButton.setVisibility(View.VISIBLE);
            } else {
                mApplyPrePayButton.setVisibility(View.VISIBLE);
                mBuyTicketButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used after a new balance arrives: the input is cleared, the remainder is recomputed from
     * scratch, and the empty view shows when the balance is 0 or less.
     */
    protected void resetGiftCardPayInfo() {
        int totalPrePayMoney = this.getTotalPrePayMoney();
        mTotalPrePayMoneyString = new Money(totalPrePayMoney).toString(true);
        mTotalPrePayMoney.setText(mTotalPrePayMoneyString);
        mUsingMoneyEditText.setText("");

        updateRemainPrice();

        if (totalPrePayMoney > 0) {
            makeEmptyViewVisible(false);
        } else {
            makeEmptyViewVisible(true);
        }
    }

    /**
     * With need 12000 and an entered 15000, the remainder is -3000, clamped to 0, and the buy
     * button shows. With nothing entered, the remainder is the full need, so the apply button
     * shows unless the need itself is 0.
     */
    private void updateRemainPrice() {
        int usingMoney = getUsingWon();
        int remainMoney = this.mTotalNeedMoney - usingMoney;

        if (usingMoney > 0) {
            if (remainMoney < 0) {
                remainMoney = 0;
            }

            mRemainTotalMoneyString = new Money(remainMoney).toString(true);
            mRemainTotalMoney.setText(mRemainTotalMoneyString);

        } else {
            mRemainTotalMoneyString = new Money(this.mTotalNeedMoney).toString(true);
            mRemainTotalMoney.setText(mRemainTotalMoneyString);
        }

        if (remainMoney > 0) {
            mApplyPrePayButton.setVisibility(View.VISIBLE);
            mBuyTicketButton.setVisibility(View.GONE);
        } else {
            mApplyPrePayButton.setVisibility(View.GONE);
            mBuyTicketButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideKeyboard() {
        if (getActivity() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides a keyboard that was not forced open by the user.
            imm.hideSoftInputFromWindow(mUsingMoneyEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the field as whole won. For example, "12,000원" becomes 12000. An empty field, or text
     * that still fails to parse such as a value beyond int range, yields 0.
     */
    protected int getUsingWon() {
        String usingMoneyString = mUsingMoneyEditText.getText().toString().trim();
        if (usingMoneyString.length() <= 0) {
            return 0;
        }

        int usingWon = 0;

        usingMoneyString = usingMoneyString.replace(",", "");
        usingMoneyString = usingMoneyString.replace("원", "");

        try {
            usingWon = Integer.parseInt(usingMoneyString);
        } catch (Exception ignore) {

        }

        return usingWon;
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();

        switch (v.getId()) {
            case R.id.apply_pre_pay_button:
            case R.id.buy_ticket_button:
                // Both buttons share one path: the amount is validated, then checkPayment chooses
                // a full or partial payment from the remainder.
                if (isValidateApplyPoint() == true) {
                    checkPayment();
                }
                break;

            case R.id.show_all_card:
                mGiftCardRegistEventListener.onShowPrePayCardList(paymentMethod);
                break;

            case R.id.using_total_money_button:
                setUsingTotalMoney();
                break;
        }
    }

    /**
     * Fills in the smaller of the balance and the price, rounded down to the unit. For example,
     * balance 30000 and need 12000 give 12000; balance 7500 with a 1000 unit gives 7000.
     */
    private void setUsingTotalMoney() {
        if (getTotalPrePayMoney() > mTotalNeedMoney) {
            setUsingMoney(mTotalNeedMoney, true);
        } else {
            setUsingMoney(getTotalPrePayMoney(), true);
        }
        updateRemainPrice();
    }

    private void setUsingMoney(int mMoney, boolean isToast) {
        // Rounds down to a multiple of the unit, which must be positive because it is a divisor.
        // For example, 12500 with a 1000 unit gives 12000, while 800 gives 0 and clears the field.
        // The field is also cleared whenever the price is below one unit.
        int convertMoney = (mMoney / getGiftUnitPrice()) * getGiftUnitPrice();

        if ((convertMoney <= 0) || (mTotalNeedMoney < getGiftUnitPrice())) {
            if (isToast) {
                showAlertInfo(getMinPriceError());
            }
            mUsingMoneyEditText.setText("");

        } else {
            mUsingMoneyEditText.setText(String.valueOf(convertMoney));
        }

    }


    protected abstract boolean getShowAllCardVisibility();


    /**
     * The empty-state view and the balance view are shown one at a time, never both.
     */
    private void makeEmptyViewVisible(boolean isEmptyView) {
        if (isEmptyView) {
            mPrePayEmptyCase.setVisibility(View.VISIBLE);
            mPrePayDataView.setVisibility(View.GONE);
        } else {
            mPrePayEmptyCase.setVisibility(View.GONE);
            mPrePayDataView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case RESISTER_BUTTON:
                hideKeyboard();
                onClickRegistButton();
                return null;

            default:
                return event;
        }
    }

    @Override
    public void clickRegistBtn() {
        hideKeyboard();
        onClickRegistButton();
    }


    /**
     * Publishing stores the number and type and dismisses the dialog. On dismiss, the checkbox is
     * unchecked when the user did not accept or no number was given.
     */
    protected ReceiptDialog createReceiptDialog(final CompoundButton buttonView) {
        ReceiptDialog mReceiptDialog = new ReceiptDialog(getActivity());
        mReceiptDialog.setOnReceiptEventListener(new ReceiptDialog.OnReceiptEventListener() {

            @Override
            public void onClickPublishButton(Dialog dialog, CultureCashDiscountWay.ReceiptType receiptType, ReceiptDialog.ReceiptWay receiptWay, String receiptNumber) {
                setReceiptNumber(receiptNumber);
                setReceiptType(receiptType);
                dialog.dismiss();
            }

            @Override
            public void dismiss(boolean isAccpect) {

                if (!isAccpect || receiptNumber.isEmpty()) {
                    ((CheckBox) buttonView).setChecked(false);
                }
            }
        });

        return mReceiptDialog;
    }

    protected void occurEventRegistCoupon(PaymentMethod paymentMethod) {
        // 등록된 관람권이 없을 경우 관람권 등록
        if (mGiftCardRegistEventListener != null) {
            // The refresh flag is cleared before the host registers a card.
            mGiftCardRegistEventListener.setNeedGiftCardRefresh(false);
            mGiftCardRegistEventListener
                    .onRegistCoupon(paymentMethod);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void goToRegistWebLink() {

        CJLog.d(this.getClass().getSimpleName(), "devLog / PrePayCardFragment / goToRegistWebLink / go - WebContentActivity");

        // URL return으로 webview에 띄운다.
        Intent intent = new Intent(getActivity(), WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder("http://m.cinema.example/WebApp/EventNotiV4/cont/AppIntroEventPopupForm.aspx?").build());
        PageLaunchHelper.moveToActivity(getActivity(), intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.using_money_edit_text:
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        isValidateApplyPoint();
                        break;
                }
                break;
        }

        return false;
    }

    /**
     * Checks run in a fixed order, and each failure corrects the field: not positive, below one
     * unit, not a multiple of the unit, over the price while the balance exceeds it, then over the
     * balance. For example, with unit 1000, balance 20000 and need 12000, an entry of 12500 is
     * rounded to 12000. An entry of 15000 is replaced by 12000.
     */
    protected boolean isValidateApplyPoint() {
        int usingMoney = this.getUsingWon();
        if (usingMoney <= 0) {
            showAlertInfo(getString(R.string.error_msg_input_price));
            mUsingMoneyEditText.setText("");
            updateRemainPrice();
            return false;
        }

        if (usingMoney < getGiftUnitPrice()) {
            showAlertInfo(getMinPriceError());
            mUsingMoneyEditText.setText("");
            updateRemainPrice();
            return false;
        }


        if ((usingMoney % getGiftUnitPrice()) != 0) {
            showAlertInfo(getUnitPriceError());
            setUsingMoney(usingMoney, false);
            updateRemainPrice();
            return false;
        }

        if (((getTotalPrePayMoney() > mTotalNeedMoney) && (usingMoney > mTotalNeedMoney))) {
            // The alert is shown only when the price reaches one unit; otherwise
            // setUsingTotalMoney shows the minimum-price error itself.
            if (mTotalNeedMoney >= getGiftUnitPrice()) {
                showAlertInfo(getString(R.string.gift_card_over_total_price));
            }
            setUsingTotalMoney();
            return false;
        }

        if ((usingMoney > getTotalPrePayMoney())) {
            // The over-balance alert is skipped when the balance is below one unit, since
            // setUsingTotalMoney then reports the minimum-price error.
            if (getTotalPrePayMoney() >= getGiftUnitPrice()) {
                showAlertInfo(getGiftPriceOverError());
            }
            setUsingTotalMoney();
            return false;
        }

        // Passing every check also refreshes the remainder, which checkPayment reads next.
        updateRemainPrice();
        return true;
    }


    /**
     * Balance getter and setter for the subclass. The setter receives the amount parsed from the
     * balance response, or 0 after a failed lookup.
     */
    protected abstract int getTotalPrePayMoney();

    protected abstract void setTotalPrePayMoney(int prePayAmount);

    protected abstract String getGiftPriceOverError();

    protected abstract void onClickRegistButton();

    protected abstract String getUnitPriceError();

    protected abstract String getMinPriceError();

    /**
     * Used as a divisor in setUsingMoney and isValidateApplyPoint, so it must be positive.
     */
    protected abstract int getGiftUnitPrice();

    /**
     * Called only after a partial payment has been handed to the host activity.
     */
    protected abstract void setCloseFragment();

    private String getPaymentMethodName() {
        return this.paymentMethod.getName();
    }

    /**
     * Sent with the theater code in the balance request.
     */
    protected abstract String getIISCode();

    private void requestPrePayBalance() {
        executeBackgroundWork(REQUEST_PRE_PAY_BALANCE, new RequestPrePayBalanceBackgroundWork(ticket.getTheater()
                .getCode(), getIISCode()));
    }

    
    private void doPayment() {
        // A no-show flag that is neither empty nor "N" opens a confirmation popup, and the payment
        // goes ahead only through ConfirmListener.
        if (!"".equals(ticket.getMovie().getMovieNoshowYN()) && !"N".equals(ticket.getMovie().getMovieNoshowYN())) {
            this.makeNoshowPopup(this.ticket, ConfirmListener);
        } else {
            onApplyPayment();
        }
    }

    DialogInterface.OnClickListener ConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onApplyPayment();
            dialog.dismiss();
        }
    };
    
    /**
     * Re-reads the stored remainder. Zero leads to a full payment through doPayment; any other
     * value hands the discount way to the host and closes the fragment. Nothing happens while no
     * remainder string exists.
     */
    private void checkPayment() {
        if (!StringUtil.isNullOrEmpty(mRemainTotalMoneyString)) {
            mRemainTotalMoney.setText(mRemainTotalMoneyString);

            if (StringUtil.convertIntFromWonString(mRemainTotalMoneyString) == 0) {
                mApplyPrePayButton.setVisibility(View.GONE);
                mBuyTicketButton.setVisibility(View.VISIBLE);
                
                doPayment();

            } else {
                mApplyPrePayButton.setVisibility(View.VISIBLE);
                mBuyTicketButton.setVisibility(View.GONE);
                occurEventApplyDiscountWay(paymentMethod.getCode(), true);
            }
        }
    }

    private void onApplyPayment() {
    	
        // The discount way is applied without closing the fragment, then OTP certification runs
        // for the applier and ticket.
        occurEventApplyDiscountWay(paymentMethod.getCode(), false);
        doOTPCertification(paymentApplier, ticket);
    }
    /**
     * Checking the box first validates the amount; an invalid amount unchecks it instead of
     * opening the receipt dialog.
     */
    private CompoundButton.OnCheckedChangeListener checkchanglistener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.publish_tax_bill_check_box:
                    if (isChecked) {
                        if (isValidateApplyPoint() == true) {
                            // Cleared so that closing the dialog without publishing leaves an
                            // empty number and unchecks the box.
                            receiptNumber = "";
                            ReceiptDialog mReceiptDialog = createReceiptDialog(buttonView);
                            mReceiptDialog.show();
                        } else {
                            ((CheckBox) buttonView).setChecked(false);
                        }
                    } else {
                        ((CheckBox) buttonView).setChecked(false);
                    }
                    break;
            }
        }
    };

    /**
     * Fills the shared analytics ecommerce info with the ticket and the names of the applied
     * discount ways, then returns its products.
     */
    private List<Product> createEcommerceProduct(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        ecommerceInfo.setDiscountPayments(paymentApplier.getAppliedDiscountWayNames(paymentMethodGroups));
        return ecommerceInfo.getProducts();
    }

    /**
     * 할인수단 적용 이벤트 발생
     */
    protected void occurEventApplyDiscountWay(PaymentMethodCode paymentMethodCode, boolean isBack) {
        CGVPrePayCardDiscountWay prePayCardDiscountWay = new CGVPrePayCardDiscountWay(paymentMethodCode);

        // A checked box uses the number and type chosen in the dialog; otherwise a fixed number
        // with the DEDUCT type is set. In both cases the receipt amount equals the entered won.
        if (mCashReceipts.isChecked()) {
            prePayCardDiscountWay.setCashReceiptNumber(getReceiptNumber());
            prePayCardDiscountWay.setCashReceiptType(getReceiptType());
            prePayCardDiscountWay.setCashReceiptAmount(String.valueOf(getUsingWon()));
        } else {
            prePayCardDiscountWay.setCashReceiptNumber("0100001234");
            prePayCardDiscountWay.setCashReceiptType(CultureCashDiscountWay.ReceiptType.DEDUCT);
            prePayCardDiscountWay.setCashReceiptAmount(String.valueOf(getUsingWon()));
        }

        prePayCardDiscountWay.setUsingPrice(getUsingWon());
        prePayCardDiscountWay.setMembershipNo(CommonDatas.getInstance().getUserICode());

        if (mDiscountWayApplyListener != null) {
            mDiscountWayApplyListener.onApplyDiscountWay(prePayCardDiscountWay, false);
        }

        // Only checkPayment's partial-payment path passes true; the full-payment path stays open
        // for the OTP and payment results.
        if (isBack) {
            setCloseFragment();
        }
    }

    // 현금 영수증

    /**
     * 현금영수증 번호
     */
    public String getReceiptNumber() {
        return this.receiptNumber;
    }

    /**
     * 현금영수증 번호
     */
    public void setReceiptNumber(String number) {
        this.receiptNumber = number;
    }

    /**
     * 현금영수증 종류
     */
    public CultureCashDiscountWay.ReceiptType getReceiptType() {
        return this.receiptType;
    }

    /**
     * 현금영수증 종류
     */
    public void setReceiptType(CultureCashDiscountWay.ReceiptType type) {
        this.receiptType = type;
    }
}
