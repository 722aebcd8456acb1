/*
 * Drives the seat-picking screen for one showing: it reads the movie, theater, screen, showtime,
 * ticket counts, selected seats and basket from the fragment arguments, then sends two background
 * requests under one transaction, a booking-eligibility check and a seating-chart fetch. When both
 * return, onBackgroundWorkComplete fills the SeatMap, Gates and SeatPrices objects, builds one
 * view model for the full map and the mini map, creates the selection processor and price
 * calculator, and starts a chain of notice popups. Seat changes reported by SeatMapView arrive in
 * onSelectedSeat, which updates the selection, reprices the basket, refreezes seats and notifies
 * the host activity. A suggested alternative showing from the server can replace the current
 * schedule by refetching the chart and opening a new SeatSelectionActivity.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Gates;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatBasket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.VirtualScreenInfo;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.diversification.SeatPriceCalculator;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSeatDTO;
import com.syderel.cgv.movieapp.dto.reservation.GetSeatingChartDTO;
import com.syderel.cgv.movieapp.dto.reservation.ImgNoticeDTO;
import com.syderel.cgv.movieapp.dto.reservation.SuggestedScheduleDTOConverter;
import com.syderel.cgv.movieapp.dto.reservation.TicketInfoDTO;
import com.syderel.cgv.movieapp.legacy.reservation.GetSeatingChartBackgroundWork;
import com.syderel.cgv.movieapp.legacy.seatselection.CheckAbleSeatBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.HotDealSeatData;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.SeatSelectionActivity;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess.SeatSelectionProcessor;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.OnSelectedSeatViewEventListener;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapViewSeatSelectionCallback;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMiniMapView;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatView;
import com.syderel.cgv.movieapp.reservation.seatselection.viewmodel.DefaultSeatMapViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.widget.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 좌석 선택 화면 Fragment
 */
public class SeatSelectionFragment extends ViewFragment implements OnSelectedSeatViewEventListener, OnUpdateFragmentEventListener, SeatMapViewSeatSelectionCallback, View.OnClickListener {
    /**
     * Transaction id for the paired request started in requestSeatInfo; onBackgroundWorkComplete
     * parses the responses only when it receives this id.
     */
    private static final int TRANSACTION_LOAD_SEAT_DATA = 1000;
    /**
     * Work id of the eligibility check, whose result is expected at index 0 of the result list.
     */
    private static final int TRANSACTION_CHECKABLE_ID = 0;
    /**
     * Work id of the seating-chart request, whose result is expected at index 1 of the result
     * list.
     */
    private static final int TRANSACTION_SEATINFO_ID = 1;

    private SeatMapView seatMapView;
    private SeatMiniMapView seatMiniMapView;
    private TextView noticeTextView;

    /**
     * Created anew after each seating-chart response, so it is null until the first one arrives;
     * updateView checks for that.
     */
    private SeatSelectionProcessor seatSelectionProcess;
    private DefaultSeatMapViewModel seatMapViewModel;

    private Movie movie;
    private Theater theater;
    private Screen screen;
    private ScreenTime screenTime;
    private TicketPrices ticketPrices;
    /**
     * Seats picked on this screen, taken from the arguments and changed in place by
     * onSelectedSeat, updateView and clearSeatInfo.
     */
    private Seats selectedSeats;
    /**
     * Filled by SeatPriceCalculator from selectedSeats after each selection change; reset by
     * clearSeatInfo.
     */
    private SeatBasket seatBasket;
    /**
     * SeatMap, gates and seat prices start empty in onCreate and are handed to the response
     * converters, so the view model and processor built afterwards work on these same instances.
     */
    private SeatMap seatMap;
    private Gates gates;
    private SeatPrices seatPrices;
    /**
     * Non-null only when the arguments carry hot deal data; its presence sets isHotDealYn to Y.
     */
    private HotDealSeatData hotDealSeatData;
    /**
     * Notice popups, sorted by rank and stripped of entries with neither image nor text;
     * showImagePopup consumes the list from the front.
     */
    private List<ImgNoticeDTO> imgNoticeList;

    private TextView suggestedAlertTextView;
    private ConstraintLayout suggestedAlertLayout;
    private TextView suggestedStartTimeTextView;
    private TextView suggestedTheaterTextView;
    private ConstraintLayout panoramaButton;
    private ConstraintLayout closeButton;
    private View suggestedScheduleButton;
    /**
     * Rebuilt after each seating-chart response and again in updateView from the current ticket
     * prices, seat prices, ticket types and apply sequence.
     */
    private SeatPriceCalculator seatPriceCalculator;

    /**
     * Guards setTicketPrices() so the hot deal listener receives the ticket prices at most once
     * per fragment instance.
     */
    private boolean isShowMiniMapTicketView = true;

