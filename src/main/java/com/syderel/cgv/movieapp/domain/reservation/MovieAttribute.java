package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * <pre>
 * 영화 속성 도메인 객체 (코드, 이름, 수용 정보)
 * </pre>
 */
public class MovieAttribute extends CGVMovieAppModel {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String capacity;

    public MovieAttribute() {
        clear();
    }

    public MovieAttribute(String code, String name) {
        this.code = code;
        this.name = name;
        this.capacity = "";
    }

    /**
     * 선택 없음 상태("00")로 되돌린다.
     */
    public void clear() {
        this.code = "00";
        this.name = "";
        this.capacity = "";
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    @Override
    public String toString() {
        return "MovieAttribute [code=" + code + ", name=" + name + ", capacity=" + capacity + "]";
    }
}
