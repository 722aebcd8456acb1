/*
 * Modal dialog that shows an image from a URL, an optional message and one button. All settings
 * are final and fixed by the constructor, and onCreate applies them in a single pass. Glide loads
 * the image and shows the given drawable id if the load fails. The button closes the dialog and
 * then calls the listener, if one was supplied.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class AlertDialogWithImageUrlAndText extends Dialog {

	private final Context context;
	private final String dialogImageUrl;
	private final int defaultDialogImageId;
	private final String message;
	private final View.OnClickListener okBtnListener;
	private final String okBtnName;

	public AlertDialogWithImageUrlAndText(Context context, String imageUrl, String message, int dialogImageId,
	                                      View.OnClickListener okBtnListener, String okBtnName) {
		super(context, R.style.CustomAlertDialog);

		this.context = context;
		this.dialogImageUrl = imageUrl;
		this.message = message;
		this.defaultDialogImageId = dialogImageId;
		this.okBtnListener = okBtnListener;
		this.okBtnName = okBtnName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.alert_dialog_with_imageurltext);
		AppCompatImageView dialogImageView = findViewById(R.id.iv_dialog_image);
		AppCompatTextView appCompatTextView = findViewById(R.id.tv_dialog_text);
		AppCompatButton okBtn = findViewById(R.id.okbtn);

		CJLog.d(getClass().getSimpleName(), "pjcLog / onCreate / dialogImageUrl : " + dialogImageUrl);

		Glide.with(context)
				.load(dialogImageUrl)
				.error(defaultDialogImageId)
				.into(dialogImageView);

		// A null or empty message hides the text view entirely, so the layout collapses to just
		// the image and the button.
		if (TextUtils.isEmpty(message)) {
			appCompatTextView.setVisibility(View.GONE);
		} else {
			appCompatTextView.setVisibility(View.VISIBLE);
			appCompatTextView.setText(message);
		}
		okBtn.setText(okBtnName);
		okBtn.setOnClickListener(view -> {
			dismiss();
			if (okBtnListener != null)
				okBtnListener.onClick(view);
		});
	}
}
