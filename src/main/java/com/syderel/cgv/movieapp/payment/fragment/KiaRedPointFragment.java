/*
 * Runs the Kia Red Membership point-payment screen: a card number and password fetch the balance,
 * and the amount must be at least 1000, at most 10000 and a multiple of 500. searchPoint starts
 * KiaRedPointBackgroundWork; after the base completion handling, the use field is filled
 * automatically with the largest allowed amount. The use-all button is hidden, so that automatic
 * fill is the only shortcut.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.asynctask.KiaRedPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.List;

public class KiaRedPointFragment extends EtcPointFragment {

    /**
     * MAXIMUM_POINT caps a single use, and PER_POINT is the step that every amount must be a
     * multiple of.
     */
    private final int MAXIMUM_POINT = 10000;
    private final int PER_POINT = 500;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {

        return inflater.inflate(R.layout.kia_red_point_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after super.onViewCreated so the base class has already set up the button it
        // hides.
        usingTotalPointButton.setVisibility(View.GONE);
    }

    @Override
    protected int getValidationCheckMessageId() {
        int totalPoint = getPoint(totalPointTextView.getText().toString());
        int usePoint = getPoint(usingPointEditText.getText().toString());

        int validate = 0;

        if (totalPoint == 0) {

            validate = R.string.search_point;

        } else if (usePoint == 0) {

            validate = R.string.enter_use_point;

        } else if (usePoint < 1000) {

            validate = R.string.kiaredpoint_caution_minimum_point;

        } else if (usePoint > MAXIMUM_POINT) {

            validate = R.string.kiaredpoint_use_over_10000point;

        } else if (usePoint % PER_POINT != 0) {

            validate = R.string.kiaredpoint_500point_exceed_per_usepoint;

        } else if (totalPoint < usePoint) {

            validate = R.string.point_exceeded;

        } else if (paymentCalculator.getPaymentPrice() < usePoint) {

            validate = R.string.amount_greater_payment;
        }

        return validate;
    }

    @Override
    protected boolean searchValidationCheck() {

        String inputStringCardNumber = cardNumberTextWatcher.getStrSource();

        // Only emptiness is checked, with no length rule; the number is read from the watcher's
        // source text.
        if (inputStringCardNumber.length() == 0) {
            showAlertInfo(R.string.check_card_number);
            return false;
        }

        if (passwordEditText.getText().toString().length() == 0) {
            showAlertInfo(R.string.input_gspoint_cardpwd);
            return false;
        }

        return true;
    }

    @Override
    protected void onBackgroundWorkComplete(int taskCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {

        // The auto-fill runs after the base handling, and getAllUsePoint reads totalPointTextView
        // and the payment price at that moment.
        super.onBackgroundWorkComplete(taskCode, backgroundWorkResultList);

        // 사용포인트 입력창에 최대 사용금액 자동 입력
        usingPointEditText.setText(getAllUsePoint());
    }

    @Override
    protected void searchPoint() {

        executeBackgroundWork(new KiaRedPointBackgroundWork(getUserInfo(),
                                                            getCardNumber(),
                                                            passwordEditText.getText().toString()));
    }

    @Override
    protected void apply() {
        occurEventApplyDiscountWay(PaymentMethodCode.KIA_RED_MEMBERSHIP);
    }

    @Override
    protected String getAllUsePoint() {

        // 보유 포인트 / 500
        int userPointCashCount = CommonUtil.parseInt(totalPointTextView.getText().toString()
                                                                       .replace("P", "")
                                                                       .replace(",", "")) / PER_POINT;

        // 결제금액 / 500
        int paymentCount = paymentCalculator.getPaymentPrice() / PER_POINT;

        // The smallest of the balance, the price and the 20-step cap wins: a balance of 7,800 and
        // a price of 12,000 give 15, 24 and 20, so 7500 is filled in.
        int minUseCount = CommonUtil.getMinValue(userPointCashCount, paymentCount, MAXIMUM_POINT / PER_POINT);

        return String.valueOf(minUseCount * PER_POINT);
    }

}
