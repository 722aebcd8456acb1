/*
 * Converts movie-log data in both directions between three layers: the DTOs in dto.movielog, the
 * domain models in this package, and the older movielog.data models. Every method is a static,
 * stateless field-by-field copy, overloaded on argument type. The list overloads append converted
 * elements to a container the caller supplies, and the single-item overloads return a new object.
 * Y/N strings become booleans on the way in and are written back as "Y" or "N" on the way out,
 * while code strings become UserGrade or MovieRating values. No target container is cleared first,
 * so calling a list overload twice on the same target adds duplicates.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.util.NumericConverter;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.dto.movielog.GetProfile;
import com.syderel.cgv.movieapp.dto.movielog.MovieDiaryList;
import com.syderel.cgv.movieapp.dto.movielog.MovieDiarySubImageList;
import com.syderel.cgv.movieapp.dto.movielog.MovieDiaryYearList;
import com.syderel.cgv.movieapp.dto.movielog.WatchMovieList;
import com.syderel.cgv.movieapp.dto.movielog.WatchMovieYearList;
import com.syderel.cgv.movieapp.dto.movielog.WishMovieList;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetProfile;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchList;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWishList;

import java.util.List;

public class LegacyModelConverter {

    /**
     * Writes domain values into an existing legacy object, mapping the grade enum to its code
     * string and the club flag to "Y" or "N".
     */
    public static void convert(final Profile source, final MovieLogGetProfile target) {
        target.setId(source.getId());
        target.setNickname(source.getNickName());
        target.setProfileimgurl(source.getProfileImageUrl());
        // Profile starts out with GENERAL, so this lookup fails with a NullPointerException only
        // if a null grade was set explicitly.
        target.setUsergradecd(source.getUserGrade().code);
        target.setUsergrade(source.getUserGradeName());
        target.setClubmember((source.isClubMember() ? "Y" : "N"));
    }

    /**
     * Allocates a fresh legacy profile and delegates to the two-argument overload, so the two
     * overloads always produce the same field mapping.
     */
    public static MovieLogGetProfile convert(final Profile source) {
        final MovieLogGetProfile target = new MovieLogGetProfile();
        convert(source, target);
        return target;
    }

    /**
     * DTO to domain. UserGrade.from throws IllegalArgumentException for any code other than 1, 2,
     * 4, 5 or 6, so an unexpected grade code aborts the call after id, nickname and image URL are
     * already set on target.
     */
    public static void convert(final GetProfile source, final Profile target) {
        target.setId(source.getId());
        target.setNickName(source.getNickName());
        target.setProfileImageUrl(source.getProfileImgUrl());
        target.setUserGrade(UserGrade.from(source.getUserGradeCd()));
        target.setUserGradeName(source.getUserGrade());
        // The literal is the receiver, so a null club value gives false instead of throwing; "y"
        // and "Y" give true and anything else gives false.
        target.setClubMember("Y".equalsIgnoreCase(source.getClubMember()));
    }

    /**
     * Appends each converted wish to target in source order; a null source list throws
     * NullPointerException when the loop starts.
     */
    public static void convert(final List<WishMovieList> source, final WishList target) {
        for(final WishMovieList wish : source) {
            target.add(convert(wish));
        }
    }

    /**
     * Builds a domain WishItem from a DTO, turning each Y/N field into a boolean with the same
     * case-insensitive test.
     */
    public static WishItem convert(final WishMovieList source) {
        final WishItem target = new WishItem();
        target.setSeq(source.getSeq());
        target.setMovieIndex(source.getMovieIndex());
        target.setMovieGroupCode(source.getMovieGroupCd());
        target.setMovieRating(MovieRating.from(source.getMovieRatingCd()));
        target.setMovieTitleKor(source.getMovieNameKor());
        target.setMovieTitleEng(source.getMovieNameEng());
        target.setPosterUrl(source.getPosterUrl());
        target.setPosterShare(source.getPosterShare());
        target.setAlarm("Y".equalsIgnoreCase(source.getAlarmYn()));
        target.setCanReserve("Y".equalsIgnoreCase(source.getCanReserve()));
        target.setOpenDate(source.getOpenDate());
        target.setWatched("Y".equalsIgnoreCase(source.getWatchingYn()));
        target.setTitle(source.getTitle());
        target.setContentText(source.getContentText());
        target.setVodUrl(source.getVodUrl());
        // The type is worked out from the raw reserve string and open date, not from the
        // canReserve boolean set above, and the value returned by getType() is stored.
        target.setType(WishItemType.getType(source.getCanReserve(), source.getOpenDate()).getType());
        return target;
    }

    /**
     * Domain to legacy; source.getMovieRating() must be non-null, because its code is read
     * directly.
     */
    public static MovieLogWishList convert(final WishItem source) {
        final MovieLogWishList target = new MovieLogWishList();
        target.setSeq(source.getSeq());
        target.setMovieIdx(source.getMovieIndex());
        target.setMoviegroupcd(source.getMovieGroupCode());
        target.setMovie_rating_cd(source.getMovieRating().code);
        target.setName_kor(source.getMovieTitleKor());
        target.setName_eng(source.getMovieTitleEng());
        target.setPoster(source.getPosterUrl());
        target.setPosterShare(source.getPosterShare());
        target.setAlamyn(source.isAlarm() ? "Y" : "N");
        target.setCanreserve(source.isCanReserve() ? "Y" : "N");
        target.setOpendate(source.getOpenDate());
        // Gives the same result as the ternaries above: false becomes "N" and true becomes "Y".
        target.setWatchingyn(source.isWatched() == false ? "N" : "Y");
        target.setTitle(source.getTitle());
        target.setContenttext(source.getContentText());
        target.setVodurl(source.getVodUrl());
        target.setType(source.getType());
        return target;
    }

    /**
     * Appends each watched movie in source order without clearing target first.
     */
    public static void convert(final List<WatchMovieList> source, final WatchMovies target) {
        for(final WatchMovieList watchMovie : source) {
            target.add(convert(watchMovie));
        }
    }

    /**
     * Copies a watched-movie DTO into the domain WatchMovie; apart from the offline-ticket flag,
     * every value passes through unchanged.
     */
    public static WatchMovie convert(final WatchMovieList source) {
        final WatchMovie target = new WatchMovie();
        target.setSeq(source.getSeq());
        target.setIdx(source.getIndex());
        target.setMovieidx(source.getMovieIndex());
        target.setMoviegroupcd(source.getMovieGroupCd());
        target.setMoviecd(source.getMovieCd());
        target.setGenre(source.getGenre());
        target.setPosterurl(source.getPosterUrl());
        target.setPosterShare(source.getPosterShare());
        target.setUserid(source.getUserId());
        target.setRealopendate(source.getRealOpenDate());
        target.setViewdate(source.getViewDate());
        target.setViewtime(source.getViewTime());
        target.setMoviename(source.getMovieTitleKor());
        target.setMoviename_eng(source.getMovieTitleEng());
        target.setTheatername(source.getTheaterName());
        target.setScreenname(source.getScreenName());
        target.setSeatcount(source.getSeatCount());
        target.setRunningtime(source.getRunningTime());
        target.setMovietype(source.getMovieType());
        target.setMyeggpoint(source.getMyEggPoint());
        target.setIsDiaryYN(source.getIsDiaryYn());
        target.setReservno(source.getReserveNumber());
        target.setDiarySeq(source.getDiarySeq());
        target.setSaleNo(source.getSaleNumber());
        // The null-or-empty check runs first so equals is never called on a null sale type; only
        // an exact, case-sensitive "O" marks an offline ticket, so "o" gives false.
        target.setIsOfflineTicket(StringUtil.isNullOrEmpty(source.getSaleType()) ? false : source.getSaleType().equals("O"));
        target.setOfflineTicketText(source.getSaleInfo());
        target.setPhotoTicketActionCode(source.getPhotoTicketActionCode());
        target.setPhotoTicketMessage(source.getPhotoTicketResultMessage());
        target.setDisplayDateTime(source.getDisplayDateTime());
        return target;
    }

    /**
     * Domain to legacy. Poster share, sale number and the offline-ticket and photo-ticket values
     * are not carried over, and the first flag is copied only in this direction, because the DTO
     * overload never sets it.
     */
    public static MovieLogWatchList convert(final WatchMovie source) {
        final MovieLogWatchList target = new MovieLogWatchList();
        target.setSeq(source.getSeq());
        target.setIdx(source.getIdx());
        target.setMovieidx(source.getMovieidx());
        target.setMoviegroupcd(source.getMoviegroupcd());
        target.setMoviecd(source.getMoviecd());
        target.setGenre(source.getGenre());
        target.setPosterurl(source.getPosterurl());
        target.setUserid(source.getUserid());
        target.setRealopendate(source.getRealopendate());
        target.setViewdate(source.getViewdate());
        target.setViewtime(source.getViewtime());
        target.setMoviename(source.getMoviename());
        target.setMoviename_eng(source.getMoviename_eng());
        target.setTheatername(source.getTheatername());
        target.setScreenname(source.getScreenname());
        target.setSeatcount(source.getSeatcount());
        target.setRunningtime(source.getRunningtime());
        target.setMovietype(source.getMovietype());
        target.setMyeggpoint(source.getMyeggpoint());
        target.setFirst(source.isFirst());
        target.setIsDiaryYN(source.getIsDiaryYN());
        target.setReservno(source.getReservno());
        target.setDiarySeq(source.getDiarySeq());
        target.setDisplayDateTime(source.getDisplayDateTime());
        return target;
    }

    /**
     * Accepts a list of either year DTO type, or a mix of both; each element is tested against
     * both types, and nulls or elements of any other type are skipped. For example, a
     * WatchMovieYearList for 2019 followed by a MovieDiaryYearList for 2020 yields two CountByYear
     * entries in that order.
     */
    public static <T> void convert(final List<T> source, final CountByYears target) {
        for(final T sourceItem : source) {
            if(sourceItem instanceof WatchMovieYearList) {
                target.add(convert((WatchMovieYearList)sourceItem));
            }

            if(sourceItem instanceof MovieDiaryYearList) {
                target.add(convert((MovieDiaryYearList)sourceItem));
            }
        }
    }

    /**
     * The year is copied as it is, and the count string is turned into an integer by
     * NumericConverter.convertInteger.
     */
    public static CountByYear convert(final WatchMovieYearList source) {
        final CountByYear target = new CountByYear();
        target.setYear(source.getYear());
        target.setCount(NumericConverter.convertInteger(source.getCount()));
        return target;
    }

    /**
     * Appends each diary in source order, converting its image list into photos along the way.
     */
    public static void convert(final List<MovieDiaryList> source, final MovieDiarys target) {
        for(final MovieDiaryList movieDiary : source) {
            target.add(convert(movieDiary));
        }
    }

    /**
     * Uses the same mapping as the WatchMovieYearList overload, so both year sources produce
     * CountByYear objects of the same shape.
     */
    public static CountByYear convert(final MovieDiaryYearList source) {
        final CountByYear target = new CountByYear();
        target.setYear(source.getYear());
        target.setCount(NumericConverter.convertInteger(source.getCount()));
        return target;
    }

    /**
     * Diary DTO to domain. Photos come from the image-list overload, which returns an empty
     * container for a null or empty list, so photos is never null after this call.
     */
    public static MovieDiary convert(final MovieDiaryList source) {
        final MovieDiary target = new MovieDiary();
        target.setSeq(source.getSeq());
        target.setMovieidx(source.getMovieIndex());
        target.setRegdatetime(source.getRegDateTime());
        target.setViewdate(source.getViewDate());
        target.setViewhm(source.getViewTime());
        target.setRunningtime(source.getRunningTime());
        target.setMoviegroupcode(source.getMovieGroupCd());
        target.setMoviecode(source.getMovieCode());
        target.setMoviename(source.getMovieTitleKor());
        target.setMovieengname(source.getMovieTitleEng());
        target.setTheatername(source.getTheaterName());
        target.setScreenname(source.getScreenName());
        target.setMovietype(source.getMovieType());
        target.setFriends(source.getFriends());
        target.setTitle(source.getTitle());
        target.setContent(source.getContent());
        target.setSeatcount(source.getSeatCount());
        target.setIsdisplay(source.getIsDisplay());
        target.setMystarpoint(source.getMyStarPoint());
        // The star-point join count is stored in the field named startcountpoint.
        target.setStartcountpoint(source.getStarPointJoinCount());
        target.setPoster(source.getPosterUrl());
        target.setStarpoint(source.getStarPoint());
        target.setPhotos(convert(source.getDiaryImageList()));
        target.setDisplayDateTime(source.getDisplayDateTime());
        return target;
    }

    /**
     * Returns a new container on every call, never null, so callers can iterate the result without
     * a null check.
     */
    public static MovieDiaryPhotos convert(final List<MovieDiarySubImageList> source) {
        final MovieDiaryPhotos target = new MovieDiaryPhotos();

        if(source != null && !source.isEmpty()) {
            // An entry whose image type equals "202" is skipped; getImageType() must be non-null,
            // otherwise equals throws. For example, types A, "202", B give two photos, in order A
            // then B.
            for(final MovieDiarySubImageList sub : source) {
                // filter image_type ...
                if(sub.getImageType().equals("202"))
                    continue;
                target.add(convert(sub));
            }
        }

        return target;
    }

    /**
     * Copies order, path and type unchanged and does no filtering, so calling this directly on a
     * type-202 entry still produces a photo.
     */
    public static MovieDiaryPhoto convert(final MovieDiarySubImageList source) {
        final MovieDiaryPhoto target = new MovieDiaryPhoto();
        target.setOrder(source.getOrderNo());
        target.setImagepath(source.getImagePath());
        target.setImagetype(source.getImageType());
        return target;
    }
}
