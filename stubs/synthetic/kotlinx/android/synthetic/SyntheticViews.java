// Part of the stand-in for kotlinx.android.synthetic (the kotlin-android-extensions compiler
// plugin, which does not load into kotlin-maven-plugin): finds a view of an activity, fragment or
// dialog by id. Being Java, its results reach Kotlin as platform types, as the plugin's
// properties did, so callers may both use a view and test it for null.
package kotlinx.android.synthetic;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
	private SyntheticViews() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Fragment fragment, int id) {
		View root = fragment.getView();
		return root == null ? null : (T) root.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Dialog dialog, int id) {
		return (T) dialog.findViewById(id);
	}
}
