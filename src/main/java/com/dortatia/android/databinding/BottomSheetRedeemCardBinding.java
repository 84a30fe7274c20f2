/*
 * Binds the bottom_sheet_redeem_card layout, exposing a RelativeLayout container and a
 * RedeemGiftCardView under a CoordinatorLayout root. inflate creates the tree and passes it to
 * bind. bind looks up both children by id and returns the binding only when both exist; otherwise
 * it throws with the missing id's resource name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.RedeemGiftCardView;

public final class BottomSheetRedeemCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContainer;

  @NonNull
  public final RedeemGiftCardView redeemGiftCard;

  private BottomSheetRedeemCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheetContainer,
      @NonNull RedeemGiftCardView redeemGiftCard) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.redeemGiftCard = redeemGiftCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRedeemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRedeemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; when attachToParent is true, it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_redeem_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRedeemCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The container is checked first, so if both children are missing, the error names
    // bottom_sheet_container.
    missingId: {
      id = R.id.bottom_sheet_container;
      RelativeLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.redeem_gift_card;
      RedeemGiftCardView redeemGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (redeemGiftCard == null) {
        break missingId;
      }

      // Reaching here means both lookups returned views; the cast fails with ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new BottomSheetRedeemCardBinding((CoordinatorLayout) rootView, bottomSheetContainer,
          redeemGiftCard);
    }
    // Runs only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
