/*
 * Asks the user to confirm before continuing with a limited-length Twitter post, reporting the
 * outcome to an OnCheckShowLimitedTextTwitterListener. Views are looked up in onCreate, so they
 * are null until the dialog is first created. Submit passes the checkbox state to checkShow, and
 * cancel calls limitedTextTwitterDialogCancel. The isSelected flag separates button-driven
 * dismissals from others, such as a back press, so the cancel callback is not sent twice. The
 * listener must be set before any button press or dismissal.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class TwitterLimitedLetterAlertDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener{

    private CheckBox checkBox;
    private TextView cancelButton;
    private TextView submitButton;
    private OnCheckShowLimitedTextTwitterListener onCheckShowLimitedTextTwitterListener;
    /**
     * Once true it is never set back to false, so after any button press a later dismissal of the
     * same instance does not report a cancel.
     */
    private boolean isSelected = false;

    public TwitterLimitedLetterAlertDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.twitter_setalarm_dialog);

        checkBox = (CheckBox) findViewById(R.id.check);

        cancelButton = (TextView) findViewById (R.id.cancel);
        cancelButton.setOnClickListener (this);

        submitButton = (TextView) findViewById (R.id.submit);
        submitButton.setOnClickListener (this);

        // Registered in onCreate, so dismissals are reported only after the dialog has been
        // created.
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            // isSelected is set before dismiss() so that onDismiss, which runs as a result, skips
            // a second limitedTextTwitterDialogCancel. The checkbox is cleared after the callback,
            // so the callback does not observe the cleared state.
            isSelected = true;
            onCheckShowLimitedTextTwitterListener.limitedTextTwitterDialogCancel();
            checkBox.setChecked(false);
            dismiss();
        } else if (id == R.id.submit) {
            isSelected = true;
            // The checkbox is read before dismissing, so checkShow gets the state the user left it
            // in.
            onCheckShowLimitedTextTwitterListener.checkShow(checkBox.isChecked());
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // This path runs only when the dialog closes without cancel or submit, for example through
        // a back press. It is then reported as a cancel.
        if(!isSelected) {
            onCheckShowLimitedTextTwitterListener.limitedTextTwitterDialogCancel();
        }
    }

    public void setOnCheckShowLimitedTextTwitterListener(OnCheckShowLimitedTextTwitterListener listener){
        onCheckShowLimitedTextTwitterListener = listener;
    }

    public interface OnCheckShowLimitedTextTwitterListener {
        void checkShow(boolean isCheck);
        void limitedTextTwitterDialogCancel();
    }
}
