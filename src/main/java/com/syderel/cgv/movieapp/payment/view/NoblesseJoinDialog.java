/*
 * Builds and at once shows a join prompt with a message, join and close buttons and a tappable
 * don't-show-again checkmark; constructing an instance is what displays it. Either button
 * dismisses the dialog and reports to the OnClubJoinDialogEventListener whether join was chosen,
 * along with the checkmark's selected state at that moment. Any exception while building or
 * showing is printed and swallowed.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class NoblesseJoinDialog implements View.OnClickListener {
    private Context mContext;

    private OnClubJoinDialogEventListener mOnClubJoinDialogEventListener;
    private ImageView mDontShowAgain;

    public NoblesseJoinDialog(Context context, OnClubJoinDialogEventListener onClubJoinDialogEventListener) {
        mContext = context;
        mOnClubJoinDialogEventListener = onClubJoinDialogEventListener;
        try {
            LayoutInflater li = LayoutInflater.from(context);
            View view = li.inflate(R.layout.club_join_dialog_check_part, null);
            // The whole custom view takes the tap; onClick flips the checkmark only when the
            // tapped view's id is frame.
            view.setOnClickListener(this);

            mDontShowAgain = (ImageView) view.findViewById(R.id.dont_show_check);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog);
            builder.setView(view);
            builder.setMessage(R.string.noblesse_dialog_desc);

            builder.setPositiveButton(R.string.join, mDialogJoinListener);
            builder.setNegativeButton(R.string.close, mDialogCloseListener);
            final Dialog DialogSingle = builder.create();

            if (DialogSingle != null) {
                DialogSingle.setCanceledOnTouchOutside(false);
                DialogSingle.show();
                // The message view is looked up after show(), when the dialog's content has been
                // installed.
                int nMsgTxtSize = 15;
                TextView oTxtView;
                oTxtView = (TextView) DialogSingle.findViewById(android.R.id.message);
                oTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nMsgTxtSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so both button listeners already exist
     * when the builder receives them.
     */
    DialogInterface.OnClickListener mDialogJoinListener = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            mOnClubJoinDialogEventListener.onJoinDialogResult(true, mDontShowAgain.isSelected());
        }
    };

    DialogInterface.OnClickListener mDialogCloseListener = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            mOnClubJoinDialogEventListener.onJoinDialogResult(false, mDontShowAgain.isSelected());
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame) {
            // The check image's selected flag is the only record of the don't-show-again choice;
            // each tap flips it.
            if (mDontShowAgain.isSelected()) {
                mDontShowAgain.setSelected(false);
            } else {
                mDontShowAgain.setSelected(true);
            }
        }
    }

}
