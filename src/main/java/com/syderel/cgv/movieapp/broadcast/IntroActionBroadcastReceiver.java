/*
 * Receiver that only adds three splash action names as string constants; the base class passes
 * each received intent to the listener given here, when that listener is not null.
 */
package com.syderel.cgv.movieapp.broadcast;

public class IntroActionBroadcastReceiver extends CGVMovieAppBaseBroadcastReceiver {

	public static final String SPLASH_ANIMATION_START_BROADCAST = "SPLASH_ANIMATION_START_BROADCAST";
	public static final String SPLASH_ANIMATION_FINISH_BROADCAST = "SPLASH_ANIMATION_FINISH_BROADCAST";
	public static final String SPLASH_FINISH_PROCESS_BROADCAST = "SPLASH_FINISH_PROCESS_BROADCAST";
	
	public IntroActionBroadcastReceiver(OnReceiveListener onReceiveListener) {
		super(onReceiveListener);
	}

}
