package com.braroza.movieapp.phototicket.scene.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The photo ticket session as the web bridge starts it (mphotoEditorAdd): its extras, or nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoTicketActivityTest {

	private static Intent start() {
		return new Intent(RuntimeEnvironment.getApplication(), PhotoTicketActivity.class);
	}

	@Test
	public void bridgeTicketOpensSessionWithItsCount() {
		Intent intent = start()
				.putExtra(PhotoTicketActivity.getSaleNo(), "S100").putExtra(PhotoTicketActivity.getCinemaName(), "Cinema%20One")
				.putExtra(PhotoTicketActivity.getCinemaCode(), "0001").putExtra(PhotoTicketActivity.getScreenCode(), "007")
				.putExtra(PhotoTicketActivity.getScreenDate(), "20240101").putExtra(PhotoTicketActivity.getScreenNumber(), "1930")
				.putExtra(PhotoTicketActivity.getMovieCode(), "M1").putExtra(PhotoTicketActivity.getPrintAvailableThisCinemaOnly(), "Y")
				.putExtra(PhotoTicketActivity.getPhotoMakingCnt(), "3").putExtra(PhotoTicketActivity.getMPhotoPid(), "P1")
				.putExtra(PhotoTicketActivity.getTicketMoney(), "2000");
		PhotoTicketActivity activity = Robolectric.buildActivity(PhotoTicketActivity.class, intent).setup().get();

		assertEquals("Cinema One", PhotoValue.INSTANCE.getTicketData().getCinemaName());
		assertEquals(activity.getString(R.string.main_navigator_ticket_count, "0", "3"),
				((TextView) activity.findViewById(R.id.tvLeftTitle)).getText().toString());
	}

	@Test
	public void withoutTicketOrSavedSessionOffersOnlyToClose() {
		PhotoTicketActivity activity = Robolectric.buildActivity(PhotoTicketActivity.class, start()).setup().get();

		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(alert);
		Screen.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
