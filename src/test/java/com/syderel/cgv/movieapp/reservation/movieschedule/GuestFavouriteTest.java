package com.syderel.cgv.movieapp.reservation.movieschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieSiteCard;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ShadowFusedLocationProviderClient;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** C5 for a guest: book by movie, a theater's star asks to log in, and the login adds that theater to the favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationProviderClient.class, instrumentedPackages = "com.google.android.gms.location")
public class GuestFavouriteTest {
	private static final String TOGGLE = "/ws3/mycgv.asmx/UpdateFavoriteTheaterToggle";

	private static MovieSiteCard card(View v) {
		if (v instanceof MovieSiteCard && v.isShown()) {
			return (MovieSiteCard) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			MovieSiteCard c = card(((ViewGroup) v).getChildAt(i));
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void guestsStarAsksToLogInAndTheLoginAddsTheFavourite() {
		AppHost.reset();
		// The guest's device is in Gangnam: the tab recommends the theaters near it.
		ShadowFusedLocationProviderClient.putDeviceAt(37.498, 127.028);
		ReservationMainActivity home = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)).setup().get();
		Screen.waitFor("a theater", () -> card(home.getWindow().getDecorView()) != null, 20000);
		int asked = AppHost.server().requests(TOGGLE).size();

		// The star's listener, as the favourite test reaches it (the star's layout gets its size elsewhere).
		card(home.getWindow().getDecorView()).findViewById(R.id.site_favorite_layout).performClick();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.moviechart_wishlist_comment), Shadows.shadowOf(login).getMessage().toString());
		assertEquals(asked, AppHost.server().requests(TOGGLE).size());
		Screen.tap(login.getButton(DialogInterface.BUTTON_POSITIVE));

		// The login page opens; the member logs in there and it closes.
		Intent page = Screen.waitForStarted(home, WebContentActivity.class, 20000);
		String theater = page.getStringExtra("theaterCode");
		assertFalse(theater.isEmpty());
		WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, page).setup().get();
		AppHost.logIn();
		web.finish();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
		Shadows.shadowOf(home).receiveResult(page, Activity.RESULT_OK, Shadows.shadowOf(web).getResultIntent());

		Screen.waitFor("the favourite added", () -> AppHost.server().requests(TOGGLE).size() > asked, 20000);
		StandInServer.Request toggle = AppHost.server().requests(TOGGLE).get(asked);
		assertEquals(theater + "|A", toggle.param("theaterCode") + "|" + toggle.param("actionType"));
		assertFalse(AppHost.server().data.all("/data/reservation/favorite[@member='" + AppHost.MEMBER_ID + "'][@theater='" + theater + "']").isEmpty());
	}
}
