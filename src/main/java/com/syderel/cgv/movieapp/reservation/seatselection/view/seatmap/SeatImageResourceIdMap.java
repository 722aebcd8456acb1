/*
 * Maps a seat's state and rating to the drawable shown for it. A static block fills one table of
 * rating images and six arrays for special states. get follows a fixed precedence: for an
 * available seat it checks selection, then disabled, then SVIP, then rating; for an unavailable
 * seat it checks the distance zone, else shows sold out. Every image is a two-element array
 * indexed by the prime-zone flag, and each array as filled holds the same drawable at both
 * indices, so with these tables the flag does not change the result. The class holds only static
 * state and cannot be instantiated.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

import java.util.HashMap;
import java.util.Map;

public final class SeatImageResourceIdMap {

    /**
     * Typed Object but keyed by SeatRating constants; get falls back to the ALL entry for any
     * rating missing here, including null.
     */
    private static Map<Object, Integer[]> seatTypeResourceIdMap = new HashMap<>();
    /**
     * Blocking image for unavailable distance-zone seats whose distance is null, empty or "99".
     */
    private static Integer[] blockingResourceIds;
    /**
     * Image for unavailable distance-zone seats with any other distance value.
     */
    private static Integer[] distanceResourceIds;
    /**
     * Image for available, unselected seats flagged disabled; it takes precedence over SVIP and
     * rating.
     */
    private static Integer[] disabledResourceIds;
    /**
     * Sold-out image for unavailable seats outside the distance zone; getNotAvailable also returns
     * it.
     */
    private static Integer[] stateResourceIds;
    /**
     * Image for any available selected seat; it wins over every other flag.
     */
    private static Integer[] selectedResourceIds;
    /**
     * Image for available, unselected, non-disabled SVIP seats, whatever their rating.
     */
    private static Integer[] svipResourceIds;

    static {
        // ALL is the fallback entry in get; without it, an unknown rating would throw a
        // NullPointerException when the array is indexed.
        seatTypeResourceIdMap.put(SeatRating.ALL, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        // NORMAL shares ALL's image, and each entry below has its own drawable, stored at both
        // indices.
        seatTypeResourceIdMap.put(SeatRating.NORMAL, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.SWEETBOX, new Integer[]{R.drawable.ic_rating02_sweetbox, R.drawable.ic_rating02_sweetbox});
        seatTypeResourceIdMap.put(SeatRating.VEATBOX, new Integer[]{R.drawable.ic_rating03_veatbox, R.drawable.ic_rating03_veatbox});
        seatTypeResourceIdMap.put(SeatRating.FOUR_DX, new Integer[]{R.drawable.ic_rating04_four_dx, R.drawable.ic_rating04_four_dx});
        seatTypeResourceIdMap.put(SeatRating.GOLD, new Integer[]{R.drawable.ic_rating05_gold, R.drawable.ic_rating05_gold});
        seatTypeResourceIdMap.put(SeatRating.VIBRATION, new Integer[]{R.drawable.ic_rating06_vibration, R.drawable.ic_rating06_vibration});
        seatTypeResourceIdMap.put(SeatRating.CDC, new Integer[]{R.drawable.ic_rating07_cdc, R.drawable.ic_rating07_cdc});
        seatTypeResourceIdMap.put(SeatRating.CINE_KIDS, new Integer[]{R.drawable.ic_rating08_cine_kids, R.drawable.ic_rating08_cine_kids});
        seatTypeResourceIdMap.put(SeatRating.PRIMIUM, new Integer[]{R.drawable.ic_rating09_primium, R.drawable.ic_rating09_primium});
        seatTypeResourceIdMap.put(SeatRating.WIDEBOX, new Integer[]{R.drawable.ic_rating10_widebox, R.drawable.ic_rating10_widebox});
        seatTypeResourceIdMap.put(SeatRating.COUPLE, new Integer[]{R.drawable.ic_rating11_couple, R.drawable.ic_rating11_couple});
        seatTypeResourceIdMap.put(SeatRating.PRIME, new Integer[]{R.drawable.ic_rating12_prime, R.drawable.ic_rating12_prime});
        seatTypeResourceIdMap.put(SeatRating.STANDARD, new Integer[]{R.drawable.ic_rating13_standard, R.drawable.ic_rating13_standard});
        seatTypeResourceIdMap.put(SeatRating.ECONOMY, new Integer[]{R.drawable.ic_rating14_economy, R.drawable.ic_rating14_economy});
        seatTypeResourceIdMap.put(SeatRating.SKYBOX, new Integer[]{R.drawable.ic_rating15_skybox, R.drawable.ic_rating15_skybox});

        seatTypeResourceIdMap.put(SeatRating.EGGBOX, new Integer[]{R.drawable.ic_rating16_eggbox, R.drawable.ic_rating16_eggbox});
        seatTypeResourceIdMap.put(SeatRating.VEAT_STANDARD, new Integer[]{R.drawable.ic_rating17_veat_standard, R.drawable.ic_rating17_veat_standard});
        seatTypeResourceIdMap.put(SeatRating.VEAT_ECONOMY, new Integer[]{R.drawable.ic_rating18_spherex, R.drawable.ic_rating18_spherex});
        seatTypeResourceIdMap.put(SeatRating.RECLINER, new Integer[]{R.drawable.ic_rating19_recliner, R.drawable.ic_rating19_recliner});
        seatTypeResourceIdMap.put(SeatRating.CABANA, new Integer[]{R.drawable.ic_rating20_cabana, R.drawable.ic_rating20_cabana});
        seatTypeResourceIdMap.put(SeatRating.BEANBAG, new Integer[]{R.drawable.ic_rating21_beanbag, R.drawable.ic_rating21_beanbag});
        seatTypeResourceIdMap.put(SeatRating.MAT, new Integer[]{R.drawable.ic_rating22_mat, R.drawable.ic_rating22_mat});
        seatTypeResourceIdMap.put(SeatRating.RELAX, new Integer[]{R.drawable.ic_rating23_relax, R.drawable.ic_rating23_relax});
        seatTypeResourceIdMap.put(SeatRating.COMFORT, new Integer[]{R.drawable.ic_rating24_comfort, R.drawable.ic_rating24_comfort});
        seatTypeResourceIdMap.put(SeatRating.MYBOX, new Integer[]{R.drawable.ic_rating25_mybox, R.drawable.ic_rating25_mybox});
        seatTypeResourceIdMap.put(SeatRating.COUPLE_SOFA, new Integer[]{R.drawable.ic_rating26_couple_sofa, R.drawable.ic_rating26_couple_sofa});
        seatTypeResourceIdMap.put(SeatRating.CDC_RECLINER, new Integer[]{R.drawable.ic_rating27_cdc_recliner, R.drawable.ic_rating27_cdc_recliner});
        seatTypeResourceIdMap.put(SeatRating.CDC_SOFA, new Integer[]{R.drawable.ic_rating28_cdc_sofa, R.drawable.ic_rating28_cdc_sofa});
        seatTypeResourceIdMap.put(SeatRating.COMFORT_B, new Integer[]{R.drawable.ic_rating29_comfort_b, R.drawable.ic_rating29_comfort_b});
        seatTypeResourceIdMap.put(SeatRating.CLR_COUPLE_SOFA, new Integer[]{R.drawable.ic_rating30_clr_couple_sofa, R.drawable.ic_rating30_clr_couple_sofa});
        seatTypeResourceIdMap.put(SeatRating.SUITEBOX1, new Integer[]{R.drawable.ic_rating31_suitebox1, R.drawable.ic_rating31_suitebox1});
        seatTypeResourceIdMap.put(SeatRating.SUITEBOX2, new Integer[]{R.drawable.ic_rating32_suitebox2, R.drawable.ic_rating32_suitebox2});
        seatTypeResourceIdMap.put(SeatRating.FAMILY_SEAT, new Integer[]{R.drawable.ic_rating33_family_seat, R.drawable.ic_rating33_family_seat});
        seatTypeResourceIdMap.put(SeatRating.PRIVATE1, new Integer[]{R.drawable.ic_rating34_private1, R.drawable.ic_rating34_private1});
        seatTypeResourceIdMap.put(SeatRating.PRIVATE2, new Integer[]{R.drawable.ic_rating35_private2, R.drawable.ic_rating35_private2});
        seatTypeResourceIdMap.put(SeatRating.PRIVATE3, new Integer[]{R.drawable.ic_rating36_private3, R.drawable.ic_rating36_private3});
        seatTypeResourceIdMap.put(SeatRating.PET1, new Integer[]{R.drawable.ic_rating37_pet1, R.drawable.ic_rating37_pet1});
        seatTypeResourceIdMap.put(SeatRating.PET2, new Integer[]{R.drawable.ic_rating38_pet2, R.drawable.ic_rating38_pet2});

        // Every ETC code reuses the normal image, so these seats look like normal seats; a rating
        // missing from the map gets the same image through the ALL fallback.
        seatTypeResourceIdMap.put(SeatRating.ETC00, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC01, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC02, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC03, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC04, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC05, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC06, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC07, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC08, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC09, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC10, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});
        seatTypeResourceIdMap.put(SeatRating.ETC11, new Integer[]{R.drawable.ic_rating01_normal, R.drawable.ic_rating01_normal});

        // Special-state images, which get chooses from the flags rather than by rating.
        blockingResourceIds = new Integer[]{R.drawable.ic_rating95_blocking, R.drawable.ic_rating95_blocking};
        distanceResourceIds = new Integer[]{R.drawable.ic_rating96_distance, R.drawable.ic_rating96_distance};
        disabledResourceIds = new Integer[]{R.drawable.ic_rating97_disabled, R.drawable.ic_rating97_disabled};
        stateResourceIds = new Integer[]{R.drawable.ic_rating99_ticket_soldout, R.drawable.ic_rating99_ticket_soldout};
        selectedResourceIds = new Integer[]{R.drawable.ic_rating00_selected, R.drawable.ic_rating00_selected};
        svipResourceIds = new Integer[]{R.drawable.ic_rating39_svip, R.drawable.ic_rating39_svip};
    }

    /**
     * Flags off the taken path are ignored: isSelected, isDisabled and svipSeat count only when
     * isAvailable is true, and isDistanceZone and distance only when it is false. For example, an
     * available, unselected, non-disabled, non-SVIP GOLD seat in the prime zone gets the GOLD
     * array at index 1, the gold drawable. An unavailable distance-zone seat with distance "3"
     * gets the distance drawable.
     */
    public static int get(SeatRating seatRating, boolean isPrimeZone, boolean isAvailable, boolean isDisabled, boolean isSelected, boolean isDistanceZone, boolean svipSeat, String distance) {
        // A null distance counts as empty, which selects the blocking image below.
        if(distance == null)
            distance = "";

        int visibleImageId;

        if (isAvailable) {
            if (isSelected) {
                visibleImageId = selectedResourceIds[getArrayIndex(isPrimeZone)];

            } else {
                // Debug builds log the SVIP and prime-zone flags for every available seat that is
                // not selected.
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(SeatImageResourceIdMap.class.getSimpleName(), "devLog / SeatImageResourceIdMap / isSvip : " + svipSeat + " / isPrimeZone : " + isPrimeZone);
                }

                if (isDisabled) {
                    visibleImageId = disabledResourceIds[getArrayIndex(isPrimeZone)];

                } else {
                    if(svipSeat) {
                        visibleImageId = svipResourceIds[getArrayIndex(isPrimeZone)];

                    } else {
                        // containsKey guards the lookup so an unmapped rating gets ALL instead of
                        // a null array. With a null seatRating, containsKey is false and ALL is
                        // used as well.
                        Integer[] imageIds = seatTypeResourceIdMap.get((seatTypeResourceIdMap.containsKey(seatRating)) ? seatRating : SeatRating.ALL);
                        visibleImageId = imageIds[getArrayIndex(isPrimeZone)];
                    }
                }
            }

        } else {
            // Unavailable seats are split by the distance-zone flag; their rating plays no part.
            if (isDistanceZone) {
                // 거리 값이 없거나 "99"이면 차단 좌석으로 표시
                if (distance.isEmpty() || distance.equalsIgnoreCase("99")) {
                    // Distance is compared as text: "" or "99" blocks the seat, while "0" or "5"
                    // shows the distance image.
                    visibleImageId = blockingResourceIds[getArrayIndex(isPrimeZone)];
                } else {
                    visibleImageId = distanceResourceIds[getArrayIndex(isPrimeZone)];
                }

            } else {
                // Every unavailable seat outside the distance zone gets the sold-out image.
                visibleImageId = stateResourceIds[getArrayIndex(isPrimeZone)];
            }
        }

        return visibleImageId;
    }

    /**
     * Returns the sold-out image without checking any other flag, the same image get returns for
     * an unavailable seat outside the distance zone.
     */
    public static int getNotAvailable(boolean isPrimeZone) {
        return stateResourceIds[getArrayIndex(isPrimeZone)];
    }

    /**
     * Maps the prime-zone flag to an array slot, 1 for prime and 0 otherwise. Every array has
     * exactly two entries, so both indexes are in range.
     */
    private static int getArrayIndex(boolean isPrimeZone) {
        if (isPrimeZone) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The constructor is private because the class is used only through its static methods.
     */
    private SeatImageResourceIdMap() {}
}
