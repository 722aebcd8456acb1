/*
 * Popup body showing a title and message with a single OK button. The constructor stores the texts
 * and listener, then inflates the layout. The OK button closes the popup held in PopupDialog's
 * static field through PopupDialog.onPopupCloseListener.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class NoticePopupMessageView extends LinearLayout implements
		OnClickListener {

	private final String TAG = "NoticePopupMessageView";

	private String mPopupContentText = null;
	private String mPopupTitleText = null;
	
	private Button mButtonOk = null;
	
	OnClickListener onPopupCloseListener;

	public NoticePopupMessageView(Context context,
			OnClickListener popupCloseListener, String title, String content) {
		super(context);

		this.mPopupTitleText = title;
		// Both texts are stored before init, which copies them into the title and comment views.
		this.mPopupContentText = content;
		this.onPopupCloseListener = popupCloseListener;		
		
		CJLog.d(TAG, "NoticePopupMessageView Start");
		init();

	}

	private void init() {

		CJLog.d(TAG, "NoticePopupMessageView // init Start");

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.notice_popup_container, this, true);

		TextView mPopupTitle = (TextView)findViewById(R.id.popup_title_text);
		mPopupTitle.setText(mPopupTitleText);
		
		TextView mPopupContent = (TextView)findViewById(R.id.popup_comment_text);
		mPopupContent.setText(mPopupContentText);
				
		mButtonOk = (Button) findViewById(R.id.btn_ok);
		mButtonOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// This static listener dismisses the popup in PopupDialog.mPopup and clears that
				// field. It does nothing when no popup is showing.
				PopupDialog.onPopupCloseListener.onClick(mButtonOk);

			}

		});
				 
	}

	@Override
	public void onClick(View v) {
	}
}
