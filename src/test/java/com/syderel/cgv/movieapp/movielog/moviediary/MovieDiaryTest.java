package com.syderel.cgv.movieapp.movielog.moviediary;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitShows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.domain.movielog.CountByYear;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiaryCountByYears;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;
import com.syderel.cgv.movieapp.movielog.MovieLogActivity;
import com.syderel.cgv.movieapp.movielog.MovieLogScreens;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogDetailDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogRegDiaryActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogUpdateDiaryActivity;
import com.syderel.cgv.movieapp.movielog.watchmovie.WatchMovieCountListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The movie diary - its list, a diary read and edited, and one written for a watched movie. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MovieDiaryTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@Test
	public void diaryIsReadThenEdited() {
		MovieLogActivity hub = com.syderel.cgv.movieapp.movielog.MovieLogScreens.hub();
		Screen.tap(hub.findViewById(R.id.tap3));
		waitShows(hub, "Saw it alone");
		// The row's viewing line (date, start ~ end) and its write time.
		org.junit.Assert.assertTrue(com.syderel.cgv.movieapp.movielog.MovieLogScreens.shows(hub, "2026.11.02(월) 20:00 ~ 21:52")
				&& com.syderel.cgv.movieapp.movielog.MovieLogScreens.shows(hub, "2026.11.03(화) 09:10 AM 작성"));

		Intent read = new Intent(RuntimeEnvironment.getApplication(), MovieLogDetailDiaryActivity.class).putExtra("SEQ", "1");
		MovieLogDetailDiaryActivity detail = Robolectric.buildActivity(MovieLogDetailDiaryActivity.class, read).setup().get();
		waitShows(detail, "the last scene stayed with me");
		detail.handleEvent(ActionBarEventHandler.ActionBarEvent.EDIT_BUTTON);
		Intent edit = Screen.waitForStarted(detail, MovieLogUpdateDiaryActivity.class, 20000);

		MovieLogUpdateDiaryActivity update = Robolectric.buildActivity(MovieLogUpdateDiaryActivity.class, edit).setup().get();
		assertEquals("A quiet night", ((EditText) update.findViewById(R.id.diary_title)).getText().toString());
		((EditText) update.findViewById(R.id.diary_title)).setText("A quiet, long night");
		update.handleEvent(ActionBarEventHandler.ActionBarEvent.SAVE_BUTTON);
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil(update, "the saved diary", update::isFinishing);
		assertEquals("A quiet, long night", AppHost.server().data.one("/data/mycgv/diary[@seq='1']").getAttribute("title"));
	}

	@Test
	public void anEveningDiaryShowsItsWriteTimeOnTheTwelveHourClock() {
		AppHost.server().data.one("/data/mycgv/diary[@seq='1']").setAttribute("reg", "20261103211000");
		MovieLogActivity hub = com.syderel.cgv.movieapp.movielog.MovieLogScreens.hub();
		Screen.tap(hub.findViewById(R.id.tap3));
		waitShows(hub, "2026.11.03(화) 09:10 PM 작성");
		Intent read = new Intent(RuntimeEnvironment.getApplication(), MovieLogDetailDiaryActivity.class).putExtra("SEQ", "1");
		waitShows(Robolectric.buildActivity(MovieLogDetailDiaryActivity.class, read).setup().get(), "2026.11.03(화) 09:10 PM 작성");
	}

	@Test
	public void diaryIsWrittenForAWatchedMovie() {
		MovieLogActivity hub = com.syderel.cgv.movieapp.movielog.MovieLogScreens.hub();
		Screen.tap(hub.findViewById(R.id.tap2));
		waitShows(hub, "The Long Night");
		Screen.tap(com.syderel.cgv.movieapp.movielog.MovieLogScreens.row(hub, "The Long Night").findViewById(R.id.movie_diary_button));
		Intent write = Screen.waitForStarted(hub, MovieLogRegDiaryActivity.class, 20000);

		MovieLogRegDiaryActivity reg = Robolectric.buildActivity(MovieLogRegDiaryActivity.class, write).setup().get();
		((EditText) reg.findViewById(R.id.diary_title)).setText("Night shift");
		((EditText) reg.findViewById(R.id.content)).setText("Too tense for popcorn.");
		reg.handleEvent(ActionBarEventHandler.ActionBarEvent.SAVE_BUTTON);
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil(reg, "the new diary", reg::isFinishing);
		assertEquals(1, sent("/ws3/movieLog.asmx/RegMovieDiary").size());
		assertEquals("85001", AppHost.server().data.one("/data/mycgv/diary[@title='Night shift']").getAttribute("movie"));
	}

	/** The diary header's year button: the year picked in its dialog is the year the diaries are loaded for. */
	@Test
	public void aYearPickedFromTheHeaderLoadsThatYearsDiaries() {
		MovieDiaryCountByYears years = new MovieDiaryCountByYears();
		years.add(new CountByYear("0", 1));
		years.add(new CountByYear("2026", 1));
		Bundle args = new Bundle();
		args.putSerializable(MovieDiarys.class.getName(), new MovieDiarys());
		args.putSerializable(MovieDiaryCountByYears.class.getName(), years);
		MovieDiaryListHeaderViewFragment header = new MovieDiaryListHeaderViewFragment();
		header.setArguments(args);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
		int asked = sent("/ws3/movieLog.asmx/MovieDiaryList").size();

		Screen.tap(host.findViewById(R.id.movieyearselect));
		Screen.tapRow(((WatchMovieCountListView) MovieLogScreens.dialog().findViewById(R.id.yearlist)).getListView(), 1);

		MovieLogScreens.waitUntil(host, "the year's diaries", () -> sent("/ws3/movieLog.asmx/MovieDiaryList").size() == asked + 1);
		assertEquals("2026", sent("/ws3/movieLog.asmx/MovieDiaryList").get(asked).param("year"));
	}
}
