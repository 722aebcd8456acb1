package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;

/**
 * The guide under the movie pass card registration: where the card number is, and a button that
 * opens the photo ticket.
 */
public class CGVMoviePassCardInformationView extends LinearLayout {
    private PhotoTicketExecutorListener photoTicketExecutorListener;

    public CGVMoviePassCardInformationView(Context context) {
        super(context);
        inflate(context, R.layout.payment_moviepass_card_information_view, this);
        findViewById(R.id.photo_ticket_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoTicketExecutorListener != null) {
                    photoTicketExecutorListener.executePhotoTicket();
                }
            }
        });
    }

    public void setPhotoTicketExecutorListener(PhotoTicketExecutorListener listener) {
        this.photoTicketExecutorListener = listener;
    }

    public interface PhotoTicketExecutorListener {
        void executePhotoTicket();
    }
}
