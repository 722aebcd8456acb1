/*
 * Builds and shows modal alert dialogs in one shared dialog style. Most methods follow the same
 * steps: create an AlertDialog.Builder with the app's dialog theme, add the message, title and
 * buttons only when they are given, create the dialog, stop a tap outside from closing it, show
 * it, and then set the message text to 15dp. The variants differ in their button labels, in
 * whether key presses are swallowed, in cancelability, and in an optional dismiss listener. The
 * image variants hand off to separate dialog classes instead. Every method catches and prints any
 * exception, so a dialog that fails to build simply never appears and the caller is not told.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

public abstract class AlertDialogHelper {

	/**
	 * 	Default
	 */
	public static void showInfo(Context context, String message) {
		// An OK button is only added when a listener is non-null, so an empty proxy is passed.
		// This gives a single OK button whose click does nothing beyond the dialog's own
		// dismissal.
		showInfo(context, message, new OnClickListenerProxy());
	}

	/**
	 * The title is a Spanned, so any styling already in it, such as text built from HTML, shows in
	 * the title.
	 */
	public static void showInfoHtml(Context context, Spanned title, String message){
		showInfo(context, title, message, new OnClickListenerProxy());
	}
	
	/**
	 * 	Custom Button Host
	 */
	public static void showInfo(Context context, String message, OnClickListener onClickListener) {
		// When onClickListener is null, no button is added. Since outside taps are also blocked,
		// only the back key can then close the dialog.
		try {
			CJLog.d("AlertDialogHelper", "pjcLog / AlertDialogHelper / showInfo / message : "+message);
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);

			// A null or empty message leaves the message unset rather than showing a blank line.
			if( !StringUtil.isNullOrEmpty(message) ) {
				builder.setMessage(message);				
			}
			if (onClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, onClickListener);
			}
			Dialog dialog = builder.create();
			if (dialog != null) {
				// Tapping outside does not close the dialog, but the back key still cancels it
				// because the builder's cancelable flag is left at its default.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				// The message view is looked up after show(), once the dialog's content has been
				// built. It is then resized to 15dp.
				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 	html Popup
	 */
	public static void showInfo(Context context, Spanned title, String message, OnClickListener onClickListener) {
		try {
			CJLog.d("AlertDialogHelper", "pjcLog / AlertDialogHelper / showInfo / message : "+message);
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);

			// A null or zero-length title leaves the dialog without title text. The length test is
			// what rules out an empty Spanned.
			if(title != null && !"".equals(title) && title.length() > 0) {
				builder.setTitle(title);
			}
			if( message != null && !"".equals(message) && message.length() > 0 ) {
				builder.setMessage(message);
			}
			if (onClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, onClickListener);
			}

			Dialog dialog = builder.create();

			if ( dialog != null ) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 	Custom Button Host, Custom Text 
	 */
	public static void showInfo(Context context, String message, OnClickListener postiveListener, OnClickListener negativeListener, String positiveButtonText, String negativeButtonText) {
		// Each button appears only when its listener is non-null. A null label falls back to the
		// system OK or Cancel string. For example, (listener, null, "Book", null) gives a single
		// positive button labelled "Book" and no negative button.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);
			if(!StringUtil.isNullOrEmpty(message)) {
				builder.setMessage(message);
			}
			if (postiveListener != null) {
				if(positiveButtonText != null){
					// 긍정 버튼
					builder.setPositiveButton(positiveButtonText, postiveListener);
				}else{
					builder.setPositiveButton(android.R.string.ok, postiveListener);
				}
			}
			if (negativeListener != null) {
				if(negativeButtonText != null){
					builder.setNegativeButton(negativeButtonText, negativeListener);
				}else{
					builder.setNegativeButton(android.R.string.cancel, negativeListener);
				}
			}

			Dialog dialog = builder.create();
			if(dialog != null) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 	Custom Button Host, Custom Text
	 *
	 *	추가  onDismiss 리스너 추가
	 *
	 */
	public static void showInfo(Context context, String message, OnClickListener postiveListener, OnClickListener negativeListener, String positiveButtonText, String negativeButtonText,DialogInterface.OnDismissListener dismissListener) {
		// Does the same as the six-argument variant and also attaches dismissListener. That
		// listener runs whenever the dialog goes away, whether from a button click or from the
		// back key.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);
			if(!StringUtil.isNullOrEmpty(message)) {
				builder.setMessage(message);
			}
			if (postiveListener != null) {
				if(positiveButtonText != null){
					//긍정 버튼
					builder.setPositiveButton(positiveButtonText, postiveListener);
				}else{
					builder.setPositiveButton(android.R.string.ok, postiveListener);
				}
			}
			if (negativeListener != null) {
				if(negativeButtonText != null){
					builder.setNegativeButton(negativeButtonText, negativeListener);
				}else{
					builder.setNegativeButton(android.R.string.cancel, negativeListener);
				}
			}

			Dialog dialog = builder.create();
			// The dismiss listener is attached before show() so it is in place for the dialog's
			// first dismissal.
			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			if(dialog != null) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 	Strict Mode
	 */
	public static void showInfoStrictMode(Context context, String message, OnClickListener onClickListener) {
		// Works like the single-button showInfo, but every key event is consumed, including back.
		// Only the OK button can close the dialog. With a null listener there is no button, so the
		// user cannot close it at all.
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);

			if( !StringUtil.isNullOrEmpty(message) ) {
				builder.setMessage(message);				
			}
			if (onClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, onClickListener);
			}
			Dialog dialog = builder.create();
			if (dialog != null) {
				dialog.setCanceledOnTouchOutside(false);
				
				// Returning true for every key code marks each key press as handled, so the
				// dialog's default back-key cancel never runs.
				dialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return true;
					}
				});
				
				dialog.show();

				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 	Web 에서 사용하는 AlertDialog
	 *	- 단말 back button 입력을 막는다.
	 */
	public static void showInfoFromWeb(Context context, String message, OnClickListener onClickListener) {
		// Only the back key is swallowed, so the page that asked for the alert cannot be skipped
		// by pressing back. All other keys still reach the dialog.
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);

			if( !StringUtil.isNullOrEmpty(message) ) {
				builder.setMessage(message);				
			}
			if (onClickListener != null) {
				builder.setPositiveButton(android.R.string.ok, onClickListener);
			}
			Dialog dialog = builder.create();
			if (dialog != null) {				
				dialog.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Returns true only for KEYCODE_BACK, which consumes it. Other keys return
						// false and get normal handling.
						return (keyCode == KeyEvent.KEYCODE_BACK);					
					}
				});

				dialog.setCanceledOnTouchOutside(false);
				
				dialog.show();

				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * 	Custom Button Host
	 */
	public static void showInfo(Context context, String message, OnClickListener postiveListener, OnClickListener negativeListener) {
		// Adds system-labelled OK and Cancel buttons, each only when its listener is non-null.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);
			if( !StringUtil.isNullOrEmpty(message) ) {
				builder.setMessage(message);				
			}
			if (postiveListener != null) {
				 builder.setPositiveButton(android.R.string.ok, postiveListener);
			}
			if (negativeListener != null) {
				 builder.setNegativeButton(android.R.string.cancel, negativeListener);
			}

			Dialog dialog = builder.create();
			if(dialog != null) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				
				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * 	Custom Button Host, 취소 가능여부 Custom
	 */
	public static void showInfo(Context context, String message, String negativeButtonText, String positiveButtonText, boolean setCancelable, OnClickListener postiveListener, OnClickListener negativeListener) {
		// The negative label comes before the positive label here, which is the reverse of the
		// other custom-text variants. setCancelable(false) also stops the back key from closing
		// the dialog, on top of the outside-tap block applied below.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context,  R.style.CGVAppTheme_BaseAlertDialog);
			if(!StringUtil.isNullOrEmpty(message)) {
				builder.setMessage(message);
			}
			if (postiveListener != null) {
				builder.setPositiveButton(positiveButtonText, postiveListener);
			}
			if (negativeListener != null) {
				builder.setNegativeButton(negativeButtonText, negativeListener);
			}
			builder.setCancelable(setCancelable);
			
			Dialog dialog = builder.create();
			if(dialog != null) {
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				
				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 	Web 에서 사용하는 AlertDialog
	 *	- 단말 back button 입력을 막는다.
	 */
	public static void showInfoFromWeb(Context context, String message, OnClickListener postiveListener, OnClickListener negativeListener) {
		// The two-button form of the web dialog: system OK and Cancel buttons, with back-key
		// presses consumed.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context,  R.style.CGVAppTheme_BaseAlertDialog);
			if( !StringUtil.isNullOrEmpty(message) ) {
				builder.setMessage(message);				
			}
			if (postiveListener != null) {
				builder.setPositiveButton(android.R.string.ok, postiveListener);
			}
			if (negativeListener != null) {			
				builder.setNegativeButton(android.R.string.cancel,
						negativeListener);
			}
	
			Dialog dialog = builder.create();
			if(dialog != null) {
				dialog.setOnKeyListener(new OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return (keyCode == KeyEvent.KEYCODE_BACK);
					}
				});
				
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				
				TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		} catch(Exception e) {
		 	e.printStackTrace();
		}
	}
	
	/**
	 * Shows an AlertDialogWithImage that cannot be cancelled, so the user must use its button. The
	 * click listener is a View listener, handed to that dialog class, not a DialogInterface one.
	 */
	public static void showInfoWithImageId(Context context,  MovieRating rating, int imageResId, int edgeImageRid, final View.OnClickListener onClickListener, String positiveButtonText) {

		CJLog.d("AlertDialogHelper", "pjcLog / AlertDialogHelper / showInfoWithImageId / positiveText : "+positiveButtonText);

		try {
			// A null or empty label becomes the system OK string, so the button always has text.
			// For example, passing "" gives "OK" in an English locale.
			String strOkButton = StringUtil.isNullOrEmpty(positiveButtonText) ? context.getString(android.R.string.ok) : positiveButtonText;
			AlertDialogWithImage dialog = new AlertDialogWithImage(context, rating, imageResId, edgeImageRid, onClickListener,strOkButton);
			// The window feature is requested before show(), while the dialog's content has not
			// yet been set, so that no title area is drawn.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.show();
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Same as showInfoWithImageId, but the image comes from a URL through AlertDialogWithImageUrl,
	 * with no rating.
	 */
	public static void showInfoWithImageUrl(Context context,  String imageUrl, int edgeImageRid, final View.OnClickListener onClickListener, String positiveButtonText) {
		try {
			String strOkButton = StringUtil.isNullOrEmpty(positiveButtonText) ? context.getString(android.R.string.ok) : positiveButtonText;
			AlertDialogWithImageUrl dialog = new AlertDialogWithImageUrl(context, imageUrl, edgeImageRid, onClickListener,strOkButton);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.show();
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Adds a text string under the URL image, using AlertDialogWithImageUrlAndText; the label
	 * fallback and non-cancelable setup are the same.
	 */
	public static void showInfoWithImageUrlAndText(Context context,  String imageUrl, String text, int edgeImageRid, final View.OnClickListener onClickListener, String positiveButtonText) {
		try {
			String strOkButton = StringUtil.isNullOrEmpty(positiveButtonText) ? context.getString(android.R.string.ok) : positiveButtonText;
			AlertDialogWithImageUrlAndText dialog = new AlertDialogWithImageUrlAndText(context, imageUrl, text, edgeImageRid, onClickListener,strOkButton);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.show();
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	
	/**
	 * A click listener that forwards to an optional wrapped listener. A non-null instance makes
	 * the helpers add a button even when the caller has nothing to run on click.
	 */
	public static class OnClickListenerProxy implements OnClickListener {
	
		private OnClickListener onClickListener;

		public OnClickListenerProxy() {
			this(null);
		}

		public OnClickListenerProxy(OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
		}

		/**
		 *  기존의 Onclick을 구현을 안하고 객체를 생성하는 것은 그 어떤 메소드도 효력이 없습니다.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// With no wrapped listener the click does nothing here, and the dialog's own button
			// handling still closes it.
			if(onClickListener != null){
				onClickListener.onClick(dialog, which);
			}
		}
	}
}
