/*
 * Single-method callback that receives a URI when a fragment reports an interaction.
 */
package com.dortatia.android.fragment.listener;

import android.net.Uri;

public interface OnFragmentInteractionListener {
   public void onFragmentInteraction(final Uri uri);
}
