/*
 * Pager adapter that builds one page per event from an EventViewModel, giving each card a fixed
 * width and edge-dependent alignment. The constructor reads the screen width and dimension
 * resources once, and both getPageWidth and onCreateView rely on those values. As a result, the
 * first and last pages are sized and aligned differently from the middle ones. With no view model
 * set, getCount is 0 and no pages are built. Tapping a card reports that page's position to the
 * OnSelectedEventListener.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.main.viewmodel.EventViewModel;

/**
 * 이벤트 페이저 어댑터 
 *
 */
public class EventPagerAdapter extends PagerAdapter{

	/** 이벤트 뷰모델  */
	private EventViewModel viewModel;

	/** 레이아웃 인플레이터 */
    private LayoutInflater inflater;
    
    /** 이벤트 컬럼 넓이  */
    private int eventWidth = 0;
    
    /** 디바이스 가로 사이즈 */
    private int screenWidth = 0;
    
    /** 이벤트 간 간격 */
    private int eventGap = 0;
    
    /** 이벤트 사이드 여분 */
    private int eventSideMargin = 0;
    
    /** 좌우 페이지 마진 */
    private int pageMargin = 0;
    
    /** 이벤트 리스너 */
    private OnSelectedEventListener eventListener;
    
    /**
     * 생성자
     * @param context
     */
    public EventPagerAdapter(Context context){
        inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        eventWidth = (int)context.getResources().getDimension(R.dimen.event_img_width);
        eventGap = (int)context.getResources().getDimension(R.dimen.evnet_gap);
        eventSideMargin = (int)context.getResources().getDimension(R.dimen.evnet_side_margin);
        // Space left after one card and one gap, e.g. 1080 - 900 - 30 = 150 px; only getPageWidth
        // uses it.
        pageMargin = screenWidth - eventWidth - eventGap;
    }
    
	@Override
	public int getCount() {
        return viewModel == null ? 0 : viewModel.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their root view, because instantiateItem returns the very view it
		// added.
		return view == object;
	}

