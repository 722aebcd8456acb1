package com.syderel.cgv.movieapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards each received intent to the listener given at construction. A null listener makes the
 * receiver ignore every broadcast. The Context is not passed on.
 */
public class CGVMovieAppBaseBroadcastReceiver extends BroadcastReceiver {

	public static final String BROADCAST = "broadcast";
	
	//생성자를 통해 리스너 변수를 받아서 받은 상태로 초기화
	public CGVMovieAppBaseBroadcastReceiver(OnReceiveListener onReceiveListener) {
		this.onReceiveListener = onReceiveListener;
	}
	
	//리스너를 통해서 Receiver에서 동작되어야 하는 매소드를 실행
	private OnReceiveListener onReceiveListener;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The listener is fixed at construction, so this check only guards a receiver built with
		// null.
		if (onReceiveListener != null) {
			onReceiveListener.onReceive(intent);
		}
	}
	
	//해당 리시버를 생성할 때, 리시버와 1:1 관계를 갖는 실제 동작 메소드를 수행하기 위한 인터페이스
	public static interface OnReceiveListener {
		public void onReceive(Intent intent);
	}
}
