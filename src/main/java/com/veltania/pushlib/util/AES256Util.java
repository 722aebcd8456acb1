package com.veltania.pushlib.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC with a key hashed (SHA-256) from the given text and an IV of its first 16 bytes;
 * cipher text travels as Base64.
 */
public class AES256Util {
	private final SecretKeySpec keySpec;
	private final IvParameterSpec ivSpec;

	public AES256Util(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		byte[] iv = new byte[16];
		System.arraycopy(hash, 0, iv, 0, 16);
		keySpec = new SecretKeySpec(hash, "AES");
		ivSpec = new IvParameterSpec(iv);
	}

	public String encrypt(String str) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		return Base64.encodeToString(c.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public String decrypt(String str) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		return new String(c.doFinal(Base64.decode(str, Base64.NO_WRAP)), "UTF-8");
	}

	/**
	 * True for non-empty text made only of Base64 characters in whole 4-character groups, as
	 * encrypt writes it. A plain record such as "ipin,id,token,Y,0" is not Base64 (commas).
	 */
	public boolean isBase64(String str) {
		return str != null && str.length() > 0 && str.length() % 4 == 0 && str.matches("[A-Za-z0-9+/]+={0,2}");
	}
}
