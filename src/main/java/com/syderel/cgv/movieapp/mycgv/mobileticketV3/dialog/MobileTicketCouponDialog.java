/*
 * Shows a coupon popup for a next-movie banner, with an optional remote image, the banner text, a
 * close control and a coupon button. setCouponData must run before the dialog is shown, since
 * onCreate calls bind and the click handlers read the DTO's next-movie data without null checks.
 * onCreate sizes and centres a wrap-content window over a half-dimmed backdrop, finds the views,
 * wires the two buttons and then fills the views. Both buttons send an analytics action before
 * dismissing, and the coupon button also calls confirmCoupon on the listener when one is set.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketCouponUnitDTO;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.dialogListener.MobileTicketCouponListener;
import com.facebook.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MobileTicketCouponDialog extends Dialog{

	private ImageView imgCoupon;
	private TextView tvContent;
	/**
	 * It is supplied through setCouponData, and bind, getMovieName and the coupon button all reach
	 * its data through getNextMovieDTO().
	 */
	private MobileTicketCouponUnitDTO mMobileTicketCouponUnitDTO;

	private MobileTicketCouponListener mobileTicketCouponListener;

	public MobileTicketCouponDialog(Context context) {
		super(context, R.style.Theme_AppCompat_Dialog);
	}

	public MobileTicketCouponDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MobileTicketCouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.braroza.android.movieapp.R.layout.mobile_ticket_v2_coupon_popup);
		setCanceledOnTouchOutside(false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setDimAmount(0.5f);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
		initView();
		initListener();
		bind();
	}

	private void initView() {
		tvContent = (TextView)findViewById(com.braroza.android.movieapp.R.id.new_ticket_coupon_content);
		imgCoupon = (ImageView)findViewById(com.braroza.android.movieapp.R.id.new_ticket_coupon_image);
	}

	private void initListener() {


		findViewById(com.braroza.android.movieapp.R.id.new_ticket_coupon_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//View - Close 닫기
				String actionLabel = MobileTicketCouponDialog.this.getContext().getString(com.braroza.android.movieapp.R.string.ga_action_movierecommend_close);
				// Close is reported with the title from getMovieName, which may be an empty
				// string.
				String movieName = getMovieName();
				AnalyticsUtil.sendAction(MobileTicketCouponDialog.this.getContext().getString(com.braroza.android.movieapp.R.string.ga_category_mobileticket),actionLabel,movieName);
				MobileTicketCouponDialog.this.dismiss();
			}
		});

		findViewById(com.braroza.android.movieapp.R.id.new_ticket_coupon_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The discount-coupon action is sent only when banner text exists, and it uses
				// that text as its label rather than the movie name.
				if(!StringUtil.isNullOrEmpty(mMobileTicketCouponUnitDTO.getNextMovieDTO().getBannerText())) {
					String movieName = mMobileTicketCouponUnitDTO.getNextMovieDTO().getBannerText();
					AnalyticsUtil.sendAction(MobileTicketCouponDialog.this.getContext().getString(com.braroza.android.movieapp.R.string.ga_category_mobileticket), MobileTicketCouponDialog.this.getContext().getString(com.braroza.android.movieapp.R.string.ga_action_ticket_discount_coupon), movieName);
				}
				// The listener is optional: without one, the button only records analytics and
				// closes.
				if(mobileTicketCouponListener!=null){
					mobileTicketCouponListener.confirmCoupon();
				}
				MobileTicketCouponDialog.this.dismiss();
			}
		});
	}

	private void bind() {
		String imageUrl = mMobileTicketCouponUnitDTO.getNextMovieDTO().getBannerImgUrl();
		if(!StringUtil.isNullOrEmpty(imageUrl)){
			// The image loads asynchronously, so its visibility is decided in the callbacks.
			// Failure or cancellation hides the view, and completion shows it with the loaded
			// bitmap. With an empty URL no load starts, and the view keeps the visibility set in
			// the layout.
			AndroidUniversalImageLoader.getInstance().loadImage(imageUrl, imgCoupon, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					imgCoupon.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					imgCoupon.setVisibility(View.VISIBLE);
					imgCoupon.setImageBitmap(bitmap);
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
					imgCoupon.setVisibility(View.GONE);
				}
			});
		}
		String couponText = mMobileTicketCouponUnitDTO.getNextMovieDTO().getBannerText();
		// Null or empty text leaves whatever text the layout defines.
		if(!StringUtil.isNullOrEmpty(couponText)){
			tvContent.setText(couponText);
		}

	}
	/**
	 * Prefers the Korean title and falls back to the English one, returning an empty string when
	 * both are null or empty; for example, an empty Korean name and an English name present yields
	 * the English title.
	 */
	private String getMovieName(){
		if(!StringUtil.isNullOrEmpty(mMobileTicketCouponUnitDTO.getNextMovieDTO().getMovieNameKor())){
			return mMobileTicketCouponUnitDTO.getNextMovieDTO().getMovieNameKor();
		}else if(!StringUtil.isNullOrEmpty(mMobileTicketCouponUnitDTO.getNextMovieDTO().getMovieNameEng())){
			return mMobileTicketCouponUnitDTO.getNextMovieDTO().getMovieNameEng();
		}
		return "";
	}

	public void setMobileTicketCouponListener(MobileTicketCouponListener mobileTicketCouponListener) {
		this.mobileTicketCouponListener = mobileTicketCouponListener;
	}

	public void setCouponData(MobileTicketCouponUnitDTO mobileTicketCouponUnitDTO) {
		this.mMobileTicketCouponUnitDTO = mobileTicketCouponUnitDTO;
	}
}
