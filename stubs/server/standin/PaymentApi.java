/*
 * Stand-in for the cinema API host's payment endpoints (/ws3/payment.asmx/*, the poster, the seat-hold cancel and the
 * member's saved cards): the payment methods offered, the check of each coupon, point, voucher and card number
 * against data.xml with the balance it holds, their registration, and SubmitPayment, which books the held seats when
 * discount ways cover the price and declines what is left to charge to a card, phone, ISP or simple pay (Billing).
 */
package standin;

import org.w3c.dom.Element;

import java.util.List;
import java.util.function.BinaryOperator;

class PaymentApi {
	static final String WRONG = "10001";
	static final String USED = "10002";
	static final String NOT_MEMBER = "10003";
	static final String DECLINED = "20001";
	static final String NO_HOLD = "20002";
	static final String P = "/ws3/payment.asmx/";
	static final String DONE = "OK";

	/** What an endpoint answers for the data item the request names. */
	interface Payload {
		Xml of(Element item, StandInServer.Request r) throws Exception;
	}

	static void register(StandInServer s) {
		Data d = s.data;
		s.route(P + "ListPaymentMethods", r -> reply(methods(d, r)));
		s.route("/ws3/movie.asmx/GetPosterUrl", r -> {
			Element movie = d.one("/data/movies/movie[@code='" + q(r.param("MovieGroupCd")) + "' or @idx='" + q(r.param("MovieGroupCd")) + "']");
			if (movie == null) {
				return reply(Xml.result(WRONG, "No such movie.").done());
			}
			return reply(Xml.result(Xml.OK, DONE).add("MovieGroupCd", r.param("MovieGroupCd")).add("PosterUrl", "http://" + r.header("Host") + "/img/poster/" + movie.getAttribute("code") + ".jpg").done());
		});
		s.route(P + "SubmitPayment", r -> reply(submit(d, r)));

		// Credit cards and their discounts (the card is known by its first six digits).
		s.route("/ws3/mycgv.asmx/ListUserCreditCard", r -> {
			Xml x = Xml.result(Xml.OK, DONE);
			for (Element c : d.all("/data/cards/card[@kind='credit' and @member='" + q(r.param("id")) + "']")) {
				x.open("ListCreditCard").add("CardCom", c.getAttribute("company")).add("CardNM", c.getAttribute("name"))
						.add("CardNum", c.getAttribute("number")).close("ListCreditCard");
			}
			return reply(x.done());
		});
		s.route(P + "CreditCardDiscount", r -> {
			Element c = bankCard(d, r);
			int off = c == null ? 0 : discount(c, r);
			return reply(ok(new Xml().add("DSC_AMT", off).add("DSC_QTY", off > 0 ? 1 : 0).add("DSC_MIN_CNT", 1)
					.add("DSC_TOTAL_AMT", off).add("ISUSE", off > 0 ? "Y" : "N")));
		});
		cardDiscount(s, d, "GetBCSalePoint", (c, r) -> new Xml().add("BCSALE", discount(c, r)));
		cardDiscount(s, d, "listDiscountBCKEBCreditCard", (c, r) -> new Xml().add("BCVIPSALE", discount(c, r)));
		cardDiscount(s, d, "listDiscountKEBcreditCard", (c, r) -> new Xml().add("KEBDISCAMT", discount(c, r)));
		cardDiscount(s, d, "listDiscountCJONEcreditCard2", (c, r) -> new Xml().add("DISC_AMT", discount(c, r)).add("IS_DOUBLE", "N"));
		cardDiscount(s, d, "listDiscountNHCultureCard", (c, r) -> new Xml().add("NHCULTURE_DISC", discount(c, r)));
		cardDiscount(s, d, "GetKBCreditCard", (c, r) -> new Xml().add("DISC_AMT", discount(c, r)));
		cardDiscount(s, d, "GetKBKakaoBank", (c, r) -> new Xml().add("DISC_AMT", discount(c, r)));
		cardDiscount(s, d, "GetNHCreditCard", (c, r) -> new Xml().add("AMT", price(r)).add("AMT_COUNT", 1).add("AMT_DISC", discount(c, r)));

		// BC card through the ISP app: a deal id, then the app's certification data for it.
		s.route(P + "ISPCertificate_BC", r -> {
			Element deal = d.doc.createElement("isp");
			deal.setAttribute("tid", "BC" + System.nanoTime());
			deal.setAttribute("price", r.param("Price"));
			d.one("/data/holds").appendChild(deal);
			return reply(Xml.result(Xml.OK, DONE).add("ResultCode", "0000").add("Message", DONE).add("TID", deal.getAttribute("tid"))
					.add("KVPWAPUrl", "ispmobile://TID=" + deal.getAttribute("tid")).add("payMthd", "ISP").done());
		});
		s.route(P + "ISPGetCertifactionData_BC", r -> {
			Element deal = d.one("/data/holds/isp[@tid='" + q(r.param("TID")) + "']");
			if (deal == null) {
				return reply(Xml.result(WRONG, "No such ISP deal.").done());
			}
			return reply(Xml.result(Xml.OK, DONE).add("SEQ", 1).add("REG_DATE", d.today.toString().replace("-", "")).add("TID", deal.getAttribute("tid"))
					.add("Message", DONE).add("SessionKey", "SK" + deal.getAttribute("tid")).add("EncData", "ED" + deal.getAttribute("tid"))
					.add("KvpCardCode", "31").done());
		});
		// DISK_TCOUNT: the tickets the BC card's discount is taken on (the request names no card), as many as the charge covers.
		s.route(P + "GetBCSalePoint_ISP", r -> {
			int off = num(d.one("/data/cards/card[@kind='bc']").getAttribute("discount"));
			return reply(ok(new Xml().add("DISK_TCOUNT", off > 0 ? Math.min(qty(r), price(r) / off) : 0)));
		});

		// Credit-card 1+1 coupons.
		s.route(P + "CreditCouponCardList", r -> {
			Xml x = new Xml();
			for (Element c : d.all("/data/paymethods/m/CARD")) {
				String pk = Data.text(c, "CARD_PK");
				x.open("CREDIT_CARD_LIST").add("CARD_PK", pk).add("CARD_CODE", Data.text(c, "CARD_CODE")).add("CARD_NAME", Data.text(c, "CARD_NAME"))
						.add("CARD_DIGIT", Data.text(c, "CARD_DIGIT")).add("CARD_TYPE", "1").add("CARD_GB", "1").add("ORDER", Data.text(c, "ORDER"))
						.add("ENABLED", "1").add("MSG_TYPE", "0").add("MSG", "")
						.add("CARD_COUPON", mine(d, r, "creditcoupon", pk).isEmpty() ? 0 : 1).close("CREDIT_CARD_LIST");
			}
			// The card list has no SMS part: the cards with 1+1 coupons (CARD_COUPON 1) follow the BM result.
			return reply(Xml.result(Xml.OK, DONE).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE)
					.raw(x.toString()).close("BUYMOVIE_RESULT").done());
		});
		s.route(P + "CreditCouponList_ByCard", r -> {
			List<Element> coupons = mine(d, r, "creditcoupon", r.param("card_PK"));
			Xml x = new Xml().open("COUPONLIST_BYCARD").add("TOTAL_COUNT", coupons.size());
			for (Element c : coupons) {
				x.open("CARD_COUPON").add("PK_NO", c.getAttribute("card")).add("COUPON_NAME", c.getAttribute("name"))
						.add("COUPON_NO", c.getAttribute("number")).add("COUPONCERT_NO", c.getAttribute("number"))
						.add("USABLE", used(c) ? "0" : "1").add("IS_USE", used(c) ? "Y" : "N").add("DISCOUNT_KIND_CD", "1")
						.add("DISCOUNT_CD", "01").add("DISCOUNT_PAY_VALUE", c.getAttribute("amount")).add("CHANGE_KIND_CD", "1")
						.add("CHANGE_PAY_VALUE", discount(c, r)).add("DISCOUNT_AMOUNT", 1).add("DISCOUNT_MINIMUM_AMOUNT", 2).close("CARD_COUPON");
			}
			return reply(ok(x.close("COUPONLIST_BYCARD")));
		});
		s.route(P + "CreditCouponList_Total", r -> {
			List<Element> coupons = mine(d, r, "creditcoupon", null);
			Xml x = new Xml().open("TOTAL_COUPON_LIST").add("TOTAL_COUNT", coupons.size());
			for (Element c : coupons) {
				x.open("CARD_COUPON").add("PK_NO", c.getAttribute("card")).add("COUPON_NAME", c.getAttribute("name"))
						.add("COUPON_NO", c.getAttribute("number")).add("COUPON_CERT_NO", c.getAttribute("number"))
						.add("COUPON_SDT", from(d)).add("COUPON_EDT", until(d)).add("USABLE", used(c) ? "0" : "1").close("CARD_COUPON");
			}
			return reply(ok(x.close("TOTAL_COUPON_LIST")));
		});
		s.route(P + "CreditCouponNumCheck", check(d, "creditcoupon", "coupon", (c, r) -> {
			int off = discount(c, r);
			return new Xml().open("CHECK_COUPON_NUM").add("DISC_DESCRIPTION", c.getAttribute("name")).add("DISCOUNT_MINIMUM_AMOUNT", 2)
					.add("DISCQTY", 1).add("DISCMONEY", off).add("DISCTOTAL", off).add("DISCTOTALAMT", off).close("CHECK_COUPON_NUM");
		}));
		s.route(P + "CreditCouponRegist", registration(d, "creditcoupon", "coupon"));
		s.route(P + "CreditCoupon_BinNumCheck", r -> {
			// The card keyed must be of the card company whose 1+1 coupon is used (its first digits); another card is
			// refused with the reason, which the app shows from the check's error.
			Element card = d.one("/data/paymethods/m/CARD[CARD_PK='" + q(r.param("card_PK")) + "']");
			if (card == null) {
				return reply(fail(WRONG, "No card company has this 1+1 coupon."));
			}
			if (!r.param("discountCardNo").startsWith(Data.text(card, "CARD_DIGIT"))) {
				return reply(fail(WRONG, "This 1+1 coupon is for " + Data.text(card, "CARD_NAME") + " cards only. Pay with a "
						+ Data.text(card, "CARD_NAME") + " card."));
			}
			return reply(ok(new Xml().open("CHECK_BIN_NUM").add("IS_AVAILABLE", "1").close("CHECK_BIN_NUM")));
		});

