/*
 * Binds the section_descriptlet_v6 layout: a DescriptletV6View root with an image, a message
 * HtmlTextView and a Space. bind resolves the three descendants by id in a fixed order and returns
 * a holder of them, or throws with the name of the first id it did not find. Both inflate
 * overloads end in bind.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DescriptletV6View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDescriptletV6Binding implements ViewBinding {
  @NonNull
  private final DescriptletV6View rootView;

  @NonNull
  public final AppCompatImageView descriptletV6Image;

  @NonNull
  public final HtmlTextView descriptletV6MessageSpan;

  /**
   * A Space draws nothing, yet it is bound like the other children. Removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space descriptletV6Space;

  private SectionDescriptletV6Binding(@NonNull DescriptletV6View rootView,
      @NonNull AppCompatImageView descriptletV6Image,
      @NonNull HtmlTextView descriptletV6MessageSpan, @NonNull Space descriptletV6Space) {
    this.rootView = rootView;
    this.descriptletV6Image = descriptletV6Image;
    this.descriptletV6MessageSpan = descriptletV6MessageSpan;
    this.descriptletV6Space = descriptletV6Space;
  }

  @Override
  @NonNull
  public DescriptletV6View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptletV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptletV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The following addView
    // attaches when asked, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.section_descriptlet_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptletV6Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    missingId: {
      // If the image is present and the message span is absent, id holds
      // R.id.descriptlet_v6_message_span when the block is left, and the space is never looked up.
      id = R.id.descriptlet_v6_image;
      AppCompatImageView descriptletV6Image = ViewBindings.findChildViewById(rootView, id);
      if (descriptletV6Image == null) {
        break missingId;
      }

      id = R.id.descriptlet_v6_message_span;
      HtmlTextView descriptletV6MessageSpan = ViewBindings.findChildViewById(rootView, id);
      if (descriptletV6MessageSpan == null) {
        break missingId;
      }

      id = R.id.descriptlet_v6_space;
      Space descriptletV6Space = ViewBindings.findChildViewById(rootView, id);
      if (descriptletV6Space == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type raises
      // ClassCastException here.
      return new SectionDescriptletV6Binding((DescriptletV6View) rootView, descriptletV6Image,
          descriptletV6MessageSpan, descriptletV6Space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
