/*
 * Grade button view for the mini map ticket list that wraps one inflated text view and sets its
 * text and color from XML attributes or from setters. Only the constructors that receive an
 * AttributeSet read the styleable attributes; the one taking just a Context leaves the inflated
 * defaults.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

public class MiniMapTicketListItemButton extends LinearLayout {

    TextView text;

    public MiniMapTicketListItemButton(Context context) {
        super(context);
        initView();
    }

    public MiniMapTicketListItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        getAttrs(attrs);
    }

    public MiniMapTicketListItemButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView();
        getAttrs(attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.minimap_grade_button, this, false));
        text = (TextView) findViewById(R.id.grade_button_textview);
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MiniMapTicketListItemButton);
        setTypeArray(typedArray);
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MiniMapTicketListItemButton, defStyle, 0);
        setTypeArray(typedArray);
    }

    private void setTypeArray(TypedArray typedArray) {
        // Attributes are read by styleable index: index 1 gives the color that stays on the text
        // and index 0 gives the text. A missing color attribute yields 0, which is fully
        // transparent.
        int color = typedArray.getColor(2, 0);
        text.setTextColor(color);
        color = typedArray.getColor(1, 0);
        text.setTextColor(color);
        String text1 = typedArray.getString(0);
        text.setText(text1);
        // All reads come before recycle, since the TypedArray must not be used after it.
        typedArray.recycle();
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTextBackgroundColor(int color) {
        // The argument goes to setBackgroundResource, so it must be a resource id, not a packed
        // color value.
        text.setBackgroundResource(color);
    }

    public void setText(String string) {
        text.setText(string);
    }
}
