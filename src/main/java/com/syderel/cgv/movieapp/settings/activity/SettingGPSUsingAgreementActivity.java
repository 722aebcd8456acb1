/*
 * Settings screen for the location (GPS) usage agreement. It shows one of two panels, chosen once
 * in onCreate by whether the CommonDatas GPS flag equals 1, and both panels link to the agreement
 * page opened in WebContentActivity. When the flag is 1, the user must tick a checkbox to enable a
 * button that sets the flag to 2, sends a main refresh broadcast when logged in, and shows a
 * dialog that closes the screen. Tapping the test image sets the flag back to 1.
 */
package com.syderel.cgv.movieapp.settings.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class SettingGPSUsingAgreementActivity extends BaseActivity implements View.OnClickListener
{
    private final String TAG = getClass().getSimpleName();
    
    private View mOnGPSUsingView;
    private View mOffGPSUsingView;

    private TextView mOnAgreementText;
    private TextView mOffAgreementText;
    
    private CheckBox mNotUseCheckBtn;
    private Button mMakeNotUseBtn;

    private ImageView mTestImageView;

    protected CommonDatas mCommonDatas;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // The tag is set before the base onCreate runs, so it is already in place during base
        // setup.
        super.setTag(TAG);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_gps_using_agreement_activity);

        mCommonDatas = CommonDatas.getInstance();

        mOnGPSUsingView = findViewById(R.id.on_using_gps_view);
        mOffGPSUsingView = findViewById(R.id.off_using_gps_view);

        mOnAgreementText = (TextView) findViewById(R.id.agree_web_text_view);
        mOffAgreementText = (TextView) findViewById(R.id.off_agree_web_text_view);
        mOnAgreementText.setOnClickListener(this);
        mOffAgreementText.setOnClickListener(this);

        mNotUseCheckBtn = (CheckBox) findViewById(R.id.not_use_check_btn);
        mNotUseCheckBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ties the button's enabled state to the checkbox, so turning location use off
                // needs an explicit tick first.
                if (isChecked) {
                    //checked
                    mMakeNotUseBtn.setEnabled(true);
                } else {
                    //unChecked
                    mMakeNotUseBtn.setEnabled(false);
                }
            }
        });

        mMakeNotUseBtn = (Button) findViewById(R.id.make_not_use_btn);
        mMakeNotUseBtn.setOnClickListener(this);

        mTestImageView = (ImageView) findViewById(R.id.test_image_view);
        mTestImageView.setOnClickListener(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * 초기화
     */
    private void initView() 
    {
        // Runs only from onCreate; a flag change made while the screen is open does not swap the
        // panels.
        if (isGPSUsable()) {
            mOnGPSUsingView.setVisibility(View.VISIBLE);
            mOffGPSUsingView.setVisibility(View.GONE);
            
        } else {
            mOnGPSUsingView.setVisibility(View.GONE);
            mOffGPSUsingView.setVisibility(View.VISIBLE);
            
        }
    }

    private boolean isGPSUsable() 
    {
        // Only the value 1 counts as usable; any other value, such as the 2 written by
        // makeGPSNotUse, shows the off panel.
        return CommonDatas.getInstance().isGPSUsable() == 1;
    }
    
    private void makeGPSNotUse() 
    {
        // Records 2 as the off value before anything else, so the broadcast and dialog follow an
        // already stored change.
        CommonDatas.getInstance().setGPSUsable(2);
        if(mCommonDatas.isLogin()) sendMainRefreshBroadCast(true,null,null,null,false);
        makeConfirmDialog();
    }
    
    /**
     * Both the confirm button and a cancel, such as back or an outside tap, call finish, so the
     * screen always closes after location use is turned off.
     */
    private void makeConfirmDialog() 
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingGPSUsingAgreementActivity.this);
        builder.setMessage(getString(R.string.set_gps_make_not_using_dialog));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() 
        {
            @Override
                public void onClick(DialogInterface dialog, int which) 
                {
                    finish();
                }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() 
        {
            @Override
            public void onCancel(DialogInterface dialog) 
            {
                finish();
            }
        });
        builder.show();
    }
    
    private void gotoGPSAgreementWeb() 
    {
        Intent intent = new Intent(this, WebContentActivity.class);
        // The agreement page URL is passed through WebContentsUrlBuilder and handed to
        // WebContentActivity under the "REQUEST_LOAD_WEB_URL" extra key.
        intent.putExtra("REQUEST_LOAD_WEB_URL",new WebContentsUrlBuilder(getGPSAgreeLinkUrl()).build());
        startActivity(intent);
    }

    /**
     * GPS 이용약관 링크 URL
     */
    public String getGPSAgreeLinkUrl()
    {
        return UrlHelper.LOCATION_AGREE_PAGE;
    }

    @Override
    public void onClick(View v)
    {
        // Both agreement text views, one in each panel, share the same handler and open the same
        // page.
        switch (v.getId())
        {
            case R.id.agree_web_text_view:
            case R.id.off_agree_web_text_view:
                gotoGPSAgreementWeb();
                break;
            case R.id.make_not_use_btn:
                makeGPSNotUse();
                break;

            case R.id.test_image_view :
                // Sets the flag back to 1 and shows a toast only; the visible panel stays as it is
                // until the screen is created again.
                CommonDatas.getInstance().setGPSUsable(1);
                Toast.makeText(this,"Use Agreement index 1", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    
}
