// Stand-in for com.sinovoice.hcicloudsdk.api.ocr.HciCloudOcr (Sinovoice HCI OCR, not served here).
// There is no recognition engine on this host: the engine cannot be initialised without an
// authorisation, so sessions and recognition fail.
package com.sinovoice.hcicloudsdk.api.ocr;

import android.graphics.Bitmap;

import com.sinovoice.hcicloudsdk.common.Session;
import com.sinovoice.hcicloudsdk.common.ocr.OcrRecogResult;

public class HciCloudOcr {
	public static final int ERR_NONE = 0;
	public static final int ERR_NO_ENGINE = 3;

	public static int hciOcrInit(String config) {
		return ERR_NO_ENGINE;
	}

	public static int hciOcrRelease() {
		return ERR_NONE;
	}

	public static int hciOcrSessionStart(String config, Session session) {
		return ERR_NO_ENGINE;
	}

	public static int hciOcrSessionStop(Session session) {
		return ERR_NONE;
	}

	public static int hciOcrSetImageByAndroidBitmap(Session session, Bitmap bitmap) {
		return ERR_NO_ENGINE;
	}

	public static int hciOcrRecog(Session session, String config, Object template, OcrRecogResult result) {
		return ERR_NO_ENGINE;
	}
}
