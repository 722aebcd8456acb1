/*
 * A bar of three tab buttons, each tagged with its index 0, 1 or 2, with an underline view under
 * each. A click reads the tag, restyles all three through updateTabBar, then tells an optional
 * OnClickTabListener. updateTabBar draws the chosen tab black with the fake-bold paint flag and a
 * visible underline. The others get the description color, default flags and an invisible
 * underline. currentTabIndex holds the last index styled, whether it came from a click or a direct
 * call. An index outside 0 to 2 leaves all three unselected but is still stored.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.view.View.OnClickListener;

import com.braroza.android.movieapp.R;

public class TabBarView extends LinearLayout implements OnClickListener {

    private Button wishTabButton;
    private Button watchTabButton;
    private Button diaryTabButton;

    private View wishUnderline;
    private View watchUnderline;
    private View diaryUnderline;

    private OnClickTabListener onClickTabListener;

    /**
     * Taken from the wish button only, then used as the base for all three buttons.
     */
    int defaultPaintTextFlag;
    int boldPaintTextFlag;

    int currentTabIndex;

    public TabBarView(Context context) {
        this(context, null);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movielog_tapbar, this);

        wishTabButton = (Button) findViewById(R.id.tap1);
        wishTabButton.setOnClickListener(this);
        // The tag holds the index as an Integer, and onClick unboxes it to find the tab.
        wishTabButton.setTag(0);

        watchTabButton = (Button) findViewById(R.id.tap2);
        watchTabButton.setOnClickListener(this);
        watchTabButton.setTag(1);

        diaryTabButton = (Button) findViewById(R.id.tap3);
        diaryTabButton.setOnClickListener(this);
        diaryTabButton.setTag(2);

        wishUnderline = findViewById(R.id.top1underline);
        watchUnderline = findViewById(R.id.top2underline);
        diaryUnderline = findViewById(R.id.top3underline);

        defaultPaintTextFlag = wishTabButton.getPaintFlags();
        // The OR adds only the fake-bold bit and keeps the other default flags, so resetting to
        // defaultPaintTextFlag removes bold cleanly.
        boldPaintTextFlag = defaultPaintTextFlag | Paint.FAKE_BOLD_TEXT_FLAG;

        this.setBackgroundColor(Color.WHITE);

        // The wish tab starts selected. No listener can be set yet, so nothing is notified at
        // construction.
        updateTabBar((Integer) wishTabButton.getTag());
    }

    public void updateTabBar(int tabIndex){

        int selectedColor = getResources().getColor(R.color.solid_black);
        int basicColor = getResources().getColor(R.color.movie_log_text_description);

        wishTabButton.setTextColor(tabIndex == 0 ? selectedColor : basicColor);
        wishTabButton.setPaintFlags(tabIndex == 0 ? boldPaintTextFlag : defaultPaintTextFlag);
        // INVISIBLE rather than GONE keeps each underline's layout space, so switching tabs does
        // not change the layout's size.
        wishUnderline.setVisibility(tabIndex ==0 ? View.VISIBLE : View.INVISIBLE);

        watchTabButton.setTextColor(tabIndex == 1 ? selectedColor : basicColor);
        watchTabButton.setPaintFlags(tabIndex == 1 ? boldPaintTextFlag : defaultPaintTextFlag);
        watchUnderline.setVisibility(tabIndex == 1 ? View.VISIBLE : View.INVISIBLE);

        diaryTabButton.setTextColor(tabIndex == 2 ? selectedColor : basicColor);
        diaryTabButton.setPaintFlags(tabIndex == 2 ? boldPaintTextFlag : defaultPaintTextFlag);
        diaryUnderline.setVisibility(tabIndex == 2 ? View.VISIBLE : View.INVISIBLE);

        // Direct calls update the stored index without notifying the listener. Only clicks notify.
        currentTabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {

        onClickTabButton((Integer) v.getTag());
    }

    /**
     * Restyling happens before notifying, so the listener sees getCurrentTabIndex already equal to
     * tabIndex.
     */
    private void onClickTabButton(int tabIndex){

        // 상단 탭 페이지 업데이트
        updateTabBar(tabIndex);

        // 무비로그 메인화면 페이지 업데이트
        if(onClickTabListener != null) onClickTabListener.onClickTab(tabIndex);
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public void setOnClickTabListener(OnClickTabListener listener) {
        onClickTabListener = listener;
    }
}
