/*
 * Supplies the pages of a horizontally paging movie chart from the view-model given to
 * setViewModel. getCount reports a very large page count, and onCreateView maps each pager
 * position back to a movie index. It then inflates one of three layouts by the movie's type, fills
 * it and adds it to the container. Taps on posters, wish icons and reserve buttons report the
 * movie index, not the pager position, to the OnSelectedChartListener. setPager must be called
 * before pages are built, because each page checks the pager's current item to decide whether its
 * bottom info shows.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.main.view.UnitMovieChartView;
import com.syderel.cgv.movieapp.main.viewmodel.MovieChartViewModel;

import java.util.ArrayList;

public class MovieChartPagerAdapter extends PagerAdapter {
	
	private final String TAG = MovieChartPagerAdapter.class.getSimpleName();
	
	private ViewPager mPager;
	private MovieChartViewModel viewModel;
	private OnSelectedChartListener onSelectChartListener;
	private LayoutInflater inflater;
	/**
	 * Pixel width read from a dimension resource in the constructor. It caps the title widths on
	 * regular pages, and on event-ad pages when their reserve button shows.
	 */
	private int titleMaxWidth = 0;
	private Context context;
	
	public MovieChartPagerAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		titleMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.movie_title_max_width);
	}
	
	@Override
	public int getCount() 
	{
		// A missing or empty view-model gives zero pages. With zero pages, instantiateItem returns
		// null and hasMovieList returns false.
		if (viewModel == null)
		{
			return 0;
		}
		else if (viewModel.size() == 0)
		{
			return 0;
		}
		
		// 무한 스크롤처럼 보이도록 큰 페이지 수를 반환
		return 20000;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) 
	{
		// Pages are keyed by their own root view, because instantiateItem returns the inflated
		// layout itself.
		return v == obj;
	}

	public void destroyItem(ViewGroup container, int position, Object or_object)         
	{
		// Removes the same view that onCreateView added to the container.
		container.removeView((View) or_object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		// A position at or past getCount produces no page; with no movies, that is every position.
		return position < getCount() ? onCreateView(container, position) : null;
	}
	
 	@Override
	public float getPageWidth(int position) 
	{
		// Each page fills the full width of the pager.
		return 1;
	}
	
	@Override
	public int getItemPosition(Object object) 
	{
		// PagerAdapter's default here is POSITION_UNCHANGED, so pages already built are not
		// rebuilt when the data set changes.
		return super.getItemPosition(object);
	}
	
	private View onCreateView(ViewGroup container, int pos_)
	{
		// pos_ is the position among the pager's 20000 pages, and getRealMoviePos turns it into an
		// index within the movie list. An index still past the list's end yields no page.
		int pos = UnitMovieChartView.getRealMoviePos(pos_, viewModel.size()); 
		View layout = null;
		if(pos >= viewModel.size()) {
			return layout;
		}
		
		Movie movie = viewModel.getMovie(pos);
		
		// Type "AD" gets the ad layout, "CGVAD" the event-ad layout, and any other type, null
		// included, the regular poster layout. The same test picks the fill branch below.
		if("AD".equals(movie.getType())) {
			layout = inflater.inflate(R.layout.main_movie_chart_pager_item_ad, container, false);
		} else if("CGVAD".equals(movie.getType())){
			layout = inflater.inflate(R.layout.main_movie_chart_pager_item_event_ad, container, false);
		} else {
			layout = inflater.inflate(R.layout.main_movie_chart_pager_item, container, false);
		}
		
		// The root view's tag is the movie index as a String, unlike the Integer tags on the
		// clickable children.
		layout.setTag(pos + "");
		
		CJLog.d(TAG, "onCreateView() " + "pos: "+ pos);
		
		if("AD".equals(movie.getType())) {
			// 광고용 ~~
			
			int pos_ad = pos_;
			View layout_bottom_info = layout.findViewById(R.id.layout_bottom_info);
			
			ImageView ad_img = (ImageView) layout.findViewById(R.id.movie_poster);
			View ad_img_alpha = layout.findViewById(R.id.img_alpha);
			TextView ad_tag_title = (TextView) layout.findViewById(R.id.ad_tag_title);
			TextView ad_title = (TextView) layout.findViewById(R.id.ad_title);
			
			AndroidUniversalImageLoader.getInstance().loadImage(movie.getAdImgUrl(), ad_img );
			// The click handler casts this tag back to Integer, so it must stay a boxed int
			// holding the movie index.
			ad_img.setTag(pos);
			ad_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	int pos_ = (Integer)v.getTag();
                	CJLog.d(TAG, "onClick() poster  pos_: " +pos_);
                	
                	if (onSelectChartListener != null)
        			{
        				onSelectChartListener.onSelectedChart(pos_);
        			}
                }
            });
			
			// 현재 페이지일 때만 하단 정보 표시
			if(mPager.getCurrentItem() == pos_ad)
            {
				layout_bottom_info.setVisibility(View.VISIBLE);
            }
            else            
            {
            	layout_bottom_info.setVisibility(View.INVISIBLE);
            }
			
			ad_tag_title.setText(movie.getAdTagTitle());
			ad_title.setText(movie.getAdTitle());
			
		} else if("CGVAD".equals(movie.getType())){
			
			View layout_bottom_info = layout.findViewById(R.id.layout_bottom_info);
			
			ImageView ad_img = (ImageView) layout.findViewById(R.id.movie_poster);
			TextView ad_tag_title = (TextView) layout.findViewById(R.id.ad_tag_title);
			TextView ad_title = (TextView) layout.findViewById(R.id.ad_title);
			
			// 상영
			View playing_layout = layout.findViewById(R.id.playing_layout);
			TextView movie_playing = (TextView) layout.findViewById(R.id.movie_playing);
			TextView total_audiences = (TextView) layout.findViewById(R.id.total_audiences);
			// INVISIBLE rather than GONE keeps the row's space in the layout when there is no
			// opening-date text.
			if (!StringUtil.isNullOrEmpty(movie.getAdOpenDateNm())) {
				playing_layout.setVisibility(View.VISIBLE);
				movie_playing.setText(movie.getAdOpenDateNm());
			} else {
				playing_layout.setVisibility(View.INVISIBLE);
			}
			
			// 점수
			if (!StringUtil.isNullOrEmpty(movie.getDisplayScore())) {
				total_audiences.setVisibility(View.VISIBLE);
				// Surrounding whitespace is trimmed from the score before it is shown.
				String totalAudiences = movie.getDisplayScore().trim();
				total_audiences.setText(totalAudiences);
			} else {
				total_audiences.setVisibility(View.INVISIBLE);
			}
			
			View btn_reserve = layout.findViewById(R.id.btn_reserve);
			
			AndroidUniversalImageLoader.getInstance().loadImage(movie.getAdImgUrl(), ad_img);
			ad_img.setTag(pos);
			ad_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	int pos_ = (Integer)v.getTag();
                	CJLog.d(TAG, "onClick() poster  pos_: " +pos_);
                	
                	if (onSelectChartListener != null) {
        				onSelectChartListener.onSelectedChart(pos_);
        			}
                }
            });
			
			// The check compares against the pager position pos_, not the movie index, because
			// getCurrentItem counts pager pages.
			if(mPager.getCurrentItem() == pos_) {
				layout_bottom_info.setVisibility(View.VISIBLE);
            } else {
            	layout_bottom_info.setVisibility(View.INVISIBLE);
            }
			
			ad_tag_title.setText(movie.getAdTagTitle());
			ad_title.setText(movie.getAdTitle());
			
			// 예매하기 
			if(StringUtil.getBooleanFromString(movie.getAdBuymovieReservBtnOn())) {
				// When the flag string reads as true, the button shows and both ad titles are
				// capped at titleMaxWidth. Its taps report through onSelectedEventReserv rather
				// than onReserve.
				btn_reserve.setVisibility(View.VISIBLE);
				
				ad_tag_title.setMaxWidth(titleMaxWidth);
				ad_title.setMaxWidth(titleMaxWidth);
				
				btn_reserve.setTag(pos);
				btn_reserve.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	int pos_ = (Integer)v.getTag();
	                	CJLog.d(TAG, "onClick() reserve  pos_: " +pos_);
	                	
	                	if (onSelectChartListener != null) {
	        				onSelectChartListener.onSelectedEventReserv(pos_);
	        			}
	                }
	            });
			} else {
				// GONE frees the button's space, and the titles are then left without a width cap.
				btn_reserve.setVisibility(View.GONE);
			}
		} else {
			
			// 타이틀 영역 
			View layout_bottom_info = layout.findViewById(R.id.layout_bottom_info);
			
			ImageView poster = (ImageView) layout.findViewById(R.id.movie_poster);
			View img_alpha = layout.findViewById(R.id.img_alpha);
			
			// 상영관
			ImageView thearterFirstType = (ImageView) layout.findViewById(R.id.movie_thearter_first_type);
			ImageView thearterSecondType = (ImageView) layout.findViewById(R.id.movie_thearter_second_type);
			
			ImageView movie_wish = (ImageView) layout.findViewById(R.id.movie_wish);
			TextView movie_order = (TextView) layout.findViewById(R.id.movie_order);
			TextView total_audiences = (TextView) layout.findViewById(R.id.total_audiences);
			TextView movie_playing = (TextView) layout.findViewById(R.id.movie_playing);
			TextView movie_title = (TextView) layout.findViewById(R.id.movie_title);
			
			// 등급
			ImageView img_grade = (ImageView) layout.findViewById(R.id.img_grade);
			
			ImageView movie_egg_point = (ImageView) layout.findViewById(R.id.movie_egg_point);
			TextView movie_egg_point_text = (TextView) layout.findViewById(R.id.movie_egg_point_text); 
			
			TextView movie_dot = (TextView)layout.findViewById(R.id.movie_dot);
			TextView movie_book_rate = (TextView)layout.findViewById(R.id.movie_book_rate);
			
			View btn_reserve = layout.findViewById(R.id.btn_reserve);
			
			// 예약하기 버튼
			if("Y".equals(movie.getCanReserve())) {
				// Only a value of exactly "Y" shows the button. The listener below is attached
				// either way, but a GONE button receives no taps.
				btn_reserve.setVisibility(View.VISIBLE);
			} else {
				btn_reserve.setVisibility(View.GONE);
			}
			
			btn_reserve.setTag(pos);
			btn_reserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	int pos_ = (Integer)v.getTag();
                	CJLog.d(TAG, "onClick() reserve  pos_: " +pos_);
                	
                	if (onSelectChartListener != null)
        			{
        				onSelectChartListener.onReserve(pos_);
        			}
                }
            });
			
			
			AndroidUniversalImageLoader.getInstance().loadImage(
					movie.getPoster(), 
					poster, 
					R.drawable.main_poster_nodata);
			
			poster.setTag(pos);
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	int pos_ = (Integer)v.getTag();
                	CJLog.d(TAG, "onClick() poster  pos_: " +pos_);
                	
                	if (onSelectChartListener != null)
        			{
        				onSelectChartListener.onSelectedChart(pos_);
        			}
                }
            });
            
            // 위시
			String wishYn = movie.getWishYn();
            // Only a wish flag of exactly "Y" marks the icon selected; null or any other value
            // leaves it unselected.
            boolean isSelected = "Y".equals(wishYn);
            movie_wish.setSelected(isSelected);
            movie_wish.setTag(pos);
            movie_wish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	int pos_ = (Integer)v.getTag();
                	CJLog.d(TAG, "onClick() poster  pos_: " +pos_);
                	
                	if (onSelectChartListener != null)
        			{
        				onSelectChartListener.onSelectedWish(pos_);
        			}
                }
            });
            
            // 순번
            
            movie_order.setText(movie.getOrder());
            // 차트 탭 2에서는 순번 표시 안 함 
            if (viewModel.getCurChartTap() == 2)
            {
            	movie_order.setVisibility(View.GONE);
            }
            else
            {
            	movie_order.setVisibility(View.VISIBLE);
            }
            
            
            CJLog.d(TAG, "onCreateView() " + "pos_: "+ pos_);
            // 현재 페이지일 때만 하단 정보 표시
            if(mPager.getCurrentItem() == pos_)
            {
            	layout_bottom_info.setVisibility(View.VISIBLE);
            }
            else            
            {
            	layout_bottom_info.setVisibility(View.INVISIBLE);
            }
            
            // 상영관
            displayThearterType(movie, thearterFirstType, thearterSecondType, pos);
            
            // 관람객수
            if (!StringUtil.isNullOrEmpty(movie.getDisplayScore())) {
                total_audiences.setVisibility(View.VISIBLE);
                String totalAudiences = movie.getDisplayScore().trim();
                total_audiences.setText(totalAudiences);
            } else {
                total_audiences.setVisibility(View.INVISIBLE);
            }
            
            
            // 상영정보 
            movie_playing.setText(movie.getOpenDateName());
            
            // 타이틀
            movie_title.setMaxWidth(titleMaxWidth);
            movie_title.setText(movie.getTitle());

            // 등급
            img_grade.setImageResource(getMovieRatingImage(movie.getRating()));
            
            
            // 관람포인트
            float density = layout.getResources().getDisplayMetrics().density;
            // getEggPoint builds the label and setEggImage picks the icon, both from the same egg
            // type. density converts the icon's dp sizes to pixels.
            movie_egg_point_text.setText(getEggPoint(movie.getEggPoint(), movie.getEggPointNm()));
            setEggImage(movie_egg_point, movie.getEggPointNm(), density);
            
            // 예매율
            movie_dot.setText(" · "); // 앞 뒤 한칸씩 공백 떼어둠
            // The rate gets a percent sign appended as is; for example, 32.5 shows as "32.5%".
            movie_book_rate.setText(movie.getTicketRate()+"%");
		}
		
		// The page is added to the container before it is returned, as PagerAdapter requires of
		// instantiateItem.
		container.addView(layout);
		
		return layout;
	}
	
	/**
	 * Sizes arrive in dp, are multiplied by density and are truncated to int. At density 3.0, a 9
	 * by 12 icon becomes 27 by 36 px, a top margin of -1.5 becomes -4 px and the right margin
	 * becomes 9 px.
	 */
	private void updateEggImageView(final ImageView imageView, int imageSource, int imageWidth, int imgageHeight, float topMargin, float density){
		imageView.setImageResource(imageSource);
		
		imageView.getLayoutParams().width = (int)(imageWidth * density);
	    imageView.getLayoutParams().height = (int)(imgageHeight * density);
	    
	    // The new LinearLayout params copy the current ones, which already carry the width and
	    // height set above, so only the margins are added here.
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageView.getLayoutParams());
	    layoutParams.topMargin = (int)(topMargin * density);
	    layoutParams.rightMargin = (int)(3 * density);
	    imageView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Only stores the model; pages already built are not refreshed by this call.
	 */
	public void setViewModel(MovieChartViewModel viewModel)
	{
		this.viewModel = viewModel;
	}
	
	public void setOnSelectedChartListener(OnSelectedChartListener onSelectChartListener)
	{
		this.onSelectChartListener = onSelectChartListener;	
	}
	
	/**
	 * Every callback receives the movie index from getRealMoviePos, not the pager position.
	 */
	public interface OnSelectedChartListener 
	{
		public void onSelectedChart(int pos);
		public void onReserve(int pos);
		public void onSelectedWish(int pos);
		public void onSelectedEventReserv(int pos);
		
	}

	/**
	 * Mirrors getCount: the result is false when there is no view-model or it holds no movies.
	 */
	public boolean hasMovieList() 
	{
		boolean result = true;
		if (viewModel == null)
		{
			result = false;
		}
		else if (viewModel.size() == 0)
		{
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Must be set before the pager builds any page, because onCreateView reads the current item
	 * from it.
	 */
	public void setPager(ViewPager pager)
	{
		mPager = pager;
	}
	
	// 상영관 아이콘 체크 (최대 2개, 순서가 중요)
	private void displayThearterType(Movie movie, ImageView firstType, ImageView secondType, int pos)
	{
		// Collage and IMAX are added without checking the cap, so both being "Y" fills both slots.
		// After them, 4DX, SoundX, 3D and ScreenX are tried in that order, only while fewer than
		// two icons are held. For example, with IMAX, 4DX and 3D all "Y" the result is IMAX then
		// 4DX, and 3D is dropped.
		int maxShowTheaterCount = 2;
		ArrayList<Integer> thearterResIDs = new ArrayList<Integer>();
		if ("Y".equals(movie.getCollageYn()))
		{
			thearterResIDs.add(R.drawable.icon_collage);
		}
		
		if ("Y".equals(movie.getIMAXYn()))
		{
			thearterResIDs.add(R.drawable.icon_imax);
		}
		
		if (thearterResIDs.size() < maxShowTheaterCount)
		{
			if ("Y".equals(movie.get4DXYn()))
			{
				thearterResIDs.add(R.drawable.icon_4dx);
			}
		}
		
		if (thearterResIDs.size() < maxShowTheaterCount)
		{
			if ("Y".equals(movie.getSoundXYn()))
			{
				thearterResIDs.add(R.drawable.icon_soundx);
			}
		}
		
		if (thearterResIDs.size() < maxShowTheaterCount)
		{
			if ("Y".equals(movie.get3DYn()))
			{
				thearterResIDs.add(R.drawable.icon_3d);
			}
		}
		
		if (thearterResIDs.size() < maxShowTheaterCount)
		{
			if ("Y".equals(movie.getScreenXYn()))
			{
				thearterResIDs.add(R.drawable.icon_screenx);
			}
		}
		
		// Icons are set as backgrounds. When one or two are shown, each slot's visibility stays as
		// the inflated layout set it.
		if (thearterResIDs.size() == 0)
        {
			firstType.setVisibility(View.GONE);
			secondType.setVisibility(View.GONE);
		}
		else if (thearterResIDs.size() == 1)
		{
			secondType.setVisibility(View.GONE);
			firstType.setBackgroundResource(thearterResIDs.get(0));
		}
		else
		{
			firstType.setBackgroundResource(thearterResIDs.get(0));
			secondType.setBackgroundResource(thearterResIDs.get(1));
		}
	}
	
	public int getMovieRatingImage(MovieRating rating)
	{
		int imgResId = R.drawable.type_none_main;
		
		int code = R.drawable.type_none_main;
		// A null rating or a non-numeric code throws inside the try and is caught, so the method
		// still returns a drawable.
		try {
			code = Integer.parseInt(rating.code);
		} catch (Exception e) {
			e.printStackTrace();
			code = R.drawable.type_none_main;
		}
		
		// Codes 1 to 4 and 99 pick their own badges; for example, "3" parses to 3 and gives
		// type_12_main. Any other number keeps type_none_main.
		switch (code) {
		case 1://성인
			imgResId = R.drawable.type_not_main;
			break;
		case 2://15
			imgResId = R.drawable.type_15_main;
			break;
		case 3://12
			imgResId = R.drawable.type_12_main;
			break;
		case 4://전체
			imgResId = R.drawable.type_all_main;
			break;
		case 99:
			imgResId = R.drawable.type_none;
			break;
		default:
			break;
		}
		
		return imgResId;
	}
	
	private void setEggImage(ImageView image, String eggType, float density){
		// Types "1" and "3" share the good icon at 9 by 12 dp, and "2" uses the bad icon at 12 by
		// 11 dp. Type "4" uses the very-good icon at 9 by 14 dp, raised 1.5 dp. An empty or
		// unknown type leaves the image view as inflated.
		if(!StringUtil.isNullOrEmpty(eggType)){
			if(eggType.equals("1")){
				updateEggImageView(image, R.drawable.moviechart_egg_good, 9, 12, 0, density);
			}else if(eggType.equals("2")){	//min
				updateEggImageView(image, R.drawable.moviechart_egg_bad, 12, 11, 0, density);
			}else if(eggType.equals("3")){	//avg
				updateEggImageView(image, R.drawable.moviechart_egg_good, 9, 12, 0, density);
			}else if(eggType.equals("4")){	//max
				updateEggImageView(image, R.drawable.moviechart_egg_very_good, 9, 14, (float)-1.5, density);
			}
		}
	}
	
	private String getEggPoint(String eggPoint, String eggType){
		// Gives "?" when the type is empty, when the point is empty, or when the type is "1".
		// Otherwise it gives the point plus a percent sign; for example, point "95" with type "3"
		// gives "95%".
		String returnPercent = eggPoint + "%";
		if(StringUtil.isNullOrEmpty(eggType)){
			returnPercent = "?";
		}else if(StringUtil.isNullOrEmpty(eggPoint))
		{
			returnPercent = "?";
		}
		else{
			if(eggType.equals("1")){
				returnPercent = "?";
			}
		}
		
		return returnPercent;
	}
}
