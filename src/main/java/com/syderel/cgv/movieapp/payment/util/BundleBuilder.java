package com.syderel.cgv.movieapp.payment.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds fragment arguments: each value is stored under its class's fully qualified name, which is
 * the key ViewFragment.getModelFromArguments(Class) reads. A second value of the same class
 * replaces the first; a null value is skipped.
 */
public class BundleBuilder {

	private final Bundle bundle = new Bundle();

	public static BundleBuilder create() {
		return new BundleBuilder();
	}

	public BundleBuilder with(Serializable value) {
		if (value != null) {
			bundle.putSerializable(value.getClass().getName(), value);
		}
		return this;
	}

	public Bundle build() {
		return bundle;
	}
}
