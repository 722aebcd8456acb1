/*
 * Maps each mobile-ticket unit key to the list-item view class that renders it and to that class's
 * constructor signature. A caller picks a MobileTicketUnit and passes a loose argument array to
 * getNewInstance. It gets back an RVItem built by reflection, or null for TOP, for unsupported
 * signatures, or when construction fails.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketAllianceInfoListItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketBannerItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketMainItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketMapItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketNoteItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketNoticeInfoListItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketReservationNumItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketSendLinkItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketWeatherItem;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class MobileTicketData {
    //=================================================================================================================
    // UNIT 분류
    //=================================================================================================================
    public enum MobileTicketUnit {

        /**
         * TOP has no view class, so getNewInstance returns null for it.
         */
        TOP(MobileTicketData.TOP),
        RESERVATION_NUMBER(MobileTicketData.RESERVATION_NUMBER, MobileTicketReservationNumItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),
        RESERVATION_INFO(MobileTicketData.RESERVATION_INFO, MobileTicketMainItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),
        WEATHER(MobileTicketData.WEATHER, MobileTicketWeatherItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),
        NOTE(MobileTicketData.NOTE, MobileTicketNoteItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),
        SEND_LINK(MobileTicketData.SEND_LINK, MobileTicketSendLinkItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),
        BANNER(MobileTicketData.BANNER, MobileTicketBannerItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),

        THEATER_INFO(MobileTicketData.THEATER_INFO, MobileTicketMapItem.class, new Class[] { MobileTicketDataManager.class, Integer.class}),
        /**
         * ALLIANCE and NOTICE take a third String constructor argument, while every other unit
         * with a view takes only the data manager and an Integer.
         */
        ALLIANCE(MobileTicketData.ALLIANCE, MobileTicketAllianceInfoListItem.class, new Class[] { MobileTicketDataManager.class, Integer.class, String.class }),
        NOTICE(MobileTicketData.NOTICE, MobileTicketNoticeInfoListItem.class, new Class[] { MobileTicketDataManager.class, Integer.class, String.class})
        ;

        /**
         * This holds one of the private key strings declared below. The constants can be read
         * while the enum initializes because they are compile-time constant strings.
         */
        public String mUnitKey;

        public Class<? extends RVItem> mUnitViewCls;
        /**
         * These are the constructor parameter types in order. getNewInstance uses them both to
         * pick matching arguments and to look up the constructor.
         */
        public Class[] mUnitViewClsParams;

        // view 클래스가 없는 unit
        MobileTicketUnit(String unitName) {
            mUnitKey = unitName;
            mUnitViewCls = null;
            mUnitViewClsParams = null;
        }

        MobileTicketUnit(String unitName, Class<? extends RVItem> unitView, Class[] unitViewParams) {
            mUnitKey = unitName;
            mUnitViewCls = unitView;
            mUnitViewClsParams = unitViewParams;
        }

        public RVItem getNewInstance(Object[] unitViewParams) {
            RVItem item = null;

            // top 포함 null 처리
            if( mUnitViewCls == null ) { return item; }

            // unit view의 parameters와 unit view의 생성자의 parameters를 다르게 할 수 있음
            ArrayList<Object> params = new ArrayList<>();

            // params 중 unit 생성자의 parameters 및 순서와 매치되는 변수만 모음
            int clsIndex = 0;
            // Matching is greedy and in order: for each declared type, the scan starts just past
            // the previous match and takes the first argument whose runtime class is exactly that
            // type. For example, ALLIANCE with [manager, "a", 5, "b"] picks manager at index 0,
            // then 5 at index 2, then "b" at index 3, skipping "a". Subclasses never match, and a
            // null element throws NullPointerException here, outside the try.
            for (Class clsItem : mUnitViewClsParams) {
                for (int i = clsIndex; i < unitViewParams.length; i ++) {

                    // 생성자의 parameters에 대응되도록 변수 매칭
                    if( unitViewParams[i].getClass() == clsItem ) {
                        params.add(unitViewParams[i]);
                        clsIndex = i + 1;
                        break;
                    }

                }
            }

            // unit class생성
            try {
                // Only two- and three-parameter signatures build an item, and lengths 0, 1 and 4
                // leave it null. If fewer arguments matched than were declared, params.get throws
                // IndexOutOfBoundsException, and the catch below turns that into a null result.
                switch (mUnitViewClsParams.length) {
                    case 0:
                        break;

                    case 1:
                        break;

                    case 2:
                        Constructor<? extends RVItem> rvItemCls2 = mUnitViewCls.getConstructor(mUnitViewClsParams[0], mUnitViewClsParams[1]);
                        item = rvItemCls2.newInstance(params.get(0), params.get(1));
                        break;

                    case 3:
                        Constructor<? extends RVItem> rvItemCls3 = mUnitViewCls.getConstructor(mUnitViewClsParams[0], mUnitViewClsParams[1], mUnitViewClsParams[2]);
                        item = rvItemCls3.newInstance(params.get(0), params.get(1), params.get(2));
                        break;

                    case 4:
                        break;
                }

            } catch (Exception e) {
                // Reflection failures, such as a missing constructor or a constructor that throws,
                // are only logged, so callers must handle a null return.
                e.printStackTrace();
            }

            return item;
        }

    }

    // TOP, UNIT KEY
    private static final String TOP = "TOP_MENU";
    private static final String RESERVATION_NUMBER = "RESERVATION_NO";
    private static final String WEATHER = "WEATHER_INFO";
    private static final String NOTE = "NOTE_INFO";
    private static final String SEND_LINK = "RESERVATION_SEND_INFO";
    private static final String BANNER = "BANNER_INFO";
    private static final String RESERVATION_INFO = "RESERVATION_INFO";
    private static final String THEATER_INFO = "THEATER_INFO";
    private static final String ALLIANCE = "ALLIANCE_INFO";
    private static final String NOTICE = "NOTICE_INFO";

}
