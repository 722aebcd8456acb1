package com.braroza.android.movieapp.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.movieapp.phototicket.BuildType;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.NavigationMenuActivity;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.intro.IntroActivityTest;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

/** The developer options reached from the drawer in debug builds, their server choice, log and device screens. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsActivityTest {

	@After
	public void tearDown() {
		IntroActivityTest.settle();
	}

	@Before
	public void setUp() {
		AppHost.reset();
		IntroActivityTest.freshInstall();
	}

	private static void tapRow(Activity screen, int listId, int row) {
		Screen.tapRow((ListView) screen.findViewById(listId), row);
	}

	private static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, Screen.waitForStarted(from, screen, 20000)).setup().get();
	}

	/**
	 * Taps OK on the server screen. The app then ends its process, as the device would: here the end is stopped at
	 * System.exit (what was stored before it stays), and the process-wide deploy type is put back after.
	 */
	private static void confirmAndExit(ServerSettingActivity screen) {
		DeployType deploy = DeployType.DEPLOY_TYPE;
		BuildType build = BuildType.Companion.getDEPLOY_TYPE();
		SecurityManager none = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(none);
		try {
			Screen.tap(screen.findViewById(R.id.okbtn));
			throw new AssertionError("the app did not end its process");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(null);
			DeployType.DEPLOY_TYPE = deploy;
			BuildType.Companion.setDEPLOY_TYPE(build);
		}
	}

	@Test
	public void drawersTestEntryOpensOptionsWhoseServerChoicePointsTheAppAtTheTypedHost() {
		NewMovieMainActivity main = IntroActivityTest.startToMain();
		Screen.tap(main.findViewById(R.id.right_first_icon));
		NavigationMenuActivity drawer = follow(main, NavigationMenuActivity.class);
		Screen.tap(drawer.findViewById(R.id.view_test));
		DeveloperOptionsActivity options = follow(drawer, DeveloperOptionsActivity.class);
		String host = AppHost.server().hostAndPort();
		assertEquals(UrlHelper.getDefaultDomain(), ((TextView) options.findViewById(R.id.current_mobile_domain)).getText().toString());

		tapRow(options, R.id.developer_options_menu_list, 2);
		ServerSettingActivity server = follow(options, ServerSettingActivity.class);
		EditText api = server.findViewById(R.id.change_mobile_domain);
		EditText web = server.findViewById(R.id.change_mobileweb_domain);
		assertEquals(host, api.getText().toString());
		tapRow(server, R.id.server_type_list, ServerSettingActivity.SERVER_TYPE.REAL.getID());
		assertFalse(api.isEnabled());
		tapRow(server, R.id.server_type_list, ServerSettingActivity.SERVER_TYPE.SELF.getID());
		assertTrue(api.isEnabled());
		api.setText(host);
		web.setText(host);
		confirmAndExit(server);

		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("CgvConfiguration", Context.MODE_PRIVATE);
		assertEquals(1, pref.getInt("ForceServerType", 0));
		assertEquals(host, pref.getString("ForceMobileWebDomain", ""));
		assertTrue(UrlHelper.getDefaultDomain(), UrlHelper.getDefaultDomain().endsWith("//" + host));
		assertTrue(server.isFinishing());

		tapRow(options, R.id.developer_options_menu_list, 3);
		DeviceInfoActivity device = follow(options, DeviceInfoActivity.class);
		int dpi = device.getResources().getDisplayMetrics().densityDpi;
		assertEquals(dpi + " (mdpi)", ((TextView) device.findViewById(R.id.density_text_view)).getText().toString());
	}

	@Test
	public void aFixedServerTypeIsStoredWithItsOwnDomainsAndAnUnknownStoredTypeReadsAsNone() {
		CommonDatas.getInstance().setForceServer(9, "typed.example", "typed.example");
		ServerSettingActivity server = Robolectric.buildActivity(ServerSettingActivity.class).setup().get();
		assertFalse(((EditText) server.findViewById(R.id.change_mobile_domain)).isEnabled());

		tapRow(server, R.id.server_type_list, ServerSettingActivity.SERVER_TYPE.STAGING.getID());
		assertEquals("stmws.cgv.co.kr", ((EditText) server.findViewById(R.id.change_mobile_domain)).getText().toString());
		((EditText) server.findViewById(R.id.change_mobile_domain)).setText("typed.example");
		confirmAndExit(server);
		String stored = CommonDatas.getInstance().getForceMobileDomain();
		String domainChange = CommonDatas.getInstance().getDomainChange();
		CommonDatas.getInstance().setForceServer(1, AppHost.server().hostAndPort(), AppHost.server().hostAndPort());
		UrlHelper.setDefaulCGVDomain(UrlHelper.getServerSetting());

		assertEquals("stmws.cgv.co.kr", stored);
		assertEquals("STG", domainChange);
	}

	@Test
	public void logSwitchPrintsTheLogThatTheLogScreenShowsWholeOrOnlyItsServerCalls() {
		DeveloperOptionsActivity options = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
		ListView list = options.findViewById(R.id.developer_options_menu_list);
		try {
			tapRow(options, R.id.developer_options_menu_list, 0);
			assertTrue(CommonDatas.getInstance().getLogcatIsPrint());
			assertFalse(CJLog.isReleaseMode());
			assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("안하기"));

			AppHost.logIn();
			tapRow(options, R.id.developer_options_menu_list, 1);
			LogDisplayActivity log = follow(options, LogDisplayActivity.class);
			TextView text = log.findViewById(R.id.log_text_view);
			assertTrue(text.getText().toString().contains("DeveloperOptionsActivity"));
			Screen.tap(log.findViewById(R.id.log_checkbox));
			assertTrue(((CheckBox) log.findViewById(R.id.log_checkbox)).isChecked());
			assertTrue(text.getText().toString().contains("/ws3/mycgv.asmx/LoginMember"));
			assertFalse(text.getText().toString().contains("DeveloperOptionsActivity"));
		} finally {
			tapRow(options, R.id.developer_options_menu_list, 0);
		}
		assertFalse(CommonDatas.getInstance().getLogcatIsPrint());
		assertTrue(CJLog.isReleaseMode());
	}
}
