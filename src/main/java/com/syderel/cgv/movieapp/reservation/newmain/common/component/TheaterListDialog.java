/*
 * Bottom-sheet dialog that hosts TheaterListMainFragment as its child and reports the outcome to
 * one ITheaterListDialogListener. onCreateView wires the close button and the empty space to
 * dismiss. When arguments exist, it passes the filters, groups, max count and origin type on to
 * the child. The child's completion callback sets isSelectCompleteBtn, forwards the chosen
 * theaters and dismisses. onDismiss reports a cancel only if that flag was never set, so a
 * completed pick is not also reported as a cancel.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;

public class TheaterListDialog extends BottomSheetBaseDialog {

    public static final String TAG = TheaterListDialog.class.getName();

    /**
     * Keys and values for broadcast intents; TheaterAreaListFragment reads the same
     * "BROADCAST_TYPE" extra key.
     */
    public static String BROADCAST_TYPE = "BROADCAST_TYPE";
    public static String REFRESH_NEAR_THEATER = "REFRESH_NEAR_THEATER";  // 인근 극장 새로고침
    public static String SETTING_FAVORITE_THEATER = "SETTING_FAVORITE_THEATER";  // 자주가는 극장 설정
    public static String SELECTED_FILTER = "SELECTED_FILTER";  // 선택된 지역, 특별관
    public static String SELECTED_SPECIAL_FILTER = "SELECTED_SPECIAL_FILTER";  // 선택된 특별관
    public static String SELECTED_THEATER = "SELECTED_THEATER";  // 선택된 극장


    protected ITheaterListDialogListener mDialogListener;

    /**
     * Set once the child reports completion; onDismiss reads it to tell a completed pick from a
     * plain close.
     */
    private boolean isSelectCompleteBtn = false;

    public interface ITheaterListDialogListener {
        void onCompletedDialog(Theaters selectedTheaters);

        void onCancelDialog();
    }

    public TheaterListDialog() {
        super();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance has no listener, because mDialogListener is set only through
        // setTheaterListDialogListener, so the dialog closes at once instead of showing a picker
        // whose result would reach no one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_theater_list_dialog, container, false);

        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListDialog / onCreateView");

        rootView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListDialog / onClick - close_btn");
                // Calls the base dismiss; onDismiss still runs and, with no completed pick,
                // reports onCancelDialog.
                TheaterListDialog.super.dismiss();
            }
        });

        rootView.findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListDialog / onClick - space_view");
                TheaterListDialog.super.dismiss();
            }
        });

        // Init
        if (getArguments() != null) {
            TheaterFilters theaterFilters = (TheaterFilters) getArguments().getSerializable(TheaterFilters.class.getName());
            TheatersGroup theatersGroup = (TheatersGroup) getArguments().getSerializable(TheatersGroup.class.getName());
            SpecialTheatersGroup specialTheatersGroup = (SpecialTheatersGroup) getArguments().getSerializable(SpecialTheatersGroup.class.getName());
            String fromType = getArguments().getString("FROM_TYPE");
            // getInt returns 0 when MAX_COUNT is absent, and FROM_TYPE is then null; both are
            // passed to the child unchanged.
            int maxCount = getArguments().getInt("MAX_COUNT");

            makeMainSlideFragment(theaterFilters, theatersGroup, specialTheatersGroup, maxCount, fromType);
        }

        return rootView;
    }

    private void makeMainSlideFragment(TheaterFilters theaterFilters, TheatersGroup theatersGroup, SpecialTheatersGroup specialTheatersGroup, int maxCount, String fromType) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / ITheaterListDialogListener / makeMainSlideFragment");
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        TheaterListMainFragment MainFragment = TheaterListMainFragment.newInstance(theaterFilters, theatersGroup, specialTheatersGroup, maxCount, fromType);
        MainFragment.setTheaterListDialogListener(new ITheaterListDialogListener() {
            @Override
            public void onCompletedDialog(Theaters selectedTheaters) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListDialog / makeMainSlideFragment / onCompletedDialog");

                // Set before dismiss so that the onDismiss it triggers skips the cancel callback.
                isSelectCompleteBtn = true;
                if (mDialogListener != null) {
                    mDialogListener.onCompletedDialog(selectedTheaters);
                }
                dismiss();
            }

            @Override
            public void onCancelDialog() {

            }
        });

        // replace drops any child already in sliding_group. commitAllowingStateLoss lets the
        // transaction run even after state is saved, at the cost of it being lost on restore.
        fm.replace(R.id.sliding_group, MainFragment, TheaterListMainFragment.TAG);
        fm.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Dialog 종료시 리스너
        if (!isSelectCompleteBtn) {
            if (mDialogListener != null) {
                mDialogListener.onCancelDialog();
            }
        }
    }

    /**
     * Must be set before the dialog closes to receive either callback, and a restored instance
     * does not have it.
     */
    public void setTheaterListDialogListener(ITheaterListDialogListener listener) {
        mDialogListener = listener;
    }

}
