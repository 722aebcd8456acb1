package com.syderel.cgv.movieapp.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.domain.system.PersonalNotice;
import com.syderel.cgv.movieapp.domain.system.PersonalNoticeType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


import standin.StandInServer;

/** The launcher's start-up checks against the server, and the update gate they can stop at. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
	private static final String LOGIN = "/ws3/mycgv.asmx/LoginMember";

	@Before
	public void setUp() {
		AppHost.reset();
		freshInstall();
	}

	@After
	public void tearDown() {
		settle();
	}

	/**
	 * Runs the app until its server calls have stopped for a second, so no late answer reaches the next test, then
	 * logs out, lets the next app open its own settings file (CommonDatas keeps its first file otherwise) and puts
	 * the server's data back as its file has it.
	 */
	public static void settle() {
		int[] seen = {-1};
		long[] since = {0};
		Screen.waitFor("the app's calls to settle", () -> {
			int calls;
			synchronized (AppHost.server()) {
				calls = AppHost.server().log.size();
			}
			if (calls != seen[0]) {
				seen[0] = calls;
				since[0] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - since[0] > 1000;
		}, 30000);
		CommonDatas.getInstance().deleteLoginInfo();
		CommonDatas.getInstance().setAutoLogin(false);
		settingsFile(null);
		AppHost.reset();
	}

	private static void settingsFile(Object file) {
		try {
			java.lang.reflect.Field pref = CommonDatas.class.getDeclaredField("pref");
			pref.setAccessible(true);
			pref.set(null, file);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app's settings as a fresh install has them: CommonDatas keeps the settings file of the first app this JVM
	 * started, so it is pointed at this test's file (as the host seeded it), and the counts it keeps are cleared.
	 */
	public static void freshInstall() {
		settingsFile(null);
		CommonDatas.newInstance(RuntimeEnvironment.getApplication()).load();
		CommonDatas.resetTicketCount();
		CommonDatas.resetMovieLogCount();
		CommonDatas.setIsNeedReloadTicketCount(true);
		CommonDatas.setIsNeedReloadMovieLogCount(true);
		CommonDatas.getInstance().deleteLoginInfo();
		CommonDatas.getInstance().setAutoLogin(false);
	}

	public static Activity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), IntroActivity.class.getName());
		return Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
	}

	/** The launcher's start-up, up to the main screen it opens (built from the intent the intro starts). */
	public static NewMovieMainActivity startToMain() {
		Intent main = Screen.waitForStarted(launch(), NewMovieMainActivity.class, 60000);
		return Robolectric.buildActivity(NewMovieMainActivity.class, main).setup().get();
	}

	private static void step10(String type, String message, String url) {
		AppHost.server().data.one("/data/notice/step10/NOTICE_TYPE").setTextContent(type);
		AppHost.server().data.one("/data/notice/step10/NOTICE").setTextContent(message);
		AppHost.server().data.one("/data/notice/step10/URL").setTextContent(url);
	}

	private static AlertDialog waitForDialog(String message) {
		Screen.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing() && message.equals(String.valueOf(
						((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText())), 30000);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startUpChecksRunAgainstTheServerAndOpenTheMainScreen() {
		int notices = AppHost.server().requests("/ws3/mycgv.asmx/Notice_STEP30").size();

		Activity intro = launch();
		Intent main = Screen.waitForStarted(intro, NewMovieMainActivity.class, 60000);

		assertEquals("NEW_FAST_ORDER_MAIN", main.getStringExtra(CGVPageData.CGVPage.class.getName()));
		assertTrue(intro.isFinishing());
		StandInServer.Request step10 = AppHost.server().requests("/ws3/mycgv.asmx/Notice_STEP10").get(0);
		assertTrue(step10.param("hashpw").startsWith("$2"));
		assertEquals(notices + 1, AppHost.server().requests("/ws3/mycgv.asmx/Notice_STEP30").size());
		assertFalse(CommonDatas.getInstance().isLogin());
	}

	@Test
	public void aMembersStartBringsTheirOwnPersonalNoticeToTheMainScreen() {
		Screen.waitFor("the login", SettingLoginActivityTest.typeAndLogIn(AppHost.MEMBER_ID, AppHost.MEMBER_PASSWORD)::isFinishing, 20000);

		Intent main = Screen.waitForStarted(launch(), NewMovieMainActivity.class, 60000);

		PersonalNotice notice = (PersonalNotice) main.getSerializableExtra(PersonalNotice.class.getName());
		assertEquals(AppHost.server().data.one("/data/notice/step30/personal[@member='" + AppHost.MEMBER_ID + "']").getTextContent(),
				notice.getContentMessage());
		assertEquals(PersonalNoticeType.GENERAL, notice.getType());
	}

	@Test
	public void withoutAutoLoginTheStoredLoginIsDropped() {
		AppHost.logIn();
		CommonDatas.getInstance().setAutoLogin(false);
		int before = AppHost.server().requests(LOGIN).size();

		Screen.waitForStarted(launch(), NewMovieMainActivity.class, 60000);

		assertEquals(before, AppHost.server().requests(LOGIN).size());
		assertFalse(CommonDatas.getInstance().isLogin());
	}

	@Test
	public void forcedUpdateOpensTheStoreAndClosesTheApp() {
		step10("1", "Version 9 is out.", "market://details?id=com.braroza.android.movieapp");
		int step20 = AppHost.server().requests("/ws3/mycgv.asmx/Notice_STEP20").size();
		Activity intro = launch();

		AlertDialog dialog = waitForDialog("Version 9 is out.");
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		Screen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

		Intent[] store = new Intent[1];
		Screen.waitFor("the store page", () -> {
			Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
				store[0] = next;
			}
			return store[0] != null;
		}, 10000);
		assertEquals("market://details?id=com.braroza.android.movieapp", store[0].getDataString());
		assertTrue(intro.isFinishing());
		assertEquals(step20, AppHost.server().requests("/ws3/mycgv.asmx/Notice_STEP20").size());
	}

	@Test
	public void optionalUpdateCanBePutOffAndIsOfferedOncePerVersion() {
		step10("2", "Version 9 is out, if you like.", "market://details?id=com.braroza.android.movieapp");
		Activity intro = launch();

		AlertDialog dialog = waitForDialog("Version 9 is out, if you like.");
		Screen.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		Screen.waitForStarted(intro, NewMovieMainActivity.class, 60000);

		ShadowDialog.reset();
		Screen.waitForStarted(launch(), NewMovieMainActivity.class, 60000);
		assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
	}
}
