package com.syderel.cgv.movieapp.movielog;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitShows;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The movie-log hub - the member's profile and wish list, then the other tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MovieLogActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void memberSeesProfileWishListAndWatchedTab() {
		AppHost.logIn();
		MovieLogActivity activity = com.syderel.cgv.movieapp.movielog.MovieLogScreens.hub();
		waitShows(activity, "tester");
		waitUntil(activity, "the watched tab", () -> activity.findViewById(R.id.tap2) != null && activity.findViewById(R.id.tap2).isShown());
		Screen.tap(activity.findViewById(R.id.tap2));
		waitShows(activity, "Quiet Field");
	}
}
