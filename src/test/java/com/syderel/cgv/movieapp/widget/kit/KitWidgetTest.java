package com.syderel.cgv.movieapp.widget.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.widget.kit.activity.KitSettingsActivity;
import com.syderel.cgv.movieapp.widget.kit.activity.WLoginActivity;
import com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** A 1x1 kit widget set to the mobile ticket; a tap with no one logged in asks for the login first. */
@RunWith(RobolectricTestRunner.class)
public class KitWidgetTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void ticketButtonAsksALoggedOutUserToLogIn() {
		ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = widgets.createWidget(KitOneByOneProvider.class, R.layout.widget_kit_one_by_one);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(RuntimeEnvironment.getApplication(), KitOneByOneProvider.class);
		widgets.addBoundWidget(id, info);

		KitSettingsActivity settings = Robolectric.buildActivity(KitSettingsActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		ListView items = settings.findViewById(R.id.check_box_list);
		Shadows.shadowOf(items).populateItems();
		assertEquals(settings.getString(R.string.widget_kit_mobile_ticket),
				((android.widget.TextView) items.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
		Screen.tap(items.getChildAt(0));
		Screen.tap(settings.findViewById(R.id.set_ok));

		Screen.waitFor("the settings to close", settings::isFinishing, 5000);
		assertEquals(Arrays.asList(0), Utils.getKitCheckedList(settings, "pref_kit_checked_item_list_" + id, "pref_kit_checked_item_state_" + id));

		// The widget's ticket button sends this broadcast to its provider.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.syderel.cgv.movieapp.widget.kit.provider.ACTION_MOBILE_TICKET_ONE")
				.setClass(RuntimeEnvironment.getApplication(), KitOneByOneProvider.class));
		Intent login = Screen.waitForStarted(null, WLoginActivity.class, 5000);
		assertNotNull(login);
		assertEquals("ticket", login.getStringExtra("from"));
	}
}