		// M-Point.
		s.route(P + "GetHyundaiMpoint", check(d, "mpoint", "card", (c, r) -> new Xml().add("HDMPOINT", c.getAttribute("balance"))
				.add("TICKET_POINT", Math.min(num(c.getAttribute("balance")), perTicket(r) / 2)).add("DISC_CNT", qty(r))
				.add("CARD_NAME", c.getAttribute("name")).add("COM_CODE", "04")));

		// Membership and staff cards.
		s.route(P + "checkStaffCard2", check(d, "staff", "staff card", PaymentApi::membership));
		s.route(P + "checkVIPStaffCard2", check(d, "staff", "staff card", PaymentApi::membership));
		s.route(P + "checkCJENMCard", check(d, "cjenm", "CJ ENM card", PaymentApi::membership));
		// CGVPrestigeDTO reads the card and the tickets it holds, and no other element.
		s.route(P + "GetCGVPrestige", check(d, "prestige", "Prestige card", (c, r) -> new Xml().add("CARD_NO", c.getAttribute("number"))
				.add("AVL_QTY", Math.min(num(c.getAttribute("qty")), qty(r)))));
		s.route(P + "GetJobWorld", check(d, "jobworld", "Job World card", PaymentApi::membership));
		s.route(P + "GetFreePassCard", check(d, "freepass", "free pass", PaymentApi::membership));
		s.route(P + "checkCJClubCard", check(d, "cjclub", "CJ club card", PaymentApi::membership));
		s.route(P + "GetEnMMasterAuth", check(d, "enmmaster", "CJ ENM master card", PaymentApi::membership));
		s.route(P + "Get4DXRedCard", owned(d, "redcard", PaymentApi::specialCard));
		s.route(P + "GetNoblessCard", owned(d, "noblesse", PaymentApi::card));
		// VARIATION_AMT: what the member still pays for an adult ticket of the show.
		s.route(P + "GetNoblessCardPoint", check(d, "noblesse", "Noblesse card", (c, r) -> specialCard(c, r)
				.add("VARIATION_AMT", Math.max(0, adultPrice(d, r) - discount(c, r)))));
		s.route(P + "GetEverydayAtCgvCard", owned(d, "everyday", PaymentApi::card));
		s.route(P + "GetEverydayAtCgvPoint", check(d, "everyday", "Everyday@CGV card", PaymentApi::membership));
		s.route(P + "RegEverydayAtCgvCard", registration(d, "everyday", "card"));

