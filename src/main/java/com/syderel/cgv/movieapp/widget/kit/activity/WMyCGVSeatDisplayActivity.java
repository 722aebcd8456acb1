/*
 * Shows one booked screening's details and a seat map with the booked seats marked, using values
 * passed in the launching intent. onCreate reads the extras into fields, fills the header texts
 * and posts an AccumulateTask. That task shows a blocking progress dialog, runs loadSeatMetrix off
 * the main thread and, on success, calls bindData to hand the built CMap to the seat layout.
 * loadSeatMetrix writes cmap, maxColumns and gateInfo, which bindData reads afterwards, so binding
 * only happens after a load returns 0. One specific load error swaps the main view for an error
 * view whose refresh button repeats the load, and a flash button toggles through Utils.
 */
package com.syderel.cgv.movieapp.widget.kit.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.reservation.common.data.CMap;
import com.syderel.cgv.movieapp.reservation.common.data.CSeat;
import com.syderel.cgv.movieapp.reservation.common.data.ReservationListSeatData;
import com.syderel.cgv.movieapp.reservation.common.data.Seats;
import com.syderel.cgv.movieapp.reservation.common.parser.ReservationListSeatList;
import com.syderel.cgv.movieapp.widget.kit.view.WSeatDisplayLayout;
import com.syderel.cgv.movieapp.widget.util.LinkManager;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View fields are bound in onCreate, the string fields come from the intent extras, and the
 * seat-map fields are filled by the background load.
 */
public class WMyCGVSeatDisplayActivity extends WBaseActivity {

    private final String TAG = "WMyCGVSeatDisplayActivity";
    Context cont;
    TextView Seats;
    TextView playYMD;
    TextView startHm;
    TextView theaterNm;
    TextView screenNm;
    Context context;
    Button btnFlash;
    LinearLayout error;
    Button refresh;
    Button close;
    FrameLayout main;
    LinearLayout seatInfo;
    LinearLayout seatEmptyInfo;
    private LinearLayout goApp;

    WSeatDisplayLayout layout;

    String theater_cd;
    String movie_cd;
    String play_ymd;
    String display_play_ymd;
    String play_num;
    String screen_cd;
    String screen_nm;
    String seats;
    String seatsInfo;
    String start_hm;
    String theater_nm;

