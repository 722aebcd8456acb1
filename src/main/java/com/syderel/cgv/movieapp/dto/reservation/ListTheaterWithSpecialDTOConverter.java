/*
 * Turns a deserialized ListTheaterWithSpecialDTO into domain objects: Theaters parsed from the raw
 * theater text, TheaterNotices keyed by theater code, an area-ordered theater list,
 * special-theater groups and favorite theater codes. getTheaters is the base step, and
 * getSortedAreaTheaters and getTheatersGroup each call it again, so every call reparses the text
 * and builds new Theater objects. The wrapped DTO is the only state and is only read. Notices are
 * built before parsing so each theater can be linked to the notice carrying its code.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.SpecialTheatersGroup;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilter;
import com.syderel.cgv.movieapp.domain.reservation.TheaterFilters;
import com.syderel.cgv.movieapp.domain.reservation.TheaterLocation;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNotice;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNoticeType;
import com.syderel.cgv.movieapp.domain.reservation.TheaterNotices;
import com.syderel.cgv.movieapp.domain.reservation.Theaters;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListTheaterWithSpecialDTOConverter {

    private ListTheaterWithSpecialDTO dto;

    public ListTheaterWithSpecialDTOConverter(ListTheaterWithSpecialDTO dto) {
        this.dto = dto;
    }

    /**
     * Each line of the raw text becomes one Theater, and a null list yields an empty Theaters. For
     * example, "T1|Name|37.5|127.0|01|Area|2|X|Title" splits into nine parts: code, name,
     * latitude, longitude, area code, area name, trusts marker, type and type title.
     */
    public Theaters getTheaters() {
        List<NoticeDTO> noticeDTOList = dto.getNoticeList();
        String[] rawTheaters = dto.getListTheater() == null ? new String[0] : dto.getListTheater().split("\n");

        TheaterNotices notices = getTheaterNotices(noticeDTOList);
        Theaters theaters = new Theaters();

        for (String rawData : rawTheaters) {
            // Because "|" is turned into ",", both act as separators. Parts 0 to 5 are read with
            // no length check, so a line with fewer than six parts throws
            // ArrayIndexOutOfBoundsException.
            String[] theaterParts = rawData.replace("|", ",").split(",");

            TheaterLocation location = new TheaterLocation();
            location.setLatitude(CommonUtil.parseDouble(theaterParts[2]));
            location.setLongitude(CommonUtil.parseDouble(theaterParts[3]));

            TheaterFilter area = new TheaterFilter();
            area.setCode(theaterParts[4]);
            area.setName(theaterParts[5]);

            Theater theater = new Theater();
            theater.setCode(theaterParts[0]);
            theater.setName(theaterParts[1]);

            // Trailing parts are optional. The trusts flag is set true only when the trimmed part
            // 6 equals "2"; a 7-part line sets no type or type title.
            if (theaterParts.length >= 7) {
                boolean isTrustsTheater = theaterParts[6].trim().equals("2");
                theater.setTrustsTheater(isTrustsTheater);
            }

            if (theaterParts.length >= 8) {
                theater.setType(theaterParts[7].trim());
            }

            if (theaterParts.length >= 9) {
                theater.setTypeTitle(theaterParts[8].trim());
            }

            theater.setLocation(location);
            theater.setArea(area);
            theater.setNotice(notices.get(theater.getCode()));

            theaters.add(theater);
        }

        return theaters;
    }

    /**
     * getFilters returns one filter per area code in order of first appearance. Theaters of each
     * area are then appended in their parsed order, so areas A, B, A for t1, t2, t3 give t1, t3,
     * t2.
     */
    public Theaters getSortedAreaTheaters() {
        Theaters theaters = getTheaters();
        TheaterFilters filters = getFilters(theaters);
        Theaters areaTheaters = new Theaters();

        for (TheaterFilter filter : filters) {
            for (Theater theater : theaters) {
                TheaterFilter theaterFilter = theater.getArea();
                if (theaterFilter.getCode().equals(filter.getCode())) {
                    areaTheaters.add(theater);
                }
            }
        }

        return areaTheaters;
    }

    /**
     * Builds one group entry per ListSpecialTheaterDTO: a SPECIAL TheaterFilter from the screen
     * rating code and name, with its count parsed from the DTO, mapped to copies of the parsed
     * theaters whose codes appear in that DTO's theater list.
     */
    public SpecialTheatersGroup getTheatersGroup() {
        List<ListSpecialTheaterDTO> specialTheaterDTOlist = this.dto.getSpecialTheaterList();

        SpecialTheatersGroup specialTheatersGroup = new SpecialTheatersGroup();
        Theaters theaters = getTheaters();

        for (ListSpecialTheaterDTO stDTO : specialTheaterDTOlist) {
            Theaters addTheaters = new Theaters();
            TheaterFilter specialArea = new TheaterFilter(stDTO.getScreenRatingCode(), stDTO.getScreenRatingName(), TheaterFilter.TheaterFilterType.SPECIAL);
            specialArea.setTheaterCount(CommonUtil.parseInt(stDTO.getTheaterCount()));

            // Codes and schedule flags are parallel lists split on ";" or ",", so flag i belongs
            // to code i. When the flag list is shorter, hasSchedule stays true for the remaining
            // codes.
            String[] theaterCodes = stDTO.getListTheater().replace(";", ",").split(",");
            String[] theaterSchedules = stDTO.getScheduleYN().replace(";", ",").split(",");

            // Iterating parsed theaters on the outside keeps each group in parsed order rather
            // than in the DTO's code order. The break stops at the first matching code, so a code
            // listed twice adds the theater once.
            for (Theater theater : theaters) {
                for (int i = 0; i < theaterCodes.length; i++) {
                    String theaterCode = theaterCodes[i];
                    boolean hasSchedule = true;
                    if (i < theaterSchedules.length) {
                        String strHasSchedule = theaterSchedules[i];
                        hasSchedule = StringUtil.getBooleanFromString(strHasSchedule);
                    }

                    if (theater.getCode().equals(theaterCode)) {
                        Theater t = theaters.get(theaterCode);
                        // A new Theater is built per group, so setFilter and setHasSchedule affect
                        // only this copy and not the Theater in theaters, which may also match
                        // other groups.
                        Theater mappedTheater = new Theater();
                        mappedTheater.setCode(t.getCode());
                        mappedTheater.setArea(t.getArea());
                        mappedTheater.setDistance(t.getDistance());
                        mappedTheater.setLocation(t.getLocation());
                        mappedTheater.setName(t.getName());
                        mappedTheater.setNonTheaterNotice(t.getNonTheaterNotice());
                        mappedTheater.setNotice(t.getNotice());
                        mappedTheater.setShowTrusts(t.isShowTrusts());
                        mappedTheater.setSpecial(t.isSpecial());
                        mappedTheater.setTrustsTheater(t.isTrustsTheater());
                        mappedTheater.setAreaCode(t.getAreaCode());
                        mappedTheater.setAreaName(t.getAreaName());

                        mappedTheater.setFilter(specialArea);
                        mappedTheater.setHasSchedule(hasSchedule);

                        mappedTheater.setType(t.getType());
                        CJLog.d(getClass().getSimpleName(), "pjcLog / ListTheaterWithSpecialDTOConverter / getTheatersGroup / getTypeTitle : " + t.getTypeTitle());
                        mappedTheater.setTypeTitle(t.getTypeTitle());

                        addTheaters.add(mappedTheater);

                        // A theater counts as typed only when both its type and its type title are
                        // non-empty, the same rule getFilters applies to areas.
                        if (!StringUtil.isNullOrEmpty(mappedTheater.getType()) && !StringUtil.isNullOrEmpty(mappedTheater.getTypeTitle())) {
                            specialArea.increaseTheaterTypeCount();
                        }
                        break;
                    }
                }
            }

            specialTheatersGroup.set(specialArea, addTheaters);

        }

        return specialTheatersGroup;
    }

    /**
     * A null favorite list gives an empty array; otherwise "A|B,C" splits into A, B and C.
     */
    public String[] getFavoriteTheaterCodes() {
        String[] favoriteTheaterCodes = new String[0];

        if (dto.getListFavoriteTheater() != null) {
            favoriteTheaterCodes = dto.getListFavoriteTheater().replace("|", ",").split(",");
        }

        return favoriteTheaterCodes;
    }

    public TheaterNotices getTheaterNotices() {
        return getTheaterNotices(dto.getNoticeList());
    }

    /**
     * Each of the three notice texts is kept only if something remains after removing space
     * characters; null or all-space text becomes "". The first notice maps to THEATER, the second
     * to NORMAL and the third to EMERGENCY.
     */
    private TheaterNotices getTheaterNotices(List<NoticeDTO> noticeDTOList) {
        TheaterNotices notices = new TheaterNotices();
        for (NoticeDTO not : noticeDTOList) {

            String xmlFirstNotice = not.getFirstNotice();
            String firstNotice = "";
            if (xmlFirstNotice != null) {
                if (!not.getFirstNotice().replace(" ", "").equals("")) {
                    firstNotice = not.getFirstNotice();
                }
            }

            String xmlSecondNotice = not.getSecondNotice();
            String secondNotice = "";
            if (xmlSecondNotice != null) {
                if (!not.getSecondNotice().replace(" ", "").equals("")) {
                    secondNotice = not.getSecondNotice();
                }
            }

            String xmlThirdNotice = not.getThirdNotice();
            String thirdNotice = "";
            if (xmlThirdNotice != null) {
                if (!not.getThirdNotice().replace(" ", "").equals("")) {
                    thirdNotice = not.getThirdNotice();
                }
            }

            TheaterNotice notice = new TheaterNotice();
            notice.setTheaterCode(not.getTheaterCode());
            notice.put(TheaterNoticeType.EMERGENCY, thirdNotice);
            notice.put(TheaterNoticeType.NORMAL, secondNotice);
            notice.put(TheaterNoticeType.THEATER, firstNotice);
            notices.add(notice);
        }

        return notices;
    }


    /**
     * The LinkedHashMap keeps the first theater seen for each area code, in first-appearance
     * order, and that theater's TheaterFilter becomes the area's representative.
     */
    private TheaterFilters getFilters(Theaters theaters) {
        TheaterFilters filters = new TheaterFilters();
        Map<String, Theater> addKeyTheaters = new LinkedHashMap<String, Theater>();

        for (Theater theater : theaters) {
            TheaterFilter area = theater.getArea();
            String key = area.getCode();

            if (!addKeyTheaters.containsKey(key)) {
                addKeyTheaters.put(key, theater);
            }
        }

        for (Theater addKeyTheater : addKeyTheaters.values()) {
            TheaterFilter area = addKeyTheater.getArea();
            int countTheater = 0;
            int countTheaterType = 0;

            for (Theater theater : theaters) {
                TheaterFilter targetArea = theater.getArea();
                if (area.getCode().equals(targetArea.getCode())) {
                    countTheater++;
                    if (!StringUtil.isNullOrEmpty(theater.getType()) && !StringUtil.isNullOrEmpty(theater.getTypeTitle())) {
                        countTheaterType++;
                    }
                }
            }
            // The counts go onto the first theater's own area object, which is the object added to
            // filters. For example, three theaters in area 01, two with both type and type title,
            // give a count of 3 and a type count of 2.
            area.setTheaterCount(countTheater);
            area.setTheaterTypeCount(countTheaterType);
            filters.add(area);
        }

        return filters;
    }
}
