/*
 * Asks the user to confirm re-applying a discount method. On confirmation it removes that method's
 * applied discounts from the PaymentApplier, then passes the click on to a caller's listener. The
 * object is itself the dialog's positive-button listener, so the method code and listener are kept
 * in fields between showing the dialog and the click.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class DiscountWayInitializer implements DialogInterface.OnClickListener {
    private Context context;
    private PaymentApplier paymentApplier;
    private DialogInterface.OnClickListener positiveClicketListener;
    private PaymentMethodCode paymentMethodCode;

    public DiscountWayInitializer(Context context, PaymentApplier paymentApplier) {
        this.context = context;
        this.paymentApplier = paymentApplier;
    }

    /**
     * Both fields are stored before the dialog is shown; a second call before the user answers
     * overwrites them for the first dialog too. The negative button only dismisses.
     */
    public void confirmDiscountWayInitialize(PaymentMethodCode paymentMethodCode, String discountWayTitle,
            DialogInterface.OnClickListener listener) {
        this.paymentMethodCode = paymentMethodCode;
        this.positiveClicketListener = listener;
        AlertDialogHelper.showInfo(context, getInitDiscountWayMessage(paymentMethodCode, discountWayTitle), this
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Discounts are removed before the caller's listener runs, so that listener already sees
        // them cleared; a null listener is skipped.
        dialog.dismiss();
        paymentApplier.removeDiscountWays(paymentMethodCode);
        if (positiveClicketListener != null) {
            positiveClicketListener.onClick(dialog, which);
        }
    }

    /**
     * Picks one of four Korean message templates by method code. The wording differs between
     * delete and cancel and in the particle after the title; unlisted codes use the default. For
     * GS_POINT and title X the result is "적용된 X를 삭제하고 X를 다시 적용 하시겠습니까?". A null code throws
     * NullPointerException at the switch.
     */
    private String getInitDiscountWayMessage(PaymentMethodCode paymentMethodCode, String discountWayTitle) {
        String message;

        switch (paymentMethodCode) {
            case GS_POINT:
            case KT_GIFTSHOW:
            case OK_CASHBAG:
            case S_OIL:
            case HELLO_MOBILE_CGV:
            case CULTURE_CASH:
                message = String.format("적용된 %s를 삭제하고 %s를 다시 적용 하시겠습니까?", discountWayTitle,
                        discountWayTitle);
                break;
            case HYUNDAI_M_POINT:
                message = String.format("적용된 %s을 삭제하고 다시 적용 하시겠습니까?", discountWayTitle);
                break;
            case VIP_COUPON:
                message = String.format("적용된 %s내역을 취소하고 %s을 다시 적용 하시겠습니까?", discountWayTitle,
                        discountWayTitle);
                break;
            case CJ_ONE_POINT:
                message = String.format("적용된 %s내역을 취소하고 %s를 다시 적용 하시겠습니까?", discountWayTitle,
                        discountWayTitle);
                break;
            default:
                message = String.format("적용된 %s을 삭제하고 %s을 다시 적용 하시겠습니까?", discountWayTitle,
                        discountWayTitle);
                break;
        }
        return message;
    }
}
