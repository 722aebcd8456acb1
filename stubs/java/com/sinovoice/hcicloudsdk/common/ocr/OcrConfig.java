// Stand-in for com.sinovoice.hcicloudsdk.common.ocr.OcrConfig (Sinovoice HCI SDK, not served here).
package com.sinovoice.hcicloudsdk.common.ocr;

import com.sinovoice.hcicloudsdk.common.ConfigParam;

public class OcrConfig extends ConfigParam {
}
