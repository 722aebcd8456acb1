/*
 * Limits an EditText to a maximum length. Before each change it saves the current text if that
 * text fits, and whenever a change pushes the text over the limit it puts the saved text back.
 * After restoring, it shows an info dialog with the given message, but at most once per 600 ms, so
 * rapid overflowing input does not stack dialogs.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;

public class MaxPopupTextWatcher implements TextWatcher {
	private EditText mEditContents;
	private String mBeforeString;
	private int mMaxLength;
	private String popupString;
	private Context mContext;
	private long mLastDialogOpenTime;
	/**
	 * Times come from SystemClock.elapsedRealtime in milliseconds; e.g. a dialog shown at 1000 and
	 * another overflow at 1400 differ by 400, which is under 600, so the second dialog is skipped.
	 */
	private static final long MIN_DIALOG_INTERVAL = 600L;
	
	public MaxPopupTextWatcher(Context context, EditText contents, int maxLength, String popupMessageString){
		this.mContext = context;
		this.mEditContents = contents;
		this.mMaxLength = maxLength;
		this.popupString = popupMessageString;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Only text within the limit is saved, so mBeforeString holds the last version that fit
		// and can be restored.
		if(s.toString().length() <= mMaxLength) {
        	mBeforeString = s.toString();
        }
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mEditContents.getText().length();
		
		if(mEditContents != null && mEditContents.getText().length() > mMaxLength ){
			
			mEditContents.setText(mBeforeString);
			// Moves the cursor to the end of the restored text.
			mEditContents.setSelection(mBeforeString.length());
			
			if(mContext != null) {
				long current = SystemClock.elapsedRealtime();
				// The text has already been reverted before this check, so throttling skips only
				// the dialog and never the restore.
				if(current - mLastDialogOpenTime < MIN_DIALOG_INTERVAL) {
					return;
				}
				mLastDialogOpenTime = current;
				AlertDialogHelper.showInfo(mContext, popupString, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			}
		}
	}
}