    private Context mContext;
    private FragmentActivity mFragmentActivity;
    // 잔여좌석율
    private String seatRemainRate;
    /**
     * Set by setSuggestedScheduleInfo; while true, the next seating-chart response is used only to
     * price the suggested showing and open a new screen.
     */
    private boolean suggestedScheduleYn = false;

    private SuggestedScheduleData suggestData;
    private OnSelectedSeatEventListener onSelectSeatEventListener;

    /**
     * Cleared after the first response so the notice and rating popups are not shown again when
     * the chart is reloaded.
     */
    public boolean isShowEatPopupView = true;
    /**
     * Upper bound on people per booking; it stays 8 until a seating-chart response replaces it.
     */
    private int limitPeopleCount = 8;
    // 스크린 발판 이미지
    private String seatMapScreenImageUrl;
    // 파노라마뷰
    private String panoramaUrl, isHotDealYn /* Y:핫딜 */, getNoshowYn;
    /**
     * Apply sequence from the response, handed to SeatPriceCalculator; empty until the first
     * response.
     */
    private String ticketApplySeq = "";
    private List<TicketInfoDTO> ticketType;
    // 핫딜 티켓 가격 리스너
    private setTicketPricesListener setTicketPricesListener;

    /**
     * Callback through which the host receives the ticket prices once the first seating chart has
     * loaded.
     */
    public interface setTicketPricesListener{
        void onClickSetTicketPrices(TicketPrices ticketPrices);
    }

