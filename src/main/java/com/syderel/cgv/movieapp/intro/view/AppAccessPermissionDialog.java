/*
 * Shows a full-screen translucent dialog with an image loaded from the URL given at construction
 * and a single confirm button. It cannot be cancelled by the user, so pressing confirm is how it
 * closes: the click first calls the listener's onClickConfirm, then dismisses.
 */
package com.syderel.cgv.movieapp.intro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class AppAccessPermissionDialog extends Dialog {
    
	private AppAccessPermissionDialogClickListener listener;
	/**
	 * Kept from the constructor and only read in onCreate, when the image is loaded.
	 */
	private String mImageUrl;
	
	public AppAccessPermissionDialog(Context context, String imageUrl) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		CJLog.d(getClass().getSimpleName(), "pjcLog / AppAccessPermissionDialog / imageUrl : " + imageUrl);
		mImageUrl = imageUrl;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_app_access_permission);

		// Back key and outside touches no longer close the dialog, leaving the confirm button as
		// the user's way out.
		this.setCancelable(false);
		
		ImageView imageView = (ImageView)findViewById(R.id.app_access_permission_imageview);
		AndroidUniversalImageLoader.getInstance().loadImage(mImageUrl, imageView);
		
		Button button = (Button)findViewById(R.id.confirm_btn);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Called before dismiss and without a null check, so
				// setAppAccessPermissionDialogClickListener must be called before the user can
				// press the button.
				listener.onClickConfirm();
				
				AppAccessPermissionDialog.this.dismiss();
			}
		});

	}
	
	/**
	 * 팝업 닫기
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	/**
	 * 호출 Click Listener Setter
	 * @param listener
	 */
	public void setAppAccessPermissionDialogClickListener(AppAccessPermissionDialogClickListener listener) {
		this.listener = listener;
	}
	
	
	public static interface AppAccessPermissionDialogClickListener {
		void onClickConfirm();
	}
}
