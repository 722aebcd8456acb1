/*
 * Lets the user pick coupon-like discounts for one payment method on the payment screen. onCreate
 * reads the user, ticket, payment method and payment applier from the arguments. It also clears
 * any discounts of that method already held by the applier. onViewCreated wires a list presenter
 * for usable coupons and a dialog presenter for all coupons, then starts loading usable coupons.
 * Server replies return through onBackgroundWorkComplete, keyed by work ID, and refill the two
 * Coupons collections before rebinding. Checked rows are verified by the server and kept in the
 * DiscountWayAdditionalManager, and the apply button passes that manager's coupons to the
 * PaymentApplier.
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
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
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

/**
 * Coupon is the listed discount type and Coupons its collection type. Subclasses fix both and
 * supply every text, adapter, converter, collection and HTTP work through the abstract methods.
 */
public abstract class CouponTemplateFragment<Coupon extends DiscountWay, Coupons extends DiscountWays<Coupon>> extends
		AbstractPaymentFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String TAG = "CouponTemplateFragment";

	// Work ID
	public static final int LOAD_USABLE_MOVIE_MONEYS_BACKGROUND_WORK_ID = 0;
	/**
	 * The three IDs are the keys onBackgroundWorkComplete switches on, so each must stay distinct.
	 */
	public static final int LOAD_ALL_MOVIE_MONEYS_BACKGROUND_WORK_ID = 1;
	public static final int CHECK_MOVIE_MONEY_BACKGROUND_WORK_ID = 2;

	/**
	 * Row positions in this presenter run one ahead of indexes in usableCoupons, because row 0 is
	 * the header row: onItemClick subtracts one and the unCheckItem calls add one.
	 */
	protected CouponListViewPresenter uasableCouponsPresenter;
	private CouponListDialogPresenter allCouponPresenter;

	private OnDiscountWayApplyListener discountWayApplyListener;
	private CouponFragment.RegistCouponEventListener registCouponEventListener;

	private PaymentMethod paymentMethod;
	private PaymentApplier paymentApplier;
	private UserInfo userInfo;
	private Ticket ticket;
	/**
	 * Both collections are created in onCreate. After that they are only cleared and refilled, and
	 * never replaced.
	 */
	private Coupons allCoupons;
	private Coupons usableCoupons;

	/**
	 * Holds only coupons that passed both the manager's limit and the server check. isEmptyCoupon
	 * and applyDiscountWays read it rather than the presenter's checked rows.
	 */
	private DiscountWayAdditionalManager<Coupon, Coupons> discountWayAdditionalManager;

	/**
	 * Model index in usableCoupons of the last clicked row, which is the list position minus one.
	 */
	protected int selectedPosition;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement both listener interfaces; otherwise a
		// ClassCastException with a readable message is thrown while attaching.
		try {
			registCouponEventListener = (CouponFragment.RegistCouponEventListener) activity;
			discountWayApplyListener = (OnDiscountWayApplyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement RegistCouponEventListener, "
					+ "OnDiscountWayApplyListener");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All four values are read under their class names. paymentMethod and paymentApplier are
		// used on the very next lines, so those two must be present in the arguments.
		userInfo = (UserInfo)getArguments().getSerializable(UserInfo.class.getName());
		ticket = (Ticket)getArguments().getSerializable(Ticket.class.getName());
		paymentMethod = (PaymentMethod)getArguments().getSerializable(PaymentMethod.class.getName());
		paymentApplier = (PaymentApplier)getArguments().getSerializable(PaymentApplier.class.getName());
		// Discounts already recorded for this payment method's code are dropped, so the screen
		// always starts with none of them applied.
		paymentApplier.removeDiscountWays(paymentMethod.getCode());
		discountWayAdditionalManager = createDiscountWayAdditionalManager();
		allCoupons = createCoupons();
		usableCoupons = createCoupons();
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.rn_payment_cgv_movie_money_activity, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		uasableCouponsPresenter = new CouponListViewPresenter(view);
		uasableCouponsPresenter.setAdapter(createUsableCouponsAdapter(usableCoupons.getModels()));
		uasableCouponsPresenter.setOnItemClickListener(this);
		// The header's "more" row, both empty-view buttons and the accept button all route to
		// onClick.
		uasableCouponsPresenter.setHeaderViewOnClickListener(R.id.more_layout, this);
		uasableCouponsPresenter.setEmptyViewOnClickListener(R.id.non_regbtn, this);
		uasableCouponsPresenter.setEmptyViewOnClickListener(R.id.non_more_layout, this);
		uasableCouponsPresenter.setHeaderViewText(R.id.title_textview, getHeaderViewTitleText());
		uasableCouponsPresenter.setHeaderViewText(R.id.desc_textview, getHeaderViewDescText());
		uasableCouponsPresenter.setHeaderViewText(R.id.moretext, getHeaderViewMoreText());
		uasableCouponsPresenter.setEmptyViewText(R.id.regist_guide1_textview, getEmptyViewRegistGuideText1());
		uasableCouponsPresenter.setEmptyViewText(R.id.regist_guide2_textview, getEmptyViewRegistGuideText2());
		// The empty view reuses the header's "more" text, so both entry points to the full list
		// read the same.
		uasableCouponsPresenter.setEmptyViewText(R.id.non_moretext, getHeaderViewMoreText());
		uasableCouponsPresenter.setEmptyViewImage(R.id.regist_guide_imageView, getEmptyViewRegistGuideImage());

		// The all-coupons dialog is filled only on demand, when onClickShowAllCoupons starts the
		// load-all work.
		allCouponPresenter = new CouponListDialogPresenter(getActivity());
		allCouponPresenter.setCouponListAdapter(createAllCouponAdapter(allCoupons.getModels()));
		allCouponPresenter.setContentView(R.layout.rn_payment_movie_money_coupon_list_dialog);
		allCouponPresenter.setCouponName(getCouponName());

		((Button)view.findViewById(R.id.acceptbtn)).setOnClickListener(this);
		((Button)view.findViewById(R.id.acceptbtn)).setText(getApplyText());
		((LinearLayout)view.findViewById(R.id.cash_recipe_layout)).setVisibility(getCashRecipeVisibility());
		((CheckBox)view.findViewById(R.id.publish_tax_bill_check_box))
			.setOnCheckedChangeListener(getCashRecipeCheckedChangeListener());
		// Runs last because the result handler binds uasableCouponsPresenter, which must exist by
		// then.
		executeLoadUsableCoupons();
	}

	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		// 예외사항 없는경우(예외처리 하지 않았음)
		switch (workId) {
			// Each case reads only the first result in the list.
			case LOAD_USABLE_MOVIE_MONEYS_BACKGROUND_WORK_ID:
				usableCoupons.clear();
				usableCoupons.addAll(convertLoadUsableCouponBackgroundWorkResult((HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult()));
				bindUsableCouponListPresenter();
				break;
			case LOAD_ALL_MOVIE_MONEYS_BACKGROUND_WORK_ID:
				allCoupons.clear();
				allCoupons.addAll(convertLoadAllCouponBackgroundWorkResult((HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult()));
				bindAllCouponListPresenter();
				break;
			case CHECK_MOVIE_MONEY_BACKGROUND_WORK_ID:
				// The presenter is rebound whether the manager accepts the checked coupon or
				// refuses it.
				Coupon coupon = convertCheckCouponBackgroundWorkResult((HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult());
				onCompleteCheckCoupon(coupon);
				bindUsableCouponListPresenter();
				break;
			default:
		}
	}

	@Override
	protected void onBackgroundWorkError(int workId, int resultCode, Exception exception) {
		// Server messages are alerted only when flagged for display. Any other exception is always
		// alerted.
		if (exception instanceof ServerMessageException) {
			ServerMessageException serverMessageException = (ServerMessageException)exception;
			if (serverMessageException.isShowAlertMessage()) {
				showAlertInfo(exception.getMessage());
			}

			if (serverMessageException.getObject() != null) {
				// The object in the exception identifies the coupon, and its row is unchecked. For
				// example, model index 2 becomes list row 3.
				uasableCouponsPresenter.unCheckItem(uasableCouponsPresenter.findItemPosition(serverMessageException
					.getObject()) + 1);
			}
		} else {
			showAlertInfo(exception.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.more_layout:
			case R.id.non_more_layout:
				onClickShowAllCoupons(v);
				break;
			case R.id.acceptbtn:
				// Applies only when the list has coupons and the manager holds at least one. When
				// the manager is empty, isEmptyCoupon shows its own alert.
				if (!uasableCouponsPresenter.getListEmpty() && isEmptyCoupon()) {
					onClickApplyDiscountWay(v);
				}
				break;
			case R.id.non_regbtn:
				onClickRegistButton(v);
				break;
			default:
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, tapping row 3 selects usableCoupons index 2.
		selectedPosition = position - 1;
		Coupon coupon = usableCoupons.get(selectedPosition);
		// A newly checked row goes to the server once the manager has found it an order (the
		// check sends that order's seat), and is added only in onCompleteCheckCoupon. Unchecking
		// removes it at once.
		if (uasableCouponsPresenter.isChecked(position)) {
			if (discountWayAdditionalManager.availableAdditional(coupon)) {
				executeCheckCoupon(coupon);
			} else {
				uasableCouponsPresenter.unCheckItem(position);
				onCheckCouponError(coupon);
			}
		} else {
			discountWayAdditionalManager.remove(coupon);
			bindUsableCouponListPresenter();
		}
	}

	// VALIDATION
	protected boolean isEmptyCoupon() {
		// Despite its name, this returns true when the manager holds coupons, and alerts and
		// returns false when it holds none.
		if (discountWayAdditionalManager.getDiscountWays().isEmpty()) {
			showAlertInfo(getEmptyMessageAcceptButtonText());
			return false;
		}
		return true;
	}

	protected void onClickApplyDiscountWay(View v) {
		// The discounts are applied before the close event fires, so the applier is updated before
		// the screen goes away.
		applyDiscountWays();
		occurEventClose(this);
	}

	protected void applyDiscountWays() {
		// A new collection from createCoupons is passed first. Then each checked coupon is applied
		// singly. The coupons are taken from the manager, which holds only accepted coupons.
		paymentApplier.applyDiscountWays(createCoupons());
		for (Coupon coupon : discountWayAdditionalManager.getDiscountWays().getModels()) {
			paymentApplier.applyDiscountWay(coupon, true);
		}
	}

	protected void onCompleteCheckCoupon(Coupon coupon) {
		// The manager is asked again when the server answers, and a coupon it now refuses is
		// unchecked instead of added.
		if (discountWayAdditionalManager.availableAdditional(coupon)) {
			discountWayAdditionalManager.add(coupon);
		} else {
			// findItemPosition gives the model index, and one is added for the header row.
			uasableCouponsPresenter.unCheckItem(uasableCouponsPresenter.findItemPosition(coupon) + 1);
			onCheckCouponError(coupon);
		}
	}

	protected void onCheckCouponError(Coupon coupon) {
		// This shows one fixed message about exceeding the number of selectable coupons.
		// Subclasses may override it.
		showAlertInfo(R.string.exceeds_number_possible_selection_rn); // 선택가능한 가능한 갯수 초과합니다.
	}

	protected void onClickShowAllCoupons(View v) {
		executeLoadAllCoupon();
	}

	/**
	 * Empty hook for the empty view's register button; subclasses fill it in.
	 */
	protected void onClickRegistButton(View v) {

	}

	// Accessor
	protected abstract String getApplyText();

	protected abstract String getEmptyMessageAcceptButtonText();

	protected abstract String getCouponName();

	protected abstract String getHeaderViewTitleText();

	protected abstract String getHeaderViewDescText();

	protected abstract String getHeaderViewMoreText();

	protected abstract String getEmptyViewRegistGuideText1();

	protected abstract String getEmptyViewRegistGuideText2();

	protected abstract int getEmptyViewRegistGuideImage();

	protected abstract int getCashRecipeVisibility();

	protected abstract CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener();

	protected abstract Coupon convertCheckCouponBackgroundWorkResult(HttpBackgroundWorkResult result);

	protected abstract List<Coupon> convertLoadAllCouponBackgroundWorkResult(HttpBackgroundWorkResult result);

	protected abstract List<Coupon> convertLoadUsableCouponBackgroundWorkResult(HttpBackgroundWorkResult result);

	protected abstract HttpBackgroundWork<?> createCheckCouponBackgroundWork(Ticket ticket, Coupon coupon);

	protected abstract HttpBackgroundWork<?> createLoadAllCouponBackgroundWork(Ticket ticket);

	protected abstract HttpBackgroundWork<?> createLoadUsableCouponseBackgroundWork(Ticket ticket);

	protected abstract Coupons createCoupons();

	protected abstract ArrayAdapter<Coupon> createAllCouponAdapter(List<Coupon> coupons);

	protected abstract ArrayAdapter<Coupon> createUsableCouponsAdapter(List<Coupon> coupons);

	protected abstract DiscountWayAdditionalManager<Coupon, Coupons> createDiscountWayAdditionalManager();

	/**
	 * Counts rows checked in the presenter, which can include rows still awaiting the server check
	 * that are not yet in the manager.
	 */
	protected int getSelectedCouponCount() {
		return uasableCouponsPresenter.getCheckedCoupons().size();
	}

	/**
	 * onViewCreated assigns its own dialog presenter, so a replacement set before that point would
	 * be overwritten.
	 */
	protected void setCouponlistDialogPresenter(CouponListDialogPresenter couponListDialogPresenter) {
		allCouponPresenter = couponListDialogPresenter;
	}

	protected void executeLoadUsableCoupons() {
		// Every load and check is sent with the ticket read in onCreate.
		executeBackgroundWork(LOAD_USABLE_MOVIE_MONEYS_BACKGROUND_WORK_ID,
			createLoadUsableCouponseBackgroundWork(ticket));
	}

	protected void executeLoadAllCoupon() {
		executeBackgroundWork(LOAD_ALL_MOVIE_MONEYS_BACKGROUND_WORK_ID,
			createLoadAllCouponBackgroundWork(ticket));
	}

	protected void executeCheckCoupon(Coupon coupon) {
		executeBackgroundWork(CHECK_MOVIE_MONEY_BACKGROUND_WORK_ID,
			createCheckCouponBackgroundWork(ticket, coupon));
	}

	protected void bindUsableCouponListPresenter() {
		uasableCouponsPresenter.bind();
	}

	protected void bindAllCouponListPresenter() {
		allCouponPresenter.bind();
	}

	protected void occurEventRegistCoupon(PaymentMethod paymentMethod) {
		// Both listeners are set in onAttach, and the null checks guard calls made before that
		// point.
		if (registCouponEventListener != null) {
			registCouponEventListener.onRegistCoupon(paymentMethod);
		}
	}

	protected void occurEventApplyDiscountWay(DiscountWays<Coupon> discountWays) {
		if (discountWayApplyListener != null) {
			discountWayApplyListener.onApplyDiscountWays(discountWays);
		}
	}

	protected PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	protected DiscountWayAdditionalManager<Coupon, Coupons> getAdditionalManager() {
		return discountWayAdditionalManager;
	}

	@Override
	protected void setHeaderText(String text) {
		// The passed text is ignored, and the header always shows the payment method's name.
		super.setHeaderText(paymentMethod.getName());
	}

	@Override
	protected String getPageViewName() {
		// Builds the page name from the ga_payment string, a slash and the payment method's name.
		return this.getString(R.string.ga_payment) + "/" + paymentMethod.getName();
	}

	protected CouponListDialogPresenter getCouponListDialogPresenter() {
		return allCouponPresenter;
	}

	protected Coupons getAllCoupons() {
		return allCoupons;
	}

	protected Coupons getUsableCoupons() {
		return usableCoupons;
	}

	protected Ticket getTicket() {
		return ticket;
	}

	protected UserInfo getUserInfo() {
		return userInfo;
	}

	protected PaymentApplier getPaymentApplier() {
		return paymentApplier;
	}

}
