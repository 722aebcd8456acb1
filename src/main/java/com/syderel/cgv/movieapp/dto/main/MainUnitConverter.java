/*
 * Turns the server's app-main response into the domain models the main screen draws. convert walks
 * the unit list of the AppMainDTO given to the constructor and builds a MainUnitInfo per entry
 * with its order, key, name and native flag. It hands each one to setupMainUnit, which picks a
 * converter from the unit key. Each converter fills one section model from the matching DTO and
 * appends the info to the caller's MainUnitInfos, so that list keeps response order and units with
 * an unrecognised key are left out. The recommend converter also writes the user group into the
 * CommonDatas singleton, and a static method rebuilds just the weather unit on reload.
 */
package com.syderel.cgv.movieapp.dto.main;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.main.Advertisement;
import com.syderel.cgv.movieapp.domain.main.Event;
import com.syderel.cgv.movieapp.domain.main.Events;
import com.syderel.cgv.movieapp.domain.main.GoodReviewer;
import com.syderel.cgv.movieapp.domain.main.GoodReviewerData;
import com.syderel.cgv.movieapp.domain.main.Magazine;
import com.syderel.cgv.movieapp.domain.main.Magazines;
import com.syderel.cgv.movieapp.domain.main.MainMovies;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfos;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.domain.main.MiddleAd;
import com.syderel.cgv.movieapp.domain.main.MovieRecommend;
import com.syderel.cgv.movieapp.domain.main.MovieRecommends;
import com.syderel.cgv.movieapp.domain.main.MovieTrailer;
import com.syderel.cgv.movieapp.domain.main.MovieTrailers;
import com.syderel.cgv.movieapp.domain.main.Notice;
import com.syderel.cgv.movieapp.domain.main.PersonalMovieRecommend;
import com.syderel.cgv.movieapp.domain.main.PersonalMovieRecommends;
import com.syderel.cgv.movieapp.domain.main.SpecialScreen;
import com.syderel.cgv.movieapp.domain.main.SpecialScreens;
import com.syderel.cgv.movieapp.domain.main.TheaterRecommend;
import com.syderel.cgv.movieapp.domain.main.TheaterRecommends;
import com.syderel.cgv.movieapp.domain.main.TopAd;
import com.syderel.cgv.movieapp.domain.main.WeatherMovieRecommend;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendLocationInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendNoticeInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendWeatherInfo;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

import java.util.List;

/**
 * 앱 메인의 유닛들 변환 >>>>> 데이터 를 여기서  변환 합니다.
 */
public class MainUnitConverter
{
    /**
     * Response whose unit list convert reads; it is set once in the constructor and not reassigned
     * anywhere in this class.
     */
    private AppMainDTO dto;

    public MainUnitConverter(AppMainDTO appMainDto)
    {
        this.dto = appMainDto;
    }

    /**
     * Appends converted units to all and never clears it first, so calling convert twice with the
     * same list adds every recognised unit a second time. The list is logged through toString
     * before the loop, so a null all fails before any unit is read.
     */
    public void convert(MainUnitInfos all)
    {
        // Counts processed entries. It only feeds the debug log and plays no part in the order
        // stored on each unit.
        int orderInMainUnit = 0;

        CJLog.d("MainUnitConverter", "all "  +  all.toString());

        for (MainUnitDTO each : this.dto.getMainUnitList())
        {
            /*
             *  unitOrder는 순번 값
             *  unitType 는 Native or web 나누는 부분
             * */
            MainUnitInfo info = new MainUnitInfo();
            // -1 stands for a unit whose unitOrder is null or empty; otherwise the parsed value
            // replaces it, e.g. a unitOrder of "3" gives order 3.
            info.setOrder(-1);

            CJLog.d("MainUnitConverter", "each : "  +  orderInMainUnit + ", " + each.toString());

            if (StringUtil.isNullOrEmpty(each.getUnitOrder()) == false)
            {
                info.setOrder(CommonUtil.parseInt(each.getUnitOrder()));

                CJLog.d("MainUnitConverter", "each : " + orderInMainUnit + ", getUnitOrder = " + each.getUnitOrder());
                CJLog.d("MainUnitConverter", "each :  " + orderInMainUnit + ", getUnitKey = " + each.getUnitKey());
                CJLog.d("MainUnitConverter", "each :  " + orderInMainUnit + ", getUnitName = " + each.getUnitName());
            }
            info.setKey(each.getUnitKey());
            info.setName(each.getUnitName());

            // The match is exact and case-sensitive: only "NATIVE" sets the flag, while "native",
            // null, empty or any other value leave it false. Several converters read this flag to
            // choose between building per-item entries and keeping a single load URL.
            if(!StringUtil.isNullOrEmpty(each.getUnitType()) && each.getUnitType().equals("NATIVE"))
            {
                info.setIsNative(true);
            }
            else
            {
                info.setIsNative(false);
            }

            // The converter chosen there is what adds info to all; nothing is appended at this
            // level, so a unit the switch does not handle never reaches the list.
            setupMainUnit(all, info, each);

            ++orderInMainUnit;
        }
    }

