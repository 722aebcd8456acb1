/*
 * Drives the card-payment step for an order paid with a one-plus-one credit-card coupon, on top of
 * BaseCreditCardPaymentFragment's shared views, calculator and background-work plumbing. onCreate
 * reads the coupon info from the hosting activity's intent and fixes discount mode once, and
 * initView renders the coupon and price rows from it. In discount mode the search button maps the
 * selected card code to a PaymentMethodCode and starts a lookup tagged with an int work ID.
 * onBackgroundWorkComplete routes each result by that ID to an applyDiscountResult overload, which
 * stores discountAmount, hands a payment way to paymentApplier and redraws totals. The accept
 * button first runs a BIN check, and only an isAvailable of "1" leads to executePayment, which
 * posts the payment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponBinNumCheckDTO;
import com.syderel.cgv.movieapp.dto.payment.GetKakaoBankDTO;
import com.syderel.cgv.movieapp.dto.payment.GetNHCreditCardDTO;
import com.syderel.cgv.movieapp.payment.asynctask.BCCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJOneCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetKakaoBankBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetNHCreditCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.KBDiscountCreditCardBackgroundwork;
import com.syderel.cgv.movieapp.payment.asynctask.KEBCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.NHMunhwaCardBackgroundwork;
import com.syderel.cgv.movieapp.payment.asynctask.RequestCreditCouponBinNumCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.dto.GetKBCreditCard;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardOneAndOnePaymentInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.discountway.SearchAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.SearchKakaoCards;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJOneCreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJOneDiscountCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.KBDiscountCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.KakaoBankDiscountPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.NHDiscountCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.NHMunhwaCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the base class for ticket, paymentCalculator, paymentApplier, userInfo, the input
 * fields, discountAmount, isSearchSuccess and isDouble, which are read and written here.
 */
public class CreditCardOneAndOnePaymentFragment extends BaseCreditCardPaymentFragment {

    // 할인 조회 작업 ID
    // BC카드
    private final int BC_CARD = 1000;

    // KEB카드
    private final int KEB_CARD = 2000;

    // 삼성콤보 상수 정의
    private final int SAMSUNG_CARD = 3000;

    // 신한콤보 상수 정의
    private final int SINHAN_CARD = 4000;

    // NH 문화체육 카드
    private final int NH_MUNHWA_CARD = 5000;

    // KB 신용카드 즉시할인 Discount KB CARD
    private final int KB_DISCOUNT_CARD = 6000;

    // NH1 신용카드 즉시할인
    private final int NH_DISCOUNT_CARD = 7000;
    // 카카오 뱅크
    private final int KAKAO_BANK_CARD = 8000;

    /**
     * Taken from the activity intent in onCreate and is null when the launching intent has no such
     * extra.
     */
    private DiscountWayComplexValidator discountWayComplexValidator;
    // 선택된 카드 명
    private String mSelectedCardName = "";

    // 선택한 카드 코드
    private String mSelectedCardCode = "";

    // 현재 결제 타입(신용카드(일반), 신용카드(Discount))
    private boolean mIsDiscountMode = false;

    /**
     * The four coupon TextViews are bound in initView and filled by updateView only when
     * creditCardOneAndOnePaymentInfo is present.
     */
    private TextView creditCouponQantityFront;
    private TextView creditCouponQantity;
    private TextView creditCouponDiscountFront;
    private TextView creditCouponDiscount;

    /*--------- NH 관련 추가---------*/
    private String  mNHDiscountQuantity; //NH 신용카드 즉시할인 적용 가능매수
    /*--------- END NH-------------*/

    private CreditCardOneAndOnePaymentInfo      creditCardOneAndOnePaymentInfo;

    /**
     * Built once in onCreate and filled only on the non-discount path of executePayment;
     * applyPaymentWay uses its own local of the same name instead.
     */
    private CreditCardPaymentway                    creditCardPaymentWay;

    /**
     * Rebuilt with a new SearchKakaoCards on every search of that kind; the order taken from it is
     * reused later by applyKakaoBankDiscountCardPaymentWay, so that search must finish before the
     * payment way is built.
     */
    private SearchAdditionalManager searchAdditionalManager;
    /** 카카오뱅크 적용할 주문*/
    private Order order;
    /**카카오 체크된 카드의 계좌 리스트*/
    private SearchKakaoCards kakaoCards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must set up first, because the intent reads below need getActivity() to
        // be attached.
        super.onCreate(savedInstanceState);
        // Uses the no-argument constructor, unlike applyPaymentWay, which passes a
        // PaymentMethodCode.
        creditCardPaymentWay = new CreditCardPaymentway();

        // getSerializableExtra returns null when the extra is missing, so both fields may be null,
        // and later code checks creditCardOneAndOnePaymentInfo before use.
        discountWayComplexValidator = (DiscountWayComplexValidator)getActivity().getIntent().getSerializableExtra(DiscountWayComplexValidator.class.getName());
        creditCardOneAndOnePaymentInfo = (CreditCardOneAndOnePaymentInfo)getActivity().getIntent().getSerializableExtra(CreditCardOneAndOnePaymentInfo.class.getName());

