/*
 * Dialog that closes when a touch is released on an area none of its views consumed.
 * doPreCloseDialog runs before dismissal as an empty hook for subclasses to override.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

public class BaseGuideDialog extends Dialog{
	
	public BaseGuideDialog(Context context) {
		super(context);
	}
	
	public BaseGuideDialog(Context context, int theme){
		super(context, theme);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_UP){
			
			doPreCloseDialog();
			
			dismiss();
			return true;
		}
		
		return super.onTouchEvent(event);
	}
	
	protected void doPreCloseDialog(){
		
	}
}