    private void setupMainUnit(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        MainUnitType type = MainUnitType.NONE;

        try
        {
            // If fromKey throws IllegalArgumentException, the stack trace is printed and the type
            // falls back to NONE, so one bad key does not stop the remaining units from
            // converting.
            type = MainUnitType.fromKey(info.getKey());
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            type = MainUnitType.NONE;
        }

        CJLog.d("MainUnitConverter", " unitTypee = " + type);

        // NONE and any type without a case fall to default, which adds nothing. Some cases pass
        // the whole MainUnitDTO, others only its nested DTO; those converters call methods on the
        // nested DTO at once, so a null one for a recognised type throws a NullPointerException
        // that nothing here catches.
        switch (type)
        {
            case MOVIE_CHART:
                convertMainMovies(all, info, each);
                break;
            case SPECIAL_SCREEN:
                convertSpecialScreen(all, info, each);
                break;
            case TOP_AD:
                convertTopAd(all, info, each.getTopAdDTO());
                break;
            case NOTICE:
                convertNotice(all, info, each.getInfoBannerDTO());
                break;
            case EVENT:
                convertEvent(all, info, each);
                break;
            case NORMAL_AD:
                convertNormalAd(all, info, each.getNormalBannerDTO());
                break;
            case PERSONAL_AD:
                convertPersonalAd(all, info, each.getPersonalBannerDTO());
                break;
            case MAGAZINE:
                convertMagazine(all, info, each.getMagazineDTO());
                break;
            case MOVIE_RECOMMEND:
                convertCGVRecommend(all, info, each.getCgvRecommendDTO());
                break;
            case MOVIE_SELECTION:
                convertMovieSelection(all, info, each);
                break;
            case THEATER_RECOMMEND:
                convertTheater(all, info, each);
                break;
            case PERSONAL_MOVIE_RECOMMEND:
                convertPersonalMovieRecommend(all, info, each);
                break;
            case WEATHER_RECOMMEND:
                CJLog.d("MainUnitConverter", " WEATHER_RECOMMEND convert !!");
                convertWeatherMovieRecommend(all, info, each.getWeatherMovieRecommendDTO());
                break;
            case GOOD_REVIEWER:
                CJLog.d("MainUnitConverter", " GOOD_REVIEWER convert !!");
                convertGoodReviewer(all, info, each.getGoodReviewerDTO());
                break;

            default:
                break;
        }
    }

    /**
     * Linear scan that stops at the first entry whose key equals unitKey. Entries with a null or
     * empty key are skipped, and a null unitKey matches nothing because equals(null) is false.
     */
    public boolean find(MainUnitInfos all, String unitKey)
    {
        boolean isFind = false;

        CJLog.d("MainUnitConverter", "find : target unitKey = " + unitKey);

        for (MainUnitInfo one : all)
        {
            if (!StringUtil.isNullOrEmpty(one.getKey()) && one.getKey().equals(unitKey))
            {
                isFind = true;
                break;
            }
        }

        return isFind;
    }

    /**
     * Builds one MovieTrailer per selection item, keeping list order. The trailers collection is
     * attached to info before the loop, so an empty selection list still adds the unit with no
     * trailers.
     */
    private void convertMovieSelection(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        MovieTrailers trailers = new MovieTrailers();
        info.setMovieTrailers(trailers);

        for (MovieSelectionDTO movieSelectionDTO : each.getMovieSelectionList())
        {
            MovieTrailer trailer = new MovieTrailer();
            trailer.setText01(movieSelectionDTO.getMovieTitle());
            trailer.setText02(movieSelectionDTO.getMovieText());
            trailer.setVideoLinkUrl(movieSelectionDTO.getMovieUrl());
            trailer.setVideoImgUrl(movieSelectionDTO.getStillcutImgUrl());
            trailer.setPosterImgUrl(movieSelectionDTO.getPosterImgUrl());
            trailer.setPlayImgUrl(movieSelectionDTO.getPlayImgUrl());
            trailer.setPosterImgLinkUrl(movieSelectionDTO.getMovieDetailUrl());
            trailer.setOutLinkUrl(  movieSelectionDTO.getOutLinkUrl());
            trailer.setOutLinkType( movieSelectionDTO.getOutlinkType());
            trailer.setMovieIdx(movieSelectionDTO.getMovieIdx());
            trailer.setOpenDate(movieSelectionDTO.getMovieOpenDate());
            trailer.setRatingName(movieSelectionDTO.getMovieRatingName());
            trailer.setAdCntUrl(movieSelectionDTO.getAdCntUrl());

            trailers.add(trailer);
        }

        all.add(info);
    }

