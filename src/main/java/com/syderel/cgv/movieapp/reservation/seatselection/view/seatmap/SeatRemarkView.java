/*
 * Renders a list of seat remarks as rows of icon-and-label pairs inside a vertical LinearLayout.
 * After setViewModel supplies a SeatRemarkViewModel, bind clears all existing children and fetches
 * the remark list. It then builds one horizontal row for each group of up to four items, and each
 * item adds an ImageView from createImageView followed by a TextView from createTextView. Nothing
 * is drawn when the list is null or empty, or when its only item uses the standard rating icon.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

import java.util.List;

public class SeatRemarkView extends LinearLayout implements ViewBinder {

    private SeatRemarkViewModel seatRemarkViewModel;
    /**
     * Number of items per row: bind steps its outer loop by this count and stops each inner loop
     * at it.
     */
    private final int MAX_IMAGE_NUM = 4;

    public SeatRemarkView(Context context, AttributeSet attrs){
        super(context,attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.seatRemarkViewModel = (SeatRemarkViewModel)viewModel;
    }

    @Override
    public void bind(boolean animated) {
        // Clearing first makes bind repeatable, so each call rebuilds the rows instead of
        // appending to rows from an earlier bind. setViewModel must have been called, because the
        // view model is dereferenced next.
        this.removeAllViews();
        List<SeatRemarkItem> seatRemarkList = this.seatRemarkViewModel.getSeatRemarkList();
        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / SeatRemarkView / bind / size : " + (seatRemarkList == null ? "null" : seatRemarkList.size()));
        }

        if(seatRemarkList == null || seatRemarkList.size() <= 0){
            return;
        }else{
            // 기본 등급 아이콘 하나뿐이면 숨김처리
            if(seatRemarkList.size() == 1){
                if(seatRemarkList.get(0).getDrawableId() == R.drawable.ic_rating13_standard){
                    return;
                }
            }
            // 이미지 4개마다 줄을 바꿔 표시한다
            for(int i = 0; i < seatRemarkList.size(); i += MAX_IMAGE_NUM){
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / SeatRemarkView / bind / for 1 / index : " + i);
                }

                LinearLayout hotDealLayout = new LinearLayout(this.getContext());
                hotDealLayout.setOrientation(HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                // Only rows after the first get the remark_layout_top_margin spacing above them,
                // so the block starts flush at the top.
                if(i > 0){
                    int height = this.getContext().getResources().getDimensionPixelSize(R.dimen.remark_layout_top_margin);
                    layoutParams.setMargins(0, height, 0, 0);
                }
                hotDealLayout.setLayoutParams(layoutParams);

                for(int j = i; j < seatRemarkList.size(); j++){
                    // Ends the row after four items; the loop condition alone would run on to the
                    // end of the list.
                    if(j >= i + MAX_IMAGE_NUM) break;

                    ImageView imageView = createImageView( seatRemarkList.get(j).getDrawableId());
                    TextView textView = createTextView(seatRemarkList.get(j).getRemarkNm());
                    hotDealLayout.addView(imageView);
                    hotDealLayout.addView(textView);
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatRemarkView / bind / for 2 / imgIndex : " + j + " / getRemarkNm : " + (textView == null ? "null" : textView.getText()));
                    }
                }
                this.addView(hotDealLayout);
            }
        }
    }

    private ImageView createImageView(int drawableId) {
        ImageView imageView = new ImageView(this.getContext());
        LayoutParams layoutParams = generateDefaultLayoutParams();
        // Icons are a fixed 7dp wide with FIT_START scaling, and each sits 5dp below the row top
        // with 4dp of space before its label.
        layoutParams.width = DimensionHelper.dipToPixel(getResources(), 7);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(0, DimensionHelper.dipToPixel(this.getResources(), 5), DimensionHelper.dipToPixel(getResources(), 4), 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);

        imageView.setImageResource(drawableId);

        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private TextView createTextView(String remarkNm){
        TextView textView = new TextView(this.getContext());
        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        // The 10dp right margin separates one label from the next pair's icon in the same row.
        layoutParams.setMargins(0, 0, (DimensionHelper.dipToPixel(getResources(), 10)), 0);
        textView.setText(remarkNm);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return textView;
    }

    @Override
    public ViewModel getViewModel() {
        return this.seatRemarkViewModel;
    }
}
