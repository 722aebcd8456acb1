package com.braroza.android.movieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.push.DeeplinkInfo;
import com.veltania.pushlib.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** A8: links from a browser, KakaoTalk or another app, opened by LinkActivity through the intro. */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** The link as the device hands it over: resolved to its screen by the manifest, then opened there. */
	private static Activity open(String address) {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(address)).addCategory(Intent.CATEGORY_BROWSABLE);
		assertEquals(LinkActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
		view.setClassName(RuntimeEnvironment.getApplication(), LinkActivity.class.getName());
		Activity link = Robolectric.buildActivity(LinkActivity.class, view).setup().get();
		assertTrue(link.isFinishing());
		return link;
	}

	private static Intent nextStarted() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theaterLinkOpensBookingAtThatTheaterThroughTheIntro() {
		Activity link = open("cjcgv://deeplink?menuId=TLMA01&theaterCode=0013&theaterName=Gangnam");

		Intent intro = Screen.waitForStarted(link, IntroActivity.class, 20000);
		Activity started = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
		Intent main = Screen.waitForStarted(started, NewMovieMainActivity.class, 60000);
		Robolectric.buildActivity(NewMovieMainActivity.class, main).setup();

		Intent[] booking = new Intent[1];
		Screen.waitFor("the theater booking", () -> {
			Intent next;
			while ((next = nextStarted()) != null) {
				if ("TLMA01".equals(next.getAction())) {
					booking[0] = next;
				}
			}
			return booking[0] != null;
		}, 30000);
		PushInfo info = (PushInfo) booking[0].getSerializableExtra("pushInfo");
		assertEquals("0013", info.getTheaterCd());
		assertEquals("Gangnam", info.getTheaterName());
	}

	@Test
	public void eachMenuCodeTakesItsOwnParametersAndTheLinksServiceRoot() {
		open("https://m.movieapp.example/ulink?menuId=QRMA01&movieCode=20012&theaterCode=0013&playYmd=20261224"
				+ "&playNum=3&screenCode=018&external_type=NAVER&backBtn=Y");
		Intent intro = nextStarted();
		DeeplinkInfo quick = (DeeplinkInfo) intro.getSerializableExtra("pushInfo");
		assertEquals("20012", quick.getMovieGroupCode());
		assertEquals("20261224", quick.getPlayYmd());
		assertEquals("3", quick.getPlayNum());
		assertEquals("018", quick.getScreenCd());
		assertEquals("NAVER", intro.getStringExtra(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME));
		assertEquals("Y", intro.getStringExtra("backBtn"));

		open("kakaokakao_app_key://kakaolink?menuId=SSMA01&theaterCode=0013&playYMD=20261225&playYmd=19990101");
		DeeplinkInfo seats = (DeeplinkInfo) nextStarted().getSerializableExtra("pushInfo");
		assertEquals("20261225", seats.getPlayYmd());
		assertEquals("0013", seats.getTheaterCd());
		assertNull(seats.getMovieGroupCode());
	}

	@Test
	public void aLinkWithoutQueryOrOfAnUnknownHostRestartsTheAppAndNoIntroLinksStartNothing() {
		open("cjcgv://deeplink");
		Intent restart = nextStarted();
		assertEquals(IntroActivity.class.getName(), restart.getComponent().getClassName());
		assertFalse(restart.hasExtra("pushInfo"));

		open("cjcgv://somewhere?menuId=TLMA01");
		Intent other = nextStarted();
		assertEquals(IntroActivity.class.getName(), other.getComponent().getClassName());
		assertFalse(other.hasExtra("pushInfo"));

		open("cjcgv://deeplink?menuId=TLMA01&noIntro=Y");
		assertNull(nextStarted());
	}

	@Test
	public void anIspAnswerGoesOnAsTheCertificationBroadcast() {
		open("cjcgv://httpisp?x=1");
		open("cjcgv://cgvauth?aType=A1&pType=P2&result=true");

		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent store = sent.stream().filter(i -> "store_isp_payment_broadcast".equals(i.getAction())).findFirst().get();
		assertEquals("httpisp", store.getStringExtra("host"));
		Intent cert = sent.stream().filter(i -> "certification_broadcast".equals(i.getAction())).findFirst().get();
		assertEquals("A1", cert.getStringExtra("aType"));
		assertEquals("P2", cert.getStringExtra("pType"));
		assertEquals("true", cert.getStringExtra("result"));
		assertNull(nextStarted());
	}
}
