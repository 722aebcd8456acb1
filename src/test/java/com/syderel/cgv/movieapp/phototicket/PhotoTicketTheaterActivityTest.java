package com.syderel.cgv.movieapp.phototicket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The theaters that print photo tickets, and the photo-ticket app's launch. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTicketTheaterActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void listsTheServersPhotoTicketTheaters() {
		PhotoTicketTheaterActivity theaters = Robolectric.buildActivity(PhotoTicketTheaterActivity.class).setup().get();

		Screen.waitFor("the two theaters", () -> Screen.visibleTexts(theaters).contains("Gangnam")
				&& Screen.visibleTexts(theaters).contains("Yongsan"), 20000);
	}

	/** Without the photo-ticket app on the device, the launch opens its store page instead. */
	@Test
	public void launchWithoutTheAppOpensItsStorePage() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		PhotoTicketLauncher.execute(from, "000112010001", "0001-1201-0001", "01");

		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("market", next.getData().getScheme());
		assertEquals("details", next.getData().getHost());
	}
}
