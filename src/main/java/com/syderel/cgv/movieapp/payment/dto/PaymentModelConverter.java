/*
 * Maps server response DTOs into the app's payment models through stateless static methods. Each
 * convert overload fills a target supplied by the caller: the movie pass card total list becomes
 * CGVMoviePassCard entries, the usable card list becomes CGVMoviePassCardTicket entries, and the
 * payment method list becomes PaymentMethod objects grouped by group code. Two private helpers
 * build the payment banner and parse the comma-separated list of codes that can be combined.
 */
package com.syderel.cgv.movieapp.payment.dto;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.ListPaymentMethods;
import com.syderel.cgv.movieapp.dto.payment.PaymentDTO;
import com.syderel.cgv.movieapp.payment.model.PaymentBanner;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCard;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCardTicket;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCards;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroupCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;

import java.util.HashSet;
import java.util.Set;

public class PaymentModelConverter {

    /**
     * Sets the total from the card-count string, then appends one card per DTO in list order;
     * target is not cleared first, so a second call adds to what is already there.
     */
    public static void convert(GetMoviePassCardTotal src, CGVMoviePassCards target) {
        target.setTotalCount(CommonUtil.parseInt(src.getCardCount()));

        // A null card list makes the enhanced for loop throw NullPointerException.
        for (MoviePassCardDto dto : src.getMoviePassCardList()) {
            CGVMoviePassCard card = new CGVMoviePassCard();
            card.setRegisterdDate(dto.getRegDate());
            card.setCardNumber(dto.getCardNumber());
            card.setCardType(dto.getCardType());
            card.setCardKind(dto.getCardKind());
            card.setExpireDate(dto.getExpireDate());
            card.setAvailableTicketCount(CommonUtil.parseInt(dto.getAvailableCount()));
            target.add(card);
        }
    }

    public static void convert(GetMoviePassCardUseable src, CGVMoviePassCards target) {
        target.setTotalCount(CommonUtil.parseInt(src.getCardCount()));

        for (UsableMoviePassCardDto dto : src.getMoviePassCardList()) {
            // The flag is true only when state is exactly "0"; "1" or " 0" give false, and a null
            // state throws NullPointerException.
            CGVMoviePassCardTicket ticket = new CGVMoviePassCardTicket(dto.getState().equals("0") ? true : false);
            ticket.setExpireDate(dto.getExpireDate());
            ticket.setKind(dto.getCardKind());
            ticket.setType(dto.getCardType());
            ticket.setMoviePassCardNumber(dto.getCardNumber());
            ticket.setTicketNumber(dto.getCardSubNumber());
            ticket.setPrice(CommonUtil.parseInt(dto.getPrice()));
            target.addMoviePassCardTicket(ticket);
        }
    }

