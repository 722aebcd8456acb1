package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.activity.ISPCertificationResultActivity;
import com.syderel.cgv.movieapp.payment.fragment.BCCreditCardPaymentFragment;
import com.syderel.cgv.movieapp.payment.service.ISPPaymentCertificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;

/** A BC card paid through the ISP app, which is another app on the device and answers through the cjcgv:// link. */
@RunWith(RobolectricTestRunner.class)
public class IspPaymentTest {
	static final String ISP_APP = "kvp.jjy.MispAndroid320";

	@Before
	public void setUp() {
		PaymentHubTest.startFresh();
	}

	/** The ISP app as the device has it installed: a launcher entry and the ispmobile:// link. */
	static void installIspApp() {
		ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(ISP_APP, ISP_APP + ".MainActivity");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
		link.addCategory(Intent.CATEGORY_DEFAULT);
		link.addDataScheme("ispmobile");
		try {
			pm.addIntentFilterForActivity(main, launcher);
			pm.addIntentFilterForActivity(main, link);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The next activity start of the app whose link has the given scheme. */
	static Intent waitForLink(String scheme) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] seen = new Intent[1];
		Screen.waitFor("a " + scheme + " link", () -> {
			Intent next;
			while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
				if (next.getData() != null && scheme.equals(next.getData().getScheme())) {
					seen[0] = next;
					return true;
				}
			}
			return false;
		}, 20000);
		return seen[0];
	}

	/** The system's part of startService: the service the app asked for is created and given its intent. */
	static <S extends android.app.Service> S runStartedService(Class<S> service) {
		return Robolectric.buildService(service, Screen.waitForStartedService(service, 20000)).create().startCommand(0, 1).get();
	}

	/** What the ISP app opens when it is done: the app's cjcgv:// link, resolved as the device resolves it (one activity, no chooser). */
	static void returnFromIspApp(String url) {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
		List<String> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0).stream()
				.map(r -> r.activityInfo.name).collect(Collectors.toList());
		assertEquals(Collections.singletonList(ISPCertificationResultActivity.class.getName()), handlers);
		Robolectric.buildActivity(ISPCertificationResultActivity.class, link).setup();
	}

	/** The card screen with the BC card keyed and the payment confirmed: the card goes to the ISP fragment. */
	static CreditCardPaymentActivity payByBcCard() {
		AppHost.logIn();
		PaymentActivity hub = PaymentHubTest.open(PaymentHubTest.heldTicket("F7")).get();
		Intent cardIntent = CardPaymentTest.payWith(hub, "Credit card", CreditCardPaymentActivity.class);
		CreditCardPaymentActivity card = Robolectric.buildActivity(CreditCardPaymentActivity.class, cardIntent).setup().get();
		CardPaymentTest.pickCard(card.getShowingFramgent().getView(), "BC");
		assertTrue(card.getShowingFramgent() instanceof BCCreditCardPaymentFragment);
		CardPaymentTest.keyFields(card.getShowingFramgent().getView(), "9410123456789010");
		return card;
	}

	@Test
	public void bcCardGoesThroughTheIspAppAndItsResultIsSubmitted() {
		installIspApp();
		payByBcCard();
		runStartedService(ISPPaymentCertificationService.class);
		Intent isp = waitForLink("ispmobile");
		StandInServer.Request deal = PaymentHubTest.sent("/ws3/payment.asmx/ISPCertificate_BC").get(0);
		assertEquals("14000", deal.param("Price"));
		assertEquals("1", deal.param("DisCountTicketCnt"));
		assertEquals("2", deal.param("DisCountType"));
		String tid = isp.getData().toString().substring("ispmobile://TID=".length());

		returnFromIspApp("cjcgv://cgv?result=true&pageId=APP");

		CardPaymentTest.waitForAlert("declined");
		assertEquals(tid, PaymentHubTest.sent("/ws3/payment.asmx/ISPGetCertifactionData_BC").get(0).param("TID"));
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals(tid, sent.param("TID"));
		assertEquals("SK" + tid, sent.param("SessionKey"));
		assertEquals("ISP", sent.param("payMthd"));
	}

	@Test
	public void aCancelInTheIspAppSubmitsNothing() {
		installIspApp();
		payByBcCard();
		runStartedService(ISPPaymentCertificationService.class);
		waitForLink("ispmobile");

		returnFromIspApp("cjcgv://cgv?result=false&pageId=APP");

		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(PaymentHubTest.sent("/ws3/payment.asmx/ISPGetCertifactionData_BC").isEmpty());
		assertTrue(PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").isEmpty());
	}

	@Test
	public void withoutTheIspAppItsStorePageIsOffered() {
		CreditCardPaymentActivity card = payByBcCard();

		CardPaymentTest.confirm(CardPaymentTest.waitForAlert(card.getString(R.string.isp_need_download_isp_app)));
		assertEquals("market://search?q=pname:" + ISP_APP, waitForLink("market").getData().toString());
	}
}
