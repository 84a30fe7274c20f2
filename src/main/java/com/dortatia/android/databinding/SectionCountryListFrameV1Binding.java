/*
 * Binds the section_country_list_frame_v1 layout, whose root must be a CountryListFrameV1View, to
 * five required children: a status view, two LinearLayout containers, a RecyclerView and an
 * HtmlTextView title. inflate builds the tree and delegates to bind. bind checks each child in
 * field order and either builds the immutable binding or throws naming the first missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CountryListFrameV1View;
import com.dortatia.android.view.AppStatusView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A view binding for the {@link CountryListFrameV1View}
 */
public final class SectionCountryListFrameV1Binding implements ViewBinding {
  @NonNull
  private final CountryListFrameV1View rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final LinearLayout countryListContainer;

  /**
   * The RecyclerView is only looked up here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout recyclerviewContainer;

  @NonNull
  public final HtmlTextView titleSpanView;

  private SectionCountryListFrameV1Binding(@NonNull CountryListFrameV1View rootView,
      @NonNull AppStatusView appStatusView, @NonNull LinearLayout countryListContainer,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout recyclerviewContainer,
      @NonNull HtmlTextView titleSpanView) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.countryListContainer = countryListContainer;
    this.recyclerview = recyclerview;
    this.recyclerviewContainer = recyclerviewContainer;
    this.titleSpanView = titleSpanView;
  }

  @Override
  @NonNull
  public CountryListFrameV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCountryListFrameV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCountryListFrameV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the new root, not parent, is passed to bind even when attaching;
    // when parent is given it supplies the root's layout params.
    View root = inflater.inflate(R.layout.section_country_list_frame_v1, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCountryListFrameV1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Lookups run in field order. The first null jumps past the return to the error path, with id
    // naming that view.
    missingId: {
      id = R.id.app_status_view;
      AppStatusView appStatusView = ViewBindings.findChildViewById(rootView, id);
      if (appStatusView == null) {
        break missingId;
      }

      id = R.id.country_list_container;
      LinearLayout countryListContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryListContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_container;
      LinearLayout recyclerviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContainer == null) {
        break missingId;
      }

      id = R.id.title_span_view;
      HtmlTextView titleSpanView = ViewBindings.findChildViewById(rootView, id);
      if (titleSpanView == null) {
        break missingId;
      }

      // Argument order must match the parameter list exactly: countryListContainer and
      // recyclerviewContainer share the LinearLayout type, so swapping them would still compile.
      return new SectionCountryListFrameV1Binding((CountryListFrameV1View) rootView, appStatusView,
          countryListContainer, recyclerview, recyclerviewContainer, titleSpanView);
    }
    // Example: if recyclerview_container is missing but the first three views were found, id
    // equals R.id.recyclerview_container and the message ends in its resource name.
    // title_span_view is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
