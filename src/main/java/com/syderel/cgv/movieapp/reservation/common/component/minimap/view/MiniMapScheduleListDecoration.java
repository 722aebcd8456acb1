/*
 * Adds a fixed 30 pixel gap to the right of each list item except the last, so items are spaced
 * without a trailing margin.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MiniMapScheduleListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outrect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        if (itemPosition != itemCount - 1) {
            outrect.right = 30;
        }
    }

}
