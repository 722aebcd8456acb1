/*
 * Draws one row of the theater area filter list: the filter name with a smaller theater count in
 * parentheses, or a fixed recommendation label, plus a background, dividers and an icon that
 * depend on selection. Selection comes from the constructor or setSelectedIndex, not from the view
 * model. It must be set before setViewModel, because setViewModel registers this view with the
 * view model, which binds it at once. Unselected rows are shaded when the shared
 * TheaterListMainFragment.selectIndex list holds a selected item whose theater code matches this
 * filter's code.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.TheaterListMainFragment;

public class TheaterFilterListItemView extends LinearLayout implements ViewBinder {

    private TheaterFilterListItemViewModel viewModel;
    private LinearLayout rootView;

    private View topDivider;
    private View bottomDivider;
    private View verticalDivider;

    private TextView nameTextView;

    private ImageView typeImageView;

    /**
     * Row index from construction. In the first row it hides the top divider when selected, and it
     * shows the recommend label for a recommend-type filter.
     */
    private int position;
    // 현재 항목이 선택된 상태인지 여부
    private boolean isSelected = false;

    public TheaterFilterListItemView(Context context, int position, boolean isSelected) {
        this(context, null, position, isSelected);
        this.position = position;
    }

    public TheaterFilterListItemView(Context context, AttributeSet attrs, int position, boolean isSelected) {
        super(context, attrs);

        CJLog.d(this.getClass().getSimpleName(), "pjcLog / TheaterFilterListItemView / TheaterFilterListItemView()");

        inflate(context, R.layout.list_theater_area_item, this);

        this.rootView = (LinearLayout) findViewById(R.id.filter_root_layout);
        this.topDivider = findViewById(R.id.filter_top_divider);
        this.bottomDivider = findViewById(R.id.filter_bottom_divider);
        this.verticalDivider = findViewById(R.id.filter_vertical_divider);
        this.nameTextView = (TextView) findViewById(R.id.tv_area_name);
        this.typeImageView = (ImageView) findViewById(R.id.typeImageView);
        this.position = position;
        this.isSelected = isSelected;
    }

    @Override
    public void bind(boolean isInitialBinding) {
        if (isSelected) {
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.solid_white));
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.GONE);

            nameTextView.setTypeface(nameTextView.getTypeface(), Typeface.BOLD);
            if (position == 0) {
                topDivider.setVisibility(View.GONE);
            }
            
        } else {
            // An unselected row whose code matches a selected entry in selectIndex gets the f1f1f1
            // shade; other unselected rows are transparent.
            if (isIncludeSelectedItem()) {
                rootView.setBackgroundColor(getContext().getResources().getColor(R.color.color_f1f1f1));
            } else {
                rootView.setBackgroundColor(getContext().getResources().getColor(R.color.transparency));
            }
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.VISIBLE);

            nameTextView.setTypeface(null, Typeface.NORMAL);
        }

        // 추천 유형일 때 theaterFilter List 첫번째 row
        if (viewModel.isRecommendTheaterFilterType() && position == 0) {
            // A recommend-type filter in the first row shows this fixed label instead of the name
            // and count.
            nameTextView.setText(getContext().getString(R.string.reservation_bottom_btn_recommend));
        } else {
            nameTextView.setText(getNameText());
        }
        typeImageView.setVisibility(viewModel.hasAreaSign() ? View.VISIBLE : View.GONE);
    }

    /**
     * 선택된 영화관 또는 특별관 항목을 포함하는지 여부를 리턴한다.
     * 
     * @return boolean
     */
    private boolean isIncludeSelectedItem() {
        // Reads static state owned by TheaterListMainFragment. TextUtils.equals treats two nulls
        // as equal, and an empty list yields false.
        for (TheaterListMainFragment.SelectItem item : TheaterListMainFragment.selectIndex) {
            if (item.isSelected && TextUtils.equals(viewModel.getCode(), item.theaterCode)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (TheaterFilterListItemViewModel) viewModel;
        // setViewBindable calls bind(true) on this view right away, so position and isSelected
        // must already hold their final values.
        this.viewModel.setViewBindable(this);
    }

    /**
     * The parentheses are added here because this view model's count text is only the number.
     * Example: name "Seoul" and count "12" give "Seoul (12)", and the 11 dip size and
     * CenterVerticalSpan cover indexes 5 to 10. The plain string is also set on the text view
     * before the spannable replaces it in bind.
     */
    private Spannable getNameText() {
        String nameText = viewModel.getNameText();
        String countString = viewModel.getCountText();
        countString = " " + "(" + countString + ")";
        countString = nameText + countString;

        nameTextView.setText(countString);

        Spannable spannable = new SpannableString(countString);

        // 개수 text사이즈 조절
        int span_length = 11;

        spannable.setSpan(new AbsoluteSizeSpan(span_length, true)
                , nameText.length(), countString.length(), 0);

        // 텍스트 세로방향으로 가운데 정렬
        spannable.setSpan(new CenterVerticalSpan(), nameText.length(), spannable.length(), 0);

        return spannable;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the flag; the row looks different only after the next bind.
     */
    public void setSelectedIndex(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
