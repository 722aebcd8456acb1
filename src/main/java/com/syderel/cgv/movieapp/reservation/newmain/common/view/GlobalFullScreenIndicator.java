/*
 * Counts the callers of a shared full-screen indicator, so overlapping show and hide pairs show it
 * once and dismiss it only on the last hide.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 진행중 FullScreenIndicator 카운트를 관리하여 중복 show를 방지.
 */
public class GlobalFullScreenIndicator {
	private static FullScreenIndicator indicator;
	private static AtomicInteger indicatorReferenceCount = new AtomicInteger(0);

	public synchronized static void show(Context context) {
		// Only the first show creates and shows the indicator; later calls only raise the count.
		if (indicatorReferenceCount.getAndIncrement() == 0) {
			indicator = new FullScreenIndicator(context);
			indicator.show();
		}
	}

	public synchronized static void hide() {
		if (indicatorReferenceCount.get() == 1) {
			indicator.dismiss();
		}

		// Keeps an extra hide from pushing the count below zero.
		if (indicatorReferenceCount.get() > 0) {
			indicatorReferenceCount.decrementAndGet();
		}
	}

	public synchronized static void forceHide() {
		if (indicator != null) {
			indicator.dismiss();
		}

		indicatorReferenceCount.set(0);
	}
}
