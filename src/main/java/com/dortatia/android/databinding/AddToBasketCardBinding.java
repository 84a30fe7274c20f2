/*
 * Binds the add_to_basket_card layout, whose root is a PersonalizeReviewCard, to its button, inner
 * ConstraintLayout and three HtmlTextView fields. inflate builds the tree and passes the root to
 * bind, which looks up children by id in a fixed order. All of them are required except
 * priceAddToBasketContainer, whose lookup is not checked, so a layout without it still binds. Any
 * other absent child ends in a NullPointerException naming its id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.PersonalizeReviewCard;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AddToBasketCardBinding implements ViewBinding {
  @NonNull
  private final PersonalizeReviewCard rootView;

  @NonNull
  public final ZuButton addToBasketButton;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final HtmlTextView legalTextView;

  /**
   * May be null, since bind stores this lookup's result without checking it; callers must test it
   * before use.
   */
  @Nullable
  public final LinearLayout priceAddToBasketContainer;

  @NonNull
  public final HtmlTextView priceTextView;

  @NonNull
  public final HtmlTextView productNameTextview;

  private AddToBasketCardBinding(@NonNull PersonalizeReviewCard rootView,
      @NonNull ZuButton addToBasketButton, @NonNull ConstraintLayout constraintLayout4,
      @NonNull HtmlTextView legalTextView, @Nullable LinearLayout priceAddToBasketContainer,
      @NonNull HtmlTextView priceTextView, @NonNull HtmlTextView productNameTextview) {
    this.rootView = rootView;
    this.addToBasketButton = addToBasketButton;
    this.constraintLayout4 = constraintLayout4;
    this.legalTextView = legalTextView;
    this.priceAddToBasketContainer = priceAddToBasketContainer;
    this.priceTextView = priceTextView;
    this.productNameTextview = productNameTextview;
  }

  @Override
  @NonNull
  public PersonalizeReviewCard getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToBasketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToBasketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_to_basket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToBasketCardBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // After a break, id holds the required view whose lookup just failed, and the code below
    // reports that one only.
    missingId: {
      id = R.id.add_to_basket_button;
      ZuButton addToBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.legal_text_view;
      HtmlTextView legalTextView = ViewBindings.findChildViewById(rootView, id);
      if (legalTextView == null) {
        break missingId;
      }

      // No break follows this lookup, so its id can never be reported; the next line overwrites id
      // before any later break.
      id = R.id.price_add_to_basket_container;
      LinearLayout priceAddToBasketContainer = ViewBindings.findChildViewById(rootView, id);

      // The lookups go on whether or not the optional container was found.
      id = R.id.price_text_view;
      HtmlTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.product_name_textview;
      HtmlTextView productNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextview == null) {
        break missingId;
      }

      // Reached only when all five required children exist; priceAddToBasketContainer may still be
      // null here.
      return new AddToBasketCardBinding((PersonalizeReviewCard) rootView, addToBasketButton,
          constraintLayout4, legalTextView, priceAddToBasketContainer, priceTextView,
          productNameTextview);
    }
    // getResourceName turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
