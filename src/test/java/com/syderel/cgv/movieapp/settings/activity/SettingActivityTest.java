package com.syderel.cgv.movieapp.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;

import com.syderel.cgv.movieapp.intro.IntroActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The settings screen of a logged-in member: version check, the location agreement kept on the server, the bar's title and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
		AppHost.logIn();
	}

	private static SettingActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
				.putExtra(CGVPageData.CGVPage.class.getName(), CGVPageData.CGVPage.SETTING_MAIN.name());
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	@Test
	public void memberTurnsTheLocationAgreementOff() {
		AppHost.server().data.member(AppHost.MEMBER_ID).setAttribute("locationAgr", "Y");
		SettingActivity screen = open();
		Switch location = screen.findViewById(R.id.switch_location_service);
		Screen.waitFor("the stored agreement", location::isChecked, 20000);
		assertEquals(screen.getString(R.string.config_location_on), location.getText().toString());

		Screen.tap(location);

		Screen.waitFor("the server to store N", () -> "N".equals(AppHost.server().data.member(AppHost.MEMBER_ID).getAttribute("locationAgr")), 20000);
		assertFalse(location.isChecked());
		TextView version = screen.findViewById(R.id.textview_version_info_msg);
		assertEquals(screen.getString(R.string.notice_current_version), version.getText().toString());
		assertEquals(screen.getString(R.string.title_setting), ((TextView) screen.findViewById(R.id.tv_actionbar_title)).getText().toString());
		Screen.tap(screen.findViewById(R.id.ll_left_icon));
		Screen.waitFor("the bar's back to leave settings", screen::isFinishing, 20000);
	}

	@Test
	public void newerVersionIsOfferedAndOpensTheStore() {
		AppHost.server().data.one("/data/app").setAttribute("version", "5.1.0");
		SettingActivity screen = open();
		TextView version = screen.findViewById(R.id.textview_version_info_msg);
		Screen.waitFor("the version check", () -> screen.getString(R.string.notice_new_version).equals(version.getText().toString()), 20000);

		Screen.tap(screen.findViewById(R.id.textview_version_info_title));

		Screen.waitFor("the store page", screen::isFinishing, 20000);
		Intent store = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.braroza.android.movieapp", store.getDataString());
		assertTrue(screen.isFinishing());
	}
}
