package com.syderel.cgv.movieapp.movielog.starpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;

/**
 * Hosts EditStarPointFragment for one movie. The movie comes as a StarPointData under "DATA" or as
 * a StarPoint under its class name; "TAG_EDIT_STARPOINT" makes save an edit of the existing rating.
 * The action bar's save goes to the fragment as regStarPoint or editStarPoint. The caller gets the
 * movie and its point back as "EggData": RESULT_OK once the fragment closes, RESULT_CANCELED on back.
 */
public class StarPointActivity extends BaseActivity {

	private StarPoint starPoint;
	private boolean isEdit;
	private OnActionStarPointListener onActionStarPointListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isEdit = getIntent().getBooleanExtra("TAG_EDIT_STARPOINT", false);
		starPoint = (StarPoint) getIntent().getSerializableExtra(StarPoint.class.getName());
		if (starPoint == null) {
			starPoint = convert((StarPointData) getIntent().getSerializableExtra("DATA"));
		}

		changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, starPoint.getMovieTitle());
		replaceFragment(EditStarPointFragment.class, true, starPoint);
	}

	/**
	 * A review flag of "Y" means the movie was really watched; only then is the rating shown as
	 * a viewer's.
	 */
	private StarPoint convert(StarPointData data) {
		StarPoint target = new StarPoint();
		target.setMovieIndex(data.getMovieIdx());
		target.setMovieTitle(data.getMovieName());
		target.setPosterUrl(data.getPosterUrl());
		target.setEggPoint(data.getMyeggpoint());
		target.setContents(data.getContents());
		target.setCommentIndex(data.getCommentIdx());
		target.setLinkUrl(data.getNextPage());
		target.setRealWatch("Y".equalsIgnoreCase(data.getIsReview()));
		target.setShowView(target.isRealWatch());
		return target;
	}

	public void setOnActionStarPointListener(OnActionStarPointListener listener) {
		this.onActionStarPointListener = listener;
	}

	private Intent makeResult() {
		StarPointData eggData = new StarPointData();
		eggData.setMovieIdx(starPoint.getMovieIndex());
		eggData.setMyeggpoint(starPoint.getEggPoint());
		eggData.setCommentIdx(starPoint.getCommentIndex());
		Intent intent = new Intent();
		intent.putExtra("EggData", eggData);
		return intent;
	}

	@Override
	public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
		switch (event) {
			case SAVE_BUTTON:
				hideSoftKeyboard();
				if (onActionStarPointListener != null) {
					if (isEdit)
						onActionStarPointListener.editStarPoint(starPoint);
					else
						onActionStarPointListener.regStarPoint(starPoint);
				}
				return ActionBarEventHandler.ActionBarEvent.DONE;
			case BACK_BUTTON:
				setResult(Activity.RESULT_CANCELED, makeResult());
				return event;
			default:
				return event;
		}
	}

	/**
	 * The fragment closes once the rating is saved and the follow-up dialog is done.
	 */
	@Override
	public void onClose(Fragment fragment) {
		setResult(Activity.RESULT_OK, makeResult());
		finish();
	}

	/**
	 * Login results of the SNS services go to the fragments.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
