/*
 * Lets the user spend a point balance on VIP half-price tickets during payment. On creation it
 * reads the user, ticket, payment method and applier from the arguments and starts two background
 * loads, the VIP half availability and the CJ ONE point balance, under one transaction id; when
 * that transaction completes, the count and point labels are filled in. Each count tap goes
 * through onClickCount, which checks an increment against daily, annual, total, point and per-row
 * limits before changing the shared TicketCounts and redrawing. The apply button checks the chosen
 * amount, copies the totals into a VIPHalfDiscountWay, hands it to the host activity and closes
 * the fragment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.TicketCounts;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.CJONEPointLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.VIPHalfBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.discountway.CJOnePoint;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPHalfAvailableInfo;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPHalfDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.VIPHalfTicketCountItemView;
import com.syderel.cgv.movieapp.payment.view.VIPHalfTicketCountListView;
import com.syderel.cgv.movieapp.payment.viewmodel.VIPHalfTicketCountListViewModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIPHalfFragment
 * 
 * VIP할인
 */
public class VIPHalfFragment extends AbstractPaymentFragment implements VIPHalfTicketCountItemView.OnClickCountActionListener {
	
	public static final int DISCOUNT_CJ_ONE_BACKGROUND_TRASACTION_ID = 1000;
	/**
	 * Both background works are registered under this id, so onBackgroundWorkComplete and
	 * onBackgroundWorkError see them as one transaction.
	 */
	public static final int DISCOUNT_VIP_HALF_POINT_BACKGROUND_TRASACTION_ID = 2000;
	
	/**
	 * Set in onAttach from the host activity; it receives the filled VIPHalfDiscountWay when the
	 * user applies.
	 */
	protected OnDiscountWayApplyListener discountWayApplyListener;

	private UserInfo userInfo;
	private PaymentMethod paymentMethod;
	private Ticket ticket;
	private PaymentCalculator paymentCalculator;
	private PaymentApplier paymentApplier;
	/**
	 * Filled by VIPHalfBackgroundWork; its daily and annual counts, total point and
	 * price-to-discount table drive every limit and amount below.
	 */
	private VIPHalfAvailableInfo vipHalf;
	private VIPHalfDiscountWay vipHalfDiscountWay;
	private CJOnePoint cjOnePoint;
	/**
	 * Per-grade prices and selected counts; created in initModel and changed only through
	 * onClickCount.
	 */
	private TicketCounts ticketCounts;
	
	private VIPHalfTicketCountListView ticketListView;
	private TextView enableTicketCountTextView;
	private TextView enablePointTextView;
	private TextView remainPointTextView;
	private TextView discountPointTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getArguments() must carry all four entries; a missing ticket fails on the next lines
		// when its orders are read.
		userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
		ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
		
		paymentCalculator = new PaymentCalculator(ticket.getOrders(), this.paymentApplier);
		vipHalf = new VIPHalfAvailableInfo();
		cjOnePoint = new CJOnePoint();
		
		vipHalfDiscountWay = new VIPHalfDiscountWay();
		
		// VIPHalfBackgroundWork gets the query map from getRequestParams, so ticket must already
		// be read above.
		addBackgroundWork(DISCOUNT_VIP_HALF_POINT_BACKGROUND_TRASACTION_ID, new VIPHalfBackgroundWork(getRequestParams(), vipHalf));
		addBackgroundWork(DISCOUNT_VIP_HALF_POINT_BACKGROUND_TRASACTION_ID, new CJONEPointLoadBackgroundWork(userInfo, ticket, cjOnePoint));
		
		executeBackgroundWork(DISCOUNT_VIP_HALF_POINT_BACKGROUND_TRASACTION_ID);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {			
			discountWayApplyListener = (OnDiscountWayApplyListener) activity;	
		} catch(ClassCastException e) {
			// The host activity has to implement OnDiscountWayApplyListener; any other activity
			// fails here at attach time instead of later at apply time.
			throw new ClassCastException(activity.toString() + " must implement RegistCouponEventListener, OnDiscountWayApplyListener");
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		return inflater.inflate(R.layout.vip_half_fragment, container, false);
	}
	
