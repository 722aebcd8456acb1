/*
 * Background task typed as Callable<Void>; call returns null and does nothing else.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import java.util.concurrent.Callable;

// 인증 요청 백그라운드 작업이다.
public class CGVMovieMoneyCertRequestBackgroundWork implements Callable<Void> {

	@Override
	public Void call() throws Exception {
		return null;
	}

}
