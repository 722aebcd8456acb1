/*
 * Runs AES in CBC mode with PKCS7 padding over javax.crypto. The byte-array overloads take an
 * explicit key and IV. The String overloads encode text as UTF-8, derive 16 key bytes from the
 * process-wide key held by setKey and getKey, and convert between ciphertext and Base64 text.
 * setKey must be called before the String overloads so they pick up the intended key.
 */
package com.syderel.cgv.movieapp.common.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static final String characterEncoding = "UTF-8";
    /**
     * Used by every overload that takes no transformation argument.
     */
    private static final String cipherTransformation = "AES/CBC/PKCS7Padding";
    private static final String aesEncryptionAlgorithm = "AES";
    /**
     * Process-wide key, written by setKey and read through getKey by the String overloads.
     */
    private static String key = "";


    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return decrypt(cipherText, key, initialVector, cipherTransformation);
    }

    /**
     * Cipher.init needs a key of 16, 24 or 32 bytes and a 16-byte IV for CBC; otherwise it throws.
     * A wrong key or damaged data usually fails in doFinal with BadPaddingException.
     */
    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector, String cipherTransformation) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;
    }


    public static byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encrypt(plainText, key, initialVector, cipherTransformation);
    }

    /**
     * Padding always adds bytes: 5 plaintext bytes give 16 ciphertext bytes, and 16 bytes give 32,
     * because a full block gains a whole padding block.
     */
    public static byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector, String cipherTransformation) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }


    /**
     * Always returns exactly 16 bytes, so the String overloads always use AES-128. A 5-byte key
     * fills slots 0 to 4 and leaves 11 zero bytes; a 20-byte key is cut to its first 16. A
     * multi-byte UTF-8 character may be split at the cut.
     */
    private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(characterEncoding);
        // Math.min keeps the copy inside both arrays whichever is shorter.
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }


    public static String encrypt(String plainText) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encrypt(plainText, cipherTransformation);
    }


    public static String encrypt(String plainText, String cipherTransformation) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes(characterEncoding);

        // The key is read once, so a concurrent setKey cannot change it partway through this call.
        String k = getKey();
        byte[] keyBytes = getKeyBytes(k);

        return Base64.encodeBytes(encrypt(plainTextbytes, keyBytes, keyBytes, cipherTransformation));
    }


    public static String decrypt(String encryptedText) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        return decrypt(encryptedText, cipherTransformation);
    }


    /**
     * Reverses the encrypt steps in order: Base64 decode, AES decrypt, then UTF-8 decode. It only
     * round-trips if the current key matches the one used to encrypt.
     */
    public static String decrypt(String encryptedText, String cipherTransformation) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = Base64.decode(encryptedText);

        String k = getKey();
        byte[] keyBytes = getKeyBytes(k);

        return new String(decrypt(cipheredBytes, keyBytes, keyBytes, cipherTransformation), characterEncoding);
    }


    /**
     * Affects every later String encrypt or decrypt in the process.
     */
    public static synchronized void setKey(String key) {
        AES.key = key;
    }


    public static String getKey() {
        return AES.key;
    }
}
