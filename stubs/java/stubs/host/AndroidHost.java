// Stand-in for security parts of the Android host that Robolectric lacks: the "AndroidKeyStore"
// key store (with its RSA key-pair generator), and AES with PKCS#7 padding, which Android's own
// BouncyCastle serves and the JDK does not. The start and the tests call install() once, as the
// device would have them; the app's code does not change for them.
package stubs.host;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

public final class AndroidHost {
	private AndroidHost() {
	}

	public static synchronized void install() {
		if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) {
			Security.addProvider(new AndroidKeyStoreProvider());
		}
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	static final class AndroidKeyStoreProvider extends Provider {
		static final String NAME = "AndroidKeyStore";

		AndroidKeyStoreProvider() {
			super(NAME, 1.0, "Android key store stand-in: keys kept in this process");
			put("KeyStore." + NAME, AndroidKeyStoreSpi.class.getName());
			put("KeyPairGenerator.RSA", AndroidKeyStoreKeyPairGeneratorSpi.class.getName());
		}
	}
}
