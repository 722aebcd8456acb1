/*
 * A login captcha panel that shows a random numeric code with each digit in a random font and
 * size. It checks typed input against the code and can read the code aloud from per-digit audio
 * assets. Showing the panel or pressing refresh regenerates the code, stops any playback and
 * rebuilds the audio paths. Playback loops between a handler runnable and the player's completion
 * callback, with mPlayCount as the shared cursor. onReleaseView frees the player.
 */
package com.syderel.cgv.movieapp.settings.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;

public class CustomCaptchaView extends LinearLayout implements MediaPlayer.OnCompletionListener {
    public static final int LIMIT_LOGIN_FAILURE = 5;
    private EditText captchaInput;
    private String captchaString;

    /**
     * Generic family names passed to TypefaceSpan; getRandomFont picks one for each digit.
     */
    private static final String[] SYSTEM_FONT_FAMILY = {"casual", "cursive", "monospace", "sans-serif", "sans-serif-black", "sans-serif-condensed", "sans-serif-condensed-light", "sans-serif-light", "sans-serif-medium", "sans-serif-smallcaps", "sans-serif-thin", "serif", "serif-monospace"};

    private final int CAPTCHA_MAX_LENGTH = 6;
    private final long CAPTCHA_AUDIO_DELAY_MILLI_SECOND = 1000;
    /**
     * Each digit's relative size is INIT_SCALE_RATIO plus a random step count times
     * SCALE_INTERVAL_UNIT, with MAX_SCALE_INTERVAL as the bound for the step count.
     */
    private final float INIT_SCALE_RATIO = 0.9f;
    private final float SCALE_INTERVAL_UNIT = 0.01f;
    private final int MAX_SCALE_INTERVAL = 40;

    private Handler playDelayHandler;

    /**
     * One asset path per digit. makeChatchaSpeechPath fills it, and mPlayRunnable reads it at
     * index mPlayCount.
     */
    private String[] mCaptchaSpeechPath = new String[CAPTCHA_MAX_LENGTH];
    private MediaPlayer mediaPlayer;

    /**
     * Index of the digit being spoken. stopCaptchaSpeech resets it, onCompletion advances it, and
     * it is compared with CAPTCHA_MAX_LENGTH to end the loop.
     */
    private int mPlayCount = 0;

    private boolean isShowCaptcha = false;

    private OnCaptchaViewEventListener eventListener;

    public CustomCaptchaView(Context context) {
        super(context);
        initView();
    }

    public CustomCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomCaptchaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        // Created on the constructing thread, so the delayed playback steps run on that thread's
        // looper.
        playDelayHandler = new Handler();

        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching so its children can be looked up and wired before addView
        // puts the view into this layout.
        View inflatedView = mLayoutInflater.inflate(R.layout.view_login_captcha, this, false);

        LinearLayout btnRefresh = (LinearLayout) inflatedView.findViewById(R.id.btn_captcha_refresh);

