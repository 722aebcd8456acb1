/*
 * Shows one theater row: its name, its distance and an optional type badge, plus a selection box
 * when the theater is among the chosen ones. setViewModel only stores the row's view model, so
 * bind must follow before the row shows its data. A tap on the row sends a broadcast carrying the
 * theater model instead of calling a listener, so the code that handles the selection must
 * register a receiver for it.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListMainFragment;

public class TheaterListItemView extends LinearLayout implements ViewBinder, View.OnClickListener {

	final String TAG = TheaterListItemView.class.getSimpleName();
	private FrameLayout theaterLayout;
	private TextView name;
	private TextView distance;
	private TextView event;
	private View selectBox, divider;

	private TheaterListItemViewModel viewModel;

	public TheaterListItemView(Context context) {
		this(context, null);
	}

	public TheaterListItemView(Context context, AttributeSet attrs) {

		super(context, attrs);

		inflate(context, R.layout.reservation_special_theater_list_item, this);

		theaterLayout = (FrameLayout) findViewById(R.id.theater_layout);
		theaterLayout.setOnClickListener(this);

		selectBox = findViewById(R.id.selected_box_layout);
		name = (TextView) findViewById(R.id.theater_textview);
		distance = (TextView) findViewById(R.id.theater_distance);
		event = (TextView) findViewById(R.id.event_textview);
		divider = findViewById(R.id.theater_divider);
	}

	public void bind(boolean notify) {

		// check selected item
		selectBox.setVisibility(View.GONE);
		for(TheaterListMainFragment.SelectItem selectItem : TheaterListMainFragment.selectIndex){
			if(TextUtils.equals(selectItem.theaterCode, viewModel.getTheaterCode())){
				selectBox.setVisibility(View.VISIBLE);
				break;
			}
		}

		// Spaces become no-break spaces, so the name is not wrapped at a space between words.
		if (viewModel.getTitleText() != null)
			name.setText(viewModel.getTitleText().replace(" ", "\u00A0"));

		if (viewModel.getDistanceText() != null){
			CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemView / bind / getDistanceText : " + viewModel.getDistanceText());
			distance.setText(viewModel.getDistanceText());
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemView / bind / setBackgroundResource - getTypeBackgroundImage / getTypeBackgroundImage : " + viewModel.getTypeBackgroundImage());
		// A zero drawable id means the type code is not one of the known ones, so the badge is
		// hidden. Otherwise the badge text and color change only when the view model gives a
		// non-empty value. Color.parseColor accepts the "#rrggbb" strings that the view model
		// returns.
		if (viewModel.getTypeBackgroundImage() != 0) {
			event.setVisibility(View.VISIBLE);
			event.setBackgroundResource(viewModel.getTypeBackgroundImage());
			CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemView / getView / setBackgroundResource - getTypeBackgroundImage / getTitleText : " + viewModel.getTitleText());
			CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemView / getView / setBackgroundResource - getTypeBackgroundImage / getEventTitle : " + viewModel.getEventTitle());
			if(viewModel.getEventTitle() != null && !"".equals(viewModel.getEventTitle())) {
				event.setText(viewModel.getEventTitle());
			}
			CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListItemView / getView / setBackgroundResource - getTypeBackgroundImage / getEventColor : " + viewModel.getEventColor());
			if(viewModel.getEventColor() != null && !"".equals(viewModel.getEventColor())) {
				event.setTextColor(Color.parseColor(viewModel.getEventColor()));
			}
		} else {
			event.setVisibility(View.GONE);
		}

		theaterLayout.setOnClickListener(this);
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		this.viewModel = (TheaterListItemViewModel) viewModel;
	}

	@Override
	public void onClick(View view) {

		// The broadcast uses the action "broadcast" with a type extra and a flag marking a special
		// theater. It puts the theater model under the Theater class name as the key.
		switch (view.getId()) {
			case R.id.theater_layout:
				Intent intent = new Intent("broadcast");
				intent.putExtra("BROADCAST_TYPE", "SELECTED_THEATER");
				intent.putExtra("IS_SPECIAL_THEATER_SELECTED", true);
				intent.putExtra(Theater.class.getName(), viewModel.getModel());
				getContext().sendBroadcast(intent);
				break;
		}
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}
}
