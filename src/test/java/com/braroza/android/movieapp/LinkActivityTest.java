package com.braroza.android.movieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.push.DeeplinkInfo;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.veltania.pushlib.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.format.DateTimeFormatter;
import java.util.List;

/** Links from a browser, KakaoTalk or another app, opened by LinkActivity through the intro. */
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

	/** The link followed through the intro to the main screen, up to the screen the main screen starts by the menu code. */
	private static Intent openedThroughTheIntro(String address, String menuId) {
		Intent intro = Screen.waitForStarted(open(address), IntroActivity.class, 20000);
		Activity started = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
		Intent main = Screen.waitForStarted(started, NewMovieMainActivity.class, 60000);
		Robolectric.buildActivity(NewMovieMainActivity.class, main).setup();

		Intent[] menu = new Intent[1];
		Screen.waitFor("the screen for " + menuId, () -> {
			Intent next;
			while ((next = nextStarted()) != null) {
				if (menuId.equals(next.getAction())) {
					menu[0] = next;
				}
			}
			return menu[0] != null;
		}, 30000);
		return menu[0];
	}

	@Test
	public void theaterLinkOpensBookingAtThatTheaterThroughTheIntro() {
		Intent booking = openedThroughTheIntro("cjcgv://deeplink?menuId=TLMA01&theaterCode=0013&theaterName=Gangnam", "TLMA01");
		PushInfo info = (PushInfo) booking.getSerializableExtra("pushInfo");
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
	public void aLinkWithoutQueryRestartsTheAppAndNoIntroLinksStartNothing() {
		open("cjcgv://deeplink");
		Intent restart = nextStarted();
		assertEquals(IntroActivity.class.getName(), restart.getComponent().getClassName());
		assertFalse(restart.hasExtra("pushInfo"));

		open("cjcgv://deeplink?menuId=TLMA01&noIntro=Y");
		assertNull(nextStarted());
	}

	/** Started with no link at all, the screen just closes and starts nothing. */
	@Test
	public void startedWithoutALinkClosesAndStartsNothing() {
		assertTrue(Robolectric.buildActivity(LinkActivity.class, new Intent()).setup().get().isFinishing());
		assertNull(nextStarted());
	}

	/** A web page's ISP answer (cjcgv://http...) goes on to the page; the card payment's cjcgv://cgv is not LinkActivity's. */
	@Test
	public void aWebPagesIspAnswerGoesOnToThePage() {
		open("cjcgv://" + Uri.encode("https://m.movieapp.example/store/isp"));

		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent store = sent.stream().filter(i -> "store_isp_payment_broadcast".equals(i.getAction())).findFirst().get();
		assertEquals("https://m.movieapp.example/store/isp", store.getStringExtra("host"));
		assertNull(nextStarted());
	}

	/** A link to a showtime's seats opens seat choice through the intro and the main screen, for that showtime. */
	@Test
	public void seatLinkOpensSeatChoiceForThatShowtime() {
		Intent seats = openedThroughTheIntro("cjcgv://deeplink?menuId=SSMA01&theaterCode=0001&movieCode=20250001&screenCode=001&playYMD="
				+ AppHost.server().data.today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "&playNum=2", "SSMA01");
		ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(seats, 0);
		assertEquals(SeatSelectionActivity.class.getName(), screen.activityInfo.name);
		Robolectric.buildActivity(SeatSelectionActivity.class, seats.setClassName(RuntimeEnvironment.getApplication(), screen.activityInfo.name)).setup();
		// The showtime passes the server's check, and the seat screen goes on to build its seats.
		Screen.waitFor("the seat screen", () -> !AppHost.server().requests("/ws3/payment.asmx/CheckSnackOrderExposureV2").isEmpty(), 20000);
		assertEquals("2", AppHost.server().requests("/ws3/reserve.asmx/CheckAbleSchedule").get(0).param("playNum"));
	}
}
