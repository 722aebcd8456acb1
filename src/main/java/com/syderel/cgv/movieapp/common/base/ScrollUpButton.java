/*
 * An image view that hides itself with a fade-out animation loaded from resources. startFadeOut
 * restarts that animation. The listener keeps the view visible while it plays and sets it GONE
 * when it ends. hidenScrollUpButton cancels any animation and hides the view at once.
 */
package com.syderel.cgv.movieapp.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.braroza.android.movieapp.R;

public class ScrollUpButton extends AppCompatImageView {

    static public final int MIN_SCROLL_Y = 70;
    private Context mContext;
    private Animation mFadeOutAni;

    /**
     * Visibility is driven by the animation lifecycle: VISIBLE at start, so the fade is seen, and
     * GONE at end, so the view stops taking layout space and touches.
     */
    Animation.AnimationListener mFadeOutAniListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public ScrollUpButton(Context context) {
        this(context, null);
    }

    public ScrollUpButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScrollUpButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // init needs mContext, so it must run after the assignment above.
        init();
    }

    private void init(){
        mFadeOutAni = AnimationUtils.loadAnimation(mContext, R.anim.scrollup_button_fade_out);
        mFadeOutAni.setAnimationListener(mFadeOutAniListener);
    }

    public void startFadeOut(){
        // Resetting and clearing first makes a fade already in progress restart from the beginning
        // instead of continuing.
        mFadeOutAni.reset();
        clearAnimation();
        startAnimation(mFadeOutAni);
    }

    public void hidenScrollUpButton(){
        // The animation is cleared before hiding so a running fade cannot leave the view in a
        // partly faded state.
        mFadeOutAni.reset();
        clearAnimation();
        setVisibility(View.GONE);
    }


}
