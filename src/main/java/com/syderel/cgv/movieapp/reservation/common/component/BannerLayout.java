/*
 * Hosts a banner web view with a close button and slides it in or out from its own bottom edge.
 * The banner slides in when its page finishes loading and slides out when the close button is
 * tapped. Once setScrollView is called, it also follows that scroll view: it slides out when the
 * view is scrolled down and back in at the top.
 */
package com.syderel.cgv.movieapp.reservation.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.view.BannerWebView;

public class BannerLayout extends RelativeLayout implements View.OnClickListener, BannerWebView.WebBannerEventListener {
	public static interface BannerActionListener {
		void hide();
		void show();
	}
	
	private BannerWebView webView;
	private ImageButton closeButton;

	@Override
	public void onPageFinished(String url) {
		this.show();
	}
	
	public BannerLayout(Context context) {
		this(context, null);
	}
	
	public BannerLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.banner_layout, this);
		webView = findViewById(R.id.bannerWebView);
		webView.setWebBannerEventListener(this);
		closeButton = findViewById(R.id.btn_close_bannerWebView);
		closeButton.setOnClickListener(this);
	}
	
	
	
	private void animationBannerWebView(final boolean isShow) {
		
		// Only Y moves, measured in this layout's own height. Showing goes from 1.0 (one full
		// height below) to 0.0, and hiding goes the other way, over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, isShow ? 1.0f : 0.0f,
				Animation.RELATIVE_TO_SELF, isShow ? 0.0f : 1.0f);
		animation.setDuration(500);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Visibility is switched when the animation starts, so later show or hide calls
				// see the new state.
				BannerLayout.this.setVisibility(isShow ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		startAnimation(animation);
	}

	public void loadUrl(String url) {
		if(webView != null) {
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_close_bannerWebView) {
			this.hide();
		}
	}
	
	public void show() {
		// Acts only when GONE; an INVISIBLE banner is neither shown nor hidden by these methods.
		if(getVisibility() == View.GONE) {
			animationBannerWebView(true);
		}
	}
	
	public void hide() {
		if(getVisibility() == View.VISIBLE) 
			animationBannerWebView(false);
	}
	
	public void setCloseButtonVisibility(int visibility) {
		closeButton.setVisibility(visibility);
	}
	
	public void setScrollView(final ScrollView sv) {
		sv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			
			@Override
			public void onScrollChanged() {
				// Runs on every scroll change. Once visibility has switched, further events in the
				// same direction do nothing.
				if(sv.getScrollY() > 0) {
					BannerLayout.this.hide();
				} else {
					BannerLayout.this.show();
				}
			}
		});
	}
}
