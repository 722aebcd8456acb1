/*
 * Fragment that shows the seat price summary and registers the chosen seats before payment.
 * onCreate pulls the reservation objects from Serializable arguments keyed by class name, and
 * onViewCreated builds a DefaultPriceViewModel from them. Either payment button sets the ticket's
 * simple-pay flag and then hands this fragment to the host activity through onSwitchPayment.
 * excutePayment, called with a PaymentTypes value, copies the basket orders into the ticket and
 * runs SeatRegListBackgroundWork. The resulting pay connect code goes to the activity through
 * onSelectedPayment, after a promotion notice when a promotion is available.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatBasket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.RegSeatDTO;
import com.syderel.cgv.movieapp.legacy.seatselection.SeatRegListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.SnackOrder;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.view.priceview.PriceView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.priceview.PriceViewModel;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultPriceViewModel;

import java.util.List;

public class SeatPriceFragment extends ViewFragment implements View.OnClickListener, OnUpdateFragmentEventListener {
    /**
     * Set through setRefreshListener and may stay null; occurEventOnClickSetSeatInfoRefresh checks
     * for null before calling it.
     */
    public SeatPriceFragment.setSeatInfoRefreshListener refreshEventListener;
    private PriceView priceView;
    /**
     * Recorded by excutePayment and reported unchanged with the pay connect code once registration
     * completes. It is null before the first excutePayment.
     */
    private PaymentTypes paymentTypes;
    /**
     * Set to the host activity in onAttach.
     */
    private OnSelectedPaymentEventListener onSelectedPaymentEventListener;
    private Ticket ticket;
    /**
     * Must be set through setTicketCountListener before onViewCreated, which passes this value to
     * the price view only once. Later changes do not reach the view.
     */
    private PriceView.setTicketCountListener setTicketCountListener;
    private Movie movie;
    private Screen screen;
    private ScreenTime screenTime;
    private Theater theater;
    private SeatMap seatMap;
    private Promotion promotion;
    private Seats selectedSeats;
    private SeatBasket seatBasket;
    private SnackOrder snackOrder;
    private TicketPrices ticketPrices;

    /**
     * Only valid after onViewCreated, since priceView is assigned there. It replaces the
     * DefaultPriceViewModel built at view creation.
     */
    public void setPriceViewModel(PriceViewModel viewModel) {
        this.priceView.setViewModel(viewModel);
    }

    public void onCreate(Bundle savedInstanceState) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatPriceFragment / onCreate");
        super.onCreate(savedInstanceState);
        // Arguments are required here, and each object is read under its class's fully qualified
        // name, so the creator must store every object under the same key.
        this.ticket = (Ticket)this.getArguments().getSerializable(Ticket.class.getName());
        this.movie = (Movie)this.getArguments().getSerializable(Movie.class.getName());
        this.theater = (Theater)this.getArguments().getSerializable(Theater.class.getName());
        this.movie = (Movie)this.getArguments().getSerializable(Movie.class.getName());
        this.screen = (Screen)this.getArguments().getSerializable(Screen.class.getName());
        this.screenTime = (ScreenTime)this.getArguments().getSerializable(ScreenTime.class.getName());
        this.promotion = (Promotion)this.getArguments().getSerializable(Promotion.class.getName());
        this.ticketPrices = (TicketPrices)this.getArguments().getSerializable(TicketPrices.class.getName());
        this.selectedSeats = (Seats)this.getArguments().getSerializable(Seats.class.getName());
        this.seatBasket = (SeatBasket)this.getArguments().getSerializable(SeatBasket.class.getName());
        this.snackOrder = (SnackOrder)this.getArguments().getSerializable(SnackOrder.class.getName());
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast is the check. An activity that does not implement
            // OnSelectedPaymentEventListener fails attachment with a ClassCastException that
            // carries a clearer message.
            this.onSelectedPaymentEventListener = (OnSelectedPaymentEventListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("activity must implement OnSelectedPaymentEventListener interface");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.seat_price_fragment, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.priceView = (PriceView)view.findViewById(R.id.price_view);
        this.priceView.setOnClickPaymentButtonListener(this);
        // The view model receives the objects read in onCreate. Replacing a field later, as
        // setTicketPrices does, leaves this instance holding the earlier reference.
        this.priceView.setViewModel(new DefaultPriceViewModel(this.theater, this.movie, this.screen, this.ticketPrices, this.selectedSeats, this.seatBasket, this.snackOrder));
        this.priceView.setEventListener(this.setTicketCountListener);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.payment_button) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatPriceFragment / onClick / payment_button");
            // The simple-pay flag is set before switching, so the ticket carries "N" from
            // payment_button and "Y" from smart_payment_button into registration.
            this.ticket.setPgCGVSimplePayUseYn("N");
            this.onClickPaymentButton();
        } else if (id == R.id.smart_payment_button) {
            CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatPriceFragment / onClick / smart_payment_button");
            this.ticket.setPgCGVSimplePayUseYn("Y");
            this.onClickPaymentButton();
        }

    }

    /**
     * Rebinds the price view from its current view model and refreshes the banner from the
     * screen's seat banner; args are ignored. It needs priceView, so it only works after
     * onViewCreated.
     */
    public void updateView(Object... args) {
        this.priceView.bind();
        this.priceView.updateBanner(this.screen.getSeatBanner());
    }

    protected void onBackgroundWorkComplete(int taskId, List<BackgroundWorker.BackgroundWorkResult> resultList) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatPriceFragment / onBackgroundWorkComplete");
        // Only the first result is used, and it is expected to be a RegSeatDTO. taskId is ignored
        // because excutePayment starts the only work in this class.
        RegSeatDTO regSeatDTO = (RegSeatDTO)resultList.get(0).getResult();
        final String payConnectCode = regSeatDTO.getPayConnectCode();
        // With no available promotion the event fires at once. Otherwise the first notice message
        // is shown, and the event fires when its button is pressed.
        if (!this.promotion.isAvailable()) {
            this.occurEventOnSelectedPayment(payConnectCode);
        } else {
            this.showAlertInfo(this.promotion.getNoticeMessage()[0], new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SeatPriceFragment.this.occurEventOnSelectedPayment(payConnectCode);
                }
            });
        }

    }

    protected void onBackgroundWorkError(int taskId, int errorCode, Exception e) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / SeatPriceFragment / onBackgroundWorkError");
        // On failure no payment event is sent; only the exception message is shown.
        this.showAlertInfo(e.getMessage());
    }

    private void occurEventOnClickSetSeatInfoRefresh() {
        if (this.refreshEventListener != null) {
            this.refreshEventListener.onClickSetSeatInfoRefresh();
        }

    }

    /**
     * Only notifies the listener; registration itself starts in excutePayment.
     */
    protected void onClickPaymentButton() {
        if (this.onSelectedPaymentEventListener != null) {
            this.onSelectedPaymentEventListener.onSwitchPayment(this);
        }

    }

    /**
     * The order of steps matters. paymentTypes is stored first so the completion handler can
     * report it, and orders are copied into the ticket before the ticket is passed to the
     * background work, whose outcome arrives in onBackgroundWorkComplete or onBackgroundWorkError.
     */
    public void excutePayment(PaymentTypes paymentTypes) {
        this.paymentTypes = paymentTypes;
        this.getOrders();
        this.executeBackgroundWork(new SeatRegListBackgroundWork(this.ticket, this.movie, this.theater, this.screen, this.screenTime, this.promotion, this.selectedSeats, this.ticketPrices));
    }

    protected void occurEventOnSelectedPayment(String payConnectCode) {
        if (this.onSelectedPaymentEventListener != null) {
            this.onSelectedPaymentEventListener.onSelectedPayment(payConnectCode, this.paymentTypes);
        }

    }

    /**
     * Writes rather than reads: the basket's current orders replace the ticket's orders.
     */
    private void getOrders() {
        this.ticket.setOrders(this.seatBasket.getOrders());
    }

    public void setRefreshListener(SeatPriceFragment.setSeatInfoRefreshListener listener) {
        this.refreshEventListener = listener;
    }

    public void setTicketCountListener(PriceView.setTicketCountListener listener) {
        this.setTicketCountListener = listener;
    }

    /**
     * Only updates the field. A view model already built in onViewCreated keeps the earlier
     * prices, while the next excutePayment passes the new ones to registration.
     */
    public void setTicketPrices(TicketPrices ticketPrices) {
        this.ticketPrices = ticketPrices;
    }

    public interface setSeatInfoRefreshListener {
        void onClickSetSeatInfoRefresh();
    }

    /**
     * Value passed to excutePayment and echoed to onSelectedPayment; this class gives it no other
     * meaning.
     */
    public enum PaymentTypes {
        SnackOrder,
        Payment
    }
}
