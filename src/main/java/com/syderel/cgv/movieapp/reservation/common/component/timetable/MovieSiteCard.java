/*
 * Shows one theater's header in the timetable: its name, distance, an optional type badge and a
 * favorite toggle. setViewModel stores a MovieSiteCardModel and binds at once. bind reattaches
 * three click handlers that forward to the ITimeTableClickListener given by
 * setOnITimeTableClickListener. The handlers read the viewModel field at tap time, so they act on
 * the latest model, and with no listener set, taps do nothing.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class MovieSiteCard extends LinearLayout implements ViewBinder {

	/**
	 * Optional; every handler checks it for null before calling it.
	 */
	private ITimeTableClickListener mListener;

	private MovieSiteCardModel viewModel;
	private TextView theaterNameTextView;
	private TextView theaterDistanceTextView;
	private ImageView theaterTypeView;
	private RelativeLayout siteLayout;
	private LinearLayout detailTextView;
	private ImageView mFavoriteBtn;
	private LinearLayout mFavoriteBtnLayout;


	/**
	 * Used by isShowDistanceItem; it is set by the one-argument constructor or by setExtra, so one
	 * of them must supply it before binding.
	 */
	private Context mContext;
	private boolean isSpreadTheater;

	public MovieSiteCard(Context context) {
		this(context, null);
		mContext = context;
	}

	public MovieSiteCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.reservation_movie_timetable_section_view, this);
		theaterNameTextView = (TextView) findViewById(R.id.txt_site);
		theaterDistanceTextView = (TextView) findViewById(R.id.tv_km);
		theaterTypeView = (ImageView) findViewById(R.id.type_image_view);
		mFavoriteBtn = (ImageView) findViewById(R.id.site_favorite_btn);
		mFavoriteBtnLayout = (LinearLayout) findViewById(R.id.site_favorite_layout);
		siteLayout = (RelativeLayout) findViewById(R.id.site_layout);
		detailTextView = (LinearLayout) findViewById(R.id.detail_layout);
	}

	@Override
	public void bind(boolean isViewModelChange) {
		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "devLog / MovieSiteCard / bind / getTheaterName : " + viewModel.getTheaterName());
			CJLog.d(getClass().getSimpleName(), "devLog / MovieSiteCard / bind / getTheaterCode : " + viewModel.getTheaterCode());
			CJLog.d(getClass().getSimpleName(), "devLog / MovieSiteCard / bind / getTheaterDistance : " + viewModel.getTheaterDistance());
		}

		theaterNameTextView.setText(viewModel.getTheaterName());
		theaterDistanceTextView.setText(viewModel.getTheaterDistance());
		// INVISIBLE rather than GONE keeps the distance slot's space when the distance is hidden.
		theaterDistanceTextView.setVisibility(isShowDistanceItem(viewModel.getTheaterDistance()) ? View.VISIBLE : View.INVISIBLE);

		// Without a theater type the badge is removed from the layout and no background is set.
		theaterTypeView.setVisibility(!viewModel.hasTheaterType() ? View.GONE : View.VISIBLE);

		if (viewModel.hasTheaterType()) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "devLog / MovieSiteCard / bind / getTypeBackground : " + viewModel.getTypeBackground());
			}
			theaterTypeView.setBackgroundResource(viewModel.getTypeBackground());
		}

		mFavoriteBtn.setSelected(viewModel.isFavorite());

		// Each bind replaces the previous handlers rather than adding to them, so repeated binds
		// leave exactly one handler per view.
		mFavoriteBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					// Sends the opposite of the current state: a favorite theater asks for removal
					// (false), and any other asks to be added (true).
					if(viewModel.isFavorite()){
						mListener.onFavoriteItemClick(false,viewModel.getTheaterCode());
					} else {
						mListener.onFavoriteItemClick(true,viewModel.getTheaterCode());
					}
				}
			}
		});

		// The detail area reports both code and name, while the whole site area below reports only
		// the code.
		detailTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onSiteClick(viewModel.getTheaterCode(), viewModel.getTheaterName());
				}
			}
		});

		siteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onSiteItemClick(viewModel.getTheaterCode());
				}
			}
		});
	}

	/**
	 * Distance shows only when its text is present and LocationUtil.isOnAllLocation returns true
	 * for the stored context; an empty or null string returns false without consulting
	 * LocationUtil.
	 */
	private boolean isShowDistanceItem(String theaterDistance) {
		if(TextUtils.isEmpty(theaterDistance)){
			return false;
		}else{
			return LocationUtil.getInstance().isOnAllLocation(mContext);
		}
	}


	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (MovieSiteCardModel) viewModel;
		// Binding immediately means callers need not call bind themselves.
		bind(true);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Replaces the context used by the distance check.
	 */
	public void setExtra(Context context, boolean isSpreadTheater) {
		this.mContext = context;
		this.isSpreadTheater = isSpreadTheater;
	}

	/**
	 * Callbacks for the three tappable areas wired in bind.
	 */
	public interface ITimeTableClickListener {
		void onSiteClick(String theaterCode, String theaterName);
		void onSiteItemClick(String theaterCode);
		void onFavoriteItemClick(boolean isSetFavorite, String theaterCode);
	}

	public void setOnITimeTableClickListener(ITimeTableClickListener listener) {
		mListener = listener;
	}

}
