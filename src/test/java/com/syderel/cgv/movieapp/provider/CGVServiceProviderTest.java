package com.syderel.cgv.movieapp.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.movieapp.domain.UserInfo;
import com.braroza.movieapp.service.provider.AccountConstant;
import com.braroza.movieapp.service.provider.CGVAccountContentsResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A partner app reads the logged-in member through the service provider and decrypts it with the key it gets. */
@RunWith(RobolectricTestRunner.class)
public class CGVServiceProviderTest {
	private Application app;

	@Before
	public void setUp() {
		AppHost.reset();
		app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(CGVServiceProvider.class, AccountConstant.AUTHORITY_CGV_SERVICE);
	}

	@Test
	public void partnerReadsTheMembersIdAndIpin() throws Exception {
		// What the web login stores for the partner apps.
		AccountResolverHelper.updatePref(app, "cgvtester", "8001011");

		UserInfo user = new CGVAccountContentsResolver(app).get();

		assertEquals("cgvtester", user.getUserId());
		assertEquals("8001011", user.getUserIpin());
	}

	/** The simple-login account a partner stores, reads and deletes through AccountProvider. */
	@Test
	public void aPartnersDeletedAccountIsGoneFromItsNextGet() {
		Robolectric.setupContentProvider(AccountProvider.class, AccountConstant.AUTHORITY_CGV);
		Uri base = Uri.parse("content://" + AccountConstant.AUTHORITY_CGV);
		android.content.ContentValues account = new android.content.ContentValues();
		account.put(AccountConstant.ACCOUNT_USERID, "cgvtester");
		account.put(AccountConstant.ACCOUNT_PASSWORD, "pw1");
		account.put(AccountConstant.ACCOUNT_PASSWORD2, "pw2");
		assertEquals(1, app.getContentResolver().update(Uri.withAppendedPath(base, AccountConstant.PATH_UPDATE), account, null, null));
		assertEquals("cgvtester", storedUserId(base));

		assertEquals(1, app.getContentResolver().delete(Uri.withAppendedPath(base, AccountConstant.PATH_DELETE + "/cgvtester"), null, null));
		assertNull(storedUserId(base));
	}

	private String storedUserId(Uri base) {
		try (android.database.Cursor cursor = app.getContentResolver().query(Uri.withAppendedPath(base, AccountConstant.PATH_GET), null, null, null, null)) {
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_USERID));
		}
	}

	@Test
	public void withNoMemberStoredOrAnUnknownPathThePartnerGetsNothing() throws Exception {
		assertEquals("", new CGVAccountContentsResolver(app).get().getUserId());
		assertNull(app.getContentResolver().query(Uri.parse("content://" + AccountConstant.AUTHORITY_CGV_SERVICE + "/AUTH_LIST"),
				null, null, null, null));
	}
}
