/*
 * Shows the theater seat map for one mobile ticket and highlights the seats booked on it. On a
 * fresh creation, onViewCreated starts a seat-list request from the ticket's theater, screen,
 * date, play number and rating. When it completes, the response fills seatMap and gates, the
 * ticket's seats are matched onto the map, a view model is bound to both the main map and the
 * minimap, and the matched seats are drawn as selected. If the request fails, an alert shows the
 * error and closing it ends the activity.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide;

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
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.ListSeatDTO;
import com.syderel.cgv.movieapp.legacy.reservation.SeatListBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMiniMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultSeatMapViewModel;

import java.util.List;

public class SeatGuideFragment extends ViewFragment implements OnUpdateFragmentEventListener {

    /**
     * Tags the seat-list request so onBackgroundWorkComplete can recognise its result.
     */
    private static final int TRANSACTION_SEATINFO_ID = 1000;

    private MobileTicket mobileTicket;
    private SeatMapView seatMapView;
    private SeatMiniMapView seatMiniMapView;

    private SeatMap seatMap;
    private Gates gates;
    private Seats selectedSeats;

    private DefaultSeatMapViewModel seatMapViewModel;

    private TextView noticeTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the ticket from the arguments under the MobileTicket class name, the same key the
        // activity uses for its intent extra.
        mobileTicket = (MobileTicket) getArguments().getSerializable(MobileTicket.class.getName());
        // Starts with empty containers; the seat-list response fills seatMap and gates, and
        // selectSeats fills selectedSeats.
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
        // Reports the seat guide screen name to analytics on every resume.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_mobileticket_seat));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        seatMapView = (SeatMapView) view.findViewById(R.id.seat_map_view);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the minimap 20dp from the left and 30dp from the top, converted to pixels for
        // this device.
        lp.setMargins(DimensionHelper.dipToPixel(getResources(), 20), DimensionHelper.dipToPixel(getResources(), 30), 0, 0);
        seatMiniMapView = (SeatMiniMapView) view.findViewById(R.id.seat_minimap_view);
        seatMiniMapView.setLayoutParams(lp);
        // Links the minimap to the main map view.
        seatMiniMapView.setSeatMapView(seatMapView);
        noticeTextView = (TextView) view.findViewById(R.id.notice_textview);
        // The notice text stays hidden here.
        noticeTextView.setVisibility(View.GONE);

        // The request is sent only on a fresh creation; when the view is restored from saved
        // state, no request is started here.
        if (savedInstanceState == null) {
            // Only theater, screen, date, play number and rating come from the ticket. The
            // other filters are sent as empty strings.
            executeBackgroundWork(
                    TRANSACTION_SEATINFO_ID,
                    new SeatListBackgroundWork(
                            mobileTicket.getTheaterCode()
                            , mobileTicket.getScreenCode()
                            , mobileTicket.getPlayDate()
                            , mobileTicket.getPlayNumber()
                            , ""
                            , ""
                            , mobileTicket.getRatingCode()));
        }
    }


    @Override
    protected void onBackgroundWorkComplete(int id, List<BackgroundWorker.BackgroundWorkResult> areaItems) {
        if (id == TRANSACTION_SEATINFO_ID) {
            // Only the first result in the list is read, cast to the HTTP result that carries a
            // ListSeatDTO.
            HttpBackgroundWorkResult<ListSeatDTO> backgroundWorkSeatMapDto = (HttpBackgroundWorkResult<ListSeatDTO>) areaItems.get(0).getResult();
            ListSeatDTO listSeatDTO = backgroundWorkSeatMapDto.getResponseDto();

            // The response is written into the existing seatMap and gates objects rather than
            // replacing them.
            listSeatDTO.convertSeatMap(seatMap);
            listSeatDTO.convertGates(gates);
        }

        // This and the steps below run after every completion, not only the seat-list one, and
        // must follow the conversion so findSeat can search the filled map.
        selectSeats();
        // 좌석 선택 여부와 좌석 뷰 바인딩 처리
        seatMapViewModel = new DefaultSeatMapViewModel(seatMap, gates, false);
        seatMapView.setViewModel(seatMapViewModel);
        seatMiniMapView.setViewModel(seatMapViewModel);
        // updateView clears all selected views, so the booked seats are marked after it, not
        // before.
        updateView();

        // 선택된 좌석 표시
        for (Seat seat : selectedSeats) {
            // Marks each matched seat's location as selected on the main map.
            seatMapView.selectSeatView(seat.getLocation(), true);
        }
    }

    /**
     * For each seat on the ticket, looks up the map seat using the ticket seat's rowCode; when one
     * is found it is marked with state "Y" and added to selectedSeats, and seats with no match are
     * skipped.
     */
    private void selectSeats() {
        for (int index = 0; index < mobileTicket.getSeats().getCount(); index++) {
            com.syderel.cgv.movieapp.mycgv.mobileticket.Seat mobileSeat = mobileTicket.getSeats().getSeat(index);
            Seat seat = seatMap.findSeat(mobileSeat.getRowCode());
            if (seat != null) {
                seat.setState("Y");
                selectedSeats.add(seat);
            }
        }
    }

    @Override
    protected void onBackgroundWorkError(int id, int error, Exception exception) {
        super.onBackgroundWorkError(id, error, exception);
        AlertDialogHelper.showInfo(getActivity(), exception.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void updateView(Object... objects) {
        // Clears the main map's selected views and then refreshes the minimap's seats.
        seatMapView.clearSelectedView();
        seatMiniMapView.updateSeats();
    }

}
