package com.syderel.cgv.movieapp.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The member's registered CGV gift cards pay the booking once the server has issued the payment's OTP. */
@RunWith(RobolectricTestRunner.class)
public class PrePayCardPaymentTest {
	private static final String CARD = "/data/cards/card[@number='9400567856785678']";
	private static final String OTP = "/ws3/payment.asmx/CGVPreGiftCardOTPCheck";
	private int otps;
	private int submits;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.server().data.one(CARD).setAttribute("balance", "30000");
		AppHost.logIn();
		otps = AppHost.server().requests(OTP).size();
		submits = AppHost.server().requests("/ws3/payment.asmx/SubmitPayment").size();
	}

	private static PaymentActivity openGiftCard() {
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, "CGV gift card");
		Screen.waitFor("the gift card balance", () -> activity.findViewById(R.id.total_pre_pay_money) != null
				&& DiscountWayScreens.text(activity, R.id.total_pre_pay_money).contains("30,000"), 20000);
		return activity;
	}

	@Test
	public void giftCardPaysTheWholeBookingWithTheOtpTheServerIssued() {
		PaymentActivity activity = openGiftCard();
		DiscountWayScreens.click(activity, R.id.using_total_money_button);
		DiscountWayScreens.click(activity, R.id.buy_ticket_button);

		String bookingNo = DiscountWayScreens.bookingNo(activity);
		assertNotNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + bookingNo + "' and @seats='F5,F6']"));
		StandInServer.Request otp = AppHost.server().requests(OTP).get(otps);
		assertEquals("28000", otp.param("preGiftCardPayAmount"));
		assertEquals("A4", otp.param("IISCd"));
		StandInServer.Request form = DiscountWayScreens.submitted();
		assertEquals("28000", form.param("CGVPreGiftCardAmount"));
		assertTrue(form.param("CGVPreGiftCardOTP").startsWith("OTP"));
		assertEquals("2000", AppHost.server().data.one(CARD).getAttribute("balance"));
	}

	@Test
	public void amountsGoInHundredsAndARefusedOtpBooksNothing() {
		PaymentActivity activity = openGiftCard();
		DiscountWayScreens.type(activity, R.id.using_money_edit_text, "12345");
		DiscountWayScreens.click(activity, R.id.apply_pre_pay_button);
		assertEquals(activity.getString(R.string.error_msg_cgv_gift_payment_unit_error), DiscountWayScreens.alert());
		assertEquals("15,700원", DiscountWayScreens.text(activity, R.id.remain_total_money));

		// The card was spent elsewhere since its balance was shown: the server issues no OTP for the amount.
		AppHost.server().data.one(CARD).setAttribute("balance", "1000");
		DiscountWayScreens.type(activity, R.id.using_money_edit_text, "28000");
		DiscountWayScreens.click(activity, R.id.apply_pre_pay_button);
		Screen.waitFor("the OTP refusal", () -> String.valueOf(DiscountWayScreens.alert()).contains("1000 won"), 20000);
		assertEquals(otps + 1, AppHost.server().requests(OTP).size());
		assertEquals(submits, AppHost.server().requests("/ws3/payment.asmx/SubmitPayment").size());
	}

	@Test
	public void aCardRegisteredWithItsCheckNumberJoinsTheBalance() {
		AppHost.server().data.one(CARD).removeAttribute("member");
		AppHost.server().data.one("/data/cards/card[@number='9400123412341234']").setAttribute("pin", "123456");
		PaymentActivity activity = DiscountWayScreens.open();
		DiscountWayScreens.tap(activity, "CGV gift card");
		// The member has no gift card yet: the balance lookup is refused, and its alert comes before the form's own.
		Screen.waitFor("the balance refusal", () -> "This gift card is not registered to you.".equals(DiscountWayScreens.alert()), 20000);
		DiscountWayScreens.click(activity, R.id.pre_pay_regbtn);
		PartnerPointPaymentTest.typeCard(activity, R.id.gift_card_number_edit, "9400123412341234");
		String add = "/ws3/payment.asmx/CGVPreGiftCardAdd";
		int adds = AppHost.server().requests(add).size();
		DiscountWayScreens.type(activity, R.id.gift_card_password_edit, "1234");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		assertEquals(activity.getString(R.string.error_msg_gift_card_password), DiscountWayScreens.alert());
		assertEquals(adds, AppHost.server().requests(add).size());

		DiscountWayScreens.type(activity, R.id.gift_card_password_edit, "654321");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		Screen.waitFor("the refusal", () -> "The gift card number or check number is wrong.".equals(DiscountWayScreens.alert()), 20000);

		DiscountWayScreens.type(activity, R.id.gift_card_password_edit, "123456");
		DiscountWayScreens.click(activity, R.id.registration_regbtn);
		Screen.waitFor("the registration", () -> activity.getString(R.string.success_registration).equals(DiscountWayScreens.alert()), 20000);
		Screen.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the registered card's balance", () -> activity.findViewById(R.id.total_pre_pay_money) != null
				&& DiscountWayScreens.text(activity, R.id.total_pre_pay_money).contains("30,000"), 20000);
		assertEquals(AppHost.MEMBER_ID, AppHost.server().data.one("/data/cards/card[@number='9400123412341234']").getAttribute("member"));
	}
}
