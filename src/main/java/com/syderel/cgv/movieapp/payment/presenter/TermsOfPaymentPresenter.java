/*
 * Manages three payment-term checkboxes plus an "agree to all" checkbox on a payment screen, each
 * term with a text link that opens its terms page. Two listeners keep the master box in step with
 * the three individual boxes in both directions. The term state can be read or restored as a
 * bitmask. When the accept button is clicked, the master box's state goes to a registered
 * OnAcceptPaymentListener.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.OnSingleClickListener;

public class TermsOfPaymentPresenter {

    /**
     * Bit values for the status mask of getTermAgreeStatus and setTermAgreeStatus; each term owns
     * one distinct power of two, so any combination of the three sums to a unique value from 0 to
     * 7.
     */
    private static int FIRST_TERM_AGREE_INDEX = 1;
    private static int SECOND_TERM_AGREE_INDEX = 2;
    private static int THIRD_TERM_AGREE_INDEX = 4;

    private View paymentContainer;

    private CheckBox allServiceTermsCheckbox;
    private TextView privateInfoServiceTermsTextView;
    private TextView ecommerceServiceTermsTextView;
    private TextView privateInfoProvideServiceTermsTextView;
    private CheckBox privateInfoServiceTermsCheckbox;
    private CheckBox ecommerceServiceTermsCheckbox;
    private CheckBox privateInfoProvideServiceTermsCheckbox;
    private Button applyPaymentButton;

    /**
     * Stays null until setOnAcceptPaymentListener is called; while it is null, accept clicks do
     * nothing.
     */
    private OnAcceptPaymentListener onAcceptPaymentListener;

    /**
     * Looks up every view in paymentContainer and wires its listener; the layout must contain all
     * listed ids.
     */
    public TermsOfPaymentPresenter(View paymentContainer) {
        this.paymentContainer = paymentContainer;
        allServiceTermsCheckbox = (CheckBox) paymentContainer.findViewById(R.id.payment_terms_of_service);
        allServiceTermsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the master box checks all three terms, and each of those fires
                // onCheckedChangeListener, which sets the master to true again. That does not
                // re-enter this listener, because setChecked only notifies when the state actually
                // changes.
                if (isChecked) {
                    ecommerceServiceTermsCheckbox.setChecked(isChecked);
                    privateInfoServiceTermsCheckbox.setChecked(isChecked);
                    privateInfoProvideServiceTermsCheckbox.setChecked(isChecked);
                } else {
                    // Only clear the individual terms when all of them were checked
                    if (ecommerceServiceTermsCheckbox.isChecked() &
                            privateInfoServiceTermsCheckbox.isChecked() &
                            privateInfoProvideServiceTermsCheckbox.isChecked()) {
                        // The guard matters when the user unchecks one term:
                        // onCheckedChangeListener clears the master, this branch runs, finds that
                        // term already unchecked and leaves the other two alone. Without the
                        // guard, unchecking one term would clear every term.
                        ecommerceServiceTermsCheckbox.setChecked(isChecked);
                        privateInfoServiceTermsCheckbox.setChecked(isChecked);
                        privateInfoProvideServiceTermsCheckbox.setChecked(isChecked);
                    }
                }
            }
        });

        ecommerceServiceTermsTextView = (TextView) paymentContainer.findViewById(R.id.payment_terms_of_service_ecommerce_link);
        ecommerceServiceTermsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onTermsOfEcommerceClick();
            }
        });
        privateInfoServiceTermsTextView = (TextView) paymentContainer.findViewById(R.id.payment_terms_of_service_private_info_link);
        privateInfoServiceTermsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onTermsOfPrivateInfoClick();
            }
        });
        privateInfoProvideServiceTermsTextView = (TextView) paymentContainer.findViewById(R.id.payment_terms_of_service_private_info_provide_link);
        privateInfoProvideServiceTermsTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onTermsOfProviderClick();
            }
        });

        ecommerceServiceTermsCheckbox = (CheckBox) paymentContainer.findViewById(R.id.payment_terms_of_service_ecommerce);
        // onCheckedChangeListener is an instance field initializer, so it already holds its
        // listener before the constructor body runs.
        ecommerceServiceTermsCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
        privateInfoServiceTermsCheckbox = (CheckBox) paymentContainer.findViewById(R.id.payment_terms_of_service_private_info);
        privateInfoServiceTermsCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
        privateInfoProvideServiceTermsCheckbox = (CheckBox) paymentContainer.findViewById(R.id.payment_terms_of_service_private_info_provide);
        privateInfoProvideServiceTermsCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
        applyPaymentButton = (Button) paymentContainer.findViewById(R.id.accept_payment_button);
        applyPaymentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reports the master box's state rather than the single terms; the individual
                // listener keeps it true exactly when all three terms are checked.
                if (onAcceptPaymentListener != null) {
                    onAcceptPaymentListener.onAcceptPayment(allServiceTermsCheckbox.isChecked());
                }
            }
        });
    }

    /**
     * Shared by the three term checkboxes; it recomputes the master box from all three whenever
     * any one changes.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Returns early while any term field is still unassigned, since the term fields are
            // only assigned partway through the constructor.
            if (ecommerceServiceTermsCheckbox == null || privateInfoServiceTermsCheckbox == null ||
                    privateInfoProvideServiceTermsCheckbox == null) {
                return;
            }
            if (ecommerceServiceTermsCheckbox.isChecked() &&
                    privateInfoServiceTermsCheckbox.isChecked() &&
                    privateInfoProvideServiceTermsCheckbox.isChecked()) {
                allServiceTermsCheckbox.setChecked(true);
            } else {
                allServiceTermsCheckbox.setChecked(false);
            }
        }
    };

    /**
     * Each link handler opens its fixed terms page with an ACTION_VIEW intent started from the
     * container's context, and does nothing if the container or its context is null.
     */
    public void onTermsOfEcommerceClick() {
        if (paymentContainer == null || paymentContainer.getContext() == null) {
            return;
        }
        final String msg = "https://payterms.example/NewPayment/Apply/PGApply.htm";
        paymentContainer.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg)));
    }

    public void onTermsOfPrivateInfoClick() {
        if (paymentContainer == null || paymentContainer.getContext() == null) {
            return;
        }
        final String msg = "https://payterms.example/NewPayment/Apply/IDCollectApply.htm";
        paymentContainer.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg)));
    }

    public void onTermsOfProviderClick() {
        if (paymentContainer == null || paymentContainer.getContext() == null) {
            return;
        }
        final String msg = "https://payterms.example/NewPayment/Apply/IDProvideApply.htm";
        paymentContainer.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg)));
    }

    /**
     * Adds the bit of each checked term, e.g. e-commerce and provide checked gives 1 + 4 = 5, and
     * none checked gives 0.
     */
    public int getTermAgreeStatus() {
        int status = 0;
        status = ecommerceServiceTermsCheckbox.isChecked() ?
                status + FIRST_TERM_AGREE_INDEX : status;
        status = privateInfoServiceTermsCheckbox.isChecked() ?
                status + SECOND_TERM_AGREE_INDEX : status;
        status = privateInfoProvideServiceTermsCheckbox.isChecked() ?
                status + THIRD_TERM_AGREE_INDEX : status;
        return status;
    }

    /**
     * Sets each term from its bit and ignores higher bits, e.g. 5 checks e-commerce and provide
     * and unchecks private info. Each change goes through onCheckedChangeListener, so the master
     * box ends up true only for 7.
     */
    public void setTermAgreeStatus(int status) {
        if ((status & FIRST_TERM_AGREE_INDEX) > 0) {
            ecommerceServiceTermsCheckbox.setChecked(true);
        } else {
            ecommerceServiceTermsCheckbox.setChecked(false);
        }

        if ((status & SECOND_TERM_AGREE_INDEX) > 0) {
            privateInfoServiceTermsCheckbox.setChecked(true);
        } else {
            privateInfoServiceTermsCheckbox.setChecked(false);
        }

        if ((status & THIRD_TERM_AGREE_INDEX) > 0) {
            privateInfoProvideServiceTermsCheckbox.setChecked(true);
        } else {
            privateInfoProvideServiceTermsCheckbox.setChecked(false);
        }
    }

    public void setOnAcceptPaymentListener(OnAcceptPaymentListener onAcceptPaymentListener) {
        this.onAcceptPaymentListener = onAcceptPaymentListener;
    }

    /**
     * Receives true only when all three terms are checked at click time.
     */
    public interface OnAcceptPaymentListener {
        void onAcceptPayment(boolean isCheckedServiceTerm);
    }
}
