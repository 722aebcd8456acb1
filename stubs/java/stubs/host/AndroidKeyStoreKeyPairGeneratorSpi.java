// Part of the "AndroidKeyStore" stand-in (see AndroidHost): KeyPairGenerator "RSA" of that
// provider. It takes the KeyGenParameterSpec the app builds, generates the pair with the JDK's
// RSA generator, and keeps it in the key store under the spec's alias, with a certificate that
// carries the public key.
package stubs.host;

import android.security.keystore.KeyGenParameterSpec;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

public class AndroidKeyStoreKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
	private static final int DEFAULT_KEY_SIZE = 2048;

	private String alias;
	private int keySize = DEFAULT_KEY_SIZE;
	private SecureRandom random;

	@Override
	public void initialize(int keySize, SecureRandom random) {
		throw new IllegalArgumentException("The Android key store needs a KeyGenParameterSpec that names the alias");
	}

	@Override
	public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		if (!(params instanceof KeyGenParameterSpec)) {
			throw new InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec, not " + params);
		}
		KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
		alias = spec.getKeystoreAlias();
		keySize = spec.getKeySize() > 0 ? spec.getKeySize() : DEFAULT_KEY_SIZE;
		this.random = random;
	}

	@Override
	public KeyPair generateKeyPair() {
		if (alias == null) {
			throw new IllegalStateException("Not initialized with a KeyGenParameterSpec");
		}
		KeyPairGenerator generator = rsaGenerator();
		if (random == null) {
			generator.initialize(keySize);
		} else {
			generator.initialize(keySize, random);
		}
		KeyPair pair = generator.generateKeyPair();
		AndroidKeyStoreSpi.put(alias, pair.getPrivate(), new PublicKeyCertificate(pair.getPublic()));
		return pair;
	}

	/** The first RSA generator of another provider (the JDK's). */
	private static KeyPairGenerator rsaGenerator() {
		for (Provider provider : Security.getProviders("KeyPairGenerator.RSA")) {
			if (!AndroidHost.AndroidKeyStoreProvider.NAME.equals(provider.getName())) {
				try {
					return KeyPairGenerator.getInstance("RSA", provider);
				} catch (GeneralSecurityException e) {
					throw new ProviderException(e);
				}
			}
		}
		throw new ProviderException("No RSA key-pair generator on this host");
	}
}
