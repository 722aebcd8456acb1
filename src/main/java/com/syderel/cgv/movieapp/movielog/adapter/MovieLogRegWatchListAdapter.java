/*
 * Binds a list of MovieLogWatchList entries to list rows, and reuses inflated rows through a
 * ViewHolder kept in each row's tag. A row whose entry reports isFirst() shows only its title
 * area. Every other row shows a poster, a title, an "english name/type" line, a date line built
 * from the view date and time, and a theatre line.
 */
package com.syderel.cgv.movieapp.movielog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchList;

import java.util.List;

public class MovieLogRegWatchListAdapter extends ArrayAdapter<MovieLogWatchList> {
	LayoutInflater mInflater;
	public View.OnClickListener mClickListener = null;

	public MovieLogRegWatchListAdapter(Context cont, List<MovieLogWatchList> dm) {
		super(cont, 0, dm);
		
		mInflater = LayoutInflater.from(cont);
	}

	/**
	 * Caches the row's child views once per inflated row, so a recycled row skips the findViewById
	 * lookups.
	 */
	public class ViewHolder {
		LinearLayout titlearea;
		LinearLayout contentarea;
		ImageView poster;
		TextView date;
		TextView theatername;
		TextView title;
		TextView engname;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MovieLogWatchList data = getItem(position);
		final ViewHolder vh ;

		if( convertView == null ) {
			convertView = mInflater.inflate(R.layout.movielog_movielist_item, null);
			vh = new ViewHolder();

			vh.titlearea = (LinearLayout)convertView.findViewById(R.id.titlearea);
			vh.contentarea = (LinearLayout)convertView.findViewById(R.id.contentarea);
			vh.poster = (ImageView)convertView.findViewById(R.id.poster);
			vh.date = (TextView)convertView.findViewById(R.id.date);
			vh.theatername = (TextView)convertView.findViewById(R.id.theatername);
			vh.title = (TextView)convertView.findViewById(R.id.title);
			vh.engname = (TextView)convertView.findViewById(R.id.eng_name);
			
			// The holder rides on the row as its tag; the else branch below depends on every
			// convertView having been inflated and tagged here.
			convertView.setTag(vh);
		}
		else {
			vh = (ViewHolder)convertView.getTag();
		}

		// A header row only switches which area is visible, so its hidden content views keep
		// whatever a recycled row last showed.
		if(data.isFirst()) {
			vh.titlearea.setVisibility(View.VISIBLE);
			vh.contentarea.setVisibility(View.GONE);
		}
		else {
			vh.titlearea.setVisibility(View.GONE);
			vh.contentarea.setVisibility(View.VISIBLE);

			AndroidUniversalImageLoader.getInstance().loadImage(data.getPosterurl(), vh.poster, R.drawable.noimg);
			vh.title.setText(data.getMoviename());
			// Joins the English name and the movie type with a slash, for example "Title" and "2D"
			// give "Title/2D".
			StringBuilder engname = new StringBuilder(data.getMoviename_eng());
			engname
					.append("/")
					.append(data.getMovietype());
			vh.engname.setText(engname.toString());

            String date = new String();

			// When the trimmed view date is not blank, yyyyMMdd becomes yyyy.MM.dd followed by the
			// day name in parentheses and a trailing space.
			if (!"".equals(StringUtil.NullOrEmptyToString(data.getViewdate().trim(), "")))
				date += DateUtil.getDateString(data.getViewdate(), "yyyyMMdd", "yyyy.MM.dd") + "("
						+ DateUtil.getDateDayKor(data.getViewdate()) + ") ";
			// A non-empty display date-time replaces the whole string, including the date part
			// built above. Otherwise, only when both view time and running time are not blank, it
			// appends "HH:mm ~ " plus getWatchingTime, for example "1430" gives "14:30 ~ ".
			if (!StringUtil.isNullOrEmpty(data.getDisplayDateTime())) {
				date = data.getDisplayDateTime();
			} else if (!"".equals(StringUtil.NullOrEmptyToString(data.getViewtime().trim(), ""))
					&& !"".equals(StringUtil.NullOrEmptyToString(data.getRunningtime().trim(), "")))
				date += DateUtil.getDateString(data.getViewtime(), "HHmm", "HH:mm") + " ~ "
						+ DateUtil.getWatchingTime(data.getViewtime(), data.getRunningtime());

			vh.date.setText(date);

			// A blank seat count stays 0, and a count of 0 adds no suffix; "2" gives " / 2명 관람".
			int seatcount = 0;
			String seatstring = "";

			if (!"".equals(StringUtil.NullOrEmptyToString(data.getSeatcount().trim(), "")))
				seatcount = Integer.parseInt(data.getSeatcount().trim());
			if (seatcount != 0)
				seatstring = " / " + seatcount + "명 관람";

			vh.theatername.setText(data.getTheatername().trim() + " " + data.getScreenname().trim() + seatstring);
		}

		return convertView;
	}

	/**
	 * The id is just the row index, so it changes whenever the list order changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
}
