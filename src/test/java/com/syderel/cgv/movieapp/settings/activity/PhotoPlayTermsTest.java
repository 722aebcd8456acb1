package com.syderel.cgv.movieapp.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo-play terms switch of the settings, read from and written to the photo-ticket API. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPlayTermsTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void switchAgreesToPhotoPlayTermsOnTheServer() {
		AppHost.logIn();
		String get = "/mphoto/app/getAPIServiceTerms";
		int reads = AppHost.server().requests(get).size();
		int sent = AppHost.server().requests("/mphoto/app/setAPIServiceTerms").size();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Screen.waitFor("the member's terms", () -> AppHost.server().requests(get).size() > reads, 20000);
		Switch photoPlay = settings.findViewById(R.id.switch_photoplay);
		Screen.waitFor("the answer", () -> true, 200);
		assertFalse(photoPlay.isChecked());

		Screen.tap(photoPlay);
		Screen.waitFor("the agreement sent", () -> AppHost.server().requests("/mphoto/app/setAPIServiceTerms").size() > sent, 20000);

		assertEquals("1", AppHost.server().requests("/mphoto/app/setAPIServiceTerms").get(sent).param("agreeFlag"));
		assertEquals("1", AppHost.server().data.one("/data/photo/terms[@pid='CI0000000000000000000001']").getAttribute("agree"));
		// Agreed, the settings read the terms again and the switch stays on.
		Screen.waitFor("the terms read again", () -> AppHost.server().requests(get).size() == reads + 2, 20000);
		assertTrue(photoPlay.isChecked());
	}
}
