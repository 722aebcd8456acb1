package com.syderel.cgv.movieapp.reservation.movieschedule.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * 알파 애니메이션으로 보였다가 없어지는 기능을 구현한 Layout
 * 현재 Floating 상태를 확인할 수 있도록 Layout 에 애니메이션 상태를 저장
 */
public class FloatingAnimationLayout extends LinearLayout {

	private static final int ANIMATION_DURATION = 1000;

	/**
	 * Floating 애니메이션 Status 열거형
	 */
	public enum FLOATING_STATUS {
		STATUS_IDLE,
		STATUS_SHOW,
		STATUS_SHOWING,
		STATUS_HIDE,
		STATUS_HIDING
	}
	
	/**
	 * Flotating 종료 후 Callback Listener Interface 
	 */
	public interface IFloatingCompleteListener {
		void onAppearComplete();
		void onDisappearComplete();
	}

	/**
	 * Starts IDLE. The listeners only move it between SHOWING, SHOW, HIDING and HIDE, never back
	 * to IDLE.
	 */
	private FLOATING_STATUS mStatus = FLOATING_STATUS.STATUS_IDLE;

	/** Floating Appear Animation */
	private AnimationSet mFloatingAppearAnimation;

	/** Floating Disappear Animation */
	private AnimationSet mFloatingDisappearAnimation;

	/** Listener */
	private IFloatingCompleteListener mListener;

	public FloatingAnimationLayout(Context context) {
		super(context);
		initComponent();
	}

	public FloatingAnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initComponent();
	}

	/**
	 * Floating View 노출
	 */
	public void showView() {
		// Made visible before the animation starts, since a finished hide leaves the view GONE.
		// Fill-before applies alpha 0 from the first frame, so the fade-in starts from
		// transparent.
		setVisibility(View.VISIBLE);
		startAnimation(mFloatingAppearAnimation);
	}

	/**
	 * Floating View 미노출
	 */
	public void hideView() {
		// No status check is made. A call during a running fade replaces the current animation.
		startAnimation(mFloatingDisappearAnimation);
	}

	/**
	 * AnimationSet 초기화
	 */
	private void initComponent() {
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setInterpolator(new DecelerateInterpolator());
		// The fade-in runs 500 ms, half the 1000 ms ANIMATION_DURATION used by the fade-out.
		alphaAnim.setDuration(500);
		alphaAnim.setFillBefore(true); // 애니메이션이 시작 되기 전에 어떤 프로퍼티 값을 적용할 것인가
		alphaAnim.setFillAfter(true); // 애니메이션이 종료 된 후에 어떤 프로퍼티 값을 적용할 것인가, true로 설정하지 않으면 변화되던 프로퍼티 값은 무시되고 설정되어 있던 값으로 돌아감

		mFloatingAppearAnimation = new AnimationSet(false);
		mFloatingAppearAnimation.addAnimation(alphaAnim);
		mFloatingAppearAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				mStatus = FLOATING_STATUS.STATUS_SHOWING;
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if( mListener != null ) {
					mListener.onAppearComplete();
				}
				// Status becomes SHOW only after the listener returns, so getStatus() called
				// inside onAppearComplete still reports STATUS_SHOWING.
				mStatus = FLOATING_STATUS.STATUS_SHOW;
			}
		});

		alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setInterpolator(new DecelerateInterpolator());
		alphaAnim.setDuration(ANIMATION_DURATION);
		alphaAnim.setFillBefore(true); // 애니메이션이 시작 되기 전에 어떤 프로퍼티 값을 적용할 것인가
		alphaAnim.setFillAfter(true); // 애니메이션이 종료 된 후에 어떤 프로퍼티 값을 적용할 것인가, true로 설정하지 않으면 변화되던 프로퍼티 값은 무시되고 설정되어 있던 값으로 돌아감

		mFloatingDisappearAnimation = new AnimationSet(false);
		mFloatingDisappearAnimation.addAnimation(alphaAnim);
		mFloatingDisappearAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				mStatus = FLOATING_STATUS.STATUS_HIDING;
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Set to GONE at the end, after fill-after has already held alpha at 0. The
				// listener runs before status becomes STATUS_HIDE.
				setVisibility(View.GONE);
				if( mListener != null ) {
					mListener.onDisappearComplete();
				}
				mStatus = FLOATING_STATUS.STATUS_HIDE;
			}
		});
	}

	public FLOATING_STATUS getStatus() {
		return mStatus;
	}

	/**
	 * @param listener flotating 애니메이션 종료 후 호출될 listener
	 */
	public void setOnFloatingListener(IFloatingCompleteListener listener) {
		mListener = listener;
	}
}
