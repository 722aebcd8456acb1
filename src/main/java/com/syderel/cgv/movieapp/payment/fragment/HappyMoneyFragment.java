/*
 * Runs the Happy Money point-payment screen: it looks up a Happy Money balance by ID and password,
 * checks the amount entered, and applies it as a discount with cash-receipt details. searchPoint
 * starts HappyMoneyBackgroundWork with the shared happyMoneyDiscountWay instance, and when that
 * work finishes, the balance shown is read back from the same instance. apply fills that instance
 * from the input fields and the receipt state and hands it to discountWayApplyListener. The
 * receipt state is a type and a number, set by the receipt dialog that opens when the tax-bill box
 * is checked.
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
import com.syderel.cgv.movieapp.payment.asynctask.HappyMoneyBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.HappyMoneyDiscountWay;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.ReceiptDialog;

import java.util.List;

public class HappyMoneyFragment extends EtcPointFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Checking this box opens the cash-receipt dialog, and unchecking it discards any receipt
     * number collected.
     */
    private CheckBox publishTaxBillCheckBox;

    private HappyMoneyDiscountWay happyMoneyDiscountWay;
    private CultureCashDiscountWay.ReceiptType receiptType; // 현금영수증 타입
    private String receiptNumber; // 현금영수증 번호

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.happy_cash_fragment, container, false);
    }

    @Override
    protected void initModel() {
        // The empty receiptNumber means no receipt was entered, so occurEventApplyDiscountWay
        // keeps the default receipt values.
        happyMoneyDiscountWay = new HappyMoneyDiscountWay();
        receiptNumber = "";
    }

    @Override
    protected void initView(View view) {

        // Detaching the card watcher keeps the ID field as plain text, which searchPoint and
        // occurEventApplyDiscountWay read directly.
        creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);

        publishTaxBillCheckBox = (CheckBox) view.findViewById(R.id.publish_tax_bill_check_box);
        publishTaxBillCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onBackgroundWorkComplete(int taskCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {

        // The result list is ignored; the balance comes from the discount-way object that
        // searchPoint passed to the background work.
        totalPointTextView.setText(new Money(happyMoneyDiscountWay.getMoney(), Money.Type.POINT, true).toString());
        usingTotalPointButton.setOnClickListener(onClickUsingPointListener);

    }

    @Override
    protected int getValidationCheckMessageId() {

        // Both values are parsed from displayed text, so a balance that was never fetched counts
        // as 0 and asks the user to search first.
        int totalPoint = getPoint(totalPointTextView.getText().toString());
        int usePoint = getPoint(usingPointEditText.getText().toString());

        int validate = 0;

        if (totalPoint == 0) {
            validate = R.string.search_point;
        } else if (usePoint == 0) {
            validate = R.string.enter_use_point;
        } else if (!String.valueOf(usePoint).substring(String.valueOf(usePoint).length() - 1).equals("0")) {
            validate = R.string.enter_more_10_won_happymoney;
        } else if (totalPoint < usePoint) {
            validate = R.string.happy_point_exceeded;
        } else if (paymentCalculator.getPaymentPrice() < usePoint) {
            // The checks run in order and return the first failing message id; 0 means every check
            // passed.
            validate = R.string.happy_amount_greater_payment;
        }

        return validate;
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
     * This is used only as a gate before the receipt dialog opens, so a receipt is never requested
     * for an amount that would fail validation.
     */
    private boolean receiptValidationCheck() {

        int validate = getValidationCheckMessageId();

        if (validate != 0) {
            showAlertInfo(validate);
            return false;
        }

        return true;
    }

    /*
     * 할인 적용 정책 이벤트 처리
     */
    private void occurEventApplyDiscountWay() {
        happyMoneyDiscountWay.setUsingMoney(getUsingPoint()); // 사용 포인트
        happyMoneyDiscountWay.setHappyMoneyId(creditCardNumberEditText.getText().toString()); // 해피머니 아이디
        happyMoneyDiscountWay.setHappyMoneyPassWord(passwordEditText.getText().toString()); // 해피머니 비밀번호
        // Income deduction and a fixed default number are set first and stay in effect unless the
        // user supplied a receipt number.
        happyMoneyDiscountWay.setReceiptType(CultureCashDiscountWay.ReceiptType.DEDUCT); // 소득 공제
        happyMoneyDiscountWay.setReceiptNumber("0100001234"); // 기본 현금영수증 번호
        happyMoneyDiscountWay.setReceiptAmount(getUsingPoint()); // 금액

        // 현금영수증 번호를 입력한 경우
        if (receiptNumber.length() > 9) {
            happyMoneyDiscountWay.setReceiptType(receiptType); // 현금영수증 타입
            happyMoneyDiscountWay.setReceiptNumber(receiptNumber); // 현금영수증 번호
            happyMoneyDiscountWay.setReceiptAmount(getUsingPoint()); // 금액
        }

        // 할인 적용 정책 이벤트 전달
        if (discountWayApplyListener != null)
            discountWayApplyListener.onApplyDiscountWay(happyMoneyDiscountWay, false);
    }

    @Override
    protected void searchPoint() {
        // Task code 0 is ignored by onBackgroundWorkComplete, which handles every completion the
        // same way.
        executeBackgroundWork(0, new HappyMoneyBackgroundWork(creditCardNumberEditText.getText().toString(),
                                                              passwordEditText.getText().toString(),
                                                              ticket,
                                                              happyMoneyDiscountWay));
    }

    @Override
    protected void apply() {
        occurEventApplyDiscountWay();
    }

    /*
     * 현금 영수증 클릭 이벤트 처리
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Validation runs only when the box is being checked; a failure falls through to the else
        // branch and unchecks the box.
        if (isChecked && receiptValidationCheck()) {

            // Any earlier number is cleared before the dialog opens, so cancelling it never leaves
            // a stale receipt.
            receiptNumber = "";

            ReceiptDialog receiptDialog = new ReceiptDialog(this.getActivity());
            receiptDialog.setOnReceiptEventListener(new ReceiptDialog.OnReceiptEventListener() {

                @Override
                public void onClickPublishButton(Dialog dialog, CultureCashDiscountWay.ReceiptType receiptType, ReceiptDialog.ReceiptWay receiptWay, String receiptNumber) {
                    // The dialog's values are stored on the fragment and applied later by
                    // occurEventApplyDiscountWay.
                    HappyMoneyFragment.this.receiptNumber = receiptNumber;
                    HappyMoneyFragment.this.receiptType = receiptType;
                    dialog.dismiss();
                }

                @Override
                public void dismiss(boolean isPublished) {
                    // Closing the dialog without publishing unchecks the box, which calls this
                    // listener again with isChecked false.
                    if (isPublished == false) {
                        publishTaxBillCheckBox.setChecked(false);
                    }
                }
            });
            receiptDialog.show();

        } else {
            // setChecked(false) re-enters this listener only if the state changes, so this branch
            // runs at most twice in a row.
            receiptNumber = "";
            publishTaxBillCheckBox.setChecked(false);
        }
    }

}
