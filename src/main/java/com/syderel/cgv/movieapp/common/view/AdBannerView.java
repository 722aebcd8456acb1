/*
 * Image view that shows a banner loaded from a URL and opens the banner's link when it is tapped.
 * setImageUrl hides the view for an empty URL; otherwise the image loader's callbacks show it on
 * success and hide it on failure or cancel. setLinkUrl and setAdType only store values. The click
 * listener, attached in the constructor, reads them at tap time, so they can be set before or
 * after the image.
 */
package com.syderel.cgv.movieapp.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class AdBannerView extends AppCompatImageView {
	
	private String imageUrl;
	private String linkUrl;
	private String adType;
	private Context context = null;
	
	public AdBannerView(Context context) {
		this(context, null);
	}
	
	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnClickListener(onClickListener);
	}

	/**
	 * A null or empty URL hides the banner and leaves the previous imageUrl unchanged. The view
	 * becomes visible only after an image has actually loaded.
	 */
	public void setImageUrl(String imageUrl) 
	{
		if(StringUtil.isNullOrEmpty(imageUrl))
		{
			this.setVisibility(View.GONE);
			return;
		}
		
		this.imageUrl = imageUrl; 
		
		AndroidUniversalImageLoader.getInstance().loadImage(imageUrl, AdBannerView.this,
			new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				setVisibility(View.GONE);
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				setVisibility(View.VISIBLE);
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				setVisibility(View.GONE);
			}
		});
	}
	
	public String getAdType() {
		return adType;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getLinkUrl(){
		return this.linkUrl;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
	/**
	 * Field initializers run after super() and before the rest of the constructor body, so this
	 * listener is already non-null when the constructor registers it.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(StringUtil.isNullOrEmpty(linkUrl))
				return;
				
			String moveUrl = linkUrl;
			// Relative links get the default web domain prefixed. Anything that starts with
			// "http", including "https", is used as it is; for example, "/event/1" becomes the
			// default domain followed by "/event/1".
			if(!linkUrl.startsWith("http"))
				moveUrl = UrlHelper.getDefaultWebDomain() + linkUrl;
			
			// Ad type "2" URL-decodes the link and opens it inside WebContentActivity. Type "3"
			// decodes it and passes it to PageLaunchHelper.startExternalWebContent. Any other
			// value, including null, sends an ACTION_VIEW intent with the undecoded URL.
			if(!StringUtil.isNullOrEmpty(adType) && adType.equals("2")) {
				String webUrl = StringUtil.getURLDecodingString(moveUrl);

				CJLog.d(getClass().getSimpleName(), "pjcLog / AdBannerView / onClickListener / go - WebContentActivity");
				
				Intent gwebIntent = new Intent(context, WebContentActivity.class);
				gwebIntent.putExtra("REQUEST_LOAD_WEB_URL",
						new WebContentsUrlBuilder(webUrl).build());
				PageLaunchHelper.moveToActivity(context, gwebIntent);
			} else if(!StringUtil.isNullOrEmpty(adType) && adType.equals("3")) {
				String webUrl = StringUtil.getURLDecodingString(moveUrl);
				PageLaunchHelper.startExternalWebContent(context, webUrl, "", webUrl);
			} else {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moveUrl)); 
				if(context != null) 
					context.startActivity(intent);								
			}
		}
	};
}
