package com.syderel.cgv.movieapp.reservation.movieschedule.component;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.ReservationMovieRequestHelper;
import com.syderel.cgv.movieapp.domain.reservation.TheaterScheduleFilter;
import com.syderel.cgv.movieapp.reservation.movieschedule.MovieScheduleData;
import com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery.CGVGallery;
import com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery.CGVGalleryAdapterView;
import com.syderel.cgv.movieapp.reservation.movieschedule.component.gallery.HorizontalGalleyAdapter;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.concurrent.TimeUnit;

/**
 * 영화 별 타임 라인 헤더 갤러리 뷰
 */
public class MovieHeaderCard extends LinearLayout {

	private static final String TAG = "MovieHeaderCard";

	/** Context */
	private Context mContext;

	/** 영화 타이틀 */
	private TextView mHeaderText;

	/** 상영 정보 */
	private TextView mHeaderDetailInfoText;

	/** 러닝 타임 */
	private TextView mRunningTime;

	/** 등급 아이콘*/
	private ImageView mRatingIcon;

	/** 영화 리스트 보기 버튼 */
	private Button mMoreListBtn;

	/** 영화 상세 버튼 */
	private View movieDetailBtn;

	/** 갤러리 뷰 */
	private CGVGallery mGalleyView;

	/** 갤러리 뷰 어댑터 */
	private HorizontalGalleyAdapter mGalleyAdapter;

	/** 첫 번째 아이콘 버튼 */
	private ImageView mFirstIconBtn;

	/** 연속 클릭 방지를 위한 변수 */
	private boolean singleClick = true;

	/** 뷰 이벤트 핸들러 */
	private IHeaderViewBtnEventListener mListener;

	private MovieScheduleData mDataMgr;

	private ReservationMovieRequestHelper mService;

	public MovieHeaderCard(Context context) {
		this(context, null);
	}

