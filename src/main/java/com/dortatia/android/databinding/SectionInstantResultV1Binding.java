/*
 * Binds the section_instant_result_v1 layout, rooted at a SearchInstantResultV1View, to typed
 * references for its chevron and title text views. Both inflate methods end in bind, which can
 * also be called on an already inflated root. bind checks the views in order and throws naming the
 * first one it cannot find.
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
import com.dortatia.android.sections.view.SearchInstantResultV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding for {@link com.dortatia.android.sections.view.SearchInstantResultV1View}.
 */
public final class SectionInstantResultV1Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final SearchInstantResultV1View rootView;

  /**
   * View element with id <b>searchInstantResultV1Chevron</b>.
   */
  @NonNull
  public final HtmlTextView searchInstantResultV1Chevron;

  /**
   * View element with id <b>searchInstantResultV1Container</b>.
   */
  @NonNull
  public final SearchInstantResultV1View searchInstantResultV1Container;

  /**
   * View element with id <b>searchInstantResultV1Title</b>.
   */
  @NonNull
  public final HtmlTextView searchInstantResultV1Title;

  private SectionInstantResultV1Binding(@NonNull SearchInstantResultV1View rootView,
      @NonNull HtmlTextView searchInstantResultV1Chevron,
      @NonNull SearchInstantResultV1View searchInstantResultV1Container,
      @NonNull HtmlTextView searchInstantResultV1Title) {
    this.rootView = rootView;
    this.searchInstantResultV1Chevron = searchInstantResultV1Chevron;
    this.searchInstantResultV1Container = searchInstantResultV1Container;
    this.searchInstantResultV1Title = searchInstantResultV1Title;
  }

  @Override
  @NonNull
  public SearchInstantResultV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionInstantResultV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionInstantResultV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies its layout params. Attachment happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.section_instant_result_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionInstantResultV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.searchInstantResultV1Chevron;
      HtmlTextView searchInstantResultV1Chevron = ViewBindings.findChildViewById(rootView, id);
      if (searchInstantResultV1Chevron == null) {
        break missingId;
      }

      // The container id is on the root itself, so the root is cast instead of searched for, and
      // this field and getRoot return the same object. A root of another type throws
      // ClassCastException here, after the chevron check has passed.
      SearchInstantResultV1View searchInstantResultV1Container = (SearchInstantResultV1View) rootView;

      id = R.id.searchInstantResultV1Title;
      HtmlTextView searchInstantResultV1Title = ViewBindings.findChildViewById(rootView, id);
      if (searchInstantResultV1Title == null) {
        break missingId;
      }

      return new SectionInstantResultV1Binding((SearchInstantResultV1View) rootView, searchInstantResultV1Chevron, searchInstantResultV1Container, searchInstantResultV1Title);
    }
    // id still holds the lookup that broke out of the block, so a present chevron with a missing
    // title reports searchInstantResultV1Title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
