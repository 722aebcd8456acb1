package com.syderel.cgv.movieapp.mycgv.mobileticketV3;

import android.content.Intent;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E7: the native ticket of a booking. */
@RunWith(RobolectricTestRunner.class)
public class MobileTicketV3ActivityTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		// The screens before the ticket (the main screen's posters) have set up the image loader.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
	}

	@Test
	public void bookingShowsItsTicket() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileTicketV3Activity.class).putExtra("bookingNo", "0001-1201-0001");
		MobileTicketV3Activity activity = Robolectric.buildActivity(MobileTicketV3Activity.class, intent).setup().get();
		Screen.waitFor("the ticket", () -> Screen.visibleTexts(activity).stream().anyMatch(t -> t.contains("E7")), 20000);
	}
}