    /**
     * Copies the native flag, load URL and unit title onto the collection, then one MovieRecommend
     * per list entry with order, poster, star point, title, link and ticket rate.
     */
    private void convertCGVRecommend(MainUnitInfos all, MainUnitInfo info, CGVRecommendDTO cgvRecommendDTO)
    {
        MovieRecommends movieRecommends = new MovieRecommends();
        info.setMovieRecommends(movieRecommends);
        movieRecommends.setNative(info.getIsNative());
        movieRecommends.setLoadUrl(cgvRecommendDTO.getLoadUrl());
        movieRecommends.setUnitTitle(cgvRecommendDTO.getUnitTitle());

        // Side effect on shared state: the user group goes into the CommonDatas singleton through
        // NullOrEmptyToString with an empty-string default, and each recommend unit converted
        // overwrites whatever an earlier one stored there.
        CommonDatas.getInstance().setUserGroup(StringUtil.NullOrEmptyToString(cgvRecommendDTO.getUserGroup(), ""));

        for (RecommendInfoDTO recommendInfoDTO : cgvRecommendDTO.getRecommendList())
        {
            MovieRecommend one = new MovieRecommend();
            one.setOrder(recommendInfoDTO.getOrder());
            one.setPosterUrl(recommendInfoDTO.getPosterUrl());
            one.setStarPoint(recommendInfoDTO.getStarPoint());
            one.setTitle(recommendInfoDTO.getTitle());
            one.setLinkUrl(recommendInfoDTO.getLinkUrl());
            one.setTicketRate(recommendInfoDTO.getTicketRate());

            movieRecommends.add(one);
        }

        all.add(info);
    }

    /**
     * Same shape as the recommend converter: native flag, load URL and list link on the
     * collection, then one Magazine per entry in list order.
     */
    private void convertMagazine(MainUnitInfos all, MainUnitInfo info, MagazineDTO magazineDTO)
    {
        Magazines magazines = new Magazines();
        info.setMagazines(magazines);
        magazines.setNative(info.getIsNative());
        magazines.setLoadUrl(magazineDTO.getLoadUrl());
        magazines.setListLink(magazineDTO.getListLink());

        for (MagazineInfoDTO magazineInfoDto : magazineDTO.getMagazineList())
        {
            Magazine one = new Magazine();
            one.setCategory(magazineInfoDto.getCategory());
            one.setOrder(magazineInfoDto.getOrder());
            one.setTopTitle(magazineInfoDto.getTopTitle());
            one.setSubTitle(magazineInfoDto.getSubTitle());
            one.setImgUrl(magazineInfoDto.getImgUrl());
            one.setLinkUrl(magazineInfoDto.getLinkUrl());

            magazines.add(one);
        }

        all.add(info);
    }

    private void convertPersonalAd(MainUnitInfos all, MainUnitInfo info, PersonalBannerDTO personalBannerDTO)
    {
        // Only the personal-ad slot of info is set, so a screen reading the normal-ad slot for
        // this unit finds nothing from here.
        MiddleAd middlePersonallAD = new MiddleAd();
        info.setMiddlePersonalAD(middlePersonallAD);
        middlePersonallAD.setNative(info.getIsNative());
        middlePersonallAD.setUnitType(MainUnitType.PERSONAL_AD);
        // The interval string is parsed in both branches, so it is set whether the unit is native
        // or not.
        middlePersonallAD.setInterval(CommonUtil.parseInt(personalBannerDTO.getBannerInterval()));

        // Native units get one Advertisement per banner with app-call flag, scheme, image, link
        // and parsed background colour. Non-native units skip the banner list and get a single
        // Advertisement holding only the load URL.
        if (info.getIsNative())
        {
            for (PersonalBannerInfoDTO bannerDTO : personalBannerDTO.getBannerList())
            {
                Advertisement one = new Advertisement();
                one.setCallAppYN(bannerDTO.getCallAppYn());
                one.setScheme(bannerDTO.getCallAppSchema());
                one.setImgUrl(bannerDTO.getImgUrl());
                one.setLinkUrl(bannerDTO.getLinkUrl());

                // The background colour string is turned into a value by
                // CommonUtil.getColorFromString before it is stored.
                one.setBgColor(CommonUtil.getColorFromString(bannerDTO.getBgColor()));
                middlePersonallAD.addAd(one);
            }

        }
        else
        {
            Advertisement one = new Advertisement();
            one.setLoadUrl(personalBannerDTO.getLoadUrl());
            middlePersonallAD.addAd(one);
        }

        all.add(info);
    }

