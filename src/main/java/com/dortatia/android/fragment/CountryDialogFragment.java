/*
 * Shows the available country codes from DortatiaPreferences as country names in a single-choice
 * list, with the current locale's country preselected. Tapping a row passes that code to the
 * listener and closes the dialog. The listener must be set with setCountrySwitchListener before a
 * row is tapped. newInstance stores the navigation Uri in the arguments, and getNavigationUri
 * reads it back.
 */
package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.ArrayList;

/**
 * A {@link DialogFragment} that presents the available
 * countries to the user.
 */
public class CountryDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider {
    public final String TAG = CountryDialogFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";

    /**
     * Set after construction and not saved in the arguments. If it is null when a row is tapped,
     * the exception is caught and logged and the dialog stays open.
     */
    private CountrySwitchListener countrySwitchListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CountryDialogFragment.
     */
    public static CountryDialogFragment newInstance(Uri uri) {
        CountryDialogFragment fragment = new CountryDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Interface to handle a country being selected from this dialog fragment
     */
    public interface CountrySwitchListener {
        void onCountrySwitch(String countryCode);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Copied into a list so the codes have fixed positions. The names array is built in
            // the same order, so a row index maps straight back to its code.
            final ArrayList<String> countryArray = new ArrayList<>(DortatiaPreferences.getInstance().getCountriesAvailable());
            CharSequence[] countryNames = new CharSequence[countryArray.size()];
            for (int i = 0; i < countryArray.size(); i++)
                countryNames[i] = LocaleHelper.countryNameFromCode(countryArray.get(i));

            // indexOf gives -1 when the current country is not offered, which leaves no row
            // checked. For the list [US, CA] with CA current, row 1 starts checked.
            builder.setSingleChoiceItems(countryNames, countryArray.indexOf(LocaleHelper.INSTANCE.getCountryCode()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // which is the tapped row's index, which is also the position of its code
                        // in countryArray.
                        String currentUserCountryCode = countryArray.get(which);
                        CountryDialogFragment.this.countrySwitchListener.onCountrySwitch(currentUserCountryCode);
                        dialog.dismiss();

                    } catch (HandledException e) {
                        //do nothing

                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            builder.setNegativeButton(getString(R.string.country_dialog_button_cancel_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        dialog.dismiss();

                    } catch (HandledException e) {
                        //do nothing

                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            return builder.create();

        } catch (HandledException e) {
            //do nothing

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // onCreateDialog must return a dialog, so on failure an empty one is returned.
        return new AlertDialog.Builder(getActivity()).create();
    }

    public void setCountrySwitchListener(CountrySwitchListener countrySwitchListener) {
        this.countrySwitchListener = countrySwitchListener;
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }
}
