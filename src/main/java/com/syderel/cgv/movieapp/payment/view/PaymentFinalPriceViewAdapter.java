/*
 * Draws each price line in the shared payment row layout, hiding the info button, arrow and check
 * box and filling in the title and price text. Each row is enabled or disabled through the item's
 * own flag.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.braroza.android.movieapp.R;

public class PaymentFinalPriceViewAdapter extends ArrayAdapter<PaymentFinalPriceViewAdapterItem>{

	public PaymentFinalPriceViewAdapter(Context context) {
		super(context, R.layout.payment_final_price_view_item ,R.id.payment_method_item_name);
	}
	
	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PaymentListViewItemViewHolder viewHolder;
		// ArrayAdapter inflates or reuses the row and writes the item's toString into the main
		// text view, which the title set below then overwrites.
		View view = super.getView(position, convertView, parent);
		viewHolder = PaymentListViewItemViewHolder.getViewHolder(view);
		
		viewHolder.getInfoButton().setVisibility(View.GONE);
		viewHolder.getRightArrowImageView().setVisibility(View.GONE);
        viewHolder.getCheckBox().setVisibility(View.GONE);
        viewHolder.getMinusIcon().setVisibility(getItem(position).getMinusIconVisibility());
		viewHolder.getMainTextView().setText(getItem(position).getTitleText());
		// Colours are stored as resource ids and resolved here on every bind.
		viewHolder.getMainTextView().setTextColor(getContext().getResources().getColor(getItem(position).getTitleTextColor()));
		viewHolder.getSubTextView().setText(getItem(position).getPriceText());
		viewHolder.getSubTextView().setTextColor(getContext().getResources().getColor(getItem(position).getPriceTextColor()));
		
		return view;
	}
}
