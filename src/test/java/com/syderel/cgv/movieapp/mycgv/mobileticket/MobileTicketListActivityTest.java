package com.syderel.cgv.movieapp.mycgv.mobileticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.service.PushLinkService;
import com.syderel.cgv.movieapp.mycgv.activity.MyCGVMainActivity;
import com.veltania.pushlib.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Clock;
import java.time.LocalTime;
import java.time.ZoneId;

import standin.MyCgvApi;

/** E5, E6: a ticket push opens the ticket list, which opens the ticket; the v1 ticket screen cancels it. */
@RunWith(RobolectricTestRunner.class)
public class MobileTicketListActivityTest {
	static final String BOOKING = "0001-1201-0001";

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@After
	public void tearDown() {
		MyCgvApi.clock = Clock.systemDefaultZone();
	}

	/** The ticket push's intent as PushLinkService builds it, through the member home it starts. */
	static Intent ticketScreenFromPush() {
		PushInfo push = new PushInfo();
		push.setType("3");
		push.setMenuId("INMC02");
		push.setMessageId("1000001");
		push.setReservationNo(BOOKING);
		MyCGVMainActivity home = Robolectric.buildActivity(MyCGVMainActivity.class,
				new PushLinkService(push, new Intent()).getMenuAction()).setup().get();
		Intent list = Screen.waitForStarted(home, MobileTicketListActivity.class, 20000);
		MobileTicketListActivity listActivity = Robolectric.buildActivity(MobileTicketListActivity.class, list).setup().get();
		return Screen.waitForStarted(listActivity, MobileTicketActivity.class, 20000);
	}

	@Test
	public void ticketPushOpensListAndThePushedTicket() {
		Intent ticket = ticketScreenFromPush();
		assertEquals(BOOKING, ((MobileTicket) ticket.getSerializableExtra("MobileTicket")).getBookingNo());
	}

	private static MobileTicketActivity openTicket() {
		MobileTicketActivity activity = Robolectric.buildActivity(MobileTicketActivity.class, ticketScreenFromPush()).setup().get();
		Screen.waitFor("the ticket cards", () -> activity.findViewById(R.id.ll_mt_btn_reservation_cancel) != null
				&& activity.findViewById(R.id.v_mt_tab).getVisibility() == android.view.View.VISIBLE, 20000);
		activity.findViewById(R.id.ll_mt_btn_reservation_cancel).performClick();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void ticketIsCancelledAfterConfirmation() {
		MobileTicketActivity activity = openTicket();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cancel this booking?", Shadows.shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Screen.waitFor("the cancel guide", () -> activity.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof MobileTicketCancelGuideFragment), 20000);
		assertNull(AppHost.server().data.one("/data/tickets/ticket[@bookingNo='" + BOOKING + "']"));
		assertNotNull(AppHost.server().data.one("/data/reservation/cancelled[@bookingNo='" + BOOKING + "']"));
	}

}
