/*
 * Lets a developer force which backend the app uses. A single-choice list offers every SERVER_TYPE
 * by title, with list position equal to the type's id; choosing one fills two domain fields,
 * editable only for SELF. Confirming stores the choice in CommonDatas, resets UrlHelper's default
 * domain, sets the deploy type in DeployType and BuildType and records a short change tag, then
 * finishes the task and exits the process. On creation the stored type and domains are loaded back
 * and the matching row is checked.
 */
package com.braroza.android.movieapp.developer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.BuildType;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;

public class ServerSettingActivity extends Activity {
    EditText mobileDomainEditText;
    EditText mobileWebDomainEditText;
    /**
     * Set in onCreate from the stored id and replaced on each list tap; findServerTypeById never
     * returns null, so the OK handler always finds a value here.
     */
    SERVER_TYPE selectedServerType;
    Button okBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_setting);

        CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / onCreate");

        mobileDomainEditText = (EditText) findViewById(R.id.change_mobile_domain);
        mobileWebDomainEditText = (EditText) findViewById(R.id.change_mobileweb_domain);

        ArrayList arrServerTypeTitle = getServerTypeTitleArray();
        ListView serverTypeList = (ListView) findViewById(R.id.server_type_list);
        // Titles come in enum declaration order, and a tapped position is passed to
        // findServerTypeById as an id, which holds because ids run 0 to 6 in that same order.
        ArrayAdapter serverTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, arrServerTypeTitle);
        serverTypeList.setAdapter(serverTypeAdapter);

        serverTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / setOnItemClickListener / position : " + position);

                selectedServerType = ServerSettingActivity.findServerTypeById(position);

                CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / setOnItemClickListener / selectedServerType : " + selectedServerType);
                CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / setOnItemClickListener / getMobileDomain : " + selectedServerType.getMobileDomain());
                CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / setOnItemClickListener / getMobileWebDomain : " + selectedServerType.getMobileWebDomain());

                // Choosing NONE or SELF clears both fields, since those types carry empty domains.
                mobileDomainEditText.setText(selectedServerType.getMobileDomain());
                mobileWebDomainEditText.setText(selectedServerType.getMobileWebDomain());
                // Only SELF unlocks the fields for typing; every other type shows its fixed
                // domains locked.
                if(selectedServerType.getID() == SERVER_TYPE.SELF.getID()) {
                    mobileDomainEditText.setEnabled(true);
                    mobileWebDomainEditText.setEnabled(true);
                }
                else {
                    mobileDomainEditText.setEnabled(false);
                    mobileWebDomainEditText.setEnabled(false);
                }
            }
        });


        okBtn = (Button)findViewById(R.id.okbtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 서버 정보 저장하기
                BuildType deployType = BuildType.Release;
                // Maps the selection to a DeployType value, a BuildType and a tag, starting from
                // Release with an empty tag. An empty web domain, as both NONE and SELF have,
                // takes the first branch: debug type and empty tag. Each named server sets its
                // matching tag, e.g. STAGING gives STG.
                String domainChangeStr = "";
                if (ServerSettingActivity.this.selectedServerType.getMobileWebDomain() == SERVER_TYPE.NONE.getMobileWebDomain()) {
                    DeployType.DEPLOY_TYPE = DeployType.DEBUG;
                    deployType = BuildType.Debug;
                }
                else if (ServerSettingActivity.this.selectedServerType.getMobileWebDomain() == SERVER_TYPE.REAL.getMobileWebDomain()) {
                    DeployType.DEPLOY_TYPE = DeployType.PRD;
                    deployType = BuildType.Release;
                    domainChangeStr = "PRD";
                }
                else if (ServerSettingActivity.this.selectedServerType.getMobileWebDomain() == SERVER_TYPE.TESTBAD.getMobileWebDomain()) {
                    DeployType.DEPLOY_TYPE = DeployType.TB;
                    deployType = BuildType.Tb;
                    domainChangeStr = "TB";
                }
                else if (ServerSettingActivity.this.selectedServerType.getMobileWebDomain() == SERVER_TYPE.PRJM.getMobileWebDomain()) {
                    DeployType.DEPLOY_TYPE = DeployType.PRJ;
                    deployType = BuildType.PJT;
                    domainChangeStr = "PRJ";
                }
                else if (ServerSettingActivity.this.selectedServerType.getMobileWebDomain() == SERVER_TYPE.STAGING.getMobileWebDomain()) {
                    DeployType.DEPLOY_TYPE = DeployType.STG;
                    deployType = BuildType.Stage;
                    domainChangeStr = "STG";
                }
                else if (ServerSettingActivity.this.selectedServerType.getMobileWebDomain() == SERVER_TYPE.DEVELOP.getMobileWebDomain()) {
                    DeployType.DEPLOY_TYPE = DeployType.DEV;
                    deployType = BuildType.Develop;
                    domainChangeStr = "DEV";
                }
                // SELF stores the typed domains; any other type stores its own fixed domains, so
                // field text is used only for SELF.
                if (ServerSettingActivity.this.selectedServerType.getID() == SERVER_TYPE.SELF.getID()) {
                    CommonDatas.getInstance().setForceServer(ServerSettingActivity.this.selectedServerType.getID(), mobileDomainEditText.getText().toString(), mobileWebDomainEditText.getText().toString());
                }
                else {
                    CommonDatas.getInstance().setForceServer(ServerSettingActivity.this.selectedServerType.getID(), selectedServerType.getMobileDomain(), selectedServerType.getMobileWebDomain());
                }

                // Runs after setForceServer; the chosen build type is then pushed into BuildType's
                // companion as well.
                UrlHelper.setDefaulCGVDomain(UrlHelper.getServerSetting());
                BuildType.Companion.setDEPLOY_TYPE(deployType);

                CommonDatas.getInstance().setDomainChange(domainChangeStr);
                // Finishes every activity in this task, then ends the process outright so the next
                // launch starts cold with the new setting.
                ActivityCompat.finishAffinity(ServerSettingActivity.this);
                System.exit(0);
            }
        });




        getSharedPreferences("CgvConfiguration", MODE_PRIVATE);
        // The stored id doubles as the list position to check, which relies on ids matching
        // declaration order.
        int currentServerTypeId = CommonDatas.getInstance().getForceServerType();
        CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / onCreate / getForceServerType : " + CommonDatas.getInstance().getForceServerType());
        CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / onCreate / DEPLOY_TYPE : " + DeployType.DEPLOY_TYPE.name());

        String currentMobileDomain = CommonDatas.getInstance().getForceMobileDomain();
        String currentMobileWebDomain = CommonDatas.getInstance().getForceMobileWebDomain();

        // setItemChecked only marks the row and does not call the click listener, so the fields
        // and their lock state are set by hand below.
        serverTypeList.setItemChecked(currentServerTypeId, true);
        mobileDomainEditText.setText(currentMobileDomain);
        mobileWebDomainEditText.setText(currentMobileWebDomain);

        // An id that matches no type falls back to NONE, which locks both fields.
        selectedServerType = findServerTypeById(currentServerTypeId);
        if(selectedServerType.getID() == SERVER_TYPE.SELF.getID()) {
            mobileDomainEditText.setEnabled(true);
            mobileWebDomainEditText.setEnabled(true);
        }
        else {
            mobileDomainEditText.setEnabled(false);
            mobileWebDomainEditText.setEnabled(false);
        }
    }

    /**
     * Each constant holds an id equal to its ordinal (0 to 6), a list title and two domains; NONE
     * and SELF hold empty domains.
     */
    public enum SERVER_TYPE {
        NONE(0,"강제 설정 안함","",""),
        SELF(1,"직접 입력 하기","",""),
        REAL(2,"PRD","mws.cgv.co.kr","m.cgv.co.kr"),
        STAGING(3,"STG","stmws.cgv.co.kr","stm.cgv.co.kr"),
        DEVELOP(4,"DEV","devmws.cgv.co.kr","devm.cgv.co.kr"),
        TESTBAD(5,"TB","tbmws.cgv.co.kr","tbm.cgv.co.kr"),
        PRJM(6,"PRJ","prjmws.cgv.co.kr","prjm.cgv.co.kr");

        private int id;
        private String title;
        private String mobileDomain;
        private String mobileWebDomain;
        private String mobileTiketDomain;

        SERVER_TYPE(int id, String title, String mobileDomain, String mobileWebDomain) {
            // Runs once per constant when SERVER_TYPE is first used, so these log lines appear at
            // class initialisation.
            CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / SERVER_TYPE / id : " + id + " / mobileDomain : " + mobileDomain + " / mobileWebDomain : " + mobileWebDomain);
            this.id = id;
            this.title = title;
            this.mobileDomain = mobileDomain;
            this.mobileWebDomain = mobileWebDomain;
        }

        /**
         * Every getter logs before returning, so each list tap and OK press produces several log
         * lines.
         */
        public int getID() {
            CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / getTitle / id : " + id);
            return this.id;
        }

        public String getTitle() {
            CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / getTitle / title : " + title);
            return this.title;
        }

        public String getMobileDomain() {
            CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / getMobileDomain / mobileDomain : " + mobileDomain);
            return this.mobileDomain;
        }

        public String getMobileWebDomain() {
            CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / getMobileDomain / mobileWebDomain : " + mobileWebDomain);
            return this.mobileWebDomain;
        }
    }

    /**
     * Collects titles in values() order, which is both the order the list shows and the order the
     * position-to-id mapping assumes.
     */
    public ArrayList getServerTypeTitleArray() {
        ArrayList arrServerTypeTitle = new ArrayList<>();
        for (SERVER_TYPE serverType : SERVER_TYPE.values()) {
            arrServerTypeTitle.add(serverType.getTitle());
        }
        CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / getServerTypeTitleArray / arrServerTypeTitle : " + arrServerTypeTitle.toString());
        return arrServerTypeTitle;
    }

    /**
     * Scans all constants with no early exit and keeps the last match, defaulting to NONE: e.g. id
     * 3 gives STAGING, while id 9 or -1 gives NONE.
     */
    public static SERVER_TYPE findServerTypeById(int id) {
        CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / findServerTypeById / id : " + id);

        SERVER_TYPE targetServerType = SERVER_TYPE.NONE;

        for (SERVER_TYPE serverType : SERVER_TYPE.values()) {
            if(serverType.getID() == id)
                targetServerType = serverType;
        }
        CJLog.d("ServerSettingActivity", "pjcLog / ServerSettingActivity / findServerTypeById / targetServerType : " + targetServerType);
        return targetServerType;
    }
}