    @Override
    public void destroyItem(ViewGroup container,
                                    int position,
                                    Object object){
        // Removes the root view that onCreateView added for this page.
        container.removeView((View)object);
    }

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Out-of-range positions yield null instead of a page.
		return position < getCount() ? onCreateView(container, position) : null;
	}
	
	@Override
	public float getPageWidth(int position) {
        // A lone page and middle pages take full width. The first and last take (screenWidth -
        // (pageMargin - eventGap)/2 + (eventSideMargin - eventGap)) / screenWidth, with integer
        // math before the float cast. Example: 1080, 150, 30, 40 gives 1080 - 60 + 10 = 1030,
        // about 0.954.
        return (getCount() <= 1 || (position != 0 && position != (getCount()-1))) ? 1 : (float)((screenWidth - ((pageMargin-eventGap)/2)+(eventSideMargin-eventGap)))/screenWidth;
    }
	
    private ViewGroup onCreateView(ViewGroup container, int pos){

        RelativeLayout root = null;

        if(pos >= getCount()){
            return root;
        }
        
        // Inflated without attaching, because the view is added to the container by hand at the
        // end.
        root = (RelativeLayout)inflater.inflate(R.layout.main_event_pager_item, container, false);
        
        View layout_event = root.findViewById(R.id.layout_event);
        RelativeLayout.LayoutParams eventLayoutParams = (RelativeLayout.LayoutParams) layout_event.getLayoutParams();
        
        // Card width is always eventWidth, whatever the screen width.
        eventLayoutParams.width = eventWidth;
        
        // A lone card is centered with no margins. The first card sits left with eventSideMargin
        // on its left, and the last sits right with it on its right. Middle cards are centered.
        if(getCount() <= 1){
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            eventLayoutParams.leftMargin = 0;
            eventLayoutParams.rightMargin = 0;
        }else{
        	if(pos == 0){
        		root.setGravity(Gravity.LEFT);
        		eventLayoutParams.leftMargin = eventSideMargin;
        		eventLayoutParams.rightMargin = 0;
        	}else if(pos == (getCount()-1)){
        		root.setGravity(Gravity.RIGHT);
        		eventLayoutParams.leftMargin = 0;
        		eventLayoutParams.rightMargin = eventSideMargin;
        	}else{
                root.setGravity(Gravity.CENTER_HORIZONTAL);
        		eventLayoutParams.leftMargin = 0;
        		eventLayoutParams.rightMargin = 0;
        	}
        }
        
		layout_event.setLayoutParams(eventLayoutParams);
		
		// The position is stored as the tag and read back on click, so the listener gets the index
		// this card was built for.
		layout_event.setTag(Integer.valueOf(pos));
		layout_event.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after the page was built still
				// receives taps.
				if(eventListener != null){
					Integer pos = (Integer)v.getTag();
					eventListener.onSelectedEvent(pos.intValue());
				}
			}
		});

		// 이미지
        ImageView img_event = (ImageView)root.findViewById(R.id.img_event);
        AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getImgUrl(pos), img_event);

        // 종료임박
		ImageView img_end_urgent = (ImageView)root.findViewById(R.id.img_end_urgent);
		int endUrgentResId = viewModel.getDisplayBadgeImage(pos);
		// A badge resource id of 0 means no badge, so the image is hidden; any other id is shown.
		if(endUrgentResId == 0){
			img_end_urgent.setVisibility(View.GONE);	
		}else{
			img_end_urgent.setImageResource(endUrgentResId);
			img_end_urgent.setVisibility(View.VISIBLE);
		}

        // 배경색
        View layout_below = root.findViewById(R.id.layout_below);
        layout_below.setBackgroundColor(viewModel.getBgColor(pos));

        // 타이틀
        TextView text01 = (TextView)root.findViewById(R.id.text01);
        // Wrapping the title in u tags and passing it through Html.fromHtml underlines it. On API
        // 15 and below, the plain text is set without the underline.
        String titleText = "<u>" + viewModel.getText01(pos) + "</u>";
        // 텍스트 강제 밑줄 생성
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            text01.setText(Html.fromHtml(titleText));
        } else {
            text01.setText(viewModel.getText01(pos));
        }

        // 서브타이틀
        TextView text02 = (TextView)root.findViewById(R.id.text02);
        text02.setText(viewModel.getText02(pos));

        // 버튼
        TextView text_btn = (TextView)root.findViewById(R.id.text_btn);
        text_btn.setText(viewModel.getBtnText(pos));
        
        // 포스터
        ImageView img_poster = (ImageView)root.findViewById(R.id.img_poster);
        String posterUrl = viewModel.getPosterUrl(pos);
        // The poster is shown only for a non-empty URL; null or empty hides it with GONE, so it
        // takes no space.
        if(posterUrl != null && posterUrl.length() > 0){
            img_poster.setVisibility(View.VISIBLE);
            AndroidUniversalImageLoader.getInstance().loadImage(posterUrl, img_poster);
        }else{
            img_poster.setVisibility(View.GONE);
        }

        // The page adds itself here and returns the same view, which is what isViewFromObject
        // compares against.
        container.addView(root);
        return root;
    }
    
    /**
     * 이벤트 뷰모델 설정
     * @param viewModel 이벤트 뷰모델
     */
    public void setViewModel(EventViewModel viewModel){
    	// Only stores the reference; no change notification is sent from here.
    	this.viewModel = viewModel;
    }
    
    /**
     * 이벤트 리스너 설정
     * @param eventListener 이벤트 리스너
     */
    public void setOnSelectedEventListener(OnSelectedEventListener eventListener){
    	this.eventListener = eventListener;
    }
    
    /**
     * 이벤트 리스너
     */
    public interface OnSelectedEventListener{
    	/**
    	 * 이벤트 선택
    	 * @param position 포지션
    	 */
    	void onSelectedEvent(int position);
    }
}
