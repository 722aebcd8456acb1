/*
 * A non-clickable button that shows a seat's name and, when the seat continues a linked run of
 * seats, colors its background by seat rating. Callers must set a SeatViewModel with setViewModel
 * before bindViewModel, which reads it for size, text, enabled state and color. The color depends
 * on the static code left by the previous bind, so views must be bound in seat order, and each
 * bind changes what the next one sees.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

public class SeatConnectView extends androidx.appcompat.widget.AppCompatButton {

    /**
     * Set through setViewModel and null until then; bindViewModel dereferences it.
     */
    private SeatViewModel seatViewModel;
    /**
     * This is static, so every instance shares it and it survives across screens. It holds the
     * relation code of the seat bound last, and is cleared when a seat without a link is bound or
     * a seat map starts its connect grid.
     */
    private static String mConnectSeatRelationCode = "";

    /**
     * Clears the shared code, so the next bound view counts as the start of a run and stays
     * transparent.
     */
    static void resetConnectSeatRelationCode() {
        mConnectSeatRelationCode = "";
    }

    public SeatConnectView(Context context) {
        this(context, null);
    }

    public SeatConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the view out and picks its background from the current seat and the code stored by the
     * previous bind, then stores this seat's code for the next bind. For example, seats with codes
     * "12", "12" and "000" bound in turn come out transparent, rating color, transparent, and
     * leave "12", "12" and "" stored. The first seat of a run is never colored.
     */
    public void bindViewModel() {
        setClickable(false);

        // The view is 34dp by 18dp. The -18dp left margin and +18dp right margin shift it 18dp
        // left while its horizontal footprint stays 34dp, so each next view still starts 34dp
        // further on.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DimensionHelper.dipToPixel(getResources(), 34),
                DimensionHelper.dipToPixel(getResources(), 18));
        params.topMargin = DimensionHelper.dipToPixel(getResources(), 8);
        params.leftMargin = DimensionHelper.dipToPixel(getResources(), -18);
        params.bottomMargin = DimensionHelper.dipToPixel(getResources(), 8);
        params.rightMargin = DimensionHelper.dipToPixel(getResources(), 18);
        setLayoutParams(params);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText(seatViewModel.getName());

        // Availability only toggles the enabled state, because clicks are already turned off
        // above.
        setEnabled(seatViewModel.isAvailable());

        // A null or "000" code means the seat has no link. An empty stored code means the seat
        // bound just before had no link. In either case the view stays transparent.
        if (seatViewModel.seatRelationCode() != null
                && !"000".equals(seatViewModel.seatRelationCode())
                && mConnectSeatRelationCode != null
                && !mConnectSeatRelationCode.isEmpty()) {

            // 직전 좌석과 연결 코드가 같으면 좌석 등급별 색상 적용
            if (mConnectSeatRelationCode.equals(seatViewModel.seatRelationCode())) {

                // A seat with an empty name gets no color even when its code matches.
                if (!seatViewModel.getName().isEmpty()) {

                    // Logs the rating code in debug builds only, and prints a null code as the
                    // text null.
                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(getClass().getSimpleName(), "devLog / SeatConnectView / bindViewModel / ratingCd : " + (seatViewModel.ratingCd() == null ? "null" : seatViewModel.ratingCd()));
                    }

                    String bgColor = "";

                    // Each comparison puts the constant on the left, so a null ratingCd matches
                    // none of them and ends with an empty color.
                    if (SeatRating.SWEETBOX.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#fb4376";
                    } else if (SeatRating.GOLD.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#d99c57";
                    } else if (SeatRating.CDC.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#9175f7";
                    } else if (SeatRating.PRIMIUM.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#b7a1ca";
                    } else if (SeatRating.COUPLE.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#823e96";
                    } else if (SeatRating.EGGBOX.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#fa8300";
                    } else if (SeatRating.CABANA.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#1ab16a";
                    } else if (SeatRating.BEANBAG.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#2cabba";
                    } else if (SeatRating.MAT.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#c89152";
                    } else if (SeatRating.COUPLE_SOFA.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#966088";
                    } else if (SeatRating.CDC_RECLINER.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#608296";
                    } else if (SeatRating.CDC_SOFA.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#606096";
                    } else if (SeatRating.CLR_COUPLE_SOFA.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#08c68a";
                    } else if (SeatRating.SUITEBOX1.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#cca67b";
                    } else if (SeatRating.SUITEBOX2.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#ee9f44";
                    } else if (SeatRating.FAMILY_SEAT.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#d76b36";
                    } else if (SeatRating.PRIVATE1.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#f69898";
                    } else if (SeatRating.PRIVATE2.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#55a296";
                    } else if (SeatRating.PRIVATE3.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#3c8bca";
                    } else if (SeatRating.PET1.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#606096";
                    } else if (SeatRating.PET2.code.equals(seatViewModel.ratingCd())) {
                        bgColor = "#81c7e3";
                    } else {
                        bgColor = "";
                    }

                    // A rating not listed above leaves bgColor empty, and the view turns
                    // transparent as it does for an unlinked seat.
                    if (!bgColor.isEmpty()) {
                        setBackgroundColor(Color.parseColor(bgColor));
                    } else {
                        setBackgroundColor(Color.parseColor("#00000000"));
                    }

                } else {
                    setBackgroundColor(Color.parseColor("#00000000"));
                }
            } else {
                setBackgroundColor(Color.parseColor("#00000000"));
            }
        } else {
            setBackgroundColor(Color.parseColor("#00000000"));
        }

        // 다음 좌석과 비교하기 위해 현재 좌석의 연결 코드 저장
        if (seatViewModel.seatRelationCode() != null && !"000".equals(seatViewModel.seatRelationCode())) {
            mConnectSeatRelationCode = seatViewModel.seatRelationCode();
        } else {
            mConnectSeatRelationCode = "";
        }

    }

    public SeatViewModel getViewModel() {
        return seatViewModel;
    }

    /**
     * Does not redraw; call bindViewModel afterwards to apply the new model.
     */
    public void setViewModel(SeatViewModel seatViewModel) {
        this.seatViewModel = seatViewModel;
    }

}
