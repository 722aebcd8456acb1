/*
 * Draws a single seat as a 30dp square button whose label, enabled state and background come from
 * an attached SeatViewModel. setViewModel must run before bindViewModel, freeze or setSelected,
 * because all three read the model. setSelected records the selection on the model and then
 * rebinds, so the background can reflect it.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.syderel.cgv.movieapp.common.util.DimensionHelper;

public class SeatView extends AppCompatButton {

    private SeatViewModel seatViewModel;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reapplies every visual property from the model, which lets freeze and setSelected restore
     * the normal look just by calling it.
     */
    public void bindViewModel() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionHelper.dipToPixel(getResources(), 30), DimensionHelper.dipToPixel(getResources(), 30));
        layoutParams.topMargin = DimensionHelper.dipToPixel(getResources(), 2);
        layoutParams.leftMargin = DimensionHelper.dipToPixel(getResources(), 2);
        layoutParams.bottomMargin = DimensionHelper.dipToPixel(getResources(), 2);
        layoutParams.rightMargin = DimensionHelper.dipToPixel(getResources(), 2);
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText(seatViewModel.getName());
        setEnabled(seatViewModel.isAvailable());
        setBackgroundResource(seatViewModel.getImageResourceId());
    }

    public void freeze(boolean isFreeze){
        // When freezing, only seats whose relation code is "000" are greyed out. All other seats,
        // and any unfreeze, fall back to bindViewModel, so the enabled state and background return
        // to what the model says.
        if(isFreeze && "000".equals(seatViewModel.seatRelationCode())){
            setEnabled(!isFreeze);
            setBackgroundResource(SeatImageResourceIdMap.getNotAvailable(seatViewModel.isPrimeZone()));
        }else {
            bindViewModel();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.seatViewModel.setSelected(selected);
        bindViewModel();
    }

    public SeatViewModel getViewModel() {
        return this.seatViewModel;
    }

    public void setViewModel(SeatViewModel seatViewModel) {
        this.seatViewModel = seatViewModel;
    }
}
