// Stand-in for com.selvasai.LicenseChecker (Selvas card-recognition SDK, not served here). It is a
// licence check, and this stand-in always refuses: there is no commercial licence, and every
// licence file fails, so the card scanner stops at its own licence-failed path.
package com.selvasai;

import android.content.Context;

public class LicenseChecker {
	/** The code of a refused licence; 0 would mean a valid one. */
	public static final int LICENSE_REFUSED = -1;

	public static boolean haveCommercialLicense(Context context) {
		return false;
	}

	public static int checkLicense(Context context, String licenseFilePath) {
		return LICENSE_REFUSED;
	}
}
