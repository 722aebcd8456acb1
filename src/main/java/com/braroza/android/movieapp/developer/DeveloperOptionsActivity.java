/*
 * Shows a developer screen with the build time, version name and code, the current mobile and
 * mobile-web domains, the stored booking and sale numbers, and a four-entry menu. Tapping the
 * first entry flips the shared log-printing flag in CommonDatas together with CJLog's release
 * mode, then relabels itself. The other three entries open LogDisplayActivity,
 * ServerSettingActivity and DeviceInfoActivity. The list view and its adapter share optionList, so
 * a label change shows only after the adapter is notified.
 */
package com.braroza.android.movieapp.developer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;

public class DeveloperOptionsActivity extends Activity {
    /**
     * Backs the adapter directly; each index is the position the click handler switches on, so the
     * order here must match the cases below.
     */
    ArrayList<String> optionList = new ArrayList<String>();
    private TextView appBuildTimeTextView;
    private TextView appVersionNameTextView;
    private TextView appVersionCodeTextView;
    private TextView mobileDomainTextView;
    private TextView mobileWebDomainTextView;
    private EditText mEditTextBookingNo;
    private EditText mEditTextSaleNo;
    /**
     * Stays null unless the running object implements the action-bar listener interface; nothing
     * in this class reads it afterwards.
     */
    private ActionBarEventHandler.ActionBarEventToActivityListener eventListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_options);

        CJLog.d(getClass().getSimpleName(), "pjcLog / DeveloperOptionsActivity / onCreate");

        if (this instanceof ActionBarEventHandler.ActionBarEventToActivityListener) {
            this.eventListener = (ActionBarEventHandler.ActionBarEventToActivityListener) this;
        } else {
            CJLog.warning("Do implement ActionBarEventListener");
        }

        // Entries go in at explicit indices 0 to 3 of the empty list; entry 0 comes from
        // getLogText so it matches the flag when the screen opens.
        optionList.add(0, getLogText());
        optionList.add(1, "02. 출력된 로그 확인하기");
        optionList.add(2, "03. 서버 변경(준비중)");
        optionList.add(3, "04. 기기 해상도 확인");

        appBuildTimeTextView = (TextView) findViewById(R.id.app_build_time);
        // BUILD_TIME is a generated build constant, while the version name and code below are
        // literal values rather than read from the package.
        appBuildTimeTextView.setText(BuildConfig.BUILD_TIME);

        appVersionNameTextView = (TextView) findViewById(R.id.current_app_version_name);
        appVersionNameTextView.setText("5.0.6");

        appVersionCodeTextView = (TextView) findViewById(R.id.current_app_version_code);
        appVersionCodeTextView.setText(String.valueOf(561));

        mobileDomainTextView = (TextView) findViewById(R.id.current_mobile_domain);
        // Shows whatever UrlHelper reports at creation; ServerSettingActivity ends the process
        // after a change, so new domains appear on the next launch.
        mobileDomainTextView.setText(UrlHelper.getDefaultDomain());

        mobileWebDomainTextView = (TextView) findViewById(R.id.current_mobileweb_domain);
        mobileWebDomainTextView.setText(UrlHelper.getDefaultWebDomain());

        mEditTextBookingNo = (EditText)findViewById(R.id.current_bookingNo);
        mEditTextSaleNo = (EditText)findViewById(R.id.current_saleNo);
        // Copied into editable fields once; nothing in this class writes edits back to
        // CommonDatas.
        mEditTextBookingNo.setText(CommonDatas.getInstance().getBookingNumber());
        mEditTextSaleNo.setText(CommonDatas.getInstance().getSaleNumber());

        ListView menuList = (ListView) findViewById(R.id.developer_options_menu_list);
        final ArrayAdapter adapter  = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, optionList);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                switch (position) {
                    case 0:
                        // When printing is on, it is turned off and CJLog goes to release mode;
                        // when off, the reverse, so the flag and the mode always change together.
                        if (CommonDatas.getInstance().getLogcatIsPrint()) {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / DeveloperOptionsActivity / onCreate / 로그 출력 안하기");
                            CommonDatas.getInstance().setLogcatIsPrint(false);
                            CJLog.setReleaseMode(true);
                        }
                        else {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / DeveloperOptionsActivity / onCreate / 로그 출력하기");
                            CommonDatas.getInstance().setLogcatIsPrint(true);
                            CJLog.setReleaseMode(false);
                        }
                        // getLogText reads the new flag, e.g. printing just turned off gives the
                        // label offering to turn it on; notifyDataSetChanged redraws the row.
                        optionList.set(0, getLogText());
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        CJLog.d(getClass().getSimpleName(), "pjcLog / DeveloperOptionsActivity / onCreate / 출력된 로그 확인하기");
                        intent = new Intent(getApplicationContext(), LogDisplayActivity.class);
                        // SINGLE_TOP reuses the target if it is already on top of the task instead
                        // of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                    case 2:
                        CJLog.d(getClass().getSimpleName(), "pjcLog / DeveloperOptionsActivity / onCreate / 도메인 변경");
                        intent = new Intent(getApplicationContext(), ServerSettingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                    case 3:
                        CJLog.d(getClass().getSimpleName(), "pjcLog / DeveloperOptionsActivity / onCreate / 단말 정보");
                        intent = new Intent(getApplicationContext(), DeviceInfoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Labels entry 0 with the action a tap would take: offering to stop logging while printing is
     * on, and to start it while off.
     */
    private String getLogText() {
        if(CommonDatas.getInstance().getLogcatIsPrint()) {
            return  "01. 로그 출력 안하기 (앱 속도 빨라짐)";
        } else {
            return  "01. 로그 출력 하기 (앱 속도 느려짐)";
        }
    }
}
