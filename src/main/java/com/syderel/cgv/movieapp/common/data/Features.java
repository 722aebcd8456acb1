package com.syderel.cgv.movieapp.common.data;

/**
 * Switches for features that are not in every build.
 */
public class Features {

	/**
	 * Developer options: the forced-server setting (read by UrlHelper.getServerSetting) and the
	 * developer menu in the navigation drawer. On only in debug builds.
	 */
	public static boolean USE_DEVELOPER_OPTION = com.braroza.android.movieapp.BuildConfig.DEBUG_MODE;
}
