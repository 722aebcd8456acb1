/*
 * Renders one clickable image per item of a SpecialScreenViewModel in a row container and opens
 * the tapped item's link. setViewModel must be called before bind, which throws
 * IllegalArgumentException otherwise. Each bind rebuilds every image from scratch. A tap logs an
 * analytics action and builds a WebContentActivity intent from the item's link URL. That intent
 * goes, with the item's screen action, to a registered SpecialScreenInteractionListener, or
 * without one is started directly from the context given at construction.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.SpecialScreenViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class UnitSpecialScreenView extends LinearLayout implements ViewBinder, View.OnClickListener {

	private final String TAG = UnitSpecialScreenView.class.getSimpleName();

	private LinearLayout container;
	
	/**
	 * This is the constructor's context, used to create the image views and to start activities
	 * when no listener is registered.
	 */
	private Context context;

	private SpecialScreenViewModel viewModel = null;
	
	private boolean active = true;

	public UnitSpecialScreenView(Context context) {
		this(context, null);
	}

	public UnitSpecialScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		View.inflate(context, R.layout.main_special_screen_view, this);

		onInit();
	}


	private void onInit() {
		
		container = (LinearLayout) findViewById(R.id.container);
		
	}


	@Override
	public void bind(boolean upBinding) {

		// Every call clears container, then appends one ImageView per model item to it.
		validViewModel();

		// Clearing first keeps repeated binds from stacking duplicate images. With an empty model
		// the container ends up empty.
		container.removeAllViews();

		for (int i = 0; i < viewModel.size(); i++) {

			ImageView img_view = new ImageView(context);
			img_view.setScaleType(ImageView.ScaleType.CENTER);

			// Each image is as wide as the special_screen_item_width dimension and as tall as the
			// container. The width is read inside the loop but is the same for every item.
			int item_width = (int) context.getResources().getDimension(R.dimen.special_screen_item_width);
			LayoutParams params = new LayoutParams(item_width, LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;

			// This replaces the CENTER set above, so the image is scaled to fit inside the view
			// while keeping its aspect ratio.
			img_view.setScaleType(ImageView.ScaleType.FIT_CENTER);

			AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getImgUrl(i), img_view);

			// the tag carries the item position for the click handler
			img_view.setTag(i);
			img_view.setClickable(true);
			img_view.setFocusable(true);

			img_view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener reads viewModel when clicked, not when bound, so the tagged
					// position is looked up in whichever model is set at that moment.
					int pos = (Integer) v.getTag();
					CJLog.d(TAG, "click pos : " + pos);
					
					AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_main),
							getContext().getString(R.string.ga_action_specialtheater_category),
							viewModel.getScreenName(pos));
					
					
					Intent intent = new Intent(context, WebContentActivity.class);
					intent.putExtra("REQUEST_LOAD_WEB_URL", 
							new WebContentsUrlBuilder(viewModel.getLinkUrl(pos)).setUrlType("APP").build());
					
					// The listener is read at click time, so it can be set before or after bind.
					// With a listener, the listener decides how to launch the intent.
					if(specialScreenInteractionListener != null) { 
						specialScreenInteractionListener.onStartMenuView(intent, viewModel.getScreenAction(pos));
					}else {
						context.startActivity(intent);
					}
					
				}
			});
			
			container.addView(img_view, params);
		}

	}


	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		
		CJLog.d(TAG, "setViewModel() viewModel: " + viewModel);
		this.viewModel = (SpecialScreenViewModel) viewModel;
	}

	protected void validViewModel() {
		if (viewModel == null)
			throw new IllegalArgumentException("you must be setting SpecialScreenViewModel !!!");

	}


	@Override
	public void onClick(View v) {

	}
	
	public void refreshView() {
    	
    }
	
	/*-------------------------------------------------------------------------------------
     * Interface
     -------------------------------------------------------------------------------------*/
	private SpecialScreenInteractionListener specialScreenInteractionListener;
    /**
     * Receives the prepared intent and the item's screen action string, in place of the view
     * starting the activity itself.
     */
    public interface SpecialScreenInteractionListener {
    	public void onStartMenuView(Intent intent, String title);
	}
    
    public void setSpecialScreenInteractionListener(SpecialScreenInteractionListener specialScreenInteractionListener) {
		this.specialScreenInteractionListener = specialScreenInteractionListener;
	}
    
    
}
