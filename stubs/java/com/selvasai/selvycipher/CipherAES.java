// Stand-in for com.selvasai.selvycipher.CipherAES (Selvas SDK, not served here): AES/CBC with
// PKCS#5 padding through javax.crypto, with the caller's key and IV; the cipher text is Base64.
// Both calls answer null when the input, key or IV is unusable.
package com.selvasai.selvycipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherAES {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	public static String encryptString(String plainText, byte[] key, byte[] iv) {
		if (plainText == null) {
			return null;
		}
		try {
			byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(cipherText, Base64.NO_WRAP);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	public static String decryptString(String cipherText, byte[] key, byte[] iv) {
		if (cipherText == null) {
			return null;
		}
		try {
			byte[] plainText = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
			return new String(plainText, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
		if (key == null || iv == null) {
			throw new IllegalArgumentException("key and iv are required");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}
}
