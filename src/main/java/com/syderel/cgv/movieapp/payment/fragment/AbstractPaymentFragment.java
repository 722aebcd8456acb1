package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker.BackgroundWorkEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEvent;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler.ActionBarEventToActivityListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardOTPCheckDTO;
import com.syderel.cgv.movieapp.payment.asynctask.RequestPrePayOTPCertificationBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVPrePayCardDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.presenter.PaymentWebLoggerWriter;

import java.util.concurrent.Callable;

/**
 * 
 * ClassName			: AbstractPaymentFragment <br>
 * Description		: 모든 PaymentFragment 들의 추상화 Class <br>
 */
public class AbstractPaymentFragment extends ViewFragment implements ActionBarEventHandler.ActionBarEventToFragmentListener{
    /** ActionBar Manager */
	ActionBarManager mActionBarMgr;
    /** ActionBar의 Event Listener */
    private ActionBarEventToActivityListener eventListener = null;
    
    /**
     * Transaction id for the prepay card OTP request; completion handlers can match it to route
     * the OTP result, so it must differ from other ids used by the same fragment.
     */
    protected static final int PRE_PAY_CARD_OTP_TRASACTION_ID = 12312;
    
	/**
	 * on Attached
	 * Fragment 와 control 하는 Activity를 연결시켜 줌
	 */
	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
        
