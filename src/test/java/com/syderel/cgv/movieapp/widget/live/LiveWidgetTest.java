package com.syderel.cgv.movieapp.widget.live;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.widget.live.activity.LiveSettingsActivity;
import com.syderel.cgv.movieapp.widget.live.provider.LiveFourByOneProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The live chart widget, set to the box-office chart, shows the chart's first movie from listNowMovieWithStarPoint. */
@RunWith(RobolectricTestRunner.class)
public class LiveWidgetTest {

	@Before
	public void setUp() {
		AppHost.reset();
	}

	@Test
	public void chartSettingShowsTheTopMovie() {
		ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = widgets.createWidget(LiveFourByOneProvider.class, R.layout.widget_live_four_by_one);
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(RuntimeEnvironment.getApplication(), LiveFourByOneProvider.class);
		widgets.addBoundWidget(id, info);

		LiveSettingsActivity settings = Robolectric.buildActivity(LiveSettingsActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		Screen.tap(settings.findViewById(R.id.sort_button_chart));
		Screen.tap(settings.findViewById(R.id.set_ok_button));
		Screen.waitFor("the settings to close", settings::isFinishing, 5000);

		Screen.waitFor("the top movie on the widget", () -> {
			TextView title = widgets.getViewFor(id).findViewById(R.id.tit);
			return title != null && "The Long Night".contentEquals(title.getText());
		}, 20000);
		assertEquals(1, AppHost.server().requests("/ws3/movie.asmx/listNowMovieWithStarPoint").size());
	}
}
