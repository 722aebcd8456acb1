package com.syderel.cgv.movieapp.movielog.activity;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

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

/**
 * F11: a Facebook post asked by the web page (sendSNS type f). Facebook is an outside service: the post goes as far
 * as the SDK's login screen, and the app's handling of its answer (the user backing out) closes the post.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLogFaceBookActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@Test
	public void postAsksForTheFacebookLoginAndClosesWhenItIsCancelled() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLogFaceBookActivity.class)
				.putExtra("url", "http://m.cinema.example/WebAPP/Fanpage/Gateway.aspx?MovieIdx=85001").putExtra("type", "f");
		MovieLogFaceBookActivity post = Robolectric.buildActivity(MovieLogFaceBookActivity.class, intent).setup().get();
		waitDialog("facebook에 연결되지 않았습니다.");
		confirm();
		Intent login = Screen.waitForStarted(post, FacebookActivity.class, 20000);

		Shadows.shadowOf(post).receiveResult(login, Activity.RESULT_CANCELED, null);
		assertTrue(post.isFinishing());
	}
}
