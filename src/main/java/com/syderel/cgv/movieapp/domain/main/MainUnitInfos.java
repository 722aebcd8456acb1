/*
 * Container of MainUnitInfo entries whose clear() first releases each unit's content and then
 * empties the list.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * Unit 정보들
 */
public class MainUnitInfos extends CGVMovieAppModelContainer<MainUnitInfo> {

    private static final long serialVersionUID = -4066639005595393256L;

    /**
     * Each element goes through MainUnitInfo.clear before super.clear removes them all. A null
     * element would throw NullPointerException before anything is removed.
     */
    @Override
    public void clear() {
        int size = count();
        for (int i = 0; i < size; i++) {
            MainUnitInfo unitInfo = get(i);
            unitInfo.clear();
        }

        super.clear();
    }

}
