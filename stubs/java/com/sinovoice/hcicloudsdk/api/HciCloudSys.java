// Stand-in for com.sinovoice.hcicloudsdk.api.HciCloudSys (Sinovoice HCI cloud SDK, not served
// here). The cloud authorisation is not rebuilt: the expiry lookup always reports an expired
// authorisation and the auth check always fails, never a pass.
package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

import com.sinovoice.hcicloudsdk.common.AuthExpireTime;

public class HciCloudSys {
	public static final int ERR_NONE = 0;
	public static final int ERR_NOT_INIT = 1;
	public static final int ERR_AUTH_FAILED = 2;

	private static boolean initialized;

	public static int hciInit(String config, Context context) {
		initialized = true;
		return ERR_NONE;
	}

	public static int hciRelease() {
		if (!initialized) {
			return ERR_NOT_INIT;
		}
		initialized = false;
		return ERR_NONE;
	}

	/** Leaves the expire time at 0, so the authorisation has expired. */
	public static int hciGetAuthExpireTime(AuthExpireTime expireTime) {
		return initialized ? ERR_NONE : ERR_NOT_INIT;
	}

	public static int hciCheckAuth() {
		return initialized ? ERR_AUTH_FAILED : ERR_NOT_INIT;
	}

	public static String hciGetErrorInfo(int code) {
		switch (code) {
			case ERR_NONE:
				return "no error";
			case ERR_NOT_INIT:
				return "not initialized";
			case ERR_AUTH_FAILED:
				return "authorisation failed";
			default:
				return "error " + code;
		}
	}
}