	@Override 
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must run before the list view is bound, because the view model below wraps the
		// ticketCounts it creates.
		initModel();
		
		ticketListView = (VIPHalfTicketCountListView) view.findViewById(R.id.ticketCounterListView);
		ticketListView.setOnClickCountActionListener(this);
		ticketListView.setViewModel(new VIPHalfTicketCountListViewModelImpl(ticketCounts));
		ticketListView.bind(true);
		
		enableTicketCountTextView = (TextView) view.findViewById(R.id.enable_ticket_count_text_view);
		enablePointTextView = (TextView) view.findViewById(R.id.enable_point_text_view);
		discountPointTextView = (TextView) view.findViewById(R.id.discount_point_text_view);
		remainPointTextView = (TextView) view.findViewById(R.id.remain_point_text_view);
		
		Button applyPointBtn = (Button) view.findViewById(R.id.apply_point_button);
		applyPointBtn.setOnClickListener(onClickApplyListener);
		
		TextView messageTextView = (TextView) view.findViewById(R.id.message_text_view);
		messageTextView.setText(paymentMethod.getMessage());
	}
	
	@Override
	protected void onBackgroundWorkComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {		
		if(transactionId == DISCOUNT_VIP_HALF_POINT_BACKGROUND_TRASACTION_ID) {
			// The labels are filled only after the loads finish, since vipHalf holds only defaults
			// until then.
			enableTicketCountTextView.setText(new Money(vipHalf.getAnnualMaxUsingCount(), Money.Type.TICKET, true).toString());
			enablePointTextView.setText(new Money(vipHalf.getTotalCJPoint(), Money.Type.POINT, true).toString());
			remainPointTextView.setText(new Money(getRemainPoint(), Money.Type.POINT, true).toString());
			
			// 연간 사용 가능한 매수가 없으면 안내 후 종료
			if(vipHalf.getAnnualMaxUsingCount() == 0) {
				showAlertInfo(R.string.exceed_daily_and_annual_ticket_msg, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finishFragment();
					}
				});
			}
		}
	}

	@Override
	protected void onBackgroundWorkError(int transactionId, int errorCode, Exception e) {
		// Any failure in either load shows its exception message, and closing the alert leaves the
		// fragment.
		showAlertInfo(e.getMessage(), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finishFragment();
			}
		});
	}
	
	@Override
	protected void setHeaderText(String val) {
		// The passed value is ignored; the header always shows the payment method's name.
		super.setHeaderText(paymentMethod.getName());
	}
	
	@Override
	protected String getPageViewName() {
		return getString(R.string.ga_payment) + "/" + paymentMethod.getName();
	}
		
	private void initModel() {
		// Built from the ticket's orders with no tickets applied yet, so discount points start at
		// 0 and the remaining point equals the loaded total.
		ticketCounts = new TicketCounts(ticket.getOrders());
	}
	
	private void updateView() {
		// The view model is rebuilt on every change so the list shows the new applied counts.
		ticketListView.setViewModel(new VIPHalfTicketCountListViewModelImpl(ticketCounts));
		ticketListView.bind(true);
		discountPointTextView.setText(new Money(getDiscountPoint(), Money.Type.POINT, true).toString());
		remainPointTextView.setText(new Money(getRemainPoint(), Money.Type.POINT, true).toString());
	}
	
	View.OnClickListener onClickApplyListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Checks run in order: nothing selected, then points that exceed the amount still to
			// pay, e.g. 12000 points against 10000 to pay is refused.
			if(getDiscountPoint() == 0) {
				showAlertInfo(R.string.unselected_ticket_msg);
			} else if(paymentCalculator.getPaymentPrice() < getDiscountPoint()) {
				showAlertInfo(R.string.amount_greater_payment);
			} else {
				occurEventApplyDiscountWay();
			}
		}
	};
	
	
	/**
	 * Query parameters for the VIP half availability request, taken from the reserved ticket;
	 * complexPayment is "Y" only for union seats.
	 */
	private Map<String, String> getRequestParams() {
		Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("theaterCode", ticket.getTheater().getCode());
		queryParams.put("reserveDate", ticket.getScreenTime().getPlayDate());
		queryParams.put("screenCode", ticket.getScreen().getCode());
		queryParams.put("playNum", ticket.getScreenTime().getTimeCode());
		queryParams.put("timeCode", ticket.getScreenTime().getPlayTimeCode());
		queryParams.put("movieCode", ticket.getMovie().getCode());
		queryParams.put("reserveNo", ticket.getReservNo());
		queryParams.put("complexPayment", ticket.getSeats().isUnionSeats() ? "Y" : "N");
		return queryParams;
	}
	
	private boolean countdownValidationCheck(int position) {
		// 검사 항목: 할인 가능 일일/연간 장수, 총 장수, 포인트, 영화관별 등급 장수
		int currentApplyTicketCount = getSelectedTicketCount() + 1;
		int currentApplyTicketAmount = ticketCounts.getTicketCounts().get(position).getPrice();
		int saveTicketCount = ticketCounts.getTicketCounts().get(position).getCount();
		int selectTicketCount = ticketCounts.getAppliedCount(position);
		TicketGrade ticketGrade = ticketCounts.getTicketCounts().get(position).getGrade();
		TicketPrice ticketPrice = ticketCounts.getTicketCounts().get(position);
		
		// "할인가능 일일 표수"는 일일 표수와 일년 표수중 작은값과, 할인 가능최대수량인 4중에 작은 값중에 작은값이 할인가능 일일 표수이다.
		int vipHalfMaxTicketCount = vipHalf.getDailyMaxUsingCount() <= 4 ? vipHalf.getDailyMaxUsingCount() : 4;
		
		if(vipHalfMaxTicketCount >= currentApplyTicketCount 
				&& vipHalf.getAnnualMaxUsingCount() >= currentApplyTicketCount) {
			
			if(ticket.getOrders().count() < currentApplyTicketCount) {                                                                 // 총 장수
				showAlertInfo(R.string.exceed_total_ticket_msg);
				return false;
			}
			// Compares the remaining point with the discount-table value for this row's price
			// only, the amount this one extra ticket would use.
			if(getRemainPoint() < getDiscountPrice(currentApplyTicketAmount)) {										                   // 포인트
				showAlertInfo(R.string.not_enough_point_msg);
				return false;				
			}
			// A row cannot take more applied tickets than the row's own count; the alert names the
			// grade when one is available.
			if(saveTicketCount < selectTicketCount + 1) {																			   // 영화관별 등급 장수
				if(ticketGrade != null && !StringUtil.isNullOrEmpty(ticketGrade.getGradeName())) {
					showAlertInfo(ticketGrade.getGradeName() + " " + getString(R.string.exceed_ticket_msg));
				} else {
					showAlertInfo(R.string.exceed_ticket_msg);
				}
				return false;
			}
			
		} else {
			showAlertInfo(R.string.exceed_daily_and_annual_ticket_msg);
			return false;
		}
		return true;
	}
	
	/**
	 * Points to spend: for each grade, the table value for that grade's price times its applied
	 * count, e.g. 2 adults at a table value of 5000 give 10000.
	 */
	private int getDiscountPoint() {
		return (getDiscountPrice(ticketCounts.getTicketPrice(TicketGrade.ADULT)) * ticketCounts.getAppliedTicketsCount(TicketGrade.ADULT)) 
				+ (getDiscountPrice(ticketCounts.getTicketPrice(TicketGrade.STUDENT)) * ticketCounts.getAppliedTicketsCount(TicketGrade.STUDENT)) 
				+ (getDiscountPrice(ticketCounts.getTicketPrice(TicketGrade.KID)) * ticketCounts.getAppliedTicketsCount(TicketGrade.KID));
	}
	
	/**
	 * Scans the loaded table for the first entry whose "price" equals the given price and returns
	 * its "discount". It returns 0 when the table is absent or nothing matches, or when an entry
	 * before the match fails to parse, since a null or non-numeric value throws inside the try.
	 */
	private int getDiscountPrice(int price) {
		if(vipHalf == null || vipHalf.getTickets() == null){
			return 0;
			
		}
		for(Map<String, String> ticket : vipHalf.getTickets()) {
			String holdPrice = ticket.get("price");
			String dsicountPriceString = ticket.get("discount");
			// 티켓 가격이 일치하는 항목의 할인 금액을 반환
			try {
				int holdPriceInt = Integer.valueOf(holdPrice);
				int discountPriceInt = Integer.valueOf(dsicountPriceString);
				
				if(price == holdPriceInt) {
					return discountPriceInt;
				}
			} catch (Exception e) {
				return 0;
			}			
		}
		return 0;
	}
	
	/**
	 * Per grade, price minus its table value times the applied count, e.g. price 10000, table
	 * value 6000, 2 kids give 8000.
	 */
	private int getTotalVIPHalfDiscountAmount() {
		return (ticketCounts.getTicketPrice(TicketGrade.ADULT) - getDiscountPrice(ticketCounts.getTicketPrice(TicketGrade.ADULT))) * ticketCounts.getAppliedTicketsCount(TicketGrade.ADULT)
				+ (ticketCounts.getTicketPrice(TicketGrade.STUDENT) - getDiscountPrice(ticketCounts.getTicketPrice(TicketGrade.STUDENT))) * ticketCounts.getAppliedTicketsCount(TicketGrade.STUDENT)
				+ (ticketCounts.getTicketPrice(TicketGrade.KID) - getDiscountPrice(ticketCounts.getTicketPrice(TicketGrade.KID))) * ticketCounts.getAppliedTicketsCount(TicketGrade.KID);
	}
	
	private int getRemainPoint() {
		// Can only fall as tickets are added; increments that would need more than this are
		// refused in countdownValidationCheck.
		return vipHalf.getTotalCJPoint() - getDiscountPoint();
	}

	private int getSelectedTicketCount() {
		return ticketCounts.getAppliedTicketsCount();
	}

	@Override
	public void onClickCount(int position, int clickType) {
		TicketPrice ticketPrice = ticketCounts.getTicketCounts().get(position);
		
		// 1: 증가, -1: 감소
		if(clickType == 1 && countdownValidationCheck(position)) {
			// Increments only after every check passes; a failed check has already shown its
			// alert.
			ticketCounts.incrementTicket(ticketPrice);
        } else if(clickType == -1) {
			ticketCounts.decrementTicket(ticketPrice);
		}
		// Runs for every click type, including refused increments and values other than 1 or -1,
		// which leave the counts unchanged.
		updateView();
	}

	protected void occurEventApplyDiscountWay() {
		// All values are read from the current selection at tap time; payAmount takes the points
		// left after this discount.
		vipHalfDiscountWay.setCardNumber(cjOnePoint.getMemberNo());
		vipHalfDiscountWay.setUsingCJPoint(getDiscountPoint());
		vipHalfDiscountWay.setVipHalfDiscountAmount(getTotalVIPHalfDiscountAmount());
		vipHalfDiscountWay.setPaymentCode(vipHalf.getTicketPaymentCode());
		vipHalfDiscountWay.setPayTicketCount(getSelectedTicketCount());
		vipHalfDiscountWay.setPayAmount(getRemainPoint()); 
		vipHalfDiscountWay.setPayAdultTicketCount(ticketCounts.getAppliedTicketsCount(TicketGrade.ADULT));
		vipHalfDiscountWay.setPayStudentTicketCount(ticketCounts.getAppliedTicketsCount(TicketGrade.STUDENT));
		vipHalfDiscountWay.setPayKidTicketCount(ticketCounts.getAppliedTicketsCount(TicketGrade.KID));
		
		if(discountWayApplyListener != null) {
			// The false flag is passed as is; the fragment closes even if no listener is attached.
			discountWayApplyListener.onApplyDiscountWay(vipHalfDiscountWay, false);
		}
		finishFragment();
	}
}
