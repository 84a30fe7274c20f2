/*
 * Binds the account_setting layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up each required child by id and stores
 * them in a holder whose fields never change. The root RelativeLayout also serves as
 * accountSettingSection, so both fields refer to one object. If any required child is absent,
 * binding stops with a NullPointerException that names that child's resource id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;

public final class AccountSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountSettingOther;

  @NonNull
  public final Switch accountSettingOtherSwitch;

  @NonNull
  public final AppCompatTextView accountSettingOtherText;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast and not from a
   * child lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout accountSettingSection;

  @NonNull
  public final AppCompatTextView accountSettingText;

  @NonNull
  public final ImageView accountSettingsOtherImage;

  @NonNull
  public final AppCompatTextView accountSettingsOtherText2;

  @NonNull
  public final AppCompatTextView notificationSettingSubText;

  private AccountSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountSettingOther, @NonNull Switch accountSettingOtherSwitch,
      @NonNull AppCompatTextView accountSettingOtherText,
      @NonNull RelativeLayout accountSettingSection, @NonNull AppCompatTextView accountSettingText,
      @NonNull ImageView accountSettingsOtherImage,
      @NonNull AppCompatTextView accountSettingsOtherText2,
      @NonNull AppCompatTextView notificationSettingSubText) {
    this.rootView = rootView;
    this.accountSettingOther = accountSettingOther;
    this.accountSettingOtherSwitch = accountSettingOtherSwitch;
    this.accountSettingOtherText = accountSettingOtherText;
    this.accountSettingSection = accountSettingSection;
    this.accountSettingText = accountSettingText;
    this.accountSettingsOtherImage = accountSettingsOtherImage;
    this.accountSettingsOtherText2 = accountSettingsOtherText2;
    this.notificationSettingSubText = notificationSettingSubText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can build layout params that
    // suit that parent, while attaching is done below; a true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id always holds the id of the lookup that just ran, so after a break the code below names
    // the first required view not found, in the order written here; views after it are not
    // checked.
    missingId: {
      id = R.id.account_setting_other;
      LinearLayout accountSettingOther = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingOther == null) {
        break missingId;
      }

      id = R.id.account_setting_other_switch;
      Switch accountSettingOtherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingOtherSwitch == null) {
        break missingId;
      }

      id = R.id.account_setting_other_text;
      AppCompatTextView accountSettingOtherText = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingOtherText == null) {
        break missingId;
      }

      // Takes the root as this view, so a root of another type fails with ClassCastException and
      // not with the missing-view error.
      RelativeLayout accountSettingSection = (RelativeLayout) rootView;

      id = R.id.account_setting_text;
      AppCompatTextView accountSettingText = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingText == null) {
        break missingId;
      }

      id = R.id.account_settings_other_image;
      ImageView accountSettingsOtherImage = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsOtherImage == null) {
        break missingId;
      }

      id = R.id.account_settings_other_text2;
      AppCompatTextView accountSettingsOtherText2 = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsOtherText2 == null) {
        break missingId;
      }

      id = R.id.notification_setting_sub_text;
      AppCompatTextView notificationSettingSubText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingSubText == null) {
        break missingId;
      }

      // Runs only when every lookup found its view, so each field passed here is non-null.
      return new AccountSettingBinding((RelativeLayout) rootView, accountSettingOther,
          accountSettingOtherSwitch, accountSettingOtherText, accountSettingSection,
          accountSettingText, accountSettingsOtherImage, accountSettingsOtherText2,
          notificationSettingSubText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as
    // the view's id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
