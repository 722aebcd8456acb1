package com.syderel.cgv.movieapp.env;

/**
 * Header names and values sent with every request, and the device ids read at start-up. The header
 * names also serve as extra keys when the app hands them to the photo ticket screen.
 */
public class Constants {

	public static final String HTTP_HEADER_X_CGV_SERVICE_TYPE_NAME = "x-cgv-service-type";
	public static final String HTTP_HEADER_X_CGV_SERVICE_TYPE_VALUE = "APP";

	/** Set from the launching intent; "CGV" when the app is started on its own. */
	public static final String HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME = "x-cgv-service-root";
	public static String HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE = "CGV";

	public static final String HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME = "x-cgv-device-os-type";
	public static final String HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE = "ANDROID";
	public static final String HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME = "x-cgv-device-os-ver";
	public static final String HTTP_HEADER_X_CGV_DEVICE_NAME_NAME = "x-cgv-device-name";
	public static final String HTTP_HEADER_X_CGV_DEVICE_ID = "x-cgv-device-id";

	public static final String HTTP_HEADER_X_CGV_APP_TYPE_NAME = "x-cgv-app-type";
	public static final String HTTP_HEADER_X_CGV_APP_TYPE_VALUE = "CGV";
	public static final String HTTP_HEADER_X_CGV_APP_NAME_ver = "x-cgv-app-ver";

	/** Advertising id, filled in the background by AnalyticsUtil. */
	public static String GAID = "";
	/** Telephony device id, readable only below Android Q. */
	public static String devicdID = "empty";
	public static String androidID = "empty";
	public static String networkOperatorName = "empty";
}
