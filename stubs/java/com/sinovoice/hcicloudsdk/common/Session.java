// Stand-in for com.sinovoice.hcicloudsdk.common.Session (Sinovoice HCI SDK, not served here): the
// handle of a recognition session.
package com.sinovoice.hcicloudsdk.common;

public class Session {
}
