/*
 * Binds each BeforeMobileTicket to a recycled list row that shows the poster, title, rating name
 * with a play-state icon, the theater and screen, and the play date and time range. The list view
 * asks for the row count and each row through getCount, getItem and getView, and all of these read
 * the current mobileTickets. setMobileTickets swaps that source without notifying, so the caller
 * must trigger notifyDataSetChanged afterwards.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.DateUtil;

public class MobileTicketListViewAdapter extends BaseAdapter {

	private Context context;
	private BeforeMobileTickets mobileTickets;
	
	public MobileTicketListViewAdapter(Context context, BeforeMobileTickets mobileTickets) {
		this.context = context;
		this.mobileTickets = mobileTickets;
	}
	
	@Override
	public int getCount() {
		return mobileTickets.getCount();
	}

	@Override
	public BeforeMobileTicket getItem(int position) {
		return mobileTickets.getMobileTicket(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so click handlers must tell rows apart by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when there is no recycled view, and every field below is rebound
		// on each call, so a reused row never keeps the previous ticket's text or icon.
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.mobile_ticket_list_item, null);
		}
		
		BeforeMobileTicket mobileTicket = getItem(position);
		
		ImageView posterImageView = (ImageView)convertView.findViewById(R.id.posterImageView);
		// poster_noimg is passed to the loader as the fallback image for this poster.
		AndroidUniversalImageLoader.getInstance().loadImage(mobileTicket.getPosterUrl(), posterImageView, R.drawable.poster_noimg);
		
		TextView movieTitleTextView = (TextView)convertView.findViewById(R.id.movieTitleTextView);
		movieTitleTextView.setText(mobileTicket.getMovieTitle());
		
		TextView ratingNameTextView = (TextView)convertView.findViewById(R.id.ratingNameTextView);
		ratingNameTextView.setText(mobileTicket.getRatingName());
		// The state icon is drawn on the left of the rating text; 0 leaves the other three sides
		// empty.
		ratingNameTextView.setCompoundDrawablesWithIntrinsicBounds(getStateImage(mobileTicket), 0, 0, 0);
		
		TextView locationTextView = (TextView)convertView.findViewById(R.id.locationTextView);
		locationTextView.setText(getFullLocation(mobileTicket));
		
		TextView dateTextView = (TextView)convertView.findViewById(R.id.dateTextView);
		dateTextView.setText(getFullPlayDate(mobileTicket));
		
		return convertView;
	}
	
	public void setMobileTickets(BeforeMobileTickets mobileTickets) {
		this.mobileTickets = mobileTickets;
	}
	
	/**
	 * The play-state code picks the icon: "01" gives state_ready, "03" gives state_close, and "02"
	 * or any other code keeps the default state_ing.
	 */
	private int getStateImage(BeforeMobileTicket mobileTicket) {
		int resId = R.drawable.state_ing;
		if(mobileTicket.getPlayStateCode().equals("01")) {
			resId = R.drawable.state_ready;
		}else if(mobileTicket.getPlayStateCode().equals("02")) {
			// keeps state_ing
		}else if(mobileTicket.getPlayStateCode().equals("03")) {
			resId = R.drawable.state_close;
		}
		
		return resId;
	}
	
	private String getFullLocation(BeforeMobileTicket mobileTicket) {
		// Theater and screen names joined by one space.
		return mobileTicket.getTheaterName() + " " + mobileTicket.getScreenName();
	}
	
	/**
	 * Builds the text as the date rewritten from yyyyMMdd to yyyy.MM.dd, the weekday in
	 * parentheses, a space, then the start and end times each passed through getDateStringAddChar
	 * with ":" and joined by "~".
	 */
	private String getFullPlayDate(BeforeMobileTicket mobileTicket) {
		String week = DateUtil.getDateDayKor(mobileTicket.getPlayDate());
		String date = DateUtil.getConvertDateFormat(mobileTicket.getPlayDate(), "yyyyMMdd", "yyyy.MM.dd");
		String startTime = DateUtil.getDateStringAddChar(mobileTicket.getStartPlayTime(), ":");
		String endTime = DateUtil.getDateStringAddChar(mobileTicket.getEndPlayTime(), ":");
		
		return date + "(" + week + ") " + startTime + "~" + endTime;
	}

}
