package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.clickText;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialog;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.reservation.common.component.minimap.MiniMapDialog;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

/** The mini map's share button asks the server for the showtime's share page and hands it to SMS, another app or KakaoTalk. */
@RunWith(RobolectricTestRunner.class)
public class ShareScheduleTest {
	private static final String SHARE = "/ws3/reserve.asmx/GetScheduleShareInfo";

	private Activity home;

	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** Opens the 10:30 show's mini map, taps share and waits for the share choices. */
	private void openShareChoices() {
		Activity[] h = new Activity[1];
		MiniMapDialog map = MovieScheduleFragmentTest.openMiniMap(h, "10:30");
		home = h[0];
		Screen.tap(map.getView().findViewById(R.id.share_sns_btn));
		String sms = home.getString(R.string.sns_share_sms);
		Screen.waitFor("the share choices", () -> dialogShows(sms), 20000);
	}

	private static Intent nextStarted() {
		Screen.waitFor("a started screen", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void shareBySmsSendsTheShowtimesInvitation() {
		openShareChoices();
		StandInServer.Request asked = MovieScheduleFragmentTest.last(SHARE);
		String ymd = AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		assertEquals("0001|20250001|" + ymd + "|1030", asked.param("TheaterCD") + "|" + asked.param("MovieGroupCD") + "|"
				+ asked.param("PlayYMD") + "|" + asked.param("PlayStartTime"));

		clickText(dialog(), home.getString(R.string.sns_share_sms));
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		String body = sms.getStringExtra("sms_body");
		String day = ymd.substring(0, 4) + "." + ymd.substring(4, 6) + "." + ymd.substring(6);
		// Title, text and page, one a line.
		assertEquals("Watch The Long Night with me\nThe Long Night at Gangnam, " + day + " 10:30\n"
				+ sharePage(ymd), body.replaceAll("http://[^/]+", "http://host"));
	}

	private static String sharePage(String ymd) {
		return "http://host/share/schedule?theater=0001&movie=20250001&date=" + ymd + "&time=1030";
	}

	@Test
	public void otherAppsGetThePageAndKakaoTalkOnlyWhenInstalled() {
		openShareChoices();
		// No KakaoTalk on the device: no KakaoTalk choice.
		assertTrue(!dialogShows(home.getString(R.string.sns_share_kakaotalk)));
		clickText(dialog(), home.getString(R.string.sns_share_etc));
		Intent send = nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String ymd = AppHost.server().data.today.plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		assertEquals(sharePage(ymd), send.getStringExtra(Intent.EXTRA_TEXT).replaceAll("http://[^/]+", "http://host"));
	}

	@Test
	public void kakaoTalkGetsTheShowtimeWithALinkBackToBooking() {
		PackageInfo talk = new PackageInfo();
		talk.packageName = "com.kakao.talk";
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(talk);
		android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
		launcher.activityInfo = new android.content.pm.ActivityInfo();
		launcher.activityInfo.packageName = "com.kakao.talk";
		launcher.activityInfo.name = "com.kakao.talk.Main";
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
		openShareChoices();
		// The main screen sets up the Kakao SDK when the app starts.
		com.kakao.sdk.common.KakaoSdk.init(home, home.getString(R.string.kakao_app_key));
		clickText(dialog(), home.getString(R.string.sns_share_kakaotalk));
		Intent share = nextStarted();
		assertEquals("com.kakao.talk", share.getPackage());
		String template = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(template, template.contains("menuId=QRMA01&external_type=KAKAO&movieCode=20250001")
				&& template.contains("Watch The Long Night with me"));
	}
}
