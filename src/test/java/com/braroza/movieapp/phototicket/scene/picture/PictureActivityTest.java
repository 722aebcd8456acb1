package com.braroza.movieapp.phototicket.scene.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.R;
import com.braroza.movieapp.phototicket.scene.front.FrontActivity;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketSessionTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G2: picking the picture of a photo ticket, here from the movie's posters. */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@After
	public void tearDown() {
		PhotoTicketSessionTest.closeSession();
	}

	/** The poster tab tapped before the poster list has come: the posters still show, and one opens the front editor. */
	@Test
	public void posterTabShowsTheMoviesPostersAndOneOpensTheFront() {
		PhotoTicketActivity editor = PhotoTicketSessionTest.openSession();
		Intent pick = PhotoTicketSessionTest.tapMake(editor);
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, pick).setup().get();
		Screen.tap(picture.findViewById(R.id.btnPoster));

		Screen.waitFor("the movie's two posters", () -> {
			RecyclerView list = picture.findViewById(R.id.rcvPoster);
			return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
		}, 20000);
		Screen.tap(((RecyclerView) picture.findViewById(R.id.rcvPoster)).getChildAt(1));

		Intent front = Screen.waitForStarted(picture, FrontActivity.class, 20000);
		assertEquals("poster", front.getStringExtra("PictureType"));
		assertFalse(AppHost.server().requests("/img/photo-poster/2.png").isEmpty());
		assertNotNull(PhotoValue.INSTANCE.getPicture());
	}
}