		// VIP.
		s.route(P + "GetVipCouponBook", r -> {
			// With vipCouponBookNo: the check of that coupon.
			String refused = vipRefusal(d, r, r.param("vipCouponBookNo"));
			if (refused != null) {
				return reply(refused);
			}
			List<Element> coupons = mine(d, r, "vip", null);
			Xml x = new Xml().add("CNT", coupons.size());
			int n = 0;
			for (Element c : coupons) {
				x.open("VIP_COUPON_BOOK").add("NO", ++n).add("BOOKNAME", c.getAttribute("name")).add("BOOKNO", c.getAttribute("number"))
						.add("BOOKCERTNO", c.getAttribute("number")).add("BOOKTYPE", "1").add("BOOKSDT", ymd(d.today.minusDays(30)))
						.add("BOOKEDT", ymd(d.today.plusDays(335))).add("USABLE", used(c) ? "0" : "1").add("ISUSE", used(c) ? "Y" : "N")
						.add("VIEWTHEATER", "").add("VIEWDT", "").close("VIP_COUPON_BOOK");
			}
			return reply(ok(x));
		});
		s.route(P + "GetVipHalfDiscount", r -> {
			Element m = d.member(r.param("id"));
			if (m == null || !"true".equals(Data.text(Data.children(m, "User").get(0), "IsVip"))) {
				return reply(fail(NOT_MEMBER, "The VIP half price is for VIP members."));
			}
			// The table: each ticket type's price at the show the request names, with its half.
			ReserveApi.Show show = ReserveApi.show(d, r.param("theaterCd"), r.param("ScreenCd"), r.param("PlayYMD"), r.param("PlayNum"));
			Xml x = new Xml().add("CLIENT_RATING_CD", "01").add("CLIENT_RATING_NM", "VIP").add("DAILY_MAX_QTY", 1).add("YEAR_MAX_QTY", 12)
					.add("TICKET_PAYMENT_CD", "29").add("CJONE_POINT_AMT", cjonePoints(d, m.getAttribute("id"))).open("CGV_HALF_DISCOUNT");
			for (Element p : show == null ? List.<Element>of() : ReserveApi.rows(d, "price", null, null)) {
				int ticket = num(ReserveApi.price(d, show, p.getAttribute("ticket")));
				x.add("TICKET_PRICE", ticket).add("POINT_PAY_AMT", ticket / 2);
			}
			return reply(ok(x.close("CGV_HALF_DISCOUNT")));
		});

		// The chain's movie money, discount coupons and giftcons.
		s.route(P + "ListMovieMoney", r -> {
			Xml x = new Xml();
			for (Element c : mine(d, r, "moviemoney", null)) {
				x.open("MOVIE_MONEY").add("MMONEY_NO", c.getAttribute("number")).add("MVMNAME", name(c, "Movie money"))
						.add("APPROVAL_NO", c.hasAttribute("pin") ? c.getAttribute("pin") : c.getAttribute("number")).add("EXPIRY_YMD", ymd(d.today.plusDays(365)))
						.add("MVMSTATE", used(c) ? "1" : "0").add("STATE_NM", used(c) ? "Used" : "Usable")
						.add("MVMAMT", balance(c)).close("MOVIE_MONEY");
			}
			return reply(ok(x));
		});
		s.route(P + "CheckMovieMoney", check(d, "moviemoney", "movie money", (c, r) ->
				new Xml().add("MVM_CD", c.getAttribute("number")).add("MVM_PRICE", balance(c))));
		s.route(P + "regMovieMoneyWoCNum", registration(d, "moviemoney", "movie money"));
		s.route(P + "ListOnlineCoupon_PRIMEZONE", r -> {
			List<Element> coupons = mine(d, r, "discount", null);
			Xml list = new Xml().add("LIST_COUNT", coupons.size()).add("LIST_TYPE", "1");
			int n = 0;
			for (Element c : coupons) {
				list.open("COUPON_LIST").add("NO", ++n).add("COUPON_NO", c.getAttribute("number")).add("COUPONCERT_NO", c.getAttribute("number"))
						.add("COUPON_NAME", name(c, "Discount coupon")).add("COUPON_SDT", from(d)).add("COUPON_EDT", until(d))
						.add("DISCOUNT_KIND_CD", "1").add("DISCOUNT_PAY_VALUE", c.getAttribute("amount")).add("DISCOUNT_CD", "02")
						.add("USABLE", used(c) ? "0" : "1").add("IS_USE", used(c) ? "Y" : "N").add("VIEW_THEATER", "").add("VIEW_DT", "")
						.close("COUPON_LIST");
			}
			return reply(env(Xml.OK, "", list, null));
		});
		s.route(P + "ListOnlineCouponTotal_PSE", r -> {
			List<Element> coupons = mine(d, r, "discount", null);
			Xml x = new Xml();
			int n = 0;
			for (Element c : coupons) {
				x.open("CGV_COUPON").add("NO", ++n).add("COUPON_NO", c.getAttribute("number")).add("COUPONCERT_NO", c.getAttribute("number"))
						.add("COUPON_NAME", name(c, "Discount coupon")).add("COUPON_SDT", from(d)).add("COUPON_EDT", until(d))
						.add("DISCOUNT_COUPON_CD", "6005").add("USABLE", used(c) ? "0" : "1").close("CGV_COUPON");
			}
			return reply(env(Xml.OK, "", new Xml().add("LIST_COUNT", coupons.size()).add("LIST_TYPE", "2"), x));
		});
		s.route(P + "CheckOnlineCoupon_PRIMEZONE", check(d, "discount", "coupon", PaymentApi::discounted));
		s.route(P + "RegOnlineCoupon", registration(d, "discount", "coupon"));
		s.route(P + "ListGiftCon", r -> {
			List<Element> coupons = mine(d, r, "giftcon", null);
			Xml x = new Xml().add("GIFT_CON_CNT", coupons.size());
			for (Element c : coupons) {
				x.open("CGV_GIFT_CON").add("GIFT_CON_NO", c.getAttribute("number")).add("EXPIRY_DATE", ymd(d.today.plusDays(90)))
						.add("USEABLE_YN", used(c) ? "N" : "Y").close("CGV_GIFT_CON");
			}
			return reply(ok(x));
		});
		s.route(P + "checkGiftCon", check(d, "giftcon", "giftcon", (c, r) -> discounted(c, r).add("GIFT_CON_NO", c.getAttribute("number")).add("DISCTYPE", "1")));
		// RegCgvGiftCon reads the overall and BUYMOVIE codes only, so its refusal is the overall one.
		s.route(P + "RegCGVGiftCon", registration(d, "giftcon", "giftcon", (code, msg) -> Xml.result(code, msg).done()));

