/*
 * Shows prepaid cards in a list: each row gets the card's formatted balance, its card number and
 * an image loaded from the card's URL when one exists.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.prepaid.PrePayCardItemData;
import com.syderel.cgv.movieapp.payment.util.Money;

import java.util.List;

public class PrePayCardAllListAdapter extends ArrayAdapter<PrePayCardItemData> {
	
	/**
	 * Read only when a card has no image URL: true leaves the row's current image as it is, and
	 * false clears it.
	 */
	private boolean mIsCGVPrePayCard;
	
	public PrePayCardAllListAdapter(Context context, List<PrePayCardItemData> data, boolean isCGVPrePayCard) {
		// Passing card_remain_price lets the base adapter inflate and recycle rows and write each
		// item's toString into that view. getView overwrites that text right after.
		super(context, R.layout.payment_cgv_gift_card_list_item, R.id.card_remain_price , data);
		mIsCGVPrePayCard = isCGVPrePayCard;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		PrePayCardItemData data = getItem(position);
		TextView textRemainPrice = (TextView)view.findViewById(R.id.card_remain_price);
		ImageView imageCardImage = (ImageView)view.findViewById(R.id.card_image);
		TextView textCardNumber = (TextView)view.findViewById(R.id.card_number);
		
		textRemainPrice.setText(new Money(StringUtil.convertInteger(data.getConBalanceAmount())).toString(true));
		// A missing card number clears the field explicitly, so a recycled row does not keep the
		// previous card's number.
		if(!StringUtil.isNullOrEmpty(data.getCardNo()))
			textCardNumber.setText(StringUtil.convertCardNumber(data.getCardNo()));
		else
			textCardNumber.setText("");
		
		if(!StringUtil.isNullOrEmpty(data.getImageURL())){
				AndroidUniversalImageLoader.getInstance().loadImage(data.getImageURL(), imageCardImage);
			}
		else if (mIsCGVPrePayCard == false) {
			imageCardImage.setImageResource(0);
		}		
		return view;
	}
}