    private void convertNormalAd(MainUnitInfos all, MainUnitInfo info, NormalBannerDTO normalBannerDTO)
    {
        // Mirrors the personal-ad converter but fills the normal-ad slot and its banners carry
        // only image, link and background colour, with no app-call fields.
        MiddleAd middleNormalAD = new MiddleAd();
        info.setMiddleNormalAD(middleNormalAD);
        middleNormalAD.setNative(info.getIsNative());
        middleNormalAD.setUnitType(MainUnitType.NORMAL_AD);
        middleNormalAD.setInterval(CommonUtil.parseInt(normalBannerDTO.getBannerInterval()));

        // As in the personal ad, the banner list is read only for native units; otherwise one
        // Advertisement carries the load URL.
        if (info.getIsNative())
        {
            for (BannerDTO bannerDTO : normalBannerDTO.getBannerList())
            {
                Advertisement one = new Advertisement();
                one.setImgUrl(bannerDTO.getImgUrl());
                one.setLinkUrl(bannerDTO.getLinkUrl());

                one.setBgColor(CommonUtil.getColorFromString(bannerDTO.getBgColor()));
                middleNormalAD.addAd(one);
            }
        }
        else
        {
            Advertisement one = new Advertisement();
            one.setLoadUrl(normalBannerDTO.getLoadUrl());
            middleNormalAD.addAd(one);
        }

        all.add(info);
    }

    private void convertEvent(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        Events events = new Events();
        info.setEvents(events);
        // The clear runs on a collection created two lines above, so the list it leaves is the one
        // just constructed.
        events.clear();
        for (EventDTO eventDTO : each.getEventList())
        {
            Event event = new Event();
            event.setOrder(eventDTO.getOrder());
            event.setText01(eventDTO.getTopTitle());
            event.setText02(eventDTO.getTitle());

            event.setBgColor(CommonUtil.getColorFromString(eventDTO.getBgColor()));
            event.setImgUrl(eventDTO.getImgUrl());
            event.setLinkUrl(eventDTO.getLinkUrl());
            // Field names differ between the two sides here: the button text comes from the menu
            // code and the urgent-icon flag from the end flag, so a change to either DTO field
            // must follow this mapping.
            event.setBtnText(eventDTO.getMenuCode());
            event.setPosterUrl(eventDTO.getPosterUrl());
            event.setUrgentIconYn(eventDTO.getEndYn());
            event.setDisplayName(eventDTO.getDisplayName());

            events.add(event);
        }

        all.add(info);
    }

    private void convertNotice(MainUnitInfos all, MainUnitInfo info, InfoBannerDTO infoBannerDTO)
    {
        Notice notice = new Notice();
        info.setNotice(notice);
        notice.setNative(info.getIsNative());
        // Interval is parsed before the branch and stored whether or not the notice is native.
        notice.setInterval(CommonUtil.parseInt(infoBannerDTO.getBannerInterval()));
        // ad is declared once and reused; every pass assigns a new Advertisement before adding it,
        // so no two entries share an object.
        Advertisement ad = null;
        if (info.getIsNative())
        {
            for (NotificationDTO notificationDTO : infoBannerDTO.getNotificationList())
            {
                ad = new Advertisement();
                ad.setNoticeText(notificationDTO.getText());
                ad.setLinkUrl(notificationDTO.getLinkUrl());
                notice.addAd(ad);
            }
        }
        else
        {
            ad = new Advertisement();
            ad.setLoadUrl(infoBannerDTO.getLoadUrl());
            notice.addAd(ad);
        }

        all.add(info);
    }

    /**
     * A top ad always holds exactly one Advertisement, whatever the native flag; that object gets
     * both the load URL and the image, link, count URL, ad type and colour, so one model serves
     * both native and web display.
     */
    private void convertTopAd(MainUnitInfos all, MainUnitInfo info, TopAdDTO topAdDTO)
    {
        TopAd topAD = new TopAd();
        Advertisement ad = new Advertisement();
        info.setTopAD(topAD);
        topAD.setNative(info.getIsNative());
        ad.setNative(info.getIsNative());
        ad.setLoadUrl(topAdDTO.getLoadUrl());
        // The image comes from the second image URL getter of the DTO, not a first one.
        ad.setImgUrl(topAdDTO.getImgUrl2());
        ad.setLinkUrl(topAdDTO.getLinkUrl());
        ad.setAdCntUrl(topAdDTO.getAdCntUrl());
        ad.setAdType(topAdDTO.getAdType());

        ad.setBgColor(CommonUtil.getColorFromString(topAdDTO.getBgColor()));
        topAD.addAd(ad);

        all.add(info);
    }

    /**
     * Copies name, link and action per special screen; the image is taken from the
     * Android-specific URL of each entry.
     */
    private void convertSpecialScreen(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        SpecialScreens specialScreens = new SpecialScreens();
        info.setSpecialScreens(specialScreens);
        specialScreens.setIsNative(info.getIsNative());

        for (SpecialScreenDTO specialScreenDTO : each.getSpecialScreenList())
        {
            SpecialScreen specialScreen = new SpecialScreen();
            specialScreen.setScreenName(specialScreenDTO.getScreenName());
            specialScreen.setImgUrl(specialScreenDTO.getScreenImgUrlAndroid());
            specialScreen.setLinkUrl(specialScreenDTO.getScreenLinkUrl());
            specialScreen.setScreenAction(specialScreenDTO.getScreenAction());
            specialScreens.add(specialScreen);
        }

        all.add(info);
    }

