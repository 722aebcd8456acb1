/*
 * Adapts SpecialScreens to SpecialScreenViewModel. Each per-position lookup of name, image, link
 * or action is answered from the screen at that position in the collection.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.SpecialScreens;

public class DefaultSpecialScreenViewModel implements SpecialScreenViewModel {

    private SpecialScreens specialScreens;

    public DefaultSpecialScreenViewModel(SpecialScreens specialScreens)
    {
        this.specialScreens = specialScreens;
    }

    @Override
    public boolean isNative() {
        return specialScreens.isNative();
    }

    @Override
    public String getScreenName(int position) {
        // A position at or beyond count() returns null instead of calling get. With three screens,
        // position 3 gives null.
        if( position >= specialScreens.count()) return null;
        return specialScreens.get(position).getScreenName();
    }

    @Override
    public String getImgUrl(int position) {
        if( position >= specialScreens.count()) return null;
        return specialScreens.get(position).getImgUrl();
    }

    @Override
    public String getLinkUrl(int position) {
        if( position >= specialScreens.count()) return null;
        return specialScreens.get(position).getLinkUrl();
    }

    @Override
    public String getScreenAction(int position) {
        if( position >= specialScreens.count()) return null;
        return specialScreens.get(position).getScreenAction();
    }

    /**
     * Reports 0 when the collection is null, so a caller sizing a list from this sees an empty
     * section.
     */
    @Override
    public int size() {
        return specialScreens == null ? 0 : specialScreens.count();
    }
}
