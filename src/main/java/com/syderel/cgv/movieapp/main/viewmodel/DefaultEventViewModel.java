/*
 * Exposes a list of event entries by position, with each getter reading the matching field of
 * events.get(position). size reports zero when no Events was given, as with the no-argument
 * constructor. The other getters check neither null nor range, so callers must stay below size().
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.main.Events;

public class DefaultEventViewModel implements EventViewModel {


    private Events events;

    public DefaultEventViewModel() {

    }

    public DefaultEventViewModel(Events models) {
        events = models;
    }

    @Override
    public String getLoadUrl(int position) {
        return events.get(position).getLoadUrl();
    }

    @Override
    public String getImgUrl(int position) {
        return events.get(position).getImgUrl();
    }

    @Override
    public String getLinkUrl(int position) {
        return events.get(position).getLinkUrl();
    }

    @Override
    public String getBtnText(int position) {
        return events.get(position).getBtnText();
    }

    @Override
    public String getText01(int position) {
        return events.get(position).getText01();
    }

    @Override
    public String getText02(int position) {
        return events.get(position).getText02();
    }

    @Override
    public int getBgColor(int position) {
        return events.get(position).getBgColor();
    }

    @Override
    public int size() {
        return events == null ? 0 : events.count();
    }

    @Override
    public String getPosterUrl(int position) {
        return events.get(position).getPosterUrl();
    }

    @Override
    public String getUrgentIconYn(int position) {
        return events.get(position).getUrgentIconYn();
    }


    /**
     * Maps the entry's display name code to a badge drawable. "1" gives end_urgent and "2" gives
     * finish_event_period. Null, empty or any other value returns 0.
     */
    @Override
    public int getDisplayBadgeImage(int position) {

        int badgeImage = 0;
        String val = events.get(position).getDisplayName();
        if(StringUtil.isNullOrEmpty(val))
            return badgeImage;
        if(val.equals("1")) {
            badgeImage = R.drawable.end_urgent;
        }else if(val.equals("2")) {
            badgeImage = R.drawable.finish_event_period;
        }
        return badgeImage;
    }


}