		// Movie pass cards: each card holds qty tickets.
		s.route(P + "GetMoviePassCardTotal", r -> {
			List<Element> cards = mine(d, r, "moviepass", null);
			Xml x = new Xml().add("CNT", cards.size()).add("TOTAL_CNT", tickets(cards));
			for (Element c : cards) {
				x.open("MOVIEPASSCARD").add("REG_DATE", ymd(d.today.minusDays(5))).add("CARD_NO", c.getAttribute("number")).add("CARD_TYPE", "1")
						.add("CARD_KIND", c.getAttribute("name")).add("EXP_DATE", ymd(d.today.plusDays(180))).add("AVAIL_CNT", c.getAttribute("qty"))
						.close("MOVIEPASSCARD");
			}
			return reply(ok(x));
		});
		s.route(P + "GetMoviePassCardUseable", r -> {
			// CNT: the usable tickets (one MOVIEPASSCARD each), which the app shows as the count held.
			List<Element> cards = mine(d, r, "moviepass", null);
			Xml x = new Xml().add("CNT", tickets(cards)).add("TOTAL_CNT", tickets(cards));
			for (Element c : cards) {
				for (int i = 1; i <= num(c.getAttribute("qty")); i++) {
					x.open("MOVIEPASSCARD").add("REG_DATE", ymd(d.today.minusDays(5))).add("CARD_NO", c.getAttribute("number")).add("CARD_SUB_NO", i)
							.add("EXP_DATE", ymd(d.today.plusDays(180))).add("STATE", "0").add("CARD_KIND", c.getAttribute("name")).add("CARD_TYPE", "1")
							.add("CARD_PRICE", Math.min(num(c.getAttribute("discount")), perTicket(r))).close("MOVIEPASSCARD");
				}
			}
			return reply(ok(x));
		});
		s.route(P + "RegMoviePassCard", registration(d, "moviepass", "movie pass card"));

		// CJ ONE points and coupons.
		s.route(P + "listCJTotalPoint", r -> {
			Element m = d.member(r.param("id"));
			if (m == null) {
				return reply(fail(NOT_MEMBER, "CJ ONE points are for members."));
			}
			return reply(ok(new Xml().add("CJP_MEMBER_NO", Data.text(Data.children(m, "User").get(0), "ICode")).add("CJP_MEMBER_YN", "Y")
					.add("CJPOINT", cjonePoints(d, m.getAttribute("id")))));
		});
		StandInServer.Endpoint cjoneCoupons = r -> {
			Xml x = new Xml().open("CJONECOUPONS");
			int n = 0;
			for (Element c : mine(d, r, "cjone", null)) {
				if (r.path.endsWith("ListCJONECoupon") && used(c)) {
					continue;
				}
				x.open("CJONE_COUPON").add("NO", ++n).add("CJONE_COUPON_NO", c.getAttribute("number")).add("CJONE_COUPON_CODE", "6010")
						.add("COUPON_NAME", name(c, "CJ ONE coupon")).add("COUPON_SDT", ymd(d.today.minusDays(10))).add("COUPON_EDT", ymd(d.today.plusDays(60)))
						.add("DISCOUNT_KIND_CD", "1").add("DISCOUNT_CD", "02").add("DISCOUNT_VALUE", c.getAttribute("amount")).add("DISCOUNT_PAY_VALUE", c.getAttribute("amount"))
						.add("DISCOUNT_MIN_VALUE", 1).add("USABLE", used(c) ? "0" : "1").add("ONLINE_NM", name(c, "CJ ONE coupon")).close("CJONE_COUPON");
			}
			return reply(ok(x.close("CJONECOUPONS")));
		};
		s.route(P + "ListCJONECoupon", cjoneCoupons);
		s.route(P + "ListCJONECoupon_Total", cjoneCoupons);
		s.route(P + "CheckCJONECoupon", check(d, "cjone", "coupon", (c, r) -> discounted(c, r).add("DISCOUNT_MIN_VALUE", 1)));

		// Pre-paid gift cards: registered to the member (by id or CJ ONE code), a balance, the check number as OTP.
		s.route(P + "CGVPreGiftCardList", r -> {
			String member = memberOf(d, r);
			List<Element> cards = d.all("/data/cards/card[@kind='giftcard' and @member='" + q(member) + "' and @member!='']");
			Xml x = new Xml().open("REGIST_PREGIFTCARD_LIST").add("USER_CARD_CNT", cards.size());
			for (Element c : cards) {
				x.open("CJ_PREPAID_CARD_LIST").add("CON_BALANCE_AMOUNT", balance(c)).add("BL", balance(c) > 0 ? "Y" : "N")
						.add("CARD_NO", c.getAttribute("number")).add("ISS_CD", r.param("IISCd")).add("IMG_CD", "1").add("IMG_URL", "")
						.close("CJ_PREPAID_CARD_LIST");
			}
			return reply(ok(x.close("REGIST_PREGIFTCARD_LIST")));
		});
		s.route(P + "CGVPreGiftCardAdd", r -> {
			Element c = find(d, r, "giftcard");
			if (c == null || !pinOk(c, r)) {
				return reply(fail(WRONG, "The gift card number or check number is wrong."));
			}
			c.setAttribute("member", memberOf(d, r));
			return reply(ok(new Xml().open("PREGIFTCARD_ADD").add("ADD_CATID", "CAT01").add("ADD_DATE", d.today.toString().replace("-", ""))
					.add("ADD_TIME", "120000").add("CON_COMPANY_CODE", r.param("IISCd")).add("TOTAL_COMPANY_CODE", r.param("IISCd"))
					.close("PREGIFTCARD_ADD")));
		});
		s.route(P + "CGVPreGiftCardBalance_Regist", r -> {
			// No card number: the balance of all the member's gift cards.
			List<Element> cards = r.param("cardNo").isEmpty() ? giftCards(d, r) : java.util.Collections.singletonList(find(d, r, "giftcard"));
			if (cards.isEmpty() || cards.get(0) == null || !giftCards(d, r).containsAll(cards)) {
				return reply(fail(WRONG, "This gift card is not registered to you."));
			}
			int total = 0;
			for (Element c : cards) {
				total += balance(c);
			}
			return reply(ok(new Xml().open("REGIST_BALANCE").add("BRAND_AMOUNT", total).add("COMMON_AMOUNT", 0)
					.add("TOTAL_AMOUNT", total).close("REGIST_BALANCE")));
		});
		s.route(P + "CGVPreGiftCardOTPCheck", r -> {
			int total = 0;
			for (Element c : giftCards(d, r)) {
				total += balance(c);
			}
			int pay = num(r.param("preGiftCardPayAmount"));
			if (pay > total) {
				return reply(fail(WRONG, "The gift cards hold " + total + " won, less than " + pay + "."));
			}
			// The OTP is good for one SubmitPayment of this member and amount.
			Element otp = d.doc.createElement("otp");
			otp.setAttribute("code", "OTP" + (System.nanoTime() % 1000000));
			otp.setAttribute("member", memberOf(d, r));
			otp.setAttribute("amount", String.valueOf(pay));
			d.one("/data/holds").appendChild(otp);
			return reply(ok(new Xml().open("PREGIFTCARD_OTP").add("CONPIN_OTP", otp.getAttribute("code"))
					.add("CON_BALANCE_AMOUNT", total).close("PREGIFTCARD_OTP")));
		});

