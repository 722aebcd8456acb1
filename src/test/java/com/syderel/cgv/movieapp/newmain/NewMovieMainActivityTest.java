package com.syderel.cgv.movieapp.newmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;



/** The main screen's web tabs, the exit ad on back, and the ticket badge and movie-log counts. */
@RunWith(RobolectricTestRunner.class)
public class NewMovieMainActivityTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	@Test
	public void tabsLoadTheirWebPages() {
		NewMovieMainActivity screen = IntroActivityTest.startToMain();
		Screen.waitFor("the home tab", () -> !Screen.loadedUrls(screen).isEmpty(), 30000);

		MainTabLayout tabs = screen.findViewById(R.id.main_tab_layout);
		Screen.tap(tabs.getTabAt(MainTabPageType.GIFTSHOP_PAGE.pageNumber).view);

		Screen.waitFor("the gift shop page", () -> screen.getSelectedTabFragment() instanceof GiftShopTabWebContentsFragment
				&& URLDecoder.decode(screen.getSelectedTabFragment().getRoadUrl(), StandardCharsets.UTF_8).contains("/WebApp/GiftV5/storeMain.aspx"), 30000);
		assertEquals(MainTabPageType.GIFTSHOP_PAGE.pageNumber, screen.getSelectedTabFragmentPageNumber());
	}

	@Test
	public void backOnTheHomeTabShowsTheExitAdWhoseBackQuitsTheApp() {
		Element step20 = AppHost.server().data.one("/data/notice/step20");
		Element ad = step20.getOwnerDocument().createElement("ENDING_AD");
		String[][] fields = {{"AD_TYPE", "2"}, {"AD_TITLE", "Winter sale"}, {"AD_BG_COLOR", "#203040"},
				{"AD_BG_IMG_URL", "http://" + AppHost.server().hostAndPort() + "/img/endad.png"}};
		for (String[] f : fields) {
			Element e = step20.getOwnerDocument().createElement(f[0]);
			e.setTextContent(f[1]);
			ad.appendChild(e);
		}
		step20.appendChild(ad);
		NewMovieMainActivity screen = IntroActivityTest.startToMain();
		Screen.waitFor("the exit ad's image", () -> !CommonDatas.getInstance().getEndAdBgImage().isEmpty(), 30000);

		screen.onBackPressed();
		ShadowActivity.IntentForResult shown = Shadows.shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(EndAdvertiseActivity.class.getName(), shown.intent.getComponent().getClassName());

		// Its button says it closes the ad, and a tap on it returns to the app.
		EndAdvertiseActivity closed = Robolectric.buildActivity(EndAdvertiseActivity.class, shown.intent).setup().get();
		assertEquals(java.util.List.of(closed.getString(R.string.button_close)), Screen.visibleTexts(closed));
		Screen.tap(closed.findViewById(R.id.btn_back));
		assertTrue(closed.isFinishing());
		Shadows.shadowOf(screen).receiveResult(shown.intent, Shadows.shadowOf(closed).getResultCode(), null);
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		shown = Shadows.shadowOf(screen).getNextStartedActivityForResult();
		EndAdvertiseActivity endAd = Robolectric.buildActivity(EndAdvertiseActivity.class, shown.intent).setup().get();
		endAd.onBackPressed();
		assertTrue(endAd.isFinishing());
		ShadowActivity end = Shadows.shadowOf(endAd);
		Shadows.shadowOf(screen).receiveResult(shown.intent, end.getResultCode(), end.getResultIntent());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backOnAnotherTabReturnsHome() {
		NewMovieMainActivity screen = IntroActivityTest.startToMain();
		screen.setMainCurrentViewPage(MainTabPageType.EVENT_TAB_PAGE.pageNumber);

		screen.onBackPressed();

		assertEquals(MainTabPageType.HOME_TAB_PAGE.pageNumber, screen.getSelectedTabFragmentPageNumber());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void guestBadgeStaysAtZeroWithoutAsking() {
		int asked = AppHost.server().requests("/ws3/payment.asmx/GetReserveCnt").size()
				+ AppHost.server().requests("/ws3/payment.asmx/GetReserveCnt_Total").size();
		NewMovieMainActivity screen = IntroActivityTest.startToMain();

		assertEquals("0", ((TextView) screen.findViewById(R.id.new_tv_movie_tickets)).getText().toString());
		assertEquals(asked, AppHost.server().requests("/ws3/payment.asmx/GetReserveCnt").size()
				+ AppHost.server().requests("/ws3/payment.asmx/GetReserveCnt_Total").size());
	}
}
