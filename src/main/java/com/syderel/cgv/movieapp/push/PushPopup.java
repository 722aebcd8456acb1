/*
 * Shows a push's image in a translucent, dimmed popup that also appears over the lock screen. The
 * PushInfo extra is read on create and on every new intent. Tapping the image closes the app's
 * activities and opens IntroActivity with the push attached; the close button only finishes.
 * onClick reads whichever intent is current, which onNewIntent keeps up to date.
 */
package com.syderel.cgv.movieapp.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.veltania.pushlib.PushInfo;

public class PushPopup extends Activity implements View.OnClickListener{

	private static final String TAG = "PushPopup";
	/**
	 * Set in onInitLayout; setImage skips drawing while it is still null.
	 */
	ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 타이틀바만 제거되며 시스템바는 제거되지 않음
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		
		// Dims the content behind the popup to half strength.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; 
		params.dimAmount = 0.5f;
		
		getWindow().setAttributes(params);
		
		//화면 켜짐 유지
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//화면잠금시 화면 보여줌
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		// Must run before handleIntent, because setImage needs imageView to be assigned.
		onInitLayout();
		
		handleIntent(getIntent());
	}
	
	private void handleIntent(Intent intent) {
		if(intent != null)
		{
			PushInfo pushInfo = (PushInfo)intent.getSerializableExtra("pushInfo");
			
			if(pushInfo != null)
			{
				setImage(pushInfo);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent lets onClick's getIntent see the newest push rather than the
		// first one.
		setIntent(intent);
		
		handleIntent(intent);
	}
	
	private void onInitLayout() {
		setContentView(R.layout.push_popup);

		// Portrait is requested only below Android O; the theme is forced to translucent in
		// onApplyThemeResource.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		imageView = (ImageView)findViewById(R.id.popup_img);
		imageView.setOnClickListener(this);
		
		ImageButton closeBtn = (ImageButton)findViewById(R.id.popup_close_btn);
		closeBtn.setOnClickListener(this);
	}
	
	/**
	 * decodeByteArray returns null for bytes it cannot decode, which leaves the view showing no
	 * image.
	 */
	private void setImage(PushInfo pushInfo) {
		if(pushInfo != null && pushInfo.getImageByteArray() != null) {
			final byte[] bitmapData = pushInfo.getImageByteArray();
			
			if(bitmapData != null && imageView != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
		super.onApplyThemeResource(theme, resid, first);
		// Forces the translucent, no-title style on top of whatever theme is declared.
		theme.applyStyle(android.R.style.Theme_Translucent_NoTitleBar, true);
	}
	
	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.popup_close_btn) {
			finish();
		} else if(v.getId() == R.id.popup_img) {
			
			PushInfo pushInfo = (PushInfo)getIntent().getSerializableExtra("pushInfo");

			try {
				// The message id must parse as a long and is then truncated to an int, so
				// "4294967297" becomes request code 1. A parse failure or a null pushInfo falls to
				// the catch, which opens IntroActivity without the push data.
				int requestCode = (int)Long.parseLong(pushInfo.getMessageId());
				
				AppUtil.closeAllActivity(this); 
				
				Intent intent = new Intent(PushPopup.this, IntroActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("invokeFromPush", true);
				intent.putExtra("pushInfo", pushInfo);
				
				// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
				// same request code, so the current push is delivered.
				PendingIntent pendingIntent = PendingIntent.getActivity(PushPopup.this, requestCode, 
						intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
				pendingIntent.send();
				finish();
			} catch (Exception e) {
				
				e.printStackTrace();
				
				startActivity(new Intent(PushPopup.this, IntroActivity.class));
				finish();
				
			}
		}
	}
}
