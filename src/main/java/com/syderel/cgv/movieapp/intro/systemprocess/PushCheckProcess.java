/*
 * A single-step process: run hands the constructor's context to PushWrapper, then finishes.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.content.Context;
import android.os.Message;

import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

/**
 * Starts the push service. destory() runs whether or not initialization throws.
 */
public class PushCheckProcess extends CGVSystemProcess {
	
	private final String TAG = getClass().getSimpleName();
	
	private Context context;
	
	public PushCheckProcess(Context context) {
		this.context = context;
	}

	@Override
	public void run(Message msg) {
		super.run(msg);
		
		// An Exception from initialization is printed and not rethrown, so run itself does not
		// fail.
		try {
			PushWrapper.initializationPushService(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		destory();

	}
}
