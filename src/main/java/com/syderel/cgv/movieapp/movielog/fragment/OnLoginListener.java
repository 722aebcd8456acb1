/*
 * Single-method callback that passes one boolean flag to onLogin.
 */
package com.syderel.cgv.movieapp.movielog.fragment;

public interface OnLoginListener {
	public void onLogin(boolean afterLogin);
}
