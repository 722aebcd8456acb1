/*
 * Shows four radio-style rows (credit, mobile, kakaoPayment, paycoPayment) from an inflated layout
 * and tracks which one the user chose. A click on a row sets three boolean flags so that at most
 * one is true, with credit meaning all three are false, and repaints the four images so only the
 * chosen one shows radio_on. Callers read the choice through the isSelected methods and hide or
 * show rows with the show methods. setEnabled repaints the current choice as radio_on or
 * radio_default and switches row clickability. The changeMode methods only repaint images and
 * never change the flags.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class PaymentMethodView extends LinearLayout {
	
	/**
	 * Credit has no flag of its own: it is the state where all three are false, which is also the
	 * starting state.
	 */
	private boolean isSelectedMobile = false;
	private boolean isSelectedKakaoPay = false;
	private boolean isSelectedPayco = false;
	private ImageView creditImageView;
	private LinearLayout creditLayout;
	private ImageView mobileImageView;
	private LinearLayout mobileLayout;
	private ImageView kakaoPaymentImageView, paycoPaymentImageView;
	private LinearLayout secondPaymentLayout, kakaoPaymentLayout, paycoPaymentLayout;
	private TextView kakaoPaymentTextView, paycoPaymentTextView;

	public PaymentMethodView(Context context) {
		this(context, null);
	}

	public PaymentMethodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.payment_method_view, this);
		
		creditImageView = (ImageView) findViewById(R.id.iv_credit);

		creditLayout = (LinearLayout) findViewById(R.id.lay_credit);
		// This listener touches mobileImageView and the other images that are looked up further
		// down. That works because a click can only arrive after the constructor has returned and
		// every field is set.
		creditLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing credit clears all three flags rather than setting one, so
				// isSelectedMobile and isSelectedSimplePayment both report false afterwards.
				isSelectedMobile = false;
				isSelectedKakaoPay = false;
				isSelectedPayco = false;
				creditImageView.setBackgroundResource(R.drawable.radio_on);
				mobileImageView.setBackgroundResource(R.drawable.radio_off);
				kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
				paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
			}
		});

		mobileImageView = (ImageView) findViewById(R.id.iv_mobile);
		
		mobileLayout = (LinearLayout) findViewById(R.id.lay_mobile);
		mobileLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelectedMobile = true;
				isSelectedKakaoPay = false;
				isSelectedPayco = false;
				creditImageView.setBackgroundResource(R.drawable.radio_off);
				mobileImageView.setBackgroundResource(R.drawable.radio_on);
				kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
				paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
			}
		});

		// 간편 결제.
		kakaoPaymentImageView = (ImageView) findViewById(R.id.iv_kakaoPayment);
		paycoPaymentImageView = (ImageView) findViewById(R.id.iv_paycoPayment);

		kakaoPaymentTextView = (TextView) findViewById(R.id.kakaoPayTextView);
		paycoPaymentTextView = (TextView) findViewById(R.id.paycoTextView);

		// This row has no click listener; it is only shown or hidden through
		// showSecondPaymentLayout.
		secondPaymentLayout = (LinearLayout) findViewById(R.id.secondPaymentLayout);

		kakaoPaymentLayout = (LinearLayout) findViewById(R.id.kakaoPaymentLayout);
		kakaoPaymentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelectedMobile = false;
				isSelectedKakaoPay = true;
				isSelectedPayco = false;
				creditImageView.setBackgroundResource(R.drawable.radio_off);
				mobileImageView.setBackgroundResource(R.drawable.radio_off);
				kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_on);
				paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
			}
		});

		paycoPaymentLayout = (LinearLayout) findViewById(R.id.paycoPaymentLayout);
		paycoPaymentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelectedMobile = false;
				isSelectedKakaoPay = false;
				isSelectedPayco = true;

				creditImageView.setBackgroundResource(R.drawable.radio_off);
				mobileImageView.setBackgroundResource(R.drawable.radio_off);
				kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
				paycoPaymentImageView.setBackgroundResource(R.drawable.radio_on);
			}
		});
	}

	/**
	 * Passes the state on to the credit, mobile, KakaoPay and Payco rows. A child's own click listener
	 * still fires whatever the parent's clickable state is.
	 */
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		creditLayout.setClickable(clickable);
		mobileLayout.setClickable(clickable);
		kakaoPaymentLayout.setClickable(clickable);
		paycoPaymentLayout.setClickable(clickable);
	}

	public void showMobileLayout(boolean isShow) {
		// Mobile uses INVISIBLE, so the hidden row keeps its space in the layout, while the other
		// rows use GONE and collapse. Hiding a row leaves its flag unchanged.
		mobileLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}

	public void showKakaoPaymentLayout(boolean isShow) {
		kakaoPaymentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void showSecondPaymentLayout(boolean isShow) {
		secondPaymentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	public void showPaycoPaymentLayout(boolean isShow) {
		paycoPaymentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public boolean isSelectedMobile() {
		return isSelectedMobile;
	}

	/**
	 * True when either the kakaoPayment or the paycoPayment row was the last one clicked.
	 */
	public boolean isSelectedSimplePayment() {
		return isSelectedKakaoPay || isSelectedPayco;
	}

	public boolean isSelectedKakaoPayment() {
		return isSelectedKakaoPay;
	}

	public boolean isSelectedPaycoPayment() {
		return isSelectedPayco;
	}

	/**
	 * The changeModeDefault methods mark one image with radio_default and the rest radio_off.
	 * setEnabled(false) uses them to show the choice in a disabled look.
	 */
	public void changeModeDefaultMobile() {
		creditImageView.setBackgroundResource(R.drawable.radio_off);
		mobileImageView.setBackgroundResource(R.drawable.radio_default);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
	}
	
	public void changeModeDefaultCredit() {
		creditImageView.setBackgroundResource(R.drawable.radio_default);
		mobileImageView.setBackgroundResource(R.drawable.radio_off);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
	}
	
	public void changeModeDefaultKakaoPayment() {
		creditImageView.setBackgroundResource(R.drawable.radio_off);
		mobileImageView.setBackgroundResource(R.drawable.radio_off);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_default);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
	}

	public void changeModeDefaultPaycoPayment() {
		creditImageView.setBackgroundResource(R.drawable.radio_off);
		mobileImageView.setBackgroundResource(R.drawable.radio_off);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_default);
	}
	
	public void changeModeMobileOn() {
		creditImageView.setBackgroundResource(R.drawable.radio_off);
		mobileImageView.setBackgroundResource(R.drawable.radio_on);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
	}
	
	/**
	 * Despite the name, this puts credit on and mobile off. setEnabled(true) uses it when no flag
	 * is set, which means credit is the choice.
	 */
	public void changeModeMobileOff() {
		creditImageView.setBackgroundResource(R.drawable.radio_on);
		mobileImageView.setBackgroundResource(R.drawable.radio_off);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
	}
	
	public void changeModeKakaoPaymentOn() {
		creditImageView.setBackgroundResource(R.drawable.radio_off);
		mobileImageView.setBackgroundResource(R.drawable.radio_off);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_on);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
	}
	
	public void changeModePaycoPaymentOn() {
		creditImageView.setBackgroundResource(R.drawable.radio_off);
		mobileImageView.setBackgroundResource(R.drawable.radio_off);
		kakaoPaymentImageView.setBackgroundResource(R.drawable.radio_off);
		paycoPaymentImageView.setBackgroundResource(R.drawable.radio_on);
	}
	
	
	public void setKakaoPayTitle(String title) {
		// Skipped when the inflated layout has no view with this id.
		if(kakaoPaymentTextView != null) {
			kakaoPaymentTextView.setText(title);
		}
	}
	
	public void setPaycoTitle(String text) {
		if(paycoPaymentTextView != null) {
			paycoPaymentTextView.setText(text);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The checks run in the order mobile, kakao, payco, then credit. Example: after a click on
		// the kakaoPayment row, setEnabled(false) paints kakaoPaymentImageView radio_default and
		// blocks clicks on the rows. A later setEnabled(true) paints it radio_on again, because
		// the flag was kept throughout.
		if (enabled) {
			if (isSelectedMobile()) {
				changeModeMobileOn();
			} else if (isSelectedKakaoPayment()) {
				changeModeKakaoPaymentOn();
			} else if(isSelectedPaycoPayment()){
				changeModePaycoPaymentOn();
			} else {
				changeModeMobileOff();
			}
			// This goes through the setClickable override, so all four rows change, not just this
			// container.
			setClickable(true);
		} else {
			if (isSelectedMobile()) {
				changeModeDefaultMobile();
			} else if (isSelectedKakaoPayment()) {
				changeModeDefaultKakaoPayment();
			} else if (isSelectedPaycoPayment()){
				changeModeDefaultPaycoPayment();
			} else {
				changeModeDefaultCredit();
			}

			setClickable(false);
		}
	}
}
