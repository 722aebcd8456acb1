/*
 * Drives a coupon selection screen for one payment method, with subclasses supplying the coupon
 * collection type, adapters, texts and background works. Arguments provide the user, the ticket,
 * the payment method and the payment applier, and the host activity must implement both listener
 * interfaces. Once the view is built, an inline list presenter shows usable coupons and a dialog
 * presenter shows all coupons, and usable coupons load in the background. Checking a row starts a
 * background check whose coupon enters the discount-way manager only if the manager accepts
 * another one; unchecking removes it at once. The apply button replaces the applier's discount
 * ways with the manager's selection and closes the fragment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.CouponListDialogPresenter;
import com.syderel.cgv.movieapp.payment.presenter.CouponListViewPresenter;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class CouponFragment<Coupon extends DiscountWay, Coupons extends DiscountWays<Coupon>> extends AbstractPaymentFragment 
implements View.OnClickListener, AdapterView.OnItemClickListener
		{

	public static final String TAG = "CouponFragment";

	/**
	 * These IDs tell the three background works apart when results or errors come back: loading
	 * the usable list, loading the full list, and checking one coupon.
	 */
	public static final int LOAD_USABLE_MOVIE_MONEYS_BACKGROUND_WORK_ID = 0;
	public static final int LOAD_ALL_MOVIE_MONEYS_BACKGROUND_WORK_ID = 1;
	public static final int CHECK_MOVIE_MONEY_BACKGROUND_WORK_ID = 2;

	private UserInfo userInfo;
	private Ticket ticket;
	private PaymentMethod paymentMethod;

	/**
	 * Its list has one row ahead of the coupons, so list positions are coupon indexes plus one
	 * throughout this class.
	 */
	private CouponListViewPresenter uasableCouponsPresenter;

	private CouponListDialogPresenter allCouponPresenter;

	private PaymentApplier paymentApplier;

	/**
	 * Holds only the coupons that passed the background check and were accepted; applying reads
	 * the selection from here, not from the list's check marks.
	 */
	private DiscountWayAdditionalManager<Coupon, Coupons> discountWayAdditionalManager;

	/**
	 * Both collections are created once in onCreate and later refilled in place with clear and
	 * addAll instead of being reassigned.
	 */
	private Coupons usableCoupons;

	private Coupons allCoupons;

	private OnDiscountWayApplyListener discountWayApplyListener;
	private RegistCouponEventListener registCouponEventListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both interfaces are required; if the activity lacks either, the cast error is rethrown
		// with a message naming both.
		try {
			registCouponEventListener = (RegistCouponEventListener) activity;
			discountWayApplyListener = (OnDiscountWayApplyListener) activity;

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement RegistCouponEventListener, OnDiscountWayApplyListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments must carry all four values under their class names; a missing payment
		// method or applier makes the removal call below throw.
		userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
		ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
		// Clears any discount ways this payment method applied earlier, so the screen starts from
		// an empty selection for this method.
		paymentApplier.removeDiscountWays(paymentMethod.getCode());

		// Runs after the fields above are set because subclass factories may read the ticket and
		// applier through the getters.
		discountWayAdditionalManager = createDiscountWayAdditionalManager();
		allCoupons = createCoupons();
		usableCoupons = createCoupons();
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		return inflater.inflate(R.layout.rn_payment_cgv_movie_money_activity, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Uasable CouponList(UI)
		uasableCouponsPresenter = new CouponListViewPresenter(view);
		// The adapter is built while usableCoupons is still empty; rows appear when the load work
		// completes and the presenter is rebound.
		uasableCouponsPresenter.setAdapter(createUsableCouponsAdapter(usableCoupons.getModels()));
		uasableCouponsPresenter.setOnItemClickListener(this);
		uasableCouponsPresenter.setHeaderViewOnClickListener(R.id.more_layout, this);
		uasableCouponsPresenter.setEmptyViewOnClickListener(R.id.non_regbtn, this);
		uasableCouponsPresenter.setEmptyViewOnClickListener(R.id.non_more_layout, this);

		uasableCouponsPresenter.setHeaderViewText(R.id.title_textview, getHeaderViewTitleText());
		uasableCouponsPresenter.setHeaderViewText(R.id.desc_textview, getHeaderViewDescText());
		uasableCouponsPresenter.setHeaderViewText(R.id.moretext, getHeaderViewMoreText());
		uasableCouponsPresenter.setEmptyViewText(R.id.regist_guide1_textview, getEmptyViewRegistGuideText1());
		uasableCouponsPresenter.setEmptyViewText(R.id.regist_guide2_textview, getEmptyViewRegistGuideText2());
		uasableCouponsPresenter.setEmptyViewText(R.id.non_moretext, getHeaderViewMoreText());
		uasableCouponsPresenter.setEmptyViewImage(R.id.regist_guide_imageView, getEmptyViewRegistGuideImage());

		// All CouponList (UI)
		allCouponPresenter = new CouponListDialogPresenter(getActivity());
		allCouponPresenter.setCouponListAdapter(createAllCouponAdapter(allCoupons.getModels()));
		allCouponPresenter.setContentView(R.layout.rn_payment_movie_money_coupon_list_dialog);
		allCouponPresenter.setCouponName(getCouponName());

		// Header
		setHeader(CGVPageData.CGVPage.PAYMENT_COUPON);

		// 할인 적용하기 버튼
		Button applyButton = (Button) view.findViewById(R.id.acceptbtn);
		applyButton.setOnClickListener(this);
		applyButton.setText(getApplyText());
		
		// 현금영수증
		((LinearLayout)view.findViewById(R.id.cash_recipe_layout)).setVisibility(getCashRecipeVisibility());
		((CheckBox)view.findViewById(R.id.publish_tax_bill_check_box)).setOnCheckedChangeListener(getCashRecipeCheckedChangeListener());
		
		// Load
		executeLoadUsableCoupons();
	}

	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
		// Each case reads only the first result, because every work here runs a single callable.
		switch (workId) {
		case LOAD_USABLE_MOVIE_MONEYS_BACKGROUND_WORK_ID:
			usableCoupons.clear();
			usableCoupons.addAll((List<Coupon>) results.get(0).getResult());
			bindUsableCouponListPresenter();
			break;
		case LOAD_ALL_MOVIE_MONEYS_BACKGROUND_WORK_ID:
			allCoupons.clear();
			allCoupons.addAll((List<Coupon>) results.get(0).getResult());
			bindAllCouponListPresenter();
			break;
		case CHECK_MOVIE_MONEY_BACKGROUND_WORK_ID:
			// The checked coupon goes through the manager's acceptance test first, then the list
			// is rebound so check marks match the outcome.
			Coupon selectedCoupon = (Coupon) results.get(0).getResult();
			onCompleteCheckCoupon(selectedCoupon);
			bindUsableCouponListPresenter();

			break;
		default:
			break;
		}

	}

	@Override
	protected void onBackgroundWorkError(int workId, int errorCode, Exception e) {
		// A server message alerts only when it asks to, and if it carries the coupon that failed,
		// that coupon's row is unchecked; any other exception always alerts.
		if (e instanceof ServerMessageException) {
			ServerMessageException serverMessageException = (ServerMessageException) e;
			if (serverMessageException.isShowAlertMessage())
				showAlertInfo(e.getMessage());
			if (serverMessageException.getObject() != null) {
				// The +1 turns the coupon's index into its list position: the coupon at index 0 is
				// unchecked at position 1.
				uasableCouponsPresenter.unCheckItem(uasableCouponsPresenter.findItemPosition(serverMessageException.getObject())+1);
			}
		} else {
			showAlertInfo(e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acceptbtn:
			// Nothing happens when the list is empty; otherwise isEmptyCoupon alerts and blocks
			// applying when the manager holds no coupon.
			if(!uasableCouponsPresenter.getListEmpty() && isEmptyCoupon())
				onClickApplyDiscountWay(v);
			break;
		case R.id.non_regbtn:
			onClickRegistButton(v);
			break;
		case R.id.more_layout:
		case R.id.non_more_layout:
			// Both links reload the full list from the server each time; the dialog is bound when
			// that load completes.
			onClickShowAllCoupons(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when the manager holds at least one coupon; otherwise it shows the subclass's
	 * empty-selection message and returns false.
	 */
	protected boolean isEmptyCoupon() {
		if (discountWayAdditionalManager.getDiscountWays().isEmpty()) {
			showAlertInfo(getEmptyMessageAcceptButtonText());
			return false;
		}
		return true;
	}

	protected void onClickShowAllCoupons(View v) {
		executeLoadAllCoupon();
	}

	protected void onClickApplyDiscountWay(View v) {
		applyDiscountWays();
		// Closing comes after applying so the applier already holds the new selection when the
		// close event is raised.
		occurEventClose(this);
	}
	
	protected void applyDiscountWays() {
		paymentApplier.applyDiscountWays(createCoupons());	//모두 삭제 후 선택된 쿠폰 적용
		// The selection comes from the manager, which holds only accepted coupons.
		List<Coupon> selectedCoupons = discountWayAdditionalManager.getDiscountWays().getModels();
		for(Coupon coupon : selectedCoupons)
			paymentApplier.applyDiscountWay(coupon, true);
	}

	@Override
	public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {
		// Only the register event is handled here: it runs the register handler with a null view
		// and returns null, while any other event is returned unchanged.
		switch (event) {
		case RESISTER_BUTTON :
			onClickRegistButton(null);
			event = null;
			break;
		}
		return event;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one to index the coupons, so position 1 maps to the
		// first coupon.
		Coupon coupon = usableCoupons.get(position - 1);
		// A newly checked row is only validated here and joins the manager later, when the check
		// completes; an unchecked row leaves the manager immediately.
		if (uasableCouponsPresenter.isChecked(position)) {
			executeCheckCoupon(coupon);
		} else {
			discountWayAdditionalManager.remove(coupon);
			bindUsableCouponListPresenter();
		}
	}
	
	protected void onCompleteCheckCoupon(Coupon coupon) {
		// A coupon the manager cannot take has its row unchecked again before the error hook runs,
		// which subclasses can override for a different message.
		if (discountWayAdditionalManager.availableAdditional(coupon)) {
			discountWayAdditionalManager.add(coupon);
		} else {
			uasableCouponsPresenter.unCheckItem(uasableCouponsPresenter.findItemPosition(coupon)+1);
			onCheckCouponError(coupon);
		}
	}

	protected void onCheckCouponError(Coupon coupon) {
		showAlertInfo(R.string.exceeds_number_possible_selection_rn);
	}

	/**
	 * Does nothing by default; overrides must accept a null view because the action bar path
	 * passes null.
	 */
	protected void onClickRegistButton(View v) {
	}

	/**
	 * Counts rows checked in the list presenter, not the manager's accepted coupons; while a check
	 * is still running, a row can be checked before its coupon is in the manager.
	 */
	protected int getSelectedCouponCount() {
		return uasableCouponsPresenter.getCheckedCoupons().size();
	}

	protected void executeLoadUsableCoupons() {
		// Every work is built from the ticket read in onCreate, and its result arrives in
		// onBackgroundWorkComplete under the matching ID.
		executeBackgroundWork(LOAD_USABLE_MOVIE_MONEYS_BACKGROUND_WORK_ID, createLoadUsableCouponseBackgroundWork(ticket));
	}

	protected void executeLoadAllCoupon() {
		executeBackgroundWork(LOAD_ALL_MOVIE_MONEYS_BACKGROUND_WORK_ID, createLoadAllCouponBackgroundWork(ticket));
	}

	protected void executeCheckCoupon(Coupon coupon) {
		executeBackgroundWork(CHECK_MOVIE_MONEY_BACKGROUND_WORK_ID, createCheckCouponBackgroundWork(ticket, coupon));
	}

	protected void bindUsableCouponListPresenter() {
		uasableCouponsPresenter.bind();
	}

	protected void bindAllCouponListPresenter() {
		allCouponPresenter.bind();
	}

	/**
	 * Both forwarders call the activity listeners captured in onAttach and do nothing when a
	 * listener is null.
	 */
	protected void occurEventRegistCoupon(PaymentMethod paymentMethod) {
		if (registCouponEventListener != null)
			registCouponEventListener.onRegistCoupon(paymentMethod);
	}

	protected void occurEventApplyDiscountWay(DiscountWays<Coupon> discountWays) {
		if (discountWayApplyListener != null)
			discountWayApplyListener.onApplyDiscountWays(discountWays);
	}

	protected UserInfo getUserInfo() {
		return userInfo;
	}

	protected Ticket getTicket() {
		return ticket;
	}

	protected PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}
	
	
	protected DiscountWayAdditionalManager<Coupon, Coupons> getAdditionalManager() {
		return discountWayAdditionalManager;
	}

	protected Coupons getUsableCoupons() {
		return usableCoupons;
	}

	protected Coupons getAllCoupons() {
		return allCoupons;
	}

	protected CouponListDialogPresenter getCouponListDialogPresenter() {
		return allCouponPresenter;
	}

	protected void setCouponlistDialogPresenter(CouponListDialogPresenter allCouponPresenter) {
		this.allCouponPresenter = allCouponPresenter;
	}

	protected PaymentApplier getPaymentApplier() {
		return paymentApplier;
	}

	@Override
	protected String getPageViewName() {
		// Example: the payment page string followed by "/" and the method's name.
		return getString(R.string.ga_payment) + "/" + paymentMethod.getName();
	}
	
	@Override
	protected void setHeaderText(String title) {
		super.setHeaderText(paymentMethod.getName());
	}

	protected abstract String getCouponName();
	protected abstract String getApplyText();
	protected abstract String getEmptyMessageAcceptButtonText();
	
	protected abstract String getHeaderViewMoreText();
	protected abstract String getHeaderViewDescText();
	protected abstract String getHeaderViewTitleText();
	protected abstract String getEmptyViewRegistGuideText2();
	protected abstract String getEmptyViewRegistGuideText1();
	
	protected abstract int getEmptyViewRegistGuideImage();
	
	/**
	 * Called twice in onCreate and again on every apply, so each call must return a separate
	 * instance; if the same object were shared, clearing the full list would also clear the usable
	 * list.
	 */
	protected abstract Coupons createCoupons();
	/**
	 * Called once in onCreate, after the arguments are read.
	 */
	protected abstract DiscountWayAdditionalManager<Coupon, Coupons> createDiscountWayAdditionalManager();
	protected abstract ArrayAdapter<Coupon> createUsableCouponsAdapter(List<Coupon> coupons);
	protected abstract ArrayAdapter<Coupon> createAllCouponAdapter(List<Coupon> coupons);
	protected abstract Callable<List<Coupon>> createLoadUsableCouponseBackgroundWork(Ticket ticket);
	protected abstract Callable<List<Coupon>> createLoadAllCouponBackgroundWork(Ticket ticket);
	/**
	 * The returned coupon is passed to onCompleteCheckCoupon; a thrown ServerMessageException can
	 * name the coupon whose row should be unchecked.
	 */
	protected abstract Callable<Coupon> createCheckCouponBackgroundWork(Ticket ticket, Coupon coupon);
	protected abstract int getCashRecipeVisibility();
	protected abstract CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener();

	/**
	 * The host activity implements this interface to receive the payment method when a coupon
	 * registration is requested.
	 */
	public interface RegistCouponEventListener {
		void onRegistCoupon(PaymentMethod paymentMethod);
	}
	
}
