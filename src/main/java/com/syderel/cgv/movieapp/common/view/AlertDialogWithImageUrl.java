/*
 * Modal dialog that loads one image from a URL with Glide and shows a single labelled button. The
 * constructor only stores its arguments; onCreate inflates the layout, loads the image, falling
 * back to the given drawable id if the load fails, and sets up the button. Tapping the button
 * closes the dialog and then calls the optional listener.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class AlertDialogWithImageUrl extends Dialog {

	private Context mContext;
	ImageView dialogImageView;

	String dialogImageUrl;
	int defaultDialogImageId;
	TextView okBtn;

	View.OnClickListener okBtnListener;
	String okBtnName;

	public AlertDialogWithImageUrl(Context context, String imageUrl, int dialogImageId,
	                               View.OnClickListener okBtnListener, String okBtnName) {
		super(context, R.style.CustomAlertDialog);

		this.mContext = context;
		this.dialogImageUrl = imageUrl;
		this.defaultDialogImageId = dialogImageId;
		this.okBtnListener = okBtnListener;
		this.okBtnName = okBtnName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.alert_dialog_with_imageurl);
		dialogImageView = (ImageView) findViewById(R.id.iv_dialog_image);

		CJLog.d(getClass().getSimpleName(), "pjcLog / onCreate / dialogImageUrl : " + dialogImageUrl);

		Glide.with(mContext)
				.load(dialogImageUrl)
				.error(defaultDialogImageId)
				.into(dialogImageView);

		okBtn = (TextView) findViewById(R.id.okbtn);

		// Dismissing before the callback means the listener can safely open another dialog or
		// screen.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (okBtnListener != null)
					okBtnListener.onClick(v);
			}
		});
		okBtn.setText(okBtnName);
	}
}
