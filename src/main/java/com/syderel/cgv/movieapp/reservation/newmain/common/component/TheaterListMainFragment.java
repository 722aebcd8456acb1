/*
 * Lets the user pick theaters from two pager tabs, one listing theaters by area and one listing
 * special theaters, and hands the result to a dialog listener. Child lists report a tap by sending
 * a "SELECTED_THEATER" broadcast, which onReceive passes to updateTheaterDisplay. That method
 * toggles the theater in the static selectIndex, caps new picks at maxSelectCount, rebroadcasts a
 * completion type and calls onTheaterItemClick. In the movie-schedule flow, picks build up as
 * removable chips above a select button, and the button delivers them sorted by the first
 * character of each name. In every other flow, each pick is delivered to the listener at once.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import stubs.androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.broadcast.CGVMovieAppBaseBroadcastReceiver;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;
import com.syderel.cgv.movieapp.newmain.HorizontalScrollingViewPager;
import com.syderel.cgv.movieapp.newmain.MainTabLayout;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationTabAdapter;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.MovieScheduleFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 상영관 리스트
 *
 */

public class TheaterListMainFragment extends Fragment implements CGVMovieAppBaseBroadcastReceiver.OnReceiveListener {

    /**
     * Public, static and reassignable, so every instance shares this one value.
     */
    public static String TAG = TheaterListMainFragment.class.getName();

    private CGVMovieAppBaseBroadcastReceiver receiver;

    /**
     * Static, so the most recent onCreate that had arguments sets it for every instance, and the
     * static isFromMovieReservation reads it without an instance.
     */
    private static String fromType;

    private MainTabLayout mMainTabLayout;

    private ReservationTabAdapter mReservationPagerAdapter;

    private HorizontalScrollingViewPager mMainViewPager;

    private Button mSelectBtn;

    private LinearLayout mSelectTheaterLayout;

    private HorizontalScrollView mSelectTheaterScrollView;

    /**
     * Created on first use in onTheaterItemClick and never reset, so picks build up for the life
     * of the fragment.
     */
    private Theaters mSelectedTheaters;

    private TheaterListDialog.ITheaterListDialogListener theaterListDialogListener;

    private TheaterFilters areas;

    /**
     * Holds one entry per toggled theater code and is shared across instances. onCreate replaces
     * it and onDestroy clears it.
     */
    public static ArrayList<SelectItem> selectIndex;

    /**
     * Stays 5 only when there are no arguments. Otherwise onCreate overwrites it with the
     * MAX_COUNT argument, which becomes 0 if that key is absent.
     */
    private int maxSelectCount = 5;

    /**
     * Keeps the special flag from the last received selection, so a chip tap re-sends the same
     * completion type.
     */
    private boolean mIsSpecial;

    private TheaterSpecialListFragment specialTheaterListFragment;

    private TheaterAreaListFragment theaterListFragment;

    private TheaterFilters specialTheaterTypes;

    private SpecialTheatersGroup specialTheatersGroup;

    private TheatersGroup theatersGroup;



