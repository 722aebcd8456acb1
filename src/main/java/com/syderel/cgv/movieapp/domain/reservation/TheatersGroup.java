/*
 * Groups theaters by TheatersGroupType in a map, with an optional display order list. Constructors
 * and clear create only RECOMMEND and AREA entries, or AREA alone, so other groups such as SPECIAL
 * exist only after set adds them. Lookups on an absent group return null or zero, except
 * getAreaTheaters and isRecommendTheaterGroupType, which read the group directly. Position-based
 * methods index TheatersGroupType.values() by enum ordinal, not by map or display order.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TheatersGroup extends CGVMovieAppModel {
	private static final long serialVersionUID = 1974155647440346394L;

	private Map<TheatersGroupType, Theaters> theatersMap;
	private ArrayList<TheatersGroupType> displayOrder;

	public TheatersGroup() {
		theatersMap = new HashMap<TheatersGroupType, Theaters>();

		theatersMap.put(TheatersGroupType.RECOMMEND, new Theaters());
		theatersMap.put(TheatersGroupType.AREA, new Theaters());
	}

	/**
	 * True creates both RECOMMEND and AREA entries; false creates AREA only.
	 */
	public TheatersGroup(boolean isSetRecommendTheaters) {
		if (isSetRecommendTheaters) {
			theatersMap = new HashMap<TheatersGroupType, Theaters>();
			theatersMap.put(TheatersGroupType.AREA, new Theaters());
			theatersMap.put(TheatersGroupType.RECOMMEND, new Theaters());
		} else {
			theatersMap = new HashMap<TheatersGroupType, Theaters>();
			theatersMap.put(TheatersGroupType.AREA, new Theaters());
		}
	}

	/**
	 * An existing entry is cleared and refilled in place, so references already handed out see the
	 * new theaters. An absent type stores the passed instance itself.
	 */
	public void set(TheatersGroupType theaterGroupType, Theaters theaters) {
		Theaters originTheaters = theatersMap.get(theaterGroupType);
		if (originTheaters != null) {
			originTheaters.clear();
			originTheaters.addAll(theaters.getModels());
		} else {
			theatersMap.put(theaterGroupType, theaters);
		}
	}

	public void remove(TheatersGroupType theaterGroupType) {
		theatersMap.remove(theaterGroupType);
	}

	/**
	 * A SPECIAL filter type reads the SPECIAL group and any other type reads AREA, keeping
	 * theaters whose area code equals areaCode. The chosen group must already be in the map.
	 */
	public Theaters getAreaTheaters(TheaterFilter.TheaterFilterType filterType,
			String areaCode) {
		Theaters theaters = new Theaters();

		TheatersGroupType groupType = (filterType == TheaterFilter.TheaterFilterType.SPECIAL) ? TheatersGroupType.SPECIAL
				: TheatersGroupType.AREA;
		for (Theater theater : theatersMap.get(groupType)) {
			if (theater.getArea().getCode().equals(areaCode)) {
				theaters.add(theater);
			}
		}

		return theaters;
	}

	/**
	 * Appends on each call, creating the list on first use; duplicates are kept.
	 */
	public void setDisplayOrder(TheatersGroupType groupDisplayOrder) {
		if (displayOrder == null) {
			displayOrder = new ArrayList<TheatersGroupType>();
		}

		displayOrder.add(groupDisplayOrder);
	}

	public boolean hasTheaters(TheatersGroupType groupType) {
		Theaters theaters = getTheaters(groupType);

		return theaters != null && !theaters.isEmpty();
	}

	/**
	 * position is an enum ordinal, e.g. 0 is RECOMMEND and 6 is AREA; position2 indexes within
	 * that group.
	 */
	public Theater getTheater(int position, int position2) {
		TheatersGroupType theatersGroupType = TheatersGroupType.values()[position];

		return theatersMap.get(theatersGroupType).get(position2);
	}

	/**
	 * Returns null for an absent or empty group instead of indexing it.
	 */
	public Theater getTheater(TheatersGroupType groupType, int position) {
		Theaters theaters = theatersMap.get(groupType);

		return theaters != null && theaters.count() > 0 ? theaters
				.get(position) : null;
	}

	public int getTheatersCount(TheatersGroupType groupType) {
		Theaters theaters = getTheaters(groupType);
		return theaters != null ? theaters.count() : 0;
	}

	public int getTheaterCount() {
		if (theatersMap == null)
			return 0;

		int count = 0;
		for (TheatersGroupType groupType : theatersMap.keySet()) {
			count += getTheatersCount(groupType);
		}

		return count;
	}

	/**
	 * Prefers RECOMMEND when it holds any theater, else AREA even if AREA is empty.
	 */
	public TheatersGroupType getHasTheatersGroupType() {
		TheatersGroupType groupType = TheatersGroupType.AREA;
		if (getTheatersCount(TheatersGroupType.RECOMMEND) > 0) {
			groupType = TheatersGroupType.RECOMMEND;
		}

		return groupType;
	}

	public Set<TheatersGroupType> getKeySet() {
		return theatersMap.keySet();
	}

	public boolean isRecommendTheaterGroupType(Theater theater) {
		return theatersMap.get(TheatersGroupType.RECOMMEND).hasTheater(
				theater.getCode());
	}

	public Theaters getTheaters(int position) {
		TheatersGroupType theatersGroupType = getGroupType(position);

		return getTheaters(theatersGroupType);
	}

	public Theaters getTheaters(TheatersGroupType groupType) {
		return theatersMap.get(groupType);
	}

	/**
	 * Joins codes with '|', e.g. A then B gives "A|B". A separator is added only after a non-empty
	 * result, so an empty first code leaves no leading '|'.
	 */
	public String getTheaterCodes(TheatersGroupType groupType) {
		Theaters theaters = getTheaters(groupType);
		if (theaters == null)
			return "";

		String codes = "";
		for (Theater theater : theaters) {
			codes += (TextUtils.isEmpty(codes) ? "" : "|") + theater.getCode();
		}

		return codes;
	}

	public TheatersGroupType getGroupType(int position) {
		return TheatersGroupType.values()[position];
	}

	public int getTheatersCount(int position) {
		Theaters theaters = getTheaters(position);
		return theaters != null ? theaters.count() : 0;
	}

	public Theater getTheater(TheatersGroupType groupType, String code) {
		Theaters theaters = getTheaters(groupType);
		return theaters != null && theaters.count() > 0 ? theaters.get(code)
				: null;
	}

	/**
	 * Searches RECOMMEND first, so a code present in both groups returns the RECOMMEND entry.
	 */
	public Theater getTheater(String code) {
		Theater theater = getTheater(TheatersGroupType.RECOMMEND, code);
		if (theater == null) {
			theater = getTheater(TheatersGroupType.AREA, code);
		}

		return theater;
	}

	/**
	 * Counts entries present, empty groups included.
	 */
	public int getGroupCount() {
		Set<TheatersGroupType> keys = theatersMap.keySet();
		return keys != null ? keys.size() : 0;
	}

	/**
	 * Unlike clearAll, restores empty RECOMMEND and AREA entries after clearing.
	 */
	public void clear() {
		if (theatersMap == null)
			theatersMap = new HashMap<TheatersGroupType, Theaters>();

		theatersMap.clear();
		theatersMap.put(TheatersGroupType.RECOMMEND, new Theaters());
		theatersMap.put(TheatersGroupType.AREA, new Theaters());

		if (displayOrder != null)
			displayOrder.clear();
	}

	public void clearAll() {
		if (theatersMap == null)
			theatersMap = new HashMap<TheatersGroupType, Theaters>();

		theatersMap.clear();
		if (displayOrder != null)
			displayOrder.clear();
	}

	@Override
	public String toString() {
		return "TheatersGroup [" + "theatersMap=" + theatersMap + "]";
	}

	public List<TheatersGroupType> getDisplayOrder() {
		return displayOrder;
	}
}
