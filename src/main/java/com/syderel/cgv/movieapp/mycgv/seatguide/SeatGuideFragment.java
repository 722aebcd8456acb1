/*
 * Displays a mobile ticket's hall layout with the ticket's own seats highlighted. On first view
 * creation a seat list request is sent, and hot deal statuses get the hot deal request. When it
 * completes, the response fills the seat map and gates and the ticket's seats are marked. One view
 * model then feeds both the full map and the minimap, and the view scrolls to the selection. A
 * request error shows the message and finishes the activity.
 */
package com.syderel.cgv.movieapp.mycgv.seatguide;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.ListSeatDTO;
import com.syderel.cgv.movieapp.legacy.reservation.HotDealSeatListBackgroundWork;
import com.syderel.cgv.movieapp.legacy.reservation.SeatListBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMiniMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultSeatMapViewModel;

import java.util.List;

public class SeatGuideFragment extends ViewFragment implements OnUpdateFragmentEventListener {

    /**
     * Ties the seat list request to its completion callback.
     */
    private static final int TRANSACTION_SEATINFO_ID = 1000;

    private SeatMiniMapView seatMiniMapView;
    private SeatMapView seatMapView;
    private TextView noticeTextView;

    private MobileTicket mobileTicket;
    private SeatMap seatMap;
    private Gates gates;
    private Seats selectedSeats;

    private DefaultSeatMapViewModel seatMapViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatGuideFragment / onCreate");

        // Ticket stored in the arguments under MobileTicket's class name; it drives both the
        // request and the seat highlighting.
        this.mobileTicket = (MobileTicket) getArguments().getSerializable(MobileTicket.class.getName());

        // Empty containers, filled only in onBackgroundWorkComplete once the seat list response
        // arrives.
        seatMap = new SeatMap();
        gates = new Gates();
        selectedSeats = new Seats();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.seat_map_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtil.sendScreenName(getString(R.string.ga_mobileticket_seat));
        GA4Util.sendScreenName(getString(R.string.ga_mobileticket_seat));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatGuideFragment / onViewCreated");

        seatMapView = (SeatMapView) view.findViewById(R.id.seat_map_view);

        RelativeLayout.LayoutParams minimapLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Minimap sits 20dp from the left and 30dp from the top, converted to pixels for the
        // screen.
        minimapLayoutParams.setMargins(DimensionHelper.dipToPixel(getResources(), 20), DimensionHelper.dipToPixel(getResources(), 30), 0, 0);

        seatMiniMapView = (SeatMiniMapView) view.findViewById(R.id.seat_minimap_view);
        seatMiniMapView.setLayoutParams(minimapLayoutParams);
        seatMiniMapView.setBackgroundColor(getResources().getColor(R.color.color_801e1e1e));
        seatMiniMapView.setSeatMapView(seatMapView);

        noticeTextView = (TextView) view.findViewById(R.id.notice_textview);
        noticeTextView.setVisibility(View.GONE);

        // Seats are requested only on a fresh creation; with saved state no request is sent here.
        if (savedInstanceState == null) {
            // Hot deal statuses 01, 02 and 03 use the hot deal seat list. The secondary ticket
            // flag is N for 02 and Y otherwise, so status 03 sends Y.
            if ("01".equals(mobileTicket.getHotDealSt()) || "02".equals(mobileTicket.getHotDealSt()) || "03".equals(mobileTicket.getHotDealSt())) {
                String secondaryTicketYn = "Y";
                if ("02".equals(mobileTicket.getHotDealSt())) {
                    secondaryTicketYn = "N";
                }

                HotDealSeatListBackgroundWork work = new HotDealSeatListBackgroundWork(mobileTicket.getTheaterCode(), mobileTicket.getScreenCode(),
                        mobileTicket.getPlayDate(), mobileTicket.getPlayNumber(), "", "", "", "",
                        mobileTicket.getStartPlayTime(), mobileTicket.getRatingCode(), "", secondaryTicketYn);
                executeBackgroundWork(TRANSACTION_SEATINFO_ID, work);
            } else {
                // Any other status, null included, uses the regular seat list request with blanks
                // for the unused parameters.
                executeBackgroundWork(TRANSACTION_SEATINFO_ID,
                        new SeatListBackgroundWork(mobileTicket.getTheaterCode(), mobileTicket.getScreenCode(), mobileTicket.getPlayDate(), mobileTicket.getPlayNumber(), "", "",
                        mobileTicket.getRatingCode()));
            }
        }
    }

    @Override
    protected void onBackgroundWorkComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / SeatGuideFragment / onBackgroundWorkComplete");

        if (transactionId == TRANSACTION_SEATINFO_ID) {
            // Takes the first result as an HTTP result carrying a ListSeatDTO and converts it into
            // the seat map and gates.
            ListSeatDTO response = (ListSeatDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
            response.convertSeatMap(seatMap);
            response.convertGates(gates);
        }

        // Runs for any transaction id, marking seats in whatever the seat map holds at that point.
        selectSeats();

        // Built after seatMap and gates are filled, so both views render the loaded layout from
        // one shared instance.
        seatMapViewModel = new DefaultSeatMapViewModel(seatMap, gates, false);

        seatMapView.setViewModel(seatMapViewModel);
        seatMiniMapView.setViewModel(seatMapViewModel);

        // updateView clears selected views, so the ticket's seats are re-selected on the map right
        // after it.
        updateView();

        for (Seat seat : selectedSeats) {
            seatMapView.selectSeatView(seat.getLocation(), true);
        }

        // Posted to the view's queue so the scroll runs after pending UI work, once the new seats
        // are bound.
        seatMapView.post(() -> seatMapView.scrollToSelectedSeat());
    }

    /**
     * Looks up each ticket seat by its row code in the loaded map, marks a found seat with state Y
     * and adds it to selectedSeats. Seats not found are skipped, so a ticket with three seats of
     * which two are found adds two.
     */
    private void selectSeats() {
        for (int i = 0; i < mobileTicket.getSeats().getCount(); i++) {
            Seat selectedSeat = seatMap.findSeat(mobileTicket.getSeats().getSeat(i).getRowCode());
            if (selectedSeat != null) {
                selectedSeat.setState("Y");
                selectedSeats.add(selectedSeat);
            }
        }

    }

    @Override
    protected void onBackgroundWorkError(int id, int httpStatusCode, Exception exception) {
        super.onBackgroundWorkError(id, httpStatusCode, exception);

        // Shows the exception message; pressing the dialog button finishes the host activity.
        AlertDialogHelper.showInfo(getActivity(), exception.getMessage(), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                getActivity().finish();
            }
        });
    }

    @Override
    public void updateView(Object... args) {
        seatMapView.clearSelectedView();
        seatMiniMapView.updateSeats();
    }
}
