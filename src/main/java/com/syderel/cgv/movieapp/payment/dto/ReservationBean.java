/*
 * Holds the state of one ticket reservation in progress as mostly public, mutable fields: the
 * movie, theater, date and time, seats, ticket counts, costs and payment choices. One static
 * instance is shared. getInstance creates it lazily and can record the current task, newInstance
 * replaces it, and closeReservation drops it so that isReserving reports false. The partial clears
 * reset the movie, theater or date selection, and clearAllReservation resets most fields and the
 * static current task. The selection checks count a field as chosen when it is non-null, and the
 * payment checks compare applyCost with the total parsed from totalCostStr.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.util.Arrays;

public class ReservationBean {

    private static final String TAG = "ReservationBean";

    private final int FIXED_POSTER_HEIGHT = 100;

    /**
     * Static, so it is shared by every instance and survives newInstance and closeReservation. A
     * value of -1 means no task is set; getInstance(int) sets it only for non-negative values, and
     * isSelectedTask looks it up in reservationProcess.
     */
    private static int curentReservationTask = -1;
    public String seatRatingCd;
    
    public String platFormNm;
    public boolean actionActivated = false;
    public boolean isFromMovie = false;
    public boolean hasMovieIdx = false;
    public String movieIdx;
    public String cgvCode;
    public String grade;
    private boolean isGradeStudent = true;
    private boolean movieChartDirectCGVCode = false;
    public String poster;
    public String movieTitle;
    public String movieCd;
    public String theaterCd;
    public String theaterType;
    public String theaterName;
    public String screenCd;
    public String screenName;
    public String screenRatingName;
    public String specialName;
    public String areaCd;
    public String screenRatingCd;
    public String isNormal = "Y";

    public boolean selectedTheater = false;

    public String reserveDate;
    public String reserveTime;
    public String reserveCI;
    public String reserveTimeStr;
    public String playTimeCd;
    public String timeCd;
    public String timeName;
    public String reserveEndTime;
    public int seatQty = 0;
    public String allowSaleYn = "";
    public String[] seatNumber;
    public String ratingCd;
    public String kidsType = "";
    public int ticketCnt = 0;
    public int ticketGeneralCnt = 0;
    public int ticketStudentCnt = 0;
    private int ticketPreferenceCnt = 0;
    public String SeatRatingInfo;
    public String TicketTypeInfo;
    public String playYMD;
    public String playNum;
    public String movieAttrCd;
    public String movieAttrNm;
    public String playStartTm;
    public String playEndTm;
    public String notice;
    /**
     * Holds the total cost as a decimal string. isRightPay parses it as an int and isCostPayEqual
     * compares it as text, so it must be set to an integer string before isRightPay is called.
     */
    public String totalCostStr = "";
    public int applyCost = 0;
    public int applyCount = 0;
    public int remainCost = 0;
    public int applyGeneralCount = 0;
    public int applyStudentCount = 0;
    public int generalCost = 0;
    public int studentCost = 0;
    private int applyPreferenceCount = 0;
    private int preferenceCost = 0;
    public boolean reservationConfirm = false;
    private boolean selectPayment = false;
    private int selectPaymentVal = 0;
    private boolean selectCREDIT = false;
    private boolean selectMOB = false;
    private boolean selectCGVM = false;
    private boolean selectCJP = false;
    private boolean selectMVM = false;
    private boolean selectMMS = false;
    private boolean selectMVC = false;
    public String reserveId;
    public String bookingNo;
    public boolean orderToPayment = false;
    private String[] spTheaterName;
    public boolean IS_RELOAD_SEAT = false;
    private int reloadStudentCnt;
    private int reloadGeneralCnt;
    public boolean isPrimeZone; // 프라임존 처리
    public String beforeActivityName;
    public String getMovieNoshowYN;
    /**
     * Ordered task ids that isSelectedTask scans; null means there is no order, and every check
     * then returns false.
     */
    public int[] reservationProcess = null;
    public String promotionType = ""; // 001: 프로모션 가격, 002: 컬쳐데이
    public String noticeMessage1;
    public String promotionCd;
    public String promotionNm;

    public String noticeMsg2;
    public String noticeMsg3;
    public String totalPayAmount;
    public String totalDiscAmount;
    public String DiscCntPriPer;
    public String paymethod_cd;
    public String paymethod_name;
    public String seatPrimeZone;
    public String timeNotice;
    /** 예매 취소 제한 시간 [ms] (상영 시작 전 이 시간 안에는 취소 불가), 미설정 시 15분 */
    public int notCancelTime = 900000;
    /**
     * promotionType starts as an empty string, so this returns false until a code is assigned.
     */
    public boolean isPromotionPrice() {
        return promotionType.equals("001");
    }

    /**
     * Always builds a fresh bean and replaces the shared one, discarding earlier selections, but
     * curentReservationTask keeps its value because it is static.
     */
    public static ReservationBean newInstance() {
        reserveBean = new ReservationBean();
        return reserveBean;
    }

    /**
     * A zero applyCost gives false even when totalCostStr is "0". Otherwise the strings are
     * compared exactly: "10000" matches 10000, but "010000" does not.
     */
    public boolean isCostPayEqual() {

        if (applyCost == 0) {
            return false;
        } else {
            if (totalCostStr.equalsIgnoreCase(String.valueOf(applyCost))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when applyCost plus the carry does not exceed the parsed total. With total "12000" and
     * applyCost 8000, a carry of 4000 gives 12000 <= 12000, which is true; a carry of 5000 gives
     * false. With the default empty totalCostStr, Integer.valueOf throws NumberFormatException.
     */
    public boolean isRightPay(int applyCarry) {
        return applyCost + applyCarry > Integer.valueOf(totalCostStr) ? false : true;
    }

    public boolean isRightPay(String payCost) {
        // A null or empty payCost counts as a carry of 0; any other text must parse as an int or
        // NumberFormatException is thrown.
        if (payCost != null && !payCost.equalsIgnoreCase("")) {
            int carry = Integer.valueOf(payCost);
            return isRightPay(carry);
        } else {
            return isRightPay(0);
        }
    }

    /**
     * Creates the shared bean on first use. A negative nextTask leaves the current task unchanged,
     * which is how getInstance() reads without altering it.
     */
    public static ReservationBean getInstance(int nextTask) {
        if (reserveBean == null) {
            reserveBean = new ReservationBean();
        }
        if (nextTask >= 0) {
            ReservationBean.curentReservationTask = nextTask;
        }
        return reserveBean;
    }

    /**
     * Reflects only whether the shared reference exists; clearAllReservation empties the fields
     * but leaves this true until closeReservation.
     */
    public static boolean isReserving() {
        return reserveBean != null ? true : false;
    }

    public static ReservationBean getInstance() {
        return getInstance(-1);
    }

    /**
     * Takes an Integer that is unboxed on assignment, so a null argument throws
     * NullPointerException; the same holds for the other Integer setters below.
     */
    public void setRemainCost(Integer remainCost) {
        this.remainCost = remainCost;
    }

    public String getRemainCostStr() {
        return String.valueOf(remainCost);
    }

    public void setApplyCost(Integer applyCost) {
        this.applyCost = applyCost;
    }

    public String getApplyCostStr() {
        return String.valueOf(applyCost);
    }

    public void setApplyCount(Integer applyCount) {
        this.applyCount = applyCount;
    }

    public void setApplyGeneralCount(Integer applyGeneralCount) {
        this.applyGeneralCount = applyGeneralCount;
    }

    public void setApplyStudentCount(Integer applyStudentCount) {
        this.applyStudentCount = applyStudentCount;
    }

    /**
     * True once a movie, theater or date is chosen; a time that is set without any of these does
     * not count.
     */
    public boolean isReservationStarted() {
        return isMovieSelected() || isTheaterSelected() || isDateSelected();
    }

    /**
     * 0 clears the movie, 1 the theater and 2 the date; any other value changes nothing.
     */
    public void clearSelectedReservation(final int fixedReservation) {

        if (fixedReservation == 0) {

            // Movie
            clearMovieReservation();
        } else if (fixedReservation == 1) {

            // Theater
            clearTheaterReservation();
        } else if (fixedReservation == 2) {

            // Date
            clearDateReservation();
        }
    }

    @Override
    public String toString() {
        return "ReservationBean ["
                + "FIXED_POSTER_HEIGHT=" + FIXED_POSTER_HEIGHT + ", seatRatingCd=" + seatRatingCd + ", platFormNm=" + platFormNm
                + ", actionActivated=" + actionActivated + ", isFromMovie=" + isFromMovie + ", hasMovieIdx="
                + hasMovieIdx + ", movieIdx=" + movieIdx + ", cgvCode=" + cgvCode + ", grade=" + grade
                + ", isGradeStudent=" + isGradeStudent + ", movieChartDirectCGVCode=" + movieChartDirectCGVCode + ", poster="
                + poster + ", movieTitle=" + movieTitle + ", movieCd=" + movieCd + ", theaterCd=" + theaterCd
                + ", theaterType=" + theaterType + ", theaterName=" + theaterName + ", screenCd=" + screenCd
                + ", screenName=" + screenName + ", screenRatingName=" + screenRatingName + ", specialName=" + specialName
                + ", areaCd=" + areaCd + ", screenRatingCd=" + screenRatingCd + ", isNormal=" + isNormal
                + ", selectedTheater=" + selectedTheater + ", reserveDate=" + reserveDate + ", reserveTime=" + reserveTime
                + ", reserveCI=" + reserveCI + ", reserveTimeStr=" + reserveTimeStr + ", playTimeCd=" + playTimeCd
                + ", timeCd=" + timeCd + ", timeName=" + timeName + ", reserveEndTime=" + reserveEndTime + ", seatQty="
                + seatQty + ", allowSaleYn=" + allowSaleYn + ", seatNumber=" + Arrays.toString(seatNumber) + ", ratingCd="
                + ratingCd + ", kidsType=" + kidsType + ", ticketCnt=" + ticketCnt + ", ticketGeneralCnt="
                + ticketGeneralCnt + ", ticketStudentCnt=" + ticketStudentCnt + ", ticketPreferenceCnt="
                + ticketPreferenceCnt + ", SeatRatingInfo=" + SeatRatingInfo + ", TicketTypeInfo=" + TicketTypeInfo
                + ", playYMD=" + playYMD + ", playNum=" + playNum + ", movieAttrCd=" + movieAttrCd + ", movieAttrNm="
                + movieAttrNm + ", playStartTm=" + playStartTm + ", playEndTm=" + playEndTm + ", notice=" + notice
                + ", totalCostStr=" + totalCostStr + ", applyCost=" + applyCost + ", applyCount=" + applyCount
                + ", remainCost=" + remainCost + ", applyGeneralCount=" + applyGeneralCount + ", applyStudentCount="
                + applyStudentCount + ", generalCost=" + generalCost + ", studentCost=" + studentCost
                + ", applyPreferenceCount=" + applyPreferenceCount + ", preferenceCost=" + preferenceCost
                + ", reservationConfirm=" + reservationConfirm + ", selectPayment=" + selectPayment + ", selectPaymentVal="
                + selectPaymentVal + ", selectCREDIT=" + selectCREDIT + ", selectMOB=" + selectMOB + ", selectCGVM="
                + selectCGVM + ", selectCJP=" + selectCJP + ", selectMVM=" + selectMVM + ", selectMMS=" + selectMMS
                + ", selectMVC=" + selectMVC + ", reserveId=" + reserveId + ", bookingNo=" + bookingNo
                + ", orderToPayment=" + orderToPayment + ", spTheaterName=" + Arrays.toString(spTheaterName)
                + ", IS_RELOAD_SEAT=" + IS_RELOAD_SEAT + ", reloadStudentCnt=" + reloadStudentCnt + ", reloadGeneralCnt="
                + reloadGeneralCnt + ", beforeActivityName=" + beforeActivityName
                + ", reservationProcess=" + Arrays.toString(reservationProcess) + ", promotionType=" + promotionType
                + ", noticeMessage1=" + noticeMessage1 + ", promotionCd=" + promotionCd + ", promotionNm=" + promotionNm
                + ", noticeMsg2=" + noticeMsg2 + ", noticeMsg3=" + noticeMsg3 + ", totalPayAmount=" + totalPayAmount
                + ", totalDiscAmount=" + totalDiscAmount + ", DiscCntPriPer=" + DiscCntPriPer + ", paymethod_cd="
                + paymethod_cd + ", paymethod_name=" + paymethod_name + "]";
    }

    /**
     * Resets only these three, so isDateSelected and isTimeSelected turn false, while
     * reserveTimeStr, timeCd and the other time fields keep their values.
     */
    private void clearDateReservation() {

        reserveDate = null;
        reserveTime = null;
        reserveCI = null;
    }

    /**
     * hasMovieIdx and isFromMovie are left as they are, even though movieIdx becomes null and
     * isMovieSelected turns false.
     */
    private void clearMovieReservation() {

        movieIdx = null;
        cgvCode = null;
        grade = null;
        poster = null;
        movieTitle = null;
        movieCd = null;
    }

    /**
     * areaCd and selectedTheater are kept; isTheaterSelected turns false because theaterCd is
     * cleared.
     */
    private void clearTheaterReservation() {

        theaterCd = null;
        theaterType = null;
        theaterName = null;

        screenCd = null;
        screenName = null;
    }

    /**
     * The next getInstance builds a new, empty bean; the static current task is not reset here.
     */
    public static void closeReservation() {
        reserveBean = null;
    }

    /**
     * Restores the field initializers' defaults, such as isGradeStudent true, isNormal "Y", and
     * empty allowSaleYn and totalCostStr. Fields not listed keep their values, for example
     * movieCd, areaCd, the preference counts and costs, the reload counts and the promotion and
     * notice fields.
     */
    public void clearAllReservation() {

        actionActivated = false;
        isFromMovie = false;
        hasMovieIdx = false;
        movieIdx = null;
        cgvCode = null;
        grade = null;
        isGradeStudent = true;
        movieChartDirectCGVCode = false;
        poster = null;
        movieTitle = null;
        theaterCd = null;
        theaterType = null;
        theaterName = null;
        screenCd = null;
        screenName = null;
        screenRatingName = null;
        specialName = null;
        screenRatingCd = null;
        isNormal = "Y";
        reserveDate = null;
        reserveTime = null;
        reserveCI = null;
        reserveTimeStr = null;
        playTimeCd = null;
        timeCd = null;
        timeName = null;
        seatQty = 0;
        allowSaleYn = "";
        seatNumber = null;
        ratingCd = null;
        ticketCnt = 0;
        ticketGeneralCnt = 0;
        ticketStudentCnt = 0;
        totalCostStr = "";
        applyCost = 0;
        applyCount = 0;
        remainCost = 0;
        applyGeneralCount = 0;
        applyStudentCount = 0;
        generalCost = 0;
        studentCost = 0;
        reservationConfirm = false;
        selectPayment = false;
        selectPaymentVal = 0;
        selectCREDIT = false;
        selectMOB = false;
        selectCGVM = false;
        selectCJP = false;
        selectMVM = false;
        selectMMS = false;
        selectMVC = false;
        reserveId = null;
        bookingNo = null;
        orderToPayment = false;

        reservationProcess = null;
        // Resets the static task for every instance, so isSelectedTask returns false until a later
        // getInstance(n) sets a new one.
        curentReservationTask = -1;
    }

    /**
     * The shared bean that the static methods read and replace; null means no reservation is open.
     */
    private static ReservationBean reserveBean;

    public int getApplyPreferenceCount() {
        return applyPreferenceCount;
    }

    public int getPreferenceCost() {
        return preferenceCost;
    }

    public int getReloadGeneralCnt() {
        return reloadGeneralCnt;
    }

    public int getReloadStudentCnt() {
        return reloadStudentCnt;
    }

    public int getTicketCnt() {
        return ticketCnt;
    }

    public int getTicketPreferenceCnt() {
        return ticketPreferenceCnt;
    }

    public boolean isDateSelected() {
        return reserveDate != null;
    }

    public boolean isMovieSelected() {
        return movieIdx != null;
    }

    public boolean isPreferenceReserved() {
        return applyPreferenceCount > 0;
    }

    public boolean isTheaterSelected() {
        return theaterCd != null;
    }

    public boolean isTimeSelected() {
        return reserveTime != null;
    }

    public void setApplyPreferenceCount(int applyPreferenceCount) {
        this.applyPreferenceCount = applyPreferenceCount;
    }

    public void setPreferenceCost(int preferenceCost) {
        this.preferenceCost = preferenceCost;
    }

    public void setReloadGeneralCnt(int reloadGeneralCnt) {
        this.reloadGeneralCnt = reloadGeneralCnt;
    }

    public void setReloadStudentCnt(int reloadStudentCnt) {
        this.reloadStudentCnt = reloadStudentCnt;
    }

    public void setTicketCnt(int ticketCnt) {
        this.ticketCnt = ticketCnt;
    }

    public void setTicketPreferenceCnt(int ticketPreferenceCnt) {
        this.ticketPreferenceCnt = ticketPreferenceCnt;
    }

    public String getTheaterName() {
        // Removes every occurrence of the literal, not just a leading one, and keeps any spaces
        // next to it; a null name is returned as null.
        return this.theaterName != null ? this.theaterName.replace("CGV", "") : this.theaterName;
    }

    // True when the current task sits in the process after the given position.
    public boolean isSelectedTask(int task) {
        // The task argument is a position in reservationProcess, not a task id.
        int position;
        if (this.reservationProcess != null) {
            for (position = 0; position < this.reservationProcess.length; position++) {
                // Finds where the current task sits in the process and requires that position to
                // be past task. For a process {10, 20, 30} with current task 30 at index 2,
                // isSelectedTask(1) is true and isSelectedTask(2) is false. If an id occurs more
                // than once, any occurrence past task is enough.
                if (this.reservationProcess[position] == curentReservationTask && position > task)
                    return true;
            }

        }
        // Also reached when the process is null or the current task does not appear in it.
        return false;
    }

    public boolean isCultureDay() {
        // Needs both playTimeCd "18" and promotionType "002"; playTimeCd must be non-null here, or
        // equals throws NullPointerException.
        return playTimeCd.equals("18") && promotionType.equals("002") ? true : false;
    }

}
