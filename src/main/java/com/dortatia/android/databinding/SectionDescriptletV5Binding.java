/*
 * Binds the section_descriptlet_v5 layout, whose DescriptletV5View root contains a
 * ConstraintLayout container, an image and a title HtmlTextView. bind looks up these three
 * descendants, then casts the root and builds the holder, or throws naming the first absent id.
 * The two inflate overloads just produce the tree and pass it to bind.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.DescriptletV5View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionDescriptletV5Binding implements ViewBinding {
  @NonNull
  private final DescriptletV5View rootView;

  /**
   * This container is a separate descendant found by id, not the root view itself.
   */
  @NonNull
  public final ConstraintLayout descriptletV5Container;

  @NonNull
  public final AppCompatImageView descriptletV5Image;

  @NonNull
  public final HtmlTextView descriptletV5TitleSpan;

  private SectionDescriptletV5Binding(@NonNull DescriptletV5View rootView,
      @NonNull ConstraintLayout descriptletV5Container,
      @NonNull AppCompatImageView descriptletV5Image,
      @NonNull HtmlTextView descriptletV5TitleSpan) {
    this.rootView = rootView;
    this.descriptletV5Container = descriptletV5Container;
    this.descriptletV5Image = descriptletV5Image;
    this.descriptletV5TitleSpan = descriptletV5TitleSpan;
  }

  @Override
  @NonNull
  public DescriptletV5View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDescriptletV5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDescriptletV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from it.
    // attachToParent true then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.section_descriptlet_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDescriptletV5Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checks run container, image, title. If the container is missing, id keeps
      // R.id.descriptlet_v5_container and neither later child is searched.
      id = R.id.descriptlet_v5_container;
      ConstraintLayout descriptletV5Container = ViewBindings.findChildViewById(rootView, id);
      if (descriptletV5Container == null) {
        break missingId;
      }

      id = R.id.descriptlet_v5_image;
      AppCompatImageView descriptletV5Image = ViewBindings.findChildViewById(rootView, id);
      if (descriptletV5Image == null) {
        break missingId;
      }

      id = R.id.descriptlet_v5_title_span;
      HtmlTextView descriptletV5TitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (descriptletV5TitleSpan == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type. A wrong
      // root throws ClassCastException only once all three children exist.
      return new SectionDescriptletV5Binding((DescriptletV5View) rootView, descriptletV5Container,
          descriptletV5Image, descriptletV5TitleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
