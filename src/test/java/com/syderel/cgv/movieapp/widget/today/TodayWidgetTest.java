package com.syderel.cgv.movieapp.widget.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.widget.data.WidgetData;
import com.syderel.cgv.movieapp.widget.today.activity.TodaySettingsActivity;
import com.syderel.cgv.movieapp.widget.today.activity.TodayTheaterListActivity;
import com.syderel.cgv.movieapp.widget.today.provider.TodayFourByOneProvider;
import com.syderel.cgv.movieapp.widget.today.provider.TodayFourByTwoProvider;
import com.syderel.cgv.movieapp.widget.util.TodayAlarmBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** The "today" widget, configured with a theater, shows that theater's next showtime from listTimeWithEvent. */
@RunWith(RobolectricTestRunner.class)
public class TodayWidgetTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	static TextView text(View root, int id) {
		return root.findViewById(id);
	}

	@Test
	public void choosingATheaterShowsItsShowtimeOnTheWidget() {
		ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = place(widgets, TodayFourByOneProvider.class, R.layout.widget_today_four_by_one);

		// The widget's configure screen: pick a theater from the list, then confirm.
		TodaySettingsActivity settings = Robolectric.buildActivity(TodaySettingsActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		Screen.tap(settings.findViewById(R.id.theater_set_button_2));
		Screen.tap(settings.findViewById(R.id.theater_select_btn));
		Intent pick = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
		TodayTheaterListActivity list = Robolectric.buildActivity(TodayTheaterListActivity.class, pick).setup().get();
		LinearLayout rows = list.findViewById(R.id.list_each_area_theater);
		Screen.waitFor("the theater list", () -> rows.getChildCount() > 1, 20000);
		// The theater list names a theater by the brand and the branch.
		View gangnam = find((ViewGroup) rows, "0001:CGVGangnam");
		Screen.tap(gangnam);
		Shadows.shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
		assertEquals("CGVGangnam", text(settings.getWindow().getDecorView(), R.id.theater_name).getText().toString());
		Screen.tap(settings.findViewById(R.id.set_ok_button));
		Screen.waitFor("the settings to close", settings::isFinishing, 10000);

		Screen.waitFor("the showtime on the widget", () -> {
			TextView movie = text(widgets.getViewFor(id), R.id.contents);
			return movie != null && "The Long Night".contentEquals(movie.getText());
		}, 20000);
		View widget = widgets.getViewFor(id);
		assertEquals("Gangnam", text(widget, R.id.title).getText().toString());
		assertEquals("Screen 1", text(widget, R.id.place).getText().toString());
		// Today's weekday, in Korean.
		assertEquals(java.time.LocalDate.now().getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.KOREAN),
				text(widget, R.id.date_weekday).getText().toString());
		assertEquals("0001", AppHost.server().requests("/ws3/reserve.asmx/listTimeWithEvent").get(0).param("theaterCd"));

		// A tap on the showtime opens the app at the branch's schedule.
		widget.findViewById(R.id.contents_layout).performClick();
		Intent app = Screen.waitForStarted(null, IntroActivity.class, 10000);
		assertEquals("Gangnam", ((WidgetData) app.getSerializableExtra("widgetData")).getTheaterName());
	}

	/** A widget of the provider placed on the home screen, bound as the launcher binds it. */
	private static int place(ShadowAppWidgetManager widgets, Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
		int id = widgets.createWidget(provider, layout);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(RuntimeEnvironment.getApplication(), provider);
		widgets.addBoundWidget(id, info);
		return id;
	}

	/** The showtime load answers 3002 (no shows left today) with no date: the widget shows the answer's message. */
	@Test
	public void noShowsLeftWithoutADateShowsTheMessage() {
		ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = place(widgets, TodayFourByOneProvider.class, R.layout.widget_today_four_by_one);

		// As TodayAccumulateTask hands the load's result to the provider.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.syderel.cgv.movieapp.widget.today.provider.ACTION_UPDATE_VIEW_FOUR_BY_ONE")
				.setClass(RuntimeEnvironment.getApplication(), TodayFourByOneProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id})
				.putExtra("extra_update_view_is_newwork_error", false)
				.putExtra("extra_update_view_result_values", new String[] {"0", "3002", "No more shows today.", ""}));

		Screen.waitFor("the answer's message on the widget", () -> {
			TextView message = text(widgets.getViewFor(id), R.id.error_msg_two);
			return message != null && "No more shows today.".contentEquals(message.getText());
		}, 10000);
	}

	/** Whether the today widgets' refresh alarm (to TodayAlarmBroadcastReceiver) is set. */
	private static boolean refreshScheduled(ShadowAlarmManager alarms) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (alarm.operation != null && TodayAlarmBroadcastReceiver.class.getName()
					.equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
				return true;
			}
		}
		return false;
	}

	/** Today widgets set to refresh every 2 hours keep that refresh when the launcher updates them (ids only). */
	@Test
	public void aLauncherUpdateKeepsTheAutoRefresh() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
		int oneId = place(widgets, TodayFourByOneProvider.class, R.layout.widget_today_four_by_one);
		int twoId = place(widgets, TodayFourByTwoProvider.class, R.layout.widget_today_four_by_two);
		// The settings screen's confirm, as TodaySettingsActivity sends it: auto mode, every 2 hours.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, TodayFourByOneProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {oneId}).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, oneId)
				.putExtra("extra_update_is_change_mode", false).putExtra("extra_update_is_change_time", false)
				.putExtra("extra_update_mode", "update_auto").putExtra("extra_update_time", "update_2_hour"));
		ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
		Screen.waitFor("the refresh alarm", () -> refreshScheduled(alarms), 10000);

		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, TodayFourByOneProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {oneId}));
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, TodayFourByTwoProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {twoId}));
		ShadowLooper.idleMainLooper();

		assertTrue(refreshScheduled(alarms));
	}

	static View find(ViewGroup group, Object tag) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (tag.equals(v.getTag())) {
				return v;
			}
			if (v instanceof ViewGroup) {
				View found = find((ViewGroup) v, tag);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