    /**
     * Argument keys are the class names of the serialized objects, and onCreate reads them back
     * under the same keys.
     */
    public static TheaterListMainFragment newInstance(TheaterFilters filters, TheatersGroup theatersGroup, SpecialTheatersGroup specialTheatersGroup, int max_count, String from) {
        TheaterListMainFragment fragment = new TheaterListMainFragment();
        Bundle args = new Bundle();
        args.putSerializable(TheaterFilters.class.getName(), filters);
        args.putSerializable(TheatersGroup.class.getName(), theatersGroup);
        args.putSerializable(SpecialTheatersGroup.class.getName(), specialTheatersGroup);
        args.putInt("MAX_COUNT", max_count);
        args.putString("FROM_TYPE", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / onCreate");
        // Without arguments, the filters and groups stay null and maxSelectCount keeps its
        // default.
        if (getArguments() != null) {
            areas = (TheaterFilters) getArguments().getSerializable(TheaterFilters.class.getName());
            specialTheatersGroup = (SpecialTheatersGroup) getArguments().getSerializable(SpecialTheatersGroup.class.getName());

            if(specialTheatersGroup != null) {
                specialTheaterTypes = specialTheatersGroup.getSpecialTypes();
            }

            theatersGroup = (TheatersGroup)getArguments().getSerializable(TheatersGroup.class.getName());

            maxSelectCount = getArguments().getInt("MAX_COUNT");
            fromType = getArguments().getString("FROM_TYPE");

        }

        // A new list here discards any selection left by an earlier instance, because the field is
        // static.
        selectIndex = new ArrayList<>();
        receiver = new CGVMovieAppBaseBroadcastReceiver(this);
        // Outgoing completion broadcasts use this same "broadcast" action, so they also come back
        // here, and onReceive ignores every type except SELECTED_THEATER.
        ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reservation_theater_list_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The bottom bar exists only in the movie-schedule flow. Elsewhere it is hidden,
        // mSelectBtn stays null, and setSelectCountText is reached only from the movie-schedule
        // branch.
        if (isFromMovieReservation()) {
            mSelectBtn = (Button) view.findViewById(R.id.select_btn);
            mSelectTheaterLayout = (LinearLayout) view.findViewById(R.id.select_theater_layout);
            mSelectTheaterScrollView = (HorizontalScrollView) view.findViewById(R.id.select_theater_scroll_view);
            mSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / onClick - mSelectBtn");
                    if (theaterListDialogListener != null) {
                        // The button is enabled only by setSelectCountText once at least one
                        // theater is selected, and it sends a sorted copy of the selection.
                        theaterListDialogListener.onCompletedDialog(getNearTheaters(mSelectedTheaters));
                    }
                }
            });
            mSelectBtn.setEnabled(false);
        } else {
            view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, then empties the shared selection list.
        getActivity().unregisterReceiver(receiver);
        selectIndex.clear();
        super.onDestroy();
    }

    private void initView(View view) {
        setupViewPager(view);
        setupTabLayout(view);
    }

    private void setupViewPager(View view) {
        mMainViewPager = (HorizontalScrollingViewPager) view.findViewById(R.id.main_pager);
        mReservationPagerAdapter = new ReservationTabAdapter(getChildFragmentManager());

        // Page order matters: the area list is added first as tab 0, and the special list second
        // as tab 1, which the tab listener tests for.
        theaterListFragment = TheaterAreaListFragment.newInstance(areas, theatersGroup);
        mReservationPagerAdapter.addFrag(theaterListFragment, getString(R.string.reservation_bottom_btn_locale));

        specialTheaterListFragment = TheaterSpecialListFragment.newInstance(specialTheatersGroup, specialTheaterTypes, theatersGroup.getTheaters(TheatersGroupType.RECOMMEND));
        mReservationPagerAdapter.addFrag(specialTheaterListFragment, getString(R.string.reservation_bottom_btn_special));

        mMainViewPager.setAdapter(mReservationPagerAdapter);
        // Setting the limit to the page count keeps both child fragments alive, so the special
        // list can still take filter clicks after the user swipes away.
        mMainViewPager.setOffscreenPageLimit(mReservationPagerAdapter.getCount());
    }

    private void setupTabLayout(View view) {
        mMainTabLayout = (MainTabLayout) view.findViewById(R.id.main_tab_layout);
        mMainTabLayout.setupWithViewPager(mMainViewPager);
        mMainTabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Resets only when a new fragment instance is created, so the automatic filter choice below
     * runs once per instance.
     */
    private boolean isFristSpecialClick = true;
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Position 1 is the special-theater tab, because of the order in setupViewPager.
            if (tab.getPosition() == 1 && isFristSpecialClick) {
                isFristSpecialClick = false;

                // 특별관 탭 첫 선택 시 상영관이 있는 첫 필터 선택
                if (specialTheaterTypes != null &&
                        specialTheaterTypes.getModels() != null &&
                        specialTheaterTypes.getModels().size() > 0) {

                    // Picks the first filter that has theaters and stops. For example, counts [0,
                    // 3, 2] select index 1. If every count is 0, execution falls through to select
                    // index 0 and show the empty message.
                    for(int i = 0; i < specialTheaterTypes.getModels().size(); i++) {
                        // 특별관 타입 상영관 0이면 예외처리
                        TheaterFilter theaterFilter = specialTheaterTypes.getModels().get(i);
                        if(theaterFilter.getTheaterCount() > 0) {
                            specialTheaterListFragment.onClickFilterItem(theaterFilter, i);
                            return;
                        }
                    }
                    specialTheaterListFragment.onClickFilterItem(specialTheaterTypes.getModels().get(0), 0);

                    Toast.makeText(getContext(), getResources().getString(R.string.reservation_theater_special_empty_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.reservation_theater_special_empty_msg), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /* 브로드캐스트 */
    @Override
    public void onReceive(Intent intent) {
        // Both the theater and the special flag come as intent extras from the sender of the
        // SELECTED_THEATER broadcast.
        String broadcast_type_name = intent.getStringExtra("BROADCAST_TYPE");

        if ("SELECTED_THEATER".equals(broadcast_type_name)) {
            Theater theater = (Theater) intent.getSerializableExtra(Theater.class.getName());
            mIsSpecial = intent.getBooleanExtra("IS_SPECIAL_THEATER_SELECTED", false);
            updateTheaterDisplay(theater, mIsSpecial);
        }
    }


    public static boolean isFromMovieReservation() {
        return TextUtils.equals(fromType, MovieScheduleFragment.TAG);
    }

    /**
     * The parameter shadows the field of the same name. The first loop flips every entry that
     * matches the theater code and records that the tap was a toggle rather than a new pick.
     */
    private void updateTheaterDisplay(Theater theater, boolean mIsSpecial) {

        boolean isClick = false;

        for (SelectItem item : selectIndex) {
            if (TextUtils.equals(item.theaterCode, theater.getCode())) { // 원래 체크되어 있었음
                item.isSelected = !item.isSelected; // 상태 반대
                isClick = true;
            }
        }

        int selectCount = selectIndex.size();
        // Removes deselected entries. Stepping i and the bound back after each removal ensures the
        // element shifted into slot i is still checked.
        for (int i = 0; i < selectCount; i++) {
            if (!selectIndex.get(i).isSelected) {
                selectIndex.remove(i);
                i--;
                selectCount--;
            }
        }

        // A new code is added only below the cap. With max 5 and 5 entries, a sixth pick shows a
        // toast and returns before any broadcast or chip change.
        if (!isClick) { // 신규 선택
            if (selectIndex.size() < maxSelectCount) {
                selectIndex.add(new SelectItem(theater.getCode(), true));

            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.reservation_filter_max_select_msg), Toast.LENGTH_SHORT).show();

                return;
            }
        }

        /* broadcast */

        Intent intent = new Intent("broadcast");

        // Listeners can tell whether the change came from the special tab or the area tab.
        if (mIsSpecial) {
            intent.putExtra("BROADCAST_TYPE", "SELECTED_SPECIAL_THEATER_COMPLETED");
        } else {
            intent.putExtra("BROADCAST_TYPE", "SELECTED_THEATER_COMPLETED");
        }

        getContext().sendBroadcast(intent);
        // Runs after the broadcast, so the chip strip mirrors selectIndex. A toggled-off code
        // removes its chip, and a new code adds one.
        onTheaterItemClick(theater);
    }

    private void onTheaterItemClick(Theater theater) {
        if (mSelectedTheaters == null) mSelectedTheaters = new Theaters();

        if (BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / onTheaterItemClick / getCode : " + theater.getCode());
        }
        if (isFromMovieReservation()) {
            if (mSelectedTheaters == null) {
                return;
            }
            if(theater != null) {
                // A code already selected is removed from both the list and the chip strip. The
                // chip is matched by displayed name.
                if (theater != null && theater.getCode() != null && !"".equals(theater.getCode()) && mSelectedTheaters.hasTheater(theater.getCode())) {
                    mSelectedTheaters.remove(mSelectedTheaters.getIndex(theater));
                    removeTheaterView(mSelectTheaterLayout, theater.getName());
                } else {
                    // Drops the oldest pick at index 0 so that the list never exceeds the cap.
                    if (mSelectedTheaters.count() >= maxSelectCount) {
                        mSelectedTheaters.remove(0);
                    }
                    mSelectedTheaters.add(theater);
                    mSelectTheaterLayout.addView(getView(theater));
                }
            }

            // Hides the strip when no chips remain, which keeps empty space off the screen.
            if (mSelectTheaterLayout.getChildCount() == 0) {
                mSelectTheaterScrollView.setVisibility(View.GONE);
            } else {
                mSelectTheaterScrollView.setVisibility(View.VISIBLE);
            }
            setSelectCountText();
        } else {
            // Outside the movie-schedule flow, each pick is appended and the whole accumulated set
            // goes straight to the listener.
            mSelectedTheaters.add(theater);
            if (theaterListDialogListener != null) {
                theaterListDialogListener.onCompletedDialog(mSelectedTheaters);
            }
        }
    }

    /**
     * Compares against the first child of each chip, which must be a TextView, and removes every
     * chip whose text equals the name. Stepping i back rechecks the chip shifted into the freed
     * slot.
     */
    private void removeTheaterView(LinearLayout layout, String theaterName) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout child = (LinearLayout) layout.getChildAt(i);
            TextView textView = (TextView) child.getChildAt(0);
            if (TextUtils.equals(textView.getText(), theaterName)) {
                layout.removeViewAt(i);
                i--;
                count--;
            }
        }
    }

    /**
     * Inflated without a parent, so layout params and the 10dp right margin are set by hand. The
     * theater is stored in the tag so the click handler can find it.
     */
    private LinearLayout getView(Theater theater) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.reservation_selected_theater_bottom_item, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DimensionHelper.dipToPixel(getResources(), 10);
        view.setLayoutParams(params);
        view.setTag(theater);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Theater theater = (Theater) v.getTag();
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / onClick /  getCode : " + theater.getCode());
                }
                // Tapping a chip goes through the same toggle path as a list tap, so the chip
                // deselects the theater and removes itself.
                updateTheaterDisplay(theater, mIsSpecial);
            }
        });

        TextView theaterName = (TextView) view.findViewById(R.id.theater_name);
        theaterName.setText(theater.getName());

        return view;
    }

    /**
     * For example, 3 selections show the button label followed by " (3)" and enable the button.
     * Zero selections show the bare label and disable it.
     */
    private void setSelectCountText() {
        String countStr = "";
        if (mSelectedTheaters.count() > 0) {
            if (!mSelectBtn.isEnabled()) {
                mSelectBtn.setEnabled(true);
            }
            countStr = " (" + mSelectedTheaters.count() + ")";
        } else {
            mSelectBtn.setEnabled(false);
        }
        mSelectBtn.setText(getString(R.string.request_another_sites_btn) + countStr);
    }


    /**
     * Flattens the selection into a list, sorts it, and copies it into a new Theaters object,
     * skipping null entries. The caller's object is left as it was.
     */
    private Theaters getNearTheaters(Theaters theaters) {
        Theaters theatersSort = new Theaters();
        List<Theater> nearTheaterList = getNearTheatersSort(getNearTheaterList(theaters));
        for (int i = 0; i < nearTheaterList.size(); i++) {
            Theater theater = nearTheaterList.get(i);
            if (theater != null) {
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheaters / i : " + i + " / getName : " + theater.getName());
                }
                theatersSort.add(theater);
            }
        }
        return theatersSort;
    }

    /**
     * Puts each named theater into exactly one group by its first character, testing English, then
     * special, then Korean, then other. The output order is Korean, other, English, special, with
     * each group sorted by String.compareTo. Names with a null value are dropped. For example,
     * "b", "가", "(x", "#", "1" come out as 가, (x, 1, b, #.
     */
    private List<Theater> getNearTheatersSort(List<Theater> theaters) {
        List<Theater> sortTheaterList = new ArrayList<>();
        List<Theater> eTheaters = new ArrayList<>();
        List<Theater> hanTheaters = new ArrayList<>();
        List<Theater> spcialTheaters = new ArrayList<>();
        List<Theater> etcTheaters = new ArrayList<>();
        int theaterCount = theaters.size();
        // Each name must have at least one character, because every classifier reads its first
        // character.
        for (int i = 0; i < theaterCount; i++) {
            // name null 처리
            if (theaters.get(i).getName() == null) {
                continue;
            }

            if (BuildConfig.DEBUG_MODE) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / sortTheaterList getName : " + theaters.get(i).getName() + " / isEnglish : " + isEnglish(theaters.get(i).getName()));
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / sortTheaterList getName : " + theaters.get(i).getName() + " / isSpcialLetters : " + isSpcialLetters(theaters.get(i).getName()));
            }
            // 영어
            if (isEnglish(theaters.get(i).getName())) {
                eTheaters.add(theaters.get(i));
            }
            // 특수문자
            else if (isSpcialLetters(theaters.get(i).getName())) {
                spcialTheaters.add(theaters.get(i));
            }
            // 한글
            else if (isKorea(theaters.get(i).getName())) {
                hanTheaters.add(theaters.get(i));
            }
            // 기타
            else {
                etcTheaters.add(theaters.get(i));
            }
        }
        // 한글 상영관 순서대로 정렬
        if (hanTheaters.size() > 0) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / 한글 상영관 list 정렬 후 전체 리스트에 add");
            Collections.sort(hanTheaters, new Comparator<Theater>() {
                @Override
                public int compare(Theater arg0, Theater arg1) {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
            for (int i = 0; i < hanTheaters.size(); i++) {
                sortTheaterList.add(hanTheaters.get(i));
            }
        }
        if (etcTheaters.size() > 0) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / 나머지 상영관 list 정렬 후 전체 리스트에 add");
            Collections.sort(etcTheaters, new Comparator<Theater>() {
                @Override
                public int compare(Theater arg0, Theater arg1) {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
            for (int i = 0; i < etcTheaters.size(); i++) {
                sortTheaterList.add(etcTheaters.get(i));
            }
        }

        // 영어 순서대로 정렬
        if (eTheaters.size() > 0) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / 영어 상영관 list 정렬 후 전체 리스트에 add");
            Collections.sort(eTheaters, new Comparator<Theater>() {
                @Override
                public int compare(Theater arg0, Theater arg1) {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
            for (int i = 0; i < eTheaters.size(); i++) {
                sortTheaterList.add(eTheaters.get(i));
            }
        }
        // 특수문자 순서대로 정렬
        if (spcialTheaters.size() > 0) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / 특수문자 상영관 list 정렬 후 전체 리스트에 add");
            Collections.sort(spcialTheaters, new Comparator<Theater>() {
                @Override
                public int compare(Theater arg0, Theater arg1) {
                    return arg0.getName().compareTo(arg1.getName());
                }
            });
            for (int i = 0; i < spcialTheaters.size(); i++) {
                sortTheaterList.add(spcialTheaters.get(i));
            }
        }

        if (BuildConfig.DEBUG_MODE) {
            for (int i = 0; i < sortTheaterList.size(); i++) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheatersSort / sortTheaterList getName : " + sortTheaterList.get(i).getName());
            }
        }
        return sortTheaterList;
    }

    /**
     * Copies the Theaters contents in iteration order into a plain list, so they can be sorted.
     */
    private List<Theater> getNearTheaterList(Theaters theaters) {
        List<Theater> list = new ArrayList<>();
        Iterator<Theater> it = theaters.iterator();
        while (it.hasNext()) {
            Theater theater = it.next();
            list.add(theater);
            if (BuildConfig.DEBUG_MODE) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / TheaterListMainFragment / getNearTheaterList / getName : " + theater.getName());
            }
        }
        return list;
    }

    /**
     * Tests only the first character against the Hangul jamo and syllable ranges.
     */
    private boolean isKorea(String name) {
        String regex = ".*[ㄱ-ㅎ|ㅏ-ㅣ|가-힣]+.*";
        name = name.substring(0, 1);

        if (name.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Only ASCII letters count. Accented Latin letters fall through to the later tests.
     */
    private boolean isEnglish(String name) {
        char ch = name.charAt(0);

        if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
            return true;
        }

        return false;
    }

    /**
     * A first character counts as special only when it lies outside digits, ASCII letters, Hangul
     * jamo and syllables, parentheses, period and hyphen. So a name starting with "1" or "("
     * counts as other, not special.
     */
    private boolean isSpcialLetters(String name) {
        String regex = "[0-9|a-z|A-Z|ㄱ-ㅎ|ㅏ-ㅣ|\uac00-\ud79d|(|)|.|-]*";
        name = name.substring(0, 1);

        if (name.matches(regex)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * If the listener is unset or null, delivered selections are dropped silently.
     */
    public void setTheaterListDialogListener(TheaterListDialog.ITheaterListDialogListener theaterListDialogListener) {
        this.theaterListDialogListener = theaterListDialogListener;
    }


    /**
     * Pairs a theater code with a flag. A false flag marks the entry for removal in the next sweep
     * of updateTheaterDisplay.
     */
    public static class SelectItem {
        public String theaterCode;
        public boolean isSelected;

        public SelectItem(String theaterCode, boolean isSelected) {
            this.theaterCode = theaterCode;
            this.isSelected = isSelected;
        }
    }
}
