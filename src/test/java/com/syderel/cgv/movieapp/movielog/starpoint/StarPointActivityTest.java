package com.syderel.cgv.movieapp.movielog.starpoint;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.clickText;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.dialog;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** Rating a watched movie, then telling what charmed and moved the member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StarPointActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	private static StarPointActivity open(String movieIdx, String title) {
		StarPointData data = new StarPointData();
		data.setMovieIdx(movieIdx);
		data.setMovieName(title);
		data.setIsReview("Y");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarPointActivity.class).putExtra("DATA", data);
		return Robolectric.buildActivity(StarPointActivity.class, intent).setup().get();
	}

	@Test
	public void goodRatingIsSavedThenCharmAndEmotionAreRegistered() {
		StarPointActivity activity = open("85001", "The Long Night");
		Screen.tap(activity.findViewById(R.id.layout_good_btn));
		((EditText) activity.findViewById(R.id.edit_contents)).setText("Kept me on the edge of my seat.");
		activity.handleEvent(ActionBarEventHandler.ActionBarEvent.SAVE_BUTTON);
		Screen.waitFor("the rating", () -> !sent("/ws3/movieLog.asmx/RegEggPoint").isEmpty(), 20000);
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog("Your rating was saved.");
		assertEquals("2", AppHost.server().data.one("/data/mycgv/comment[@movie='85001']").getAttribute("point"));

		confirm();
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog("Tense");
		clickText(dialog(), "스토리");
		clickText(dialog(), "Tense");
		Screen.tap(dialog().findViewById(R.id.charm_emotion_ok));
		Screen.waitFor("the charm", () -> !sent("/ws3/movieLog.asmx/RegCharmEmotion").isEmpty(), 20000);
		org.w3c.dom.Element charm = AppHost.server().data.one("/data/mycgv/charm[@comment='"
				+ AppHost.server().data.one("/data/mycgv/comment[@movie='85001']").getAttribute("idx") + "']");
		assertEquals("Y", charm.getAttribute("story"));
		assertEquals("THRILLER", charm.getAttribute("genre"));
	}

	@Test
	public void twitterFirstTellsItsLetterLimitAndCancelUnchecksIt() {
		StarPointActivity activity = open("85001", "The Long Night");
		android.widget.ToggleButton twitter = activity.findViewById(R.id.twitter_btn);
		Screen.tap(twitter);
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog(activity.getString(R.string.movielog_twitter_limit_message));
		Screen.tap(dialog().findViewById(R.id.cancel));
		assertFalse(twitter.isChecked());
	}

	@Test
	public void charmsAloneAreRegisteredWhenTheGenreHasNoEmotions() {
		StarPointActivity activity = open("85004", "Quiet Field");
		Bundle args = new Bundle();
		args.putStringArrayList("charmItems", new ArrayList<>(Arrays.asList("감독연출", "스토리", "영상미", "배우연기", "OST")));
		args.putStringArrayList("charmChecked", new ArrayList<>(Arrays.asList("N", "N", "N", "N", "N")));
		args.putStringArrayList("emtionItems", new ArrayList<>());
		args.putStringArrayList("emotionChecked", new ArrayList<>());
		args.putString("commentIndex", "7001");
		args.putString("movieIndex", "85004");
		CharmEmotionDialog dialog = new CharmEmotionDialog();
		dialog.setArguments(args);
		dialog.show(activity.getSupportFragmentManager(), CharmEmotionDialog.TAG);
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog("스토리");
		clickText(dialog(), "스토리");
		Screen.tap(dialog().findViewById(R.id.charm_emotion_ok));
		Screen.waitFor("the charm", () -> !sent("/ws3/movieLog.asmx/RegCharmEmotion").isEmpty(), 20000);
		assertEquals("Y", AppHost.server().data.one("/data/mycgv/charm[@comment='7001']").getAttribute("story"));
	}
}
