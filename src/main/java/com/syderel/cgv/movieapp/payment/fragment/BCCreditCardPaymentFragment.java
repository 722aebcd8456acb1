/*
 * Runs the card payment screen for cards with code "BCC" and the certification chain that comes
 * before the payment is posted. Pressing accept starts a chain of background requests, each keyed
 * by a request code. A sale-point lookup sets count1000discount and disCountType, and those feed a
 * transaction-ID request. The ID goes to PaymentCertificationServiceHelper, and once
 * sendResultFromISPApp(true) is called the certification data is fetched and acceptPayment posts
 * the payment. A second path, onReceive, takes certification fields from a broadcast intent and
 * posts directly. The transaction ID, certification data and discount values are shared across
 * these steps and reset on most errors, while cards with other codes are handed to mCallback
 * instead of being drawn here.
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
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.BCISPTransactionIDDTO;
import com.syderel.cgv.movieapp.dto.payment.BCISPTransactionIDDTOConverter;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointDTO;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointISPDTO;
import com.syderel.cgv.movieapp.dto.payment.ISPCertifactionDataBCDTO;
import com.syderel.cgv.movieapp.dto.payment.ISPCertifactionDataBCDTOConverter;
import com.syderel.cgv.movieapp.payment.asynctask.GetBCISPTransactionIDBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetBCSalePointISPBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.ISPCertificationDataBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.dto.BCISPTransactionIDData;
import com.syderel.cgv.movieapp.payment.dto.ISPCertifactionDataBCData;
import com.syderel.cgv.movieapp.payment.model.discountway.BCCardSalePoint;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditCardDiscountPoint;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountedOnlineTicketDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCards;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.service.PaymentCertificationServiceHelper;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * Implements the broadcast listener so certification results sent as intents reach onReceive.
 */
public class BCCreditCardPaymentFragment extends BaseCreditCardPaymentFragment implements PaymentBroadcastReceiver.OnReceiveListener {
    /**
     * Request codes passed to executeBackgroundWork; the matching cases in
     * onBackgroundWorkComplete and onBackgroundWorkError route each result to the next step of the
     * chain.
     */
    public static final int ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID = 5000;
    public static final int ISP_GET_TRANSACTION_TRASACTION_ID = 4000;
    public static final int ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID = 3000;

    /**
     * Card list read from the activity intent; the card picker builds its names from it in index
     * order, so a dialog position maps straight back to an entry.
     */
    private PaymentMethodCards paymentMethodCards;
    private PaymentMethod paymentMethod;
    /**
     * Starts as an empty placeholder from initModel, so isBCCard is false and updateView defers to
     * mCallback until a card is chosen or passed in through updateCard.
     */
    private PaymentMethodCard selectedPaymentMethodCard;
    /**
     * Assigned only in applyCreditCardDiscount; while null, isCreditCardDiscountPoint is false and
     * no card discount is shown or applied.
     */
    private CreditCardDiscountPoint creditCardDiscountPointDiscountWay;
    private DiscountedOnlineTicketDiscountWay discountedOnlineTicketDiscountWay;
    private CreditCardPaymentway creditCardPaymentWay;
    /**
     * Both are filled by their converters when a response arrives and cleared by the error paths;
     * executePayment passes them to PostPaymentBackgroundWork when mCallback reports that the ISP
     * flow is in use.
     */
    private ISPCertifactionDataBCData mISPCertifactionDataBCData;
    private BCISPTransactionIDData mBCISPTransactionIDData;
    private DiscountWayComplexValidator discountWayComplexValidator;

    private LinearLayout viewTermsOfPayment;
    private LinearLayout creditCardInformationView;
    protected LinearLayout topMessageTextContainer;
    protected LinearLayout topMessageIspInstallContainer;
    protected TextView topMessageIspAppInstall;


