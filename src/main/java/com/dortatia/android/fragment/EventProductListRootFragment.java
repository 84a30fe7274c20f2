/*
 * Root placeholder that inflates the event product list root layout, or a blank View if inflation
 * fails. Its back handler logs a stack trace and consumes the press.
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

public class EventProductListRootFragment extends Fragment implements MainActivity.OnBackPressedListener {
    public static final String TAG = "EventProductListRootFragment";

    @Override
    public boolean onBackPressed() {
        Exception exception = new Exception("EventProductListRootFragment.onBackPressed() called.");
        exception.fillInStackTrace();
        ErrorHelper.log(exception);
        // Returning true consumes the press, so no default back handling runs for this fragment.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_event_productlist_root, container, false);
        } catch (HandledException e) {
            //nop
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return new View(getActivity());
    }
}
