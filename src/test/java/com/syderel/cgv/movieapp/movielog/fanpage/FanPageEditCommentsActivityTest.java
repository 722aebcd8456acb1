package com.syderel.cgv.movieapp.movielog.fanpage;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** A viewer's review written from the fan page, as the page asks through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FanPageEditCommentsActivityTest {

	private Activity page;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		page = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void reviewFromTheFanPageIsSavedAndTheCallbackGoesBack() {
		new CGVAndroidBridge(page).FanPageRealShowWriteComment("85002", "Paper%20Boats", "Y", "fnReviewDone", "N", "U100");
		ShadowActivity.IntentForResult asked = Shadows.shadowOf(page).getNextStartedActivityForResult();
		assertEquals(9001, asked.requestCode);

		FanPageEditCommentsActivity editor = Robolectric.buildActivity(FanPageEditCommentsActivity.class, asked.intent).setup().get();
		((EditText) editor.findViewById(R.id.edit_contents)).setText("Light and lovely.");
		Screen.tap(editor.findViewById(R.id.bad_layout));
		Screen.tap(editor.findViewById(R.id.regist_comments));
		Screen.waitFor("the review", () -> !sent("/ws3/external.asmx/SetEggPoint_FAN").isEmpty(), 20000);
		org.w3c.dom.Element review = AppHost.server().data.one("/data/mycgv/comment[@movie='85002']");
		assertEquals("Light and lovely.", review.getTextContent());
		assertEquals("1", review.getAttribute("point"));

		// 추가선택 asks the movie's genre and hands it back with the charm points.
		Screen.waitFor("the charm question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
		Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the editor to close", editor::isFinishing, 20000);
		assertEquals("FAMILY", Shadows.shadowOf(editor).getResultIntent().getStringExtra("genreCode"));
	}
}
