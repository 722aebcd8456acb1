package com.syderel.cgv.movieapp.movielog.parser;

import static org.junit.Assert.assertEquals;

import com.braroza.android.movieapp.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Whether the member may still rate a movie, as the server tells it. */
@RunWith(RobolectricTestRunner.class)
public class MovieLogISReviewPointParserTest {

	private static final String PATH = "/ws3/movieLog.asmx/IsReviewPoint";

	@Before
	public void setUp() {
		AppHost.reset();
		AppHost.logIn();
	}

	@Test
	public void loadReadsThePointStatus() throws Exception {
		AppHost.server().route(PATH, r -> StandInServer.Reply.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><RESULT><RESULT_CD>0</RESULT_CD>"
				+ "<RESULT_MSG>OK</RESULT_MSG><HOME_RESULT><HM_RESULT_CD>0</HM_RESULT_CD><HM_RESULT_MSG></HM_RESULT_MSG>"
				+ "<POINT_YN>Y</POINT_YN><MESSAGE>You rated this movie already.</MESSAGE></HOME_RESULT></RESULT>"));
		try {
			MovieLogISReviewPointParser parser = new MovieLogISReviewPointParser();
			parser.setMovieidx("85004");
			parser.load();
			assertEquals("Y", parser.getPointYN());
			assertEquals("You rated this movie already.", parser.getPointMsg());
		} finally {
			AppHost.server().route(PATH, r -> StandInServer.Reply.notFound(r.path));
		}
	}
}
