package com.braroza.movieapp.phototicket.scene.front;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.R;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketSessionTest;
import com.braroza.movieapp.phototicket.scene.picture.PictureActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Editing the front of a photo ticket taken with the camera; the renderer's filter settings are what it draws (its stand-in ShadowGPUImage is set for every test in robolectric.properties). */
@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {


	@Before
	public void setUp() {
		AppHost.reset();
		emulateGl();
	}

	/** The emulated device's OpenGL ES version, which GPUImageView asks for. */
	public static void emulateGl() {
		ConfigurationInfo gl = new ConfigurationInfo();
		gl.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
	}

	/** The session's make button, then a picture taken with the camera: the front editor it opens. */
	public static FrontActivity openFront(PhotoTicketActivity editor) {
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, PhotoTicketSessionTest.tapMake(editor)).setup().get();
		Screen.tap(picture.findViewById(R.id.btnCamera));
		Screen.waitFor("the camera tab", () -> picture.findViewById(R.id.btnCapture) != null, 5000);
		Screen.tap(picture.findViewById(R.id.btnCapture));
		Intent frontIntent = Screen.waitForStarted(picture, FrontActivity.class, 20000);
		return Robolectric.buildActivity(FrontActivity.class, frontIntent).setup().get();
	}

	@After
	public void tearDown() {
		PhotoTicketSessionTest.closeSession();
	}

	@Test
	public void vignetteSliderSetsTheVignetteFilterAndShowsOnlyItsPanel() throws Exception {
		FrontActivity front = openFront(PhotoTicketSessionTest.openSession());
		Screen.tap(front.findViewById(R.id.btnFilter));
		TabLayout filters = front.findViewById(R.id.lyFilter);
		assertEquals(16, filters.getTabCount());
		assertEachTabShowsItsWordAndPicture(filters);
		Screen.tap(filters.getTabAt(13).view);
		assertEquals(13, filters.getSelectedTabPosition());
		assertTrue(((PhotoImageView) front.findViewById(R.id.givPicture)).getFilters().stream().anyMatch(f -> f instanceof GPUImageSepiaToneFilter));

		Screen.tap(front.findViewById(R.id.btnAdjust));
		TabLayout adjust = tabs(front.findViewById(R.id.lyTabAdjust));
		// The host measures text at 1 px a character, so 각도 조정 and 배경 어둡게 fit a fifth of its screen; on a device
		// they fit only because the strip scrolls instead of sharing the screen's width among its tabs.
		assertEquals(TabLayout.MODE_SCROLLABLE, adjust.getTabMode());
		Screen.tap(adjust.getTabAt(4).view);
		assertEquals(View.VISIBLE, front.findViewById(R.id.lyTabVignette).getVisibility());
		assertFalse(front.findViewById(R.id.lyTabContras).getVisibility() == View.VISIBLE);

		((SeekBar) front.findViewById(R.id.sbVignetteProgress).findViewById(R.id.sbSeekBar)).setProgress(30);

		GPUImageVignetteFilter vignette = null;
		for (GPUImageFilter f : ((PhotoImageView) front.findViewById(R.id.givPicture)).getFilters()) {
			if (f instanceof GPUImageVignetteFilter) {
				vignette = (GPUImageVignetteFilter) f;
			}
		}
		java.lang.reflect.Field start = GPUImageVignetteFilter.class.getDeclaredField("vignetteStart");
		start.setAccessible(true);
		assertEquals(0.7f * 70 / 100, start.getFloat(vignette), 0.001f);
		assertFalse(AppHost.server().requests("/mphoto/app/getAPIStickerList").isEmpty());
	}

	/** A paste of 51 letters, one more than the text field takes, is refused: the field keeps the text it had. */
	@Test
	public void textLongerThanTheFieldTakesIsRefused() {
		FrontActivity front = openFront(PhotoTicketSessionTest.openSession());
		Screen.tap(front.findViewById(R.id.btnText));
		ViewGroup texts = front.findViewById(R.id.lyStickerFrame);
		View text = texts.getChildAt(texts.getChildCount() - 1);
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		TextView field = ShadowDialog.getLatestDialog().findViewById(R.id.etText);
		String before = field.getText().toString();
		field.setText("Fifty-one letters make a text one letter too long..");
		assertEquals(before, field.getText().toString());
	}

	/** Each tab is as wide as its word and picture need (a strip too narrow squeezes them). */
	private static void assertEachTabShowsItsWordAndPicture(TabLayout strip) {
		for (int i = 0; i < strip.getTabCount(); i++) {
			View item = strip.getTabAt(i).getCustomView();
			int width = item.getWidth();
			item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			assertTrue("tab " + i + " is " + width + " px of " + item.getMeasuredWidth(), width >= item.getMeasuredWidth());
		}
	}

	/** The adjust tabs: the TabLayout inside the adjust panel (which carries the same id). */
	private static TabLayout tabs(View view) {
		if (view instanceof TabLayout) {
			return (TabLayout) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TabLayout t = tabs(((ViewGroup) view).getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
