/*
 * Wraps the section_descriptlet_v1 layout, whose root is a DescriptletV1View, and keeps direct
 * references to its body, title and text container children. Both inflate overloads end in bind.
 * bind looks up each child once by id and either builds the holder or throws, naming the first id
 * it could not find. Callers then read the public fields instead of searching the tree again.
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
import com.dortatia.android.sections.view.DescriptletV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDescriptletV1Binding implements ViewBinding {
  @NonNull
  private final DescriptletV1View rootView;

  @NonNull
  public final HtmlTextView body;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final HtmlTextView title;

  private SectionDescriptletV1Binding(@NonNull DescriptletV1View rootView,
      @NonNull HtmlTextView body, @NonNull LinearLayout textContainer,
      @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public DescriptletV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptletV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptletV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only lets it build layout params for the
    // root. The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_descriptlet_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptletV1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in the fixed order body, text_container, title. If body and text_container
      // exist but title does not, id ends as R.id.title and only that name appears in the message.
      id = R.id.body;
      HtmlTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      HtmlTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SectionDescriptletV1Binding((DescriptletV1View) rootView, body, textContainer,
          title);
    }
    // getResourceName is called only on this failure path and gives the full package:type/entry
    // name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
