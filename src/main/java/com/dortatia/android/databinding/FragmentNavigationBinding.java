/*
 * Wraps the navigation layout, whose root is a LinearLayout, and exposes its account and country
 * setting rows, an admin frame, three text views and the NavigationView as typed fields. Either
 * inflate overload builds the layout and passes its root to bind, which finds all nine children by
 * id in order and stops at the first missing one with a NullPointerException naming it. A returned
 * binding therefore has no null field, and because the fields are final the views they hold stay
 * fixed for the binding's life.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.dortatia.android.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountSettingOther;

  @NonNull
  public final AppCompatTextView accountSettingOtherText;

  @NonNull
  public final ImageView accountSettingsOtherImage;

  @NonNull
  public final LinearLayout countrySetting;

  @NonNull
  public final FrameLayout navAdmin;

  @NonNull
  public final AppCompatTextView navOssLicenses;

  @NonNull
  public final AppCompatTextView navPrivacyPractices;

  @NonNull
  public final AppCompatTextView navTerms;

  @NonNull
  public final NavigationView navView;

  /**
   * Private so instances only come from bind, which has already checked every view argument for
   * null.
   */
  private FragmentNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountSettingOther,
      @NonNull AppCompatTextView accountSettingOtherText,
      @NonNull ImageView accountSettingsOtherImage, @NonNull LinearLayout countrySetting,
      @NonNull FrameLayout navAdmin, @NonNull AppCompatTextView navOssLicenses,
      @NonNull AppCompatTextView navPrivacyPractices, @NonNull AppCompatTextView navTerms,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.accountSettingOther = accountSettingOther;
    this.accountSettingOtherText = accountSettingOtherText;
    this.accountSettingsOtherImage = accountSettingsOtherImage;
    this.countrySetting = countrySetting;
    this.navAdmin = navAdmin;
    this.navOssLicenses = navOssLicenses;
    this.navPrivacyPractices = navPrivacyPractices;
    this.navTerms = navTerms;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and done by hand below, so inflate returns the layout
    // root rather than parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup searches the descendants of rootView; the order decides which id is reported
    // when several are missing, for example with both nav_admin and nav_terms absent only
    // nav_admin is named.
    missingId: {
      id = R.id.account_setting_other;
      LinearLayout accountSettingOther = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingOther == null) {
        break missingId;
      }

      id = R.id.account_setting_other_text;
      AppCompatTextView accountSettingOtherText = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingOtherText == null) {
        break missingId;
      }

      id = R.id.account_settings_other_image;
      ImageView accountSettingsOtherImage = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsOtherImage == null) {
        break missingId;
      }

      id = R.id.country_setting;
      LinearLayout countrySetting = ViewBindings.findChildViewById(rootView, id);
      if (countrySetting == null) {
        break missingId;
      }

      id = R.id.nav_admin;
      FrameLayout navAdmin = ViewBindings.findChildViewById(rootView, id);
      if (navAdmin == null) {
        break missingId;
      }

      id = R.id.nav_oss_licenses;
      AppCompatTextView navOssLicenses = ViewBindings.findChildViewById(rootView, id);
      if (navOssLicenses == null) {
        break missingId;
      }

      id = R.id.nav_privacy_practices;
      AppCompatTextView navPrivacyPractices = ViewBindings.findChildViewById(rootView, id);
      if (navPrivacyPractices == null) {
        break missingId;
      }

      id = R.id.nav_terms;
      AppCompatTextView navTerms = ViewBindings.findChildViewById(rootView, id);
      if (navTerms == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all nine lookups pass, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new FragmentNavigationBinding((LinearLayout) rootView, accountSettingOther,
          accountSettingOtherText, accountSettingsOtherImage, countrySetting, navAdmin,
          navOssLicenses, navPrivacyPractices, navTerms, navView);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
