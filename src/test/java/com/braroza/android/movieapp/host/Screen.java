package com.braroza.android.movieapp.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** What a user sees and waits for: the app's work runs on its own threads and reports on the main looper. */
public final class Screen {
	private Screen() {
	}

	/**
	 * Runs the main looper until the app starts an activity of the given class (or fails after the timeout). A
	 * runtime-permission request of the given activity on the way is answered as a user tapping Allow would.
	 */
	public static Intent waitForStarted(Activity from, Class<? extends Activity> screen, long timeoutMs) {
		Application app = RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + timeoutMs;
		List<String> seen = new ArrayList<>();
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Intent next;
			while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
					return next;
				}
				if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) && from != null) {
					allow(from);
					continue;
				}
				seen.add(String.valueOf(next));
			}
			sleep(20);
		}
		throw new AssertionError("no " + screen.getSimpleName() + " started; started instead: " + seen);
	}

	/** Runs the main looper until the app starts a service of the given class; answers the intent it was started with. */
	public static Intent waitForStartedService(Class<? extends android.app.Service> service, long timeoutMs) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] seen = new Intent[1];
		waitFor(service.getSimpleName() + " to be started", () -> {
			Intent next;
			while ((next = Shadows.shadowOf(app).getNextStartedService()) != null) {
				if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) {
					seen[0] = next;
					return true;
				}
			}
			return false;
		}, timeoutMs);
		return seen[0];
	}

	/** Answers the activity's last runtime-permission request as a user tapping Allow. */
	public static void allow(Activity activity) {
		org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
		Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		int[] granted = new int[request.requestedPermissions.length];
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
	}

	/** Runs the main looper until the condition holds (or fails after the timeout). */
	public static void waitFor(String what, java.util.function.BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/**
	 * Taps the view as a user's finger does: only a view that is shown, has a size on the screen and shows a word or
	 * an image (its own or a child's; a plain colour is neither) can be tapped; then the main looper runs what the
	 * tap started.
	 */
	public static void tap(View view) {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		String name = view.getId() > 0 && view.getId() >>> 24 != 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
			throw new AssertionError(name + " can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight());
		}
		if (!showsSomething(view)) {
			throw new AssertionError(name + " can't be tapped: it shows no word and no image");
		}
		view.performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list's row at the position, scrolled into view first if it is off screen. */
	public static void tapRow(android.widget.AdapterView<?> list, int position) {
		if (list.getChildAt(position - list.getFirstVisiblePosition()) == null) {
			list.setSelection(position);
			waitFor("the row " + position, () -> list.getChildAt(position - list.getFirstVisiblePosition()) != null, 5000);
		}
		tapRow(list, list.getChildAt(position - list.getFirstVisiblePosition()));
	}

	/** A tap on a row: a row that takes clicks itself keeps the tap; any other row is the list's item click. */
	public static void tapRow(android.widget.AdapterView<?> list, View row) {
		tap(row);
		if (!row.isClickable()) {
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
	}

	private static boolean showsSomething(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view.getBackground() != null && !(view.getBackground() instanceof android.graphics.drawable.ColorDrawable)
				|| view instanceof TextView && ((TextView) view).getText().length() > 0
				|| view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsSomething(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The texts of the visible text views, in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out, null);
		return out;
	}

	/** The URLs the visible web views last loaded. */
	public static List<String> loadedUrls(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), null, out);
		return out;
	}

	private static void collect(View view, List<String> texts, List<String> urls) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (texts != null && view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t != null && t.length() > 0) {
				texts.add(t.toString());
			}
		}
		if (urls != null && view instanceof WebView) {
			String url = Shadows.shadowOf((WebView) view).getLastLoadedUrl();
			if (url != null) {
				urls.add(url);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts, urls);
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
