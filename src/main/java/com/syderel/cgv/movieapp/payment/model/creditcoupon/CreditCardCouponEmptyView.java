/*
 * Custom RelativeLayout that inflates a coupon-empty layout into itself and fills a message with
 * the card name. It forwards taps on its register button and its show-all view to a listener the
 * caller supplies.
 */
package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class CreditCardCouponEmptyView extends RelativeLayout implements View.OnClickListener {
    TextView mCouponNameNeedRegit;
    Button mCouponRegistBtn;
    View mCouponShowAllView;
    private OnCouponEmptyClickListener mOnCouponEmptyClickListener;

    public void setCardName(final String cardName){
        if (mCouponNameNeedRegit != null){
            // Formats the string resource with cardName as its argument. Does nothing if the
            // message view was not found during init.
            mCouponNameNeedRegit.setText(getContext().getString(R.string.payment_empty_samsung_coupon,cardName));
        }
    }

    public CreditCardCouponEmptyView(Context context) {
        this(context, null);
    }

    public CreditCardCouponEmptyView(Context context, AttributeSet attrs) {
        // Passes -1 on to the three-argument constructor, which every constructor reaches, so init
        // runs once per instance.
        this(context, attrs, -1);
    }

    public CreditCardCouponEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Attaching to this view makes the inflated layout its children. The lookups below must
        // come after inflation.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.payment_credit_card_coupon_empty_view, this, true);
        mCouponNameNeedRegit = rootView.findViewById(R.id.coupon_name_need_regit);
        mCouponRegistBtn = rootView.findViewById(R.id.coupon_regist_btn);
        mCouponRegistBtn.setOnClickListener(this);
        mCouponShowAllView = rootView.findViewById(R.id.coupon_show_all_view);
        mCouponShowAllView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Calls the listener without a null check, so setEventClickListener must be called before
        // either view can be tapped. Other view ids are ignored.
        switch (v.getId()){
            case R.id.coupon_regist_btn:
                mOnCouponEmptyClickListener.clickCouponRegistBtn();
                break;
            case R.id.coupon_show_all_view:
                mOnCouponEmptyClickListener.clickShowAllCoupon();
                break;
        }
    }

    public interface OnCouponEmptyClickListener{
        void clickCouponRegistBtn();
        void clickShowAllCoupon();
    }

    public void setEventClickListener(final OnCouponEmptyClickListener eventlistener){
        mOnCouponEmptyClickListener = eventlistener;
    }
}
