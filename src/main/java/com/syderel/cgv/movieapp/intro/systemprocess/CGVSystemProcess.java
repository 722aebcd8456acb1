/*
 * Base for the intro steps. run keeps the handler Message, and subclasses add results to a Bundle
 * through the set methods. destory attaches that Bundle and sends the Message to its target.
 * Before run is called, destory does nothing.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.os.Bundle;
import android.os.Message;

public class CGVSystemProcess implements SystemProcess {
	private Bundle processData;
	private Message msg;
	
	public CGVSystemProcess() {
		processData = new Bundle();
	}

	@Override
	public void destory() {
		if (processData != null && msg != null) {
			msg.setData(processData);
		}
		
		if (msg != null) {
			msg.sendToTarget();
		}
	}
	
	protected void setBooleanData(String key, boolean value) {
		processData.putBoolean(key, value);
	}
	
	protected void setStringData(String key, String value) {
		processData.putString(key, value);
	}
	
	protected void setIntData(String key, int value) {
		processData.putInt(key, value);
	}

	/**
	 * Sets what = 1 on the message for its receiver. It needs run first, because msg stays null
	 * until then.
	 */
	protected void stopProcess() {
		msg.what = 1;
	}
	
	@Override
	public void run(Message msg) {
		this.msg = msg;
	}

}
