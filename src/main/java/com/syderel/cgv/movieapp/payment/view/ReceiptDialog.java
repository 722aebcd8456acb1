/*
 * Dialog that collects the details for issuing a receipt. The user picks person or company; a
 * person then picks a registration number or a mobile number, and each choice has its own group of
 * split input fields. Radio changes reach onCheckedChanged, which calls an update method that
 * shows one field group, relabels the prompt and clears every field. The publish button checks the
 * length of the joined digits for the current way, then either passes type, way and number to the
 * listener or shows an alert. Every dismissal also tells the listener whether the current input is
 * valid.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NextMoveTextWatcher;

public class ReceiptDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    LinearLayout mobileNumberView;
    LinearLayout registrationNumberView;
    LinearLayout companyNumberView;
    EditText registrationNumber1EditText;
    EditText registrationNumber2EditText;
    EditText mobileNumber1EditText;
    EditText mobileNumber2EditText;
    EditText mobileNumber3EditText;
    EditText companyNumber1EditText;
    EditText companyNumber2EditText;
    EditText companyNumber3EditText;

    private OnReceiptEventListener onReceiptEventListener;

    private RadioButton personRadioButton;
    private RadioButton companyRadioButton;
    private RadioGroup publishWayRadioGroup;

    private RadioButton registrationNumberRadioButton;
    private RadioButton companyNumberRadioButton;

    private TextView registrationNumberTextView;


    public ReceiptDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        initView();
    }

    /**
     * The listener is told before the dialog closes, including when the close button is used, and
     * receives whether the current input passes validationCheck.
     */
    public void dismiss() {
        if (onReceiptEventListener != null) {
            onReceiptEventListener.dismiss(validationCheck());
        }
        super.dismiss();
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A radio switch also reports the button that lost its check; only the newly checked
        // button is acted on.
        if (!isChecked) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.person_radio_button:
                updateViewByPerson();
                break;
            case R.id.company_radio_button:
                updateViewByCompany();
                break;
            case R.id.registration_number_radio_button:
                updateViewByRegistrationNumber();
                break;
            case R.id.mobile_number_radio_button:
                updateViewByMobileNumber();
                break;
            case R.id.company_number_radio_button:
                updateViewByCompanyNumber();
                break;
        }

    }

    /**
     * Handles the publish button. The dialog stays open on success; the listener gets the dialog
     * so it can dismiss it.
     */
    public void onClick(View view) {
        if (validationCheck()) {
            if (onReceiptEventListener != null) {
                onReceiptEventListener.onClickPublishButton(this, getCurrentReceiptType(), getCurrentReceiptWay(), getIdentityNumber());
            }
        } else {
            AlertDialogHelper.showInfo(getContext(), getAlertMessage());
        }
    }

    /**
     * A company always uses the company number; a person uses the registration number when that
     * radio is checked, and the mobile number otherwise.
     */
    private ReceiptWay getCurrentReceiptWay() {
        ReceiptWay result = ReceiptWay.COMPANY;
        if (getCurrentReceiptType() == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            result = registrationNumberRadioButton.isChecked()
                    ? ReceiptWay.REGISTRATION
                    : ReceiptWay.MOBILE;
        }
        return result;
    }

    /**
     * Anything other than a checked person button counts as a company, which maps to the PROOF
     * type.
     */
    private CultureCashDiscountWay.ReceiptType getCurrentReceiptType() {
        return this.personRadioButton.isChecked()
                ? CultureCashDiscountWay.ReceiptType.DEDUCT
                : CultureCashDiscountWay.ReceiptType.PROOF;
    }

    public enum ReceiptWay {
        REGISTRATION,
        MOBILE,
        COMPANY
    }

    /**
     * Builds the alert text by naming the kind of number that belongs to the current way.
     */
    private String getAlertMessage() {
        String number = "";
        switch (getCurrentReceiptWay()) {
            case REGISTRATION:
                number = "주민등록 번호";
                break;
            case MOBILE:
                number = "휴대폰 번호";
                break;
            case COMPANY:
                number = "사업자등록번호";
                break;
        }
        return "올바른 " + number + "를\n입력해주세요.";
    }

    /**
     * Checks only the length of the joined, trimmed fields: 13 characters for a registration
     * number, 10 for a company number, and at least 10 for a mobile number. For example, a mobile
     * number typed as 3 + 4 + 4 digits gives 11 and passes, while 3 + 3 + 3 gives 9 and fails.
     */
    private boolean validationCheck() {
        int length = getIdentityNumber().length();
        boolean result;
        if (getCurrentReceiptWay() == ReceiptWay.REGISTRATION) {
            result = length == 13;
        } else if (getCurrentReceiptWay() == ReceiptWay.COMPANY) {
            result = length == 10;
        } else if (getCurrentReceiptWay() == ReceiptWay.MOBILE) {
            result = length > 9;
        } else {
            result = false;
        }
        return result;
    }

    private void initView() {
        setContentView(R.layout.receipt_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window is given a half-strength dim amount and its own background drawable before
        // being sized and placed.
        layoutParams.flags = 2;
        layoutParams.dimAmount = 0.5F;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-2, -2);
        getWindow().setGravity(17);

        ((Button) findViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        personRadioButton = (RadioButton) findViewById(R.id.person_radio_button);
        personRadioButton.setOnCheckedChangeListener(this);
        companyRadioButton = (RadioButton) findViewById(R.id.company_radio_button);
        companyRadioButton.setOnCheckedChangeListener(this);

        registrationNumberRadioButton = (RadioButton) findViewById(R.id.registration_number_radio_button);
        registrationNumberRadioButton.setOnCheckedChangeListener(this);

        ((RadioButton) findViewById(R.id.mobile_number_radio_button)).setOnCheckedChangeListener(this);

        companyNumberRadioButton = (RadioButton) findViewById(R.id.company_number_radio_button);
        companyNumberRadioButton.setOnCheckedChangeListener(this);

        publishWayRadioGroup = (RadioGroup) findViewById(R.id.publish_way_radio_group);

        registrationNumberTextView = (TextView) findViewById(R.id.registration_number_text_view);

        registrationNumberView = (LinearLayout) findViewById(R.id.registration_number_view);
        registrationNumber1EditText = (EditText) findViewById(R.id.registration_number_1_edit_text);
        registrationNumber2EditText = (EditText) findViewById(R.id.registration_number_2_edit_text);
        registrationNumber1EditText.addTextChangedListener(new NextMoveTextWatcher(6, registrationNumber2EditText));

        mobileNumberView = (LinearLayout) findViewById(R.id.mobile_number_view);
        mobileNumber1EditText = (EditText) findViewById(R.id.mobile_number_1_edit_text);
        mobileNumber2EditText = (EditText) findViewById(R.id.mobile_number_2_edit_text);
        mobileNumber3EditText = (EditText) findViewById(R.id.mobile_number_3_edit_text);
        mobileNumber1EditText.addTextChangedListener(new NextMoveTextWatcher(3, mobileNumber2EditText));
        mobileNumber2EditText.addTextChangedListener(new NextMoveTextWatcher(4, mobileNumber3EditText));

        companyNumberView = (LinearLayout) findViewById(R.id.company_number_view);
        companyNumber1EditText = (EditText) findViewById(R.id.company_number_1_edit_text);
        companyNumber2EditText = (EditText) findViewById(R.id.company_number_2_edit_text);
        companyNumber3EditText = (EditText) findViewById(R.id.company_number_3_edit_text);
        companyNumber1EditText.addTextChangedListener(new NextMoveTextWatcher(3, companyNumber2EditText));
        companyNumber2EditText.addTextChangedListener(new NextMoveTextWatcher(2, companyNumber3EditText));

        ((Button) findViewById(R.id.publish_button)).setOnClickListener(this);
        // Starts every dialog on person with a registration number, whatever the layout checks by
        // default.
        updateViewByPerson();
    }

    /**
     * Joins only the fields of the current way; the fields of the other ways are ignored.
     */
    private String getIdentityNumber() {
        switch (getCurrentReceiptWay()) {
            case REGISTRATION:
                return registrationNumber1EditText.getText().toString().trim()
                        + registrationNumber2EditText.getText().toString().trim();
            case MOBILE:
                return mobileNumber1EditText.getText().toString().trim()
                        + mobileNumber2EditText.getText().toString().trim()
                        + mobileNumber3EditText.getText().toString().trim();
            case COMPANY:
                return companyNumber1EditText.getText().toString().trim()
                        + companyNumber2EditText.getText().toString().trim()
                        + companyNumber3EditText.getText().toString().trim();
            default:
                return "";
        }
    }


    /**
     * If the registration radio was already checked, setChecked does not call the listener, so the
     * view is updated directly here; otherwise the update runs twice, which has the same result.
     */
    private void updateViewByPerson() {
        this.publishWayRadioGroup.setVisibility(View.VISIBLE);
        this.companyNumberRadioButton.setVisibility(View.GONE);

        this.registrationNumberRadioButton.setChecked(true);
        updateViewByRegistrationNumber();
    }

    /**
     * Hides the person-only way choices and selects the company number, then updates directly for
     * the same reason as updateViewByPerson.
     */
    private void updateViewByCompany() {
        this.publishWayRadioGroup.setVisibility(View.GONE);
        this.companyNumberRadioButton.setVisibility(View.VISIBLE);

        this.companyNumberRadioButton.setChecked(true);
        updateViewByCompanyNumber();
    }

    private void updateViewByRegistrationNumber() {
        // Every switch clears all fields, so digits typed for one way are lost on a change and are
        // never joined with another way's digits.
        clearEditText();
        registrationNumberTextView.setText("주민등록번호 입력");
        registrationNumberView.setVisibility(View.VISIBLE);
        mobileNumberView.setVisibility(View.GONE);
        companyNumberView.setVisibility(View.GONE);
    }

    private void updateViewByMobileNumber() {
        clearEditText();
        registrationNumberTextView.setText("휴대폰번호 입력");
        registrationNumberView.setVisibility(View.GONE);
        mobileNumberView.setVisibility(View.VISIBLE);
        companyNumberView.setVisibility(View.GONE);
    }

    private void updateViewByCompanyNumber() {
        clearEditText();
        registrationNumberTextView.setText("사업자등록번호 입력");
        registrationNumberView.setVisibility(View.GONE);
        mobileNumberView.setVisibility(View.GONE);
        companyNumberView.setVisibility(View.VISIBLE);
    }

    private void clearEditText() {
        registrationNumber1EditText.setText("");
        registrationNumber2EditText.setText("");
        mobileNumber1EditText.setText("");
        mobileNumber2EditText.setText("");
        mobileNumber3EditText.setText("");
        companyNumber1EditText.setText("");
        companyNumber2EditText.setText("");
        companyNumber3EditText.setText("");
    }

    public void setOnReceiptEventListener(OnReceiptEventListener listener) {
        onReceiptEventListener = listener;
    }

    /**
     * dismiss reports validity on every close; onClickPublishButton fires only when the input
     * passes validation.
     */
    public interface OnReceiptEventListener {
        void dismiss(boolean validationCheck);

        void onClickPublishButton(Dialog dialog, CultureCashDiscountWay.ReceiptType receiptType, ReceiptWay receiptWay, String identityNumber);
    }
}
