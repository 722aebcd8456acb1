/*
 * Placeholder shown when there is no pre-pay card, with an image, two description lines and a
 * register button. After construction, initPrePayEmptyView fills the texts for a card name and a
 * payment method and decides whether the register button is shown. A press on that button goes to
 * the listener set by setEmptyRegistClickListener.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class GiftCardEmptyView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private OnPrePayEmptyRegistClickListener mOnPrePayEmptyRegistClickListener;

    ImageView mEmptyCardImage;
    TextView mPrePayRegistDesc1;
    TextView mPrePayRegistDesc2;
    Button mPrePayRegBtn;

    public GiftCardEmptyView(Context context) {
        this(context, null);
    }

    public GiftCardEmptyView(Context context, AttributeSet attrs) {
        // The shorter constructors chain to the three-argument one, so every path runs init.
        this(context, attrs, -1);
    }

    public GiftCardEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // With attachToRoot true, the returned view is this layout itself, and the lookups search
        // its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gift_card_empty_view, this, true);
        mEmptyCardImage = (ImageView) view.findViewById(R.id.empty_card_image);
        mPrePayRegistDesc1 = (TextView) view.findViewById(R.id.pre_pay_regist_desc1);
        mPrePayRegistDesc2 = (TextView) view.findViewById(R.id.pre_pay_regist_desc2);
        mPrePayRegBtn = (Button) view.findViewById(R.id.pre_pay_regbtn);

        mPrePayRegBtn.setOnClickListener(this);
    }

    /**
     * paymentMethod must be non-null, since its code is read. Only the pre-pay card code keeps the
     * register button visible; any other method gets the other description and a hidden button.
     * Both branches clear the image by passing resource id 0.
     */
    public void initPrePayEmptyView(String noCardNameString, PaymentMethod paymentMethod) {

        mPrePayRegistDesc1.setText(mContext.getString(R.string.register_pre_pay, noCardNameString));
        if (paymentMethod.getCode() == PaymentMethodCode.CGV_PRE_PAY_CARD) {
            mPrePayRegistDesc2.setText(mContext.getString(R.string.desc_pre_pay, noCardNameString));
            mEmptyCardImage.setImageResource(0);
            mPrePayRegBtn.setVisibility(View.VISIBLE);
        } else {
            mPrePayRegistDesc2.setText(mContext.getString(R.string.desc_no_cj_pre_pay, noCardNameString));
            mEmptyCardImage.setImageResource(0);
            mPrePayRegBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pre_pay_regbtn) {
            // Presses before a listener is set are dropped.
            if (mOnPrePayEmptyRegistClickListener != null) {
                mOnPrePayEmptyRegistClickListener.clickRegistBtn();
            }
        }
    }

    public void setEmptyRegistClickListener(OnPrePayEmptyRegistClickListener onClickPrePayEmptyRegistListener) {
        mOnPrePayEmptyRegistClickListener = onClickPrePayEmptyRegistListener;
    }

    public interface OnPrePayEmptyRegistClickListener {
        void clickRegistBtn();
    }
}
