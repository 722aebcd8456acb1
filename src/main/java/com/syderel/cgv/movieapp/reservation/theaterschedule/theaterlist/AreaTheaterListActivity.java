/*
 * Lists the theaters of one area for a given hall filter and returns the tapped theater to the
 * caller. onCreate reads the filter and theater list from the intent, titles the action bar with
 * the filter's name and theater count, and fills a ListView through the inner adapter. Tapping a
 * row sets RESULT_OK with that Theater and finishes. Tapping its info button opens a web page
 * built from the theater's code. If the system restores saved state, the screen cancels and closes
 * rather than rebuilding the list.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNoticeType;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class AreaTheaterListActivity extends BaseActivity {
	
	/**
	 * Request code 2000, offered for callers that start this screen.
	 */
	public static final int REQUEST_CODE = 2000;
	
	final String TAG = AreaTheaterListActivity.class.getSimpleName();
	
	private TheaterFilter filter;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.reservation_theaterlist_area_selection_activity);

		// The intent must carry a TheaterFilter; a null one throws NullPointerException at getName
		// in the title line.
		filter = (TheaterFilter) getIntent().getSerializableExtra(TheaterFilter.class.getName());
		Theaters theaters = (Theaters) getIntent().getSerializableExtra(Theaters.class.getName());
		// The title joins the name and count, so a filter named Hall with a count of 12 gives
		// Hall(12).
		changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE,filter.getName()+"("+filter.getTheaterCount()+")");
		
		ListView mListView = (ListView)findViewById(R.id.list_view);
		// The theater list must be non-null, since the adapter's getCount calls count() on it.
		mListView.setAdapter(new AreaTheaterListViewListAdapter(this, theaters));
		
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore the caller gets RESULT_CANCELED and no theater.
		this.setResult(Activity.RESULT_CANCELED);
		this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
    	
    	// The analytics screen name is the area-list prefix string followed by the filter's name.
    	if(filter != null) {
    		AnalyticsUtil.sendScreenName(getString(R.string.ga_theaterlist_area) + filter.getName());			
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();

	}
	
	/**
	 * One row per theater in the list's order; the item ID is the row position.
	 */
	class AreaTheaterListViewListAdapter extends BaseAdapter{

		private Context context;
		private Theaters theaters;
		
		public AreaTheaterListViewListAdapter(Context context, Theaters theaters) {
			this.context = context;
			this.theaters = theaters;
		}
		
		@Override
		public int getCount() {
			return theaters.count();
		}

		@Override
		public Theater getItem(int position) {
			return theaters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
        	// The defaults are tagged only when a row is first inflated; recycled rows keep that
        	// tag, so the later reset always restores the inflated look.
        	if (convertView == null) {
        		convertView = View.inflate(context, R.layout.reservation_theaterlist_item_view, null);
        		TextView inflatedTypeTextView = (TextView)convertView.findViewById(R.id.type_text_view);
        		inflatedTypeTextView.setTag(R.id.type_text_view, new Object[] { inflatedTypeTextView.getBackground(), inflatedTypeTextView.getTextColors() });
        	}
        	
        	LinearLayout sectionLayout = (LinearLayout)convertView.findViewById(R.id.sectionLayout);
        	LinearLayout itemLayout = (LinearLayout)convertView.findViewById(R.id.item_layout);
        	TextView titleTextView = (TextView)convertView.findViewById(R.id.title_text_view);
        	TextView distanceTextView = (TextView)convertView.findViewById(R.id.distance_text_view);
        	TextView subTitleTextView = (TextView)convertView.findViewById(R.id.sub_title_text_view);
        	TextView typeTextView = (TextView)convertView.findViewById(R.id.type_text_view);
        	ImageView typeImageView = (ImageView)convertView.findViewById(R.id.typeImageView);
        	ImageView arrowImageView = (ImageView)convertView.findViewById(R.id.arrow_image_view);
        	Button informationButton = (Button)convertView.findViewById(R.id.info_button);
        	
        	// Declared final so the listeners below can capture it; both listeners are set again
        	// on each call, so a recycled row acts on its current theater.
        	final Theater theater = getItem(position);

        	itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The Theater is returned under its class name as key; finish hands the result
					// to the caller's onActivityResult.
					intent.putExtra(Theater.class.getName(), theater);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			});
			
        	informationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent moveIntent = new Intent();
					// The page address is built from the theater's code and passed under the key
					// REQUEST_LOAD_WEB_URL.
					String infoURL = new WebContentsUrlBuilder().setTheaterCode(theater.getCode()).build();
					moveIntent.putExtra("REQUEST_LOAD_WEB_URL", infoURL);
					PageLaunchHelper.moveToActivity(AreaTheaterListActivity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, moveIntent);
				}
			});
        	
        	// The notice feeds the subtitle, which shows only when the notice is non-null and
        	// non-empty.
        	String notice = theater.getNoticeMessage(TheaterNoticeType.THEATER);
        	
        	// The section header appears only when isShowTrusts is true.
        	sectionLayout.setVisibility(theater.isShowTrusts()	? View.VISIBLE : View.GONE);
        	// Rows on the area list never show distance, the arrow or the type image.
        	distanceTextView.setVisibility(View.GONE); // 지역지점선택의 경우 거리제공 안한다.
        	subTitleTextView.setVisibility(notice != null && notice.length() > 0 ? View.VISIBLE : View.GONE );
        	arrowImageView.setVisibility(View.GONE);
        	typeImageView.setVisibility(View.GONE);
        	
        	
        	titleTextView.setText(theater.getName());
        	subTitleTextView.setText(notice);
        	// The type label is hidden when the type title is null or empty, but its text is still
        	// set so a recycled row holds no stale title.
        	typeTextView.setVisibility(!StringUtil.isNullOrEmpty(theater.getTypeTitle()) ? View.VISIBLE : View.GONE);
        	typeTextView.setText(theater.getTypeTitle());

    		// Only these three codes restyle the label. A null or other code gets the layout's
    		// default background and text color.
    		Object[] typeDefaults = (Object[]) typeTextView.getTag(R.id.type_text_view);
    		// Resets the background and text color to the stored defaults before the type check,
    		// so a recycled row does not keep an earlier row's styling.
    		typeTextView.setBackgroundDrawable((Drawable) typeDefaults[0]);
    		typeTextView.setTextColor((ColorStateList) typeDefaults[1]);
    		String typeCode = theater.getType();
    		// A null type code skips the checks, leaving the defaults just restored.
    		if (typeCode != null) {
    			if (typeCode.equals("2205")) {// NEW 지점
    				typeTextView.setBackgroundResource(R.drawable.theater_new_type_background);
    				typeTextView.setTextColor(getResources().getColor(R.color.theater_new_type_color));
    			} else if (typeCode.equals("2206")) {// 리뉴얼 지점
    				typeTextView.setBackgroundResource(R.drawable.theater_renewal_type_background);
    				typeTextView.setTextColor(getResources().getColor(R.color.theater_renewal_type_color));
    			} else if (typeCode.equals("2207")) {// 이벤트 지점
    				typeTextView.setBackgroundResource(R.drawable.theater_event_type_background);
    				typeTextView.setTextColor(getResources().getColor(R.color.theater_event_type_color));
    			}

    		}
        	
            // The same row view is returned, whether recycled or newly inflated.
            return convertView;
		}
		
	}

}
