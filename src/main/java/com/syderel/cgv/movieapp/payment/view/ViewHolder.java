/*
 * Package-private field bag for one row's arrow image, checkbox, two text views and info button;
 * it has no behavior of its own.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView rightArrowImageView;
    public CheckBox checkBox;
    public TextView mainTextView;
    public TextView subTextView;
    public ImageButton infoButton;



}
