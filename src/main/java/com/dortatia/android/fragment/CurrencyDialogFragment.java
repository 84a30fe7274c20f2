/*
 * Shows the available currency codes from DortatiaPreferences in a single-choice list, with the
 * current locale's currency preselected. Tapping a row passes that code to the listener and closes
 * the dialog. Unlike the country dialog, the codes are shown as they are and the cancel label is a
 * fixed string. newInstance stores the navigation Uri in the arguments for getNavigationUri.
 */
package com.dortatia.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.LocaleHelper;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.ArrayList;

/**
 * A {@link DialogFragment} that presents the available
 * currencies to the user.
 */
public class CurrencyDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider {
    public final String TAG = CurrencyDialogFragment.class.getSimpleName();

    private static final String ARG_URI = "uri";

    /**
     * Set after construction and not kept in the arguments. If it is null when a row is tapped,
     * the exception is logged and the dialog stays open.
     */
    private CurrencySwitchListener currencySwitchListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CurrencyDialogFragment.
     */
    public static CurrencyDialogFragment newInstance(Uri uri) {
        CurrencyDialogFragment fragment = new CurrencyDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Interface to handle a currency being selected from this dialog fragment
     */
    public interface CurrencySwitchListener {
        void onCurrencySwitch(String currencyCode);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // The copy gives each code a fixed index shared by the labels and by the click
            // handler.
            final ArrayList<String> currenciesArray = new ArrayList<>(DortatiaPreferences.getInstance().getCurrenciesAvailable());

            // -1 when the current currency is not in the list, so no row starts checked. For [USD,
            // EUR] with EUR current, row 1 is checked.
            int checkedItem = currenciesArray.indexOf(LocaleHelper.INSTANCE.getCurrencyCode());

            // The codes themselves are the row labels; String is a CharSequence, so the list
            // converts directly.
            builder.setSingleChoiceItems(currenciesArray.toArray(new CharSequence[currenciesArray.size()]), checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The row index is the same position in currenciesArray.
                        String userClickedCurrencyCode = currenciesArray.get(which);
                        CurrencyDialogFragment.this.currencySwitchListener.onCurrencySwitch(userClickedCurrencyCode);
                        dialog.dismiss();

                    } catch (HandledException e) {
                        //do nothing

                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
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

        // Returned only when building the dialog failed, because a dialog must still be returned.
        return new AlertDialog.Builder(getActivity()).create();
    }

    public void setCurrencySwitchListener(CurrencySwitchListener currencySwitchListener) {
        this.currencySwitchListener = currencySwitchListener;
    }

    @Override
    public Uri getNavigationUri() {
        return getArguments().getParcelable(ARG_URI);
    }
}
