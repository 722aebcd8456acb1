package com.syderel.cgv.movieapp.zxing.client.android.integration;

/**
 * The text of a scanned barcode and the name of its format, or nulls for a canceled scan.
 */
public final class IntentResult {

	private final String contents;
	private final String formatName;

	IntentResult(String contents, String formatName) {
		this.contents = contents;
		this.formatName = formatName;
	}

	public String getContents() {
		return contents;
	}

	public String getFormatName() {
		return formatName;
	}

	@Override
	public String toString() {
		return "Format: " + formatName + "\nContents: " + contents;
	}
}
