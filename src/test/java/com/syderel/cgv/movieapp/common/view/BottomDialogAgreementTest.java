package com.syderel.cgv.movieapp.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.settings.activity.SettingActivity;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The agreement sheet the settings screen opens for the location terms - page, title, timeout and network states. */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogAgreementTest {

	private SettingActivity settings;

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
		AppHost.logIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
				.putExtra(CGVPageData.CGVPage.class.getName(), CGVPageData.CGVPage.SETTING_MAIN.name());
		settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	/** The user taps "show" beside the location-service agreement. */
	private BottomDialogAgreement openSheet() {
		Screen.tap(settings.findViewById(R.id.textview_location_service_agreement_show));
		Screen.waitFor("the sheet", () -> sheet() != null && sheet().getView() != null, 20000);
		return sheet();
	}

	private BottomDialogAgreement sheet() {
		return (BottomDialogAgreement) settings.getSupportFragmentManager().findFragmentByTag(BottomDialogAgreement.TAG);
	}

	private static WebView web(BottomDialogAgreement sheet) {
		return sheet.getView().findViewById(R.id.webview_bottom_dialog_agreement);
	}

	@Test
	public void locationTermsOpenInTheSheetWhichTakesThePagesTitleAndCloses() {
		BottomDialogAgreement sheet = openSheet();
		String url = URLDecoder.decode(Shadows.shadowOf(web(sheet)).getLastLoadedUrl(), StandardCharsets.UTF_8);
		assertTrue(url, url.contains("/Agreement/Agreement_Provision.aspx?type=1"));
		assertTrue(url, url.contains("&gpsStateCd="));

		// The terms page names itself through the bridge, URL-encoded.
		CGVAndroidBridge bridge = (CGVAndroidBridge) Shadows.shadowOf(web(sheet)).getJavascriptInterface("WebToApp");
		bridge.SetNavigationBar("Location%20terms", "", "", "", "");
		TextView title = sheet.getView().findViewById(R.id.text_bottom_dialog_agreement_title);
		Screen.waitFor("the page's title", () -> "Location terms".equals(title.getText().toString()), 20000);

		Screen.tap(sheet.getView().findViewById(R.id.close_btn));
		Screen.waitFor("the sheet to close", () -> sheet() == null, 20000);
	}

	@Test
	public void aPageThatNeverFinishesShowsTheTimeoutUntilItLoads() {
		BottomDialogAgreement sheet = openSheet();
		WebView web = web(sheet);
		View timeout = sheet.getView().findViewById(R.id.time_out_Layout);

		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
		assertEquals(View.VISIBLE, web.getVisibility());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, timeout.getVisibility());
		assertEquals(View.GONE, web.getVisibility());

		Screen.tap(sheet.getView().findViewById(R.id.btn_loadurl_time_out_retry));
		String page = Shadows.shadowOf(web).getLastLoadedUrl();
		Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
		Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.GONE, timeout.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void aLostNetworkSwapsInTheErrorViewAndTheDismissBroadcastClosesTheSheet() {
		BottomDialogAgreement sheet = openSheet();
		WebView web = web(sheet);
		View error = sheet.getView().findViewById(R.id.networkerror_layout);
		ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
		ConnectivityManager.NetworkCallback callback = Shadows.shadowOf(cm).getNetworkCallbacks().iterator().next();

		callback.onLost(null);
		Screen.waitFor("the network error view", () -> error.getVisibility() == View.VISIBLE, 20000);
		assertEquals(View.GONE, web.getVisibility());
		callback.onLost(null);
		callback.onAvailable(null);
		Screen.waitFor("the page back", () -> web.getVisibility() == View.VISIBLE, 20000);
		assertEquals(View.GONE, error.getVisibility());

		settings.sendBroadcast(new Intent("broadcast").putExtra("BROADCAST_TYPE", "SOMETHING_ELSE"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sheet() != null);
		settings.sendBroadcast(new Intent("broadcast").putExtra("BROADCAST_TYPE", "FAST_COMPARE_DISMISS"));
		Screen.waitFor("the sheet to close", () -> sheet() == null, 20000);
		assertNull(sheet());
	}

	@Test
	public void allowingThePagesLocationPromptClosesOnlyThePrompt() {
		BottomDialogAgreement sheet = openSheet();
		String page = Shadows.shadowOf(web(sheet)).getLastLoadedUrl();
		Shadows.shadowOf(web(sheet)).getWebChromeClient().onGeolocationPermissionsShowPrompt(page, (origin, allow, retain) -> { });

		Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sheet() != null && sheet().isVisible());
	}
}
