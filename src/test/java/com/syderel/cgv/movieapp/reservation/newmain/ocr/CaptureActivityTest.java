package com.syderel.cgv.movieapp.reservation.newmain.ocr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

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
 * C11: the card scanner and the card rules it checks. Its engine starts behind the licence stand-in, which refuses; the
 * engine's own data files are not shipped, so the engine's start fails before the licence check, on the same closing path.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	@Before
	public void setUp() {
		AppHost.reset();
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
