/*
 * Lists seat ratings, each carrying a fixed two-digit code string, and turns a code back into its
 * constant by scanning every constant in declaration order.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum SeatRating {

    ALL("00"),
    NORMAL("01"),
    SWEETBOX("02"),
    VEATBOX("03"),
    FOUR_DX("04"),
    GOLD("05"),
    VIBRATION("06"),
    CDC("07"),
    CINE_KIDS("08"),
    PRIMIUM("09"),
    WIDEBOX("10"),
    COUPLE("11"),
    PRIME("12"),
    STANDARD("13"),
    ECONOMY("14"),
    SKYBOX("15"),
    EGGBOX("16"),
    VEAT_STANDARD("17"),
    VEAT_ECONOMY("18"),
    RECLINER("19"),
    CABANA("20"),
    BEANBAG("21"),
    MAT("22"),
    RELAX("23"),
    COMFORT("24"),
    MYBOX("25"),
    COUPLE_SOFA("26"),
    CDC_RECLINER("27"),
    CDC_SOFA("28"),
    COMFORT_B ("29"),
    CLR_COUPLE_SOFA ("30"),
    SUITEBOX1 ("31")
    ,SUITEBOX2("32")
    ,FAMILY_SEAT("33")
    ,PRIVATE1("34")
    ,PRIVATE2("35")
    ,PRIVATE3("36")

    ,PET1("37") // 펫 타입1
    ,PET2("38") // 펫 타입2

    ,ETC00("39")//기타
    ,ETC01("40")
    ,ETC02("41")
    ,ETC03("42")
    ,ETC04("43")
    ,ETC05("44")
    ,ETC06("45")
    ,ETC07("46")
    ,ETC08("47")
    ,ETC09("48")
    ,ETC10("49")
    ,ETC11("50");

    /**
     * The codes are distinct two-digit strings running from 00 upward in declaration order.
     */
    public final String code;

    SeatRating(String code) {
        this.code = code;
    }

    /**
     * 코드로부터 좌석등급 반환 [찾지 못할시 ALL]
     *
     * @param code 좌석등급 코드
     * @return 좌석등급
     */
    public static SeatRating from(String code) {
        // Falls back to ALL when nothing matches, including null, so an unknown code cannot be
        // told from a real 00. The match is exact: from("14") gives ECONOMY, while from("014")
        // gives ALL.
        SeatRating result = ALL;
        SeatRating[] aRatings = values();
        for (int i = 0; i < aRatings.length; i++) {
            if (aRatings[i].code.equals(code)) {
                result = aRatings[i];
                break;
            }
        }
        return result;
    }
}
