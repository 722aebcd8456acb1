package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.Button;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.cylazo.recognizer.creditcard.DioCreditCardInfo;
import com.cylazo.recognizer.creditcard.widget.DioCreditCardTextureView;
import com.cylazo.recognizer.creditcard.widget.DioCreditCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The card scanner and the card rules it checks. Its engine starts behind the licence stand-in, which refuses; the
 * engine's own data files are not shipped, so the engine's start fails before the licence check, on the same closing path.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	@Before
	public void setUp() {
		AppHost.reset();
	}

	/** Starts the scanner on a back camera and brings its preview surface up, which opens the camera. */
	private static org.robolectric.android.controller.ActivityController<CaptureActivity> startScannerWithPreview() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
				.putExtra(CaptureActivity.DATA_ENCRYPT_KEY, new byte[32]).putExtra(CaptureActivity.DATA_ENCRYPT_IV, new byte[16]);
		org.robolectric.android.controller.ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		DioCreditCardTextureView camera = (DioCreditCardTextureView) ((DioCreditCardView) controller.get().findViewById(R.id.dio_credit_card_view)).getChildAt(0);
		SurfaceTexture surface = new SurfaceTexture(0);
		camera.setSurfaceTexture(surface);
		camera.onSurfaceTextureAvailable(surface, 1080, 1920);
		return controller;
	}

	/** The camera the scanner holds open now. */
	private static Camera openedCamera(Activity activity) throws Exception {
		java.lang.reflect.Field field = DioCreditCardTextureView.class.getDeclaredField("mCamera");
		field.setAccessible(true);
		return (Camera) field.get(((DioCreditCardView) activity.findViewById(R.id.dio_credit_card_view)).getChildAt(0));
	}

	@Test
	public void firstCameraFrameMeetsTheFailedEngineStartAndTheScannerCloses() throws Exception {
		// The preview surface comes up, the camera opens and sends its first frame.
		Activity activity = startScannerWithPreview().get();
		Camera opened = openedCamera(activity);
		// The flash button lights the camera's torch and then offers to turn it off.
		Button flash = activity.findViewById(R.id.btn_flash);
		Screen.tap(flash);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, opened.getParameters().getFlashMode());
		assertEquals(activity.getString(R.string.flash_off), flash.getText().toString());
		Camera.Size size = opened.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// The first frame starts the focus; once it has focused, the next frame goes to recognition, which runs off the
		// main thread and answers the engine's failed start on it.
		Shadows.shadowOf(opened).invokePreviewCallback(frame);
		Shadows.shadowOf(opened).invokeAutoFocusCallback(true, opened);
		Shadows.shadowOf(opened).invokePreviewCallback(frame);

		Screen.waitFor("the scanner to close", activity::isFinishing, 60000);
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
		assertEquals("Error code: " + DioCreditCardView.ERROR_CODE.FILE_NOT_FOUND, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingTheScannerWhileItFocusesDoesNotStallItOnReturn() throws Exception {
		org.robolectric.android.controller.ActivityController<CaptureActivity> controller = startScannerWithPreview();
		Camera.Size size = openedCamera(controller.get()).getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// The first frame starts the focus; the user leaves before it ends and comes back, and the camera opens again.
		Shadows.shadowOf(openedCamera(controller.get())).invokePreviewCallback(frame);
		controller.pause().resume();
		Shadows.shadowOf(openedCamera(controller.get())).invokePreviewCallback(frame);

		Screen.waitFor("the scanner to close", controller.get()::isFinishing, 60000);
	}

	@Test
	public void cancelClosesTheScanner() {
		Activity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// The capture button serves only the recognizer's capture mode, which the scanner leaves off.
		assertEquals(java.util.List.of(activity.getString(R.string.flash_on), activity.getString(R.string.button_cancel)),
				Screen.visibleTexts(activity));

		Screen.tap(activity.findViewById(R.id.btn_cancel));

		assertTrue(activity.isFinishing());
	}

	@Test
	public void cardNumberPassesOnlyWithLuhnAndAKnownBrand() {
		DioCreditCardInfo card = new DioCreditCardInfo();
		card.setNumber("4111111111111111");
		assertEquals(DioCreditCardInfo.INFO_IS_VALID, card.getNumberValidationInfo());
		assertEquals(DioCreditCardInfo.VISA, card.getCardBrand());
		// One digit read wrong breaks the Luhn sum.
		card.setNumber("4111111111111112");
		assertEquals(DioCreditCardInfo.INFO_IS_NOT_VALID, card.getNumberValidationInfo());
		// A Luhn-valid number of no known brand.
		card.setNumber("1234567890123452");
		assertEquals(DioCreditCardInfo.INFO_IS_NOT_VALID, card.getNumberValidationInfo());
		// Nothing read at all.
		card.setNumber("");
		assertEquals(DioCreditCardInfo.INFO_IS_NOT_RECOGNIZED, card.getNumberValidationInfo());
	}

	@Test
	public void expiryMustLieFromThisMonthToSixYearsAhead() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR) % 100;
		int month = now.get(Calendar.MONTH) + 1;
		DioCreditCardInfo card = new DioCreditCardInfo();
		card.setExpiryDate(String.format("%02d", month), String.format("%02d", year));
		assertEquals(DioCreditCardInfo.INFO_IS_VALID, card.getExpiryValidataionInfo());
		card.setExpiryDate("01", String.format("%02d", year - 1));
		assertEquals(DioCreditCardInfo.INFO_IS_NOT_VALID, card.getExpiryValidataionInfo());
		card.setExpiryDate("12", String.format("%02d", year + 7));
		assertEquals(DioCreditCardInfo.INFO_IS_NOT_VALID, card.getExpiryValidataionInfo());
		card.setExpiryDate("13", String.format("%02d", year + 1));
		assertEquals(DioCreditCardInfo.INFO_IS_NOT_VALID, card.getExpiryValidataionInfo());
		if (month > 1) {
			card.setExpiryDate(String.format("%02d", month - 1), String.format("%02d", year));
			assertEquals(DioCreditCardInfo.INFO_IS_NOT_VALID, card.getExpiryValidataionInfo());
		}
	}
}
