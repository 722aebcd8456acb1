/*
 * Login header of the main navigation that shows a logout text. Tapping it first sends an
 * analytics action tagged with the current screen name, then notifies the listener set through
 * setOnClickActionLoginListener, if one is set.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;

/**
 * 메인 네비게이션 화면상단 로그인 레이아웃 내용을 보여주기 위한 화면 뷰 클래스.
 *
 */
public class NavigationLoginView extends LinearLayout implements View.OnClickListener {

	private NavigationMovielogViewModel viewModel;
	private TextView logoutTextView;
	private OnClickActionLoginListener onClickActionLoginListener;

	public NavigationLoginView(Context context) {
		this(context, null);
	}

	public NavigationLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.navigation_login_view, this);
		logoutTextView = (TextView)findViewById(R.id.logoutTextView);
		logoutTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logoutTextView:
			// The analytics action is sent before the listener check, so it is recorded even when
			// no listener is set.
			AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_logout), AnalyticsUtil.getCurrentScreenName());
			// The null check makes the listener optional; without one, the tap only records
			// analytics.
			if (onClickActionLoginListener != null) onClickActionLoginListener.onClickLogout(); break;
		}
	}

	public void setOnClickActionLoginListener(OnClickActionLoginListener onClickActionLoginListener) {
		this.onClickActionLoginListener = onClickActionLoginListener;
	}

	/**
	 * Receives logout taps from this view.
	 */
	public interface OnClickActionLoginListener {
		public void onClickLogout();
	}

}
