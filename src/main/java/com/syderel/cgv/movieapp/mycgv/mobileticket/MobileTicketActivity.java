/*
 * Shows the detail screen for a mobile ticket and lets the user cancel the booking. On creation it
 * starts a map context, attaches a RecyclerView adapter and picks a start mode from the launching
 * Intent. A booking number or a passed MobileTicket loads one reservation directly, while neither
 * loads the ticket list first and then its first ticket. Both requests report to one
 * TicketListListener, which tells them apart by transaction id, fills the shared
 * MobileTicketDataManager and adds one list item per valid ticket unit. Cancelling reuses the
 * booking number from that manager.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservation;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListConfirmReservationConverter;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicket;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicketConverter;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListConfirmReservationLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketLoadBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.AsyncTaskCompleteListener;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.MainRecyclerViewAdapter;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketTabView;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.nhn.android.maps.NMapContext;

import java.util.ArrayList;
import java.util.List;

public class MobileTicketActivity extends BaseActivity {
    /**
     * Start modes returned by getStartType and checked again on back, so the back behaviour
     * follows the same Intent extras that chose the loading path.
     */
    private static final int TYPE_TICKET_VIEW = 1;
    private static final int TYPE_TICKET_SINGLE = 2;
    private static final int TYPE_RESERVATION_CONFIRM = 3;

    /**
     * Transaction ids passed to BackgroundWorker; onComplete uses them to tell a
     * single-reservation result from a ticket-list result, since both share TicketListListener.
     */
    private static final int TRANSACION_ID_MOBILE_TICKET = 1000;
    private static final int TRANSACION_ID_LIST_MOBILETICKETS = 2000;

    /**
     * Created first in onCreate and sent the resume, stop and destroy calls. It must exist before
     * any detail result arrives, because the THEATER_INFO item is initialized with it.
     */
    private NMapContext mMapContext;
    /**
     * Holds the loaded reservation and is created on first need, either in
     * getMobileTicket(MobileTicket) or in onComplete. Cancellation reads it, so cancelling
     * requires a completed detail load.
     */
    private MobileTicketDataManager ticketDataManager;

    MainRecyclerViewAdapter adapter = new MainRecyclerViewAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initMap runs before initData so mMapContext is set when an asynchronous result builds
        // the theater item. initView runs before initData so the adapter is attached when items
        // arrive.
        initMap();
        initView();
        initData();
    }

    private void initMap(){
        mMapContext = new NMapContext(this);
        mMapContext.onCreate();
    }

    private void initView(){
        setContentView(com.braroza.android.movieapp.R.layout.mobileticket_main_activity);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_main);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    private void initData(){
        switch (getStartType()){
            case TYPE_TICKET_VIEW:
                MobileTicket mobileTicket = (MobileTicket) getIntent().getSerializableExtra("MobileTicket");
                getMobileTicket(mobileTicket);
                break;
            case TYPE_TICKET_SINGLE:
                getMobileTicketList();
                break;
            case TYPE_RESERVATION_CONFIRM:
                getMobileTicket(getIntent().getStringExtra("bookingNo"));
                break;
            default:
                break;
        }
    }

    /**
     * Checks bookingNo before the MobileTicket extra, so an Intent carrying both gives
     * TYPE_RESERVATION_CONFIRM, and one with neither gives TYPE_TICKET_SINGLE. A null Intent gives
     * 0, which falls to the default branch in initData and handleEvent.
     */
    private int getStartType() {
        Intent intent = getIntent();
        if(intent == null) return 0;

        if(intent.getStringExtra("bookingNo")!=null)
            return TYPE_RESERVATION_CONFIRM;
        if(intent.getSerializableExtra("MobileTicket")!=null)
            return TYPE_TICKET_VIEW;
        return TYPE_TICKET_SINGLE;
    }

    public void onResume() {
        super.onResume();
        mMapContext.onResume();
    }

    @Override
    public void onStop() {
        mMapContext.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mMapContext.onDestroy();
        super.onDestroy();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case BACK_BUTTON:
            case BACK_FRAGMENT:
                switch (getStartType()){
                    case TYPE_TICKET_VIEW:
                    case TYPE_TICKET_SINGLE:
                        event = ActionBarEventHandler.ActionBarEvent.DONE;
                        break;
                    case TYPE_RESERVATION_CONFIRM:
                        CommonDatas.setIsNeedReloadTicketCount(true);
                        event = ActionBarEventHandler.ActionBarEvent.GO_HOME;
                        break;
                    default:
                        break;
                }
                // In this class the cancel-result page is shown only after a successful cancel, so
                // reaching here from it removes the booking's local push before leaving.
                if (isCurrentPage(CGVPageData.CGVPage.MOBILE_TICKET_CANCEL)) {
                    completeCancel();
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
        return event;
    }

    private void getMobileTicketList(){
        CJLog.debug("getMobileTicketList()");
        BackgroundWorker worker = new BackgroundWorker();
        worker.addBackgroundWork(TRANSACION_ID_LIST_MOBILETICKETS, new ListMobileTicketLoadBackgroundWork());
        // On success, onComplete takes the list and loads its first ticket as a second transaction
        // through the same listener.
        worker.execute(TRANSACION_ID_LIST_MOBILETICKETS, new BackgroundWorkEventListenerIndicatorProxy(new TicketListListener(), this));
    }

    private void getMobileTicket(MobileTicket mobileTicket) {
        if(ticketDataManager == null)
            ticketDataManager = new MobileTicketDataManager();

        BackgroundWorker worker = new BackgroundWorker();
        worker.addBackgroundWork(TRANSACION_ID_MOBILE_TICKET, new ListConfirmReservationLoadBackgroundWork(mobileTicket, getUserLevelSMS(), getUserGroup()));
        worker.execute(TRANSACION_ID_MOBILE_TICKET, new BackgroundWorkEventListenerIndicatorProxy(new TicketListListener(), this));
    }

    private void getMobileTicket(String bookingNo) {
        BackgroundWorker worker = new BackgroundWorker();
        worker.addBackgroundWork(TRANSACION_ID_MOBILE_TICKET, new ListConfirmReservationLoadBackgroundWork(bookingNo, getUserLevelSMS(), getUserGroup()));
        worker.execute(TRANSACION_ID_MOBILE_TICKET, new BackgroundWorkEventListenerIndicatorProxy(new TicketListListener(), this));
    }

    /**
     * Returns the stored level only for a logged-in member and an empty string otherwise; the
     * group is sent regardless of login.
     */
    private String getUserLevelSMS() {
        return CommonDatas.getInstance().isMemberLogin() ? CommonDatas.getInstance().getUserLevelSMS() : "";
    }

    private String getUserGroup() {
        return CommonDatas.getInstance().getUserGroup();
    }

    /**
     * An inner, non-static class so doEvent can call the activity's cancelMobileTicket. The tab
     * view and each list item get their own instance, and type values other than
     * RESERVATION_CANCEL do nothing.
     */
    public class MobileTicketListener {
        public static final int RESERVATION_CANCEL = 1;

        public void doEvent(int type){
            switch (type){
                case RESERVATION_CANCEL:
                    cancelMobileTicket();
                    break;
            }
        }
    }

    /**
     * Precondition: a detail load has completed, since ticketDataManager supplies the booking
     * number. The outcome comes back through cancelCompleteListener.
     */
    private void cancelMobileTicket() {
        CancelMobileTicketsAsyncTask mobileTicketsAsyncTask = new CancelMobileTicketsAsyncTask(this, ticketDataManager.getBookingNo());
        mobileTicketsAsyncTask.setCompleteListener(cancelCompleteListener);
        mobileTicketsAsyncTask.execute();
    }

    private AsyncTaskCompleteListener cancelCompleteListener = new AsyncTaskCompleteListener() {

        @Override
        public void onComplete(String resultCode, String resultMessage) {
            // Only the code "00000" counts as success; a null, empty or any other code passes the
            // server message to AppUtil.Error.
            if (StringUtil.isNullOrEmpty(resultCode)
                    || !resultCode.equals("00000")) {
                AppUtil.Error(MobileTicketActivity.this, resultMessage, false, false);
            } else {
                AnalyticsUtil.sendProductActionRefund(ticketDataManager.getBookingNo());
                // Success records a refund for analytics and switches to the cancel-result page,
                // which later makes the back handler run completeCancel.
                replaceFragment(CGVPageData.CGVPage.MOBILE_TICKET_CANCEL, ticketDataManager.getMobileTicket());
            }
        }
    };

    private void completeCancel(){
        // Removes the local push registered under this booking number and flags the ticket count
        // for reload.
        PushWrapper.RemoveLocalPushService(this, ticketDataManager.getBookingNo());

        CommonDatas.setIsNeedReloadTicketCount(true);
    }

    class TicketListListener implements BackgroundWorker.BackgroundWorkEventListener {

        @Override
        public void onPreExecute(int transactionId) {
            CJLog.debug("onPreExecute()");
        }

        @Override
        public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
            CJLog.debug("onComplete()");
            if(transactionId == TRANSACION_ID_MOBILE_TICKET){
                if(ticketDataManager == null)
                    ticketDataManager = new MobileTicketDataManager();

                // Each worker here registers a single background work, so the first result is the
                // only one.
                BackgroundWorker.BackgroundWorkResult result = results.get(0);
                HttpBackgroundWorkResult httpBackgroundWorkResult = (HttpBackgroundWorkResult) result.getResult();
                ListConfirmReservation listConfirmReservation = (ListConfirmReservation) httpBackgroundWorkResult.getResponseDto();

                ListConfirmReservationConverter converter = new ListConfirmReservationConverter(listConfirmReservation);
                // The converter writes the reservation into the shared manager, which the tab view
                // and the list items read.
                converter.updateMobileTicket(ticketDataManager);

                MobileTicketTabView tabView = (MobileTicketTabView) findViewById(R.id.v_mt_tab);
                tabView.setVisibility(View.VISIBLE);
                tabView.setView(ticketDataManager, new MobileTicketListener());

                // Walks the units in enum declaration order, so the list follows that order. Each
                // valid unit is built from params in the order manager, listener, ordinal, unit
                // key, and a null instance is skipped.
                for (MobileTicketData.MobileTicketUnit unit : MobileTicketData.MobileTicketUnit.values()){
                    if(ticketDataManager.isValid(unit)){
                        ArrayList<Object> params = new ArrayList<>();
                        params.add(ticketDataManager);params.add(new MobileTicketListener());params.add(unit.ordinal());params.add(unit.mUnitKey);
                        RVItem item = unit.getNewInstance(params.toArray());
                        ArrayList<Object> initParam;
                        if(item != null){
                            CJLog.debug(item.getClass().getName());
                            initParam = new ArrayList<>();
                            switch (unit){
                                case THEATER_INFO:
                                    initParam.add(mMapContext);
                                    break;
                                default:
                                    break;
                            }
                            // initialize is called only when there are extra params, so among
                            // these units only THEATER_INFO items get it, receiving the map
                            // context.
                            if(initParam.size()>0) item.initialize(initParam.toArray());
                            adapter.addItem(item);
                        }
                    }
                }
                adapter.notifyDataSetChanged();

            }else if(transactionId == TRANSACION_ID_LIST_MOBILETICKETS){
                MobileTickets tickets = new MobileTickets();

                BackgroundWorker.BackgroundWorkResult result = results.get(0);
                HttpBackgroundWorkResult httpBackgroundWorkResult = (HttpBackgroundWorkResult) result.getResult();
                ListMobileTicket listTicket = (ListMobileTicket) httpBackgroundWorkResult.getResponseDto();
                CJLog.debug(listTicket);

                ListMobileTicketConverter converter = new ListMobileTicketConverter(listTicket);
                converter.getMobileTickets(tickets);

                // An empty list shows nothing and starts no detail load; otherwise only the ticket
                // at index 0 is loaded.
                if(tickets.getCount() > 0){
                    getMobileTicket(tickets.getMobileTicket(0));
                }


            }
        }

        @Override
        public void onError(int transactionId, int backgroundWorkId, Exception error) {
            CJLog.warning("onError() : " + transactionId);

            AlertDialogHelper.showInfo(MobileTicketActivity.this, error.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
    }
}
