package com.syderel.cgv.movieapp.movielog.activity;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.signIn;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.facebook.FacebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;

/**
 * A Facebook post asked by the web page (sendSNS type f). The SDK's login screen opens Facebook's login page
 * (the stand-in's); the app's handling of its answer posts the review or, when the user backs out, closes the post.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLogFaceBookActivityTest {
	private static final String LINK = "http://m.cinema.example/WebAPP/Fanpage/Gateway.aspx?MovieIdx=85001";

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	/** The post as the web page opens it, once the user has tapped OK on its login dialog. */
	private static MovieLogFaceBookActivity askLogin() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLogFaceBookActivity.class)
				.putExtra("url", LINK).putExtra("type", "f");
		MovieLogFaceBookActivity post = Robolectric.buildActivity(MovieLogFaceBookActivity.class, intent).setup().get();
		waitDialog("facebook에 연결되지 않았습니다.");
		confirm();
		return post;
	}

	@Test
	public void postSignsInToFacebookAndReachesTheFeedWithItsLink() throws Exception {
		MovieLogFaceBookActivity post = askLogin();
		Intent login = Screen.waitForStarted(post, FacebookActivity.class, 20000);
		// Started for a result, the login screen knows the post as its caller.
		ActivityController<FacebookActivity> screen = Robolectric.buildActivity(FacebookActivity.class, login);
		Shadows.shadowOf(screen.get()).setCallingActivity(post.getComponentName());
		FacebookActivity facebook = screen.setup().get();
		WebView[] page = new WebView[1];
		waitUntil(post, "Facebook's login page", () -> ShadowDialog.getLatestDialog() != null
				&& (page[0] = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null);
		// The user signs in on the page, which sends the web view back to the SDK with the token.
		String back = signIn(Shadows.shadowOf(page[0]).getLastLoadedUrl());
		Shadows.shadowOf(page[0]).getWebViewClient().shouldOverrideUrlLoading(page[0], back);
		waitUntil(post, "the login screen's answer", facebook::isFinishing);
		Shadows.shadowOf(post).receiveResult(login, Shadows.shadowOf(facebook).getResultCode(), Shadows.shadowOf(facebook).getResultIntent());

		assertEquals(View.VISIBLE, post.findViewById(R.id.rootlayout).getVisibility());
		((EditText) post.findViewById(R.id.content)).setText("Worth a second look");
		Screen.tap(post.findViewById(R.id.post));
		waitUntil(post, "the post", post::isFinishing);
		Element sent = AppHost.server().data.one("/data/social/post[@service='facebook']");
		assertEquals("Worth a second look", sent.getAttribute("text"));
		assertEquals(LINK, sent.getAttribute("link"));
	}

	@Test
	public void postAsksForTheFacebookLoginAndClosesWhenItIsCancelled() {
		MovieLogFaceBookActivity post = askLogin();
		Intent login = Screen.waitForStarted(post, FacebookActivity.class, 20000);
		Shadows.shadowOf(post).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertTrue(post.isFinishing());
	}

	/** The web view under a view (a dialog's window), if any. */
	private static WebView webView(View v) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView found = webView(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return v instanceof WebView ? (WebView) v : null;
	}
}
