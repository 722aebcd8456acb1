// Part of the "AndroidKeyStore" stand-in (see AndroidHost): the key store itself. As on a device,
// it needs no file or password; its entries are the key pairs generated through it, kept for the
// life of this process.
package stubs.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AndroidKeyStoreSpi extends KeyStoreSpi {
	private static final Map<String, Stored> ENTRIES = new ConcurrentHashMap<>();

	static final class Stored {
		final PrivateKey privateKey;
		final Certificate certificate;
		final Date created = new Date();

		Stored(PrivateKey privateKey, Certificate certificate) {
			this.privateKey = privateKey;
			this.certificate = certificate;
		}
	}

	static void put(String alias, PrivateKey privateKey, Certificate certificate) {
		ENTRIES.put(alias, new Stored(privateKey, certificate));
	}

	@Override
	public void engineLoad(InputStream stream, char[] password) {
		if (stream != null) {
			throw new IllegalArgumentException("The Android key store is not loaded from a stream");
		}
	}

	@Override
	public void engineStore(OutputStream stream, char[] password) {
		throw new UnsupportedOperationException("The Android key store is not stored to a stream");
	}

	@Override
	public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
		Stored stored = ENTRIES.get(alias);
		return stored == null ? null : new KeyStore.PrivateKeyEntry(stored.privateKey, new Certificate[]{stored.certificate});
	}

	@Override
	public Key engineGetKey(String alias, char[] password) {
		Stored stored = ENTRIES.get(alias);
		return stored == null ? null : stored.privateKey;
	}

	@Override
	public Certificate[] engineGetCertificateChain(String alias) {
		Stored stored = ENTRIES.get(alias);
		return stored == null ? null : new Certificate[]{stored.certificate};
	}

	@Override
	public Certificate engineGetCertificate(String alias) {
		Stored stored = ENTRIES.get(alias);
		return stored == null ? null : stored.certificate;
	}

	@Override
	public Date engineGetCreationDate(String alias) {
		Stored stored = ENTRIES.get(alias);
		return stored == null ? null : new Date(stored.created.getTime());
	}

	@Override
	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
		if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) {
			throw new KeyStoreException("Only a private key with its certificate can be stored");
		}
		put(alias, (PrivateKey) key, chain[0]);
	}

	@Override
	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		throw new KeyStoreException("Encoded keys cannot be stored");
	}

	@Override
	public void engineSetCertificateEntry(String alias, Certificate certificate) throws KeyStoreException {
		throw new KeyStoreException("Certificates alone cannot be stored");
	}

	@Override
	public void engineDeleteEntry(String alias) {
		ENTRIES.remove(alias);
	}

	@Override
	public Enumeration<String> engineAliases() {
		return Collections.enumeration(ENTRIES.keySet());
	}

	@Override
	public boolean engineContainsAlias(String alias) {
		return ENTRIES.containsKey(alias);
	}

	@Override
	public int engineSize() {
		return ENTRIES.size();
	}

	@Override
	public boolean engineIsKeyEntry(String alias) {
		return ENTRIES.containsKey(alias);
	}

	@Override
	public boolean engineIsCertificateEntry(String alias) {
		return false;
	}

	@Override
	public String engineGetCertificateAlias(Certificate certificate) {
		for (Map.Entry<String, Stored> entry : ENTRIES.entrySet()) {
			if (entry.getValue().certificate.equals(certificate)) {
				return entry.getKey();
			}
		}
		return null;
	}
}
