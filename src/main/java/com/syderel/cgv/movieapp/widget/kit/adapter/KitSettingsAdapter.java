/*
 * Binds kit entries (icon and name) to rows that each carry a check box, keeping the checked state
 * in the static array Utils.mKitCheckedListState rather than in the adapter. The provider class
 * name picks the mode: the one-by-one provider allows exactly one checked row, the two-by-one and
 * three-by-one providers allow up to two or three. getView seeds default checks when nothing is
 * checked and paints each box from the array. Each row's click listener then edits the same array
 * and either redraws the whole list or repaints only that row's box.
 */
package com.syderel.cgv.movieapp.widget.kit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.ArrayList;

public class KitSettingsAdapter extends BaseAdapter{
	private static final String TAG = "kitSettingsAdapter";
	Context mContext;
	LayoutInflater mInflater;
	/**
	 * Row order in this list is the index into Utils.mKitCheckedListState, so that array must be
	 * at least as long as this one or painting and clicks overrun it.
	 */
	ArrayList<KitSettingsItemData> mArray;
	int mLayout;
	/**
	 * Null or empty turns off every check box branch, so rows show only icon and name and clicks
	 * change nothing.
	 */
	String mProviderClassName;

	public KitSettingsAdapter(Context context, int layout, ArrayList<KitSettingsItemData> arr, String providerClassName) {
		mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mArray = arr;
		mLayout = layout;
		mProviderClassName = providerClassName;
	}
	
	public int getCount() {
		return mArray.size();
	}

	public Object getItem(int pos) {
		// Returns the entry's name, not the KitSettingsItemData.
		return mArray.get(pos).ItemName;
	}

	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		View itemView = convertView;
		final int position = pos;
		
		if(itemView == null){
			itemView = mInflater.inflate(mLayout, parent, false);
		}

		final ImageButton itemBox = (ImageButton) itemView.findViewById(R.id.item_box); 

		if (mProviderClassName != null && !mProviderClassName.equals("")) {
			if (mProviderClassName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider")) {
				boolean isEmptyKitChecked = true;
				int checkedIndex = 0;
				// Keeps the last checked index; for example, states {false,true,true} give
				// checkedIndex 2, so only row 2 is drawn selected.
				for (int i=0; i<Utils.mKitCheckedListState.length; i++) {
					if (Utils.mKitCheckedListState[i]) {
						isEmptyKitChecked = false;
						checkedIndex = i;
					}
				}
				// With nothing checked, checkedIndex is still 0, so the first entry becomes the
				// single checked one.
				if (isEmptyKitChecked) {
					Utils.mKitCheckedListState[checkedIndex] = true;
				}

				if (position == checkedIndex) {
					itemBox.setBackgroundResource(R.drawable.btn_check_02_sel);
				} else {
					itemBox.setBackgroundResource(R.drawable.btn_check_02_nor);
				}
			} else { // two by one, three by one and any other kit
				// With nothing checked, two by one checks the first 2 entries and the others the
				// first 3.
				int defaultCount = mProviderClassName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider") ? 2 : 3;
				if (getCheckedCount() == 0) {
					// Bounded by the array length too, so a state array shorter than the default
					// count is filled only as far as it goes.
					for (int i=0; i<defaultCount && i<Utils.mKitCheckedListState.length; i++) {
						Utils.mKitCheckedListState[i] = true;
					}
				}
				if (Utils.mKitCheckedListState[position]) {
					itemBox.setBackgroundResource(R.drawable.btn_check_01_sel);
				} else {
					itemBox.setBackgroundResource(R.drawable.btn_check_01_nor);
				}
			}
		}

		ImageView icon = (ImageView) itemView.findViewById(R.id.item_icon);
		icon.setImageResource(mArray.get(pos).ItemIcon);//아이콘 이미지 삽입
		TextView name = (TextView)itemView.findViewById(R.id.item_name);
		name.setText(mArray.get(pos).ItemName); //이름 삽입 

		// The listener captures this bind's position and itemBox; a recycled row gets a fresh
		// listener on every bind, so a stale position is never used.
		itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mProviderClassName != null && !mProviderClassName.equals("")) {
					if (mProviderClassName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitOneByOneProvider")) {
						for (int i=0; i<Utils.mKitCheckedListState.length; i++) {
							// Makes the clicked row the only checked one; notifyDataSetChanged is
							// needed because the previously checked row's box must also be
							// repainted.
							Utils.mKitCheckedListState[i] = (i == position) ? true : false;
						}
						KitSettingsAdapter.this.notifyDataSetChanged();
					} else if (mProviderClassName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitTwoByOneProvider")) {
						// At the limit of 2 an unchecked row ignores the click and a checked one
						// unchecks; below it the row toggles. Example: {true,true,false}, tapping
						// row 2 does nothing, tapping row 0 gives {false,true,false}. Only this
						// row's box is repainted, with no list refresh.
						if (getCheckedCount() == 2) {
							if (!Utils.mKitCheckedListState[position]) {
								return;
							} else {
								itemBox.setBackgroundResource(R.drawable.btn_check_01_nor);
								Utils.mKitCheckedListState[position] = false;
							}
						} else {
							if (Utils.mKitCheckedListState[position]) {
								itemBox.setBackgroundResource(R.drawable.btn_check_01_nor);
								Utils.mKitCheckedListState[position] = false;
							} else {
								itemBox.setBackgroundResource(R.drawable.btn_check_01_sel);
								Utils.mKitCheckedListState[position] = true;
							}
						}
					} else if (mProviderClassName.equals("com.syderel.cgv.movieapp.widget.kit.provider.KitThreeByOneProvider")) {
						// Same rule as the two-by-one branch, with a limit of 3.
						if (getCheckedCount() == 3) {
							if (!Utils.mKitCheckedListState[position]) {
								return;
							} else {
								itemBox.setBackgroundResource(R.drawable.btn_check_01_nor);
								Utils.mKitCheckedListState[position] = false;
							}
						} else {
							if (Utils.mKitCheckedListState[position]) {
								itemBox.setBackgroundResource(R.drawable.btn_check_01_nor);
								Utils.mKitCheckedListState[position] = false;
							} else {
								itemBox.setBackgroundResource(R.drawable.btn_check_01_sel);
								Utils.mKitCheckedListState[position] = true;
								
							}
						}
					}
				}
			}
		});

		return itemView;
	}

	/**
	 * Static so it can be called without an adapter; it scans the whole shared array, not just the
	 * rows shown, and logs the count.
	 */
	public static int getCheckedCount() {
		int checkedCount = 0;
		for (int i=0; i<Utils.mKitCheckedListState.length; i++) {
			if (Utils.mKitCheckedListState[i]) {
				checkedCount++;
			}
		}
		
		CJLog.d(TAG, "checkedCount : " + checkedCount);
		
		return checkedCount;
	}
}
