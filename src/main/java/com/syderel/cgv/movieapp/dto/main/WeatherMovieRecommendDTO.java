/*
 * Deserializes a WEATHER_MOVIE_RECOMMEND_UNIT element into three nested objects (notice, location
 * and weather info), each parsed by its own mapped class. Any of the three may be absent and is
 * then null. toString concatenates their own toString output.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false,name ="WEATHER_MOVIE_RECOMMEND_UNIT")
public class WeatherMovieRecommendDTO implements Serializable {




    /**
     * The type attribute names the concrete class Simple XML instantiates for the child element.
     * Here it matches the declared field type.
     */
    @Element(name = "NOTICE",required = false,type = MainUnitWeatherNoticeUnitDTO.class)
    private MainUnitWeatherNoticeUnitDTO weatherNoticeDTO;

    @Element(name = "LOCATION_INFO",required = false,type = MainUnitWeatherLocationUnitDTO.class)
    private MainUnitWeatherLocationUnitDTO weatherLocationDTO;

    @Element(name = "WEATHER_INFO",required = false,type = MainUnitWeatherInfoUnitDTO.class)
    private MainUnitWeatherInfoUnitDTO weatherInfoDTO;


    public MainUnitWeatherNoticeUnitDTO getWeatherNoticeDTO() {
        return weatherNoticeDTO;
    }

    public void setWeatherNoticeDTO(MainUnitWeatherNoticeUnitDTO weatherNoticeDTO) {
        this.weatherNoticeDTO = weatherNoticeDTO;
    }

    public MainUnitWeatherLocationUnitDTO getWeatherLocationDTO() {
        return weatherLocationDTO;
    }

    public void setWeatherLocationDTO(MainUnitWeatherLocationUnitDTO weatherLocationDTO) {
        this.weatherLocationDTO = weatherLocationDTO;
    }

    public MainUnitWeatherInfoUnitDTO getWeatherInfoDTO() {
        return weatherInfoDTO;
    }

    public void setWeatherInfoDTO(MainUnitWeatherInfoUnitDTO weatherInfoDTO) {
        this.weatherInfoDTO = weatherInfoDTO;
    }

    @Override
    public String toString() {
        // A null child prints as null, so the output shows which of the three sections the
        // response lacked.
        return "WeatherMovieRecommandDTO [" +
                "weatherNoticeDTO=" + weatherNoticeDTO +
                ",weatherLocationDTO="+weatherLocationDTO+
                ", weatherInfoDTO=" + weatherInfoDTO +
                "]";
    }
}
