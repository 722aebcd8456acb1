/*
 * When invoked, this alert step first unmarks one seat on the seat map view and then runs the
 * inherited alert behaviour. The seat map view and seat view are fixed at construction, and either
 * constructor form takes the message as text or as a string resource.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;

import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatView;

public class UnselectSeatAlertProcess extends AlertProcessor
{
    private SeatMapView seatMapView;
    private SeatView seatView;

    public UnselectSeatAlertProcess(Context context, String message, SeatMapView seatMapView, SeatView seatView)
    {
        super(context, message);
        this.seatMapView = seatMapView;
        this.seatView = seatView;
    }

    public UnselectSeatAlertProcess(Context context, int resId_message, SeatMapView seatMapView, SeatView seatView)
    {
        super(context, resId_message);
        this.seatMapView = seatMapView;
        this.seatView = seatView;
    }

    @Override
    public void invoke()
    {
        // The seat is deselected before the base invoke runs, so the seat map already shows it
        // cleared by the time the inherited alert handling takes place.
        seatMapView.selectSeatView(seatView, false);
        super.invoke();
    }

}
