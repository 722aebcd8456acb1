/*
 * Renders one row of the special theater type list: a name with a smaller count suffix, a
 * background and dividers that depend on selection, and an optional type icon. The adapter builds
 * it with a row position, hands it a SpecialTypeListItemViewModel through setViewModel, then calls
 * bind, which reads the selection flag and both texts from that view model. setViewModel must come
 * before bind, because bind dereferences the view model.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 *
 * 특별관 안에 포함되어 있는 관테입 리스트
 *
 */
public class SpecialTypeListItemView extends LinearLayout implements ViewBinder {

    private SpecialTypeListItemViewModel viewModel;
    private LinearLayout rootView;

    private View topDivider;
    private View bottomDivider;
    private View verticalDivider;

    private TextView nameTextView;

    private ImageView typeImageView;

    /**
     * Row index fixed when the view is constructed; bind only uses it to hide the top divider on
     * the first row.
     */
    private int position;

    public SpecialTypeListItemView(Context context, int position) {
        this(context, null);
        this.position = position;
    }

    public SpecialTypeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.reservation_theater_special_type_list_item_view, this);

        rootView = (LinearLayout) findViewById(R.id.filter_root_layout);
        topDivider = findViewById(R.id.filter_top_divider);
        bottomDivider = findViewById(R.id.filter_bottom_divider);
        verticalDivider = findViewById(R.id.filter_vertical_divider);
        nameTextView = (TextView) findViewById(R.id.tv_type_name);
        typeImageView = (ImageView) findViewById(R.id.typeImageView);
    }

    @Override
    public void bind(boolean isInitialBinding) {
        // Selected rows get a white background with top and bottom dividers and no vertical
        // divider; unselected rows get the reverse.
        if (viewModel.isSelectedItem()) {
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.solid_white));
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.GONE);

            nameTextView.setTypeface(nameTextView.getTypeface(), Typeface.BOLD);
            // The first row has nothing above it, so its top divider stays hidden even when
            // selected.
            if (position == 0) {
                topDivider.setVisibility(View.GONE);
            }

        } else {
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.color_fafafa));
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.VISIBLE);

            nameTextView.setTypeface(null, Typeface.NORMAL);
        }
        nameTextView.setText(getNameText());
        // SpecialTypeListItemViewModelImpl always returns false here, so with that view model the
        // icon is always hidden.
        typeImageView.setVisibility(viewModel.hasAreaSign() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (SpecialTypeListItemViewModel) viewModel;
    }

    /**
     * Joins the title and count text and styles only the count part. Example: title "IMAX" and
     * count text " (3)" give "IMAX (3)", and the 11 dip size and CenterVerticalSpan cover indexes
     * 4 to 8, so the title keeps the text view's own size. It also writes the plain string into
     * the text view, and bind then overwrites that with the returned spannable.
     */
    private Spannable getNameText() {
        String name = viewModel.getTitleText();
        String countString = viewModel.getCountText();
        countString = name + countString;
        nameTextView.setText(countString);

        Spannable spannable = new SpannableString(countString);

        // 개수 text사이즈 조절
        int span_length = 11;

        spannable.setSpan(new AbsoluteSizeSpan(span_length, true)
                , name.length(), countString.length(), 0);

        // 텍스트 세로방향으로 가운데 정렬
        spannable.setSpan(new CenterVerticalSpan(), name.length(), spannable.length(), 0);

        return spannable;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }
}
