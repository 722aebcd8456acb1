/*
 * Runs the Hyundai Oilbank point-payment screen: a card number and password fetch the balance and
 * a per-use cap, and the amount entered is checked against them in 1000-point steps. searchPoint
 * starts HyundaiOilBankPointtBackgroundWork; its result list holds the balance at index 0 and the
 * cap at index 1. The cap is kept in availableMaximumPoint and used by validation, by the use-all
 * amount and by the error text.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.asynctask.HyundaiOilBankPointtBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.Money;

import java.util.ArrayList;
import java.util.List;

public class HyundaiOilBankPointFragment extends EtcPointFragment {
    
    /**
     * This stays 0 until a search completes, so before then any positive amount fails the maximum
     * check.
     */
    private int availableMaximumPoint;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.payment_hyundaioilbankpoint_fragment, container, false);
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
        } else if (usePoint < 1000){
            validate = R.string.hyundaioil_point_check_available_minimum_message;
        } else if (totalPoint < usePoint) {
            validate = R.string.hyundaioil_point_check_insert_point_exceed;
        } else if (paymentCalculator.getPaymentPrice() < usePoint) {
            validate = R.string.hyundaioil_point_check_exceed_point;
        } else if (availableMaximumPoint < usePoint) {
            validate = R.string.hyundaioil_point_check_available_maximum_message;
        } else if(usePoint % 1000 != 0) {
            validate = R.string.hyundaioil_point_check_point_digit;
        }
        
        return validate;
    }
    
    @Override
    protected boolean searchValidationCheck() {
        // Hyphens are removed before counting, so a 16-digit card typed as 1234-5678-9012-3456
        // counts as 16 digits.
        if(cardNumberTextWatcher.getStrSource().replace("-", "").length() < 13) {
            showAlertInfo(R.string.input_card_number);
            return false;
        }
        
        if(passwordEditText.getText().toString().length() < 3){
            showAlertInfo(R.string.input_card_password);
            return false;
        }
        
        return true;
    }

    @Override
    protected void searchPoint() {
        executeBackgroundWork(new HyundaiOilBankPointtBackgroundWork(getUserInfo(),
                                                                     cardNumberTextWatcher.getStrSource(),
                                                                     passwordEditText.getText().toString()));
    }

    @Override
    protected void onBackgroundWorkComplete(int taskCode, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
        // The first result's payload is cast to a list of two Integers, the balance then the cap,
        // and any other shape fails with a cast exception.
        List<Object> resultList = (ArrayList<Object> )backgroundWorkResultList.get(0).getResult();
        
        availableMaximumPoint = (Integer)resultList.get(1);
        
        totalPointTextView.setText(new Money((Integer)resultList.get(0), Money.Type.POINT, true).toString());
        usingTotalPointButton.setOnClickListener(onClickUsingPointListener);

    }
    
    @Override
    protected void apply() {
        occurEventApplyDiscountWay(PaymentMethodCode.HYUNDAIOIL_POINT);
    }
    
    @Override
    protected String getAllUsePoint() {
        // Each limit is rounded down to whole thousands and the smallest is used: a balance of
        // 12,345P gives 12, a price of 9,500 gives 9, a cap of 20,000 gives 20, so the result is
        // 9000.
        return String.valueOf(CommonUtil.getMinValue(CommonUtil.parseInt(totalPointTextView.getText().toString().replace("P", "").replace(",", "")) / 1000,
                                                     paymentCalculator.getPaymentPrice() / 1000,
                                                     availableMaximumPoint / 1000) * 1000);
    }
    
    @Override
    protected boolean applyValidationCheck() {
        // This replaces the plain alert with a message that can include the cap.
        int validate = getValidationCheckMessageId();

        if (validate != 0) {
            
            String msg = getValidationCheckMessage(validate);
            showAlertInfo(msg);
            return false;
        }
        
        return true;
    }
    
    private String getValidationCheckMessage(int validateMessageId) {
        // Every message id goes through String.format with the cap; text without a format
        // specifier is shown unchanged.
        return String.format(getString(validateMessageId), availableMaximumPoint);
    }

}
