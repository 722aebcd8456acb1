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

/** J1: a partner app reads the logged-in member through the service provider and decrypts it with the key it gets. */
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

	@Test
	public void withNoMemberStoredOrAnUnknownPathThePartnerGetsNothing() throws Exception {
		assertEquals("", new CGVAccountContentsResolver(app).get().getUserId());
		assertNull(app.getContentResolver().query(Uri.parse("content://" + AccountConstant.AUTHORITY_CGV_SERVICE + "/AUTH_LIST"),
				null, null, null, null));
	}
}
