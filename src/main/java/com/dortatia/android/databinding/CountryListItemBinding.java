/*
 * Binds one country list row: a ConstraintLayout root, exposed again as countryListItem,
 * containing a flag image, a radio button and two HtmlTextViews for country and currency. Both
 * inflate overloads end in bind, which finds the four children by id in a fixed order: flag, radio
 * button, country, currency. It constructs the binding only when every lookup succeeds; the first
 * absent child ends the search, and its resource name goes into a NullPointerException.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CountryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final ConstraintLayout countryListItem;

  @NonNull
  public final RadioButton countryListRadioButton;

  @NonNull
  public final HtmlTextView countrySpanView;

  @NonNull
  public final HtmlTextView currencySpanView;

  private CountryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countryFlag, @NonNull ConstraintLayout countryListItem,
      @NonNull RadioButton countryListRadioButton, @NonNull HtmlTextView countrySpanView,
      @NonNull HtmlTextView currencySpanView) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.countryListItem = countryListItem;
    this.countryListRadioButton = countryListRadioButton;
    this.countrySpanView = countrySpanView;
    this.currencySpanView = currencySpanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation. Attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.country_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      // The root is cast after the flag lookup and before the others. A missing flag is therefore
      // reported whatever the root's type, but a root that is not a ConstraintLayout throws
      // ClassCastException before the radio button and text views are checked.
      ConstraintLayout countryListItem = (ConstraintLayout) rootView;

      id = R.id.country_list_radio_button;
      RadioButton countryListRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (countryListRadioButton == null) {
        break missingId;
      }

      id = R.id.country_span_view;
      HtmlTextView countrySpanView = ViewBindings.findChildViewById(rootView, id);
      if (countrySpanView == null) {
        break missingId;
      }

      id = R.id.currency_span_view;
      HtmlTextView currencySpanView = ViewBindings.findChildViewById(rootView, id);
      if (currencySpanView == null) {
        break missingId;
      }

      // countryListItem and the private root are the same object, each cast from rootView.
      return new CountryListItemBinding((ConstraintLayout) rootView, countryFlag, countryListItem,
          countryListRadioButton, countrySpanView, currencySpanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
