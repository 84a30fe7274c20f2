/*
 * Binds the section_order_terms layout, a LinearLayout root holding one HtmlTextView. inflate
 * builds the tree and passes its root to bind, which finds that view or throws with its resource
 * name.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionOrderTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView cartTermsAndConditions;

  private SectionOrderTermsBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView cartTermsAndConditions) {
    this.rootView = rootView;
    this.cartTermsAndConditions = cartTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOrderTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOrderTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, so bind searches the root rather than
    // parent.
    View root = inflater.inflate(R.layout.section_order_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOrderTermsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // There is a single lookup, so a failed check always reports R.id.cart_terms_and_conditions.
      id = R.id.cart_terms_and_conditions;
      HtmlTextView cartTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (cartTermsAndConditions == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SectionOrderTermsBinding((LinearLayout) rootView, cartTermsAndConditions);
    }
    // Builds the message from the resource name of id, not from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
