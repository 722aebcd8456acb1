/*
 * Turns a quick-schedule recommendation DTO into reservation domain objects: area and
 * special-screen filters, play days, special-screen theaters, area theaters and a recommended
 * theater list, all written into the ReservationSchedule passed to convert. Most source fields are
 * delimited text, split on line breaks into records and on '|' or ',' into fields. convert runs
 * its steps in a fixed order because the favorite and recommendation lookups search the AREA
 * theater group, which convertAreaTheaters fills first. When a device Location is given, distances
 * in meters from it are stored on theaters and drive the nearby recommendations;
 * getMovieAttributes is a separate conversion of the attribute list.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.location.Location;
import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.ReservationSchedule;
import com.syderel.cgv.movieapp.domain.reservation.PlayDays;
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

public class QuickPlayDaysForRecommendDTOConverter {
    /**
     * Source response read by convert and getMovieAttributes; it is set only in the constructor.
     */
    private QuickPlayDaysForRecommend dto;

    public QuickPlayDaysForRecommendDTOConverter(QuickPlayDaysForRecommend dto) {
        this.dto = dto;
    }

    public void convert(ReservationSchedule movieSchedule, Location location) {
        // Areas are parsed once here and handed to convertAreaTheaters, so area theaters are
        // matched and counted against this same filter set.
        TheaterFilters areas = getAreas(dto.getListTheaterFirstDayDTO());
        movieSchedule.setAreas(areas);
        movieSchedule.setToday(dto.getToday());
        convertPlayDays(dto.getToday(), dto.getListPlayYMD(), movieSchedule.getPlayDays());
        convertSpecialTheaters(dto.getListTheaterFirstDayDTO(), movieSchedule.getSpecialTheatersGroup(), location);
        // Must run before the favorite and recommend steps, which look theaters up in the AREA
        // group this call fills.
        convertAreaTheaters(areas, dto.getListTheaterFirstDayDTO(), movieSchedule.getTheatersGroup());
        // A missing recommendation DTO becomes a null code list, which convertFavoriteTheaters
        // treats as nothing to mark.
        convertFavoriteTheaters(dto.getListRecommendTheaterDTO() != null ? dto.getListRecommendTheaterDTO().getFavoriteTheaterCD() : null, movieSchedule.getTheatersGroup());
        convertRecommendTheaters(dto.getListRecommendTheaterDTO(), movieSchedule.getTheatersGroup(), location);
    }

    public MovieAttributes getMovieAttributes() {
        MovieAttributes movieAttributes = new MovieAttributes();
        // One MovieAttribute per entry, keeping code, name and theater capacity in list order.
        for (MovieAttrTypeListDTO attrDto : dto.getMovieAttrTypeList()) {
            MovieAttribute movieAttribute = new MovieAttribute(attrDto.getMovieAttrTypeCd(), attrDto.getMovieAttrTypeNm());
            movieAttribute.setCapacity(attrDto.getTheaterCapacity());
            movieAttributes.add(movieAttribute);
        }
        return movieAttributes;
    }

    /**
     * Parses the area text into AREA filters; a null DTO or an empty area string yields an empty
     * set.
     */
    private TheaterFilters getAreas(ListTheaterFirstDayDTO listTheaterFirstdayDTO) {

        TheaterFilters areas = new TheaterFilters();

        if (listTheaterFirstdayDTO != null) {
            // 지역 정보
            if (!StringUtil.isNullOrEmpty(listTheaterFirstdayDTO.getArea())) {
                // Each line is one area with the code in the first field and the name in the
                // second, e.g. "01|Name" gives code "01" and name "Name"; extra fields are
                // ignored, and a line with fewer than two fields throws
                // ArrayIndexOutOfBoundsException.
                String[] splittedAreaStrings = listTheaterFirstdayDTO.getArea().split("\n");
                for (String s : splittedAreaStrings) {
                    String[] param = s.replace("|", ",").split(",");
                    areas.add(new TheaterFilter(param[0], param[1], TheaterFilter.TheaterFilterType.AREA));
                }
            }
        }

        return areas;
    }

    /**
     * Same parsing as getAreas, but from the special-screen text and tagged SPECIAL, giving the
     * types used to classify special theaters.
     */
    private TheaterFilters convertSpecialTheaterTypes(ListTheaterFirstDayDTO listTheaterFirstdayDTO) {
        TheaterFilters specialTheaterTypes = new TheaterFilters();
        // 특별관 구분
        if (listTheaterFirstdayDTO != null && !StringUtil.isNullOrEmpty(listTheaterFirstdayDTO.getSpecialTheater())) {
            String[] specialTheaterTypeStrings = listTheaterFirstdayDTO.getSpecialTheater().split("\n");
            for (String s : specialTheaterTypeStrings) {
                String[] param = s.replace("|", ",").split(",");
                specialTheaterTypes.add(new TheaterFilter(param[0], param[1], TheaterFilter.TheaterFilterType.SPECIAL));
            }
        }
        return specialTheaterTypes;
    }

    /**
     * Splits the play-date list on '|' or ',' and loads it into playDays together with today; an
     * empty list leaves playDays untouched, including its today value.
     */
    private void convertPlayDays(String today, String playYmd, PlayDays playDays) {
        if (!StringUtil.isNullOrEmpty(playYmd)) {
            // 상영일
            String[] playDaysStr = playYmd.replace("|", ",").split(",");
            playDays.from(playDaysStr);
            playDays.setToday(today);

        }
    }

    /**
     * Registers the special-screen types on the group first, then adds one theater per
     * special-screen record linked to its type.
     */
    private void convertSpecialTheaters(ListTheaterFirstDayDTO listTheaterFirstDayDTO, SpecialTheatersGroup specialTheatersGroup, Location location) {
        TheaterFilters specialTypes = convertSpecialTheaterTypes(dto.getListTheaterFirstDayDTO());
        specialTheatersGroup.set(specialTypes);
        // 특별관 정보구성
        if (listTheaterFirstDayDTO != null && !StringUtil.isNullOrEmpty(listTheaterFirstDayDTO.getSpecialTheaterInfo())) {
            // Records are separated by CRLF here, unlike the area and type lists, which split on a
            // bare newline; fields are 0 code, 1 name, 2 latitude, 3 longitude, 4 special type
            // code and an optional 6 start play date, and field 5 is not read.
            String[] theaterInfoStrings = listTheaterFirstDayDTO.getSpecialTheaterInfo().split("\r\n");

            for (String s : theaterInfoStrings) {
                String[] theaterInfos = s.replace("|", ",").split(",");

                TheaterFilter specialTheaterType = specialTypes.find(theaterInfos[4]);

                Theater theater = new Theater();
                theater.setCode(theaterInfos[0]);
                theater.setName(theaterInfos[1]);
                theater.setLocation(new TheaterLocation(CommonUtil.parseDouble(theaterInfos[2]), CommonUtil.parseDouble(theaterInfos[3])));

                // A provider-less Location serves only as the target of distanceTo, which returns
                // meters.
                Location theaterLocation = new Location("");
                theaterLocation.setLatitude(theater.getLocation().getLatitude());
                theaterLocation.setLongitude(theater.getLocation().getLongitude());

                // Without a device location the distance is left at whatever the Theater already
                // holds.
                if (location != null) {
                    theater.setDistance(location.distanceTo(theaterLocation));
                }

                theater.setFilter(specialTheaterType);
                // Records with six or fewer fields get an empty start date.
                theater.setStartPlayDate(theaterInfos.length > 6 ? theaterInfos[6] : "");

                specialTheatersGroup.add(theater);
            }
        }
    }

    /**
     * Builds the AREA theater list, counting per area how many theaters have a start date and how
     * many of those also carry a type and a type title.
     */
    private void convertAreaTheaters(TheaterFilters areas, ListTheaterFirstDayDTO listTheaterFirstDayDTO, TheatersGroup theatersGroup) {
        Theaters theaters = new Theaters();
        // 극장 정보 구성 : 지역
        if (listTheaterFirstDayDTO != null && !StringUtil.isNullOrEmpty(listTheaterFirstDayDTO.getTheaterInfo())) {
            String[] theaterInfoStrings = listTheaterFirstDayDTO.getTheaterInfo().split("\r\n");

            for (String s : theaterInfoStrings) {
                String[] theaterInfos = s.replace("|", ",").split(",");

                // Field 4 is the area code; the matched area filter is stored on the theater.
                TheaterFilter specialTheaterType = areas.find(theaterInfos[4]);

                Theater theater = new Theater();
                theater.setCode(theaterInfos[0]);
                theater.setName(theaterInfos[1]);
                theater.setLocation(new TheaterLocation(CommonUtil.parseDouble(theaterInfos[2]), CommonUtil.parseDouble(theaterInfos[3])));
                theater.setArea(specialTheaterType);
                theater.setStartPlayDate(theaterInfos.length > 6 ? theaterInfos[6] : "");

                // 선택 항목: 위탁 극장 여부("2"), 극장 유형, 유형명
                if (theaterInfos.length >= 8)
                    theater.setTrustsTheater(theaterInfos[7].trim().equals("2"));

                // Type needs nine fields and type title needs ten; the type count below rises only
                // when both are non-empty.
                if (theaterInfos.length >= 9)
                    theater.setType(theaterInfos[8].trim());

                if (theaterInfos.length >= 10)
                    theater.setTypeTitle(theaterInfos[9].trim());

                // Only theaters with a non-empty start date are counted and kept, e.g. a six-field
                // record gets an empty date and is left out of the AREA list, so favorites and
                // recommendations cannot find it.
                if (!StringUtil.isNullOrEmpty(theater.getStartPlayDate()) && areas != null) {
                    TheaterFilter theaterFilter = areas.find(theaterInfos[4]);
                    if (theaterFilter != null) {
                        theaterFilter.increaseTheateerCount();

                        if (!StringUtil.isNullOrEmpty(theater.getType()) &&
                                !StringUtil.isNullOrEmpty(theater.getTypeTitle())) {
                            theaterFilter.increaseTheaterTypeCount();
                        }
                    }
                    theaters.add(theater);
                }
            }

            // The AREA group is replaced only when theater text exists; otherwise it keeps its
            // previous contents.
            theatersGroup.set(TheatersGroupType.AREA, theaters);
        }
    }

    /**
     * Marks as favorite each AREA theater whose code is in the favorite list; codes not in the
     * AREA group are ignored.
     */
    private void convertFavoriteTheaters(String listFavoriteTheater, TheatersGroup theatersGroup) {
        // 즐겨찾기
        if (!StringUtil.isNullOrEmpty(listFavoriteTheater)) {
            // Reads from the DTO the same favorite string that convert passed in as
            // listFavoriteTheater.
            String[] favoriteTheaterCodes = dto.getListRecommendTheaterDTO().getFavoriteTheaterCD()
                    .replace("|", ",").split(",");
            for (String favoriteTheaterCode : favoriteTheaterCodes) {
                // 지역 극장 목록에 없으면 null
                Theater theater = theatersGroup.getTheater(TheatersGroupType.AREA, favoriteTheaterCode);
                if (theater != null) {
                    if (theater.getStartPlayDate() != null) {
                        theater.setFavorite(true);
                    }
                }
            }
        }
    }

    /**
     * Walks the display-order entries in order and appends each section's theaters to one shared
     * list, so a theater added by an earlier section is skipped later and does not count toward a
     * later section's max.
     */
    private void convertRecommendTheaters(ListRecommendTheaterDTO listRecommendTheaterDTO, TheatersGroup theatersGroup, Location location) {
        // 추천 극장
        if (listRecommendTheaterDTO != null) {
            Theaters theaters = new Theaters();
            // Entries are separated by '|' or ':', e.g. "LatelyVisitTheaterCD,2|NearTheaterCD,3"
            // yields up to two recent theaters followed by up to three nearby ones.
            String[] displayOrder = listRecommendTheaterDTO.getDisplayOrderAndCnt().replace("|", ":").split(":");
            for (String s : displayOrder) {
                // displayOrder 항목 형식: 유형,최대개수
                String[] itemInfo = s.split(",");

                String type = itemInfo[0];
                // A non-numeric count throws NumberFormatException; a count of 0 adds nothing
                // because the loops stop once the inserted count equals max, and a negative count
                // never matches, so that section has no limit.
                int max = Integer.valueOf(itemInfo[1]);
                // Type names that match no branch are skipped.
                if ("LatelyVisitTheaterCD".equals(type)) {
                    if (!TextUtils.isEmpty(listRecommendTheaterDTO.getRecentVisitTheaterCD())) {
                        fillRecommendList(listRecommendTheaterDTO.getRecentVisitTheaterCD(), max, theatersGroup, theaters);
                    }
                } else if ("FavoriteTheaterCD".equals(type)) {
                    if (!TextUtils.isEmpty(listRecommendTheaterDTO.getFavoriteTheaterCD())) {
                        fillRecommendList(listRecommendTheaterDTO.getFavoriteTheaterCD(), max, theatersGroup, theaters);
                    }
                } else if ("NearTheaterCD".equals(type)) {
                    // Nearby recommendations need a device location; without one this section adds
                    // nothing.
                    if (location != null) {
                        Theaters areaTheaters = theatersGroup.getTheaters(TheatersGroupType.AREA);
                        // Writes a fresh distance onto every AREA theater, then orders a separate
                        // list of them nearest first.
                        List<Theater> list = calculateDistance(areaTheaters, location);
                        sortNearTheaterList(list);
                        int insertCount = 0;
                        for (int i = 0; i < list.size() && insertCount != max; i++) {
                            Theater theater = theatersGroup.getTheater(TheatersGroupType.AREA, list.get(i).getCode());
                            // Only theaters under 10000 meters (10 km) with a start date that are
                            // not already listed qualify; others are passed over while the loop
                            // continues.
                            if (theater != null && theater.getStartPlayDate() != null && !theaters.hasTheater(theater.getCode()) && theater.getDistance() < 10000.0) {
                                theaters.add(theater);
                                insertCount++;
                            }
                        }
                    }
                } else if ("EventTheaterCD".equals(type)) {
                    if (!TextUtils.isEmpty(listRecommendTheaterDTO.getEventTheaterCD())) {
                        fillRecommendList(listRecommendTheaterDTO.getEventTheaterCD(), max, theatersGroup, theaters);
                    }
                }
            }
            // The RECOMMEND group is set even when it is empty, replacing any earlier one.
            theatersGroup.set(TheatersGroupType.RECOMMEND, theaters);
        }
    }

    /**
     * Sorts ascending by distance; Collections.sort is stable, so theaters at equal distances keep
     * their AREA order.
     */
    private void sortNearTheaterList(List<Theater> nearTheaters) {

        Collections.sort(nearTheaters, new Comparator<Theater>() {
            @Override
            public int compare(Theater lhs, Theater rhs) {
                return lhs.getDistance() < rhs.getDistance() ? -1 : (lhs.getDistance() > rhs.getDistance()) ? 1 : 0;
            }
        });
    }

    /**
     * Sets each theater's distance from location, in meters, on the theater object itself and
     * returns the theaters in a new list, so sorting the result leaves the group's own order
     * unchanged.
     */
    private List<Theater> calculateDistance(Theaters theaters, Location location) {

        List<Theater> rtnTheaters = new ArrayList<Theater>();

        for (Theater theater : theaters) {
            Location theaterLocation = new Location("");
            theaterLocation.setLatitude(theater.getLocation().getLatitude());
            theaterLocation.setLongitude(theater.getLocation().getLongitude());

            theater.setDistance(location.distanceTo(theaterLocation));

            rtnTheaters.add(theater);
        }

        return rtnTheaters;
    }

    /**
     * Adds up to max theaters from a '|' or ',' separated code list in the listed order, taking
     * only codes found in the AREA group that have a start date and are not already in theaters;
     * e.g. codes A,B,C with max 2, where B is missing, add A and C.
     */
    private void fillRecommendList(String recommendList, int max, TheatersGroup theatersGroup, Theaters theaters) {
        String[] list = recommendList.replace("|", ",").split(",");
        int insertCount = 0;
        for (int i = 0; i < list.length && insertCount != max; i++) {
            Theater theater = theatersGroup.getTheater(TheatersGroupType.AREA, list[i]);
            if (theater != null && theater.getStartPlayDate() != null && !theaters.hasTheater(theater.getCode())) {
                theaters.add(theater);
                insertCount++;
            }
        }
    }

}
