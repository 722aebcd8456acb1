package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * <pre>
 * 즐겨찾는 극장 목록에 대한 도메인 객체
 * </pre>
 */
public class FavoriteTheaters extends CGVMovieAppModelContainer<FavoriteTheater> {

    private static final long serialVersionUID = 4553113240571457351L;

    /**
     * Returns true if any stored theater has this code. It keeps scanning after a match, and a
     * stored theater with a null code throws.
     */
    public boolean isContain(String theaterCode) {
        boolean isContain = false;
        for (FavoriteTheater theater : this.getModels()) {
            if (theater.getCode().equals(theaterCode)) {
                isContain = true;
            }
        }
        return isContain;
    }

    /**
     * <pre>
     * 즐겨찾기한 극장코드에 대한 극장명세팅(주의 : 내부적으로 미리 등록된 즐겨찾는 극장목록만 검사하므로 호출하기 전에 꼭!!! 극장코드를 등록해야 함)
     * </pre>
     * 
     * @param theaterCode
     *            극장코드
     * @param theaterNm
     *            극장명
     */
    public void setTheaterName(String theaterCode, String theaterNm) {
        // Only the first theater with this code is renamed. An unregistered code changes nothing.
        for (int i = 0; i < count(); i++) {
            if (get(i).getCode().equals(theaterCode)) {
                get(i).setName(theaterNm);
                break;
            }
        }
    }
}
