/*
 * Runs an instant-discount credit card payment screen on top of BaseCreditCardPaymentFragment, and
 * for the DISCOUNT_BC_CARD method drives a chained ISP payment flow. Pressing accept starts
 * background task 300, whose result sets count1000discount and disCountType before task 400 asks
 * for a transaction id; a non-empty id is handed to PaymentCertificationServiceHelper. When the
 * host reports success from the ISP app through sendResultFromISPApp, task 500 fetches
 * certification data, and acceptPayment then applies a CreditCardPaymentway to the shared
 * PaymentApplier and posts the payment. A failed step clears the discount fields and, from task
 * 400 on, the ISP data gathered so far, except for three server codes on task 300 that let the
 * chain go on. When a discount card other than DISCOUNT_BC_CARD is selected, updateView passes the
 * display back to the host through mCallback.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BCISPTransactionIDDTO;
import com.syderel.cgv.movieapp.dto.payment.BCISPTransactionIDDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointISPDTO;
import com.syderel.cgv.movieapp.dto.payment.ISPCertifactionDataBCDTO;
import com.syderel.cgv.movieapp.dto.payment.ISPCertifactionDataBCDTOConverter;
import com.syderel.cgv.movieapp.payment.asynctask.GetBCISPTransactionIDBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetBCSalePointISPBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.ISPCertificationDataBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.dto.BCISPTransactionIDData;
import com.syderel.cgv.movieapp.payment.dto.ISPCertifactionDataBCData;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.BCCardSalePoint;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.service.PaymentCertificationServiceHelper;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.ArrayList;
import java.util.List;

public class BCDiscountCreditCardPaymentFragment extends BaseCreditCardPaymentFragment {

    /**
     * Task ids for the three ISP steps. They are passed to executeBackgroundWork, and
     * onBackgroundWorkComplete and onBackgroundWorkError use them to route each result to the
     * right step.
     */
    public static final int ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID = 300;
    public static final int ISP_GET_TRANSACTION_TRASACTION_ID = 400;
    public static final int ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID = 500;

    /**
     * All four of these come from the host activity's intent in onCreate. Nothing in this class
     * reassigns them after that.
     */
    private Ticket ticket;
    private PaymentApplier paymentApplier;
    private DiscountWayComplexValidator discountWayComplexValidator;

    /**
     * Set from the task 300 response and sent with the task 400 request. Every error path resets
     * both fields to 0 and "1".
     */
    private int count1000discount = 0;
    private String disCountType = "1";
    /**
     * Always 0 on entry. It feeds both the discount row of updateFinalPriceView and the even-cost
     * field of applyPaymentWay.
     */
    private int discountAmount;

    private PaymentMethods paymentMethods;
    /**
     * Replaced by card picks and by updateCard. Its code decides whether updateView draws the
     * DISCOUNT_BC_CARD layout or hands off to the host.
     */
    private PaymentMethod selectedPaymentMethod;

    private LinearLayout creditCardInformationView;
    private LinearLayout viewTermsOfPayment;

    /**
     * Filled by task 400 and read by certification, by task 500 and by the final payment post. It
     * is set to null on errors from task 400 onward, and requestISPCertificationData does nothing
     * while it is null.
     */
    private BCISPTransactionIDData mBCISPTransactionIDData;
    /**
     * Filled by task 500 and sent with the payment only when mCallback.getUsingBCISP() is true.
     */
    private ISPCertifactionDataBCData mISPCertifactionDataBCData;

    protected LinearLayout topMessageTextContainer;
    protected LinearLayout topMessageIspInstallContainer;
    protected TextView topMessageIspAppInstall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is keyed by its class name, so the starting activity must store them under
        // the same keys. A missing paymentMethods leaves null, and the for-each loops below would
        // then throw.
        paymentMethods = (PaymentMethods) getActivity().getIntent().getSerializableExtra(PaymentMethods.class.getName());
        paymentApplier = (PaymentApplier) getActivity().getIntent().getSerializableExtra(PaymentApplier.class.getName());
        discountWayComplexValidator = (DiscountWayComplexValidator) getActivity().getIntent().getSerializableExtra(DiscountWayComplexValidator.class.getName());
        ticket = (Ticket) getActivity().getIntent().getSerializableExtra(Ticket.class.getName());
        discountAmount = 0;
    }

    @Override
    protected int getValidationCheckMessageId() {
        return 0;
    }

    @Override
    protected void onBackgroundWorkComplete(int taskId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
        super.onBackgroundWorkComplete(taskId, backgroundWorkResultList);
        if (taskId == ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID) {
            HttpBackgroundWorkResult<BCSalePointISPDTO> result = (HttpBackgroundWorkResult<BCSalePointISPDTO>) backgroundWorkResultList.get(0).getResult();
            BCSalePointISPDTO respDTO = result.getResponseDto();
            // The assignment sits inside the condition, so count1000discount and disCountType
            // change only when the response carries a non-empty count. Otherwise both stay at
            // 0 and "1", which are set just before the check.
            count1000discount = 0;
            disCountType = "1";
            if (respDTO != null && !StringUtil.isNullOrEmpty(respDTO.getDiskTCount()) && (count1000discount = StringUtil.convertInteger(respDTO.getDiskTCount())) > 0) {
                // For example, a count of "2" leaves count1000discount at 2 and disCountType at
                // "3", while "0" leaves 0 and "1".
                disCountType = "3";
            }
            // The chain always goes on to task 400 here, even when respDTO is null, and it uses
            // the values just settled above.
            requestGetISPTransactionID();
        }else if (taskId == ISP_GET_TRANSACTION_TRASACTION_ID) {
            HttpBackgroundWorkResult<BCISPTransactionIDDTO> result = (HttpBackgroundWorkResult<BCISPTransactionIDDTO>) backgroundWorkResultList.get(0).getResult();
            BCISPTransactionIDDTO respDTO = result.getResponseDto();
            // A null response ends the chain quietly: no certification starts and no message is
            // shown.
            if (respDTO != null) {
                mBCISPTransactionIDData = new BCISPTransactionIDDTOConverter(respDTO).convert();
                startPaymentCertificationService();
            }
        }else if (taskId == ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID) {
            HttpBackgroundWorkResult<ISPCertifactionDataBCDTO> result = (HttpBackgroundWorkResult<ISPCertifactionDataBCDTO>) backgroundWorkResultList.get(0).getResult();
            ISPCertifactionDataBCDTO respDTO = result.getResponseDto();
            if (respDTO != null) {
                ISPCertifactionDataBCDTOConverter ispCertifactionDataBCDTOConverter = new ISPCertifactionDataBCDTOConverter(respDTO);
                mISPCertifactionDataBCData = ispCertifactionDataBCDTOConverter.convert();
                // The converted data is marked as a discount before acceptPayment builds the
                // payment. The payment post later carries this object.
                mISPCertifactionDataBCData.setDiscount(true);
                acceptPayment();
            }
        }
    }

    @Override
    protected void onBackgroundWorkError(int taskId, int backgroundWorkResultCode, Exception exception) {
        if (taskId == ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID) {
            if(exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                ServerMessageException ex = (ServerMessageException)exception;

                // these server codes still continue with the ISP transaction request
                if(ex.getCode().equals("00100") || ex.getCode().equals("00800") || ex.getCode().equals("00500")) {
                    requestGetISPTransactionID();
                    return;
                }
            }
            count1000discount = 0;
            disCountType = "1";
            // Any other failure ends the chain here. The message is shown for every exception
            // type, not only ServerMessageException.
            if (!StringUtil.isNullOrEmpty(exception.getMessage())) {
                showAlertInfo(exception.getMessage());
            }
        }else if (taskId == ISP_GET_TRANSACTION_TRASACTION_ID) {
            count1000discount = 0;
            disCountType = "1";
            mBCISPTransactionIDData = null;
            // For tasks 400 and 500 and for the payment post, only a ServerMessageException with a
            // message raises an alert. Other failures clear the state without telling the user.
            if(exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                showAlertInfo(exception.getMessage());
            }
        }else if (taskId == ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID) {
            count1000discount = 0;
            disCountType = "1";
            mBCISPTransactionIDData = null;
            mISPCertifactionDataBCData = null;
            if(exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                showAlertInfo(exception.getMessage());
            }
        }else if (taskId == PAYMENT_BACKGROUND_TRASACTION_ID) {
            count1000discount = 0;
            disCountType = "1";
            mBCISPTransactionIDData = null;
            mISPCertifactionDataBCData = null;
            if(exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                showAlertInfo(exception.getMessage());
            }
        }
    }

    @Override
    protected void initModel() {
        super.initModel();
        // The field starts as an empty PaymentMethod instead of null, so the getCode() reads in
        // isBCDiscountCard and updateView have an object to work on before any card is picked.
        selectedPaymentMethod = new PaymentMethod();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        creditCardInformationView = (LinearLayout) rootView.findViewById(R.id.credit_card_information_view);
        viewTermsOfPayment = (LinearLayout) rootView.findViewById(R.id.view_terms_of_payment);
        topMessageTextContainer = (LinearLayout) rootView.findViewById(R.id.top_message_text_container);
        topMessageIspInstallContainer  = (LinearLayout) rootView.findViewById(R.id.top_message_isp_install_container);
        topMessageIspAppInstall = (TextView) rootView.findViewById(R.id.top_message_isp_app_install);
        // Tapping the install text either opens the ISP app or sends the user to the store page
        // (see onClickISPInstall).
        topMessageIspAppInstall.setOnClickListener(onClickISPInstall);
        // The inherited discount card block is never shown on this screen. clearView hides it
        // again after the base reset.
        discountCreditCardInformationView.setVisibility(View.GONE);
    }

    @Override
    protected void updateView(boolean includeCardNumber) {
        // Any method other than DISCOUNT_BC_CARD is drawn by the host. That includes the empty
        // method from initModel, whose code is not DISCOUNT_BC_CARD. If mCallback is null, nothing
        // is drawn.
        if (!isBCDiscountCard()) {
            if (mCallback != null) {
                mCallback.setDiscountCardFragmentVisibility(
                        includeCardNumber,
                        selectedPaymentMethod,
                        getTermsOfPaymentStatus(),
                        getPersonCheckStatus());
            }
        }else {
            selectedCreditCardTextView.setText(selectedPaymentMethod.getName());
            topMessageTextContainer.setVisibility(View.GONE);
            topMessageIspInstallContainer.setVisibility(View.VISIBLE);
            creditCardInformationView.setVisibility(View.GONE);
            useCreditCardPointView.setVisibility(View.GONE);
            useMPointView.setVisibility(View.GONE);

            // The card number field is reset to an empty, editable state first. A favorite card
            // pick then refills it below.
            creditCardNumberEditText.setEnabled(true);
            creditCardNumberEditText.setText("");

            pointCheckBox.setChecked(false);

            if (includeCardNumber) {
                creditCardNumberEditText.setEnabled(false);
                // The watcher is detached while the converted number is written, so it does not
                // react to this programmatic text. setStrSource then stores the raw card number,
                // which applyPaymentWay later reads through getStrSource.
                creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
                String cardNumber = convertCardNumber(selectedPaymentMethod.getCard().getNumber());
                creditCardNumberEditText.setText(cardNumber);
                creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);
                cardNumberTextWatcher.setStrSource(selectedPaymentMethod.getCard().getNumber());
            }

            if (!StringUtil.isNullOrEmpty(selectedPaymentMethod.getMessage())) {
                promotionMessageTextView.setVisibility(View.VISIBLE);
                promotionMessageTextView.setText(selectedPaymentMethod.getMessage());
            }else {
                promotionMessageTextView.setVisibility(View.GONE);
            }

            discountAmountTextView.setText("");
        }
    }

    @Override
    protected void updateFinalPriceView() {
        finalPriceView.clearItems();
        // Builds three rows at indexes 0, 1 and 2. The minus icon goes on row 1, the discount, and
        // the last row (count minus 1, so 2) is colored red. For example, a price of 12000 with
        // discountAmount 0 gives a final row of 12000.
        finalPriceView.addItem("결제필요금액", new Money(paymentCalculator.getPaymentPrice()).toString());
        finalPriceView.addItem("신용카드 즉시할인", new Money(discountAmount, Money.Type.WON, true).toString());
        finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
        finalPriceView.addItem("최종결제금액", new Money(paymentCalculator.getPaymentPrice() - discountAmount).toString());
        finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
        finalPriceView.updateView();
    }

    @Override
    protected void onClickFavoriteCreditCardButton() {
        // The dialog position maps directly to favoriteCreditCards, because the names are copied
        // in the same order.
        String[] cardsArray = new String[favoriteCreditCards.count()];
        for (int i = 0; i < favoriteCreditCards.count(); i++) {
            cardsArray[i] = favoriteCreditCards.get(i).getName();
        }

        final ListDialog dialog = new ListDialog(getActivity(), cardsArray);
        dialog.setTitle("카드 선택");
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                PaymentMethodCard selectedCard = favoriteCreditCards.get(position);
                // A card counts as a discount card only when its code maps to a group code held by
                // some entry of paymentMethods. Codes with no mapping give null in
                // getPaymentMethodGroupCode.
                if (!isDiscountCard(selectedCard.getCardCode())) {
                    dialog.dismiss();
                    showAlertInfo("선택하신 " + selectedCard.getName() + "는 즉시할인 신용카드 대상이 아닙니다.");
                    return;
                }

                // getDiscountCard returns the list element itself, so setCard and setCode below
                // change that entry inside paymentMethods too.
                selectedPaymentMethod = getDiscountCard(selectedCard.getCardCode());
                selectedPaymentMethod.setCard(selectedCard);
                selectedPaymentMethod.setCode(getPaymentMethodGroupCode(selectedCard.getCardCode()));

                // Passing true makes updateView fill in and lock the chosen card's number.
                updateView(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps the order of the input, so dialog position i names availableCards.get(i) in
     * onClickSelectedCreditCardButton.
     */
    protected String[] getAvailableCards(PaymentMethods paymentMethods) {
        List<String> selectedCards = new ArrayList<String>();
        for (PaymentMethod paymentMethod : paymentMethods) {
            selectedCards.add(paymentMethod.getName());
        }
        return selectedCards.toArray(new String[selectedCards.size()]);
    }

    /**
     * Keeps a method only if the validator accepts it alongside every payment method code already
     * applied. With no applied codes, every method is kept.
     */
    protected PaymentMethods getAvailableCardList() {
        PaymentMethods selectedPaymentMethods = new PaymentMethods();
        for (PaymentMethod paymentMethod : paymentMethods) {
            boolean valid = true;
            for (PaymentMethodCode appliedPaymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
                if (!discountWayComplexValidator.isValidComplex(paymentMethod.getCode(), appliedPaymentMethodCode)) {
                    valid = false;
                }
            }

            if (valid) {
                selectedPaymentMethods.add(paymentMethod);
            }
        }
        return selectedPaymentMethods;
    }

    @Override
    protected void onClickSelectedCreditCardButton() {
        final PaymentMethods availableCards = getAvailableCardList();
        String[] cardsArray = getAvailableCards(availableCards);

        final ListDialog dialog = new ListDialog(getActivity(), cardsArray);
        dialog.setTitle("카드 선택");
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                selectedPaymentMethod = availableCards.get(position);
                // Passing false leaves the number field empty and editable, since no saved card is
                // attached here.
                updateView(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onClickAcceptButton() {
        // Starts step one of the ISP chain. The payment itself is posted only after certification
        // data comes back in task 500.
        requestGetBCSalePointISP();
    }

    @Override
    protected void clearView() {
        super.clearView();
        discountCreditCardInformationView.setVisibility(View.GONE);
    }

    /**
     * Compares enum constants by identity. With an unmapped code the group code is null, and the
     * result depends on whether some entry has a null code.
     */
    private boolean isDiscountCard(String favoriteCardCode) {
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (paymentMethod.getCode() == getPaymentMethodGroupCode(favoriteCardCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to a fresh PaymentMethod when nothing matches. The favorite card dialog calls
     * this only after isDiscountCard has passed.
     */
    private PaymentMethod getDiscountCard(String favoriteCardCode) {
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (paymentMethod.getCode() == getPaymentMethodGroupCode(favoriteCardCode)) {
                return paymentMethod;
            }
        }
        return new PaymentMethod();
    }

    /**
     * For example, both "LGC" and "NCT" map to DISCOUNT_NH_MUNHWA. getCardCode maps that back to
     * "LGC" only, so an "NCT" card is sent as "LGC".
     */
    private PaymentMethodCode getPaymentMethodGroupCode(String favoriteCardCode) {
        if (favoriteCardCode.equals("BCC")) {
            return PaymentMethodCode.DISCOUNT_BC_CARD;
        }
        else if (favoriteCardCode.equals("KEB")) {
            return PaymentMethodCode.DISCOUNT_KEB_CARD;
        }
        else if (favoriteCardCode.equals("WIN")) {
            return PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG;
        }
        else if (favoriteCardCode.equals("SHB")) {
            return PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN;
        }
        else if (favoriteCardCode.equals("NLC")) {
            return PaymentMethodCode.DISCOUNT_NH_CARD;
        }
        else if (favoriteCardCode.equals("LGC") || favoriteCardCode.equals("NCT")) {
            return PaymentMethodCode.DISCOUNT_NH_MUNHWA;
        }
        else if (favoriteCardCode.equals("CNB")) {
            return PaymentMethodCode.DISCOUNT_KB_CARD;
        }
        else if (favoriteCardCode.equals("KKB")) {
            return PaymentMethodCode.DISCOUNT_KAKAO_BANK;
        }
        return null;
    }

    /**
     * Codes without a case here give an empty string. A null code
     * makes the switch throw.
     */
    private String getCardCode(PaymentMethodCode paymentMethodCode) {
        String cardCode = "";
        switch (paymentMethodCode) {
            case DISCOUNT_BC_CARD:
                cardCode = "BCC";
                break;
            case DISCOUNT_KEB_CARD:
                cardCode = "KEB";
                break;
            case DISCOUNT_CJ_ONE_SAMSUNG:
                cardCode = "WIN";
                break;
            case DISCOUNT_CJ_ONE_SINHAN:
                cardCode = "SHB";
                break;
            case DISCOUNT_NH_CARD:
                cardCode = "NLC";
                break;
            case DISCOUNT_NH_MUNHWA:
                cardCode = "LGC";
                break;
            case DISCOUNT_KB_CARD:
                cardCode = "CNB";
                break;
            case DISCOUNT_KAKAO_BANK:
                cardCode = "KKB";
                break;
            default:
                break;
        }
        return cardCode;
    }

    private void applyPaymentWay(PaymentMethodCode paymentMethodCode) {
        // The card code is derived from the method code, not from the picked card. The number
        // comes from the watcher's raw source rather than from the displayed field text.
        CreditCardPaymentway creditCardPaymentway = new CreditCardPaymentway(paymentMethodCode);
        creditCardPaymentway.setCreditCode(getCardCode(paymentMethodCode));
        creditCardPaymentway.setNumber(cardNumberTextWatcher.getStrSource());
        creditCardPaymentway.setExpireYear(yearEditText.getText().toString());
        creditCardPaymentway.setExpireMonth(monthEditText.getText().toString());
        creditCardPaymentway.setCardPwd(passwordEditText.getText().toString());
        creditCardPaymentway.setOtherJuminNum(registrationNumberEditText.getText().toString());
        // The installment period is set to the UsePointState.NOT_USE constant. discountAmount
        // becomes the even-cost string, for example "0".
        creditCardPaymentway.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);
        creditCardPaymentway.setEvenCost(String.valueOf(discountAmount));
        // Registers the credit card way on the PaymentApplier that later goes into
        // PostPaymentBackgroundWork.
        paymentApplier.applyPaymentWay(creditCardPaymentway);

    }

    /**
     * Same rule as getAvailableCardList, but fixed to BC_CARD_PROMOTION. It is true when no codes
     * are applied yet.
     */
    private boolean isValidComplexBCSalePoint() {
        boolean valid = true;
        for (PaymentMethodCode appliedPaymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
            if (!discountWayComplexValidator.isValidComplex(PaymentMethodCode.BC_CARD_PROMOTION, appliedPaymentMethodCode)) {
                valid = false;
            }
        }
        return valid;
    }

    private boolean isBCCardPromotionDiscount() {
        // True only for a method whose card code is "BCC" and when the promotion can be combined
        // with everything already applied.
        return !StringUtil.isNullOrEmpty(getCardCode(selectedPaymentMethod.getCode())) && getCardCode(selectedPaymentMethod.getCode()).equals("BCC") && isValidComplexBCSalePoint();
    }

    private void alertBCSaleMessage(String message, final BCCardSalePoint bcCardSalePoint) {
        AlertDialogHelper.showInfo(getActivity(), message
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first button adds the sale point discount way before posting. The
                        // second button posts without it but records the analytics product first.
                        paymentApplier.applyDiscountWay(bcCardSalePoint, false);
                        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
                    }
                }
                ,new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        createEcommerceProduct(ticket);
                        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
                    }
        });
    }

    private List<Product> createEcommerceProduct(Ticket ticket) {
        // Fills the shared analytics record with the ticket, a fixed payment label and the
        // selected card's name. The returned product list is built from that record.
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        ecommerceInfo.setPayment("즉시할인 신용카드");
        ecommerceInfo.setCardName(selectedPaymentMethod.getName());
        return ecommerceInfo.getProducts();
    }

    private boolean isBCDiscountCard() {
        return (selectedPaymentMethod.getCode() != null && selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_BC_CARD);
    }

    /**
     * The statuses are stored before updateView runs, because its host branch passes
     * getTermsOfPaymentStatus and getPersonCheckStatus on to the callback. A null method keeps the
     * current one.
     */
    public void updateCard(boolean includeCardNumber, PaymentMethod selectedPaymentMethod, int termsOfPaymentState, boolean isPersonAgree) {
        if (selectedPaymentMethod != null) {
            this.selectedPaymentMethod = selectedPaymentMethod;
        }
        setTermsOfPaymentStatus(termsOfPaymentState);
        setPersonCheckStatus(isPersonAgree);
        updateView(includeCardNumber);
    }


    private void startPaymentCertificationService() {
        if(mBCISPTransactionIDData != null && !StringUtil.isNullOrEmpty(mBCISPTransactionIDData.gettId())) {

            PaymentCertificationServiceHelper paymentCertificationServiceHelper = new PaymentCertificationServiceHelper(getActivity());
            // Hands the transaction id and the current payment price to the helper, with null as
            // the second argument. The chain resumes when the host calls sendResultFromISPApp.
            paymentCertificationServiceHelper.certify(mBCISPTransactionIDData.gettId(), null, paymentCalculator.getPaymentPrice());
        }else {
            // Without a usable transaction id, the chain stops and the discount fields are
            // cleared, with no message shown.
            count1000discount = 0;
            disCountType = "1";
            mBCISPTransactionIDData = null;
        }
    }

    private void requestGetBCSalePointISP() {
        executeBackgroundWork(ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID, new GetBCSalePointISPBackgroundWork(ticket, paymentCalculator.getPaymentPrice()));
    }

    private void requestGetISPTransactionID() {
        // The literal true and the current discount fields go with the ticket and price. That is
        // why task 300 must finish first.
        executeBackgroundWork(ISP_GET_TRANSACTION_TRASACTION_ID, new GetBCISPTransactionIDBackgroundWork(ticket, paymentCalculator.getPaymentPrice(), true, disCountType, count1000discount));
    }

    private void requestISPCertificationData() {
        // Without a transaction id, no request is sent, so a success reported from the ISP app is
        // ignored.
        if(mBCISPTransactionIDData != null && !StringUtil.isNullOrEmpty(mBCISPTransactionIDData.gettId())) {
            executeBackgroundWork(ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID, new ISPCertificationDataBackgroundWork(mBCISPTransactionIDData.gettId()));
        }
    }

    private void acceptPayment() {
        // The payment is built from the method selected at this moment, so a card change during
        // the ISP round trip changes what gets applied.
        PaymentMethodCode paymentMethodCode = selectedPaymentMethod.getCode();
        applyPaymentWay(paymentMethodCode);
        executePayment();
    }

    private void executePayment() {
        createEcommerceProduct(ticket);
        // The host decides whether the ISP transaction and certification data go with the payment.
        // Otherwise only the ticket and applier are posted.
        if(mCallback.getUsingBCISP()) {
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier, true, mBCISPTransactionIDData, mISPCertifactionDataBCData));
        }else {
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
        }
    }

    public void sendResultFromISPApp(boolean isSuccess) {
        // A failed result does nothing, and the ISP data from earlier steps stays in place until
        // the next error or a new accept.
        if(isSuccess) {
            requestISPCertificationData();
        }
    }

    public void exceptionFromISPApp() {
        showAlertInfo(getActivity().getString(R.string.isp_app_call_exception));
    }

    View.OnClickListener onClickISPInstall = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(AppUtil.installedISP(getActivity())) {
                // If the package is reported installed but the package manager returns no launch
                // intent, the tap does nothing.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("kvp.jjy.MispAndroid320");
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
            }else {
                try {
                    // Opens the store page for the same package id through the market URI scheme.
                    // Without an app to handle that scheme, the exception is caught and nothing
                    // happens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kvp.jjy.MispAndroid320")));
                } catch (ActivityNotFoundException anfe) {
                    // no store app to open the link
                }
            }
        }
    };
}
