package com.syderel.cgv.movieapp.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.share.dialog.ShareSNSCustomDialog;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A web page's share button - the SNS menu and what the app hands KakaoTalk, the SMS app and the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareSNSTest {

	private Application app;
	private WebContentActivity page;
	private String image;

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
		app = RuntimeEnvironment.getApplication();
		image = "http://" + AppHost.server().hostAndPort() + "/img/event/summer.png";
		Intent open = new Intent(app, WebContentActivity.class)
				.putExtra("REQUEST_LOAD_WEB_URL", "http://" + AppHost.server().hostAndPort() + "/WebApp/EventNotiV4/eventDetail.aspx?idx=7");
		page = Robolectric.buildActivity(WebContentActivity.class, open).setup().get();
	}

	/** The page's share call as its share button makes it (values URL-encoded), and the menu it opens. */
	private ShareSNSCustomDialog share(String movieIdx, String url, String pageType) {
		page.getCGVAndroidBridge().SendAppShareData(movieIdx, "Summer%20event", "", url, image, "", pageType);
		Screen.waitFor("the share menu", () -> ShadowDialog.getLatestDialog() instanceof ShareSNSCustomDialog, 20000);
		return (ShareSNSCustomDialog) ShadowDialog.getLatestDialog();
	}

	private static void tap(ShareSNSCustomDialog menu, String item) {
		ViewGroup rows = menu.findViewById(R.id.layout_share_sns_menu);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (item.contentEquals(((TextView) row.findViewById(R.id.share_sns_custom_text)).getText())) {
				Screen.tap(row.findViewById(R.id.share_sns_custom_item_group));
				return;
			}
		}
		throw new AssertionError("no share item " + item);
	}

	private void installKakaoTalk() {
		PackageInfo talk = new PackageInfo();
		talk.packageName = "com.kakao.talk";
		Shadows.shadowOf(app.getPackageManager()).installPackage(talk);
		// The main screen sets up the Kakao SDK when the app starts.
		com.kakao.sdk.common.KakaoSdk.init(page, page.getString(R.string.kakao_app_key));
	}

	@Test
	public void eventPageSharesAFeedWithAppAndWebButtonsToKakaoTalk() {
		installKakaoTalk();
		String link = "https://m.movieapp.example/WebApp/EventNotiV4/eventDetail.aspx?idx=7";
		ShareSNSCustomDialog menu = share("", link, "eventdetail");

		tap(menu, page.getString(R.string.sns_share_kakaotalk));

		Intent talk = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals("com.kakao.talk", talk.getPackage());
		String template = talk.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(template, template.startsWith("FeedTemplate(content=Content(title=Summer event, imageUrl=" + image));
		assertTrue(template, template.contains("Button(title=앱으로 이동, link=Link(webUrl=null, mobileWebUrl=null, androidExecutionParams={key1=&menuId=COCL01&external_type=KAKAO&menuUrl=" + link));
		assertTrue(template, template.contains("Button(title=웹으로 이동, link=Link(webUrl=" + link + ", mobileWebUrl=" + link));
		assertTrue(menu.isShowing());
	}

	@Test
	public void smsAndCopyCarryTheJoinedTextAndTheMoviesOwnLinkAndCloseSlidesTheMenuAway() {
		ShareSNSCustomDialog menu = share("85005", "", "movie");

		tap(menu, page.getString(R.string.sns_share_sms));
		Intent sms = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		String body = sms.getStringExtra("sms_body");
		// No description: the title and the link, one line each.
		assertTrue(body, body.startsWith("Summer event\n") && body.endsWith("?MovieIdx=85005") && body.split("\n").length == 2);

		tap(menu, page.getString(R.string.sns_share_url_copy));
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(body.split("\n")[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(page.getString(R.string.toast_text_url_copy_complete), ShadowToast.getTextOfLatestToast());

		Screen.tap(menu.findViewById(R.id.btnClose));
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(menu.isShowing());
	}

	@Test
	public void withoutKakaoTalkTheAppOpensItsStorePageInstead() {
		ShareSNSCustomDialog menu = share("", "https://m.movieapp.example/e/7", "eventdetail");

		tap(menu, page.getString(R.string.sns_share_kakaotalk));

		Intent store = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.kakao.talk", store.getDataString());
	}
}
