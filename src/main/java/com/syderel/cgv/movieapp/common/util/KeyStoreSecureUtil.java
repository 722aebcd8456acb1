/*
 * Encrypts short strings with the public half of an RSA key pair kept in the Android Keystore
 * under one fixed alias and returns Base64 text; decryption uses the private half held in the
 * store. encryptKeyStore goes through createKeys, which generates the pair when the alias is
 * absent. decryptKeyStore only loads the store and returns null when there is no private-key
 * entry, so a decrypt before any encrypt gives null. Ciphertext can only be read back with the key
 * in this device's store.
 */
package com.syderel.cgv.movieapp.common.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.braroza.android.movieapp.BuildConfig;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyStoreSecureUtil {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String ALIAS = "com.braroza.android.movieapp";
    /**
     * Must stay in step with setEncryptionPaddings in createKeys, because the keystore key is
     * limited to PKCS#1 padding.
     */
    public static final String MODE = "RSA/ECB/PKCS1Padding";

	private static KeyStore.Entry createKeys(Context context)
            throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, KeyStoreException, CertificateException, IOException, UnrecoverableEntryException {
        /*
         * Create a KeyPair for this application in the Android key store.
         */
        KeyStore keyStore = null;
		try {
			keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (KeyStoreException e) {
			if (BuildConfig.DEBUG_MODE) CJLog.d("KeyStoreSecureUtil", "pjcLog / KeyStoreSecureUtil / createKeys / KeyStore.getInstance / catch / getMessage : " + e.getMessage());
		}
		
		// An AndroidKeyStore instance must be loaded, with a null parameter, before aliases or
		// entries can be queried.
		if(keyStore != null) {keyStore.load(null);}

        if (!keyStore.containsAlias(ALIAS)) {
                // create new key if not found
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
                Calendar start = Calendar.getInstance(Locale.ENGLISH);
                Calendar end = Calendar.getInstance(Locale.ENGLISH);
                end.add(Calendar.YEAR, 1);
                // The key is allowed only for decryption with PKCS#1 padding. Encryption still
                // works because it uses the public key taken from the certificate.
                keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                        ALIAS,
                        KeyProperties.PURPOSE_DECRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build());
                KeyPair keyPair = keyPairGenerator.generateKeyPair();
				
				try {
					Cipher inputCipher = Cipher.getInstance(MODE);
					inputCipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
				} catch (NoSuchPaddingException | InvalidKeyException e) {
					CJLog.d("KeyStoreSecureUtil", "pjcLog / KeyStoreSecureUtil / createKeys / Cipher.getInstance / catch / getMessage : " + e.getMessage());
				}
		}
		
		// The entry is read back whether the key was just created or already existed;
		// AndroidKeyStore takes a null protection parameter here.
		KeyStore.Entry entry = keyStore.getEntry(ALIAS, null);
        return entry;
    }
	
	private static byte[] encryptUsingKey(PublicKey key, byte[] plainText) throws NoSuchAlgorithmException,
			NoSuchPaddingException,
			InvalidKeyException,
			BadPaddingException,
			IllegalBlockSizeException {
		// PKCS#1 v1.5 padding limits one block to the key's length in bytes minus 11, so longer
		// plaintext throws instead of being split.
		Cipher cipher = Cipher.getInstance(MODE);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(plainText);
	}
	
	private static byte[] decryptUsingKey(PrivateKey key, byte[] encryptedText) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		Cipher cipher = Cipher.getInstance(MODE);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(encryptedText);
	}
	
	public static String encryptKeyStore(Context context, String targetText) throws NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
			NoSuchAlgorithmException, KeyStoreException, CertificateException, IOException, UnrecoverableEntryException, NoSuchProviderException, InvalidAlgorithmParameterException{
        /**
         * Encrypt plain text using public key
         */
        KeyStore.Entry entry = createKeys(context);
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            // The UTF-8 bytes are encrypted as one block, and Base64 DEFAULT then wraps the output
            // with line breaks.
            byte[] plainText = targetText.getBytes("UTF-8");
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)entry;
            byte[] cipherText = encryptUsingKey(privateKeyEntry.getCertificate().getPublicKey(), plainText);
	        byte[] base64Data = android.util.Base64.encode(cipherText, android.util.Base64.DEFAULT);
	        return new String(base64Data);
        }
        // Returns null when the alias holds something other than a private-key entry.
        return null;
    }
	
	public static String decryptKeyStore(String targetText) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
			KeyStoreException, CertificateException, IOException, UnrecoverableEntryException {
		/**
		 * Decrypt cipher text using private key
		 */
		KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
		keyStore.load(null);
		KeyStore.Entry entry = keyStore.getEntry(ALIAS, null);
		if (entry instanceof KeyStore.PrivateKeyEntry) {
			// Base64 DEFAULT decoding accepts the line breaks added during encryption.
			byte[] base64Data = android.util.Base64.decode(targetText.getBytes("UTF-8"),android.util.Base64.DEFAULT);
			byte[] cipherText = base64Data;
			KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)entry;
			byte[] decryptedData = decryptUsingKey(privateKeyEntry.getPrivateKey(), cipherText);
			// The bytes are decoded with the platform default charset, which is UTF-8 on Android
			// and so matches the encoding used in encryptKeyStore.
			return new String(decryptedData);
		}
		return null;
	}
	
}
