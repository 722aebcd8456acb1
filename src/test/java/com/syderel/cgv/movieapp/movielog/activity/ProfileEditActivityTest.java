package com.syderel.cgv.movieapp.movielog.activity;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.Screen;
import com.braroza.android.movieapp.host.AppHost;
import com.syderel.cgv.movieapp.common.data.CommonDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;

/** Editing the movie-log profile - a new nickname with the terms agreed, or the terms declined. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProfileEditActivityTest {

	private ProfileEditActivity screen;
	private EditText nickname;

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
		screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
		nickname = screen.findViewById(R.id.nicknameEdit);
		waitUntil(screen, "the profile and its terms", () -> "tester".equals(nickname.getText().toString())
				&& ((RadioGroup) screen.findViewById(R.id.selectAgreementGroup)).getCheckedRadioButtonId() == R.id.agreeButton);
	}

	private static Element profile() {
		return AppHost.server().data.one("/data/mycgv/profile[@member='cgvtester']");
	}

	@Test
	public void newNicknameIsSavedAndAnnounced() {
		nickname.setText("nightowl");
		Screen.tap(screen.findViewById(R.id.confirmButton));
		waitUntil(screen, "the saved profile", screen::isFinishing);
		assertEquals("nightowl", profile().getAttribute("nick"));
		assertTrue(Shadows.shadowOf(screen).getResultIntent().getBooleanExtra("isEditProfileFinish", false));
		assertEquals("com.syderel.cgv.movieapp.CHANGED_PROFILE",
				Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
	}

	@Test
	public void decliningTheTermsAsksFirstThenClearsTheProfile() {
		((RadioGroup) screen.findViewById(R.id.selectAgreementGroup)).check(R.id.disagressButton);
		Screen.tap(screen.findViewById(R.id.confirmButton));
		waitDialog(screen.getString(R.string.profile_terms_agree_notice));
		confirm();
		waitUntil(screen, "the cleared profile", screen::isFinishing);
		assertEquals("0", profile().getAttribute("agree"));
		assertEquals("", profile().getAttribute("nick"));
	}

	@Test
	public void declinedProfileNoLongerShowsTheOldNicknameOrPicture() {
		CommonDatas data = CommonDatas.getInstance();
		data.setUserProfileImage("http://img.cinema.example/me.jpg");
		assertEquals("tester", data.getUserProfileNM());
		assertEquals("http://img.cinema.example/me.jpg", data.getUserProfileImage());
		((RadioGroup) screen.findViewById(R.id.selectAgreementGroup)).check(R.id.disagressButton);
		Screen.tap(screen.findViewById(R.id.confirmButton));
		waitDialog(screen.getString(R.string.profile_terms_agree_notice));
		confirm();
		waitUntil(screen, "the cleared profile", screen::isFinishing);
		assertEquals("", data.getUserProfileNM());
		assertEquals("", data.getUserProfileImage());
	}
}
