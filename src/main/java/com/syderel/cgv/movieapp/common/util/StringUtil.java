/*
 * Static helpers for masking strings for display, formatting numbers, times and percentages, and
 * parsing Y/N flags, agreement flags and won amounts, plus small string and URL trimming
 * utilities. The masking helpers build on each other: getSecretString chooses a front, centre or
 * tail mask, and the centre mask splits the string in half and reuses the tail mask and the front
 * mask. Most helpers fall back to a default such as "0", "", -1 or null on empty or unparsable
 * input, while several require a non-null argument.
 */
package com.syderel.cgv.movieapp.common.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * 3번째, 4번째 문자를 마스킹함.
     */
	public static String getSecretId(String orgStr) {
		String rtnStr = "";
		// Strings shorter than 3 come back as-is. "abcdef" becomes "ab**ef", and "abc" becomes
		// "ab*" because index 3 does not exist.
		if(orgStr.length() < 3){
			return orgStr;
		}
		for(int i=0; i<orgStr.length(); i++) {
			if(i == 2 || i == 3){
				rtnStr += "*";
			}else{
				rtnStr += orgStr.toCharArray()[i];
			}
		}
		return rtnStr;
	}

	/**
	 * 전화번호의 앞 4자리와 마지막 자리만 두고 나머지를 마스킹함.
     */
	public static String getSecretMobile(String orgStr) {
		String rtnStr = "";
		// Strings shorter than 5 come back unchanged. "01012345678" becomes "0101******8".
		if(orgStr.length() < 5){
			return orgStr;
		}
		for(int i=0; i<orgStr.length(); i++) {

			// 앞 4자리와 마지막 자리만 두고 마스킹함.
			if(i == 0 || i == 1 || i == 2 || i == 3 || i == orgStr.length()-1){
				rtnStr += orgStr.toCharArray()[i];
			}else{
				rtnStr += "*";
			}
		}
		return rtnStr;
	}

	//마지막 length 자리를 마스킹함
	public static String getSecretId(String orgStr, int length) {
		if(orgStr == null || orgStr.length() == 0) {
			return  "";
		}
		// length is capped at the string length, so "abc" with 5 gives "***".
		length = Math.min(length, orgStr.length());
		String cutStr = orgStr.substring(0, orgStr.length() - length);
		String rtnStr = "";
		for(int i=0; i<length; i++) {
			rtnStr += "*";
		}
		return cutStr + rtnStr;
	}

	//type에 따라 length 자리를 마스킹함 (0: 앞에서부터, 1: 가운데, 2: 뒤에서부터, 그 외: 빈 문자열)
	public static String getSecretString(String orgString, int length, int type) {
		// With length <= 0 or a negative type, the string comes back untouched. A null string
		// throws for types 0 and 1, but gives "" for type 2.
		if(0 < length && type >= 0) {
			if(type == 0)
				orgString = getMaskingStringFirstToDigit(orgString, length);
			else if(type == 1) {
				orgString = getMaskingStringFromCenterToDigit(orgString, length);
			} else if(type == 2) {
				orgString = getSecretId(orgString, length);
			} else
				orgString = "";
		}

		return orgString;
	}

	private static String getMaskingStringFirstToDigit(String orgString, int length){

		// "abcdef" with 2 gives "**cdef".
		length = Math.min(length, orgString.length());
		String rtnStr = "";
		String subStr = orgString.substring(0, length);

		for(int i=0; i<subStr.length(); i++) {
			rtnStr += "*";
		}
		return  (rtnStr + orgString.substring(length));
	}

	/**
	 * The first half (length/2 characters, rounded down) has its last ceil(length/2) characters
	 * masked, and the second half has its first floor(length/2) characters masked. For "abcdefgh"
	 * with 3: "abcd" becomes "ab**" and "efgh" becomes "*fgh", giving "ab***fgh".
	 */
	private static String getMaskingStringFromCenterToDigit(String orgString, int length){

		String rtnStr = "";
		String subStr = orgString.substring(0, orgString.length()/2);

		if(length%2 != 0){
			rtnStr += getSecretId(subStr, length/2 + 1);
		}else{
			rtnStr += getSecretId(subStr, length / 2);
		}

		subStr = orgString.substring(orgString.length()/2);

		rtnStr += getMaskingStringFirstToDigit(subStr, length/2);
		return  rtnStr;
	}


	/**
	 * TextUtils.isEmpty is true for null or zero length. Whitespace-only strings count as
	 * non-empty.
	 */
	public static boolean isNullOrEmpty(String value) {
		return TextUtils.isEmpty(value);
	}

	public static String NullOrEmptyToString(String value, String source) {
		return isNullOrEmpty(value) ? source : value;
	}

	public static String NullOrEmptyToTrimString(String value) {
		// Null or empty input comes back as-is, so null stays null.
		return isNullOrEmpty(value) ? value : value.trim();
	}
	
	/**
	 * 콤마 제거
	 */
	public static String removeCommaString(String value) {
		return value.replace(",", "");
	}
	
	/**
	 * value를 콤마 포맷 추가하여 반환하기
	 * @return value + 콤마
	 */
	public static String getNumberToMoney(String value) {
		// Empty or unparsable input yields "0". The pattern has no fraction digits, so "1234567"
		// gives "1,234,567" and fractions are rounded away.
		if(isNullOrEmpty(value)) {
			value = "0";
		} else {
			try {
				DecimalFormat df = new DecimalFormat("###,###,###,###");
				
				value = df.format(Double.parseDouble(value));
			} catch(Exception e) {
				value = "0";
			}
		}
		
		return value;
	}

	public static String getNumberToMoney(String value, String type) {
		if(isNullOrEmpty(value)) {
			value = "0";
		} else {
			try {
				// type is appended to the pattern, so ".00" turns "1234.5" into "1,234.50".
				// Because the constructor sits inside the try, an invalid pattern also yields "0".
				DecimalFormat df = new DecimalFormat("###,###,###,###" + type);

				value = df.format(Double.parseDouble(value));
			} catch(Exception e) {
				value = "0";
			}
		}

		return value;
	}

	/**
	 * HHmm 형식의 value를 HH:mm 형식으로 반환하기
	 */
	public static String getNumberToDate(String value) {
		if(isNullOrEmpty(value)) {
			// Empty input gives "0", not a time. "0930" gives "09:30", and input shorter than 2
			// characters gives "00:00".
			value = "0";
		} else {
			try {
				value = value.substring(0,2)+":"+value.substring(2);
			} catch(Exception e) {
				value = "00:00";
			}
		}
		
		return value;
	}
	
	/**
	 * 콤마 포맷으로 반환, 5자리 이상이면 만 단위로 반환
	 */
	public static String getNumberToCommentCNT(String value) {
		String result;
		if(isNullOrEmpty(value)) {
			return "0";
		} else {
			try {
				DecimalFormat df = new DecimalFormat("###,###,###,###");
				
				result = df.format(Double.parseDouble(value));
			} catch(Exception e) {
				result = "0";
			}
		}
		
		// The length check uses the raw input and replaces the comma result. "12345" gives "1.2만":
		// the digits before the last four, then the first of those four.
		if(value.length() >= 5) {
			result = value.substring(0, value.length()-4)+"."+value.substring(value.length() - 4, value.length()-3)+"만";			
		}
		
		return result;
	}
	
	/**
	 * 문자열내 검색 문자열  query 개수 구하기
	 * @param source, query
	 * @return query 개수
	 */
	public static int getCountText(String source, String query, String delemeter) {
		int cnt = 0;
		try {
			// delemeter is used as a regex, and trailing empty pieces are dropped by split. A null
			// source is caught and gives 0.
			String[] split = source.split(delemeter);
			
			for(int i=0; i<split.length; i++) {
				if(split[i].equals(query)) {
					cnt++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();		
		}
	
		return cnt;
	}
	
	/**
	 * 문자열내 query 구분자를 sap 으로 변경 (빈 항목은 제외)
	 */
	public static String changeSap(String source, String query, String sap) {
		// query is first replaced by "___" and the result is split on that, so any "___" already
		// in source also splits. changeSap("a,,b", ",", "/") gives "a/b".
		String[] split = source.replace(query,"___").split("___");
		String changeText ="";
		for(int i=0;i<split.length;i++){
			if(!isNullOrEmpty(split[i])){
				if(!isNullOrEmpty(changeText)){
					changeText +=sap;					
				}
				changeText +=split[i];
			}
			
		}
		
		return changeText;
	}
	
	/**
	 * 숫자가 아닌 문자열도 예외처리 
	 */
	public static int convertInteger(String s) {
		int i = 0;
		try{
		       // Null or non-numeric input throws inside the try, which leaves 0.
		       i = Integer.valueOf(s);
		       
		}catch(Exception e){
		       
		}   
		
		return i;
	}
	
	/**
	 * 웹소스 쓰레기 태그 지움.
	 */
	 public static String HtmlRemove(String s) {
		    // Entities such as "&amp;" become a space first. Then lowercase tags, runs of tab,
		    // vertical tab or form feed, pairs of line breaks, and "-->" are removed.
		    s = s.replaceAll("&[a-z]+;", " ");
		    return s.replaceAll("(<([a-z!/]+)[^>]*>)" + "|([\\t\\x0B\\f]+)|(([\\r\\n][\\r\\n])+)|(-->)", "");
		}

	/**
	 * 제목 뒤에 " 등록" 추가
     */
	public static String setTitleRegActivity(String activity) {
		return activity + " 등록";
	}

	/**
	 * 입력받은 값을 20.1% 형태로 소수점 첫째 자리까지만 표시.
     */
	public static String getReservationRateFormat(int income, String string) {

		String ret = "0";// 기본값은 0%

		// For income 100 or 101 the value is formatted to one decimal, so "20.16" gives "20.2%".
		// Other codes append "%" to the string as given. Empty or null gives "0%". With 100 or
		// 101, a non-numeric string throws NumberFormatException.
		if(!TextUtils.isEmpty(string)) {

			DecimalFormat decimalFormat = null;

			switch (income) {
				case 100:
				case 101:// 소수 첫째 자리 까지 예: 20.1%
					decimalFormat = new DecimalFormat("##.#");
					break;
				default:
					break;
			}

			ret = decimalFormat != null ? decimalFormat.format(Double.parseDouble(string)) : string;

		}

		ret += "%";

		return ret;
	}

	/**
	 * 입력받은 정수 값에 1을 더해서 한 자리면 앞에 0 붙여서 반환한다.
	 * 예) 0을 입력하면 01을 반환한다. 15를 입력하면 16을 반환한다.
     */
	public static String getIncludeFirstZero(String s) {

		int num = 0;
		boolean isNumber = false;

		StringBuilder sb = new StringBuilder();

		// The pattern also matches "", which then fails to parse and leaves num at 0, giving "01".
		// Non-digit input skips the prefix and returns "1".
		if(Pattern.matches("^[0-9]*$",s))
			isNumber = true;

		if(isNumber){

			try {
				num = Integer.parseInt(s);
			}catch (NumberFormatException ex){
				ex.printStackTrace();
			}

			// Only 0 through 8 get the leading zero, so "8" gives "09" and "9" gives "10".
			if(num >= 0 && 9 > num)
				sb.append("0");
		}

		sb.append(String.valueOf(num+1));

		return sb.toString();
	}

	/**
	 * encoding url
     */
	public static String getURLEncodingString(String str) {
		String rtnStr = null;

		try {
			// Null or empty input returns null. UTF-8 form encoding turns spaces into "+".
			if(str == null || str.length() == 0) {
				return  rtnStr;
			}
			rtnStr = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnStr;
	}

	/**
	 * decode url
     */
	public static String getURLDecodingString(String str) {
		String rtnStr = null;

		try {
			if(str == null || str.length() == 0) {
				return  rtnStr;
			}
			// "+" decodes to a space. Malformed percent escapes throw inside the try and give
			// null.
			rtnStr = URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnStr;
	}
	
	/**
	 * parameter     ?
	 * ex :  http://www.naver.com?test=3
	 * return http://www.naver.com
	 */
	public static String getParameterRemovedURL(String url){
		String urlStr=url;
		// The "?" must come after index 0, so a URL starting with "?" comes back unchanged.
		int index=url.indexOf("?");
		if(index>0){			
			urlStr=url.substring(0,index);
		}
		return urlStr;
	}
	
	/**
	 * http://www.naver.com?test=3
	 * return test=3
	 */
	public static String getURLParameter(String url){
		String urlStr="";
		// Returns everything after the first "?", or "" when there is none.
		int index=url.indexOf("?");
		if(index>0){			
			urlStr=url.substring(index+1);
		}
		return urlStr;
	}

	/**
	 * Y or TRUE 이면 true.
     */
	public static boolean getBooleanFromString(String src){

		if(src == null || src.length() == 0){
			return false;
		}else{
			// The match ignores case, so "y" and "True" are true and anything else is false.
			return src.toUpperCase().equals("Y") || src.toUpperCase().equals("TRUE");
		}

	}

	/**
	 * Y or TRUE 면 true
	 * N or FALSE 면 false
	 * 나머지는 dft.
     */
	public static boolean getBooleanFromString(String src, Boolean dft){

		if(src == null || src.length() == 0){
			return dft;
		}else{
			// "y"/"true" and "n"/"false" match in any case. Null, empty and every other value fall
			// back to dft.
			if(src.toUpperCase().equals("Y") || src.toUpperCase().equals("TRUE")){
				return true;
			}else if(src.toUpperCase().equals("N") || src.toUpperCase().equals("FALSE")){
				return false;
			}else{
				return dft;
			}
		}
	}

	/**
	 * 약관 동의 여부
	 * 1 동의, 0 미동의
     */
	public static boolean getBooleanFromAgreementValue(String src){

		if(src == null || src.length() == 0){
			return false;
		}else{
			// Only the exact string "1" is true; "01" and " 1" are false.
			return src.toUpperCase().equals("1");
		}

	}
	
	/**
	 * ; semi colon 제거
     */
	public static String removeLastSemiColon(String src) {
		String refinedStr = "";
		
		if(!isNullOrEmpty(src)) {
			int lastIndex = src.length() - 1;
			
			// Only one trailing semicolon is removed, so "a;;" gives "a;". Null or empty input
			// gives "".
			if (src.charAt(lastIndex) == 59) {
				refinedStr = src.substring(0, lastIndex);
				
			} else {
				refinedStr = src;
			}
		}
		
		return refinedStr;
	}
	
	/**
	 * 커스텀 푸시 체크
	 * paconi_01
	 * paconi_02
	 * paconi_03
	 * paconi_04
	 * paconi_05
	 * paconi_06
	 */
	public static boolean isCustomNotificationSound(String notificationSound) {
		String sound = "";
		
		// Null is replaced by "" so the comparisons cannot throw. The match is exact and
		// case-sensitive.
		if(!isNullOrEmpty(notificationSound)) {
			sound = notificationSound;
		}
		
		if(sound.equals("paconi_01") || sound.equals("paconi_02") || sound.equals("paconi_03") 
				|| sound.equals("paconi_04") || sound.equals("paconi_05") || sound.equals("paconi_06")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 카드번호 형식 변경
	 * 0000-0000-****-0000 형식으로 변경, 9~12번째 자리의 숫자를 * 처리
	 */
	public static String convertCardNumber(String str){

		String rtnStr = null;

		// Strings of 12 or more characters are grouped, and digits in positions 9 to 12 become
		// "*". So "1234567812345678" gives "1234-5678-****-5678", and shorter strings come back
		// unchanged.
		if(str.length() > 11){
			rtnStr = str.substring(0, 4) + "-" + str.substring(4, 8) + "-" + str.substring(8, 12).replaceAll("[0-9]", "*") + "-" + str.substring(12);
		}else{
			rtnStr = str;
		}

		return rtnStr;
	}

	public static int convertIntFromWonString(String src) {
		int amt = -1;
		if (!isNullOrEmpty(src)) {
			String tempsrc = src.trim();
			if(tempsrc.length() > 0) {
				// "12,000원" gives 12000. Null, blank or unparsable input such as "12.5원" leaves
				// -1.
				tempsrc = tempsrc.replace(",", "");
				tempsrc = tempsrc.replace("원", "");
				try {
					amt = Integer.parseInt(tempsrc);
				} catch (Exception e) {
				}
			}
		}
		return amt;
	}

	public static String removeZero(String number) {
		String str = "";
		try {
			// Parsing drops leading zeros, so "007" gives "7". Non-numeric input gives "".
			str = Integer.toString(Integer.parseInt(number));
		}catch (Exception ignored) {
		}

		return str;
	}

	/**
	 * Produces the "Y"/"N" form that getBooleanFromString reads back.
	 */
	public static String getStringFromBoolean(boolean src){
		if(src){
			return "Y";
		}else{
			return "N";
		}
	}
}
