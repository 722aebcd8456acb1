package com.syderel.cgv.movieapp.webcontents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The payment company's or identity check's web page, which answers the app by broadcasts and closes. */
@RunWith(RobolectricTestRunner.class)
public class PayAuthWebPageActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	/** The page as the card service opens it: its title, amount and page address, and the pay type if any. */
	private static PayAuthWebPageActivity open(PaymentMethodCode type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayAuthWebPageActivity.class)
				.putExtra(PayAuthWebPageActivity.REQUEST_LOAD_WEB_TITLE, "Card check")
				.putExtra(PayAuthWebPageActivity.REQUEST_PAY_AMOUNT, 14000)
				.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.ANSIM_CLICK_AUTH
						+ "?DEVICETYPE=ANDROID&AUTHTYPE=A&AMOUNT=14000&CARDCODE=07").build());
		if (type != null) {
			intent.putExtra(PayAuthWebPageActivity.PAY_TYPE, type);
		}
		org.robolectric.android.controller.ActivityController<PayAuthWebPageActivity> page =
				Robolectric.buildActivity(PayAuthWebPageActivity.class, intent).create();
		loaded = URLDecoder.decode(String.valueOf(Shadows.shadowOf(page.get().getWebView()).getLastLoadedUrl()), StandardCharsets.UTF_8);
		return page.start().postCreate(null).resume().visible().get();
	}

	/** The page address the screen loaded when it was created. */
	private static String loaded;

	private static Intent lastBroadcast(String action) {
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent found = null;
		for (Intent i : sent) {
			if (action.equals(i.getAction())) {
				found = i;
			}
		}
		return found;
	}

	@Test
	public void cardCheckPageHandsItsAnswerToThePaymentAndCloses() {
		PayAuthWebPageActivity page = open(null);
		Screen.waitFor("the page's title", () -> Screen.visibleTexts(page).contains("Card check"), 20000);
		assertTrue(loaded, loaded.contains("/WebApp/Payment/ANSIM/ANSIMPayApp.aspx?DEVICETYPE=ANDROID&AUTHTYPE=A"));

		page.getCGVAndroidBridge().SendAnsimAuthData("0000", "4518%2A%2A%2A%2A", "CAVV1", "XID2", "05");

		Intent answer = lastBroadcast("certification_broadcast");
		assertTrue(answer.getBooleanExtra("result", false));
		assertEquals("4518****", answer.getStringExtra("cardCode"));
		assertEquals("CAVV1", answer.getStringExtra("cavv"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void aRefusedCardCheckAnswersFalse() {
		PayAuthWebPageActivity page = open(null);

		page.getCGVAndroidBridge().SendAnsimAuthData("9999", "", "", "", "");

		assertFalse(lastBroadcast("certification_broadcast").getBooleanExtra("result", true));
		assertTrue(page.isFinishing());
	}

	@Test
	public void backOnThePageTellsEachWaitingPaymentItFailed() {
		PayAuthWebPageActivity kakao = open(PaymentMethodCode.KAKAOPAY);
		kakao.handleEvent(ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);
		assertFalse(lastBroadcast("SimplePayCertificationBR").getBooleanExtra("result", true));
		assertTrue(kakao.isFinishing());

		open(PaymentMethodCode.CJ_ONE_POINT).handleEvent(ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);
		Intent ipin = lastBroadcast("UserAuthCertificationBR");
		assertFalse(ipin.getBooleanExtra("result", true));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.authorize_ipin_fail_message), ipin.getStringExtra("message"));

		assertNull(lastBroadcast("certification_broadcast"));
		open(null).handleEvent(ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);
		assertFalse(lastBroadcast("certification_broadcast").getBooleanExtra("result", true));
	}
}
