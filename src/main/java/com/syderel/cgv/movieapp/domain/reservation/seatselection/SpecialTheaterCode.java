/*
 * Lists theater constants, each carrying a code string, and converts a theater code back to its
 * constant. The lookup scans all constants in declaration order, so their order does not change
 * the result while the codes stay distinct.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum SpecialTheaterCode {
    UNKNOWN(""),
    센텀시티CINEdChef("P001"),
    압구정CINEdChef("P004"),
    용산CINEdChef("P013"),
    강변("0001"),
    인천("0002"),
    오리("0004"),
    대전("0007"),
    명동("0009"),
    수원("0012"),
    용산("0013"),
    상암("0014"),
    부천("0015"),
    창원("0023"),
    인천터미널("0036"),
    압구정("0040"),
    동수원("0041"),
    일산("0054"),
    죽전("0055"),
    강남("0056"),
    대구("0058"),
    영등포("0059"),
    춘천("0070"),
    신도림("0072"),
    왕십리("0074"),
    송파("0088"),
    센텀시티("0089"),
    광주터미널("0090"),
    청담시네시티("0107"),
    천안펜타포트("0110"),
    여의도("0112"),
    울산삼산("0128"),
    신촌아트레온("0150"),
    이천("0205"),
    구리("0232"),
    연남("0292"),
    화정("0145"),
	스타필드시티위례("0274"),
    정관("0306"),
	서면상상마당("0303")
	
    ;

    /**
     * Codes mix four-digit numbers with P-prefixed ones, and lookups compare the whole string.
     */
    public final String code;

    SpecialTheaterCode(String code) {
        this.code = code;
    }

    /**
     * 극장 코드로부터 특별관 코드 반환 [찾지 못할시 UNKNOWN]
     *
     * @param code THEATER_CODE
     * @return 특별관 코드
     */
    public static SpecialTheaterCode from(String code) {
        // Unmatched codes, including null, give UNKNOWN; the comparison is exact, so 13 does not
        // match 0013.
        SpecialTheaterCode result = UNKNOWN;
        SpecialTheaterCode[] aCodes = values();
        for (int i = 0; i < aCodes.length; i++) {
            if (aCodes[i].code.equals(code)) {
                result = aCodes[i];
                break;
            }
        }
        return result;
    }
}
