/*
 * Binds the section_descriptlet_v3 layout, whose DescriptletV3View root holds a text container
 * with top, middle and bottom HtmlTextViews. bind first casts the root, then looks up the four
 * children in alphabetical order. It either builds the holder or throws with the first absent id.
 * Both inflate overloads funnel into bind.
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
import com.dortatia.android.sections.view.DescriptletV3View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDescriptletV3Binding implements ViewBinding {
  @NonNull
  private final DescriptletV3View rootView;

  /**
   * This is the same object as rootView, taken from the root rather than found by id. It is
   * public, while rootView is reachable only through getRoot.
   */
  @NonNull
  public final DescriptletV3View descriptletContainer;

  @NonNull
  public final HtmlTextView textBottom;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final HtmlTextView textMiddle;

  @NonNull
  public final HtmlTextView textTop;

  private SectionDescriptletV3Binding(@NonNull DescriptletV3View rootView,
      @NonNull DescriptletV3View descriptletContainer, @NonNull HtmlTextView textBottom,
      @NonNull LinearLayout textContainer, @NonNull HtmlTextView textMiddle,
      @NonNull HtmlTextView textTop) {
    this.rootView = rootView;
    this.descriptletContainer = descriptletContainer;
    this.textBottom = textBottom;
    this.textContainer = textContainer;
    this.textMiddle = textMiddle;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public DescriptletV3View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptletV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptletV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, then adds the view itself when
    // asked. That case requires parent to be non-null.
    View root = inflater.inflate(R.layout.section_descriptlet_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptletV3Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    DescriptletV3View descriptletContainer = (DescriptletV3View) rootView;

    // The root was taken by cast above rather than by lookup, because findChildViewById searches
    // only below the root. A wrong root type therefore throws ClassCastException before any child
    // is checked.
    int id;
    missingId: {
      // If text_bottom is present but text_container is absent, id stays R.id.text_container and
      // the message names that entry. text_middle and text_top are never looked up.
      id = R.id.text_bottom;
      HtmlTextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.text_middle;
      HtmlTextView textMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textMiddle == null) {
        break missingId;
      }

      id = R.id.text_top;
      HtmlTextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      return new SectionDescriptletV3Binding((DescriptletV3View) rootView, descriptletContainer,
          textBottom, textContainer, textMiddle, textTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
