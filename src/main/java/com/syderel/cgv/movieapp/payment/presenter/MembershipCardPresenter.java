/*
 * Wraps a membership-card form found under one root view: a card-number field with an inquiry
 * button, the owned and used ticket counts, and an apply button. The constructor attaches a
 * NumberInqueryTextWatcher to the card field and hands it the check icon. The other methods pass
 * listeners and text straight to their widgets.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NumberInqueryTextWatcher;

public class MembershipCardPresenter {

    private TextView ownTicketsTextView;
    private TextView useTicketsTextView;
    private ImageView cardCheckImageView;
    private EditText inputCardNumberEditText;
    private Button inqueryCardNumberButton;
    private Button applyPaymentButton;

    public MembershipCardPresenter(View rootView) {
        ownTicketsTextView = (TextView)rootView.findViewById(R.id.own_tickets_textView);
        useTicketsTextView = (TextView)rootView.findViewById(R.id.use_tickets_textView);
        cardCheckImageView = (ImageView)rootView.findViewById(R.id.cardcheck);
        inputCardNumberEditText = (EditText)rootView.findViewById(R.id.membershipcard_edit);
        // The watcher receives only the check icon, not the field it is attached to.
        inputCardNumberEditText.addTextChangedListener(new NumberInqueryTextWatcher(cardCheckImageView));
        inqueryCardNumberButton = (Button)rootView.findViewById(R.id.memebershipcard_inquery_button);
        applyPaymentButton = (Button)rootView.findViewById(R.id.acceptBtn);
    }

    public void setOnClickInQueryCardNumberListener(View.OnClickListener listener) {
        inqueryCardNumberButton.setOnClickListener(listener);
    }

    public void setOnClickApplyPaymentListener(View.OnClickListener listener) {
        applyPaymentButton.setOnClickListener(listener);
    }

    public String getMembershipCardNumber() {
        return inputCardNumberEditText.getText().toString();
    }

    /**
     * Int counts are shown as plain decimal text, so 3 becomes "3"; the Text variant accepts any
     * preformatted string.
     */
    public void setOwnTicketCount(int count) {
        setOwnTicketCountText(String.valueOf(count));
    }

    public void setOwnTicketCountText(String text) {
        ownTicketsTextView.setText(text);
    }

    public void setUseTicketCount(int count) {
        setUseTicketCountText(String.valueOf(count));
    }

    public void setUseTicketCountText(String text) {
        useTicketsTextView.setText(text);
    }

    /**
     * Only the apply button's enabled state changes here; its click listener is kept.
     */
    public void setApplyPaymentButtonEnabled(boolean isEnabled) {
        applyPaymentButton.setEnabled(isEnabled);
    }

    public void setHeaderTitle(String title){

    }

}
