package com.syderel.cgv.movieapp.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.view.AdBannerView;

import com.syderel.cgv.movieapp.intro.IntroActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import standin.StandInServer;

/** The native member login screen (as the ticket list and schedules start it for a result), and its banner. */
@RunWith(RobolectricTestRunner.class)
public class SettingLoginActivityTest {
	private static final String LOGIN = "/ws3/mycgv.asmx/LoginMember";

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** Types the id and password and taps login, with the screen's "keep me logged in" as it opens (on). */
	public static SettingLoginActivity typeAndLogIn(String id, String password) {
		return typeAndLogIn(Robolectric.buildActivity(SettingLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingLoginActivity.class)).setup().get(), id, password);
	}

	/** On the login form a guest sees: types into the id and password fields and taps 로그인. */
	public static SettingLoginActivity typeAndLogIn(SettingLoginActivity screen, String id, String password) {
		EditText idField = screen.findViewById(R.id.edit_user_input_01);
		EditText passwordField = screen.findViewById(R.id.edit_user_input_04);
		assertTrue(idField.isShown() && passwordField.isShown());
		idField.setText(id);
		passwordField.setText(password);
		Button login = screen.findViewById(R.id.btn_user_login);
		assertEquals(screen.getString(R.string.login_button), login.getText().toString());
		Screen.tap(login);
		return screen;
	}

	private static String alertShown() {
		Screen.waitFor("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return String.valueOf(Shadows.shadowOf(alert).getMessage());
	}

	@Test
	public void memberLogsInAndTheCallerGetsOk() {
		SettingLoginActivity screen = typeAndLogIn(AppHost.MEMBER_ID, AppHost.MEMBER_PASSWORD);

		Screen.waitFor("the login screen to close", screen::isFinishing, 20000);
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
		assertEquals(1, Shadows.shadowOf(screen).getResultIntent().getIntExtra("IntentLoginType", 0));
		assertTrue(CommonDatas.getInstance().isMemberLogin());
		List<StandInServer.Request> logins = AppHost.server().requests(LOGIN);
		assertEquals(AppHost.MEMBER_ID, logins.get(logins.size() - 1).param("id"));
	}

	@Test
	public void captchaLoginScreenShowsTheServersBannerAndLogsAGuestIn() {
		NewSettingLoginActivity screen = Robolectric.buildActivity(NewSettingLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewSettingLoginActivity.class)).setup().get();
		AdBannerView banner = screen.findViewById(R.id.ad_banner_view);
		org.w3c.dom.Element served = AppHost.server().data.one("/data/mycgv/loginBanner");

		Screen.waitFor("the login banner", () -> banner.getImageUrl() != null && banner.isShown(), 20000);
		assertTrue(banner.getImageUrl(), banner.getImageUrl().endsWith(served.getAttribute("img")));
		assertEquals(served.getAttribute("type"), banner.getAdType());

		// A guest sees the form (the captcha only after five failures), types and taps 로그인.
		assertFalse(screen.findViewById(R.id.loginCaptchaView).isShown());
		((EditText) screen.findViewById(R.id.edit_user_id)).setText(AppHost.MEMBER_ID);
		((EditText) screen.findViewById(R.id.edit_user_password)).setText(AppHost.MEMBER_PASSWORD);
		Screen.tap(screen.findViewById(R.id.btn_user_login));
		Screen.waitFor("the login screen to close", screen::isFinishing, 20000);
		assertTrue(CommonDatas.getInstance().isMemberLogin());
	}

	@Test
	public void emptyPasswordIsAskedForWithoutCallingTheServer() {
		int before = AppHost.server().requests(LOGIN).size();
		SettingLoginActivity screen = typeAndLogIn(AppHost.MEMBER_ID, "");

		assertEquals(screen.getString(R.string.check_login_non_pwd), alertShown());
		assertEquals(before, AppHost.server().requests(LOGIN).size());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
		SettingLoginActivity screen = typeAndLogIn(AppHost.MEMBER_ID, "nope");

		assertEquals("The id or the password is wrong.", alertShown());
		assertFalse(CommonDatas.getInstance().isLogin());
		assertFalse(screen.isFinishing());
	}
}
