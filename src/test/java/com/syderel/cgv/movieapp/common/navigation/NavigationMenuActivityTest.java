package com.syderel.cgv.movieapp.common.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.adapter.AdapterNaviHeaderPersonal;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivityTest;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The drawer the main screen's menu button opens, filled from GetNaviInfoV2, and its login. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMenuActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	private ActivityController<NavigationMenuActivity> drawer;

	@After
	public void closeDrawer() {
		if (drawer != null) {
			drawer.pause().stop().destroy();
		}
		IntroActivityTest.settle();
	}

	private NavigationMenuActivity openDrawer(NewMovieMainActivity main) {
		Screen.tap(main.findViewById(R.id.right_first_icon));
		Intent intent = Screen.waitForStarted(main, NavigationMenuActivity.class, 30000);
		drawer = Robolectric.buildActivity(NavigationMenuActivity.class, intent).setup();
		return drawer.get();
	}

	@Test
	public void drawerShowsTheServersMenusAndItsLoginOpensTheLoginPage() {
		NavigationMenuActivity menu = openDrawer(IntroActivityTest.startToMain());
		List<String> texts = Screen.visibleTexts(menu);
		assertTrue(texts.toString(), texts.contains("Movies") && texts.contains("Theaters"));

		TextView login = menu.findViewById(R.id.textLoginLogout);
		assertEquals(menu.getString(R.string.ga_action_login), login.getText().toString());
		Screen.tap(login);

		Intent page = Screen.waitForStarted(menu, WebContentActivity.class, 10000);
		String url = java.net.URLDecoder.decode(page.getStringExtra("REQUEST_LOAD_WEB_URL"), java.nio.charset.StandardCharsets.UTF_8);
		assertTrue(url, url.contains("/WebAPP/Member/Login.aspx"));
	}

	/** A tap on a purchase item of the drawer (its title and image) opens the menu the server gave it. */
	@Test
	public void tappingADrawerItemOpensItsMenu() {
		NavigationMenuActivity menu = openDrawer(IntroActivityTest.startToMain());
		androidx.recyclerview.widget.RecyclerView items = menu.findViewById(R.id.contents_purchase).findViewById(R.id.recycler_list);
		View theaters = null;
		for (int i = 0; i < items.getChildCount(); i++) {
			TextView title = items.getChildAt(i).findViewById(R.id.contentsTitleTextView);
			if ("Theaters".contentEquals(title.getText())) {
				theaters = items.getChildAt(i).findViewById(R.id.layout_contents);
			}
		}

		Screen.tap(theaters);

		Intent main = Screen.waitForStarted(menu, NewMovieMainActivity.class, 10000);
		assertEquals("/WebApp/Reservation/Theater.aspx", ((PushInfo) main.getSerializableExtra("pushInfo")).getMenuId());
	}

	/** The header's shortcut row holds the member's own coupon count and points. */
	@Test
	public void drawerHeaderShowsTheMembersOwnCouponsAndPoints() {
		Screen.waitFor("the login", SettingLoginActivityTest.typeAndLogIn(AppHost.MEMBER_ID, AppHost.MEMBER_PASSWORD)::isFinishing, 20000);
		AppHost.server().data.one("/data/points[@member='" + AppHost.MEMBER_ID + "']").setAttribute("cjone", "2750");
		String coupons = String.valueOf(AppHost.server().data.all("/data/coupons/coupon[@member='" + AppHost.MEMBER_ID + "']").size());

		NavigationMenuActivity menu = openDrawer(IntroActivityTest.startToMain());

		String points = "2,750" + menu.getString(R.string.navi_point_count);
		androidx.recyclerview.widget.RecyclerView row = menu.findViewById(R.id.listview_personal);
		Screen.waitFor("the member's counts", () -> {
			List<String> shown = new java.util.ArrayList<>();
			for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
				shown.add(((AdapterNaviHeaderPersonal) row.getAdapter()).getItem(i).getData());
			}
			return shown.containsAll(List.of(coupons, points));
		}, 20000);
	}

	/** An ad unit in the drawer's data shows the ad card, in the colour the ad server gives as a bare RGB code. */
	@Test
	public void drawerShowsTheAdOfItsAdUnit() throws Exception {
		String adUrl = "http://" + AppHost.server().hostAndPort() + "/ad/navi";
		String unit = "<UNIT><UNIT_KEY>AD_NAVI_MENU</UNIT_KEY><UNIT_ORDER>4</UNIT_ORDER><UNIT_NAME>Ad</UNIT_NAME><AD_MENU><AD_URL>" + adUrl + "</AD_URL><MENU_NM>Ad</MENU_NM></AD_MENU></UNIT>";
		AppHost.server().data.one("/data/navigation").appendChild(AppHost.server().data.doc.importNode(javax.xml.parsers.DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(unit))).getDocumentElement(), true));

		NavigationMenuActivity menu = openDrawer(IntroActivityTest.startToMain());
		androidx.cardview.widget.CardView[] card = new androidx.cardview.widget.CardView[1];
		Screen.waitFor("the ad card", () -> {
			for (int id : new int[] {R.id.banner_cardview_floatings, R.id.banner_cardview_floatings_noscroll}) {
				card[0] = menu.findViewById(id).getVisibility() == View.VISIBLE ? menu.findViewById(id) : card[0];
			}
			return card[0] != null;
		}, 10000);
		String ads = new String(new java.net.URL(adUrl).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		assertTrue(ads, ads.contains(String.format("<BG_COLOR>%06X</BG_COLOR>", card[0].getCardBackgroundColor().getDefaultColor() & 0xFFFFFF)));
	}
}
