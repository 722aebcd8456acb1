package com.braroza.movieapp.phototicket.scene.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.R;
import com.braroza.movieapp.phototicket.scene.back.BackActivity;
import com.braroza.movieapp.phototicket.scene.back.BackActivityTest;
import com.braroza.movieapp.phototicket.scene.front.FrontActivityTest;
import com.braroza.movieapp.phototicket.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A made ticket opens in the viewer from the session, and saving puts both of its sides in Pictures/Photoplay. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTicketDialogTest {

	/** The device's media store, as far as saving asks of it: rows by insert, a file per row, updates. */
	public static class MediaStoreProvider extends ContentProvider {
		static final List<ContentValues> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			synchronized (rows) {
				rows.clear();
			}
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			synchronized (rows) {
				rows.add(new ContentValues(values));
				return ContentUris.withAppendedId(uri, rows.size());
			}
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			synchronized (rows) {
				rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
				return 1;
			}
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) {
			try {
				return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		File file(long id) {
			return new File(getContext().getCacheDir(), "media-" + id + ".jpg");
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		FrontActivityTest.emulateGl();
	}

	@After
	public void tearDown() {
		PhotoTicketSessionTest.closeSession();
	}

	private static List<ContentValues> saved() {
		synchronized (MediaStoreProvider.rows) {
			List<ContentValues> done = new ArrayList<>();
			for (ContentValues row : MediaStoreProvider.rows) {
				if (Integer.valueOf(0).equals(row.getAsInteger(MediaStore.Images.Media.IS_PENDING))) {
					done.add(row);
				}
			}
			return done;
		}
	}

	/** The session's first ticket page, once its pager has made it. */
	private static View page(PhotoTicketActivity editor) {
		PhotoTicketAdapter tickets = (PhotoTicketAdapter) ((ViewPager) editor.findViewById(R.id.vpTicket)).getAdapter();
		return tickets == null ? null : tickets.getViewMapContainer().get(0);
	}

	@Test
	public void madeTicketOpensInViewerAndSavesBothSides() {
		MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		// One of the booking's two tickets made and uploaded through the front and back screens.
		PhotoTicketActivity editor = PhotoTicketSessionTest.openSession();
		BackActivity back = BackActivityTest.openBack(editor);
		String name = Utils.Companion.getPhotoTicketName(PhotoValue.INSTANCE.getPhotoTicketData().getIndex());
		Screen.tap(back.findViewById(R.id.btnRight));
		Screen.waitFor("the ticket in the session", () -> editor.findViewById(R.id.lyEmptyPhotoTicket).getVisibility() != View.VISIBLE, 20000);

		// The user taps the made ticket, once the session's pager has laid out its page.
		Screen.waitFor("the ticket's page", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return page(editor) != null;
		}, 20000);
		// Turned to its back first: the viewer shows the ticket from the side the user left it on. The side turned away
		// takes no tap (its flip button lies mirrored over the other side's lower left); turned to, it takes taps again.
		View frontFlip = page(editor).findViewById(R.id.btnFrontFlip), backFlip = page(editor).findViewById(R.id.btnBackFlip);
		for (View flip : new View[] {frontFlip, backFlip, frontFlip}) {
			Screen.tap(flip);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertFalse(flip.isShown());
		}
		Screen.tap(page(editor).findViewById(R.id.lyPhotoPopup));
		Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer instanceof PhotoTicketDialog);
		// The session's page for the next ticket is no ticket: the viewer shows the made one only.
		PhotoTicketAdapter shown = (PhotoTicketAdapter) ((ViewPager) viewer.findViewById(R.id.vpTicket)).getAdapter();
		assertEquals(1, shown.getCount());
		Screen.waitFor("the viewer's page", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return shown.getViewMapContainer().get(0) != null;
		}, 20000);
		assertTrue(shown.getViewMapContainer().get(0).isBackVisible());
		assertTrue(shown.getViewMapContainer().get(0).findViewById(R.id.ivBackPhoto).isShown());

		Screen.tap(viewer.findViewById(R.id.btnSave));
		Screen.waitFor("both sides saved", () -> saved().size() == 2, 30000);
		assertEquals("저장 완료", ShadowToast.getTextOfLatestToast());
		for (ContentValues row : saved()) {
			assertEquals("Pictures/Photoplay", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
			assertTrue(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(name + "_(front|back)\\.jpg"));
		}
		assertTrue(media.file(1).length() > 0 && media.file(2).length() > 0);
	}
}
