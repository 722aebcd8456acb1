package com.syderel.cgv.movieapp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.service.MobilePaymentCertificationService;
import com.syderel.cgv.movieapp.payment.service.SimplePaymentCertificationService;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The phone, KakaoPay and PAYCO payments, whose approval is a web page of the payment company; the page
 * answers through the app's web bridge (CGVAndroidBridge), called here as the page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAuthPaymentTest {

	@Before
	public void setUp() {
		PaymentHubTest.startFresh();
	}

	/** The hub's method chosen and paid: its payment screen, its accept button, and the web page its service opens. */
	static PayAuthWebPageActivity openAuthPage(String method, Class<? extends android.app.Activity> screen,
			Class<? extends android.app.Service> service) {
		AppHost.logIn();
		PaymentActivity hub = PaymentHubTest.open(PaymentHubTest.heldTicket("F7")).get();
		Intent payIntent = CardPaymentTest.payWith(hub, method, screen);
		android.app.Activity pay = Robolectric.buildActivity(screen, payIntent).setup().get();
		Screen.tap(pay.findViewById(R.id.accept_payment_button));
		IspPaymentTest.runStartedService(service);
		Intent page = Screen.waitForStarted(pay, PayAuthWebPageActivity.class, 20000);
		return Robolectric.buildActivity(PayAuthWebPageActivity.class, page).setup().get();
	}

	static String pageUrl(PayAuthWebPageActivity page) {
		return Uri.parse(page.getIntent().getStringExtra("REQUEST_LOAD_WEB_URL")).getQueryParameter("url");
	}

	@Test
	public void phonePaymentTakesThePagesApprovalToSubmitPayment() {
		PayAuthWebPageActivity page = openAuthPage("Phone", MobilePaymentActivity.class, MobilePaymentCertificationService.class);
		assertTrue(pageUrl(page).contains("/WebApp/Payment/PHONE/PHONEPayApp.aspx?DEVICETYPE=ANDROID&AMOUNT=14000&RESERVATIONNO="));

		page.getCGVAndroidBridge().SendPhonePayAuthData("0000", "OK", "01012345678", "SKT", "TX100", "V200", "ID300", "COM1");

		CardPaymentTest.waitForAlert("declined");
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("01012345678", sent.param("mobileNumber"));
		assertEquals("TX100", sent.param("mobileTransactionNumber"));
		assertEquals("14000", sent.param("mobilePayAmount"));
	}

	@Test
	public void aRefusalOnThePhonePageIsShownAndNothingIsSubmitted() {
		PayAuthWebPageActivity page = openAuthPage("Phone", MobilePaymentActivity.class, MobilePaymentCertificationService.class);

		page.getCGVAndroidBridge().SendPhonePayAuthData("3001", "Monthly%20limit%20reached", "", "", "", "", "", "");

		CardPaymentTest.waitForAlert("Monthly limit reached");
		assertTrue(PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").isEmpty());
	}

	@Test
	public void kakaoPayTakesThePagesApprovalToSubmitPayment() {
		PayAuthWebPageActivity page = openAuthPage("KakaoPay", SimplePaymentActivity.class, SimplePaymentCertificationService.class);
		assertTrue(pageUrl(page).contains("/WebApp/Payment/KAKAOPAY/Auth.aspx?DEVICETYPE=ANDROID&AMOUNT=14000"));

		page.getCGVAndroidBridge().SendKakaoPayAuthData("0000", "OK", "14000", "T100", "O200", "A300", "K400");

		CardPaymentTest.waitForAlert("declined");
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("A300", sent.param("KAKAOPAYVerifyToken"));
		assertEquals("14000", sent.param("KAKAOPAYTotalAmount"));
	}

	@Test
	public void paycoTakesThePagesApprovalToSubmitPayment() {
		PayAuthWebPageActivity page = openAuthPage("PAYCO", SimplePaymentActivity.class, SimplePaymentCertificationService.class);
		assertTrue(pageUrl(page).contains("/WebApp/Payment/PAYCO/PAYCOAuth.aspx?DEVICETYPE=ANDROID&AMOUNT=14000"));

		page.getCGVAndroidBridge().SendPaymentData("01", "0000", "OK", "14000", "0", "0", "M100", "O200", "TOKEN300",
				"", "", "", "");

		CardPaymentTest.waitForAlert("declined");
		StandInServer.Request sent = PaymentHubTest.sent("/ws3/payment.asmx/SubmitPayment").get(0);
		assertEquals("TOKEN300", sent.param("PAYCOToken"));
		assertEquals("14000", sent.param("PAYCOTotalAmount"));
	}
}
