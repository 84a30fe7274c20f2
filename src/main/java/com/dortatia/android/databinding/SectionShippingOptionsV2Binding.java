/*
 * Gives typed access to the views of the section_shipping_options_v2 layout, rooted at a
 * ShippingOptionsV2View. Both inflate overloads funnel into bind. bind finds the radio group, the
 * single shipping option and the title by ID under the root, then wraps them in one immutable
 * binding, or throws a NullPointerException naming the first ID that has no view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.radiooptions.RadioGroupView;
import com.dortatia.android.sections.view.ShippingOptionsV2View;
import com.dortatia.android.sections.view.SingleShippingOptionView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionShippingOptionsV2Binding implements ViewBinding {
  @NonNull
  private final ShippingOptionsV2View rootView;

  @NonNull
  public final RadioGroupView radioGroup;

  @NonNull
  public final SingleShippingOptionView singleShippingOption;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionShippingOptionsV2Binding(@NonNull ShippingOptionsV2View rootView,
      @NonNull RadioGroupView radioGroup,
      @NonNull SingleShippingOptionView singleShippingOption, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.singleShippingOption = singleShippingOption;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public ShippingOptionsV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShippingOptionsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShippingOptionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.section_shipping_options_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShippingOptionsV2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order radio group, single option, title; the first null breaks here with
    // id still holding that view's ID, so only that one is reported.
    missingId: {
      id = R.id.radio_group;
      RadioGroupView radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.single_shipping_option;
      SingleShippingOptionView singleShippingOption = ViewBindings.findChildViewById(rootView, id);
      if (singleShippingOption == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      // The root is cast only at this point, after all three children were found, so a root of the
      // wrong type surfaces as ClassCastException rather than the missing-ID message.
      return new SectionShippingOptionsV2Binding((ShippingOptionsV2View) rootView, radioGroup,
          singleShippingOption, titleSpan);
    }
    // Turns the numeric ID into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
