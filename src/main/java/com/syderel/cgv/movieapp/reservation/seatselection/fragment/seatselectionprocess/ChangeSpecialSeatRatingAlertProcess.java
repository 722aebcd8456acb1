/*
 * Handles picking a special-rated seat. On a special screen it applies the seat's rating price and
 * selects the seat at once; otherwise it asks the user through the inherited two-button dialog,
 * with a message chosen by the seat's rating. A yes applies the price, selects the seat and then
 * runs the club-join validator on it, and a coupling-club result can lead to a join dialog and
 * from there to the club-join web page. A no deselects the seat. The coupling check time kept in
 * CommonDatas is shared state that both gates the join dialog and is updated by it.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;
import android.content.Intent;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ClubJoinValidator;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.payment.view.CouplingClubJoinDialog;
import com.syderel.cgv.movieapp.payment.view.OnClubJoinDialogEventListener;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector.SeatSelector;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.Calendar;

//특별 좌석 선택시 결제 정보 가격 변경 여부 알림 프로세서
//특별 상영관이 아닌 경우 좌석 가격이 변경되기 때문에 결제 정보를 변경할것인지 물어본다.
public class ChangeSpecialSeatRatingAlertProcess extends AlertProcessor {

    /**
     * This is its own copy of the context, because the parent's field is private; it is used for
     * the join dialog and the web page intent.
     */
    private Context context;
    private SeatMapView seatMapView;
    private Screen screen;
    private TicketPrices ticketPrices;
    private SeatPrices seatPrices;
    private Seat selectingSeat;
    private SeatSelector seatSelector;

    public ChangeSpecialSeatRatingAlertProcess(Context context,
                                               SeatMapView seatMapView,
                                               Screen screen,
                                               TicketPrices ticketPrices,
                                               SeatPrices seatPrices,
                                               Seat selectingSeat,
                                               SeatSelector seatSelector) {
        // It starts with an empty message, which invoke fills in from the seat rating before the
        // dialog is shown.
        super(context);

        this.context = context;
        this.seatMapView = seatMapView;
        this.screen = screen;
        this.ticketPrices = ticketPrices;
        this.seatPrices = seatPrices;
        this.selectingSeat = selectingSeat;
        this.seatSelector = seatSelector;

        this.setQueryAlert(true);
    }

    @Override
    public void invoke() {
        // The special-screen branch shows no dialog and skips the club-join check that
        // onClickPositiveButton performs.
        if (this.screen.isSpecial()) {
            //결제정보가격 수정
            this.ticketPrices.changePrice(this.selectingSeat.getRating(), this.seatPrices);
            //좌석 선택
            this.seatSelector.selectSeat(this.seatMapView, this.selectingSeat, true);
        } else {
            // The message must be set before super.invoke, because the parent reads it to build
            // the dialog.
            setAlertMessage(getMessage());
            super.invoke();
        }
    }

    @Override
    protected void onClickPositiveButton() {
        //결제정보가격 수정
        this.ticketPrices.changePrice(this.selectingSeat.getRating(), this.seatPrices);
        //좌석 선택
        this.seatSelector.selectSeat(this.seatMapView, this.selectingSeat, true);

        // Validation runs after the seat is selected, and any result other than SUCCESS goes to
        // showClubJoinDialog.
        ValidatorResult validatorResult = (new ClubJoinValidator()).validate(this.selectingSeat);
        if (!ValidatorResult.SUCCESS.equals(validatorResult)) {
            showClubJoinDialog(validatorResult);
        }
    }

    @Override
    protected void onClickNegativeButton() {
        //좌석 미선택
        this.seatSelector.selectSeat(this.seatMapView, this.selectingSeat, false);
    }

    /**
     * Maps the seat rating to a message resource. The 4D, WIDEBOX and COUPLE cases pass their
     * label twice to fill two format arguments. Any rating not listed returns the empty string, so
     * invoke then sets an empty message.
     */
    private String getMessage() {
        String message = "";
        switch (this.selectingSeat.getRating()) {
            case FOUR_DX:
                message = getMessage(R.string.select_seats_payment_changed, "4D", "4D");
                break;

            case SWEETBOX:
                message = getMessage(R.string.sweetbox_chosen_applay_payment_changed);
                break;

            case VEATBOX:
                message = getMessage(R.string.vibrating_seats_chosen_apply_payment_changed);
                break;

            case MYBOX:
                message = getMessage(R.string.mybox_seats_chosen_apply_payment_changed);
                break;

            case WIDEBOX:
                message = getMessage(R.string.widebox_seats_chosen_apply_payment_changed, "WIDEBOX", "WIDEBOX");
                break;

            case COUPLE:
                message = getMessage(R.string.couple_seats_chosen_apply_payment_changed, "COUPLESEAT", "COUPLESEAT");
                break;

            case EGGBOX:
                message = getMessage(R.string.eggbox_chosen_applay_payment_changed);
                break;
        }

        return message;
    }

    /**
     * 클럽가입 다이얼로그를 표시한다.
     */
    private void showClubJoinDialog(ValidatorResult validatorResult) {
        // Only NOT_JOIN_COUPLING_CLUB is acted on; every other result falls to default and shows
        // nothing.
        switch (validatorResult) {
            case NOT_JOIN_COUPLING_CLUB:{
                //커플링 클럽 상태의 최종 체크일자를 현재 날짜와 비교한다.
                if(DateUtil.compareCurrentDay(CommonDatas.getInstance().getCouplingCheckTime())){
                    //커플링 클럽 가입유도 다이얼로그 호출한다.
                    new CouplingClubJoinDialog(context, new OnClubJoinDialogEventListener() {
                        // When checkTimeChange is true, the listener saves the current time as the
                        // new check time before it may open the join page, so later
                        // compareCurrentDay checks compare against that time.
                        @Override
                        public void onJoinDialogResult(boolean isJoined, boolean checkTimeChange) {
                            //다이얼로그 오픈 후 새로고침 유무 체크한다.
                            if(checkTimeChange){
                                //새로고침 할때 시점을 저장한다.
                                CommonDatas.getInstance().setCouplingCheckTime(Calendar.getInstance().getTimeInMillis());
                            }//end if - checkTimeChange

                            //커플링 클럽 가입 유도 여부를 체크한다. (true:가입유도, false:거부)
                            if (isJoined) {
                                startCouplingClubJoinPage();
                            }//end if - isJoined
                        }
                    });
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Builds the join page address from the UrlHelper constant and puts it in the intent under the
     * REQUEST_LOAD_WEB_URL extra, then launches WebContentActivity through PageLaunchHelper as the
     * WEB_CONTENT_UP page.
     */
    public void startCouplingClubJoinPage() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ChangeSpecialSeatRatingAlertProcess / startCouplingClubJoinPage / go - WebContentActivity");
        Intent intent = new Intent(context, WebContentActivity.class);

        String clubJoinPageUrl = new WebContentsUrlBuilder(UrlHelper.COUPLING_CLUB_JOIN_PAGE).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", clubJoinPageUrl);

        PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
    }
}