    private void convertMainMovies(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        MainMovies mainMovies = new MainMovies();
        // The stored order is the count of all before this unit is appended, e.g. 2 when two units
        // were already added, and not the server unitOrder held on info.
        mainMovies.setOrder(all.count());
        info.setMainMovies(mainMovies);
        // The three lists are filled in turn from chart, art-house and next-movie DTOs; each of
        // those nested DTOs is dereferenced, so all three must be present for the unit to convert.
        setMovies(mainMovies.getChartMovies(), each.getMovieChartDTO().getMovieList());
        setMovies(mainMovies.getArtHouseMovies(), each.getArthouseChartDTO().getMovieList());
        setMovies(mainMovies.getNextMovies(), each.getNextMovieChartDTO().getMovieList());
        all.add(info);
    }

    private void convertTheater(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        TheaterRecommends theaterRecommends = new TheaterRecommends();
        info.setTheaterRecommends(theaterRecommends);
        // The clear acts on the collection made just above, so it changes nothing that was built
        // before.
        theaterRecommends.clear();

        for (TheaterDTO theaterDTO : each.getTheaterList())
        {
            TheaterRecommend theaterRecommend = new TheaterRecommend();
            // The order comes from the DTO's sort number field rather than a field named order.
            theaterRecommend.setOrder(theaterDTO.getSorNumber());
            theaterRecommend.setImgUrl(theaterDTO.getImgUrl());
            theaterRecommend.setLinkUrl(theaterDTO.getLinkUrl());
            theaterRecommend.setRegionName(theaterDTO.getRegionName());
            theaterRecommend.setTagTitle(theaterDTO.getTagTitle());
            theaterRecommend.setLinkUrl(theaterDTO.getLinkUrl());
            theaterRecommend.setTheaterName(theaterDTO.getTheaterName());
            theaterRecommend.setTheaterCode(theaterDTO.getTheaterCode());
            // tagColor stays 0 when the tag code is null or none of the three codes below; e.g.
            // "2206" picks the second listed colour, while "9999" keeps 0. The raw tag code is
            // stored in every case, next to the colour.
            int tagColor = 0;
            String temptag = theaterDTO.getTagCode();

            if (temptag != null)
            {
                if (temptag.equals("2205")) //맛집
                {
                    tagColor = 0xffaf292e;
                }
                else if(temptag.equals("2206"))  //역세권
                {
                    tagColor = 0xff1e9687;
                }
                else if(temptag.equals("2207"))  //조식가능
                {
                    tagColor = 0xff857362;
                }
            }

            theaterRecommend.setTagCode(theaterDTO.getTagCode());
            theaterRecommend.setTagColor(tagColor);

            theaterRecommends.add(theaterRecommend);
        }

        all.add(info);
    }

    /**
     * Appends to the Movies collection passed in, here one owned by the MainMovies being built, so
     * anything already in it is kept and the DTO order is preserved.
     */
    private void setMovies(Movies movies, List<MovieDTO> movieDTOList)
    {
        for (MovieDTO movieDTO : movieDTOList)
        {
            Movie movie = new Movie();
            movie.setType(movieDTO.getMovieType());
            movie.setOrder(movieDTO.getOrder());
            movie.setMovieIdx(movieDTO.getMovieIdx());
            movie.setGroupCode(movieDTO.getMovieGroupCd());
            movie.setTitle(movieDTO.getMovieGroupNm());
            movie.setEnglishTitle(movieDTO.getMovieEngTitle());
            movie.setOpenDate(movieDTO.getMovieOpenDate());
            movie.setOpenDateName(movieDTO.getMovieOpenDateNm());
            // The play state is turned into a boolean by StringUtil.getBooleanFromString and the
            // rating code is mapped through getRatingCode; the remaining fields are copied as they
            // come.
            movie.setPlaying(StringUtil.getBooleanFromString(movieDTO.getMovieplayYn()));
            movie.setTicketRate(movieDTO.getMovieTicketRate());
            movie.setEggPoint(movieDTO.getEggPoint());
            movie.setEggPointCnt(movieDTO.getEggPointCnt());
            movie.setEggPointNm(movieDTO.getEggPointNm());
            movie.setRating(getRatingCode(movieDTO.getRatingCd()));
            movie.setRatingName(movieDTO.getRatingNm());
            movie.setPoster(movieDTO.getPosterUrl());
            movie.setCanReserve(movieDTO.getCanReserv());
            movie.setReOpenYn(movieDTO.getReOpenYn());
            movie.setTotalAudiences(movieDTO.getAccredScore());
            movie.setTodayAudiences(movieDTO.getCgvScore());
            movie.setWishYn(movieDTO.getWishYn());
            movie.setWishSeq(movieDTO.getWishSeq());
            movie.setCollageYn(movieDTO.getMcgvArthouse());
            movie.setIMAXYn(movieDTO.getmIMAX());
            movie.set4DXYn(movieDTO.getM4DX());
            movie.set3DYn(movieDTO.getM3D());
            movie.setScreenXYn(movieDTO.getmSCREEN_X());
            movie.setAdTag(movieDTO.getAdTag());
            movie.setAdTagTitle(movieDTO.getAdTagTitle());
            movie.setAdTitle(movieDTO.getAdTitle());
            movie.setAdPeriod(movieDTO.getAdPeriod());
            movie.setAdImgUrl(movieDTO.getAdImgUrl());
            movie.setAdLinkUrl(movieDTO.getAdLinkUrl());
            movie.setAdCntUrl(movieDTO.getAdCountUrl());
            movie.setAdMovieAttrCd(movieDTO.getAdMovieAttrCd());
            movie.setAdMovieAttrName(movieDTO.getAdMovieAttrNm());
            movie.setAdBuymovieReservBtnOn(movieDTO.getAdBuymovieBtnYn());
            movie.setDisplayScore(movieDTO.getDisplayScore());
            movie.setAdOpenDateNm(movieDTO.getAdOpenDateNm());
            movie.setAdType(movieDTO.getAdType());

            movies.add(movie);
        }
    }

