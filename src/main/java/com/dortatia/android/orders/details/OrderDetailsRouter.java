/*
 * Static helpers that open the address and payment screens in the main activity's
 * sections-navigation container. Each helper looks up its fragment by tag. If none is found, it
 * creates the fragment from the URI, replaces the container content and adds a back-stack entry
 * named by the tag. If the fragment exists, it pops back to that entry. Three of the helpers also
 * hand the new URI to the existing fragment; the add-payment helper only pops.
 */
package com.dortatia.android.orders.details;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.fragment.AddPaymentProfileFragment;
import com.dortatia.android.fragment.EnterAddressFragment;
import com.dortatia.android.fragment.PaymentProfileFragment;
import com.dortatia.android.fragment.SelectAddressFragment;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;

public class OrderDetailsRouter {

    public static void launchAddressSelectionUI(Uri uri) {
        MainActivity activity = ActivityHelper.I.getMainActivity();
        FragmentManager fragmentManager = activity.getFragmentManagerForSectionsNavigation();

        Fragment fragment;
        String tag = SelectAddressFragment.TAG;
        // The lookup finds the fragment while the manager still holds it, whether it is on screen
        // or in the back stack.
        SelectAddressFragment addressFragment = (SelectAddressFragment) fragmentManager.findFragmentByTag(tag);
        if(addressFragment == null) {
            fragment = SelectAddressFragment.newInstance(uri);
            // The back-stack entry is named with the tag so that a later popBackStack(tag, 0) can
            // return to it.
            fragmentManager.beginTransaction()
                    .replace(activity.getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(fragment), tag)
                    .addToBackStack(tag)
                    .commit();
        } else{
            // Here the existing fragment gets the new URI before the pop.
            addressFragment.onNewUri(uri);
            // Flag 0 pops only the entries above the named one, leaving that entry's fragment on
            // top.
            fragmentManager.popBackStack(tag, 0);
        }
    }

    public static void launchAddNewAddressUI(Uri uri) {
        MainActivity activity = ActivityHelper.I.getMainActivity();
        FragmentManager fragmentManager = activity.getFragmentManagerForSectionsNavigation();

        Fragment fragment;
        String tag = EnterAddressFragment.TAG;
        EnterAddressFragment enterAddressFragment = (EnterAddressFragment)fragmentManager.findFragmentByTag(tag);
        if(enterAddressFragment == null) {
            fragment = EnterAddressFragment.newInstance(uri);
            fragmentManager.beginTransaction()
                    .replace(activity.getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(fragment), tag)
                    .addToBackStack(tag)
                    .commit();
        } else{
            // Here the pop comes first and the URI is passed afterwards, the reverse of the
            // address-selection order.
            fragmentManager.popBackStack(tag, 0);
            enterAddressFragment.onNewUri(uri);
        }
    }

    public static void launchPaymentMethodSelectionUI(Uri uri) {
        MainActivity activity = ActivityHelper.I.getMainActivity();
        FragmentManager fragmentManager = activity.getFragmentManagerForSectionsNavigation();

        Fragment fragment;
        String tag = PaymentProfileFragment.TAG;
        PaymentProfileFragment paymentProfileFragment = (PaymentProfileFragment) fragmentManager.findFragmentByTag(tag);
        if(paymentProfileFragment == null) {
            fragment = PaymentProfileFragment.newInstance(uri);
            fragmentManager.beginTransaction()
                    .replace(activity.getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(fragment), tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            // The URI is passed before the pop, as in address selection.
            paymentProfileFragment.onNewUri(uri);
            fragmentManager.popBackStack(tag, 0);
        }
    }

    public static void launchAddNewPaymentMethodUI(Uri uri) {
        MainActivity activity = ActivityHelper.I.getMainActivity();
        FragmentManager fragmentManager = activity.getFragmentManagerForSectionsNavigation();

        Fragment fragment;
        String tag = AddPaymentProfileFragment.TAG;
        AddPaymentProfileFragment addPaymentProfileFragment = (AddPaymentProfileFragment) fragmentManager.findFragmentByTag(tag);
        if(addPaymentProfileFragment == null) {
            fragment = AddPaymentProfileFragment.newInstance(uri);
            fragmentManager.beginTransaction()
                    .replace(activity.getFragmentContentIdForSectionsNavigation(), ErrorHelper.checkForNull(fragment), tag)
                    .addToBackStack(tag)
                    .commit();
        } else {
            // The existing fragment is brought back without receiving the new URI.
            fragmentManager.popBackStack(tag, 0);
        }
    }
}