    /**
     * cmap, maxColumns and gateInfo are written on the worker thread by loadSeatMetrix and read on
     * the main thread by bindData once the task has finished.
     */
    CMap cmap;
    ArrayList<ReservationListSeatData> datas;
    int maxColumns = 0;
    String[] gateInfo;
    /**
     * Holds the raw seat strings from the seat_loc extra, rebuilt on every load that returns seat
     * data.
     */
    List<String> selectedSeatsNum = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);
        cont = this;
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_mycgv_seat_display);
        CommonDatas.getInstance();
        context = this.getApplicationContext();

        theaterNm = (TextView) findViewById(R.id.theater_nm);
        screenNm = (TextView) findViewById(R.id.screen_nm);
        playYMD = (TextView) findViewById(R.id.play_ymd);
        startHm = (TextView) findViewById(R.id.start_hm);
        Seats = (TextView) findViewById(R.id.seats);
        goApp = findViewById(R.id.goApp);
        seatEmptyInfo = findViewById(R.id.seatEmptyInfo);
        seatInfo = findViewById(R.id.seatInfo);
        goApp.setClickable(true);

        main = (FrameLayout) findViewById(R.id.main);
        error = (LinearLayout) findViewById(R.id.error);

        btnFlash = (Button)findViewById(R.id.btnFlash);
        btnFlash.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / WMyCGVSeatDisplayActivity / btnFlash / onClick");
                // setFlash is called first, then the background is picked from whatever isOnFlash
                // reports after that call.
                Utils.setFlash(context);
                if(Utils.isOnFlash(context)){
                    btnFlash.setBackgroundResource(R.drawable.btn_flash_sel);
                }else{
                    btnFlash.setBackgroundResource(R.drawable.btn_flash_nor);
                }
            }
        });

        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task, with its own progress dialog, repeating the whole
                // seat load.
                new AccumulateTask().execute(0);
            }
        });

        goApp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes right after handing off to LinkManager.
                LinkManager.goApp(cont);
                finish();
            }
        });

        close = (Button) findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                main.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
            }
        });

        Button close = (Button) findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        theater_cd = getIntent().getStringExtra("theater_cd");
        screen_cd = getIntent().getStringExtra("screen_cd");
        screen_nm = getIntent().getStringExtra("screen_nm");
        movie_cd = getIntent().getStringExtra("movie_cd");
        play_ymd = getIntent().getStringExtra("play_ymd");
        display_play_ymd = getIntent().getStringExtra("display_play_ymd");
        play_num = getIntent().getStringExtra("play_num");
        seats = getIntent().getStringExtra("seats");
        // seat_loc is a comma-separated list of booked seats, later split and normalised by
        // makeSeatInfo to mark the selected cells.
        seatsInfo = getIntent().getStringExtra("seat_loc");
        theater_nm = getIntent().getStringExtra("theater_nm");
        start_hm = getIntent().getStringExtra("start_hm");

        theaterNm.setText(theater_nm);
        startHm.setText(start_hm);
        screenNm.setText(screen_nm);
        playYMD.setText(display_play_ymd);
        Seats.setText("좌석 " + seats);
        Seats.setPaintFlags(Seats.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);


        // Only an error is shown here; the seat load below is still scheduled.
        if (theater_cd == null) {
            AppUtil.Error(cont, this.getString(R.string.no_reservation_exist), false, false);
        }

        // Posting on main defers the first load until the view's queue runs it instead of starting
        // it inside onCreate.
        main.post(new Runnable() {
            @Override
            public void run() {
                new AccumulateTask().execute(0);
            }
        });
    }

    @Override
    public void onResume(){
        // The button background is resynced from isOnFlash on every resume, not only after a tap.
        if(Utils.isOnFlash(context)){
            btnFlash.setBackgroundResource(R.drawable.btn_flash_sel);
        }else{
            btnFlash.setBackgroundResource(R.drawable.btn_flash_nor);
        }
        super.onResume();
        AnalyticsUtil.sendScreenName(getString(R.string.widget_kit) + "/" + getString(R.string.widget_kit_seat)+ getString(R.string.widget_detail));
        GA4Util.sendScreenName(getString(R.string.widget_kit) + "/" + getString(R.string.widget_kit_seat)+ getString(R.string.widget_detail));
    }

    @Override
    protected void onPause() {
        // Only when a camera manager is held does pausing clear it and refresh the kit widget.
        if (Utils.mCameraManager != null) {
            Utils.mCameraManager = null;
            Utils.updateKitWidget(context);
        }
        super.onPause();
    }

    /**
     * Runs on the AsyncTask worker thread and returns 1 on failure, 0 otherwise; every view change
     * goes through post so it runs on the main thread. The request always asks for a seat quantity
     * of "1" with an empty jojo code.
     */
    private int loadSeatMetrix(){
        ReservationListSeatList seatData = new ReservationListSeatList();
        try {
            seatData.setTheaterCd(theater_cd);
            seatData.setScreenCd(screen_cd);
            seatData.setMovieCd(movie_cd);
            seatData.setPlayYMD(play_ymd);
            seatData.setPlayNum(play_num);
            seatData.setSeatQty("1");
            seatData.setJojoCode("");
            seatData.load();
        } catch (Exception e) {
            // The error view is chosen only when getErrorMsg equals this fixed message; any other
            // message keeps the main view and is shown through AppUtil.Error.
            if("\ub124\ud2b8\uc6cc\ud06c\u00a0\uc624\ub958\uc785\ub2c8\ub2e4.\u00a0\uc7a0\uc2dc \ud6c4\u00a0\ub2e4\uc2dc \uc2e4\ud589\ud558\uc5ec \uc8fc\uc2ed\uc2dc\uc624."
                    .equals(seatData.getErrorMsg())){ //Network Failure 인경우에만 error 뷰로 보낸다.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        main.setVisibility(View.GONE);
                    }
                });
                error.post(new Runnable() {
                    @Override
                    public void run() {
                        error.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        main.setVisibility(View.VISIBLE);
                    }
                });
                error.post(new Runnable() {
                    @Override
                    public void run() {
                        error.setVisibility(View.GONE);
                    }
                });

                AppUtil.Error(cont, seatData.getErrorMsg(), false, false);
            }
            // Returning 1 makes onPostExecute skip bindData.
            return 1;
        }

        // After a successful load the main view is restored, in case an earlier attempt had
        // switched to the error view.
        main.post(new Runnable() {
            @Override
            public void run() {
                main.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
            }
        });

        // With no seats the seat info is hidden and the empty notice shown, and 0 is still
        // returned.
        if (seatData.getTotalSeatCount() > 0) {
            int maxRows = Integer.parseInt(seatData.getNumOfRows());

            maxColumns = Integer.parseInt(seatData.getNumOfColumns());

            Seats arrSeats = new Seats();
            ArrayList<CSeat> arrCSeat = new ArrayList<CSeat>();

            // Builds a full rows by columns grid of placeholder seats in row-major order, each
            // unnamed and marked "False"; for example 2 rows by 3 columns gives six seats, with
            // row 2 column 1 at index 3. Only cells present in the returned data get filled in
            // below.
            for (int row = 1; row <= maxRows; row++) {
                for (int col = 1; col <= maxColumns; col++) {
                    arrCSeat.add(new CSeat("" + row, "" + col, "", "", "N", "False", "N", "0", "00"));
                }
            }

            gateInfo = seatData.getExitGate();
            datas = seatData.getArrayData();
            if (datas != null && datas.size() > 0){

                selectedSeatsNum = new ArrayList<String>();
                Map<String,String> selectedStrSeats = new HashMap<String,String>();
                // Booked seats are keyed by their normalised name, so "A 05,A 06" gives the keys
                // "A5" and "A6".
                String seats[] = seatsInfo.split(",");
                String seatNum;

                if(seats == null){
                    seatNum = makeSeatInfo(seatsInfo);
                    selectedStrSeats.put(seatNum, seatNum);
                    selectedSeatsNum.add(seatsInfo);
                } else {
                    for(int i = 0; i< seats.length; i++){
                        seatNum = makeSeatInfo(seats[i]);
                        selectedStrSeats.put(seatNum, seatNum);
                        selectedSeatsNum.add(seats[i]);
                    }
                }

                cmap = new CMap();
                cmap.TheaterCd = theater_cd;
                cmap.ScreenCd = screen_cd;

                CSeat cSeat;
                for(int i = 0; i < datas.size(); i++){
                    ReservationListSeatData data = datas.get(i);
                    // The data's row and column locate its grid cell; a position outside the grid
                    // gives -1 and that entry is skipped.
                    int ix = findIndexOfCSeat(arrCSeat, Integer.parseInt(data.getRow()), Integer.parseInt(data.getColumn()));
                    if(ix > -1){
                        cSeat = arrCSeat.get(ix);
                        cSeat.SeatCd = data.getSeatCd();
                        cSeat.Column = data.getColumn();
                        cSeat.seatNo = data.getSeatNo();
                        cSeat.seatNm = data.getSeatNm() + " " + data.getSeatNo();
                        cSeat.CoupleYN = "N"; //커플좌석아니다
                        // An Available value of "Y" maps to "True"; any other value, null
                        // included, maps to "False".
                        cSeat.Available = "Y".equals(data.getAvailable())? "True" : "False" ;
                        cSeat.SeatRelationCd = data.getSeatRelationCd();
                        cSeat.CoupleNew = "N"; //새로 만들어진 것 아니다
                        cSeat.seatRatingCd = data.getRatingCd();
                        cSeat.seatAreaCd = data.getSeatAreaCd();


                        // A cell is marked selected when its normalised SeatCd matches one of the
                        // normalised booked seats.
                        if(selectedStrSeats.get(makeSeatInfo(cSeat.SeatCd)) != null){
                            cSeat.isSelected = true;
                        }else{
                            cSeat.isSelected = false;
                        }
                    }
                }
                arrSeats.listCSeat = arrCSeat;
                cmap.seats = arrSeats;
                cmap.NumOfColumns = seatData.getNumOfColumns();
                cmap.NumOfRows = seatData.getNumOfRows();
            }}else{
            seatInfo.post(new Runnable() {
                @Override
                public void run() {
                    seatInfo.setVisibility(View.GONE);
                }
            });

            seatEmptyInfo.post(new Runnable() {
                @Override
                public void run() {
                    seatEmptyInfo.setVisibility(View.VISIBLE);
                }
            });
        }
        return 0;
    }

    /**
     * Normalises "prefix number" seat names by taking the text before the first space and
     * appending the rest parsed as an integer, which drops leading zeros. "A 05" becomes "A5",
     * "B12" (no space) is returned unchanged, "A x" becomes "A" because the failed parse leaves
     * only the prefix, and null comes back as null.
     */
    private String makeSeatInfo(String seat){
        String result;
        try{
            if((seat != null) && (seat.indexOf(" ") > -1)) {
                result = seat.substring(0, seat.indexOf(" ")).trim();
                try {
                    result = result + Integer.parseInt(seat.substring(seat.indexOf(" "), seat.length()).trim());
                } catch (Exception e) { }
            } else {
                result = seat;
            }
        }catch(Exception e) {
            result = seat;
        }
        return result;
    }

    /**
     * Scans the grid in order and returns the index of the first seat whose Row and Column parse
     * to the given numbers, or -1 when none match. Each lookup parses strings across up to rows
     * times columns entries.
     */
    private int findIndexOfCSeat(ArrayList<CSeat> arrCSeat, int curRow, int curColumn){
        int ix = -1;
        for(int i=0; i < arrCSeat.size(); i++) {
            CSeat curSeat = arrCSeat.get(i);
            if(Integer.parseInt(curSeat.Row) != curRow) continue;
            if(Integer.parseInt(curSeat.Column) == curColumn) {
                ix = i;
                break;
            }
        }
        return ix;
    }

    /**
     * Runs one seat load. onPreExecute shows a translucent dialog, doInBackground calls
     * loadSeatMetrix, and onPostExecute dismisses the dialog and binds only when the result is 0.
     */
    class AccumulateTask extends AsyncTask<Integer, Integer, Integer> {
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            LayoutInflater inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_dialog, null);
            dialog = new Dialog(cont, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(layout);
            // Not cancelable, so the user cannot dismiss the dialog while the load runs.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return loadSeatMetrix();
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Any exception from dismissing or binding is printed instead of being thrown.
            try {
                dialog.dismiss();

                if(result == 0) {
                    bindData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
            // The dialog is closed on cancellation too, since onPostExecute does not run then.
            dialog.dismiss();
        }
    }

    /**
     * Hands the loaded cmap, the column count and the exit-gate info to the WSeatDisplayLayout to
     * draw the map.
     */
    private void bindData() {
        layout = (WSeatDisplayLayout) findViewById(R.id.seatSelection);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layout.generateSeatTable(cmap, maxColumns, gateInfo);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
