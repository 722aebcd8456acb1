/*
 * Maps the XML response of one payment web-service path into coupon and gift certificate data. The
 * caller gets a ListParameter from getListParameter, fills its parameter map, optionally calls
 * setCheck, and then calls load. load turns the parameters into a query string, sets the URL,
 * parses the returned XML and branches on the path. Each branch stores the relay, BM and SMS
 * result codes, and only when all three equal "00000" does it fill listGetData and/or
 * listGetCheck; otherwise it picks a result message. isErr and the getters read that shared state,
 * so they are meaningful only after load has run.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 응답XML파서(MobileWS3)
 * 
 */
public class ListGetXmlData extends DefaultMapper {

	/**
	 * Service path given to the constructor; load appends it to the URL and compares it
	 * case-insensitively to pick a parsing branch, and isErr uses it to pick its success rule.
	 */
	private String path;

	/**
	 * Log tag taken from the runtime simple class name, so a subclass logs under its own name.
	 */
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Parameter holder handed out by getListParameter; setParamAll reads its hashMapParameterList,
	 * so the parameters must be put into the object that getter returned last.
	 */
	private ListParameter getListParameter;

	/**
	 * Parsed entries; created anew at the start of each load. Only the VIP, gift-con and Olleh
	 * branches add to it.
	 */
	private ArrayList<ListXmlElement> listGetData;

	/**
	 * Single result entry; in branches that loop over subnodes it is reassigned on every pass, so
	 * it ends up holding the last one.
	 */
	private ListXmlElement listGetCheck;

	/**
	 * Query string made of "&key=value" pairs built by setParam; setParamAll starts it afresh on
	 * each call.
	 */
	private StringBuffer params = null;

	/**
	 * Points at the holder's own map rather than a copy, because it is assigned by reference in
	 * setParamAll.
	 */
	private HashMap<String, String> listParameterArray;

	private String mResCd; // 릴레이서버 결과코드
	private String mBMResCd; // 버스터빔 결과코드
	private String mSMSResCd;
	/**
	 * Message chosen from the first failing code; isErr returns it when the codes do not all pass.
	 */
	private String mResMsg;
	private String mCnt; // 보유수량
	/**
	 * Set only by the culture-coupon branch.
	 */
	private String mCpn;

	private int usableCount = 0; // 사용가능 쿠폰

	private boolean check; // 올레체크, 조회

	/**
	 * Only stores the path and prepares an empty query buffer and parameter holder; nothing is
	 * read until load is called.
	 */
	public ListGetXmlData(String path) {

		this.path = path;

		params = new StringBuffer();

		getListParameter = new ListParameter();
	}

