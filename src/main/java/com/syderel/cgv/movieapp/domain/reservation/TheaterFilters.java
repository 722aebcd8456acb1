/*
 * Keeps filters in the container list and also indexes them by code in a HashMap for find, has,
 * hasSpecialTypes and getFirstFilter. A filter whose code is null or empty stays in the list but
 * is not indexed, so those lookups never see it. With two filters of the same code, the list keeps
 * both and the map keeps the one added last.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TheaterFilters extends CGVMovieAppModelContainer<TheaterFilter> {
    private static final long serialVersionUID = 1L;

    private Map<String, TheaterFilter> map;

    public TheaterFilters() {
        this.map = new HashMap<String, TheaterFilter>();
    }

    public TheaterFilter find(String code) {
        return this.map.get(code);
    }

    /**
     * Compares codes only against indexed filters.
     */
    public boolean has(TheaterFilter attribute) {
        Collection<TheaterFilter> attributes = this.map.values();

        for (TheaterFilter theaterAttribute : attributes) {
            if (theaterAttribute.getCode().equals(attribute.getCode()))
                return true;
        }

        return false;
    }

    /**
     * True when any indexed filter has a code other than "00" or "01".
     */
    public boolean hasSpecialTypes() {
        Collection<TheaterFilter> attributes = this.map.values();

        for (TheaterFilter theaterAttribute : attributes) {
            if (!theaterAttribute.getCode().equals("00") && !theaterAttribute.getCode().equals("01"))
                return true;
        }

        return false;
    }

    public void add(TheaterFilter attr) {
        super.add(attr);

        if (attr != null && !StringUtil.isNullOrEmpty(attr.getCode())) {
            this.map.put(attr.getCode(), attr);
        }
    }

    public void remove(TheaterFilter attr) {
        super.remove(attr);

        this.map.remove(attr.getCode());
    }

    /**
     * Returns the map's entry for the removed filter's code, not the object the list removed.
     */
    public TheaterFilter remove(int index) {
        TheaterFilter a = super.remove(index);

        return this.map.remove(a.getCode());
    }

    /**
     * HashMap order is not insertion order, so this is the first filter with both code and name in
     * map iteration, not necessarily the first one added.
     */
    public TheaterFilter getFirstFilter() {
        Collection<TheaterFilter> attributes = this.map.values();

        for (TheaterFilter theaterAttribute : attributes) {
            if (theaterAttribute.getCode() != null && theaterAttribute.getName() != null)
                return theaterAttribute;
        }

        return null;
    }

    /**
     * Clears the list and the index together so they stay in step.
     */
    public void clear() {
        super.clear();

        this.map.clear();
    }
}
