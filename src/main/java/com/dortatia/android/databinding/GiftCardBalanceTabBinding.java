/*
 * Binds gift_card_balance_tab by inflating it straight into a caller-supplied parent and then
 * binding that parent, so the parent becomes the root and must contain the redeem_card view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.RedeemGiftCardView;

public final class GiftCardBalanceTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RedeemGiftCardView redeemCard;

  private GiftCardBalanceTabBinding(@NonNull View rootView, @NonNull RedeemGiftCardView redeemCard) {
    this.rootView = rootView;
    this.redeemCard = redeemCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardBalanceTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a message naming
    // it before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Binding parent rather than
    // the return value makes getRoot() return the container the caller supplied.
    inflater.inflate(R.layout.gift_card_balance_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftCardBalanceTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure names redeem_card; rootView is kept as a plain View and
      // never cast.
      id = R.id.redeem_card;
      RedeemGiftCardView redeemCard = ViewBindings.findChildViewById(rootView, id);
      if (redeemCard == null) {
        break missingId;
      }

      return new GiftCardBalanceTabBinding(rootView, redeemCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
