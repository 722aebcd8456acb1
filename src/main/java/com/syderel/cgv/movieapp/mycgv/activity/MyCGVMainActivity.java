/*
 * Hosts the MyCGV member screen and decides what to open at launch. onCreate installs
 * MyCGVMemberFragment. initMyCGV then either starts the login screen or, when the user is logged
 * in, lets handleIntent route the launching intent: a plain launch loads member data, a push with
 * no menu opens the mobile ticket list, and an INTENT_ACTION string is started as an activity with
 * a MyCGV web address. Member data loads on a BackgroundWorker under transaction id 0; this class
 * handles that id's callbacks and passes every other id to BaseActivity. Results from login, from
 * the launched page and from reload requests return through onActivityResult.
 */
package com.syderel.cgv.movieapp.mycgv.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.fragment.OnCloseFragmentEventListener;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.GlobalIndicator;
import com.syderel.cgv.movieapp.domain.mycgv.MyCGVMenu;
import com.syderel.cgv.movieapp.dto.mycgv.MyCGVMainDTO;
import com.syderel.cgv.movieapp.legacy.mycgv.MyCGVMainLoadBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.fragment.MyCGVMemberFragment;
import com.syderel.cgv.movieapp.mycgv.fragment.MyCGVPointSaveFragment;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketListDialog;
import com.veltania.pushlib.PushInfo;
import com.syderel.cgv.movieapp.settings.activity.SettingLoginActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import java.util.List;