		// Partner coupons.
		s.route(P + "GetSKTGifticonCoupon", check(d, "skgifticon", "gifticon", PaymentApi::discounted));
		s.route(P + "checkGiftShow", check(d, "ktgiftshow", "gift show", PaymentApi::discounted));
		s.route(P + "GetYesCoupon", check(d, "yes", "coupon", PaymentApi::discounted));
		s.route(P + "GetCootooCoupon", check(d, "cootoo", "coupon", PaymentApi::discounted));
		s.route(P + "GetAuctionDiscountCoupon", check(d, "auction", "coupon", PaymentApi::discounted));
		s.route(P + "GetSmartCon", check(d, "smartcon", "coupon", PaymentApi::discounted));
		s.route(P + "GetHelloMobile", check(d, "hellomobile", "coupon", PaymentApi::discounted));
		s.route(P + "GetBookCulturePoint", check(d, "bookculture", "book culture voucher", (c, r) ->
				new Xml().add("DIRECT_THEATER", "N").add("PIN_AMT", balance(c))));
		s.route(P + "GetMobileCultureCoupon", check(d, "culturemobile", "culture voucher", (c, r) ->
				new Xml().add("CNT", balance(c)).add("CPN", c.getAttribute("number"))));
		s.route(P + "GetOllehInternetCoupon", r -> {
			List<Element> coupons = mine(d, r, "olleh", null);
			Xml x = new Xml().add("CNT", coupons.size());
			for (Element c : coupons) {
				x.open("CJ_COUPON").add("NO", c.getAttribute("number")).add("EXPERY_DATE_START", d.today.minusDays(10))
						.add("EXPERY_DATE_END", d.today.plusDays(60)).add("COUPON_STATE", used(c) ? "Used" : "Usable").close("CJ_COUPON");
			}
			return reply(ok(x));
		});
		s.route(P + "CheckOllehInternetCoupon", check(d, "olleh", "coupon", (c, r) -> discounted(c, r).add("NO", c.getAttribute("number")).add("DISCTYPE", "1")));
		s.route(P + "GetRegOllehInternetCoupon", registration(d, "olleh", "coupon"));

