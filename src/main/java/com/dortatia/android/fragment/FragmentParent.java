/*
 * Base fragment that, once destroyed, hands itself to the watcher the application returns for its
 * activity, ignoring a HandledException and logging any other failure.
 */
package com.dortatia.android.fragment;

import androidx.fragment.app.Fragment;

import com.dortatia.android.DortatiaApplication;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class FragmentParent extends Fragment {
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            DortatiaApplication.getRefWatcher(getActivity()).watch(this);
        } catch (HandledException e) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }
}
