package com.braroza.movieapp.phototicket.scene.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.R;
import com.braroza.movieapp.phototicket.scene.front.FrontActivity;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketSessionTest;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the picture of a photo ticket, here from the movie's posters. */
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

	/** The device's photos: two in Camera, one in Screenshots. */
	public static class Gallery extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor photos = new MatrixCursor(projection);
			photos.addRow(new Object[] {1L, "1.jpg", "Camera", "/sdcard/DCIM/Camera/1.jpg"});
			photos.addRow(new Object[] {2L, "2.jpg", "Camera", "/sdcard/DCIM/Camera/2.jpg"});
			photos.addRow(new Object[] {3L, "3.jpg", "Screenshots", "/sdcard/Pictures/Screenshots/3.jpg"});
			return photos;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** The album's title (모든 사진) opens the list of the device's albums, and a tapped one shows its photos. */
	@Test
	public void allPhotosOpensTheAlbumsAndOneShowsItsPhotos() {
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		PhotoTicketActivity editor = PhotoTicketSessionTest.openSession();
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, PhotoTicketSessionTest.tapMake(editor)).setup().get();
		RecyclerView albums = picture.findViewById(R.id.rcvAlbumBucket);
		Screen.waitFor("the albums read", () -> albums.getAdapter() != null, 20000);

		Screen.tap(picture.findViewById(R.id.lyCenterTitle));
		Screen.waitFor("all photos, Camera and Screenshots", () -> albums.getChildCount() == 3, 20000);
		MovieScheduleFragmentTest.tap(albums, "Screenshots");
		assertEquals("Screenshots", ((TextView) picture.findViewById(R.id.tvCenterTitle)).getText().toString());
		assertEquals(1, ((RecyclerView) picture.findViewById(R.id.rcvAlbum)).getAdapter().getItemCount());
	}

	/** More photos read into a shown album are signalled as new rows after those already shown. */
	@Test
	public void appendedPhotosAreInsertedAfterTheShownOnes() {
		AlbumAdapter adapter = new AlbumAdapter(null, java.util.Collections.singletonList(photo(1)), null);
		StringBuilder inserted = new StringBuilder();
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				inserted.append(positionStart).append('+').append(itemCount);
			}
		});
		adapter.addItem(java.util.Arrays.asList(photo(2), photo(3)));
		assertEquals("1+2", inserted.toString());
	}

	private static AlbumItem photo(long id) {
		return new AlbumItem("Camera", id, Uri.parse("content://media/external/images/media/" + id), "/sdcard/DCIM/Camera/" + id + ".jpg", 0f, 100, 100);
	}
}
