package com.syderel.cgv.movieapp.common.util;

import java.io.IOException;

/**
 * Standard Base64 (RFC 4648 alphabet, padded) in the encodeBytes/decode form the app calls.
 * Decoding skips line breaks and other whitespace.
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static byte[] decode(String s) throws IOException {
		if (s == null) {
			throw new IOException("Base64 input is null");
		}
		try {
			return java.util.Base64.getMimeDecoder().decode(s.trim());
		} catch (IllegalArgumentException e) {
			throw new IOException("Bad Base64 input", e);
		}
	}
}
