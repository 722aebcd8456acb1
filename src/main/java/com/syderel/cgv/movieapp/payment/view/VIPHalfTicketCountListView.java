/*
 * List that creates one VIPHalfTicketCountItemView per position, tags it with that position and
 * hands it the shared count listener. After every bind it resizes the inner ListView to the summed
 * height of its rows plus dividers, so all rows are laid out at full height.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syderel.cgv.movieapp.movielog.view.ViewModelListView;
import com.syderel.cgv.movieapp.payment.viewmodel.VIPHalfTicketCountItemViewModel;
import com.syderel.cgv.movieapp.payment.viewmodel.VIPHalfTicketCountListViewModel;

public class VIPHalfTicketCountListView extends ViewModelListView<VIPHalfTicketCountItemViewModel, VIPHalfTicketCountListViewModel> {

	private VIPHalfTicketCountItemView.OnClickCountActionListener onClickCountActionListener;

	public VIPHalfTicketCountListView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	protected View createItemView(int position) {
		// The listener is copied into each row when the row is created.
		// setOnClickCountActionListener must therefore be called before rows are built, and a
		// later change does not reach rows that already exist.
		VIPHalfTicketCountItemView view = new VIPHalfTicketCountItemView(getContext());
		view.setTag(position);
		view.setOnClickCountActionListener(onClickCountActionListener);

		return view;
	}

	@Override
	public void bind(boolean includeAllDetails) {
		super.bind(includeAllDetails);

		recalcListViewHeightBasedOnChildren();
	}

	/**
	 * Builds a fresh view for each adapter position, measures it unconstrained with measure(0, 0),
	 * and sums the heights. It then adds one divider between each pair of rows: 3 rows of 60px
	 * with a 2px divider give 180 + 2*2 = 184. With a null or empty adapter the height is left
	 * unchanged.
	 */
	private void recalcListViewHeightBasedOnChildren() {
		if (getListView().getAdapter() == null || getListView().getAdapter().isEmpty()) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < getListView().getAdapter().getCount(); i++) {
			View listItem = getListView().getAdapter().getView(i, null, getListView());
			try {
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ViewGroup.LayoutParams params = getListView().getLayoutParams();
		params.height = totalHeight + (getListView().getDividerHeight() * (getListView().getAdapter().getCount() - 1));
		getListView().setLayoutParams(params);
		getListView().requestLayout();
	}

	public void setOnClickCountActionListener(VIPHalfTicketCountItemView.OnClickCountActionListener onClickCountActionListener) {
		this.onClickCountActionListener = onClickCountActionListener;
	}
}
