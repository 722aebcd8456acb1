package com.syderel.cgv.movieapp.movielog.activity;

import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.confirm;
import static com.syderel.cgv.movieapp.movielog.MovieLogScreens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.host.AppHost;
import com.braroza.android.movieapp.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Registering a real viewing from a receipt's sale number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RealWatchTest {

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	private static MovieLogGetRealWatchActivity enter(String saleNo, String memberId) {
		MovieLogGetRealWatchActivity activity = Robolectric.buildActivity(MovieLogGetRealWatchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.pointedit1)).setText(saleNo);
		((EditText) activity.findViewById(R.id.pointedit2)).setText(memberId);
		android.widget.TextView lookUp = activity.findViewById(R.id.earn_btn);
		assertEquals(activity.getString(R.string.movielog_look_up), lookUp.getText().toString());
		Screen.tap(lookUp);
		return activity;
	}

	@Test
	public void saleNumberFindsThePurchaseAndConfirmRegistersTheViewing() {
		MovieLogGetRealWatchActivity find = enter("202611200004001", AppHost.MEMBER_ID);
		Intent next = Screen.waitForStarted(find, MovieLogRegRealWatchActivity.class, 20000);

		MovieLogRegRealWatchActivity reg = Robolectric.buildActivity(MovieLogRegRealWatchActivity.class, next).setup().get();
		assertTrue(Screen.visibleTexts(reg).toString(), Screen.visibleTexts(reg).containsAll(java.util.List.of("Paper Boats", "Gangnam Screen 1 (2)")));
		Screen.tap(reg.findViewById(R.id.registration_btn));
		confirm();
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog(reg.getString(R.string.movielog_regist_dialog_msg, "Paper Boats"));
		assertEquals(1, AppHost.server().data.all("/data/members/member/watched[@movie='85002']").size());
	}

	@Test
	public void aShortSaleNumberIsRefusedBeforeAsking() {
		enter("2026112000", AppHost.MEMBER_ID);
		com.syderel.cgv.movieapp.movielog.MovieLogScreens.waitDialog("판매번호를 입력해주세요.");
		assertTrue(sent("/ws3/movieLog.asmx/GetRealWatch_NEW").isEmpty());
	}
}
