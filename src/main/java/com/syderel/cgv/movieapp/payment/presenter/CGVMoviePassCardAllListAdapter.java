/*
 * Renders each CGVMoviePassCard as a row with its card number as title, its available period text
 * and its available ticket count.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCard;

import java.util.List;

public class CGVMoviePassCardAllListAdapter extends ArrayAdapter<CGVMoviePassCard> {

    public CGVMoviePassCardAllListAdapter(Context context, List<CGVMoviePassCard> objects) {
        super(context, R.layout.payment_moviepass_card_list_item, R.id.moviepassCardTitleTextView, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class sets moviepassCardTitleTextView from toString first; the card number set
        // below replaces it.
        View view = super.getView(position, convertView, parent);

        TextView titleTextView = (TextView) view.findViewById(R.id.moviepassCardTitleTextView);
        TextView dateTextView = (TextView) view.findViewById(R.id.moviepassCardDateTextView);
        TextView countTextView = (TextView) view.findViewById(R.id.moviepassCardTicketCountTextView);

        CGVMoviePassCard item = getItem(position);

        titleTextView.setText(item.getCardNumber());
        dateTextView.setText(item.getAvailablePeroid());
        // The count goes through String.valueOf because TextView.setText(int) would treat a bare
        // int as a string resource id.
        countTextView.setText(String.valueOf(item.getAvailableTicketCount()));
        return view;
    }
}
