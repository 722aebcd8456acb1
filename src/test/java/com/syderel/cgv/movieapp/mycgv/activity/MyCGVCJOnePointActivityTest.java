package com.syderel.cgv.movieapp.mycgv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The snack-bar receipt's CJ ONE points saved by its number and check code. */
@RunWith(RobolectricTestRunner.class)
public class MyCGVCJOnePointActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	private static MyCGVCJOnePointActivity typed(String number, String code) {
		MyCGVCJOnePointActivity activity = Robolectric.buildActivity(MyCGVCJOnePointActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.pointedit1)).setText(number);
		((EditText) activity.findViewById(R.id.pointedit2)).setText(code);
		Screen.tap(activity.findViewById(R.id.earn_btn));
		return activity;
	}

	private static String saleNums() {
		StringBuilder out = new StringBuilder();
		AppHost.server().requests("/ws3/mycgv.asmx/SaveCafeteriaPoint").forEach(r -> out.append(r.param("saleNumIn")).append(';'));
		return out.toString();
	}

	@Test
	public void receiptPointsAreSavedAndShown() {
		typed("2611200001000117", "482");
		Screen.waitFor("the points dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.textpoint) != null, 20000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("625 포인트 적립 예정", ((TextView) dialog.findViewById(R.id.textpoint)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.textinfo)).getText().toString().startsWith("2026.11.20(19:30)\n"));
		assertEquals("2125", AppHost.server().data.one("/data/points[@member='cgvtester']").getAttribute("cjone"));
		Screen.tap(dialog.findViewById(R.id.ok));
		assertFalse(dialog.isShowing());

		// The same receipt a second time: the server's refusal is shown, the points stay.
		typed("2611200001000117", "482");
		Screen.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
		assertEquals("2125", AppHost.server().data.one("/data/points[@member='cgvtester']").getAttribute("cjone"));
	}

	@Test
	public void shortNumberOrCodeIsRefusedBeforeAnyRequest() {
		String before = saleNums();
		MyCGVCJOnePointActivity activity = typed("261120000100011", "482");
		assertEquals(activity.getString(R.string.wrongearnnumber), shownMessage());
		typed("2611200001000117", "48");
		assertEquals(activity.getString(R.string.wrongcertnumber), shownMessage());
		assertEquals(before, saleNums());
	}

	private static String shownMessage() {
		return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