    /**
     * Flattens grouped recommendations into one list. For groups of 3 and 2 movies this gives 5
     * items with the type title shown on the 1st and 4th, and counts 3, 3, 3, 2, 2.
     */
    private void convertPersonalMovieRecommend(MainUnitInfos all, MainUnitInfo info, MainUnitDTO each)
    {
        PersonalMovieRecommends personalMovieRecommends = new PersonalMovieRecommends();
        info.setPersonalMovieRecommends(personalMovieRecommends);
        personalMovieRecommends.setPersonalText(each.getPersonalText());
        personalMovieRecommends.setInfoText(each.getInfoText());

        PersonalMovieRecommend personalMovieRecommend = null;

        for(MovieRecommendDTO movieRecommendDTO : each.getMovieRecommendList())
        {
            for(int i = 0; i < movieRecommendDTO.getMovieDTOList().size(); i++)
            {
                MovieDTO movieDTO = movieRecommendDTO.getMovieDTOList().get(i);

                personalMovieRecommend = new PersonalMovieRecommend();
                // Only the first movie of each group shows the group's type title, so the screen
                // can head each group once.
                if(i == 0)
                {
                    personalMovieRecommend.setShowTypeTitle(true);
                }
                else
                {
                    personalMovieRecommend.setShowTypeTitle(false);
                }
                personalMovieRecommend.setType(movieDTO.getMovieType());
                personalMovieRecommend.setOrder(movieDTO.getOrder());
                personalMovieRecommend.setMovieIdx(movieDTO.getMovieIdx());
                personalMovieRecommend.setMovieGroupCd(movieDTO.getMovieGroupCd());
                personalMovieRecommend.setMovieGroupName(movieDTO.getMovieGroupNm());
                personalMovieRecommend.setRecommendScore(movieDTO.getRecommendScore());
                personalMovieRecommend.setPosterUrl(movieDTO.getPosterUrl());
                // Every item carries the size of its own group, not the total across groups.
                personalMovieRecommend.setCount(movieRecommendDTO.getMovieDTOList().size());

                personalMovieRecommends.add(personalMovieRecommend);
            }
        }

        all.add(info);
    }

