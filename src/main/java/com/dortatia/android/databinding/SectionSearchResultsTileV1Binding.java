/*
 * Wraps one inflated search results tile layout, whose root is a SearchResultsTileV1View, and
 * exposes its five required children as typed final fields. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order. It then either builds the binding or throws,
 * naming the first id it could not find. The root view also serves as the container field, so
 * getRoot and searchResultsTileV1Container return the same object.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.SearchResultsTileV1View;
import com.dortatia.android.view.IconsView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionSearchResultsTileV1Binding implements ViewBinding {
  @NonNull
  private final SearchResultsTileV1View rootView;

  /**
   * Same object as rootView. The layout root is the container itself, not a child, so it is taken
   * by cast rather than by id lookup.
   */
  @NonNull
  public final SearchResultsTileV1View searchResultsTileV1Container;

  @NonNull
  public final HtmlTextView searchResultsTileV1DetailsText;

  @NonNull
  public final IconsView searchResultsTileV1IconView;

  @NonNull
  public final AppCompatImageView searchResultsTileV1Image;

  @NonNull
  public final HtmlTextView searchResultsTileV1TileTypeText;

  @NonNull
  public final HtmlTextView searchResultsTileV1TitleText;

  private SectionSearchResultsTileV1Binding(@NonNull SearchResultsTileV1View rootView,
      @NonNull SearchResultsTileV1View searchResultsTileV1Container,
      @NonNull HtmlTextView searchResultsTileV1DetailsText,
      @NonNull IconsView searchResultsTileV1IconView,
      @NonNull AppCompatImageView searchResultsTileV1Image,
      @NonNull HtmlTextView searchResultsTileV1TileTypeText,
      @NonNull HtmlTextView searchResultsTileV1TitleText) {
    this.rootView = rootView;
    this.searchResultsTileV1Container = searchResultsTileV1Container;
    this.searchResultsTileV1DetailsText = searchResultsTileV1DetailsText;
    this.searchResultsTileV1IconView = searchResultsTileV1IconView;
    this.searchResultsTileV1Image = searchResultsTileV1Image;
    this.searchResultsTileV1TileTypeText = searchResultsTileV1TileTypeText;
    this.searchResultsTileV1TitleText = searchResultsTileV1TitleText;
  }

  @Override
  @NonNull
  public SearchResultsTileV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSearchResultsTileV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSearchResultsTileV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without attaching
    // the view. Attaching is done separately below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.section_search_results_tile_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSearchResultsTileV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id exception.
      SearchResultsTileV1View searchResultsTileV1Container = (SearchResultsTileV1View) rootView;

      id = R.id.searchResultsTileV1DetailsText;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      HtmlTextView searchResultsTileV1DetailsText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTileV1DetailsText == null) {
        break missingId;
      }

      id = R.id.searchResultsTileV1IconView;
      IconsView searchResultsTileV1IconView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTileV1IconView == null) {
        break missingId;
      }

      id = R.id.searchResultsTileV1Image;
      AppCompatImageView searchResultsTileV1Image = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTileV1Image == null) {
        break missingId;
      }

      id = R.id.searchResultsTileV1TileTypeText;
      HtmlTextView searchResultsTileV1TileTypeText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTileV1TileTypeText == null) {
        break missingId;
      }

      id = R.id.searchResultsTileV1TitleText;
      HtmlTextView searchResultsTileV1TitleText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTileV1TitleText == null) {
        break missingId;
      }

      return new SectionSearchResultsTileV1Binding((SearchResultsTileV1View) rootView,
          searchResultsTileV1Container, searchResultsTileV1DetailsText,
          searchResultsTileV1IconView, searchResultsTileV1Image, searchResultsTileV1TileTypeText,
          searchResultsTileV1TitleText);
    }
    // Reached only through a break, with id holding the last id assigned. For example, if both the
    // details and title texts are missing, the message names the details id because it is checked
    // first. getResourceName gives the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
