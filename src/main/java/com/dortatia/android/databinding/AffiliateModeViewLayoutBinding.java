/*
 * Binds the affiliate mode settings layout, whose ConstraintLayout root holds a title, a subtitle,
 * a switch, an ID entry widget and save and cancel buttons. Either inflate overload inflates the
 * layout and hands the root to bind, which finds each child by id in a fixed order. The first
 * child that is not found stops binding with a NullPointerException that names its resource id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.ui.widgets.ImpactIdEntryView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class AffiliateModeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout accountSettingSection;

  @NonNull
  public final ImpactIdEntryView affiliateImpactIdEntryView;

  @NonNull
  public final HtmlTextView affiliateModeSubtitle;

  @NonNull
  public final Switch affiliateModeSwitch;

  @NonNull
  public final HtmlTextView affiliateModeTitle;

  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final ButtonView saveButton;

  private AffiliateModeViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountSettingSection,
      @NonNull ImpactIdEntryView affiliateImpactIdEntryView,
      @NonNull HtmlTextView affiliateModeSubtitle, @NonNull Switch affiliateModeSwitch,
      @NonNull HtmlTextView affiliateModeTitle, @NonNull ButtonView cancelButton,
      @NonNull ButtonView saveButton) {
    this.rootView = rootView;
    this.accountSettingSection = accountSettingSection;
    this.affiliateImpactIdEntryView = affiliateImpactIdEntryView;
    this.affiliateModeSubtitle = affiliateModeSubtitle;
    this.affiliateModeSwitch = affiliateModeSwitch;
    this.affiliateModeTitle = affiliateModeTitle;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateModeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffiliateModeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and parent only supplies the layout
    // params; attaching is done just below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.affiliate_mode_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateModeViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException here, never the missing-view error.
      ConstraintLayout accountSettingSection = (ConstraintLayout) rootView;

      // Lookups run in field order, so when several children are missing, only the first one in
      // this sequence is named.
      id = R.id.affiliate_impact_id_entry_view;
      ImpactIdEntryView affiliateImpactIdEntryView = ViewBindings.findChildViewById(rootView, id);
      if (affiliateImpactIdEntryView == null) {
        break missingId;
      }

      id = R.id.affiliate_mode_subtitle;
      HtmlTextView affiliateModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (affiliateModeSubtitle == null) {
        break missingId;
      }

      id = R.id.affiliate_mode_switch;
      Switch affiliateModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (affiliateModeSwitch == null) {
        break missingId;
      }

      id = R.id.affiliate_mode_title;
      HtmlTextView affiliateModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (affiliateModeTitle == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as accountSettingSection, so getRoot()
      // and accountSettingSection return the same view.
      return new AffiliateModeViewLayoutBinding((ConstraintLayout) rootView, accountSettingSection,
          affiliateImpactIdEntryView, affiliateModeSubtitle, affiliateModeSwitch,
          affiliateModeTitle, cancelButton, saveButton);
    }
    // id always holds the view that broke out of the block. For example, with save_button absent,
    // the message ends "com.dortatia.android:id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, which always comes after id has been assigned, so getResourceName
    // gets a real id from R.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