    private void convertWeatherMovieRecommend(MainUnitInfos all, MainUnitInfo info, WeatherMovieRecommendDTO weatherMovieRecommendDTO)
    {
        CJLog.d("MainUnitConverter", "convertWeatherMovieRecommend weatherMovieRecommendDTO = " + weatherMovieRecommendDTO.toString());

        // This check only writes a debug line; conversion carries on whether or not both
        // background images are null.
        if(weatherMovieRecommendDTO.getWeatherInfoDTO() != null &&
                weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImg() == null &&
                weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImgEnlarge() == null)
        {
            CJLog.d("MainUnitConverter", "convertWeatherMovieRecommend weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImg() == null return");
        }

        WeatherMovieRecommend weatherMovieRecommend = new WeatherMovieRecommend();
        info.setWeatherMovieRecommend(weatherMovieRecommend);

        WeatherRecommendNoticeInfo weatherRecommendNoticeInfo = new WeatherRecommendNoticeInfo();
        weatherMovieRecommend.setNoticeInfo(weatherRecommendNoticeInfo);

        WeatherRecommendLocationInfo locationInfo = new WeatherRecommendLocationInfo();
        weatherMovieRecommend.setLocationInfo(locationInfo);

        WeatherRecommendWeatherInfo weatherInfo = new WeatherRecommendWeatherInfo();
        weatherMovieRecommend.setWeatherInfo(weatherInfo);

        // Each part is filled only when its DTO is present. A missing part leaves its empty info
        // object attached, and the unit is still added to all.
        if(weatherMovieRecommendDTO.getWeatherNoticeDTO() != null)
        {
            weatherRecommendNoticeInfo.setLocationAgreeYN(weatherMovieRecommendDTO.getWeatherNoticeDTO().getLocationAgreeYN());
            weatherRecommendNoticeInfo.setDeviceGPSYN(weatherMovieRecommendDTO.getWeatherNoticeDTO().getDeviceGPSOn());
            weatherRecommendNoticeInfo.setWeatherNotice01(weatherMovieRecommendDTO.getWeatherNoticeDTO().getWeatherNoti01());
            weatherRecommendNoticeInfo.setWeatherNotice02(weatherMovieRecommendDTO.getWeatherNoticeDTO().getWeatherNoti02());
        }

        if(weatherMovieRecommendDTO.getWeatherLocationDTO() != null)
        {
            locationInfo.setLocation(weatherMovieRecommendDTO.getWeatherLocationDTO().getLocation());
            locationInfo.setTempCD(weatherMovieRecommendDTO.getWeatherLocationDTO().getTempCD());
            locationInfo.setTemperature(weatherMovieRecommendDTO.getWeatherLocationDTO().getTemperature());
            locationInfo.setLocationDisplay(weatherMovieRecommendDTO.getWeatherLocationDTO().getLocationDisplay());
            locationInfo.setDistance(weatherMovieRecommendDTO.getWeatherLocationDTO().getDistance());
        }

        if(weatherMovieRecommendDTO.getWeatherInfoDTO() != null)
        {
            weatherInfo.setWeatherCD(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherCd());
            weatherInfo.setWeatherName(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherName());
            weatherInfo.setWeatherIcon(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherIcon());
            weatherInfo.setWeatherMsg(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherMsg());
            weatherInfo.setWeatherMsgIdx(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherMsgIdx());
            weatherInfo.setBgroundImg(weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImg());
            weatherInfo.setBgroundImgEnlarge(weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImgEnlarge());
            weatherInfo.setLinkUrl(weatherMovieRecommendDTO.getWeatherInfoDTO().getLinkUrl());
        }

        all.add(info);
    }

    /**
     * Rebuilds the weather model on its own, touching no MainUnitInfos. It returns null when the
     * info, location or notice DTO is missing or the background image is null, so callers must
     * handle a null result.
     */
    public static WeatherMovieRecommend convertReloadedWeatherMovieRecommend(WeatherMovieRecommendDTO weatherMovieRecommendDTO)
    {
        CJLog.d("MainUnitConverter", "convertReloadedWeatherMovieRecommend weatherMovieRecommendDTO = " + weatherMovieRecommendDTO.toString());

        WeatherMovieRecommend weatherMovieRecommend = null;

        if(weatherMovieRecommendDTO.getWeatherInfoDTO() == null ||
                weatherMovieRecommendDTO.getWeatherLocationDTO() == null ||
                weatherMovieRecommendDTO.getWeatherNoticeDTO() == null ||
                weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImg() == null )
        {
            return weatherMovieRecommend;
        }

        weatherMovieRecommend = new WeatherMovieRecommend();

        WeatherRecommendNoticeInfo weatherRecommendNoticeInfo = new WeatherRecommendNoticeInfo();
        weatherMovieRecommend.setNoticeInfo(weatherRecommendNoticeInfo);

        WeatherRecommendLocationInfo locationInfo = new WeatherRecommendLocationInfo();
        weatherMovieRecommend.setLocationInfo(locationInfo);

        WeatherRecommendWeatherInfo weatherInfo = new WeatherRecommendWeatherInfo();
        weatherMovieRecommend.setWeatherInfo(weatherInfo);

        // After the early return all three parts are non-null, so each block below runs and every
        // part is filled.
        if(weatherMovieRecommendDTO.getWeatherNoticeDTO() != null)
        {
            weatherRecommendNoticeInfo.setLocationAgreeYN(weatherMovieRecommendDTO.getWeatherNoticeDTO().getLocationAgreeYN());
            weatherRecommendNoticeInfo.setDeviceGPSYN(weatherMovieRecommendDTO.getWeatherNoticeDTO().getDeviceGPSOn());
            weatherRecommendNoticeInfo.setWeatherNotice01(weatherMovieRecommendDTO.getWeatherNoticeDTO().getWeatherNoti01());
            weatherRecommendNoticeInfo.setWeatherNotice02(weatherMovieRecommendDTO.getWeatherNoticeDTO().getWeatherNoti02());
        }

        if(weatherMovieRecommendDTO.getWeatherLocationDTO() != null)
        {
            locationInfo.setLocation(weatherMovieRecommendDTO.getWeatherLocationDTO().getLocation());
            locationInfo.setTempCD(weatherMovieRecommendDTO.getWeatherLocationDTO().getTempCD());
            locationInfo.setTemperature(weatherMovieRecommendDTO.getWeatherLocationDTO().getTemperature());
            locationInfo.setLocationDisplay(weatherMovieRecommendDTO.getWeatherLocationDTO().getLocationDisplay());
            locationInfo.setDistance(weatherMovieRecommendDTO.getWeatherLocationDTO().getDistance());
        }

        if(weatherMovieRecommendDTO.getWeatherInfoDTO() != null)
        {
            weatherInfo.setWeatherCD(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherCd());
            weatherInfo.setWeatherName(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherName());
            weatherInfo.setWeatherIcon(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherIcon());
            weatherInfo.setWeatherMsg(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherMsg());
            weatherInfo.setWeatherMsgIdx(weatherMovieRecommendDTO.getWeatherInfoDTO().getWeatherMsgIdx());
            weatherInfo.setBgroundImg(weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImg());
            weatherInfo.setBgroundImgEnlarge(weatherMovieRecommendDTO.getWeatherInfoDTO().getBgroundImgEnlarge());
            weatherInfo.setLinkUrl(weatherMovieRecommendDTO.getWeatherInfoDTO().getLinkUrl());
        }

        return weatherMovieRecommend;
    }

