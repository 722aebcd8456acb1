package com.braroza.android.movieapp;

import android.app.Activity;
import android.content.Intent;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the host's part only. It brings up the stand-in server, launches IntroActivity
 * through its launcher intent, lets the start-up checks run against the server, opens the main screen the intro
 * asks for, and prints what that screen shows. Not a test of a job.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		System.out.println("stand-in server: http://" + AppHost.server().hostAndPort());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.braroza.android.movieapp", IntroActivity.class.getName());
		Activity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
		Intent main = Screen.waitForStarted(intro, NewMovieMainActivity.class, 60000);
		Activity screen = Robolectric.buildActivity(NewMovieMainActivity.class, main).setup().get();
		Screen.waitFor("the main screen's tab page", () -> !Screen.loadedUrls(screen).isEmpty(), 30000);
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("texts: " + Screen.visibleTexts(screen));
		System.out.println("loaded tab: " + Screen.loadedUrls(screen));
		System.out.println("server calls: " + AppHost.server().log.stream().map(r -> r.path).collect(java.util.stream.Collectors.toList()));
	}
}
