package com.syderel.cgv.movieapp.reservation.common.component.calendar;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar strip as a fragment, reporting the tapped day to its activity. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

	public static class Host extends FragmentActivity implements CalendarFragment.OnClickPlayDayEventListener {
		PlayDay changed;

		@Override
		public void onChangedPlayDay(PlayDay playDay) {
			changed = playDay;
		}
	}

	/** A tap on the strip outside the days changes nothing; a tapped playing day reaches the activity. */
	@Test
	public void aTappedDayReachesTheActivity() {
		PlayDays days = new PlayDays();
		days.from(new String[] {"20250101", "20250103"});
		Bundle args = new Bundle();
		args.putSerializable(PlayDay.class.getName(), days.get(0));
		args.putSerializable(PlayDays.class.getName(), days);
		CalendarFragment calendar = new CalendarFragment();
		calendar.setArguments(args);
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();

		Screen.tap(host.findViewById(R.id.canlendar_view));
		Screen.tap(((ViewGroup) host.findViewById(R.id.day_views_layout)).getChildAt(2).findViewById(R.id.calendar_con));
		assertEquals("20250103", host.changed.getDateString("yyyyMMdd"));
	}
}
