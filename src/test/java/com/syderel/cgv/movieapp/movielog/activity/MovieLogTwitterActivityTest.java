package com.syderel.cgv.movieapp.movielog.activity;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.signIn;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.android.movieapp.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.w3c.dom.Element;

/**
 * A tweet asked by the web page (sendSNS type t). Without a stored login the app asks twitter4j for a login
 * token and opens Twitter's sign-in page (the stand-in's) in the browser, which sends the user back to the app's
 * callback; the tweet then goes with the review and its link.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLogTwitterActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@Test
	public void tweetSignsInToTwitterAndPostsTheReviewWithItsLink() throws Exception {
		String link = "http://m.cinema.example/WebAPP/Fanpage/Gateway.aspx?MovieIdx=85001";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLogTwitterActivity.class)
				.putExtra("url", link).putExtra("type", "t");
		ActivityController<MovieLogTwitterActivity> screen = Robolectric.buildActivity(MovieLogTwitterActivity.class, intent).setup();
		MovieLogTwitterActivity tweet = screen.get();
		Intent[] browser = new Intent[1];
		waitUntil(tweet, "Twitter's sign-in page", () -> (browser[0] = Shadows.shadowOf(tweet).getNextStartedActivity()) != null);
		// Signing in hides the whole form.
		assertFalse(tweet.findViewById(R.id.post).isShown());
		assertFalse(tweet.findViewById(R.id.content).isShown());
		screen.pause().stop();

		// The user signs in on the page, which sends the browser to the app's callback address.
		Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(signIn(browser[0].getDataString())));
		assertEquals(MovieLogTwitterActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
		MovieLogTwitterActivity callback = Robolectric.buildActivity(MovieLogTwitterActivity.class, back).setup().get();
		waitUntil(callback, "the sign-in to finish", callback::isFinishing);

		screen.restart().resume();
		assertEquals(View.VISIBLE, tweet.findViewById(R.id.rootlayout).getVisibility());
		((EditText) tweet.findViewById(R.id.content)).setText("Worth a second look");
		Screen.tap(tweet.findViewById(R.id.post));
		waitUntil(tweet, "the tweet", tweet::isFinishing);
		Element sent = AppHost.server().data.one("/data/social/post[@service='twitter']");
		assertEquals("Worth a second look " + link, sent.getAttribute("text"));
		assertEquals(link, sent.getAttribute("link"));
	}
}
