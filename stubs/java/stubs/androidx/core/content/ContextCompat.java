// Stand-in for the receiver part of androidx.core 1.9's ContextCompat (registerReceiver with an export
// flag). The androidx.core that links with aapt here (1.3.2) lacks it, and the newer ones' resources
// need a newer framework. Everything else is the served ContextCompat, inherited.
package stubs.androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ContextCompat extends androidx.core.content.ContextCompat {
	/** Only this app's own broadcasts reach the receiver. */
	public static final int RECEIVER_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

	protected ContextCompat() {
	}

	/**
	 * Before Android 13 there is no export flag: as androidx.core does, NOT_EXPORTED then asks senders for the
	 * app's own signature permission {@code <package>.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION} (the manifest
	 * declares and uses it); without that flag the receiver is registered as the platform always did.
	 */
	public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return context.registerReceiver(receiver, filter, flags);
		}
		if ((flags & RECEIVER_NOT_EXPORTED) != 0) {
			return context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		return context.registerReceiver(receiver, filter);
	}
}
