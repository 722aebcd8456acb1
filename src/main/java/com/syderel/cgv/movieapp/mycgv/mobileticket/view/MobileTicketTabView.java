/*
 * A tab of three ticket buttons (seat guide, photo ticket and booking cancel) whose behavior
 * follows the showtime. setView parses the ticket's update timestamp, start and end times, picks
 * the current phase, and dims the buttons that are already unavailable. It then posts delayed
 * TimeEvent runnables on the view: the cancel cutoff 15 minutes before start, the start, the
 * finish, and a seat block 15 minutes after start. Each status event posts the next one, so a
 * single chain runs from the current phase to the finish. The click listener reads currentStatus
 * and isNeedBlockSeats to choose between a refusal dialog and the real action, and it works only
 * after setView.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketActivity;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.seatguide.SeatGuideActivity;
import com.syderel.cgv.movieapp.phototicket.PhotoTicketLauncher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MobileTicketTabView extends RelativeLayout {
    /**
     * This is 15 minutes in milliseconds (15 × 60 × 1000).
     */
    private static final int MINUTES_15 = 900000;
    private MobileTicketDataManager mobileTicket;
    private MobileTicketActivity.MobileTicketListener mListener;
    private View mView;
    /**
     * This becomes true at start plus 15 minutes, or at once in setView if that time has passed.
     * From then on the seat button shows a dialog instead of opening the seat guide.
     */
    private boolean isNeedBlockSeats;
    /**
     * This is the phase of the showing. setView leaves it unset when the ticket was printed before
     * the end time.
     */
    private MovieStatusEnum currentStatus;
    /**
     * This is end minus start in milliseconds, used as the delay from the STARTED event to the
     * FINISHED event.
     */
    private long movieRunnigTime;

    /**
     * Each instance is one delayed step of the schedule. It carries a single event code and is
     * posted on mView.
     */
    private class TimeEvent implements Runnable {
        private static final int MOVIE_START_AFTER_15_MINUTES = 65285;
        private static final int MOVIE_FINISHED = 65284;
        private static final int MOVIE_STARTED = 65283;
        private static final int CANCEL_OFF = 65282;
        private int event;

        TimeEvent(int p_event) {
            this.event = p_event;
        }

        public void run() {
            if (MobileTicketTabView.this.mView != null) {
                switch (this.event) {
                    case MOVIE_START_AFTER_15_MINUTES:
                        // This event blocks only the seat button and leaves currentStatus
                        // unchanged, so the cancel checks never depend on it.
                        MobileTicketTabView.this.isNeedBlockSeats = true;
                        MobileTicketTabView.this.seatsBtnDim();
                        return;
                    case MOVIE_FINISHED:
                        MobileTicketTabView.this.currentStatus = MovieStatusEnum.FINISHED;
                        return;
                    case MOVIE_STARTED:
                        // MOVIE_FINISHED is due at end time, since movieRunnigTime = end − start.
                        MobileTicketTabView.this.mView.postDelayed(new TimeEvent(MOVIE_FINISHED), MobileTicketTabView.this.movieRunnigTime);
                        MobileTicketTabView.this.currentStatus = MovieStatusEnum.STARTED;
                        return;
                    case CANCEL_OFF:
                        // This event fires 15 min before start, so adding 900000 ms lands on the
                        // start.
                        MobileTicketTabView.this.mView.postDelayed(new TimeEvent(MOVIE_STARTED), 900000L);
                        MobileTicketTabView.this.currentStatus = MovieStatusEnum.DURING15;
                        // Cancel is dimmed here to match the DURING15 refusal that a cancel click
                        // now gets.
                        MobileTicketTabView.this.cancelBtnDim();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    OnClickListener mClickListener = new OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_mt_btn_seat_map:
                    AnalyticsUtil.sendAction(MobileTicketTabView.this.mView.getContext().getString(R.string.ga_category_mobileticket), MobileTicketTabView.this.mView.getContext().getString(R.string.ga_action_seatinfo));
                    // FINISHED is checked before the seat block, so a finished show gets its own
                    // message even though isNeedBlockSeats is also true by then.
                    if (MobileTicketTabView.this.currentStatus == MovieStatusEnum.FINISHED) {
                        MobileTicketTabView.this.makeCanNotCancelDialog(MobileTicketTabView.this.mView.getContext().getString(R.string.mobileticket_seat_finished));
                        return;
                    } else if (MobileTicketTabView.this.isNeedBlockSeats) {
                        MobileTicketTabView.this.makeCanNotCancelDialog(MobileTicketTabView.this.mView.getContext().getString(R.string.mobileticket_seat_start_after_15_min));
                        return;
                    } else {
                        Intent intent = new Intent(MobileTicketTabView.this.mView.getContext(), SeatGuideActivity.class);
                        intent.putExtra(MobileTicket.class.getName(), MobileTicketTabView.this.mobileTicket.getMobileTicket());
                        // 67108864 is the value of Intent.FLAG_ACTIVITY_CLEAR_TOP. If
                        // SeatGuideActivity is already in the task, the activities above it are
                        // cleared.
                        intent.addFlags(67108864);
                        MobileTicketTabView.this.mView.getContext().startActivity(intent);
                        return;
                    }
                case R.id.ll_mt_btn_photo_ticket:
                    AnalyticsUtil.sendAction(MobileTicketTabView.this.mView.getContext().getString(R.string.ga_category_mobileticket), MobileTicketTabView.this.mView.getContext().getString(R.string.ga_action_phototicket), MobileTicketTabView.this.mobileTicket.getMovieName());
                    // The photo ticket action code gives three outcomes. Null or empty does
                    // nothing, "00" shows a not-supported notice, and any other code asks for
                    // confirmation before calling PhotoTicketLauncher with the sale, booking and
                    // customer booking numbers and the code.
                    if (StringUtil.isNullOrEmpty(MobileTicketTabView.this.mobileTicket.getPhotoTicketActionCode()) || MobileTicketTabView.this.mobileTicket.getPhotoTicketActionCode().equalsIgnoreCase("00")) {
                        // Inside this branch the code is empty or "00", and only "00" goes on to
                        // the notice.
                        if (StringUtil.isNullOrEmpty(MobileTicketTabView.this.mobileTicket.getPhotoTicketActionCode()) || !MobileTicketTabView.this.mobileTicket.getPhotoTicketActionCode().equalsIgnoreCase("00")) {
                            return;
                        }
                        AlertDialogHelper.showInfo(MobileTicketTabView.this.mView.getContext(), MobileTicketTabView.this.mView.getContext().getResources().getString(R.string.mobileticket_not_support_photo_ticket), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        return;
                    }
                    AlertDialogHelper.showInfo(MobileTicketTabView.this.mView.getContext(), MobileTicketTabView.this.mView.getContext().getResources().getString(R.string.execute_photo_ticket), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            PhotoTicketLauncher.execute(MobileTicketTabView.this.mView.getContext(), MobileTicketTabView.this.mobileTicket.getSaleNo(), MobileTicketTabView.this.mobileTicket.getBookingNo(), MobileTicketTabView.this.mobileTicket.getCustomerBookingNo(), MobileTicketTabView.this.mobileTicket.getPhotoTicketActionCode());
                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    return;
                case R.id.ll_mt_btn_reservation_cancel:
                    AnalyticsUtil.sendAction(MobileTicketTabView.this.mView.getContext().getString(R.string.ga_category_mobileticket), MobileTicketTabView.this.mView.getContext().getString(R.string.ga_action_cancelreservation), MobileTicketTabView.this.mobileTicket.getMovieName());
                    // The checks run in order: finished, printed, within 15 minutes, started. The
                    // first match shows the ticket's own alert text, with a bundled string as the
                    // alternative. Only a ticket that passes all four checks reaches the yes/no
                    // confirmation.
                    if (MobileTicketTabView.this.currentStatus == MovieStatusEnum.FINISHED) {
                        MobileTicketTabView.this.makeCanNotCancelDialog(StringUtil.NullOrEmptyToString(MobileTicketTabView.this.mobileTicket.getCancel_alert4(), MobileTicketTabView.this.mView.getContext().getString(R.string.mobileticket_finished)));
                        return;
                    } else if (MobileTicketTabView.this.mobileTicket.getTicketPrinted()) {
                        MobileTicketTabView.this.makeCanNotCancelDialog(StringUtil.NullOrEmptyToString(MobileTicketTabView.this.mobileTicket.getCancel_alert5(), MobileTicketTabView.this.mView.getContext().getString(R.string.mobileticket_printed)));
                        return;
                    } else if (MobileTicketTabView.this.currentStatus == MovieStatusEnum.DURING15) {
                        MobileTicketTabView.this.makeCanNotCancelDialog(StringUtil.NullOrEmptyToString(MobileTicketTabView.this.mobileTicket.getCancel_alert2(), MobileTicketTabView.this.mView.getContext().getString(R.string.mobileticket_starting_before15)));
                        return;
                    } else if (MobileTicketTabView.this.currentStatus == MovieStatusEnum.STARTED) {
                        MobileTicketTabView.this.makeCanNotCancelDialog(StringUtil.NullOrEmptyToString(MobileTicketTabView.this.mobileTicket.getCancel_alert3(), MobileTicketTabView.this.mView.getContext().getString(R.string.mobileticket_started)));
                        return;
                    } else {
                        AppUtil.Alert(MobileTicketTabView.this.mView.getContext(), "", StringUtil.NullOrEmptyToString(MobileTicketTabView.this.mobileTicket.getCancel_alert1(), MobileTicketTabView.this.mView.getContext().getString(R.string.cancel_reserved_message)), "예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // On confirmation the cancel is handed to the activity through the
                                // listener with event code 1. This view does not cancel anything
                                // itself.
                                MobileTicketTabView.this.mListener.doEvent(1);
                            }
                        }, "아니오", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                        return;
                    }
                default:
                    return;
            }
        }
    };

    /**
     * NORMAR means more than 15 minutes before start, DURING15 the last 15 minutes before start,
     * STARTED between start and end, and FINISHED at or after end.
     */
    public enum MovieStatusEnum {
        NORMAR,
        DURING15,
        STARTED,
        FINISHED
    }

    public MobileTicketTabView(Context context) {
        this(context, null);
    }

    public MobileTicketTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This inflates the tab layout into this view, which is also mView, so every findViewById
        // searches this view's children.
        inflate(context, R.layout.mobileticket_tab, this);
        this.mView = this;
    }

    public void setView(MobileTicketDataManager p_mobileTicket, MobileTicketActivity.MobileTicketListener p_mListener) {
        long timeStactmp = 0;
        long startTime = 0;
        long endTime = 0;
        this.mobileTicket = p_mobileTicket;
        this.mListener = p_mListener;
        this.mView.findViewById(R.id.ll_mt_btn_seat_map).setOnClickListener(this.mClickListener);
        this.mView.findViewById(R.id.ll_mt_btn_photo_ticket).setOnClickListener(this.mClickListener);
        this.mView.findViewById(R.id.ll_mt_btn_reservation_cancel).setOnClickListener(this.mClickListener);
        // The pattern has 14 digits. Start and end get "00" appended for the seconds, so their
        // strings must supply the first 12 digits.
        SimpleDateFormat transFormat1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        try {
            timeStactmp = transFormat1.parse(p_mobileTicket.getUpdateTimestamp()).getTime();
            startTime = transFormat1.parse(p_mobileTicket.getStartDate() + "00").getTime();
            endTime = transFormat1.parse(p_mobileTicket.getEndDateTime() + "00").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All delays are measured from the ticket's update timestamp, not from the device clock.
        // Example: start 19:00, end 21:00 and timestamp 18:30 give cancelOffTime 900000,
        // startingOffTime 1800000, finishOffTime 5400000 and movieRunnigTime 7200000.
        long cancelOffTime = (startTime - 900000) - timeStactmp;
        long startingOffTime = startTime - timeStactmp;
        long finishOffTime = endTime - timeStactmp;
        this.movieRunnigTime = endTime - startTime;
        // The seat block is separate from the status chain. Past start plus 15 minutes it is
        // applied now; otherwise it is posted for that moment. With the example timestamp of 18:30
        // the delay is 2700000 ms, so it fires at 19:15.
        if (timeStactmp >= startTime + 900000) {
            this.isNeedBlockSeats = true;
            seatsBtnDim();
        } else {
            this.isNeedBlockSeats = false;
            this.mView.postDelayed(new TimeEvent(TimeEvent.MOVIE_START_AFTER_15_MINUTES), (startTime + 900000) - timeStactmp);
        }
        // The branches run from the latest phase to the earliest, and the first true one sets the
        // status and posts the next event. In the example cancelOffTime is above 0, so the status
        // is NORMAR and CANCEL_OFF fires at 18:45.
        if (timeStactmp >= endTime) {
            this.currentStatus = MovieStatusEnum.FINISHED;
            cancelBtnDim();
        } else if (p_mobileTicket.getTicketPrinted()) {
            cancelBtnDim();
        } else if (startingOffTime <= 0) {
            // The show has already started, so only FINISHED is left, due finishOffTime from now.
            this.mView.postDelayed(new TimeEvent(TimeEvent.MOVIE_FINISHED), finishOffTime);
            this.currentStatus = MovieStatusEnum.STARTED;
            cancelBtnDim();
        } else if (startingOffTime > 0 && cancelOffTime <= 0) {
            // Within 15 minutes of start, STARTED is posted for the start time and cancel is
            // dimmed at once.
            this.mView.postDelayed(new TimeEvent(TimeEvent.MOVIE_STARTED), startingOffTime);
            this.currentStatus = MovieStatusEnum.DURING15;
            cancelBtnDim();
        } else if (cancelOffTime > 0) {
            // More than 15 minutes remain, so cancel stays usable until CANCEL_OFF fires.
            this.mView.postDelayed(new TimeEvent(TimeEvent.CANCEL_OFF), cancelOffTime);
            this.currentStatus = MovieStatusEnum.NORMAR;
        }
        // The same "00" code that makes a photo ticket click show the not-supported notice also
        // dims this button.
        if (!StringUtil.isNullOrEmpty(p_mobileTicket.getPhotoTicketActionCode()) && p_mobileTicket.getPhotoTicketActionCode().equalsIgnoreCase("00")) {
            photoTicketBtnDim();
        }
    }

    /**
     * Dimming changes only the icon and the text color. The listener stays attached, and clicks
     * are refused by the status checks instead.
     */
    private void cancelBtnDim() {
        ((ImageView) this.mView.findViewById(R.id.iv_mt_btn_reservation_cancel)).setImageResource(R.drawable.icon_cancel_dim);
        ((TextView) this.mView.findViewById(R.id.tv_mt_btn_reservation_cancel)).setTextColor(this.mView.getResources().getColor(R.color.mobileticket_text_dim));
    }

    private void seatsBtnDim() {
        ((ImageView) this.mView.findViewById(R.id.iv_mt_btn_seat)).setImageResource(R.drawable.icon_seat_dim);
        ((TextView) this.mView.findViewById(R.id.tv_mt_btn_seat)).setTextColor(this.mView.getResources().getColor(R.color.mobileticket_text_dim));
    }

    private void photoTicketBtnDim() {
        ((ImageView) this.mView.findViewById(R.id.iv_mt_btn_photo_ticket)).setImageResource(R.drawable.icon_phototicket_dim);
        ((TextView) this.mView.findViewById(R.id.tv_mt_btn_photo_ticket)).setTextColor(this.mView.getResources().getColor(R.color.mobileticket_text_dim));
    }

    /**
     * This single-button info dialog has an empty button handler. Every refusal, for seats and for
     * cancel, goes through it.
     */
    private void makeCanNotCancelDialog(String comment) {
        AlertDialogHelper.showInfo(this.mView.getContext(), comment, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
    }
}
