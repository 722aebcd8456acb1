/*
 * Shows a read-only confirmation screen for a card payment that uses card points as a discount,
 * then submits it. The card payment way, point discount way and payment method list are read from
 * the host activity's intent in onCreate. initView then fills the inherited card form and price
 * summary from them and disables every input. Accepting applies the discount and the payment way
 * to the inherited paymentApplier, records analytics for the ticket, and starts
 * PostPaymentBackgroundWork with the ticket and that applier.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.MPointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

/**
 * Uses the base class's card form views, paymentCalculator, paymentApplier and ticket; it declares
 * only the three models taken from the intent.
 */
public class MPointCreditCardPaymentFragment extends BaseCreditCardPaymentFragment {
    private PaymentMethods paymentMethods;
    private CreditCardPaymentway creditCardPaymentWay;
    private MPointDiscountWay mPointDiscountWay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the intent has no such extra, so each of these
        // three fields can be null. updateView and updateFinalPriceView check for that before
        // using the two payment models.
        paymentMethods = (PaymentMethods) getActivity().getIntent().getSerializableExtra(PaymentMethods.class.getName());
        creditCardPaymentWay = (CreditCardPaymentway) getActivity().getIntent().getSerializableExtra(CreditCardPaymentway.class.getName());
        mPointDiscountWay = (MPointDiscountWay) getActivity().getIntent().getSerializableExtra(MPointDiscountWay.class.getName());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        useCreditCardPointView.setVisibility(View.VISIBLE);
        discountCreditCardInformationView.setVisibility(View.GONE);

        mPointTicketCountTextView.setGravity(Gravity.RIGHT);
        ImageView mPointTicketCountImageView = (ImageView) view.findViewById(R.id.m_point_ticket_count_image_view);
        mPointTicketCountImageView.setVisibility(View.GONE);

        // The order matters: the form is filled and the price summary built before disenableView
        // locks the inputs. The user can then look at the values but not change them.
        updateView(false);
        updateFinalPriceView();
        disenableView();
    }

    @Override
    protected void updateView(boolean exceptionOccurred) {
        // The check boxes are set to fixed states whatever the incoming data is; the
        // exceptionOccurred flag is not read.
        personCheckBox.setChecked(true);
        corporateCheckBox.setChecked(false);
        pointCheckBox.setChecked(true);

        if(creditCardPaymentWay != null) {
            // The card number watcher is taken off before setText, so the watcher does not act on
            // the number that convertCardNumber has already formatted.
            creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
            creditCardNumberEditText.setText(convertCardNumber(creditCardPaymentWay.getCardNum()));
            monthEditText.setText(creditCardPaymentWay.getExpireMonth());
            yearEditText.setText(creditCardPaymentWay.getExpireYear());
            passwordEditText.setText(creditCardPaymentWay.getCardPwd());
            registrationNumberEditText.setText(creditCardPaymentWay.getOtherJuminNum());
        }

        if(mPointDiscountWay != null) {
            selectedCreditCardTextView.setText(mPointDiscountWay.getCardName());
            pointMessageTextView.setText(mPointDiscountWay.getMessage());
            totalMPointTextView.setText(StringUtil.getNumberToMoney(String.valueOf(mPointDiscountWay.getTotalPoint())));
            mPointDiscountTextView.setText(StringUtil.getNumberToMoney(String.valueOf(mPointDiscountWay.getTotalDiscountPoint())));
            // Shows the count of tickets the points cover, followed by a unit suffix.
            mPointTicketCountTextView.setText(String.valueOf(mPointDiscountWay.getUsingTicketCount()) + "매");
        }
    }

    @Override
    protected void updateFinalPriceView() {
        // The texts start empty, so without a discount way the three summary rows are still added,
        // with blank amounts.
        String paymentPriceText = "";
        String finalPriceText = "";
        String discountPointText = "";

        if(mPointDiscountWay != null) {
            Money paymentPriceMoney = new Money(paymentCalculator.getPaymentPrice());
            Money discountPointMoney = new Money(mPointDiscountWay.getTotalDiscountPoint());
            // The final price is the amount due minus the point discount. For example, 20000 due
            // and 6000 points give 14000, which is the only amount formatted with toString(true).
            Money finalPriceMoney = new Money(paymentCalculator.getPaymentPrice() - mPointDiscountWay.getTotalDiscountPoint());

            paymentPriceText = paymentPriceMoney.toString();
            discountPointText = discountPointMoney.toString();
            finalPriceText = finalPriceMoney.toString(true);
        }

        finalPriceView.clearItems();
        finalPriceView.addItem("결제필요금액", paymentPriceText);
        finalPriceView.addItem("현대카드M포인트", discountPointText);
        // Index 1 is the second row, the point discount, so the minus sign shows next to the
        // amount being taken off.
        finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
        finalPriceView.addItem("최종결제금액", finalPriceText);
        // The last row is the final amount; it is coloured red.
        finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
        finalPriceView.updateView();
    }

    @Override
    protected void onClickAcceptButton() {
        // Sets the card's point state to NOT_USE before the payment way is handed to the applier.
        creditCardPaymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE);

        // The discount is applied before the payment way, and both are applied before the
        // background work receives paymentApplier.
        paymentApplier.applyDiscountWay(mPointDiscountWay, false);
        paymentApplier.applyPaymentWay(creditCardPaymentWay);

        // The returned product list is not used here; the call is made for its effect on the
        // shared EcommerceInfo.
        createEcommerceProduct(ticket);
        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
    }

    /**
     * Disables every editable view and shows the point check box as checked, so this screen only
     * confirms values that were entered earlier.
     */
    private void disenableView() {
        favoriteCreditCardView.setEnabled(false);

        personCheckBox.setEnabled(false);
        corporateCheckBox.setEnabled(false);

        selectedCreditCardTextView.setEnabled(false);
        creditCardNumberEditText.setEnabled(false);
        monthEditText.setEnabled(false);
        yearEditText.setEnabled(false);
        passwordEditText.setEnabled(false);
        registrationNumberEditText.setEnabled(false);

        pointCheckBox.setEnabled(false);
        pointCheckBox.setButtonDrawable(R.drawable.check_on);
        mPointTicketCountTextView.setEnabled(false);
    }

    private List<Product> createEcommerceProduct(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);

        // Both payment methods are looked up by code in the intent's list. A code with no match
        // gives null and that analytics field is left unset.
        PaymentMethod creditCardPaymentMethod = paymentMethods.get(creditCardPaymentWay.getCode());
        PaymentMethod mPointPaymentMethod = paymentMethods.get(mPointDiscountWay.getPaymentMethodCode());

        if(mPointPaymentMethod != null) {
            ecommerceInfo.addDiscountPayments(mPointPaymentMethod.getName());
        }

        if(creditCardPaymentMethod != null) {
            ecommerceInfo.setPayment(creditCardPaymentMethod.getName());
        }

        return ecommerceInfo.getProducts();
    }

}