    public static void convert(ListPaymentMethods src, PaymentMethodGroups target) {
        target.setPaymentNotice(src.getNotice());
        target.setPaymentBanner(convertPaymentBanner(src));
        // Group-level notice, banner and BC ISP flag are set once, before any rows are read.
        target.setBcISPYN(StringUtil.getBooleanFromString(src.getBcISPYN()));

        for (PaymentDTO dto : src.getPaymentList()) {
            // A new group object is built for every row, even when its code is already stored; it
            // is kept only if this row is the first for that code.
            PaymentMethodGroup methodGroup = new PaymentMethodGroup();
            methodGroup.setCode(PaymentMethodGroupCode.from(dto.getGroupCd()));
            methodGroup.setName(dto.getGroupName());
            methodGroup.setStepMainOrder(dto.getStepMainOrder());

            PaymentMethod method = new PaymentMethod();
            method.setCode(PaymentMethodCode.from(dto.getPaymentCd()));
            method.setName(dto.getPaymentName());
            method.setComplexUsablePaymentMethodCodes(parseComplexUsablePaymentMethodCodes(dto.getMultiPaymethodCd()));
            method.setMessage(dto.getMsg());
            method.setMenuDepth(dto.getMenuDepth());
            // True for "Y" or "y"; null or any other text gives false.
            method.setUsableCreditCard(dto.getCreditCardYn() != null && dto.getCreditCardYn().equalsIgnoreCase("Y"));
            method.setImageUrl(dto.getImageUrl_Android());
            // Points at this row's group object, which is not the stored group when the code has
            // already been seen.
            method.setSubGroup(methodGroup);
            // Enabled unless the value is exactly "N": null, empty, "n" or "Y" all give true.
            method.setIsUse(StringUtil.isNullOrEmpty(dto.getUseYn()) || !dto.getUseYn().equals("N") ? true : false);
            method.setUseNotice(dto.getUseYnAlert());

            // Card details are read only for card groups, and dto.getCard() must then be non-null.
            if (methodGroup.isCard()) {
                PaymentMethodCard card = new PaymentMethodCard(method);
                String code = dto.getCard().getCode();
                card.setCardCode(StringUtil.NullOrEmptyToString(code, ""));
                card.setCardPk(dto.getCard().getCardPk());
                card.setName(dto.getCard().getName());
                card.setNumber(dto.getCard().getDigit());
                // A null order, message type or enabled value defaults to "0"; non-numeric text
                // makes Integer.parseInt throw NumberFormatException. For example, order "3"
                // becomes 3.
                card.setOrder(Integer.parseInt(dto.getCard().getOrder() == null ? "0" : dto.getCard().getOrder()));
                card.setMessage(dto.getCard().getPointMsg() != null ? dto.getCard().getPointMsg() : "");
                card.setMessageType(Integer.parseInt(dto.getCard().getMsgType() == null ? "0" : dto.getCard().getMsgType()));
                card.setEnable(Integer.parseInt(dto.getCard().getEnabled() != null ? dto.getCard().getEnabled() : "0"));
                // True only for an exact "Y".
                card.setPoint(dto.getCard().getPointYn() != null && dto.getCard().getPointYn().equals("Y") ? true : false);
                card.setPromotionMessage(dto.getCard().getMsg());
                card.setTopMessage(dto.getCard().getTopMsg());
                card.setPromotion(StringUtil.getBooleanFromString(dto.getCard().getPromotion()));
                card.setClsCd(dto.getCard().getClsCd());
                card.setPayCd(dto.getCard().getPayCd());
                card.setCertificationType(dto.getCard().getLinkType());
                card.setCardCorpName(dto.getCard().getPurchasedCompany());
                card.setCertificationCorpCode(dto.getCard().getOpertationCompanyCd());
                card.setCertificationCorpName(dto.getCard().getOperationCompany());
                card.setCertification(StringUtil.getBooleanFromString(dto.getCard().getCertificateYn()));
                card.setCertificationCorpCardCode(dto.getCard().getRepersentativeCd());
                method.setCard(card);
            }

            // The first row with a code stores its group, so that group keeps the first row's name
            // and main order. Rows with codes A, B and A produce two groups, with A holding two
            // methods.
            if (!target.has(methodGroup.getCode())) {
                methodGroup.addPaymentMethod(method);
                target.add(methodGroup);
            } else {
                PaymentMethodGroup group = target.get(methodGroup.getCode());
                group.addPaymentMethod(method);
            }
        }
    }

    /**
     * The banner's link code, image and background color come from the top level of the response,
     * and the color string is converted by CommonUtil.getColorFromString.
     */
    private static PaymentBanner convertPaymentBanner(ListPaymentMethods src) {
        PaymentBanner banner = new PaymentBanner(PaymentMethodCode.from(src.getLinkPaymethodCd()));
        banner.setBannerImage(src.getImgUrl());

        banner.setBannerColor(CommonUtil.getColorFromString(src.getBgColor()));
        return banner;
    }

    /**
     * Null gives an empty set. Parts are not trimmed, so " 02" reaches PaymentMethodCode.from with
     * its space. An empty string splits into one empty part. The set keeps equal codes only once.
     */
    private static Set<PaymentMethodCode> parseComplexUsablePaymentMethodCodes(String codes) {
        Set<PaymentMethodCode> complexUsablePaymentMethodCodes = new HashSet<PaymentMethodCode>();

        if (codes != null) {
            String[] codeStrings = codes.split(",");

            if (codeStrings != null) {
                for (String code : codeStrings) {
                    complexUsablePaymentMethodCodes.add(PaymentMethodCode.from(code));
                }
            }
        }

        return complexUsablePaymentMethodCodes;
    }
}
