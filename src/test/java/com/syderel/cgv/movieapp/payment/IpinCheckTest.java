package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.service.IpinAuthCertificationService;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A payment made of CJ ONE points alone, of 10,000 points or more, first
 * checks the member's identity on the i-PIN page; the page answers through the app's web bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class IpinCheckTest {
	Ticket ticket;

	@Before
	public void setUp() {
		PaymentHubTest.startFresh();
	}

	/** A one-seat hold paid wholly with CJ ONE points: the points applied on their screen, then the pay button. */
	PayAuthWebPageActivity ipinPage() {
		AppHost.server().data.one("/data/points[@member='cgvtester']").setAttribute("cjone", "20000");
		AppHost.logIn();
		ticket = PaymentHubTest.heldTicket("F7");
		PaymentActivity hub = PaymentHubTest.open(ticket).get();
		Screen.waitFor("the payment methods", () -> Screen.visibleTexts(hub).contains("CJ ONE"), 20000);
		CardOfferPaymentTest.tapRow(hub.getWindow().getDecorView(), "CJ ONE");
		Screen.waitFor("the CJ ONE balance", () -> hub.findViewById(R.id.own_tickets_textView) != null
				&& ((TextView) hub.findViewById(R.id.own_tickets_textView)).getText().toString().contains("20,000"), 20000);
		((EditText) hub.findViewById(R.id.pointedit)).setText("14000");
		Screen.tap(hub.findViewById(R.id.acceptBtn));
		Screen.waitFor("the hub again", () -> hub.findViewById(R.id.apply_payment_button) != null
				&& hub.findViewById(R.id.apply_payment_button).isShown(), 5000);

		Screen.tap(hub.findViewById(R.id.apply_payment_button));
		CardPaymentTest.confirm(CardPaymentTest.waitForAlert(hub.getString(R.string.self_autorize_information)));
		IspPaymentTest.runStartedService(IpinAuthCertificationService.class);
		Intent page = Screen.waitForStarted(hub, PayAuthWebPageActivity.class, 20000);
		assertTrue(Uri.parse(page.getStringExtra("REQUEST_LOAD_WEB_URL")).getQueryParameter("url").contains("/WebApp/Payment/AUTH/CheckAuth.aspx?DEVICETYPE=ANDROID"));
		return Robolectric.buildActivity(PayAuthWebPageActivity.class, page).setup().get();
	}

	@Test
	public void theMembersOwnIpinLetsThePointsBookTheSeat() {
		PayAuthWebPageActivity page = ipinPage();

		page.getCGVAndroidBridge().SendCheckAuthData("0000", "CI0000000000000000000001", "19800101");

		Intent main = Screen.waitForStarted(null, NewMovieMainActivity.class, 20000);
		String bookingNo = main.getStringExtra("bookingNo");
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @seats='F7']"));
		assertNull(AppHost.server().data.one("/data/reservation/hold[@reserveNo='" + ticket.getReservNo() + "']"));
		assertEquals("14000", PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0).param("cjIntegratedPointPayAmount"));
	}

	@Test
	public void anotherPersonsIpinIsRefusedAndNothingIsSubmitted() {
		PayAuthWebPageActivity page = ipinPage();

		page.getCGVAndroidBridge().SendCheckAuthData("0000", "CI9999999999999999999999", "19900101");

		CardPaymentTest.waitForAlert(page.getString(R.string.compare_ipin_fail_message));
		assertTrue(PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").isEmpty());
	}
}
