package com.braroza.android.movieapp;

/**
 * Build flags of this build. It is a test deploy (the developer server choice applies) with debug logging.
 */
public final class BuildConfig {
	public static final String APPLICATION_ID = "com.braroza.android.movieapp";
	/** Debug logging and the debug-only checks. */
	public static final boolean DEBUG_MODE = true;
	/** A test deploy: the developer "force server" choice is honoured. */
	public static final boolean DEPLOY_IS_TEST = true;
	/** When this build was made, shown in the developer options. */
	public static final String BUILD_TIME = "2026-12-17";

	private BuildConfig() {
	}
}