    public SeatSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Each value is read from the arguments with its class name as the key, so the caller must
     * store each one under that key; movie is dereferenced at the end, so the Movie argument is
     * required.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "devLog / onCreate");
        movie = (Movie) getArguments().getSerializable(Movie.class.getName());
        theater = (Theater) getArguments().getSerializable(Theater.class.getName());
        screen = (Screen) getArguments().getSerializable(Screen.class.getName());
        screenTime = (ScreenTime) getArguments().getSerializable(ScreenTime.class.getName());
        ticketPrices = (TicketPrices) getArguments().getSerializable(TicketPrices.class.getName());
        selectedSeats = (Seats) getArguments().getSerializable(Seats.class.getName());
        seatBasket = (SeatBasket) getArguments().getSerializable(SeatBasket.class.getName());
        // 핫딜 좌석 데이터
        hotDealSeatData = (HotDealSeatData) getArguments().getSerializable(HotDealSeatData.class.getName());
        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / movie getTitle : " + (movie == null ? "":movie.getTitle()));
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / theater getName : " + (theater == null ? "":theater.getName()));
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / screen : " + (screen == null ? "":screen.toString()));
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / screenTime : " + (screenTime == null ? "":screenTime.toString()));
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / ticketPrices toString : " + (ticketPrices == null ? "":ticketPrices.toString()));
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / selectedSeats getSeatRatingName : " + (selectedSeats == null ? "":selectedSeats.getSeatRatingName()));
            CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onCreate / seatBasket getTotalPrice : " + (seatBasket == null ? "":seatBasket.getTotalPrice()));
        }
        // Empty containers for the converters to fill later; they exist before any request so
        // other members can hold references to them.
        seatMap = new SeatMap();
        gates = new Gates();
        seatPrices = new SeatPrices();
        // 핫딜 좌석 데이터가 있으면 핫딜로 요청
        if(hotDealSeatData != null){
            // Otherwise isHotDealYn stays null, and that null is passed on to the seating-chart
            // request.
            isHotDealYn = "Y";
        }
        // Read once here and sent with every seating-chart request, including the one made for a
        // suggested showing.
        getNoshowYn = movie.getMovieNoshowYN();
    }

    /**
     * The host must implement OnSelectedSeatEventListener; if it does not, attaching fails with a
     * ClassCastException carrying a clearer message.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;

        if(context instanceof FragmentActivity){
            mFragmentActivity = (FragmentActivity) context;
        }
        try{
            onSelectSeatEventListener = (OnSelectedSeatEventListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException("activity must implement OnSelectedSeatEventListener interface");
        }
    }

    /**
     * Dropping the context references makes the dialog callbacks skip finishing the activity and
     * showing the rating alert if they fire after detaching.
     */
    @Override
    public void onDetach()
    {
        mContext = null;
        mFragmentActivity = null;
        super.onDetach();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 레이아웃 매핑
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.seat_map_fragment, container, false);
    }
    /**
     * UI 초기화
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views, hides the suggestion alert until a response offers one, and computes
        // the remaining-seat percentage before the first request, because that request sends it.
        CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onViewCreated");
        seatMapView  = view.findViewById(R.id.seat_map_view);
        seatMapView.setOnSelectSeatEventListener(this); // Fragment
        seatMapView.setSeatSelectionCallback(this);
        seatMiniMapView = view.findViewById(R.id.seat_minimap_view);
        seatMiniMapView.setBackgroundColor(getResources().getColor(R.color.color_801e1e1e));
        // The mini map draws from and follows this seat map view.
        seatMiniMapView.setSeatMapView(seatMapView);
        noticeTextView = view.findViewById(R.id.notice_textview);
        noticeTextView.setVisibility(View.GONE);// 좌석지침 text 안보이게함
        noticeTextView.setSelected(true); // 좌석지침 text 흐름 애니메이션
        // 추천알림창
        suggestedAlertLayout = view.findViewById(R.id.recommend_alert);
        suggestedAlertLayout.setOnClickListener(this);
        suggestedStartTimeTextView = view.findViewById(R.id.recommend_starttime_textveiw);
        suggestedTheaterTextView = view.findViewById(R.id.recommend_theater_textview);
        suggestedAlertTextView = view.findViewById(R.id.recommend_alert_textView);
        // The suggestion text shrinks uniformly between 10 and 13 dip in steps of 1 to fit its
        // layout.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(suggestedAlertTextView, 10, 13, 1, TypedValue.COMPLEX_UNIT_DIP );
        // 파노라마
        panoramaButton = view.findViewById(R.id.panorama_button);
        panoramaButton.setOnClickListener(this);
        // 추천 바로가기 버튼
        suggestedScheduleButton = view.findViewById(R.id.recommend_schedule_button);
        // 닫기 버튼
        closeButton = view.findViewById(R.id.close_button);

        suggestedScheduleButton.setOnClickListener(this);
        // Both suggestion views start hidden and are shown only by setSuggestedSchedule.
        setSuggestedAlert(false);

        closeButton.setOnClickListener(this);
        // With zero remaining seats seatRemainRate stays null and the request goes out without a
        // rate.
        if(screenTime.getSeatRemainCount() != 0){
            seatRemainRate = Integer.toString(getRemainSeatPercent(screenTime.getSeatRemainCount()));
            if(BuildConfig.DEBUG_MODE)CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onViewCreated / 잔여좌석 seatRemainRate : " + seatRemainRate);
        }
        // 첫 실행시에만 서버에서 갖고오기
        if (savedInstanceState == null) {
            // A fragment restored from saved state sends no request here, so its freshly created
            // map stays empty unless requestSeatInfo is called again.
            requestSeatInfo();
        }
    }
    // 잔여좌석율
    private int getRemainSeatPercent(int remainCount){
        // Remaining seats as a truncated percentage of capacity: 45 of 180 gives 0.25 * 100 = 25,
        // and 1 of 3 gives 33.33 truncated to 33. A capacity of 0 divides the count by itself and
        // gives 100; the only caller skips a count of 0.
        return (int)(((double)remainCount / (double)(screen.getSeatCapacity() == 0 ? remainCount : screen.getSeatCapacity())) * 100);
    }
    /**
     * 추천스케쥴 있으면 세팅
     */
    private void setSuggestedSchedule(){
        // Guide text is parsed as HTML, and the start time is built from the first four characters
        // of the play start time, so "1930" becomes "19:30"; the string must have at least four
        // characters.
        suggestedAlertTextView.setText(Html.fromHtml(suggestData.getSuggestGuideText()));
        suggestedStartTimeTextView.setText(suggestData.getScreenTime().getPlayStartTime().substring(0,2) + ":" + suggestData.getScreenTime().getPlayStartTime().substring(2,4));
        suggestedTheaterTextView.setText(suggestData.getScreen().getName());
        setSuggestedAlert(true);
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ setSuggestedSchedule / 추천스케줄 정보 노출 suggestData getName : " + (suggestData == null ? "":suggestData.getScreen().getName()));
    }
    /**
     * 추천알림창 상태 변경
     * @param visibility
     */
    private void setSuggestedAlert(boolean visibility){
        // The alert layout and the shortcut button are shown or hidden together.
        suggestedAlertLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        suggestedScheduleButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 통신 결과 처리
     * @param transactionId
     * @param backgroundWorkResultList
     */
    @Override
    protected void onBackgroundWorkComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
        CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onBackgroundWorkComplete / transactionId : " + transactionId);

        // Only the paired request is parsed; for any other id the fields keep their current values
        // and the view is still rebuilt from them below.
        if (TRANSACTION_LOAD_SEAT_DATA == transactionId) {
            // 0:CheckAble, 1: SeatInfo
            if(TRANSACTION_CHECKABLE_ID == backgroundWorkResultList.get(0).getBackgroundWorkId()) {
                CheckAbleSeatDTO responseDto = (CheckAbleSeatDTO) ((HttpBackgroundWorkResult) backgroundWorkResultList.get(0).getResult()).getResponseDto();
                boolean isAbleSeat = false;
                if (responseDto.getAbleSeatYn() != null) {
                    isAbleSeat = responseDto.getAbleSeatYn().equalsIgnoreCase("Y") ? true : false;
                }
                String message = responseDto.getMessage();
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onBackgroundWorkComplete / message : " + message);
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ onBackgroundWorkComplete / getAbleSeatYn : " + responseDto.getAbleSeatYn());
                if (!isAbleSeat) {                                                    // 예약가능여부 체크
                    if(null != mContext){
                        AppUtil.Info(mContext, getResources().getString(R.string.alert_info), message,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mFragmentActivity != null) {
                                    mFragmentActivity.finish();
                                }
                            }
                        });
                    }
                    return;
                }
            }
            // The seating chart at index 1 is the main payload for the map, prices, notices and
            // suggestion.
            if(1 == backgroundWorkResultList.get(1).getBackgroundWorkId()) {
                GetSeatingChartDTO responseDto = (GetSeatingChartDTO) ((HttpBackgroundWorkResult) backgroundWorkResultList.get(1).getResult()).getResponseDto();
                // After a switch to a suggested showing, the response only prices the new showing;
                // nothing in this fragment's map is updated.
                if(suggestedScheduleYn) {
                    setTicketPrices(responseDto);
                    return;
                }
                // Only the first suggested schedule is used; its converter supplies the movie,
                // screen, time and theater that setSuggestedScheduleInfo later swaps in.
                if(responseDto.getSuggestedScheduleInfo().size() != 0) {
                    SuggestedScheduleDTOConverter suggestConverter = new SuggestedScheduleDTOConverter(responseDto.getSuggestedScheduleInfo().get(0));
                    suggestData = new SuggestedScheduleData(suggestConverter.getMovie(), suggestConverter.getScreen(), suggestConverter.getScreenTime(), suggestConverter.getTheater());
                    suggestData.setSuggestGuideText(responseDto.getSuggestedScheduleInfo().get(0).getSuggestGuideText());
                    setSuggestedSchedule();
                }
                if(responseDto.getUserLevelInfo() != null) {
                    // Level별 점유한도, 고급소파 발권제한
                    CommonDatas.setSvipSeatReserveLevelList(responseDto.getUserLevelInfo());
                }
                imgNoticeList = responseDto.getImgNoticeList();

                if (imgNoticeList != null && !imgNoticeList.isEmpty()) { //imgNoticeList 정렬
                    // Ranks are compared as strings ignoring case, so "10" sorts before "2".
                    Collections.sort(imgNoticeList, (el1, el2) -> el1.getRank().compareToIgnoreCase(el2.getRank()));
                }
                // imgNoticeList 포맷검사
                List<ImgNoticeDTO> tmpImgNoticeList = new ArrayList<>();
                // Keeps only non-null notices with a non-empty image URL or non-empty text, so
                // showImagePopup never shows an empty dialog; a null list becomes an empty one.
                if (imgNoticeList != null) {
                    for (ImgNoticeDTO  imgNotice: imgNoticeList) {
                        if(imgNotice == null){
                            continue;
                        }else if((imgNotice.getImgUrl() != null && !imgNotice.getImgUrl().isEmpty()) || (imgNotice.getText() != null && !imgNotice.getText().isEmpty())){
                            tmpImgNoticeList.add(imgNotice);
                        }
                    }
                }
                imgNoticeList = tmpImgNoticeList;
                // 예매가능좌석수
                limitPeopleCount = responseDto.getLimitPeopleCount();
                // The existing SeatMap, Gates and SeatPrices instances are handed to the
                // converters, and the code below reads them afterwards as the loaded chart.
                responseDto.convertSeatMap(seatMap);
                responseDto.convertGates(gates);
                responseDto.convertSeatPrices(seatPrices);

                // Ticket prices from the arguments take precedence; only when none were passed, or
                // their count is 0, are they derived from the response for normal-rated seats
                // using the showing's play date.
                if((ticketPrices == null || ticketPrices.getCount() == 0)){
                    responseDto.convertTicketInfo();
                    ticketType = responseDto.getTicketInfos();
                    if (BuildConfig.DEBUG_MODE && ticketType != null) {
                        for (int i = 0; i < ticketType.size(); i++) {
                            if (BuildConfig.DEBUG_MODE) {
                                CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / getTicketName : " + ticketType.get(i).getTicketName() +
                                        " / getTicketType : " + ticketType.get(i).getTicketType());
                            }
                        }
                    }
                    ticketPrices = responseDto.toTicketPrices(ticketType, seatPrices, screen, movie, screenTime.getPlayDate(), SeatRating.NORMAL);
                }
                // ticket 적용코드
                ticketApplySeq = responseDto.getTicketApplySeq();
                if(BuildConfig.DEBUG_MODE){
                    CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / ticketApplySeq : " + (ticketApplySeq ==null?"null":ticketApplySeq));
                }

                if (responseDto != null && responseDto.getScreenInfo() != null) {
                    seatMapScreenImageUrl = responseDto.getScreenInfo().getScreenImage();
                }
                if(BuildConfig.DEBUG_MODE){
                    CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / seatMapScreenImageUrl : " + (seatMapScreenImageUrl == null ? "null":seatMapScreenImageUrl));
                }
                // 가상관 처리
                VirtualScreenInfo virtualScreenInfo = responseDto.toVirtualScreenInfo(theater, screen);
                // A virtual screen maps onto a real theater and screen; the replacement edits the
                // theater, screen and screenTime objects in place, so later requests, titles and
                // intents use the real values. The special-theater notice is then stored on the
                // theater for showNonTheaterAlert to read.
                this.ReplaceVirtualScreenWithRealScreen(virtualScreenInfo, theater, screen, screenTime);
                // 특별관 알럿 처리
                theater.setNonTheaterNotice(responseDto.getNonTheaterNotice());
                // 파노라마뷰 처리
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / getPanoramaYn : " + (responseDto.getPanoramaYn()==null?"null":responseDto.getPanoramaYn()));
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / getPanoramaUrl : " + (responseDto.getPanoramaUrl()==null?"null":responseDto.getPanoramaUrl()));
                // The panorama button is shown and its URL kept only when panoramaYn is exactly
                // "Y"; any other value hides the button and leaves panoramaUrl unchanged.
                if(responseDto != null && responseDto.getPanoramaYn() != null && "Y".equals(responseDto.getPanoramaYn())) {
                    panoramaButton.setVisibility(View.VISIBLE);
                    if(responseDto != null && responseDto.getPanoramaYn() != null && "Y".equals(responseDto.getPanoramaYn())){
                        panoramaUrl = responseDto.getPanoramaUrl();
                    }
                } else {
                    panoramaButton.setVisibility(View.GONE);
                }
            }
        }
        // From here on the code runs for every transaction id: a new view model over the same
        // SeatMap and Gates goes to both the full map and the mini map so both draw the same data.
        seatMapViewModel = new DefaultSeatMapViewModel(seatMap, gates);
        seatMapView.setViewModel(seatMapViewModel);
        seatMiniMapView.setViewModel(seatMapViewModel);

        // Posted so the centering scroll runs after the views have been laid out with the new
        // model.
        seatMiniMapView.post(new Runnable() {
            @Override
            public void run() {
                seatMapView.scrollToCenter();
                seatMapView.scrollToForce();
            }
        });
        // 스크린 발판 이미지
        if(seatMapScreenImageUrl != null){
            seatMapView.setScreenImage(seatMapScreenImageUrl);
        }
        // Notices shorter than 15 characters get the longer run of trailing spaces, those of 15 to
        // 24 the shorter run, and longer ones none; a null notice is set as null text and the view
        // is then hidden.
        String seat_notice = seatMap.getSeatNotice();
        // 좌석지침 길이에 따라 여백 추가
        if(seatMap.getSeatNotice() != null && seatMap.getSeatNotice().length() < 15){
            seat_notice = seat_notice +"                                                     ";
            noticeTextView.setText(seat_notice);
        }else if(seatMap.getSeatNotice() != null && seatMap.getSeatNotice().length() < 25) {
            seat_notice = seat_notice +"                                            ";
            noticeTextView.setText(seat_notice);
        }else{
            noticeTextView.setText(seat_notice);
        }
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / getSeatNotice : " + seatMap.getSeatNotice());
        // Visible only when the seat notice has text.
        noticeTextView.setVisibility(StringUtil.isNullOrEmpty(seatMap.getSeatNotice()) ? View.GONE:View.VISIBLE);

        // Built here because it needs the filled seat map and the final ticket prices.
        seatSelectionProcess = new SeatSelectionProcessor(mContext, theater, screen, seatMap, ticketPrices, seatPrices, selectedSeats);
        CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onBackgroundWorkComplete / new SeatPriceCalculator");
        // The chart is read again and its ticket info converted because ticketType was set above
        // only when prices came from the response; with prices from the arguments this is where
        // ticketType gets filled.
        GetSeatingChartDTO responseDto = (GetSeatingChartDTO) ((HttpBackgroundWorkResult) backgroundWorkResultList.get(1).getResult()).getResponseDto();
        responseDto.convertTicketInfo();
        ticketType = responseDto.getTicketInfos();
        seatPriceCalculator = new SeatPriceCalculator(ticketPrices, seatPrices, responseDto.getTicketInfos(), ticketApplySeq);

        // Clears any selection and builds the calculator again from the fields just set.
        updateView();

        // 특별관 알럿, 이미지 공지, 영화 관람등급 팝업
        if (isShowEatPopupView) {
            // When a special-theater alert is shown, its confirm starts the image notices;
            // otherwise the notices start at once, and the chain ends with the rating alert.
            if (!showNonTheaterAlert((DialogInterface.OnClickListener) (dialog, which) -> showImagePopup())) {
                showImagePopup();
            }
        }

        // 팝업은 한 번만 노출
        isShowEatPopupView = false;
        // Passes the ticket prices to the hot deal listener on the first completion only.
        setTicketPrices();
    }

    /***
     * 특별관 정보가 있다면 alert를 노출하고 true를 return 한다.
     */
    private boolean showNonTheaterAlert(DialogInterface.OnClickListener callback){
        // Returns true when the alert was shown, telling the caller that the callback will
        // continue the popup chain.
        String nonTheaterNotice = theater.getNonTheaterNotice();
        if(!TextUtils.isEmpty(nonTheaterNotice)){
            showAlertInfo(nonTheaterNotice, callback);
            return true;
        }
        return false;
    }
    /**
     * 팝업 이미지 노출
     */
    private void showImagePopup() {
        // With no notices left, the chain ends in the rating alert.
        if (imgNoticeList == null || imgNoticeList.isEmpty()) {
            showRatingAlert();
            return;
        }
        // The head of the list is shown, and confirming removes it and recurses, so three notices
        // give three dialogs in rank order followed by the rating alert.
        ImgNoticeDTO imgNotice = imgNoticeList.get(0);
        // Notices without an image URL use a text-only dialog; the others show the image with the
        // text.
        if(imgNotice.getImgUrl() == null || imgNotice.getImgUrl().isEmpty()){
            showAlertInfo(imgNotice.getText(), (dialog, which) -> {
                if (!imgNoticeList.isEmpty()) {
                    imgNoticeList.remove(0);
                    showImagePopup();
                } else {
                    showRatingAlert();
                }
            });
        }else {
            showAlertInfoWithImageUrlAndText(imgNotice.getImgUrl(), imgNotice.getText(), 0, v -> {
                if (!imgNoticeList.isEmpty()) {
                    imgNoticeList.remove(0);
                    showImagePopup();
                } else {
                    showRatingAlert();
                }
            });
        }
    }
    /**
     * 팝업 등급 노출
     */
    private void showRatingAlert() {
        CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / showRatingAlert");
        // Checks run from 19 down to 12; any other rating leaves textId at 0 and no alert is
        // shown.
        int imageId = 0, textId = 0;
        if (movie.isAdultMovie()) {
            imageId = R.drawable.ic_rating_age19;
            textId = R.string.alert_youth_cannot_watch_the_movie_msg;
        } else if (movie.isOverFifteenMovie()) {
            imageId = R.drawable.ic_rating_age15;
            textId = R.string.reservation_alert_grade_fifteen_content;
        } else if (movie.isOverTwelveMovie()) {
            imageId = R.drawable.ic_rating_age12;
            textId = R.string.reservation_alert_grade_twelve_content;
        }

        if (mContext != null && textId != 0) {
            showAlertInfoWithImageId(movie.getRating(), textId, imageId,
                    v -> {
                        // 확인 시 별도 처리 없음
                    }, mContext.getString(R.string.reservation_alert_grade_button_name));
        }
    }
    /**
     * 좌석정보 요청
     */
    public void requestSeatInfo() {
        // Queues both works under one transaction so their results arrive together, the check at
        // index 0 and the chart at index 1; the chart request uses the current movie, theater,
        // screen and time, which setSuggestedScheduleInfo may have swapped.
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / requestSeatInfo / getCode : " + (movie.getCode()) + " / getMovieCode : " + (screen.getMovieCode()));
        // 1. 예약가능 좌석인지 체크, 2. 좌석정보
        addBackgroundWork(TRANSACTION_CHECKABLE_ID, new CheckAbleSeatBackgroundWork(movie.getRating().code, movie.getRatingName()));
        addBackgroundWork(TRANSACTION_SEATINFO_ID, new GetSeatingChartBackgroundWork("03", movie, theater, screen, screenTime, seatRemainRate, isHotDealYn, getNoshowYn));
        executeBackgroundWork(TRANSACTION_LOAD_SEAT_DATA);
    }

    /**
     * 통신 오류 처리
     * @param transactionId
     * @param error
     * @param e
     */
    @Override
    protected void onBackgroundWorkError(int transactionId, int error, Exception e) {
        // A failure of either request shows the exception message and, on confirm, asks through
        // occurEventClose for this fragment to be closed.
        showAlertInfo(e.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                occurEventClose(SeatSelectionFragment.this);
            }
        });
    }
    /**
     * 좌석선택버튼 클릭
     * @param seatLocation
     * @param isSelected
     */
    @Override
    public void onSelectedSeat(Location seatLocation, boolean isSelected) {
        // The seat is looked up by its location and added or removed; then the basket is repriced
        // from the whole selection, the mini map redrawn and the freeze state recomputed before
        // the host is notified.
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / seatLocation : " + seatLocation.toString() + " / isSelected : " + isSelected);
        if(isSelected){
            selectedSeats.add(seatMap.get(seatLocation));
        }else{
            selectedSeats.remove(seatMap.get(seatLocation));
        }
        // ticketPrices를 갖고 좌석 금액 계산
        seatPriceCalculator.putSeatsToBasket(selectedSeats, seatBasket);
        seatMiniMapView.updateSeats();
        // 더이상 선택할 수 없는 좌석은 포커블 상태를 FALSE 로 변경
        feezeSeatViews();

        occurEventOnSelectedSeat(seatMap.get(seatLocation), isSelected);
    }
    /**
     * 좌석선택형식 처리
     * @param seatMapView
     * @param seatView
     */
    @Override
    public void onSelectingSeatView(SeatMapView seatMapView, SeatView seatView) {
        // 좌우 선택 프로세스에 맞게 좌석 선택
        seatSelectionProcess.selectSeat(seatMapView, seatView, seatMap.get(seatView.getViewModel().getLocation()), !seatView.isSelected());
    }
    /**
     * 좌석선택창 업데이트
     * @param args
     */
    @Override
    public void updateView(Object... args) {
        // Resets to an empty selection by clearing the selected seats, the highlighted views and
        // the processor state, then replaces the calculator with one built from the current
        // fields.
        selectedSeats.clear();
        seatMapView.clearSelectedView();

        // Null until the first chart response creates it.
        if(null != seatSelectionProcess){
            seatSelectionProcess.clear();
        }
        CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / updateView / new SeatPriceCalculator");
        seatPriceCalculator = new SeatPriceCalculator(ticketPrices, seatPrices, ticketType, ticketApplySeq);
        seatMiniMapView.updateSeats();
        // 더이상 선택할 수 없는 좌석은 포커블 상태를 FALSE 로 변경
        feezeSeatViews();
    }

    /**
     * Forwards a selection change to the host activity captured in onAttach.
     */
    protected void occurEventOnSelectedSeat(Seat seat, boolean isSelected) {
        if(null != onSelectSeatEventListener) {
            onSelectSeatEventListener.onSelectedSeat(seat, isSelected);
        }
    }

    /**
     * 좌석선택 가능상태 체크
     */
    protected void feezeSeatViews() {
        // remainCount is the number of tickets still to place: with 4 tickets and 3 seats chosen
        // it is 1, giving (false, true); with 2 left it gives (true, true); at 0 or below it gives
        // (false, false).
        int remainCount = ticketPrices.getTotalCount() - selectedSeats.count();
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment/ feezeSeatViews / ticketPrices_getTotalCount : " + ticketPrices.getTotalCount() + " / selectedSeats_count : " + selectedSeats.count() + " / remainSelectCount : " + remainCount);
        seatMapView.freezeSeatViews(!(remainCount <= 0 || remainCount == 1), remainCount <= 0 ? false : true);
    }
    /**
     * 핫딜 티켓 가격을 리스너로 한 번 전달
     */
    private void setTicketPrices(){
        if(isShowMiniMapTicketView){
            if(null != setTicketPricesListener) {
                setTicketPricesListener.onClickSetTicketPrices(ticketPrices);
            }

            // Cleared even when no listener is registered, so a listener set after the first
            // response never receives the prices through this method.
            isShowMiniMapTicketView=false;
        }
    }
    /**
     * 좌석선택창 새로고침
     */
    public void clearSeatInfo() {
        // Empties each container in place, including the ticket prices and the basket, without
        // requesting new data.
        seatMap.clear();
        gates.clear();
        seatPrices.clear();
        ticketPrices.clear();
        selectedSeats.clear();
        seatBasket.initialize();
    }
    /**
     * 가상관 처리
     * @param virtualScreenInfo
     * @param theater
     * @param screen
     * @param screenTime
     */
    private void ReplaceVirtualScreenWithRealScreen(VirtualScreenInfo virtualScreenInfo, Theater theater, Screen screen, ScreenTime screenTime){
        // Each real value replaces the virtual one only when non-empty, so a partial mapping keeps
        // the rest of the original identity.
        if(virtualScreenInfo == null){
            return;
        }

        String realTheaterCode = virtualScreenInfo.getRealTheaterCode();
        if(!StringUtil.isNullOrEmpty(realTheaterCode)){
            theater.setCode(realTheaterCode);
        }

        String realTheaterName = virtualScreenInfo.getRealTheaterName();
        if(!StringUtil.isNullOrEmpty(realTheaterName)){
            theater.setName(realTheaterName);
        }

        String realScreenCode = virtualScreenInfo.getRealScreenCode();
        if(!StringUtil.isNullOrEmpty(realScreenCode)){
            screen.setCode(realScreenCode);
        }

        String realScreenName = virtualScreenInfo.getRealScreenName();
        if(!StringUtil.isNullOrEmpty(realScreenName)){
            screen.setName(realScreenName);
        }

        // The showtime's screen code follows the screen code so both name the same real screen.
        if(!StringUtil.isNullOrEmpty(realScreenCode)){
            screenTime.setScreenCode(realScreenCode);
        }
    }
    /**
     * 추천스케쥴 선택(예매정보변경)
     */
    public void setSuggestedScheduleInfo() {
        // Replaces the current showing with the suggestion and marks the switch, so the refetched
        // chart goes to setTicketPrices(responseDto) instead of rebuilding this map; suggestData
        // must have been set by an earlier response.
        movie = suggestData.getMovie();
        screen = suggestData.getScreen();
        screenTime = suggestData.getScreenTime();
        theater = suggestData.getTheater();
        suggestedScheduleYn = true;
        requestSeatInfo();
        // 추천스케쥴 ga
        AnalyticsUtil.sendAction(getResources().getString(R.string.ga_reservation_category_seat), getResources().getString(R.string.ga_reservation_action_near_recomm_theater), Utils.getCurrentTime() + "/"+ suggestedStartTimeTextView.getText().toString());
    }
    /**
     * 추천스케쥴 선택(예매정보변경 시 좌석정보 갱신)
     * @param responseDto
     */
    private void setTicketPrices(GetSeatingChartDTO responseDto){
        // Prices are derived into locals, leaving the fragment's own seatPrices, ticketType and
        // ticketApplySeq untouched; screenTime is already the suggested one here, so its play date
        // is used.
        responseDto.convertTicketInfo();
        SeatPrices seatPrices = responseDto.toSeatPrices();
        List<TicketInfoDTO> ticketType = responseDto.getTicketInfos();
        if (BuildConfig.DEBUG_MODE && ticketType != null) {
            for (int i = 0; i < ticketType.size(); i++) {
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / setTicketPrices / getTicketName : " + ticketType.get(i).getTicketName() +
                        " / getTicketType : " + ticketType.get(i).getTicketType());
                }
            }
        }
        String ticketApplySeq = responseDto.getTicketApplySeq();
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / setTicketPrices / ticketApplySeq : " + (ticketApplySeq==null?"null":ticketApplySeq));
        suggestData.setTicketPrices(responseDto.toTicketPrices(ticketType, seatPrices, suggestData.getScreen(),
                        suggestData.getMovie(), screenTime.getPlayDate(), SeatRating.NORMAL));
        // The priced suggestion is then opened as a new seat selection screen.
        newStartTheaterSeatMap();
    }
    /**
     * 추천 스케쥴 화면 시작
     */
    private void newStartTheaterSeatMap() {
        // Only the movie, screen, time, theater and ticket prices are passed; CLEAR_TOP brings an
        // existing SeatSelectionActivity in the task to the top and closes the activities above
        // it.
        Intent nextPage = new Intent(mContext, SeatSelectionActivity.class);
        nextPage.putExtra(Movie.class.getName(), suggestData.getMovie());
        nextPage.putExtra(Screen.class.getName(), suggestData.getScreen());
        nextPage.putExtra(ScreenTime.class.getName(), suggestData.getScreenTime());
        nextPage.putExtra(Theater.class.getName(), suggestData.getTheater());
        nextPage.putExtra(TicketPrices.class.getName(), suggestData.getTicketPrices());
        nextPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextPage);
    }
    /**
     * 예매정보 변경 노출
     */
    public void setChangeMovieScheduleAlert(){
        // Confirming switches to the suggested showing; cancelling only dismisses the dialog.
        showAlertInfo(R.string.change_movie_schedule, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSuggestedScheduleInfo();
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    /**
     * OnClick 뷰 선택
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The alert body and the shortcut button both lead to the same confirmation; analytics is
        // sent only once a suggestion exists.
        switch (view.getId()) {
            case R.id.recommend_alert:
            case R.id.recommend_schedule_button:
                if(suggestData != null) {
                    AnalyticsUtil.sendAction(getResources().getString(R.string.ga_reservation_category),
                            getResources().getString(R.string.ga_reservation_action_seat_overflow), suggestData.getTheater().getName());
                }
                // 예매정보 변경 알림 노출
                setChangeMovieScheduleAlert();
                break;
            case R.id.panorama_button:
                CJLog.d(getClass().getSimpleName(), "devLog / SeatSelectionFragment / onClick / panorama_button");
                // The web page title is the theater name and the screen name joined by a space.
                String title = theater.getName() + " " + screen.getName();
                Intent i = new Intent(getActivity(), WebContentActivity.class);
                i.putExtra("REQUEST_LOAD_WEB_URL", panoramaUrl);
                i.putExtra("actionChangeNavigation", title + ",|https://img.cinema.example/Webapp/Images/Common/Navigation/ios_big/icon_close.png||14||,|||||,|||||,|||||,02");
                startActivity(i);
                break;
            case R.id.close_button:
                // Hides only the alert body; the shortcut button keeps its visibility.
                suggestedAlertLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns 8 until a chart response sets the server's limit.
     */
    public int getLimitPeopleCount(){
        return limitPeopleCount;
    }

    // 핫딜 티켓 가격 리스너 등록
    public void setHotDealTicketPricesListener(setTicketPricesListener Listener){
        // Must be registered before the first chart response for the one-time delivery in
        // setTicketPrices() to reach it.
        this.setTicketPricesListener = Listener;
    }
}// end of class
