/*
 * Handles a BookNLife point payment inside the shared EtcPointFragment flow. The user enters an ID
 * and password, and searchPoint starts a background lookup that is given this fragment's
 * BookNLifeDiscountWay. When the lookup completes, that object's money is shown as the total point
 * balance. The amount to use is checked by getValidationCheckMessageId. apply copies the entered
 * values into the discount way and passes it to the listener. An optional receipt dialog, opened
 * from the tax-bill checkbox, stores a receipt number and type that replace the default receipt
 * values at apply time.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.payment.asynctask.BookNLifeBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.BookNLifeDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.ReceiptDialog;

import java.util.List;

public class BookNLifeFragment extends EtcPointFragment implements CompoundButton.OnCheckedChangeListener {


    private CheckBox publishTaxBillCheckBox;

    private BookNLifeDiscountWay bookNLifeDiscountWay;

    /**
     * Empty until the receipt dialog publishes, and cleared whenever the checkbox changes; it is
     * used only when longer than nine characters.
     */
    private String receiptNumber;

    private CultureCashDiscountWay.ReceiptType receiptType;

    @Override
    protected View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflater.inflate(R.layout.booknlife_fragment, parent, false);
    }

    @Override
    protected void initModel() {
        bookNLifeDiscountWay = new BookNLifeDiscountWay();
        receiptNumber = "";
    }

    @Override
    protected void initView(final View view) {
        // The credit-card field carries the BookNLife ID here (searchValidationCheck asks for an
        // ID when it is empty), so the inherited card-number watcher is removed from it.
        creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);

        publishTaxBillCheckBox = (CheckBox) view.findViewById(R.id.publish_tax_bill_check_box);
        publishTaxBillCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onBackgroundWorkComplete(final int requestCode, final List<BackgroundWorker.BackgroundWorkResult> results) {
        // Reads the balance from the same discount way that searchPoint handed to the background
        // work; requestCode and results are not inspected.
        final Money totalMoney = new Money(bookNLifeDiscountWay.getMoney(), Money.Type.POINT, true);


        totalPointTextView.setText(totalMoney.toString());
        usingTotalPointButton.setOnClickListener(onClickUsingPointListener);
    }

    /**
     * Returns 0 when the entered amount is acceptable. Otherwise it returns the message for the
     * first failing check, in this order: no balance searched, nothing entered, not a multiple of
     * ten, more than the balance, more than the payment price.
     */
    @Override
    protected int getValidationCheckMessageId() {
        final int totalPoint = getPoint(totalPointTextView.getText().toString());
        final int usingPoint = getPoint(usingPointEditText.getText().toString());

        if (totalPoint == 0) {
            return R.string.search_point;
        }

        if (usingPoint == 0) {
            return R.string.enter_use_point_booknlife;
        }

        // The last decimal digit must be 0: for 1230 the tail is "0" and the check passes, while
        // for 1235 it is "5" and the 10-won message is returned.
        final String point = usingPoint + "";
        final String strOneDigit = point.substring(point.length() - 1);

        if (!strOneDigit.equals("0")) {
            return R.string.enter_more_10_won_booknlife;
        }

        if (totalPoint < usingPoint) {
            return R.string.happy_point_exceeded;
        }

        if (paymentCalculator.getPaymentPrice() < usingPoint) {
            return R.string.happy_amount_greater_payment;
        }

        return 0;
    }

    @Override
    protected boolean searchValidationCheck() {

        if (creditCardNumberEditText.getText().toString().length() == 0) {
            showAlertInfo(R.string.enter_id);
            return false;
        }

        if (passwordEditText.getText().toString().length() == 0) {
            showAlertInfo(R.string.enter_password);
            return false;
        }


        return true;
    }

    /**
     * Shows the first validation message as an alert, so the checkbox handler can refuse to open
     * the receipt dialog.
     */
    private boolean receiptValidationCheck() {
        final int messageId = getValidationCheckMessageId();

        if (messageId != 0) {
            showAlertInfo(messageId);
            return false;
        }

        return true;
    }

    private void occurEventApplyDiscountWay() {
        bookNLifeDiscountWay.setUsingMoney(getUsingPoint());
        bookNLifeDiscountWay.setBookNLifeId(creditCardNumberEditText.getText().toString());
        bookNLifeDiscountWay.setBookNLifePassWord(passwordEditText.getText().toString());
        // Defaults are set first: DEDUCT type, a fixed receipt number and the using amount. They
        // are overwritten only when the dialog supplied a number of ten or more characters, so a
        // nine-character entry keeps the defaults.
        bookNLifeDiscountWay.setReceiptType(CultureCashDiscountWay.ReceiptType.DEDUCT);
        bookNLifeDiscountWay.setReceiptNumber("0100001234");
        bookNLifeDiscountWay.setReceiptAmount(getUsingPoint());

        if (receiptNumber.length() > 9) {
            bookNLifeDiscountWay.setReceiptType(receiptType);
            bookNLifeDiscountWay.setReceiptNumber(receiptNumber);
            bookNLifeDiscountWay.setReceiptAmount(getUsingPoint());
        }

        if (discountWayApplyListener != null) {
            discountWayApplyListener.onApplyDiscountWay(bookNLifeDiscountWay, false);
        }
    }

    @Override
    protected void searchPoint() {
        // The shared discount way goes into the background work, which is why
        // onBackgroundWorkComplete can read its money afterwards.
        final BookNLifeBackgroundWork bookNLifeBackgroundWork = new BookNLifeBackgroundWork(creditCardNumberEditText.getText().toString(), passwordEditText.getText().toString(), ticket, bookNLifeDiscountWay);
        executeBackgroundWork(bookNLifeBackgroundWork);
    }

    @Override
    protected void apply() {
        occurEventApplyDiscountWay();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Validation runs only when the box is being checked.
        if (isChecked && receiptValidationCheck()) {
            // A previous receipt number is dropped before the dialog opens, so an unpublished
            // dialog leaves no stale value.
            receiptNumber = "";
            final ReceiptDialog receiptDialog = new ReceiptDialog(getActivity());
            receiptDialog.setOnReceiptEventListener(new ReceiptDialog.OnReceiptEventListener() {
                @Override
                public void onClickPublishButton(final Dialog dialog,
                                                 final CultureCashDiscountWay.ReceiptType receiptType,
                                                 final ReceiptDialog.ReceiptWay receiptWay,
                                                 final String receiptNumber) {
                    // Stores the published number and type on the fragment for
                    // occurEventApplyDiscountWay to pick up.
                    BookNLifeFragment.this.receiptNumber = receiptNumber;
                    BookNLifeFragment.this.receiptType = receiptType;
                    dialog.dismiss();
                }

                @Override
                public void dismiss(boolean publish) {
                    // Closing without publishing unchecks the box, which re-enters
                    // onCheckedChanged with false and clears receiptNumber.
                    if (!publish) {
                        publishTaxBillCheckBox.setChecked(false);
                    }
                }
            });
            receiptDialog.show();
        } else {
            // Reached on uncheck, or when validation fails while checking. setChecked(false) on an
            // already unchecked box does not notify the listener, so this does not loop.
            receiptNumber = "";
            publishTaxBillCheckBox.setChecked(false);
        }
    }

}
