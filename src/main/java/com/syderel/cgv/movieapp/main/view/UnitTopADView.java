/*
 * Shows the top advertisement banner from a TopADViewModel at ad index curAdPos and routes a tap
 * by ad type. setViewModel must come before bind, which throws without a model. For a native
 * model, bind finds the image view and makes it clickable, tints the background with the ad's
 * color, and loads the image, then scales it to the banner height. Every bind also sends ad 0's
 * count URL through ADCountLogger. onClick dispatches on the type string: "4" opens an external
 * viewer, "3" and "2" open web content, and anything else goes to the default web launcher.
 */
package com.syderel.cgv.movieapp.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.ADCountLogger;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.main.viewmodel.TopADViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class UnitTopADView extends LinearLayout implements ViewBinder, View.OnClickListener {
	
	private final String TAG = UnitTopADView.class.getSimpleName();
	
	private Context context;
	private String fragmentTag;

	private ImageView img_ad;
	private TopADViewModel viewModel;

	/**
	 * Index of the ad shown and handled on click. Nothing here assigns it, so it stays 0.
	 */
	private int curAdPos = 0;

	public UnitTopADView(Context context) {
		this(context, null);
	}

	public UnitTopADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// onInit is not called here because it depends on the model's isNative flag, which is only
		// known after setViewModel. bind calls it instead.
		View.inflate(context, R.layout.main_top_ad_view_native, this);
		
	}


	private void onInit() {
		// For a non-native model, img_ad stays null and no click listener is attached, so nothing
		// in the banner responds to taps.
		if(viewModel.isNative()) {
			img_ad = (ImageView) findViewById(R.id.img_ad);
			img_ad.setOnClickListener(this);
		}
	}

	@Override
	public void bind(boolean upBinding) {
		
		validViewModel();

		// Runs until a native model has set up img_ad, so a later native bind still finds it.
		if (img_ad == null) {

			onInit();

		}
		
		CJLog.d(TAG, "isNative: " + viewModel.isNative());
		if(viewModel.isNative()) {
			CJLog.d(TAG, "NATIVE");
			setBackgroundColor(viewModel.getColor(curAdPos));
			AndroidUniversalImageLoader.getInstance().loadImage(viewModel.getImgUrl(curAdPos), img_ad, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (loadedImage != null) {
						// The loaded bitmap is resized against the top_ad_height pixel size and
						// replaces the image. This is skipped if either the loader or the resize
						// gives null. Failures and cancellations are ignored.
						Bitmap resizeBitmap = CommonUtil.resizeBitmap(loadedImage, getContext().getResources().getDimensionPixelSize(R.dimen.top_ad_height), false);
						if (resizeBitmap != null) {
							img_ad.setImageBitmap(resizeBitmap);
						}
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		}
		
		
		// Every bind sends the count for ad 0, not only the first bind, so each rebind is counted
		// again.
		if(viewModel.getAdCntUrl(0) != null) {
			callADCntUrl(viewModel.getAdCntUrl(0));
		}

	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (TopADViewModel) viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	protected void validViewModel() {
		if (viewModel == null)
			throw new IllegalArgumentException("you must be setting AdvertisementViewModel !!!");

	}

	@Override
	public void onClick(View v) {
		
		String linkUrl = viewModel.getLinkUrl(curAdPos);
		String linkType = viewModel.getAdType(curAdPos);
		CJLog.d(TAG, "onClick() linkUrl: " + linkUrl);
		// A null or empty link makes the tap do nothing.
		if(linkUrl != null && linkUrl.length() > 0) {
			if(linkType != null && linkType.equals("4")){
	        	// Type "4" uses the raw, undecoded URL. It is started only if some activity
	        	// resolves it with MATCH_DEFAULT_ONLY, so an unhandled URL does nothing instead of
	        	// throwing ActivityNotFoundException.
	        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
	    		if(context != null){
	    			List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	    			if(list != null && list.size()>0) {
		    			context.startActivity(intent);
		    			
		    		}
	    		}
	        }else if(linkType != null && linkType.equals("3")) {
	        	// Types "3", "2" and the default URL-decode the link first. Type "3" passes the
	        	// decoded URL twice, with an empty string between.
	        	linkUrl = StringUtil.getURLDecodingString(linkUrl);
				PageLaunchHelper.startExternalWebContent(context, linkUrl, "", linkUrl);
				
	        }else if(linkType != null && linkType.equals("2")) {
	        	linkUrl = StringUtil.getURLDecodingString(linkUrl);
				Intent i = new Intent(getContext(), WebContentActivity.class);
				i.putExtra("REQUEST_LOAD_WEB_URL", 
						new WebContentsUrlBuilder(linkUrl).build());
				
				PageLaunchHelper.moveToActivity(getContext(), i);
				
	        }else {
				linkUrl = StringUtil.getURLDecodingString(linkUrl);
				CJLog.d(TAG, "decodedUrl: " + linkUrl);
				PageLaunchHelper.startWebContent(context, linkUrl);
	        }
		}
	}
	
	private void callADCntUrl(String url) {
		// Null or empty URLs are skipped. The URL is decoded before it is handed to the shared
		// ADCountLogger instance.
		if(url != null && url.length() > 0) {
			url = StringUtil.getURLDecodingString(url);
			CJLog.d(TAG, "callADCntUrl() decodedUrl: " + url);
			ADCountLogger logger = ADCountLogger.getInstance();
			logger.sendADCount(url);
		}
	}


}
