/*
 * Binds each coupon to a row that shows its number, its amount formatted as money and a cancel
 * button. ArrayAdapter builds the rows from the constructor's layout and text view ids, and a view
 * holder stored in the row's tag caches the child views. A cancel press is reported to the
 * listener together with the coupon and its position.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;

public class PaymentCouponTemplateListAdapter <Coupon extends DiscountCoupon> extends ArrayAdapter<DiscountCoupon> {
	protected OnCouponCancelClickListener onClickCancelCouponListener;
	
	public PaymentCouponTemplateListAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		// A recycled row already carries its holder in its tag, so the child views are looked up
		// only when a new row is inflated.
		if(convertView != null){
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		View v = super.getView(position, convertView, parent);
		
		if(viewHolder == null){
	    	viewHolder = new ViewHolder();
	    	viewHolder.couponNumberTextView = (TextView) v.findViewById(R.id.couponTextView);
	    	viewHolder.couponAmountTextView = (TextView) v.findViewById(R.id.couponAmountTextView);
	    	viewHolder.couponCancelButton = (Button) v.findViewById(R.id.cancelButton);
	        v.setTag(viewHolder);
	    }

		viewHolder.couponNumberTextView.setText(getItem(position).getNumber());
		viewHolder.couponAmountTextView.setText(StringUtil.getNumberToMoney(String.valueOf(getItem(position).getAmount())));
		// The click listener is set on every bind, because a recycled button would otherwise still
		// point at the position it was last bound to.
		viewHolder.couponCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, a cancel press does nothing.
                if (onClickCancelCouponListener != null) {
                    onClickCancelCouponListener.onClickCancelCouponItem(getItem(position), position);
                }

            }
        });
		
		return v;
	}
	
	/**
	 * 기프트권 제거 버튼을 누를 때 이벤트를 설정
	 * @param couponCancelClickListener
	 */
	public void setCouponCancelClickListener(OnCouponCancelClickListener couponCancelClickListener){
		this.onClickCancelCouponListener = couponCancelClickListener;
	}
	
	class ViewHolder {
		public TextView couponNumberTextView;
		public TextView couponAmountTextView;
		public Button couponCancelButton;
	}

    /**
     * 쿠폰 Item 취소 클릭 이벤트 리스너 인터페이스.
     */
	public interface OnCouponCancelClickListener {
		public void onClickCancelCouponItem(Object couponItem, int position);
	}
}
