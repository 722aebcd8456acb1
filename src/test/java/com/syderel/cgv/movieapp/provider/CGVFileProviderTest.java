package com.syderel.cgv.movieapp.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.movielog.activity.ProfileEditActivity;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The app's file provider and its picture helpers - a camera writing through it, the upload file, pick and crop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CGVFileProviderTest {
	private static final String AUTHORITY = "com.braroza.android.movieapp.CGVFileProvider";

	private Application app;

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		app = RuntimeEnvironment.getApplication();
		// The providers the manifest declares, as the system installs them when the app starts.
		android.content.pm.ProviderInfo files = new android.content.pm.ProviderInfo();
		files.authority = AUTHORITY;
		files.grantUriPermissions = true;
		Robolectric.buildContentProvider(CGVFileProvider.class).create(files);
		Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider.class,
				"com.braroza.android.movieapp.tedpermissionprovider");
	}

	/** A gallery app that also offers the crop action. */
	private void installGallery() {
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "com.example.gallery";
		gallery.activityInfo.name = "com.example.gallery.Crop";
		Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(crop, gallery);
	}

	@Test
	public void cameraGetsAProviderUriForTheProfilePhotoFileAndTheProviderAnswersForIt() throws Exception {
		AppHost.logIn();
		ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
		Screen.tap(screen.findViewById(R.id.editbtn));
		Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.camera));

		Intent[] capture = new Intent[1];
		Screen.waitFor("the camera", () -> {
			Intent next = Shadows.shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(TedPermissionActivity.class.getName())) {
				// The permission library's own screen asks; the user taps Allow.
				Activity ask = Robolectric.buildActivity(TedPermissionActivity.class, next).setup().get();
				if (Shadows.shadowOf(ask).getLastRequestedPermission() != null) {
					Screen.allow(ask);
				}
			} else if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
				capture[0] = next;
			}
			return capture[0] != null;
		}, 20000);
		Uri out = capture[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(AUTHORITY, out.getAuthority());
		// The camera app writes its JPEG to the file behind the URI; the provider answers for that file.
		File kept = new File(app.getCacheDir(), out.getLastPathSegment());
		assertEquals("/cache/" + kept.getName(), out.getPath());
		byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
		Files.write(kept.toPath(), photo);
		try (Cursor shared = app.getContentResolver().query(out, null, null, null, null)) {
			assertTrue(shared.moveToFirst());
			assertEquals(kept.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(photo.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
		}
	}

	@Test
	public void theUploadFileIsWrittenAgainForTheNextPicture() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView picture = new ImageView(screen);
		picture.layout(0, 0, 4, 4);
		picture.setBackgroundColor(Color.RED);
		String first = CGVFileProvider.makeImageTempFileToUpload(screen, picture);
		assertEquals(new File(app.getCacheDir(), "myPicName.jpg").getAbsolutePath(), first);

		ImageView next = new ImageView(screen);
		next.layout(0, 0, 4, 4);
		next.setBackgroundColor(Color.BLUE);
		String second = CGVFileProvider.makeImageTempFileToUpload(screen, next);
		assertEquals(first, second);
		assertTrue(BitmapFactory.decodeFile(second) != null);
	}

	@Test
	public void pickAndCropOfferTheGalleryAppsOrSayThereAreNone() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(CGVFileProvider.startCropImageApp(app, screen, 7));
		assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
		try {
			CGVFileProvider.getCropImageUri(app, Uri.parse("content://media/external/images/media/1"), new Intent("com.android.camera.action.CROP"));
			fail("a crop with no crop app");
		} catch (ActivityNotFoundException expected) {
			// the caller falls back to its own cropper
		}

		installGallery();
		assertTrue(CGVFileProvider.startCropImageApp(app, screen, 7));
		Intent chooser = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("com.example.gallery", pick.getPackage());
		assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

		Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		Uri output = CGVFileProvider.getCropImageUri(app, Uri.parse("content://media/external/images/media/1"), crop);
		assertEquals(AUTHORITY, output.getAuthority());
		assertEquals("com.example.gallery.Crop", crop.getComponent().getClassName());
		assertEquals(output, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertFalse(crop.getBooleanExtra("return-data", true));
	}
}