public class MyCGVMainActivity extends BaseActivity implements
        OnCloseFragmentEventListener,
        com.syderel.cgv.movieapp.mycgv.fragment.MyCGVMemberFragment.OnChangedMyCGVSubPageListener,
        BackgroundWorker.BackgroundWorkEventListener {

    /**
     * Tags this activity's member-data load so the shared worker callbacks can tell it apart from
     * BaseActivity's own loads.
     */
    private static final int TRANSACTION_LOAD_MYCGV_ID = 0;

    /**
     * Request code handled in onActivityResult: a RESULT_OK reply refreshes the member fragment
     * without starting a new load.
     */
    public static final int REQUEST_RELOAD = 2000;

    /**
     * Request code for the page started from INTENT_ACTION; any reply to it reloads member data.
     */
    private static final int REQUEST_PUSH_MESSAGE = 1000;
    private final int WEBVIEW_FLAG = 152;
    /**
     * Kept so onResume can close a ticket dialog that is still showing when the ticket count needs
     * reloading.
     */
    private MobileTicketListDialog mobileTicketListDialog;
    /**
     * Created in initLayout and kept for the life of the activity; loaded data and reload requests
     * are delivered to it.
     */
    private MyCGVMemberFragment myCGVMemberFragment;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        initLayout();
        initMyCGV(true);
    }

    private void initLayout() {
        myCGVMemberFragment = new MyCGVMemberFragment();
        setMainView(myCGVMemberFragment);
        setBackground(getResources().getColor(R.color.main_bg));

        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TICKET_COUNT, CommonDatas.getTicketCount());
    }

    private void initMyCGV(boolean isLaunch) {
        // When logged out, the login screen runs first, and its result in onActivityResult either
        // continues the launch or finishes this activity.
        if (!commonDatas.isLogin()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MyCGVMainActivity.this, SettingLoginActivity.class);
                    startActivityForResult(intent, SettingLoginActivity.REQ_CODE_LOGIN);
                }
            });
        } else {
            // With isLaunch false (after a launched page returns), only the login check runs and
            // the intent is not routed again.
            if (isLaunch) {
                handleIntent(getIntent());
            }
        }
    }


    public void handleIntent(Intent intent) {
        String mCurPage = intent.getStringExtra("INTENT_ACTION");
        // With no action string, member data is simply loaded.
        if (StringUtil.isNullOrEmpty(mCurPage)) {
            loadMyCGVData();

            return;
        }

        MyCGVMenu myCGVMenu = (MyCGVMenu) intent.getSerializableExtra(MyCGVMenu.class.getName());
        // A push launch without a menu still loads member data behind the ticket list it opens.
        if (myCGVMenu == null && getIntent().getSerializableExtra("pushInfo") != null) {
            loadMyCGVData();

            PageLaunchHelper.moveToActivity(MyCGVMainActivity.this, CGVPageData.CGVPage.MOBILE_TICKET_LIST, intent);
            return;
        }

        try {
            // The action string becomes the new intent's action; all extras are copied over and a
            // web address is built from the menu.
            Intent i = new Intent(mCurPage);
            i.putExtras(intent.getExtras());
            i.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setMyCGVMenu(myCGVMenu).build());
            startActivityForResult(i, REQUEST_PUSH_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            loadMyCGVData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the ticket count is flagged for reload, a ticket dialog that is showing is closed;
        // the count itself is requested on every resume.
        if (CommonDatas.isNeedReloadTicketCount()) {
            if (mobileTicketListDialog != null && mobileTicketListDialog.getIsShowing()) {
                mobileTicketListDialog.dismiss();
            }
        }

        loadTicketCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On returning from the launched page, member data is reloaded, then initMyCGV(false)
            // checks the login state again.
            case REQUEST_PUSH_MESSAGE:
                loadMyCGVData();
                initMyCGV(false);
                break;
            case REQUEST_RELOAD:
                if (resultCode == Activity.RESULT_OK) {
                    myCGVMemberFragment.updateView();
                }
                break;
            case SettingLoginActivity.REQ_CODE_LOGIN: // 로그인 요청인 경우
                // After a successful login, counts and data are loaded and the launching intent is
                // routed; a cancelled login closes this screen.
                if (resultCode == Activity.RESULT_OK) {
                    loadMovieLogCount();
                    loadMyCGVData();
                    handleIntent(getIntent());
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Event On MainLayout's ActionBar
     */
    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case TICKET_COUNT_BUTTON:
                AnalyticsUtil.sendAction(getString(R.string.ga_category_main), getString(R.string.ga_action_mobileticket));

                openMobileTicketDialog(false);
                break;
            default:
                break;
        }

        // Every event, handled or not, is returned unchanged.
        return event;
    }

    public void openMobileTicketDialog(boolean isPush) {
        // The push info from the launching intent, possibly null, is passed on. A new dialog is
        // built for each open and remembered for onResume.
        PushInfo push = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        mobileTicketListDialog = new MobileTicketListDialog(MyCGVMainActivity.this, push);
        mobileTicketListDialog.show();
    }

    @Override
    public void onLoadedTicketCount(int ticketCount) {
        this.updateBadgeCount(ticketCount);
        // The action bar reads the stored count from CommonDatas rather than the argument passed
        // in.
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TICKET_COUNT, CommonDatas.getTicketCount());
    }

    @Override
    public void onClose(Fragment f) {
        // The point-save sub page closes by popping the back stack at once; closing any other
        // fragment shuts the navigation.
        if (f instanceof MyCGVPointSaveFragment) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
        }
    }

    @Override
    public void onChangedSubPages(Fragment fragment) {
        // Only the point-save sub page is swapped in as the main view; other fragments are
        // ignored.
        if (fragment instanceof MyCGVPointSaveFragment) {
            setMainView(fragment);
        }
    }

    protected void replaceFragment(final Fragment fragment, final String tag, String backStackName, final boolean addToBackStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (tag != null && tag.length() > 0) {
            transaction.replace(android.R.id.content, fragment, tag);
        } else {
            transaction.replace(android.R.id.content, fragment, tag);
        }

        if (addToBackStack) {
            // backStackName is used only when addToBackStack is true.
            transaction.addToBackStack(backStackName);
        }

        // commitAllowingStateLoss lets the replace commit even after the activity has saved its
        // state, though that change may be lost on restore.
        transaction.commitAllowingStateLoss();

    }

    private void loadMyCGVData() {
        // Each load uses a new worker that holds one work under the transaction id and reports to
        // this activity's callbacks.
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(TRANSACTION_LOAD_MYCGV_ID, new MyCGVMainLoadBackgroundWork());
        backgroundWorker.execute(this);
    }


    @Override
    public void onPreExecute(int transactionId) {
        if (transactionId != TRANSACTION_LOAD_MYCGV_ID) {
            super.onPreExecute(transactionId);
            return;
        }
        // The global indicator shown here is hidden again in onComplete or onError.
        GlobalIndicator.show(this);
    }

    @Override
    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
        if (transactionId != TRANSACTION_LOAD_MYCGV_ID) {
            // BaseActivity's own loads (the watched-movie count) report to this listener too.
            super.onComplete(transactionId, results);
            return;
        }
        // One HttpBackgroundWorkResult, the single work added in loadMyCGVData.
        HttpBackgroundWorkResult workResult = (HttpBackgroundWorkResult) results.get(0).getResult();
        // The response DTO is passed straight to the member fragment before the indicator is
        // hidden.
        myCGVMemberFragment.updateView((MyCGVMainDTO) workResult.getResponseDto());
        GlobalIndicator.hide();
    }

    @Override
    public void onError(int transactionId, int backgroundWorkId, Exception exception) {
        if (transactionId != TRANSACTION_LOAD_MYCGV_ID) {
            super.onError(transactionId, backgroundWorkId, exception);
            return;
        }
        GlobalIndicator.hide();
    }
}
