package com.braroza.movieapp.phototicket.scene.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.R;
import com.braroza.movieapp.phototicket.scene.picture.PictureActivity;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The photo ticket session as the web page opens it through the bridge (MphotoEditorAdd), and its payment. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTicketSessionTest {

	private static ActivityController<PhotoTicketActivity> session;

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@After
	public void tearDown() {
		closeSession();
	}

	/** The user leaves the editor: the page may open a new one (it opens none while one lives). */
	public static void closeSession() {
		if (session != null) {
			session.pause().stop().destroy();
			session = null;
		}
	}

	/** The page's call for booking 0001-1201-0001 (two seats): the editor it starts, with that booking's counts. */
	public static Intent openedByPage(Activity page, String count) {
		// A fresh app: no editor left open by an earlier test of this JVM (the bridge opens none while one lives).
		PhotoTicketActivity.setMContextPhotoTicketActivity(null);
		new CGVAndroidBridge(page).MphotoEditorAdd("000112010001", "Gangnam", "0001", "001", "20261202", "1400",
				"20250001", "N", count, "8001011", "3000");
		return shadowOf(page).getNextStartedActivityForResult().intent;
	}

	/** The editor as the page opens it, once the booking has come from the server. */
	public static PhotoTicketActivity openSession() {
		// The device starts the picasso library's provider (declared in the manifest), which hands Picasso its context.
		Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.braroza.android.movieapp.com.squareup.picasso");
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		session = Robolectric.buildActivity(PhotoTicketActivity.class, openedByPage(page, "2")).setup();
		PhotoTicketActivity editor = session.get();
		Screen.waitFor("the booking from getReserveTickInfo", () -> PhotoValue.INSTANCE.getReserveTickInfo() != null, 20000);
		return editor;
	}

	/** The user taps "make" a moment after the editor shows (it drops taps within a second), and allows the camera and photos. */
	public static Intent tapMake(PhotoTicketActivity editor) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Screen.tap(editor.findViewById(R.id.btnEmptyAdd));
		return Screen.waitForStarted(editor, PictureActivity.class, 5000);
	}

	@Test
	public void pageOpensSessionWithServerBookingAndMakeOpensPicture() {
		PhotoTicketActivity editor = openSession();
		tapMake(editor);
		assertEquals("0001-1201-0001", PhotoValue.INSTANCE.getReserveTickInfo().getReserveNo());
		java.util.List<standin.StandInServer.Request> asked = AppHost.server().requests("/mphoto/app/getReserveTickInfo");
		assertEquals("000112010001", asked.get(asked.size() - 1).param("saleNo"));
		assertEquals(2, PhotoValue.INSTANCE.getTicketData().getPhotoMakingCnt());
	}

	/** A count the page sends that is no number: the session does not open on it, and only closing is offered. */
	@Test
	public void countThatIsNoNumberOffersOnlyToClose() {
		int asked = AppHost.server().requests("/mphoto/app/getReserveTickInfo").size();
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		session = Robolectric.buildActivity(PhotoTicketActivity.class, openedByPage(page, "two")).setup();
		PhotoTicketActivity editor = session.get();

		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		Screen.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
		Screen.waitFor("the editor to close", editor::isFinishing, 5000);
		assertEquals(asked, AppHost.server().requests("/mphoto/app/getReserveTickInfo").size());
	}
}
