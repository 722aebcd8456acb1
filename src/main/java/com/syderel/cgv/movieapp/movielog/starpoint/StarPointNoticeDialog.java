/*
 * Shows a StarPointNotice message in a custom dialog with its title hidden, in one of two modes
 * chosen by the notice type. For SELECT notices the "check" row is hidden and the cancel button is
 * shown. Confirm then hands this dialog and the notice's redirect URL to the listener without
 * dismissing, so the listener must be set first. For any other type the checkbox stays visible,
 * and confirm simply dismisses. Ticking the checkbox writes the inverted value to the shared
 * CommonDatas show-reg-star-point setting. Views are built in the constructor, so onCreate adds
 * nothing beyond super.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.movielog.StarPointNotice;

public class StarPointNoticeDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private StarPointNotice starPointNotice;
    private LinearLayout checkLayout;
    private OnStarPointNoticeEventClickListener onStarPointNoticeEventClickListener;

    public StarPointNoticeDialog(Context context, StarPointNotice starPointNotice) {
        super(context, R.style.CustomAlertDialog);

        this.starPointNotice = starPointNotice;

        // The content view and listeners are set up at construction time, so the views exist
        // before the dialog is first shown.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {

        setContentView(R.layout.dialog_custom_check_layout);

        checkLayout = (LinearLayout) findViewById(R.id.checklayout);

        TextView tilteTextView = (TextView) findViewById(com.facebook.R.id.title);
        tilteTextView.setVisibility(View.GONE);
        TextView contnetTextView = (TextView) findViewById(com.bumptech.glide.R.id.content);
        contnetTextView.setText(starPointNotice.getMessage());

        CheckBox checkbox = (CheckBox) findViewById(R.id.check);
        checkbox.setOnCheckedChangeListener(this);

        findViewById(R.id.confirmButton).setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);

        // Only SELECT changes the layout here. For other types, cancelButton keeps whatever
        // visibility the layout gives it, while checkLayout stays visible.
        if(starPointNotice.getType().equals(StarPointNotice.StarPointNoticeType.SELECT)){
            checkLayout.setVisibility(View.GONE);
            findViewById(R.id.cancelButton).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The stored value is the inverse of the box: ticking it stores false, clearing it stores
        // true. The write happens on every change, not on confirm.
        CommonDatas.getInstance().setShowRegStarPoint(!isChecked);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.cancelButton){
            dismiss();
        }else if(v.getId() == R.id.confirmButton){

            if(starPointNotice.getType().equals(StarPointNotice.StarPointNoticeType.SELECT)){
                // The dialog itself is passed, so the listener decides whether and when to
                // dismiss. This branch never dismisses.
                onStarPointNoticeEventClickListener.onClickNotice(this, starPointNotice.getRedirectUrl());
            }else{
                dismiss();
            }
        }
    }

    public void setOnStarPointNoticeEventClickListener(OnStarPointNoticeEventClickListener listener) {
        onStarPointNoticeEventClickListener = listener;
    }

    public interface OnStarPointNoticeEventClickListener {
        void onClickNotice(DialogInterface dialog, String redirectUrl);
    }
}
