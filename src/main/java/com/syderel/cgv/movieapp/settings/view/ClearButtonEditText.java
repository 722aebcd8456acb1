/*
 * An edit text that shows a tinted clear icon at its right edge while it has focus and holds text.
 * Tapping the icon empties the field and removes its error. It registers itself as its own touch,
 * focus and text listener. The overridden setters only store outside listeners, which its own
 * handlers call after doing their work, so callers still receive events.
 */
package com.syderel.cgv.movieapp.settings.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.braroza.android.movieapp.R;

public class ClearButtonEditText extends AppCompatEditText
        implements TextWatcher, View.OnTouchListener, View.OnFocusChangeListener {

	private Drawable clearDrawable;
	private View.OnFocusChangeListener onFocusChangeListener;
	private View.OnTouchListener onTouchListener;

	public ClearButtonEditText(Context context) {
		super(context);
		init();
	}

	public ClearButtonEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.edittext_clear_button);
		clearDrawable = DrawableCompat.wrap(drawable);
		// The icon is tinted with the hint text colors through the wrapped drawable.
		DrawableCompat.setTintList(clearDrawable, getHintTextColors());

		// Set a draw bounds of clear icon
		final int size = getResources().getDimensionPixelSize(R.dimen.edittext_clear_button_size);
		// Bounds must be set by hand because setCompoundDrawables draws with the drawable's
		// existing bounds.
		clearDrawable.setBounds(0, 0, size, size);

		setClearIconVisible(false);
		// super is used here because this class's own setters only store outside listeners and
		// would not register these handlers.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			boolean hasText = getText().length() > 0;
			setClearIconVisible(hasText);

		} else {
			setClearIconVisible(false);
		}

		if (onFocusChangeListener != null) {
			onFocusChangeListener.onFocusChange(view, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		final int x = (int) motionEvent.getX();
		// The hit zone is everything right of width minus right padding minus the icon's intrinsic
		// width. For example, width 300, padding 20 and intrinsic width 48 make any x above 232
		// count.
		if (clearDrawable.isVisible() && x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				setError(null);
				setText(null);
			}

			// Every event inside the zone is consumed, not only ACTION_UP, so the outer listener
			// never sees a touch on the icon. The text is cleared only on release.
			return true;
		}

		if (onTouchListener != null) {
			return onTouchListener.onTouch(view, motionEvent);

		} else {
			return false;
		}
	}

	@Override
	final public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (isFocused()) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
	@Override
	public void afterTextChanged(Editable editable) {}

	/**
	 * The custom drawable must be visible on focused
	 * @param visible to show/hide the clear drawable
	 */
	private void setClearIconVisible(boolean visible) {
		clearDrawable.setVisible(visible, false);
		// The drawable's visible flag is what onTouch checks, so it must change together with the
		// compound drawable.
		setCompoundDrawables(null, null, visible ? clearDrawable : null, null);
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		onFocusChangeListener = l;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		onTouchListener = l;
	}
}
