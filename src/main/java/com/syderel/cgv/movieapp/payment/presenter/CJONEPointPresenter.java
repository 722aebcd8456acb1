/*
 * Wraps the point-usage panel of a payment screen. It shows the owned point balance and a comment
 * line, holds the editable amount to use, and hands the use-all and apply buttons to outside click
 * listeners. All views are looked up once in the constructor from the given root, so that root
 * must contain every referenced id. The presenter keeps no amount of its own: callers read the
 * entry back through getUsePointText or getUsePoint and decide when to enable apply.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.net.ParseException;
import android.os.IBinder;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.MoneyTextWatcher;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class CJONEPointPresenter {

    private TextView cjonePointTextView;
    private TextView cjonePointCommentTextView;
    private EditText useCJonePointEditText;
    private ImageView usePointCheck;
    private Button useAllPointButton;
    private Button applyButton;

    public CJONEPointPresenter(View view) {
        cjonePointTextView = (TextView) view.findViewById(R.id.own_tickets_textView);
        cjonePointCommentTextView = (TextView) view.findViewById(R.id.cjonepoint_comment);
        useCJonePointEditText = (EditText) view.findViewById(R.id.pointedit);
        // Restricts the soft keyboard and input to digits, so the amount field only takes plain
        // numbers as typed.
        useCJonePointEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        usePointCheck = (ImageView) view.findViewById(R.id.pointCheck);
        useAllPointButton = (Button) view.findViewById(R.id.use_allpoint_button);
        applyButton = (Button) view.findViewById(R.id.acceptBtn);

        // The watcher receives both the amount field and the check image, so edits to the amount
        // can update that image without any call from this presenter.
        useCJonePointEditText.addTextChangedListener(
                new MoneyTextWatcher(useCJonePointEditText, usePointCheck));
    }

    /**
     * The raw number string is formatted through StringUtil and suffixed with the point marker.
     */
    public void setOwnPoint(String ownPoint) {
        cjonePointTextView.setText(StringUtil.getNumberToMoney(ownPoint) + getPointText());
    }

    public void setOwnPoint(int ownPoint) {
        setOwnPoint(String.valueOf(ownPoint));
    }

    public void setComment(String targetDate) {
        cjonePointCommentTextView.setText(targetDate);
    }

    public void setUsePoint(String point) {
        useCJonePointEditText.setText(point);
    }

    public void setUsePoint(int point) {
        setUsePoint(String.valueOf(point));
    }

    public void setEnableApplyButton(boolean enable) {
        applyButton.setEnabled(enable);
    }

    public String getUsePointText() {
        return useCJonePointEditText.getText().toString();
    }

    /**
     * Parses whatever the user typed through CommonUtil; a caller must handle the declared
     * ParseException for unparsable text.
     */
    public int getUsePoint() throws ParseException {
        return CommonUtil.getPointFromString(getUsePointText());
    }

    public void setOnClickUseAllPointListener(View.OnClickListener onClickListener) {
        useAllPointButton.setOnClickListener(onClickListener);
    }

    public void setOnClickApplyListener(View.OnClickListener onClickListener) {
        applyButton.setOnClickListener(onClickListener);
    }

    /**
     * toString() on the parsed HTML keeps only the text, so this returns the plain string "P"
     * without the color or bold.
     */
    private String getPointText() {
        return Html.fromHtml("<font color='#bb2424'><b>P</b></font>").toString();
    }

    /**
     * Returns the amount field's window token, which is null while the field is not attached to a
     * window.
     */
    public IBinder getEditTextWindowToken() {
        return useCJonePointEditText.getWindowToken();
    }

}