        // Discount mode turns on only when the selected card data's card type equals "D", ignoring
        // case, and stays false otherwise. The code assumes getSelectedCardData() is non-null
        // whenever the info object exists. The flag is never recomputed, and updateView,
        // createEcommerceProduct, executePayment and CheckChangeTitle all read it.
        if(creditCardOneAndOnePaymentInfo != null && "D".equalsIgnoreCase(creditCardOneAndOnePaymentInfo.getSelectedCardData().getCardGb())){
            mIsDiscountMode = true;
        }
    }

    @Override
    protected void initView(View v) {
        // super.initView must run first, because the base views that updateView touches are bound
        // there.
        super.initView(v);
        creditCouponQantityFront = (TextView) v.findViewById(R.id.credit_coupon_quantity_front);
        creditCouponQantity = (TextView) v.findViewById(R.id.credit_coupon_quantity);
        creditCouponDiscountFront = (TextView) v.findViewById(R.id.credit_coupon_discount_front);
        creditCouponDiscount = (TextView) v.findViewById(R.id.credit_coupon_discount);

        // Must precede updateView, which puts mSelectedCardName into the card label and both
        // coupon format strings.
        findSelectedCard();

        updateView(false);
        updateFinalPriceView();
    }

    /**
     * Copies name and code from the coupon info, turning null or empty values into "". With no
     * info, both stay "", getPaymentMethodGroupCode then returns null, and a discount search does
     * nothing.
     */
    private void findSelectedCard() {
        if(creditCardOneAndOnePaymentInfo!=null){
            mSelectedCardName = StringUtil.NullOrEmptyToString(creditCardOneAndOnePaymentInfo.getSelectedCardData().getCardName(),"");
            mSelectedCardCode = StringUtil.NullOrEmptyToString(creditCardOneAndOnePaymentInfo.getSelectedCardData().getCardCode(),"");
        }
    }

    @Override
    protected void updateView(final boolean resetCardInfo) {
        // The search button listener is attached only in discount mode, so the search flow can
        // start only for card type "D".
        if(mIsDiscountMode){
            discountCreditCardInformationView.setVisibility(View.VISIBLE);
            searchDiscountButton.setOnClickListener(onClickDiscountListener);
        } else {
            discountCreditCardInformationView.setVisibility(View.GONE);
        }
        // 선택된 신용카드 정보
        selectedCreditCardTextView.setText(mSelectedCardName);

        // 일대일 쿠폰 정보 보이게 처리
        useOneAndOneView.setVisibility(View.VISIBLE);
        // 사용 쿠폰 수와 할인 금액 표시
        if(creditCardOneAndOnePaymentInfo != null) {
            // The card name fills the format argument of both coupon captions, so the rows read
            // per card.
            creditCouponQantityFront.setText(getActivity().getString(R.string.credit_one_and_one_coupon_quantity, mSelectedCardName));
            // Money with Type.TICKET formats the used coupon count as a ticket quantity rather
            // than a price.
            creditCouponQantity.setText(new Money(creditCardOneAndOnePaymentInfo.getUsedCouponCount(), Money.Type.TICKET).toString());
            creditCouponDiscountFront.setText(getActivity().getString(R.string.credit_one_and_one_coupon_price, mSelectedCardName));
            creditCouponDiscount.setText(new Money(creditCardOneAndOnePaymentInfo.getCreditDiscountedPrice()).toString());
        }
        // 카드 번호 초기화
        creditCardNumberEditText.setEnabled(true);
        // The card number is cleared every time this runs, so any number typed earlier is dropped.
        creditCardNumberEditText.setText("");

        // 포인트 사용 여부
        // 일대일의 경우 포인트 사용을 없음
        useCreditCardPointView.setVisibility(View.GONE);
        useMPointView.setVisibility(View.GONE);
        // The point views are hidden and the box unchecked, so executePayment passes NOT_USE
        // unless other code checks the box again.
        pointCheckBox.setChecked(false);
        pointMessageTextView.setVisibility(View.GONE);
        promotionMessageTextView.setVisibility(View.GONE);
        topMessageTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows total, discount and amount due from paymentCalculator alone, without discountAmount.
     * For example, a total of 24000 and a calculator discount of 5000 show 19000 due.
     */
    @Override
    protected void updateFinalPriceView(){
        String totalPrice = new Money(paymentCalculator.getTotalPrice()).toString(true);
        String discountPrice = new Money(paymentCalculator.getDiscountPrice()).toString(true);
        String needPrice = new Money(paymentCalculator.getTotalPrice() - paymentCalculator.getDiscountPrice()).toString(true);

        finalPriceView.clearItems();
        finalPriceView.addItem(getActivity().getString(R.string.total_need_price), totalPrice);
        finalPriceView.addItem(getActivity().getString(R.string.discount_price), discountPrice);
        // Index 1 is the discount row added just above, so the minus icon marks the amount
        // subtracted.
        finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
        finalPriceView.addItem(getActivity().getString(R.string.need_price), needPrice);
        // getItemCount() - 1 picks the last row, the amount due, which is coloured red.
        finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
        finalPriceView.updateView();
    }

    @Override
    protected void onClickAcceptButton() {
        // Payment does not start here. It waits for the BIN check result handled in
        // onBackgroundWorkComplete under CREDIT_COUPON_BIN_CHECK_BACKGROUND.
        doBinNumCheck();
    }


    /**
     * Fills the object from AnalyticsUtil.getEcommerceInfo() with the ticket, a payment label
     * chosen by discount mode, and the selected card name, then returns its product list. The card
     * name is set the same way in both branches.
     */
    private List<Product> createEcommerceProduct(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        if(mIsDiscountMode) {
            ecommerceInfo.setPayment("즉시할인 신용카드");
            ecommerceInfo.setCardName(mSelectedCardName);
        }else{
            ecommerceInfo.setPayment("일반 신용카드");
            ecommerceInfo.setCardName(mSelectedCardName);
        }

        return ecommerceInfo.getProducts();
    }

    // region doBinNumCheck 관련
    public static final int CREDIT_COUPON_BIN_CHECK_BACKGROUND = 21;

    // endregion

    private void doBinNumCheck(){
        // With no coupon info no work is started, so the accept button then has no visible effect.
        if((creditCardOneAndOnePaymentInfo!=null)){
            // The raw card number comes from the text watcher's getStrSource() rather than the
            // displayed field text.
            executeBackgroundWork(CREDIT_COUPON_BIN_CHECK_BACKGROUND, new RequestCreditCouponBinNumCheckBackgroundWork(creditCardOneAndOnePaymentInfo, cardNumberTextWatcher.getStrSource()));
        }
    }

    /**
     * Only non-discount mode builds and applies creditCardPaymentWay here. In discount mode, the
     * payment way that applyDiscountResult gave paymentApplier during the search is posted as is.
     * createEcommerceProduct's return value is ignored, so the call matters only for the data it
     * sets.
     */
    private void executePayment() {
        if(!mIsDiscountMode) {
            creditCardPaymentWay.setCreditCode(mSelectedCardCode);
            creditCardPaymentWay.setNumber(cardNumberTextWatcher.getStrSource());
            creditCardPaymentWay.setExpireYear(yearEditText.getText().toString());
            creditCardPaymentWay.setExpireMonth(monthEditText.getText().toString());
            creditCardPaymentWay.setCardPwd(passwordEditText.getText().toString());
            creditCardPaymentWay.setOtherJuminNum(registrationNumberEditText.getText().toString());
            // The installment field is set from the point check box state, which updateView resets
            // to unchecked.
            creditCardPaymentWay.setCreditCardInstallmentPeriod(pointCheckBox.isChecked() ? CreditCardPaymentway.UsePointState.USE : CreditCardPaymentway.UsePointState.NOT_USE);

            paymentApplier.applyPaymentWay(creditCardPaymentWay);
        }

        createEcommerceProduct(ticket);
        // PAYMENT_BACKGROUND_TRASACTION_ID has no case in this class's completion switch, so its
        // result is handled only by the base class's onBackgroundWorkComplete.
        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
    }

    /**
     * Changes the action bar title only in discount mode and creates the ActionBarManager on first
     * use if the base left it null.
     */
    public void CheckChangeTitle(){
        if(mIsDiscountMode){
            if(mActionBarMgr ==null){
                mActionBarMgr = ActionBarManager.getInstance(getActivity().getApplication());
            }
            mActionBarMgr.changeItem(getActivity(), ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, "즉시할인 신용카드");
        }
    }

    /**
     * Attached to searchDiscountButton by updateView in discount mode only.
     */
    View.OnClickListener onClickDiscountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickSearchDiscountButton();
        }
    };

    /**
     * Runs only after the base validationCheck() passes. An unmapped card code returns silently.
     * isSearchSuccess is set true before the lookup starts, and onBackgroundWorkError's default
     * branch sets it back to false. For example, the selected code "NLC" maps to DISCOUNT_NH_CARD
     * and runs searchNHDiscountCard, which sends "NHC".
     */
    private void onClickSearchDiscountButton(){
        if(validationCheck()) {
            PaymentMethodCode methodCode = getPaymentMethodGroupCode(mSelectedCardCode);
            if(methodCode == null) {
                return;
            }

            isSearchSuccess = true;
            // getPaymentMethodGroupCode returns only these eight constants or null, and null has
            // already returned, so each value reaching this switch has a case.
            switch(methodCode) {
                case DISCOUNT_BC_CARD:
                    searchBCCard();
                    break;
                case DISCOUNT_KEB_CARD:
                    searchKEBCard();
                    break;
                case DISCOUNT_CJ_ONE_SAMSUNG:
                    searchSamsungCard();
                    break;
                case DISCOUNT_CJ_ONE_SINHAN:
                    searchSinhanCard();
                    break;
                case DISCOUNT_NH_MUNHWA:
                    searchNHMunhwaCard();
                    break;
                case DISCOUNT_KB_CARD:
                    searchKBDiscountCard();
                    break;
                case DISCOUNT_NH_CARD:
                    searchNHDiscountCard();
                    break;
                case DISCOUNT_KAKAO_BANK:
                    searchKakaoBankDiscountCard();
                    break;

            }
        }
    }
    private void searchBCCard() {
            // Each search uses its own work ID, so onBackgroundWorkComplete can tell which
            // response format and apply path to use.
            executeBackgroundWork(BC_CARD, new BCCardBackgroundWork(getParameters("BCC")));
    }

    private void searchKEBCard() {
        executeBackgroundWork(KEB_CARD, new KEBCardBackgroundWork(getParameters("KEB")));
    }

    private void searchSamsungCard() {
        // Uses the same work class as searchSinhanCard but a different code ("WIN" vs "SHB") and
        // its own ID, while both IDs share the Map-based apply path.
        executeBackgroundWork(SAMSUNG_CARD, new CJOneCardBackgroundWork(getParameters("WIN")));
    }

    private void searchSinhanCard() {
        executeBackgroundWork(SINHAN_CARD, new CJOneCardBackgroundWork(getParameters("SHB")));
    }

    private void searchNHMunhwaCard() {
        executeBackgroundWork(NH_MUNHWA_CARD, new NHMunhwaCardBackgroundwork(getParameters("NHC")));
    }

    private void searchKBDiscountCard() {
        executeBackgroundWork(KB_DISCOUNT_CARD, new KBDiscountCreditCardBackgroundwork(getParameters("KBC")));
    }

    private void searchNHDiscountCard() {
        // Unlike the map-based searches, this passes the ticket and both calculator amounts
        // directly with a fixed "NHC" code.
        executeBackgroundWork(NH_DISCOUNT_CARD, new GetNHCreditCardBackgroundWork(ticket,
                "NHC",
                cardNumberTextWatcher.getStrSource(),
                getPassword(),
                getExpireDate(),
                paymentCalculator.getPaymentPrice(),
                paymentCalculator.getDiscountPrice()
        ));
    }

    private  void searchKakaoBankDiscountCard() {
        // A new SearchKakaoCards and manager are created for each search, so the remaining order
        // is recalculated from the current ticket orders and paymentApplier state.
        kakaoCards = new SearchKakaoCards();
        searchAdditionalManager = new SearchAdditionalManager(ticket.getOrders(), paymentApplier, kakaoCards);
        order = searchAdditionalManager.getRemainOrder();
        String seatCode;
        // When no order remains or it has no seat, an empty seat code is sent, and
        // applyKakaoBankDiscountCardPaymentWay falls back the same way.
        if(order != null && order.getSeat() != null) {
            seatCode = order.getSeat().getCode();
        } else {
            seatCode = "";
        }
        executeBackgroundWork(KAKAO_BANK_CARD,new GetKakaoBankBackgroundWork(ticket,
                cardNumberTextWatcher.getStrSource(),
                getPassword(),
                getExpireDate(),
                paymentCalculator.getPaymentPrice(),
                paymentCalculator.getDiscountPrice(),
                seatCode
        ));
    }

    /**
     * Builds the request map shared by the BC, KEB, two CJ_ONE and NH_MUNHWA searches, and only
     * cardCode differs between them. String.valueOf turns the ticket fields into text, and a null
     * object reference becomes the text "null". userInfo and each ticket part must be non-null, or
     * this throws.
     */
    private Map<String, String> getParameters(String cardCode) {
        Map<String, String> param = new HashMap<>();
        param.put("cardCode", cardCode);
        param.put("cardNumber", cardNumberTextWatcher.getStrSource());
        param.put("expireDate", getExpireDate());
        param.put("password", getPassword());
        param.put("userId", userInfo.getId());
        param.put("userName", userInfo.getName());
        // paymentPrice is the calculator's current payable price, before any discount found by
        // this search.
        param.put("paymentPrice", String.valueOf(paymentCalculator.getPaymentPrice()));
        param.put("ticketCount", String.valueOf(ticket.getPrices().getTotalCount()));
        param.put("theaterCd", String.valueOf(ticket.getTheater().getCode()));
        param.put("playYMD", String.valueOf(ticket.getScreenTime().getPlayDate()));
        param.put("screenCd", String.valueOf(ticket.getScreen().getCode()));
        param.put("playStartM", String.valueOf(ticket.getScreenTime().getPlayStartTime()));
        param.put("playNum", String.valueOf(ticket.getScreenTime().getTimeCode()));
        param.put("movieCd", String.valueOf(ticket.getMovie().getCode()));
        param.put("reservNo", String.valueOf(ticket.getReservNo()));
        param.put("playTimeCd", String.valueOf(ticket.getScreenTime().getPlayTimeCode()));
        return param;
    }

    private String getExpireDate() {
        // Year text followed by month text with no separator, joined exactly as typed. The CJ_ONE
        // discount way builds the same string inline.
        return yearEditText.getText().toString() + monthEditText.getText().toString();
    }

    private String getPassword() {
        return passwordEditText.getText().toString();
    }


    /**
     * Matching is exact and case-sensitive. Both "LGC" and "NCT" map to DISCOUNT_NH_MUNHWA, and
     * any other code, including "", gives null. cardCode must not be null, which holds for
     * mSelectedCardCode because it starts as "" and findSelectedCard never sets null.
     */
    private PaymentMethodCode getPaymentMethodGroupCode(String cardCode) {
        if(cardCode.equals("BCC")) {
            return PaymentMethodCode.DISCOUNT_BC_CARD;
        }
        else if(cardCode.equals("KEB")) {
            return PaymentMethodCode.DISCOUNT_KEB_CARD;
        }
        else if(cardCode.equals("WIN")) {
            return PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG;
        }
        else if(cardCode.equals("SHB")) {
            return PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN;
        }
        else if(cardCode.equals("NLC")) {
            return PaymentMethodCode.DISCOUNT_NH_CARD;
        }
        else if(cardCode.equals("LGC") || cardCode.equals("NCT")) {
            return PaymentMethodCode.DISCOUNT_NH_MUNHWA;
        }
        else if(cardCode.equals("CNB")) {
            return PaymentMethodCode.DISCOUNT_KB_CARD;
        }
        else if (cardCode.equals("KKB")) {
            return PaymentMethodCode.DISCOUNT_KAKAO_BANK;
        }
        return null;
    }

    /**
     * Reverse of getPaymentMethodGroupCode for the codes used as credit codes. DISCOUNT_NH_MUNHWA
     * always gives "LGC", even if "NCT" was selected, and DISCOUNT_NH_CARD or any other constant
     * leaves the code as "".
     */
    private String getCardCode(PaymentMethodCode paymentMethodCode) {
        String code = "";
        switch(paymentMethodCode) {
            case DISCOUNT_BC_CARD:
                code = "BCC";
                break;
            case DISCOUNT_KEB_CARD:
                code = "KEB";
                break;
            case DISCOUNT_CJ_ONE_SAMSUNG:
                code = "WIN";
                break;
            case DISCOUNT_CJ_ONE_SINHAN:
                code = "SHB";
                break;
            case DISCOUNT_NH_MUNHWA:
                code = "LGC";
                break;
            case DISCOUNT_KB_CARD:
                code = "CNB";
                break;
            case DISCOUNT_KAKAO_BANK:
                code = "KKB";
                break;
        }
        return code;
    }

    /**
     * Handles the DTO-based results (KB, NH, KAKAO_BANK IDs) with an already parsed discount and
     * the server's message. It stores the discount, shows the message, builds the payment way that
     * matches the work ID, then updates the discount label and totals. For example, a discount of
     * 3000 on a 24000 total shows 21000 due if the calculator holds no other discount.
     */
    private void applyDiscountResult(int cardPaymentID,int discount, String errorMsg) {

        discountAmount = discount;

        if (cardPaymentID == BC_CARD) {
            errorMsg = discountAmount + getString(R.string.can_get_discount);
        }
        showAlertInfo(errorMsg);

        // Computed from the selected card rather than the work ID; the ID alone picks which apply
        // method runs below.
        PaymentMethodCode paymentMethodCode = getPaymentMethodGroupCode(mSelectedCardCode);

        // KB 신용카드 즉시할인 작업
        if (cardPaymentID == KB_DISCOUNT_CARD) {
            applyKBDiscountCardPaymentWay(paymentMethodCode);
        }

        // NH 신용카드 작업
        if (cardPaymentID == NH_DISCOUNT_CARD) {
            applyNHDiscountCardPaymentWay(paymentMethodCode);
        }

        if (cardPaymentID == KAKAO_BANK_CARD) {
            applyKakaoBankDiscountCardPaymentWay(paymentMethodCode);

        }

        discountAmountTextView.setText(new Money(discountAmount).toString(true));
        updateFinalPriceWithDiscountView();
    }

    /**
     * Handles the BC, KEB, two CJ_ONE and NH_MUNHWA IDs, whose result is a Map with "message",
     * "discount", "code" and "isDouble" entries. A null result changes nothing. A missing or
     * non-numeric "discount" is caught and leaves discountAmount at 0.
     */
    private void applyDiscountResult(int cardPaymentID, Object result){

        if(result != null) {
            int discount = 0;
            // result must be a Map. This cast is outside the try block, so another type throws
            // ClassCastException.
            String errorMsg = (String)((Map)result).get("message");

            try {
                discount = Integer.parseInt((String) ((Map) result).get("discount"));
                discountAmount = discount;
                if (cardPaymentID == NH_MUNHWA_CARD) {
                    // NH_MUNHWA's discount is per ticket, multiplied by 1 or 2 tickets. For
                    // example, 2000 with three tickets gives 2 × 2000 = 4000, while the local
                    // discount keeps the per-ticket 2000 for applyNHMunhwaCardPaymentWay.
                    discountAmount = discount * getNHDiscountTicketCount();
                }
            } catch(Exception e) {
                discountAmount = 0;
            }

            if (cardPaymentID == BC_CARD) {
                // For BC the server message is replaced by the amount followed by the
                // can_get_discount text.
                errorMsg = discountAmount + getString(R.string.can_get_discount);
            }
            showAlertInfo(errorMsg);

            PaymentMethodCode paymentMethodCode = getPaymentMethodGroupCode(mSelectedCardCode);

            // The branch is chosen by the selected card's method code, not by the work ID.
            if (paymentMethodCode == PaymentMethodCode.DISCOUNT_BC_CARD
                    || paymentMethodCode == PaymentMethodCode.DISCOUNT_KEB_CARD) {
                applyPaymentWay(paymentMethodCode);
            } else if (paymentMethodCode == PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG
                    || paymentMethodCode == PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN) {

                // "code" must be present, because a null code throws NullPointerException at
                // endsWith below.
                String code = (String) ((Map)result).get("code");
                String isDoublePoint = (String) ((Map)result).get("isDouble");
                // 더블 포인트 대상 코드이고 isDouble이 Y이면 더블 포인트 적용
                if ((code.endsWith("83750") || code.endsWith("83280"))
                        && !StringUtil.isNullOrEmpty(isDoublePoint) && isDoublePoint.equals("Y")) {
                    // isDouble is an inherited field set true only here, and only when the code
                    // suffix matches and isDouble is "Y".
                    isDouble = true;
                }

                // A zero discount with isDouble "Y" registers a plain CJ_ONE credit-card way.
                // Otherwise the discount way carries the amount. For example, 0 with "Y" takes the
                // first branch, and 1500 with "N" takes the second.
                if(discountAmount == 0 && "Y".equals(isDoublePoint)) {
                    applyCJOneCreditCardPaymentWay(paymentMethodCode, isDoublePoint);
                } else {
                    applyCJOnePaymentWay(paymentMethodCode, discountAmount, isDoublePoint);
                }

            } else if (paymentMethodCode == PaymentMethodCode.DISCOUNT_NH_MUNHWA) {

                applyNHMunhwaCardPaymentWay(paymentMethodCode, discount);
            }

            // Uses Money.toString() without the true flag passed in the other overload.
            discountAmountTextView.setText(new Money(discountAmount).toString());
            updateFinalPriceWithDiscountView();
        }
    }

    /**
     * Always uses PaymentMethodCode.CJONE_CREDIT_CARD. The credit code "WIN" or "SHB" comes from
     * getCardCode, and even cost is discountAmount, which is 0 on the path that calls this.
     */
    private void applyCJOneCreditCardPaymentWay(PaymentMethodCode paymentMethodCode, String isDouble){
        CJOneCreditCardPaymentway cjOneCreditCardPaymentway = new CJOneCreditCardPaymentway(PaymentMethodCode.CJONE_CREDIT_CARD);
        cjOneCreditCardPaymentway.setCreditCode(getCardCode(paymentMethodCode));
        cjOneCreditCardPaymentway.setNumber(cardNumberTextWatcher.getStrSource());
        cjOneCreditCardPaymentway.setExpireYear(yearEditText.getText().toString());
        cjOneCreditCardPaymentway.setExpireMonth(monthEditText.getText().toString());
        cjOneCreditCardPaymentway.setCardPwd(passwordEditText.getText().toString());
        cjOneCreditCardPaymentway.setOtherJuminNum(registrationNumberEditText.getText().toString());
        cjOneCreditCardPaymentway.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);
        cjOneCreditCardPaymentway.setEvenCost(String.valueOf(discountAmount));
        cjOneCreditCardPaymentway.setIsDoublePoint(isDouble);

        paymentApplier.applyPaymentWay(cjOneCreditCardPaymentway);
    }

    /**
     * The discountAmount parameter shadows the field. For example, a price of 24000 and a discount
     * of 4000 give a pay amount of 20000 and a discount amount of 4000.
     */
    private void applyCJOnePaymentWay(PaymentMethodCode paymentMethodCode, int discountAmount, String isDouble) {
        CJOneDiscountCardPaymentWay cjOneDiscountCardPaymentWay = new CJOneDiscountCardPaymentWay(paymentMethodCode);
        cjOneDiscountCardPaymentWay.setCardNumber(cardNumberTextWatcher.getStrSource());
        cjOneDiscountCardPaymentWay.setExpireDate(yearEditText.getText().toString() + monthEditText.getText().toString());
        cjOneDiscountCardPaymentWay.setPassword(passwordEditText.getText().toString());
        cjOneDiscountCardPaymentWay.setResidentNumber(registrationNumberEditText.getText().toString());
        cjOneDiscountCardPaymentWay.setTicketCount(ticket.getPrices().getTotalCount());
        cjOneDiscountCardPaymentWay.setPayAmount(paymentCalculator.getPaymentPrice() - discountAmount);
        cjOneDiscountCardPaymentWay.setDiscountAmount(discountAmount);
        cjOneDiscountCardPaymentWay.setDoublePoint(isDouble);

        paymentApplier.applyPaymentWay(cjOneDiscountCardPaymentWay);
    }

    /**
     * discountPrice is the per-ticket discount and discountAmount the total. For example, 2000 per
     * ticket, 2 tickets and a price of 24000 give quantity 2, total 4000 and credit cost 20000.
     * The credit code is "LGC" from getCardCode.
     */
    private void applyNHMunhwaCardPaymentWay(PaymentMethodCode paymentMethodCode, int discountPrice) {
        NHMunhwaCreditCardPaymentWay nhMunhwaCreditCardPaymentway = new NHMunhwaCreditCardPaymentWay(PaymentMethodCode.DISCOUNT_NH_MUNHWA);
        nhMunhwaCreditCardPaymentway.setCreditCode(getCardCode(paymentMethodCode));
        nhMunhwaCreditCardPaymentway.setNumber(cardNumberTextWatcher.getStrSource());
        // The same card number goes into both the generic number and the NH-specific number field.
        nhMunhwaCreditCardPaymentway.setNhCardNumber(cardNumberTextWatcher.getStrSource());
        nhMunhwaCreditCardPaymentway.setExpireYear(yearEditText.getText().toString());
        nhMunhwaCreditCardPaymentway.setExpireMonth(monthEditText.getText().toString());
        nhMunhwaCreditCardPaymentway.setCardPwd(passwordEditText.getText().toString());
        nhMunhwaCreditCardPaymentway.setOtherJuminNum(registrationNumberEditText.getText().toString());
        nhMunhwaCreditCardPaymentway.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);
        nhMunhwaCreditCardPaymentway.setDiscountAmount(String.valueOf(discountPrice));
        nhMunhwaCreditCardPaymentway.setDiscountQuantity(String.valueOf(getNHDiscountTicketCount()));
        nhMunhwaCreditCardPaymentway.setDiscountTotalAmount(String.valueOf(discountAmount));
        nhMunhwaCreditCardPaymentway.setCreditCost(String.valueOf(paymentCalculator.getPaymentPrice()-discountAmount));

        paymentApplier.applyPaymentWay(nhMunhwaCreditCardPaymentway);
    }

    /**
     * The quantity is the calculator's available ticket count, and the total amount is the payable
     * price minus discountAmount, so discountAmount must be stored before this runs.
     */
    private void applyKBDiscountCardPaymentWay(PaymentMethodCode paymentMethodCode) {
        KBDiscountCreditCardPaymentWay paymentWay = new KBDiscountCreditCardPaymentWay(PaymentMethodCode.DISCOUNT_KB_CARD);
        paymentWay.setKBDiscountCardNumber(cardNumberTextWatcher.getStrSource());
        paymentWay.setKBDiscountCardAmount(String.valueOf(discountAmount));
        paymentWay.setKBDiscountCardQuantity(String.valueOf(paymentCalculator.getAvailableTicketCount()));
        paymentWay.setKBDiscountCardTotalAmount(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount));
        paymentWay.setKBDiscountCardPassword(passwordEditText.getText().toString());
        paymentWay.setKBDiscountCardResidentNM(registrationNumberEditText.getText().toString());
        paymentWay.setKBDiscountCardExpireDate(getExpireDate());
        paymentApplier.applyPaymentWay(paymentWay);
    }

    /**
     * setNHDiscountCardQuantity is called twice, first with the count stored from the NH response
     * (or "") and then with paymentCalculator.getAvailableTicketCount().
     */
    private void applyNHDiscountCardPaymentWay(PaymentMethodCode paymentMethodCode) {
        NHDiscountCreditCardPaymentWay paymentWay = new NHDiscountCreditCardPaymentWay(PaymentMethodCode.DISCOUNT_NH_CARD);
        paymentWay.setNHDiscountCardNumber(cardNumberTextWatcher.getStrSource());
        paymentWay.setNHDiscountCardAmount(String.valueOf(discountAmount));
        paymentWay.setNHDiscountCardQuantity(StringUtil.NullOrEmptyToString(mNHDiscountQuantity,""));
        paymentWay.setNHDiscountCardQuantity(String.valueOf(paymentCalculator.getAvailableTicketCount()));
        paymentWay.setNHDiscountCardTotalAmount(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount));
        paymentWay.setNHDiscountCardPassword(passwordEditText.getText().toString());
        paymentWay.setNHDiscountCardResidentNM(registrationNumberEditText.getText().toString());
        paymentWay.setNHDiscountCardExpireDate(getExpireDate());
        // The installment field takes the code of the USE or NOT_USE state chosen by the NH point
        // check box.
        paymentWay.setNHCreditCardInstallmentPeriod((discountPointCheckBoxNH.isChecked() ? CreditCardPaymentway.UsePointState.USE : CreditCardPaymentway.UsePointState.NOT_USE).code);
        paymentApplier.applyPaymentWay(paymentWay);
    }

    private void applyKakaoBankDiscountCardPaymentWay(PaymentMethodCode paymentMethodCode) {
        String seatCode;
        // The seat comes from the order stored by searchKakaoBankDiscountCard, so it matches the
        // seat code sent in that search.
        if(order != null && order.getSeat() != null) {
            seatCode = order.getSeat().getCode();
        } else {
            seatCode = "";
        }
        KakaoBankDiscountPaymentWay paymentWay = new KakaoBankDiscountPaymentWay(PaymentMethodCode.DISCOUNT_KAKAO_BANK);
        paymentWay.setKakaoBankDiscountCardNumber(cardNumberTextWatcher.getStrSource());
        paymentWay.setKakaoBankDiscountCardAmount(String.valueOf(discountAmount));
        paymentWay.setKakaoBankDiscountCardQuantity(String.valueOf("1")); /* 카카오뱅크 적용시 항상 1 */
        // The total amount is the payable price minus discountAmount. For example, 24000 and 3000
        // give 21000.
        paymentWay.setKakaoBankDiscountCardTotalAmount(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount));
        paymentWay.setKakaoBankDiscountCardPW(passwordEditText.getText().toString());
        paymentWay.setKakaoBankDiscountCardExpireDate(getExpireDate());
        paymentWay.setKakaoBankDiscountCardRRN(registrationNumberEditText.getText().toString());
        paymentWay.setKakaoBankDiscountCardSeatNo(seatCode);
        paymentApplier.applyPaymentWay(paymentWay);
    }

    /**
     * Used for BC and KEB. The local creditCardPaymentWay shadows the field, gets the card code
     * from getCardCode, and records discountAmount as even cost.
     */
    private void applyPaymentWay(PaymentMethodCode paymentMethodCode) {
        CreditCardPaymentway creditCardPaymentWay = new CreditCardPaymentway(paymentMethodCode);


        creditCardPaymentWay.setCreditCode(getCardCode(paymentMethodCode));
        creditCardPaymentWay.setNumber(cardNumberTextWatcher.getStrSource());
        creditCardPaymentWay.setExpireYear(yearEditText.getText().toString());
        creditCardPaymentWay.setExpireMonth(monthEditText.getText().toString());
        creditCardPaymentWay.setCardPwd(passwordEditText.getText().toString());
        creditCardPaymentWay.setOtherJuminNum(registrationNumberEditText.getText().toString());
        creditCardPaymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);
        creditCardPaymentWay.setEvenCost(String.valueOf(discountAmount));
        paymentApplier.applyPaymentWay(creditCardPaymentWay);
    }

    private int getNHDiscountTicketCount() {
        // Fewer than two tickets (including zero) gives 1, and two or more gives 2. For example, 1
        // gives 1 and 5 gives 2.
        return ticket.getPrices().getTotalCount() < 2 ? 1 : 2;
    }

    /**
     * Like updateFinalPriceView, but the search's discountAmount is added to the calculator's
     * discount. For example, a total of 24000, a calculator discount of 0 and discountAmount 4000
     * show 4000 off and 20000 due.
     */
    private void updateFinalPriceWithDiscountView() {
        String totalPrice = new Money(paymentCalculator.getTotalPrice()).toString(true);
        String discountPrice = new Money(paymentCalculator.getDiscountPrice() + discountAmount).toString(true);
        String needPrice = new Money(paymentCalculator.getTotalPrice() - (paymentCalculator.getDiscountPrice() + discountAmount)).toString(true);

        finalPriceView.clearItems();
        finalPriceView.addItem(getActivity().getString(R.string.total_need_price), totalPrice);
        finalPriceView.addItem(getActivity().getString(R.string.discount_price), discountPrice);
        finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
        finalPriceView.addItem(getActivity().getString(R.string.need_price), needPrice);
        finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
        finalPriceView.updateView();
    }

    // 할인 조회 시 결과 처리
    @Override
    protected void onBackgroundWorkComplete(int id, List<BackgroundWorker.BackgroundWorkResult> result){
        // The base handler runs first for every ID, then only the IDs listed here are handled
        // further. Each case reads only result.get(0), so the list must be non-empty.
        super.onBackgroundWorkComplete(id, result);
        switch (id){
            case BC_CARD:
            case KEB_CARD:
            case SAMSUNG_CARD:
            case SINHAN_CARD:
            case NH_MUNHWA_CARD:
                // These five IDs return a raw Map and go to the Map overload, which does its own
                // parsing.
                applyDiscountResult(id, result.get(0).getResult());
                                                                                break;
            case KB_DISCOUNT_CARD:
                // The result must be an HttpBackgroundWorkResult holding a GetKBCreditCard DTO.
                // CommonUtil.parseInt turns the discount text into an int.
                GetKBCreditCard kbResponseDTO =(GetKBCreditCard)((HttpBackgroundWorkResult)result.get(0).getResult()).getResponseDto();
                applyDiscountResult(id, CommonUtil.parseInt(kbResponseDTO.getKbDisc()), kbResponseDTO.getSmsResultMessage());
                                                                                break;
            case NH_DISCOUNT_CARD:
                GetNHCreditCardDTO nhResponseDTO =(GetNHCreditCardDTO)((HttpBackgroundWorkResult)result.get(0).getResult()).getResponseDto();
                // Stored before applying, because applyNHDiscountCardPaymentWay reads
                // mNHDiscountQuantity.
                mNHDiscountQuantity = nhResponseDTO.getAmountCount();
                applyDiscountResult(id, CommonUtil.parseInt(nhResponseDTO.getAmountDiscount()), nhResponseDTO.getSmsResultMessage());
                                                                                break;
            case KAKAO_BANK_CARD:
                GetKakaoBankDTO kakaoBankDTO =(GetKakaoBankDTO)((HttpBackgroundWorkResult)result.get(0).getResult()).getResponseDto();
                applyDiscountResult(id, CommonUtil.parseInt(kakaoBankDTO.getAmountDiscount()), kakaoBankDTO.getSmsResultMessage());
                break;
            // A null DTO, or an isAvailable that is empty or not "1", ends here with no payment
            // and no message.
            case CREDIT_COUPON_BIN_CHECK_BACKGROUND:
                // isAvailable이 1이면 결제 진행
                CreditCouponBinNumCheckDTO resObj =(CreditCouponBinNumCheckDTO)((HttpBackgroundWorkResult)result.get(0).getResult()).getResponseDto();
                if(resObj!=null){
                    if(!StringUtil.isNullOrEmpty(resObj.getIsAvailable()) && "1".equals(resObj.getIsAvailable())){
                        executePayment();
                    }
                }
                break;
        }
    }
    @Override
    protected void onBackgroundWorkError(int id, int errorCode, Exception e){
        // A failed BIN check shows the exception message and closes the screen when the dialog
        // closes. Any other failure clears isSearchSuccess and goes to the base handler.
        switch (id){
            case CREDIT_COUPON_BIN_CHECK_BACKGROUND:
                // 빈 체크 오류 시 안내 후 화면 종료
                AppUtil.Info(getActivity(), "", e.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismissing triggers the OnDismissListener below, so pressing the
                                // button also ends the activity.
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The activity returns RESULT_CANCELED with no data, then
                                // finishes.
                                getActivity().setResult(Activity.RESULT_CANCELED, null);
                                getActivity().finish();
                            }
                        }
                );
                break;
            default:
                // Applies to every ID other than the BIN check, including the payment post and all
                // discount searches.
                isSearchSuccess = false;
                super.onBackgroundWorkError(id, errorCode, e);
        }
    }
}
