/*
 * Buckets theaters by TheaterFilter in a LinkedHashMap, so the order in which filters are first
 * added is the index order used by getSpecialType and getTheaters(int). Lookups by filter compare
 * codes, so a different TheaterFilter object with the same code finds the same bucket. set,
 * however, looks up its key directly in the map.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SpecialTheatersGroup extends CGVMovieAppModel {
    private static final long serialVersionUID = -2250181128221619107L;

    private Map<TheaterFilter, Theaters> specialTheatersMap;

    public SpecialTheatersGroup() {
        this.specialTheatersMap = new LinkedHashMap<TheaterFilter, Theaters>();
    }

    /**
     * When the map already holds a list for this key, that list is emptied and refilled in place,
     * so anyone holding it sees the new theaters. Otherwise the given list object itself is
     * stored.
     */
    public void set(TheaterFilter type, Theaters theaters) {
        Theaters t = this.specialTheatersMap.get(type);

        if (t != null) {
            t.clear();
            t.addAll(theaters.getModels());
        } else {
            this.specialTheatersMap.put(type, theaters);
        }
    }

    /**
     * Each filter gets a fresh empty list, replacing any list already stored under that key.
     */
    public void set(TheaterFilters types) {
        Iterator<TheaterFilter> it = types.iterator();

        while (it.hasNext()) {
            this.specialTheatersMap.put(it.next(), new Theaters());
        }
    }

    /**
     * The bucket is chosen by the theater's own filter; the first theater with a new filter
     * creates its bucket.
     */
    public void add(Theater theater) {
        Theaters theaters = getTheaters(theater.getFilter());

        if (theaters == null) {
            theaters = new Theaters();

            set(theater.getFilter(), theaters);
        }

        theaters.add(theater);
    }

    public boolean hasTheaters(TheaterFilter type) {
        Theaters theaters = getTheaters(type);

        return (theaters != null) ? !theaters.isEmpty() : false;
    }

    /**
     * index follows insertion order; an index outside 0 to getGroupCount()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Theaters getTheaters(int index) {
        return getTheaters(getSpecialType(index));
    }

    /**
     * Returns null when no stored filter has the code of type.
     */
    public Theaters getTheaters(TheaterFilter type) {
        TheaterFilters types = getSpecialTypes();

        Iterator<TheaterFilter> it = types.iterator();

        while (it.hasNext()) {
            TheaterFilter selectedSpecialType = it.next();

            if (selectedSpecialType.getCode().equals(type.getCode())) {
                return this.specialTheatersMap.get(selectedSpecialType);
            }
        }

        return null;
    }

    public TheaterFilter getSpecialType(int index) {
        return (TheaterFilter) this.specialTheatersMap.keySet().toArray()[index];
    }

    /**
     * Builds a new TheaterFilters on each call, in insertion order.
     */
    public TheaterFilters getSpecialTypes() {
        TheaterFilters types = new TheaterFilters();

        for (int i = 0; i < this.specialTheatersMap.keySet().toArray().length; i++) {
            types.add((TheaterFilter) this.specialTheatersMap.keySet().toArray()[i]);
        }

        return types;
    }

    public int getTheatersCount(int index) {
        Theaters theaters = getTheaters(index);

        return (theaters != null) ? theaters.count() : 0;
    }

    public int getGroupCount() {
        Set<TheaterFilter> travelTypes = this.specialTheatersMap.keySet();

        return (travelTypes != null) ? travelTypes.size() : 0;
    }

    public void clear() {
        if (this.specialTheatersMap != null)
            this.specialTheatersMap.clear();
    }
}
