package com.syderel.cgv.movieapp.movielog.watchmovie;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.row;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.shows;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitShows;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.movielog.MovieLogScreens;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailStarPointActivity;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;
import com.syderel.cgv.movieapp.movielog.starpoint.StarPointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The watched movies - rating one, reading a rating and deleting one (writing a diary: MovieDiaryTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WatchMovieFragmentTest {

	private MovieLogActivity hub;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		hub = MovieLogScreens.hub();
		Screen.tap(hub.findViewById(R.id.tap2));
		waitShows(hub, "The Long Night");
	}

	@Test
	public void unratedMovieOpensTheRatingAndARatedOneItsReview() {
		// The row tells the format, the viewing's date and times, the theater's screen and the viewers.
		assertTrue(shows(hub, "The Long Night / IMAX") && shows(hub, "2026.12.01(화) 19:30 ~ 21:34") && shows(hub, "Yongsan Screen 1 / 2명 관람"));
		Screen.tap(row(hub, "The Long Night").findViewById(R.id.ratinglayout));
		Intent rate = Screen.waitForStarted(hub, StarPointActivity.class, 20000);
		assertEquals("85001", ((StarPointData) rate.getSerializableExtra("DATA")).getMovieIdx());

		Screen.tap(row(hub, "Quiet Field").findViewById(R.id.ratinglayout));
		Screen.waitForStarted(hub, MovieLogDetailStarPointActivity.class, 20000);
	}

	@Test
	public void deleteRemovesTheMovieFromTheListAndTheServer() {
		Screen.tap(row(hub, "The Long Night").findViewById(R.id.delete));
		confirm();
		waitUntil(hub, "the delete", () -> !shows(hub, "The Long Night"));
		assertEquals(1, sent("/ws3/movieLog.asmx/DelWatchMovie").size());
		assertTrue(AppHost.server().data.all("/data/members/member/watched[@movie='85001']").isEmpty());
	}

	@Test
	public void backFromARatingThatFailedToLoadClosesIt() {
		String path = "/ws3/movieLog.asmx/GetMyEggPoint";
		standin.StandInServer.Endpoint real = AppHost.server().route(path, r -> new standin.StandInServer.Reply(500, "text/plain", new byte[0]));
		try {
			StarPointData data = new StarPointData();
			data.setMovieIdx("85004");
			data.setMovieName("Quiet Field");
			MovieLogDetailStarPointActivity detail = org.robolectric.Robolectric.buildActivity(MovieLogDetailStarPointActivity.class,
					new Intent(hub, MovieLogDetailStarPointActivity.class).putExtra("DATA", data)).setup().get();
			MovieLogScreens.waitDialog("오류입니다");
			MovieLogScreens.actionBar(detail, ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);
			assertTrue(detail.isFinishing());
		} finally {
			AppHost.server().route(path, real);
		}
	}
}
