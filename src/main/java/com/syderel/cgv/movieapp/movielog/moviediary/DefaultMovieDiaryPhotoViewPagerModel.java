/*
 * Pager view model over a diary's photos that creates photo view models only when they are first
 * requested and caches them in the base list.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import android.util.Log;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiaryPhotos;

public class DefaultMovieDiaryPhotoViewPagerModel extends ArrayListViewModels<MovieDiaryPhotoViewModel> implements MovieDiaryPhotoViewPagerModel {
	private static final String TAG = "DefaultMovieDiaryPhotoViewPagerModel";
	private MovieDiaryPhotos model;
	
	public DefaultMovieDiaryPhotoViewPagerModel(MovieDiaryPhotos model) {
		this.model = model;
	}

	@Override
	public MovieDiaryPhotoViewModel get(int position) {
		Log.e(TAG, "index:" + position + ", super.count:" + super.count() + ", model.count:" + model.count());
		
		// Fills the cache from its current size up to position inclusive, so the entries have no
		// gaps; e.g. with 2 cached and position 4, indices 2, 3 and 4 are added. Positions at or
		// past model.count() are not filled.
		if (position >= super.count() && position < model.count()) {
			Log.e(TAG, "super.count:" + super.count() + ", get index:" + position);
			for(int index = super.count(); index <= position; ++index) {
				add(index, new DefaultMovieDiaryPhotoViewModel(model.get(index)));
			}
		}
		
		Log.e(TAG, "get model:" + model.get(position));
		return super.get(position);
	}

	@Override
	public int count() {
		// The pager size follows the photo list, not the cache, which may hold fewer entries.
		return model.count();
	}
}
