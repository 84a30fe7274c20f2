package com.dortatia.android.login;

import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;

/**
 * How the login dialog presents itself: full screen on a phone, a floating dialog on a tablet.
 */
public class LoginViewStrategy {

    private final boolean isTablet;

    public LoginViewStrategy(boolean isTablet) {
        this.isTablet = isTablet;
    }

    public void onCreate(DialogFragment fragment) {
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * The window exists only once the dialog has started. A phone fills the screen; a tablet
     * spans the width, and the layout's guidelines keep the form centred.
     */
    public void onStart(DialogFragment fragment) {
        Window window = fragment.getDialog() == null ? null : fragment.getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    isTablet ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return isTablet ? R.layout.login_fragment_dialog : R.layout.login_fragment_fullscreen;
    }

    public boolean showAsDialog() {
        return isTablet;
    }
}
