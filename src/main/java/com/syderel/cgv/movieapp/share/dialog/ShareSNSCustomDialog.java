/*
 * Shows a full-screen sharing menu that slides up, with one row per registered item, and slides
 * away before closing. Callers must call addShareSNSCustomItem and setTitle before the first show,
 * because onCreate builds the rows and the title once from that stored state. Tapping a row passes
 * that item's tag to the item's own listener and leaves the dialog open. The close button, the
 * back key and a finished touch all run the slide-down animation, and its end listener dismisses
 * the dialog.
 */
package com.syderel.cgv.movieapp.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.share.dialog.item.ShareSNSCustomItem;

import java.util.ArrayList;

public class ShareSNSCustomDialog extends Dialog implements View.OnClickListener{

	/**
	 * Rows to build, kept in the order they were added, which becomes their top-to-bottom order in
	 * the menu.
	 */
	private ArrayList<ShareSNSCustomItem> snsCustomItems = new ArrayList<ShareSNSCustomItem>();
	private String snsTitle;
	private TextView tvSnsTitle; 
	private LinearLayout snsItemMenu;
	public ShareSNSCustomDialog(Context context ) {
		super(context, R.style.CustomFullAlertDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_sns_custom_dialog);
		this.setCanceledOnTouchOutside(true);
		tvSnsTitle = (TextView)this.findViewById(com.facebook.R.id.title);
		initView();

	}
	/**
	 * Reads snsTitle and snsCustomItems only here, so changes made to either after onCreate never
	 * reach the screen. Each item gets its own inflated row, and that row's click listener
	 * captures the item, so row i reports item i's tag.
	 */
	private void initView(){
		// A null or empty title leaves the layout's own text in place.
		if(!StringUtil.isNullOrEmpty(snsTitle))
			((TextView)this.findViewById(com.facebook.R.id.title)).setText(snsTitle);
		this.findViewById(R.id.btnClose).setOnClickListener(this);
		snsItemMenu = (LinearLayout)this.findViewById(R.id.layout_share_sns_menu);
		for( int i = 0; i < snsCustomItems.size(); i++) {
			final ShareSNSCustomItem item =  snsCustomItems.get(i);
			View view = LayoutInflater.from(getContext()).inflate(R.layout.share_sns_custom_dialog_share_item,null);
			view.findViewById(R.id.share_sns_custom_icon).setBackgroundResource(item.getSnsIcon());
			((TextView)view.findViewById(R.id.share_sns_custom_text)).setText(item.getSnsTitle());
			view.findViewById(R.id.share_sns_custom_item_group).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					item.getShareSNSButtonClickListener().onClickSns(item.getTag());
				}
			});
			snsItemMenu.addView(view);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only the release of a touch starts the hide animation. The event still goes on to the
		// Dialog handler, which may cancel the dialog at once when the touch lands outside, since
		// cancel-on-outside-touch is enabled.
		if(event.getAction()==MotionEvent.ACTION_UP){
			hideAnimation();
		}
		return super.onTouchEvent(event);
	}
    public void addShareSNSCustomItem(ShareSNSCustomItem item){
    	snsCustomItems.add(item);

    }
	@Override
	public void onClick(View arg0) {
		hideAnimation();
	}
	/**
	 * super.show runs first so that onCreate has inflated the layout before the animation looks up
	 * its views.
	 */
	public void show(){
		super.show();
		showAnimation();
	}

	@Override
	public void onBackPressed() {
		hideAnimation();
	}
	/**
	 * Slides the whole panel up, then gives each visible row its own copy of the same animation
	 * with its own duration.
	 */
	private void showAnimation(){
		Animation dialogSlideUpAnimation = AnimationUtils.loadAnimation(
				getContext(), R.anim.dialog_slide_up_fade_in);
		RelativeLayout dialogLayout = (RelativeLayout) findViewById(R.id.layout_share_sns_custom_dialog);
		dialogLayout.startAnimation(dialogSlideUpAnimation);
		LinearLayout menuLayout = (LinearLayout) findViewById(R.id.layout_share_sns_menu);
		View itemLayout;
		int j= 0;
		// visible items slide in from the last one, each a little slower
		for(int i= menuLayout.getChildCount()-1; i >=0; i--){
			itemLayout = menuLayout.getChildAt(i);		
			if ( itemLayout.getVisibility() == View.VISIBLE) {
				Animation sale_note_moveup = AnimationUtils.loadAnimation(
						getContext(), R.anim.dialog_slide_up_fade_in);
				// Hidden rows don't advance j. With three visible rows, the last child gets 400
				// ms, the middle one 420 ms and the first one 440 ms.
				long actionDelay = 400 + (20 * j);
				sale_note_moveup.setDuration(actionDelay);
				itemLayout.setAnimation(sale_note_moveup);
				j++;
			}
		}
	}
	/**
	 * Closing waits for the slide-down to finish, because dismiss runs in onAnimationEnd. A second
	 * trigger during the animation starts it again on the panel.
	 */
	private void hideAnimation(){
		Animation dialogSlideDownAnimation = AnimationUtils.loadAnimation(
				getContext(), R.anim.dialog_slide_down_fade_out);
		dialogSlideDownAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ShareSNSCustomDialog.this.dismiss();
			}
		});
		RelativeLayout dialogLayout = (RelativeLayout) findViewById(R.id.layout_share_sns_custom_dialog);
		dialogLayout.startAnimation(dialogSlideDownAnimation);
	}
	public void setTitle(String title) {
		this.snsTitle = title;
	}	
}
