package com.syderel.cgv.movieapp.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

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

/** The GPS agreement screen - the app's own GPS switch, turned off by a ticked opt-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingGPSUsingAgreementActivityTest {
	private static final String REFRESH = "com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST";

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	private static SettingGPSUsingAgreementActivity open() {
		return Robolectric.buildActivity(SettingGPSUsingAgreementActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingGPSUsingAgreementActivity.class)).setup().get();
	}

	private static long refreshes() {
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.stream().filter(i -> REFRESH.equals(i.getAction())).count();
	}

	@Test
	public void memberTicksAndOptsOutOfGpsAndTheMainScreensRefresh() {
		AppHost.logIn();
		CommonDatas.getInstance().setGPSUsable(1);
		SettingGPSUsingAgreementActivity screen = open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.on_using_gps_view).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.off_using_gps_view).getVisibility());

		CheckBox tick = screen.findViewById(R.id.not_use_check_btn);
		Button optOut = screen.findViewById(R.id.make_not_use_btn);
		assertEquals(screen.getString(R.string.core_gps_not_use_check), tick.getText().toString());
		assertEquals(screen.getString(R.string.config_location_off), optOut.getText().toString());
		assertTrue(Screen.visibleTexts(screen).contains(screen.getString(R.string.core_gps_using_desc)));
		Screen.tap(tick);
		Screen.tap(optOut);

		assertEquals(2, CommonDatas.getInstance().isGPSUsable());
		assertEquals(1, refreshes());
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.set_gps_make_not_using_dialog),
				((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
		Screen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the screen to close", screen::isFinishing, 20000);
	}

	@Test
	public void optOutWaitsForTheTickAndAGuestsCancelStillClosesWithoutARefresh() {
		CommonDatas.getInstance().setGPSUsable(1);
		SettingGPSUsingAgreementActivity screen = open();
		CheckBox tick = screen.findViewById(R.id.not_use_check_btn);
		View optOut = screen.findViewById(R.id.make_not_use_btn);
		assertFalse(optOut.isEnabled());
		Screen.tap(tick);
		assertTrue(optOut.isEnabled());
		Screen.tap(tick);
		assertFalse(optOut.isEnabled());

		Screen.tap(tick);
		Screen.tap(optOut);
		assertEquals(2, CommonDatas.getInstance().isGPSUsable());
		assertEquals(0, refreshes());
		ShadowAlertDialog.getLatestDialog().cancel();
		Screen.waitFor("the screen to close", screen::isFinishing, 20000);
	}

	@Test
	public void anOptedOutUserSeesTheOffViewAndItsTermsLink() {
		CommonDatas.getInstance().setGPSUsable(2);
		SettingGPSUsingAgreementActivity screen = open();
		assertEquals(View.GONE, screen.findViewById(R.id.on_using_gps_view).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.off_using_gps_view).getVisibility());

		Screen.tap(screen.findViewById(R.id.off_agree_web_text_view));

		Intent terms = Screen.waitForStarted(screen, WebContentActivity.class, 20000);
		String url = java.net.URLDecoder.decode(terms.getStringExtra("REQUEST_LOAD_WEB_URL"), java.nio.charset.StandardCharsets.UTF_8);
		assertTrue(url, url.contains("/Agreement/Agreement_Provision.aspx?type=1"));
	}
}
