package com.syderel.cgv.movieapp.movielog.starpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.braroza.android.movieapp.R;

/**
 * Facebook and Twitter toggles under a rating. A user's check goes to the listener; setCheckedButton
 * sets a toggle from the authorization result without calling the listener again.
 */
public class StarPointFooterView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private ToggleButton facebookButton;
    private ToggleButton twitterButton;
    private OnCheckedSNSListener onCheckedSNSListener;

    public StarPointFooterView(Context context) {
        this(context, null);
    }

    public StarPointFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movielog_edit_starpoint_footer_view, this);

        facebookButton = (ToggleButton) findViewById(R.id.facebook_btn);
        twitterButton = (ToggleButton) findViewById(R.id.twitter_btn);
        facebookButton.setOnCheckedChangeListener(this);
        twitterButton.setOnCheckedChangeListener(this);
    }

    public void setCheckedButton(SNSCommentService.SNS sns, boolean isChecked) {
        ToggleButton button = sns == SNSCommentService.SNS.FACEBOOK ? facebookButton : twitterButton;
        button.setOnCheckedChangeListener(null);
        button.setChecked(isChecked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onCheckedSNSListener == null)
            return;
        if (buttonView.getId() == R.id.facebook_btn) {
            onCheckedSNSListener.onCheckedFacebook(isChecked);
        } else if (buttonView.getId() == R.id.twitter_btn) {
            onCheckedSNSListener.onCheckedTwitter(isChecked);
        }
    }

    public void setOnCheckedSNSListener(OnCheckedSNSListener listener) {
        this.onCheckedSNSListener = listener;
    }

    public interface OnCheckedSNSListener {
        void onCheckedFacebook(boolean isChecked);

        void onCheckedTwitter(boolean isChecked);
    }
}
