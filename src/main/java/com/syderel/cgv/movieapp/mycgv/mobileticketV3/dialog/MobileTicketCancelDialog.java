/*
 * Shows a modal ticket-cancel prompt over a half-dimmed backdrop and sends its taps to a listener
 * supplied by the caller. The caller sets the listener and the order-cancel flag before the dialog
 * is shown, because onCreate reads the flag once while wiring the views. onClick then maps the
 * tapped view to orderCancel, ticketCancel or a plain close, and dismisses whenever a listener is
 * set.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.facebook.R;

public class MobileTicketCancelDialog extends Dialog implements View.OnClickListener {


	public MobileTicketCancelDialog(Context context) {
		super(context, R.style.Theme_AppCompat_Dialog); // 뒤배경 어둡게 하는 색.
	}

	public MobileTicketCancelDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MobileTicketCancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * onResume() 이후 호출 됨.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 종료됨.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.braroza.android.movieapp.R.layout.mobile_ticket_v3_cancel_dialog);


		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setDimAmount(0.5f);	// 알파 값 0 보다 커야 뒤에 배경이 어두워진다.
		// The background drawable is cleared and outside taps are ignored, so the dialog closes
		// only through its own views.
		getWindow().setBackgroundDrawable(null);
		setCanceledOnTouchOutside(false);

		initView();

	}

	private void initView() {
		findViewById(com.braroza.android.movieapp.R.id.layout_ticket_cancel_close).setOnClickListener(this);
		findViewById(com.braroza.android.movieapp.R.id.btn_ticket_cancel_close).setOnClickListener(this);
		findViewById(com.braroza.android.movieapp.R.id.btn_order_cancel).setOnClickListener(this);
		findViewById(com.braroza.android.movieapp.R.id.layout_all_cancel).setOnClickListener(this);
		// The flag is read only here, during onCreate, so calling setOrderCancel after the first
		// show leaves the button as it was: true hides the order-cancel button and false shows it.
		if(mIsOrderCancel) {
			findViewById(com.braroza.android.movieapp.R.id.btn_order_cancel).setVisibility(View.GONE);
		} else {
			findViewById(com.braroza.android.movieapp.R.id.btn_order_cancel).setVisibility(View.VISIBLE);
		}
	}

	public void setOnAlarmMessageClickListener(OnAlarmMessageClickListener listener){
		this.mAlarmMessageClickListener = listener;
	}

	/**
	 * This stays null until setOnAlarmMessageClickListener is called, and while it is null onClick
	 * ignores every tap, the close controls included.
	 */
	OnAlarmMessageClickListener mAlarmMessageClickListener;


	public interface OnAlarmMessageClickListener{
		void orderCancel();
		void ticketCancel();
	}
	private boolean mIsOrderCancel = false;

	public void setOrderCancel(boolean isOrderCancel) {
		this.mIsOrderCancel = isOrderCancel;
	}
	@Override
	public void onClick(View v) {
		if(mAlarmMessageClickListener == null){
			return;
		}

		if(com.braroza.android.movieapp.R.id.layout_ticket_cancel_close == v.getId()
				|| com.braroza.android.movieapp.R.id.btn_ticket_cancel_close == v.getId()) { 	// 주문/티켓 구매 취소 창 닫기 버튼 클릭 및 아무 영역이나 클릭
			dismiss();
		} else if(com.braroza.android.movieapp.R.id.btn_order_cancel == v.getId()) { 			// 주문 취소하기 버튼 클릭
			mAlarmMessageClickListener.orderCancel();
		} else if(com.braroza.android.movieapp.R.id.layout_all_cancel == v.getId()) { // 티켓 구매 전체 취소
			mAlarmMessageClickListener.ticketCancel();
		}

		// This runs after either listener callback and also after the close branch, so every tap
		// that passes the null check ends with the dialog closed.
		dismiss();
	}


}
