// Stand-in for com.sinovoice.hcicloudsdk.common.ocr.OcrRecogResult (Sinovoice HCI SDK, not served
// here). No recognition runs on this host, so it holds no text.
package com.sinovoice.hcicloudsdk.common.ocr;

public class OcrRecogResult {
	private String resultText;

	public String getResultText() {
		return resultText;
	}
}
