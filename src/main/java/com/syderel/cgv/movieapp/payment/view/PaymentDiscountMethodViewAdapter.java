/*
 * Adapter for the discount method list. Each row shows a group name, a sub text, and either an
 * arrow or a promotion check box with an info button. Rows whose item is DISABLE can't be
 * selected. One isCheckedPromotion flag is shared by every check row; pressing a check box flips
 * it, tells the check listener and redraws the list.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

class PaymentDiscountMethodViewAdapter extends ArrayAdapter<DiscountWayView.DiscountWayViewItem>{

	private View.OnClickListener onClickPromotionButtonListener;
	private View.OnClickListener onClickPromotionCheckButtonListener;
	private boolean isCheckedPromotion = true;
	
	public PaymentDiscountMethodViewAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	@Override
	public boolean isEnabled(int position) {
		// Only DISABLE blocks selection; any other usable state counts as enabled.
		return !(getItem(position).getItemUsable().equals(DiscountWayView.ItemUsable.DISABLE));
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		if(convertView != null){
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		View v = super.getView(position, convertView, parent);
		
		if(viewHolder == null){
	    	viewHolder = new ViewHolder();
	    	viewHolder.mainTextView = (TextView) v.findViewById(R.id.payment_method_item_name);
	    	viewHolder.subTextView = (TextView) v.findViewById(R.id.payment_movie_membership_vip);
	    	viewHolder.rightArrowImageView = (ImageView) v.findViewById(R.id.right_arrow);
	    	viewHolder.checkBox = (CheckBox) v.findViewById(R.id.promotion_checkbox);
	    	viewHolder.infoButton = (ImageButton) v.findViewById(R.id.info_button);
	        v.setTag(viewHolder);
	    }
		final ListViewItem item = getItem(position);
		viewHolder.mainTextView.setText(item.getGroupName());
		// An ENABLE item gets the first colour and its sub text; any other state gets the second
		// colour and an empty sub text.
		viewHolder.mainTextView.setTextColor(Color.parseColor(item.getItemUsable().equals(DiscountWayView.ItemUsable.ENABLE)?"#4b3c30":"#dad6cb"));
		viewHolder.subTextView.setText(item.getItemUsable().equals(DiscountWayView.ItemUsable.ENABLE)?item.getSubText():"");
		// The arrow shows only on ENABLE rows that are not check items.
		viewHolder.rightArrowImageView.setVisibility(item.getItemUsable().equals(DiscountWayView.ItemUsable.ENABLE) && !item.isCheckItem()?View.VISIBLE:View.GONE);
		if(item.isCheckItem()){
			viewHolder.infoButton.setVisibility(View.VISIBLE);
			viewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(onClickPromotionButtonListener != null){
						onClickPromotionButtonListener.onClick(v);
					}
				}
			});
			viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The box shows the shared flag rather than anything stored in the item, so every
            // check row shows the same state.
            viewHolder.checkBox.setChecked(isCheckedPromotion);
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Flips the flag before calling the listener, so the listener can read the new
					// value through isCheckedPromotion. notifyDataSetChanged then rebinds every
					// row to that value.
					isCheckedPromotion=!isCheckedPromotion;
					if(onClickPromotionCheckButtonListener != null){
						onClickPromotionCheckButtonListener.onClick(v);
					}
					notifyDataSetChanged();
				}
			});
		}else{
			// Non-check rows drop their listeners as well as hiding the views, since a recycled
			// row may have been a check row.
			viewHolder.infoButton.setVisibility(View.GONE);
			viewHolder.infoButton.setOnClickListener(null);
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkBox.setOnClickListener(null);
		}
		
		return v;
	}

	public boolean isCheckedPromotion() {
		return isCheckedPromotion;
	}

	/**
	 * Doesn't refresh the list on its own, so rows show the new value only at their next bind.
	 */
	public void setCheckedPromotion(boolean isCheckedPromotion) {
		this.isCheckedPromotion = isCheckedPromotion;
	}

	public void setOnClickPromotionCheckButtonListener(View.OnClickListener onClickListener) {
		this.onClickPromotionCheckButtonListener = onClickListener;
	}
	
	public void setOnClickPromotionInfoButtonListener(View.OnClickListener onClickListener) {
		this.onClickPromotionButtonListener = onClickListener;
	}
}
