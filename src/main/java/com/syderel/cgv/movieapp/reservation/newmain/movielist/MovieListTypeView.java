/*
 * Shows a full-screen, top-anchored translucent dialog with four buttons, each choosing a movie
 * list filter. onCreate builds the window and wires the buttons. Each click is turned into a
 * MovieFilterType and handed, with the dialog itself, to the listener given at construction. The
 * dialog never closes itself on a choice, so the listener decides whether to dismiss it. A showing
 * flag is set in onStart and cleared on window detach, and callers read it through getIsShowing.
 */
package com.syderel.cgv.movieapp.reservation.newmain.movielist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;

public class MovieListTypeView extends Dialog implements View.OnClickListener {

    private View mTopDummyView;
    /**
     * Tracks the onStart-to-detach cycle instead of asking the Dialog. Because setIsShowing is
     * public, other code can also overwrite it.
     */
    private boolean mIsShowing = false;
    private Context mContext = null;

    private OnMovieListTypeEventListener mOnMovieListTypeEventListener;

    public interface OnMovieListTypeEventListener {
        void onMovieListTypeEvent(Dialog dialog, MovieFilter.MovieFilterType listType);
    }

    public MovieListTypeView(Context context, OnMovieListTypeEventListener listener) {
        // The translucent, title-less theme plus the MATCH_PARENT layout set in initView makes the
        // window cover the whole screen.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.mContext = context;
        this.mOnMovieListTypeEventListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setIsShowing(true);
    }

    private void initView() {

        setContentView(R.layout.movielist_type_dialog);

        // A fresh LayoutParams replaces every window attribute at once. It must be applied before
        // setLayout and setGravity, or it would overwrite the size and gravity they set.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Darkens what lies behind the window by half. This only takes effect because
        // FLAG_DIM_BEHIND is set.
        layoutParams.dimAmount = 0.5f;

        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.TOP);

        // With the window filling the screen there is little outside area, so the top dummy view
        // is the tap-to-close path.
        setCanceledOnTouchOutside(false);

        // Tapping the top dummy view dismisses the dialog.
        mTopDummyView = findViewById(R.id.top_dummy_view);
        mTopDummyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All four filter buttons share this dialog's onClick, which tells them apart by view id.
        findViewById(R.id.btn_sort_movie_reservation).setOnClickListener(this);
        findViewById(R.id.btn_sort_movie_egg).setOnClickListener(this);
        findViewById(R.id.btn_sort_movie_art).setOnClickListener(this);
        findViewById(R.id.btn_sort_movie_cgvonly).setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared when the window detaches. It is set again in onStart on every show.
        setIsShowing(false);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

        // Defaulting to RESERVATION means a click from any unlisted view still reports RESERVATION
        // rather than a null type.
        MovieFilter.MovieFilterType listType = MovieFilter.MovieFilterType.RESERVATION;

        switch (v.getId()) {
            case R.id.btn_sort_movie_reservation :
                listType = MovieFilter.MovieFilterType.RESERVATION;
                break;
            case R.id.btn_sort_movie_egg :
                listType = MovieFilter.MovieFilterType.EGG;
                break;
            case R.id.btn_sort_movie_art :
                listType = MovieFilter.MovieFilterType.ART;
                break;
            case R.id.btn_sort_movie_cgvonly :
                listType = MovieFilter.MovieFilterType.CGV_ONLY;
                break;
        }

        // With no listener a click does nothing at all, and the dialog stays open.
        if (mOnMovieListTypeEventListener != null) {
            mOnMovieListTypeEventListener.onMovieListTypeEvent(this, listType);
        }
    }

    public boolean getIsShowing() {
        return mIsShowing;
    }

    public void setIsShowing(boolean isShowing) {
        this.mIsShowing = isShowing;
    }
}
