package com.syderel.cgv.movieapp.payment.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;

/**
 * Invites a member who is not in the coupling club to join it (sweet box seats need it).
 * Shown from the constructor, like NoblesseJoinDialog; the answer arrives only through the listener.
 */
public class CouplingClubJoinDialog implements View.OnClickListener {
    private OnClubJoinDialogEventListener mOnClubJoinDialogEventListener;
    private ImageView mDontShowAgain;

    public CouplingClubJoinDialog(Context context, OnClubJoinDialogEventListener onClubJoinDialogEventListener) {
        mOnClubJoinDialogEventListener = onClubJoinDialogEventListener;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.club_join_dialog_check_part, null);
            view.setOnClickListener(this);
            mDontShowAgain = (ImageView) view.findViewById(R.id.dont_show_check);

            AlertDialog dialog = new AlertDialog.Builder(context, R.style.CGVAppTheme_BaseAlertDialog)
                    .setView(view)
                    .setMessage(R.string.coupling_club_dialog_desc)
                    .setPositiveButton(R.string.join, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mOnClubJoinDialogEventListener.onJoinDialogResult(true, mDontShowAgain.isSelected());
                        }
                    })
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mOnClubJoinDialogEventListener.onJoinDialogResult(false, mDontShowAgain.isSelected());
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        mDontShowAgain.setSelected(!mDontShowAgain.isSelected());
    }
}
