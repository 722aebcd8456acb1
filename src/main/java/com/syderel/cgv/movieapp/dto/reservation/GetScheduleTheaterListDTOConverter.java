/*
 * Builds the theater side of a ReservationSchedule from a GetScheduleTheaterList reply. The reply
 * packs its lists as text, with rows separated by CRLF and fields separated by a pipe, and this
 * converter splits them into TheaterFilter and Theater objects. convert runs its steps in a fixed
 * order. Area filters come first, because area theater rows are matched against them. Special
 * theaters come next, then area theaters, which fill the AREA group that the favorite and
 * recommendation steps search.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.location.Location;
import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterLocation;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.TheatersGroupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetScheduleTheaterListDTOConverter {
	private GetScheduleTheaterList dto;

	public GetScheduleTheaterListDTOConverter(GetScheduleTheaterList dto){
		this.dto = dto;
	}

	/**
	 * The play days, special group and theaters group of movieSchedule are filled in place.
	 * location may be null; in that case no distances are set and no near-theater recommendation
	 * is built.
	 */
	public void convert(ReservationSchedule movieSchedule,Location location){
		TheaterFilters areas = getAreas(dto.getTheaterAreaDTO());
		movieSchedule.setAreas(areas);
		movieSchedule.setToday(dto.getToday());

		convertPlayDays(dto.getToday(),"",movieSchedule.getPlayDays());
		convertSpecialTheaters(dto.getTheaterSpecialDTO(),movieSchedule.getSpecialTheatersGroup(),location);
		convertAreaTheaters(areas,dto.getTheaterAreaDTO(),movieSchedule.getTheatersGroup(),location);
		// Favorites are marked only when the recommend list is present, and only on theaters
		// already in the AREA group.
		if(dto.getListRecommendTheaterDTO() != null){
			convertFavoriteTheaters(dto.getListRecommendTheaterDTO().getFavoriteTheaterCD(),movieSchedule.getTheatersGroup());
		}
		convertRecommendTheaters(dto.getListRecommendTheaterDTO(),movieSchedule.getTheatersGroup(),location);
	}

	/**
	 * Each CRLF row needs at least three pipe fields. The first two pass through as strings and
	 * the third is parsed as an integer, with an empty value read as 0; for example, "A1|North|12"
	 * builds an AREA filter from A1, North and 12. A null DTO or an empty list gives an empty
	 * collection.
	 */
	private TheaterFilters getAreas(ListTheaterAreaDTO listTheaterAreaDTO){
		TheaterFilters filters = new TheaterFilters();
		if(listTheaterAreaDTO == null)
			return filters;
		
		if(StringUtil.isNullOrEmpty(listTheaterAreaDTO.getAreaList())){
			return filters;
		}
		
		String[] rows = listTheaterAreaDTO.getAreaList().split("\r\n");
		for(String row : rows) {
			String[] cols = row.split("\\|");
			TheaterFilter filter = new TheaterFilter(cols[0],cols[1],TextUtils.isEmpty(cols[2])?0:Integer.valueOf(cols[2]),TheaterFilter.TheaterFilterType.AREA);
			filters.add(filter);
		}
		
		return filters;
	}

	
	/**
	 * Returns null, not an empty collection, when the DTO is missing, and convertSpecialTheaters
	 * uses that null to skip the whole special group. A DTO whose inner list is null yields an
	 * empty collection.
	 */
	private TheaterFilters convertSpecialTheaterTypes(ListTheaterSpecialDTO listTheaterSpecialDTO){
		if(listTheaterSpecialDTO == null){
			return null;
		}
		TheaterFilters filters = new TheaterFilters();

		List<InfoTheaterSpecialDTO> infoTheaterSpecialDTOList = listTheaterSpecialDTO.getSpecialList();
		if(infoTheaterSpecialDTOList != null){
			for(InfoTheaterSpecialDTO infoTheaterSpecialDTO : infoTheaterSpecialDTOList){
				
				TheaterFilter filter =null;
				filter = new TheaterFilter(infoTheaterSpecialDTO.getSpecialGroupCode(),
						   infoTheaterSpecialDTO.getSpecialGroupName(),
						   TextUtils.isEmpty(infoTheaterSpecialDTO.getTheaterCount())? 0 : Integer.valueOf(infoTheaterSpecialDTO.getTheaterCount()),
						   infoTheaterSpecialDTO.getScreenImage(),
						   infoTheaterSpecialDTO.getScreenInfo(),
						   TheaterFilter.TheaterFilterType.SPECIAL);
				
				filters.add(filter);
			}
		}
		return filters;
	}

	
	/**
	 * Splits a pipe-separated day list into playDays and records today on it. A null or empty
	 * string leaves playDays unchanged.
	 */
	private void convertPlayDays(String today,String playDaysString,PlayDays playDays){
		if(!StringUtil.isNullOrEmpty(playDaysString)){
			String[] days = playDaysString.split("\\|");

			
			playDays.from(days);
			playDays.setToday(today);
		}
	}

	/**
	 * Each special row needs at least five pipe fields: theater code, name, latitude, longitude
	 * and the special group code that is matched against the parsed filters.
	 */
	private void convertSpecialTheaters(ListTheaterSpecialDTO listTheaterSpecialDTO,SpecialTheatersGroup specialTheatersGroup,Location location){
		TheaterFilters filters = convertSpecialTheaterTypes(dto.getTheaterSpecialDTO());
		if(filters == null)
			return;
		
		specialTheatersGroup.set(filters);
		
		if(!StringUtil.isNullOrEmpty(listTheaterSpecialDTO.getSpecialTheaterList())){
			String[] rows = listTheaterSpecialDTO.getSpecialTheaterList().split("\r\n");
			
			//theater
			for(String row : rows) {
				String[] cols = row.split("\\|");

				TheaterFilter filter = filters.find(cols[4]);
				Theater theater = new Theater();
				theater.setCode(cols[0]);
				theater.setName(cols[1]);
				theater.setLocation(new TheaterLocation(CommonUtil.parseDouble(cols[2]),CommonUtil.parseDouble(cols[3])));

				// A temporary Location carries the theater's coordinates so that distanceTo can
				// measure the device's distance to it, in meters.
				Location theaterLocation = new Location("");
				theaterLocation.setLatitude(theater.getLocation().getLatitude());
				theaterLocation.setLongitude(theater.getLocation().getLongitude());
				if(location != null)
					theater.setDistance(location.distanceTo(theaterLocation));
				
                theater.setFilter(filter);
				// cols[6], cols[7]: screening type and its title
				if(cols.length >6)
                	theater.setType(cols[6].trim());
				if(cols.length >7)
                	theater.setTypeTitle(cols[7].trim());
				// cols[8]: start play date
				if(cols.length >8)
				    theater.setStartPlayDate(cols[8].trim());  
				specialTheatersGroup.add(theater);
			}
		}
	}

	/**
	 * Area rows use the same first five fields as special rows, where field 4 is the area code
	 * looked up in the filters from getAreas. With a null DTO nothing is set; with an empty list
	 * the AREA group is left unset.
	 */
	private void convertAreaTheaters(TheaterFilters areas,ListTheaterAreaDTO listTheaterAreaDTO,TheatersGroup theatersGroup,Location location){
		Theaters allTheaters = new Theaters();
		
		if(listTheaterAreaDTO == null)
			return;
		
		if(!StringUtil.isNullOrEmpty(listTheaterAreaDTO.getAreaTheaterList())){
			String[] rows = listTheaterAreaDTO.getAreaTheaterList().split("\r\n");
			for(String row : rows) {
				String[] cols = row.split("\\|");

				TheaterFilter area = areas.find(cols[4]);
				Theater theater = new Theater();
				theater.setCode(cols[0]);
				theater.setName(cols[1]);
				theater.setLocation(new TheaterLocation(CommonUtil.parseDouble(cols[2]),CommonUtil.parseDouble(cols[3])));

				theater.setArea(area);

				// cols[6]: trusts theater when "99"
				if(cols.length > 6)
					theater.setTrustsTheater(cols[6].trim().equals("99")?true:false);
				// cols[7], cols[8]: screening type and its title
				if(cols.length > 7)
					theater.setType(cols[7].trim());
				if(cols.length > 8)
					theater.setTypeTitle(cols[8].trim());
				// cols[9]: start play date
                if(cols.length > 9)
                	theater.setStartPlayDate(cols[9].trim());  
				
				allTheaters.add(theater);
				// A theater raises its area's type count only when its row carried both a
				// non-empty type and a non-empty type title, so a row of six fields never does.
				if(!StringUtil.isNullOrEmpty(theater.getType())&& !StringUtil.isNullOrEmpty(theater.getTypeTitle()))
					area.increaseTheaterTypeCount();
			}
			theatersGroup.set(TheatersGroupType.AREA,allTheaters);

		}
		
		setTheaterDistance(allTheaters, location);
	}

	/**
	 * Each CRLF row starts with a theater code. The matching AREA theater is flagged as a
	 * favorite, and codes with no match are ignored.
	 */
	private void convertFavoriteTheaters(String favoriteTheaterCD,TheatersGroup theatersGroup){
		if(!StringUtil.isNullOrEmpty(favoriteTheaterCD)){
			String[] rows = favoriteTheaterCD.split("\r\n");
			for(String row : rows) {
				String[] cols = row.split("\\|");

				Theater theater = theatersGroup.getTheater(TheatersGroupType.AREA, cols[0]);
				if(theater != null){
					theater.setFavorite(true);
				}
			}
		}
	}


	/**
	 * The display string lists recommendation groups separated by pipes, each written as
	 * type,count. For example, "FREQUENT_THEATER_CDS,3|NEAR_THEATER_CDS,5" takes up to three
	 * frequent theaters, then up to five near ones. All groups share totalRecommendTheaterList, so
	 * a theater taken by an earlier group is skipped by later ones. Unknown types and rows with
	 * fewer than two fields are ignored.
	 */
	private void convertRecommendTheaters(ListRecommendTheaterDTO listRecommendTheaterDTO,TheatersGroup theatersGroup,Location location){
		if(listRecommendTheaterDTO == null)
			return;
		
		if(!StringUtil.isNullOrEmpty(listRecommendTheaterDTO.getDisplayOrderAndCnt())){
			Theaters totalRecommendTheaterList = new Theaters();
			
			
			String[] rows = listRecommendTheaterDTO.getDisplayOrderAndCnt().split("\\|");

			
			for(String row : rows) {
				if(!StringUtil.isNullOrEmpty(row)){
					String cols[] = row.split(",");
					if(cols.length>=2){
						String recommandType = cols[0];
						// "5" is passed to StringUtil as the fallback for the count. A non-numeric
						// count makes Integer.valueOf throw NumberFormatException.
						int maxCount = Integer.valueOf(StringUtil.NullOrEmptyToString(cols[1],"5"));
						
						if("RECENT_VISIT_THEATER_CDS".equals(recommandType)){
							String recentVisitTheaterCD = listRecommendTheaterDTO.getRecentVisitTheaterCD();
							
							// recent visit
							if(!StringUtil.isNullOrEmpty(recentVisitTheaterCD)){
								String[] recentTheaterCodes = recentVisitTheaterCD.split("\r\n");
								
								if(recentTheaterCodes.length > 0){
									// setDisplayOrder is called only for groups that actually get
									// a list, in the order they appear in the display string.
									theatersGroup.setDisplayOrder(TheatersGroupType.RECOMMEND_RECENT);
									Theaters recommandTheaterList = new Theaters();
									fillRecommendList(recentTheaterCodes,maxCount, theatersGroup, totalRecommendTheaterList, recommandTheaterList);
									theatersGroup.set(TheatersGroupType.RECOMMEND_RECENT, recommandTheaterList);
								}
							}

						}else if("FREQUENT_THEATER_CDS".equals(recommandType)){
							String favoriteTheaterCD = listRecommendTheaterDTO.getFavoriteTheaterCD();
							
							if(!StringUtil.isNullOrEmpty(favoriteTheaterCD)){
								String[] frequentTheaterCode = favoriteTheaterCD.split("\r\n");
								if(frequentTheaterCode.length > 0){
									theatersGroup.setDisplayOrder(TheatersGroupType.RECOMMEND_FAVORITE);
									Theaters recommandTheaterList = new Theaters();
									fillRecommendList(frequentTheaterCode,maxCount, theatersGroup, totalRecommendTheaterList, recommandTheaterList);
									theatersGroup.set(TheatersGroupType.RECOMMEND_FAVORITE, recommandTheaterList);
								}
							}

						}else if("NEAR_THEATER_CDS".equals(recommandType)){
							if(location != null){
								theatersGroup.setDisplayOrder(TheatersGroupType.RECOMMEND_NEAR);
								Theaters recommandTheaterList = new Theaters();
								fillRecommendList(location,maxCount, theatersGroup, totalRecommendTheaterList, recommandTheaterList);
								theatersGroup.set(TheatersGroupType.RECOMMEND_NEAR, recommandTheaterList);
							}
						}
					}
				}
			}

			// The combined RECOMMEND group is set whenever the display string is non-empty, even
			// when it ends up holding no theaters.
			theatersGroup.set(TheatersGroupType.RECOMMEND,totalRecommendTheaterList);
			
			
		}

	}

	/**
	 * Sorts in place by ascending distance. Collections.sort is stable, so theaters at equal
	 * distance keep their AREA order.
	 */
	private void sortNearTheaterList(List<Theater> nearTheaterList){
		// Sorting
		Collections.sort(nearTheaterList, new Comparator<Theater>() {
			@Override
			public int compare(Theater lhs, Theater rhs) {
				if(lhs.getDistance() < rhs.getDistance()) {
					return -1;
				}else if(lhs.getDistance() > rhs.getDistance()) {
					return 1;
				}else {
					return 0;
				}
			}
		});
	}

	//distance calculate
	private List<Theater> calculateDistance(Theaters allTheaterList,Location currentLocation){
		// Sets each theater's distance from currentLocation and returns the theaters in a new list
		// in the same order. Unlike setTheaterDistance, it requires a non-null location.
		List<Theater> nearTheaters = new ArrayList<Theater>();
		Location theaterLocation;
		for(Theater theater : allTheaterList) {
			theaterLocation = new Location("");
			theaterLocation.setLatitude(theater.getLocation().getLatitude());
			theaterLocation.setLongitude(theater.getLocation().getLongitude());
			theater.setDistance(currentLocation.distanceTo(theaterLocation));
			nearTheaters.add(theater);
		}
		return nearTheaters;
	}
	
	private void setTheaterDistance(Theaters theaters, Location currentLocation) {
		if(currentLocation == null) {
			return;
		}
		
		Location theaterLocation;
		for(Theater theater : theaters) {
			theaterLocation = new Location("");
			theaterLocation.setLatitude(theater.getLocation().getLatitude());
			theaterLocation.setLongitude(theater.getLocation().getLongitude());
			theater.setDistance(currentLocation.distanceTo(theaterLocation));
		}
	}

	/**
	 * Takes the first pipe field of each row as a code, in order, and adds the matching AREA
	 * theater to both lists until maxCount have been added. Codes with no AREA theater, and
	 * theaters already in the total, do not count toward that limit. With maxCount 0 nothing is
	 * added.
	 */
	private void fillRecommendList(String[] recommendTheaterCodes,int maxCount,TheatersGroup theatersGroup,Theaters totalRecommendTheaters,Theaters recommandTheaters){
		int count = 0;
		
		for(int index = 0 ; index < recommendTheaterCodes.length ; index++) {
			String[] theaterTokens = recommendTheaterCodes[index].split("\\|");
			String theaterCode = theaterTokens[0];
			if(count == maxCount){
					break;
			}
			Theater theater = theatersGroup.getTheater(TheatersGroupType.AREA,theaterCode);
			if(theater != null){
				if(!totalRecommendTheaters.hasTheater(theater.getCode())){
					totalRecommendTheaters.add(theater);
					recommandTheaters.add(theater);
					count++;
				}
			}

		}
	}

	/**
	 * Ranks all AREA theaters by distance and takes the nearest ones not yet recommended, up to
	 * maxCount. Because the list is sorted, once one theater is 10000 meters or farther away,
	 * every later theater is skipped too.
	 */
	private void fillRecommendList(Location currentLocation,int maxCount,TheatersGroup theatersGroup,Theaters totalRecommendTheaters,Theaters recommandTheaters){
		int count = 0;

		List<Theater> nearTheaters = calculateDistance(theatersGroup.getTheaters(TheatersGroupType.AREA), currentLocation);
		sortNearTheaterList(nearTheaters);
		
		for(int index = 0 ; index < nearTheaters.size() ; index++) {
			if(count >= maxCount){
					break;
			}
			Theater theater = theatersGroup.getTheater(TheatersGroupType.AREA,nearTheaters.get(index).getCode());
			if(theater != null){
				if(!totalRecommendTheaters.hasTheater(theater.getCode())){
					// only theaters closer than 10000 (distance units)
					if(theater.getDistance() < 10000.0){
						totalRecommendTheaters.add(theater);
						recommandTheaters.add(theater);
						count++;
					}
				}
			}

		}
	}

}
