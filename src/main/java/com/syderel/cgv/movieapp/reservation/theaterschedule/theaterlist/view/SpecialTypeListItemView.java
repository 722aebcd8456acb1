/*
 * Row view for one special-type filter. It inflates its layout once, and on bind it copies the
 * view model's title into the text view and shows the type image only when the row has an area
 * sign.
 */
package com.syderel.cgv.movieapp.reservation.theaterschedule.theaterlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public class SpecialTypeListItemView extends LinearLayout implements ViewBinder {

	private TextView titleView;
	private ImageView typeImageView;

	private SpecialTypeListItemViewModel viewModel;

	public SpecialTypeListItemView(Context context) {
		this(context, null);
	}

	public SpecialTypeListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as root attaches the layout's children here, so the
		// findViewById calls below find them.
		View.inflate(context, R.layout.reservation_specialtypelist_item_view, this);
		titleView = (TextView)findViewById(R.id.titleTextView);
		typeImageView = (ImageView)findViewById(R.id.typeImageView);
	}

	@Override
	public void bind(boolean rebind) {
		// setViewModel must be called first; both fields are read from the current view model on
		// every bind, so a recycled row takes on the new data fully.
		titleView.setText(viewModel.getTitleText());
		// With SpecialTypeListItemViewModelImpl this is always false, so the image stays hidden.
		typeImageView.setVisibility(viewModel.hasAreaSign() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (SpecialTypeListItemViewModel) viewModel;
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

}
