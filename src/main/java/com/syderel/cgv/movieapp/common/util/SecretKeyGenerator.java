/*
 * Derives an AES key from the SHA-256 digest of the app's first signing certificate, and uses it
 * to turn strings into Base64 ciphertext and back. getInstance lazily creates one static instance
 * that every caller shares. getSKey computes the key on its first successful call and caches it.
 * encrypt and decrypt both fetch the key through getSKey, so text encrypted by one call can be
 * decrypted by another as long as the signing certificate stays the same.
 */
package com.syderel.cgv.movieapp.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecretKeyGenerator {

    private Context          mContext;
    private SecretKey        mSecretKey;
    private static SecretKeyGenerator mSg;


    private SecretKeyGenerator(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the first instance and ignore their argument, so the context kept is
     * always the one passed on the first call.
     */
    public static SecretKeyGenerator getInstance(Context context) {
        if (mSg == null) {
            mSg = new SecretKeyGenerator(context);
        }
        return mSg;
    }

    /**
     * SHA-256 yields 32 bytes, so the key is 256-bit AES. If the package lookup fails, no
     * signature is present, or SHA-256 is unavailable, the field stays null and null is returned,
     * and the next call tries again.
     */
    public synchronized SecretKey getSKey() {
        if (mSecretKey == null) {
            try {
                PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signarures = pi.signatures;

                if (signarures.length > 0) {
                    Signature signature = signarures[0];

                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(signature.toByteArray());

                    byte[] keyBytes = messageDigest.digest();
                    SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");

                    mSecretKey = secretKey;

                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mSecretKey = null;

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                mSecretKey = null;
            }
        }

        return mSecretKey;
    }

    /**
     * Null or empty text comes back unchanged instead of being encrypted. Other text is turned
     * into bytes with the platform default charset.
     */
    public String encrypt(String text) {
        if (StringUtil.isNullOrEmpty(text))
            return text;
        else
            return encrypt(text.getBytes());
    }

    /**
     * Returns null if cipher setup or encryption throws, which includes the case where getSKey
     * returned null.
     */
    public String encrypt(byte[] bytes) {
        String encText = null;

        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, getSKey());
 
            final byte[] encryptedBytes = cipher.doFinal(bytes);

            // Base64.DEFAULT inserts line breaks and ends the output with a newline.
            encText = new String(Base64.encodeToString(encryptedBytes, Base64.DEFAULT));

        } catch (Exception e) {
        }

        return encText;
    }

    public String decrypt(String text) {
        if (StringUtil.isNullOrEmpty(text))
            return text;
        else
            return decrypt(text.getBytes());
    }

    /**
     * Expects the Base64 text that encrypt produces. Returns null if decoding or decryption fails.
     * The result is built with the platform default charset.
     */
    public String decrypt(byte[] bytes) {
        String decText = null;

        try {
            byte[] decordedBytes = Base64.decode(bytes, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, getSKey());

            final byte[] decryptedBytes = cipher.doFinal(decordedBytes);

            decText = new String(decryptedBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decText;
    }
}
