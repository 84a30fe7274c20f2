/*
 * Supplies the Cart tab's root view by inflating fragment_cart_root, falling back to a blank View
 * if inflation throws, and treats any back press routed to it as unexpected by logging an error
 * and returning true.
 */
package com.dortatia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

/**
 * Root fragment for the "Cart" Tab
 *
 */
public class CartRootFragment extends Fragment implements MainActivity.OnBackPressedListener {

    public static final String TAG = CartRootFragment.class.getSimpleName();

    // ------------------------------------------------------------------------
    // // LIFECYCLE EVENTS // //
    // ------------------------------------------------------------------------


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_cart_root, container, false);
        } catch (HandledException e) {
            // Exception is already reported
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }

        // A blank View rather than null keeps the fragment's view non-null after a failed
        // inflation.
        return new View(getActivity());
    }

    /**
     * Not expected to be called; logs an error when it is
     */
    @Override
    public boolean onBackPressed() {
        // Nothing is thrown here; the exception only carries a stack trace showing which caller
        // reached this method.
        Throwable lackOfExceptionHistory = new Exception(TAG + ".onBackOrUpPressed() called.");
        lackOfExceptionHistory.fillInStackTrace();
        ErrorHelper.log(lackOfExceptionHistory);

        return true;
    }
}
