/*
 * Tracks which step of a stepwise issue flow a customer has reached, keyed by today's date,
 * showing date, movie and member, and stores that step string in private SharedPreferences. It
 * also queues an OutSeatNotice background request for the current showing. Callers first pass
 * showing data through setData. checkCustomerChurn then builds the preference key and reads the
 * stored step, and updateNextStep writes the following step under that same key, so it must come
 * after checkCustomerChurn. clearPastData drops entries whose key date is before today.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.legacy.seatselection.OutSeatNoticeBackgroundWork;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * CustomerChurn 진행 단계(IssueStep)를 local에 저장하고
 * Background Work 로 OutSeatNotice 조회를 실행한다.
 */
public class CustomerChurnViewModel implements ViewModel{

    private Context context;

    private ScreenTime screenTime ;
    private Theater theater;
    private Movie movie;
    private Screen screen;
    private BackgroundWorker backgroundWorker;
    private BackgroundWorker.BackgroundWorkEventListener apiListener;

    public static final String SHARED_PREFS_NAME = "CustomerChurnHistory";
    /**
     * Set by checkCustomerChurn and reused by updateNextStep; it stays null until
     * checkCustomerChurn has built it.
     */
    private String prefKeyStr;


    public CustomerChurnViewModel(Context context) {
        this.context = context;
    }


    public void setData(ScreenTime screenTime, Theater theater, Movie movie, Screen screen, BackgroundWorker backgroundWorker, BackgroundWorker.BackgroundWorkEventListener apiListener){
        this.screenTime = screenTime;
        this.theater = theater;
        this.movie = movie;
        this.screen = screen;
        this.backgroundWorker = backgroundWorker;
        this.apiListener = apiListener;
    }

    // region Local

