/*
 * Gives typed access to the fragment_shipto layout: an AppStatusView root containing a ListView of
 * addresses, a header text view and a ZuButton footer. inflate builds the tree and calls bind.
 * bind casts the root, then finds the list, footer and header by ID in that order, throwing with
 * the first missing view's resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.AppStatusView;
import com.dortatia.android.view.ZuButton;

public final class FragmentShiptoBinding implements ViewBinding {
  @NonNull
  private final AppStatusView rootView;

  /**
   * Refers to the root view itself, the same instance getRoot returns.
   */
  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final ListView shiptoAddressList;

  @NonNull
  public final ZuButton shiptoFooter;

  @NonNull
  public final AppCompatTextView shiptoHeader;

  private FragmentShiptoBinding(@NonNull AppStatusView rootView,
      @NonNull AppStatusView appStatusView, @NonNull ListView shiptoAddressList,
      @NonNull ZuButton shiptoFooter, @NonNull AppCompatTextView shiptoHeader) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.shiptoAddressList = shiptoAddressList;
    this.shiptoFooter = shiptoFooter;
    this.shiptoHeader = shiptoHeader;
  }

  @Override
  @NonNull
  public AppStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiptoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shipto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiptoBinding bind(@NonNull View rootView) {
    // This cast checks the root type before the children, so a wrong root type fails with
    // ClassCastException rather than the missing-ID message.
    AppStatusView appStatusView = (AppStatusView) rootView;

    int id;
    // id tracks the lookup being tried. If the list and footer are found but the header is not,
    // the break leaves id as shipto_header.
    missingId: {
      id = R.id.shipto_address_list;
      ListView shiptoAddressList = ViewBindings.findChildViewById(rootView, id);
      if (shiptoAddressList == null) {
        break missingId;
      }

      id = R.id.shipto_footer;
      ZuButton shiptoFooter = ViewBindings.findChildViewById(rootView, id);
      if (shiptoFooter == null) {
        break missingId;
      }

      id = R.id.shipto_header;
      AppCompatTextView shiptoHeader = ViewBindings.findChildViewById(rootView, id);
      if (shiptoHeader == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentShiptoBinding((AppStatusView) rootView, appStatusView, shiptoAddressList,
          shiptoFooter, shiptoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
