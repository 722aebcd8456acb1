/*
 * Lets the user spend CJ ONE points on the current payment. onCreate starts a background load that
 * fills a shared CJOnePoint object with the user's balance. When the load completes, the balance
 * is shown and the apply button is enabled only at 1000 points or more; otherwise an alert closes
 * the screen. Apply checks the typed amount against the balance and against the remaining price
 * from a PaymentCalculator, stores it on the same CJOnePoint, hands it to the host's
 * OnDiscountWayApplyListener and closes. The presenter is created in onViewCreated, so the load
 * must complete after the view exists.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.CJONEPointLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.CJOnePoint;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.CJONEPointPresenter;

import java.util.List;

public class CJONEPointFragment extends AbstractPaymentFragment {

    /**
     * Used twice: as the minimum balance needed to enable apply, and as the minimum amount one
     * apply may use.
     */
    private static final int MIN_USABLE_CJONEPOINT = 1000;
    /**
     * Work id for the point load; onBackgroundWorkComplete does not check it and treats every
     * completion as this load.
     */
    public static final int LOAD_CJONE_BACKGROUND_WORK_ID = 0;

    private Ticket ticket;
    private UserInfo userInfo;
    private CJOnePoint cjonePoint;
    private CJONEPointPresenter cjonePointPresenter;
    private PaymentCalculator paymentCalculator;
    private PaymentMethod paymentMethod;
    private PaymentApplier paymentApplier;
    /**
     * Set in onAttach; the host activity must implement OnDiscountWayApplyListener or attachment
     * fails.
     */
    private OnDiscountWayApplyListener eventListener;  


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        try {
            this.eventListener = (OnDiscountWayApplyListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.ticket = (Ticket) this.getArguments().getSerializable(Ticket.class.getName());
        this.userInfo = (UserInfo) this.getArguments().getSerializable(UserInfo.class.getName());
        // Created empty and passed to the load work, which fills in the balance that the presenter
        // and the checks read later.
        this.cjonePoint = new CJOnePoint();
        this.paymentMethod = (PaymentMethod) this.getArguments().getSerializable(PaymentMethod.class.getName());
        this.paymentApplier = (PaymentApplier) this.getArguments().getSerializable(PaymentApplier.class.getName());
        // Gives the remaining payment price from the ticket's orders and the applier, the upper
        // bound for points applied here.
        this.paymentCalculator = new PaymentCalculator(this.ticket.getOrders(), this.paymentApplier);
        
        // The load starts before any view exists, yet its completion and error handlers use the
        // presenter made in onViewCreated.
        this.executeBackgroundWork(CJONEPointFragment.LOAD_CJONE_BACKGROUND_WORK_ID, new CJONEPointLoadBackgroundWork(this.userInfo, this.ticket, this.cjonePoint));
    }


    @Override
    protected View onCreateView(final LayoutInflater inflater, final ViewGroup container, final boolean attachRoot) {
        return inflater.inflate(R.layout.payment_cjonepoint_fragment, container, false);
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.cjonePointPresenter = new CJONEPointPresenter(view);
        this.cjonePointPresenter.setComment(this.paymentMethod.getMessage());

        this.cjonePointPresenter.setOnClickUseAllPointListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Fills the field with the largest allowed amount from getAvailableAllPoint.
                CJONEPointFragment.this.cjonePointPresenter.setUsePoint(CJONEPointFragment.this.getAvailableAllPoint());
            }
        });

        this.cjonePointPresenter.setOnClickApplyListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The amount is validated, then stored on cjonePoint before that object is passed
                // on, and the fragment closes last.
                if (CJONEPointFragment.this.isValidateApplyPoint()) {
                    CJONEPointFragment.this.hideKeyboard();
                    CJONEPointFragment.this.cjonePoint.setApplyPoint(CJONEPointFragment.this.cjonePointPresenter.getUsePoint());
                    CJONEPointFragment.this.occurEventApplyDiscountWay(CJONEPointFragment.this.cjonePoint);
                    CJONEPointFragment.this.occurEventClose(CJONEPointFragment.this);
                }
            }
        });
    }


    @Override
    protected void setHeaderText(final String headerText) {
        super.setHeaderText(this.paymentMethod.getName());
    }
    
    
    @Override
	protected String getPageViewName() {
		return this.getString(R.string.ga_payment)+ "/"+ this.paymentMethod.getName();
	}


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onBackgroundWorkComplete(final int resultCode,
                                            final List<BackgroundWorker.BackgroundWorkResult> results) {
        // The balance is shown before the minimum check, so it stays visible behind the alert that
        // follows for a low balance.
        super.onBackgroundWorkComplete(resultCode, results);

        this.cjonePointPresenter.setOwnPoint(this.cjonePoint.getOwnPoint());

        // With a balance under 1000 the alert shows and the button stays disabled; for example,
        // 800 points leaves apply off.
        if (this.isAvailableUsePoint()) {
            this.cjonePointPresenter.setEnableApplyButton(true);
        } else {
            this.cjonePointPresenter.setEnableApplyButton(false);
        }
    }

    @Override
    protected void onBackgroundWorkError(final int requestCode,
                                         final int resultCode,
                                         final Exception result) {

        // Only ServerMessageException gets an alert. Both branches alert and close on confirm.
        // Other exceptions are passed to the base handler and the screen is closed.
        if(result instanceof ServerMessageException) {
            if(((ServerMessageException) result).isShowAlertMessage()) {
                this.showAlertInfo(result.getMessage(), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int which) {
                        // Confirming the server message closes the screen without applying any
                        // points.
                        CJONEPointFragment.this.occurEventCancelDiscountWay();
                    }
                });
            } else {
                this.showAlertInfo(result.getMessage(), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int which) {
                        CJONEPointFragment.this.occurEventCancelDiscountWay();
                    }
                });
            }
        } else {
            // Any other error gets the base handling and then closes the screen at once, without
            // waiting for a confirm.
            super.onBackgroundWorkError(requestCode, resultCode, result);
            this.occurEventCancelDiscountWay();
        }
    }

    /*
     * 이벤트 처리 ===============================================================================
     */

    protected void occurEventApplyDiscountWay(final CJOnePoint cjonePoint) {
        if (this.eventListener != null) {
            // Passes the point object with false as the second argument; the host does the
            // applying.
            this.eventListener.onApplyDiscountWay(cjonePoint, false);
        }
    }

    protected void occurEventCancelDiscountWay() {
        // Cancelling only closes this fragment; no discount event is sent.
        this.occurEventClose(this);
    }

    /**
     * 잔여 cjone 포인트가 최소요구 포인트 이상인지 판별
     */
    private boolean isAvailableUsePoint() {
        // Example: a balance of 800 is below 1000, so the alert shows the balance through the
        // has_point_under_thousand format, and confirming dismisses it and closes the screen.
        if (this.cjonePoint.getOwnPoint() < CJONEPointFragment.MIN_USABLE_CJONEPOINT) {
            this.showAlertInfo(
                            String.format(this.getString(R.string.has_point_under_thousand), this.cjonePoint.getOwnPoint()), 
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    final int which) {
                                        dialog.dismiss();
                                        CJONEPointFragment.this.occurEventCancelDiscountWay();
                                }
                            });
            return false;
        }

        return true;
    }

    /**
     * 입력된 사용포인트 유효성 확인
     */
    private boolean isValidateApplyPoint() {
        // Checks stop at the first failure: empty text, not a multiple of 10, more than the
        // balance, more than the payment price, under 1000. With a balance of 5000 and a price of
        // 12000, 1005 fails the multiple-of-10 check, 6000 fails the balance check, and 3000
        // passes.
        if (this.cjonePointPresenter.getUsePointText().equals("")) {
            this.showAlertInfo(this.getString(R.string.input_point));
            return false;
        }

        if (this.cjonePointPresenter.getUsePoint() % 10 != 0) {
            this.showAlertInfo(this.getString(R.string.enter_more_10_won));
            return false;
        }

        if (this.cjonePoint.getOwnPoint() < this.cjonePointPresenter.getUsePoint()) {
            this.showAlertInfo(this.getString(R.string.point_exceeded));
            return false;
        }

        if (this.paymentCalculator.getPaymentPrice() < this.cjonePointPresenter.getUsePoint()) {
            this.showAlertInfo(this.getString(R.string.amount_greater_payment));
            return false;
        }

        if (this.cjonePointPresenter.getUsePoint() < CJONEPointFragment.MIN_USABLE_CJONEPOINT) {
            this.showAlertInfo(this.getString(R.string.error_msg_cjone_min_point));
            return false;
        }

        return true;
    }

    /**
     * 최대 사용 가능 포인트를 가져옴
     */
    private int getAvailableAllPoint() {
        // If the available points exceed the payment price, the offer is the price passed through
        // CommonUtil.getRoundDownNumber with 1; otherwise it is all available points. For a 6000
        // price, 8000 available takes the first branch and 3000 available returns 3000.
        if (this.cjonePoint.getAvailableAllPoint() > this.paymentCalculator.getPaymentPrice()) {
            return CommonUtil.getRoundDownNumber(this.paymentCalculator.getPaymentPrice(), 1);
        }
        return this.cjonePoint.getAvailableAllPoint();
    }


    @Override
    protected void hideKeyboard() {
        if (this.getActivity() != null) {
            final InputMethodManager manager = (InputMethodManager) this.getActivity()
                              .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the presenter's field token with HIDE_NOT_ALWAYS; it is
            // skipped when the fragment is detached.
            manager.hideSoftInputFromWindow(this.cjonePointPresenter.getEditTextWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
