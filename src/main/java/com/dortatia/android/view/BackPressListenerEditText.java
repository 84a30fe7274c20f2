package com.dortatia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * EditText that reports the back key before the IME handles it.
 */
public class BackPressListenerEditText extends TextInputEditText {
    private BackPressListener mBackPressListener;

    public BackPressListenerEditText(Context context) {
        super(context);
    }

    public BackPressListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.mBackPressListener = backPressListener;
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        //Only fire on the back key and key up.
        //This stops it from firing twice for the two different events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if(mBackPressListener != null){
                mBackPressListener.onBackPress();
            }
        }
        // The listener is notified, and the event then gets the default pre-IME handling and
        // goes on as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackPressListener {
        void onBackPress();
    }
}
