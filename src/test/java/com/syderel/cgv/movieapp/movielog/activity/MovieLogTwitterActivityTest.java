package com.syderel.cgv.movieapp.movielog.activity;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * F11: a tweet asked by the web page (sendSNS type t). Twitter is an outside service: without a stored login the
 * app asks twitter4j for a login token, which no server answers here, and the app tells the user and keeps the form
 * hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLogTwitterActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@Test
	public void tweetWithoutLoginAsksTwitterAndReportsItsFailure() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLogTwitterActivity.class)
				.putExtra("url", "http://m.cinema.example/WebAPP/Fanpage/Gateway.aspx?MovieIdx=85001").putExtra("type", "t");
		MovieLogTwitterActivity tweet = Robolectric.buildActivity(MovieLogTwitterActivity.class, intent).setup().get();
		waitUntil(tweet, "the login answer", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().startsWith("Twitter Login Error"));
		assertEquals(View.GONE, tweet.findViewById(R.id.rootlayout).getVisibility());
	}
}