        if (btnRefresh != null) {
            btnRefresh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshCaptchaInfo();
                }
            });
        }

        LinearLayout btnTTS = (LinearLayout) inflatedView.findViewById(R.id.btn_captcha_tts);

        if (btnTTS != null) {
            btnTTS.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCaptchaSpeech();
                }
            });
        }

        captchaInput = (EditText) inflatedView.findViewById(R.id.edit_captcha_input);

        if (captchaInput != null) {
            captchaInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        // Losing focus hides the soft keyboard for this window before notifying
                        // the listener; gaining focus only notifies it.
                        if (hasFocus == false) {
                            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(getWindowToken(), 0);

                            if (eventListener != null) {
                                eventListener.onFocusDisabled(v);
                            }
                        } else {
                            if (eventListener != null) {
                                eventListener.onFocusEnabled(v);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A click also reports focus enabled, because tapping a field that already has focus
            // fires no focus change.
            captchaInput.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onFocusEnabled(v);
                    }


                }
            });

            captchaInput.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-up of Enter is consumed and reported. Its key-down returns
                    // false and falls through to the field's default handling.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (eventListener != null) {
                                eventListener.onKeyEnterCaptcha();
                            }
                            return true;
                        }
                    }

                    return false;
                }
            });
        }

        this.addView(inflatedView);
    }

    public void setShowCaptcha(boolean isShowCaptcha) {
        this.isShowCaptcha = isShowCaptcha;

        // Showing always regenerates the code, so each reveal presents a new one.
        if (isShowCaptcha) {
            showCaptchaView();
        } else {
            hideCaptchaView();
        }
    }

    private void showCaptchaView() {
        if (isShowCaptcha == false) return;

        setVisibility(VISIBLE);

        refreshCaptchaInfo();
    }

    private void hideCaptchaView() {
        setVisibility(GONE);
    }

    public void requestCaptchaFocus() {

        if (captchaInput != null) {
            captchaInput.requestFocus();
        }
    }

    /**
     * Returns the failure message for empty or mismatched input. Returns an empty string when the
     * input matches or the field was not found. The comparison is exact, so surrounding spaces
     * fail.
     */
    public String validateCaptchaInput() {
        if (captchaInput != null) {

            String text = captchaInput.getText().toString();

            if (StringUtil.isNullOrEmpty(text)) {
                return getContext().getResources().getString(R.string.failure_input_captcha);
            }

            if (text.equals(captchaString) == false) {
                return getContext().getResources().getString(R.string.failure_input_captcha);
            }
        }

        return "";
    }

    public void refreshCaptchaInfo() {

        try {
            // Playback stops first so the old code's digits are not read out after the new code
            // appears.
            stopCaptchaSpeech();

            captchaString = "" + CommonUtil.createRandomNumericKey(CAPTCHA_MAX_LENGTH);

            TextView infoView = (TextView) findViewById(R.id.textview_captcha_info);

            if (infoView != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(captchaString);

                // each digit gets a random font and a random relative size
                for (int i = 0; i < spannableStringBuilder.length(); i++) {
                    String font = getRandomFont();

                    if (StringUtil.isNullOrEmpty(font) == false) {
                        TypefaceSpan typefaceSpan = new TypefaceSpan(font);
                        spannableStringBuilder.setSpan(typefaceSpan, i, i + 1, 33);
                    }

                    // For example, a random value of 25 gives 0.9 + 25 × 0.01 = 1.15 times the
                    // base text size.
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(INIT_SCALE_RATIO + (CommonUtil.getRandomNumeric(MAX_SCALE_INTERVAL) * SCALE_INTERVAL_UNIT));
                    spannableStringBuilder.setSpan(sizeSpan, i, i + 1, 33);
                }

                infoView.setText(spannableStringBuilder);
            }

            if (captchaInput != null) {
                captchaInput.setText("");
            }

            // Paths are rebuilt last, once captchaString holds the new code. Any exception in
            // these steps is printed and the rest of the refresh is skipped.
            makeChatchaSpeechPath();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getRandomFont() {

        // Stays empty if the pick throws, and refreshCaptchaInfo then adds no typeface span for
        // that digit.
        String randomFont = "";
        try {

            if (SYSTEM_FONT_FAMILY.length > 0) {
                randomFont = SYSTEM_FONT_FAMILY[CommonUtil.getRandomNumeric(SYSTEM_FONT_FAMILY.length)];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return randomFont;
    }

    private void makeChatchaSpeechPath() {

        for (int i = 0; i < this.captchaString.length(); i++) {
            // Each digit maps to an asset such as sound/7.mp3. The loop writes as many entries as
            // the code has characters into an array of CAPTCHA_MAX_LENGTH slots.
            mCaptchaSpeechPath[i] = "sound/" + this.captchaString.substring(i, i + 1) + ".mp3";
        }
    }

    private void stopCaptchaSpeech() {

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        // Removing pending callbacks and zeroing the count keep a delayed step from resuming the
        // old sequence.
        playDelayHandler.removeCallbacks(mPlayRunnable);

        mPlayCount = 0;
    }

    private void startCaptchaSpeech() {

        try {
            // The player is created once and reused. A later press first stops the current run, so
            // speech restarts from the first digit.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
            } else {
                stopCaptchaSpeech();
            }

            // The first step is posted to the handler rather than run inline; onCompletion
            // schedules the later steps.
            playDelayHandler.post(mPlayRunnable);

        } catch (Exception e) {
            e.printStackTrace();

            AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.failure_mediaplay));
        }
    }

    Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With six clips, completions advance the count from 0 to 6, and the run posted after
            // the sixth completion ends here.
            if (mPlayCount == CAPTCHA_MAX_LENGTH) return;

            playAudio(mCaptchaSpeechPath[mPlayCount]);
        }
    };

    private void playAudio(String path) {

        try {
            // reset returns the player to its idle state, which setDataSource requires after a
            // previous clip or a stop.
            mediaPlayer.reset();
            AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd(path);
            try {
                // Before API 24 there is no AssetFileDescriptor overload, so the descriptor, start
                // offset and length are passed to locate the asset inside the package file.
                if (Build.VERSION.SDK_INT >= 24) {
                    mediaPlayer.setDataSource(fileDescriptor);
                } else {
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                }
            } finally {
                // The player holds its own reference once setDataSource returns, so the descriptor
                // is closed right away, even if setting the source failed.
                fileDescriptor.close();
            }

            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();

            // Any failure, from a missing asset to a player state error, shows an info dialog
            // instead of propagating.
            AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.failure_mediaplay));
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mPlayCount++;

        // Waiting one second, CAPTCHA_AUDIO_DELAY_MILLI_SECOND, separates the spoken digits.
        playDelayHandler.postDelayed(mPlayRunnable, CAPTCHA_AUDIO_DELAY_MILLI_SECOND);
    }

    public void onReleaseView() {

        stopCaptchaSpeech();

        // The player is set to null after release so a later startCaptchaSpeech creates a new one
        // instead of using a released player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShowCaptcha() {
        return isShowCaptcha;
    }

    public void setCaptchaViewEventListener(OnCaptchaViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnCaptchaViewEventListener {
        void onKeyEnterCaptcha();

        void onFocusEnabled(View v);

        void onFocusDisabled(View v);
    }
}
