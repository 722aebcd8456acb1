// Stand-in for com.sinovoice.hcicloudsdk.common.AuthExpireTime (Sinovoice HCI SDK, not served
// here): the end of the authorisation, in seconds since 1970. It stays 0: already expired.
package com.sinovoice.hcicloudsdk.common;

public class AuthExpireTime {
	private long expireTime;

	public long getExpireTime() {
		return expireTime;
	}
}
