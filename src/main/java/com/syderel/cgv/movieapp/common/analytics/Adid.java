/*
 * Holds an advertising id string and an enabled flag with plain accessors; they start as null and
 * false.
 */
package com.syderel.cgv.movieapp.common.analytics;

class Adid {
	String adid;
	boolean isEnabled;

	public String getAdid() {
		return adid;
	}

	public boolean getEnabled() {
		return isEnabled;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}

}
