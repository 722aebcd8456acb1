/*
 * Modal dialog that shows an age-rating notice image for a movie, with a single confirm button.
 * The constructor only stores the rating, the button label and the listener. onCreate dims the
 * screen behind the dialog and picks a remote image URL, plus a bundled drawable as fallback, from
 * the rating. It then loads the image with Glide and wires the button so that it closes the dialog
 * before calling the caller's listener.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

public class AlertDialogWithImage extends Dialog {
	
	private Context mContext;
	ImageView dialogImageView;
	
	MovieRating rating;
	int ratingNoticeStringId;
	int ratingNoticeImageId;
    View okBtn;
    TextView okBtnText;
    
    View.OnClickListener okBtnListener;
    String okBtnName;

	public AlertDialogWithImage(Context context, MovieRating rating, int ratingNoticeStringId, int ratingNoticeImageId,
			View.OnClickListener okBtnListener, String okBtnName)
	{
		super(context, R.style.CustomAlertDialog);
		
		this.mContext = context;
		this.rating = rating;
		this.ratingNoticeStringId = ratingNoticeStringId;
		this.ratingNoticeImageId = ratingNoticeImageId;
		this.okBtnListener = okBtnListener;
		this.okBtnName = okBtnName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A fresh LayoutParams replaces the window's attributes. Only the dim flag and a 0.8 dim
		// amount are set explicitly, so the screen behind turns mostly dark.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	    
	    lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.alert_dialog_with_image);
        
        CJLog.d("pjcLog", "AlertDialogWithImage / onCreate / rating : " + rating);
        CJLog.d("pjcLog", "AlertDialogWithImage / onCreate / ratingNoticeStringId : " + ratingNoticeStringId);
        
		ImageView titleImage = (ImageView)findViewById(R.id.img_youth_cannot_watch_the_movie_title);
		// The 12 image and URL are the defaults. ADULT and ADULT2 switch to the 19 pair, and
		// OVER_15 to the 15 pair; any other rating keeps the 12 pair. The rating must not be null,
		// because equals is called on it.
		int imageResId = R.drawable.img_age_popup_12;
		String imgUrl = CommonDatas.getInstance().getSeatAgePopupUrl12();

		if(rating.equals(MovieRating.ADULT) 
				|| rating.equals(MovieRating.ADULT2)) {
			imageResId = R.drawable.img_age_popup_19;
			imgUrl = CommonDatas.getInstance().getSeatAgePopupUrl19();
		} else if(rating.equals(MovieRating.OVER_15))
		{
			imageResId = R.drawable.img_age_popup_15;
			imgUrl = CommonDatas.getInstance().getSeatAgePopupUrl15();
		}else if(rating.equals(MovieRating.OVER_12))
		{
			imageResId = R.drawable.img_age_popup_12;
			imgUrl = CommonDatas.getInstance().getSeatAgePopupUrl12();
		}
		
		// For a non-empty URL with no query string, "?v=" plus DateUtil's cache date string is
		// appended. The URL then changes whenever that string changes, and Glide, which caches by
		// URL, fetches the image again. URLs that already contain "?" are left alone.
		if(!"".equals(imgUrl) && !imgUrl.contains("?"))
		{
			String cacheImgUrl = DateUtil.getCurDateStrForCache();
			imgUrl = String.format("%s?v=%s", imgUrl,  cacheImgUrl);
		}

		// If the remote load fails, Glide shows the bundled drawable chosen above.
		Glide.with(mContext)
				.load(imgUrl)
				.error(imageResId)
				.into(titleImage);

		okBtn = findViewById(R.id.view_youth_cannot_watch_the_movie_agree_bg); 
		okBtnText = (TextView)findViewById(R.id.btn_youth_cannot_watch_the_movie_agree);

		// The clickable area is the background view, not the text view that holds the label. The
		// dialog is dismissed first, and the caller's listener is optional.
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				dismiss();
				if(okBtnListener != null)
					okBtnListener.onClick(v);
			}
		});
		okBtnText.setText(okBtnName);
	}
}
