package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;

/**
 * Shown when the user has no usable movie pass card: it offers to register one or to see all the
 * user's cards.
 */
public class CGVMoviePassCardEmptyView extends LinearLayout implements View.OnClickListener {
    private View registButton;
    private MoviePassCardEmptyEventListener listener;

    public CGVMoviePassCardEmptyView(Context context) {
        this(context, null);
    }

    public CGVMoviePassCardEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.payment_moviepass_card_empty_view, this);
        registButton = findViewById(R.id.non_regbtn);
        registButton.setOnClickListener(this);
        findViewById(R.id.non_more_layout).setOnClickListener(this);
    }

    public void setMoviePassCardEmptyEventListener(MoviePassCardEmptyEventListener listener) {
        this.listener = listener;
    }

    public void setEnabledRegistCard(boolean enabled) {
        registButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.non_regbtn) {
            listener.onRegistCard();
        } else {
            listener.onShowAllCardList();
        }
    }

    public interface MoviePassCardEmptyEventListener {
        void onShowAllCardList();

        void onRegistCard();
    }
}
