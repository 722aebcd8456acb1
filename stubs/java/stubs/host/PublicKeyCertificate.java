// Part of the "AndroidKeyStore" stand-in (see AndroidHost): the certificate of a generated key
// pair. It carries the public key, and verifies only against that same key, as a self-signed
// certificate would.
package stubs.host;

import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;

final class PublicKeyCertificate extends Certificate {
	private final PublicKey publicKey;

	PublicKeyCertificate(PublicKey publicKey) {
		super("PublicKey");
		this.publicKey = publicKey;
	}

	@Override
	public byte[] getEncoded() {
		return publicKey.getEncoded();
	}

	@Override
	public void verify(PublicKey key) throws SignatureException {
		if (!publicKey.equals(key)) {
			throw new SignatureException("Not signed by this key");
		}
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws SignatureException {
		verify(key);
	}

	@Override
	public String toString() {
		return "PublicKeyCertificate[" + publicKey.getAlgorithm() + "]";
	}

	@Override
	public PublicKey getPublicKey() {
		return publicKey;
	}
}
