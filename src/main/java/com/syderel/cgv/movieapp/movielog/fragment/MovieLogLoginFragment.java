package com.syderel.cgv.movieapp.movielog.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;

/**
 * Shown in the movie log while logged out. The button opens the login screen; its result goes to
 * the host's OnLoginListener.
 */
public class MovieLogLoginFragment extends ViewFragment implements View.OnClickListener {

	private static final int REQUEST_LOGIN = 10000;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.movielog_login_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivityForResult(new Intent(getActivity(), SettingLoginActivity.class), REQUEST_LOGIN);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN && getActivity() instanceof OnLoginListener) {
			((OnLoginListener) getActivity()).onLogin(resultCode == Activity.RESULT_OK);
		}
	}
}
