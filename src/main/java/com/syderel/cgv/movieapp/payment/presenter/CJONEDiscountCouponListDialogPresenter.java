/*
 * Shows the CJONE coupon dialog: bind creates a CounponListTabDialog and attaches a
 * CJONEAllCouponListAdapter over the stored coupons, so the tabs hold the available and
 * unavailable lists. It then sets a styled header and shows the dialog.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupons;
import com.syderel.cgv.movieapp.payment.view.CounponListTabDialog;

public class CJONEDiscountCouponListDialogPresenter extends CouponListDialogPresenter {

    private CJONEDiscountCoupons cjoneDiscountCoupons;

    public CJONEDiscountCouponListDialogPresenter(Context context, CJONEDiscountCoupons cjoneDiscountCoupons) {
        super(context);
        this.cjoneDiscountCoupons = cjoneDiscountCoupons;
    }

    @Override
    public void bind() {
        // A new dialog is built and shown on every bind call.
        CounponListTabDialog dialog = new CounponListTabDialog(getContext());
        dialog.setAdapter(new CJONEAllCouponListAdapter<>(getContext(), cjoneDiscountCoupons));

        dialog.setHeaderMessage(getHeaderTitle());
        dialog.show();
    }

    /**
     * The header markup places the CommonDatas user id in a black font tag and the CJONE title
     * string resource in a second colour; Html.fromHtml converts it to a Spanned.
     */
    private Spanned getHeaderTitle() {
        return Html.fromHtml("<font color='#000000'>"
                + CommonDatas.getInstance().getUserId() + "</font><font color='#857362'>"
                + getContext().getString(R.string.payment_cjone_discount_coupon_all_list_title) + "</font>");
    }
}
