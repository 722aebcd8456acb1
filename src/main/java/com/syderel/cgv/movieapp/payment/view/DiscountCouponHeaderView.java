/*
 * Header for the coupon discount section, built from a layout with a coupon number field, a check
 * image and an inquiry button. It exposes setters the owning screen uses to retitle, relabel,
 * fill, clear, enable or disable those parts. Typing in the field is observed by a
 * NumberInqueryTextWatcher that is handed the check image. Pressing the inquiry button reads the
 * field's current text and passes it to the listener set through setOnClickCouponInqueryListener;
 * until one is set, the press does nothing.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.OnSingleClickListener;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NumberInqueryTextWatcher;

public class DiscountCouponHeaderView extends RelativeLayout {

    /**
     * Receives the coupon number exactly as typed, which may be empty; no trimming or validation
     * happens here.
     */
    public interface OnGiftconInqueryClickListener {
        void onClickInqueryGiftCouponItem(String number);
    }


    private EditText couponInputEditText;
    private Button couponInqueryButton;

    private ImageView couponTitleImageView;
    private ImageView couponCheckImageView;
    private OnGiftconInqueryClickListener onClickCouponInqueryButtonListener;

    public DiscountCouponHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context mContext) {
        final Context context = mContext;
        View.inflate(context, R.layout.payment_skgiftcon_header, this);

        couponCheckImageView = (ImageView) this.findViewById(R.id.couponcheck);
        couponTitleImageView = (ImageView) this.findViewById(R.id.coupon_title_img);
        couponInputEditText = (EditText) this.findViewById(R.id.couponedit);
        couponInputEditText.addTextChangedListener(new NumberInqueryTextWatcher(couponCheckImageView));
        couponInqueryButton = (Button) this.findViewById(R.id.couponsearch);
        // The listener field is read at click time, not here, so a listener set after construction
        // still receives presses.
        couponInqueryButton.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (onClickCouponInqueryButtonListener != null) {
                    onClickCouponInqueryButtonListener.onClickInqueryGiftCouponItem(getCouponNumber());
                }
            }
        });
    }

    private String getCouponNumber() {
        return couponInputEditText.getText().toString();
    }

    public void setCouponInputEditText(String code) {
        couponInputEditText.setText(code);

    }

    private void resetCouponInputEditText() {
        couponInputEditText.setText("");
    }

    /**
     * Refreshing the header only empties the field; enabled state, title image and button text
     * stay as they were.
     */
    public void updateView() {
        resetCouponInputEditText();
    }

    public void setHeaderTitleImage(int resourrcesId) {
        couponTitleImageView.setBackgroundResource(resourrcesId);
    }

    /**
     * Unlike setHeaderCouponEnable, this leaves the field's focusable flags untouched.
     */
    public void setDataInputEnabled(boolean enable) {
        couponInputEditText.setEnabled(enable);
        couponInqueryButton.setEnabled(enable);
    }

    /**
     * Returns the window token that InputMethodManager.hideSoftInputFromWindow takes; it is null
     * while the header is not attached to a window.
     */
    public IBinder getCouponInputEditTextWindowToken() {
        return couponInputEditText.getWindowToken();
    }

    public void setHeaderCouponButtonText(int resourcesId) {
        couponInqueryButton.setText(resourcesId);
    }

    public void setHeaderCouponEnable(boolean enable) {
        couponInputEditText.setEnabled(enable);
        couponInputEditText.setFocusableInTouchMode(enable);
        couponInputEditText.setFocusable(enable);
        couponInqueryButton.setEnabled(enable);
    }

    public void setOnClickCouponInqueryListener(OnGiftconInqueryClickListener clickListener) {
        onClickCouponInqueryButtonListener = clickListener;


    }


}