	public MovieHeaderCard(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		View view = ( (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ).inflate(R.layout.reservation_movie_frame_header, this);

		mHeaderText = (TextView)view.findViewById(R.id.title);
		mHeaderText.setSelected(true);

		mRunningTime = (TextView)view.findViewById(R.id.running_time);
		// The running-time text shrinks from 13 to 10 dip in 1-dip steps to fit its bounds.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mRunningTime, 10, 13, 1, TypedValue.COMPLEX_UNIT_DIP);

		mRatingIcon = (ImageView)view.findViewById(R.id.rating_icon);

		mMoreListBtn = (Button)view.findViewById(R.id.reservation_more_list_btn);
		mMoreListBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clicks within 1000 ms of an accepted one are ignored. The Handler posts the
				// reset on the looper of the thread that built the view.
				if( singleClick ) {
					singleClick = false;

					if( mListener != null ) {
						mListener.onListMoreBtnClick();
					}

					Handler handle = new Handler();
					handle.postDelayed(new Runnable() {
						@Override
						public void run() {
							singleClick = true;
						}
					}, 1000);
				}
			}
		});

		mGalleyView = (CGVGallery)view.findViewById(R.id.movie_horizontal_gallery_view);
		mGalleyAdapter = new HorizontalGalleyAdapter(mContext);

		mFirstIconBtn = (ImageView)view.findViewById(R.id.first_icon_btn);
		mFirstIconBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if( mListener != null ) {
					mListener.onFirstIconBtnClick();
				}
			}
		});

		mGalleyView.setOnItemSelectedListener(new CGVGalleryAdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(CGVGalleryAdapterView<?> parent, View view, int position, long id) {
				updateFirstIconStatus(position);
			}

			@Override
			public void onNothingSelected(CGVGalleryAdapterView<?> parent) {
			}
		});
		movieDetailBtn = findViewById(R.id.tv_movie_detail);
		movieDetailBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MovieHeaderCard / movieDetailBtn / go - WebContentActivity");
				Intent intent = new Intent(getContext(), WebContentActivity.class);
				// Needs setData to have run first, since mDataMgr is only assigned there.
				intent.putExtra("REQUEST_LOAD_WEB_URL",
						new WebContentsUrlBuilder().setMovieCode(mDataMgr.getMovie().getGroupCode()).build()
				);

				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 갤러리에서 선택된 position 에 따라 첫 번째 아이콘 버튼의 노출 여부를 갱신
	 */
	private void updateFirstIconStatus(int pos) {

		// 무한 갤러리 시작 위치(2500) 보정값
		int mult = 2500 % mGalleyAdapter.getData().getMovies().count();

		// Infinite-gallery positions start at 2500 + index. Subtracting 2500 % count realigns
		// them: with 7 movies, 2500 % 7 = 1, and position 2503 gives (2503 - 1) % 7 = 3. An empty
		// movie list makes the modulo divide by zero.
		int current = pos;
		if( mGalleyAdapter.getData().getMovies().count() > 5 ) {
			current = (current - mult + mGalleyAdapter.getData().getMovies().count()) % mGalleyAdapter.getData().getMovies().count();
		}

		// The icon is hidden only when index 0 is shown and that movie's group code equals the one
		// held in mDataMgr.
		if( current == 0 && mDataMgr.getMovieGroupCode().equals(mGalleyAdapter.getData().getMovies().get(current).getGroupCode()) ) {
			mFirstIconBtn.setVisibility(View.GONE);
		}
		else {
			mFirstIconBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * CGVGallery 갤러리 뷰에 데이터를 설정하고, 초기화 수행
	 * @param data 영화 목록을 가진 MovieFilter
	 * @param code 데이터 저장하고 있는 MovieScheduleData 클래스
	 */
	public void setData(MovieFilter data, MovieScheduleData code) {
		// Stored before updateGallery so the item click handler installed there reads this
		// instance.
		mDataMgr = code;

		updateGallery(data, code.getMovieGroupCode());
	}

	/**
	 * Header のViewを更新する。GalleyViewも連動して更新される。
	 */
	public void updateHeaderView(MovieFilter data) {

		updateGallery(data, data.getSelectedMovieGroupCode());
		// Reasserts the selected code on the adapter data and redraws, even when updateGallery
		// returned early.
		updateSelector(data.getSelectedMovieGroupCode());
	}

	public void updateSelector(String code) {

		if( mGalleyAdapter != null && mGalleyAdapter.getData() != null ) {
			mGalleyAdapter.getData().setSelectedMovieGroupCode(code);
			mGalleyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * CGV Gallery뷰를 구성하고 클릭 이벤트를 정의
	 */
	private void updateGallery(final MovieFilter allMovies, String selectedGruopCode) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / MovieHeaderCard / updateGallery");
		// 초기화 되지 않은 영화 그룹 코드 또는 movie 가 없거나 목록에 해당 영화가 없으면 return;
		if( selectedGruopCode == null || allMovies == null || allMovies.getMovies() == null || allMovies.getMovies().findMovie(selectedGruopCode) == null ) {
			return;
		}
		// Title 영화 네임, Rating 등 업데이트
		updateTitleText(allMovies.getMovies().findMovie(selectedGruopCode));

		// 초기 Gallery 변경 될 selected position group code 저장 해놓기
		allMovies.setSelectedMovieGroupCode(allMovies.getMovies().findMovie(selectedGruopCode).getGroupCode());

		// The adapter is attached before the selection is set, so the position refers to the new
		// data.
		mGalleyAdapter.setData(allMovies);
		mGalleyView.setAdapter(mGalleyAdapter);
		// 선택되지 않은 아이템도 불투명하게 표시
		mGalleyView.setUnselectedAlpha(1.0F);
		// 각각의 데이터에 따른 index 값 부여
		int galleryIndex = getGalleyViewPosition(allMovies, selectedGruopCode);
		mGalleyView.setSelection(galleryIndex);

		// 아이템 클릭 시 선택 영화 변경
		mGalleyView.setOnItemClickListener(new CGVGalleryAdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(CGVGalleryAdapterView<?> parent, View view, int position, long id) {

				// 클릭한 영화로 데이터 갱신
				updateSelectedModel(allMovies, position);

				// 선택시 Title 업데이트
				updateTitleText(mDataMgr.getMovie());

				// 선택된 영화 정보 전달
				if( mListener != null ) {
					mListener.onGridItemSelected(mDataMgr);
				}

				updateFirstIconStatus(position);
			}
		});
	}

	public void updateSelectedModel(MovieFilter data, int pos) {

		if( data == null || data.getMovies().count() == 0 ) {
			return;
		}

		PlayDay currentDay = null;
		MovieAttribute attribute = null;

		// Play day and attribute are read before clearSets() so the current choices survive a
		// change of movie.
		if( mDataMgr != null ) {
			if( mDataMgr.getPlayDay() != null ) {
				currentDay = mDataMgr.getPlayDay();
			}

			if( mDataMgr.getMovieAttribute() != null ) {
				attribute = mDataMgr.getMovieAttribute();
			}
		}

		// mDataMgr 초기화 (객체 유지)
		mDataMgr.clearSets();

		// This is the same realignment as in updateFirstIconStatus. The count check above keeps
		// the divisor non-zero.
		int mod = 2500 % data.getMovies().count();
		int current = pos;

		if( data.getMovies().count() > 5 ) {
			current = (current - mod + data.getMovies().count()) % data.getMovies().count();
		}
		// 선택된 Movie 갤러리값으로 세팅
		mDataMgr.setMovie(data.getMovies().get(current));

		// attribute 가 유지되어 있으면 그 값으로 세팅처리
		if( attribute != null ) {
			mDataMgr.setMovieAttribute(attribute);
		}
		else {
			// With no kept attribute, the one matching the new movie's attribute code is used.
			mDataMgr.setMovieAttribute(data.getMovieAttributes().find(data.getMovies().get(current).getAttributeCode()));
		}

		if( currentDay != null ) {
			mDataMgr.setPlayDay(currentDay);
		}
		else {
			// With no kept day, an empty PlayDay is set rather than leaving it unset.
			mDataMgr.setPlayDay(new PlayDay());
		}

		// 선택된 영화 그룹 코드 저장
		data.setSelectedMovieGroupCode(data.getMovies().get(current).getGroupCode());
	}

	/**
	 * 그룹 코드가 일치하는 갤러리 영화의 위치를 찾음
	 *
	 * @return 선택된 인덱스 값 (무한 갤러리인 경우 시작 위치 2500 기준)
	 */
	private int getGalleyViewPosition(MovieFilter allMovies, String selectedGruopCode) {
		// 영화가 5개 이하면 일반 갤러리
		if( allMovies.getMovies().count() <= 5 ) {
			// Five or fewer movies use a plain gallery. The position is the list index, or 0 when
			// the code is not found.
			int position = 0;
			for( int i = 0; i < allMovies.getMovies().count(); i++ ) {
				if( allMovies.getMovies().get(i).getGroupCode().equals(selectedGruopCode) ) {
					position = i;
					break;
				}
			}
			return position;
		}
		else { // 여기서 무한갤러리 실행...
			// More than five movies use the infinite gallery centred at 2500, so index i maps to
			// 2500 + i.
			int idx = 0;
			for( int i = 0; i < allMovies.getMovies().count(); i++ ) {
				if( allMovies.getMovies().get(i).getGroupCode().equals(selectedGruopCode) ) {
					idx = i + 2500;
					return idx;
				}
			}
		}
		// When no code matches, 2500 is returned, which is the position of index 0.
		return 2500;
	}

	/**
	 * 영화 그리드 조회 후 영화 정보 업데이트에 의한, 최상단 영화 헤더 뷰의 업데이트 시 함께 업데이트 되어야 하는 갤러리 뷰 업데이트 메소드
	 */
	public void scrollGalleyViewPosition(MovieFilter allMovies, String code) {
		// Only the title and scroll position change. The selected group code and adapter data are
		// left as they are.
		updateTitleText(allMovies.getMovies().findMovie(code));

		// index 값 부여
		int galleryIndex = getGalleyViewPosition(allMovies, code);
		mGalleyView.setSelection(galleryIndex, true);
	}

	/**
	 * 영화 정보 업데이트 (영화 시간, 영화 등급) 업데이트
	 */
	private void updateTitleText(Movie selected) {
		if( selected == null ) {
			return;
		}

		mHeaderText.setText(selected.getTitle());

		String rating = selected.getRatingName();
		String time = selected.getRunningTime();

		// 영화 등급 이미지 처리
		if( TextUtils.isEmpty(rating) == false ) {
			setRatingImage(selected);
		}

		// 영화 시간 분 단위 -> 시() 분() 형식으로 변환 처리
		if( TextUtils.isEmpty(time) == false ) {
			String convertString = "";
			try {
				// Minutes are split into hours and remainder, so "135" gives 2 and 15. A
				// non-numeric value leaves an empty string, which clears the previous text.
				long hours = TimeUnit.MINUTES.toHours(Integer.parseInt(selected.getRunningTime()));
				long remainMinutes = TimeUnit.MINUTES.toMinutes(Integer.parseInt(selected.getRunningTime()) - TimeUnit.HOURS.toMinutes(hours));

				convertString = hours + getResources().getString(R.string.reservation_movie_running_time_hour) + remainMinutes + getResources().getString(R.string.reservation_movie_running_time_minute);
			} catch (NumberFormatException ignored) {
			}
			mRunningTime.setText(convertString);
		}
	}

	/**
	 * 영화 등급 정보 이미지 설정
	 */
	private void setRatingImage(Movie data) {

		// -1 marks no match. A rating outside these cases leaves the icon unchanged.
		int imgResource = -1;

		switch (data.getRating()) {
		case ALL: {
			imgResource = R.drawable.ic_rating_age_all;
		}
		break;

		case OVER_15: {
			imgResource = R.drawable.ic_rating_age15;
		}
		break;

		case OVER_12: {
			imgResource = R.drawable.ic_rating_age12;
		}
		break;

		case ADULT:
		// ADULT and ADULT2 share the same 19 icon.
		case ADULT2:{
			imgResource = R.drawable.ic_rating_age19;
		}
		break;

		case UNKNOWN: {
			imgResource = R.drawable.ic_rating_age_question;
		}
		break;
		}
		if(imgResource != -1){
			mRatingIcon.setBackground(mContext.getResources().getDrawable(imgResource));
		}
	}

	/**
	 * 뷰 이벤트 핸들러 메소드
	 * @param listener 이벤트 리스너
	 */
	public void setOnEventListener(IHeaderViewBtnEventListener listener) {

		mListener = listener;
	}

	/**
	 * 헤더 뷰 이벤트 핸들러 인터페이스
	 */
	public interface IHeaderViewBtnEventListener {

		/**첫 번째 아이콘 버튼 클릭*/
		void onFirstIconBtnClick();

		/**리스트형 보기 선택*/
		void onListMoreBtnClick();

		/**새롭게 선택된 Gallery 아이템*/
		void onGridItemSelected(MovieScheduleData dataMgr);

		/** The old by-movie screen: a movie attribute icon was tapped. */
		default void onAttrIconClick(String attrCode) {
		}

		/** The old by-movie screen reads the selected movie from its schedule filter. */
		default void onGridItemSelected(TheaterScheduleFilter theaterScheduleFilter) {
		}
	}

	public void setService(ReservationMovieRequestHelper service) {
		mService = service;
	}

	/**
	 * The old by-movie screen keeps its selection in a TheaterScheduleFilter. The card works on a
	 * MovieScheduleData around that filter, which starts from the filter's movie, attribute and
	 * day.
	 */
	public void setData(MovieFilter data, TheaterScheduleFilter theaterSchedule) {
		MovieScheduleData dataMgr = new MovieScheduleData(null, theaterSchedule, null, null);
		dataMgr.setMovie(theaterSchedule.getMovie());
		if (theaterSchedule.getMovieAttribute() != null) {
			dataMgr.setMovieAttribute(theaterSchedule.getMovieAttribute());
		}
		dataMgr.setPlayDay(theaterSchedule.getPlayDay());
		setData(data, dataMgr);
	}

	/**
	 * Shows the movies of the selected filter, taken from allMovies. With scroll, the gallery
	 * also moves smoothly to the selected movie.
	 */
	public void updateHeaderView(MovieFilter allMovies, MovieFilter selectedMovies, boolean scroll) {
		updateHeaderView(selectedMovies);
		if (scroll && !TextUtils.isEmpty(selectedMovies.getSelectedMovieGroupCode())) {
			scrollGalleyViewPosition(selectedMovies, selectedMovies.getSelectedMovieGroupCode());
		}
	}
}
