package com.syderel.cgv.movieapp.reservation.newmain.common.component;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * 상영 시간대 필터 (이름, 시작 시각, 끝 시각). 시각은 시 단위이며 6 ~ 30 (다음날 새벽 6시) 이 전체 범위다.
 */
public class FilterPlayTime extends CGVMovieAppModel implements Cloneable {
    private static final long serialVersionUID = 1L;

    public static final double ALL_START_TIME = 6;
    public static final double ALL_END_TIME = 30;

    private String name;
    private double startTime;
    private double endTime;

    public FilterPlayTime(String name, double startTime, double endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 전체 시간대로 되돌린다.
     */
    public void clear() {
        this.name = "";
        this.startTime = ALL_START_TIME;
        this.endTime = ALL_END_TIME;
    }

    @Override
    public FilterPlayTime clone() {
        return new FilterPlayTime(name, startTime, endTime);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "FilterPlayTime [name=" + name + ", startTime=" + startTime + ", endTime=" + endTime + "]";
    }
}
