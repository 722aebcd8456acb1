// Stand-in for com.sinovoice.hcicloudsdk.common.InitParam (Sinovoice HCI SDK, not served here).
package com.sinovoice.hcicloudsdk.common;

public class InitParam extends ConfigParam {
}
