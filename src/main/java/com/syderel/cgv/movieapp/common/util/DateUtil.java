/*
 * Converts between Date values and the compact digit strings the app passes around, mainly
 * yyyyMMdd dates, HHmm times and yyyyMMddHHmmss timestamps, and answers booking and freshness
 * questions about them. Each method builds its own SimpleDateFormat or Calendar per call, so calls
 * share no formatter state. Most helpers catch parse failures and return a default such as true,
 * 0, -1, an empty string or null, so callers must allow for those values meaning bad input. The
 * weekday helpers go through getDateDay, and the D-day helpers parse with yyyyMMdd, so a date is
 * taken at local midnight.
 */
package com.syderel.cgv.movieapp.common.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

	/**
	 * Fifteen minutes in milliseconds (900 s × 1000), compared against differences of
	 * Date.getTime() values in isAvailableIn15Min.
	 */
	public static final int MINUTES_15 = 900 * 1000;
	/**
	 * Thirty minutes in milliseconds (1800 s × 1000), in the same unit as the gapTime argument of
	 * isAvailableInGapTime.
	 */
	public static final int MINUTES_30 = 1800 * 1000;

	/**
	 * Returns the current moment from a default-zone Calendar; several of the now-based helpers
	 * below start from it.
	 */
	public static Date getCurentDate() {
		Calendar cal = Calendar.getInstance();
		return cal.getTime();
	}

	/**
	 * Calendar.HOUR adds whole hours to now, so a negative hourGap moves back; for example, -3 at
	 * 01:00 lands at 22:00 on the previous day.
	 */
	public static Date getHourPastDate(int hourGap) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR, hourGap);
		return cal.getTime();
	}

	public static String getCurDateStr() {
		Date date = getCurentDate();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(date);
	}

	/**
	 * Formats now with pattern H and parses the text back, giving the 24-hour hour from 0 to 23.
	 */
	public static int getCurHour() {
		Date date = getCurentDate();
		SimpleDateFormat format = new SimpleDateFormat("H");
		String curMinute = format.format(date);
		return Integer.parseInt(curMinute);
	}

	/**
	 * Keeps only the date part of now shifted by hourGap hours, so the result moves to another day
	 * only when the shift crosses midnight.
	 */
	public static String getHourPastDateStr(int hourGap) {
		Date date = getHourPastDate(hourGap);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(date);
	}

	/**
	 * Fourteen-digit timestamp in the same yyyyMMddHHmmss layout that getStrToDate and the booking
	 * checks parse.
	 */
	public static String getCurDateStrFull() {
		Date date = getCurentDate();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(date);
	}

	/**
	 * The pattern also carries hour and minute, so the result has twelve digits (yyyyMMddHHmm).
	 */
	public static String getCurDateStrYYYYMMdd() {
		Date date = getCurentDate();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
		return format.format(date);
	}

	/**
	 * Builds a key that changes four times a day: today's yyyyMMdd followed by the hour rounded
	 * down to a multiple of six, padded to two digits.
	 */
	public static String getCurDateStrForCache() {
		String todayStr = getCurDateStr();

		Date date = getCurentDate();
		SimpleDateFormat format = new SimpleDateFormat("H");
		String curMinute = format.format(date);
		int curNumber = Integer.parseInt(curMinute);
		// Example: at hour 14, 14/6 = 2.33, floor gives 2, times 6 gives 12, so the key ends in
		// 12; at hour 5 it ends in 00.
		int hour = (int) Math.floor(((double) curNumber) / 6) * 6;
		todayStr = String.format("%s%02d", todayStr, hour);

		return todayStr;
	}

	/**
	 * Parses a yyyyMMddHHmmss string and logs the input and the result; unlike the booking checks,
	 * it lets ParseException reach the caller.
	 */
	public static Date getStrToDate(String dateStr) throws Exception {
		CJLog.d("DateUtil", "getStrToDate : " + dateStr);

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = format.parse(dateStr);

		CJLog.d("DateUtil", "getStrToDate : " + date.toString());
		return date;
	}

	/**
	 * 15분 전까지를 예매 가능 범위로 한다.
	 * 
	 * @param startTime
	 * @param playDateTime
	 * @return
	 */
	public static boolean isAvailableIn15Min(String startTime, String playDateTime) {
		// Starts as true, so a parse failure, which is caught below, reports the showing as still
		// bookable.
		boolean rtnVal = true;

		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date playDate = format.parse(playDateTime);
			Date nowDate = format.parse(startTime);

			// Milliseconds from startTime to playDateTime; any value under 900000 closes booking.
			// Example: start 10:00:00 and play 10:14:59 give 899000, so false; play 10:15:00 gives
			// exactly 900000 and stays true.
			long timeState = playDate.getTime() - nowDate.getTime();
			if (timeState < MINUTES_15) {
				rtnVal = false;
			}
		} catch (Exception e) {
		}

		return rtnVal;
	}

	/**
	 * 예매가능여부 체크
	 * 
	 * @param startTime
	 * @param playDateTime
	 * @param gapTime
	 * @return
	 */
	public static boolean isAvailableInGapTime(String startTime, String playDateTime, int gapTime) {
		// Same rule as isAvailableIn15Min but with a gap chosen by the caller, again returning
		// true if either string fails to parse.
		boolean rtnVal = true;

		try {
			CJLog.d("DateUtil", "pjcLog / isAvailableInGapTime / nowDate : " + startTime + " / playDate : " + playDateTime + " / gapTime : " + gapTime);

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date playDate = format.parse(playDateTime);
			Date nowDate = format.parse(startTime);

			long timeState = playDate.getTime() - nowDate.getTime();

			// gapTime is compared with a millisecond difference, so a value given in minutes (30
			// instead of MINUTES_30) lets almost every showing through.
			if (timeState < gapTime) {
				rtnVal = false;
			}

		} catch (Exception e) {
		}

		CJLog.d("DateUtil", "pjcLog / isAvailableInGapTime / result : " + rtnVal);
		return rtnVal;
	}

	/**
	 * Maps getDateDay's Calendar weekday to a one-character Korean day name; the -1 returned for a
	 * null, short or unparseable date falls to the default branch and gives an empty string.
	 */
	public static String getDateDayKor(String date) {
		int day = getDateDay(date);
		String result = "";

		switch (day) {
		case Calendar.MONDAY:
			result = "월";
			break;
		case Calendar.TUESDAY:
			result = "화";
			break;
		case Calendar.WEDNESDAY:
			result = "수";
			break;
		case Calendar.THURSDAY:
			result = "목";
			break;
		case Calendar.FRIDAY:
			result = "금";
			break;
		case Calendar.SATURDAY:
			result = "토";
			break;
		case Calendar.SUNDAY:
			result = "일";
			break;

		default:
			break;
		}

		return result;
	}

	// 1:일요일 ~ 7:토요일, 변환할 수 없으면 -1
	public static int getDateDay(String args) {

		// A null string or one shorter than eight characters cannot hold yyyyMMdd, so -1 is
		// returned before any parsing.
		if (args == null) {
			return -1;
		}

		if (args.length() < 8) {
			return -1;
		}

		int Day = -1;

		// Characters after the first eight, such as a time part, are dropped, so a full timestamp
		// still gives its weekday.
		if (args.length() > 8)
			args = args.substring(0, 8);

		SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd");
		Calendar tempCal = Calendar.getInstance();

		try {
			Date tempDate = sFormat.parse(args);
			tempCal.setTime(tempDate);
			Day = tempCal.get(java.util.Calendar.DAY_OF_WEEK);

		} catch (ParseException e) {
			// A parse failure only prints the stack trace, and Day stays -1.
			e.printStackTrace();

		} finally {
			sFormat = null;
		}

		return Day;
	}

	/**
	 * 날짜 +
	 * 
	 * @param date
	 * @param count
	 * @return
	 */
	public static String getNextDate(String date, int count) {
		// A zero count returns the input unchanged, even when it would not parse.
		if (count == 0)
			return date;

		SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd");
		Date startdate = null;
		try {
			startdate = sFormat.parse(date);
			// Date.setDate normalizes overflow, so adding 1 to the 31st of a 31-day month gives
			// the 1st of the next month; a negative count moves back in the same way.
			startdate.setDate(startdate.getDate() + count);
		} catch (ParseException e) {
			e.printStackTrace();
			// Unparseable input returns null, unlike the empty-string fallbacks elsewhere in this
			// class.
			return null;
		}

		return sFormat.format(startdate);
	}

	/**
	 * 날짜,시간 string을 변환하여 파라미터 전달시 사용할 수 있다.
	 * 
	 * @param args
	 *            날짜or시간 String
	 * @param fromFormat
	 *            현재 날짜 string에 대한 format(ex: yyyyMMdd)
	 * @param toFormat
	 *            변경될 format
	 * @return
	 */
	public static String getDateString(String args, String fromFormat, String toFormat) {

		String rtnVal = "";

		// Colons and hyphens are removed before parsing, so fromFormat must be written without
		// them, for example HHmm for 14:30.
		args = args.replace(":", "");
		args = args.replace("-", "");

		SimpleDateFormat inFormat = new SimpleDateFormat(fromFormat);
		SimpleDateFormat outFormat = new SimpleDateFormat(toFormat);

		try {
			Date inDate = inFormat.parse(args);
			rtnVal = outFormat.format(inDate);
		} catch (ParseException e) {
			// On failure rtnVal stays an empty string.
			e.printStackTrace();

		}

		return rtnVal;
	}

	/**
	 * 앞 두 글자와 다음 두 글자 사이에 구분자 str을 삽입한다.
	 */
	public static String getDateStringAddChar(String args, String s) {
		StringBuilder builder = new StringBuilder();

		// Example: 1430 with : gives 14:30. Input shorter than four characters gives an empty
		// string, and characters after the fourth are dropped.
		if (args != null && args.length() > 3) {
			builder.append(args.substring(0, 2));
			builder.append(s);
			builder.append(args.substring(2, 4));
		}

		return builder.toString();
	}

	/**
	 * 한국어형식으로 요일을 반환 한다.
	 */
	public static String getDateDayKorean(String date) {
		// Input that StringUtil.isNullOrEmpty rejects returns an empty string at once; a date
		// getDateDay cannot read reaches the default branch, which is also empty.
		if (StringUtil.isNullOrEmpty(date)) {
			return "";
		}

		int day = getDateDay(date);
		switch (day) {
		case Calendar.SUNDAY:
			return "일";
		case Calendar.MONDAY:
			return "월";
		case Calendar.TUESDAY:
			return "화";
		case Calendar.WEDNESDAY:
			return "수";
		case Calendar.THURSDAY:
			return "목";
		case Calendar.FRIDAY:
			return "금";
		case Calendar.SATURDAY:
			return "토";

		default:
			return "";
		}
	}

	/**
	 * Counts days from now to the given yyyyMMdd date, rounded up. An eight-character date whose
	 * day is 00 returns -1; convertOpenDate prints such dates as year.month only.
	 */
	public static int getDDay(String args) {

		if (args.length() == 8) {
			String yyyyMMdd = new StringBuffer(args).substring(6, 8);

			if (yyyyMMdd.equals("00")) {
				return -1;
			}
		}

		int rtnVal = 0;

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

		try {
			Date comeDate = format.parse(args);
			Date curDate = DateUtil.getCurentDate();

			if (comeDate.compareTo(curDate) > 0) {
				// The target parses to local midnight, so part of a day counts as a whole day: at
				// 15:00, the next day's midnight is 9 hours away, 0.375 days, which ceil makes 1.
				// Today's midnight has already passed, so it stays 0.
				rtnVal = (int) Math.ceil(((float) comeDate.getTime() - curDate.getTime()) / (1000 * 60 * 60 * 24));
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return rtnVal;
	}

	public static int getDDayFromToEnd(String fromDate, String toDate) {

		// Same 00-day rule as getDDay, checked on toDate only.
		if (toDate.length() == 8) {
			String yyyyMMdd = new StringBuffer(toDate).substring(6, 8);

			if (yyyyMMdd.equals("00")) {
				return -1;
			}
		}

		int rtnVal = 0;

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

		try {
			Date from = format.parse(fromDate);
			Date end = format.parse(toDate);

			// Both dates parse to midnight, so from the 1st to the 5th of a month gives exactly 4.
			// An end on or before the start keeps 0, as does a parse failure.
			if (end.compareTo(from) > 0) {
				long fromTime = from.getTime();
				rtnVal = (int) Math.ceil((end.getTime() - fromTime) / (double) (1000 * 60 * 60 * 24));
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return rtnVal;
	}

	/**
	 * True when theaterTime (yyyyMMddHHmmss) is later than now minus time hours. Example: with
	 * time 2 at 15:00 the cutoff is 13:00, so a 14:00 showing gives true and a 12:00 one gives
	 * false; parse failures give false.
	 */
	public static boolean isToDayBefore(String theaterTime, int time) {
		boolean isBefore = false;

		try {
			Date currentDate = getCurentDate();
			Date theaterDate = getStrToDate(theaterTime);
			// Date.setHours normalizes, so subtracting more hours than have passed today moves the
			// cutoff into the previous day.
			currentDate.setHours(currentDate.getHours() - time);

			if (theaterDate.after(currentDate)) {
				isBefore = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return isBefore;
	}

	/**
	 * Uses a slash as the separator.
	 */
	public static String convertTicketDate(String yyyyMMdd) {
		return convertTicketDate("/", yyyyMMdd);
	}

	public static String convertTicketDate(String inputDateSpCd, String date) {
		String result = "";
		// Turns yyyyMMdd into the unpadded month, the separator and the two-digit day, followed by
		// the weekday in parentheses, so the 7th of May becomes 5/07 plus the weekday. An empty or
		// unparseable date leaves both parts empty and gives ().
		String monDateStr = getConvertDateFormat(date, "yyyyMMdd", String.format("M%sdd", inputDateSpCd));
		String dayKor = getDateDayKorean(date); // (일~토)
		result = String.format("%s(%s)", monDateStr, dayKor);

		return result;
	}

	public static String convertTicketTime(String inputTimeSpCd, String dateTime) {
		String result = "";

		// A null separator or time returns an empty string; otherwise 1430 with : gives 14:30.
		if (inputTimeSpCd == null || dateTime == null) {
			return result;
		}
		String outFormat = String.format("HH%smm", inputTimeSpCd);

		result = getConvertDateFormat(dateTime, "HHmm", outFormat);
		return result;
	}
	
	public static String convertOpenDate(String dateTime) {
		
		StringBuffer str = new StringBuffer();

		// Any length other than eight, including empty, prints 미정.
		if (dateTime.length() != 8) {
			str.append("미정");
		}
		else{

			StringBuffer sDate = new StringBuffer(dateTime);
			String strYear = "";
			String strMonth = "";
			String strDay = "";
	
			strYear = sDate.substring(0, 4);
			strMonth = sDate.substring(4, 6);
			strDay = sDate.substring(6, 8);
	
			/*
			 * 예)20150517 → 2015.05.17 예)20150500 → 2015.05
			 */
			str.append(strYear).append(".");
			str.append(strMonth);
			if (strDay.equals("00") == false)
				str.append(".").append(strDay);
			
		}
		
		return str.toString();
		
	}

	/**
	 * One SimpleDateFormat parses with fromTimeFormat and then gets a new pattern to format with
	 * toTimeFormat. Empty input or a parse failure gives an empty string.
	 */
	public static String getConvertDateFormat(String originTimeStr, String fromTimeFormat, String toTimeFormat) {
		if (TextUtils.isEmpty(originTimeStr)) {
			return "";
		}
		SimpleDateFormat oFormat = new SimpleDateFormat();
		oFormat.applyPattern(fromTimeFormat);

		Date date;
		try {
			date = oFormat.parse(originTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		// The pattern must be changed only after the parse, because the same object does both
		// jobs.
		oFormat.applyPattern(toTimeFormat);
		return oFormat.format(date);
	}
	/**
	 * Adds RunningTime minutes to a start time given as HHmm or Hmm on today's date and formats
	 * the end time. Missing inputs, other lengths or non-numeric parts return an empty string.
	 */
	public static String getWatchingTime(String startTime, String RunningTime){
		
		String wathingTime = "";
		
		if("".equals(StringUtil.NullOrEmptyToString(startTime, ""))){
			return wathingTime;
		}
		
		if("".equals(StringUtil.NullOrEmptyToString(RunningTime, ""))){
			return wathingTime;
		}
		

    	try{
    		
    		String hour ="";
    		String minute ="";
    		
        	// Four digits split 2+2 (0930) and three split 1+2 (930), so both give hour 9 and
        	// minute 30.
        	if( startTime.length() == 4 ){
        		hour = startTime.substring(0, 2);
        		minute = startTime.substring(2);
        	}else if(startTime.length() == 3){
        		hour = startTime.substring(0, 1);
        		minute = startTime.substring(1);
        	} else{
        		return wathingTime;
        	}
    		
    		Calendar calendar = new GregorianCalendar();
    		
    		calendar.setTime(new Date());
    		
    		calendar.set(Calendar.HOUR_OF_DAY,  Integer.parseInt(hour) );
    		calendar.set(Calendar.MINUTE, Integer.parseInt(minute) );
    		
    		// Calendar.add rolls past midnight, so the hour wraps: 2230 plus 90 minutes gives
    		// 00:00.
    		calendar.add(Calendar.MINUTE, Integer.parseInt(RunningTime) );
    		        		 
            // HH keeps 24-hour digits while a appends the locale's AM/PM marker; for example, 930
            // plus 125 minutes gives 11:35 AM.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a");
            
            wathingTime = sdf.format(calendar.getTime());

            // Under a Korean locale the marker is 오전 or 오후, and these lines replace it with AM or
            // PM; markers in other locales pass through unchanged.
            wathingTime = wathingTime.replaceAll("오후", "PM");
            wathingTime = wathingTime.replaceAll("오전", "AM");

    	}catch(Exception e){
    		
    	}

		
		return wathingTime;
		
	}	
	

	/**
	 * Returns true for 0, and otherwise only when more than one full day has passed since
	 * locationDateMilliSec: 25 hours ago gives true and 23 hours gives false.
	 */
	public static boolean compareCurrentTime(long locationDateMilliSec){
		
		boolean locationCompareStatus = true;
    	
    	if(0 != locationDateMilliSec){
			
	    	Calendar LocationUpdatedTime = Calendar.getInstance();
			LocationUpdatedTime.setTimeInMillis(locationDateMilliSec);
			
			Calendar LocationUpdatedTimePlusOneDay = Calendar.getInstance();
			LocationUpdatedTimePlusOneDay.setTimeInMillis(locationDateMilliSec + DateUtils.DAY_IN_MILLIS);
			
			long timeState = LocationUpdatedTimePlusOneDay.getTimeInMillis() - LocationUpdatedTime.getTimeInMillis();
						
			Calendar currentMill = Calendar.getInstance();
						
			
			// 갱신 시각으로부터 하루가 지났는지 확인
			timeState = currentMill.getTimeInMillis() - LocationUpdatedTime.getTimeInMillis();
			
			// The test is strictly greater, so an age of exactly DAY_IN_MILLIS still gives false.
			if(timeState - DateUtils.DAY_IN_MILLIS > 0L){
				locationCompareStatus = true;
			}else{
				locationCompareStatus = false;				
			}
			
    	}
    	
		return locationCompareStatus;
		
	}
	
	/**
	 * Calendar-day version: returns true for 0, or when today is a later local date than the
	 * stored time, however few hours have passed. A time stored at 23:50 and checked at 00:10
	 * gives true, where compareCurrentTime gives false.
	 */
	public static boolean compareCurrentDay(long locationDateMilliSec){
		
		boolean locationCompareStatus = true;
		
		if(0 != locationDateMilliSec){
			
	    	Calendar LocationUpdatedTime = Calendar.getInstance();
			LocationUpdatedTime.setTimeInMillis(locationDateMilliSec);
			
			int locationUpdateDay = LocationUpdatedTime.get(Calendar.DAY_OF_YEAR);
			int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
			
			int locationUpdatedYear = LocationUpdatedTime.get(Calendar.YEAR);
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			

			// DAY_OF_YEAR is compared only within the same year; any later year counts as a new
			// day, and an earlier year gives false.
			if(currentYear == locationUpdatedYear ){
				//같은 연도일 때
				if(currentDay - locationUpdateDay > 0 ){
					locationCompareStatus = true;
				}else{
					locationCompareStatus = false;				
				}
			} else if( currentYear > locationUpdatedYear){
				//다른 연도일 때
				locationCompareStatus = true;
			}else{
				locationCompareStatus = false;	
			}
			
			
    	}
    	
		return locationCompareStatus;
	}

	/**
	 * Long date in the device's default locale, formatted with the FULL style.
	 */
	public static String getDateFull(java.util.Date date) {
		String result;

		DateFormat dateformat = DateFormat.getDateInstance(DateFormat.FULL);

		result = dateformat.format(date);

		return result;
	}
}
