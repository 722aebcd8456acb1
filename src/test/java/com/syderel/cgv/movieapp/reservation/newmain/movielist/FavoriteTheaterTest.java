package com.syderel.cgv.movieapp.reservation.newmain.movielist;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.reservation.common.component.ReservationPopup;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieSiteCard;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The movie tab's star keeps a theater among the member's favourites (UpdateFavoriteTheaterToggle). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTheaterTest {
	private static final String TOGGLE = "/ws3/mycgv.asmx/UpdateFavoriteTheaterToggle";

	private ReservationMainActivity home;
	/** The server's log runs across tests: the toggles asked before this one. */
	private int asked;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		asked = AppHost.server().requests(TOGGLE).size();
	}

	/** The movie tab of the member, showing the recently visited Gangnam. */
	private void open() {
		home = Robolectric.buildActivity(ReservationMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)).setup().get();
		Screen.waitFor("the theaters", () -> card("Gangnam") != null, 20000);
	}

	private MovieSiteCard card(String theater) {
		return card(home.getWindow().getDecorView(), theater);
	}

	private static MovieSiteCard card(View v, String theater) {
		if (v instanceof MovieSiteCard && v.isShown()) {
			TextView name = v.findViewById(R.id.txt_site);
			if (theater.contentEquals(name.getText())) {
				return (MovieSiteCard) v;
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				MovieSiteCard c = card(((ViewGroup) v).getChildAt(i), theater);
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	private void tapStar(String theater) {
		Screen.tap(card(theater).findViewById(R.id.site_favorite_layout));
	}

	private static boolean favorite(String theater) {
		return !AppHost.server().data.all("/data/reservation/favorite[@member='cgvtester'][@theater='" + theater + "']").isEmpty();
	}

	@Test
	public void theStarMakesTheTheaterAFavourite() {
		open();
		tapStar("Gangnam");
		Screen.waitFor("the favourite popup", () -> popup("Gangnam is now a favourite."), 20000);
		StandInServer.Request asked = MovieScheduleFragmentTest.last(TOGGLE);
		assertEquals("0001|A", asked.param("theaterCode") + "|" + asked.param("actionType"));
		assertTrue(favorite("0001"));
		assertTrue(card("Gangnam").findViewById(R.id.site_favorite_btn).isSelected());
	}

	private static boolean popup(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ReservationPopup && text.contentEquals(((TextView) d.findViewById(R.id.reservation_popup_title)).getText())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aGuestsStarAsksToLogInAndTheLoginAddsTheFavourite() {
		open();
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().logout();
		tapStar("Gangnam");
		Screen.waitFor("the login prompt", () -> dialogShows(home.getString(R.string.moviechart_wishlist_comment)), 20000);
		confirm();
		Intent login = Screen.waitForStarted(home, com.syderel.cgv.movieapp.webcontents.WebContentActivity.class, 20000);
		assertEquals("0001", login.getStringExtra("theaterCode"));
		assertEquals(asked, AppHost.server().requests(TOGGLE).size());

		// The member logs in on that page, which closes: the theater becomes a favourite.
		android.app.Activity web = Robolectric.buildActivity(com.syderel.cgv.movieapp.webcontents.WebContentActivity.class, login).setup().get();
		AppHost.logIn();
		web.finish();
		org.robolectric.Shadows.shadowOf(home).receiveResult(login, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(web).getResultIntent());
		Screen.waitFor("the favourite added", () -> favorite("0001"), 20000);
		assertEquals("0001|A", MovieScheduleFragmentTest.last(TOGGLE).param("theaterCode") + "|" + MovieScheduleFragmentTest.last(TOGGLE).param("actionType"));
	}

	@Test
	public void theTheaterDetailOpensItsPage() {
		open();
		Screen.tap(card("Gangnam").findViewById(R.id.detail_layout));
		TheaterDetailDialog[] page = new TheaterDetailDialog[1];
		Screen.waitFor("the theater page", () -> {
			page[0] = (TheaterDetailDialog) home.getSupportFragmentManager().findFragmentByTag(TheaterDetailDialog.TAG);
			return page[0] != null && page[0].getView() != null && page[0].getView().isShown();
		}, 20000);
		assertEquals("Gangnam", ((TextView) page[0].getView().findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void removingAFavouriteAsksFirstAndAFullListIsRefused() {
		org.w3c.dom.Element mine = AppHost.server().data.doc.createElement("favorite");
		mine.setAttribute("member", AppHost.MEMBER_ID);
		mine.setAttribute("theater", "0001");
		AppHost.server().data.one("/data/reservation").appendChild(mine);
		open();
		assertTrue(card("Gangnam").findViewById(R.id.site_favorite_btn).isSelected());
		tapStar("Gangnam");
		Screen.waitFor("the remove question", () -> dialogShows("Gangnam"), 20000);
		assertEquals(asked, AppHost.server().requests(TOGGLE).size());
		confirm();
		Screen.waitFor("the star off", () -> !card("Gangnam").findViewById(R.id.site_favorite_btn).isSelected(), 20000);
		assertEquals("0001|D", MovieScheduleFragmentTest.last(TOGGLE).param("theaterCode") + "|" + MovieScheduleFragmentTest.last(TOGGLE).param("actionType"));
		assertTrue(!favorite("0001"));

		// One favourite at most, and Yongsan is one already.
		AppHost.server().data.one("/data/reservation").setAttribute("favoriteMax", "1");
		tapStar("Gangnam");
		Screen.waitFor("the refusal", () -> dialogShows("You have the most favourite theaters already."), 20000);
		assertTrue(!favorite("0001"));
		assertTrue(!card("Gangnam").findViewById(R.id.site_favorite_btn).isSelected());
	}

	@Test
	public void theFavouritesPageIsOfferedWhereNoTheaterPlaysTheMovieAndItsCloseReloadsTheTheaters() {
		com.syderel.cgv.movieapp.domain.reservation.Movie starKeeper = new com.syderel.cgv.movieapp.domain.reservation.Movie();
		starKeeper.setGroupCode("20250005");
		starKeeper.setCode("20250005");
		starKeeper.setTitle("Star Keeper");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationMainActivity.class)
				.putExtra(com.syderel.cgv.movieapp.domain.reservation.Movie.class.getName(), starKeeper);
		home = Robolectric.buildActivity(ReservationMainActivity.class, intent).setup().get();
		View[] offer = new View[1];
		Screen.waitFor("the favourites offer", () -> {
			offer[0] = home.getWindow().getDecorView().findViewById(R.id.empty_favorite_btn);
			return offer[0] != null && offer[0].isShown() && offer[0].hasOnClickListeners();
		}, 20000);
		assertEquals(home.getString(R.string.button_favor_setting), ((TextView) offer[0]).getText().toString());
		Screen.tap(offer[0]);
		Intent page = Screen.waitForStarted(home, com.syderel.cgv.movieapp.webcontents.WebContentActivity.class, 20000);
		assertTrue(page.getStringExtra("REQUEST_LOAD_WEB_URL").contains("favoriteTheater.aspx"));

		int lists = AppHost.server().requests("/ws3/reserve.asmx/GetScheduleTheaterList").size();
		org.robolectric.Shadows.shadowOf(home).receiveResult(page, android.app.Activity.RESULT_OK, null);
		Screen.waitFor("the theaters again", () -> AppHost.server().requests("/ws3/reserve.asmx/GetScheduleTheaterList").size() > lists, 20000);
	}
}