	/**
	 * 실제 XML 파싱이 진행 되는 곳, abstract 함수 오버라이딩
	 */
	@Override
	public void load() throws Exception {

		// Path, id and ssn go through the builder's static chain; id and ssn come from the
		// inherited getters.
		UrlHelper.Builder builder = new UrlHelper.Builder();
		builder = UrlHelper.Builder.path(this.path).id(this.getId()).ssn(this.getSsn());

		// Must run before setUrl because it rebuilds params from the current ListParameter; e.g. a
		// map {cd: "A B"} appends "&cd=AB" after the built base URL.
		this.setParamAll();
		// Here we set a value for the cinema url to read the data
		// Aqui estabelecemos um valor para a url do cinema afim de ler os
		// dados.
		this.setUrl(builder.build() + this.params.toString());

		// Parsing and branching sit inside this try, so their exceptions end in the catch below
		// and never reach the caller; exceptions from building the URL above still propagate.
		try {

			// Reset here, not in the constructor, so each load reports only its own response; the
			// result codes and message are not reset, so a path that matches no branch keeps the
			// codes of an earlier load.
			this.listGetData = new ArrayList<ListXmlElement>();
			this.usableCount = 0;

			// 실제 데이터를 전달 해 주는 함수
			// Here we call get node function from superclass(default mapper)
			// Aqui, chamamos a função getNode que está estendida a partir da
			// superclasse(default mapper)
			XMLNode node = this.getNode();

			// generateXML is invoked on the root before any getValue or getSubNodes lookup below.
			node.generateXML();

			// 쿠폰리스트(VIP)용 정보 받아오기
			if (this.path.equalsIgnoreCase("/ws3/payment.asmx/GetVipCouponBook")) {

				// 릴레이서버 결과코드, 버스터빔 결과코드, LGU 결과코드
				setResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/RESULT_CD/"), ""));
				// Each code passes through NullOrEmptyToString with an empty default, and each
				// check below needs a non-empty code exactly equal to 00000.
				setBMResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"), ""));
				setSMSResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"), ""));
				
				// These debug lines repeat the same lookups and change no state.
				CJLog.d(TAG, "this.path.equalsIgnoreCase(UrlHelper.PATH_LISTGETVIPCOUPONBOOK) : VIP 쿠폰");
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_RELAY_RESULT_CD) : " + getValue(node, "RESULT/RESULT_CD/"));
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_BM_RESULT_CD) : " + getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_SMS_RESULT_CD) : " + getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
				
				// Created before the loop and given the count, so only the first entry added
				// carries cnt; e.g. with two VIP_COUPON_BOOK nodes, entry 0 has cnt, and entry 1,
				// created at the end of the first pass, does not.
				ListXmlElement listXmlElement = new ListXmlElement();

				// 보유수량
				listXmlElement.setCnt(getValue(node, listXmlElement.cntElement));

				// 릴레이서버 결과코드, 버스터빔 결과코드
				if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
					if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
						if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
							// With check unset, the coupon books are parsed into the list. With
							// check set, the three codes are read again without the empty default
							// and no entries are added.
							if (!this.check) {
								// One element per VIP_COUPON_BOOK child; with no children the list
								// stays empty and usableCount stays 0.
								for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/VIP_COUPON_BOOK")) {
									listXmlElement.setXmlKind("VIP_COUPON_BOOK");
									listXmlElement.setNo(getValue(subNode, listXmlElement.noElement));
									listXmlElement.setBookName(getValue(subNode, listXmlElement.bookNameElement));
									listXmlElement.setBookNo(getValue(subNode, listXmlElement.bookNoElement));
									listXmlElement.setBookCertNo(getValue(subNode, listXmlElement.bookCertNoElement));
									listXmlElement.setBookType(getValue(subNode, listXmlElement.bookTypeElement));
									listXmlElement.setBookSdt(getValue(subNode, listXmlElement.bookSdtElement));
									listXmlElement.setBookEdt(getValue(subNode, listXmlElement.bookEdtElement));
									listXmlElement.setUsable(getValue(subNode, listXmlElement.usableElement));
									listXmlElement.setIsUse(getValue(subNode, listXmlElement.isUseElement));
									listXmlElement.setViewTheater(getValue(subNode, listXmlElement.viewTheaterElement));
									listXmlElement.setViewDt(getValue(subNode, listXmlElement.viewDtElement));

									// 사용가능 갯수만 체크
									if (listXmlElement.getUsable().equals("1")) {
										// Reset at the start of each load(), so only this
										// response is counted.
										this.usableCount++;
									}

									this.listGetData.add(listXmlElement);
									// A fresh element is needed because the list keeps the added
									// one by reference; reusing it would make every entry show the
									// last node's values.
									listXmlElement = new ListXmlElement();
								}
								// e.g. three books with usable values 1, 0 and 1 log a count of 2.
								CJLog.d(TAG, "적용가능 VIP쿠폰(listXmlElement.getUsable) = " + this.usableCount);
								return;
							} else {
								setResCd(getValue(node, "RESULT/RESULT_CD/"));
								setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
								setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
								return;
							}
						}
					}
				}

				// LGU 결과코드 체크
				if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
					// The message comes from the innermost failing code first: the SMS message
					// wins over BM, and BM wins over relay.
					setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/")); // LGU
				} else {
					// 버스터빔 결과코드 체크
					if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
						setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/")); // 버스터빔
					} else {
						// 릴레이서버 결과코드 체크
						if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
							setResMsg(getValue(node, "RESULT/RESULT_MSG/")); // 릴레이서버
						} else {
							// Reached when no code is both non-empty and different from 00000,
							// although not all passed; e.g. relay 00000, BM 00000 and a missing
							// SMS code (normalised to empty) give an empty message.
							setResMsg(""); // 별도에러 메세지는 없으며, 에러임
						}
					}
				}

			}
			// 쿠폰리스트,GiftCon(CGV상품권) 용 정보 받아오기
			else if (this.path.equalsIgnoreCase("/ws3/payment.asmx/checkGiftCon")
					|| this.path.equalsIgnoreCase("/ws3/payment.asmx/ListGiftCon")) {

				// Same three codes as the VIP branch, normalised to empty when missing.
				setResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/RESULT_CD/"), ""));
				setBMResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"), ""));
				setSMSResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"), ""));

				// Replaced with a fresh element; it stays empty on failure, and on success the
				// loops below overwrite it.
				listGetCheck = new ListXmlElement();
				// Used only to read giftconNoElement, the element name for the number field.
				ListXmlElement giftConElement = new ListXmlElement();

				// The gift certificate count is stored in mCnt before the code checks, so it is
				// set even when they fail.
				setCnt(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/GIFT_CON_CNT/"), ""));

				// 릴레이서버 결과코드, 버스터빔 결과코드
				if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
					if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
						if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
							// With check unset, CGV_GIFT_CON children are listed (kind
							// ListGiftcon, with expiry and usability). With check set, discount
							// fields are read from SMS_RESULT itself (kind checkGiftCon).
							if (!this.check) {
								for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CGV_GIFT_CON")) {
									listGetCheck = new ListXmlElement();
									listGetCheck.setNo(getValue(subNode, giftConElement.giftconNoElement));
									listGetCheck.setXmlKind("ListGiftcon");
									listGetCheck.setExpiryDate(getValue(subNode, listGetCheck.expiryDateElement));
									listGetCheck.setUseableYn(getValue(subNode, listGetCheck.useableYnElement));
									// Each entry goes into listGetData, and listGetCheck ends as
									// the last one.
									this.listGetData.add(listGetCheck);
								}
								return;
							} else {
								for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT")) {
									listGetCheck = new ListXmlElement();
									listGetCheck.setNo(getValue(subNode, giftConElement.giftconNoElement));
									listGetCheck.setXmlKind("checkGiftCon");
									listGetCheck.setDiscoTy(getValue(subNode, listGetCheck.discoTyElement));
									listGetCheck.setDiscMoney(getValue(subNode, listGetCheck.discMoneyElement));
									listGetCheck.setDiscTotal(getValue(subNode, listGetCheck.discTotalElement));
									listGetCheck.setDiscTotalaMt(getValue(subNode, listGetCheck.discTotalaMtElement));
									listGetCheck.setDiscType(getValue(subNode, listGetCheck.discTypeElement));
									listGetCheck.setItemCd(getValue(subNode, listGetCheck.itemCdElement));
									this.listGetData.add(listGetCheck);
								}
								return;
							}
						}
					}
				}

				// LGU 결과코드 체크
				if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
					setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/")); // LGU
																			// 결과메세지
				} else {
					// 버스터빔 결과코드 체크
					if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
						setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/")); // 버스터빔
					} else {
						// 릴레이서버 결과코드 체크
						if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
							setResMsg(getValue(node, "RESULT/RESULT_MSG/")); // 릴레이서버
						} else {
							setResMsg(""); // 별도에러 메세지는 없으며, 에러임
						}
					}
				}

			}
			// 올레 쿠폰 조회, 인증
			else if (this.path.equalsIgnoreCase("/ws3/payment.asmx/GetOllehInternetCoupon")
					|| this.path.equalsIgnoreCase("/ws3/payment.asmx/CheckOllehInternetCoupon")) {

				// 릴레이서버 결과코드, 버스터빔 결과코드, LGU 결과코드
				setResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/RESULT_CD/"), ""));
				setBMResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"), ""));
				setSMSResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"), ""));
				listGetCheck = new ListXmlElement();
				// Used only for noElement, the name of the number field.
				ListXmlElement colletionElement = new ListXmlElement();

				// 보유수량
				setCnt(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CNT/"), ""));

				// 릴레이서버 결과코드, 버스터빔 결과코드
				if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
					if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
						if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
							// Here the flag is tested the other way round: set means
							// authentication over SMS_RESULT, unset means a lookup over CJ_COUPON
							// children.
							if (this.check) {
								CJLog.d(TAG, "올레인증");
								for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT")) {
									listGetCheck = new ListXmlElement();
									listGetCheck.setNo(getValue(subNode, colletionElement.noElement));
									listGetCheck.setXmlKind("CheckOllehInternetCoupon");
									listGetCheck.setDiscoTy(getValue(subNode, listGetCheck.discoTyElement));
									listGetCheck.setDiscMoney(getValue(subNode, listGetCheck.discMoneyElement));
									listGetCheck.setDiscTotal(getValue(subNode, listGetCheck.discTotalElement));
									listGetCheck.setDiscTotalaMt(getValue(subNode, listGetCheck.discTotalaMtElement));
									listGetCheck.setDiscType(getValue(subNode, listGetCheck.discTypeElement));
									this.listGetData.add(listGetCheck);
								}
								return;
							} else {
								CJLog.d(TAG, "올레조회");
								for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CJ_COUPON")) {
									listGetCheck = new ListXmlElement();
									listGetCheck.setNo(getValue(subNode, colletionElement.noElement));
									listGetCheck.setXmlKind("GetOllehInternetCoupon");
									// Validity start and end go into the book date fields, so
									// callers read them through the same getters as VIP coupons.
									listGetCheck.setBookSdt(getValue(subNode, listGetCheck.experyDateStartElement));
									listGetCheck.setBookEdt(getValue(subNode, listGetCheck.experyDateEndElement));
									// 올레 조회 시 사용여부 : 사용 / 사용안함
									listGetCheck.setIsUse(StringUtil.NullOrEmptyToString(
											getValue(subNode, listGetCheck.couponStateElement), ""));
									this.listGetData.add(listGetCheck);
								}
								return;
							}
						}
					}
				}

				// LGU 결과코드 체크
				if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
					setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/")); // LGU
				} else {
					// 버스터빔 결과코드 체크
					if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
						setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/")); // 버스터빔
					} else {
						// 릴레이서버 결과코드 체크
						if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
							setResMsg(getValue(node, "RESULT/RESULT_MSG/")); // 릴레이서버
						} else {
							setResMsg(""); // 별도에러 메세지는 없으며, 에러임
						}
					}
				}

			}
			// 기프트쇼 확인
			else if (this.path.equalsIgnoreCase("/ws3/payment.asmx/checkGiftShow")) {

				// Codes are stored as getValue returns them, without the empty default; any code
				// that is non-empty and not 00000 selects the message below.
				setResCd(getValue(node, "RESULT/RESULT_CD/")); // 릴레이서버
				setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/")); // 버스터빔
				setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/")); // LGU

				// 릴레이서버 결과코드, 버스터빔 결과코드
				if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
					if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
						if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
							// check is not consulted here. Only listGetCheck is filled, and
							// listGetData stays empty; each SMS_RESULT node replaces listGetCheck,
							// so the last one wins.
							for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT")) {
								ListXmlElement listXmlElement = new ListXmlElement();
								listGetCheck = listXmlElement;
								listGetCheck.setItemCd(getValue(subNode, listXmlElement.itemCdElement));
								listGetCheck.setDiscTotalaMt(getValue(subNode, listXmlElement.discTotalaMtElement));
								listGetCheck.setDiscTotal(getValue(subNode, listXmlElement.discTotalElement));
								listGetCheck.setDiscMoney(getValue(subNode, listXmlElement.discMoneyElement));
							}
							// The return also skips the message block, so on success mResMsg keeps
							// whatever value it had before this load.
							return;
						}
					}
				}

				// 결과메세지 처리
				if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
					setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/")); // LGU
				} else {
					// 버스터빔 결과코드 체크
					if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
						setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/")); // 버스터빔
					} else {
						// 릴레이서버 결과코드 체크
						if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
							setResMsg(getValue(node, "RESULT/RESULT_MSG/")); // 릴레이서버
						} else {
							setResMsg(""); // 별도에러 메세지는 없으며, 에러임
						}
					}
				}
			}
			// SKT 기프티콘, YES 쿠폰
			else if (this.path.equalsIgnoreCase("/ws3/payment.asmx/GetSKTGifticonCoupon") || this.path.equalsIgnoreCase("/ws3/payment.asmx/GetYesCoupon")) {
				// 릴레이서버 결과코드, 버스터빔 결과코드, LGU 결과코드
				setResCd(getValue(node, "RESULT/RESULT_CD/")); // 릴레이서버
				// Handled like checkGiftShow: codes are stored as read, and discount fields go
				// into listGetCheck only.
				setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/")); // 버스터빔
				setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/")); // LGU

				// 릴레이서버 결과코드, 버스터빔 결과코드
				if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
					if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
						if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
							for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT")) {
								ListXmlElement listXmlElement = new ListXmlElement();
								listGetCheck = listXmlElement;
								listGetCheck.setItemCd(getValue(subNode, listXmlElement.itemCdElement));
								listGetCheck.setDiscTotalaMt(getValue(subNode, listXmlElement.discTotalaMtElement));
								listGetCheck.setDiscTotal(getValue(subNode, listXmlElement.discTotalElement));
								listGetCheck.setDiscMoney(getValue(subNode, listXmlElement.discMoneyElement));
							}
							return;
						}
					}
				}

				// LGU 결과코드 체크
				if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
					setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/")); // LGU
				} else {
					// 버스터빔 결과코드 체크
					if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
						setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/")); // 버스터빔
					} else {
						// 릴레이서버 결과코드 체크
						if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
							setResMsg(getValue(node, "RESULT/RESULT_MSG/")); // 릴레이서버
						} else {
							setResMsg(""); // 별도에러 메세지는 없으며, 에러임
						}
					}
				}
			}
			// 쿠폰리스트 : 컬처랜드문화상품권
			else if (this.path.equalsIgnoreCase("/ws3/payment.asmx/GetMobileCultureCoupon")) {

				// Debug output only; every value is looked up again below.
				CJLog.d(TAG, "this.path.equalsIgnoreCase(UrlHelper.PATH_MOBILECULTURECOUPON) : 컬처문화상품권");
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_RELAY_RESULT_CD) : " + getValue(node, "RESULT/RESULT_CD/"));
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_BM_RESULT_CD) : " + getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_SMS_RESULT_CD) : " + getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_SMS_CNT) : " + getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CNT/"));
				CJLog.d(TAG, "getValue(node, PaymentCons.TAG_SMS_CPN) : " + getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CPN/"));
				
				// 릴레이서버 결과코드, 버스터빔 결과코드, LGU 결과코드
				setResCd(getValue(node, "RESULT/RESULT_CD/")); // 릴레이서버
				setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/")); // 버스터빔
				setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/")); // LGU

				// Count, coupon and SMS message are stored before the checks, so they are
				// available even when the codes fail; on failure the message block below
				// overwrites the message.
				setCnt(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CNT/")); 
				setCpn(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CPN/")); 
				setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
				
				// 릴레이서버 결과코드, 버스터빔 결과코드
				if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
					if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
						if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
							// On success listGetCheck gets cnt and cpn from the last SMS_RESULT
							// node; listGetData stays empty.
							for (XMLNode subNode : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT")) {
								ListXmlElement listXmlElement = new ListXmlElement();
								listGetCheck = listXmlElement;
								listGetCheck.setCnt(getValue(subNode, listXmlElement.cntElement));
								listGetCheck.setCpn(getValue(subNode, listXmlElement.cpnElement));
							}
							return;
						}
					}
				}
				
				// LGU 결과코드 체크
				if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
					setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/")); // LGU
				} else {
					// 버스터빔 결과코드 체크
					if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
						setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/")); // 버스터빔
					} else {
						// 릴레이서버 결과코드 체크
						if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
							setResMsg(getValue(node, "RESULT/RESULT_MSG/")); // 릴레이서버
						} else {
							setResMsg(""); // 별도에러 메세지는 없으며, 에러임
						}
					}
				}
			}
			
		} catch (Exception e) {
			// Exceptions stop loading silently. The list and result codes are cleared, so isErr
			// reports an error.
			e.printStackTrace();
			this.listGetData.clear();
			this.usableCount = 0;
			setResCd(null);
			setBMResCd(null);
			setSMSResCd(null);
		}

	}

	/**
	 * Auto-unboxing makes a null argument throw NullPointerException. The flag must be set before
	 * load because the branches read it while parsing, and it is not reset between loads.
	 */
	public void setCheck(Boolean check) {
		this.check = check;
	}

	/**
	 * Each call replaces the stored holder with a new one, so parameters put into an object
	 * returned earlier are no longer seen by setParamAll; fill the object from the last call
	 * before load.
	 */
	public ListParameter getListParameter() {
		getListParameter = new ListParameter();
		return getListParameter;
	}

	/**
	 * Called by load. It walks the map in HashMap iteration order, so the order of pairs in the
	 * query string is not defined.
	 */
	public void setParamAll() {
		listParameterArray = new HashMap<String, String>();
		this.params = new StringBuffer();

		listParameterArray = this.getListParameter.hashMapParameterList;

		Iterator<String> keys = listParameterArray.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = listParameterArray.get(key);
			setParam(key, value);
		}
	}

	/**
	 * 00000일 경우는 에러가 없음, 즉 에러가 없을 경우에 null 을 리턴, 에러가 있을 경우는 에러메세지를 반환
	 */
	public String isErr() {
		// Only these paths require all three codes to be "00000". checkGiftShow and
		// GetMobileCultureCoupon are judged by the relay code alone in the else branch.
		if (this.path.equalsIgnoreCase("/ws3/payment.asmx/GetSKTGifticonCoupon") || this.path.equalsIgnoreCase("/ws3/payment.asmx/GetYesCoupon") || this.path.equalsIgnoreCase("/ws3/payment.asmx/GetVipCouponBook") || this.path.equalsIgnoreCase("/ws3/payment.asmx/GetOllehInternetCoupon") || this.path.equalsIgnoreCase("/ws3/payment.asmx/CheckOllehInternetCoupon") || this.path.equalsIgnoreCase("/ws3/payment.asmx/checkGiftCon") || this.path.equalsIgnoreCase("/ws3/payment.asmx/ListGiftCon")) {

			try {
				// Evaluation stops at the first failing equals. A null code, e.g. after the catch
				// in load cleared them, throws here and falls into the catch. Example: relay
				// 00000, BM 00000, SMS 00010 returns mResMsg, which load set from the SMS message.
				if (getSMSResCd().equals("00000") && getBMResCd().equals("00000") && getResCd().equals("00000")) {
					return null;

				} else {
					return getResMsg();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return getErrorMsg();
			}

		} else {
			// endsWith accepts any relay code ending in 00000, so "100000" also counts as success.
			// A null relay code returns the inherited error message.
			if (getResCd() == null) {
				return getErrorMsg();
			}
			if (getResCd().endsWith("00000")) {
				return null;
			} else {
				return getResMsg();
			}
		}
	}

	/**
	 * makes URL
	 * 
	 * @param key
	 * @param value
	 */
	private void setParam(String key, String value) {
		// Example: key cd with value " 12 3 " appends "&cd=123"; every space is removed, not only
		// those at the ends, and no other escaping is applied.
		StringBuffer sb = new StringBuffer();
		sb.append("&");
		sb.append(key);
		sb.append("=");
		sb.append((StringUtil.NullOrEmptyToString(value, "")).replace(" ", ""));
		this.params.append(sb.toString());

	}

	// Get methods
	public String getBMResCd() {
		return mBMResCd;
	}

	public String getCnt() {
		return mCnt;
	}

	public String getCpn() {
		return mCpn;
	}

	/**
	 * Set only by the gift-con, Olleh, gift-show, SKT/Yes and culture branches; the VIP branch
	 * leaves it unchanged. After a list loop it is the last entry added.
	 */
	public ListXmlElement getListGetCheck() {
		return listGetCheck;
	}

	/**
	 * Null before the first load; afterwards it is the same list instance load filled, so changes
	 * the caller makes to it are seen here too.
	 */
	public ArrayList<ListXmlElement> getListGetData() {
		return listGetData;
	}

	public String getResCd() {
		return mResCd;
	}

	public String getResMsg() {
		return mResMsg;
	}

	public String getSMSResCd() {
		return mSMSResCd;
	}

	/**
	 * Counted only by the VIP branch with check unset; it is 0 after any other load.
	 */
	public int getUsableCount() {
		return usableCount;
	}

	// set Methods
	public void setBMResCd(String bMResCd) {
		mBMResCd = bMResCd;
	}

	public void setCnt(String cnt) {
		mCnt = cnt;
	}

	public void setCpn(String cpn) {
		mCpn = cpn;
	}

	public void setResCd(String resCd) {
		mResCd = resCd;
	}

	public void setResMsg(String sMSResMsg) {
		mResMsg = sMSResMsg;
	}

	public void setSMSResCd(String sMSResCd) {
		mSMSResCd = sMSResCd;
	}
}
