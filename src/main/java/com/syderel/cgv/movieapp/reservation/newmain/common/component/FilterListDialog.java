/*
 * Bottom sheet that lets the user pick one movie or theater attribute and one play-time range,
 * then reports the pick to a listener. Its arguments supply the three option lists and the current
 * selection, and each option becomes a tappable chip in one of three flow layouts. Each chip
 * carries a SelectedAttr tag that ties it back to its section. Taps update the chips' selected
 * state and colors and write the choice into selectedAttribute or selectedPlayTime, which are
 * handed to the listener only when OK is pressed. Reset rewinds each section to its all item
 * without notifying the listener.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttributes;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.FlowLayout;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.SlideVerticallyContainerView;

public class FilterListDialog extends BottomSheetBaseDialog {

    public final static String TAG = FilterListDialog.class.getCanonicalName();

    public static String BROADCAST_TYPE = "BROADCAST_TYPE";
    /**
     * Section type codes stored in each chip's tag; they route taps to the matching flow layout
     * and selection field.
     */
    private final int KEY_TYPE_MOVIE_ATTR = 100;
    private final int KEY_TYPE_THEATER_ATTR = 200;
    private final int KEY_TYPE_PLAY_ATTR = 300;

    /**
     * Receives the final choice on OK; when null, OK only closes the dialog.
     */
    protected IFilterDialogListener mDialogListener;
    // Attribute
    private MovieAttributes movieAttributes;
    private TheaterAttributes theaterAttributes;
    private FilterPlayTimes filterPlayTimes;

    // 선택된 속성
    private String selectedAttribute;
    /**
     * selectedAttribute is shared by the movie and theater sections: a movie tap stores the
     * attribute name, a theater tap stores the theater attribute code, so the last tap in either
     * section decides the value. selectedPlayTime is the chosen play-time entry or null.
     */
    private FilterPlayTime selectedPlayTime;

    // 속성 레이아웃
    private LinearLayout movieAttrsLayout, theaterAttrsLayout, playTimeLayout;
    // 속성 뷰
    private FlowLayout movieAttrItem, theaterAttrItem, playTimeItem;

    private Button okBtn;
    private Button resetBtn;


    public FilterListDialog() {
    }

    public interface IFilterDialogListener {
        void onCompletedDialog(String selectedAttribute, FilterPlayTime selectedPlayTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the dialog is recreated from saved state it closes itself at once rather than
        // rebuilding its options.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / FilterListDialog / onCreateView");

        View view = inflater.inflate(R.layout.reservation_filter_main_layout,
                container, false);

        // Arguments are keyed by each model's class name, plus "MOVIE_ATTR" for the selected
        // attribute. Without arguments all fields stay null and the movie and theater sections are
        // hidden.
        if (getArguments() != null) {
            movieAttributes = (MovieAttributes) getArguments().getSerializable(MovieAttributes.class.getName());
            theaterAttributes = (TheaterAttributes) getArguments().getSerializable(TheaterAttributes.class.getName());
            filterPlayTimes = (FilterPlayTimes) getArguments().getSerializable(FilterPlayTimes.class.getName());
            selectedPlayTime = (FilterPlayTime) getArguments().getSerializable(FilterPlayTime.class.getName());
            selectedAttribute = getArguments().getString("MOVIE_ATTR");
        }

        SlideVerticallyContainerView vslideCloseContainer = view.findViewById(R.id.scroll_dialog_container);
        vslideCloseContainer.setOnActionSlideVerticallyContainerViewListener(new SlideVerticallyContainerView.OnActionSlideVerticallyContainerViewListener() {
            @Override
            public void onActionCompleteSlide(boolean intoPreviousStates) {
                // A slide that does not return the sheet to its previous position closes it; the
                // qualified form reaches the dialog's inherited dismiss from inside the anonymous
                // listener.
                if(!intoPreviousStates){
                    FilterListDialog.super.dismiss();
                }
            }
        });

        // google analytics
        AnalyticsUtil.sendScreenName(getString(R.string.ga_reservation_filter));
        GA4Util.sendScreenName(getString(R.string.ga_reservation_filter));

        // Views are filled only after the arguments above are read, because chip creation compares
        // each option with the saved selection.
        initView(view);

        return view;
    }

    private void initView(View view) {
        movieAttrsLayout = view.findViewById(R.id.movie_attr_layout);
        movieAttrItem = view.findViewById(R.id.movie_attr_item);
        theaterAttrsLayout = view.findViewById(R.id.theater_attr_layout);
        theaterAttrItem = view.findViewById(R.id.theater_attr_item);
        playTimeLayout = view.findViewById(R.id.filter_playtime_layout);
        playTimeItem = view.findViewById(R.id.play_time);
        setAttributeData();
        setBottomBtn(view);
    }

    /**
     * Layout에 등록될 속성 데이터 등록
     */
    private void setAttributeData() {
        // 영화속성
        if (movieAttributes != null && movieAttributes.count() != 0) {
            // Chips are added in list order. A null or empty list instead hides the whole section
            // layout, and the theater block below follows the same rule.
            for (MovieAttribute item : movieAttributes) {
                TextView textView = getTextView(KEY_TYPE_MOVIE_ATTR, item.getName(), item.getCode());
                movieAttrItem.addView(textView);
            }
        } else {
            movieAttrsLayout.setVisibility(View.GONE);
        }
        // 극장속성
        if (theaterAttributes != null && theaterAttributes.count() != 0) {
            for (TheaterAttribute attr : theaterAttributes) {
                TextView textView = getTextView(KEY_TYPE_THEATER_ATTR, attr.getName(), attr.getCode());
                theaterAttrItem.addView(textView);
            }
        } else {
            theaterAttrsLayout.setVisibility(View.GONE);
        }
        // 상영시간대
        for (FilterPlayTime playTime : filterPlayTimes) {
            // Play-time chips get an empty code because they are matched back by name through
            // filterPlayTimes; this section is never hidden.
            TextView textView = getTextView(KEY_TYPE_PLAY_ATTR, playTime.getName(), "");
            playTimeItem.addView(textView);
        }
    }

    /**
     * 속성 텍스트 View 생성 및 이벤트
     *
     * @param name
     * @param code
     * @return
     */
    private TextView getTextView(int type, String name, String code) {
        // viewName is the name that should appear selected in this chip's section. For theaters
        // the stored selection is a code, so it is mapped to that attribute's name first.
        TextView textView = new TextView(getActivity());
        String viewName = "";
        if (type == KEY_TYPE_PLAY_ATTR) {
            if (selectedPlayTime != null) {
                viewName = selectedPlayTime.getName();
            }
        } else if (type == KEY_TYPE_MOVIE_ATTR) {
            // selectedAttribute is compared directly with movie names.
            viewName = selectedAttribute;
        } else {
            if (theaterAttributes.get(selectedAttribute) != null){
                viewName = theaterAttributes.get(selectedAttribute).getName();
            }
        }

        // If nothing is selected in a section, the chip whose text equals the all label is
        // selected instead; e.g. with selectedPlayTime null, the play-time chip named by
        // reservation_movie_all_text starts selected.
        if (TextUtils.equals(viewName, name)) {
            textView.setText(name);
            textView.setSelected(true);
        } else if (TextUtils.isEmpty(viewName) && getString(R.string.reservation_movie_all_text).equals(name)){
            textView.setText(getString(R.string.reservation_movie_all_text));
            textView.setSelected(true);
        } else {
            textView.setText(name);
            textView.setSelected(false);
        }
        // Selected chips use white text and others gray. updateScreen repeats this coloring after
        // each tap, so both places must change together.
        if (textView.isSelected()) {
            textView.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_666666));
        }

        textView.setBackgroundResource(R.drawable.reservation_filter_item_bg_selector);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setIncludeFontPadding(false);

        // The 15, 10 and 6 spacing values are converted with CommonUtil.pixelToDip before being
        // used as padding and flow spacing.
        int paddingHorizontal = CommonUtil.pixelToDip(getContext(), 15);
        int paddingVertical = CommonUtil.pixelToDip(getContext(), 10);
        int linePadding = CommonUtil.pixelToDip(getContext(), 6);
        textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(linePadding, linePadding);
        textView.setLayoutParams(params);
        // Click handling and updateScreen read this tag back, so every child of the three flow
        // layouts must carry a SelectedAttr.
        textView.setTag(new SelectedAttr(type, name, code));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedAttr selectedAttr = (SelectedAttr) view.getTag();
                // The tapped chip's type picks the flow layout whose chips are re-evaluated, so
                // only that section changes.
                switch (selectedAttr.getType()) {
                    case KEY_TYPE_MOVIE_ATTR:
                        updateScreen(selectedAttr.getType(), selectedAttr.getName(), movieAttrItem);
                        break;
                    case KEY_TYPE_THEATER_ATTR:
                        updateScreen(selectedAttr.getType(), selectedAttr.getName(), theaterAttrItem);
                        break;
                    case KEY_TYPE_PLAY_ATTR:
                        updateScreen(selectedAttr.getType(), selectedAttr.getName(), playTimeItem);
                        break;
                }
            }
        });

        return textView;
    }

    /**
     * 속성 텍스트 상태 변경
     *
     * @param name
     */
    private void updateScreen(int type, String name, FlowLayout attrItem) {
        // Selects the children whose tag name equals name, deselects the rest and recolors each.
        // The selection field is written inside the loop, so a section with no children leaves it
        // unchanged.
        for (int i = 0; i < attrItem.getChildCount(); i++) {
            String attrItemName = ((SelectedAttr) attrItem.getChildAt(i).getTag()).getName();
            if (TextUtils.equals(name, attrItemName)) {
                attrItem.getChildAt(i).setSelected(true);
            } else {
                attrItem.getChildAt(i).setSelected(false);
            }
            if (attrItem.getChildAt(i).isSelected()) {
                ((TextView) attrItem.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                ((TextView) attrItem.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_666666));
            }
            if (type == KEY_TYPE_PLAY_ATTR) {
                // A name with no play-time entry sets selectedPlayTime to null.
                selectedPlayTime = filterPlayTimes.getPlayTime(name);
            } else if (type == KEY_TYPE_MOVIE_ATTR) {
                selectedAttribute = name;
            } else {
                // Theater taps store the code; a name that find cannot resolve stores an empty
                // string.
                selectedAttribute = theaterAttributes.find(name) != null ? theaterAttributes.find(name).getCode() : "";
            }
        }
    }

    /**
     * 속성 초기화
     *
     */
    private void resetAttribute() {
        // 영화속성
        if (movieAttributes != null) {
            // Sections reset in the order movie, theater, play time. Because movie and theater
            // share selectedAttribute, the theater reset wins whenever the theater section has
            // chips, leaving either the code of an attribute named like the all label or an empty
            // string.
            updateScreen(KEY_TYPE_MOVIE_ATTR, getString(R.string.reservation_movie_all_text), movieAttrItem);
        }
        // 극장속성
        if (theaterAttributes != null) {
            updateScreen(KEY_TYPE_THEATER_ATTR, getString(R.string.reservation_movie_all_text), theaterAttrItem);
        }
        // 상영시간대
        if (filterPlayTimes != null) {
            updateScreen(KEY_TYPE_PLAY_ATTR, getString(R.string.reservation_movie_all_text), playTimeItem);
        }
    }

    private void setBottomBtn(View view) {
        okBtn = view.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK passes the choice out; closing by slide and pressing reset never call
                // the listener.
                if (mDialogListener != null) {
                    mDialogListener.onCompletedDialog(selectedAttribute, selectedPlayTime);
                }
                dismiss();
            }
        });
        resetBtn = view.findViewById(R.id.reset_btn);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset changes only the local selection and chips; the listener learns of it only
                // if OK is pressed afterwards.
                resetAttribute();
                Toast.makeText(getContext(), getResources().getString(R.string.reservation_filter_reset_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tag stored on each chip holding its section type, display name and code, which is empty for
     * play times.
     */
    class SelectedAttr {
        int type;
        String name, code;

        SelectedAttr(int type, String name, String code){
            this.type = type;
            this.name = name;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Attribute Listener 등록
     */
    public void setFilterDialogListener(IFilterDialogListener dialogListener) {
        // Must be set before OK is pressed for the selection to be delivered.
        this.mDialogListener = dialogListener;
    }
}
