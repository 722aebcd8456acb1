package com.syderel.cgv.movieapp.webcontents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/** The in-app web page a screen opens on the app's own host, and a WebToApp bridge call from that page. */
@RunWith(RobolectricTestRunner.class)
public class WebContentActivityTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = webView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void ownPageOpensInAppAndItsBridgeTakesTheUserToTheGiftShopTab() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		PageLaunchHelper.startWebContent(main, "https://m.movieapp.example/WebApp/EventNotiV4/eventMain.aspx");
		Intent open = Screen.waitForStarted(main, WebContentActivity.class, 10000);
		assertEquals(CGVPageData.CGVPage.WEB_CONTENT.name(), open.getStringExtra(CGVPageData.CGVPage.class.getName()));
		ActivityController<WebContentActivity> controller = Robolectric.buildActivity(WebContentActivity.class, open).create();
		WebContentActivity page = controller.get();
		WebView web = webView(page.getWindow().getDecorView());
		String loaded = URLDecoder.decode(Shadows.shadowOf(web).getLastLoadedUrl(), StandardCharsets.UTF_8);
		assertTrue(loaded, loaded.contains("/WebApp/EventNotiV4/eventMain.aspx"));
		controller.start().postCreate(null).resume().visible();

		CGVAndroidBridge bridge = (CGVAndroidBridge) Shadows.shadowOf(web).getJavascriptInterface("WebToApp");
		bridge.MoveGiftshop();

		Intent back = Screen.waitForStarted(page, NewMovieMainActivity.class, 10000);
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		NewMovieMainActivity shown = Robolectric.buildActivity(NewMovieMainActivity.class, back).setup().get();
		Screen.waitFor("the gift shop tab", () -> shown.getSelectedTabFragmentPageNumber() == MainTabPageType.GIFTSHOP_PAGE.pageNumber, 10000);
	}

	/** A page's bar title with a plain percent sign is shown as the page wrote it. */
	@Test
	public void pageTitleWithAPercentSignIsShown() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		PageLaunchHelper.startWebContent(main, "https://m.movieapp.example/WebApp/EventNotiV4/eventMain.aspx");
		Intent open = Screen.waitForStarted(main, WebContentActivity.class, 10000);
		WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, open).setup().get();

		CGVAndroidBridge bridge = (CGVAndroidBridge) Shadows.shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("WebToApp");
		bridge.SetNavigationBar("50% off", "", "", "", "");

		assertEquals("50% off", ((TextView) page.findViewById(R.id.tv_web_actionbar_title)).getText().toString());
	}

	/** The page opens its purchase sheet (EventBannerCall type 7); the user backs out of the sheet, then out of the page. */
	@Test
	public void leavingThePageAfterItsPurchaseSheetClosesTheScreen() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		PageLaunchHelper.startWebContent(main, "https://m.movieapp.example/WebApp/EventNotiV4/eventMain.aspx");
		Intent open = Screen.waitForStarted(main, WebContentActivity.class, 10000);
		ActivityController<WebContentActivity> controller = Robolectric.buildActivity(WebContentActivity.class, open).setup();
		WebContentActivity page = controller.get();
		CGVAndroidBridge bridge = (CGVAndroidBridge) Shadows.shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("WebToApp");

		bridge.EventBannerCall("7", "https://m.movieapp.example/WebApp/LiveLatte/buy.aspx");
		Screen.waitFor("the purchase sheet", () -> page.getSupportFragmentManager().findFragmentByTag("WebViewBottomSheetDialog") != null, 10000);
		((WebViewBottomSheetDialog) page.getSupportFragmentManager().findFragmentByTag("WebViewBottomSheetDialog")).dismiss();
		Screen.waitFor("the sheet to close", () -> page.getSupportFragmentManager().findFragmentByTag("WebViewBottomSheetDialog") == null, 10000);

		page.finish();
		controller.pause().stop().destroy();
		assertTrue(page.isDestroyed());
	}

	/** The page's server shows a certificate that doesn't check out: OK on the warning still doesn't load the page over it. */
	@Test
	public void okOnACertificateWarningDoesNotProceed() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		PageLaunchHelper.startWebContent(main, "https://m.movieapp.example/WebApp/EventNotiV4/eventMain.aspx");
		Intent open = Screen.waitForStarted(main, WebContentActivity.class, 10000);
		WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, open).setup().get();
		WebView web = webView(page.getWindow().getDecorView());
		final boolean[] proceeded = {false};
		SslErrorHandler handler = new SslErrorHandler() {
			@Override
			public void proceed() {
				proceeded[0] = true;
			}

			@Override
			public void cancel() {
			}
		};
		SslCertificate certificate = new SslCertificate("m.movieapp.example", "m.movieapp.example", new Date(), new Date());

		Shadows.shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://m.movieapp.example/"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertFalse(proceeded[0]);
	}

	@Test
	public void outsidePageOpensInTheExternalViewer() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();

		PageLaunchHelper.startWebContent(main, "https://www.example.org/notice.html");

		Intent open = Screen.waitForStarted(main, ExternalWebContentActivity.class, 10000);
		ExternalWebContentActivity page = Robolectric.buildActivity(ExternalWebContentActivity.class, open).create().get();
		assertEquals("https://www.example.org/notice.html", Shadows.shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
	}
}
