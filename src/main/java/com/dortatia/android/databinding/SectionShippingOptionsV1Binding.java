/*
 * Gives typed access to the views of the section_shipping_options_v1 layout, whose root must be a
 * ShippingOptionsV1View. Both inflate overloads end in bind. bind looks up the details button,
 * radio group and title by ID among the root's descendants, and builds the binding only when every
 * one is found; otherwise it throws, naming the first ID it could not find. Fields are set once in
 * the private constructor and never reassigned.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ShippingOptionsV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionShippingOptionsV1Binding implements ViewBinding {
  @NonNull
  private final ShippingOptionsV1View rootView;

  @NonNull
  public final HtmlTextView detailsButton;

  /**
   * Holds the same object as rootView, because bind fills both from the root itself.
   */
  @NonNull
  public final ShippingOptionsV1View shippingOptionsContainer;

  @NonNull
  public final RadioGroup shippingOptionsRadioGroup;

  @NonNull
  public final HtmlTextView titleSpan;

  private SectionShippingOptionsV1Binding(@NonNull ShippingOptionsV1View rootView,
      @NonNull HtmlTextView detailsButton, @NonNull ShippingOptionsV1View shippingOptionsContainer,
      @NonNull RadioGroup shippingOptionsRadioGroup, @NonNull HtmlTextView titleSpan) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.shippingOptionsContainer = shippingOptionsContainer;
    this.shippingOptionsRadioGroup = shippingOptionsRadioGroup;
    this.titleSpan = titleSpan;
  }

  @Override
  @NonNull
  public ShippingOptionsV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShippingOptionsV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShippingOptionsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params and attaching is done
    // separately below; a true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.section_shipping_options_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShippingOptionsV1Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below with id still set to the view
    // not found; if both the radio group and the title are absent, only the radio group is named.
    missingId: {
      id = R.id.details_button;
      HtmlTextView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // The root is the container, so no lookup is made; a root of another type throws
      // ClassCastException here instead of the missing-ID error.
      ShippingOptionsV1View shippingOptionsContainer = (ShippingOptionsV1View) rootView;

      id = R.id.shipping_options_radio_group;
      RadioGroup shippingOptionsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shippingOptionsRadioGroup == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      return new SectionShippingOptionsV1Binding((ShippingOptionsV1View) rootView, detailsButton,
          shippingOptionsContainer, shippingOptionsRadioGroup, titleSpan);
    }
    // getResourceName returns the full package:type/entry name, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
