/*
 * Gives typed access to the section_shops_horizontal_v1 layout, whose root is a
 * ShopsHorizontalV1View holding a header and a SectionsRecyclerViewImpl. Inflating always ends in
 * bind. bind looks up the header view by ID and hands it to SectionHeaderNoPaddingBinding.bind, so
 * the header is exposed as a nested binding instead of a plain view. It then finds the recycler
 * view, and throws naming the first ID that has no view.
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
import com.dortatia.android.sections.view.SectionsRecyclerViewImpl;
import com.dortatia.android.sections.view.ShopsHorizontalV1View;

public final class SectionShopsHorizontalV1Binding implements ViewBinding {
  @NonNull
  private final ShopsHorizontalV1View rootView;

  /**
   * Same object as rootView; no separate container view exists under the root.
   */
  @NonNull
  public final ShopsHorizontalV1View shopsHorizontalV1Container;

  /**
   * A nested binding over the included header layout, not a View; its own views are reached
   * through it.
   */
  @NonNull
  public final SectionHeaderNoPaddingBinding shopsHorizontalV1Header;

  @NonNull
  public final SectionsRecyclerViewImpl shopsHorizontalV1ItemsRecyclerView;

  private SectionShopsHorizontalV1Binding(@NonNull ShopsHorizontalV1View rootView,
      @NonNull ShopsHorizontalV1View shopsHorizontalV1Container,
      @NonNull SectionHeaderNoPaddingBinding shopsHorizontalV1Header,
      @NonNull SectionsRecyclerViewImpl shopsHorizontalV1ItemsRecyclerView) {
    this.rootView = rootView;
    this.shopsHorizontalV1Container = shopsHorizontalV1Container;
    this.shopsHorizontalV1Header = shopsHorizontalV1Header;
    this.shopsHorizontalV1ItemsRecyclerView = shopsHorizontalV1ItemsRecyclerView;
  }

  @Override
  @NonNull
  public ShopsHorizontalV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionShopsHorizontalV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionShopsHorizontalV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.section_shops_horizontal_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionShopsHorizontalV1Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // before any missing ID can be reported.
      ShopsHorizontalV1View shopsHorizontalV1Container = (ShopsHorizontalV1View) rootView;

      id = R.id.shopsHorizontalV1Header;
      // Looked up as a plain View because it is only the root handed to the nested binding below.
      View shopsHorizontalV1Header = ViewBindings.findChildViewById(rootView, id);
      if (shopsHorizontalV1Header == null) {
        break missingId;
      }
      // The header is bound before the recycler view is checked, so its bind call always runs
      // first when the header ID is present.
      SectionHeaderNoPaddingBinding binding_shopsHorizontalV1Header = SectionHeaderNoPaddingBinding.bind(shopsHorizontalV1Header);

      id = R.id.shopsHorizontalV1ItemsRecyclerView;
      SectionsRecyclerViewImpl shopsHorizontalV1ItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopsHorizontalV1ItemsRecyclerView == null) {
        break missingId;
      }

      return new SectionShopsHorizontalV1Binding((ShopsHorizontalV1View) rootView,
          shopsHorizontalV1Container, binding_shopsHorizontalV1Header,
          shopsHorizontalV1ItemsRecyclerView);
    }
    // The ID left in id is the first one whose lookup returned null, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