		// Partner points and cash: the balance of the card or account.
		// OK Cashbag shows the balance of the card number; its password is checked when the points are spent.
		s.route(P + "checkOKCashbag", r -> {
			Element c = find(d, r, "okcashbag");
			return reply(c == null ? fail(WRONG, "The OK Cashbag card number is wrong.") : ok(new Xml().add("CASHBAGMONEY", balance(c))));
		});
		s.route(P + "GetGSPoint", check(d, "gs", "GS card", (c, r) -> new Xml().add("CARD_NO", c.getAttribute("number"))
				.add("TOTAL_POINT_GS", balance(c)).add("USE_POINT_GS", Math.min(balance(c), price(r)))));
		s.route(P + "GetSoilPoint", check(d, "soil", "S-Oil card", (c, r) -> new Xml().add("SOIL_POINT", balance(c))));
		s.route(P + "GetHyundaiOilBank", check(d, "oilbank", "Oilbank card", (c, r) -> new Xml().add("HOBPOINT", balance(c))
				.add("MAXPOINT", price(r) > 0 ? Math.min(balance(c), price(r)) : balance(c))));
		s.route(P + "GetSamsungUPoint", check(d, "samsung", "Samsung card", (c, r) -> new Xml().add("SSUPOINTMONEY", balance(c))));
		s.route(P + "GetKIAREDMembersPoint", check(d, "kia", "Kia Red card", (c, r) -> new Xml().add("KIAREDPOINT", balance(c))));
		s.route(P + "GetE1OrangePoint", check(d, "e1", "E1 card", (c, r) -> new Xml().add("EONE_AMT_REMAIN", balance(c))
				.add("EONE_CD1", "").add("EONE_CD2", "").add("EONE_CD3", "").add("EONE_CD4", "").add("EONE_CD5", "")));
		s.route(P + "GetBlueMembers", check(d, "blue", "Blue members card", (c, r) -> new Xml().add("MEMBERSHIP_POINT", balance(c))));
		s.route(P + "GetHanaMoney", owned(d, "hanamoney", (c, r) -> new Xml().add("HANAMONEY_AMOUNT", balance(c)).add("OTB_NUMBER", "OTB" + r.param("id"))));
		s.route(P + "GetWiBeeMembers_v2", owned(d, "weebee", (c, r) -> new Xml().add("WBMONEY_AMOUNT", balance(c)).open("WBPAY").add("MEMBER_YN", "Y")
				.add("AUTO_CHARGE_YN", "Y").add("AUTO_CHARGE_PIN", "WB" + r.param("id") + r.param("totalAmount")).close("WBPAY")));
		s.route(P + "GetHappyCash", check(d, "happycash", "Happy cash", (c, r) -> new Xml().add("BALANCE_CASH", balance(c))
				.add("CERTIFIED_KEY", "HC" + c.getAttribute("number"))));
		s.route(P + "GetBookNLifeCash", check(d, "booknlife", "Book n Life", (c, r) -> new Xml().add("BALANCE_POINT", balance(c))));
		s.route(P + "GetMobileCultureCash", check(d, "culturecash", "culture cash", (c, r) -> new Xml().add("KEY", "CC" + c.getAttribute("number"))
				.add("BALANCE_CASH", balance(c))));
	}

	/** The methods offered: each method whose "when" flag the request carries. */
	static String methods(Data d, StandInServer.Request r) {
		Element all = d.one("/data/paymethods");
		Xml x = Xml.result(Xml.OK, DONE).add("notice", all.getAttribute("notice")).add("bcISP", all.getAttribute("bcISP"))
				.add("link_paymethod_cd", all.getAttribute("link")).add("img_url", "http://" + r.header("Host") + all.getAttribute("img")).add("bg_color", all.getAttribute("bg"));
		for (Element m : Data.children(all, "m")) {
			String when = m.getAttribute("when");
			if (!when.isEmpty() && !r.param(when.substring(0, when.indexOf('='))).equalsIgnoreCase(when.substring(when.indexOf('=') + 1))) {
				continue;
			}
			x.open("payment").add("group_cd", m.getAttribute("g")).add("group_name", m.getAttribute("gn")).add("paymethod_cd", m.getAttribute("c"))
					.add("paymethod_name", m.getAttribute("n")).add("msg", "").add("menu_depth", "1")
					.add("credit_card_yn", m.getAttribute("g").equals("grp011") ? "Y" : "N").add("img_url_android", "").add("use_yn", "Y")
					.add("use_yn_alert", "");
			x.copyChildren(m).close("payment");
		}
		return x.done();
	}

	/**
	 * Books the held seats of the reservation when nothing is left to charge (or Billing.paid); declines a charge.
	 * The ticket joins the member's tickets, the hold becomes sold, and the coupons named in the request are used.
	 */
	static String submit(Data d, StandInServer.Request r) {
		Element hold = hold(d, r.param("reserveNo"));
		if (hold == null) {
			return fail(NO_HOLD, "The seat hold has ended. Choose the seats again.");
		}
		int charged = 0;
		for (String key : new String[] {"creditCardPayAmount", "totalcreaditCardPayAmount", "cjoneDiscountPayAmount", "mobilePayAmount",
				"KAKAOPAYTotalAmount", "PAYCOTotalAmount", "WBPAY_USE_AMOUNT", "KBDiscountCardTotalAmount", "NHDiscountCardTotalAmount", "NHCultureDiscountTotalAmount"}) {
			charged = Math.max(charged, num(r.param(key)));
		}
		for (String key : new String[] {"creditCardNumber", "KBDiscountCardNumber", "NHDiscountCardNumber", "NHCultureCardNumber",
				"mobileTransactionNumber", "KAKAOPAYVerifyToken", "PAYCOToken", "TID"}) {
			if (!r.param(key).isEmpty()) {
				charged = Math.max(charged, 1);
			}
		}
		if (charged > 0 && !Billing.paid) {
			return fail(DECLINED, "The payment was declined: no card, phone or simple-pay charge can be made.");
		}
		String refused = spend(d, r);
		if (refused != null) {
			return refused;
		}
		String form = "&" + new String(r.body, java.nio.charset.StandardCharsets.UTF_8) + "&";
		java.util.Set<String> sent = new java.util.HashSet<>();
		for (String v : r.params.values()) {
			sent.addAll(java.util.Arrays.asList(v.split("[;|,]")));
		}
		for (Element c : d.all("/data/coupons/coupon")) {
			if (sent.contains(c.getAttribute("number")) || form.contains("=" + c.getAttribute("number") + "&")) {
				c.setAttribute("used", "Y");
			}
		}
		String member = r.param("id").equals("Cgv-Guest-332211") ? "" : r.param("id");
		List<Element> tickets = d.all("/data/tickets/ticket");
		// All digits: the app posts the booking's local push under this number, as a notification id.
		String bookingNo = String.format("%s%s%04d", hold.getAttribute("theater"), d.today.toString().substring(5).replace("-", ""), tickets.size() + 1);
		Element ticket = d.doc.createElement("ticket");
		ticket.setAttribute("bookingNo", bookingNo);
		if (member.isEmpty()) {
			ticket.setAttribute("ssn", r.param("memberResidentNM"));
		} else {
			ticket.setAttribute("member", member);
		}
		for (String a : new String[] {"theater", "screen", "movie", "day"}) {
			ticket.setAttribute(a, hold.getAttribute(a));
		}
		Element show = d.one("/data/schedules/show[@theater='" + hold.getAttribute("theater") + "' and @screen='"
				+ hold.getAttribute("screen") + "' and @day='" + hold.getAttribute("day") + "' and @num='" + hold.getAttribute("num") + "']");
		ticket.setAttribute("time", show == null ? "" : show.getAttribute("time"));
		ticket.setAttribute("seats", hold.getAttribute("seats").replace(';', ','));
		ticket.setAttribute("price", r.param("totalPayAmount"));
		d.one("/data/tickets").appendChild(ticket);
		hold.getParentNode().removeChild(hold);
		return ok(new Xml().add("BOOKING_NO", bookingNo));
	}

	/** The seat hold made under a reservation number (as regSeat makes it in the reservation section). */
	static Element hold(Data d, String reserveNo) {
		return d.one("/data/reservation/hold[@reserveNo='" + q(reserveNo) + "']");
	}

	/** An endpoint that finds the item the request numbers, checks its password and that it is unused. */
	static StandInServer.Endpoint check(Data d, String kind, String what, Payload payload) {
		return r -> {
			Element item = find(d, r, kind);
			if (item == null || !pinOk(item, r)) {
				return reply(fail(WRONG, "The " + what + " number or password is wrong."));
			}
			if (used(item)) {
				return reply(fail(USED, "This " + what + " has been used."));
			}
			return reply(ok(payload.of(item, r)));
		};
	}

	/** An endpoint for what the member's account holds. */
	static StandInServer.Endpoint owned(Data d, String kind, Payload payload) {
		return r -> {
			List<Element> items = mine(d, r, kind, null);
			if (items.isEmpty()) {
				return reply(fail(NOT_MEMBER, "No card of this kind is joined to the account."));
			}
			return reply(ok(payload.of(items.get(0), r)));
		};
	}

	/** Registers a numbered item to the member; one that another member holds is refused. */
	static StandInServer.Endpoint registration(Data d, String kind, String what) {
		return registration(d, kind, what, PaymentApi::fail);
	}

	/** As above, with the refusal put where the app's parser reads it. */
	static StandInServer.Endpoint registration(Data d, String kind, String what, BinaryOperator<String> refuse) {
		return r -> {
			Element item = find(d, r, kind);
			if (item == null || !pinOk(item, r)) {
				return reply(refuse.apply(WRONG, "The " + what + " number is wrong."));
			}
			String owner = item.getAttribute("member");
			if (!owner.isEmpty() && !owner.equalsIgnoreCase(r.param("id"))) {
				return reply(refuse.apply(USED, "This " + what + " is registered to another member."));
			}
			if (!owner.isEmpty() || used(item)) {
				return reply(refuse.apply(USED, "This " + what + " is registered already."));
			}
			item.setAttribute("member", r.param("id"));
			return reply(ok(null));
		};
	}

	static void cardDiscount(StandInServer s, Data d, String path, Payload payload) {
		s.route(P + path, r -> {
			Element c = bankCard(d, r);
			if (c == null) {
				return reply(fail(WRONG, "This card has no discount here."));
			}
			return reply(ok(payload.of(c, r)));
		});
	}

	/** VARIATION_AMT: the discount on a ticket, as Everyday@CGV reads it. */
	static Xml membership(Element c, StandInServer.Request r) {
		int tickets = Math.min(num(c.getAttribute("qty")), qty(r));
		int off = discount(c, r);
		return new Xml().add("CARD_NO", c.getAttribute("number")).add("IS_PASS_CARD", c.hasAttribute("pass") ? c.getAttribute("pass") : "N")
				.add("AVL_QTY", tickets).add("DAY_AVL_QTY", tickets).add("AVL_AMT", off * tickets).add("DISCOUNT_AMT", off).add("VARIATION_AMT", off);
	}

	/** The chain's own cards (4DX red, Noblesse): the tickets the card still covers and the discount on each. */
	static Xml specialCard(Element c, StandInServer.Request r) {
		int tickets = Math.min(num(c.getAttribute("qty")), qty(r));
		// IS_PASS_CARD "1": the card passes (still covers a ticket), as these screens read it.
		return new Xml().add("CARD_NO", c.getAttribute("number")).add("IS_PASS_CARD", tickets > 0 ? "1" : "0")
				.add("AVL_QTY", tickets).add("DAY_AVL_QTY", tickets).add("DISCOUNT_AMT", discount(c, r));
	}

	/** The adult ticket's price at the show the request names, 0 for no such show. */
	static int adultPrice(Data d, StandInServer.Request r) {
		ReserveApi.Show s = ReserveApi.show(d, r.param("TheaterCD"), r.param("screenCd"), r.param("playYMD"), r.param("playNum"));
		return s == null ? 0 : num(String.valueOf(ReserveApi.price(d, s, "01")));
	}

	/** The refusal of the first VIP coupon named (numbers joined by ';') that is not in the member's book or is used, or null. */
	static String vipRefusal(Data d, StandInServer.Request r, String numbers) {
		for (String number : numbers.split(";")) {
			Element c = d.one("/data/coupons/coupon[@kind='vip' and @member='" + q(memberOf(d, r)) + "' and @member!='' and @number='" + q(number) + "']");
			if (!number.isEmpty() && c == null) {
				return fail(WRONG, "This VIP coupon is not in your coupon book.");
			}
			if (c != null && used(c)) {
				return fail(USED, "This VIP coupon has been used.");
			}
		}
		return null;
	}

	static Xml card(Element c, StandInServer.Request r) {
		return new Xml().add("NO", "1").add("NAME", c.getAttribute("name")).add("TYPE", "1").add("NUMBER", c.getAttribute("number"));
	}

	/** A coupon's discount on one ticket. */
	static Xml discounted(Element c, StandInServer.Request r) {
		int off = discount(c, r);
		return new Xml().add("DISCQTY", 1).add("DISCMONEY", off).add("DISCTOTAL", off).add("DISCTOTALAMT", off).add("ITEM_CD", c.getAttribute("item"));
	}

	/** The coupon or card of a kind whose number some parameter carries; one with no number is the member's own. */
	static Element find(Data d, StandInServer.Request r, String kind) {
		for (Element e : items(d, kind)) {
			String number = e.getAttribute("number");
			for (String v : r.params.values()) {
				if (!number.isEmpty() && v.replace("-", "").replace(" ", "").equalsIgnoreCase(number)) {
					return e;
				}
			}
		}
		return null;
	}

	/** The bank card (credit or BC) whose first six digits a parameter carries. */
	static Element bankCard(Data d, StandInServer.Request r) {
		for (Element e : d.all("/data/cards/card[@kind='credit' or @kind='bc']")) {
			for (String v : r.params.values()) {
				String digits = v.replaceAll("[- ]", "");
				if (digits.length() >= 12 && digits.matches("[0-9*]+") && e.getAttribute("number").startsWith(digits.substring(0, 6))) {
					return e;
				}
			}
		}
		return null;
	}

	/** The member's items of a kind (optionally of one card). */
	static List<Element> mine(Data d, StandInServer.Request r, String kind, String card) {
		String member = q(memberOf(d, r));
		String of = card == null ? "" : " and @card='" + q(card) + "'";
		return d.all("/data/coupons/coupon[@kind='" + kind + "' and @member='" + member + "' and @member!=''" + of + "]"
				+ " | /data/cards/card[@kind='" + kind + "' and @member='" + member + "' and @member!=''" + of + "]");
	}

	static List<Element> items(Data d, String kind) {
		return d.all("/data/coupons/coupon[@kind='" + kind + "'] | /data/cards/card[@kind='" + kind + "']");
	}

	/** The member a request is for: its id, or the CJ ONE code it sends as membershipNo. */
	static String memberOf(Data d, StandInServer.Request r) {
		if (d.member(r.param("id")) != null) {
			return d.member(r.param("id")).getAttribute("id");
		}
		for (Element m : d.all("/data/members/member")) {
			if (!r.param("membershipNo").isEmpty() && r.param("membershipNo").equals(Data.text(Data.children(m, "User").get(0), "ICode"))) {
				return m.getAttribute("id");
			}
		}
		return "";
	}

	static boolean pinOk(Element e, StandInServer.Request r) {
		return e.getAttribute("pin").isEmpty() || r.params.containsValue(e.getAttribute("pin"));
	}

	static boolean used(Element e) {
		return "Y".equals(e.getAttribute("used"));
	}

	static int cjonePoints(Data d, String member) {
		Element p = d.one("/data/points[@member='" + q(member) + "']");
		return p == null ? 0 : num(p.getAttribute("cjone"));
	}

	static int tickets(List<Element> cards) {
		int n = 0;
		for (Element c : cards) {
			n += num(c.getAttribute("qty"));
		}
		return n;
	}

	static String name(Element e, String otherwise) {
		return e.hasAttribute("name") ? e.getAttribute("name") : otherwise;
	}

	static int balance(Element e) {
		return num(e.hasAttribute("balance") ? e.getAttribute("balance") : e.getAttribute("amount"));
	}

	/** The discount an item gives on one ticket, at most the ticket's price. */
	static int discount(Element e, StandInServer.Request r) {
		int off = num(e.hasAttribute("discount") ? e.getAttribute("discount") : e.getAttribute("amount"));
		int ticket = perTicket(r);
		return ticket > 0 ? Math.min(off, ticket) : off;
	}

	static int price(StandInServer.Request r) {
		for (String key : new String[] {"totalPayAmount", "totalAmount", "price", "Price", "totalTopPayAmount", "creditCardPayAmount",
				"CootooAppliedAmount", "HMobileAppliedAmount", "preGiftCardPayAmount"}) {
			if (num(r.param(key)) > 0) {
				return num(r.param(key));
			}
		}
		return 0;
	}

	static int qty(StandInServer.Request r) {
		for (String key : new String[] {"ticketQuantity", "totalTicketQuantity", "ticketQty", "TicketQuantity"}) {
			if (num(r.param(key)) > 0) {
				return num(r.param(key));
			}
		}
		return 1;
	}

	static int perTicket(StandInServer.Request r) {
		return price(r) / qty(r);
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A date as the app reads it, yyyyMMdd. */
	static String ymd(java.time.LocalDate day) {
		return day.format(ReserveApi.YMD);
	}

	/** The first moment of a coupon's validity, as the coupon lists read it (yyyyMMddHHmmss). */
	static String from(Data d) {
		return ymd(d.today.minusDays(10)) + "000000";
	}

	/** The last moment of a coupon's validity (yyyyMMddHHmmss). */
	static String until(Data d) {
		return ymd(d.today.plusDays(60)) + "235959";
	}

	/** Quotes a request value for an XPath literal. */
	static String q(String s) {
		return s.replace("'", "");
	}

	/** RESULT / BUYMOVIE_RESULT / SMS_RESULT with the partner's code; bm and sms add to the two inner elements. */
	static String env(String code, String msg, Xml bm, Xml sms) {
		Xml x = Xml.result(Xml.OK, DONE).open("BUYMOVIE_RESULT").add("BM_RESULT_CD", Xml.OK).add("BM_RESULT_MSG", DONE);
		if (bm != null) {
			x.raw(bm.toString());
		}
		x.open("SMS_RESULT").add("RES_CD", code).add("RES_MSG", msg);
		if (sms != null) {
			x.raw(sms.toString());
		}
		return x.close("SMS_RESULT").close("BUYMOVIE_RESULT").done();
	}

	static String ok(Xml sms) {
		return env(Xml.OK, DONE, null, sms);
	}

	static String fail(String code, String msg) {
		return env(code, msg, null, null);
	}

	/** The app's DTOs refuse empty elements, so none is sent. */
	static StandInServer.Reply reply(String xml) {
		return StandInServer.Reply.xml(xml.replaceAll("<(\\w+)></\\1>", ""));
	}

	// What SubmitPayment takes from gift cards and partner points.

	/** The member's registered gift cards (by id or by CJ ONE code). */
	static List<Element> giftCards(Data d, StandInServer.Request r) {
		return d.all("/data/cards/card[@kind='giftcard' and @member='" + q(memberOf(d, r)) + "' and @member!='']");
	}

	/** Points spent: card number, password and amount parameters of SubmitPayment, per kind (a card with no pin takes any password). */
	static final String[][] POINTS = {{"okcashbag", "okCashbackCardNumber", "okCashbackPassword", "okCashbackSlashedAmount"},
			// The partner points whose card and password SubmitPayment carries.
			{"blue", "BLUEMEMBERS_CARDNUMBER", "BLUEMEMBERS_PASSWORD", "BLUEMEMBERS_AMOUNT"},
			{"booknlife", "BOOKNLIFE_ID", "BOOKNLIFE_PASSWORD", "BOOKNLIFE_AMOUNT"},
			{"kia", "KIAREDMembersCardNumber", "KIAREDMembersPassword", "KIAREDMembersTotalAmount"},
			{"oilbank", "HyundaiOilBankCardNumber", "HyundaiOilBankPwd", "HyundaiOilBankDiscountAmount"},
			{"e1", "e1PointCardNumber", "e1PointPassword", "e1PointPayAmount"}};

	/**
	 * Takes the gift-card amount (which needs the OTP issued for it) and the partner points from their balances;
	 * returns the refusal (also of a VIP coupon not in the member's book or used), or null when all is taken.
	 */
	static String spend(Data d, StandInServer.Request r) {
		String vip = vipRefusal(d, r, r.param("vipCouponBookCertNo"));
		if (vip != null) {
			return vip;
		}
		for (String issuer : new String[] {"CGV", "CJ"}) {
			int pay = num(r.param(issuer + "PreGiftCardAmount"));
			if (pay <= 0) {
				continue;
			}
			Element otp = d.one("/data/holds/otp[@code='" + q(r.param(issuer + "PreGiftCardOTP")) + "' and @amount='" + pay + "']");
			if (otp == null || !otp.getAttribute("member").equals(memberOf(d, r))) {
				return fail(WRONG, "The gift card OTP is wrong or has expired.");
			}
			otp.getParentNode().removeChild(otp);
			for (Element c : giftCards(d, r)) {
				int take = Math.min(pay, balance(c));
				c.setAttribute("balance", String.valueOf(balance(c) - take));
				pay -= take;
			}
		}
		for (String[] p : POINTS) {
			int pay = num(r.param(p[3]));
			if (pay <= 0) {
				continue;
			}
			Element c = find(d, r, p[0]);
			if (c == null || !(c.getAttribute("pin").isEmpty() || c.getAttribute("pin").equals(r.param(p[2])))) {
				return fail(WRONG, "The card number or password is wrong.");
			}
			if (balance(c) < pay) {
				return fail(WRONG, "The card holds " + balance(c) + " points, less than " + pay + ".");
			}
			c.setAttribute("balance", String.valueOf(balance(c) - pay));
		}
		return null;
	}
}