    private SharedPreferences getPreferences(){
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void setString(String keyStr, String valueStr){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(keyStr, valueStr);
        // commit writes synchronously, so the new value is already stored when this returns.
        editor.commit();
    }

    private String getString(String keyStr){
        // An absent key reads as STEP_1's value, so a showing with no stored entry is treated as a
        // first visit.
        return getPreferences().getString(keyStr, IssueStep.STEP_1.step);
    }

    public void removeKey(String keyStr){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(keyStr);
        editor.commit();
    }

    public void clear(){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        editor.commit();
    }

    public void clearPastData(){
        Map<String, ?> entryList = getPreferences().getAll();

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String dfString = null;
        Date currentDate = null;
        try {
            dfString = df.format(Calendar.getInstance().getTime());
            // Formatting today's date and parsing it back drops the time of day, so the after
            // check below compares whole days.
            currentDate = df.parse(dfString);

            if(entryList.size() > 0){
                for(Map.Entry<String, ?> entry: entryList.entrySet()){
                    // Each key is expected to begin with an eight-digit yyyyMMdd date, as
                    // createPrefKeyStr writes it. A prefix that does not parse raises
                    // ParseException, which is rethrown as an unchecked exception below.
                    Date parseDate = df.parse(entry.getKey().substring(0,8));
                    // Entries stamped before today are removed and today's entries stay; for
                    // example, a key written yesterday is deleted on today's first call.
                    if (currentDate.after(parseDate)) {
                        // 오늘 이전 날짜의 키값은 삭제
                        removeKey(entry.getKey());
                    }

                    if (BuildConfig.DEBUG_MODE) {
                        CJLog.d(context.getClass().getSimpleName(), "skoLog / CustomerChurnViewModel / SeatSelectionFragment / " + entry.getKey());
                    }
                }
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public void printAllKey(){
        Map<String, ?> entryList = getPreferences().getAll();

        if(entryList.size() > 0){
            for(Map.Entry<String, ?> entry: entryList.entrySet()){
                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(context.getClass().getSimpleName(), "skoLog / CustomerChurnViewModel / SeatSelectionFragment / " + entry.getKey());
                }
            }
        }else{
            if (BuildConfig.DEBUG_MODE) {
                CJLog.d(context.getClass().getSimpleName(), "skoLog / CustomerChurnViewModel / SeatSelectionFragment / 비어있어요......");
            }
        }
    }

    //endregion Local


    // region 프로세스 확인

    public enum IssueStep{

        STEP_1("first_visit"),
        STEP_2("mobile_coupon_issue"),
        STEP_3("complete"),
        NONE("none");

        public final String step;

        IssueStep(String step){
            this.step = step;
        }

    }


    /**
     * Advances the stored step by one: STEP_1 stores STEP_2's value and STEP_2 stores STEP_3's,
     * while STEP_3 and NONE leave the entry unchanged. It writes under prefKeyStr, so
     * checkCustomerChurn must have run first.
     */
    public void updateNextStep(IssueStep currentStep){
        switch (currentStep){
            case STEP_1:
                setString(prefKeyStr, IssueStep.STEP_2.step);
                break;

            case STEP_2:
                setString(prefKeyStr, IssueStep.STEP_3.step);
                break;

        }
    }


    public void apiCheck(){

        // A worker passed in through setData is reused; otherwise one is created here and kept for
        // later calls.
        if(backgroundWorker == null){
            backgroundWorker = new BackgroundWorker();
        }

        // Every argument is read from the theater, screen, showing time and movie given to
        // setData, so all four must be set before this call. The outcome is delivered to
        // apiListener.
        backgroundWorker.addBackgroundWork(new OutSeatNoticeBackgroundWork(
               theater.getCode(), screen.getCode(),
                screenTime.getPlayDate(), screenTime.getPlayStartTime(), screenTime.getTimeCode(),
                movie.getCode(), movie.getAttributeCode(), movie.getRating().code, screen.getRating().code, screenTime.getSeatRemainRate()
               ));
        backgroundWorker.execute(3000, apiListener);
    }


    public interface Callback {
        void onSuccess();
        void onFail();
    }

    /**
     * Returns null when there is no showing time, or when no key can be built because the theater
     * or movie is missing. Otherwise it returns the step stored for today's key, which defaults to
     * STEP_1.
     */
    public IssueStep checkCustomerChurn(){

        if(this.screenTime == null) return null;

        prefKeyStr = createPrefKeyStr();
        if(StringUtil.isNullOrEmpty(prefKeyStr)) return null;

        String stepStr = getString(prefKeyStr);
        return getStep(stepStr);
    }


    /**
     * Maps a stored string back to its step by comparing it with each step value; anything else,
     * including null, becomes NONE.
     */
    private IssueStep getStep(String stepStr){

        if(IssueStep.STEP_1.step.equals(stepStr))
            return IssueStep.STEP_1;
        if(IssueStep.STEP_2.step.equals(stepStr))
            return IssueStep.STEP_2;
        if(IssueStep.STEP_3.step.equals(stepStr))
            return IssueStep.STEP_3;
        else
            return IssueStep.NONE;
    }

    /**
     * Returns an empty string when the showing time, theater or movie is missing, and
     * checkCustomerChurn treats that as having no key.
     */
    private String createPrefKeyStr(){
        if(screenTime == null){
            CJLog.d(context.getClass().getSimpleName(), "skoLog / CustomerChurnViewModel / SeatSelectionFragment / screenTime is null ~~ ");
            return "";
        }else{
            if(theater == null){
                CJLog.d(context.getClass().getSimpleName(), "skoLog / CustomerChurnViewModel / SeatSelectionFragment / theater is null ~~ ");
                return "";
            }
            if(movie == null){
                CJLog.d(context.getClass().getSimpleName(), "skoLog / CustomerChurnViewModel / SeatSelectionFragment / movie is null ~~ ");
                return "";
            }
            else{
                // prefKeyStr = "오늘날짜_상영일_영화코드_회원ID"
                CommonDatas commonDatas = CommonDatas.getInstance();
                String muId = commonDatas.getId();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String currentDate = sdf.format(Calendar.getInstance().getTime());
                // Today's date in yyyyMMdd comes first, so clearPastData can read each entry's age
                // from the key's first eight characters.
                return currentDate+"_"+screenTime.getPlayDate()+"_"+movie.getCode()+"_"+muId;
            }
        }
    }
    //endregion Process



}
