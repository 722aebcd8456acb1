package com.syderel.cgv.movieapp.movielog.wishlist;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.clickText;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialog;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.shows;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The wish list of the movie log - delete, reserve and share a wished movie; a coming one counts the days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WishListFragmentTest {

	private MovieLogActivity activity;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		activity = com.syderel.cgv.movieapp.movielog.MovieLogScreens.hub();
	}

	@Test
	public void deleteAsksFirstThenRemovesTheMovieOnTheServer() {
		Screen.tap(activity.findViewById(R.id.delete_imageview));
		confirm();
		Screen.waitFor("the delete", () -> !sent("/ws3/movieLog.asmx/UpdateWishMovie").isEmpty() && !shows(activity, "Star Keeper"), 20000);
		assertEquals("85005", sent("/ws3/movieLog.asmx/UpdateWishMovie").get(0).param("movieIdx"));
		assertTrue(AppHost.server().data.all("/data/members/member/wish").isEmpty());
	}

	@Test
	public void aComingMovieCountsTheDaysToItsOpening() {
		waitShows(activity, "D-" + AppHost.server().data.one("/data/movies/movie[@idx='85005']").getAttribute("open"));
	}

	@Test
	public void reserveChecksTheMemberThenOpensBookingForTheMovie() {
		// A wished movie now showing, which the row offers to book.
		org.w3c.dom.Element wish = AppHost.server().data.doc.createElement("wish");
		wish.setAttribute("movie", "85001");
		AppHost.server().data.member(AppHost.MEMBER_ID).appendChild(wish);
		activity = com.syderel.cgv.movieapp.movielog.MovieLogScreens.hub();
		waitShows(activity, "The Long Night");

		android.view.View item = com.syderel.cgv.movieapp.movielog.MovieLogScreens.find(activity.getWindow().getDecorView(), "The Long Night");
		while (!(item instanceof WishListItemView)) {
			item = (android.view.View) item.getParent();
		}
		Screen.tap(item.findViewById(R.id.reserve_layout));
		Intent booking = Screen.waitForStarted(activity, ReservationMainActivity.class, 20000);
		Movie movie = (Movie) booking.getSerializableExtra(Movie.class.getName());
		assertEquals("The Long Night", movie.getTitle());
		assertEquals("20250001", movie.getGroupCode());
		assertEquals(1, sent("/ws3/reserve.asmx/checkAbleReserve").size());
	}

	@Test
	public void kakaoShareOpensTheMovieInTheApp() {
		PackageInfo talk = new PackageInfo();
		talk.packageName = "com.kakao.talk";
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(talk);
		android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
		launcher.activityInfo = new android.content.pm.ActivityInfo();
		launcher.activityInfo.packageName = "com.kakao.talk";
		launcher.activityInfo.name = "com.kakao.talk.Main";
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
		// The main screen sets up the Kakao SDK when the app starts.
		com.kakao.sdk.common.KakaoSdk.init(activity, activity.getString(R.string.kakao_app_key));
		Screen.tap(activity.findViewById(R.id.share_layout));
		clickText(dialog(), activity.getString(R.string.sns_share_kakaotalk));
		Intent share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		String template = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(template, template.contains("menuId=MOCH02&external_type=KAKAO&movieIndex=85005"));
	}
}
