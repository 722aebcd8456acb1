package com.syderel.cgv.movieapp.settings.activity;

import android.os.Bundle;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

/**
 * 회원가입 (CGVPage.SETTING_JOIN). Membership is joined on the CJ ONE page, so this screen opens
 * that page the same way the login screen's register button does, and closes.
 */
public class JoinMembershipActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageLaunchHelper.startExternalWebContent(this,
				new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl()).build(), getResources().getString(R.string.title_cjone), CommonDatas.getInstance().getCJOneJoinUrl());
		finish();
	}
}