    /**
     * Maps the server rating code to MovieRating; empty, null or unlisted codes give UNKNOWN. For
     * example "02" gives OVER_15, "232" gives ADULT2, and "05" or null give UNKNOWN. "99" also
     * maps to UNKNOWN, but explicitly.
     */
    private MovieRating getRatingCode(String code)
    {
        MovieRating ret = MovieRating.UNKNOWN;
        if (!StringUtil.isNullOrEmpty(code))
        {
            if (code.equals("01"))           // 청소년
            {
                ret = MovieRating.ADULT;
            }
            else if (code.equals("02"))    // 15세
            {
                ret = MovieRating.OVER_15;
            }
            else if (code.equals("03"))    // 12세
            {
                ret = MovieRating.OVER_12;
            }
            else if (code.equals("04"))    // 전체
            {
                ret = MovieRating.ALL;
            }
            else if (code.equals("99"))    // 미지정
            {
                ret = MovieRating.UNKNOWN;
            }
            else if (code.equals("232"))   //ADULT_2
            {
                ret = MovieRating.ADULT2;
            }
        }
        return ret;
    }

    /**
     * Reviewer data is copied only when the nested reviewer DTO is present; otherwise the unit is
     * still added with an empty GoodReviewerData. The outer DTO itself is logged through toString
     * first, so it must not be null.
     */
    private void convertGoodReviewer(MainUnitInfos all, MainUnitInfo info, GoodReviewerDTO goodReviewerDTO)
    {
        CJLog.d("MainUnitConverter", "convertGoodReviewer goodReviewerDTO = " + goodReviewerDTO.toString());

        GoodReviewer goodReviewer = new GoodReviewer();
        info.setGoodReviewer(goodReviewer);

        GoodReviewerData goodReviewerData = new GoodReviewerData();
        goodReviewer.setGoodReviewerData(goodReviewerData);

        if(goodReviewerDTO.getMainUnitGoodReviewerDTO() != null)
        {
            goodReviewerData.setUserInfo(goodReviewerDTO.getMainUnitGoodReviewerDTO().getUserInfo());
            goodReviewerData.setUserIMG(goodReviewerDTO.getMainUnitGoodReviewerDTO().getUserIMG());
            goodReviewerData.setCommentIdx(goodReviewerDTO.getMainUnitGoodReviewerDTO().getCommentIdx());
            goodReviewerData.setComment(goodReviewerDTO.getMainUnitGoodReviewerDTO().getComment());
            goodReviewerData.setMovieIdx(goodReviewerDTO.getMainUnitGoodReviewerDTO().getMovieIdx());
            goodReviewerData.setMovieName(goodReviewerDTO.getMainUnitGoodReviewerDTO().getMovieName());
            goodReviewerData.setBgIMGUrl(goodReviewerDTO.getMainUnitGoodReviewerDTO().getBgIMGUrl());
            goodReviewerData.setLikeYN(goodReviewerDTO.getMainUnitGoodReviewerDTO().getLikeYN());
            goodReviewerData.setGoodCnt(goodReviewerDTO.getMainUnitGoodReviewerDTO().getGoodCnt());
            goodReviewerData.setLink(goodReviewerDTO.getMainUnitGoodReviewerDTO().getLink());
        }

        all.add(info);
    }
}