    /**
     * Sent with the transaction-ID request and reset to 0 and "0" on failures, so a failed attempt
     * does not carry its count into the next.
     */
    private int count1000discount = 0;
    private String disCountType = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values come from the host activity's intent; a missing extra leaves the field
        // null.
        paymentMethodCards = (PaymentMethodCards) getActivity().getIntent().getSerializableExtra(PaymentMethodCards.class.getName());
        paymentMethod = (PaymentMethod) getActivity().getIntent().getSerializableExtra(PaymentMethod.class.getName());
        discountWayComplexValidator = (DiscountWayComplexValidator) getActivity()
                .getIntent().getSerializableExtra(DiscountWayComplexValidator.class.getName());
        // One payment way per fragment; the acceptPayment overloads fill it and it is applied to
        // paymentApplier just before posting.
        creditCardPaymentWay = new CreditCardPaymentway();
    }


    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
        super.onBackgroundWorkComplete(requestCode, backgroundWorkResults);

        switch (requestCode) {
            case ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID:

                // Only the first result is read. A null DTO or an empty count sets both discount
                // fields back to 0 and "0", and the chain still continues.
                BCSalePointISPDTO mBCSalePointISPDto = (BCSalePointISPDTO)
                        ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponseDto();

                count1000discount = 0;
                disCountType = "0";
                if (mBCSalePointISPDto != null && !StringUtil.isNullOrEmpty(mBCSalePointISPDto.getDiskTCount())) {
                    // Example: a count of "3" gives count1000discount 3 and disCountType "2"; "0"
                    // leaves 0 and "0".
                    count1000discount = StringUtil.convertInteger(mBCSalePointISPDto.getDiskTCount());
                    // A count of zero or less leaves disCountType at the "0" set above.
                    if (count1000discount > 0)
                        disCountType = "2";
                }

                // The chain moves on to the transaction-ID request whether or not a discount count
                // came back.
                requestGetISPTransactionID();

                break;

            case ISP_GET_TRANSACTION_TRASACTION_ID:
                BCISPTransactionIDDTO mResponseBCISPTransactionIDDTO = (BCISPTransactionIDDTO)
                        ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponseDto();

                // A null response ends the chain here with no message and no reset.
                if (mResponseBCISPTransactionIDDTO != null) {
                    mBCISPTransactionIDData = (new BCISPTransactionIDDTOConverter(mResponseBCISPTransactionIDDTO)).convert();

                    // The ID must be stored before this call, which reads it to start
                    // certification.
                    startPaymentCertificationService();
                }

                break;

            case ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID:
                ISPCertifactionDataBCDTO mResponseISPCertifactionDataBCDTO = (ISPCertifactionDataBCDTO)
                        ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponseDto();

                if (mResponseISPCertifactionDataBCDTO != null) {
                    // The certification data is stored first because acceptPayment ends in
                    // executePayment, which sends it along with the payment.
                    mISPCertifactionDataBCData = (new ISPCertifactionDataBCDTOConverter(mResponseISPCertifactionDataBCDTO)).convert();
                    acceptPayment();
                }

                break;

            // BC카드 할인 처리
            case BC_CARD_SALE_BACKGROUND_TRASACTION_ID:
                BCSalePointDTO bcSaleDTO = (BCSalePointDTO) ((HttpBackgroundWorkResult) backgroundWorkResults.get(0)
                        .getResult()).getResponseDto();
                // The sale value is parsed as an int discount and tied to the card number held by
                // the payment way rather than the form.
                BCCardSalePoint bcCardSalePoint = new BCCardSalePoint(CommonUtil
                        .parseInt((bcSaleDTO.getBcSale())));
                bcCardSalePoint.setBcSaleCardNumber(creditCardPaymentWay.getCardNum());

                // The server's message is shown; the user's choice only decides whether the
                // discount is applied, since payment proceeds either way.
                alertBCSaleMessage((bcSaleDTO).getSmsResultMessage(),
                        bcCardSalePoint);
                break;

        }
    }

    @Override
    protected void onBackgroundWorkError(int requestCode, int errorCode, Exception exception) {
        String message = null;
        switch (requestCode) {
            case ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID:

                // Only server errors that carry a message are checked for the codes below.
                if (exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                    ServerMessageException serverMessageException = (ServerMessageException) exception;

                    String errorCode1 = serverMessageException.getCode();

                    // These three codes are treated as non-fatal: the chain continues to the
                    // transaction-ID request and skips the reset and alert below.
                    if (errorCode1.equals("00100") || errorCode1.equals("00800") || errorCode1.equals("00500")) {
                        requestGetISPTransactionID();
                        return;
                    }
                }

                // Any other failure clears the discount values and ends the chain, alerting only
                // when there is a message.
                count1000discount = 0;
                disCountType = "0";
                if (!StringUtil.isNullOrEmpty(exception.getMessage()))
                    showAlertInfo(exception.getMessage());

                break;

            // A failed transaction-ID request clears the ID; plain exceptions stop the chain
            // silently, and only server messages are shown.
            case ISP_GET_TRANSACTION_TRASACTION_ID:
                count1000discount = 0;
                disCountType = "0";
                mBCISPTransactionIDData = null;

                if (exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                    showAlertInfo(exception.getMessage());
                }

                break;

            // Certification data failures clear all chain state without an alert.
            case ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID:
                count1000discount = 0;
                disCountType = "0";
                mBCISPTransactionIDData = null;
                mISPCertifactionDataBCData = null;

                break;
            // A failed payment clears all chain state so the next accept press starts again from
            // the sale-point lookup.
            case PAYMENT_BACKGROUND_TRASACTION_ID:
                count1000discount = 0;
                disCountType = "0";
                mBCISPTransactionIDData = null;
                mISPCertifactionDataBCData = null;
                if (exception instanceof ServerMessageException && !StringUtil.isNullOrEmpty(exception.getMessage())) {
                    message = exception.getMessage();
                    showAlertInfo(message);
                }
                break;
            // A failed discount lookup does not block payment; it proceeds with no discount
            // applied.
            case BC_CARD_SALE_BACKGROUND_TRASACTION_ID:
                executePayment();
                break;
            default:
                // Codes not handled here, and all failures not listed, go to the base class.
                super.onBackgroundWorkError(requestCode, errorCode, exception);
                break;
        }
    }

    View.OnClickListener onClickISPInstall = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // If the app is installed it is launched; otherwise its store page is opened, and when
            // no activity can handle that link the exception is swallowed and the tap does
            // nothing.
            if (AppUtil.installedISP(getActivity())) {
                Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("kvp.jjy.MispAndroid320");
                if (launchIntent != null) {
                    getActivity().startActivity(launchIntent);//null pointer check in case package name was not found
                }

            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=kvp.jjy.MispAndroid320")));
                } catch (ActivityNotFoundException e) {
                    // ignore
                }
            }

        }
    };

    @Override
    protected void initModel() {
        super.initModel();
        // A separate instance is built with selected fields copied in, so setting its quantity and
        // discounted price here does not touch the discount way held by paymentApplier.
        discountedOnlineTicketDiscountWay = new DiscountedOnlineTicketDiscountWay();
        // The placeholder card has point use off and an empty code and message, so the string
        // checks in updateView and isBCCard do not meet null.
        selectedPaymentMethodCard = new PaymentMethodCard(null);
        selectedPaymentMethodCard.setPoint(false);
        selectedPaymentMethodCard.setCardCode("");
        selectedPaymentMethodCard.setMessage("");

        // Only the first online-discount entry is copied.
        if (paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT)) {
            DiscountedOnlineTicketDiscountWay discountedOnlineTicketDiscountWay = (DiscountedOnlineTicketDiscountWay) paymentApplier
                    .getDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT).get(0);

            this.discountedOnlineTicketDiscountWay.setPromotion(discountedOnlineTicketDiscountWay.getPromotion());
            this.discountedOnlineTicketDiscountWay.setPercentage(discountedOnlineTicketDiscountWay.getPercentage());

            // The quantity is the ticket's total count as a string; three tickets give "3".
            this.discountedOnlineTicketDiscountWay.setPromotionQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
            this.discountedOnlineTicketDiscountWay.setPromotionName(discountedOnlineTicketDiscountWay.getPromotionName());
            this.discountedOnlineTicketDiscountWay.setPromotionCode(discountedOnlineTicketDiscountWay.getPromotionCode());
            this.discountedOnlineTicketDiscountWay.setDiscountedPrice(getPaymentPrice(), 2);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        creditCardInformationView = (LinearLayout) contentView.findViewById(R.id.credit_card_information_view);
        viewTermsOfPayment = (LinearLayout) contentView.findViewById(R.id.view_terms_of_payment);

        topMessageTextContainer = (LinearLayout) contentView.findViewById(R.id.top_message_text_container);
        topMessageIspInstallContainer = (LinearLayout) contentView.findViewById(R.id.top_message_isp_install_container);

        topMessageIspAppInstall = (TextView) contentView.findViewById(R.id.top_message_isp_app_install);
        topMessageIspAppInstall.setOnClickListener(onClickISPInstall);

        // The discount card section stays hidden until updateView sees a promotion card.
        discountCreditCardInformationView.setVisibility(View.GONE);
    }

    @Override
    protected void updateView(boolean resetView) {
        // Cards whose code is not "BCC" (ignoring case) are not drawn here; the callback gets the
        // card and both check statuses, and with no callback nothing happens.
        if (!isBCCard()) {
            if (mCallback != null) {
                mCallback.setNormalCardFragmentVisibility(resetView, selectedPaymentMethodCard, getTermsOfPaymentStatus(), getPersonCheckStatus());
            }
        } else {
            selectedCreditCardTextView.setText(selectedPaymentMethodCard.getName());

            if (isBCCard()) {
                if (!StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getTopMessage())) {
                    topMessageTextContainer.setVisibility(View.VISIBLE);

                    topMessageTextView.setVisibility(View.VISIBLE);
                    topMessageTextView.setText(selectedPaymentMethodCard.getTopMessage());
                } else {
                    topMessageTextContainer.setVisibility(View.GONE);
                    topMessageTextView.setVisibility(View.INVISIBLE);
                }

                // The install link container is shown for every "BCC" card, whether or not there
                // is a top message.
                topMessageIspInstallContainer.setVisibility(View.VISIBLE);
            }

            if (isBCCard()) {
                creditCardInformationView.setVisibility(View.GONE);
            }

            useCreditCardPointView.setVisibility(selectedPaymentMethodCard.isPoint() ? View.VISIBLE : View.GONE);

            // The M-point row appears only for card code "DIN".
            useMPointView.setVisibility(selectedPaymentMethodCard.getCardCode().equals("DIN") ? View.VISIBLE : View.GONE);
            // The point box is unchecked on every render, so switching cards drops point use.
            pointCheckBox.setChecked(false);

            if (selectedPaymentMethodCard.getMessage().length() > 0) {
                pointMessageTextView.setVisibility(View.VISIBLE);
                pointMessageTextView.setText(selectedPaymentMethodCard.getMessage());
            } else {
                pointMessageTextView.setVisibility(View.GONE);
            }

            // On reset the watcher is detached while the converted number is written, then
            // re-attached, and setStrSource stores the raw number that acceptPayment later reads
            // through getStrSource.
            if (resetView) {
                creditCardNumberEditText.setEnabled(false);
                creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
                creditCardNumberEditText.setText(convertCardNumber(selectedPaymentMethodCard.getNumber()));
                creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);

                cardNumberTextWatcher.setStrSource(selectedPaymentMethodCard.getNumber());
            }

            if (!StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getPromotionMessage())) {
                promotionMessageTextView.setVisibility(View.VISIBLE);
                promotionMessageTextView.setText(selectedPaymentMethodCard.getPromotionMessage());
            } else {
                promotionMessageTextView.setVisibility(View.GONE);
            }

            if (selectedPaymentMethodCard.isPromotion()) {
                discountCreditCardInformationView.setVisibility(View.VISIBLE);
            } else {
                discountCreditCardInformationView.setVisibility(View.GONE);
            }

            // The price summary is rebuilt last so it reflects the card just drawn.
            updateFinalPriceView();
        }
    }

    @Override
    protected int getValidationCheckMessageId() {
        return 0;
    }

    @Override
    protected void updateFinalPriceView() {
        // Rows are cleared and rebuilt on each call, with the required amount always first.
        finalPriceView.clearItems();
        finalPriceView
                .addItem("결제필요금액",
                        getPaymentPriceString());

        if (isPromotionDicount()) {
            String name = discountedOnlineTicketDiscountWay.getPromotionName();
            Money discountMoney = new Money(discountedOnlineTicketDiscountWay.getDiscountedPrice());

            finalPriceView.addItem(name, discountMoney.toString());
            // Row index 1 gets the minus icon.
            finalPriceView.setMinusIconVisibility(1, View.VISIBLE);

            // Example: a payment price of 12000 with a promotion discount of 1500 shows a final
            // amount of 10500.
            finalPriceView
                    .addItem("최종결제금액",
                            new Money(getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice())
                                    .toString());
        }

        if (isCreditCardDiscountPoint()) {
            // Uses the bin total amount as the discount; with a payment price of 10000 and a bin
            // total of 2000 the final row shows 8000.
            Money discountMoney = new Money(creditCardDiscountPointDiscountWay.getBinTotalAmount());

            finalPriceView.addItem("할인금액", discountMoney.toString());
            finalPriceView.setMinusIconVisibility(1, View.VISIBLE);

            finalPriceView
                    .addItem("최종결제금액",
                            new Money(getPaymentPrice() - creditCardDiscountPointDiscountWay.getBinTotalAmount())
                                    .toString());
        }

        finalPriceView.updateView();
    }

    @Override
    protected void onClickFavoriteCreditCardButton() {
        // Names are built in favoriteCreditCards order so the clicked position selects the same
        // card.
        String[] itemArray = new String[favoriteCreditCards.count()];

        for (int i = 0; i < favoriteCreditCards.count(); i++) {
            itemArray[i] = favoriteCreditCards.get(i).getName();
        }

        final ListDialog dialog = new ListDialog(getActivity(), itemArray);
        dialog.setTitle("카드 선택");
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PaymentMethodCard selectedFavoriteCreditCard = favoriteCreditCards
                        .get(position);
                PaymentMethodCard selectedPaymentMethodCard = selectedFavoriteCreditCard;

                // A favorite is matched by card code to an entry of paymentMethodCards, which then
                // takes the favorite's number and becomes the selection; with no match the
                // favorite itself is selected.
                for (PaymentMethodCard paymentMethodCard : paymentMethodCards) {
                    if (selectedFavoriteCreditCard.getCardCode().equals(paymentMethodCard
                            .getCardCode())) {
                        paymentMethodCard.setNumber(selectedFavoriteCreditCard
                                .getNumber());
                        selectedPaymentMethodCard = paymentMethodCard;

                        break;
                    }
                }

                // The outer field is set explicitly because the local variable of the same name
                // shadows it.
                BCCreditCardPaymentFragment.this.selectedPaymentMethodCard = selectedPaymentMethodCard;
                // True forces the number field to be rewritten with the chosen card's number.
                BCCreditCardPaymentFragment.this.updateView(true);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onClickSelectedCreditCardButton() {
        String[] itemArray = new String[paymentMethodCards.count()];

        for (int i = 0; i < paymentMethodCards.count(); i++) {
            itemArray[i] = paymentMethodCards.get(i).getName();
        }

        final ListDialog dialog = new ListDialog(getActivity(), itemArray);
        dialog.setTitle("카드 선택");
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedPaymentMethodCard = paymentMethodCards.get(position);
                // False keeps whatever number is already in the field.
                updateView(false);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCheckedChangeCheckBox(boolean isChecked) {
        this.pointCheckBox.setChecked(isChecked);
    }

    /**
     * Clears the M-point fields, unchecks point use and recomputes the price summary.
     */
    private void clearMPointDiscountView() {
        totalMPointTextView.setText("");
        mPointTicketCountTextView.setText("");
        mPointDiscountTextView.setText("");
        pointCheckBox.setChecked(false);
        updateFinalPriceView();
    }

    private boolean isPromotionDicount() {
        return getPaymentApplier().isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT);
    }

    /**
     * Every applied method code is checked against BC_CARD_PROMOTION; any one incompatible code
     * makes the result false, and with no applied codes it is true.
     */
    private boolean isValidComplexBCSalePoint() {
        boolean valid = true;

        for (PaymentMethodCode appliedPaymentMethodCode : getPaymentApplier()
                .getAppliedPaymentMethodCodes()) {
            if (!discountWayComplexValidator.isValidComplex(
                    PaymentMethodCode.BC_CARD_PROMOTION, appliedPaymentMethodCode)) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Same rule as above against CREDIT_CARD_DISCOUNT.
     */
    private boolean isValidComplexCreditCardDiscountPoint() {
        boolean valid = true;

        for (PaymentMethodCode appliedPaymentMethodCode : getPaymentApplier()
                .getAppliedPaymentMethodCodes()) {
            if (!discountWayComplexValidator.isValidComplex(
                    PaymentMethodCode.CREDIT_CARD_DISCOUNT,
                    appliedPaymentMethodCode)) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * True only when a card discount was set, is marked in use and is compatible with every
     * applied method.
     */
    private boolean isCreditCardDiscountPoint() {
        return creditCardDiscountPointDiscountWay != null && creditCardDiscountPointDiscountWay.isUse()
                && isValidComplexCreditCardDiscountPoint();
    }

    private boolean isBCCardPromotionDiscount() {
        // This check compares "BCC" case-sensitively, while isBCCard ignores case, so a code "bcc"
        // passes isBCCard but not this one.
        return !StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getCardCode()) && selectedPaymentMethodCard.getCardCode().equals("BCC") && isValidComplexBCSalePoint();
    }

    @Override
    protected void onClickAcceptButton() {
        // Accept does not pay directly; it starts the chain with the sale-point lookup.
        requestGetBCSalePointISP();
    }

    @Override
    protected void clearView() {
        super.clearView();
        discountCreditCardInformationView.setVisibility(View.GONE);
    }

    /**
     * Reached once certification data arrives; copies the form's card number, expiry, password and
     * registration number into the payment way before applying discounts and paying.
     */
    private void acceptPayment() {
        creditCardPaymentWay.setCreditCode(selectedPaymentMethodCard.getCardCode());
        creditCardPaymentWay.setNumber(cardNumberTextWatcher.getStrSource());
        creditCardPaymentWay.setExpireYear(yearEditText.getText().toString());
        creditCardPaymentWay.setExpireMonth(monthEditText.getText().toString());
        creditCardPaymentWay.setCardPwd(passwordEditText.getText()
                .toString());
        creditCardPaymentWay
                .setOtherJuminNum(registrationNumberEditText.getText()
                        .toString());
        // The point checkbox state is stored as USE or NOT_USE.
        creditCardPaymentWay
                .setCreditCardInstallmentPeriod(
                        pointCheckBox.isChecked() ? CreditCardPaymentway.UsePointState.USE :
                                CreditCardPaymentway.UsePointState.NOT_USE
                );

        if (isPromotionDicount()) {
            paymentApplier.applyDiscountWay(
                    discountedOnlineTicketDiscountWay, false);
        }

        if (isCreditCardDiscountPoint()) {
            paymentApplier.applyDiscountWay(
                    creditCardDiscountPointDiscountWay, false);
        }

        executePayment();
    }

    /**
     * Broadcast path: certification values come from the intent extras and the payment is posted
     * here directly, so it skips executePayment's analytics and ISP data.
     */
    private void acceptPayment(Intent intent) {
        creditCardPaymentWay.setCreditCode(selectedPaymentMethodCard.getCardCode());
        creditCardPaymentWay
                .setCreditCardInstallmentPeriod(
                        pointCheckBox.isChecked() ? CreditCardPaymentway.UsePointState.USE :
                                CreditCardPaymentway.UsePointState.NOT_USE
                );
        // The price is the final price after any online promotion discount.
        creditCardPaymentWay.setPaymentPrice(getFinalPrice());

        creditCardPaymentWay.setCardCode(intent.getStringExtra("cardCode"));


        // ISP cards get certification type "M" with session key and encrypt values; relax-click
        // cards get "1" with cavv, xid and eci; any other card sets no type.
        if (selectedPaymentMethodCard.isISP()) {
            creditCardPaymentWay.setCertificationType("M");
            creditCardPaymentWay.setSessionKey(intent.getStringExtra("sessionKey"));
            creditCardPaymentWay.setEncrypt(intent.getStringExtra("encrypt"));

        } else if (selectedPaymentMethodCard.isRelaxClick()) {
            creditCardPaymentWay.setCertificationType("1");
            creditCardPaymentWay.setCavv(intent.getStringExtra("cavv"));
            creditCardPaymentWay.setXid(intent.getStringExtra("xid"));
            creditCardPaymentWay.setEci(intent.getStringExtra("eci"));
        }

        if (isPromotionDicount()) {
            paymentApplier.applyDiscountWay(
                    discountedOnlineTicketDiscountWay, false);
        }

        paymentApplier.applyPaymentWay(creditCardPaymentWay);

        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(
                ticket, paymentApplier));
    }

    private void executePayment() {
        // The payment way is applied before the post, and analytics data is filled from the ticket
        // and card.
        paymentApplier.applyPaymentWay(creditCardPaymentWay);
        createEcommerceProduct(ticket);

        // mCallback is dereferenced here without the null check used in updateView, so it must be
        // set by the time payment runs.
        if (mCallback.getUsingBCISP()) {
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(
                    ticket, paymentApplier, true, mBCISPTransactionIDData, mISPCertifactionDataBCData));
        } else {
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(
                    ticket, paymentApplier));
        }
    }

    private void applyCreditCardDiscount(
            CreditCardDiscountPoint creditCardDiscountPointDiscountWay) {
        // A null argument leaves the current discount and views untouched; otherwise the discount
        // amount text and the price summary are refreshed.
        if (creditCardDiscountPointDiscountWay != null) {
            this.creditCardDiscountPointDiscountWay = creditCardDiscountPointDiscountWay;
            discountAmountTextView.setText(new Money(creditCardDiscountPointDiscountWay
                            .convertToPrice()).toString()
            );

            updateFinalPriceView();
        }
    }

    /**
     * Both dialog listeners end in executePayment; only the first applies the discount beforehand.
     */
    private void alertBCSaleMessage(String message, final BCCardSalePoint bcCardSalePoint) {
        AlertDialogHelper.showInfo(getActivity(), message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paymentApplier.applyDiscountWay(bcCardSalePoint, false);
                        executePayment();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executePayment();
                    }
                }
        );
    }

    private List<Product> createEcommerceProduct(Ticket ticket) {
        // Fills the shared EcommerceInfo from AnalyticsUtil with the ticket, payment method name
        // and card name.
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();

        ecommerceInfo.setData(ticket);
        ecommerceInfo.setPayment(selectedPaymentMethodCard.getPaymentMethod()
                .getName());
        ecommerceInfo.setCardName(selectedPaymentMethodCard.getName());

        return ecommerceInfo.getProducts();
    }

    private void startPaymentCertificationService() {
        CJLog.debug(selectedPaymentMethodCard.getName());
        // Without a transaction ID nothing is certified, and the discount fields are reset.
        if (mBCISPTransactionIDData != null && !StringUtil.isNullOrEmpty(mBCISPTransactionIDData.gettId())) {
            // The transaction ID, selected card and final price go to the certification helper;
            // its outcome is not returned to this method.
            new PaymentCertificationServiceHelper(getActivity())
                    .certify(mBCISPTransactionIDData.gettId(), selectedPaymentMethodCard, getFinalPrice());
        } else {
            count1000discount = 0;
            disCountType = "0";
            mBCISPTransactionIDData = null;
        }
    }

    /**
     * Example: with an online promotion, a payment price of 20000 and a discounted amount of 3000
     * give 17000; without one the plain payment price is used.
     */
    private int getFinalPrice() {
        return isPromotionDicount()
                ? paymentCalculator.getPaymentPrice()
                - discountedOnlineTicketDiscountWay.getDiscountedPrice()
                : getPaymentPrice();
    }

    @Override
    public void onReceive(Intent intent) {
        // Broadcasts are ignored while the fragment is not visible.
        if (isVisible()) {
            CJLog.debug("onReceive [intent=" + intent.getDataString() + "]");

            // A missing "result" extra counts as failure, and an empty failure message shows no
            // alert.
            boolean success = intent.getBooleanExtra("result", false);
            if (success) {
                acceptPayment(intent);
            } else {
                String message = intent.getStringExtra("message");
                if (message != null && message.length() > 0) {
                    showAlertInfo(message);
                }
            }
        }
    }

    // 선택된 카드가 BC카드인지 확인
    private boolean isBCCard() {
        return !StringUtil.isNullOrEmpty(selectedPaymentMethodCard.getCardCode())
                && "BCC".equalsIgnoreCase(selectedPaymentMethodCard.getCardCode());
    }

    public void updateCard(boolean resetView, PaymentMethodCard pMCard, int termsOfPaymentStatus, boolean isEventChecked) {
        // A null card keeps the current selection; the statuses are stored before updateView so
        // the callback receives the new values.
        if (pMCard != null) {
            selectedPaymentMethodCard = pMCard;
        }
        setTermsOfPaymentStatus(termsOfPaymentStatus);
        setPersonCheckStatus(isEventChecked);
        updateView(resetView);
    }

    private void requestGetBCSalePointISP() {
        // First step of the chain, sent with the calculator's payment price.
        executeBackgroundWork(ISP_GET_BC_SALE_POINT_ISP_TRASACTION_ID, new GetBCSalePointISPBackgroundWork(
                ticket, paymentCalculator.getPaymentPrice()));
    }

    private void requestGetISPTransactionID() {
        // Sends the discount values set by the sale-point step along with the payment price.
        executeBackgroundWork(ISP_GET_TRANSACTION_TRASACTION_ID, new GetBCISPTransactionIDBackgroundWork(
                ticket, paymentCalculator.getPaymentPrice(), false, disCountType, count1000discount));
    }

    private void requestISPCertificationData() {
        // With no transaction ID, nothing is requested.
        if (mBCISPTransactionIDData != null && !StringUtil.isNullOrEmpty(mBCISPTransactionIDData.gettId())) {
            executeBackgroundWork(ISP_CERTIFICATION_BACKGROUND_TRASACTION_ID, new ISPCertificationDataBackgroundWork(mBCISPTransactionIDData.gettId()));
        }
    }

    public void sendResultFromISPApp(boolean flag) {
        // Only a true flag continues to the certification data request; false does nothing.
        if (flag) {
            requestISPCertificationData();
        }
    }

    public void exceptionFromISPApp() {
        // Shows a fixed message from resources when calling the external app fails.
        showAlertInfo(getActivity().getString(R.string.isp_app_call_exception));
    }

}
