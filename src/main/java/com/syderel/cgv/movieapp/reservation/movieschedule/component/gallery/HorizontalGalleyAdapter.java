/*
 * Adapter that feeds movie posters from a MovieFilter into a horizontal gallery. With more than
 * five movies it reports a long fixed count and maps each position back onto the movie list with a
 * modulo, so the gallery can be scrolled either way without reaching an end. Each row is sized and
 * decorated by whether its movie's group code matches the filter's selected group code.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;

public class HorizontalGalleyAdapter extends BaseAdapter {

	private static final String TAG = HorizontalGalleyAdapter.class.getSimpleName();

	/**
	 * Virtual item count used when there are more than five movies; its midpoint maps to the first
	 * movie, as traced in getView.
	 */
	public static final int INFINITE_SCOLL_COUNT	= 5000;

	private MovieFilter mData;

	private Context				mContext;
	private LayoutInflater		mInflater;
	
	public HorizontalGalleyAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// No filter or an empty movie list gives zero rows, so the gallery asks getView for none.
		if(mData == null || mData.getMovies().count() == 0) {
			return 0;
		}
		return mData.getMovies().count() <= 5 ? mData.getMovies().count() : INFINITE_SCOLL_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.reservation_horizontal_list_item, parent, false);

			holder = new ViewHolder();
			holder.movieImg				= (ImageView)convertView.findViewById(R.id.horizontal_img_view);
			holder.movieImgBlur			= convertView.findViewById(R.id.horizontal_img_view_blur);
			holder.movieSelectedImg		= (ImageView)convertView.findViewById(R.id.galley_selector_img_view);
			holder.movieSelectedShadow	= convertView.findViewById(R.id.galley_selector_img_shadow_view);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mData.getMovies().count() == 0) {
			return convertView;
		}

		// The offset makes the midpoint position land on index 0: with 7 movies, 2500 % 7 is 1, so
		// position 2500 gives (2500 - 1 + 7) % 7 = 0 and position 2501 gives 1.
		int offset = INFINITE_SCOLL_COUNT / 2 % mData.getMovies().count();
		
		// With five or fewer movies positions are used as they are. Otherwise they shift by the
		// offset and wrap, and adding the count keeps the result from going negative.
		int idx = mData.getMovies().count() <= 5 ?  position : (position - offset + mData.getMovies().count()) % mData.getMovies().count();

		// Posters are center-cropped and then get corners rounded by 16, converted through
		// DimensionHelper.dipToPixel.
		RequestOptions options = new RequestOptions()
				.transforms(new CenterCrop(), new RoundedCorners(DimensionHelper.dipToPixel(mContext.getResources(), 16)));

		ViewGroup.LayoutParams params = holder.movieImg.getLayoutParams();
		// The selected movie is drawn larger, with its selector and shadow shown and the blur
		// hidden; every other movie is smaller, with the blur shown. Both branches set all four
		// properties because recycled rows keep their previous state.
		if (!TextUtils.isEmpty(mData.getSelectedMovieGroupCode()) && mData.getSelectedMovieGroupCode().equals(mData.getMovies().get(idx).getGroupCode())) {
			params.width	= DimensionHelper.dipToPixel(mContext.getResources(), 82);
			params.height	= DimensionHelper.dipToPixel(mContext.getResources(), 108);

			holder.movieSelectedImg.setVisibility(View.VISIBLE);
			holder.movieSelectedShadow.setVisibility(View.VISIBLE);
			holder.movieImgBlur.setVisibility(View.GONE);

			// The placeholder goes in first so a recycled row does not keep showing the previous
			// movie's poster while Glide loads the new one.
			holder.movieImg.setImageResource(R.drawable.noposter);
			Glide.with(mContext)
					.load(mData.getMovies().get(idx).getPoster())
					.apply(options)
					.into(holder.movieImg);
		} else {
			params.width	= DimensionHelper.dipToPixel(mContext.getResources(), 69);
			params.height	= DimensionHelper.dipToPixel(mContext.getResources(), 86);

			holder.movieSelectedImg.setVisibility(View.GONE);
			holder.movieSelectedShadow.setVisibility(View.GONE);
			holder.movieImgBlur.setVisibility(View.VISIBLE);

			holder.movieImg.setImageResource(R.drawable.noposter_small);
			Glide.with(mContext)
					.load(mData.getMovies().get(idx).getPoster())
					.apply(options)
					.into(holder.movieImg);
		}

		// Setting the params back requests a new layout so the changed size is applied.
		holder.movieImg.setLayoutParams(params);

		return convertView;
	}

	private static class ViewHolder {
		ImageView movieImg;
		View	  movieImgBlur;
		ImageView movieSelectedImg;
		View	  movieSelectedShadow;
	}

	/**
	 * Only swaps the reference and does not notify observers, so callers refresh the gallery
	 * themselves.
	 */
	public void setData(MovieFilter visualData) {
		mData = visualData;
	}

	public MovieFilter getData() {
		return mData;
	}
}
