package com.braroza.movieapp.phototicket.scene.back;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.R;
import com.braroza.movieapp.phototicket.scene.front.FrontActivity;
import com.braroza.movieapp.phototicket.scene.front.FrontActivityTest;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketSessionTest;
import com.braroza.movieapp.phototicket.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import standin.StandInServer;

/** A ticket made from the session's make button through picture, front and back, its upload with both sides, and paying for what was made. */
@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		FrontActivityTest.emulateGl();
	}

	@After
	public void tearDown() {
		PhotoTicketSessionTest.closeSession();
	}

	/** Make, a picture from the camera, then next on the front (its capture is saved under the ticket's name): the back. */
	public static BackActivity openBack(PhotoTicketActivity editor) {
		FrontActivity front = FrontActivityTest.openFront(editor);
		Screen.tap(front.findViewById(R.id.btnRight));
		return Robolectric.buildActivity(BackActivity.class, Screen.waitForStarted(front, BackActivity.class, 20000)).setup().get();
	}

	@Test
	public void uploadKeepsBothImagesAndPaymentHandsThemToThePage() throws Exception {
		PhotoTicketActivity editor = PhotoTicketSessionTest.openSession();
		BackActivity back = openBack(editor);
		String frontPath = PhotoValue.INSTANCE.getPhotoTicketData().getFrontPath();
		assertTrue(frontPath.contains(Utils.Companion.getPhotoTicketName(PhotoValue.INSTANCE.getPhotoTicketData().getIndex()) + "_front"));

		Screen.tap(back.findViewById(R.id.btnRight));
		Screen.waitFor("the upload to finish", back::isFinishing, 20000);

		List<StandInServer.Request> uploads = AppHost.server().requests("/mphoto/app/addPhoto");
		assertEquals(1, uploads.size());
		assertEquals("0001-1201-0001", uploads.get(0).param("reserveNo"));
		assertArrayEquals(Files.readAllBytes(Paths.get(frontPath)), uploads.get(0).files.get("frtimage"));
		assertTrue(uploads.get(0).files.get("bsimage").length > 0);

		Screen.waitFor("the ticket in the editor", () -> editor.findViewById(R.id.lyEmptyPhotoTicket).getVisibility() != View.VISIBLE, 5000);
		Screen.tap(editor.findViewById(R.id.btnPayment));
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		JsonObject paid = JsonParser.parseString(shadowOf(editor).getResultIntent()
				.getStringExtra(PhotoTicketActivity.getJAVASCRIPT_REQ_BUY_PARAM())).getAsJsonObject();
		JsonObject image = paid.getAsJsonArray("imgInfoList").get(0).getAsJsonObject();
		assertEquals("https://app.example/upload/photo-000112010001-1-front.jpg", image.get("imageUrl").getAsString());
		assertEquals("https://app.example/upload/photo-000112010001-1-back.jpg", image.get("imageUrl_backside").getAsString());
	}
}
