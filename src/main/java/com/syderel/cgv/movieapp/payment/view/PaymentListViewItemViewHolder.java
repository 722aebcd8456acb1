/*
 * Finds a payment list row's child views once and stores them with the row so later binds reuse
 * them. Each getter returns the view found at construction; a child missing from the layout stays
 * null.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class PaymentListViewItemViewHolder {
	private CheckBox checkBox;
	private ImageButton infoButton;
	private TextView mainTextView;
	private ImageView minusIcon;
	private ImageView rightArrowImageView;
	private TextView subTextView;

	public PaymentListViewItemViewHolder(View view)
	{
		mainTextView = ((TextView)view.findViewById(R.id.payment_method_item_name));
		subTextView = ((TextView)view.findViewById(R.id.payment_movie_membership_vip));
		rightArrowImageView = ((ImageView)view.findViewById(R.id.right_arrow));
		checkBox = ((CheckBox)view.findViewById(R.id.promotion_checkbox));
		infoButton = ((ImageButton)view.findViewById(R.id.info_button));
		minusIcon = ((ImageView)view.findViewById(R.id.minus_icon));
		// Storing the holder as the tag lets getViewHolder find it again on later binds.
		view.setTag(this);
	}

	/**
	 * Returns the holder kept in the view's tag, or builds one on first use, which also tags the
	 * view, so callers can call this on every bind.
	 */
	public static PaymentListViewItemViewHolder getViewHolder(View view)
	{
		PaymentListViewItemViewHolder paymentListViewItemViewHolder = (PaymentListViewItemViewHolder)view.getTag();
	
		if(paymentListViewItemViewHolder == null)
		{
			paymentListViewItemViewHolder = new PaymentListViewItemViewHolder(view);
		}
		return paymentListViewItemViewHolder;
	}
	
	public CheckBox getCheckBox() {
		return checkBox;
	}

	public ImageButton getInfoButton() {
		return infoButton;
	}

	public TextView getMainTextView() {
		return mainTextView;
	}

	public ImageView getMinusIcon() {
		return minusIcon;
	}

	public ImageView getRightArrowImageView() {
		return rightArrowImageView;
	}

	public TextView getSubTextView() {
		return subTextView;
	}
}
