package com.syderel.cgv.movieapp.newmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The sticker page asks for a barcode; the scan screen returns a code or the choice to type one. */
@RunWith(RobolectricTestRunner.class)
public class EFrequencyStickerBarcodeActivityTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** The sticker page open in the app's web screen. */
	private static WebContentActivity stickerPage() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), WebContentActivity.class).putExtra("REQUEST_LOAD_WEB_URL",
				new WebContentsUrlBuilder("https://" + AppHost.server().hostAndPort() + "/WebApp/Event/Sticker.aspx").build());
		return Robolectric.buildActivity(WebContentActivity.class, open).setup().get();
	}

	/** The page's ExecuteBarcodeScan call, up to the scan screen it starts for request 9004. */
	private static ShadowActivity.IntentForResult askForBarcode(WebContentActivity page) {
		page.getCGVAndroidBridge().ExecuteBarcodeScan("Sticker%20stamp");
		ShadowActivity.IntentForResult scan = Shadows.shadowOf(page).getNextStartedActivityForResult();
		assertEquals(EFrequencyStickerBarcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(9004, scan.requestCode);
		return scan;
	}

	private static String lastScript(WebContentActivity page) {
		return String.valueOf(Shadows.shadowOf(page.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void typingTheCodeIsHandedBackToTheStickerPage() {
		WebContentActivity page = stickerPage();
		ShadowActivity.IntentForResult scan = askForBarcode(page);
		assertEquals("Sticker stamp", scan.intent.getStringExtra(EFrequencyStickerBarcodeActivity.INTENT_TITLE_CONTENTS));

		Activity scanner = Robolectric.buildActivity(EFrequencyStickerBarcodeActivity.class, scan.intent).setup().get();
		assertTrue(Screen.visibleTexts(scanner).contains("Sticker stamp"));
		Screen.tap(scanner.findViewById(R.id.manually_input_view));

		assertTrue(scanner.isFinishing());
		ShadowActivity result = Shadows.shadowOf(scanner);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		Shadows.shadowOf(page).receiveResult(scan.intent, result.getResultCode(), result.getResultIntent());
		assertEquals("javascript:ExecuteBarcodeScan_callback(\"BarcodeDirect\")", lastScript(page));
	}

	@Test
	public void backOnTheScannerLeavesThePageAsItWas() {
		WebContentActivity page = stickerPage();
		ShadowActivity.IntentForResult scan = askForBarcode(page);
		String before = lastScript(page);

		EFrequencyStickerBarcodeActivity scanner = Robolectric.buildActivity(EFrequencyStickerBarcodeActivity.class, scan.intent).setup().get();
		scanner.handleEvent(ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);

		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(scanner).getResultCode());
		Shadows.shadowOf(page).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
		assertEquals(before, lastScript(page));
	}

	@Test
	public void withoutTheCameraTheScanWaitsForTheUsersAllow() {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
		WebContentActivity page = stickerPage();

		page.getCGVAndroidBridge().ExecuteBarcodeScan("Sticker%20stamp");
		ShadowActivity.IntentForResult asked;
		while ((asked = Shadows.shadowOf(page).getNextStartedActivityForResult()) != null) {
			assertNotEquals(EFrequencyStickerBarcodeActivity.class.getName(), String.valueOf(asked.intent.getComponent() == null ? null : asked.intent.getComponent().getClassName()));
		}
		assertEquals(4003, Shadows.shadowOf(page).getLastRequestedPermission().requestCode);

		Screen.allow(page);
		ShadowActivity.IntentForResult scan = Shadows.shadowOf(page).getNextStartedActivityForResult();
		assertEquals(EFrequencyStickerBarcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals("Sticker stamp", scan.intent.getStringExtra(EFrequencyStickerBarcodeActivity.INTENT_TITLE_CONTENTS));
	}
}
