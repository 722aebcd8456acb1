/*
 * Row view for a show-time timetable that fills itself from a MovieTimeTableItemViewModel at a
 * given position. Callers set the view model and the position, then call bind. bind writes the
 * texts, the event badge and the poster, and either a seat count or a status message. Bookable
 * rows get a click listener that broadcasts the row's ScreenTheater, using this view's own String
 * tag as the intent action.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.common.component.timetable.MovieTimeTableItemViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.common.model.ScreenTheater;

public class CommonSeatList extends LinearLayout implements ViewBinder
{
	/**
	 * Source of the row data; setViewModel must be called before bind, which uses it without a
	 * check.
	 */
	private MovieTimeTableItemViewModel viewModel;

	private boolean isFromMovieSchedule = true;

	private LinearLayout itemLayout;

	private TextView timeTextView;

	private TextView movieNameTextView;

	private TextView eventTypeTextView;

	private TextView movieTypeTextView;

	private TextView theaterNameTextView;

	private TextView screenNameTextView;

	private ImageView posterImageView;

	private ImageView playTimeImageView;

	private TextView seatRemainTextView;

	private TextView seatCountTextView;

	private View divider;

	/**
	 * Index passed to every per-row getter in bind; set it through setPosition before binding.
	 */
	private int position;

	public CommonSeatList(Context context)
	{
		this(context, null);
	}

	/**
	 * Inflates the timetable item layout into this view and caches its children once, so each
	 * later bind reuses them.
	 */
	public CommonSeatList(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		View.inflate(context, R.layout.reservation_timetable_list_item_view, this);
		this.itemLayout = (LinearLayout) this.findViewById(R.id.root_layout);
		this.timeTextView = (TextView) this.findViewById(R.id.btn_time);
		this.movieNameTextView = (TextView) this.findViewById(R.id.tv_movie_nm);
		this.eventTypeTextView = (TextView) this.findViewById(R.id.tv_event_type);
		this.movieTypeTextView = (TextView) this.findViewById(R.id.tv_movie_type);
		this.theaterNameTextView = (TextView) this.findViewById(R.id.tv_theater_nm);
		this.screenNameTextView = (TextView) this.findViewById(R.id.tv_screen_nm);
		this.posterImageView = (ImageView) this.findViewById(R.id.iv_poster);
		this.playTimeImageView = (ImageView) this.findViewById(R.id.iv_play_time);
		this.seatRemainTextView = (TextView) this.findViewById(R.id.tv_seat_remain);
		this.seatCountTextView = (TextView) this.findViewById(R.id.tv_seat_capacity);
		this.divider = this.findViewById(R.id.divider);
	}

	/**
	 * Sets visibility, colors and clickability in both branches, so a reused row keeps nothing
	 * from its previous data.
	 */
	@Override
	public void bind(final boolean isEntryAnimation)
	{
		this.timeTextView.setText(this.viewModel.getTimeText(position));
		this.movieNameTextView.setText(this.viewModel.getSchedule(position).getMovieName());


		// A fresh ScreenTheater becomes the item layout's tag; the click listener reads it back
		// from the clicked view.
		ScreenTheater screenTheater = new ScreenTheater();
		screenTheater.setScreenTime(this.viewModel.getSchedule(position));
		screenTheater.setTheaterCode(this.viewModel.getTheaterCode(position));
		itemLayout.setTag(screenTheater);

		// The badge is hidden when there is no event, so a recycled row does not show an old
		// badge.
		if(this.viewModel.isEvent(position))
		{
			this.eventTypeTextView.setText(this.viewModel.getEventText(position));
			this.eventTypeTextView.setBackgroundResource(this.viewModel.getEventColor(position));
			this.eventTypeTextView.setVisibility(View.VISIBLE);
		}else{
			this.eventTypeTextView.setVisibility(View.GONE);
		}

		// The rating is appended only when present; for example, type "2D" with rating "15"
		// becomes "2D / 15". Neither value depends on position.
		String movietype = this.viewModel.getMovieTypeText();
		if(!TextUtils.isEmpty(this.viewModel.getRatingName())){
			movietype = movietype + " / " + this.viewModel.getRatingName();
		}
		this.movieTypeTextView.setText(movietype);
		this.theaterNameTextView.setText(this.viewModel.getTheaterName(position));
		this.screenNameTextView.setText(this.viewModel.getScreenNameText());

		// poster.
		Bitmap src	= BitmapFactory.decodeResource(getResources(), R.drawable.poster_img);
		Bitmap ImageThumb = ThumbnailUtils.extractThumbnail(src, 40, 40);
		RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), ImageThumb);
		drawable.setCornerRadius(Math.max(ImageThumb.getWidth(), ImageThumb.getHeight()) / 2.0f);
		drawable.setAntiAlias(true);
		RequestOptions requestOptions = new RequestOptions();
		// Glide center-crops the loaded poster, then rounds its corners by 22dp converted to
		// pixels.
		requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(DimensionHelper.dipToPixel(getContext().getResources(), 22)));
		Glide.with(getContext()).load(this.viewModel.getPoster()).placeholder(drawable).error(drawable).apply(requestOptions).into(this.posterImageView);

		// Rows that are not yet open, closed or sold out are greyed out and made non-clickable,
		// and they show a status message in place of the seat counts.
		if(this.viewModel.isReadyReservation(position)
				|| this.viewModel.isEndReservation(position)
				|| this.viewModel.isSoldOutReservation(position))
		{
			itemLayout.setClickable(false);
			this.timeTextView.setTextColor(Color.parseColor("#999999"));
			this.movieNameTextView.setTextColor(Color.parseColor("#999999"));
			this.theaterNameTextView.setTextColor(Color.parseColor("#999999"));
			this.movieTypeTextView.setTextColor(Color.parseColor("#999999"));
			this.screenNameTextView.setTextColor(Color.parseColor("#999999"));
			this.playTimeImageView.setVisibility(View.GONE);
			this.seatRemainTextView.setTextColor(Color.parseColor("#666666"));

			// The checks run ready, then ended, then sold out, so the first match wins; only sold
			// out turns the status text red.
			if(this.viewModel.isReadyReservation(position))
			{
				this.seatRemainTextView.setText(getContext().getString(R.string.reservation_status_ready));
			}else if(this.viewModel.isEndReservation(position))
			{
				this.seatRemainTextView.setText(getContext().getString(R.string.reservation_status_finish));
			}else{
				this.seatRemainTextView.setTextColor(Color.parseColor("#e0301d"));
				this.seatRemainTextView.setText(getContext().getString(R.string.reservation_status_sold_out));
			}
			this.seatCountTextView.setVisibility(View.GONE);
		}else{
			itemLayout.setClickable(true);
			final int iImageRes = this.viewModel.getTimeStatusImage(position);
			// A resource id of 0 means there is no time status image, so the image view is hidden.
			if(iImageRes == 0)
			{
				this.playTimeImageView.setVisibility(View.GONE);
			}else{
				this.playTimeImageView.setBackgroundResource(iImageRes);
				this.playTimeImageView.setVisibility(View.VISIBLE);
			}
			// At 20 percent or less the remaining seats show red, and above that green; for
			// example, 20 gives red and 21 gives green.
			if(this.viewModel.getRemainSeatPercent(position) <= 20)
			{
				this.seatRemainTextView.setTextColor( Color.parseColor("#e0301d") );
			}else{
				this.seatRemainTextView.setTextColor( Color.parseColor("#1b864b"));
			}

			this.seatRemainTextView.setText(this.viewModel.getRemainSeatCountText(position));
	        // The capacity follows a slash and the seat unit; for example, a capacity text of 120
	        // gives "/120석".
	        this.seatCountTextView.setText("/" + this.viewModel.getSeatCapacityText(position) + "석");
	        this.seatCountTextView.setVisibility(View.VISIBLE);

			// 자리선택 클릭시
			itemLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String underviewname = "";
					// getTag here is this CommonSeatList's tag, not the clicked layout's; if it is
					// a non-empty String it becomes the broadcast action, and otherwise the click
					// sends nothing.
					if(getTag() instanceof String) {
						underviewname = (String) getTag();
					}
					if(!StringUtil.isNullOrEmpty(underviewname)) {
						Intent i = new Intent(underviewname);
						i.putExtra("BROADCAST_TYPE", "SELECTED_SEAT_THEATER_SCHEDULE");

						// v is the item layout, so its tag is the ScreenTheater set in bind.
						i.putExtra(ScreenTheater.class.getName(), (ScreenTheater) v.getTag());
						// If sending throws, the error is printed and the user sees a data-error
						// dialog instead.
						try {
							getContext().sendBroadcast(i);
						} catch (Exception e) {
							e.printStackTrace();
							AlertDialogHelper.showInfo(getContext(), getResources().getString(R.string.movie_schedule_error_data_msg));
						}
					}
				}
			});
		}
	}

	@Override
	public void setViewModel(final ViewModel viewModel)
	{
		// Any view model that is not a MovieTimeTableItemViewModel fails this cast with a
		// ClassCastException.
		this.viewModel = (MovieTimeTableItemViewModel) viewModel;
	}

	@Override
	public ViewModel getViewModel()
	{
		return this.viewModel;
	}

	public boolean isFromMovieSchedule() {
		return isFromMovieSchedule;
	}

	public void setFromMovieSchedule(boolean fromMovieSchedule) {
		isFromMovieSchedule = fromMovieSchedule;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
