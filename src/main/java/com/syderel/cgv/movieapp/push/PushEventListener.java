/*
 * Callbacks an asynchronous PushCoreHttp post uses to report its outcome.
 */
package com.syderel.cgv.movieapp.push;

//푸시 완료시 리히버.
public interface PushEventListener {
	public void OnTransComplete ();
	public void OnPushError (String stat, String res);
}
