package com.syderel.cgv.movieapp.movielog.fanpage;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The member's review edited from the fan page, as the page asks through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class FanPageModifyCommentsActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@Test
	public void reviewEditFromTheFanPageIsSaved() {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		new CGVAndroidBridge(page).FanPageRealShowModifyComment("85004", "Quiet%20Field", "Y", "Y", "2", "Quiet%20and%20moving.",
				"7001", "fnModifyDone", "", "U100");
		Intent asked = Screen.waitForStarted(page, FanPageModifyCommentsActivity.class, 20000);

		FanPageModifyCommentsActivity editor = Robolectric.buildActivity(FanPageModifyCommentsActivity.class, asked).setup().get();
		EditText text = editor.findViewById(R.id.edit_contents);
		assertEquals("Quiet and moving.", text.getText().toString());
		text.setText("Quiet, moving, and worth a second look.");
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.actionBar(editor, ActionBarEventHandler.ActionBarEvent.SAVE_BUTTON);
		waitUntil(editor, "the edited review", () -> !sent("/ws3/external.asmx/ModifyEggPoint_FAN").isEmpty());
		assertEquals("Quiet, moving, and worth a second look.",
				AppHost.server().data.one("/data/mycgv/comment[@idx='7001']").getTextContent());
	}

	@Test
	public void turningTheDeviceKeepsTheEditAndItsOneFragment() {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		new CGVAndroidBridge(page).FanPageRealShowModifyComment("85004", "Quiet%20Field", "Y", "Y", "2", "Quiet%20and%20moving.",
				"7001", "fnModifyDone", "", "U100");
		ActivityController<FanPageModifyCommentsActivity> controller = Robolectric.buildActivity(FanPageModifyCommentsActivity.class,
				Screen.waitForStarted(page, FanPageModifyCommentsActivity.class, 20000)).setup();
		((EditText) controller.get().findViewById(R.id.edit_contents)).setText("Quiet, and worth a second look.");
		controller.recreate();
		FanPageModifyCommentsActivity editor = controller.get();
		assertEquals(1, editor.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("Quiet, and worth a second look.", ((EditText) editor.findViewById(R.id.edit_contents)).getText().toString());
		// Back still asks before the edit is dropped.
		editor.onBackPressed();
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog(editor.getString(R.string.real_view_cancel));
	}
}
