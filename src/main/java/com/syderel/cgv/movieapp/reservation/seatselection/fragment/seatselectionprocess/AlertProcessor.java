/*
 * Shows an alert dialog as one step of seat selection and passes the user's button clicks to hooks
 * that subclasses override. invoke reads the stored message and the query flag. With the flag off
 * it shows a plain info dialog. With the flag on it shows a two-button dialog whose clicks call
 * onClickPositiveButton and onClickNegativeButton, which do nothing here. Subclasses must set the
 * message and flag before this invoke runs, either in their constructor or in their own invoke
 * before calling super. The showAlertInfo and getMessage overloads resolve string resources
 * through the stored context and hand the text to AlertDialogHelper.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;
import android.content.DialogInterface;

import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;

public class AlertProcessor implements SeatSelectionProcess {

    /**
     * Every dialog and resource lookup in this class goes through this context.
     */
    private Context context;
    /**
     * This is the text invoke shows; the one-argument constructor leaves it as the empty string
     * until a subclass replaces it.
     */
    private String alertMessage;
    /**
     * This flag picks the one-button or two-button dialog in invoke and stays false unless
     * setQueryAlert changes it.
     */
    private boolean isQueryAlert;

    public AlertProcessor(Context context) {
        this(context, "");
    }

    public AlertProcessor(Context context, String alertMessage) {
        this.context = context;
        this.setAlertMessage(alertMessage);
        this.isQueryAlert = false;
    }

    /**
     * The resource is resolved once, at construction, so any later change to the text has to go
     * through setAlertMessage.
     */
    public AlertProcessor(Context context, int messageResourceId) {
        this.context = context;
        this.setAlertMessage(context.getString(messageResourceId));
    }

    @Override
    public void invoke() {
        if (this.isQueryAlert) {
            showAlertInfo(alertMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickPositiveButton();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickNegativeButton();
                    }
                }
            );
        } else {
            showAlertInfo(alertMessage);
        }
    }

    protected String getMessage(int messageResourceId) {
        return this.context.getString(messageResourceId);
    }

    /**
     * The args go to Context.getString, which fills the resource's format placeholders in the
     * order given.
     */
    protected String getMessage(int messageResourceId, Object... args) {
        return this.context.getString(messageResourceId, args);
    }

    protected void showAlertInfo(String messageText) {
        AlertDialogHelper.showInfo(this.context, messageText);
    }

    protected void showAlertInfo(int messageResourceId) {
        showAlertInfo(this.context.getString(messageResourceId));
    }

    protected void showAlertInfo(int messageResourceId, Object... args) {
        showAlertInfo(this.context.getString(messageResourceId, args));
    }

    protected void showAlertInfo(int messageResourceId, DialogInterface.OnClickListener onClickListener) {
        AlertDialogHelper.showInfo(this.context, this.context.getString(messageResourceId), onClickListener);
    }

    protected void showAlertInfo(String messageText, DialogInterface.OnClickListener onClickListener) {
        AlertDialogHelper.showInfo(this.context, messageText, onClickListener);
    }

    protected void showAlertInfo(int messageResourceId, DialogInterface.OnClickListener onPositiveButtonClickListener, DialogInterface.OnClickListener onNegativeButtonClickListener) {
        AlertDialogHelper.showInfo(this.context, this.context.getString(messageResourceId), onPositiveButtonClickListener, onNegativeButtonClickListener);
    }

    protected void showAlertInfo(String messageText, DialogInterface.OnClickListener onPositiveButtonClickListener, DialogInterface.OnClickListener onNegativeButtonClickListener) {
        AlertDialogHelper.showInfo(this.context, messageText, onPositiveButtonClickListener, onNegativeButtonClickListener);
    }

    protected void showAlertInfoWithDummyCancelListener(int messageResourceId, DialogInterface.OnClickListener onClickListener) {
        showAlertInfoWithDummyCancelListener(this.context.getString(messageResourceId), onClickListener);
    }

    /**
     * It supplies an empty negative listener so that the helper's two-button form is used while
     * only the positive click reaches caller code.
     */
    protected void showAlertInfoWithDummyCancelListener(String messageText, DialogInterface.OnClickListener onClickListener) {
        AlertDialogHelper.showInfo(this.context, messageText, onClickListener,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {}
            });
    }

    /**
     * These hooks run only from the two-button dialog built when isQueryAlert is true, and
     * subclasses override them to act on the user's answer.
     */
    protected void onClickPositiveButton() {}

    protected void onClickNegativeButton() {}

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    //어떤 값을 선택하는 창에 대해 사용한다.
    public void setQueryAlert(boolean queryAlert) {
        this.isQueryAlert = queryAlert;
    }

    public boolean isQueryAlert() {
        return isQueryAlert;
    }
}
