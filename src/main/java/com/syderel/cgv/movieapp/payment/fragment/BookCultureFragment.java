/*
 * Handles book culture gift vouchers within the coupon template fragment. It supplies the list
 * adapter, the check work, the discount-way manager, header texts, input limits and duplicate
 * checking. When a check completes, it builds a coupon from the response body and headers, adds it
 * if the manager allows, and refreshes the list. setCashRecipeData copies the receipt details onto
 * the manager's coupon collection.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.BookCultureMobileDTO;
import com.syderel.cgv.movieapp.payment.asynctask.BookCultureMobileCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.BookCultureCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.BookCultureCouponAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.BookCultureCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.view.BookCouponListAdapter;
import com.syderel.cgv.movieapp.payment.view.PaymentCouponTemplateListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

public class BookCultureFragment extends DiscountCouponTemplateFragment<BookCultureCoupon, BookCultureCoupons> {
    public static final String TAG = "BookCultureFragment";

    @Override
    protected PaymentCouponTemplateListAdapter<BookCultureCoupon> createGiftCouponsAdapter(List<BookCultureCoupon> models) {
        // The adapter starts without the models; items reach it through the presenter's setItems
        // in the completion handler.
        return new BookCouponListAdapter(getActivity(), R.layout.view_coupon_template_item, R.id.couponTextView);
    }

    @Override
    protected Callable<HttpBackgroundWorkResult> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber, String couponPassword) {
        return new BookCultureMobileCheckBackgroundWork(ticket, couponNumber, couponPassword);
    }

    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
        // Only the first result is read. The amount and theater flag come from the response body,
        // while the number and verify number come from the "Number" and "Password" response
        // headers.
        HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) results.get(0).getResult();
        BookCultureMobileDTO dto = (BookCultureMobileDTO) result.getResponseDto();
        BookCultureCoupon bookCultureCoupon = new BookCultureCoupon();
        bookCultureCoupon.setAmount(dto.getPinAmount());
        bookCultureCoupon.setDirectTheater(dto.getDirectTheater());
        bookCultureCoupon.setNumber((String) result.getResponse().getResponseHeaderMap().get("Number"));
        bookCultureCoupon.setVerifyNumber((String) result.getResponse().getResponseHeaderMap().get("Password"));
        // A coupon the manager rejects is dropped. The list refresh below still runs, but the
        // notice is shown only for an added coupon.
        boolean added = getDiscountWayAdditionalManager().availableAdditional(bookCultureCoupon);
        if (added) {
            getDiscountWayAdditionalManager().add(bookCultureCoupon);
        }

        // The list is rebuilt from the manager each time, so a rejected coupon never shows.
        // updateView receives whether more coupons can still be added.
        getListViewPresenter().setItems(getDiscountWayAdditionalManager().getDiscountWays().getModels());
        getListViewPresenter().updateView(getDiscountWayAdditionalManager().availableAdditional());

        if (added) {
            AlertDialogHelper.showInfo(getActivity(),
                    getResources().getString(R.string.bookculture_accept_notice));
        }
    }

    @Override
    protected DiscountWayAdditionalManager<BookCultureCoupon, BookCultureCoupons> createDiscountWayAdditionalManager() {
        // Built from the ticket's orders and the payment applier the base fragment provides.
        return new BookCultureCouponAdditionalManager(getTicket().getOrders(), getPaymentApplier());
    }

    @Override
    protected String getHeaderViewTitleText() {
        return "도서문화상품권";
    }

    @Override
    protected String getHeaderCouponNumberHint() {
        return getString(R.string.bookculture_input_couponnumber_hint);
    }

    @Override
    protected String getHeaderCouponPasswordHint() {
        return getString(R.string.bookculture_input_couponpassword_hint);
    }

    @Override
    protected int getHeaderCouponNumberMaxLength() {
        // Input limits for the header fields: 16 characters for the number and 4 for the password.
        return 16;
    }

    @Override
    protected int getHeaderCouponPasswordMaxLength() {
        return 4;
    }

    @Override
    protected boolean hasNotCouponNumber(String couponNumber) {
        if (StringUtil.isNullOrEmpty(couponNumber)) {
            showAlertInfo(R.string.bookculture_caution_input_couponnumber);
            return false;
        }

        for (BookCultureCoupon coupon : getDiscountWayAdditionalManager().getDiscountWays()) {
            if (coupon.getNumber().equals(couponNumber)) {
                showAlertInfo(R.string.bookculture_caution_input_registered_number);
                return false;
            }
        }
        return true;
    }

    @Override
    protected String getEmptyMessageAcceptButtonText() {
        return getString(R.string.bookculture_caution_not_accept_coupon);
    }

    @Override
    protected int getHeaderViewImage() {
        return 0;
    }

    @Override
    protected String getPageViewName() {
        // Yields "ga_payment text/sub-group name/method name", or an empty string when the method
        // or its sub-group is null.
        if (paymentMethod != null && paymentMethod.getSubGroup() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.ga_payment)).append("/")
                    .append(paymentMethod.getSubGroup().getName()).append("/")
                    .append(paymentMethod.getName());
            return sb.toString();
        }
        return "";
    }

    @Override
    protected void setCashRecipeData() {
        // Stores the receipt number, receipt type and the manager's total discount price on the
        // coupon collection.
        getDiscountWayAdditionalManager().getDiscountWays().setBookCardReceiptApproveNumber(getReceiptNumber());
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
        getDiscountWayAdditionalManager().getDiscountWays().setBookCultureReceiptAmount(getDiscountWayAdditionalManager().getDiscountWaysPrice());
    }

    @Override
    protected int getCashRecipeVisibility() {
        // The cash receipt section is always shown for this coupon type.
        return View.VISIBLE;
    }
}
