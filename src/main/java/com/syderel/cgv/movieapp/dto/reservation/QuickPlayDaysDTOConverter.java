/*
 * Turns a QuickPlayDays response into reservation domain objects by splitting its packed text
 * fields. Area and special-type filter lists come from newline-separated "code|name" entries.
 * Theater rows come from CRLF-separated entries in which '|' and ',' both act as field separators.
 * Areas are parsed first because convertAreaTheaters resolves each theater's area from that list
 * and raises counters on the matching filters. getMovieSchedule builds a new schedule, while
 * convert fills one the caller already owns and also copies today onto it.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.MovieSchedule;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterLocation;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

public class QuickPlayDaysDTOConverter {

	/**
	 * Source response that every method reads from; it is set only once, in the constructor.
	 */
	private QuickPlayDays dto;
	
	public QuickPlayDaysDTOConverter(QuickPlayDays dto) {
		this.dto = dto;
	}
	
	/**
	 * Unlike convert, this never sets today on the schedule itself. Today reaches only PlayDays,
	 * and only when the play-day string is non-empty.
	 */
	public MovieSchedule getMovieSchedule() {
		MovieSchedule movieSchedule = new MovieSchedule();
		
		TheaterFilters areas = getAreas(dto.getListTheaterFirstDayDTO());
		movieSchedule.setAreas(areas);
		
		convertPlayDays(dto.getToday(), dto.getListPlayYMD(), movieSchedule.getPlayDays());

		convertSpecialTheaters(dto.getListTheaterFirstDayDTO(), movieSchedule.getSpecialTheatersGroup());
		convertAreaTheaters(areas, dto.getListTheaterFirstDayDTO(), movieSchedule.getTheatersGroup());
		
		return movieSchedule;
	}
	
	/**
	 * Play days and both theater groups come from the schedule's own getters, so those objects
	 * must already exist.
	 */
	public void convert(MovieSchedule movieSchedule) {
		TheaterFilters areas = getAreas(dto.getListTheaterFirstDayDTO());
		movieSchedule.setAreas(areas);
		movieSchedule.setToday(dto.getToday());

		convertPlayDays(dto.getToday(), dto.getListPlayYMD(), movieSchedule.getPlayDays());

		convertSpecialTheaters(dto.getListTheaterFirstDayDTO(), movieSchedule.getSpecialTheatersGroup());
		convertAreaTheaters(areas, dto.getListTheaterFirstDayDTO(), movieSchedule.getTheatersGroup());
	}

	/**
	 * Builds one MovieAttribute per attribute entry, in list order, carrying its code, name and
	 * theater capacity.
	 */
	public MovieAttributes getMovieAttributes() {
		MovieAttributes movieAttributes = new MovieAttributes();
		MovieAttribute movieAttribute = null;
		MovieAttributes objList = new MovieAttributes();
		for (MovieAttrTypeListDTO movieAttrTypeListDTO : dto.getMovieAttrTypeList()) {
			movieAttribute = new MovieAttribute(movieAttrTypeListDTO.getMovieAttrTypeCd(), movieAttrTypeListDTO.getMovieAttrTypeNm());
			movieAttribute.setCapacity(movieAttrTypeListDTO.getTheaterCapacity());
			objList.add(movieAttribute);
		}
		movieAttributes = objList;
		return movieAttributes;
	}
	
	/**
	 * Example: "01|Seoul\n02,Busan" yields two AREA filters, because '|' is first turned into ','.
	 * Each line needs at least two fields or param[1] throws. Fields after the second are ignored.
	 * A null DTO or an empty area string gives an empty list.
	 */
	private TheaterFilters getAreas(ListTheaterFirstDayDTO listTheaterFirstdayDTO) {
		TheaterFilters areas = new TheaterFilters();
		
		if(listTheaterFirstdayDTO == null) return areas;
		if(StringUtil.isNullOrEmpty(listTheaterFirstdayDTO.getArea())) return areas;
		
		String[] splittedAreaStrings = listTheaterFirstdayDTO.getArea().split("\n");
		
		for (String s : splittedAreaStrings) {
			String[] param = s.replace("|", ",").split(",");
			areas.add(new TheaterFilter(param[0], param[1], TheaterFilter.TheaterFilterType.AREA));
		}
		
		return areas;
	}
	
	/**
	 * Uses the same line format as getAreas, but tags each filter as SPECIAL.
	 */
	private TheaterFilters convertSpecialTheaterTypes(ListTheaterFirstDayDTO listTheaterFirstdayDTO) {
		TheaterFilters specialTheaterTypes = new TheaterFilters();
		
		if(listTheaterFirstdayDTO == null) return specialTheaterTypes;
		if(StringUtil.isNullOrEmpty(listTheaterFirstdayDTO.getSpecialTheater())) return specialTheaterTypes;
		
		String[] specialTheaterTypeStrings = listTheaterFirstdayDTO.getSpecialTheater().split("\n");
		
		for (String s : specialTheaterTypeStrings) {
			String[] param = s.replace("|", ",").split(",");
			
			specialTheaterTypes.add(new TheaterFilter(param[0], param[1], TheaterFilter.TheaterFilterType.SPECIAL));
		}
		
		return specialTheaterTypes;
	}
	
	/**
	 * Example: "A|B,C" becomes ["A","B","C"] before PlayDays.from. A null or empty string leaves
	 * playDays untouched, including its today value.
	 */
	private void convertPlayDays(String today, String playYMD, PlayDays playDays) {
		if (!StringUtil.isNullOrEmpty(playYMD)) {
			String[] playDaysStr = playYMD.replace("|", ",").split(",");
			playDays.from(playDaysStr);
			playDays.setToday(today);
		}
	}
	
	/**
	 * The type filters are set on the group before any rows are read, so the group keeps its types
	 * even when there are no theater rows. The types are read from the dto field, not from the
	 * parameter.
	 */
	private void convertSpecialTheaters(ListTheaterFirstDayDTO listTheaterFirstDayDTO, SpecialTheatersGroup specialTheatersGroup) {
		TheaterFilters specialTypes = convertSpecialTheaterTypes(dto.getListTheaterFirstDayDTO());
		specialTheatersGroup.set(specialTypes);
		
		if(listTheaterFirstDayDTO == null || StringUtil.isNullOrEmpty(listTheaterFirstDayDTO.getSpecialTheaterInfo())) return;
		
		// Theater rows are separated by "\r\n", not by the "\n" used for filter lists. Fields: 0
		// code, 1 name, 2 and 3 coordinates, 4 special type code, 6 optional start date. Field 5
		// is not read.
		String[] theaterInfoStrings = listTheaterFirstDayDTO.getSpecialTheaterInfo().split("\r\n");
		
		for (String s : theaterInfoStrings) {
			String[] theaterInfos = s.replace("|", ",").split(",");
			
			TheaterFilter specialTheaterType = specialTypes.find(theaterInfos[4]);
			
			Theater theater = new Theater();
			theater.setCode(theaterInfos[0]);
			theater.setName(theaterInfos[1]);
			theater.setLocation(
					new TheaterLocation(
							CommonUtil.parseDouble(theaterInfos[2]),
							CommonUtil.parseDouble(theaterInfos[3])
					)
			);
			theater.setFilter(specialTheaterType);
			// The start date is read only when the row has at least seven fields. Otherwise it is
			// the empty string.
			theater.setStartPlayDate(theaterInfos.length > 6 ? theaterInfos[6] : "");
			
			specialTheatersGroup.add(theater);
		}
		
	}
	
	/**
	 * If there is no theater info, this returns before the AREA entry of theatersGroup is set.
	 * Optional fields: 7 equal to "2" marks the theater as a trusts theater, 8 is the type and 9
	 * is the type title. Each is read only when the row is long enough.
	 */
	private void convertAreaTheaters(TheaterFilters areas, ListTheaterFirstDayDTO listTheaterFirstDayDTO, TheatersGroup theatersGroup) {
		Theaters theaters = new Theaters();
		
		if(listTheaterFirstDayDTO == null || StringUtil.isNullOrEmpty(listTheaterFirstDayDTO.getTheaterInfo())) return;
		
		String[] theaterInfoStrings = listTheaterFirstDayDTO.getTheaterInfo().split("\r\n");
		
		for (String s : theaterInfoStrings) {
			String[] theaterInfos = s.replace("|", ",").split(",");
			
			TheaterFilter specialTheaterType = areas.find(theaterInfos[4]);
			
			Theater theater = new Theater();
			theater.setCode(theaterInfos[0]);
			theater.setName(theaterInfos[1]);
			theater.setLocation(
					new TheaterLocation(
							CommonUtil.parseDouble(theaterInfos[2]),
							CommonUtil.parseDouble(theaterInfos[3])
					)
			);
			theater.setArea(specialTheaterType);
			theater.setStartPlayDate(theaterInfos.length > 6 ? theaterInfos[6] : "");
			if(theaterInfos.length >= 8) {
				theater.setTrustsTheater(theaterInfos[7].trim().equals("2") ? true : false);
			}
			if(theaterInfos.length >= 9) {
				theater.setType(theaterInfos[8].trim());
			}
			if(theaterInfos.length >= 10) {
				theater.setTypeTitle(theaterInfos[9].trim());
			}
			// only theaters with a start play date are listed and counted
			if(StringUtil.isNullOrEmpty(theater.getStartPlayDate())) continue;
			if(areas == null) continue;
			
			// Example: three rows with area "01", one of them lacking a start date, raise that
			// filter's theater count by two. The type count rises only for theaters that have both
			// a type and a type title.
			TheaterFilter theaterFilter = areas.find(theaterInfos[4]);
			if(theaterFilter != null) {
				theaterFilter.increaseTheateerCount();
				if(!StringUtil.isNullOrEmpty(theater.getType()) && !StringUtil.isNullOrEmpty(theater.getTypeTitle())) {
					theaterFilter.increaseTheaterTypeCount();
				}
			}

			theaters.add(theater);
		}
		
		// This is set only after all rows are parsed. It becomes an empty Theaters when every row
		// is skipped.
		theatersGroup.set(TheatersGroupType.AREA, theaters);
	}

	private void convertFavoriteTheaters(String listFavoriteTheater, TheatersGroup theatersGroup) {
	}
}
