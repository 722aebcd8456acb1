// Stand-in for com.sinovoice.hcicloudsdk.common.ocr.OcrInitParam (Sinovoice HCI SDK, not served here).
package com.sinovoice.hcicloudsdk.common.ocr;

import com.sinovoice.hcicloudsdk.common.ConfigParam;

public class OcrInitParam extends ConfigParam {
}
