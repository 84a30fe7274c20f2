/*
 * Binds the section_group_header_v1 layout, rooted at a GroupHeaderV1View, to its eleven child
 * views: two icons, title, subtitle and details text, and a group of dropdown views built around a
 * radio group. Inflation produces the root, and bind resolves each child once, returning a binding
 * with every field set or throwing with the first missing id. No public field refers to the root,
 * so getRoot is the only way to reach it.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.GroupHeaderV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionGroupHeaderV1Binding implements ViewBinding {
  /**
   * Typed as GroupHeaderV1View so that getRoot returns the concrete view without a cast by the
   * caller.
   */
  @NonNull
  private final GroupHeaderV1View rootView;

  @NonNull
  public final ImageView accessoryIconView;

  @NonNull
  public final HtmlTextView detailsButtonView;

  @NonNull
  public final HtmlTextView dropdownDownArrowView;

  @NonNull
  public final LinearLayout dropdownLinearLayout;

  @NonNull
  public final HtmlTextView dropdownOpenTitleTextView;

  /**
   * Only the RadioGroup container is bound; bind neither looks up nor requires any radio buttons
   * inside it.
   */
  @NonNull
  public final RadioGroup dropdownRadioGroup;

  @NonNull
  public final HtmlTextView dropdownTitle1View;

  @NonNull
  public final HtmlTextView dropdownTitle2View;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final HtmlTextView subtitleTextView;

  @NonNull
  public final HtmlTextView titleTextView;

  /**
   * Private, reached only from bind after all eleven lookups have returned non-null views.
   */
  private SectionGroupHeaderV1Binding(@NonNull GroupHeaderV1View rootView,
      @NonNull ImageView accessoryIconView, @NonNull HtmlTextView detailsButtonView,
      @NonNull HtmlTextView dropdownDownArrowView, @NonNull LinearLayout dropdownLinearLayout,
      @NonNull HtmlTextView dropdownOpenTitleTextView, @NonNull RadioGroup dropdownRadioGroup,
      @NonNull HtmlTextView dropdownTitle1View, @NonNull HtmlTextView dropdownTitle2View,
      @NonNull ImageView iconView, @NonNull HtmlTextView subtitleTextView,
      @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.accessoryIconView = accessoryIconView;
    this.detailsButtonView = detailsButtonView;
    this.dropdownDownArrowView = dropdownDownArrowView;
    this.dropdownLinearLayout = dropdownLinearLayout;
    this.dropdownOpenTitleTextView = dropdownOpenTitleTextView;
    this.dropdownRadioGroup = dropdownRadioGroup;
    this.dropdownTitle1View = dropdownTitle1View;
    this.dropdownTitle2View = dropdownTitle2View;
    this.iconView = iconView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public GroupHeaderV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGroupHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that takes no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGroupHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, and the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.section_group_header_v1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGroupHeaderV1Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // The lookups follow the order of the fields, so the reported id is the earliest absent one;
    // e.g. if dropdown_radio_group and icon_view are both missing, the message names
    // dropdown_radio_group.
    missingId: {
      id = R.id.accessory_icon_view;
      ImageView accessoryIconView = ViewBindings.findChildViewById(rootView, id);
      if (accessoryIconView == null) {
        break missingId;
      }

      id = R.id.details_button_view;
      HtmlTextView detailsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (detailsButtonView == null) {
        break missingId;
      }

      id = R.id.dropdown_down_arrow_view;
      HtmlTextView dropdownDownArrowView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDownArrowView == null) {
        break missingId;
      }

      id = R.id.dropdown_linear_layout;
      LinearLayout dropdownLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLinearLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_open_title_text_view;
      HtmlTextView dropdownOpenTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownOpenTitleTextView == null) {
        break missingId;
      }

      id = R.id.dropdown_radio_group;
      RadioGroup dropdownRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dropdownRadioGroup == null) {
        break missingId;
      }

      id = R.id.dropdown_title_1_view;
      HtmlTextView dropdownTitle1View = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTitle1View == null) {
        break missingId;
      }

      id = R.id.dropdown_title_2_view;
      HtmlTextView dropdownTitle2View = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTitle2View == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a GroupHeaderV1View; any other type throws
      // ClassCastException here, but only after all child lookups have passed.
      return new SectionGroupHeaderV1Binding((GroupHeaderV1View) rootView, accessoryIconView,
          detailsButtonView, dropdownDownArrowView, dropdownLinearLayout, dropdownOpenTitleTextView,
          dropdownRadioGroup, dropdownTitle1View, dropdownTitle2View, iconView, subtitleTextView,
          titleTextView);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
