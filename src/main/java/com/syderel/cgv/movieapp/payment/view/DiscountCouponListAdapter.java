/*
 * Array adapter that renders each coupon as a row with its number and a cancel button. Cancel taps
 * are forwarded, with the row's item and position, to the listener set by
 * setGiftconCancelClickListener.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;

public class DiscountCouponListAdapter<Coupon extends DiscountCoupon> extends ArrayAdapter<DiscountCoupon> {

    class ViewHolder {
        public Button couponCancelButton;
        public TextView couponNumberTextView;
    }

    public interface OnGiftconCancelClickListener {
        void onClickCancelGiftCouponItem(Object item, int position);
    }

    private OnGiftconCancelClickListener onClickCancelCouponListener;


    public DiscountCouponListAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is read from the recycled view before super.getView runs. ArrayAdapter hands
        // that same view back, so the tag survives and the lookups by id run only once per row
        // view.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView = super.getView(position, convertView, parent);
        if (holder == null) {
            holder = new ViewHolder();
            holder.couponNumberTextView = (TextView) convertView.findViewById(R.id.coupontext);
            holder.couponCancelButton = (Button) convertView.findViewById(R.id.cancel_btn);
            convertView.setTag(holder);
        }
        holder.couponNumberTextView.setText(getItem(position).getNumber());

        // The listener is replaced on every bind so a recycled button captures the current
        // position rather than the row it was first built for; taps with no listener registered
        // are dropped.
        holder.couponCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickCancelCouponListener != null) {
                    onClickCancelCouponListener.onClickCancelGiftCouponItem(getItem(position), position);
                }
            }
        });

        return convertView;
    }

    public void setGiftconCancelClickListener(OnGiftconCancelClickListener clickListener) {
        onClickCancelCouponListener = clickListener;
    }
}
