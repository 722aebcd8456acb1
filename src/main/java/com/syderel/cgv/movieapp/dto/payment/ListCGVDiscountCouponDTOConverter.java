/*
 * Turns a parsed coupon-list DTO into a list of CGVDiscountCoupon models. The constructor stores
 * the DTO, and convert() reads it and builds one model per entry by copying each field across. For
 * each coupon, convert() also calls setAvailableReservSeat, which decodes the entry's pse class
 * code into three per-seat availability flags on the same model. Each call to convert() builds a
 * fresh list, so calling it twice gives two independent lists.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;

import java.util.ArrayList;
import java.util.List;

public class ListCGVDiscountCouponDTOConverter {

    /**
     * Source DTO set once by the constructor and read on every convert() call. If it is null,
     * convert() throws a NullPointerException on its first getter call.
     */
    ListCGVDiscountCouponDTO dto;

    public ListCGVDiscountCouponDTOConverter(ListCGVDiscountCouponDTO dto) {

        this.dto = dto;

    }

    public List<CGVDiscountCoupon> convert() {

        List<CGVDiscountCoupon> list = new ArrayList<CGVDiscountCoupon>();

        // A null list or an empty list both fall through to an empty result, so callers always get
        // a non-null list.
        if (dto.getCgvDiscountCouponDTOList() != null && dto.getCgvDiscountCouponDTOList().size() > 0) {

            for (CGVDiscountCouponDTO cgvDiscountCouponDTO : dto.getCgvDiscountCouponDTOList()) {

                CGVDiscountCoupon cgvDiscountCoupon = new CGVDiscountCoupon();

                cgvDiscountCoupon.setNo(cgvDiscountCouponDTO.getNo());
                cgvDiscountCoupon.setContractNo(cgvDiscountCouponDTO.getContractNo());
                cgvDiscountCoupon.setContraceNm(cgvDiscountCouponDTO.getContractNm());
                cgvDiscountCoupon.setDiscountCd(cgvDiscountCouponDTO.getDiscountCd());
                cgvDiscountCoupon.setCouponName(cgvDiscountCouponDTO.getCouponName());
                cgvDiscountCoupon.setCouponNo(cgvDiscountCouponDTO.getCouponNo());
                cgvDiscountCoupon.setCouponCertNo(cgvDiscountCouponDTO.getCouponCertNo());
                cgvDiscountCoupon.setCouponSDt(cgvDiscountCouponDTO.getCouponSdt());
                cgvDiscountCoupon.setCouponEDt(cgvDiscountCouponDTO.getCouponEdt());
                cgvDiscountCoupon.setUsable(cgvDiscountCouponDTO.getUsable());
                cgvDiscountCoupon.setIsUse(cgvDiscountCouponDTO.getIsUse());
                cgvDiscountCoupon.setDiscountKindCd(cgvDiscountCouponDTO.getDiscountKindCd());
                cgvDiscountCoupon.setDiscountPayValue(cgvDiscountCouponDTO.getDiscountPayValue());
                cgvDiscountCoupon.setViewTheater(cgvDiscountCouponDTO.getViewTheater());
                cgvDiscountCoupon.setViewDt(cgvDiscountCouponDTO.getViewDt());
                cgvDiscountCoupon.setCouponDesc(cgvDiscountCouponDTO.getCouponDesc());
                cgvDiscountCoupon.setChangeKindCd(cgvDiscountCouponDTO.getChangeKindCd());
                cgvDiscountCoupon.setChangePayValue(cgvDiscountCouponDTO.getChangePayValue());
                // The raw code is stored unchanged, and the next line also decodes it into seat
                // flags, so both forms stay on the model.
                cgvDiscountCoupon.setPseCd(cgvDiscountCouponDTO.getPseClsCd());
                setAvailableReservSeat(cgvDiscountCoupon, cgvDiscountCouponDTO.getPseClsCd());

                list.add(cgvDiscountCoupon);

            }

        }

        return list;

    }

    /**
     * Reads the code one character at a time by position: index 0 sets the prime flag, index 1 the
     * standard flag and index 2 the economy flag. Any characters past the third are ignored. A
     * shorter code sets only the flags it reaches: for a two-character code such as "ab", prime
     * and standard are set and economy is left as the new coupon had it. A null or empty code
     * leaves all three flags untouched.
     */
    private void setAvailableReservSeat(CGVDiscountCoupon cgvDiscountCoupon, String pseClsCd) {

        if (!StringUtil.isNullOrEmpty(pseClsCd)) {

            char[] list = pseClsCd.toCharArray();

            for (int i = 0; i < list.length; i++) {

                char C = list[i];

                // Each character is wrapped as a one-character string and passed to StringUtil,
                // which decides which values count as true.
                boolean isAvail = StringUtil.getBooleanFromAgreementValue(Character.toString(C));

                if (i == 0) {

                    cgvDiscountCoupon.setIsAvailablePrimeSeat(isAvail);

                } else if (i == 1) {

                    cgvDiscountCoupon.setIsAvailableStandardSeat(isAvail);

                } else if (i == 2) {

                    cgvDiscountCoupon.setIsAvailableEconomySeat(isAvail);

                }

            }

        }

    }

}
