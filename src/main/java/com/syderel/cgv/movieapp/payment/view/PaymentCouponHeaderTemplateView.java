/*
 * Collects a coupon number and password in two text fields and passes them to a listener when the
 * inquiry button is pressed. Each field gets its own text watcher tied to a matching check image.
 * The caller tunes the fields with length limits, hints and preset text. updateView empties both
 * fields, and setDataInputEnabled switches the check images and the button on or off together. The
 * click listener is read at click time, so it must be set through setCouponInqueryClickListener
 * before the button can be pressed.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.os.IBinder;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NumberInqueryTextWatcher;

public class PaymentCouponHeaderTemplateView extends LinearLayout{
	private ImageView couponNumberCheckImageView;
	private ImageView couponPasswordCheckImageView;
	private EditText couponNumberEditText;
	private EditText couponPasswordEditText;
	private ImageView couponTitleImageView;
    private Button inqueryButton;
    private OnCouponInqueryClickListener couponInqueryClickListener;
	
	public PaymentCouponHeaderTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_payment_coupon_template, this);
		couponNumberCheckImageView = (ImageView) findViewById(R.id.couponNumberCheck);
		couponPasswordCheckImageView = (ImageView) findViewById(R.id.couponPasswordCheck);
		couponNumberEditText = (EditText) findViewById(R.id.couponNumberEditText);
		// The number field's watcher gets the number check image, and the password field's watcher
		// below gets the password check image, so each image follows its own field.
		couponNumberEditText.addTextChangedListener(new NumberInqueryTextWatcher(couponNumberCheckImageView));
		couponPasswordEditText = (EditText) findViewById(R.id.couponPasswordEditText);
		couponPasswordEditText.addTextChangedListener(new NumberInqueryTextWatcher(couponPasswordCheckImageView));
		couponTitleImageView = (ImageView) findViewById(R.id.couponTitleImageView);
        inqueryButton = (Button) findViewById(R.id.couponInqueryButton);
        inqueryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both fields at click time, so the listener gets the text as it stands when
                // pressed, not as it was when the view was built.
                couponInqueryClickListener.onClickInqueryCouponCouponItem(getCouponNumber(), getCouponPassword());
            }
        });
	}

    private String getCouponNumber() {
        return couponNumberEditText.getText().toString();
    }

    private String getCouponPassword() {
        return couponPasswordEditText.getText().toString();
    }

    /**
     * 쿠폰번호 입력창에 값을 설정한다.
     */
	public void setCouponNumberInputEditText(String text){
		couponNumberEditText.setText(text);
	}

    /**
     * 쿠폰암호 입력창에 값을 설정한다.
     */
    public void setCouponPasswordInputEditText(String text){
        couponPasswordEditText.setText(text);
    }
	
	/**
	 * 쿠폰번호 입력창의 길이 설정
	 */
	public void setCouponNumberInputLength(int length){
		// Replaces every input filter on the field with a single length filter, so a later call
		// with another length overrides this one.
		couponNumberEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
	}

    /**
     * 쿠폰암호 입력창의 길이 설정
     */
    public void setCouponPasswordInputLength(int length){
        // Works the same way as the number field: any earlier filters on the password field are
        // dropped.
        couponPasswordEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

	/**
	 * 쿠폰번호 입력창에 보여지는 힌트 설정.
	 */
	public void setCouponNumberHintEditText(String hint){
		couponNumberEditText.setHint(hint);
	}

    /**
     * 쿠폰암호 입력창에 보여지는 힌트 설정.
     */
    public void setCouponPasswordHintEditText(String hint){
        couponPasswordEditText.setHint(hint);
    }

    /**
     * 쿠폰번호 입력창에 입력된 값을 초기화한다.
     */
	private void resetCouponNumberInputEditText(){
		couponNumberEditText.setText("");
	}

    /**
     * 쿠폰암호 입력창에 입력된 값을 초기화한다.
     */
    private void resetCouponPasswordInputEditText(){
        couponPasswordEditText.setText("");
    }

    /**
     * 쿠폰번호, 쿠폰암호 입력창의 값을 초기화하여 화면에서 보여준다.
     */
    public void updateView(){
		// Both fields are cleared through setText, which also notifies the attached text watchers.
		resetCouponNumberInputEditText();
		resetCouponPasswordInputEditText();
	}

    /**
     * 헤더이미지를 설정한다.
     */
    public void setHeaderTitleImage(int id){
        couponTitleImageView.setBackgroundResource(id);
    }

    /**
     * 쿠폰 입력 체크 이미지와 조회 버튼의 활성화여부를 설정한다
     */
    public void setDataInputEnabled(boolean flag){
        // The text fields themselves stay editable; only the check images and the inquiry button
        // change state.
        couponNumberCheckImageView.setEnabled(flag);
        couponPasswordCheckImageView.setEnabled(flag);
        inqueryButton.setEnabled(flag);
    }

    /**
     * 쿠폰 입력창의 윈도우 토큰을 반환한다.
     */
	public IBinder getCouponInputEditTextWindowToken() {
		// Returns the window token of the number field only.
		return couponNumberEditText.getWindowToken();
	}

    /**
     * 쿠폰조회의 클릭이벤트를 설정한다.
     */
    public void setCouponInqueryClickListener(OnCouponInqueryClickListener couponInqueryClickListener) {
        this.couponInqueryClickListener = couponInqueryClickListener;
    }

    /**
     * 쿠폰조회창 클릭 이벤트 리스너 인터페이스
     */
    public interface OnCouponInqueryClickListener {
        /**
         * Receives the number and password as plain strings taken from the field text, which are
         * empty strings when a field is empty.
         */
        public void onClickInqueryCouponCouponItem(String couponNumber, String couponPassword);
    }
}
