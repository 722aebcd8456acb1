/*
 * Step contract: run receives a Message; destory takes no arguments.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.os.Message;

public interface SystemProcess {

	public void run(Message msg);
	
	public void destory();
}
