/*
 * Shows a dimmed modal message dialog for the mobile ticket screens, with either one confirm
 * button or a cancel and confirm pair. Callers set the message, type, button labels and listener
 * through the setters, then show the dialog. onCreate inflates the layout and initView applies
 * those fields, so values set after the first show are not applied. Each button click reports to
 * the listener, if any, and then dismisses the dialog.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.facebook.R;

public class MobileTicketCustomMessage extends Dialog
{

	/**
	 * Optional title drawn in bold before mMessage; null or empty means only mMessage is shown.
	 */
	String mBoldMessage;
	String mMessage;
	/**
	 * True shows both cancel and confirm; false leaves only confirm, stretched to fill the row.
	 */
	boolean mIsSelectType;
	/**
	 * Button labels; null keeps the labels from the layout.
	 */
	String mStrCancel;
	String mStrConfirm;
	Button mBtnConfirm;
	
	
	public MobileTicketCustomMessage(Context context)
	{
		super(context, R.style.Theme_AppCompat_Dialog);
	
	}
	
	
	public MobileTicketCustomMessage(Context context, int theme)
	{
		super(context, theme);
	}
	

	protected MobileTicketCustomMessage(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.braroza.android.movieapp.R.layout.mobile_ticket_v3_alarm_message);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setDimAmount(0.5f);
		// Touching outside does not close the dialog. Closing by the back key does not reach the
		// click listener, since only the buttons call it.
		setCanceledOnTouchOutside(false);
		initView();
	}
	
	
	private void initView()
	{
		if (StringUtil.isNullOrEmpty(mBoldMessage))
		{
			((TextView)findViewById(com.braroza.android.movieapp.R.id.tv_ticket_custom_message)).setText(mMessage);
		}
		else
		{
			// The span covers the whole title, and mMessage is appended right after it with no
			// separator: title "Notice" and message "Done" show as a bold "Notice" directly
			// followed by "Done".
			SpannableString boldMessage = new SpannableString(mBoldMessage);
			boldMessage.setSpan(new StyleSpan(Typeface.BOLD), 0, boldMessage.length(), 0);
			((TextView)findViewById(com.braroza.android.movieapp.R.id.tv_ticket_custom_message)).setText(boldMessage);
			((TextView)findViewById(com.braroza.android.movieapp.R.id.tv_ticket_custom_message)).append(mMessage);
		}
		
		findViewById(com.braroza.android.movieapp.R.id.btn_ticket_custom_cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener runs before dismiss, so it is called while the dialog is still
				// showing.
				if (mCutomMessageClickListener != null)
				{
					mCutomMessageClickListener.cancel();
				}
				dismiss();
			}
		});
		
		mBtnConfirm = ((Button)findViewById(com.braroza.android.movieapp.R.id.btn_ticket_custom_confirm));
		mBtnConfirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if (mCutomMessageClickListener != null)
				{
					mCutomMessageClickListener.confirm();
				}
				dismiss();
			}
		});
		
		if (!mIsSelectType)
		{
			findViewById(com.braroza.android.movieapp.R.id.ticket_alarm_line).setVisibility(View.GONE);
			findViewById(com.braroza.android.movieapp.R.id.btn_ticket_custom_cancel).setVisibility(View.GONE);
			
			// The cast needs the confirm button to sit in a LinearLayout; weight 2 lets it take
			// the space the hidden cancel button leaves.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mBtnConfirm.getLayoutParams();
			params.weight = 2;
			mBtnConfirm.setLayoutParams(params);
		}
		
		if(mStrConfirm != null){
			mBtnConfirm.setText(mStrConfirm);
		}
		
		if(mStrCancel != null){
			((Button)findViewById(com.braroza.android.movieapp.R.id.btn_ticket_custom_cancel)).setText(mStrCancel);
		}
	}
	
	public void setCustomButtonText(String cancel, String confirm){
		mStrCancel = cancel;
		mStrConfirm = confirm;
	}
	
	public void setCustomMessageAndType(String title, String msg, boolean isSelect)
	{
		mBoldMessage = title;
		mMessage = msg;
		mIsSelectType = isSelect;
	}
	
	/**
	 * Any title set earlier through the three-argument overload stays in place.
	 */
	public void setCustomMessageAndType(String msg, boolean isSelect)
	{
		mMessage = msg;
		mIsSelectType = isSelect;
	}
	
	public interface OnCustomMessageClickListener
	{
		public void confirm();
		
		public void cancel();
	}
	
	public void setOnCustomMessageClickListener(OnCustomMessageClickListener onCustomMessageClick)
	{
		mCutomMessageClickListener = onCustomMessageClick;
	}
	
	/**
	 * Null means clicks only dismiss the dialog.
	 */
	OnCustomMessageClickListener mCutomMessageClickListener;
}
