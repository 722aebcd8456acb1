package com.syderel.cgv.movieapp.mycgv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.service.PushLinkService;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListActivity;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListDialog;
import com.syderel.cgv.movieapp.payment.fragment.CGVVoucherPaymentTest;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.veltania.pushlib.PushInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

/** The member home as a My CGV push opens it, its point-save page and the snack-bar point save. */
@RunWith(RobolectricTestRunner.class)
public class MyCGVMainActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** The intent a tapped push of the given menu starts, as PushLinkService builds it. */
	static Intent pushed(String menuId) {
		PushInfo push = new PushInfo();
		push.setType("3");
		push.setMenuId(menuId);
		return new PushLinkService(push, new Intent()).getMenuAction();
	}

	@Test
	public void myCgvPushOpensMemberHomeWithPoints() {
		AppHost.logIn();
		Intent intent = pushed("INMC01");
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(MyCGVMainActivity.class.getName(), target.activityInfo.name);

		int loads = AppHost.server().requests("/ws3/mycgv.asmx/MyCgvMain").size();
		MyCGVMainActivity activity = Robolectric.buildActivity(MyCGVMainActivity.class, intent).setup().get();
		TextView points = activity.findViewById(R.id.cjpointcount);
		Screen.waitFor("the member's points", () -> "1500P".equals(points.getText().toString()), 20000);
		assertEquals(loads + 1, AppHost.server().requests("/ws3/mycgv.asmx/MyCgvMain").size());
		// The member was logged in before the home opened; its spinner goes once its loads are done.
		CGVVoucherPaymentTest.settle();

		Screen.tap(activity.findViewById(R.id.ticketlayout));
		Screen.waitForStarted(activity, MobileTicketListActivity.class, 5000);

		// With two upcoming tickets the bar's ticket button opens the v1 ticket list over the home; its rows get the
		// list's height.
		AppHost.server().data.one("/data/tickets/ticket[@bookingNo='0002-1201-0002']").setAttribute("day", "2");
		// The bar shows back, the ticket button and the drawer; no second icon beside the ticket button, and with the
		// toolbar animation off nothing (no placeholder, no gap) left of back.
		assertFalse(activity.findViewById(R.id.right_second_icon).isShown());
		assertEquals(0, activity.findViewById(R.id.giv_background_gif).getWidth());
		Screen.tap(activity.findViewById(R.id.fl_ticket_count));
		Dialog list = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MobileTicketListDialog).findFirst().get();
		Screen.waitFor("the ticket rows", () -> {
			RecyclerView rows = list.findViewById(R.id.rv_mobileticketlist_main);
			return rows != null && rows.getChildCount() == 2 && rows.getChildAt(1).getBottom() > rows.getChildAt(0).getBottom();
		}, 20000);
	}

	@Test
	public void otherPointRowOpensPointSavePageAndItsWebPages() {
		AppHost.logIn();
		int loads = AppHost.server().requests("/ws3/mycgv.asmx/MyCgvMain").size();
		MyCGVMainActivity activity = Robolectric.buildActivity(MyCGVMainActivity.class, pushed("INMC01")).setup().get();
		Screen.waitFor("the member home", () -> AppHost.server().requests("/ws3/mycgv.asmx/MyCgvMain").size() > loads, 20000);

		Screen.tap(activity.findViewById(R.id.etclayout));
		Screen.waitFor("the point-save page", () -> activity.findViewById(R.id.okcashbagLayout) != null, 5000);
		Screen.tap(activity.findViewById(R.id.okcashbagLayout));
		Intent web = Screen.waitForStarted(activity, WebContentActivity.class, 5000);
		assertTrue(web.getStringExtra("REQUEST_LOAD_WEB_URL").contains("etcPoint.aspx"));
		Screen.tap(activity.findViewById(R.id.kiaredpointsavingLayout));
		web = Screen.waitForStarted(activity, WebContentActivity.class, 5000);
		assertTrue(web.getStringExtra("REQUEST_LOAD_WEB_URL").contains("kiaRedPoint.aspx"));
	}
}