		// If the activity lacks the listener, eventListener stays null, so sendEvent and
		// finishFragment silently do nothing.
		if(activity instanceof ActionBarEventToActivityListener){
			this.eventListener = (ActionBarEventToActivityListener) activity;
		}else{
            CJLog.warning("Do implement ActionBarEventListener");
        }
	}
	
	/**
	 * onCreateView 
	 * - Fragment가 가진 뷰를 생성함.
	 * - 일단 여기서는 Fragment마다 고유의 Layout이 없고 공통적인 actionbar_common.xml의 actionbarview를 갖게 함.
	 */	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The header helpers all use mActionBarMgr, so they must not be called before this runs;
		// initLayout comes later, in onViewCreated.
		mActionBarMgr = ActionBarManager.getInstance(getActivity().getApplication());
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself; passing true would attach it twice.
		return onCreateView(inflater, container, false);
	}

	/**
	 * onViewCreated
	 * - onCreateView에서 생성된 뷰가 Fragment의 Activity에 attach되었을 경우에 부르는 메소드.
	 * - 이 함수 안에서 레이아웃을 초기화함.
	 */ 
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);		
		initLayout(view);
	}

	/**
	 * onResume
	 * - fragment가 다시 실행될 때 웹로그를 보냄.
	 * 
	 */
	public void onResume() {
		super.onResume();
        // 웹로그 전송
        sendWebLog(getPageViewName());
	}
	
	/**
	 * 
	 * 상위 클래스의 백그라운드 작업 수행
	 * 
	 */
	@Override
	protected <T> void executeBackgroundWork(int transactionId, Callable<T> callable, BackgroundWorkEventListener listener) {
		super.executeBackgroundWork(transactionId, callable, listener);
	}

	
	/**
	 * 하위 Fragment 들에서 사용하는 Abstract method 추출. 
	 * @param inflater
	 * @param container
	 * @param attachToRoot
	 * @return
	 */
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // onCreateView 에서 공통 xml 불러오기
		return inflater.inflate(R.layout.actionbar_common, container, attachToRoot);
	}
	/**
	 * 실제 View Flipper이 올 view 설정하는 함수.
	 * 이 함수를 Override해서 사용하면 됨
	 * @param view
	 */
	protected void initLayout(View view) {
		// Clears the title by default; subclasses that override this should call super or set
		// their own title.
		setHeaderText("");
	}		
	/**
	 * fragment에 따른 header 셋팅
	 * @param page
	 */
	protected void setHeader(CGVPage page){
		mActionBarMgr.changeActionBarForCurrent(getActivity(), page);
	}
	/**
	 * 네비게이션 바의 오른쪽 버튼의 비지빌리티를 변경함
	 * @param visility
	 */
	protected void setNavigationRightButtonVisility(int visility){
		mActionBarMgr.changeItem(getActivity(), ActionBarEvent.CHANGE_RIGHT_FIRST_ICON, visility);
	}
	/**
	 * 네비게이션 바의 오른쪽 버튼의 Enabled 상태를 변경함
	 * @param enable
	 */
	protected void setNavigationRightButtonEnabled(boolean enable){
		// Uses the same icon event as the visibility setters; only the integer argument
		// distinguishes enabling (5) from disabling (6).
		if(enable)
			mActionBarMgr.changeItem(getActivity(), ActionBarEvent.CHANGE_RIGHT_FIRST_ICON, 5);
		else
			mActionBarMgr.changeItem(getActivity(), ActionBarEvent.CHANGE_RIGHT_FIRST_ICON, 6);
	}
	/**
	 * Header 의 글자 변경
	 * @param text
	 */
	protected void setHeaderText(String text){
		mActionBarMgr.changeItem(getActivity(), ActionBarEvent.CHANGE_TITLE, text);
	}
	/**
	 * 네비게이션 바의 오른쪽 버튼의 아이콘을 변경함
	 * @param visiblity
	 */
	protected void setNavigationRightButton(int visiblity){
		mActionBarMgr.changeItem(getActivity(), ActionBarEvent.CHANGE_RIGHT_FIRST_ICON, visiblity);
	}
	
	/**
     * 키보드 내리기
     */
    protected void hideKeyboard(){
        // After detach there is no activity, and with no focused view there is no window token, so
        // both cases are skipped.
        if(getActivity()!=null && getActivity().getCurrentFocus()!=null){
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);            
        }
    }
	
	protected void sendWebLog(String page) {
	    PaymentWebLoggerWriter.sendPageViewLog(getActivity(), page);
	}
	
	/**
	 * Activity로 뒤로가기 이벤트를 보내 Fragment를 종료함
     *
	 */
	protected void finishFragment(){
		sendEvent(ActionBarEvent.BACK_PRESSED);
	}
	/**
	 * 이벤트를 엑티비티의 리스너로 던지는 메소드
	 * @param event
	 */
	protected void sendEvent(ActionBarEvent event){
		if(eventListener!=null)
			eventListener.onEventToActivityListener(event);
	}
	
	/**
	 * 노쇼 팝업 
	 * @param ticket 예매데이터
	 * @param listener 동의하기 버튼 클릭 이벤트
	 */
    protected void makeNoshowPopup(Ticket ticket, OnClickListener listener){
        // Turns a null or empty message into "" so the dialog still opens; ticket and its movie
        // must not be null.
        String message = StringUtil.NullOrEmptyToString(ticket.getMovie().getMovieNoshowPopup(),"");
        
        // Declining runs no code of its own here.
        OnClickListener notAgreeClick = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//취소
				
			}
		};
        
        AppUtil.Alert(getActivity(), "",  message, getActivity().getString(R.string.agree), listener, getActivity().getString(R.string.not_agree), notAgreeClick, null);
    }
    /**
     * 상세선택중인 CGV선불카드가 있는지 여부를 확인해서, true 이면 선불카드가 있는 상태 
     * @param paymentApplier
     * @return
     */
    protected boolean checkPrePayCard(PaymentApplier paymentApplier) {
    	boolean isCheckPrePayCard = false;
    	// True if either the CGV or the CJ prepay card discount is selected; a null applier gives
    	// false.
    	if(paymentApplier != null && 
    			(paymentApplier.isContainDiscountWays(PaymentMethodCode.CGV_PRE_PAY_CARD) || paymentApplier.isContainDiscountWays(PaymentMethodCode.CJ_PRE_PAY_CARD))) {
    			isCheckPrePayCard = true;
    	}
    	return isCheckPrePayCard;
    }
    /**
     * OTP 생성 데이터 추출및 결젝결과 있을경우 그 데이터를 기반으로 OTP를 요청함
     * @param paymentApplier
     */
    protected void doOTPCertification(PaymentApplier paymentApplier, Ticket ticket) {
    	// With neither prepay card selected, no OTP request is sent.
    	if(paymentApplier != null && 
    			(paymentApplier.isContainDiscountWays(PaymentMethodCode.CGV_PRE_PAY_CARD) || paymentApplier.isContainDiscountWays(PaymentMethodCode.CJ_PRE_PAY_CARD))) {
    		int usingPrice = 0;
    		String payCode = "A4";
    		// If both cards are present, the CGV card wins and the CJ one is ignored. Only the
    		// first entry of each type is read, and both are cast to CGVPrePayCardDiscountWay.
    		if(paymentApplier.isContainDiscountWays(PaymentMethodCode.CGV_PRE_PAY_CARD)) {
    			CGVPrePayCardDiscountWay prePayCardDiscountWay = 
    					(CGVPrePayCardDiscountWay)paymentApplier.getDiscountWays(PaymentMethodCode.CGV_PRE_PAY_CARD).get(0);
    			usingPrice = prePayCardDiscountWay.getUsingPrice();
    			payCode = "A4";
    		} else {
    			CGVPrePayCardDiscountWay prePayCardDiscountWay = 
    					(CGVPrePayCardDiscountWay)paymentApplier.getDiscountWays(PaymentMethodCode.CJ_PRE_PAY_CARD).get(0);
    			usingPrice = prePayCardDiscountWay.getUsingPrice();
    			payCode = "A3";
    		}
    		
    		// The price is sent as a decimal string, e.g. 15000 becomes "15000".
    		requestOTPCertification(ticket, usingPrice, payCode);
    		
    		
    	}
    }
    /**
     * OTP 결제 정보를 요청하기 위함
     * @param ticket
     * @param usingPrice
     * @param payCode USE STRING TYPE "A4" or "A3"
     */
	private void requestOTPCertification(Ticket ticket, int usingPrice, String payCode) {
		// The result comes back under PRE_PAY_CARD_OTP_TRASACTION_ID; the ticket's theater must
		// not be null.
		executeBackgroundWork(PRE_PAY_CARD_OTP_TRASACTION_ID, 
				new RequestPrePayOTPCertificationBackgroundWork(ticket.getTheater().getCode(), String.valueOf(usingPrice), payCode));
	}
	/**
	 * OTP 데이터 저장
	 * @param prePayCardOTPCheckDTO
	 */
	protected void saveOTPData(PaymentApplier paymentApplier, PrePayCardOTPCheckDTO prePayCardOTPCheckDTO) {
		// Unlike the request, this writes the same OTP to the first entry of every prepay card
		// type present. The DTO must not be null whenever one is present.
		if(paymentApplier != null ) {
			
			if(paymentApplier.isContainDiscountWays(PaymentMethodCode.CGV_PRE_PAY_CARD)) {
				CGVPrePayCardDiscountWay prePayCardDiscountWay = 
						(CGVPrePayCardDiscountWay)paymentApplier.getDiscountWays(PaymentMethodCode.CGV_PRE_PAY_CARD).get(0);
				prePayCardDiscountWay.setConPinOTP(prePayCardOTPCheckDTO.getConPinOTP());
			}
			if(paymentApplier.isContainDiscountWays(PaymentMethodCode.CJ_PRE_PAY_CARD)) {
				CGVPrePayCardDiscountWay prePayCardDiscountWay = 
						(CGVPrePayCardDiscountWay)paymentApplier.getDiscountWays(PaymentMethodCode.CJ_PRE_PAY_CARD).get(0);
				prePayCardDiscountWay.setConPinOTP(prePayCardOTPCheckDTO.getConPinOTP());
			}
		}
	}
	
	/**
	 * By default events pass through unchanged; subclasses override this to intercept them.
	 */
	public ActionBarEvent onEventToFragmentListener(ActionBarEvent event) {
		return event;
	}
	
	/**
	 * onResume sends a page view log with this name every time, so subclasses should return their
	 * own page name.
	 */
	protected String getPageViewName() {
		return "";
	}
}
