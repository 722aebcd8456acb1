package com.syderel.cgv.movieapp.movielog.fanpage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 뒤로가기 버튼을 가로채어 개별적으로 처리하기 위한 EditText
 *
 */
public class DispatchBackKeyEditText extends AppCompatEditText {

    // 변수선언
    private Activity mActivity;
    /**
     * Set only by setActivity. While it is null, every key goes to default handling.
     */
    private OnBackKeyListener mOnBackKeyListener;

    /**
     * Custom - OnBackKey Event Listener 이벤트 리시버 선언
     */
    public interface OnBackKeyListener{
        void doBackKeyEvent();
    }

    /**
     * EditText Constructors
     * @param context
     */
    public DispatchBackKeyEditText(Context context) {
        super(context);
    }

    public DispatchBackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchBackKeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Activity 등록 후 Back Key Listener Cast
     * @param activity
     */
    public void setActivity(Activity activity){
        mActivity = activity;
        // The cast throws ClassCastException unless the activity implements OnBackKeyListener.
        // Passing null sets both fields to null.
        mOnBackKeyListener = (OnBackKeyListener) activity;
    }

    /**
     * onKeyPreIme Custom
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Activity 등록 및 백버튼 Up 시에만 이벤트 발생
        if(mActivity != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // Both fields are set together, so a non-null activity means a non-null listener here.
            // Only the ACTION_UP of back reaches this point; ACTION_DOWN goes to super, so the
            // listener fires once per press.
            if(mOnBackKeyListener != null){
                // 이벤트 후속 처리 전달
                mOnBackKeyListener.doBackKeyEvent();
                // Returning true stops the back key before it reaches the IME. Any closing of the
                // keyboard is left to doBackKeyEvent.
                return true;
            }
        }
        else{
            // 후속 처리 전달
            return super.onKeyPreIme(keyCode, event);
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
