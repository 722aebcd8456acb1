package com.syderel.cgv.movieapp.movielog.activity;

import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDetailDiary;
import com.syderel.cgv.movieapp.movielog.data.UpdateMovieDiary;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogUpdateDiaryParser;

import java.util.List;

/**
 * Edits a diary entry (extra "DATA", a MovieLogDetailDiary). The text fields are prefilled; the
 * entry's images are sent back unchanged with UpdateMovieDiary.
 */
public class MovieLogUpdateDiaryActivity extends MovieLogRegDiaryActivity {

	private MovieLogDetailDiary mData;

	@Override
	protected void readData() {
		mData = (MovieLogDetailDiary) getIntent().getSerializableExtra("DATA");
		mMovieName = mData.getMoviename();
		mTheaterName = mData.getTheatername() + mData.getScreenname();
		mViewDate = mData.getViewdate();
		mViewTime = mData.getViewhm();
		mRunningTime = mData.getRunningtime();
	}

	@Override
	protected void updateUI() {
		super.updateUI();
		if (!StringUtil.isNullOrEmpty(mData.getDisplayDateTime()))
			mDate.setText(mData.getDisplayDateTime());
		mFriend.setText(mData.getFriends());
		mDiaryTitle.setText(mData.getTitle());
		mContent.setText(mData.getContent());
		mDisplay.setChecked(!"N".equalsIgnoreCase(mData.getIsdisplay()));
	}

	@Override
	protected void saveDiary() {
		UpdateMovieDiary diary = new UpdateMovieDiary();
		diary.setSeq(mData.getSeq());
		diary.setMovieidx(mData.getMovieidx());
		diary.setMoviegroupcode(mData.getMoviegroupcode());
		diary.setMoviecode(mData.getMoviecode());
		diary.setTheatername(mData.getTheatername());
		diary.setScreenname(mData.getScreenname());
		diary.setViewdate(mViewDate);
		diary.setViewhm(mViewTime);
		diary.setSeatcount(mData.getSeatcount());
		diary.setMovietype(mData.getMovietype());
		diary.setFriends(mFriend.getText().toString());
		diary.setTitle(mDiaryTitle.getText().toString());
		diary.setContent(mContent.getText().toString());
		diary.setIsdisplay(getIsDisplay());

		List<MovieLogDetailDiary.ImageData> images = mData.getList();
		String[] types = new String[4];
		String[] paths = new String[4];
		for (int i = 0; i < 4; i++) {
			MovieLogDetailDiary.ImageData image = i < images.size() ? images.get(i) : null;
			types[i] = image != null ? StringUtil.NullOrEmptyToString(image.getImagetype(), "") : "";
			paths[i] = image != null ? StringUtil.NullOrEmptyToString(image.getImagepath(), "") : "";
		}
		diary.setImagecount(String.valueOf(Math.min(images.size(), 4)));
		diary.setImagetype1(types[0]);
		diary.setImagepath1(paths[0]);
		diary.setImagetype2(types[1]);
		diary.setImagepath2(paths[1]);
		diary.setImagetype3(types[2]);
		diary.setImagepath3(paths[2]);
		diary.setImagetype4(types[3]);
		diary.setImagepath4(paths[3]);

		final MovieLogUpdateDiaryParser parser = new MovieLogUpdateDiaryParser();
		parser.setData(diary);
		indicator.show();
		parser.communicate(new DefaultMapper.CommunicationCompleteListener() {
			@Override
			public void onComplete(DefaultMapper mapper, int resultCode) {
				indicator.dismiss();
				onSaveComplete(resultCode, parser.getHm_rescd(), parser.getHm_resmsg(), parser.getErrorMsg());
			}
		});
	}
}
