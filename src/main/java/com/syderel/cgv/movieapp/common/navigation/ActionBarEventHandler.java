/*
 * Defines the action-bar events and a base class that delivers them asynchronously. Callers pass
 * an ActionBarEvent and an optional payload to doEvent, which queues runEvent on the calling
 * thread's message loop; subclasses decide what each event does. Events that carry data record the
 * payload class they expect, which isValidParam checks. ClickableTitle builds a title with
 * colored, optionally resized, clickable ranges, and the listener interfaces let events pass
 * between activity and fragment.
 */
package com.syderel.cgv.movieapp.common.navigation;

import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class ActionBarEventHandler {
	
	public enum ActionBarEvent {
		DONE,
		BACK_PRESSED,
		TOOGLE_SKIN,
		GPS_BUTTON,
		PROFILE_BUTTON,
		CGV_LOGO_BUTTON,
		BACK_BUTTON,
		BACK_FRAGMENT,
		GO_HOME,
		EDIT_BUTTON,
		SAVE_BUTTON,
		INFO_BUTTON,
		RESERVED_TIME_BUTTON,					// 예매시간
		TICKET_COUNT_BUTTON,					// 타임캐스트
		REFRESH_BUTTON,
		RESISTER_BUTTON,
		MAIN_BELL_BUTTON,
		FAST_ORDER_BUTTON,
		CANCEL_SEAT_BUTTON,
		TITLE_TAB_1_BUTTON,
		TITLE_TAB_2_BUTTON,
		
		WEB_RUN_SCRIPT,
		WEB_LINK_URL,
		WEB_FINISH,
		WEB_FINISH_N_REFRESH,
		WEB_PREV,
		WEB_NEXT,

		NAVIGATION_BUTTON,
		NAVIGATION_CLOSE,
		NAVIGATION_LOCK,
        RELOAD_PAGE,

		SET_LOGIN_MENU,						// 로그인 메뉴 설정
		RESET_BROADCAST,
		
		TOOLBAR_HIDDEN,
		TOOLBAR_ROUND,
		
		/**
		 * Events from here on record the payload class they expect in paramClass; events above use
		 * the no-argument constructor and expect none.
		 */
		CHANGE_TITLE(String.class),
		CHANGE_SUB_TITLE(String.class),
		CHANGE_TITLE_ADD_INFO(String.class),
		CHANGE_CLICKABLE_TITLE(ClickableTitle.class),
		CHANGE_PROFILE(String.class),
		CHANGE_TICKET_COUNT(Integer.class),
		CHANGE_TICKET_TOOLTIP(Boolean.class),
		CHANGE_REGISTER(Boolean.class),
		CHANGE_LEFT_ICON(Integer.class),
		TOGGLE_RIGHT_FIRST_ICON(Integer.class),
		CHANGE_RIGHT_FIRST_ICON(Integer.class),
		CHANGE_RIGHT_SECOND_ICON(Integer.class),
		CHANGE_RIGHT_THIRD_ICON(Integer.class),


		CHANGE_WEB_NAVIGATION(Integer.class),
		CHANGE_LEFT_TEXT(String.class),
		CHANGE_RIGHT_FIRST_TEXT(String.class),
		CHANGE_RIGHT_SECOND_TEXT(String.class),
		CHANGE_RIGHT_THIRD_TEXT(String.class),
		
		
		
		END;

		Class<?> paramClass;

		ActionBarEvent(){
			paramClass = null;
		}

		ActionBarEvent(Class<?> c){
			paramClass = c;
		}

		/**
		 * Compares class identity, not assignability: a subclass of the expected class fails, and
		 * null matches only events without a payload.
		 */
		public boolean isValidParam(Class<?> c){
			return c == paramClass;
		}
	}


	/**
	 * Text plus a list of styled ranges; setText applies them, so every range must be added before
	 * calling it.
	 */
	public static class ClickableTitle {
		ArrayList<ClickTitleItem> positionList = new ArrayList<ClickTitleItem>();
		String title;

		public ClickableTitle(String t) {
			title = t;
		}

		/**
		 * Start and end are character offsets into the title; the size proportion stays 1.0, so no
		 * size span is added.
		 */
		public void add(int start, int end, int color, View.OnClickListener listener) {
			ClickTitleItem item = new ClickTitleItem(start, end, color, 1.0f, listener);
			positionList.add(item);
		}

		public void add(int start, int end, int color, float proportion, View.OnClickListener listener) {
			ClickTitleItem item = new ClickTitleItem(start, end, color, proportion, listener);
			positionList.add(item);
		}


		public void setText(TextView view) {
			Spannable spn = Spannable.Factory.getInstance().newSpannable(title);
			for (ClickTitleItem item : positionList) {
				spn.setSpan(item, item.start, item.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spn.setSpan(new ForegroundColorSpan(item.color), item.start, item.end,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				// A proportion of exactly 1.0 means normal size, so the extra span is skipped.
				if (item.proportion != 1.0f)
					spn.setSpan(new RelativeSizeSpan(item.proportion), item.start, item.end,
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
			view.setText(spn);
			// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan
			// items, and listeners would never fire.
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}

		class ClickTitleItem extends ClickableSpan {
			int start;
			int end;
			int color;
			float proportion;
			View.OnClickListener listener;

			ClickTitleItem(int start, int end, int color, float proportion, View.OnClickListener listener) {
				this.start = start;
				this.end = end;
				this.color = color;
				this.proportion = proportion;
				this.listener = listener;
			}

			@Override
			public void onClick(View widget) {
				if(listener != null)
					listener.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Keeps the superclass link styling but drops the underline.
				ds.setUnderlineText(false);
			}
		}
	}


	public static final int NONE = 0;
	public static final int WEB_NAVI_NONE = NONE;
	/**
	 * Bit flags that combine with OR; for example, NEXT_ON with PREV_OFF gives 1 | 8 = 9.
	 */
	public static final int WEB_NAVI_NEXT_ON = 1;
	public static final int WEB_NAVI_PREV_ON = 2;
	public static final int WEB_NAVI_NEXT_OFF = 4;
	public static final int WEB_NAVI_PREV_OFF = 8;

	/**
	 * These reuse the View values 0 and 8, so VISIBLE equals NONE and GONE equals
	 * WEB_NAVI_PREV_OFF; code reading these ints must know which set a value belongs to.
	 */
	public static final int VISIBLE = View.VISIBLE;
	public static final int GONE = View.GONE;
	public static final int ENABLE = 5;		//Button enable
	public static final int DISABLE = 6;		//Button disable
	public static final int CODE_END = 15;	//추가시킬 code는 반드시 이 값보다 위에 추가 시켜도록 한다. 

	public void doEvent(final ActionBarEvent acEvent, final Object obj) {
		// The Handler binds to the calling thread's Looper, so the caller's thread needs one;
		// runEvent runs later, after the current message finishes, not inside doEvent.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				runEvent(acEvent, obj);
			}
		});
	}

	abstract protected void runEvent(ActionBarEvent acEvent, Object obj);

	public static interface ActionBarEventToFragmentListener {
		public abstract ActionBarEvent onEventToFragmentListener(ActionBarEvent acEvent);
	}

	public static interface ActionBarEventToActivityListener {
		public abstract ActionBarEvent handleEvent(ActionBarEvent acEvent);		

		public abstract void onEventToActivityListener(ActionBarEvent acEvent);		
	}
}
