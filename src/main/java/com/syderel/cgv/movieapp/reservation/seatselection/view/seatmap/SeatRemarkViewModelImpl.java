/*
 * Converts a list of domain Remark objects into SeatRemarkItem values for SeatRemarkView.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Remark;

import java.util.ArrayList;
import java.util.List;

public class SeatRemarkViewModelImpl implements SeatRemarkViewModel {

    private List<Remark> remarkList;

    public SeatRemarkViewModelImpl(List<Remark> remarkList) {
        this.remarkList = remarkList;
    }

    @Override
    public List<SeatRemarkItem> getSeatRemarkList() {
        // Builds a fresh list on every call, copying each remark's drawable id and name in order.
        // A null or empty source yields an empty list rather than null, so SeatRemarkView's null
        // check is never reached through this path.
        List<SeatRemarkItem> seatRemarkList = new ArrayList<>();
        if(remarkList == null || remarkList.size() <= 0) return seatRemarkList;
        for(int i=0; i<remarkList.size(); i++) {
            SeatRemarkItem remarkItem = new SeatRemarkItem(remarkList.get(i).getDrawableId(), remarkList.get(i).getRemarkNm());
            seatRemarkList.add(remarkItem);

            CJLog.d(getClass().getSimpleName(), "pjcLog / SeatRemarkViewModelImpl / getRemarkNm : " + remarkItem.getRemarkNm());

        }
        return seatRemarkList;
    }
}
