/*
 * Runs the mobile ticket network calls and turns their responses into listener callbacks. Each
 * request method builds a fresh BackgroundWorker holding one work under a transaction id, then
 * runs it through an indicator proxy that wraps this object and the context. onComplete then
 * branches on that id and reads the response DTO of the first result. List and detail requests
 * create the shared MobileTicketDataManager on first use, and detail responses fill it. The
 * cancel, coupon and status calls then read or update that manager. The inputs of the latest
 * detail request are kept so reloadTicketData can repeat it.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.data;

import android.content.Context;

import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.CheckSnackOrderTimeDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservation;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservationConverter;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicket;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicketConverter;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketCancelDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketDiscountCouponDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.SnackOrderPushAllowDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.SnackOrderRequestDTO;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.CheckSnackOrderTimeBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListConfirmReservationLoadOffBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListConfirmReservationLoadV3BackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketTotalV2LoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.MobileTicketCancelBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.MobileTicketDiscountCouponBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.SnackOrderPushAllowBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.SnackOrderRequestBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.dataListener.MobileTicketV3DataListener;

import java.util.List;

public class MobileTicketBackgroundWorkerManager implements BackgroundWorker.BackgroundWorkEventListener {
    /**
     * Each request kind has its own transaction id so that onComplete and onError can tell which
     * request a callback belongs to.
     */
    public final static int TRANSACION_ID_MOBILE_TICKET = 1000; // 상세 티켓 정보
    public final static int TRANSACION_ID_LIST_MOBILETICKETS = 2000; // 예매 모바일 티켓 리스트
    public final static int TRANSACION_ID_REQUEST_DISCOUNT_COUPON = 3000; // 할인권
    public final static int TRANSACION_ID_MOBILE_TICKET_OFF = 4000; // 상세 티켓 정보(오프라인)
    public final static int TRANSACTION_ID_SNACK_ORDER_REQUEST = 5000; // 스낵오더 시도
    public final static int TRANSACTION_ID_CHECK_SNACK_ORDER_TIME = 6000; // 스낵오더 픽업 가능시간 확인
    public final static int TRANSACTION_ID_PUSH_ALLOW = 7000; // 스낵오더 PUSH 설정
    /**
     * Allow-type values for the allowType argument of requestPushAllow.
     */
    public static String ALLOW_TYPE_PUSH = "PUSH"; // 스낵오더 PUSH 허용 유형
    public static String ALLOW_TYPE_GPS = "LOCA"; // 스낵오더 위치 허용 유형

    public final static int TRANSACTION_ID_MOBILE_TICKET_CANCEL = 8000; // 모바일 티켓 취소
    /**
     * Inputs of the latest detail request, kept for reloadTicketData; either this ticket object or
     * the booking-number group below is replayed.
     */
    private MobileTicket mSaveMobileTicket;
    /**
     * Arguments of the latest push-allow request, reported back to the listener when that request
     * succeeds.
     */
    private String mSaveAllowType;
    private String mSaveAllowYn;
    /**
     * Created by the first list or detail request and filled by detail responses; the cancel,
     * coupon and status methods read or update it.
     */
    private MobileTicketDataManager ticketDataManager;
    private MobileTicketV3DataListener mobileTicketV3DataListener;
    private boolean isOffLineTicket = false;
    private String mSaveBookingNo;
    private String mSaveScreenRatingCode;

    private String mMovieCD;
    private String mPlayNum;
    private String mSaleNo;

    public MobileTicketBackgroundWorkerManager(MobileTicketV3DataListener mobileTicketV3DataListener) {
        this.mobileTicketV3DataListener = mobileTicketV3DataListener;
    }

    /**
     * Guests get an empty string, so the detail works receive a user level value in either case.
     */
    private String getUserLevelSMS() {
        if (CommonDatas.getInstance().isMemberLogin()) {
            return CommonDatas.getInstance().getUserLevelSMS();
        } else {
            return "";
        }
    }

    private String getUserGroup() {
        return CommonDatas.getInstance().getUserGroup();
    }

    private String getUserGroupName() {
        return CommonDatas.getInstance().getUserGroupName();
    }

    /**
     * Repeats the last detail request with the same inputs. A saved ticket object wins over a
     * saved booking number. A booking-number request clears the saved ticket object, so reloads
     * repeat the latest detail request. With nothing saved, this does nothing.
     */
    public void reloadTicketData(Context context) {
        if (mSaveMobileTicket != null) {
            requestMobileTicket(context, mSaveMobileTicket);
        } else if (mSaveBookingNo != null) {
            requestMobileTicket(context, mSaveBookingNo, mSaleNo, mSaveScreenRatingCode, mMovieCD, mPlayNum, isOffLineTicket);
        }
    }

    public void requestMobileTicketList(Context context) {
        // Created here if still absent so later detail responses have a manager to write into.
        if (null == ticketDataManager) {
            ticketDataManager = new MobileTicketDataManager();
        }

        // Members load the combined V2 list and guests use the plain list work; both report under
        // the same transaction id, so onComplete treats them alike.
        if (CommonDatas.getInstance().isMemberLogin()) {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(TRANSACION_ID_LIST_MOBILETICKETS, new ListMobileTicketTotalV2LoadBackgroundWork());
            backgroundWorker.execute(TRANSACION_ID_LIST_MOBILETICKETS, new BackgroundWorkEventListenerIndicatorProxy(this, context));
        } else {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(TRANSACION_ID_LIST_MOBILETICKETS, new ListMobileTicketLoadBackgroundWork());
            backgroundWorker.execute(TRANSACION_ID_LIST_MOBILETICKETS, new BackgroundWorkEventListenerIndicatorProxy(this, context));
        }
    }

    public void requestMobileTicket(Context context, MobileTicket mobileTicket) {
        if (null == ticketDataManager) {
            ticketDataManager = new MobileTicketDataManager();
        }

        // Saved for reloadTicketData; the booking-number fields are left untouched but are ignored
        // while this field is set.
        mSaveMobileTicket = mobileTicket;

        // The offline work is chosen only for a logged-in member with an offline ticket; a guest
        // holding an offline ticket still goes through the V3 online detail work.
        if (CommonDatas.getInstance().isMemberLogin() && mobileTicket.isOffLineTicket()) {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(TRANSACION_ID_MOBILE_TICKET_OFF, new ListConfirmReservationLoadOffBackgroundWork(mobileTicket, getUserLevelSMS(), getUserGroup(), getUserGroupName()));
            backgroundWorker.execute(TRANSACION_ID_MOBILE_TICKET_OFF, new BackgroundWorkEventListenerIndicatorProxy(this, context));

        } else {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(TRANSACION_ID_MOBILE_TICKET, new ListConfirmReservationLoadV3BackgroundWork(mobileTicket, getUserLevelSMS(), getUserGroup(), getUserGroupName()));
            backgroundWorker.execute(TRANSACION_ID_MOBILE_TICKET, new BackgroundWorkEventListenerIndicatorProxy(this, context));
        }
    }

    public void requestMobileTicket(Context context, String bookingNo, String saleNo, String screenRatingCode, String movieCD, String playNum, boolean isOffLineTicket) {
        if (null == ticketDataManager) {
            ticketDataManager = new MobileTicketDataManager();
        }

        // Saving these and clearing mSaveMobileTicket makes reloadTicketData repeat this
        // booking-number request rather than an older ticket-object request.
        this.isOffLineTicket = isOffLineTicket;
        mSaveMobileTicket = null;
        mSaveBookingNo = bookingNo;
        mSaleNo = saleNo;
        mSaveScreenRatingCode = screenRatingCode;
        mMovieCD = movieCD;
        mPlayNum = playNum;

        // The offline path sends sale number, movie code and play number; the online path sends
        // booking number, user level, group and screen rating code instead.
        if (CommonDatas.getInstance().isMemberLogin() && isOffLineTicket) {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(TRANSACION_ID_MOBILE_TICKET_OFF, new ListConfirmReservationLoadOffBackgroundWork(mSaleNo, movieCD, playNum));
            backgroundWorker.execute(TRANSACION_ID_MOBILE_TICKET_OFF, new BackgroundWorkEventListenerIndicatorProxy(this, context));
        } else {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            backgroundWorker.addBackgroundWork(TRANSACION_ID_MOBILE_TICKET, new ListConfirmReservationLoadV3BackgroundWork(bookingNo, getUserLevelSMS(), getUserGroup(), getUserGroupName(), screenRatingCode));
            backgroundWorker.execute(TRANSACION_ID_MOBILE_TICKET, new BackgroundWorkEventListenerIndicatorProxy(this, context));
        }
    }

    public void requestMobileTicketCancel(Context context, boolean isDscmReservation) {
        // Returns without a callback when no list or detail request has run yet, because the
        // cancel inputs come from the manager.
        if (this.ticketDataManager == null) {
            return;
        }

        // Example: isDscmReservation true sends an empty job code, false sends CANCEL_PRD.
        final String reservationCancelDscmJobCode = isDscmReservation ? "" : "CANCEL_PRD"; // DSCM 예매가 아니면 취소 작업 코드를 전달

        // Booking number, sale number, hot deal state and hot deal end time are all read from what
        // the latest detail response stored in the manager.
        final MobileTicketCancelBackgroundWork cancelBackgroundWork = new MobileTicketCancelBackgroundWork(ticketDataManager.getBookingNo(),
                ticketDataManager.getSaleNo(), reservationCancelDscmJobCode, ticketDataManager.getHotDealState(), ticketDataManager.getHotDealSaleEndTime());
        final BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(TRANSACTION_ID_MOBILE_TICKET_CANCEL, cancelBackgroundWork);
        backgroundWorker.execute(TRANSACTION_ID_MOBILE_TICKET_CANCEL, new BackgroundWorkEventListenerIndicatorProxy(this, context));
    }

    public void requestDiscountCoupon(Context context) {
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        // Coupon data, movie name and show times come from the manager, so a detail response has
        // to have filled it before this call.
        backgroundWorker.addBackgroundWork(TRANSACION_ID_REQUEST_DISCOUNT_COUPON, new MobileTicketDiscountCouponBackgroundWork(ticketDataManager.getMTicketCouponData(),
                ticketDataManager.getMovieName(), ticketDataManager.getStartTime(), ticketDataManager.getEndTime()));
        backgroundWorker.execute(TRANSACION_ID_REQUEST_DISCOUNT_COUPON, new BackgroundWorkEventListenerIndicatorProxy(this, context));
    }

    /**
     * Forwards to the manager, which exists only after a list or detail request.
     */
    public void setCurrentStatus(int currentStatus) {
        ticketDataManager.setCurrentStatus(currentStatus);
    }

    public void setCurrentFormattedTime(long time) {
        ticketDataManager.setCurrentFormattedTime(time);
    }

    public void requestSnackOrder(Context context, String bookingNo, String buyKind
                   , String orderCornerCode, String paymentCode, String chargePayColu, String mHoldValue) {

        // Arguments go to the work as given; onComplete reports either success or the server error
        // message.
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(TRANSACTION_ID_SNACK_ORDER_REQUEST, new SnackOrderRequestBackgroundWork(bookingNo, buyKind
                , orderCornerCode, paymentCode, chargePayColu, mHoldValue));
        backgroundWorker.execute(TRANSACTION_ID_SNACK_ORDER_REQUEST, new BackgroundWorkEventListenerIndicatorProxy(this, context));
    }

    public void requestCheckSnackOrderTime(Context context, String saleNo, String recptNoG, String bookingNoS) {

        BackgroundWorker backgroundWorker = new BackgroundWorker();
        // The answer arrives in onComplete under TRANSACTION_ID_CHECK_SNACK_ORDER_TIME, which
        // passes the pickup flag and the remaining time to the listener.
        backgroundWorker.addBackgroundWork(TRANSACTION_ID_CHECK_SNACK_ORDER_TIME, new CheckSnackOrderTimeBackgroundWork(saleNo, recptNoG, bookingNoS));
        backgroundWorker.execute(TRANSACTION_ID_CHECK_SNACK_ORDER_TIME, new BackgroundWorkEventListenerIndicatorProxy(this, context));
    }

    public void requestPushAllow(Context context, String allowType, String allowYn) {

        // Kept because onComplete reports the type and flag back on success; a second request made
        // before the first completes overwrites them.
        mSaveAllowType = allowType;
        mSaveAllowYn = allowYn;

        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(TRANSACTION_ID_PUSH_ALLOW, new SnackOrderPushAllowBackgroundWork(mSaveAllowType, allowYn));
        backgroundWorker.execute(TRANSACTION_ID_PUSH_ALLOW, new BackgroundWorkEventListenerIndicatorProxy(this, context));
    }

    /**
     * Nothing is prepared before a request runs.
     */
    @Override
    public void onPreExecute(int what) {
    }

    @Override
    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
        // Only the first ticket of the list is passed on and saved, so a later reload fetches its
        // details; an empty list or a missing listener sends nothing.
        if(transactionId == TRANSACION_ID_LIST_MOBILETICKETS) { // 예매 모바일 티켓 리스트
            MobileTicketDataList dataList = new MobileTicketDataList();

			// Each request registers a single work, so its result is read from index 0.
			ListMobileTicket getMobileTicketListDTO = (ListMobileTicket) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
            ListMobileTicketConverter converter = new ListMobileTicketConverter(getMobileTicketListDTO);
			converter.getMobileTickets(dataList);

            if (mobileTicketV3DataListener != null && dataList.getCount() > 0) {
                mSaveMobileTicket = dataList.getMobileTicket(0);

                mobileTicketV3DataListener.responseTicketListToTicketData(transactionId, dataList.getMobileTicket(0));
            }
        } else if (transactionId == TRANSACION_ID_MOBILE_TICKET_OFF || transactionId == TRANSACION_ID_MOBILE_TICKET ) {
            // Both detail variants share this handling: the converter writes the reservation into
            // the manager, and the listener receives only the id and the hot deal flag.
            ListConfirmReservation listConfirmReservation = (ListConfirmReservation) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

            ListConfirmReservationConverter converter = new ListConfirmReservationConverter(listConfirmReservation);
            converter.updateMobileTicket(ticketDataManager);

            boolean isHotDeal = ticketDataManager.getIsHotDealOnGoing();

            if (mobileTicketV3DataListener != null) {
                mobileTicketV3DataListener.responseTicketData(transactionId, isHotDeal);
            }
        } else if (transactionId == TRANSACION_ID_REQUEST_DISCOUNT_COUPON) {
			MobileTicketDiscountCouponDTO mHomeResultDTO = (MobileTicketDiscountCouponDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

			// Only the result message is passed to the listener.
			String message = mHomeResultDTO.getHomeResultMessage();

            if (mobileTicketV3DataListener != null) {
                mobileTicketV3DataListener.responseCouponData(message);
            }
        } else if(transactionId == TRANSACTION_ID_SNACK_ORDER_REQUEST) { // 예매 모바일 티켓 스낵오더 요청.
            SnackOrderRequestDTO snackOrderRequestDTO = (SnackOrderRequestDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

            // A null DTO produces no callback; otherwise the listener hears either success or the
            // server error message.
            if(snackOrderRequestDTO != null) {
                if(snackOrderRequestDTO.isRequestSuccess()) {
                    if (mobileTicketV3DataListener != null) {
                        mobileTicketV3DataListener.snackOrderSuccess();
                    }
                } else {
                    if (mobileTicketV3DataListener != null) {
                        mobileTicketV3DataListener.responseError(transactionId, snackOrderRequestDTO.getErrorMessage());
                    }
                }
            }
        } else if(transactionId == TRANSACTION_ID_CHECK_SNACK_ORDER_TIME) { // 예매 모바일 티켓 스낵오더 픽업시간 요청.
            // Defaults reported when the DTO or its inner result is missing: not successful, an
            // empty remaining time and a null error message.
            boolean isSuccess = false;
            String remainingSeconds = "";
            String errorMessage = null;

            CheckSnackOrderTimeDTO checkSnackOrderTimeDTO = (CheckSnackOrderTimeDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

            if(checkSnackOrderTimeDTO != null && checkSnackOrderTimeDTO.getBuyMovieResultDTO() != null) {
                if(checkSnackOrderTimeDTO.isRequestSuccess()) {
                    // Success needs both a successful request and a pickup flag of Y; a null or
                    // empty flag is read as N, which gives false.
                    isSuccess = "Y".equals(StringUtil.NullOrEmptyToString(checkSnackOrderTimeDTO.getBuyMovieResultDTO().getPickupTimeYn(), "N"));
                }

                // The remaining time is passed on even when the request failed; null or empty
                // becomes an empty string.
                remainingSeconds = StringUtil.NullOrEmptyToString(checkSnackOrderTimeDTO.getBuyMovieResultDTO().getPickupTime(), "");

                errorMessage = checkSnackOrderTimeDTO.getBuyMovieResultDTO().getErrorMeesage();
            }

            // Unlike the snack order request, the listener is notified whenever one is set, using
            // the defaults when nothing was parsed.
            if (mobileTicketV3DataListener != null) {
                mobileTicketV3DataListener.checkSnackOrder(isSuccess, remainingSeconds, errorMessage);
            }

        } else if(transactionId == TRANSACTION_ID_PUSH_ALLOW) { // 예매 모바일 티켓 PUSH 설정 요청.
            SnackOrderPushAllowDTO snackOrderPushAllowDTO = (SnackOrderPushAllowDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

            if(snackOrderPushAllowDTO.isRequestSuccess()) {
                if (mobileTicketV3DataListener != null) {
                    // Echoes the saved type and flag so the listener knows which setting changed.
                    mobileTicketV3DataListener.changeSnackOrderPushAllowSuccess(mSaveAllowType, mSaveAllowYn);
                }
            } else {
                if (mobileTicketV3DataListener != null) {
                    mobileTicketV3DataListener.responseError(transactionId, snackOrderPushAllowDTO.getErrorMessage());
                }
            }
        } else if ( transactionId == TRANSACTION_ID_MOBILE_TICKET_CANCEL ) {
            MobileTicketCancelDTO cancelDTO = (MobileTicketCancelDTO) ((HttpBackgroundWorkResult)results.get(0).getResult()).getResponseDto();

            if ( cancelDTO.isRequestSuccess() ) {
                if ( mobileTicketV3DataListener != null ) {
                    // Falls back to an empty booking number when the inner result is null or its
                    // booking number is null or empty.
                    String bookingNo = "";
                    if ( cancelDTO.getBuyMovieResultDTO() != null ) {
                        bookingNo = StringUtil.NullOrEmptyToString(cancelDTO.getBuyMovieResultDTO().getBookingNo(), "");
                    }

                    mobileTicketV3DataListener.cancelTicket(true, bookingNo, cancelDTO.getErrorMessage());
                }
            } else {
                if ( mobileTicketV3DataListener != null ) {
                    // On failure the listener gets false, an empty booking number and the server
                    // message.
                    mobileTicketV3DataListener.cancelTicket(false, "", cancelDTO.getErrorMessage());
                }
            }
        }
    }

    @Override
    public void onError(int transactionId, int errorCode, Exception e) {
        // Worker errors for any transaction are reported through responseError with the exception
        // message and the failing transaction id.
        if(mobileTicketV3DataListener != null) {
            mobileTicketV3DataListener.responseError(transactionId, e.getMessage());
        }
    }

    /**
     * Returns null until a list or detail request has run.
     */
    public MobileTicketDataManager getTicketManager() {
        return ticketDataManager;
    }
}
