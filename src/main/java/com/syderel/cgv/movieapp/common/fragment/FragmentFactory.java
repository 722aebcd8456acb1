/*
 * Creates fragments by class name through Fragment.instantiate. The arguments come either from a
 * ready Bundle or from Serializable values packed by BundleBuilder.
 */
package com.syderel.cgv.movieapp.common.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syderel.cgv.movieapp.payment.util.BundleBuilder;

import java.io.Serializable;

public class FragmentFactory {

	public static Fragment instantiate(Context context,
			Class<? extends Fragment> clazz, Serializable ... values) {
		BundleBuilder builder = new BundleBuilder();
		// Each value goes to the builder in argument order. How the values are keyed is decided by
		// BundleBuilder.
		for (Serializable value : values) {
			builder.with(value);
		}
		return Fragment.instantiate(context, clazz.getName(), builder.build());
	}

	public static Fragment instantiate(Context context,
			Class<? extends Fragment> clazz, Bundle args) {
		return Fragment.instantiate(context, clazz.getName(), args);
	}
}
