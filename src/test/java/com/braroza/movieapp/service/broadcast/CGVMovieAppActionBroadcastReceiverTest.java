package com.braroza.movieapp.service.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.braroza.movieapp.domain.TicketInfo;
import com.braroza.movieapp.domain.UserInfo;
import com.braroza.movieapp.util.CGVAES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Partner side: an action broadcast's encrypted user and booking reach the listener decrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CGVMovieAppActionBroadcastReceiverTest {

	private Intent received;

	private Intent action(String key, String encryptKey) throws Exception {
		CGVAES aes = new CGVAES(encryptKey);
		UserInfo user = new UserInfo();
		user.setUserId(aes.encrypt("partner01"));
		user.setUserIpin(aes.encrypt("IPIN-77"));
		user.setUserAppVersion("5.1.0");
		TicketInfo ticket = new TicketInfo();
		ticket.setBookingNo(aes.encrypt("B1234"));
		ticket.setCustBookingNo(aes.encrypt("C5678"));
		ticket.setMovieName("Movie");
		ticket.setSeatInfo("F12");
		return new Intent(CGVMovieAppActionBroadcastReceiver.CGVMOVIEAPP_ACTION_BROADCAST)
				.putExtra("AUTH_KEY", key)
				.putExtra("ActionType", "10")
				.putExtra(UserInfo.class.getName(), user)
				.putExtra(TicketInfo.class.getName(), ticket);
	}

	private void receive(Intent intent) {
		new CGVMovieAppActionBroadcastReceiver(i -> received = i).onReceive(RuntimeEnvironment.getApplication(), intent);
	}

	@Test
	public void userAndBookingArriveDecrypted() throws Exception {
		receive(action("partner-key", "partner-key"));

		assertNotNull(received);
		assertEquals("partner01", received.getStringExtra("Id"));
		assertEquals("IPIN-77", received.getStringExtra("Ipin"));
		assertEquals("5.1.0", received.getStringExtra("AppVersion"));
		assertEquals("B1234", received.getStringExtra("BookingNo"));
		assertEquals("C5678", received.getStringExtra("CustBookingNo"));
		assertEquals("F12", received.getStringExtra("SeatInfo"));
		assertFalse(received.hasExtra(UserInfo.class.getName()));
	}

	@Test
	public void wrongKeyStillReachesListenerWithoutUser() throws Exception {
		receive(action("other-key", "partner-key"));

		assertNotNull(received);
		assertFalse(received.hasExtra("Id"));
		assertFalse(received.hasExtra("BookingNo"));
	}
}
