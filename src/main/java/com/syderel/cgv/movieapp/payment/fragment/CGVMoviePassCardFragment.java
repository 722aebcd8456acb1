package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMoviePassCardLoadTotalListBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMoviePassCardLoadUsableListBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCards;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassTicketAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.CGVMoviePassCardAllListAdapter;
import com.syderel.cgv.movieapp.payment.presenter.CGVMoviePassCardPresenter;
import com.syderel.cgv.movieapp.payment.presenter.CouponListDialogPresenter;
import com.syderel.cgv.movieapp.payment.view.CGVMoviePassCardEmptyView;
import com.syderel.cgv.movieapp.payment.view.CGVMoviePassCardView;
import com.syderel.cgv.movieapp.payment.view.ReceiptDialog;

import java.util.List;

public class CGVMoviePassCardFragment extends AbstractPaymentFragment
        implements CGVMoviePassCardEmptyView.MoviePassCardEmptyEventListener,
        CGVMoviePassCardView.OnSelectUseTicketCountListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * 초기 MoviePassCard 백그라운드 작업 ID
     */
    public static final int INIT_MOVIEPASSCARD_BACKGROUND_WORK_ID = 0;

    /**
     * 화면 재 구축을 위한 MoviePassCard 백그라운드 작업 ID
     */
    public static final int LOAD_MOVIEPASSCARD_BACKGROUND_WORK_ID = 1;

    /**
     * 화면 재 구축을 위한 MoviePassCard 전체 리스트 백그라운드 작업 ID
     */
    public static final int LOAD_TOTAL_MOVIEPASSCARD_BACKGROUND_WORK_ID = 2;


    /**
     * 로그 태그
     */
    public static final String TAG = "CGVMoviePassCardFragment";

    /**
     * 유저 정보
     */
    private UserInfo userInfo;

    /**
     * Ticket 정보
     */
    private Ticket ticket;

    /**
     * PaymentMethod 정보
     */
    private PaymentMethod paymentMethod;

    /**
     * 적용된 할인수단 목록 정보
     */
    private PaymentApplier paymentApplier;

    /**
     * 티켓 결제금 계산
     */
    private PaymentCalculator paymentCalculator;

    /**
     * 무비패스카드 전체 정보
     */
    private CGVMoviePassCards allCards;

    /**
     * 사용가능한 무비패스카드 정보
     */
    private CGVMoviePassCards usableCards;

    /**
     * 무비패스카드 표시 프리젠터
     */
    private CGVMoviePassCardPresenter cgvMoviePassCardPresenter;

    /**
     * 전체 무비패스카드 보기 위한 프리젠터
     */
    private CouponListDialogPresenter allCouponPresenter;

    /**
     * 무비패스카드 추가 할인 정보
     */
    private CGVMoviePassTicketAdditionalManager discountMoviePassCardAdditionalManager;

    /**
     * 무비패스카드 등록 이벤트 리스너
     */
    private CouponFragment.RegistCouponEventListener registCouponEventListener;

    /**
     * 할인 수단 적용 이벤트 리스너
     */
    private OnDiscountWayApplyListener discountWayApplyListener;

    // 현금영수증 관련 변수
    /**
     * 현금 영수증 승인 번호 - 기본 값
     */
    private String receiptNumber = "0100001234";
    /**
     * 현금 영수증 타입 - 기본 값
     */
    private CultureCashDiscountWay.ReceiptType receiptType = CultureCashDiscountWay.ReceiptType.DEDUCT;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            registCouponEventListener = (CouponFragment.RegistCouponEventListener) activity;
            // 할인정책 대상 적용 결과 리스너 추가
            discountWayApplyListener = (OnDiscountWayApplyListener) activity;
        } catch (ClassCastException ex) {
            // Rethrown with a message naming both listener interfaces, so a host activity missing
            // either one fails at attach time instead of later.
            throw new ClassCastException(activity.toString() + " must implement " + CouponFragment.RegistCouponEventListener.class.getSimpleName()
                    + ", " + OnDiscountWayApplyListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 유저 정보 얻기
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        // 티켓 정보 얻기
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        // 결제수단 얻기
        paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
        // 현재 적용된 할인 수단 정보 받기
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
        // 종전 쿠폰 정보 초기화
        paymentApplier.removeDiscountWays(paymentMethod.getCode());
        // 결제금 계산기
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
        // 사용가능한 무비패스카드 더미 생성
        usableCards = new CGVMoviePassCards();
        // 무비패스카드의 현금영수증 처리
        usableCards.setMoviePassCardReceiptApproveNumber(receiptNumber);
        // These defaults go into usableCards only. Values from the receipt dialog reach the
        // selected discount ways only in applyCashBillData.
        usableCards.setMoviePassCardReceiptType(receiptType);
        // 전체 무비패스카드 더미 생성
        allCards = new CGVMoviePassCards();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup layout, boolean isRootLayout) {
        // 무비패스카드 레이아웃 생성
        return inflater.inflate(R.layout.payment_moviepass_card_fragment, layout, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 보유한 무비패스 카드 렌더링 프리젠터 생성
        cgvMoviePassCardPresenter = new CGVMoviePassCardPresenter(view);
        // 무비패스카드 없음 화면 이벤트 리스너
        cgvMoviePassCardPresenter.setMoviePassCardEmptyEventListener(this);
        // 사용 장수 선택 이벤트 리스너
        cgvMoviePassCardPresenter.setSelectUseTicketCountListener(this);
        // 무비패스카드 적용하기 버튼 클릭 리스너
        cgvMoviePassCardPresenter.setOnClickApplyDiscountWayListener(this);
        // 현금영수증 CheckedChange 처리 구현
        cgvMoviePassCardPresenter.setOnCheckedChangeCashBillListener(this);

        // 무비패스카드 전체 리스트 프리젠터
        allCouponPresenter = new CouponListDialogPresenter(getActivity());
        // 무비패스카드 전체 리스트 어댑터
        CGVMoviePassCardAllListAdapter couponListAdapter = new CGVMoviePassCardAllListAdapter(getActivity(), allCards.getModels());
        // The adapter is built on allCards.getModels() before any data is loaded. The total-list
        // work fills allCards later, and the list is shown on
        // LOAD_TOTAL_MOVIEPASSCARD_BACKGROUND_WORK_ID.
        allCouponPresenter.setCouponListAdapter(couponListAdapter);
        // 무비패스카드 전체 리스트 뷰
        allCouponPresenter.setContentView(R.layout.rn_payment_movie_money_coupon_list_dialog);
        // 쿠폰 명 변경
        allCouponPresenter.setCouponName(paymentMethod.getName());

        // Navigation, Right Button 설정
        // Right Button 보임 처리
        setNavigationRightButtonVisility(View.VISIBLE);
        // Right Button 사용 가능 설정
        setNavigationRightButtonEnabled(true);

        // 백그라운드 작업 수행
        executeLoadCardList();
    }

    /**
     * The given text is ignored: the header always shows the payment method name.
     */
    @Override
    protected void setHeaderText(String headerText) {
        // 제목 변경
        super.setHeaderText(paymentMethod.getName());
    }

    @Override
    protected String getPageViewName() {
        // Page name is built as the ga_payment string, then "/", the method name and "/리스트".
        return getString(R.string.ga_payment) + "/" + paymentMethod.getName() + "/리스트";
    }

    @Override
    protected void onBackgroundWorkComplete(int backgroundWorkId, List<BackgroundWorker.BackgroundWorkResult> results) {
        // 사용가능한 무비패스 카드 렌더링 처리 - 1,0에 해당
        if (backgroundWorkId == INIT_MOVIEPASSCARD_BACKGROUND_WORK_ID || backgroundWorkId == LOAD_MOVIEPASSCARD_BACKGROUND_WORK_ID) {
            // 무비패스 추가 할인 관리자 생성
            discountMoviePassCardAdditionalManager = new CGVMoviePassTicketAdditionalManager(ticket.getOrders(), paymentApplier, usableCards);

            // 사용가능한 무비패스카드 있을 경우
            cgvMoviePassCardPresenter.setUserHasMoviePassCard(!usableCards.isEmpty());

            // The register button and the header button are shown only when allCards holds no
            // usable card. If usableCards is not empty, both are left as they were.
            if (usableCards.isEmpty()) {
                // 무비패스 카드 등록 버튼처리
                cgvMoviePassCardPresenter.setEnabledRegistCard(!allCards.hasUsableMoviePassCard());
                // Header 무비패스 카드 등록 처리
                setNavigationRightButtonVisility(!allCards.hasUsableMoviePassCard() ? View.VISIBLE : View.GONE);
            }
            // 보유 무비패스 사용 티켓 개수
            cgvMoviePassCardPresenter.setUserPossessionCardCount(usableCards.getTotalCount() + "매");
        }
        // 전체 무비패스카드 리스트
        else if (backgroundWorkId == LOAD_TOTAL_MOVIEPASSCARD_BACKGROUND_WORK_ID) {
            // 무비패스카드 전체 목록 리스트뷰 바인드
            bindAllCouponListPresenter();
        }
    }

    @Override
    protected void onBackgroundWorkError(int backgroundWorkId, int errorCode, Exception ex) {
        if (ex instanceof ServerMessageException) {
            // 서버 Alert 메시지 의 경우
            if (((ServerMessageException) ex).isShowAlertMessage() && backgroundWorkId != INIT_MOVIEPASSCARD_BACKGROUND_WORK_ID) {
                showAlertInfo(ex.getMessage());
            }
        } else {
            showAlertInfo(ex.getMessage());
        }

        // 쿠폰 목록 재 구축
        if (backgroundWorkId == LOAD_MOVIEPASSCARD_BACKGROUND_WORK_ID || backgroundWorkId == INIT_MOVIEPASSCARD_BACKGROUND_WORK_ID) {

            // 사용가능한 무비패스카드 없을 경우 처리
            cgvMoviePassCardPresenter.setUserHasMoviePassCard(false);

            // The same register-button rules as a successful load, so the screen looks the same
            // after a failed load.
            if (usableCards.isEmpty()) {
                // 무비패스 카드 등록 버튼처리
                cgvMoviePassCardPresenter.setEnabledRegistCard(!allCards.hasUsableMoviePassCard());
                // Header 무비패스 카드 등록 처리
                setNavigationRightButtonVisility(!allCards.hasUsableMoviePassCard() ? View.VISIBLE : View.GONE);
            }
        }
    }

    // Event 처리를 위한 메소드

    /**
     * 쿠폰 등록 이벤트 발생
     *
     * @param paymentMethod 무비패스카드 결제 정보
     */
    protected void occurEventRegistCoupon(PaymentMethod paymentMethod) {

        // Without an attached listener, the register request is dropped.
        if (registCouponEventListener != null) {
            registCouponEventListener.onRegistCoupon(paymentMethod);
        }
    }

    /**
     * 할인 수단 반영을 위한 이벤트 리스너
     *
     * @param discountWays 적용하기 위한 할인 정보
     */
    protected void occurEventApplyDiscountWay(CGVMoviePassCards discountWays) {
        // Without an attached listener, the selected discount ways are not applied.
        if (discountWayApplyListener != null) {
            discountWayApplyListener.onApplyDiscountWays(discountWays);
        }
    }

    // Background Work 수행을 위한 메소드

    /**
     * 무비패스카드 전체 카드 리스트 백그라운드 작업
     */
    protected void executeLoadTotalCardList() {
        executeBackgroundWork(LOAD_TOTAL_MOVIEPASSCARD_BACKGROUND_WORK_ID,
                new CGVMoviePassCardLoadTotalListBackgroundWork(userInfo, allCards));
    }

    /**
     * 사용가능한 무비패스카드 리스트 백그라운드 작업
     */
    protected void executeLoadUsableCardList() {
        executeBackgroundWork(LOAD_MOVIEPASSCARD_BACKGROUND_WORK_ID,
                new CGVMoviePassCardLoadUsableListBackgroundWork(userInfo, ticket, usableCards));
    }

    /**
     * 전체 및 사용가능한 무비패스카드 리스트 백그라운드 작업
     */
    protected void executeLoadCardList() {
        addBackgroundWork(
                new CGVMoviePassCardLoadTotalListBackgroundWork(userInfo, allCards));

        addBackgroundWork(
                new CGVMoviePassCardLoadUsableListBackgroundWork(userInfo, ticket, usableCards));

        // Both list loads are queued and run under INIT_MOVIEPASSCARD_BACKGROUND_WORK_ID, so their
        // completion goes through the usable-card branch. bindAllCouponListPresenter is not called
        // for this load.
        executeBackgroundWork(INIT_MOVIEPASSCARD_BACKGROUND_WORK_ID);
    }

    // Event Listener 구현 처리

    /**
     * 무비패스카드 전체 리스트 바인드
     */
    protected void bindAllCouponListPresenter() {
        allCouponPresenter.bind();
    }

    /**
     * 전체 무비패스카드 보기
     */
    @Override
    public void onShowAllCardList() {
        // Each time the full list is shown it is loaded again. The list is bound only when that
        // load completes.
        executeLoadTotalCardList();
    }

    @Override
    public void onRegistCard() {
        // The body of the screen and the header register button send the same register event.
        occurEventRegistCoupon(paymentMethod);
    }

    /**
     * 헤더에 있는 등록 버튼 이벤트 재 정의
     */
    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {

        switch (event) {
            case RESISTER_BUTTON:
                occurEventRegistCoupon(paymentMethod);
                // Returning null consumes the register button event. Every other event is passed
                // back unchanged.
                return null;
            default:
                break;
        }
        return event;
    }

    /**
     * 사용 매수 선택 요청
     */
    @Override
    public void onSelect() {
        // 선택된 사용매수 제거
        discountMoviePassCardAdditionalManager.remove();

        // 티켓을 선택할 수 있는 범위 제한: 이를 위해 사용가능한 티켓 정보를 요청한다.
        String[] items = new String[paymentCalculator.getAvailableTicketCount()];

        // Choice i stands for i + 1 tickets: with 3 available tickets the dialog lists "1", "2",
        // "3". With 0 available the dialog has no items.
        for (int i = 0; i < paymentCalculator.getAvailableTicketCount(); i++) {
            items[i] = String.valueOf(i + 1);
        }

        // 매수를 선택할 있도록 Dialog 생성
        final ListDialog dialog = new ListDialog(getActivity(), items, ListDialog.ItemType.TICKET);
        dialog.setTitle("사용 매수");

        // Item 클릭 이벤트 구현
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            // The count comes from the position (selectedIndex 0 means 1 ticket). A rejected count
            // is removed again, so no selection is left over after the alert.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {
                // 사용매수 추가
                if (discountMoviePassCardAdditionalManager.add(selectedIndex + 1)) {
                    // 적용하기 활성화 처리
                    cgvMoviePassCardPresenter.setEnableAcceptButton(true);
                    // 사용 매수 표시
                    cgvMoviePassCardPresenter.setUserUseCardCount(usableCards.getUsedCount() + "매");
                }
                // 오류처리:  초과요청
                else {
                    // Alert 초과입니다.
                    showAlertInfo(R.string.caution_select_ticket_over_count);
                    // 적용하기 비활성화
                    cgvMoviePassCardPresenter.setEnableAcceptButton(false);
                    // 선택 매수 제거
                    discountMoviePassCardAdditionalManager.remove();
                }
                // 사용 매수 Dialog 닫기
                dialog.dismiss();
            }
        });

        // Dialog 보기
        dialog.show();
    }

    /**
     * 현금영수증 Dialog 생성 메소드
     *
     * @param buttonView 현금영수증 발행하고자 하는 체크박스
     * @return 현금영수증 발행 Dialog
     */
    private ReceiptDialog createReceiptDialog(final CompoundButton buttonView) {
        ReceiptDialog dialog = new ReceiptDialog(getActivity());
        dialog.setOnReceiptEventListener(new ReceiptDialog.OnReceiptEventListener() {
            @Override
            public void onClickPublishButton(Dialog dialog,
                                             CultureCashDiscountWay.ReceiptType receiptType,
                                             ReceiptDialog.ReceiptWay receiptWay,
                                             String phoneOrBizNumber) {
                // 발행처리
                // 현금영수증 번호
                receiptNumber = phoneOrBizNumber;
                // 현금영수증 타입
                CGVMoviePassCardFragment.this.receiptType = receiptType;
                // 현금영수증 창 닫기
                dialog.dismiss();
            }

            @Override
            public void dismiss(boolean isPublish) {
                // 취소 버튼 처리
                if (isPublish == false) {
                    ((CheckBox) buttonView).setChecked(false);
                }
            }
        });
        return dialog;
    }

    // Interface를 통한 method 등록 영역
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acceptBtn:
                // Discounts are applied only after a use count has been chosen.
                if (isEmptyCoupon()) onClickApplyDiscountWay(view);
                break;
            default:
                break;
        }
    }

    /**
     * 쿠폰 선택 여부 체크
     *
     * @return 쿠폰선택 여부
     */
    protected boolean isEmptyCoupon() {
        // 아무것도 선택되지 않으면 return
        if (discountMoviePassCardAdditionalManager.getDiscountWays().getUsedCount() == 0) {
            // Alert 표시
            showAlertInfo(R.string.select_use_ticket_count);

            // Returns true when at least one ticket is selected. When none is selected it shows an
            // alert and returns false, so callers go on only when the result is true.
            return false;
        }

        return true;
    }

    /**
     * 적용하기 버튼 클릭 이벤트 처리
     *
     * @param acceptBtn 적용하기 버튼
     */
    protected void onClickApplyDiscountWay(View acceptBtn) {
        // 현금영수증 관련 처리
        applyCashBillData();

        // 쿠폰 정보 반영
        applyDiscountWays();

        // Fragment 닫기
        occurEventClose(this);
    }

    /**
     * 할인 정보 반영하기
     */
    protected void applyDiscountWays() {
        // 적용된 할인 수단에 쿠폰 정보 반영
        paymentApplier.applyDiscountWays(discountMoviePassCardAdditionalManager.getDiscountWays());
    }

    /**
     * 현금 영수증 정보 반영
     */
    protected void applyCashBillData() {
        // 쿠폰 정보에 현금 영수증 관련 정보 반영
        discountMoviePassCardAdditionalManager.getDiscountWays().setMoviePassCardReceiptType(receiptType);
        // The receipt amount is the total of all used tickets, turned into a string. For example,
        // two tickets of 10000 give "10000" for each and "20000" in total.
        discountMoviePassCardAdditionalManager.getDiscountWays().setMoviePassCardReceiptApproveNumber(receiptNumber);
        // 쿠폰 정보에 현금 영수증 발급 금액 반영
        discountMoviePassCardAdditionalManager.getDiscountWays().
                setMoviePassCardReceiptAmount(
                        String.valueOf(
                                discountMoviePassCardAdditionalManager
                                .getDiscountWays()
                                .getAllUsedTickets()
                                .getTotalAmount()
                        )
                );
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.publish_tax_bill_check_box:
                // 발행 동의
                if (isChecked) {
                    // 쿠폰 선택되었는지 검사
                    if (isEmptyCoupon() == true) {
                        // Dialog 보기
                        createReceiptDialog(buttonView).show();
                    }
                    // 쿠폰 비 선택의 경우
                    else {
                        // 체크 해제
                        ((CheckBox) buttonView).setChecked(false);
                    }
                }
                // 비 발행 동의
                else {
                    receiptNumber = "0100001234";
                    receiptType = CultureCashDiscountWay.ReceiptType.DEDUCT;
                    // 체크 해제
                    ((CheckBox) buttonView).setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
