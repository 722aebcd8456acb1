package com.syderel.cgv.movieapp.movielog;

import android.app.Activity;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import java.util.ArrayList;
import java.util.List;

/** The movie-log tests' waits on what a screen shows; a failed wait tells what it showed and what was served. */
public final class MovieLogScreens {
	private MovieLogScreens() {
	}

	/** Lets a frame pass, as on a device: layouts (and what they start) run. */
	public static void frame() {
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
	}

	public static boolean shows(Activity a, String text) {
		frame();
		for (String t : Screen.visibleTexts(a)) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}

	public static void waitShows(Activity a, String text) {
		waitUntil(a, "\"" + text + "\"", () -> shows(a, text));
	}

	/** Waits for the condition; a failed wait tells what the screen and dialogs showed and what was served. */
	public static void waitUntil(Activity a, String what, java.util.function.BooleanSupplier condition) {
		try {
			Screen.waitFor(what, () -> {
				frame();
				return condition.getAsBoolean();
			}, 20000);
		} catch (AssertionError e) {
			List<String> paths = new ArrayList<>();
			synchronized (AppHost.server()) {
				for (standin.StandInServer.Request r : AppHost.server().log) {
					paths.add(r.path);
				}
			}
			List<String> dialogs = new ArrayList<>();
			for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
				if (d.isShowing()) {
					List<String> texts = new ArrayList<>();
					collectTexts(d.getWindow().getDecorView(), texts);
					dialogs.add(texts.toString());
				}
			}
			throw new AssertionError(e.getMessage() + "; shown: " + Screen.visibleTexts(a) + "; dialogs: " + dialogs + "; served: " + paths);
		}
	}

	private static void collectTexts(android.view.View v, List<String> out) {
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
			out.add(String.valueOf(((android.widget.TextView) v).getText()));
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	public static void dump(android.view.View v, String ind) {
		System.err.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
			}
		}
	}

	/** Taps the view showing the text (or the first tappable view around it) under the root. */
	public static void clickText(android.view.View root, String text) {
		android.view.View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on the screen");
		}
		while (!v.isClickable() && v.getParent() instanceof android.view.View) {
			v = (android.view.View) v.getParent();
		}
		Screen.tap(v);
		frame();
	}

	public static android.view.View find(android.view.View v, String text) {
		if (v.getVisibility() != android.view.View.VISIBLE) {
			return null;
		}
		if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()))) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The newest dialog the user sees on top (the busy indicator aside). */
	public static android.app.Dialog top() {
		frame();
		List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			android.app.Dialog d = shown.get(i);
			if (d.isShowing() && !(d instanceof com.syderel.cgv.movieapp.common.view.Indicator)) {
				return d;
			}
		}
		throw new AssertionError("no dialog is showing");
	}

	/** Whether a dialog on top shows a text containing the given one. */
	public static boolean dialogShows(String text) {
		List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		for (android.app.Dialog d : shown) {
			if (d.isShowing() && contains(d.getWindow().getDecorView(), text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean contains(android.view.View v, String text) {
		if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(text)) {
			return true;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				if (contains(((android.view.ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits until a dialog shows the text. */
	public static void waitDialog(String text) {
		Screen.waitFor("a dialog showing \"" + text + "\"", () -> {
			frame();
			return dialogShows(text);
		}, 20000);
	}

	/** The window of the dialog on top. */
	public static android.view.View dialog() {
		return top().getWindow().getDecorView();
	}

	/** Taps the positive button of the alert on top. */
	public static void confirm() {
		android.app.Dialog d = top();
		if (d instanceof androidx.appcompat.app.AlertDialog) {
			Screen.tap(((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		} else {
			Screen.tap(((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		}
		frame();
	}

	/** What the server was sent under a path, newest last. */
	public static List<standin.StandInServer.Request> sent(String path) {
		return AppHost.server().requests(path);
	}

	/** The list row that shows the text. */
	public static android.view.View row(Activity a, String text) {
		android.view.View v = find(a.getWindow().getDecorView(), text);
		while (v != null && !(v.getParent() instanceof android.widget.AdapterView)) {
			v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null;
		}
		if (v == null) {
			throw new AssertionError("no row shows \"" + text + "\"");
		}
		return v;
	}

	/** Opens the movie-log hub as a menu does, once it shows the member's wish list. */
	public static com.syderel.cgv.movieapp.movielog.MovieLogActivity hub() {
		// The refresh flag lives in the app's process-wide data; an earlier test's registration may have left it set.
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().setMovieLogRefreshFlag(false);
		com.syderel.cgv.movieapp.movielog.MovieLogActivity hub = org.robolectric.Robolectric.buildActivity(com.syderel.cgv.movieapp.movielog.MovieLogActivity.class).setup().get();
		waitShows(hub, "Star Keeper");
		return hub;
	}

	/** An action-bar tap as the action bar hands it on: to the shown fragment first, then to the screen. */
	public static void actionBar(com.syderel.cgv.movieapp.common.base.BaseActivity screen, com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEvent event) {
		try {
			java.lang.reflect.Method m = com.syderel.cgv.movieapp.common.base.BaseActivity.class.getDeclaredMethod("defaultAction", event.getClass());
			m.setAccessible(true);
			m.invoke(screen, event);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		frame();
	}

	/**
	 * The user signs in on the service's page that the app opened (the stand-in answers as a user who has): the
	 * address the page then sends the browser on to, back into the app.
	 */
	public static String signIn(String page) throws java.io.IOException {
		String html;
		try (java.io.InputStream in = new java.net.URL(page).openStream()) {
			html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
		java.util.regex.Matcher refresh = java.util.regex.Pattern.compile("url=([^\"]*)\"").matcher(html);
		if (!refresh.find()) {
			throw new AssertionError("the page " + page + " sends the browser nowhere: " + html);
		}
		return refresh.group(1).replace("&quot;", "\"").replace("&amp;", "&");
	}
}
